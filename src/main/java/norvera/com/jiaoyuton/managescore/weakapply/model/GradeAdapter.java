package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 年级下拉框的适配器
 */
public class GradeAdapter extends AuditParamAdapter<Grade> {
}
