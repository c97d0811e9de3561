/*
 * Serializable pair of string lists, HideColumn and RequireColumn, whose plain getters and setters
 * store and return the given list references as they are.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class ShowWriteInfo implements Serializable {

    private List<String> HideColumn;
    private List<String> RequireColumn;

    public List<String> getHideColumn() {
        return HideColumn;
    }

    public void setHideColumn(List<String> HideColumn) {
        this.HideColumn = HideColumn;
    }

    public List<String> getRequireColumn() {
        return RequireColumn;
    }

    public void setRequireColumn(List<String> RequireColumn) {
        this.RequireColumn = RequireColumn;
    }
}
