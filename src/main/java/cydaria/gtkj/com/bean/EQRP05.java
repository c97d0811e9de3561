/*
 * Holds one record as a mutable JavaBean: every private field has a plain getter and setter with
 * no validation, derived state or required call order. The implicit no-argument constructor leaves
 * int fields at 0 and String fields at null, and all field types are serializable. Its
 * EQRP05_EQPS0701/0702/0706 and EQRP05_EQPS1301/1302/1307 groups match, by suffix and type, the
 * EQRP03_ groups in EQRP03.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

//维修派单表
public class EQRP05 implements Serializable{
    /**
     * Primitive int, so a fresh bean and one explicitly set to 0 read the same.
     */
    private int EQRP0501;
    public int getEQRP0501() {
        return this.EQRP0501;
    }
    public void setEQRP0501(int value) {
        this.EQRP0501 = value;
    }
    /**
     * Creator, CreateTime, Revisor and ReviseTime are the same four String fields that EQRP03 and
     * EQSCK01 carry; nothing in this class fills them automatically.
     */
    private String Creator;
    public String getCreator() {
        return this.Creator;
    }
    public void setCreator(String value) {
        this.Creator = value;
    }
    private String CreateTime;
    public String getCreateTime() {
        return this.CreateTime;
    }
    public void setCreateTime(String value) {
        this.CreateTime = value;
    }
    private String Revisor;
    public String getRevisor() {
        return this.Revisor;
    }
    public void setRevisor(String value) {
        this.Revisor = value;
    }
    private String ReviseTime;
    public String getReviseTime() {
        return this.ReviseTime;
    }
    public void setReviseTime(String value) {
        this.ReviseTime = value;
    }
    /**
     * No range check is made, so negative values are stored as given.
     */
    private int EQRP0502;
    public int getEQRP0502() {
        return this.EQRP0502;
    }
    public void setEQRP0502(int value) {
        this.EQRP0502 = value;
    }
    private int EQRP05_EQPS0701;
    public int getEQRP05_EQPS0701() {
        return this.EQRP05_EQPS0701;
    }
    public void setEQRP05_EQPS0701(int value) {
        this.EQRP05_EQPS0701 = value;
    }
    private String EQRP05_EQPS0702;
    public String getEQRP05_EQPS0702() {
        return this.EQRP05_EQPS0702;
    }
    public void setEQRP05_EQPS0702(String value) {
        this.EQRP05_EQPS0702 = value;
    }
    private String EQRP05_EQPS0706;
    public String getEQRP05_EQPS0706() {
        return this.EQRP05_EQPS0706;
    }
    public void setEQRP05_EQPS0706(String value) {
        this.EQRP05_EQPS0706 = value;
    }
    /**
     * Starts at 0 like EQRP05_EQPS0701, so neither int in the two EQPS groups can signal an unset
     * value.
     */
    private int EQRP05_EQPS1301;
    public int getEQRP05_EQPS1301() {
        return this.EQRP05_EQPS1301;
    }
    public void setEQRP05_EQPS1301(int value) {
        this.EQRP05_EQPS1301 = value;
    }
    private String EQRP05_EQPS1302;
    public String getEQRP05_EQPS1302() {
        return this.EQRP05_EQPS1302;
    }
    public void setEQRP05_EQPS1302(String value) {
        this.EQRP05_EQPS1302 = value;
    }
    private String EQRP05_EQPS1307;
    public String getEQRP05_EQPS1307() {
        return this.EQRP05_EQPS1307;
    }
    public void setEQRP05_EQPS1307(String value) {
        this.EQRP05_EQPS1307 = value;
    }
    private String EQRP0503;
    public String getEQRP0503() {
        return this.EQRP0503;
    }
    public void setEQRP0503(String value) {
        this.EQRP0503 = value;
    }
    private String EQRP0504;
    public String getEQRP0504() {
        return this.EQRP0504;
    }
    public void setEQRP0504(String value) {
        this.EQRP0504 = value;
    }
    private String EQRP0505;
    public String getEQRP0505() {
        return this.EQRP0505;
    }
    public void setEQRP0505(String value) {
        this.EQRP0505 = value;
    }
    private String EQRP0506;
    public String getEQRP0506() {
        return this.EQRP0506;
    }
    public void setEQRP0506(String value) {
        this.EQRP0506 = value;
    }
    private String EQRP0507;
    public String getEQRP0507() {
        return this.EQRP0507;
    }
    public void setEQRP0507(String value) {
        this.EQRP0507 = value;
    }
    private String EQRP0508;
    public String getEQRP0508() {
        return this.EQRP0508;
    }
    public void setEQRP0508(String value) {
        this.EQRP0508 = value;
    }
    private String EQRP0509;
    public String getEQRP0509() {
        return this.EQRP0509;
    }
    public void setEQRP0509(String value) {
        this.EQRP0509 = value;
    }
    /**
     * Unlike the other fields this one has no EQRP05 prefix, so its property name is plain
     * EQEQ0104, whereas EQRP03 and EQSCK01 hold the same suffix as EQRP03_EQEQ0104 and
     * EQSCK01_EQEQ0104.
     */
    private String EQEQ0104;
    public String getEQEQ0104() {
        return this.EQEQ0104;
    }
    public void setEQEQ0104(String value) {
        this.EQEQ0104 = value;
    }
    private String EQRP0510;
    public String getEQRP0510() {
        return this.EQRP0510;
    }
    public void setEQRP0510(String value) {
        this.EQRP0510 = value;
    }
    /**
     * The only int from EQRP0503 onward; every other field in that run is a String that reads null
     * until set.
     */
    private int EQRP0511;
    public int getEQRP0511() {
        return this.EQRP0511;
    }
    public void setEQRP0511(int value) {
        this.EQRP0511 = value;
    }
    private String EQRP0512;
    public String getEQRP0512() {
        return this.EQRP0512;
    }
    /**
     * Passing null is accepted and replaces any earlier text; the setter keeps no previous value.
     */
    public void setEQRP0512(String value) {
        this.EQRP0512 = value;
    }
}
