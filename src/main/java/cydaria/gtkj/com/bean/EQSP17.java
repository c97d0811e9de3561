/*
 * Builds a record that compares two numbers taken from another object, and exposes it as mutable
 * fields. Either data constructor copies the id, copies the EQSP0402 value into EQSP1702 and
 * getNumber() into EQSP1703, then writes their gap into exactly one of EQSP1704 or EQSP1705,
 * depending on which value is larger. It also copies EQSP0404 and EQSP1712 as Strings. The two id
 * fields are kept equal by every id setter and by both constructors. Fields the constructors never
 * touch, such as EQSP1701, EQSP1710, EQSP17_EQSP1601 and the Creator and Revisor Strings, stay at
 * 0 or null until their setters are called.
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.utils.MathUtils;

public class EQSP17 {
    private int EQSP1701;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private int EQSP17_EQSP1601;
    private int EQSP17_EQSP0101;
    private double EQSP1702;
    private double EQSP1703;
    private double EQSP1704;
    private double EQSP1705;
    private String EQSP1710;
    private String EQSP1711;
    private String EQSP1712;
    /**
     * These five fields are protected, so subclasses and classes in this package can write them
     * without the setters; both data constructors leave all of them null.
     */
    protected String EQPS1802;
    private int EQSP0101;
    protected String EQSP0131;
    protected String EQSP0102;
    protected String EQSP0103;
    protected String EQSP0105;

    /**
     * Leaves every field at its default of 0, 0.0 or null, so both id getters return 0 until one
     * of the id setters is called.
     */
    public EQSP17() {
    }

    /**
     * Throws NullPointerException on a null argument, since eqsp is read at once.
     */
    public EQSP17(EQSP01 eqsp) {
        this.EQSP0101 = eqsp.getEQSP0101();
        this.EQSP17_EQSP0101 = eqsp.getEQSP0101();
        this.EQSP1702 = eqsp.getEQSP0402();
        this.EQSP1703 = eqsp.getNumber();
        // At most one of EQSP1704 and EQSP1705 gets the gap; the other stays 0.0, and when the two
        // values are equal both stay 0.0. With EQSP0402 = 10 and getNumber() = 12, EQSP1704 is set
        // from the difference 2 and EQSP1705 stays 0.0. With getNumber() = 7, EQSP1705 is set from
        // 3 instead.
        if (eqsp.getNumber() > eqsp.getEQSP0402()) {
            // The difference is turned into a String by concatenating "" and then handed to
            // MathUtils.getDouble, whose result is the double stored.
            this.EQSP1704 = MathUtils.getDouble(eqsp.getNumber() - eqsp.getEQSP0402() + "");
        } else if (eqsp.getNumber() < eqsp.getEQSP0402()) {
            this.EQSP1705 = MathUtils.getDouble(eqsp.getEQSP0402() - eqsp.getNumber() + "");
        }
        this.EQSP1711 = eqsp.getEQSP0404();
        this.EQSP1712 = eqsp.getEQSP1712();
    }

    /**
     * The same counts taken from a chosen device part (the part picker hands DevicePartInfo over).
     */
    public EQSP17(DevicePartInfo eqsp) {
        this.EQSP0101 = eqsp.getEQSP0101();
        this.EQSP17_EQSP0101 = eqsp.getEQSP0101();
        this.EQSP1702 = eqsp.getEQSP0402();
        this.EQSP1703 = eqsp.getNumber();
        // This is the same branch as in the EQSP01 constructor, so both sources give identical
        // fields for equal inputs.
        if (eqsp.getNumber() > eqsp.getEQSP0402()) {
            this.EQSP1704 = MathUtils.getDouble(eqsp.getNumber() - eqsp.getEQSP0402() + "");
        } else if (eqsp.getNumber() < eqsp.getEQSP0402()) {
            this.EQSP1705 = MathUtils.getDouble(eqsp.getEQSP0402() - eqsp.getNumber() + "");
        }
        this.EQSP1711 = eqsp.getEQSP0404();
        this.EQSP1712 = eqsp.getEQSP1712();
    }

    public int getEQSP1701() {
        return this.EQSP1701;
    }

    public void setEQSP1701(int value) {
        this.EQSP1701 = value;
    }

    public String getCreator() {
        return this.Creator;
    }

    public void setCreator(String value) {
        this.Creator = value;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public String getRevisor() {
        return this.Revisor;
    }

    public void setRevisor(String value) {
        this.Revisor = value;
    }

    public String getReviseTime() {
        return this.ReviseTime;
    }

    public void setReviseTime(String value) {
        this.ReviseTime = value;
    }

    public int getEQSP17_EQSP1601() {
        return this.EQSP17_EQSP1601;
    }

    public void setEQSP17_EQSP1601(int value) {
        this.EQSP17_EQSP1601 = value;
    }

    // EQSP0101 and EQSP17_EQSP0101 hold the same id; each getter falls back to the other when unset
    public int getEQSP0101() {
        return this.EQSP0101 == 0 ? this.EQSP17_EQSP0101 : this.EQSP0101;
    }

    /**
     * Writing both fields keeps them equal, so either id getter returns this value, including 0.
     */
    public void setEQSP0101(int value) {
        this.EQSP17_EQSP0101 = value;
        this.EQSP0101 = value;
    }

    public int getEQSP17_EQSP0101() {
        return this.EQSP17_EQSP0101 == 0 ? this.EQSP0101 : this.EQSP17_EQSP0101;
    }

    public void setEQSP17_EQSP0101(int value) {
        this.EQSP0101 = value;
        this.EQSP17_EQSP0101 = value;
    }

    public double getEQSP1702() {
        return this.EQSP1702;
    }

    public void setEQSP1702(double value) {
        this.EQSP1702 = value;
    }

    public double getEQSP1703() {
        return this.EQSP1703;
    }

    public void setEQSP1703(double value) {
        this.EQSP1703 = value;
    }

    public double getEQSP1704() {
        return this.EQSP1704;
    }

    public void setEQSP1704(double value) {
        this.EQSP1704 = value;
    }

    public double getEQSP1705() {
        return this.EQSP1705;
    }

    public void setEQSP1705(double value) {
        this.EQSP1705 = value;
    }

    public String getEQSP1710() {
        return this.EQSP1710;
    }

    public void setEQSP1710(String value) {
        this.EQSP1710 = value;
    }

    public String getEQSP1711() {
        return this.EQSP1711;
    }

    public void setEQSP1711(String value) {
        this.EQSP1711 = value;
    }

    public String getEQSP1712() {
        return this.EQSP1712;
    }

    public void setEQSP1712(String value) {
        this.EQSP1712 = value;
    }

    public String getEQSP0102() {
        return this.EQSP0102;
    }

    public void setEQSP0102(String value) {
        this.EQSP0102 = value;
    }

    public String getEQSP0103() {
        return this.EQSP0103;
    }

    public void setEQSP0103(String value) {
        this.EQSP0103 = value;
    }

    public String getEQSP0105() {
        return this.EQSP0105;
    }

    public void setEQSP0105(String value) {
        this.EQSP0105 = value;
    }

    public String getEQPS1802() {
        return this.EQPS1802;
    }

    public void setEQPS1802(String value) {
        this.EQPS1802 = value;
    }

    public String getEQSP0131() {
        return this.EQSP0131;
    }

    public void setEQSP0131(String value) {
        this.EQSP0131 = value;
    }
}
