/*
 * Wires the views of MessageFragment's layout to its fields and routes clicks on the select-all
 * and delete buttons to MessageFragment.onClick. Each view is looked up by id in the given root
 * and must exist with the expected type, otherwise Utils raises an error naming the field. The two
 * buttons are also kept in private fields so unbind can detach their listeners. unbind nulls the
 * fragment's fields and can run only once, since a second call finds target null and throws.
 */
package norvera.com.jiaoyuton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this button's click listener.
   */
  private View view2131558765;

  private View view2131558766;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchet = Utils.findRequiredViewAsType(source, R.id.searchet, "field 'mSearchet'", EditText.class);
    target.mSearchlayout = Utils.findRequiredViewAsType(source, R.id.searchlayout, "field 'mSearchlayout'", RelativeLayout.class);
    target.mMessagelistview = Utils.findRequiredViewAsType(source, R.id.messagelistview, "field 'mMessagelistview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.choseallbtn, "field 'mChoseallbtn' and method 'onClick'");
    target.mChoseallbtn = Utils.castView(view, R.id.choseallbtn, "field 'mChoseallbtn'", Button.class);
    view2131558765 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been reset
    // on the main thread, so a quick double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deletebtn, "field 'mDeletebtn' and method 'onClick'");
    target.mDeletebtn = Utils.castView(view, R.id.deletebtn, "field 'mDeletebtn'", Button.class);
    view2131558766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMessageactionlayout = Utils.findRequiredViewAsType(source, R.id.messageactionlayout, "field 'mMessageactionlayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSearchet = null;
    target.mSearchlayout = null;
    target.mMessagelistview = null;
    target.mChoseallbtn = null;
    target.mDeletebtn = null;
    target.mMessageactionlayout = null;

    // Detaching the listeners stops a late click on a retained button from reaching a fragment
    // whose bindings are gone.
    view2131558765.setOnClickListener(null);
    view2131558765 = null;
    view2131558766.setOnClickListener(null);
    view2131558766 = null;

    this.target = null;
  }
}
