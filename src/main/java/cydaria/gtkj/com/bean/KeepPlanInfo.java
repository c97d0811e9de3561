/*
 * Holds one page: total as its own count and rows as EQUP03 records. Nothing here derives total
 * from the list.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养计划分页列表
 */
public class KeepPlanInfo implements Serializable {
    private int total;
    private List<EQUP03> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EQUP03> getRows() {
        return rows;
    }

    public void setRows(List<EQUP03> rows) {
        this.rows = rows;
    }

    /**
     * Adds no members to EQUP03.
     */
    public static class RowsBean extends EQUP03 {
    }
}
