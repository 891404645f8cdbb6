/*
 * Shows one person's attendance for one month: standard morning and afternoon times at the top,
 * seven count tiles in a horizontal list, and a day-by-day list below. Tapping a day fills the
 * morning and afternoon detail panels. Three HTTP requests fill the shared lists attecountList and
 * attestList, which the two adapters hold by reference, so each callback refills a list in place
 * and then notifies its adapter. choseMonth is an offset from the current month; the month buttons
 * move it and a pick from the address book changes the person and resets it to 0. The count and
 * list callbacks drop answers whose month or person no longer match.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import norvera.com.jiaoyuton.tool.util.Test;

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
 * 智能分析
 */
public class AnalysisReportsActivity extends BaseActivity {
    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.actionimg)
    ImageView mActionimg;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.lastMonthTv)
    TextView mLastMonthTv;
    @BindView(R.id.nextMonthTv)
    TextView mNextMonthTv;
    @BindView(R.id.tempOnduty)
    TextView mTempOnduty;
    @BindView(R.id.amTimeTv)
    TextView mAmTimeTv;
    @BindView(R.id.tempOffDuty)
    TextView mTempOffDuty;
    @BindView(R.id.pmTimeTv)
    TextView mPmTimeTv;
    @BindView(R.id.signinTv)
    TextView mSigninTv;
    @BindView(R.id.lateTv)
    TextView mLateTv;
    @BindView(R.id.amSignTimeTv)
    TextView mAmSignTimeTv;
    @BindView(R.id.lateRemarkTv)
    TextView mLateRemarkTv;
    @BindView(R.id.amLocationImg)
    ImageView mAmLocationImg;
    @BindView(R.id.amLocationTv)
    TextView mAmLocationTv;
    @BindView(R.id.signoutTv)
    TextView mSignoutTv;
    @BindView(R.id.earlyTv)
    TextView mEarlyTv;
    @BindView(R.id.pmSignTimeTv)
    TextView mPmSignTimeTv;
    @BindView(R.id.earlyRemarkTv)
    TextView mEarlyRemarkTv;
    @BindView(R.id.pmLocationImg)
    ImageView mPmLocationImg;
    @BindView(R.id.pmLocationTv)
    TextView mPmLocationTv;
    @BindView(R.id.custViewLayout)
    RelativeLayout mCustViewLayout;
    /**
     * Request code that starts the person picker and is matched again in onActivityResult.
     */
    public static final int REQUEST_ANALYSISREPORT = 0x6;
    @BindView(R.id.atteCountHlv)
    HorizontalListView mAtteCountHlv;
    @BindView(R.id.listview)
    ListView mAtteList;

    /**
     * Holds attecountList by reference from onCreate, so the tiles follow whatever that list
     * contains when it is notified.
     */
    private AtteCountAdapter mAtteCountAdapter;
    private AtteListAdapter mAtteListAdapter;
    /**
     * The same object is handed to mAtteListAdapter in onCreate, so it is only cleared and
     * refilled, never reassigned; a new list object here would leave the adapter drawing the old
     * one.
     */
    private List<AttestEntity> attestList = new ArrayList<>();
    private List<AtteCountEntity> attecountList = new ArrayList<>();

    /**
     * For example, pressing the last-month button twice from the start gives -2, and that value is
     * sent as currday.
     */
    private int choseMonth = 0;         //获取考勤数据时所需参数,月 0 代表当前月 -1代表上个月
    /**
     * Calendar month number taken from the RegDate of the rows last loaded into the list, and used
     * in the title text. It is not an offset like choseMonth.
     */
    private int currentMonth = 0;
    /**
     * Starts as the logged-in user and is replaced by a pick. The callbacks compare their own
     * userid with this field to discard answers for a person no longer shown.
     */
    private String currentUserid;
    private String currentUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysisreports);
        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        // Only the list request's onFinal hides this dialog.
        showLoadingDialog("正在加载中...");
        mAtteCountAdapter = new AtteCountAdapter(AnalysisReportsActivity.this);
        mAtteListAdapter = new AtteListAdapter();
        currentUserid = App.getInstance()
                .getLoginUser()
                .getUserid();
        currentUsername = App.getInstance()
                .getLoginUser()
                .getUsername();
        // The three requests run asynchronously, so their answers may arrive after the adapters
        // are attached below; since the callbacks fill these same lists and then notify, the order
        // does not matter.
        getAtteCountData(App.getInstance()
                                .getLoginUser()
                                .getKey(), currentUserid, currentUsername, choseMonth);
        getAtteListData(App.getInstance()
                                .getLoginUser()
                                .getKey(), currentUserid, currentUsername, choseMonth);
        getTimeTabData(App.getInstance()
                               .getLoginUser()
                               .getKey(), currentUserid, choseMonth);
        // setList has to come before setAdapter, because getCount reads list.size() and the list
        // field is null until set.
        mAtteCountAdapter.setList(attecountList);
        mAtteListAdapter.setList(attestList);
        mAtteCountHlv.setAdapter(mAtteCountAdapter);
        mAtteList.setAdapter(mAtteListAdapter);
        mAtteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the position and then notifying makes getView redraw every row, which
                // moves the highlight to the tapped day.
                mAtteListAdapter.select(position);
                mAtteListAdapter.notifyDataSetChanged();
                //设置下方视图数据
                AttestEntity attestEntity = attestList.get(position);
                // isLate picks the morning panel's state: -1 hides all six morning views, 0 shows
                // the sign-in time, remark and address without the late tag, and 1 shows the late
                // tag as well. Any other value leaves the panel as the previous tap set it.
                switch (Integer.parseInt(attestEntity.getIslate())) {
                    case -1:
                        mSigninTv.setVisibility(View.GONE);
                        mLateTv.setVisibility(View.GONE);
                        mAmSignTimeTv.setVisibility(View.GONE);
                        mLateRemarkTv.setVisibility(View.GONE);
                        mAmLocationTv.setVisibility(View.GONE);
                        mAmLocationImg.setVisibility(View.GONE);
                        break;
                    case 0:
                        mAmSignTimeTv.setText(attestEntity.getAmsigntime());
                        mSigninTv.setVisibility(View.VISIBLE);
                        mLateTv.setVisibility(View.GONE);
                        mAmSignTimeTv.setVisibility(View.VISIBLE);
                        mLateRemarkTv.setVisibility(View.VISIBLE);
                        mAmLocationImg.setVisibility(View.VISIBLE);
                        mAmLocationTv.setVisibility(View.VISIBLE);
                        mLateRemarkTv.setText(attestEntity.getLateremark());
                        mAmLocationTv.setText(attestEntity.getAmaddress());
                        break;
                    case 1:
                        mAmSignTimeTv.setText(attestEntity.getAmsigntime());
                        mSigninTv.setVisibility(View.VISIBLE);
                        mLateTv.setVisibility(View.VISIBLE);
                        mAmSignTimeTv.setVisibility(View.VISIBLE);
                        mLateRemarkTv.setVisibility(View.VISIBLE);
                        mAmLocationImg.setVisibility(View.VISIBLE);
                        mAmLocationTv.setVisibility(View.VISIBLE);
                        mLateRemarkTv.setText(attestEntity.getLateremark());
                        mAmLocationTv.setText(attestEntity.getAmaddress());
                        break;
                    default:
                        break;
                }
                // isEarly drives the afternoon panel in the same way: -1 hides it, 0 shows it
                // without the early tag, 1 shows it with the tag.
                switch (Integer.parseInt(attestEntity.getIsearly())) {
                    case -1:
                        mSignoutTv.setVisibility(View.GONE);
                        mEarlyTv.setVisibility(View.GONE);
                        mPmSignTimeTv.setVisibility(View.GONE);
                        mEarlyRemarkTv.setVisibility(View.GONE);
                        mPmLocationTv.setVisibility(View.GONE);
                        mPmLocationImg.setVisibility(View.GONE);
                        break;
                    case 0:
                        mPmSignTimeTv.setText(attestEntity.getPmsigntime());
                        mSignoutTv.setVisibility(View.VISIBLE);
                        mEarlyTv.setVisibility(View.GONE);
                        mPmSignTimeTv.setVisibility(View.VISIBLE);
                        mEarlyRemarkTv.setVisibility(View.VISIBLE);
                        mPmLocationTv.setVisibility(View.VISIBLE);
                        mPmLocationImg.setVisibility(View.VISIBLE);
                        mEarlyRemarkTv.setText(attestEntity.getEarlyremark());
                        mPmLocationTv.setText(attestEntity.getPmaddress());
                        break;
                    case 1:
                        mPmSignTimeTv.setText(attestEntity.getPmsigntime());
                        mSignoutTv.setVisibility(View.VISIBLE);
                        mEarlyTv.setVisibility(View.VISIBLE);
                        mPmSignTimeTv.setVisibility(View.VISIBLE);
                        mEarlyRemarkTv.setVisibility(View.VISIBLE);
                        mPmLocationTv.setVisibility(View.VISIBLE);
                        mPmLocationImg.setVisibility(View.VISIBLE);
                        mEarlyRemarkTv.setText(attestEntity.getEarlyremark());
                        mPmLocationTv.setText(attestEntity.getPmaddress());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any other request, leaves the screen unchanged. The picker returns
        // the chosen person as a SortModel under the "ADDRESSBOOK" extra.
        if (requestCode == REQUEST_ANALYSISREPORT && resultCode == RESULT_OK) {
            SortModel sortModel = (SortModel) data.getSerializableExtra("ADDRESSBOOK");
            mTitletext.setText(sortModel.getName());
            // The offset goes back to the current month, and the next-month button is disabled
            // because there is no later month to move to.
            choseMonth = 0;      //将时间重置为当前时间
            mNextMonthTv.setEnabled(false);
            currentUserid = sortModel.getUserid();
            currentUsername = sortModel.getName();
            // Positions belonged to the previous person's list, so the highlight is cleared before
            // new rows arrive.
            mAtteListAdapter.selectPos = -1;
            // Standard times are fetched per user, so they are reloaded for the new person.
            getTimeTabData(App.getInstance()
                                   .getLoginUser()
                                   .getKey(), currentUserid, choseMonth);
            // Both lists are cleared and notified right away so the old person's data disappears
            // at once; the callbacks fill them again later.
            attecountList.clear();   //顶部View总数据
            getAtteCountData(App.getInstance()
                                     .getLoginUser()
                                     .getKey(), currentUserid, currentUsername, choseMonth);
            mAtteCountAdapter.notifyDataSetChanged();
            attestList.clear();       //底部List数据
            getAtteListData(App.getInstance()
                                    .getLoginUser()
                                    .getKey(), currentUserid, currentUsername, choseMonth);
            mAtteListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * One handler serves the back image, the picker and both month buttons. A month change
     * refetches the list and the counts, not the standard times, which only a pick refetches.
     */
    @OnClick({R.id.titleimg, R.id.lastMonthTv, R.id.nextMonthTv, R.id.actionimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.lastMonthTv:        //上个月
                // Moving back from 0 to -1 makes a later month available again, so the next button
                // is enabled.
                choseMonth--;
                if (choseMonth < 0) {
                    mNextMonthTv.setEnabled(true);
                }
                // currentMonth still holds the month of the rows loaded last; the list callback
                // sets the title again once the new month's rows arrive.
                mTitletext.setText(currentUsername + currentMonth + "月考勤");
                // Cleared before the new request so the old month goes at once; the callbacks keep
                // only the chosen month's answer.
                attestList.clear();
                mAtteListAdapter.selectPos = -1;
                getAtteListData(App.getInstance()
                                        .getLoginUser()
                                        .getKey(), currentUserid, currentUsername, choseMonth);
                mAtteListAdapter.notifyDataSetChanged();
                attecountList.clear();
                getAtteCountData(App.getInstance()
                                         .getLoginUser()
                                         .getKey(), currentUserid, currentUsername, choseMonth);
                mAtteCountAdapter.notifyDataSetChanged();
                break;
            case R.id.nextMonthTv:     //下个月
                // For example, going from -1 to 0 reaches the current month, and the button is
                // disabled so the offset does not go past it.
                choseMonth++;
                if (choseMonth >= 0) {
                    mNextMonthTv.setEnabled(false);
                }
                mTitletext.setText(currentUsername + currentMonth + "月考勤");
                attestList.clear();
                mAtteListAdapter.selectPos = -1;
                getAtteListData(App.getInstance()
                                        .getLoginUser()
                                        .getKey(), currentUserid, currentUsername, choseMonth);
                mAtteListAdapter.notifyDataSetChanged();
                attecountList.clear();
                getAtteCountData(App.getInstance()
                                         .getLoginUser()
                                         .getKey(), currentUserid, currentUsername, choseMonth);
                mAtteCountAdapter.notifyDataSetChanged();
                break;
            case R.id.actionimg:   //选择人员
                Intent intent = new Intent(AnalysisReportsActivity.this, AddressBookActivity.class);
                startActivityForResult(intent, REQUEST_ANALYSISREPORT);
                break;
        }

    }

    //获取考勤统计数据
    public void getAtteCountData(String key, String userid, String username, int choseday) {
        // Only the name is URL-encoded, since it can hold characters that are not allowed in a
        // query; the offset is formatted as plain text, so -1 is sent as "-1".
        String url = String.format(App.getInstance()
                                           .getUrl() + "/api/app2.0.aspx?&key=%s&method" +
                                           "=AtteCount&userid=%s&username=%s&currday=%s", key, userid, Uri.encode(username), choseday);
        Test.printWithTag("url+getattecountdata", url);
        HttpClient.getInstance(getApplicationContext())
                .get(url, new InterHttpClient.Callback() {
                    @Override
                    public void onSucceed(String result) {
                        // Only the answer for the chosen month and person counts, and it replaces
                        // the tiles, so quick taps do not mix or repeat months.
                        if (choseday != choseMonth || !userid.equals(currentUserid)) {
                            return;
                        }
                        try {
                            ResponseModel<JsonObject> model = JsonUtil.fromJson(result,
                                                                                new TypeToken<ResponseModel<JsonObject>>() {
                                                                                }.getType());
                            // The data is read before the status is checked, so data that is not
                            // an object throws into the catch and the tiles are left as they were.
                            JsonObject jsonObject = model.getData()
                                    .getAsJsonObject();
                            // The list is cleared here as well, so an answer that is delivered
                            // twice does not add fourteen tiles. When the status is not 1, the
                            // tiles stay empty.
                            attecountList.clear();
                            if (model.getStatus() == 1) {
                                // Seven tiles are built in a fixed order: late, early, leave,
                                // travel, overtime, out and absent. Each takes its integer count
                                // as text, a drawable id for its background and a label.
                                AtteCountEntity attcount1 = new AtteCountEntity();
                                attcount1.setAttecounttv(String.valueOf(jsonObject.get("Late")
                                                                                .getAsInt()));
                                attcount1.setBgcolor(R.drawable.late_bg);
                                attcount1.setAttetv("迟到");
                                attecountList.add(attcount1);
                                AtteCountEntity attcount2 = new AtteCountEntity();
                                attcount2.setAttecounttv(String.valueOf(jsonObject.get("Early")
                                                                                .getAsInt()));
                                attcount2.setBgcolor(R.drawable.leave_bg);
                                attcount2.setAttetv("早退");
                                attecountList.add(attcount2);
                                AtteCountEntity attcount3 = new AtteCountEntity();
                                attcount3.setAttecounttv(String.valueOf(jsonObject.get("Leave")
                                                                                .getAsInt()));
                                attcount3.setBgcolor(R.drawable.ask_leave_bg);
                                attcount3.setAttetv("请假");
                                attecountList.add(attcount3);
                                AtteCountEntity attcount4 = new AtteCountEntity();
                                attcount4.setAttecounttv(String.valueOf(jsonObject.get("Travel")
                                                                                .getAsInt()));
                                attcount4.setBgcolor(R.drawable.business_trip_bg);
                                attcount4.setAttetv("出差");
                                attecountList.add(attcount4);
                                AtteCountEntity attcount5 = new AtteCountEntity();
                                attcount5.setAttecounttv(String.valueOf(jsonObject.get("OverTime")
                                                                                .getAsInt()));
                                attcount5.setBgcolor(R.drawable.work_overtime_bg);
                                attcount5.setAttetv("加班");
                                attecountList.add(attcount5);
                                AtteCountEntity attcount6 = new AtteCountEntity();
                                attcount6.setAttecounttv(String.valueOf(jsonObject.get("GoOut")
                                                                                .getAsInt()));
                                attcount6.setBgcolor(R.drawable.go_out_bg);
                                attcount6.setAttetv("外出");
                                attecountList.add(attcount6);
                                AtteCountEntity attcount7 = new AtteCountEntity();
                                attcount7.setAttecounttv(String.valueOf(jsonObject.get("Absent")
                                                                                .getAsInt()));
                                attcount7.setBgcolor(R.drawable.absenteeism_bg);
                                attcount7.setAttetv("旷工");
                                attecountList.add(attcount7);
                            }
                            // This runs whatever the status, so an empty result still clears the
                            // tiles on screen.
                            mAtteCountAdapter.notifyDataSetChanged();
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

    //获取考勤列表数据
    public void getAtteListData(String key, String userid, String username, int currentday) {
        // Same URL form as the count request, with the list method and the offset as currday.
        String url = String.format(App.getInstance()
                                           .getUrl() + "/api/app2.0.aspx?&key=%s&method=" +
                                           "getAtteList&userid=%s&username=%s&currday=%s", key, userid, Uri.encode(username),
                                   currentday);
        Test.printWithTag("url+getattelistdata", url);
        HttpClient.getInstance(getApplicationContext())
                .get(url, new InterHttpClient.Callback() {
                    @Override
                    public void onSucceed(String result) {
                        // Only the answer for the chosen month and person counts, and it replaces
                        // the list, so quick taps do not mix or repeat months.
                        if (currentday != choseMonth || !userid.equals(currentUserid)) {
                            return;
                        }
                        try {
                            ResponseModel<JsonArray> model = JsonUtil.fromJson(result,
                                                                               new TypeToken<ResponseModel<JsonArray>>() {
                                                                               }.getType());
                            // The data has to be a JSON array; anything else throws into the
                            // catch, which notifies with whatever the list then holds.
                            JsonArray jsonArray = model.getData()
                                    .getAsJsonArray();
                            // Clearing here keeps a repeated answer from doubling the rows.
                            attestList.clear();
                            // Each row needs every key read below, or getAsString throws. That
                            // ends the loop in the catch, which shows the earlier rows.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each element must be an object; any other element throws a
                                // ClassCastException into the catch.
                                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                                AttestEntity attestEntity = new AttestEntity();
                                attestEntity.setAmbgcolor(jsonObject.get("AMbgColor")
                                                                  .getAsString());
                                attestEntity.setAmfontcolor(jsonObject.get("AMFontColor")
                                                                    .getAsString());
                                attestEntity.setPmbgcolor(jsonObject.get("PMbgColor")
                                                                  .getAsString());
                                attestEntity.setPmfontcolor(jsonObject.get("PMFontColor")
                                                                    .getAsString());
                                attestEntity.setAmsigntime(jsonObject.get("AmSignTime")
                                                                   .getAsString());
                                attestEntity.setPmsigntime(jsonObject.get("PmSignTime")
                                                                   .getAsString());
                                attestEntity.setAmspecday(jsonObject.get("AMSpecDay")
                                                                  .getAsString());
                                attestEntity.setDay(jsonObject.get("Day")
                                                            .getAsString());
                                attestEntity.setWeekday(jsonObject.get("WeekDay")
                                                                .getAsString());
                                attestEntity.setPmspecday(jsonObject.get("PMSpecDay")
                                                                  .getAsString());
                                attestEntity.setAmtime(jsonObject.get("AmTime")
                                                               .getAsString());
                                attestEntity.setPmtime(jsonObject.get("PmTime")
                                                               .getAsString());
                                attestEntity.setIsearly(jsonObject.get("isEarly")
                                                                .getAsString());
                                attestEntity.setIslate(jsonObject.get("isLate")
                                                               .getAsString());
                                attestEntity.setAmaddress(jsonObject.get("AM_Address")
                                                                  .getAsString());
                                attestEntity.setPmaddress(jsonObject.get("PM_Address")
                                                                  .getAsString());
                                attestEntity.setEarlyremark(jsonObject.get("EarlyRemark")
                                                                    .getAsString());
                                attestEntity.setLateremark(jsonObject.get("LateRemark")
                                                                   .getAsString());
                                attestEntity.setRegdate(jsonObject.get("RegDate")
                                                                .getAsString());
                                // RegDate is read as text, and characters 5 and 6 are taken as the
                                // month, so a value whose characters at those positions are "03"
                                // gives 3.
                                currentMonth = Integer.parseInt(jsonObject.get("RegDate")
                                                                        .getAsString()
                                                                        .substring(5, 7));
                                // The title is rewritten for every row, so it ends up showing the
                                // last row's month.
                                mTitletext.setText(currentUsername + currentMonth + "月考勤");
                                attestList.add(attestEntity);
                            }
                            mAtteListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAtteListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {

                    }

                    @Override
                    public void onFinal() {
                        // onFinal hides the loading dialog shown in onCreate. It is the only
                        // callback here that does this.
                        hideLoadingDialog();
                    }
                });
    }

    //获取考勤标准
    public void getTimeTabData(String key, String userid, int currentday) {
        // Fetches the standard morning and afternoon times shown at the top. It is called from
        // onCreate and after a pick, while choseMonth is 0.
        String url = String.format(App.getInstance()
                                           .getUrl() + "/api/app2.0.aspx?&key=%s&method=" +
                                           "timetab&userid=%s&currday=%s", key, userid, currentday);
        Test.printWithTag("url+gettimetabdata", url);
        HttpClient.getInstance(getApplicationContext())
                .get(url, new InterHttpClient.Callback() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            ResponseModel<JsonObject> model = JsonUtil.fromJson(result,
                                                                                new TypeToken<ResponseModel<JsonObject>>() {
                                                                                }.getType());
                            // When the status is not 1, the earlier standard times stay on screen.
                            if (model.getStatus() == 1) {
                                JsonObject jsonObject = model.getData()
                                        .getAsJsonObject();
                                mAmTimeTv.setText(jsonObject.get("AmTime")
                                                          .getAsString());
                                mPmTimeTv.setText(jsonObject.get("PmTime")
                                                          .getAsString());
                            }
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

    //底部考勤列表数据
    public class AtteListAdapter extends BaseAdapter {
        private List<AttestEntity> list;
        /**
         * -1 means no row is highlighted. The field is package-visible so the activity can reset
         * it without calling select.
         */
        int selectPos = -1;

        public void setList(List<AttestEntity> list) {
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
            // Rows have no stable ids, so the position is used as the id.
            return position;
        }

        public void select(int position) {
            selectPos = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is none to recycle. Its ViewHolder is stored
            // in the view's tag, so a recycled row is bound again without looking up its views.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_attemlist, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // All four texts are set on every call, so a recycled row never keeps the previous
            // day's values.
            AttestEntity attestEntity = list.get(position);
            viewHolder.mDay.setText(attestEntity.getDay());
            viewHolder.mWeekDay.setText(attestEntity.getWeekday());
            viewHolder.mAmSignTime.setText(attestEntity.getAmsigntime());
            viewHolder.mPmSignTime.setText(attestEntity.getPmsigntime());
            // Colors are applied only to a filled sign-in time. parseColor accepts forms such as
            // "#RRGGBB" and "#AARRGGBB" and throws on other text. An empty time gets a white
            // background.
            if (!TextUtils.isEmpty(attestEntity.getAmsigntime())) {
                if (!TextUtils.isEmpty(attestEntity.getAmbgcolor())) {
                    viewHolder.mAmSignTime.setBackgroundColor(Color.parseColor(attestEntity.getAmbgcolor()));
                }
                if (!TextUtils.isEmpty(attestEntity.getAmfontcolor())) {
                    viewHolder.mAmSignTime.setTextColor(Color.parseColor(attestEntity.getAmfontcolor()));
                }
            } else {
                viewHolder.mAmSignTime.setBackgroundColor(Color.WHITE);
            }
            if (!TextUtils.isEmpty(attestEntity.getPmsigntime())) {
                if (!TextUtils.isEmpty(attestEntity.getPmbgcolor())) {
                    viewHolder.mPmSignTime.setBackgroundColor(Color.parseColor(attestEntity.getPmbgcolor()));
                }
                if (!TextUtils.isEmpty(attestEntity.getPmfontcolor())) {
                    viewHolder.mPmSignTime.setTextColor(Color.parseColor(attestEntity.getPmfontcolor()));
                }
            } else {
                viewHolder.mPmSignTime.setBackgroundColor(Color.WHITE);
            }
            // Both branches set the image and the background, because a recycled row may have been
            // the highlighted one; the highlighted row shows the image on gray, and every other
            // row hides it on light gray.
            if (position == selectPos) {
                viewHolder.mImage.setVisibility(View.VISIBLE);
                viewHolder.mChoseLayout.setBackgroundColor(Color.GRAY);
            } else {
                viewHolder.mImage.setVisibility(View.GONE);
                viewHolder.mChoseLayout.setBackgroundColor(Color.LTGRAY);
            }
            return convertView;
        }

        /**
         * Holds one row's seven views so getView can reach them without looking them up again; the
         * binding class fills them in.
         */
        class ViewHolder {
            @BindView(R.id.Day)
            TextView mDay;
            @BindView(R.id.image)
            ImageView mImage;
            @BindView(R.id.WeekDay)
            TextView mWeekDay;
            @BindView(R.id.AmSignTime)
            TextView mAmSignTime;
            @BindView(R.id.PmSignTime)
            TextView mPmSignTime;
            @BindView(R.id.alllayout)
            LinearLayout mAllLayout;
            @BindView(R.id.choselayout)
            LinearLayout mChoseLayout;

            /**
             * bind(this, view) fills every field from this row's view and fails if one of the ids
             * is missing from the layout.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
