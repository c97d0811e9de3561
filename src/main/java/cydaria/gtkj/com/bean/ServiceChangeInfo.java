package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 维修更换备件: the EQSP15 row with the state of its request (EQSP1407)
 */
public class ServiceChangeInfo extends EQSP15 {
    /**
     * Primitive, so an unset state reads as 0, never null.
     */
    private int EQSP1407;

    public int getEQSP1407() {
        return EQSP1407;
    }

    public void setEQSP1407(int EQSP1407) {
        this.EQSP1407 = EQSP1407;
    }
}
