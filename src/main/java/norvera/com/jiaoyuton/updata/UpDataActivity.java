/*
 * Shows a read-only version-update screen. It sets the title text, turns the title image into a
 * back control that finishes the activity, and fills four text views from the VersionEntity held
 * by the App singleton. Nothing is fetched here, so the entity must already be stored in App
 * before this screen starts.
 */
package norvera.com.jiaoyuton.updata;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.bean.VersionEntity;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.util.App;

/**
 * @function 版本更新：显示登录后检查到的当前版本、新版本、版本名和更新内容
 */
public class UpDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata);
        ((TextView) findViewById(R.id.titletext)).setText("版本更新");
        ImageView titleImg = (ImageView) findViewById(R.id.titleimg);
        titleImg.setVisibility(View.VISIBLE);
        titleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The entity is read once in onCreate, so a later change in App shows only after the
        // activity is recreated.
        VersionEntity version = App.getInstance().getIsUpdata();
        ((TextView) findViewById(R.id.currentversiontv)).setText("当前版本：" + version.getCurrentversion());
        ((TextView) findViewById(R.id.newversiontv)).setText("最新版本：" + version.getNewversion());
        ((TextView) findViewById(R.id.versionnametv)).setText("版本名称：" + version.getVersionname());
        ((TextView) findViewById(R.id.updatemessagetv)).setText(version.getUpdatemessage());
    }
}
