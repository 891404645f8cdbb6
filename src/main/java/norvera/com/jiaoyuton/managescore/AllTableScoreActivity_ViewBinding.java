/*
 * Butter Knife binding for AllTableScoreActivity. The constructor finds each view by id in source,
 * casts it and stores it in the activity's fields, and routes clicks on the title image to
 * onClick. unbind clears those fields and the click listener, then drops the target. A second call
 * to unbind throws.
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

public class AllTableScoreActivity_ViewBinding<T extends AllTableScoreActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the title image view so unbind can remove its click listener.
   */
  private View view2131558538;

  @UiThread
  public AllTableScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    view2131558538 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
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
    // target is set to null at the end of unbind, so calling it again fails here.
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
