/*
 * Lists the exams whose overall score tables the logged-in user can open, and opens
 * ScoreAllTableActivity for the one tapped. onCreate shows a loading dialog, starts getExamData,
 * then gives mEntityList to the adapter and wires up the ListView. The request callback appends
 * one ExamEntity per returned element to that list, and onFinal refreshes the adapter and hides
 * the dialog. Which server method is called depends on the logged-in user's duty string.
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

/**
 * ================================================
 * Description:成绩总表
 * <p>
 * ================================================
 */

public class AllTableScoreActivity extends BaseActivity {
    /**
     * Intent extra key under which the tapped ExamEntity is passed to ScoreAllTableActivity.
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
     * Rows shown by the list. Only the request callback fills it, in server order, and item clicks
     * index it directly by position.
     */
    private List<ExamEntity> mEntityList;


    /**
     * The title image acts as a back button: tapping it closes this screen.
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
        mTitletext.setText("成绩总表");
        mEntityList = new ArrayList<>();
        mAdapter = new HistoryScoreAdapter();
        // Only onFinal hides this dialog, so it stays up until the request callback has finished.
        showLoadingDialog("正在加载中...");
        // Runs before the adapter is attached. Rows added by the callback go into mEntityList and
        // appear once onFinal asks the adapter to refresh.
        getExamData(App.getInstance().getLoginUser().getKey(),
                App.getInstance().getLoginUser().getUserid());
        mAdapter.setList(mEntityList);
        mHistoryLv.setAdapter(mAdapter);
        // noDataImg is shown whenever the adapter has zero rows: while loading, after a failed
        // request, or when the server returns an empty array.
        mHistoryLv.setEmptyView(noDataImg);
        mHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(AllTableScoreActivity.this, ScoreAllTableActivity.class);
                // No header rows are added to this ListView, so the click position maps straight
                // onto mEntityList.
                ExamEntity exam = mEntityList.get(position);
                mIntent.putExtra(EXAMTEXT, exam);
                startActivity(mIntent);
            }
        });
    }

    /**
     * 按用户身份请求考试列表
     *
     * @param key
     * @param userid
     */
    public void getExamData(String key, String userid) {
        // Teachers (教师) call method alleduanyletap. Students (学生) and parents (家长) both call
        // anyletap with the same query. Each URL fills key and then userid into its two %s slots.
        String mUrl = "";
        if (App.getInstance().getLoginUser().getDuty().equals("教师")) {
            mUrl = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=alleduanyletap&userid=%s",
                    key, userid);
        } else if (App.getInstance().getLoginUser().getDuty().equals("学生")) {
            mUrl = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=anyletap&userid=%s",
                    key, userid);
        } else if (App.getInstance().getLoginUser().getDuty().equals("家长")) {
            mUrl = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=anyletap&userid=%s",
                    key, userid);
        }
        // onSucceed parses the rows, onFailed only shows a toast, and onFinal refreshes the
        // adapter and hides the dialog.
        HttpClient.getInstance(getApplicationContext()).get(mUrl, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> mResponseModel = JsonUtil.fromJson(result,
                            new TypeToken<ResponseModel<JsonArray>>() {
                            }.getType());
                    // Each element must be a JSON object with KsId and KsName. A missing field, a
                    // non-object element or null data throws into the catch. There the exception
                    // is only printed, and the list keeps the rows added before it.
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
                // Nothing is added on failure. After onFinal the list stays as it was, so a first
                // load shows noDataImg.
                Toast.makeText(AllTableScoreActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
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
