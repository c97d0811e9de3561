/*
 * Holds one row of a multi-type detail list: the row type, a name, up to four content strings, an
 * int id and a visibility flag. Each of the four constructors fills a different subset, and the
 * fields it skips keep their defaults until a setter runs.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 设备/备件详情中一行的外观定义; id holds the row's icon.
 */
public class DeviceDetailsMultiple implements MultiItemEntity, Serializable {
    /**
     * Returned by getItemType, the value a multi-type adapter uses to pick the row's layout.
     */
    private int itemType;
    private int id;
    private String name;
    private String content1;
    private String content2;
    private String content3;
    private String content4;
    /**
     * Starts true; only the five-argument constructor with a boolean, or setShow, can hide the
     * row.
     */
    private boolean isShow = true;

    /**
     * Leaves id 0 and content2 to content4 null.
     */
    public DeviceDetailsMultiple(int itemType, String name, String content1) {
        this.itemType = itemType;
        this.name = name;
        this.content1 = content1;
    }

    /**
     * Takes four contents but no name, so name stays null and id 0.
     */
    public DeviceDetailsMultiple(int itemType, String content1, String content2, String content3, String content4) {
        this.itemType = itemType;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
    }

    /**
     * Same as the three-string form plus an id, with content2 to content4 left null.
     */
    public DeviceDetailsMultiple(int itemType, int id, String name, String content1) {
        this.itemType = itemType;
        this.id = id;
        this.name = name;
        this.content1 = content1;
    }

    public DeviceDetailsMultiple(int itemType, int id, String name, String content1, boolean isShow) {
        this.itemType = itemType;
        this.id = id;
        this.name = name;
        this.content1 = content1;
        this.isShow = isShow;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent3() {
        return content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }

    public String getContent4() {
        return content4;
    }

    public void setContent4(String content4) {
        this.content4 = content4;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
