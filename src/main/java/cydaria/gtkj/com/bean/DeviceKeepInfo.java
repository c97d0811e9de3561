/*
 * Holds one page of EQUP01 rows with the total count kept apart from the rows list.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备保养记录分页列表
 */
public class DeviceKeepInfo implements Serializable {
    private int total;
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
     * Adds nothing to EQUP01, so its instances fit in rows as they are.
     */
    public static class RowsBean extends EQUP01 {
    }
}
