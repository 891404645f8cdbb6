/*
 * Shows one person's punch records for one day at a time, starting with the logged-in user.
 * choseDay is the day offset sent to the server as currday. It starts at 0 and moves down and up
 * with the previous-day and next-day taps. Each tap clears the shared list and calls
 * getPunchTimeRecord, whose callback refills mPunchTimeEntityList and notifies the adapter.
 * Picking a contact from AddressBookActivity switches the queried person through sortModel and
 * iself. The adapter holds the same list object the callback fills, so the list is changed in
 * place rather than replaced.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.addressbook.AddressBookActivity;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.addressbook.SortModel;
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

public class PunchTimeCardRecordActivity extends BaseActivity {

    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.actionimg)
    ImageView mActionimg;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.punchcardList)
    ListView mPunchcardList;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.dateAndWeekTv)
    TextView mDateAndWeekTv;
    @BindView(R.id.signTimeTv)
    TextView mSignTimeTv;
    @BindView(R.id.lastDayTv)
    TextView mLastDayTv;
    @BindView(R.id.nextDayTv)
    TextView mNextDayTv;

    /**
     * Kept at 0 or below: nextDayTv is disabled as soon as the offset reaches 0, and it starts
     * disabled.
     */
    private int choseDay;
    private PunchTimeAdapter mPunchTimeAdapter;
    /**
     * Handed to the adapter through setList. Every reload clears and refills this same object.
     */
    private List<PunchTimeEntity> mPunchTimeEntityList = new ArrayList<>();
    /**
     * Request code for picking a contact. onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public static final int REQUEST_PUNCHTIMECARD = 5;

    /**
     * Set once a contact is picked, and never reset to false here. It decides whether day changes
     * query sortModel's user or the logged-in user.
     */
    public boolean iself;
    public SortModel sortModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchtimecardrecord);
        ButterKnife.bind(this);

        mTitleimg.setVisibility(View.VISIBLE);
        mActionimg.setVisibility(View.VISIBLE);
        // The title shows whose records are listed, and onActivityResult updates it when another
        // person is picked.
        mTitletext.setText(App.getInstance().getLoginUser().getUsername());

        choseDay = 0;
        if (choseDay >= 0) {
            mNextDayTv.setEnabled(false);
        }
        mPunchTimeAdapter = new PunchTimeAdapter(this);
        // The dialog is hidden in the request callback's onFinal.
        showLoadingDialog("正在加载中...");
        // Only starts the request. The reply arrives later through the callback and fills the list
        // that is attached to the adapter just below.
        getPunchTimeRecord(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getUsername(), choseDay);
        mPunchTimeAdapter.setList(mPunchTimeEntityList);
        mPunchcardList.setAdapter(mPunchTimeAdapter);
        // The empty image shows whenever the list has no rows, including while a new day is
        // loading.
        mPunchcardList.setEmptyView(mEmptyImg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled pick, leaves the screen as it was.
        if (requestCode == REQUEST_PUNCHTIMECARD && resultCode == RESULT_OK) {

            // The picked contact comes back as a SortModel under the ADDRESSBOOK extra.
            sortModel = (SortModel) data.getSerializableExtra("ADDRESSBOOK");
            // Switching person restarts at day offset 0, so next-day is disabled again.
            choseDay=0;
            mNextDayTv.setEnabled(false);
            mTitletext.setText(sortModel.getName());
            iself=true;
            // Clearing the list and notifying right away empties the screen until the new reply
            // arrives.
            mPunchTimeEntityList.clear();
            getPunchTimeRecord(App.getInstance().getLoginUser().getKey(),sortModel.getUserid(), sortModel.getName(), choseDay);
            mPunchTimeAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Each listed id gets a click listener that calls this method with the clicked view.
     */
    @OnClick({R.id.titleimg, R.id.actionimg,R.id.lastDayTv, R.id.nextDayTv})

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.actionimg:
                intent=new Intent(this,AddressBookActivity.class);
                startActivityForResult(intent,REQUEST_PUNCHTIMECARD);
                break;
            case R.id.lastDayTv: {
                // For example, one tap back from 0 gives -1, which enables next-day. Two taps give
                // -2.
                choseDay--;
                if(choseDay<0){
                    mNextDayTv.setEnabled(true);
                }
                mPunchTimeEntityList.clear();
                // sortModel is set by onActivityResult before iself becomes true, so this branch
                // always has a contact to read.
                if(iself){
                    getPunchTimeRecord(App.getInstance().getLoginUser().getKey(), sortModel.getUserid(), sortModel.getName(), choseDay);
                }else{
                    getPunchTimeRecord(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getUsername(), choseDay);
                }

                mPunchTimeAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.nextDayTv: {
                // For example, a tap from -1 gives 0, and the button is disabled again.
                choseDay++;
                if(choseDay>=0){
                    mNextDayTv.setEnabled(false);
                }
                mPunchTimeEntityList.clear();
                if(iself){
                    getPunchTimeRecord(App.getInstance().getLoginUser().getKey(), sortModel.getUserid(), sortModel.getName(), choseDay);
                }else{
                    getPunchTimeRecord(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getUsername(), choseDay);

                }

                mPunchTimeAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the GET request and returns at once. All screen updates happen in the callback.
     */
    public void getPunchTimeRecord(String key, String userid, String username, int day) {
        // Only the name is URL-encoded. The key and user id go into the URL as they are, and the
        // day becomes, for example, currday=-1.
        String full = String.format(App.getInstance().getUrl() +
                "/api/app2.0.aspx?&key=%s&method=attesignlist&userid=%s&username=%s&currday=%s", key, userid, Uri.encode(username), day);
        HttpClient.getInstance(getApplicationContext()).get(full, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                // Only the answer for the chosen day counts, and it replaces the list, so quick taps
                // do not mix or repeat days.
                if (day != choseDay) {
                    return;
                }
                mPunchTimeEntityList.clear();
                mPunchTimeAdapter.notifyDataSetChanged();
                try {
                    ResponseModel<JsonArray> responseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());

                    // The date header and the sign count come from the reply itself, not from
                    // choseDay.
                    mDateAndWeekTv.setText(responseModel.getCurrDay());
                    mSignTimeTv.setText(String.valueOf(responseModel.getCountNum()));


                    // Rows are added to the shared list. The adapter is notified here when at
                    // least one row arrived, and in the catch.
                    JsonArray jsonArray = responseModel.getData().getAsJsonArray();
                    // An empty array leaves the list empty, and the notify above has already shown
                    // that.
                    if(jsonArray.size()!=0){
                        for(int i=0;i<jsonArray.size();i++){
                            JsonObject jsonObject=(JsonObject) jsonArray.get(i);
                            PunchTimeEntity punchTimeEntity=new PunchTimeEntity();
                            // Every entry needs Address, SignTime, PicPath, Longitude, lower-case
                            // latitude, Remark and Pic. A missing key or a JSON null throws. Rows
                            // added before that stay in the list.
                            punchTimeEntity.setAddress(jsonObject.get("Address").getAsString());
                            punchTimeEntity.setSigntime(jsonObject.get("SignTime").getAsString());
                            // Example: "a.jpg,b.jpg" keeps "a.jpg", and "a.jpg" stays "a.jpg".
                            if(TextUtils.isEmpty(jsonObject.get("PicPath").getAsString())){
                                punchTimeEntity.setPicpath("http://images.example");
                            }else{
                                // only the first entry of the comma-separated picture paths is kept
                                punchTimeEntity.setPicpath("http://images.example"+jsonObject.get("PicPath").getAsString().split(",")[0]);
                            }

                            punchTimeEntity.setLongitude(jsonObject.get("Longitude").getAsString());
                            punchTimeEntity.setLatitude(jsonObject.get("latitude").getAsString());
                            punchTimeEntity.setRemark(jsonObject.get("Remark").getAsString());
                            punchTimeEntity.setPic(jsonObject.get("Pic").getAsString());
                            mPunchTimeEntityList.add(punchTimeEntity);
                        }

                        // A single notify after the loop redraws all the new rows at once.
                        mPunchTimeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any parse failure is only logged. The user sees no message, and the list
                    // shows whatever was added so far.
                    e.printStackTrace();
                    mPunchTimeAdapter.notifyDataSetChanged();
                }
            }

            // A failed request leaves the list as it is. After a day change or a contact pick, the
            // list was already cleared, so the screen stays empty.
            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onFinal() {
                // Hides the dialog shown in onCreate. Day changes and contact picks show no dialog
                // of their own.
                hideLoadingDialog();
            }
        });
    }
}
