/*
 * Connects TeacherQueryScoreActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each required view and casts it to the field's type. It also routes
 * clicks on the back image and the submit button to target.onClick through debouncing listeners.
 * unbind nulls every field, removes both listeners and drops the target.
 */
package norvera.com.jiaoyuton.managescore.queryscores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetme.android.horizontallistview.HorizontalListView;

public class TeacherQueryScoreActivity_ViewBinding<T extends TeacherQueryScoreActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so unbind can remove the click listeners attached here.
     */
    private View titleimgView;
    private View affirmcommitbtnView;

    @UiThread
    public TeacherQueryScoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names both the field
        // and the method in that error.
        view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
        target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
        titleimgView = view;
        // ButterKnife's debouncing listener lets one click through at a time and ignores a quick
        // repeat.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Each lookup fails with an error naming the field if the view is missing or has another
        // type.
        target.mSubjectRelayout = Utils.findRequiredViewAsType(source, R.id.subjectRelayout, "field 'mSubjectRelayout'", RelativeLayout.class);
        target.mMSubjectHlistview = Utils.findRequiredViewAsType(source, R.id.mSubjectHlistview, "field 'mMSubjectHlistview'", HorizontalListView.class);
        target.mStrxm = Utils.findRequiredViewAsType(source, R.id.strxm, "field 'mStrxm'", Spinner.class);
        target.mStrxh = Utils.findRequiredViewAsType(source, R.id.strxh, "field 'mStrxh'", TextView.class);
        target.mStrgqcj = Utils.findRequiredViewAsType(source, R.id.strgqcj, "field 'mStrgqcj'", EditText.class);
        target.mStrghcj = Utils.findRequiredViewAsType(source, R.id.strghcj, "field 'mStrghcj'", EditText.class);
        target.mStrmemo = Utils.findRequiredViewAsType(source, R.id.strmemo, "field 'mStrmemo'", EditText.class);
        target.mOperationTv = Utils.findRequiredViewAsType(source, R.id.operationTv, "field 'mOperationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.affirmcommitbtn, "field 'mAffirmcommitbtn' and method 'onClick'");
        target.mAffirmcommitbtn = Utils.castView(view, R.id.affirmcommitbtn, "field 'mAffirmcommitbtn'", Button.class);
        affirmcommitbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleimg = null;
        target.mSubjectRelayout = null;
        target.mMSubjectHlistview = null;
        target.mStrxm = null;
        target.mStrxh = null;
        target.mStrgqcj = null;
        target.mStrghcj = null;
        target.mStrmemo = null;
        target.mOperationTv = null;
        target.mAffirmcommitbtn = null;

        // Listeners are removed so the views no longer call back into the activity.
        titleimgView.setOnClickListener(null);
        titleimgView = null;
        affirmcommitbtnView.setOnClickListener(null);
        affirmcommitbtnView = null;

        this.target = null;
    }
}
