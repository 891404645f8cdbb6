/*
 * Connects a MineFragment's layout to the fragment. Eight clickable views each get a
 * DebouncingOnClickListener that passes the clicked view to target.onClick; seven of them are also
 * stored in fields, and four text views are bound for display only. Every view is looked up as
 * required, so the constructor fails if the layout lacks an id or a view has another type. unbind
 * clears all eleven fields, detaches the eight listeners through the views kept here, and drops
 * the target; a second call throws.
 */
package norvera.com.jiaoyuton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these eight fields holds one clicked view so that unbind can detach its listener. For
   * lin_my_schedule this is the only reference, since the fragment has no field for it.
   */
  private View view2131558769;

  private View view2131558771;

  private View view2131558773;

  private View view2131558779;

  private View view2131558781;

  private View view2131558783;

  private View view2131558512;

  private View view2131558767;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only a click handler is bound for lin_my_schedule, so the fragment's onClick has to tell it
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.lin_my_schedule, "method 'onClick'");
    view2131558769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets a single onClick switch on the id for all eight views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "field 'linShare' and method 'onClick'");
    // castView throws if the view with this id is not a LinearLayout.
    target.linShare = Utils.castView(view, R.id.lin_share, "field 'linShare'", LinearLayout.class);
    view2131558771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_alter_psd, "field 'linAlterPsd' and method 'onClick'");
    target.linAlterPsd = Utils.castView(view, R.id.lin_alter_psd, "field 'linAlterPsd'", LinearLayout.class);
    view2131558773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_update, "field 'linUpdate' and method 'onClick'");
    // lin_update is a RelativeLayout, unlike the LinearLayout rows around it; changing its type in
    // the layout makes this cast fail.
    target.linUpdate = Utils.castView(view, R.id.lin_update, "field 'linUpdate'", RelativeLayout.class);
    view2131558779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_more, "field 'linMore' and method 'onClick'");
    target.linMore = Utils.castView(view, R.id.lin_more, "field 'linMore'", LinearLayout.class);
    view2131558781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginouttv, "field 'loginouttv' and method 'onClick'");
    target.loginouttv = Utils.castView(view, R.id.loginouttv, "field 'loginouttv'", TextView.class);
    view2131558783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roundImageView, "field 'roundImageView' and method 'onClick'");
    // The layout must use the CircleImageView class for this cast to pass.
    target.roundImageView = Utils.castView(view, R.id.roundImageView, "field 'roundImageView'", CircleImageView.class);
    view2131558512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_set, "field 'linMySet' and method 'onClick'");
    target.linMySet = Utils.castView(view, R.id.lin_my_set, "field 'linMySet'", LinearLayout.class);
    view2131558767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound as fields only; they get no click handling.
    target.textViewZhanghao = Utils.findRequiredViewAsType(source, R.id.textView_zhanghao, "field 'textViewZhanghao'", TextView.class);
    target.textViewDepartment = Utils.findRequiredViewAsType(source, R.id.textView_department, "field 'textViewDepartment'", TextView.class);
    target.isUpdateTv = Utils.findRequiredViewAsType(source, R.id.isUpdateTv, "field 'isUpdateTv'", TextView.class);
    target.versionCurrentTv = Utils.findRequiredViewAsType(source, R.id.versionCurrentTv, "field 'versionCurrentTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.linShare = null;
    target.linAlterPsd = null;
    target.linUpdate = null;
    target.linMore = null;
    target.loginouttv = null;
    target.roundImageView = null;
    target.linMySet = null;
    target.textViewZhanghao = null;
    target.textViewDepartment = null;
    target.isUpdateTv = null;
    target.versionCurrentTv = null;

    // The listeners are removed through this class's own fields, because the fragment fields were
    // cleared above and the schedule view never had one.
    view2131558769.setOnClickListener(null);
    view2131558769 = null;
    view2131558771.setOnClickListener(null);
    view2131558771 = null;
    view2131558773.setOnClickListener(null);
    view2131558773 = null;
    view2131558779.setOnClickListener(null);
    view2131558779 = null;
    view2131558781.setOnClickListener(null);
    view2131558781 = null;
    view2131558783.setOnClickListener(null);
    view2131558783 = null;
    view2131558512.setOnClickListener(null);
    view2131558512 = null;
    view2131558767.setOnClickListener(null);
    view2131558767 = null;

    // Cleared last, so that any later unbind hits the check at the top.
    this.target = null;
  }
}
