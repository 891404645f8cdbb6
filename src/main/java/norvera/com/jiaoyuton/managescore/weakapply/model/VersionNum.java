package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 教材版本：paramlist（audittype=版本号）的一行
 */
public class VersionNum extends AuditParam {
}
