/*
 * Shows the user's profile page: avatar, account name, department and the installed version name,
 * plus entries that open personal settings, the schedule screen or the update screen, or log out.
 * onCreateView starts getVersion, which asks the server for the newest version code and compares
 * it with the installed one. The result sets isUpdata and the update badge, and the update entry
 * reads isUpdata, so until that reply arrives it reports the app as current. Profile data comes
 * from the login user held by App.
 */
package norvera.com.jiaoyuton.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.LoginActivity;
import norvera.com.jiaoyuton.mine.MyScheduleActivity;
import norvera.com.jiaoyuton.personalcenter.PersonalSettingActivity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;
import norvera.com.jiaoyuton.updata.UpDataActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {
    @BindView(R.id.lin_update)
    RelativeLayout linUpdate;

    @BindView(R.id.lin_share)
    LinearLayout linShare;
    @BindView(R.id.lin_alter_psd)
    LinearLayout linAlterPsd;
    @BindView(R.id.lin_more)
    LinearLayout linMore;
    @BindView(R.id.roundImageView)
    CircleImageView roundImageView;

    @BindView(R.id.textView_zhanghao)
    TextView textViewZhanghao;
    @BindView(R.id.textView_department)
    TextView textViewDepartment;

    @BindView(R.id.lin_my_set)
    LinearLayout linMySet;

    private View view;
    /**
     * Latest version code reported by the server, stored after getVersion parses a reply; 0 until
     * then.
     */
    private int versionCode;
    @BindView(R.id.isUpdateTv)
    TextView isUpdateTv;    //是否有更新
    @BindView(R.id.loginouttv)
    TextView loginouttv;
    @BindView(R.id.versionCurrentTv)
    TextView versionCurrentTv;

    /**
     * True only when the server's code is greater than the installed code; read when the update
     * entry is clicked.
     */
    private boolean isUpdata;


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this,view);
        getVersion();
        versionCurrentTv.setText("当前版本"+
                getVersionName());
        // The avatar path is appended to the base URL; the default head image stands in while
        // loading and on error.
        Picasso.with(getActivity().getApplicationContext()).load(App.getInstance().getUrl()+ App.getInstance().getLoginUser().getHeatsrc()).placeholder(R.drawable.my_head_bg).error(R.drawable.my_head_bg).into(roundImageView);
        textViewZhanghao.setText(App.getInstance().getLoginUser().getUsername());
        textViewDepartment.setText(App.getInstance().getLoginUser().getDeptname());
        return view;
    }

    private String getVersionName() {
        // Stays empty if the package lookup fails, so the label then shows only its prefix.
        String versionName="";
        PackageManager packageManager =getActivity().getPackageManager();
        try {
            PackageInfo packageInfo=packageManager.getPackageInfo(getActivity().getPackageName(),0);
            versionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取versionCode
     *
     * @return versionCode
     */
    public int getVersionCode(Context context) {
        // Stays 0 when the package cannot be found, which makes any positive server code count as
        // newer.
        int i=0;
        try {
            PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            i = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return i;
    }


    @OnClick({R.id.lin_my_schedule, R.id.lin_share, R.id.lin_alter_psd, R.id.lin_update, R.id.lin_more, R.id.loginouttv, R.id.roundImageView, R.id.lin_my_set})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.roundImageView:
                //设置
                Intent intent=new Intent(getActivity().getApplicationContext(), PersonalSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_my_schedule:
                //我的日程
                Intent intent1=new Intent(getActivity().getApplicationContext(), MyScheduleActivity.class);
                startActivity(intent1);
                break;
            case R.id.lin_update:
                // With server code 12 against installed 11, isUpdata is true and this opens
                // UpDataActivity; with equal codes the already-latest toast shows instead.
                if(isUpdata){
                    Intent intentupdata=new Intent(getActivity().getApplicationContext(), UpDataActivity.class);
                    startActivity(intentupdata);
                }else {
                    Toast.makeText(getActivity().getApplicationContext(),"当前已是最新版本",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.loginouttv:
                // Clears the stored login flag, calls App.exit, then starts LoginActivity and
                // finishes the host activity.
                App.getInstance().addIsLogin(false);
                App.getInstance().exit();
                Intent intent3=new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                startActivity(intent3);
                getActivity().finish();
                break;
        }

    }

    /**
     * 获取更新版本号
     */
    public void getVersion(){
        HttpClient.getInstance(getActivity().getApplicationContext()).get("http://app.example/api/GetAppVar.aspx?method=GetAppVar&typeVer=1", new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try{
                    ResponseModel<JsonObject>model=JsonUtil.fromJson(result,new TypeToken<ResponseModel<JsonObject>>(){}.getType());
                    // The version code is read from the top level of the response model, not from
                    // its data part.
                    versionCode=model.getVersionCode();
                    // Compares as integers: server 12 over installed 11 sets the flag and shows
                    // the badge, while 11 against 11 clears both.
                    if(versionCode>getVersionCode(getActivity().getApplicationContext())){
                        isUpdata=true;
                        isUpdateTv.setVisibility(View.VISIBLE);
                    }else {
                        isUpdata=false;
                        isUpdateTv.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // A parse error leaves isUpdata and the badge as they were.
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
