/*
 * Holds one string, set and read as it is; sender and receiver must agree on its values.
 */
package norvera.com.jiaoyuton.bean;

/**
 * @function 标题栏编辑/完成事件
 */
public class EventMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
