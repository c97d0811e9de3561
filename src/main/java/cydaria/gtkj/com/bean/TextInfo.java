/*
 * A name and a text shown as a pair, plus fieldName and the isShow and isMust flags; the three
 * constructors set nothing, the pair, or the pair with both flags.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 名称-内容显示项
 */
public class TextInfo implements Serializable {
    private String name;
    private String text;
    /**
     * No constructor sets fieldName, so it stays null until setFieldName is called.
     */
    private String fieldName;
    private boolean isShow = true;
    private boolean isMust = false;

    public TextInfo() {
    }

    public TextInfo(String name, String text) {
        this.name = name;
        this.text = text;
    }

    /**
     * The flag order is isShow then isMust; the shorter constructors keep the defaults of shown
     * and not required.
     */
    public TextInfo(String name, String text, boolean isShow, boolean isMust) {
        this.name = name;
        this.text = text;
        this.isShow = isShow;
        this.isMust = isMust;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean isMust) {
        this.isMust = isMust;
    }
}
