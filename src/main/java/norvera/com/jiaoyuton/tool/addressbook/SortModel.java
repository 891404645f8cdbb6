/*
 * One contact held as a set of strings with plain getters and setters. SortAdapter shows the name
 * and groups rows by the first character of sortLetters, and PinyinComparator orders rows by
 * sortLetters. sortLetters must therefore be non-null before sorting and non-empty before display.
 * Because it is Serializable and has only String fields, an instance can be put into an Intent or
 * Bundle whole.
 */
package norvera.com.jiaoyuton.tool.addressbook;

import java.io.Serializable;

/**
 * 通讯录中的一个联系人，按sortLetters（拼音首字母）排序，可放入Intent传递
 */
public class SortModel implements Serializable {
    /**
     * Row text in SortAdapter.
     */
    private String name;
    private String department;
    private String phone;
    private String position;
    /**
     * Kept as given. Both readers upper-case it, so "z" and "Z" fall in the same group.
     */
    private String sortLetters;
    private String bgcolor;
    private String img;
    private String userid;
    private String acount;
    private String sex;
    private String tel;
    private String email;
    private String jobnumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returned as stored, with no null check, so callers fail on a null value.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }
}
