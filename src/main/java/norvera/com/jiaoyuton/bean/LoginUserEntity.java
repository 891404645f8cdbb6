/*
 * Serializable holder for the logged-in user's profile, every field a string, read through
 * App.getInstance().getLoginUser(). The pages here read key, userid and username, which together
 * identify the user on each request. The punch screen puts them in the sign-in form and in the
 * day's punch URL, and the address book puts them in the phonebook URL. A field never set returns
 * null from its getter.
 */
package norvera.com.jiaoyuton.bean;

import java.io.Serializable;

/**
 * @function 登录用户信息，由App以Json保存
 */
public class LoginUserEntity implements Serializable {
    private String status;
    private String message;
    /**
     * Sent as the key parameter, always together with userid and username, on the sign-in post and
     * the punch and phonebook requests.
     */
    private String key;
    /**
     * Sent as userid next to key; the three values are passed in the order key, userid, username.
     */
    private String userid;
    /**
     * The account name sent with every request here; the contacts' own account names come from the
     * phonebook's UserName field instead.
     */
    private String username;
    /**
     * Display name; the phonebook rows carry the same kind of value as RealName.
     */
    private String realname;
    private String deptname;
    private String duty;
    private String rolename;
    private String heatsrc;
    private String usernum;
    private String sex;
    private String birthday;
    private String academic;
    private String jobtel;
    private String mobile;
    private String email;
    private String school;
    private String profiles;
    private String onlinemod;
    private String pwd;
    private String siteName;
    /**
     * The getter and setter keep the underscore, getUpdate_Mark and setUpdate_Mark, so the bean
     * property name is update_Mark.
     */
    private String update_Mark;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getHeatsrc() {
        return heatsrc;
    }

    public void setHeatsrc(String heatsrc) {
        this.heatsrc = heatsrc;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAcademic() {
        return academic;
    }

    public void setAcademic(String academic) {
        this.academic = academic;
    }

    public String getJobtel() {
        return jobtel;
    }

    public void setJobtel(String jobtel) {
        this.jobtel = jobtel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProfiles() {
        return profiles;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public String getOnlinemod() {
        return onlinemod;
    }

    public void setOnlinemod(String onlinemod) {
        this.onlinemod = onlinemod;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getUpdate_Mark() {
        return update_Mark;
    }

    public void setUpdate_Mark(String update_Mark) {
        this.update_Mark = update_Mark;
    }
}
