/*
 * Wraps one row of a multi-type list for the BaseRecyclerViewAdapterHelper adapter. getItemType
 * reports the row kind, which is fixed at construction since it has no setter. Each constructor
 * fills only its own payload, either the title texts, an AccessBean or a LyPartBean, and leaves
 * the others null, so a reader should check the item type before reading a payload.
 */
package cydaria.gtkj.com.YckDocking.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:<换料拉表的多选实体类> <br>
 */
public class ServiceChangeMultiple implements MultiItemEntity {
    /**
     * The type codes 0, 11, 1, 2 and 3 are all distinct, because the adapter tells rows apart only
     * by these values; a new row kind needs a number not already in use.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TITLE_1 = 11;      //弹窗标题
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;

    private int itemType;

    private String name;//主标题
    private String content;//副标题

    private AccessBean accessInfo;
    private LyPartBean partInfo;

    public ServiceChangeMultiple(int itemType, String name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }

    public ServiceChangeMultiple(int itemType, AccessBean accessInfo) {
        this.itemType = itemType;
        this.accessInfo = accessInfo;
    }

    public ServiceChangeMultiple(int itemType, LyPartBean partInfo) {
        this.itemType = itemType;
        this.partInfo = partInfo;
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

    public AccessBean getAccessInfo() {
        return accessInfo;
    }

    public void setAccessInfo(AccessBean accessInfo) {
        this.accessInfo = accessInfo;
    }

    public LyPartBean getPartInfo() {
        return partInfo;
    }

    public void setPartInfo(LyPartBean partInfo) {
        this.partInfo = partInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
