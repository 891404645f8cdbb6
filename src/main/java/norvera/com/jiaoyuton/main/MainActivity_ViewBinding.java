/*
 * Binds MainActivity's title and action text views from the inflated layout and clears them again
 * in unbind; no click listeners are set, so unbind only nulls fields.
 */
package norvera.com.jiaoyuton.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    target.mActiontv = Utils.findRequiredViewAsType(source, R.id.actiontv, "field 'mActiontv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitletext = null;
    target.mActiontv = null;

    this.target = null;
  }
}
