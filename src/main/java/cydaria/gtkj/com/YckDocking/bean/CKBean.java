/*
 * Pairs a warehouse (ckid, ckname) with a kwname, two double quantities cknum and kwnum, and an
 * isStop flag. All are plain accessors with no checks.
 */
package cydaria.gtkj.com.YckDocking.bean;

public class CKBean {

    /**
     * A String here but an int in AccessAddBean, so values must be converted when passed between
     * them.
     */
    private String ckid;//仓库id
    private String kwname;
    private String ckname;
    private boolean isStop;
    private double cknum;
    private double kwnum;

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getCkname() {
        return ckname;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    /**
     * The boolean field isStop is exposed as isStop() and setStop(), the bean-style names for a
     * property called stop.
     */
    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public String getKwname() {
        return kwname;
    }

    public void setKwname(String kwname) {
        this.kwname = kwname;
    }

    public double getCknum() {
        return cknum;
    }

    public void setCknum(double cknum) {
        this.cknum = cknum;
    }

    public double getKwnum() {
        return kwnum;
    }

    public void setKwnum(double kwnum) {
        this.kwnum = kwnum;
    }
}
