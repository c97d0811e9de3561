/*
 * Holds an int, two Strings and a list of EQSP15 items behind plain accessors.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class EQPS14 implements Serializable {

    private int EQPS1401;
    private String EQPS1402;
    private String EQPS1702;

    public int getEQPS1401() {
        return EQPS1401;
    }

    public void setEQPS1401(int EQPS1401) {
        this.EQPS1401 = EQPS1401;
    }

    public String getEQPS1402() {
        return EQPS1402;
    }

    public void setEQPS1402(String EQPS1402) {
        this.EQPS1402 = EQPS1402;
    }

    public String getEQPS1702() {
        return EQPS1702;
    }

    public void setEQPS1702(String EQPS1702) {
        this.EQPS1702 = EQPS1702;
    }

    public List<EQSP15> getDetail() {
        return Detail;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up through getDetail, and null is kept as null.
     */
    public void setDetail(List<EQSP15> detail) {
        Detail = detail;
    }

    private List<EQSP15> Detail;

}
