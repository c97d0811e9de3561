/*
 * Describes one form field by name, label, type, required flag, unit, length limit, minimum value
 * and option list, each read and written only through plain getters and setters.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 日程(设备日常)字段定义
 */
public class DailyInfo implements Serializable {
    private String FieldName;
    private String DisplayName;
    /**
     * Type and Required are primitive ints, so an unset value reads 0.
     */
    private int Type;
    private int Required;
    private String Unit;
    /**
     * AcceptLength and MinValue are boxed, so null means unset and stays distinct from 0; unboxing
     * a null one throws NullPointerException.
     */
    private Integer AcceptLength;
    private Double MinValue;
    /**
     * Null until setOptions is called; the list is stored by reference.
     */
    private List<String> Options;

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String FieldName) {
        this.FieldName = FieldName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getRequired() {
        return Required;
    }

    public void setRequired(int Required) {
        this.Required = Required;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public Integer getAcceptLength() {
        return AcceptLength;
    }

    public void setAcceptLength(Integer AcceptLength) {
        this.AcceptLength = AcceptLength;
    }

    public Double getMinValue() {
        return MinValue;
    }

    public void setMinValue(Double MinValue) {
        this.MinValue = MinValue;
    }

    public List<String> getOptions() {
        return Options;
    }

    public void setOptions(List<String> Options) {
        this.Options = Options;
    }
}
