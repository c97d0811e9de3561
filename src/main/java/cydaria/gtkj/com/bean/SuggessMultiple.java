/*
 * Mutable model of one form row in a multi-type list. Four constructors cover the combinations of
 * with or without itemTag and with or without the show and must flags; every other field is filled
 * later by setters. As a MultiItemEntity it exposes itemType through getItemType for the list
 * adapter. Beyond the text content it carries image lists, an EQUP05 object and custom-field
 * settings (id, name, type, input length and select values).
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 维修/保养处理意见中一行的外观及内容定义; itemType picks the layout, itemTag or name finds the row.
 */
public class SuggessMultiple implements MultiItemEntity, Serializable {
    private int itemType;
    /**
     * Starts as an empty string, not null, so rows built without a tag still hold a value that
     * string comparisons can use without a null check.
     */
    private String itemTag = "";
    private int id;
    private String name;
    /**
     * Set by every constructor; content2 and content3 have no constructor slot and stay null until
     * their setters run.
     */
    private String content;
    private String content2;//存储内容
    private String content3;//存储内容
    /**
     * The two- and three-string constructors keep these defaults, so such a row is shown and not
     * required.
     */
    private boolean isMust = false;//是否为必填
    private boolean isShow = true;//是否展示
    /**
     * A raw List with no element type, so whatever is stored is read back as Object and needs a
     * cast.
     */
    private List imageData;
    private List<ItemImgBean> itemImgBeans;
    /**
     * A boxed Boolean, so it has three states: null until setSingleChoose is called, then true or
     * false; unboxing it while null throws NullPointerException.
     */
    private Boolean singleChoose;
    private EQUP05 equp05;
    /**
     * None of the custom-field settings below is set by a constructor; they stay 0, null or false
     * until their setters run.
     */
    private int fieldId;
    private String fieldName;
    private int fieldType;
    private int inputLength;
    private String selectValues;
    private boolean isCustomField;

    /**
     * Leaves itemTag as the empty string and both flags at their defaults.
     */
    public SuggessMultiple(int itemType, String name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }

    public SuggessMultiple(int itemType, String itemTag, String name, String content) {
        this.itemType = itemType;
        this.itemTag = itemTag;
        this.name = name;
        this.content = content;
    }

    /**
     * Note the flag order: isShow comes before isMust, the reverse of the field order.
     */
    public SuggessMultiple(int itemType, String name, String content, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.isShow = isShow;
        this.isMust = isMust;
    }

    public SuggessMultiple(int itemType, String itemTag, String name, String content, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.itemTag = itemTag;
        this.name = name;
        this.content = content;
        this.isShow = isShow;
        this.isMust = isMust;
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

    public String getContent3() {
        return content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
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

    public List getImageData() {
        return imageData;
    }

    public void setImageData(List imageData) {
        this.imageData = imageData;
    }

    public List<ItemImgBean> getItemImgBeans() {
        return itemImgBeans;
    }

    public void setItemImgBeans(List<ItemImgBean> itemImgBeans) {
        this.itemImgBeans = itemImgBeans;
    }

    /**
     * Returns the boxed value as is, so it may be null.
     */
    public Boolean getSingleChoose() {
        return singleChoose;
    }

    public void setSingleChoose(Boolean singleChoose) {
        this.singleChoose = singleChoose;
    }

    public EQUP05 getEqup05() {
        return equp05;
    }

    public void setEqup05(EQUP05 equp05) {
        this.equp05 = equp05;
    }

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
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
}
