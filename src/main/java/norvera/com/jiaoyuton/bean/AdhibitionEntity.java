/*
 * Holds one application tile of the grid: the server's name, English code, order, icon address and
 * default and enable values as strings, plus two local booleans.
 */
package norvera.com.jiaoyuton.bean;

import java.io.Serializable;

public class AdhibitionEntity implements Serializable{

    private  String appname;//应用中文名
    private  String appen;//英文
    private  String orders;
    private  String appico;
    private  String isdefault;
    private  String isenable;
    /**
     * The fragment sets isshow false for server tiles and true for the fixed tile it appends after
     * them.
     */
    private boolean isshow;
    /**
     * flag marks delete mode. While it is true the grid shows the delete icon and the tile's tap
     * opens nothing.
     */
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppen() {
        return appen;
    }

    public void setAppen(String appen) {
        this.appen = appen;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getIsenable() {
        return isenable;
    }

    public void setIsenable(String isenable) {
        this.isenable = isenable;
    }
}
