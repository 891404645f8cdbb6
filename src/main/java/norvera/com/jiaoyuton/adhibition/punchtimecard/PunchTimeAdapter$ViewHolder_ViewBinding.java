/*
 * Connects one punch-record row to the fields of a PunchTimeAdapter.ViewHolder, and later
 * disconnects them. The constructor finds each child view by id in the given row, checks its type
 * through ButterKnife's Utils, and stores it on the holder. unbind clears those fields and the
 * held target, so each binding can be unbound only once.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the holder it filled, so that unbind can null the same fields the constructor set.
 */
public class PunchTimeAdapter$ViewHolder_ViewBinding<T extends PunchTimeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PunchTimeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is of another
    // class. The quoted string names the field in that error message.
    target.mHeadimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'mHeadimg'", CircleImageView.class);
    target.mSigntimeTv = Utils.findRequiredViewAsType(source, R.id.signtimeTv, "field 'mSigntimeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remarkTv, "field 'mRemarkTv'", TextView.class);
    target.mAttendentTv = Utils.findRequiredViewAsType(source, R.id.attendentTv, "field 'mAttendentTv'", TextView.class);
    // The temp view is stored as a plain View, so no type check is made for it.
    target.mTemp = Utils.findRequiredView(source, R.id.temp, "field 'mTemp'");
    target.mMapiconimg = Utils.findRequiredViewAsType(source, R.id.mapiconimg, "field 'mMapiconimg'", ImageView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mPhotoimg = Utils.findRequiredViewAsType(source, R.id.photoimg, "field 'mPhotoimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than passing quietly, because target is set to null at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadimg = null;
    target.mSigntimeTv = null;
    target.mRemarkTv = null;
    target.mAttendentTv = null;
    target.mTemp = null;
    target.mMapiconimg = null;
    target.mAddressTv = null;
    target.mPhotoimg = null;

    this.target = null;
  }
}
