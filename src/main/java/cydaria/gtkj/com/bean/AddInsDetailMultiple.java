/*
 * Holds one row of a multi-type list: the row type returned through MultiItemEntity, and a label
 * and content set at construction. Up to four further values and an id are filled in afterwards
 * through setters. Because it is Serializable, a whole list of rows can go through Java
 * serialization, which every field supports as an int, String or boolean.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 巡检项新增时的组件定义; content1..content4 hold the record-way values of the row.
 */
public class AddInsDetailMultiple implements MultiItemEntity, Serializable {
    /**
     * Returned unchanged by getItemType, the value a multi-type adapter uses to choose this row's
     * layout.
     */
    private int itemType;
    /**
     * Neither constructor sets id, so it reads 0 until setId is called.
     */
    private int id;
    private String name;
    private String content;
    /**
     * content1 to content4 are left null by both constructors.
     */
    private String content1;
    private String content2;
    private String content3;
    private String content4;
    private boolean isMust = false;//是否为必填

    public AddInsDetailMultiple(int itemType, String name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }

    /**
     * The only way to mark the row required at construction; the three-argument form leaves isMust
     * false.
     */
    public AddInsDetailMultiple(int itemType, String name, String content, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.isMust = isMust;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean isMust) {
        this.isMust = isMust;
    }
}
