/*
 * Holds one row of name, content, unit and image paths; each constructor fills name and context
 * plus at most one of unit or path, leaving the other null until its setter runs.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新增备件时一行的名称、内容、单位及图片路径
 */
public class AddSparePartInfo implements Serializable {
    private String name;
    private String context;
    private String unit;
    /**
     * Kept by reference: setPath and the third constructor store the caller's list, so later
     * changes to that list show through getPath.
     */
    private List<String> path;

    /**
     * Leaves both unit and path null.
     */
    public AddSparePartInfo(String name, String context) {
        this.name = name;
        this.context = context;
    }

    public AddSparePartInfo(String name, String context, String unit) {
        this.name = name;
        this.context = context;
        this.unit = unit;
    }

    public AddSparePartInfo(String name, String context, List<String> path) {
        this.name = name;
        this.context = context;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }
}
