package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 学校：paramlist（audittype=学校）的一行
 */
public class School extends AuditParam {
}
