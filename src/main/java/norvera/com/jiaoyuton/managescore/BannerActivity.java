/*
 * Shows a web page whose URL comes in the intent extra BANNERURL, under a title set to the
 * logged-in user's site name. The title image closes the screen. The actionimg view is bound and
 * routed to onClick, but its case does nothing. loadWebview turns on JavaScript, file access and
 * built-in zoom before loading the page.
 */
package norvera.com.jiaoyuton.managescore;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.main.MwebViewClient;
import norvera.com.jiaoyuton.tool.util.App;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BannerActivity extends BaseActivity {

    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.actionimg)
    TextView mActiontv;

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * One handler serves both bound views and picks the action by view id.
     */
    @OnClick({R.id.titleimg, R.id.actionimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.actionimg:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        ButterKnife.bind(this);
        mTitleimg.setVisibility(View.VISIBLE);
        mTitletext.setText(App.getInstance().getLoginUser().getSiteName());
        // Logs the extra that is loaded next. The URL is used exactly as passed by the caller.
        Log.e("ddddddd", getIntent().getStringExtra("BANNERURL"));
        loadWebview(getIntent().getStringExtra("BANNERURL"));
    }

    /**
     * Settings are applied before loadUrl, so the first page loads with them in place.
     */
    public void loadWebview(String BANNERURLL) {
        WebSettings webSettings = mWebView.getSettings();

//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // Lets the WebView read local files.
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        showLoadingDialog("正在加载......");
        mWebView.loadUrl(BANNERURLL);
        Log.e("weburl", BANNERURLL);
        hideLoadingDialog();

        // Navigation callbacks from here on go to MwebViewClient.
        mWebView.setWebViewClient(new MwebViewClient());
    }
}
