/*
 * Shows one exam's score detail as a server web page. onCreate reads the ExamEntity that
 * HistoryScoreActivity put under EXAMTEXT, shows its KsName as the title, and loadWebview opens
 * cjzb_Show.html for that exam's KsId.
 */
package norvera.com.jiaoyuton.managescore;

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

public class HistoryScoreDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    ExamEntity mExamEntity;

    @OnClick(R.id.titleimg)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyscoredetail);
        ButterKnife.bind(this);
        mTitleimg.setVisibility(View.VISIBLE);
        // Needs an ExamEntity extra under that key. If the intent has no extras, getExtras()
        // returns null and this line throws.
        mExamEntity = (ExamEntity) getIntent().getExtras().get(HistoryScoreActivity.EXAMTEXT);
        mTitletext.setText(mExamEntity.getKsName());
        loadWebview();
    }

    public void loadWebview() {
        WebSettings webSettings = mWebView.getSettings();

//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放

        // Example: with userid u1, key k and KsId 42, the path is
        // /api/Html/cjzb_Show.html?userid=u1&Key=k&OS=Android&VarNo=1.0&ksid=42, appended to the
        // base URL.
        mWebView.loadUrl(App.getInstance().getUrl() + String.format("/api/Html/cjzb_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&ksid=%s",
                App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), mExamEntity.getKsId()));

        // Navigation callbacks go to MwebViewClient from here on.
        mWebView.setWebViewClient(new MwebViewClient());

    }
}
