/*
 * Main screen after login: a radio group switches among four fragments kept in one container. Each
 * fragment is found by a fixed tag, created on its first selection and afterwards only hidden or
 * shown. The title and an action label change with the tab; on the message tab the label toggles
 * between two states and posts an EventMessage on the default EventBus. On creation it sets the
 * login flag in App and requests the server's version number, opening UpDataActivity when that
 * number is higher than the installed versionCode. A second Back press within two seconds ends the
 * app.
 */
package norvera.com.jiaoyuton.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.bean.EventMessage;
import norvera.com.jiaoyuton.fragment.AddressBookFragment;
import norvera.com.jiaoyuton.fragment.AdhibitionFragment;
import norvera.com.jiaoyuton.fragment.MessageFragment;
import norvera.com.jiaoyuton.fragment.MineFragment;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;
import norvera.com.jiaoyuton.updata.UpDataActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    private RadioGroup radioGroup;

    /**
     * These tags tie each tab to its fragment. onCheckedChanged and the first transaction in
     * onCreate look fragments up by these strings, so a tab's fragment is created once and then
     * reused.
     */
    public static final String fragment1Tag = "fragment1";
    public static final String fragment2Tag = "fragment2";
    public static final String fragment3Tag = "fragment3";
    public static final String fragment4Tag = "fragment4";

    @BindView(R.id.titletext)
    TextView mTitletext;

    @BindView(R.id.actiontv)
    TextView mActiontv;

    /**
     * Filled by the getVersion callback: versionCode holds the server's number, Content its text,
     * and isUpdata whether the server number is higher.
     */
    private int versionCode;
    private String Content;
    private boolean isUpdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The title starts with the login user's site name, so App must already hold a user, as
        // LoginActivity sets after a successful login.
        mTitletext.setText(App.getInstance().getLoginUser().getSiteName());
        App.getInstance().addIsLogin(true);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each selection runs one transaction: hide every existing tab fragment, then show
                // or add the chosen one. Only one is visible, and the others keep their state.
                FragmentManager fm = getSupportFragmentManager();

                FragmentTransaction ft = fm.beginTransaction();

                Fragment fragment1 = fm.findFragmentByTag(fragment1Tag);
                Fragment fragment2 = fm.findFragmentByTag(fragment2Tag);
                Fragment fragment3 = fm.findFragmentByTag(fragment3Tag);
                Fragment fragment4 = fm.findFragmentByTag(fragment4Tag);

                // 隐藏所有fragment
                if (fragment1 != null) {
                    ft.hide(fragment1);
                }
                if (fragment2 != null) {
                    ft.hide(fragment2);
                }
                if (fragment3 != null) {
                    ft.hide(fragment3);
                }
                if (fragment4 != null) {
                    ft.hide(fragment4);
                }


                switch (checkedId) {
                    case R.id.adhibition:
                        mTitletext.setText(App.getInstance().getLoginUser().getSiteName());
                        mActiontv.setVisibility(View.GONE);
                        // A null result means this tab has not been added in this manager yet, so
                        // the fragment is created and added under its tag; later selections find
                        // it and only show it.
                        if (fragment1 == null) {
                            fragment1 = new AdhibitionFragment();
                            ft.add(R.id.container, fragment1, fragment1Tag);
                        } else {
                            ft.show(fragment1);
                        }
                        break;
                    case R.id.message:
                        mTitletext.setText("消息");
                        mActiontv.setText("编辑");
                        // A new listener replaces the old one each time this tab is picked.
                        // mActiontv is hidden on the other tabs, so clicks only reach it here.
                        mActiontv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventMessage eventMessage = new EventMessage();
                                // The label text itself holds the toggle state: the edit label
                                // switches to the done label and the event carries the edit label,
                                // and the reverse. Any other text posts an event with no message
                                // set.
                                if (mActiontv.getText().toString().equals("编辑")) {
                                    mActiontv.setText("完成");
                                    eventMessage.setMessage("编辑");
                                } else if (mActiontv.getText().toString().equals("完成")) {
                                    mActiontv.setText("编辑");
                                    eventMessage.setMessage("完成");
                                }
                                //发送点击编辑事件
                                EventBus.getDefault().post(eventMessage);
                            }
                        });
                        mActiontv.setVisibility(View.VISIBLE);
                        if (fragment2 == null) {
                            fragment2 = new MessageFragment();
                            ft.add(R.id.container, fragment2, fragment2Tag);
                        } else {
                            ft.show(fragment2);
                        }
                        break;
                    case R.id.addressbook:
                        mTitletext.setText("通讯录");
                        mActiontv.setVisibility(View.GONE);
                        if (fragment3 == null) {
                            fragment3 = new AddressBookFragment();
                            ft.add(R.id.container, fragment3, fragment3Tag);
                        } else {
                            ft.show(fragment3);
                        }
                        break;
                    case R.id.mine:
                        mTitletext.setText("我的");
                        mActiontv.setVisibility(View.GONE);
                        if (fragment4 == null) {
                            fragment4 = new MineFragment();
                            ft.add(R.id.container, fragment4, fragment4Tag);
                        } else {
                            ft.show(fragment4);
                        }
                        break;
                }

                ft.commit();
            }
        });

        // The first fragment is put in only on a fresh start. After recreation the FragmentManager
        // restores fragments itself, and adding again would stack a second copy. It is tagged
        // fragment1Tag so the tab listener finds it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = new AdhibitionFragment();
            fragmentManager.beginTransaction().replace(R.id.container, fragment, fragment1Tag).commit();
        }
        // Runs on every creation, including recreation, so the version request is sent again each
        // time.
        getVersion();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Every child is cast to RadioButton, and its view tag is used as a fragment tag; a tag
        // matching no fragment finds nothing. Each fragment whose button is not checked is hidden,
        // with one transaction per child.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton mTab = (RadioButton) radioGroup.getChildAt(i);
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag((String) mTab.getTag());
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment != null && !mTab.isChecked()) {
                ft.hide(fragment);
            }
            ft.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the toast. Example: a press at
            // 10000 ms sets exitTime; a press at 11500 ms (1500 apart) exits, while one at 12500
            // ms (2500 apart) only toasts again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
                finish();
                System.exit(0);
            }
            // Returning true consumes Back, so the default finish does not happen on the first
            // press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;


    public void upData() {
        // isUpdata is set only in getVersion's callback, so before any reply it is false and
        // nothing opens.
        if (isUpdata) {
            Intent intentupdata = new Intent(getApplicationContext(), UpDataActivity.class);
            startActivity(intentupdata);
        }
    }

    public void getVersion() {
        // The check uses a fixed address, separate from the school URL used for login. A failed
        // request is ignored and leaves isUpdata as it was.
        HttpClient.getInstance(getApplicationContext()).get("http://update.example/api/GetAppVar.aspx?method=GetAppVar&typeVer=1", new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonObject> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonObject>>() {
                    }.getType());
                    versionCode = model.getVersionCode();
                    Content = model.getContent();
                    // The installed and server version numbers, the content text and the server
                    // version name all go to App before the comparison, whatever its outcome.
                    App.getInstance().addUpdate(getVersionCode(getApplicationContext()), versionCode, Content, model.getVersionName());
                    // Example: installed 5 and server 6 sets isUpdata true and opens
                    // UpDataActivity; an equal or lower server number sets it false. A parsing
                    // exception skips both steps and is only printed.
                    if (versionCode > getVersionCode(getApplicationContext())) {
                        isUpdata = true;

                    } else {
                        isUpdata = false;
                    }
                    upData();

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




    //获取版本名字
    private String getVersionName() {
        String versionName = "";
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);

            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //获取当前应用的版本号
    public int getVersionCode(Context context) {
        // Returns 0 if the package lookup fails, which makes any positive server number count as
        // newer in getVersion.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
