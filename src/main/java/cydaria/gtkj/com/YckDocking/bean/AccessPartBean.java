/*
 * Describes one line item of an order: an int hpid and a double msl, both zero until set;
 * AccessAddBean carries a list of these.
 */
package cydaria.gtkj.com.YckDocking.bean;

public class AccessPartBean {


    /**
     * hpid : 0
     * msl : 0
     */

    private int hpid;
    private double msl;

    public int getHpid() {
        return hpid;
    }

    public void setHpid(int hpid) {
        this.hpid = hpid;
    }

    public double getMsl() {
        return msl;
    }

    public void setMsl(double msl) {
        this.msl = msl;
    }
}
