/*
 * Connects WeakApplyActivity's fields and click handler to the views under a given root. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. For the title image, the action text and the confirm button it also attaches click
 * listeners that forward to target.onClick. unbind reverses this by nulling every field and
 * detaching those three listeners, so it must follow construction and can run only once.
 */
package norvera.com.jiaoyuton.managescore.weakapply.controler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeakApplyActivity_ViewBinding<T extends WeakApplyActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners. Each is set
   * in the constructor when its listener is attached.
   */
  private View view2131558538;

  private View view2131558600;

  private View view2131558571;

  @UiThread
  public WeakApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if source has no view with this id, so a
    // layout lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'titleimg' and method 'onClick'");
    target.titleimg = Utils.castView(view, R.id.titleimg, "field 'titleimg'", ImageView.class);
    view2131558538 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, which limits
    // repeated submissions through the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actiontv, "field 'actiontv' and method 'onClick'");
    target.actiontv = Utils.castView(view, R.id.actiontv, "field 'actiontv'", TextView.class);
    view2131558571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.strsubsp = Utils.findRequiredViewAsType(source, R.id.strsubsp, "field 'strsubsp'", Spinner.class);
    target.strversionsp = Utils.findRequiredViewAsType(source, R.id.strversionsp, "field 'strversionsp'", Spinner.class);
    target.strmodelsp = Utils.findRequiredViewAsType(source, R.id.strmodelsp, "field 'strmodelsp'", Spinner.class);
    target.strphonetv = Utils.findRequiredViewAsType(source, R.id.strphonetv, "field 'strphonetv'", EditText.class);
    target.strqqtv = Utils.findRequiredViewAsType(source, R.id.strqqtv, "field 'strqqtv'", EditText.class);
    target.strscoretv = Utils.findRequiredViewAsType(source, R.id.strscoretv, "field 'strscoretv'", EditText.class);
    target.checksurf = Utils.findRequiredViewAsType(source, R.id.checksurf, "field 'checksurf'", CheckBox.class);
    target.checkteacherguide = Utils.findRequiredViewAsType(source, R.id.checkteacherguide, "field 'checkteacherguide'", CheckBox.class);
    target.strremarktv = Utils.findRequiredViewAsType(source, R.id.strremarktv, "field 'strremarktv'", EditText.class);
    target.operatiortv = Utils.findRequiredViewAsType(source, R.id.operatiortv, "field 'operatiortv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.affirmcommitbtn, "field 'affirmcommitbtn' and method 'onClick'");
    target.affirmcommitbtn = Utils.castView(view, R.id.affirmcommitbtn, "field 'affirmcommitbtn'", Button.class);
    view2131558600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleimg = null;
    target.titletext = null;
    target.actiontv = null;
    target.strsubsp = null;
    target.strversionsp = null;
    target.strmodelsp = null;
    target.strphonetv = null;
    target.strqqtv = null;
    target.strscoretv = null;
    target.checksurf = null;
    target.checkteacherguide = null;
    target.strremarktv = null;
    target.operatiortv = null;
    target.affirmcommitbtn = null;

    // Removing the listeners means the views no longer hold references back to the target through
    // them.
    view2131558538.setOnClickListener(null);
    view2131558538 = null;
    view2131558571.setOnClickListener(null);
    view2131558571 = null;
    view2131558600.setOnClickListener(null);
    view2131558600 = null;

    this.target = null;
  }
}
