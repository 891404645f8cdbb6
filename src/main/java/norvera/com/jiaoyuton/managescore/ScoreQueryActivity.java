/*
 * Loads the logged-in user's exams, lets the user pick an exam on a scrolling wheel and a subject
 * in a horizontal list, and shows the chosen subject's scores in a WebView. Control starts in
 * onCreate, which requests the exam list. Its success callback fills the exam list, requests
 * subjects for the first exam, attaches the subject adapter and builds the wheel. Each wheel pick
 * clears the shared subject list and requests that exam's subjects, which the subject callback
 * appends before refreshing the adapter. The adapter reads the activity's own subject list by
 * reference, and whenever it draws the selected row it loads that subject's page into the WebView.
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
import norvera.com.jiaoyuton.tool.util.LogUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;
import norvera.com.jiaoyuton.tool.wheelview.LoopView;
import norvera.com.jiaoyuton.tool.wheelview.OnItemSelectedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩查询页面,WebView
 */
public class ScoreQueryActivity extends BaseActivity {

    /**
     * Both are set in getWheelData: the rules that center the wheel, and the subject area
     * container the wheel is added to.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout rootview;
    /**
     * Exams in the order the server returns them. The wheel's item index maps to the same index
     * here, because the wheel labels are built from this list in order.
     */
    private List<ExamEntity> mExamEntityList;
    /**
     * Subjects for the current exam. After setList, mSubAdpater shares this exact list object, so
     * clearing or appending here changes what the adapter shows once it is notified.
     */
    private List<SubjectEntity> mSubjectEntityList;
    @BindView(R.id.mSubjectHlistview)
    HorizontalListView mMSubjectHlistview;
    public SubAdpater mSubAdpater;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.showPopuImg)
    ImageView mShowPopuImg;


    /**
     * WebView显示界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorequery);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        // inint must run before getExamData, because the exam callback adds to both lists and uses
        // the adapter.
        ButterKnife.bind(this);
        inint();
        getExamData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid());
    }

    public void inint() {
        mExamEntityList = new ArrayList<>();
        mSubjectEntityList = new ArrayList<>();
        mSubAdpater = new SubAdpater();
    }

    @OnClick({R.id.titleimg, R.id.showPopuImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.showPopuImg:
                break;
        }
    }

    /**
     * 数据滑轮
     */
    public void getWheelData() {

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The wheel is built only after the exams arrive, since its items are the exam names.
        rootview = (RelativeLayout) findViewById(R.id.subjectRelayout);

        final LoopView loopView = new LoopView(this);

        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mExamEntityList.size(); i++) {
            ExamEntity examEntity = mExamEntityList.get(i);
            list.add(examEntity.getKsName());
        }

        loopView.setListener(new OnItemSelectedListener() {

            // 滚动选中的Item回调
            @Override
            public void onItemSelected(int index) {

                // Clearing the list and resetting the selection to 0 before the request means the
                // first subject of the newly picked exam is the one highlighted and loaded once
                // its data arrives.
                mSubjectEntityList.clear();
                mSubAdpater.select(0);
                mSubAdpater.notifyDataSetChanged();
                getSubjectData(App.getInstance().getLoginUser().getKey(),
                        App.getInstance().getLoginUser().getUserid(),
                        mExamEntityList.get(index).getKsId());
                // setList attaches the same list object that the subject callback fills, so the
                // adapter sees subjects whenever they are appended.
                mSubAdpater.setList(mSubjectEntityList);
                mMSubjectHlistview.setAdapter(mSubAdpater);
            }
        });

        loopView.setItems(list);
        // Starting at index 0 matches the subjects already requested for exam 0 in getExamData.
        loopView.setInitPosition(0);
        loopView.setTextSize(18);
        rootview.addView(loopView, layoutParams);
    }

    /**
     * 获取考试数据，设置
     */
    public void getExamData(String key, String userId) {
        // The key and user id go into the query string. The logged copy below puts "***" in place
        // of the key.
        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=anyletap&userid=%s",
                key, userId);
        LogUtil.v(String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=anyletap&userid=%s",
                "***", userId));
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> responseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Each element must be an object with KsId and KsName. A non-object element or
                    // a missing field throws into the catch, which keeps the exams added so far
                    // but never attaches the adapter or builds the wheel.
                    JsonArray jsonArray = responseModel.getData().getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                        ExamEntity entity = new ExamEntity();
                        entity.setKsId(jsonObject.get("KsId").getAsString());
                        entity.setKsName(jsonObject.get("KsName").getAsString());
                        mExamEntityList.add(entity);
                    }

                    mSubjectEntityList.clear();
                    mSubAdpater.select(0);
                    mSubAdpater.notifyDataSetChanged();
                    // At start, subjects load for the first exam, where the wheel starts. With no
                    // exams, get(0) throws, and the catch skips the click listener and the wheel.
                    getSubjectData(App.getInstance().getLoginUser().getKey(),
                            App.getInstance().getLoginUser().getUserid(),
                            mExamEntityList.get(0).getKsId());

                    mSubAdpater.setList(mSubjectEntityList);
                    mMSubjectHlistview.setAdapter(mSubAdpater);
                    // A tap only moves the highlight. The redraw from notifyDataSetChanged is what
                    // makes getView load that subject's page.
                    mMSubjectHlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mSubAdpater.select(position);
                            mSubAdpater.notifyDataSetChanged();

                        }
                    });
                    getWheelData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Only the exam request reports failure to the user; a failed subject request
                // shows nothing.
                Toast.makeText(ScoreQueryActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * 获取科目数据，设置
     */
    public void getSubjectData(String key, String userid, String ksId) {
        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=kmlist&userid=%s&ksid=%s",
                key, userid, ksId);
        LogUtil.v("SubjectData" + String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=kmlist&userid=%s&ksid=%s",
                "***", userid, ksId));
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> responseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Subjects are appended rather than replaced, so callers clear the list before
                    // asking. Each element needs Column1 and kmId strings.
                    JsonArray jsonArray = responseModel.getData().getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                        SubjectEntity subjectEntity = new SubjectEntity();
                        subjectEntity.setColumn1(jsonObject.get("Column1").getAsString());
                        subjectEntity.setKmId(jsonObject.get("kmId").getAsString());
                        mSubjectEntityList.add(subjectEntity);
                    }
                    // This refresh redraws the row at choseItem, which loads that subject's page
                    // into the WebView.
                    mSubAdpater.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Exception e) {
            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * 设置webView
     */
    public void loadWebview(String kmid) {
        WebSettings websettings = mWebView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setAllowFileAccess(true);
        websettings.setBuiltInZoomControls(true);
        // For example, kmid 12 ends the URL with "&kmid=12". The query also carries the user id,
        // the key and fixed OS and version values.
        mWebView.loadUrl(String.format(App.getInstance().getUrl() + "/api/Html/cjcx_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&kmid=%s",
                App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), kmid));
        LogUtil.e(String.format(App.getInstance().getUrl() + "/api/Html/cjcx_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&kmid=%s",
                App.getInstance().getLoginUser().getUserid(), "***", kmid));
        // Each call installs a new MwebViewClient instance on the same WebView.
        mWebView.setWebViewClient(new MwebViewClient());

    }

    /**
     * 科目适配器
     */
    class SubAdpater extends BaseAdapter {

        /**
         * The activity's subject list, not a copy. setList must run before the adapter is
         * attached, since getCount reads this field.
         */
        private List<SubjectEntity> list;
        /**
         * Index of the highlighted subject. It defaults to 0 and is reset to 0 whenever a new
         * exam's subjects are requested.
         */
        int choseItem = 0;

        public void setList(List<SubjectEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Returns 0 while the list is cleared, so the horizontal list shows no rows until
            // subjects are appended and notified.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list is rebuilt.
            return position;
        }

        /**
         * Only records the index. Callers must call notifyDataSetChanged for the highlight and the
         * page to change.
         */
        public void select(int position) {
            choseItem = position;
        }

        /**
         * 选中的科目高亮并加载其成绩页面
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled, with the ViewHolder kept in the view's tag
            // so the two child views are not looked up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontalscore,
                        null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SubjectEntity subjectEntity = list.get(position);
            viewHolder.mSubjectTv.setText(subjectEntity.getColumn1());
            // For example, after select(2) and a refresh, row 2 loads list.get(2)'s page and turns
            // green with its indicator shown, while the other rows turn gray. The load repeats
            // every time the selected row is drawn, not only when the selection changes.
            if (choseItem == position) {
                loadWebview(list.get(choseItem).getKmId());
                LogUtil.e(String.format(list.get(choseItem).getKmId()));

                viewHolder.mSubjectTv.setTextColor(Color.GREEN);
                viewHolder.mSubjectView.setVisibility(View.VISIBLE);
            } else {
                // A recycled row must reset both the color and the indicator, or a view reused
                // from the selected row would stay highlighted.
                viewHolder.mSubjectTv.setTextColor(Color.GRAY);
                viewHolder.mSubjectView.setVisibility(View.GONE);
            }
            return convertView;

        }

        /**
         * Holds a row's label and selection indicator, bound once from the inflated row view.
         */
        class ViewHolder {
            @BindView(R.id.subjectTv)
            TextView mSubjectTv;
            @BindView(R.id.subjectView)
            View mSubjectView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
