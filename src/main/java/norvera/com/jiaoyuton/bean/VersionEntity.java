/*
 * Holds version data: the current and new version as ints, plus a version name and an update
 * message. It is Serializable, so it can travel in an Intent or Bundle.
 */
package norvera.com.jiaoyuton.bean;

import java.io.Serializable;

public class VersionEntity implements Serializable{
    private int currentversion;
    /**
     * Both version numbers default to 0 when unset. Comparing them is left to the caller.
     */
    private int newversion;
    private String versionname;
    private String updatemessage;

    public int getCurrentversion() {
        return currentversion;
    }

    public void setCurrentversion(int currentversion) {
        this.currentversion = currentversion;
    }

    public int getNewversion() {
        return newversion;
    }

    public void setNewversion(int newversion) {
        this.newversion = newversion;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getUpdatemessage() {
        return updatemessage;
    }

    public void setUpdatemessage(String updatemessage) {
        this.updatemessage = updatemessage;
    }
}
