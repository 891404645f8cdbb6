/*
 * Plain getter and setter holder for one exam; HistoryScoreAdapter reads getKsName for each row,
 * and being Serializable lets it be placed in a Bundle or Intent extra.
 */
package norvera.com.jiaoyuton.managescore;

import java.io.Serializable;

/**
 * Json解析对象，一次考试：KsId 考试编号，KsName 考试名称。Passed between screens under EXAMTEXT.
 */
public class ExamEntity implements Serializable {

    private String KsId;
    private String KsName;

    public String getKsId() {
        return KsId;
    }

    public void setKsId(String ksId) {
        KsId = ksId;
    }

    public String getKsName() {
        return KsName;
    }

    public void setKsName(String ksName) {
        KsName = ksName;
    }
}
