package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 保养工单: the EQUP01 record with its offline state
 */
public class KeepWorkOrderInfo extends EQUP01 {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int OffStatus;

    public int getOffStatus() {
        return OffStatus;
    }

    public void setOffStatus(int OffStatus) {
        this.OffStatus = OffStatus;
    }
}
