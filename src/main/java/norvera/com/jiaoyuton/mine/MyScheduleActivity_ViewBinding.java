/*
 * Looks up the title text, title image, title layout and web view in source, stores them in the
 * activity's fields, and sends taps on the title image to the activity's onClick. The constructor
 * needs the layout already inflated into source. unbind clears the same fields and the listener,
 * and it works only once: it nulls target, so a second call throws.
 */
package norvera.com.jiaoyuton.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyScheduleActivity_ViewBinding<T extends MyScheduleActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the activity's field so that unbind can still reach this view and drop its
   * listener.
   */
  private View titleimgView;

  @UiThread
  public MyScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    titleimgView = view;
    // The debouncing listener ignores further taps until the main thread has moved past the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitletext = null;
    target.mTitleimg = null;
    target.mLayoutTitle = null;
    target.mWebView = null;

    titleimgView.setOnClickListener(null);
    titleimgView = null;

    this.target = null;
  }
}
