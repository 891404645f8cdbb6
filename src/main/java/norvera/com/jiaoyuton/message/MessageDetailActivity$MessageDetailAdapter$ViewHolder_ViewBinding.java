/*
 * Binds the three row views of a message-detail item into a ViewHolder's fields, looking each one
 * up by id in the row view, and sets those fields back to null on unbind.
 */
package norvera.com.jiaoyuton.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageDetailActivity$MessageDetailAdapter$ViewHolder_ViewBinding<T extends MessageDetailActivity.MessageDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailActivity$MessageDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the row or
    // the view has another type, so a layout mismatch shows up when the row is bound.
    target.mSendUserPic = Utils.findRequiredViewAsType(source, R.id.SendUserPic, "field 'mSendUserPic'", CircleImageView.class);
    target.mSendDate = Utils.findRequiredViewAsType(source, R.id.SendDate, "field 'mSendDate'", TextView.class);
    target.mMsgContent = Utils.findRequiredViewAsType(source, R.id.MsgContent, "field 'mMsgContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendUserPic = null;
    target.mSendDate = null;
    target.mMsgContent = null;

    this.target = null;
  }
}
