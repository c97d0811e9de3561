/*
 * Row model for a multi-type form. getItemType returns one of the TYPE_ codes so a multi-item
 * adapter can choose a layout. The other fields hold the row's label, text values, flags,
 * pictures, selected device record, schedule data and custom-field metadata. The five constructors
 * set the type and differ in whether they fill content, itemTag, id or dailyInfo. Custom-field
 * data, images, device info and the single-choice flag come only from setters.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @Description 故障登记时的组件外观定义
 */

public class AddTroubleMultiple implements MultiItemEntity {
    /**
     * The sixteen codes are not declared in order and use 1, 3 through 16 and 61, leaving 2
     * untaken. A new code must differ from all of them.
     */
    public static final int TYPE_HEAD_HAVE = 1;
    public static final int TYPE_CHOOSE = 5;
    public static final int TYPE_CHOOSE_NOIMG = 9;
    public static final int TYPE_EDIT = 3;
    public static final int TYPE_EDIT_NUMBER = 4;
    public static final int TYPE_RECODER = 6;
    public static final int TYPE_RECODER_NEW = 61;
    public static final int TYPE_IMAGE = 7;
    public static final int TYPE_TITLE = 8;
    public static final int TYPE_SINGLE = 10;
    public static final int TYPE_REMARK = 11;
    public static final int TYPE_TEXT = 12;
    public static final int TYPE_CUSTOM = 14;  // 自定义字段
    public static final int TYPE_CUSTOM_CHOOSE = 15;  // 自定义字段
    public static final int TYPE_EDIT_DOUBLE = 13;
    public static final int TYPE_LINE_TITLE = 16;    // 分割线标题

    /**
     * These custom-field values are filled only through setters and default to 0, null and false.
     */
    private int fieldId;        // 自定义字段 ID
    private String fieldName;    // 自定义字段名称
    private int fieldType;      // 字段类型
    private int inputLength;    // 输入长度限制
    private String selectValues;  // 单选列表可选值
    private boolean customField;        // 是否为自定义字段
    private boolean aiRecognized;       // 是否由 AI 识别填充
    private int itemType;
    /**
     * Starts as an empty string, so constructors that take no tag leave it non-null. The tagged
     * constructors overwrite it.
     */
    private String itemTag = "";
    private int id;
    private String name;
    private String content;
    private boolean isMust = false;//是否为必填
    private boolean isShow = true;//是否展示
    private String content2;//存储内容
    private String content3;//存储内容
    private List<String> imageData;
    private boolean isClick = false;
    // 故障登记时选择设备后 存储所得设备信息
    private EQEQ01 deviceInfo;
    // 选择故障分类时是否为单选
    private Boolean isSingleChoose;
    // 存储日程信息 结合ID号判断具体日程信息存储的是哪一个
    private DailyInfo dailyInfo;

    /**
     * Text row form: itemTag keeps its empty default and id stays 0.
     */
    public AddTroubleMultiple(int itemType, String name, String content, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.isMust = isMust;
        this.isShow = isShow;
    }

    /**
     * Same as the previous form plus a tag. isShow comes before isMust in the parameters, the
     * reverse of the order in which they are assigned.
     */
    public AddTroubleMultiple(int itemType, String itemTag, String name, String content, boolean isShow, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
        this.isMust = isMust;
        this.isShow = isShow;
        this.itemTag = itemTag;
    }

    /**
     * Row keyed by id rather than text: content stays null and isMust false.
     */
    public AddTroubleMultiple(int itemType, String name, int id, boolean isShow) {
        this.itemType = itemType;
        this.name = name;
        this.id = id;
        this.isShow = isShow;
    }

    /**
     * The title argument is stored in name, so getName returns it.
     */
    public AddTroubleMultiple(int itemType, String itemTag, String title, int id, boolean isShow) {
        this.itemType = itemType;
        this.name = title;
        this.id = id;
        this.isShow = isShow;
        this.itemTag = itemTag;
    }

    /**
     * Schedule row: isShow keeps its default of true and content stays null.
     */
    public AddTroubleMultiple(int itemType, String name, DailyInfo dailyInfo, boolean isMust) {
        this.itemType = itemType;
        this.name = name;
        this.dailyInfo = dailyInfo;
        this.isMust = isMust;
    }

    @Override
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

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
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

    /**
     * Returns the stored list without copying, so a caller that modifies it changes this row's
     * data.
     */
    public List<String> getImageData() {
        return imageData;
    }

    public void setImageData(List<String> imageData) {
        this.imageData = imageData;
    }

    public EQEQ01 getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(EQEQ01 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public Boolean getSingleChoose() {
        return isSingleChoose;
    }

    public void setSingleChoose(Boolean singleChoose) {
        isSingleChoose = singleChoose;
    }

    public DailyInfo getDailyInfo() {
        return dailyInfo;
    }

    public void setDailyInfo(DailyInfo dailyInfo) {
        this.dailyInfo = dailyInfo;
    }

    /**
     * Kept as one raw string; nothing here splits it into separate choices.
     */
    public String getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(String selectValues) {
        this.selectValues = selectValues;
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
        return customField;
    }

    public void setCustomField(boolean customField) {
        this.customField = customField;
    }

    public boolean isAiRecognized() {
        return aiRecognized;
    }

    public void setAiRecognized(boolean aiRecognized) {
        this.aiRecognized = aiRecognized;
    }
}
