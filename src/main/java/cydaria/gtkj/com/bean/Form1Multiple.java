/*
 * Describes one row of a multi-type form list: the layout type, a lookup tag, a label and content,
 * an id, and flags for required, shown, enabled and clicked. It also carries optional field
 * metadata and images. Constructors set only the type, label, tag, content or id, and the show and
 * required flags; everything else keeps its default until a setter runs. MoreInfo is a separate
 * holder for a stretch of rows and whether that stretch is expanded.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 表单(详情、新增、筛选)中一行的外观及内容定义; itemType picks the layout, itemTag or name finds the row, id holds the
 * chosen record (or the icon of a title row).
 */
public class Form1Multiple implements MultiItemEntity, Serializable {
    private int itemType;
    /**
     * Starts as "" rather than null, so calling itemTag.equals(...) on rows built without a tag
     * does not throw; only setItemTag(null) makes it null.
     */
    private String itemTag = "";
    /**
     * Only the two id constructors set it; the content constructors leave it 0.
     */
    private int id;
    private String name;
    /**
     * Left null by the two id constructors.
     */
    private String content;
    private String content2;//存储内容
    /**
     * Only the two content constructors that take flags set it; every other constructor leaves it
     * false.
     */
    private boolean isMust = false;//是否为必填
    /**
     * Defaults true and is set by every constructor except the two that take no flags.
     */
    private boolean isShow = true;//是否展示
    private boolean isEnabled = true;//是否可编辑
    /**
     * Starts false and is changed only through setClick.
     */
    private boolean isClick = false;
    /**
     * A raw List: its element type is not fixed here, so each element comes back as Object.
     */
    private List imageData;
    /**
     * Boxed, so it reads null until setSingleChoose; unboxing it to boolean while null throws
     * NullPointerException.
     */
    private Boolean singleChoose;
    /**
     * fieldName through isCustomField are set by no constructor, so they stay null, 0 or false
     * until their setters run.
     */
    private String fieldName;
    private int fieldType;
    private int inputLength;
    private String selectValues;
    private boolean isCustomField;

    public Form1Multiple(int itemType, String name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }

    public Form1Multiple(int itemType, String itemTag, String name, String content) {
        this.itemType = itemType;
        this.itemTag = itemTag;
        this.name = name;
        this.content = content;
    }

    /**
     * Without a tag, itemTag stays ""; the tagged form below differs only in setting it.
     */
    public Form1Multiple(int itemType, String name, String content, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.isShow = isShow;
        this.isMust = isMust;
    }

    public Form1Multiple(int itemType, String itemTag, String name, String content, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.itemTag = itemTag;
        this.name = name;
        this.content = content;
        this.isShow = isShow;
        this.isMust = isMust;
    }

    /**
     * Stores an id in place of content, which stays null.
     */
    public Form1Multiple(int itemType, String name, int id, boolean isShow) {
        this.itemType = itemType;
        this.name = name;
        this.id = id;
        this.isShow = isShow;
    }

    public Form1Multiple(int itemType, String itemTag, String name, int id, boolean isShow) {
        this.itemType = itemType;
        this.itemTag = itemTag;
        this.name = name;
        this.id = id;
        this.isShow = isShow;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemTag() {
        return itemTag;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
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

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean isMust) {
        this.isMust = isMust;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public List getImageData() {
        return imageData;
    }

    public void setImageData(List imageData) {
        this.imageData = imageData;
    }

    public Boolean getSingleChoose() {
        return singleChoose;
    }

    public void setSingleChoose(Boolean singleChoose) {
        this.singleChoose = singleChoose;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public int getInputLength() {
        return inputLength;
    }

    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }

    public String getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(String selectValues) {
        this.selectValues = selectValues;
    }

    public boolean isCustomField() {
        return isCustomField;
    }

    public void setCustomField(boolean isCustomField) {
        this.isCustomField = isCustomField;
    }

    /**
     * 可收放的一段行: the rows from startPosition to endPosition, and whether they are shown.
     */
    public static class MoreInfo implements Serializable {
        /**
         * Both positions are stored as given; the empty constructor leaves them 0 and isExpand
         * false.
         */
        private int startPosition;
        private int endPosition;
        private boolean isExpand;

        public MoreInfo() {
        }

        public MoreInfo(int startPosition, int endPosition, boolean isExpand) {
            this.startPosition = startPosition;
            this.endPosition = endPosition;
            this.isExpand = isExpand;
        }

        public int getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public int getEndPosition() {
            return endPosition;
        }

        public void setEndPosition(int endPosition) {
            this.endPosition = endPosition;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }
    }
}
