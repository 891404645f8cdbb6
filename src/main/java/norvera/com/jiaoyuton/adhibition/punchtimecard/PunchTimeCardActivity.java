/*
 * Runs the attendance punch screen. On create it shows today's weekday and date, loads today's
 * punches from the server, and starts listening for location from each provider enabled at that
 * moment. Each location fix updates mLocation and mAddress, which signIn sends along with the
 * logged-in user's key, id and name; a successful response reloads today's punches so the new one
 * appears. The activity and its adapter share mPunchTimeEntityList, which getTodayPunch refills in
 * place. Location updates are removed in onDestroy.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.bean.LoginUserEntity;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.ApiConst;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @function 考勤打卡：今天的日期、星期、所在位置和今天的打卡，签到，查看记录和分析
 */
public class PunchTimeCardActivity extends BaseActivity implements LocationListener {
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.actionimg)
    ImageView mActionimg;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.weekTv)
    TextView mWeekTv;
    @BindView(R.id.dateandtimeTv)
    TextView mDateandtimeTv;
    @BindView(R.id.locationTv)
    TextView mLocationTv;
    @BindView(R.id.signinTv)
    TextView mSigninTv;
    @BindView(R.id.punchcardList)
    ListView mPunchcardList;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.signinRecordTv)
    TextView mSigninRecordTv;
    @BindView(R.id.analysisTv)
    TextView mAnalysisTv;
    @BindView(R.id.showControlRlt)
    RelativeLayout mShowControlRlt;
    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;

    private PunchTimeAdapter mPunchTimeAdapter;
    /**
     * Shared with mPunchTimeAdapter by reference, so it must be changed in place, never replaced,
     * or the adapter keeps showing the old list.
     */
    private List<PunchTimeEntity> mPunchTimeEntityList = new ArrayList<>();
    private LocationManager mLocationManager;
    /**
     * 当前位置，定位之前为null，此时不能签到
     */
    private Location mLocation;
    /**
     * The text sent as the sign-in address: the geocoded first address line when one is found,
     * otherwise "longitude,latitude" with six decimals.
     */
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchtimecard);
        ButterKnife.bind(this);
        mTitletext.setText("考勤打卡");
        Date now = new Date();
        // EEEE with Locale.CHINA gives the full Chinese weekday name, for example 星期一.
        mWeekTv.setText(new SimpleDateFormat("EEEE", Locale.CHINA).format(now));
        mDateandtimeTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));

        mPunchTimeAdapter = new PunchTimeAdapter(this);
        mPunchTimeAdapter.setList(mPunchTimeEntityList);
        mPunchcardList.setAdapter(mPunchTimeAdapter);
        // The empty image shows whenever the list has no rows, including before the first response
        // arrives.
        mPunchcardList.setEmptyView(mEmptyImg);
        // The request does not depend on the location, so it starts before location setup.
        getTodayPunch();

        //定位：先用最近一次的位置，再等新的位置
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Prefers the last GPS fix and falls back to the network fix, so an address can appear
        // before any new update. If both are null, the location text stays as laid out and signIn
        // refuses until an update arrives.
        Location last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            onLocationChanged(last);
        }
        // getProviders(true) returns only providers enabled now; one switched on later is not
        // registered, because onProviderEnabled does nothing.
        for (String provider : mLocationManager.getProviders(true)) {
            // Asks each provider for updates at least 10000 ms and 10 metres apart; every update
            // arrives in onLocationChanged.
            mLocationManager.requestLocationUpdates(provider, 10000, 10, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters this listener from all providers, so no fix reaches the destroyed activity.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * 位置：有地理编码时用地址，否则用经纬度
     */
    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        // The coordinates are written first, so mAddress is never left null. For example,
        // longitude 116.4 and latitude 39.9 give 116.400000,39.900000.
        mAddress = String.format(Locale.US, "%.6f,%.6f", location.getLongitude(), location.getLatitude());
        if (Geocoder.isPresent()) {
            try {
                // Geocoding runs synchronously on the thread that delivers the location and asks
                // for one result. An IOException, such as one caused by no network, keeps the
                // coordinate text.
                List<Address> addresses = new Geocoder(this, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // The coordinate text is replaced only when a result exists and it has a first
                // address line.
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                    mAddress = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mLocationTv.setText(mAddress);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @OnClick({R.id.titleimg, R.id.actionimg, R.id.signinTv, R.id.signinRecordTv, R.id.analysisTv, R.id.wholeLayout})
    public void onClick(View view) {
        // actionimg and wholeLayout are bound to this handler but fall to default, so clicking
        // them does nothing.
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.signinTv:
                signIn();
                break;
            case R.id.signinRecordTv:
                startActivity(new Intent(this, PunchTimeCardRecordActivity.class));
                break;
            case R.id.analysisTv:
                startActivity(new Intent(this, AnalysisReportsActivity.class));
                break;
            default:
                break;
        }
    }

    //签到
    private void signIn() {
        // Signing in needs at least one fix, either the last known location or an update.
        if (mLocation == null) {
            Toast.makeText(this, "正在定位，请稍后签到", Toast.LENGTH_SHORT).show();
            return;
        }
        // Expects a logged-in user; the same key, userid and username identify the user in
        // getTodayPunch.
        LoginUserEntity user = App.getInstance().getLoginUser();
        Map<String, String> params = new HashMap<>();
        params.put("key", user.getKey());
        params.put("userid", user.getUserid());
        params.put("username", user.getUsername());
        // The coordinates are sent as String.valueOf text at full double precision, unlike the
        // six-decimal fallback address.
        params.put("address", mAddress);
        params.put("longitude", String.valueOf(mLocation.getLongitude()));
        params.put("latitude", String.valueOf(mLocation.getLatitude()));
        HttpClient.getInstance(getApplicationContext()).post(App.getInstance().getUrl() + ApiConst.URL_PUNCHPOSTDATA,
                params, new InterHttpClient.Callback() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            ResponseModel<JsonElement> model = JsonUtil.fromJson(result,
                                    new TypeToken<ResponseModel<JsonElement>>() {
                                    }.getType());
                            // Shows whatever message the server returns, then reloads today's
                            // list. If parsing fails, neither the toast nor the reload happens.
                            Toast.makeText(PunchTimeCardActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                            getTodayPunch();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // On a network failure the list is not reloaded, so it keeps the rows it
                        // had.
                        Toast.makeText(PunchTimeCardActivity.this, "签到失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinal() {
                    }
                });
    }

    //今天的打卡
    private void getTodayPunch() {
        LoginUserEntity user = App.getInstance().getLoginUser();
        // URL_PUNCHCARD_DAY is a format string that takes key, userid and username in that order.
        String url = App.getInstance().getUrl() + String.format(ApiConst.URL_PUNCHCARD_DAY, user.getKey(),
                user.getUserid(), user.getUsername());
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // The list is cleared only after the response has parsed, so an unparseable
                    // reply leaves the old rows. A bad row partway through leaves a partial list
                    // and skips notifyDataSetChanged.
                    mPunchTimeEntityList.clear();
                    for (JsonElement element : model.getData()) {
                        JsonObject row = element.getAsJsonObject();
                        PunchTimeEntity entity = new PunchTimeEntity();
                        entity.setAddress(row.get("Address").getAsString());
                        entity.setSigntime(row.get("SignTime").getAsString());
                        entity.setPicpath(row.get("PicPath").getAsString());
                        entity.setLongitude(row.get("Longitude").getAsString());
                        // Keys match case-sensitively; this one is lowercase while the others are
                        // capitalised. A missing key or a JSON null makes the getAsString call
                        // throw, which ends the loop.
                        entity.setLatitude(row.get("latitude").getAsString());
                        entity.setRemark(row.get("Remark").getAsString());
                        entity.setPic(row.get("Pic").getAsString());
                        mPunchTimeEntityList.add(entity);
                    }
                    mPunchTimeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onFailed(Exception e) {
            }

            @Override
            public void onFinal() {
            }
        });
    }
}
