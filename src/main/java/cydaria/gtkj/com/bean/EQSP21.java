/*
 * Holds one flat row that combines values under EQEQ, EQSP and EQPS prefixes with the EQSP21
 * columns, a duration String and an int warningStatus. It exposes them through plain getters and
 * setters. There is no constructor logic and no computation, so duration, warningStatus and the
 * other values are whatever callers set, read back unchanged. Implementing Serializable lets
 * instances go through Java object serialization, which works since every field is a primitive or
 * a String.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQSP21 implements Serializable {

    /**
     * Unlike EQSP17, this id has no second field to fall back on; it reads 0 until set.
     */
    private int EQSP0101;

    private String EQEQ0103;

    private String EQEQ0102;

    private String EQEQ0104;

    private String EQEQ01_EQPS0702;

    private String EQEQ01_EQPS0502;

    private String EQEQ0106;

    private String EQSP21_EQEQ0702;

    private String EQSP0103;

    private String EQSP0102;

    private String EQSP0104;

    private String EQSP0105;

    private String EQSP01_EQPS1802;

    /**
     * EQSP0114 and EQSP2109 are the only double fields, and both read 0.0 when unset.
     */
    private double EQSP0114;

    private String EQSP0107;

    private String EQSP2104;

    private String EQSP2105;

    private String EQSP2106;

    private double EQSP2109;

    private String EQSP2108;

    /**
     * Kept as the text a caller sets; no field here is derived from another, so it changes only
     * through setDuration.
     */
    private String duration;

    private String EQSP2107;

    /**
     * Every new instance carries 0 here until the setter runs, and the setter accepts any int
     * without a range check.
     */
    private int warningStatus;


    public int getEQSP0101() {
        return this.EQSP0101;
    }

    public void setEQSP0101(int value) {
        this.EQSP0101 = value;
    }

    public String getEQEQ0103() {
        return this.EQEQ0103;
    }

    public void setEQEQ0103(String value) {
        this.EQEQ0103 = value;
    }

    public String getEQEQ0102() {
        return this.EQEQ0102;
    }

    public void setEQEQ0102(String value) {
        this.EQEQ0102 = value;
    }


    public String getEQEQ0104() {
        return this.EQEQ0104;
    }

    public void setEQEQ0104(String value) {
        this.EQEQ0104 = value;
    }

    public String getEQEQ01_EQPS0702() {
        return EQEQ01_EQPS0702;
    }

    /**
     * Stores the String unchanged; the parameter shadows the field, which is why the this. prefix
     * is needed.
     */
    public void setEQEQ01_EQPS0702(String EQEQ01_EQPS0702) {
        this.EQEQ01_EQPS0702 = EQEQ01_EQPS0702;
    }

    public String getEQEQ01_EQPS0502() {
        return EQEQ01_EQPS0502;
    }

    public void setEQEQ01_EQPS0502(String EQEQ01_EQPS0502) {
        this.EQEQ01_EQPS0502 = EQEQ01_EQPS0502;
    }

    public String getEQEQ0106() {
        return this.EQEQ0106;
    }

    public void setEQEQ0106(String value) {
        this.EQEQ0106 = value;
    }

    public String getEQSP21_EQEQ0702() {
        return this.EQSP21_EQEQ0702;
    }

    public void setEQSP21_EQEQ0702(String value) {
        this.EQSP21_EQEQ0702 = value;
    }

    public String getEQSP0103() {
        return this.EQSP0103;
    }

    public void setEQSP0103(String value) {
        this.EQSP0103 = value;
    }

    public String getEQSP0102() {
        return this.EQSP0102;
    }

    public void setEQSP0102(String value) {
        this.EQSP0102 = value;
    }

    public String getEQSP0104() {
        return this.EQSP0104;
    }

    public void setEQSP0104(String value) {
        this.EQSP0104 = value;
    }

    public String getEQSP01_EQPS1802() {
        return this.EQSP01_EQPS1802;
    }

    public void setEQSP01_EQPS1802(String value) {
        this.EQSP01_EQPS1802 = value;
    }

    public double getEQSP0114() {
        return this.EQSP0114;
    }

    public void setEQSP0114(double value) {
        this.EQSP0114 = value;
    }

    public String getEQSP0107() {
        return EQSP0107;
    }

    public void setEQSP0107(String EQSP0107) {
        this.EQSP0107 = EQSP0107;
    }

    public String getEQSP2104() {
        return EQSP2104;
    }

    public void setEQSP2104(String EQSP2104) {
        this.EQSP2104 = EQSP2104;
    }

    public String getEQSP2105() {
        return EQSP2105;
    }

    public void setEQSP2105(String EQSP2105) {
        this.EQSP2105 = EQSP2105;
    }

    public String getEQSP2106() {
        return EQSP2106;
    }

    public void setEQSP2106(String EQSP2106) {
        this.EQSP2106 = EQSP2106;
    }

    public double getEQSP2109() {
        return EQSP2109;
    }

    /**
     * Any double, including negatives or NaN, is stored as given.
     */
    public void setEQSP2109(double EQSP2109) {
        this.EQSP2109 = EQSP2109;
    }

    public String getEQSP2108() {
        return EQSP2108;
    }

    public void setEQSP2108(String EQSP2108) {
        this.EQSP2108 = EQSP2108;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEQSP2107() {
        return EQSP2107;
    }

    public void setEQSP2107(String EQSP2107) {
        this.EQSP2107 = EQSP2107;
    }

    public int getWarningStatus() {
        return warningStatus;
    }

    /**
     * Stores the int as given; no status constants are defined here, so callers comparing values
     * must agree on their meaning.
     */
    public void setWarningStatus(int warningStatus) {
        this.warningStatus = warningStatus;
    }

    public String getEQSP0105() {
        return this.EQSP0105;
    }

    /**
     * Stores the reference as given; null is accepted and returned by the getter.
     */
    public void setEQSP0105(String vlaue) {
        this.EQSP0105 = vlaue;
    }

}
