/*
 * Shows score analysis for one exam: a horizontal strip of subjects above a WebView that displays
 * the analysis page for the selected subject. onCreate reads the exam in inint, then getExamData
 * resets the selection to the first entry, requests the subject list and attaches the adapter. The
 * request callback appends subjects to the same list object the adapter holds and then refreshes
 * it. The adapter and the activity share the selection: when getView draws the selected row, it
 * calls loadWebview with that subject's id, so the page follows whichever row is selected and
 * drawn.
 */
package norvera.com.jiaoyuton.managescore;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.main.MwebViewClient;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.LogUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class ScoreAnalyzeActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.mSubjectHlistview)
    HorizontalListView mSubjectHlistview;
    @BindView(R.id.showPopuImg)
    ImageView showPopuImg;
    /**
     * Shared with the adapter through setList; only the HTTP callback adds to it, and only
     * getExamData clears it.
     */
    private List<SubjectEntity> mSubjectEntityList;
    ExamEntity mExamEntity;

    public SubjectAdpater mSubjectAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreanalyze);
        ButterKnife.bind(this);
        inint();
        getExamData();
    }

    public void inint() {
        mTitleimg.setVisibility(View.VISIBLE);
        // The EXAMTEXT extra must hold an ExamEntity; its name sets the title and its id goes into
        // every request.
        mExamEntity = (ExamEntity) getIntent().getExtras().get("EXAMTEXT");
        mTitletext.setText(mExamEntity.getKsName());
        mSubjectEntityList = new ArrayList<SubjectEntity>();
        // The adapter has no list until getExamData calls setList, so it must not be attached to a
        // view before then.
        mSubjectAdpater = new SubjectAdpater();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.titleimg, R.id.showPopuImg})
    public void onClick(View view) {
        // showPopuImg is registered for clicks but falls to the default branch, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取科目数据
     */
    public void getSubjectData(String key, String userid, String ksid) {
        // Builds the kmlist request from the base URL with the key, user id and exam id.
        String url = String.format(App.getInstance().getUrl()+"/api/app2.0.aspx?&key=%s&method=kmlist&userid=%s&ksid=%s",
                key, userid, ksid);
        // the key is masked in the log
        LogUtil.v("SubjectData"+String.format(App.getInstance().getUrl()+"/api/app2.0.aspx?&key=%s&method=kmlist&userid=%s&ksid=%s",
                "***", userid, ksid));
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {

                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    JsonArray jsonArray = model.getData().getAsJsonArray();


                    // Each element must have Column1, the label shown in the strip, and kmId, the
                    // subject id passed to the analysis page.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                        SubjectEntity subjectEntity = new SubjectEntity();
                        subjectEntity.setColumn1(jsonObject.get("Column1").getAsString());
                        subjectEntity.setKmId(jsonObject.get("kmId").getAsString());
                        mSubjectEntityList.add(subjectEntity);
                    }
                    mSubjectAdpater.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Exception e) {
                Toast.makeText(ScoreAnalyzeActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {

            }
        });


    }

    public void getExamData() {
        // Clearing the list and selecting position 0 before the request makes the first subject
        // returned the selected one.
        mSubjectEntityList.clear();
        mSubjectAdpater.select(0);
        mSubjectAdpater.notifyDataSetChanged();
        getSubjectData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(), mExamEntity.getKsId());
        // setList comes before setAdapter so that getCount has a list when the view first asks for
        // it.
        mSubjectAdpater.setList(mSubjectEntityList);
        mSubjectHlistview.setAdapter(mSubjectAdpater);
        mSubjectHlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third subject sets choseItem to 2. The refresh then
                // draws row 2 green with its marker shown, turns the other rows gray with their
                // markers gone, and passes row 2's kmId to loadWebview.
                mSubjectAdpater.select(position);
                mSubjectAdpater.notifyDataSetChanged();
            }
        });

    }

    /**
     * webview显示
     */
    public void loadWebview(String kmid, String ksid) {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);

        // The page takes the user id, key, subject id and exam id as query parameters.
        mWebView.loadUrl(String.format(App.getInstance().getUrl()+"/api/Html/anyle_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&kmid=%s&ksid=%s",
                App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), kmid, ksid));
        // the user key is masked in the log
        LogUtil.e(String.format(App.getInstance().getUrl()+"/api/Html/anyle_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&kmid=%s&ksid=%s",
                App.getInstance().getLoginUser().getUserid(), "***", kmid, ksid));
        mWebView.setWebViewClient(new MwebViewClient());
    }

    class SubjectAdpater extends BaseAdapter {
        private List<SubjectEntity> list;

        public SubjectAdpater() {
        }

        public void setList(List<SubjectEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; rows have no stable id of their own.
            return position;
        }

        /**
         * view切换
         */
        int choseItem = 0;

        //点击之后改变状态
        public void select(int position) {
            // Only records the position; the caller must call notifyDataSetChanged for the rows
            // and the WebView to update.
            choseItem = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                // Each row is inflated once and its ViewHolder is kept in the view's tag, so
                // recycled views skip the lookups.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontalscore, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            SubjectEntity subjectEntity = list.get(position);

            viewHolder.mSubjectTv.setText(subjectEntity.getColumn1());
            if (choseItem == position) {
                // Loading here ties the WebView to drawing: each redraw of the selected row
                // reloads the page.
                loadWebview(list.get(choseItem).getKmId(), mExamEntity.getKsId());
                viewHolder.mSubjectTv.setTextColor(Color.GREEN);
                viewHolder.mSubjectView.setVisibility(View.VISIBLE);

            } else {
                viewHolder.mSubjectTv.setTextColor(Color.GRAY);
                viewHolder.mSubjectView.setVisibility(View.GONE);

            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.subjectTv)
            TextView mSubjectTv;
            @BindView(R.id.subjectView)
            View mSubjectView;


            ViewHolder(View view) {
                // Fills mSubjectTv and mSubjectView from the row view through the holder's binding
                // class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
