/*
 * Holds one subject from the subject-list response: its display label from "Column1", and its id
 * from "kmId", which is used to load that subject's score page.
 */
package norvera.com.jiaoyuton.managescore;

/**
 * Json解析对象，解析用户登录后可查询的科目
 */
public class SubjectEntity {

    private String Column1;

    public String getKmId() {
        return kmId;
    }

    public void setKmId(String kmId) {
        this.kmId = kmId;
    }

    private String kmId;

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
    }
}
