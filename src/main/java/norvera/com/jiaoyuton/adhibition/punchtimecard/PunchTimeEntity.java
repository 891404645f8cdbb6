/*
 * Serializable holder for one punch record, filled by PunchTimeCardActivity.getTodayPunch from a
 * server row with getAsString. Because of that, every field is text, including the coordinates,
 * which must be parsed before any arithmetic. Being Serializable, a record can travel as an Intent
 * extra.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import java.io.Serializable;

/**
 * @function 一次打卡：地点、时间、图片、经纬度、备注和打卡人头像
 */
public class PunchTimeEntity implements Serializable {
    private String address;
    private String signtime;
    private String picpath;
    /**
     * Filled from the row's Longitude key.
     */
    private String longitude;
    /**
     * Filled from the row's lowercase latitude key, unlike the capitalised Longitude.
     */
    private String latitude;
    private String remark;
    private String pic;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
