/*
 * Holds one entry of a message detail (its time, content and head image) as strings with plain
 * accessors.
 */
package norvera.com.jiaoyuton.bean;

public class MessageDetailEntity {
    /**
     * The time is kept as text exactly as set. Nothing here parses or checks it.
     */
    private String messagedetailtime;
    private String messagedetialcontent;


    private String messagetialheadimg;

    public String getMessagedetailtime() {
        return messagedetailtime;
    }

    public void setMessagedetailtime(String messagedetailtime) {
        this.messagedetailtime = messagedetailtime;
    }

    public String getMessagedetialcontent() {
        return messagedetialcontent;
    }

    public void setMessagedetialcontent(String messagedetialcontent) {
        this.messagedetialcontent = messagedetialcontent;
    }

    public String getMessagetialheadimg() {
        return messagetialheadimg;
    }

    public void setMessagetialheadimg(String messagetialheadimg) {
        this.messagetialheadimg = messagetialheadimg;
    }
}
