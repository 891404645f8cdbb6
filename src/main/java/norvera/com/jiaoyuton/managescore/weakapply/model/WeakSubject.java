package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 弱科：paramlist（audittype=弱科）的一行
 */
public class WeakSubject extends AuditParam {
}
