/*
 * Gives tab fragments one shared loading dialog. showLoadingDialog creates it on first use and
 * reuses it with a new message, hideLoadingDialog dismisses it only if it is showing, and
 * onDestroyView hides it before the view goes.
 */
package norvera.com.jiaoyuton.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * @function 各标签页的父类，显示加载框
 */
public class BaseFragment extends Fragment {
    private ProgressDialog mLoadingDialog;

    public void showLoadingDialog(String message) {
        // With no attached activity there is no context for a dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            // Taps outside do not close the dialog; the back key still can, since it stays
            // cancelable.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }
}
