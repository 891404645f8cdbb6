/*
 * Shows the course-grant help page. It sets the title, shows the back image, and loads a server
 * page in a WebView, passing the logged-in user's id and key in the query. Tapping the back image
 * closes the screen.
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

/**
 * 馈赠帮助
 * */
public class DonateHelpActivity  extends BaseActivity{
    @BindView(R.id.titleimg)
    ImageView titleimg;
    @BindView(R.id.titletext)
    TextView titletext;
    @BindView(R.id.webView)
    WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donatehelp);
        ButterKnife.bind(this);
        initView();
        // The id parameter is fixed, so every user gets the same page. Only userid and Key change.
        loadWebview(String.format(App.getInstance().getUrl()+"/api/Html/news_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&id=899", App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey()));
    }
    public void initView(){
        titleimg.setVisibility(View.VISIBLE);
        titletext.setText("赠课帮助");
    }
    @OnClick(R.id.titleimg)
    public void onClick(){
        this.finish();
    }
    //加载URL
    public void loadWebview(String url) {
        WebSettings webSettings = mWebView.getSettings();
        // The settings enable JavaScript and file access and show the built-in zoom controls. They
        // are applied before loadUrl so the first page load uses them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MwebViewClient());
    }
}
