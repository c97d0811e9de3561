/*
 * Exposes one field definition through read-only getters. There are no setters or constructor, so
 * the private fields get values only through reflection-based population such as a JSON
 * deserializer, and otherwise stay 0 or null. Flag getters turn int columns into booleans, and the
 * name getters pass their strings through MyTextUtils.getValue instead of returning them raw.
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.utils.MyTextUtils;

public class FIELD01 {
    private int FIELD0101;
    private int FIELD0102;
    private String FIELD0103;
    private String FIELD0104;
    private String FIELD0105;
    private int FIELD0106;
    private int FIELD0107;
    private int FIELD0108;
    private int FIELD0109;
    private int FIELD0110;
    private int FIELD0111;
    private int FIELD0112;
    private int FIELD0113;
    private int FIELD0114;

    private int TypeId;
    private String requestApi;

    public int getFieldId() {
        return FIELD0101;
    }

    public String getFieldName() {
        return MyTextUtils.getValue(FIELD0103);
    }

    public String getFieldAlias() {
        return MyTextUtils.getValue(FIELD0104);
    }


    public int getFieldType() {
        //字段类型
        return FIELD0106;
    }

    public int getInputLength() {
        //字段输入长度限制
        return FIELD0107;
    }

    /**
     * Each flag getter tests for exactly 1, so 0, 2 or -1 all read as false; for example,
     * FIELD0108 = 2 makes isVisible return false.
     */
    public boolean isVisible() {
        return FIELD0108 == 1;
    }

    public boolean isRequired() {
        return FIELD0109 == 1;
    }

    public boolean isCustomField() {
        //是否自定义字段，1：是
        return FIELD0110 == 1;
    }

    public int getSort() {
        //排序
        return FIELD0111;
    }

    public boolean isMultiSelect() {
        //下拉字段是否多选，1：是
        return FIELD0112 == 1;
    }

    public String getRequestApi() {
        return requestApi;
    }
}
