/*
 * Binds TermRemarkActivity's title image and title text and sends clicks on the title image to the
 * activity's no-argument onClick; unbind reverses both steps and drops target.
 */
package norvera.com.jiaoyuton.managescore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermRemarkActivity_ViewBinding<T extends TermRemarkActivity> implements Unbinder {
  protected T target;

  private View titleimgView;

  @UiThread
  public TermRemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    titleimgView = view;
    // The clicked view is not passed on, which is enough because the title image is the only view
    // this binding listens to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleimg = null;
    target.mTitletext = null;

    // Removing the listener breaks the reference from the view to the activity that the anonymous
    // listener holds.
    titleimgView.setOnClickListener(null);
    titleimgView = null;

    this.target = null;
  }
}
