/*
 * Holds one record as plain mutable state: an int key EQSP1801, the Creator, CreateTime, Revisor
 * and ReviseTime Strings, and the columns EQSP1802 to EQSP1821. Each getter and setter reads or
 * writes one field directly, with no checks, defaults or links between fields. Setters can
 * therefore be called in any order, and a value changes only through its own setter. Implementing
 * Serializable lets instances go through Java object serialization; every field is a primitive or
 * a String, so no extra handling is needed.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQSP18 implements Serializable {
    /**
     * Starts at 0 until set, so 0 cannot be told apart from a key that was never assigned.
     */
    private int EQSP1801;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private String EQSP1802;
    /**
     * EQSP1803, EQSP1809, EQSP1814 and EQSP1816 are ints like the key, so each reads 0 when never
     * set, while all the String columns read null.
     */
    private int EQSP1803;
    private String EQSP1804;
    private String EQSP1805;
    private String EQSP1806;
    private String EQSP1807;
    private String EQSP1808;
    private int EQSP1809;
    private String EQSP1810;
    private String EQSP1811;
    private String EQSP1812;
    private String EQSP1813;
    private int EQSP1814;
    private String EQSP1815;
    private int EQSP1816;
    private String EQSP1817;
    private String EQSP1818;
    private String EQSP1819;
    private String EQSP1820;
    private String EQSP1821;

    public int getEQSP1801() {
        return this.EQSP1801;
    }

    public void setEQSP1801(int value) {
        this.EQSP1801 = value;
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

    /**
     * Kept as the String given, with no date format checked, so ordering or comparing these values
     * depends on how callers fill them.
     */
    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public String getRevisor() {
        return this.Revisor;
    }

    /**
     * Nothing here updates Revisor or ReviseTime when other fields change; only their own setters
     * write them.
     */
    public void setRevisor(String value) {
        this.Revisor = value;
    }

    public String getReviseTime() {
        return this.ReviseTime;
    }

    public void setReviseTime(String value) {
        this.ReviseTime = value;
    }

    public String getEQSP1802() {
        return this.EQSP1802;
    }

    /**
     * Stores the reference as given; null and empty Strings are accepted.
     */
    public void setEQSP1802(String value) {
        this.EQSP1802 = value;
    }

    public int getEQSP1803() {
        return this.EQSP1803;
    }

    public void setEQSP1803(int value) {
        this.EQSP1803 = value;
    }

    public String getEQSP1804() {
        return this.EQSP1804;
    }

    public void setEQSP1804(String value) {
        this.EQSP1804 = value;
    }

    public String getEQSP1805() {
        return this.EQSP1805;
    }

    public void setEQSP1805(String value) {
        this.EQSP1805 = value;
    }

    public String getEQSP1806() {
        return this.EQSP1806;
    }

    public void setEQSP1806(String value) {
        this.EQSP1806 = value;
    }

    public String getEQSP1807() {
        return this.EQSP1807;
    }

    public void setEQSP1807(String value) {
        this.EQSP1807 = value;
    }

    public String getEQSP1808() {
        return this.EQSP1808;
    }

    public void setEQSP1808(String value) {
        this.EQSP1808 = value;
    }

    public int getEQSP1809() {
        return this.EQSP1809;
    }

    public void setEQSP1809(int value) {
        this.EQSP1809 = value;
    }

    public String getEQSP1810() {
        return this.EQSP1810;
    }

    public void setEQSP1810(String value) {
        this.EQSP1810 = value;
    }

    public String getEQSP1811() {
        return this.EQSP1811;
    }

    public void setEQSP1811(String value) {
        this.EQSP1811 = value;
    }

    public String getEQSP1812() {
        return this.EQSP1812;
    }

    public void setEQSP1812(String value) {
        this.EQSP1812 = value;
    }

    public String getEQSP1813() {
        return this.EQSP1813;
    }

    public void setEQSP1813(String value) {
        this.EQSP1813 = value;
    }

    public int getEQSP1814() {
        return this.EQSP1814;
    }

    /**
     * Any int is accepted, including negatives.
     */
    public void setEQSP1814(int value) {
        this.EQSP1814 = value;
    }

    public String getEQSP1815() {
        return this.EQSP1815;
    }

    public void setEQSP1815(String value) {
        this.EQSP1815 = value;
    }

    public int getEQSP1816() {
        return this.EQSP1816;
    }

    /**
     * Stored as given, with no range check against the other int columns.
     */
    public void setEQSP1816(int value) {
        this.EQSP1816 = value;
    }

    public String getEQSP1817() {
        return this.EQSP1817;
    }

    public void setEQSP1817(String value) {
        this.EQSP1817 = value;
    }

    public String getEQSP1818() {
        return this.EQSP1818;
    }

    public void setEQSP1818(String value) {
        this.EQSP1818 = value;
    }

    public String getEQSP1819() {
        return this.EQSP1819;
    }

    public void setEQSP1819(String value) {
        this.EQSP1819 = value;
    }

    public String getEQSP1820() {
        return this.EQSP1820;
    }

    public void setEQSP1820(String value) {
        this.EQSP1820 = value;
    }

    public String getEQSP1821() {
        return this.EQSP1821;
    }

    /**
     * This is the last column; like the others it is returned as stored, so a caller sees null
     * until this setter runs.
     */
    public void setEQSP1821(String value) {
        this.EQSP1821 = value;
    }
}
