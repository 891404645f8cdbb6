/*
 * Shows the score-management menu with entry labels chosen by the logged-in user's duty, fills a
 * rolling banner from a picture list fetched over HTTP, and routes each menu tap to another
 * activity. onCreate binds the views, sets the labels and title, then calls getImgUrls. The
 * success callback fills two parallel lists and gives the image list to the banner. A banner tap
 * uses the tapped position to pick the matching link from the second list and passes it to
 * BannerActivity under BANNERURL. Taps on menu rows go through onClick, which checks the user's
 * duty for two of the rows.
 */
package norvera.com.jiaoyuton.managescore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.managescore.queryscores.TeacherQueryScoreActivity;
import norvera.com.jiaoyuton.managescore.weakapply.controler.DonateApplyActivity;
import norvera.com.jiaoyuton.managescore.weakapply.controler.WeakApplyActivity;
import norvera.com.jiaoyuton.tool.banner.RollHeaderView;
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

public class ManageScoresActivity extends BaseActivity {

    @BindView(R.id.queryscoreTv)
    TextView mQueryscoreTv;
    @BindView(R.id.queryscoreRlayout)
    RelativeLayout mQueryscoreRlayout;
    @BindView(R.id.scoretableTv)
    TextView mScoretableTv;
    @BindView(R.id.scoreanilisRlayout)
    RelativeLayout mScoreanilisRlayout;
    @BindView(R.id.uploadhomeworkRlayout)
    RelativeLayout mUploadhomeworkRlayout;
    @BindView(R.id.weakapplyTv)
    TextView mWeakapplyTv;
    @BindView(R.id.tempImg)
    RollHeaderView mTempImg;
    @BindView(R.id.termremarkRlayout)
    RelativeLayout mTermremarkRlayout;
    @BindView(R.id.scoretableRlayout)
    RelativeLayout mScoretableRlayout;
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    /**
     * Image addresses for the banner; entry i pairs with entry i of httpUrlList, so both must be
     * appended together.
     */
    List<String> imgUrlList = new ArrayList<String>();
    /**
     * Link targets for banner taps, indexed by banner position.
     */
    List<String> httpUrlList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managescore);
        ButterKnife.bind(this);

        // The teacher duty (教师) gets the correction, district-wide table and gift-lesson labels.
        // Every other duty, including parent and student, gets the query, ranking and weak-subject
        // labels. The comparison is an exact string match.
        if (App.getInstance().getLoginUser().getDuty().equals("教师")){
            mQueryscoreTv.setText("成绩勘误");
            mScoretableTv.setText("全区总表");
            mWeakapplyTv.setText("赠课申请");
        }else {
            mQueryscoreTv.setText("成绩查询");
            mScoretableTv.setText("全区排名");
            mWeakapplyTv.setText("弱科申请");
        }

        mTitleimg.setVisibility(View.VISIBLE);
        // The title text comes from the MESSAGESTORE extra of the launching intent.
        mTitletext.setText(getIntent().getStringExtra("MESSAGESTORE"));
        getImgUrls();
    }

    public void getImgUrls() {
        // This request address is fixed rather than built from App.getUrl(), unlike the page
        // addresses elsewhere in this package.
        String url= "http://school-portal.example/api/app2.0.aspx?key=YOUR_API_KEY&method=FocusPic&userid=1492";
        HttpClient.getInstance(getApplication())
                .get(url, new InterHttpClient.Callback() {

                    @Override
                    public void onSucceed(String result) {
                        ResponseModel<JsonArray> model=JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                        }.getType());
                        // The response's data field is expected to be a JSON array of picture
                        // records, each with mobilePic and mobilePicUrl strings.
                        JsonArray jsonArray=model.getData().getAsJsonArray();

                        // With an empty array the banner gets no images and no click listener.
                        if (jsonArray.size()!=0){
                            for (int i=0;i<jsonArray.size();i++){
                                JsonObject jsonObject= (JsonObject) jsonArray.get(i);
                                // mobilePic is a path on the server, so App.getUrl() is prefixed
                                // to it; mobilePicUrl is used as given. A base B and a path P give
                                // the image address B+P.
                                imgUrlList.add(App.getInstance().getUrl()+jsonObject.get("mobilePic").getAsString());
                                httpUrlList.add(jsonObject.get("mobilePicUrl").getAsString());
                            }
                            mTempImg.setImgUrlData(imgUrlList);
                            mTempImg.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                                @Override
                                public void HeaderViewClick(int position) {
                                    Intent intent=new Intent(ManageScoresActivity.this, BannerActivity.class);
                                    intent.putExtra(BANNERURL,httpUrlList.get(position).toString());
                                    startActivity(intent);
                                }
                            });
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
     * Intent extra key under which the banner link is passed to BannerActivity.
     */
    public static final String BANNERURL="BANNERURL";

    /**
     * errorbookRlayout is only a click target here; it has no bound field.
     */
    @OnClick({R.id.titleimg, R.id.queryscoreRlayout, R.id.scoretableRlayout, R.id.scoreanilisRlayout, R.id.termremarkRlayout, R.id.uploadhomeworkRlayout, R.id.errorbookRlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.queryscoreRlayout:
                // Teachers open the teacher correction screen, while parents (家长) and students
                // (学生) share ScoreQueryActivity. Any other duty value matches no case, so the tap
                // does nothing.
                switch (App.getInstance().getLoginUser().getDuty()){
                    case "教师":
                        Intent intentteacher = new Intent(ManageScoresActivity.this, TeacherQueryScoreActivity.class);
                        startActivity(intentteacher);
                        break;
                    case "家长":
                        Intent intentjiazhang = new Intent(ManageScoresActivity.this, ScoreQueryActivity.class);
                        startActivity(intentjiazhang);
                        break;
                    case "学生":
                        Intent intentstudent = new Intent(ManageScoresActivity.this, ScoreQueryActivity.class);
                        startActivity(intentstudent);
                        break;

                }
                break;
            case R.id.scoretableRlayout:
                Intent intentscoretable = new Intent(ManageScoresActivity.this, AllTableScoreActivity.class);
                startActivity(intentscoretable);
                break;
            case R.id.scoreanilisRlayout:
                Intent intentscoreanilis = new Intent(ManageScoresActivity.this, AnalyzeScoreActivity.class);
                startActivity(intentscoreanilis);
                break;
            case R.id.termremarkRlayout:
                Intent intentremark = new Intent(ManageScoresActivity.this, TermRemarkActivity.class);
                startActivity(intentremark);
                break;
            case R.id.uploadhomeworkRlayout:
                // The upload-homework row opens the history-score screen.
                final Intent intentuploadhomework = new Intent(ManageScoresActivity.this, HistoryScoreActivity.class);
                startActivity(intentuploadhomework);
                break;
            case R.id.errorbookRlayout:
                Intent intenterrorbook;
                // This uses the same duty split as the labels in onCreate: teachers get the
                // gift-lesson application, everyone else gets the weak-subject application.
                if (App.getInstance().getLoginUser().getDuty().equals("教师")){
                    intenterrorbook = new Intent(ManageScoresActivity.this, DonateApplyActivity.class);
                }else {
                    intenterrorbook = new Intent(ManageScoresActivity.this, WeakApplyActivity.class);
                }
                startActivity(intenterrorbook);
                break;
            default:
                break;
        }
    }
}
