/*
 * Binds BannerActivity's title image, title text, action view and web view, and routes clicks on
 * the title image and the action view to the activity's onClick(View), which tells them apart by
 * the view it receives. Both clickable views are also kept here so that unbind can remove their
 * listeners. unbind nulls the activity's fields first, then detaches the listeners, then drops
 * target.
 */
package norvera.com.jiaoyuton.managescore;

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

public class BannerActivity_ViewBinding<T extends BannerActivity> implements Unbinder {
  protected T target;

  private View titleimgView;
  private View actionimgView;

  @UiThread
  public BannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no titleimg; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    titleimgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionimg, "field 'mActiontv' and method 'onClick'");
    target.mActiontv = Utils.castView(view, R.id.actionimg, "field 'mActiontv'", TextView.class);
    actionimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleimg = null;
    target.mTitletext = null;
    target.mActiontv = null;
    target.mWebView = null;

    // Removing the listener breaks the chain from view to anonymous listener to activity that
    // would otherwise keep target reachable.
    titleimgView.setOnClickListener(null);
    titleimgView = null;
    actionimgView.setOnClickListener(null);
    actionimgView = null;

    this.target = null;
  }
}
