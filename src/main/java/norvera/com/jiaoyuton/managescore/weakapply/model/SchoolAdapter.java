package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 学校下拉框的适配器
 */
public class SchoolAdapter extends AuditParamAdapter<School> {
}
