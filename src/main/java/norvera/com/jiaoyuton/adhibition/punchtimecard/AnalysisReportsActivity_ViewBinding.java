/*
 * Connects an AnalysisReportsActivity to the views under a given root. The constructor looks up
 * each view by id, casts it and stores it in a field of the target, and wires four of them,
 * actionimg, titleimg, lastMonthTv and nextMonthTv, to the target's onClick. unbind reverses this
 * by nulling the target's fields, removing those four listeners and dropping the target, and it
 * may run only once. The target's view fields are usable between construction and unbind, and are
 * null afterwards.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetme.android.horizontallistview.HorizontalListView;

public class AnalysisReportsActivity_ViewBinding<T extends AnalysisReportsActivity> implements Unbinder {
  /**
   * Null after unbind, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Each of the four view fields keeps a clickable view only so unbind can remove its listener
   * later.
   */
  private View view2131558542;

  private View view2131558538;

  private View view2131558539;

  private View view2131558541;

  /**
   * Must run on the main thread; a required view missing from source, or one of the wrong type,
   * makes its lookup throw, so the layout must contain every id used here.
   */
  @UiThread
  public AnalysisReportsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    // Views that also take a click are found untyped first, so one reference can be cast for the
    // field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.actionimg, "field 'mActionimg' and method 'onClick'");
    target.mActionimg = Utils.castView(view, R.id.actionimg, "field 'mActionimg'", ImageView.class);
    view2131558542 = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable queued after the previous one, then forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mAtteCountHlv = Utils.findRequiredViewAsType(source, R.id.atteCountHlv, "field 'mAtteCountHlv'", HorizontalListView.class);
    target.mCustViewLayout = Utils.findRequiredViewAsType(source, R.id.custViewLayout, "field 'mCustViewLayout'", RelativeLayout.class);
    target.mAtteList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mAtteList'", ListView.class);
    target.mTempOnduty = Utils.findRequiredViewAsType(source, R.id.tempOnduty, "field 'mTempOnduty'", TextView.class);
    target.mAmTimeTv = Utils.findRequiredViewAsType(source, R.id.amTimeTv, "field 'mAmTimeTv'", TextView.class);
    target.mSigninTv = Utils.findRequiredViewAsType(source, R.id.signinTv, "field 'mSigninTv'", TextView.class);
    target.mLateTv = Utils.findRequiredViewAsType(source, R.id.lateTv, "field 'mLateTv'", TextView.class);
    target.mAmSignTimeTv = Utils.findRequiredViewAsType(source, R.id.amSignTimeTv, "field 'mAmSignTimeTv'", TextView.class);
    target.mLateRemarkTv = Utils.findRequiredViewAsType(source, R.id.lateRemarkTv, "field 'mLateRemarkTv'", TextView.class);
    target.mAmLocationImg = Utils.findRequiredViewAsType(source, R.id.amLocationImg, "field 'mAmLocationImg'", ImageView.class);
    target.mAmLocationTv = Utils.findRequiredViewAsType(source, R.id.amLocationTv, "field 'mAmLocationTv'", TextView.class);
    target.mTempOffDuty = Utils.findRequiredViewAsType(source, R.id.tempOffDuty, "field 'mTempOffDuty'", TextView.class);
    target.mPmTimeTv = Utils.findRequiredViewAsType(source, R.id.pmTimeTv, "field 'mPmTimeTv'", TextView.class);
    target.mSignoutTv = Utils.findRequiredViewAsType(source, R.id.signoutTv, "field 'mSignoutTv'", TextView.class);
    target.mEarlyTv = Utils.findRequiredViewAsType(source, R.id.earlyTv, "field 'mEarlyTv'", TextView.class);
    target.mPmSignTimeTv = Utils.findRequiredViewAsType(source, R.id.pmSignTimeTv, "field 'mPmSignTimeTv'", TextView.class);
    target.mEarlyRemarkTv = Utils.findRequiredViewAsType(source, R.id.earlyRemarkTv, "field 'mEarlyRemarkTv'", TextView.class);
    target.mPmLocationImg = Utils.findRequiredViewAsType(source, R.id.pmLocationImg, "field 'mPmLocationImg'", ImageView.class);
    target.mPmLocationTv = Utils.findRequiredViewAsType(source, R.id.pmLocationTv, "field 'mPmLocationTv'", TextView.class);
    // Same pattern as actionimg: the view is found, cast into the field, kept for unbind and wired
    // to target.onClick.
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    view2131558538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastMonthTv, "field 'mLastMonthTv' and method 'onClick'");
    target.mLastMonthTv = Utils.castView(view, R.id.lastMonthTv, "field 'mLastMonthTv'", TextView.class);
    view2131558539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonthTv, "field 'mNextMonthTv' and method 'onClick'");
    target.mNextMonthTv = Utils.castView(view, R.id.nextMonthTv, "field 'mNextMonthTv'", TextView.class);
    view2131558541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the target's hold on the view tree.
    target.mTitletext = null;
    target.mActionimg = null;
    target.mLayoutTitle = null;
    target.mAtteCountHlv = null;
    target.mCustViewLayout = null;
    target.mAtteList = null;
    target.mTempOnduty = null;
    target.mAmTimeTv = null;
    target.mSigninTv = null;
    target.mLateTv = null;
    target.mAmSignTimeTv = null;
    target.mLateRemarkTv = null;
    target.mAmLocationImg = null;
    target.mAmLocationTv = null;
    target.mTempOffDuty = null;
    target.mPmTimeTv = null;
    target.mSignoutTv = null;
    target.mEarlyTv = null;
    target.mPmSignTimeTv = null;
    target.mEarlyRemarkTv = null;
    target.mPmLocationImg = null;
    target.mPmLocationTv = null;
    target.mTitleimg = null;
    target.mLastMonthTv = null;
    target.mNextMonthTv = null;

    // These four fields are non-null here, because the constructor either set all of them or threw
    // before finishing.
    view2131558542.setOnClickListener(null);
    view2131558542 = null;
    view2131558538.setOnClickListener(null);
    view2131558538 = null;
    view2131558539.setOnClickListener(null);
    view2131558539 = null;
    view2131558541.setOnClickListener(null);
    view2131558541 = null;

    // Cleared last, so that null marks the binding as released.
    this.target = null;
  }
}
