/*
 * ButterKnife binding for WebSitActivity: the constructor finds each annotated view by id in the
 * source view, assigns it to the target's field and routes closeTv clicks to target.onClick.
 * unbind later clears those fields and the listener.
 */
package norvera.com.jiaoyuton.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebSitActivity_ViewBinding<T extends WebSitActivity> implements Unbinder {
  protected T target;

  private View closeTvView;

  @UiThread
  public WebSitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and this description goes into its message.
    view = Utils.findRequiredView(source, R.id.closeTv, "field 'closeTv' and method 'onClick'");
    target.closeTv = Utils.castView(view, R.id.closeTv, "field 'closeTv'", TextView.class);
    // Kept so that unbind can remove the click listener after the target's field is set to null.
    closeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.schoolListview = Utils.findRequiredViewAsType(source, R.id.schoolListview, "field 'schoolListview'", ListView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeTv = null;
    target.searchEt = null;
    target.schoolListview = null;
    target.searchTv = null;
    target.searchImg = null;

    closeTvView.setOnClickListener(null);
    closeTvView = null;

    this.target = null;
  }
}
