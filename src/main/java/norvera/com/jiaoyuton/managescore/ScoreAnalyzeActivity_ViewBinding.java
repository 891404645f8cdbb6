/*
 * Binds ScoreAnalyzeActivity's web view, title views, a HorizontalListView of subjects and a popup
 * trigger image. The title image and showPopuImg each get their own debouncing listener, and both
 * forward the clicked view to target.onClick(View), so the activity tells them apart by id. Both
 * clickable views are kept in private fields so that unbind can remove the listeners after nulling
 * the activity's fields.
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

import com.meetme.android.horizontallistview.HorizontalListView;

public class ScoreAnalyzeActivity_ViewBinding<T extends ScoreAnalyzeActivity> implements Unbinder {
  protected T target;

  private View titleimgView;
  private View showPopuImgView;

  @UiThread
  public ScoreAnalyzeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    titleimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    // Only assigned here; the binding gives the horizontal list no adapter and no item listener.
    target.mSubjectHlistview = Utils.findRequiredViewAsType(source, R.id.mSubjectHlistview, "field 'mSubjectHlistview'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.showPopuImg, "field 'showPopuImg' and method 'onClick'");
    target.showPopuImg = Utils.castView(view, R.id.showPopuImg, "field 'showPopuImg'", ImageView.class);
    showPopuImgView = view;
    // A separate listener instance, but ButterKnife's debounce gate is shared, so a tap here right
    // after a tap on the title can be ignored.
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTitleimg = null;
    target.mTitletext = null;
    target.mSubjectHlistview = null;
    target.showPopuImg = null;

    titleimgView.setOnClickListener(null);
    titleimgView = null;
    // Detaching the listener drops its hold on target; without this the view would keep the
    // activity reachable.
    showPopuImgView.setOnClickListener(null);
    showPopuImgView = null;

    this.target = null;
  }
}
