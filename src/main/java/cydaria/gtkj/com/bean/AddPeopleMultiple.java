/*
 * Row model for a multi-type form list. Each row holds a type code from the thirteen TYPE_
 * constants, a label, a text value, and required and visible flags. It can also hold an id, a user
 * group list, a selection state and an extra string. The four constructors each fill a different
 * subset, and everything else arrives through setters.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AddPeopleMultiple implements MultiItemEntity {
    /**
     * Codes 1 to 13 are distinct, so each one can map to its own layout.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_EDIT_INT = 3;
    public static final int TYPE_EDIT_PWD = 4;
    public static final int TYPE_CHOOSE = 5;
    public static final int TYPE_SWITCH = 6;
    public static final int TYPE_LINE = 7;
    public static final int TYPE_RECYCLE = 8;
    public static final int TYPE_MORE = 9;
    public static final int TYPE_SINGLE = 10;
    public static final int TYPE_EDIT_EMAIL = 11;
    public static final int TYPE_TITLE = 12;
    public static final int TYPE_ROLE = 13;

    private int id;
    private int itemType;
    private List<PeopleConditonInfo.UserGroupBean> userBeans;
    /**
     * Boxed, so it stays null unless the selection constructor or setSelect sets it. Unboxing a
     * null value from isSelect() in a boolean context throws NullPointerException.
     */
    private Boolean isSelect;//选择时使用
    private String name;
    private String content;
    private String extra;

    private boolean isMust = false;//是否为必填
    private boolean isShow = true;//是否展示

    /**
     * Only this constructor sets id; isSelect stays null.
     */
    public AddPeopleMultiple(int itemType, String name, String content, int id) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.id = id;
    }

    /**
     * Autoboxes the flag into isSelect, and id stays 0.
     */
    public AddPeopleMultiple(int itemType, String name, String content, boolean isSelect) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.isSelect = isSelect;
    }

    /**
     * @param itemType
     * @param name
     * @param content
     * @param isShow   是否展示
     * @param isMust   是否必填
     */
    public AddPeopleMultiple(int itemType, String name, String content, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        // The parameters come as isShow then isMust, so swapping the arguments at a call site
        // hides a required row instead of flagging it.
        this.isMust = isMust;
        this.isShow = isShow;
    }

    /**
     * Minimal form: required is false, shown is true, id is 0 and isSelect is null.
     */
    public AddPeopleMultiple(int itemType, String name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }


    @Override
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setUserBeans is called.
     */
    public List<PeopleConditonInfo.UserGroupBean> getUserBeans() {
        return userBeans;
    }

    public void setUserBeans(List<PeopleConditonInfo.UserGroupBean> userBeans) {
        this.userBeans = userBeans;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
