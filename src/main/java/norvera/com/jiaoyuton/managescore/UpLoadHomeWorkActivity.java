/*
 * Inflates the homework upload layout on creation and does nothing else; it keeps no state and
 * binds no views.
 */
package norvera.com.jiaoyuton.managescore;

import android.os.Bundle;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;

/**
 * 收作业
 */

public class UpLoadHomeWorkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadhomework);

    }
}
