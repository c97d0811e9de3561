/*
 * Holds one Serializable record of Strings and ints, each field reached through its own getter and
 * setter that only assign or return, with no validation.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQPS33 implements Serializable  {

    /**
     * EQPS3301 and EQPS3303 through EQPS3305 are ints, so each reads 0 on a new instance and
     * cannot record an absent value.
     */
    private int EQPS3301;
    private String Creator;
    /**
     * CreateTime and ReviseTime are Strings, so whatever text the caller supplies is returned
     * unchanged, with no parsing or format check.
     */
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private String EQPS3302;
    private int EQPS3303;
    private int EQPS3304;
    private int EQPS3305;
    private String EQPS3306;
    private String EQPS3307;

    public int getEQPS3301() {
        return EQPS3301;
    }

    public void setEQPS3301(int EQPS3301) {
        this.EQPS3301 = EQPS3301;
    }

    public String getCreator() {
        return Creator;
    }

    /**
     * The parameter creator differs from the field Creator in case, so plain assignment reaches
     * the field; the setters for the other capitalised fields below work the same way.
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

    public String getEQPS3302() {
        return EQPS3302;
    }

    public void setEQPS3302(String EQPS3302) {
        this.EQPS3302 = EQPS3302;
    }

    public int getEQPS3303() {
        return EQPS3303;
    }

    public void setEQPS3303(int EQPS3303) {
        this.EQPS3303 = EQPS3303;
    }

    public int getEQPS3304() {
        return EQPS3304;
    }

    public void setEQPS3304(int EQPS3304) {
        this.EQPS3304 = EQPS3304;
    }

    public int getEQPS3305() {
        return EQPS3305;
    }

    public void setEQPS3305(int EQPS3305) {
        this.EQPS3305 = EQPS3305;
    }

    public String getEQPS3306() {
        return EQPS3306;
    }

    public void setEQPS3306(String EQPS3306) {
        this.EQPS3306 = EQPS3306;
    }

    public String getEQPS3307() {
        return EQPS3307;
    }

    public void setEQPS3307(String EQPS3307) {
        this.EQPS3307 = EQPS3307;
    }
}
