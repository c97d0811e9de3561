/*
 * Holds a total count beside a list of EQRP03 rows; rows stays null until setRows is called, so
 * callers check it before iterating.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 维修计划分页列表
 */
public class ServicePlanInfo implements Serializable {
    private int total;
    private List<EQRP03> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EQRP03> getRows() {
        return rows;
    }

    public void setRows(List<EQRP03> rows) {
        this.rows = rows;
    }
}
