/*
 * Pairs a total count with a list of EQSP01 rows; they read 0 and null until their setters run.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备件分页列表
 */
public class SparepartInfo implements Serializable {
    private int total;
    private List<EQSP01> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EQSP01> getRows() {
        return rows;
    }

    public void setRows(List<EQSP01> rows) {
        this.rows = rows;
    }
}
