/*
 * Base row type for the application parameter lists: Grade, Model, School and VersionNum extend it
 * without adding anything, and AuditParamAdapter displays auditName.
 */
package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 申请参数（paramlist 的一行）：显示的名字 AuditName 和提交的编号 AuditNo
 */
public class AuditParam {
    private String auditName;
    private String auditNo;

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getAuditNo() {
        return auditNo;
    }

    public void setAuditNo(String auditNo) {
        this.auditNo = auditNo;
    }
}
