/*
 * Plain data holder with three string fields and one int field. Each field is exposed by a getter
 * and setter whose name repeats the field name exactly.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 未开始巡检的设备
 */
public class InspectDeviceNotStartInfo implements Serializable {
    private String EQSI02_EQEQ0102;
    private String EQSI02_EQEQ0103;
    private String EQSI02_EQEQ0104;
    /**
     * An int, so it reads 0 when never set, and a real 0 cannot be told apart from a missing one.
     */
    private int EQSI0207;

    /**
     * Accessor names keep the underscores and capitals of the fields, for example
     * getEQSI02_EQEQ0102.
     */
    public String getEQSI02_EQEQ0102() {
        return EQSI02_EQEQ0102;
    }

    public void setEQSI02_EQEQ0102(String EQSI02_EQEQ0102) {
        this.EQSI02_EQEQ0102 = EQSI02_EQEQ0102;
    }

    public String getEQSI02_EQEQ0103() {
        return EQSI02_EQEQ0103;
    }

    public void setEQSI02_EQEQ0103(String EQSI02_EQEQ0103) {
        this.EQSI02_EQEQ0103 = EQSI02_EQEQ0103;
    }

    public String getEQSI02_EQEQ0104() {
        return EQSI02_EQEQ0104;
    }

    public void setEQSI02_EQEQ0104(String EQSI02_EQEQ0104) {
        this.EQSI02_EQEQ0104 = EQSI02_EQEQ0104;
    }

    public int getEQSI0207() {
        return EQSI0207;
    }

    public void setEQSI0207(int EQSI0207) {
        this.EQSI0207 = EQSI0207;
    }
}
