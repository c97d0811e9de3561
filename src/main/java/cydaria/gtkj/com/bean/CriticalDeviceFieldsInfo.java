/*
 * Holds basic and extended lists of FIELD01 entries; with getters only, the shown class never
 * assigns them.
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class CriticalDeviceFieldsInfo {
    private List<FIELD01> basicInfo;
    private List<FIELD01> extendInfo;

    public List<FIELD01> getBasicInfo() {
        return basicInfo;
    }

    public List<FIELD01> getExtendInfo() {
        return extendInfo;
    }
}
