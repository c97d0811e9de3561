/*
 * Holds one Serializable record whose setters and getters copy values in and out one field at a
 * time, with no checks. Revisor and ReviseTime are typed Object while Creator and CreateTime are
 * Strings, so the two pairs accept and return different types.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQPS07 implements Serializable {

    private int EQPS0701;
    private String EQPS0702;
    /**
     * EQPS0703, EQPS0704 and EQPS0705 are ints defaulting to 0 and cannot be null.
     */
    private int EQPS0703;
    private int EQPS0704;
    private int EQPS0705;
    private String Creator;
    private String CreateTime;
    /**
     * Typed Object, so any value fits and readers must cast what getRevisor or getReviseTime
     * returns; a non-serializable value here makes serializing the instance throw
     * NotSerializableException.
     */
    private Object Revisor;
    private Object ReviseTime;
    private String EQPS0706;
    private String EQPS0707;
    private String EQPS0708;
    /**
     * Defaults to false and is read through isEQPS0709, not getEQPS0709.
     */
    private boolean EQPS0709;

    public int getEQPS0701() {
        return EQPS0701;
    }

    public void setEQPS0701(int EQPS0701) {
        this.EQPS0701 = EQPS0701;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public Object getRevisor() {
        return Revisor;
    }

    /**
     * Accepts a value of any type, for example a String or a date object, and stores it unchanged.
     */
    public void setRevisor(Object revisor) {
        Revisor = revisor;
    }

    public Object getReviseTime() {
        return ReviseTime;
    }

    public void setReviseTime(Object reviseTime) {
        ReviseTime = reviseTime;
    }

    public String getEQPS0702() {
        return EQPS0702;
    }

    public void setEQPS0702(String EQPS0702) {
        this.EQPS0702 = EQPS0702;
    }

    public int getEQPS0703() {
        return EQPS0703;
    }

    public void setEQPS0703(int EQPS0703) {
        this.EQPS0703 = EQPS0703;
    }

    public int getEQPS0704() {
        return EQPS0704;
    }

    public void setEQPS0704(int EQPS0704) {
        this.EQPS0704 = EQPS0704;
    }

    public int getEQPS0705() {
        return EQPS0705;
    }

    public void setEQPS0705(int EQPS0705) {
        this.EQPS0705 = EQPS0705;
    }

    public String getEQPS0706() {
        return EQPS0706;
    }

    public void setEQPS0706(String EQPS0706) {
        this.EQPS0706 = EQPS0706;
    }

    public String getEQPS0707() {
        return EQPS0707;
    }

    public void setEQPS0707(String EQPS0707) {
        this.EQPS0707 = EQPS0707;
    }

    public String getEQPS0708() {
        return EQPS0708;
    }

    public void setEQPS0708(String EQPS0708) {
        this.EQPS0708 = EQPS0708;
    }

    public boolean isEQPS0709() {
        return EQPS0709;
    }

    public void setEQPS0709(boolean EQPS0709) {
        this.EQPS0709 = EQPS0709;
    }
}
