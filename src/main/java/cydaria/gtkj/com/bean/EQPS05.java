/*
 * Stores one record of Strings and ints with plain accessors, where each setter only assigns its
 * argument to one field and each getter returns it. The getter for EQPS0501 sits apart from its
 * setter, and field declarations are interleaved with accessors, but this ordering has no effect
 * on behaviour.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQPS05 implements Serializable {

    /**
     * Declared before its getter but set only by setEQPS0501 further down; until that call the
     * getter returns 0.
     */
    private int EQPS0501;
    public int getEQPS0501() {
        return EQPS0501;
    }

    private String Creator;
    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    private String Revisor;

    public String getRevisor() {
        return Revisor;
    }

    public void setRevisor(String revisor) {
        Revisor = revisor;
    }

    private String ReviseTime;

    public String getReviseTime() {
        return ReviseTime;
    }

    public void setReviseTime(String reviseTime) {
        ReviseTime = reviseTime;
    }

    private String EQPS0502;
    /**
     * These three int fields read 0 until set, so a stored zero and an unset value look the same.
     */
    private int EQPS0503;
    private int EQPS0504;
    private int EQPS0505;
    /**
     * These four String fields start as null, and their setters accept null or any text without
     * checking.
     */
    private String EQPS0506;
    private String EQPS0507;
    private String EQPS0508;
    private String EQPS0509;

    /**
     * Assigns through this because the parameter shadows the field of the same name.
     */
    public void setEQPS0501(int EQPS0501) {
        this.EQPS0501 = EQPS0501;
    }

    public String getEQPS0502() {
        return EQPS0502;
    }

    public void setEQPS0502(String EQPS0502) {
        this.EQPS0502 = EQPS0502;
    }

    public int getEQPS0503() {
        return EQPS0503;
    }

    public void setEQPS0503(int EQPS0503) {
        this.EQPS0503 = EQPS0503;
    }

    public int getEQPS0504() {
        return EQPS0504;
    }

    public void setEQPS0504(int EQPS0504) {
        this.EQPS0504 = EQPS0504;
    }

    public int getEQPS0505() {
        return EQPS0505;
    }

    public void setEQPS0505(int EQPS0505) {
        this.EQPS0505 = EQPS0505;
    }

    public String getEQPS0506() {
        return EQPS0506;
    }

    public void setEQPS0506(String EQPS0506) {
        this.EQPS0506 = EQPS0506;
    }

    public String getEQPS0507() {
        return EQPS0507;
    }

    public void setEQPS0507(String EQPS0507) {
        this.EQPS0507 = EQPS0507;
    }

    public String getEQPS0508() {
        return EQPS0508;
    }

    public void setEQPS0508(String EQPS0508) {
        this.EQPS0508 = EQPS0508;
    }

    public String getEQPS0509() {
        return EQPS0509;
    }

    public void setEQPS0509(String EQPS0509) {
        this.EQPS0509 = EQPS0509;
    }

}
