/*
 * Shows a screen with a title, a title image that closes it, and four row layouts. All five views
 * send their clicks to onClick, which finishes the activity for the title image and opens
 * InnerEmalActivity for the registration row.
 */
package norvera.com.jiaoyuton.adhibition.outregister;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.adhibition.inneremail.InnerEmalActivity;

public class OutRegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView titleImg;
    private TextView titleTv;
    private RelativeLayout registLayout,recordLayout,auditLayout,dynamicLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outregister);
        titleImg= (ImageView) findViewById(R.id.titleimg);
        titleImg.setVisibility(View.VISIBLE);
        titleImg.setOnClickListener(this);
        titleTv= (TextView) findViewById(R.id.titletext);
        titleTv.setText("外出登记");

        registLayout=(RelativeLayout)findViewById(R.id.gooutregrlayout);
        recordLayout=(RelativeLayout)findViewById(R.id.gooutrecordrlayout);
        auditLayout=(RelativeLayout)findViewById(R.id.gooutauditrlayout);
        dynamicLayout=(RelativeLayout)findViewById(R.id.gooutdynamicrlayout);
        registLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        auditLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; the record, audit and dynamic rows have no case, so their clicks
     * reach default and return without action. Starting InnerEmalActivity leaves this activity on
     * the back stack, so pressing back there returns here.
     */
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.titleimg:
                finish();
                break;
            case R.id.gooutregrlayout:
                Intent intent=new Intent(OutRegisterActivity.this,InnerEmalActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
