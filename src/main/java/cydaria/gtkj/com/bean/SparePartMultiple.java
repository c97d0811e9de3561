/*
 * Wraps one AddSparePartInfo as a row of a multi-type list. getItemType, required by
 * MultiItemEntity, returns one of the constants below, so a multi-item adapter can choose a layout
 * for each row. The row type is fixed when the row is built. The payload and the show and required
 * flags can change later. A second group of fields describes a configurable field and is filled
 * only through setters, so a row from either constructor starts with those at 0, null or false.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SparePartMultiple implements MultiItemEntity {
    /**
     * 可编辑类型-文本
     */
    public static final int EDIT_TEXT = 1;
    /**
     * 可编辑类型-数字
     */
    public static final int EDIT_NUMBER = 2;
    /**
     * 可编辑类型-整数
     */
    public static final int EDIT_INT = 3;
    /**
     * 选择类型-文本
     */
    public static final int CHOOSE = 4;

    /**
     * 图片类型-单图
     */
    public static final int IMAGE = 5;
    /**
     * 更多类型
     */
    public static final int MORE = 6;
    /**
     * 可编辑类型-文本带图片
     */
    public static final int EDIT_TEXT_IMG = 7;

    /**
     * 可编辑类型-按钮
     */
    public static final int EDIT_BTN = 8;
    /**
     * Field-description values. fieldType is kept apart from itemType, and nothing here ties the
     * two together.
     */
    private int fieldId;
    private String fieldName;
    private int fieldType;
    /**
     * Stays 0 until set. No code in this class limits input length by it.
     */
    private int inputLength;
    private boolean isCustomField;

    /**
     * Set only by a constructor and never changed afterwards, so a row keeps its layout type for
     * its whole life.
     */
    private int itemType;
    private AddSparePartInfo data;
    /**
     * Rows start visible and optional. The four-argument constructor is the only way to set both
     * flags at creation.
     */
    private boolean isShow = true;
    private boolean isMust = false;

    /**
     * Leaves isShow true and isMust false.
     */
    public SparePartMultiple(int itemType, AddSparePartInfo data) {
        this.itemType = itemType;
        this.data = data;
    }

    public SparePartMultiple(int itemType, AddSparePartInfo data, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.data = data;
        this.isShow = isShow;
        this.isMust = isMust;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public AddSparePartInfo getData() {
        return data;
    }

    public void setData(AddSparePartInfo data) {
        this.data = data;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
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

    public boolean isCustomField() {
        return isCustomField;
    }

    public void setCustomField(boolean customField) {
        isCustomField = customField;
    }
}
