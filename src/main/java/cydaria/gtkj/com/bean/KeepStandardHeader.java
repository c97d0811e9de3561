/*
 * Holds a standard's name, a device type and a selection flag.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class KeepStandardHeader implements Serializable {
    private String standardName;
    private String deviceType;
    /**
     * A primitive boolean, so it starts false. Its accessors are isCheck and setCheck, which
     * bean-style tools read as a property named check.
     */
    private boolean isCheck;

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
