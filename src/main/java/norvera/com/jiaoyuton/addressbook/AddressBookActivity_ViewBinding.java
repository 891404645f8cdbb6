/*
 * Binds the AddressBookActivity layout's views to the activity's fields and wires the back image,
 * titleimg, to the activity's onClick; unbind reverses both. The constructor looks up every id in
 * the given source view and fails at once if a view is missing or has the wrong type. After that,
 * each field on the target refers to a live view. unbind may run only once: it clears the fields,
 * detaches the listener and drops the target.
 */
package norvera.com.jiaoyuton.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.tool.addressbook.ClearEditText;
import norvera.com.jiaoyuton.tool.addressbook.SideBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressBookActivity_ViewBinding<T extends AddressBookActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so that unbind can still reach the titleimg view to remove its listener after the
   * target's own titleimg field has been set to null.
   */
  private View titleimgView;

  @UiThread
  public AddressBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionimg = Utils.findRequiredViewAsType(source, R.id.actionimg, "field 'actionimg'", ImageView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'titleimg' and method 'onClick'");
    target.titleimg = Utils.castView(view, R.id.titleimg, "field 'titleimg'", ImageView.class);
    titleimgView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionimg = null;
    target.dialog = null;
    target.sidrbar = null;
    target.filterEdit = null;
    target.countryLvcountry = null;
    target.titletext = null;
    target.titleimg = null;
    target.layoutTitle = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the view no
    // longer keeps the activity reachable.
    titleimgView.setOnClickListener(null);
    titleimgView = null;

    this.target = null;
  }
}
