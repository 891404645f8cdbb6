/*
 * Shows the district-wide score table for one exam inside a WebView. onCreate must call init
 * before loadWebview, because init reads the ExamEntity from the EXAMTEXT extra and loadWebview
 * needs its exam id. The page URL is chosen by the user's duty and carries the user id, key and
 * exam id as query parameters.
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
import norvera.com.jiaoyuton.tool.util.LogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ScoreAllTableActivity extends BaseActivity {
	/**
	 * Set in init from the launching intent; null until then.
	 */
	ExamEntity mExamEntity;
	@BindView(R.id.titleimg)
	ImageView mTitleimg;
	@BindView(R.id.titletext)
	TextView mTitletext;
	@BindView(R.id.webView)
	WebView mWebView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scorealltable);
		ButterKnife.bind(this);
		init();
		showLoadingDialog("正在加载中...");
		loadWebview(mExamEntity.getKsId());
	}

	public void init() {
		mTitleimg.setVisibility(View.VISIBLE);
		mExamEntity = (ExamEntity) getIntent().getExtras().get("EXAMTEXT");
		mTitletext.setText(mExamEntity.getKsName());
	}

	public void loadWebview(String ksid) {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);

		// Teachers get the capitalised educjzb_Show page with VarNo=2.0. Students and parents get
		// identical educjzb_show URLs with VarNo=1.0. Any other duty loads no page.
		if (App.getInstance().getLoginUser().getDuty().equals("教师")){

			mWebView.loadUrl(App.getInstance().getUrl() + String.format("/api/Html/educjzb_Show.html?userid=%s&Key=%s&OS=Android&VarNo=2.0&ksid=%s",
					App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), ksid));

		}else if (App.getInstance().getLoginUser().getDuty().equals("学生")){

			mWebView.loadUrl(App.getInstance().getUrl() + String.format("/api/Html/educjzb_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&ksid=%s",
					App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), ksid));

		}else if (App.getInstance().getLoginUser().getDuty().equals("家长")){

			mWebView.loadUrl(App.getInstance().getUrl() + String.format("/api/Html/educjzb_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&ksid=%s",
					App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), ksid));
		}

		// the user key is masked in the log
		LogUtil.v( App.getInstance().getUrl()+ String.format("/api/Html/educjzb_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&ksid=%s",
				App.getInstance().getLoginUser().getUserid(),"***",ksid));
		mWebView.setWebViewClient(new MwebViewClient());
		// loadUrl only starts the load, so the dialog opened in onCreate closes as soon as the
		// request is issued, not when the page finishes.
		hideLoadingDialog();
	}

	@OnClick(R.id.titleimg)
	public void onClick() {
		finish();
	}
}
