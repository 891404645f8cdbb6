/*
 * Shows a screen with a title, a title image that closes it, and three row layouts, all sending
 * their clicks to onClick.
 */
package norvera.com.jiaoyuton.adhibition.inneremail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

public class InnerEmalActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView titleImg;
    private TextView titleTv;
    private RelativeLayout inboxLayout,writeLayout,sendLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inneremail);
        titleImg= (ImageView) findViewById(R.id.titleimg);
        titleImg.setVisibility(View.VISIBLE);
        titleImg.setOnClickListener(this);
        titleTv= (TextView) findViewById(R.id.titletext);
        titleTv.setText("内部邮箱");
        writeLayout=(RelativeLayout)findViewById(R.id.writerlayout);
        writeLayout.setOnClickListener(this);
        inboxLayout=(RelativeLayout)findViewById(R.id.inboxrlayout);
        inboxLayout.setOnClickListener(this);
        sendLayout=(RelativeLayout)findViewById(R.id.sendrlayout);
        sendLayout.setOnClickListener(this);

    }
    /**
     * Dispatches by view id: the title image finishes the activity, and any other id, including
     * the three rows, reaches default and returns.
     */
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.titleimg:
                finish();
                break;
            default:
                break;
        }
    }


}
