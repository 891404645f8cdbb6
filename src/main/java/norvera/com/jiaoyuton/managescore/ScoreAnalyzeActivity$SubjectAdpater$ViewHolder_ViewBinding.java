/*
 * Connects a SubjectAdpater.ViewHolder to the views of one list row and later clears them. The
 * constructor looks up subjectTv as a TextView and subjectView as a plain View, and fails if
 * either is missing. unbind nulls both fields and the stored target.
 */
package norvera.com.jiaoyuton.managescore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreAnalyzeActivity$SubjectAdpater$ViewHolder_ViewBinding<T extends ScoreAnalyzeActivity.SubjectAdpater.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreAnalyzeActivity$SubjectAdpater$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subjectTv, "field 'mSubjectTv'", TextView.class);
    target.mSubjectView = Utils.findRequiredView(source, R.id.subjectView, "field 'mSubjectView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubjectTv = null;
    target.mSubjectView = null;

    this.target = null;
  }
}
