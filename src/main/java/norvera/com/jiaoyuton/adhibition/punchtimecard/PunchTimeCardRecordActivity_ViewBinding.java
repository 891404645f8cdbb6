/*
 * Binds the punch-card record screen's views to the activity's fields and sends clicks on four of
 * them to the activity's onClick. The constructor looks up each view by id in the source view and
 * fails if one is missing or has the wrong type. It also keeps the four clickable views in its own
 * fields. unbind must run once after the constructor: it clears the activity's view fields,
 * detaches the four click listeners and drops the target, so a second call throws.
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

public class PunchTimeCardRecordActivity_ViewBinding<T extends PunchTimeCardRecordActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the three like it each hold one clickable view so that unbind can remove its
   * listener.
   */
  private View view2131558538;

  private View view2131558542;

  private View view2131558699;

  private View view2131558704;

  @UiThread
  public PunchTimeCardRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // used here. The text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    view2131558538 = view;
    // The listener hands the clicked view to target.onClick, so one handler serves all four
    // clickable views and must tell them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionimg, "field 'mActionimg' and method 'onClick'");
    target.mActionimg = Utils.castView(view, R.id.actionimg, "field 'mActionimg'", ImageView.class);
    view2131558542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lastDayTv, "field 'mLastDayTv' and method 'onClick'");
    target.mLastDayTv = Utils.castView(view, R.id.lastDayTv, "field 'mLastDayTv'", TextView.class);
    view2131558699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDateAndWeekTv = Utils.findRequiredViewAsType(source, R.id.dateAndWeekTv, "field 'mDateAndWeekTv'", TextView.class);
    target.mSignTimeTv = Utils.findRequiredViewAsType(source, R.id.signTimeTv, "field 'mSignTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextDayTv, "field 'mNextDayTv' and method 'onClick'");
    target.mNextDayTv = Utils.castView(view, R.id.nextDayTv, "field 'mNextDayTv'", TextView.class);
    view2131558704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPunchcardList = Utils.findRequiredViewAsType(source, R.id.punchcardList, "field 'mPunchcardList'", ListView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleimg = null;
    target.mTitletext = null;
    target.mActionimg = null;
    target.mLayoutTitle = null;
    target.mLastDayTv = null;
    target.mDateAndWeekTv = null;
    target.mSignTimeTv = null;
    target.mNextDayTv = null;
    target.mPunchcardList = null;
    target.mEmptyImg = null;

    // Each listener holds the target, so removing it stops the view from reaching the activity
    // after unbind.
    view2131558538.setOnClickListener(null);
    view2131558538 = null;
    view2131558542.setOnClickListener(null);
    view2131558542 = null;
    view2131558699.setOnClickListener(null);
    view2131558699 = null;
    view2131558704.setOnClickListener(null);
    view2131558704 = null;

    this.target = null;
  }
}
