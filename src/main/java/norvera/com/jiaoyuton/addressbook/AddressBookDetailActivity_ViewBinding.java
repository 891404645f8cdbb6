/*
 * Connects AddressBookDetailActivity to its layout by finding each view by id and storing it in
 * the matching activity field. It also attaches click listeners to the back, message, phone and
 * third image views, and all four call the activity's single onClick(View). unbind undoes this: it
 * nulls every field, removes the four listeners and clears target, so a second call fails.
 */
package norvera.com.jiaoyuton.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on T so the binding also accepts subclasses of AddressBookDetailActivity.
 */
public class AddressBookDetailActivity_ViewBinding<T extends AddressBookDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View backimgView;

  private View messageImgView;

  private View phoneImgView;

  private View thirdImgView;

  @UiThread
  public AddressBookDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.backimg, "field 'backimg' and method 'onClick'");
    target.backimg = Utils.castView(view, R.id.backimg, "field 'backimg'", ImageView.class);
    backimgView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap does not open the dialer or
    // SMS screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners forwards to the same onClick, which chooses the action by
        // view id.
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'roundImageView'", CircleImageView.class);
    target.textViewZhanghao = Utils.findRequiredViewAsType(source, R.id.textView_zhanghao, "field 'textViewZhanghao'", TextView.class);
    target.textViewDepartment = Utils.findRequiredViewAsType(source, R.id.textView_department, "field 'textViewDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messageImg, "field 'messageImg' and method 'onClick'");
    target.messageImg = Utils.castView(view, R.id.messageImg, "field 'messageImg'", ImageView.class);
    messageImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneImg, "field 'phoneImg' and method 'onClick'");
    target.phoneImg = Utils.castView(view, R.id.phoneImg, "field 'phoneImg'", ImageView.class);
    phoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdImg, "field 'thirdImg' and method 'onClick'");
    target.thirdImg = Utils.castView(view, R.id.thirdImg, "field 'thirdImg'", ImageView.class);
    thirdImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountvaluetv = Utils.findRequiredViewAsType(source, R.id.accountvaluetv, "field 'accountvaluetv'", TextView.class);
    target.namevaluetv = Utils.findRequiredViewAsType(source, R.id.namevaluetv, "field 'namevaluetv'", TextView.class);
    target.sexvaluetv = Utils.findRequiredViewAsType(source, R.id.sexvaluetv, "field 'sexvaluetv'", TextView.class);
    target.phonevaluetv = Utils.findRequiredViewAsType(source, R.id.phonevaluetv, "field 'phonevaluetv'", TextView.class);
    target.telvaluetv = Utils.findRequiredViewAsType(source, R.id.telvaluetv, "field 'telvaluetv'", TextView.class);
    target.emailvaluetv = Utils.findRequiredViewAsType(source, R.id.emailvaluetv, "field 'emailvaluetv'", TextView.class);
    target.jobnumbervaluetv = Utils.findRequiredViewAsType(source, R.id.jobnumbervaluetv, "field 'jobnumbervaluetv'", TextView.class);
    target.departmentvaluetv = Utils.findRequiredViewAsType(source, R.id.departmentvaluetv, "field 'departmentvaluetv'", TextView.class);
    target.positionvaluetv = Utils.findRequiredViewAsType(source, R.id.positionvaluetv, "field 'positionvaluetv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: this.target is nulled at the end of the first call, so a
    // repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backimg = null;
    target.roundImageView = null;
    target.textViewZhanghao = null;
    target.textViewDepartment = null;
    target.messageImg = null;
    target.phoneImg = null;
    target.thirdImg = null;
    target.accountvaluetv = null;
    target.namevaluetv = null;
    target.sexvaluetv = null;
    target.phonevaluetv = null;
    target.telvaluetv = null;
    target.emailvaluetv = null;
    target.jobnumbervaluetv = null;
    target.departmentvaluetv = null;
    target.positionvaluetv = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners after unbinding.
    backimgView.setOnClickListener(null);
    backimgView = null;
    messageImgView.setOnClickListener(null);
    messageImgView = null;
    phoneImgView.setOnClickListener(null);
    phoneImgView = null;
    thirdImgView.setOnClickListener(null);
    thirdImgView = null;

    // Cleared last because this null is what the guard above checks.
    this.target = null;
  }
}
