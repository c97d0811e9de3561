/*
 * Holds a total and a list of EQSP16 rows; rows is null until set.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备件盘点单分页列表
 */
public class SparepartCheckInfo implements Serializable {
    private int total;
    private List<EQSP16> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EQSP16> getRows() {
        return rows;
    }

    public void setRows(List<EQSP16> rows) {
        this.rows = rows;
    }

    /**
     * Declares no members; the rows list is typed on EQSP16 itself, not on this class.
     */
    public static class RowsBean extends EQSP16 {
    }
}
