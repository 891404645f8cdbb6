/*
 * Holds one message: id, title, content, sender name, sender id and picture, send date and a
 * new-message marker, all as strings, plus a local ischose boolean. It is Serializable, so it can
 * be put whole into an Intent or Bundle, and every field added must stay serializable for that.
 */
package norvera.com.jiaoyuton.bean;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    private String MsgId;
    private String Title;
    private String MsgContent;

    private String SendUserName;
    private String SendUserId;
    private String SendDate;
    /**
     * IsNew is a string, not a boolean, so what counts as new depends on the text set into it.
     */
    private String IsNew;
    /**
     * A primitive, so ischose starts false for every new message until setIschose is called.
     */
    private boolean ischose;
    private String SendUserPic ;

    public boolean ischose() {
        return ischose;
    }

    public void setIschose(boolean ischose) {
        this.ischose = ischose;
    }

    public String getSendUserPic() {
        return SendUserPic;
    }

    public void setSendUserPic(String sendUserPic) {
        SendUserPic = sendUserPic;
    }

    public String getMsgId() {
        return MsgId;
    }

    public void setMsgId(String msgId) {
        MsgId = msgId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public String getSendUserId() {
        return SendUserId;
    }

    public void setSendUserId(String sendUserId) {
        SendUserId = sendUserId;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String sendUserName) {
        SendUserName = sendUserName;
    }

    public String getSendDate() {
        return SendDate;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public String getIsNew() {
        return IsNew;
    }

    public void setIsNew(String isNew) {
        IsNew = isNew;
    }

}
