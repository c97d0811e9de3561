/*
 * Mutable holder with only the default constructor, so every field starts unset (0, 0.0 or null)
 * and is filled through its setter.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 工时填写
 */
public class ServiceWorkInfo implements Serializable {
    /**
     * The only int field; it reads 0 until setEQPS25_EQPS2301 is called.
     */
    private int EQPS25_EQPS2301;
    /**
     * The one double field, so a fractional value is kept as is; it reads 0.0 until set.
     */
    private double EQPS2503;
    private String EQPS2504;
    private String EQPS2506;
    private String EQPS2507;

    public int getEQPS25_EQPS2301() {
        return EQPS25_EQPS2301;
    }

    public void setEQPS25_EQPS2301(int EQPS25_EQPS2301) {
        this.EQPS25_EQPS2301 = EQPS25_EQPS2301;
    }

    public double getEQPS2503() {
        return EQPS2503;
    }

    public void setEQPS2503(double EQPS2503) {
        this.EQPS2503 = EQPS2503;
    }

    public String getEQPS2504() {
        return EQPS2504;
    }

    public void setEQPS2504(String EQPS2504) {
        this.EQPS2504 = EQPS2504;
    }

    public String getEQPS2506() {
        return EQPS2506;
    }

    public void setEQPS2506(String EQPS2506) {
        this.EQPS2506 = EQPS2506;
    }

    public String getEQPS2507() {
        return EQPS2507;
    }

    public void setEQPS2507(String EQPS2507) {
        this.EQPS2507 = EQPS2507;
    }
}
