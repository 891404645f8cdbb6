/*
 * Copies seven views out of one attendance-list row into the fields of its ViewHolder, and clears
 * them again on unbind. The constructor looks up each view by id in the row and checks its type.
 * unbind() nulls every field and then drops the target, so a second call throws instead of running
 * twice.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnalysisReportsActivity$AtteListAdapter$ViewHolder_ViewBinding<T extends AnalysisReportsActivity.AtteListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnalysisReportsActivity$AtteListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row or the view has another type,
    // and names the field in the error message.
    target.mDay = Utils.findRequiredViewAsType(source, R.id.Day, "field 'mDay'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mWeekDay = Utils.findRequiredViewAsType(source, R.id.WeekDay, "field 'mWeekDay'", TextView.class);
    target.mAmSignTime = Utils.findRequiredViewAsType(source, R.id.AmSignTime, "field 'mAmSignTime'", TextView.class);
    target.mPmSignTime = Utils.findRequiredViewAsType(source, R.id.PmSignTime, "field 'mPmSignTime'", TextView.class);
    target.mAllLayout = Utils.findRequiredViewAsType(source, R.id.alllayout, "field 'mAllLayout'", LinearLayout.class);
    target.mChoseLayout = Utils.findRequiredViewAsType(source, R.id.choselayout, "field 'mChoseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check is what makes unbinding a
    // one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDay = null;
    target.mImage = null;
    target.mWeekDay = null;
    target.mAmSignTime = null;
    target.mPmSignTime = null;
    target.mAllLayout = null;
    target.mChoseLayout = null;

    this.target = null;
  }
}
