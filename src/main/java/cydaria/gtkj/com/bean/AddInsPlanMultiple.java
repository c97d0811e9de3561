/*
 * Row model for a multi-type list. getItemType returns the row's type code, which the
 * MultiItemEntity contract lets an adapter use to pick a layout. Each row also carries an ItemBean
 * label and up to five text values. The constructors differ only in which of content, content1,
 * content2 and isMust they fill. content3, content4 and id are set only through setters.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @Description 巡检计划页面信息内容
 */
public class AddInsPlanMultiple implements MultiItemEntity {
    /**
     * The five codes must stay distinct, because a multi-item adapter maps each value to exactly
     * one layout.
     */
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_CHOOSE = 2;
    public static final int TYPE_EDIT_UNIT_1 = 3;
    public static final int TYPE_EDIT_UNIT_2 = 4;
    public static final int TYPE_LINE = 5;

    private int itemType;
    private int id;
    private String content, content1, content2, content3, content4;

    private ItemBean name;

    private boolean isMust = false;//是否为必填
    private boolean isShow = true;//是否展示

    /**
     * Fills only the type, label and primary text, so isMust stays false and isShow stays true.
     */
    public AddInsPlanMultiple(int itemType, ItemBean name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }

    /**
     * Fills two secondary texts and leaves isMust false.
     */
    public AddInsPlanMultiple(int itemType, ItemBean name, String content, String content1, String content2) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.content1 = content1;
        this.content2 = content2;
    }

    public AddInsPlanMultiple(int itemType, ItemBean name, String content, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.isMust = isMust;
    }

    /**
     * Combines one secondary text with the required flag; content2 stays null.
     */
    public AddInsPlanMultiple(int itemType, ItemBean name, String content, String content1, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.content1 = content1;
        this.isMust = isMust;
    }

    @Override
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

    public ItemBean getName() {
        return name;
    }

    public void setName(ItemBean name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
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

    /**
     * Fixed row identifiers, each with a display label returned by getName. LINE carries the
     * literal text "line" rather than a caption.
     */
    public enum ItemBean {
        MC("名称"),
        XJBZ("巡检班组"),
        XJR("巡检人"),
        JHXJSJ("计划巡检时间"),
        XJZQ("巡检周期"),
        JZSJ("截止时间"),
        WZFW("位置范围"),
        LINE("line"),
        RWKSH("任务开始后"),
        RWKSQ("任务开始前");


        /**
         * Set only by the constant's constructor and never reassigned, since no setter exists.
         */
        private String name;

        ItemBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
