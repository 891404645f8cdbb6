/*
 * Lists every exam in the user's score history and opens HistoryScoreDetailActivity with the one
 * tapped. onCreate shows a dialog, starts getExamData and attaches the adapter to mEntityList. The
 * callback appends one ExamEntity per returned element, and onFinal refreshes the list and hides
 * the dialog. Every user calls the same server method, allanyletap.
 */
package norvera.com.jiaoyuton.managescore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HistoryScoreActivity extends BaseActivity {
    /**
     * HistoryScoreDetailActivity reads the tapped exam back through this constant, so both screens
     * always use the same key.
     */
    public static final String EXAMTEXT = "EXAMTEXT";
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.historyLv)
    ListView mHistoryLv;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    private HistoryScoreAdapter mAdapter;
    /**
     * Only the request callback adds rows. Item clicks index it directly by position.
     */
    private List<ExamEntity> mEntityList;


    /**
     * The title image is the back button.
     */
    @OnClick(R.id.titleimg)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyscore);
        ButterKnife.bind(this);
        mTitleimg.setVisibility(View.VISIBLE);
        mTitletext.setText("历次成绩");
        mEntityList = new ArrayList<>();
        mAdapter = new HistoryScoreAdapter();
        // Only onFinal hides this dialog.
        showLoadingDialog("正在加载中...");
        // Starts before the adapter is attached. Results appear only when onFinal refreshes the
        // adapter.
        getExamData(App.getInstance().getLoginUser().getKey(),
                App.getInstance().getLoginUser().getUserid());
        mAdapter.setList(mEntityList);
        mHistoryLv.setAdapter(mAdapter);
        // noDataImg stands in for the list while it has zero rows: during loading, after a
        // failure, or when the server returns an empty array.
        mHistoryLv.setEmptyView(noDataImg);
        mHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(HistoryScoreActivity.this, HistoryScoreDetailActivity.class);
                // No header rows are added, so position indexes mEntityList directly. The detail
                // screen takes its title from KsName and its page from KsId.
                ExamEntity exam = mEntityList.get(position);
                mIntent.putExtra(EXAMTEXT, exam);
                startActivity(mIntent);
            }
        });
    }

    /**
     * 请求历次考试列表
     *
     * @param key
     * @param userid
     */
    public void getExamData(String key, String userid) {
        // Base URL plus method allanyletap, with key and then userid in the two %s slots. The same
        // URL is built for every duty.
        String mUrl = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=allanyletap&userid=%s",
                key, userid);
        // onSucceed parses, onFailed shows a toast, and onFinal redraws and closes the dialog.
        HttpClient.getInstance(getApplicationContext()).get(mUrl, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> mResponseModel = JsonUtil.fromJson(result,
                            new TypeToken<ResponseModel<JsonArray>>() {
                            }.getType());
                    // Elements need KsId and KsName. A parse error is only printed and stops the
                    // list at the rows added before it.
                    JsonArray jsonArray = mResponseModel.getData().getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject mJsonObject = (JsonObject) jsonArray.get(i);
                        ExamEntity mEntity = new ExamEntity();
                        mEntity.setKsId(mJsonObject.get("KsId").getAsString());
                        mEntity.setKsName(mJsonObject.get("KsName").getAsString());
                        mEntityList.add(mEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailed(Exception e) {
                // No rows are added on failure, so on a first load the empty-view image shows
                // after onFinal.
                Toast.makeText(HistoryScoreActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            // Whether the reply parsed, failed part way or never came, the rows added so far are
            // shown and the dialog is hidden.
            @Override
            public void onFinal() {
                mAdapter.notifyDataSetChanged();
                hideLoadingDialog();
            }
        });

    }

}
