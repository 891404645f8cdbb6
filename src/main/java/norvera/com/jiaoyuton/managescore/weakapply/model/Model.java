package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 模块：paramlist（audittype=模块）的一行
 */
public class Model extends AuditParam {
}
