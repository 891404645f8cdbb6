/*
 * Shows the signed-in user's timetable as a web page inside a WebView. onCreate binds the title
 * bar, sets up the WebView and calls getData with the key and user id of the login user kept by
 * App. getData asks the server for a page path. When the reply's status is 1, it loads the base
 * URL followed by that path. Tapping the title image closes the screen.
 */
package norvera.com.jiaoyuton.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.main.MwebViewClient;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class MyScheduleActivity extends BaseActivity {

    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.webView)
    WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myschedule);
        ButterKnife.bind(this);
        mTitleimg.setVisibility(View.VISIBLE);
        mTitletext.setText("我的课表");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持java和javascript相互作用
        webSettings.setAllowFileAccess(true);// 允许加载文件
        webSettings.setBuiltInZoomControls(true);// 自动缩放
        // Both arguments come from the login user stored in App. The WebView stays blank until the
        // server's reply has been handled in onSucceed.
        getData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid());


        mWebView.setWebViewClient(new MwebViewClient());
    }

    @OnClick(R.id.titleimg)
    public void onClick() {
        finish();
    }

    /**
     * Keeps every clicked link inside the same WebView by loading the URL itself and returning
     * true, so no external browser is asked to handle it.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    public void getData(String key, String userid) {

        // The base URL is joined before formatting, so only the two %s placeholders in the path
        // are filled. For example, key k1 and user 42 give a query ending in key=k1&userid=42.
        String url = String.format(App.getInstance().getUrl() +"/api/app2.0.aspx?method=getkcb&key=%s&userid=%s", key, userid);
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {

                    ResponseModel<JsonObject> responseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonObject>>() {
                    }.getType());
                    Log.e("weburl", (App.getInstance().getUrl() + responseModel.getContentHrml()));


                    // Any status other than 1 leaves the WebView empty with no message. The
                    // failure toast appears only when parsing or loading throws.
                    if (responseModel.getStatus() == 1) {
                        mWebView.loadUrl(App.getInstance().getUrl() + responseModel.getContentHrml());
                        Log.e("weburl", (App.getInstance().getUrl() + responseModel.getContentHrml()));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(MyScheduleActivity.this, "课表加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Exception ex) {
                // A network failure is only printed to the log, so the user sees no toast in this
                // case.
                ex.printStackTrace();
            }

            @Override
            public void onFinal() {

            }
        });
    }

}
