/*
 * Connects the detail screen's five view fields to the views found by id, and routes clicks on the
 * back image and the send button to the activity's onClick. unbind undoes both: it nulls the
 * fields, removes the two listeners and drops the target, so it can run only once.
 */
package norvera.com.jiaoyuton.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners it set on these two views.
   */
  private View titleimgView;
  private View sendmessagebtnView;

  @UiThread
  public MessageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleimg, "field 'mTitleimg' and method 'onClick'");
    target.mTitleimg = Utils.castView(view, R.id.titleimg, "field 'mTitleimg'", ImageView.class);
    titleimgView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call, so a
    // quick double tap on send does not post the reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'mTitletext'", TextView.class);
    target.mMessageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'mMessageListView'", ListView.class);
    target.mMessageedit = Utils.findRequiredViewAsType(source, R.id.messageedit, "field 'mMessageedit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendmessagebtn, "field 'mSendmessagebtn' and method 'onClick'");
    target.mSendmessagebtn = Utils.castView(view, R.id.sendmessagebtn, "field 'mSendmessagebtn'", Button.class);
    sendmessagebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleimg = null;
    target.mTitletext = null;
    target.mMessageListView = null;
    target.mMessageedit = null;
    target.mSendmessagebtn = null;

    // The anonymous listeners hold the activity as target, so removing them ends the views'
    // reference to it.
    titleimgView.setOnClickListener(null);
    titleimgView = null;
    sendmessagebtnView.setOnClickListener(null);
    sendmessagebtnView = null;
    this.target = null;
  }
}
