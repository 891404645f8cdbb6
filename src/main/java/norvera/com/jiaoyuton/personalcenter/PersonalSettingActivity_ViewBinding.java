/*
 * Connects the personal settings layout to PersonalSettingActivity. Ten text fields are only
 * looked up and stored, while the title image, the round avatar image and four row layouts also
 * get click listeners. All six listeners call the same target.onClick with the tapped view, so the
 * activity has to tell them apart by view or id. Each clickable view is also kept in a private
 * field so that unbind can remove its listener after the activity's references are cleared; unbind
 * throws if it is called a second time.
 */
package norvera.com.jiaoyuton.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalSettingActivity_ViewBinding<T extends PersonalSettingActivity> implements Unbinder {
  protected T target;

  /**
   * The six View fields mirror the six clickable views. They exist only so that unbind can remove
   * each listener, because the matching activity fields are already null by then.
   */
  private View titleimgView;

  private View roundImageViewView;

  private View linSetSexView;

  private View linSetPhonenumberView;

  private View linSetSpecialPlaneView;

  private View linSetSemailView;

  @UiThread
  public PersonalSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field description when the layout lacks the id. A
    // layout change that drops or renames one of these ids therefore fails at binding time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'titleimg' and method 'onClick'");
    target.titleimg = Utils.castView(view, R.id.titleimg, "field 'titleimg'", ImageView.class);
    titleimgView = view;
    // Passing p0 on, rather than a fixed id, lets one onClick serve all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.roundImageView, "field 'roundImageView' and method 'onClick'");
    // The avatar is cast to CircleImageView, so the layout's view with this id must be of that
    // type or the cast throws.
    target.roundImageView = Utils.castView(view, R.id.roundImageView, "field 'roundImageView'", CircleImageView.class);
    roundImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tvZhanghao'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvWorkNumber = Utils.findRequiredViewAsType(source, R.id.tv_work_number, "field 'tvWorkNumber'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhonenumber'", TextView.class);
    target.tvSpecialPlane = Utils.findRequiredViewAsType(source, R.id.tv_special_plane, "field 'tvSpecialPlane'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // The row layouts take the taps here; the tv fields next to them carry no listener.
    view = Utils.findRequiredView(source, R.id.lin_set_sex, "field 'mLinSetSex' and method 'onClick'");
    target.mLinSetSex = Utils.castView(view, R.id.lin_set_sex, "field 'mLinSetSex'", LinearLayout.class);
    linSetSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set_phonenumber, "field 'mLinSetPhonenumber' and method 'onClick'");
    target.mLinSetPhonenumber = Utils.castView(view, R.id.lin_set_phonenumber, "field 'mLinSetPhonenumber'", LinearLayout.class);
    linSetPhonenumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set_special_plane, "field 'mLinSetSpecialPlane' and method 'onClick'");
    target.mLinSetSpecialPlane = Utils.castView(view, R.id.lin_set_special_plane, "field 'mLinSetSpecialPlane'", LinearLayout.class);
    linSetSpecialPlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set_semail, "field 'mLinSetSemail' and method 'onClick'");
    target.mLinSetSemail = Utils.castView(view, R.id.lin_set_semail, "field 'mLinSetSemail'", LinearLayout.class);
    linSetSemailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletext = null;
    target.tvZhanghao = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvWorkNumber = null;
    target.tvDepartment = null;
    target.tvPosition = null;
    target.tvPhonenumber = null;
    target.tvSpecialPlane = null;
    target.tvEmail = null;
    target.titleimg = null;
    target.roundImageView = null;
    target.mLinSetSex = null;
    target.mLinSetPhonenumber = null;
    target.mLinSetSpecialPlane = null;
    target.mLinSetSemail = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable after unbind.
    titleimgView.setOnClickListener(null);
    titleimgView = null;
    roundImageViewView.setOnClickListener(null);
    roundImageViewView = null;
    linSetSexView.setOnClickListener(null);
    linSetSexView = null;
    linSetPhonenumberView.setOnClickListener(null);
    linSetPhonenumberView = null;
    linSetSpecialPlaneView.setOnClickListener(null);
    linSetSpecialPlaneView = null;
    linSetSemailView.setOnClickListener(null);
    linSetSemailView = null;

    // Nulling target last is what makes a second unbind throw.
    this.target = null;
  }
}
