package cydaria.gtkj.com.event;

/**
 * 读到 NFC 标签后转给页面的事件: key names the screen it is for, value is the tag's content.
 */
public class NfcIntentEvent {
    private String key;
    private String value;

    /**
     * Neither key nor value is checked here; either may be null.
     */
    public NfcIntentEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
