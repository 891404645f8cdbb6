/*
 * A plain Activity, not a BaseActivity, that only inflates activity_errorhomework, with no
 * binding, network or click handling.
 */
package norvera.com.jiaoyuton.managescore;

import android.app.Activity;
import android.os.Bundle;

import norvera.com.jiaoyuton.R;

public class ErrorHomeWorkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorhomework);
    }
}
