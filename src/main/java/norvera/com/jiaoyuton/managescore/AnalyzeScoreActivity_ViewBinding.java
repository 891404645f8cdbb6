/*
 * Butter Knife binding for AnalyzeScoreActivity. The constructor looks up each view by id in
 * source, casts it into the activity's fields, and sends title image clicks to onClick. unbind
 * sets those fields to null, removes the click listener and forgets the target, so a second unbind
 * throws.
 */
package norvera.com.jiaoyuton.managescore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnalyzeScoreActivity_ViewBinding<T extends AnalyzeScoreActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title image view so unbind can detach its click listener.
   */
  private View view2131558538;

  @UiThread
  public AnalyzeScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    view2131558538 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    target.mHistoryLv = Utils.findRequiredViewAsType(source, R.id.historyLv, "field 'mHistoryLv'", ListView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleimg = null;
    target.mTitletext = null;
    target.mHistoryLv = null;
    target.noDataImg = null;

    view2131558538.setOnClickListener(null);
    view2131558538 = null;

    this.target = null;
  }
}
