/*
 * Shows a remark screen. It binds the layout's title image and title text, makes the image visible
 * and sets the title string, and binds a click handler to the image.
 */
package norvera.com.jiaoyuton.managescore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 学期评语
 */

public class TermRemarkActivity extends BaseActivity {

    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termremark);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mTitleimg.setVisibility(View.VISIBLE);
        mTitletext.setText("考试原卷");
    }

    @OnClick(R.id.titleimg)
    public void onClick() {
    }
}
