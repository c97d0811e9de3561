/*
 * Holds one page of results: total as a separate count, and rows as EQUP01 records.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养工单分页列表
 */
public class KeepFormInfo implements Serializable {
    private int total;
    /**
     * Typed as EQUP01, so a RowsBean stored here needs a cast before getOffStatus can be called.
     */
    private List<EQUP01> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EQUP01> getRows() {
        return rows;
    }

    public void setRows(List<EQUP01> rows) {
        this.rows = rows;
    }

    /**
     * Adds an int OffStatus to EQUP01, which starts at 0.
     */
    public static class RowsBean extends EQUP01 {
        private int OffStatus;

        public int getOffStatus() {
            return OffStatus;
        }

        public void setOffStatus(int OffStatus) {
            this.OffStatus = OffStatus;
        }
    }
}
