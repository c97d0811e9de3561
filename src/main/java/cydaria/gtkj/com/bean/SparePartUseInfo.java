/*
 * Holds a total count and a list of EQSP14-based rows; rows is null until set.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备件领用单分页列表
 */
public class SparePartUseInfo implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Declares no members of its own and adds nothing to EQSP14; it only gives the row list its
     * own element type.
     */
    public static class RowsBean extends EQSP14 {
    }
}
