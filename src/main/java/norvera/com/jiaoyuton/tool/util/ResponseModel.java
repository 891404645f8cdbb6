/*
 * Gson fills these fields by reflection from the keys named in @SerializedName. There are no
 * setters, and a key that is absent from the JSON leaves its field at 0 or null. T is set by the
 * Type passed to the parser, e.g. a type token for a ResponseModel of a list.
 */
package norvera.com.jiaoyuton.tool.util;

import com.google.gson.annotations.SerializedName;

/**
 * @function 服务器返回的统一格式，字段名与接口的键一致
 */
public class ResponseModel<T> {
    @SerializedName("Status")
    private int status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private T data;
    @SerializedName("VersionCode")
    private int versionCode;
    @SerializedName("VersionName")
    private String versionName;
    @SerializedName("Content")
    private String content;
    @SerializedName("CurrDay")
    private String currDay;
    @SerializedName("CountNum")
    private String countNum;
    /**
     * The key must match the server's spelling exactly; the Java field name does not matter to
     * Gson.
     */
    @SerializedName("ContentHrml")
    private String contentHrml;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getCurrDay() {
        return currDay;
    }

    public String getCountNum() {
        return countNum;
    }

    public String getContentHrml() {
        return contentHrml;
    }
}
