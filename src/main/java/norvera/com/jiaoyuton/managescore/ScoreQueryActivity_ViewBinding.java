/*
 * Binds ScoreQueryActivity's subject HorizontalListView, web view, title image and popup image,
 * and the two images forward clicks with their view to target.onClick(View). Unlike the analyze
 * screen's binding, this one has no title text field, and its subject list field is named
 * mMSubjectHlistview. unbind nulls the fields, removes both listeners and then clears target.
 */
package norvera.com.jiaoyuton.managescore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetme.android.horizontallistview.HorizontalListView;

public class ScoreQueryActivity_ViewBinding<T extends ScoreQueryActivity> implements Unbinder {
  protected T target;

  private View titleimgView;
  private View showPopuImgView;

  @UiThread
  public ScoreQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up by R.id.mSubjectHlistview but stored in mMSubjectHlistview; the error message
    // quotes the field name, not the id.
    target.mMSubjectHlistview = Utils.findRequiredViewAsType(source, R.id.mSubjectHlistview, "field 'mMSubjectHlistview'", HorizontalListView.class);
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
    // Fetched as a View first so that the same object becomes the activity's mShowPopuImg, is
    // saved for unbind and gets the click listener.
    view = Utils.findRequiredView(source, R.id.showPopuImg, "field 'mShowPopuImg' and method 'onClick'");
    target.mShowPopuImg = Utils.castView(view, R.id.showPopuImg, "field 'mShowPopuImg'", ImageView.class);
    showPopuImgView = view;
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

    target.mMSubjectHlistview = null;
    target.mWebView = null;
    target.mTitleimg = null;
    target.mShowPopuImg = null;

    // Listeners are removed only after the activity's fields are nulled; target is cleared last so
    // that a repeat unbind throws.
    titleimgView.setOnClickListener(null);
    titleimgView = null;
    showPopuImgView.setOnClickListener(null);
    showPopuImgView = null;

    this.target = null;
  }
}
