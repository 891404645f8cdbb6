/*
 * Base for the app's screens: each activity registers itself with the App singleton in onCreate
 * and leaves it in onDestroy, and subclasses share one loading dialog through showLoadingDialog
 * and hideLoadingDialog.
 */
package norvera.com.jiaoyuton.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import norvera.com.jiaoyuton.tool.util.App;

/**
 * @function 所有页面的父类：登记页面以便退出，显示加载框
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first show and then reused, so later calls only change the message.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before teardown so it does not outlive the
        // activity's window.
        hideLoadingDialog();
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        // Showing a dialog on a finishing activity can fail, so in that case only the message is
        // updated.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
