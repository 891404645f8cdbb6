/*
 * Connects PunchTimeCardActivity's fields to the views of its layout and routes clicks on six of
 * them to the activity's onClick. The constructor finds each view by id with a type check and
 * stores it on the target. For each clickable view, it also keeps the view in a private field and
 * sets a DebouncingOnClickListener that forwards to target.onClick. unbind reverses these steps:
 * it nulls the target's fields, removes each listener through the kept view, and drops the target.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PunchTimeCardActivity_ViewBinding<T extends PunchTimeCardActivity> implements Unbinder {
  protected T target;

  /**
   * These six fields keep the clickable views, so that unbind can still reach them to remove their
   * listeners after the target's fields are cleared.
   */
  private View view2131558538;

  private View view2131558542;

  private View view2131558549;

  private View view2131558694;

  private View view2131558696;

  private View view2131558689;

  @UiThread
  public PunchTimeCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The view variable is reused for each clickable lookup: the view is found first as a plain
    // View, then cast and stored on the target.
    View view;
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    // castView throws if the view with this id is not an ImageView. The string names the field in
    // that error message.
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    view2131558538 = view;
    // Only the clicked view is passed on, so target.onClick must tell the six sources apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text gets no listener, so a single type-checked lookup is enough.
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
    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.weekTv, "field 'mWeekTv'", TextView.class);
    target.mDateandtimeTv = Utils.findRequiredViewAsType(source, R.id.dateandtimeTv, "field 'mDateandtimeTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'mLocationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signinTv, "field 'mSigninTv' and method 'onClick'");
    target.mSigninTv = Utils.castView(view, R.id.signinTv, "field 'mSigninTv'", TextView.class);
    view2131558549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the empty image are only stored here. Filling the list is left to the activity.
    target.mPunchcardList = Utils.findRequiredViewAsType(source, R.id.punchcardList, "field 'mPunchcardList'", ListView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.signinRecordTv, "field 'mSigninRecordTv' and method 'onClick'");
    target.mSigninRecordTv = Utils.castView(view, R.id.signinRecordTv, "field 'mSigninRecordTv'", TextView.class);
    view2131558694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysisTv, "field 'mAnalysisTv' and method 'onClick'");
    target.mAnalysisTv = Utils.castView(view, R.id.analysisTv, "field 'mAnalysisTv'", TextView.class);
    view2131558696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowControlRlt = Utils.findRequiredViewAsType(source, R.id.showControlRlt, "field 'mShowControlRlt'", RelativeLayout.class);
    // The outer layout is clickable as well, so taps on it reach the same onClick.
    view = Utils.findRequiredView(source, R.id.wholeLayout, "field 'mWholeLayout' and method 'onClick'");
    target.mWholeLayout = Utils.castView(view, R.id.wholeLayout, "field 'mWholeLayout'", LinearLayout.class);
    view2131558689 = view;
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
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleimg = null;
    target.mTitletext = null;
    target.mActionimg = null;
    target.mLayoutTitle = null;
    target.mWeekTv = null;
    target.mDateandtimeTv = null;
    target.mLocationTv = null;
    target.mSigninTv = null;
    target.mPunchcardList = null;
    target.mEmptyImg = null;
    target.mSigninRecordTv = null;
    target.mAnalysisTv = null;
    target.mShowControlRlt = null;
    target.mWholeLayout = null;

    // Listeners are removed through the kept views, because the target's fields were just set to
    // null.
    view2131558538.setOnClickListener(null);
    view2131558538 = null;
    view2131558542.setOnClickListener(null);
    view2131558542 = null;
    view2131558549.setOnClickListener(null);
    view2131558549 = null;
    view2131558694.setOnClickListener(null);
    view2131558694 = null;
    view2131558696.setOnClickListener(null);
    view2131558696 = null;
    view2131558689.setOnClickListener(null);
    view2131558689 = null;

    this.target = null;
  }
}
