/*
 * Collects a username, password and chosen school, then posts the credentials to the school's
 * login endpoint. Tapping the site label opens WebSitActivity for a result. onActivityResult
 * stores the picked school's URL and name through App and shows the name, and login later reads
 * that URL back from App. On a reply whose Status is "1", the credentials and profile fields go to
 * App, MainActivity starts and this screen finishes. Any other parsed reply only shows its Message
 * text.
 */
package norvera.com.jiaoyuton.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.login.SchoolEntity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.AlertDialog;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.updata.UpDataActivity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText userName, passWord;
    private TextView loginTv, webSettv;
    private TextView schoolName;
    /**
     * Request code passed to startActivityForResult in onClick and matched in onActivityResult;
     * its value matters only for that match.
     */
    public static final int REQUEST_SCHOOL = 0x2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userName = (EditText) findViewById(R.id.usernameet);
        passWord = (EditText) findViewById(R.id.passwordet);
        loginTv = (TextView) findViewById(R.id.logintv);
        webSettv = (TextView) findViewById(R.id.websettv);
        schoolName = (TextView) findViewById(R.id.websittv);
        // The three fields start from whatever App returns, so a returning user sees the last
        // values handed to App.
        userName.setText(App.getInstance().getUsername());
        passWord.setText(App.getInstance().getPwd());
        schoolName.setText(App.getInstance().getSchool());

        webSettv.setOnClickListener(this);
        loginTv.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick is handled. When the picker closes without a choice, resultCode
        // is not RESULT_OK and data can be null, so this guard keeps getSerializableExtra from
        // being called on it.
        if (requestCode == REQUEST_SCHOOL && resultCode == RESULT_OK) {
            SchoolEntity schoolEntity = (SchoolEntity) data.getSerializableExtra(WebSitActivity.SCHOOLNAEM);
            // login reads the base URL from App rather than from this entity, so this call is what
            // points later logins at the chosen school.
            App.getInstance().addUrl(schoolEntity.getUrl());
            App.getInstance().addSchool(schoolEntity.getSchool());
            schoolName.setText(schoolEntity.getSchool());

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.logintv:
                // Checks run in the order username, password, school. Only the first empty one
                // shows a toast, and login runs only when all three are non-empty.
                if (TextUtils.isEmpty(userName.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(passWord.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "请先密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(schoolName.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "请设置单位", Toast.LENGTH_SHORT).show();
                } else {
                    // The base URL comes from App, not from the visible school label, so a label
                    // filled in onCreate relies on App also holding a URL.
                    login(userName.getText().toString(), App.getInstance().getUrl(), passWord.getText().toString());

                }

                break;
            case R.id.websettv:
                Intent intent1 = new Intent(this, WebSitActivity.class);
                startActivityForResult(intent1, REQUEST_SCHOOL);
                break;
        }
    }

    public void login(String username, String beginurl, String password) {
        final String url = beginurl + "/api/app2.0.aspx?&method=login";
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("pwd", password);
        HttpClient.getInstance(this.getApplicationContext()).post(url, map, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    JsonObject model = JsonUtil.fromJson(result, new TypeToken<JsonObject>() {}.getType());
                    // Message is shown for every parsed reply, success or not. A reply without
                    // Message makes get return null, and the next call throws into the catch
                    // below.
                    Toast.makeText(LoginActivity.this, model.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    // Status is compared as a string, so only the exact text 1 counts as success.
                    if ("1".equals(model.get("Status").getAsString())) {
                        // Values are read from the edit fields again at reply time, not from the
                        // login parameters, so edits made while the request ran are what get
                        // stored.
                        App.getInstance().addUsername(userName.getText().toString());
                        App.getInstance().addPwd(passWord.getText().toString());
                        // Every listed key must be present. One missing key throws, the catch
                        // prints it and the screen stays, though the username and password above
                        // are already stored by then.
                        App.getInstance().addUser(model.get("Status").getAsString(), model.get("Message").getAsString(), model.get("Key").getAsString(),
                                model.get("UserId").getAsString(), model.get("UserName").getAsString(), model.get("RealName").getAsString(), model.get("DeptName").getAsString(),
                                model.get("Duty").getAsString(), model.get("RoleName").getAsString(), model.get("HeatSrc").getAsString(), model.get("UserNum").getAsString(), model.get("sex").getAsString(),
                                model.get("Birthday").getAsString(), model.get("Academic").getAsString(), model.get("jobTel").getAsString(), model.get("Mobile").getAsString(),
                                model.get("Email").getAsString(), model.get("School").getAsString(), model.get("Profiles").getAsString(), model.get("OnlineMod").getAsString(), passWord.getText().toString(), model.get("SiteName").getAsString(), model.get("Update_Mark").getAsString());
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so Back in
                        // MainActivity does not return here.
                        LoginActivity.this.finish();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                // Transport failures surface only as this toast, and the typed values stay for
                // another try.
                Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {

            }
        });

    }


    private void getUpDa(Map<String, Object> data) {
        if (data.get("Result").equals("1")) {
            Map<String, String> map = (Map<String, String>) data.get("Data");
            String s = map.get("memo");
            if (!map.get("Message").equals("已经最新")) {
                final AlertDialog alertDialog = new AlertDialog(LoginActivity.this);
                alertDialog.builder();
                alertDialog.setTitle("更新提示");
                alertDialog.setMsg("发现新版本，是否立即更新");
                alertDialog.setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LoginActivity.this, UpDataActivity.class);
                        startActivity(intent);
                    }
                });
                alertDialog.setNegativeButton("稍后提醒", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                alertDialog.show();
            }
        }
    }


}
