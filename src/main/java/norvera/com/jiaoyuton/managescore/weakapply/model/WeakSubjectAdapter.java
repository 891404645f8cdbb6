package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 弱科下拉框的适配器
 */
public class WeakSubjectAdapter extends AuditParamAdapter<WeakSubject> {
}
