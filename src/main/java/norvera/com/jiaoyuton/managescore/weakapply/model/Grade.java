package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 年级：paramlist（audittype=年级）的一行
 */
public class Grade extends AuditParam {
}
