/*
 * Settings row for a multi-type list: as a MultiItemEntity it reports itemType through
 * getItemType, which the multi-item list adapter uses to choose each row's layout. Tag, name,
 * value and icon id are the row's data.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SettingMultiple implements MultiItemEntity, Serializable {
    private int itemType;
    private String tag;
    private String name;
    private String value;
    private int imgId;

    /**
     * The argument order differs from the field order: type, icon, name, then tag; value is left
     * null until setValue.
     */
    public SettingMultiple(int itemType, int imgId, String name, String tag) {
        this.itemType = itemType;
        this.imgId = imgId;
        this.name = name;
        this.tag = tag;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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
}
