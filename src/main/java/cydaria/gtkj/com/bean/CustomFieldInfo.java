/*
 * Describes one custom field: its Id and Text, a DataType, the option string SelectValues, and a
 * FieldType, InputLength, MultiSelect and Required definition. Every field has a plain getter and
 * setter, with no checks between them.
 */
package cydaria.gtkj.com.bean;

public class CustomFieldInfo {
    /**
     * Id : 1
     * Text : 供应商
     * DataType : 1
     * SelectValues : 1,2,3   给下拉选择用的
     */

    private String Id;
    private String Text;
    /**
     * DataType is a primitive int, so an unset value reads as 0, while Id, Text and SelectValues
     * stay null.
     */
    private int DataType;
    /**
     * As the sample 1,2,3 shows, the options are held as one comma-separated string; nothing in
     * this class splits it.
     */
    private String SelectValues;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public String getSelectValues() {
        return SelectValues;
    }

    public void setSelectValues(String selectValues) {
        SelectValues = selectValues;
    }

    /**
     * The field's definition (FIELD01) as CustomFieldLoader copies it: its input type, length
     * limit, whether several options may be chosen, and whether it must be filled.
     */
    private int FieldType;
    private int InputLength;
    private boolean MultiSelect;
    private boolean Required;

    public int getFieldType() {
        return FieldType;
    }

    public void setFieldType(int fieldType) {
        FieldType = fieldType;
    }

    public int getInputLength() {
        return InputLength;
    }

    public void setInputLength(int inputLength) {
        InputLength = inputLength;
    }

    public boolean isMultiSelect() {
        return MultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        MultiSelect = multiSelect;
    }

    public boolean isRequired() {
        return Required;
    }

    public void setRequired(boolean required) {
        Required = required;
    }
}
