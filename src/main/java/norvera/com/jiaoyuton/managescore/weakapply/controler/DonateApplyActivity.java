/*
 * Collects a course-grant application. On creation it shows the logged-in user's name and sends
 * four GET requests whose JSON lists (weak subject, textbook version, school and grade) fill four
 * spinners. Two checkboxes keep the string flags "1" or "0" in fields that are read only when the
 * form is sent. The submit button checks the phone, QQ and score fields and that every spinner has
 * a selection. It then posts the typed text and the AuditNo of each selected entry as a form, and
 * toasts the server's Message. Each fetch writes only its own list, adapter and spinner, so the
 * four responses can arrive in any order.
 */
package norvera.com.jiaoyuton.managescore.weakapply.controler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.managescore.weakapply.model.Grade;
import norvera.com.jiaoyuton.managescore.weakapply.model.GradeAdapter;
import norvera.com.jiaoyuton.managescore.weakapply.model.School;
import norvera.com.jiaoyuton.managescore.weakapply.model.SchoolAdapter;
import norvera.com.jiaoyuton.managescore.weakapply.model.VersionNum;
import norvera.com.jiaoyuton.managescore.weakapply.model.VersionNumAdapter;
import norvera.com.jiaoyuton.managescore.weakapply.model.WeakSubject;
import norvera.com.jiaoyuton.managescore.weakapply.model.WeakSubjectAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 馈赠申请
* */
public class DonateApplyActivity  extends BaseActivity{
    @BindView(R.id.titleimg)
    ImageView titleimg;
    @BindView(R.id.titletext)
    TextView titletext;
    @BindView(R.id.actiontv)
    TextView actiontv;
    @BindView(R.id.strsubsp)
    Spinner strsubsp;
    @BindView(R.id.strversionsp)
    Spinner strversionsp;
    @BindView(R.id.strschoolsp)
    Spinner strschoolsp;
    @BindView(R.id.strgradesp)
    Spinner strgradesp;
    @BindView(R.id.strdonatetv)
    EditText strdonatetv;
    @BindView(R.id.strphonetv)
    EditText strphonetv;
    @BindView(R.id.strqqtv)
    EditText strqqtv;
    @BindView(R.id.strscoretv)
    EditText strscoretv;
    @BindView(R.id.checksurf)
    CheckBox checksurf;
    @BindView(R.id.checkteacherguide)
    CheckBox checkteacherguide;
    @BindView(R.id.strremarktv)
    EditText strremarktv;
    @BindView(R.id.operatiortv)
    TextView operatiortv;
    @BindView(R.id.affirmcommitbtn)
    Button affirmcommitbtn;
    /**
     * Sent as isnet. It starts at "0" to match an unchecked box, and only the checksurf listener
     * in initView changes it.
     */
    private String checksurfs="0";
    /**
     * Sent as jlbx. It is kept in step with checkteacherguide the same way checksurfs follows
     * checksurf.
     */
    private String checkteach="0";
    /**
     * initData creates each list and adapter pair, and one fetch method fills it. Entries are only
     * appended and never cleared.
     */
    private List<WeakSubject> weakSubjectList;
    private WeakSubjectAdapter weakSubjectAdapter;
    private List<VersionNum> versionNumList;
    private VersionNumAdapter versionNumAdapter;
    private List<School> schoolList;
    private SchoolAdapter schoolAdapter;
    private List<Grade> gradeList;
    private GradeAdapter gradeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donateapply);
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    public void initView(){
        titleimg.setVisibility(View.VISIBLE);
        actiontv.setVisibility(View.VISIBLE);
        actiontv.setText("帮助");
        titletext.setText("赠课申请");
        // The operator label shows the logged-in user's name and is not part of the posted form.
        operatiortv.setText(App.getInstance().getLoginUser().getUsername());
        // Besides setting the flag, the listener switches the box's hint between 是 and 否 to match
        // the checked state.
        checksurf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checksurf.setHint("是");
                    checksurfs="1";
                }else {
                    checksurf.setHint("否");
                    checksurfs="0";
                }
            }
        });
        checkteacherguide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkteacherguide.setHint("是");
                    checkteach="1";
                }else {
                    checkteacherguide.setHint("否");
                    checkteach="0";
                }
            }
        });
    }
    public void initData(){
        // The lists and adapters exist before any request is sent, because the response callbacks
        // append to these lists and pass them to these adapters.
        weakSubjectList=new ArrayList<>();
        versionNumList=new ArrayList<>();
        schoolList=new ArrayList<>();
        gradeList=new ArrayList<>();
        weakSubjectAdapter=new WeakSubjectAdapter();
        schoolAdapter=new SchoolAdapter();
        versionNumAdapter=new VersionNumAdapter();
        gradeAdapter=new GradeAdapter();
        // The four requests send the same key and user id. They differ only in the audittype value
        // fixed in each method's URL pattern.
        getWeakSubject(App.getInstance().getLoginUser().getKey(),App.getInstance().getLoginUser().getUserid());
        getVersionNum(App.getInstance().getLoginUser().getKey(),App.getInstance().getLoginUser().getUserid());
        getSchool(App.getInstance().getLoginUser().getKey(),App.getInstance().getLoginUser().getUserid());
        getGrade(App.getInstance().getLoginUser().getKey(),App.getInstance().getLoginUser().getUserid());
    }
    @OnClick({R.id.titleimg, R.id.actiontv,R.id.affirmcommitbtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.titleimg:
                this.finish();
                break;
            case R.id.actiontv:
                Intent intent=new Intent(this,DonateHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.affirmcommitbtn:
                // Checks run in the order phone, QQ, score, then spinners, and only the first
                // failure is toasted. The name field strdonatetv and the remark are not checked
                // and may be sent empty.
                if (TextUtils.isEmpty(strphonetv.getText().toString())){
                    Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(strqqtv.getText().toString())){
                        Toast.makeText(this, "请输入QQ", Toast.LENGTH_SHORT).show();
                    }else {
                        if (TextUtils.isEmpty(strscoretv.getText().toString())){
                            Toast.makeText(this, "请输入平时成绩", Toast.LENGTH_SHORT).show();
                        }else if (strsubsp.getSelectedItem() == null || strversionsp.getSelectedItem() == null
                                || strschoolsp.getSelectedItem() == null || strgradesp.getSelectedItem() == null) {
                            // A list that failed or came back empty leaves its spinner with nothing chosen.
                            Toast.makeText(this, "请选择弱科、版本号、学校和年级", Toast.LENGTH_SHORT).show();
                        }else {
                            // Each spinner gives the AuditNo of the entry at its selected
                            // position, not its display name. For example, if the school spinner
                            // shows its second entry, position 1 is looked up and that school's
                            // AuditNo is sent as schid.
                            getCommit(App.getInstance().getLoginUser().getKey(),App.getInstance().getLoginUser().getUserid(),strdonatetv.getText().toString(),weakSubjectAdapter.getItem(strsubsp.getSelectedItemPosition()).getAuditNo(),
                                    strscoretv.getText().toString(),versionNumAdapter.getItem(strversionsp.getSelectedItemPosition()).getAuditNo(),
                                    strphonetv.getText().toString(),strqqtv.getText().toString(),checksurfs,checkteach,strremarktv.getText().toString(),schoolAdapter.getItem(strschoolsp.getSelectedItemPosition()).getAuditNo(),
                                    gradeAdapter.getItem(strgradesp.getSelectedItemPosition()).getAuditNo());
                        }
                    }
                }

                break;
        }
    }
    /**
    * 获取弱科列表
    * */
    public void getWeakSubject(String key, final String userid) {
        // String.format fills only key and userid. The audittype value is part of the fixed
        // pattern and selects which list the server returns.
        String urlString = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=弱科", key, userid);
        HttpClient.getInstance(this).get(urlString, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String response) {
                try {
                    // The body is read as a ResponseModel whose data is a JSON array of objects,
                    // each carrying AuditName and AuditNo.
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(response, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    int status = model.getStatus();
                    // Only status 1 fills the list. Status 2 or any other value leaves the spinner
                    // without an adapter, so the submit check later reports a missing selection.
                    switch (status) {
                        case 1:
                            JsonArray array = model.getData().getAsJsonArray();
                            // An empty array also leaves the spinner without an adapter.
                            if (array.size() != 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    JsonObject pushDataObject = (JsonObject) array.get(i);
                                    WeakSubject weakSubject = new WeakSubject();
                                    // A missing AuditName or AuditNo key makes get return null,
                                    // and getAsString then throws. The catch below absorbs it, so
                                    // the adapter is never set for that response.
                                    weakSubject.setAuditName(pushDataObject.get("AuditName").getAsString());
                                    weakSubject.setAuditNo(pushDataObject.get("AuditNo").getAsString());
                                    weakSubjectList.add(weakSubject);
                                }
                                // The adapter is attached only after the whole array is read, so
                                // the spinner never shows part of a response.
                                weakSubjectAdapter.setList(weakSubjectList);
                                strsubsp.setAdapter(weakSubjectAdapter);
                            }
                            break;
                        case 2:
                            break;
                    }

                } catch (Exception e) {
                    // Parse errors are only printed, and the user sees no message.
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
     * 获取教材
     * */
    public void getVersionNum(String key, final String userid) {
        String urlString = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=版本号", key, userid);
        HttpClient.getInstance(this).get(urlString, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String response) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(response, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // The flow matches getWeakSubject: status 1 is required, and an empty array or
                    // a parse error leaves the spinner unset.
                    int status = model.getStatus();
                    switch (status) {
                        case 1:
                            JsonArray array = model.getData().getAsJsonArray();
                            if (array.size() != 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    JsonObject pushDataObject = (JsonObject) array.get(i);
                                    VersionNum versionNum = new VersionNum();
                                    // Reading AuditNo before AuditName changes nothing; both keys
                                    // must be present or the catch is reached.
                                    versionNum.setAuditNo(pushDataObject.get("AuditNo").getAsString());
                                    versionNum.setAuditName(pushDataObject.get("AuditName").getAsString());
                                    versionNumList.add(versionNum);
                                }
                                versionNumAdapter.setList(versionNumList);
                                strversionsp.setAdapter(versionNumAdapter);
                            }
                            break;
                        case 2:
                            break;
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
    /**
     * 获取学校
     * */
    public void getSchool(String key, final String userid) {
        String urlString = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=学校", key, userid);
        HttpClient.getInstance(this).get(urlString, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String response) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(response, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Unlike the two fetches above, this one checks no status and reads the data
                    // array directly. A response without a data array ends in the catch block.
                    JsonArray array = model.getData().getAsJsonArray();
                    if (array.size() != 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject pushDataObject = (JsonObject) array.get(i);
                            School school = new School();
                            school.setAuditName(pushDataObject.get("AuditName").getAsString());
                            school.setAuditNo(pushDataObject.get("AuditNo").getAsString());
                            schoolList.add(school);
                        }
                        // As in the other fetches, the spinner gets its adapter only when at least
                        // one school was read.
                        schoolAdapter.setList(schoolList);
                        strschoolsp.setAdapter(schoolAdapter);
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
    /**
     * 获取年级
     * */
    public void getGrade(String key, final String userid) {
        String urlString = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=年级", key, userid);
        HttpClient.getInstance(this).get(urlString, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String response) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(response, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // The grade list is read the same way as the school list, with no status check
                    // before the data array.
                    JsonArray array = model.getData().getAsJsonArray();
                    if (array.size() != 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject pushDataObject = (JsonObject) array.get(i);
                            Grade grade = new Grade();
                            grade.setAuditNo(pushDataObject.get("AuditNo").getAsString());
                            grade.setAuditName(pushDataObject.get("AuditName").getAsString());
                            gradeList.add(grade);
                        }
                        // With no grades read, this spinner stays empty and submitting is refused.
                        gradeAdapter.setList(gradeList);
                        strgradesp.setAdapter(gradeAdapter);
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
    /**
     * 提交
     * */
    public void getCommit(String key, final String userid,String xm,String kmid,String pscj,String bbid,String tel,String qq,String isnet,String jlbx,String memo,String schid,String nj) {
        // The method name jszk goes in the query string, and the application fields are sent in
        // the POST form.
        String urlString = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?key=%s&method=jszk&userid=%s", key, userid);
        // The keys are the server's field names: xm from strdonatetv, kmid weak subject, pscj
        // score, bbid version, tel phone, qq, isnet and jlbx the checkbox flags, memo remark,
        // schid school and nj grade.
        Map<String,String> map=new HashMap<>();
        map.put("xm",xm);
        map.put("kmid",kmid);
        map.put("pscj",pscj);
        map.put("bbid",bbid);
        map.put("tel",tel);
        map.put("qq",qq);
        map.put("isnet",isnet);
        map.put("jlbx",jlbx);
        map.put("memo",memo);
        map.put("schid",schid);
        map.put("nj",nj);
        HttpClient.getInstance(this).post(urlString, map,new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String response) {
                try {
                    // The reply is parsed as a plain JSON object and no status field is read. Its
                    // Message string is shown as the result.
                    JsonObject object=JsonUtil.fromJson(response, new TypeToken<JsonObject>() {
                    }.getType());
                    Toast.makeText(DonateApplyActivity.this, object.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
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
}
