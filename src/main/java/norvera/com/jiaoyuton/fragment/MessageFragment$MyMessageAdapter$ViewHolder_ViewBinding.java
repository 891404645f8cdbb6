/*
 * Binds the five row views of a message list item to the matching fields of a
 * MessageFragment.MyMessageAdapter.ViewHolder when constructed, and nulls them again on unbind.
 * The constructor looks up each view by id in the row it is given. Utils.findRequiredViewAsType
 * fails with a message naming the field if the id is missing or the view has a different type.
 * unbind can run only once, because it clears target and a second call throws.
 */
package norvera.com.jiaoyuton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageFragment$MyMessageAdapter$ViewHolder_ViewBinding<T extends MessageFragment.MyMessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment$MyMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mChosebtn = Utils.findRequiredViewAsType(source, R.id.chosebtn, "field 'mChosebtn'", CheckBox.class);
    target.mSendUserPic = Utils.findRequiredViewAsType(source, R.id.SendUserPic, "field 'mSendUserPic'", CircleImageView.class);
    target.mSendUserName = Utils.findRequiredViewAsType(source, R.id.SendUserName, "field 'mSendUserName'", TextView.class);
    target.mSendDate = Utils.findRequiredViewAsType(source, R.id.SendDate, "field 'mSendDate'", TextView.class);
    target.mMsgContent = Utils.findRequiredViewAsType(source, R.id.MsgContent, "field 'mMsgContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mChosebtn = null;
    target.mSendUserPic = null;
    target.mSendUserName = null;
    target.mSendDate = null;
    target.mMsgContent = null;

    // Clearing target last marks the binding as used up, which is what the null check above tests.
    this.target = null;
  }
}
