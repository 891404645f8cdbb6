package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 教材版本下拉框的适配器
 */
public class VersionNumAdapter extends AuditParamAdapter<VersionNum> {
}
