/*
 * Serializable holder for one school's id, display name and URL; SchoolAdapter shows the name, and
 * being Serializable lets it be put into a Bundle or Intent extra.
 */
package norvera.com.jiaoyuton.main.login;

import java.io.Serializable;

/**
 * @function 学校（单位）：编号、名字和接口地址
 */
public class SchoolEntity implements Serializable {
    private String schid;
    private String school;
    private String url;

    public String getSchid() {
        return schid;
    }

    public void setSchid(String schid) {
        this.schid = schid;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
