/*
 * Holds three values under the names EQPS0701, EQPS0702 and EQPS0706, each with a getter and
 * setter named exactly after its field.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 设备类别
 */
public class DeviceTypeInfo implements Serializable {
    /**
     * The only int field; unset it reads 0, while the two String fields read null.
     */
    private int EQPS0701;
    private String EQPS0702;
    private String EQPS0706;

    public int getEQPS0701() {
        return EQPS0701;
    }

    public void setEQPS0701(int EQPS0701) {
        this.EQPS0701 = EQPS0701;
    }

    public String getEQPS0702() {
        return EQPS0702;
    }

    public void setEQPS0702(String EQPS0702) {
        this.EQPS0702 = EQPS0702;
    }

    public String getEQPS0706() {
        return EQPS0706;
    }

    public void setEQPS0706(String EQPS0706) {
        this.EQPS0706 = EQPS0706;
    }
}
