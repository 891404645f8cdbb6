/*
 * Serializable holder for one attendance cell that AtteCountAdapter shows: the count text goes to
 * attecountTv and the name to atteTv.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import java.io.Serializable;

/**
 * @function 考勤统计的一格：次数、背景（drawable资源id）和名称
 */
public class AtteCountEntity implements Serializable {
    private String attecounttv;
    /**
     * Passed to setBackgroundResource, so it must be a resource id, not a color value; 0 removes
     * the background.
     */
    private int bgcolor;
    private String attetv;

    public String getAttecounttv() {
        return attecounttv;
    }

    public void setAttecounttv(String attecounttv) {
        this.attecounttv = attecounttv;
    }

    public int getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getAttetv() {
        return attetv;
    }

    public void setAttetv(String attetv) {
        this.attetv = attetv;
    }
}
