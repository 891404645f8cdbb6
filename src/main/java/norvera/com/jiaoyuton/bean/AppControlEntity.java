/*
 * Pairs an application name with a boolean status, with plain accessors and no logic.
 */
package norvera.com.jiaoyuton.bean;

public class AppControlEntity {
    private String AppName;
    private boolean Status;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
