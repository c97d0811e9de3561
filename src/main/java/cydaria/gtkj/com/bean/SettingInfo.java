/*
 * Holder for one row of a settings list: both constructors set the icon resource id, tag and name,
 * and the second also sets isShowLine. Value has no constructor slot and stays null until setValue
 * runs.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 设置页条目
 */
public class SettingInfo implements Serializable {
    private String itemTag;
    private String name;
    private String value;
    /**
     * An int resource id, passed first in both constructors.
     */
    private int imgId;
    /**
     * False unless the four-argument constructor or setShowLine sets it; the initializer equals
     * Java's own default.
     */
    private boolean isShowLine = false;

    public SettingInfo(int imgId, String itemTag, String name) {
        this.imgId = imgId;
        this.itemTag = itemTag;
        this.name = name;
    }

    public SettingInfo(int imgId, String itemTag, String name, boolean isShowLine) {
        this.imgId = imgId;
        this.itemTag = itemTag;
        this.name = name;
        this.isShowLine = isShowLine;
    }

    public String getItemTag() {
        return itemTag;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;
    }
}
