/*
 * rows is a bare T rather than a list, so the caller picks its whole type, as in
 * ListBean<List<EQUP01>>. total is stored apart from it.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 分页列表: total 与本页数据 rows
 */
public class ListBean<T> implements Serializable {
    private int total;
    private T rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public T getRows() {
        return rows;
    }

    public void setRows(T rows) {
        this.rows = rows;
    }
}
