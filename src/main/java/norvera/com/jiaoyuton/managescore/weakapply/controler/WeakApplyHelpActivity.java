/*
 * Shows the weak-subject help page. After binding the views and setting the header, it builds a
 * page URL from the app's base URL with the logged-in user's id and key. It then loads that URL
 * into a WebView with JavaScript, file access and zoom controls turned on. The title image closes
 * the screen.
 */
package norvera.com.jiaoyuton.managescore.weakapply.controler;

import android.os.Bundle;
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

public class WeakApplyHelpActivity extends BaseActivity {

    @BindView(R.id.titleimg)
    ImageView titleimg;
    @BindView(R.id.titletext)
    TextView titletext;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weakapplyhelp);
        ButterKnife.bind(this);
        initView();

        // userid fills the first %s and Key the second, the reverse of the order used in
        // WeakApplyActivity's API URLs.
        String url = String.format(App.getInstance().getUrl() +
                        "/api/Html/news_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&id=898",
                App.getInstance().getLoginUser().getUserid(),
                App.getInstance().getLoginUser().getKey());
        loadWebview(url);
    }

    public void initView() {
        titleimg.setVisibility(View.VISIBLE);
        titletext.setText("弱科帮助");
    }

    @OnClick(R.id.titleimg)
    public void onClick() {
        finish();
    }

    /**
     * The settings are applied before loadUrl, so the first page already loads with JavaScript
     * enabled.
     */
    public void loadWebview(String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MwebViewClient());
    }
}
