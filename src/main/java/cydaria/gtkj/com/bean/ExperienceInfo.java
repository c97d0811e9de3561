/*
 * Holds one page of EQRP05 rows together with a total count.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 维修经验分页列表
 */
public class ExperienceInfo implements Serializable {
    /**
     * Kept apart from rows, so it need not equal rows.size().
     */
    private int total;
    private List<EQRP05> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EQRP05> getRows() {
        return rows;
    }

    public void setRows(List<EQRP05> rows) {
        this.rows = rows;
    }
}
