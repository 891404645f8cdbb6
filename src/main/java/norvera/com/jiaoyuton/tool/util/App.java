/*
 * Acts as the Application object and as a process-wide store for login state, credentials, the
 * school address, version info, the logged-in user and the list of app entries, all kept in one
 * private SharedPreferences file. onCreate has to run before any accessor, because it sets the
 * static instance and opens the preferences; an instance built by getInstance instead leaves the
 * preferences field null. The user and version records are saved as Gson JSON strings and rebuilt
 * on each read, so every update method reads the record, changes one field and writes the whole
 * record back. The app entry list is also held in memory and is replaced from storage by onCreate
 * and getApps, while activities register here so exit can finish them.
 */
package norvera.com.jiaoyuton.tool.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import norvera.com.jiaoyuton.bean.AdhibitionEntity;
import norvera.com.jiaoyuton.bean.LoginUserEntity;
import norvera.com.jiaoyuton.bean.VersionEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @function 全局Application
 */
public class App extends Application{

    /**
     * Set by onCreate to the instance the system creates; getInstance returns it.
     */
    public static App app;
    /**
     * Null until onCreate runs, and every accessor below dereferences it.
     */
    SharedPreferences mSharedPreferences;
    public static final String SHARE_NAME = "SHARE_NAME";//share_name
    /**
     * The string value of each key is what gets written to storage, so changing a value makes data
     * saved under the old one unreachable.
     */
    public static  final String SHARE_KEY_UPDATE = "SHARE_KEY_UPDATE";//版本号
    public static final String SHARE_KEY_ISLOGIN = "SHASRE_KEY_ISLOGIN";//是否登录
    public static final String SHARE_KEY_USERNAME = "SHARE_KEY_USERNAME";//用户名
    public static final String SHARE_KEY_PWD = "SHARE_KEY_PWD";//密码
    public static final String SHARE_KEY_URL = "SHARE_KEY_URL";//学校url
    public static final String SHARE_KEY_SCHOOLNAME = "SHARE_KEY_SCHOOLNAME";//学校名字
    public static final String SHARE_KEY_LOGINUSER = "SHARE_KEY_LOGINUSER";//保留登录用户
    public static final String SHARE_KEY_APPLIST = "SHARE_KEY_APPLIST";//应用信息
    /**
     * Filled by addActivity and emptied by removeActivity; exit finishes whatever is still listed.
     */
    public List<Activity> mActivityList = new ArrayList<Activity>();
    /**
     * In-memory copy of the app entries; addApp and updateIsshow change it and then rewrite the
     * stored JSON from it.
     */
    public List<AdhibitionEntity> appslist = new ArrayList<AdhibitionEntity>();

    /**
     * Builds a new App only when onCreate has not yet set one, and such an instance has no
     * preferences loaded.
     */
    public static App getInstance() {
        if (app == null)
            app = new App();
        return app;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mSharedPreferences = getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // An empty JSON array is the default, so a first run parses to an empty list rather than
        // null.
        String string = mSharedPreferences.getString(SHARE_KEY_APPLIST, "[]");
        // If parsing throws, the error is printed and appslist keeps its empty initial list.
        try {
            appslist =new Gson().fromJson(string, new TypeToken<List<AdhibitionEntity>>() {}.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @function 存储登录后当前版本号
     * @param orginversion
     * @param newversion
     * @param updatemessage
     * @param version
     */
    public void addUpdate(int orginversion,int newversion,String updatemessage,String version){
        VersionEntity mEntity=new VersionEntity();
        mEntity.setCurrentversion(orginversion);
        mEntity.setNewversion(newversion);
        mEntity.setUpdatemessage(updatemessage);
        mEntity.setVersionname(version);
        // commit writes synchronously and its result is ignored; the app list methods use apply,
        // which writes in the background.
        mSharedPreferences.edit().putString(SHARE_KEY_UPDATE, new Gson().toJson(mEntity)).commit();
    }
    /**
     * 获取版本号
     * @return
     */
    public VersionEntity getIsUpdata() {
        // Defaults to an empty JSON object, so before addUpdate runs this returns a VersionEntity
        // with default field values rather than null.
        return new Gson().fromJson(mSharedPreferences.getString(SHARE_KEY_UPDATE, "{}"),VersionEntity.class);
    }

    /**
     * @function 存储用户是否登录
     * @param islogin
     */
    public void addIsLogin(boolean islogin) {
        mSharedPreferences.edit().putBoolean(SHARE_KEY_ISLOGIN, islogin).commit();
    }

    /**
     * @function 获取是否登录
     * @return
     */
    public boolean getIsLogin() {
        // Reports false until addIsLogin(true) has been stored.
        return mSharedPreferences.getBoolean(SHARE_KEY_ISLOGIN, false);
    }

    /**
     * @function 存储用户名
     * @param username
     */
    public void addUsername(String username) {
        mSharedPreferences.edit().putString(SHARE_KEY_USERNAME, username).commit();
    }

    /**
     * @function 获取用户名
     * @return
     */
    public String getUsername() {
        return mSharedPreferences.getString(SHARE_KEY_USERNAME, "");
    }

    /**
     * @function 存储密码
     * @param pwd
     */
    public void addPwd(String pwd) {
        mSharedPreferences.edit().putString(SHARE_KEY_PWD, pwd).commit();
    }

    /**
     * @function 获取密码
     * @return
     */
    public String getPwd() {
        return mSharedPreferences.getString(SHARE_KEY_PWD, "");
    }

    /**
     * @function 存储url
     * @param url
     */
    public  void addUrl(String url){
        mSharedPreferences.edit().putString(SHARE_KEY_URL,url).commit();
    }

    /**
     * @function 获取地址api
     * @return
     */
    public String getUrl() {
        // Returns an empty string when no school address has been stored.
        return mSharedPreferences.getString(SHARE_KEY_URL, "");
    }

    /**
     * @function 存储学校
     * @param schoolname
     */
    public void addSchool(String schoolname){
        mSharedPreferences.edit().putString(SHARE_KEY_SCHOOLNAME,schoolname).commit();
    }

    /**
     * @function 获取学校
     * @return
     */
    public String getSchool(){
        return mSharedPreferences.getString(SHARE_KEY_SCHOOLNAME, "");
    }

    /**
     * @function 增加应用
     * @param appname
     * @param appen
     * @param orders
     * @param appicon
     * @param isdefault
     * @param isenable
     * @param isshow
     */
    public void addApp(String appname,String appen,String orders,String appicon,String isdefault,String isenable,boolean isshow){
        AdhibitionEntity entity=new AdhibitionEntity();
        entity.setAppname(appname);
        entity.setAppen(appen);
        entity.setOrders(orders);
        entity.setAppico(appicon);
        entity.setIsdefault(isdefault);
        entity.setIsenable(isenable);
        entity.setIsshow(isshow);
        // Appends without looking for an entry of the same name, so duplicates can exist; getApp
        // and updateIsshow then act on the first match only.
        appslist.add(entity);
        // The whole list is serialized again on each call.
        mSharedPreferences.edit().putString(SHARE_KEY_APPLIST,new Gson().toJson(appslist)).apply();
    }

    /**
     * @function 获取应用
     * @return
     */
    public List<AdhibitionEntity> getApps(){

        String string = mSharedPreferences.getString(SHARE_KEY_APPLIST, "[]");
        try {
            // Replaces the cached list, and the caller receives that same list object, so changes
            // to it also change appslist.
            appslist =new Gson().fromJson(string, new TypeToken<List<AdhibitionEntity>>() {}.getType());
            return appslist;
        }catch (Exception e){
            e.printStackTrace();
            return  null;

        }
    }

    /**
     * @function 获取所有显示应用
     * @return
     */
    public List<AdhibitionEntity> getShowApp(){
        // A copy: the hidden apps stay in appslist, which updateIsshow stores.
        List<AdhibitionEntity> showlist = new ArrayList<AdhibitionEntity>(appslist);
        Iterator<AdhibitionEntity> iterator = showlist.iterator();
        while (iterator.hasNext()) {
            AdhibitionEntity adhibition = iterator.next();
            // Iterator.remove is used because removing inside a for-each loop would throw
            // ConcurrentModificationException; for example entries A shown and B hidden give [A].
            if (!adhibition.isshow()) {
                iterator.remove();
            }
        }
        return showlist;
    }

    /**
     * @function 修改显示
     * @param appname
     * @param show
     */
    public void updateIsshow(String appname,boolean show){
        // Only the first entry with a matching name is changed; if none matches, the list is still
        // rewritten to storage unchanged.
        for (AdhibitionEntity appsAdhibition : appslist) {
            if (appsAdhibition.getAppname().equals(appname)) {
                 appsAdhibition.setIsshow(show);
                break;
            }
        }
        mSharedPreferences.edit().putString(SHARE_KEY_APPLIST,new Gson().toJson(appslist)).apply();


    }

    /**
     * @function 获取单个应用信息
     * @param appname
     * @return
     */
    public AdhibitionEntity getApp(String appname){
        // Returns the cached entry itself, so edits to it change appslist, but storage is only
        // rewritten by addApp or updateIsshow.
        for (AdhibitionEntity appsAdhibition : appslist) {
            if (appsAdhibition.getAppname().equals(appname)) {
                return appsAdhibition;
            }
        }
        return null;
    }

    /**
     * @function 存储登录用户信息
     * @param Status
     * @param Message        消息描述
     * @param Key
     * @param UserId         用户Id
     * @param UserName       用户名
     * @param RealName       用户真实姓名
     * @param DeptName       所在部门
     * @param Duty           用户职务
     * @param RoleName       用户类型
     * @param HeatSrc        用户头像
     * @param UserNum        学号
     * @param sex            性别
     * @param Birthday       生日
     * @param Academic       用户学历
     * @param jobTel         固定电话
     * @param Mobile         手机号
     * @param Email          邮箱
     * @param School         学校
     * @param Profiles       备注
     * @param OnlineMod      上线模式
     * @param pwd            密码
     * @param SiteName       学校名字
     * @param Update_Mark    是否升级
     */
    public void addUser(String Status,String Message,String Key,String UserId,String UserName,String RealName,
                        String DeptName,String Duty,String RoleName,String HeatSrc,String UserNum,String sex,
                        String Birthday,String Academic,String jobTel,String Mobile,String Email,String School,
                        String Profiles,String OnlineMod,String pwd,String SiteName,String Update_Mark){
        // All 23 values go into one entity saved as a single JSON string, replacing any user saved
        // before.
        LoginUserEntity userentity=new LoginUserEntity();
        userentity.setStatus(Status);
        userentity.setMessage(Message);
        userentity.setKey(Key);
        userentity.setUserid(UserId);
        userentity.setUsername(UserName);
        userentity.setRealname(RealName);
        userentity.setDeptname(DeptName);
        userentity.setDuty(Duty);
        userentity.setRolename(RoleName);
        userentity.setHeatsrc(HeatSrc);
        userentity.setUsernum(UserNum);
        userentity.setSex(sex);
        userentity.setBirthday(Birthday);
        userentity.setAcademic(Academic);
        userentity.setJobtel(jobTel);
        userentity.setMobile(Mobile);
        userentity.setEmail(Email);
        userentity.setSchool(School);
        userentity.setProfiles(Profiles);
        userentity.setOnlinemod(OnlineMod);
        userentity.setPwd(pwd);
        userentity.setSiteName(SiteName);
        userentity.setUpdate_Mark(Update_Mark);
        mSharedPreferences.edit().putString(SHARE_KEY_LOGINUSER,new Gson().toJson(userentity)).commit();
    }
    /**
     * @function 获取用户所有信息
     * @return
     */
    public LoginUserEntity getLoginUser() {
        // With the empty-string default, Gson returns null when no user has been saved, so callers
        // must handle null until addUser has run.
        return new Gson().fromJson(mSharedPreferences.getString(SHARE_KEY_LOGINUSER, ""), LoginUserEntity.class);
    }

    /**
     *@function 更新用户性别
     * @param sex
     */
    public void updataSex(String sex){
        // Needs a saved user; with none, getLoginUser returns null and the setter throws
        // NullPointerException, and the same holds for the update methods below.
        LoginUserEntity userEntity=getLoginUser();
        userEntity.setSex(sex);
        mSharedPreferences.edit().putString(SHARE_KEY_LOGINUSER,new Gson().toJson(userEntity)).commit();
    }

    /**
     * @function 更新用户头像
     * @param src
     */
    public void updataHeadSrc(String src){
        LoginUserEntity userEntity=getLoginUser();
        userEntity.setHeatsrc(src);
        mSharedPreferences.edit().putString(SHARE_KEY_LOGINUSER,new Gson().toJson(userEntity)).commit();
    }

    /**
     * @function 更新手机号
     * @param mobile
     */
    public void updataMobile(String mobile){
        LoginUserEntity userEntity=getLoginUser();
        userEntity.setMobile(mobile);
        mSharedPreferences.edit().putString(SHARE_KEY_LOGINUSER,new Gson().toJson(userEntity)).commit();
    }

    /**
     *@function 更新邮箱
     * @param email
     */
    public void updataEmail(String email){
        LoginUserEntity userEntity=getLoginUser();
        userEntity.setEmail(email);
        mSharedPreferences.edit().putString(SHARE_KEY_LOGINUSER,new Gson().toJson(userEntity)).commit();
    }

    /**
     * @function 更新固定电话
     * @param jobtel
     */
    public void updataJobTel(String jobtel){
        LoginUserEntity userEntity=getLoginUser();
        userEntity.setJobtel(jobtel);
        mSharedPreferences.edit().putString(SHARE_KEY_LOGINUSER,new Gson().toJson(userEntity)).commit();
    }

    /**
     * @function 往数组中增加Activity
     */
    public void addActivity(Activity ac) {
        // Duplicates are kept; removeActivity removes only the first occurrence.
        mActivityList.add(ac);
    }
    /**
     * @function 往数组中删除后退出的Activity
     */
    public void removeActivity(Activity ac) {
        mActivityList.remove(ac);
    }

    /**
     * @function 整个应用的退出
     */
    public void exit() {
        // Finishes every registered activity but does not clear the list or end the process.
        for (Activity activity : mActivityList) {
            activity.finish();
        }
    }

}
