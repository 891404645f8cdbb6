package norvera.com.jiaoyuton.managescore.weakapply.model;

/**
 * @function 模块下拉框的适配器
 */
public class ModelAdapter extends AuditParamAdapter<Model> {
}
