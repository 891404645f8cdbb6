/*
 * Shows a punch location as text only. The address string and the longitude and latitude come from
 * the starting Intent under PunchTimeAdapter's extra keys. Missing coordinates default to 0 and
 * then read 0.000000, and Locale.US keeps a dot as the decimal separator.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;

import java.util.Locale;

/**
 * @function 打卡地点：地址和经纬度（没有地图库，只显示文字），可返回
 */
public class LocationMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationmap);
        ((TextView) findViewById(R.id.titletext)).setText("打卡地点");
        // The back image only finishes this screen; nothing is returned to the caller.
        findViewById(R.id.titleimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.addressTv)).setText(getIntent().getStringExtra(PunchTimeAdapter.LOCATION));
        ((TextView) findViewById(R.id.coordinateTv)).setText(String.format(Locale.US, "经度 %.6f  纬度 %.6f",
                getIntent().getDoubleExtra(PunchTimeAdapter.LONGTITUDE, 0),
                getIntent().getDoubleExtra(PunchTimeAdapter.LATITUDE, 0)));
    }
}
