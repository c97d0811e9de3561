/*
 * Holds one page of EQOUT01 rows, a total count and a list of ids.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 外委单分页列表; can holds the ids the user may act on.
 */
public class EQOUT01ListInfo implements Serializable {
    /**
     * Stored apart from rows, so it need not equal rows.size().
     */
    private int total;
    private List<EQOUT01> rows;
    /**
     * Boxed Integers, so contains on this list matches by value; null until setCan.
     */
    private List<Integer> can;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EQOUT01> getRows() {
        return rows;
    }

    public void setRows(List<EQOUT01> rows) {
        this.rows = rows;
    }

    public List<Integer> getCan() {
        return can;
    }

    public void setCan(List<Integer> can) {
        this.can = can;
    }
}
