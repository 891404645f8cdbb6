/*
 * Drives the weak-subject application form. On creation it binds the views, sets up the header and
 * two yes/no check boxes, then fires three GET requests. Each request fills one spinner (weak
 * subject, version, module) from a paramlist reply. The check-box listeners keep two "0"/"1"
 * string flags in fields, and a spinner's adapter is set only when its reply arrives with entries.
 * Pressing the confirm button validates the text fields and spinner selections, then posts the
 * chosen AuditNo values, the typed text and the flags in one form request and shows the reply's
 * message as a toast.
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
import norvera.com.jiaoyuton.managescore.weakapply.model.Model;
import norvera.com.jiaoyuton.managescore.weakapply.model.ModelAdapter;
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

public class WeakApplyActivity extends BaseActivity {

    /**
     * Each list collects the entries parsed from one paramlist reply and is handed to its adapter.
     * initData creates both before any request starts, so the callbacks never find them null.
     */
    private List<WeakSubject> weakSubjectList;
    private List<VersionNum> versionNumList;
    private List<Model> modelList;
    private WeakSubjectAdapter weakSubjectAdapter;
    private ModelAdapter modelAdapter;
    private VersionNumAdapter versionNumAdapter;
    /**
     * Submitted as isnet. It starts at "0" and changes only through the checksurf listener: "1"
     * while checked, "0" otherwise.
     */
    private String checkinternet = "0";
    /**
     * Submitted as jlbx. It starts at "0" and is kept in step with checkteacherguide by its
     * listener, the same way as checkinternet.
     */
    private String checkteach = "0";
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
    @BindView(R.id.strmodelsp)
    Spinner strmodelsp;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weakapply);
        // Must run before initView and initData, since both use the @BindView fields, which stay
        // null until binding.
        ButterKnife.bind(this);
        initView();
        // Starts three independent requests whose replies can arrive in any order. Each reply
        // fills only its own spinner.
        initData();
    }

    @OnClick({R.id.titleimg, R.id.actiontv, R.id.affirmcommitbtn})
    public void onClick(View view) {
        // One handler serves three views by id; any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.actiontv:
                Intent intent = new Intent(this, WeakApplyHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.affirmcommitbtn:
                // The checks run in a fixed order and stop at the first failure, so one press
                // shows at most one prompt. For example, with the phone filled but QQ empty, only
                // the QQ prompt appears. Whitespace-only text counts as filled, because
                // TextUtils.isEmpty tests only for null or zero length.
                if (TextUtils.isEmpty(strphonetv.getText().toString())) {
                    Toast.makeText(WeakApplyActivity.this, "请输入电话", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strqqtv.getText().toString())) {
                    Toast.makeText(WeakApplyActivity.this, "请输入QQ", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strscoretv.getText().toString())) {
                    Toast.makeText(WeakApplyActivity.this, "请输入平时成绩", Toast.LENGTH_SHORT).show();
                } else if (strsubsp.getSelectedItem() == null || strversionsp.getSelectedItem() == null
                        || strmodelsp.getSelectedItem() == null) {
                    // A list that failed or came back empty leaves its spinner with nothing chosen.
                    Toast.makeText(WeakApplyActivity.this, "请选择弱科、版本号和模块", Toast.LENGTH_SHORT).show();
                } else {
                    // Each spinner's selected position is looked up in its adapter, and that
                    // entry's AuditNo is sent. The remaining arguments are the raw text of the
                    // fields plus the two flags.
                    getCommit(App.getInstance().getLoginUser().getKey(),
                            App.getInstance().getLoginUser().getUserid(),
                            weakSubjectAdapter.getItem(strsubsp.getSelectedItemPosition()).getAuditNo(),
                            strscoretv.getText().toString(),
                            versionNumAdapter.getItem(strversionsp.getSelectedItemPosition()).getAuditNo(),
                            modelAdapter.getItem(strmodelsp.getSelectedItemPosition()).getAuditNo(),
                            strphonetv.getText().toString(),
                            strqqtv.getText().toString(),
                            checkinternet,
                            checkteach,
                            strremarktv.getText().toString());
                }
                break;
        }
    }

    public void initView() {
        titleimg.setVisibility(View.VISIBLE);
        titletext.setText("弱科申请");
        actiontv.setVisibility(View.VISIBLE);
        actiontv.setText("帮助");
        // Shows the logged-in user's name as the operator. App must already hold a login user
        // here, as every request method below also reads its key and userid.
        operatiortv.setText(App.getInstance().getLoginUser().getUsername());

        // Each listener sets the hint to 是 or 否 and the matching flag together, so the posted
        // value always reflects the last check change.
        checksurf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    checksurf.setHint("是");
                    checkinternet = "1";
                } else {
                    checksurf.setHint("否");
                    checkinternet = "0";
                }
            }
        });
        checkteacherguide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    checkteacherguide.setHint("是");
                    checkteach = "1";
                } else {
                    checkteacherguide.setHint("否");
                    checkteach = "0";
                }
            }
        });
    }

    /**
     * The lists and adapters must exist before the three requests below, because their callbacks
     * append to the lists and call setList on the adapters.
     */
    public void initData() {
        weakSubjectList = new ArrayList<>();
        versionNumList = new ArrayList<>();
        modelList = new ArrayList<>();
        weakSubjectAdapter = new WeakSubjectAdapter();
        modelAdapter = new ModelAdapter();
        versionNumAdapter = new VersionNumAdapter();

        getWeakSubject(App.getInstance().getLoginUser().getKey(),
                App.getInstance().getLoginUser().getUserid());
        getVersionNum(App.getInstance().getLoginUser().getKey(),
                App.getInstance().getLoginUser().getUserid());
        getModel(App.getInstance().getLoginUser().getKey(),
                App.getInstance().getLoginUser().getUserid());
    }

    /**
     * Fetches the weak-subject choices (audittype 弱科) and fills strsubsp. The key and userid are
     * placed into the query string as given.
     */
    public void getWeakSubject(String key,
                               String userid) {
        String url = String.format(App.getInstance().getUrl() +
                "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=弱科", key, userid);
        HttpClient.getInstance(this).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                // A parse error, a missing field or a non-object element throws here and is caught
                // below. In that case setAdapter is never reached and the spinner stays empty.
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Only status 1 is handled; any other status leaves the spinner untouched.
                    switch (model.getStatus()) {
                        case 1:
                            JsonArray jsonArray = model.getData().getAsJsonArray();
                            // An empty array skips setAdapter, so the spinner has no selection and
                            // the submit check asks the user to choose. A status-1 reply with two
                            // entries appends two WeakSubject items before the adapter is set.
                            if (jsonArray.size() != 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // Each element must be a JSON object with AuditName and
                                    // AuditNo. If a key is missing, get returns null and the
                                    // following getAsString throws.
                                    JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                                    WeakSubject weakSubject = new WeakSubject();
                                    weakSubject.setAuditName(jsonObject.get("AuditName").getAsString());
                                    weakSubject.setAuditNo(jsonObject.get("AuditNo").getAsString());
                                    weakSubjectList.add(weakSubject);
                                }
                                weakSubjectAdapter.setList(weakSubjectList);
                                strsubsp.setAdapter(weakSubjectAdapter);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored here, so the spinner simply stays without an adapter.
            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * Same flow as getWeakSubject, but for audittype 版本号, filling strversionsp.
     */
    public void getVersionNum(String key,
                              String userid) {
        String url = String.format(App.getInstance().getUrl() +
                "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=版本号", key, userid);
        HttpClient.getInstance(this).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    switch (model.getStatus()) {
                        case 1:
                            JsonArray jsonArray = model.getData().getAsJsonArray();
                            if (jsonArray.size() != 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                                    VersionNum versionNum = new VersionNum();
                                    versionNum.setAuditNo(jsonObject.get("AuditNo").getAsString());
                                    versionNum.setAuditName(jsonObject.get("AuditName").getAsString());
                                    versionNumList.add(versionNum);
                                }
                                versionNumAdapter.setList(versionNumList);
                                strversionsp.setAdapter(versionNumAdapter);
                            }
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
     * Loads module choices (audittype 模块) into strmodelsp. Unlike the other two loaders, it reads
     * data without checking the status field, so any reply whose data is a non-empty array fills
     * the spinner. A null data throws and is caught.
     */
    public void getModel(String key,
                         String userid) {
        String url = String.format(App.getInstance().getUrl() +
                "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=模块", key, userid);
        HttpClient.getInstance(this).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    JsonArray jsonArray = model.getData().getAsJsonArray();
                    if (jsonArray.size() != 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // getAsJsonObject throws IllegalStateException for a non-object
                            // element, and the catch below absorbs it.
                            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                            Model model1 = new Model();
                            model1.setAuditName(jsonObject.get("AuditName").getAsString());
                            model1.setAuditNo(jsonObject.get("AuditNo").getAsString());
                            modelList.add(model1);
                        }
                        modelAdapter.setList(modelList);
                        strmodelsp.setAdapter(modelAdapter);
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
     * Posts the application as form fields. The key, userid and method RKSQ travel in the URL,
     * while the nine values go in the body map under the keys listed below.
     */
    public void getCommit(String key,
                          String userid,
                          String kmid,
                          String pscj,
                          String bbid,
                          String mkid,
                          String tel,
                          String qq,
                          String isnet,
                          String jlbx,
                          String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("kmid", kmid);
        map.put("pscj", pscj);
        map.put("bbid", bbid);
        map.put("mkid", mkid);
        map.put("tel", tel);
        map.put("qq", qq);
        map.put("isnet", isnet);
        map.put("jlbx", jlbx);
        map.put("memo", memo);
        String url = String.format(App.getInstance().getUrl() +
                "/api/app2.0.aspx?key=%s&method=RKSQ&userid=%s", key, userid);
        HttpClient.getInstance(this).post(url, map, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    // The reply is read as a plain JsonObject rather than a ResponseModel, and its
                    // Message string is shown whatever the outcome. A reply without Message throws
                    // on getAsString and is only logged, so no toast appears.
                    JsonObject model = JsonUtil.fromJson(result, new TypeToken<JsonObject>() {
                    }.getType());
                    Toast.makeText(WeakApplyActivity.this, model.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures give the user no feedback; the form keeps its contents, so it can be sent
            // again.
            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onFinal() {

            }
        });
    }
}
