/*
 * Holds one examinee parsed from JSON; each of the three codes is a plain string and stays null
 * until set.
 */
package norvera.com.jiaoyuton.bean;

/**
 * Json解析对象，一名考生：kh 考号，xh 学号，xm 姓名 (stulist).
 */
public class StudentEntity {

    private String kh;
    private String xh;
    private String xm;

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
