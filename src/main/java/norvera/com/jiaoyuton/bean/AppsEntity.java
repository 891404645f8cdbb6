/*
 * Holds one application record with the same six keys the fragment reads from each server element
 * (AppName, AppEn, Orders, AppIco, IsDefault, IsEnable). All are strings with plain accessors.
 */
package norvera.com.jiaoyuton.bean;

public class AppsEntity {
    private String AppName;
    private String AppEn;
    private String Orders;
    private String AppIco;
    /**
     * IsDefault and IsEnable are strings, not booleans, so any check on them works on text.
     */
    private String IsDefault;
    private String IsEnable;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppEn() {
        return AppEn;
    }

    public void setAppEn(String appEn) {
        AppEn = appEn;
    }

    public String getOrders() {
        return Orders;
    }

    public void setOrders(String orders) {
        Orders = orders;
    }

    public String getAppIco() {
        return AppIco;
    }

    public void setAppIco(String appIco) {
        AppIco = appIco;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(String isEnable) {
        IsEnable = isEnable;
    }
}
