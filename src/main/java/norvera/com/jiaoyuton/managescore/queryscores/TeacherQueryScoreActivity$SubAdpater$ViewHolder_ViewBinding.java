/*
 * Attaches the two views of one subject row to its holder and detaches them again. The constructor
 * looks each view up in the inflated row and stores it on the holder. unbind nulls both fields and
 * the target, so a second call throws.
 */
package norvera.com.jiaoyuton.managescore.queryscores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherQueryScoreActivity$SubAdpater$ViewHolder_ViewBinding<T extends TeacherQueryScoreActivity.SubAdpater.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public TeacherQueryScoreActivity$SubAdpater$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks this id or the view has another
        // type, and names the field in the error.
        target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subjectTv, "field 'mSubjectTv'", TextView.class);
        target.mSubjectView = Utils.findRequiredView(source, R.id.subjectView, "field 'mSubjectView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSubjectTv = null;
        target.mSubjectView = null;

        this.target = null;
    }
}
