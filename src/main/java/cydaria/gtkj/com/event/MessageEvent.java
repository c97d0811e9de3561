/*
 * Carries a key and up to two string values between screens. Each constructor leaves the value
 * fields it does not take as null, so a receiver should match on the key first, as HomeFragment
 * does with "Refresh_Yck", before it reads value or value2.
 */
package cydaria.gtkj.com.event;

/**
 * 页面间传递的通用事件: key names what happened, value and value2 carry its data.
 */
public class MessageEvent {
    private String key;
    private String value;
    private String value2;

    public MessageEvent(String key) {
        this.key = key;
    }

    public MessageEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public MessageEvent(String key, String value, String value2) {
        this.key = key;
        this.value = value;
        this.value2 = value2;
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

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
