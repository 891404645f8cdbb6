/*
 * Binds ManageScoresActivity's menu screen: text labels, the RollHeaderView banner, the title
 * views, five RelativeLayout rows, the errorbook view and the title image. One debouncing listener
 * serves all seven clickable views and forwards the clicked view to target.onClick(View), which
 * must branch on its id. Each clickable view is also kept in a private field so that unbind can
 * detach the listener after nulling the activity's fields.
 */
package norvera.com.jiaoyuton.managescore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.tool.banner.RollHeaderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageScoresActivity_ViewBinding<T extends ManageScoresActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the clickable views, kept apart from the activity's fields so unbind can
   * still reach every one, including errorbookRlayout, which has no activity field.
   */
  private View titleimgView;
  private View queryscoreRlayoutView;
  private View scoretableRlayoutView;
  private View scoreanilisRlayoutView;
  private View termremarkRlayoutView;
  private View uploadhomeworkRlayoutView;
  private View errorbookRlayoutView;

  @UiThread
  public ManageScoresActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Shared by all seven clickable views; ButterKnife's debounce gate is static, so a tap on one
    // row also blocks a tap on another row until the main thread runs the re-enable.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Text-only views are looked up and type-checked in one step; a missing id or a wrong view
    // type throws during binding.
    target.mQueryscoreTv = Utils.findRequiredViewAsType(source, R.id.queryscoreTv, "field 'mQueryscoreTv'", TextView.class);
    // Clickable views are fetched as a plain View first so that the same reference can be cast
    // into the activity field, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.queryscoreRlayout, "field 'mQueryscoreRlayout' and method 'onClick'");
    target.mQueryscoreRlayout = Utils.castView(view, R.id.queryscoreRlayout, "field 'mQueryscoreRlayout'", RelativeLayout.class);
    queryscoreRlayoutView = view;
    view.setOnClickListener(onClick);
    target.mScoretableTv = Utils.findRequiredViewAsType(source, R.id.scoretableTv, "field 'mScoretableTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scoreanilisRlayout, "field 'mScoreanilisRlayout' and method 'onClick'");
    target.mScoreanilisRlayout = Utils.castView(view, R.id.scoreanilisRlayout, "field 'mScoreanilisRlayout'", RelativeLayout.class);
    scoreanilisRlayoutView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.uploadhomeworkRlayout, "field 'mUploadhomeworkRlayout' and method 'onClick'");
    target.mUploadhomeworkRlayout = Utils.castView(view, R.id.uploadhomeworkRlayout, "field 'mUploadhomeworkRlayout'", RelativeLayout.class);
    uploadhomeworkRlayoutView = view;
    view.setOnClickListener(onClick);
    target.mWeakapplyTv = Utils.findRequiredViewAsType(source, R.id.weakapplyTv, "field 'mWeakapplyTv'", TextView.class);
    // The banner is only assigned here; the binding sets no listener on it.
    target.mTempImg = Utils.findRequiredViewAsType(source, R.id.tempImg, "field 'mTempImg'", RollHeaderView.class);
    view = Utils.findRequiredView(source, R.id.termremarkRlayout, "field 'mTermremarkRlayout' and method 'onClick'");
    target.mTermremarkRlayout = Utils.castView(view, R.id.termremarkRlayout, "field 'mTermremarkRlayout'", RelativeLayout.class);
    termremarkRlayoutView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.scoretableRlayout, "field 'mScoretableRlayout' and method 'onClick'");
    target.mScoretableRlayout = Utils.castView(view, R.id.scoretableRlayout, "field 'mScoretableRlayout'", RelativeLayout.class);
    scoretableRlayoutView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    titleimgView = view;
    view.setOnClickListener(onClick);
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    // Bound only for its click: the activity has no field for this view, so it is reachable only
    // through errorbookRlayoutView.
    view = Utils.findRequiredView(source, R.id.errorbookRlayout, "method 'onClick'");
    errorbookRlayoutView = view;
    view.setOnClickListener(onClick);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first so the activity holds no views after unbind; the listeners
    // are then removed from the saved views.
    target.mQueryscoreTv = null;
    target.mQueryscoreRlayout = null;
    target.mScoretableTv = null;
    target.mScoreanilisRlayout = null;
    target.mUploadhomeworkRlayout = null;
    target.mWeakapplyTv = null;
    target.mTempImg = null;
    target.mTermremarkRlayout = null;
    target.mScoretableRlayout = null;
    target.mTitleimg = null;
    target.mTitletext = null;

    // The shared listener captures target, so clearing it breaks the link from each view back to
    // the activity.
    queryscoreRlayoutView.setOnClickListener(null);
    queryscoreRlayoutView = null;
    scoreanilisRlayoutView.setOnClickListener(null);
    scoreanilisRlayoutView = null;
    uploadhomeworkRlayoutView.setOnClickListener(null);
    uploadhomeworkRlayoutView = null;
    termremarkRlayoutView.setOnClickListener(null);
    termremarkRlayoutView = null;
    scoretableRlayoutView.setOnClickListener(null);
    scoretableRlayoutView = null;
    titleimgView.setOnClickListener(null);
    titleimgView = null;
    errorbookRlayoutView.setOnClickListener(null);
    errorbookRlayoutView = null;

    // Nulling target last makes any later unbind fail the check above instead of touching released
    // views.
    this.target = null;
  }
}
