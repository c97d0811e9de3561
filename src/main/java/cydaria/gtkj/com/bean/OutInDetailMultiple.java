/*
 * Holds one row of a multi-type list, and the constructor used decides which fields carry data.
 * itemType tells the adapter how to lay the row out. The first two constructors fill text fields.
 * The last three each fill one kind of part record and leave the rest null.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import cydaria.gtkj.com.YckDocking.bean.AccessDetailBean;

import java.io.Serializable;

/**
 * 出入库/领用单详情中一行: a name-content row, or one part of the order.
 */
public class OutInDetailMultiple implements MultiItemEntity, Serializable {
    private int itemType;
    private String name;
    private String content;
    private String extra1;
    private String extra2;
    private EQSP09 partInfo;
    private EQSP15 accessInfo;
    private AccessDetailBean.PartBean yckPartInfo;

    /**
     * Leaves extra1, extra2 and all three part fields null.
     */
    public OutInDetailMultiple(int itemType, String name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }

    /**
     * Told apart from the three-argument constructor only by argument count. content stays null
     * here.
     */
    public OutInDetailMultiple(int itemType, String name, String extra1, String extra2) {
        this.itemType = itemType;
        this.name = name;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /**
     * The three single-record constructors differ only in their second parameter type. Passing a
     * literal null there is therefore ambiguous and will not compile without a cast.
     */
    public OutInDetailMultiple(int itemType, EQSP09 partInfo) {
        this.itemType = itemType;
        this.partInfo = partInfo;
    }

    public OutInDetailMultiple(int itemType, EQSP15 accessInfo) {
        this.itemType = itemType;
        this.accessInfo = accessInfo;
    }

    /**
     * The only constructor that sets yckPartInfo. Rows built this way have null name and content.
     */
    public OutInDetailMultiple(int itemType, AccessDetailBean.PartBean yckPartInfo) {
        this.itemType = itemType;
        this.yckPartInfo = yckPartInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public EQSP09 getPartInfo() {
        return partInfo;
    }

    public void setPartInfo(EQSP09 partInfo) {
        this.partInfo = partInfo;
    }

    public EQSP15 getAccessInfo() {
        return accessInfo;
    }

    public void setAccessInfo(EQSP15 accessInfo) {
        this.accessInfo = accessInfo;
    }

    public AccessDetailBean.PartBean getYckPartInfo() {
        return yckPartInfo;
    }

    public void setYckPartInfo(AccessDetailBean.PartBean yckPartInfo) {
        this.yckPartInfo = yckPartInfo;
    }
}
