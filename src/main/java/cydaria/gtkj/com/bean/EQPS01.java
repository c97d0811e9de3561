/*
 * Carries a single record of many values, mostly Strings, through get and set pairs that store and
 * return each argument unchanged. No method reads or alters any field but its own, so fields can
 * be set in any order and none depends on another. Being Serializable, an instance can be written
 * as a byte stream only while every value it holds is itself serializable.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQPS01 implements Serializable {

    /**
     * EQPS0101 is a primitive int and reads 0 before any set, unlike EQPS0107, which is an Integer
     * and stays null until set, so callers can tell a missing EQPS0107 from a zero.
     */
    private int EQPS0101;
    private String EQPS0102;
    private String EQPS0103;
    private String EQPS0106;
    private Integer EQPS0107;
    private String EQPS0108;
    private String EQPS0109;
    private String EQPS0110;
    /**
     * Typed Object, as is EQPS0113, so any value fits and a reader must cast what the getter
     * returns; a non-serializable value stored here makes serializing the whole instance throw
     * NotSerializableException.
     */
    private Object EQPS0116;
    /**
     * EQPS01101 is a separate int from EQPS0101 despite the shared prefix; its accessors are
     * getEQPS01101 and setEQPS01101, so mixing up the two names reads or writes a different value.
     */
    private int EQPS01101;
    private String EQPS0121;
    private String EQPS0123;
    private String EQPS0124;
    private String EQPS0125;
    private String EQPS0126;
    private String Creator;
    private String CreateTime;
    private String ReviseTime;
    private String Revisor;
    private String EQPS0111;
    private String EQPS0112;
    private Object EQPS0113;
    private String EQPS0127;
    private String EQPS0118;
    private String EQPS01_EQPS1701;
    private String EQPS01_EQPS0701;
    private String EQPS01_EQPS0501;
    private String EQPS01_EQPS0201;
    /**
     * Both booleans default to false and are read through isEQPS0119 and isEQPS0122 rather than
     * get-style getters, so a caller looking for getEQPS0119 will not find one.
     */
    private boolean EQPS0119;
    private boolean EQPS0122;
    /**
     * EQPS02Type is a plain String; its setter accepts any value, null included.
     */
    private String EQPS02Type;
    public int getEQPS0101() {
        return EQPS0101;
    }
    public void setEQPS0101(int EQPS0101) {
        this.EQPS0101 = EQPS0101;
    }
    public String getCreator() {
        return Creator;
    }
    /**
     * The parameter creator differs from the field Creator only in case, so this plain assignment
     * reaches the field without this; the other three capitalised fields' setters work the same
     * way.
     */
    public void setCreator(String creator) {
        Creator = creator;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    public String getRevisor() {
        return Revisor;
    }
    public void setRevisor(String revisor) {
        Revisor = revisor;
    }
    public String getReviseTime() {
        return ReviseTime;
    }
    public void setReviseTime(String reviseTime) {
        ReviseTime = reviseTime;
    }
    public String getEQPS0102() {
        return EQPS0102;
    }

    public void setEQPS0102(String EQPS0102) {
        this.EQPS0102 = EQPS0102;
    }

    public String getEQPS0103() {
        return EQPS0103;
    }

    public void setEQPS0103(String EQPS0103) {
        this.EQPS0103 = EQPS0103;
    }
    public String getEQPS01_EQPS0201() {
        return EQPS01_EQPS0201;
    }

    public void setEQPS01_EQPS0201(String EQPS01_EQPS0201) {
        this.EQPS01_EQPS0201 = EQPS01_EQPS0201;
    }
    public String getEQPS01_EQPS0501() {
        return EQPS01_EQPS0501;
    }

    public void setEQPS01_EQPS0501(String EQPS01_EQPS0501) {
        this.EQPS01_EQPS0501 = EQPS01_EQPS0501;
    }

    public String getEQPS0106() {
        return EQPS0106;
    }

    public void setEQPS0106(String EQPS0106) {
        this.EQPS0106 = EQPS0106;
    }

    /**
     * Returns the Integer itself, so unboxing the result into an int throws NullPointerException
     * when EQPS0107 was never set.
     */
    public Integer getEQPS0107() {
        return EQPS0107;
    }

    /**
     * Accepts null, which clears a previously stored EQPS0107.
     */
    public void setEQPS0107(Integer EQPS0107) {
        this.EQPS0107 = EQPS0107;
    }


    public String getEQPS0108() {
        return EQPS0108;
    }

    public void setEQPS0108(String EQPS0108) {
        this.EQPS0108 = EQPS0108;
    }

    public String getEQPS0109() {
        return EQPS0109;
    }

    public void setEQPS0109(String EQPS0109) {
        this.EQPS0109 = EQPS0109;
    }

    public String getEQPS0110() {
        return EQPS0110;
    }

    public void setEQPS0110(String EQPS0110) {
        this.EQPS0110 = EQPS0110;
    }

    public String getEQPS0111() {
        return EQPS0111;
    }

    public void setEQPS0111(String EQPS0111) {
        this.EQPS0111 = EQPS0111;
    }

    public String getEQPS0112() {
        return EQPS0112;
    }

    public void setEQPS0112(String EQPS0112) {
        this.EQPS0112 = EQPS0112;
    }


    public Object getEQPS0113() {
        return EQPS0113;
    }

    public void setEQPS0113(Object EQPS0113) {
        this.EQPS0113 = EQPS0113;
    }

    public String getEQPS01_EQPS1701() {
        return EQPS01_EQPS1701;
    }

    public void setEQPS01_EQPS1701(String EQPS01_EQPS1701) {
        this.EQPS01_EQPS1701 = EQPS01_EQPS1701;
    }

    public String getEQPS01_EQPS0701() {
        return EQPS01_EQPS0701;
    }

    public void setEQPS01_EQPS0701(String EQPS01_EQPS0701) {
        this.EQPS01_EQPS0701 = EQPS01_EQPS0701;
    }

    public Object getEQPS0116() {
        return EQPS0116;
    }

    public void setEQPS0116(Object EQPS0116) {
        this.EQPS0116 = EQPS0116;
    }

    public String getEQPS0118() {
        return EQPS0118;
    }

    public void setEQPS0118(String EQPS0118) {
        this.EQPS0118 = EQPS0118;
    }

    /**
     * Returns false until setEQPS0119(true) is called.
     */
    public boolean isEQPS0119() {
        return EQPS0119;
    }

    public void setEQPS0119(boolean EQPS0119) {
        this.EQPS0119 = EQPS0119;
    }

    public String getEQPS0121() {
        return EQPS0121;
    }

    public void setEQPS0121(String EQPS0121) {
        this.EQPS0121 = EQPS0121;
    }

    public boolean isEQPS0122() {
        return EQPS0122;
    }

    public void setEQPS0122(boolean EQPS0122) {
        this.EQPS0122 = EQPS0122;
    }
    public String getEQPS0123() {
        return EQPS0123;
    }

    public void setEQPS0123(String EQPS0123) {
        this.EQPS0123 = EQPS0123;
    }

    public String getEQPS0124() {
        return EQPS0124;
    }

    public void setEQPS0124(String EQPS0124) {
        this.EQPS0124 = EQPS0124;
    }

    public String getEQPS0125() {
        return EQPS0125;
    }

    public void setEQPS0125(String EQPS0125) {
        this.EQPS0125 = EQPS0125;
    }

    public String getEQPS0126() {
        return EQPS0126;
    }

    public void setEQPS0126(String EQPS0126) {
        this.EQPS0126 = EQPS0126;
    }

    public String getEQPS0127() {
        return EQPS0127;
    }

    public void setEQPS0127(String EQPS0127) {
        this.EQPS0127 = EQPS0127;
    }

    /**
     * Reads EQPS01101, not EQPS0101: an instance on which only setEQPS0101(5) was called returns 0
     * here.
     */
    public int getEQPS01101() {
        return EQPS01101;
    }

    public void setEQPS01101(int EQPS01101) {
        this.EQPS01101 = EQPS01101;
    }

    public String getEQPS02Type() {
        return EQPS02Type;
    }

    public void setEQPS02Type(String EQPS02Type) {
        this.EQPS02Type = EQPS02Type;
    }
}
