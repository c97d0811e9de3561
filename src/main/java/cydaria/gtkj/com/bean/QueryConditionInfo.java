/*
 * Describes one query condition and holds what the user entered for it. The SHOW_TYPE constants
 * record how the condition is shown. getItemType folds them into the three ITEM_TYPE values, which
 * a multi-item adapter from BaseRecyclerViewAdapterHelper reads to choose a row layout. The
 * entered value is kept in value, content, startDate and endDate, or selectedOptions, according to
 * the kind of field.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QueryConditionInfo implements Serializable, MultiItemEntity{

    /**
     * 文本
     */
    public static final int SHOW_TYPE_TEXT = 1;
    /**
     * 日期
     */
    public static final int SHOW_TYPE_DATE = 2;
    /**
     * 下拉选择框
     */
    public static final int SHOW_TYPE_DROPDOWN = 3;
    /**
     * 树结构选择框
     */
    public static final int SHOW_TYPE_TREE = 4;
    /**
     * 故障现象
     */
    public static final int SHOW_TYPE_FAULT = 5;

    /**
     * Row kinds returned by getItemType. They share the numbers 1 and 2 with SHOW_TYPE_TEXT and
     * SHOW_TYPE_DATE but mean different things, so the two sets must not be mixed.
     */
    public static final int ITEM_TYPE_TEXT = 1;
    public static final int ITEM_TYPE_CHOOSE = 2;
    public static final int ITEM_TYPE_CHECK = 3;
    /**
     * 条件id
     */
    private int QueryConditionId;
    /**
     * 列应用于哪个业务类
     */
    private int BussinessType;
    /**
     * 用于区分不同业务的同属性字段，例如紧急程度（PM,维修等等）
     */
    private int TypeId;
    /**
     * 字段名称
     */
    private String FieldName;
    /**
     * 字段换行名称
     */
    private String FieldDesc;
    /**
     * 显示类型 文本input/日期date/下拉select/树form
     */
    private int ShowType;
    /**
     * 默认是否显示
     */
    private int DefaultShow;
    /**
     * 请求接口
     */
    private String RequestApi;
    /**
     * 是否关联组件
     */
    private int IsContactComponent;
    /**
     * 是否主要查询条件
     */
    private int IsMianQuery;

    /**
     * 选择
     */
    private boolean checked;

    /**
     * 用户输入（文本查询）
     */
    private String value;

    /**
     * 选择（文本 树结构查询）
     */
    private String content;

    /**
     * 开始日期（日期查询）
     */
    private String startDate;

    /**
     * 结束时间（日期查询）
     */
    private String endDate;

    /**
     * 选择（下拉查询）
     */
    private List<DropdownInfo> selectedOptions;

    /**
     * Only text and fault conditions get their own row kind. Every other ShowType, including date,
     * dropdown and tree, an unset 0 and any unknown value, becomes ITEM_TYPE_CHOOSE. For example,
     * ShowType 5 gives 3, ShowType 4 gives 2, and ShowType 0 also gives 2.
     */
    @Override
    public int getItemType() {
        if(ShowType == SHOW_TYPE_TEXT){
            return ITEM_TYPE_TEXT;
        }else if(ShowType == SHOW_TYPE_FAULT){
            return ITEM_TYPE_CHECK;
        }else {
            return ITEM_TYPE_CHOOSE;
        }
    }

    /**
     * QueryConditionId, BussinessType, TypeId, DefaultShow, IsContactComponent and selectedOptions
     * have getters but no setters here. Their getters return 0 or null unless the fields are
     * filled by something that writes fields directly.
     */
    public int getQueryConditionId() {
        return QueryConditionId;
    }

    public int getBussinessType() {
        return BussinessType;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public String getFieldDesc() {
        return FieldDesc;
    }

    public void setFieldDesc(String fieldDesc) {
        FieldDesc = fieldDesc;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public int getDefaultShow() {
        return DefaultShow;
    }

    public String getRequestApi() {
        return RequestApi;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<DropdownInfo> getSelectedOptions() {
        return selectedOptions;
    }

    public int getIsContactComponent() {
        return IsContactComponent;
    }

    public int getIsMianQuery() {
        return IsMianQuery;
    }

    public void setIsMianQuery(int isMianQuery) {
        IsMianQuery = isMianQuery;
    }

    public void setRequestApi(String requestApi) {
        RequestApi = requestApi;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Starts false; nothing in this class ties it to ShowType or to ITEM_TYPE_CHECK.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
