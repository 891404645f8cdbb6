/*
 * Fills a subject row holder's label and selection indicator from a row view, and clears both
 * again on unbind. The constructor fails at once if either view id is missing from the row.
 */
package norvera.com.jiaoyuton.managescore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreQueryActivity$SubAdpater$ViewHolder_ViewBinding<T extends ScoreQueryActivity.SubAdpater.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreQueryActivity$SubAdpater$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The label must be a TextView, while the indicator can be any View.
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subjectTv, "field 'mSubjectTv'", TextView.class);
    target.mSubjectView = Utils.findRequiredView(source, R.id.subjectView, "field 'mSubjectView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubjectTv = null;
    target.mSubjectView = null;

    this.target = null;
  }
}
