/*
 * Binds DonateHelpActivity's titleimg, titletext and mWebView fields and sends clicks on the title
 * image to the no-argument onClick. The clicked image is kept in view2131558538 so that unbind can
 * detach its listener.
 */
package norvera.com.jiaoyuton.managescore.weakapply.controler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DonateHelpActivity_ViewBinding<T extends DonateHelpActivity> implements Unbinder {
  protected T target;

  private View view2131558538;

  @UiThread
  public DonateHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws during binding if the layout lacks titleimg or that view is not an ImageView, and the
    // message names the field and method.
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'titleimg' and method 'onClick'");
    target.titleimg = Utils.castView(view, R.id.titleimg, "field 'titleimg'", ImageView.class);
    view2131558538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleimg = null;
    target.titletext = null;
    target.mWebView = null;

    // Runs after the activity's fields are nulled; target is cleared last so that a second unbind
    // throws at the check above.
    view2131558538.setOnClickListener(null);
    view2131558538 = null;

    this.target = null;
  }
}
