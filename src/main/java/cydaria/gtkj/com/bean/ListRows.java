/*
 * Unlike ListBean, rows here is always a List of T. total is a separate field, not computed from
 * rows, so it may differ from the page's size.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表: total 与本页数据 rows
 */
public class ListRows<T> implements Serializable {
    private int total;
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
