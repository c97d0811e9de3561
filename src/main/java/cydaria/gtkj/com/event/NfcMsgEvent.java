/*
 * Holds the outcome of one NFC read or write as a flag, a message for the user and the text from
 * the tag; all three stay mutable through setters after the event is built.
 */
package cydaria.gtkj.com.event;

/**
 * NFC 读写的结果: whether it worked, the message to show, and the text read from the tag.
 */
public class NfcMsgEvent {
    private boolean success;
    private String tipsMsg;
    private String content;

    /**
     * With this constructor content stays null, so a receiver that reads content has to handle
     * null.
     */
    public NfcMsgEvent(boolean success, String tipsMsg) {
        this.success = success;
        this.tipsMsg = tipsMsg;
    }

    public NfcMsgEvent(boolean success, String tipsMsg, String content) {
        this.success = success;
        this.tipsMsg = tipsMsg;
        this.content = content;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
