/*
 * Carries one record as nineteen String fields, many in am- and pm-prefixed pairs, each with a
 * plain getter and setter that stores or returns the value unchanged.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import java.io.Serializable;

/**
 * Serializable lets an instance travel in an Intent extra or Bundle; with no serialVersionUID
 * declared, the runtime derives one from the class shape, so adding, removing or retyping a field
 * breaks reading instances serialized before that change.
 */
public class AttestEntity implements Serializable {
    /**
     * Every field is null until its setter is called.
     */
    private String  regdate;
    private String  amaddress;
    private String  pmaddress;
    private String  lateremark;
    private String  earlyremark;
    /**
     * islate and isearly hold their values as text, so any true or false meaning is decided by the
     * code that reads them, not here.
     */
    private String  islate;
    private String  isearly;
    private String  amsigntime;
    private String  pmsigntime;
    private String  amtime;
    private String  pmtime;
    private String  day;
    private String  weekday;
    private String amspecday;
    private String  pmspecday;
    /**
     * The colour fields are raw strings that are not parsed or checked here, so a malformed value
     * only fails where a caller converts it.
     */
    private String amfontcolor;
    private String ambgcolor;
    private String pmfontcolor;
    private String pmbgcolor;

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getAmaddress() {
        return amaddress;
    }

    public void setAmaddress(String amaddress) {
        this.amaddress = amaddress;
    }

    public String getPmaddress() {
        return pmaddress;
    }

    public void setPmaddress(String pmaddress) {
        this.pmaddress = pmaddress;
    }

    public String getLateremark() {
        return lateremark;
    }

    public void setLateremark(String lateremark) {
        this.lateremark = lateremark;
    }

    public String getEarlyremark() {
        return earlyremark;
    }

    public void setEarlyremark(String earlyremark) {
        this.earlyremark = earlyremark;
    }

    public String getIslate() {
        return islate;
    }

    public void setIslate(String islate) {
        this.islate = islate;
    }

    public String getIsearly() {
        return isearly;
    }

    public void setIsearly(String isearly) {
        this.isearly = isearly;
    }

    public String getAmsigntime() {
        return amsigntime;
    }

    public void setAmsigntime(String amsigntime) {
        this.amsigntime = amsigntime;
    }

    public String getPmsigntime() {
        return pmsigntime;
    }

    public void setPmsigntime(String pmsigntime) {
        this.pmsigntime = pmsigntime;
    }

    public String getAmtime() {
        return amtime;
    }

    public void setAmtime(String amtime) {
        this.amtime = amtime;
    }

    public String getPmtime() {
        return pmtime;
    }

    public void setPmtime(String pmtime) {
        this.pmtime = pmtime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getAmspecday() {
        return amspecday;
    }

    public void setAmspecday(String amspecday) {
        this.amspecday = amspecday;
    }

    public String getPmspecday() {
        return pmspecday;
    }

    public void setPmspecday(String pmspecday) {
        this.pmspecday = pmspecday;
    }

    public String getAmbgcolor() {
        return ambgcolor;
    }

    public void setAmbgcolor(String ambgcolor) {
        this.ambgcolor = ambgcolor;
    }

    public String getAmfontcolor() {
        return amfontcolor;
    }

    public void setAmfontcolor(String amfontcolor) {
        this.amfontcolor = amfontcolor;
    }

    public String getPmbgcolor() {
        return pmbgcolor;
    }

    public void setPmbgcolor(String pmbgcolor) {
        this.pmbgcolor = pmbgcolor;
    }

    public String getPmfontcolor() {
        return pmfontcolor;
    }

    public void setPmfontcolor(String pmfontcolor) {
        this.pmfontcolor = pmfontcolor;
    }
}
