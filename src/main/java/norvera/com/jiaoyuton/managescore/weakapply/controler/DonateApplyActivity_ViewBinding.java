/*
 * Connects DonateApplyActivity's fields to the views in its layout and sends clicks on the back
 * image, the help text and the submit button to its onClick. The constructor looks up each view by
 * id and fails with the field's description if a required view is missing or of the wrong type. It
 * keeps the three clickable views so unbind can detach their listeners. unbind undoes all of this
 * by nulling every field, removing the listeners and dropping the target, and a second call
 * throws.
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

public class DonateApplyActivity_ViewBinding<T extends DonateApplyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value means the bindings were
   * already released.
   */
  protected T target;

  /**
   * This clickable view is kept only so unbind can remove its listener; the next two fields serve
   * the same purpose.
   */
  private View view2131558538;

  private View view2131558571;

  private View view2131558600;

  @UiThread
  public DonateApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so that the same View object can fill the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'titleimg' and method 'onClick'");
    target.titleimg = Utils.castView(view, R.id.titleimg, "field 'titleimg'", ImageView.class);
    view2131558538 = view;
    // The debouncing listener ignores a click that arrives in quick succession after another. It
    // passes the clicked view to onClick, which switches on its id.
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
    target.strschoolsp = Utils.findRequiredViewAsType(source, R.id.strschoolsp, "field 'strschoolsp'", Spinner.class);
    target.strgradesp = Utils.findRequiredViewAsType(source, R.id.strgradesp, "field 'strgradesp'", Spinner.class);
    target.strdonatetv = Utils.findRequiredViewAsType(source, R.id.strdonatetv, "field 'strdonatetv'", EditText.class);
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind reaches this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleimg = null;
    target.titletext = null;
    target.actiontv = null;
    target.strsubsp = null;
    target.strversionsp = null;
    target.strschoolsp = null;
    target.strgradesp = null;
    target.strdonatetv = null;
    target.strphonetv = null;
    target.strqqtv = null;
    target.strscoretv = null;
    target.checksurf = null;
    target.checkteacherguide = null;
    target.strremarktv = null;
    target.operatiortv = null;
    target.affirmcommitbtn = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    view2131558538.setOnClickListener(null);
    view2131558538 = null;
    view2131558571.setOnClickListener(null);
    view2131558571 = null;
    view2131558600.setOnClickListener(null);
    view2131558600 = null;

    this.target = null;
  }
}
