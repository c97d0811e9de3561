/*
 * Holds one record as fifteen fields: nine EQUP10-numbered fields, EQEQ0113, and five
 * EQUP10_-prefixed fields. Each field has exactly one getter and one setter named after it,
 * underscores included (for example getEQUP10_EQEQ0102), and the class has no other behaviour.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 保养量化计划
 */
public class EQUP10 implements Serializable {
    /**
     * EQUP1001 and EQUP1008 are the only int fields; unset they read 0.
     */
    private int EQUP1001;
    /**
     * Every String field reads null until its setter is called.
     */
    private String EQUP1002;
    private String EQUP1004;
    private String EQUP1005;
    private String EQUP1006;
    private int EQUP1008;
    /**
     * EQUP1012 and EQUP1016 are the only doubles; unset they read 0.0, which cannot be told apart
     * from a stored zero.
     */
    private double EQUP1012;
    private String EQUP1015;
    private double EQUP1016;
    /**
     * EQEQ0113 is the one field without the EQUP10 prefix in its name.
     */
    private String EQEQ0113;
    /**
     * The five EQUP10_ fields keep the underscore in their accessors, for example
     * setEQUP10_EQPS0502, so renaming a field means renaming its getter and setter with it.
     */
    private String EQUP10_EQEQ0102;
    private String EQUP10_EQEQ0103;
    private String EQUP10_EQEQ0104;
    private String EQUP10_EQPS0502;
    private String EQUP10_EQPS0702;

    public int getEQUP1001() {
        return EQUP1001;
    }

    public void setEQUP1001(int EQUP1001) {
        this.EQUP1001 = EQUP1001;
    }

    public String getEQUP1002() {
        return EQUP1002;
    }

    public void setEQUP1002(String EQUP1002) {
        this.EQUP1002 = EQUP1002;
    }

    public String getEQUP1004() {
        return EQUP1004;
    }

    public void setEQUP1004(String EQUP1004) {
        this.EQUP1004 = EQUP1004;
    }

    public String getEQUP1005() {
        return EQUP1005;
    }

    public void setEQUP1005(String EQUP1005) {
        this.EQUP1005 = EQUP1005;
    }

    public String getEQUP1006() {
        return EQUP1006;
    }

    public void setEQUP1006(String EQUP1006) {
        this.EQUP1006 = EQUP1006;
    }

    public int getEQUP1008() {
        return EQUP1008;
    }

    public void setEQUP1008(int EQUP1008) {
        this.EQUP1008 = EQUP1008;
    }

    public double getEQUP1012() {
        return EQUP1012;
    }

    public void setEQUP1012(double EQUP1012) {
        this.EQUP1012 = EQUP1012;
    }

    public String getEQUP1015() {
        return EQUP1015;
    }

    public void setEQUP1015(String EQUP1015) {
        this.EQUP1015 = EQUP1015;
    }

    public double getEQUP1016() {
        return EQUP1016;
    }

    public void setEQUP1016(double EQUP1016) {
        this.EQUP1016 = EQUP1016;
    }

    public String getEQEQ0113() {
        return EQEQ0113;
    }

    public void setEQEQ0113(String EQEQ0113) {
        this.EQEQ0113 = EQEQ0113;
    }

    public String getEQUP10_EQEQ0102() {
        return EQUP10_EQEQ0102;
    }

    public void setEQUP10_EQEQ0102(String EQUP10_EQEQ0102) {
        this.EQUP10_EQEQ0102 = EQUP10_EQEQ0102;
    }

    public String getEQUP10_EQEQ0103() {
        return EQUP10_EQEQ0103;
    }

    public void setEQUP10_EQEQ0103(String EQUP10_EQEQ0103) {
        this.EQUP10_EQEQ0103 = EQUP10_EQEQ0103;
    }

    public String getEQUP10_EQEQ0104() {
        return EQUP10_EQEQ0104;
    }

    public void setEQUP10_EQEQ0104(String EQUP10_EQEQ0104) {
        this.EQUP10_EQEQ0104 = EQUP10_EQEQ0104;
    }

    public String getEQUP10_EQPS0502() {
        return EQUP10_EQPS0502;
    }

    public void setEQUP10_EQPS0502(String EQUP10_EQPS0502) {
        this.EQUP10_EQPS0502 = EQUP10_EQPS0502;
    }

    public String getEQUP10_EQPS0702() {
        return EQUP10_EQPS0702;
    }

    public void setEQUP10_EQPS0702(String EQUP10_EQPS0702) {
        this.EQUP10_EQPS0702 = EQUP10_EQPS0702;
    }
}
