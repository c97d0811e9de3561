/*
 * Holds one record as plain mutable state: an int key EQSP1601, the Creator, CreateTime, Revisor
 * and ReviseTime Strings, and the columns EQSP1602 to EQSP1611, of which only EQSP1605 is an int.
 * Each field has one getter and one setter that read or write it directly. There are no checks,
 * conversions or links between fields, so callers may set them in any order. Implementing
 * Serializable lets instances pass through Java object serialization, which works because every
 * field is a primitive or a String.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQSP16 implements Serializable {
    /**
     * An unset key reads as 0 because int fields start at 0, so nothing here can tell 0 from a key
     * that was never assigned.
     */
    private int EQSP1601;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private String EQSP1602;
    private String EQSP1603;
    private String EQSP1604;
    private int EQSP1605;
    private String EQSP1606;
    private String EQSP1607;
    private String EQSP1608;
    private String EQSP1609;
    private String EQSP1610;
    private String EQSP1611;

    public int getEQSP1601() {
        return this.EQSP1601;
    }

    public void setEQSP1601(int value) {
        this.EQSP1601 = value;
    }

    public String getCreator() {
        return this.Creator;
    }

    public void setCreator(String value) {
        this.Creator = value;
    }

    /**
     * Times are kept as the Strings given, with no format parsed or enforced, so any text, empty
     * or null, is accepted and returned unchanged.
     */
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

    public String getEQSP1602() {
        return this.EQSP1602;
    }

    public void setEQSP1602(String value) {
        this.EQSP1602 = value;
    }

    public String getEQSP1603() {
        return this.EQSP1603;
    }

    public void setEQSP1603(String value) {
        this.EQSP1603 = value;
    }

    public String getEQSP1604() {
        return this.EQSP1604;
    }

    public void setEQSP1604(String value) {
        this.EQSP1604 = value;
    }

    public int getEQSP1605() {
        return this.EQSP1605;
    }

    /**
     * Stored as given; negative values and 0 are accepted alike.
     */
    public void setEQSP1605(int value) {
        this.EQSP1605 = value;
    }

    public String getEQSP1606() {
        return this.EQSP1606;
    }

    public void setEQSP1606(String value) {
        this.EQSP1606 = value;
    }

    public String getEQSP1607() {
        return this.EQSP1607;
    }

    public void setEQSP1607(String value) {
        this.EQSP1607 = value;
    }

    public String getEQSP1608() {
        return this.EQSP1608;
    }

    public void setEQSP1608(String value) {
        this.EQSP1608 = value;
    }

    public String getEQSP1609() {
        return this.EQSP1609;
    }

    public void setEQSP1609(String value) {
        this.EQSP1609 = value;
    }

    public String getEQSP1610() {
        return this.EQSP1610;
    }

    public void setEQSP1610(String value) {
        this.EQSP1610 = value;
    }

    public String getEQSP1611() {
        return this.EQSP1611;
    }

    public void setEQSP1611(String value) {
        this.EQSP1611 = value;
    }
}
