/*
 * Wraps one row for a multi-type list: each instance pairs an item type with one payload, which is
 * a name, a DeviceDocInfo, an EQEQ01, an Emergency02 or an Emergency03, chosen by the constructor
 * used. getItemType, required by MultiItemEntity, returns the stored type so the adapter can pick
 * a layout for each row.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmergencyMultiple implements MultiItemEntity{

    /**
     * These nine values, 1 to 9, must stay distinct. Emergency02 and Emergency03 report
     * ITEM_COMMENT_1 and ITEM_COMMENT_2 themselves, so a duplicate value would give two kinds of
     * row the same layout.
     */
    public static final int ITEM_HEAD = 1;
    public static final int ITEM_TITLE = 2;
    public static final int ITEM_FILE = 3;
    public static final int ITEM_PEOPLE = 4;
    public static final int ITEM_DEVICE = 5;
    public static final int ITEM_LINE = 6;
    public static final int ITEM_EMPTY = 7;
    public static final int ITEM_COMMENT_1 = 8;
    public static final int ITEM_COMMENT_2 = 9;

    private int itemType;
    private String name;
    private DeviceDocInfo fileInfo;
    private EQEQ01 deviceInfo;
    private EmergencyPeopleInfo.Emergency02 emergency02;
    private EmergencyPeopleInfo.Emergency03 emergency03;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Each constructor sets the type and just one payload, leaving the other four fields null, and
     * there are no setters. Nothing checks that the type matches the payload: new
     * EmergencyMultiple(ITEM_FILE, "x") gives a file row whose getFileInfo returns null. A bare
     * null as the second argument is ambiguous among these overloads and needs a cast to compile.
     */
    public EmergencyMultiple(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    public EmergencyMultiple(int itemType, DeviceDocInfo fileInfo) {
        this.itemType = itemType;
        this.fileInfo = fileInfo;
    }

    public EmergencyMultiple(int itemType, EQEQ01 deviceInfo) {
        this.itemType = itemType;
        this.deviceInfo = deviceInfo;
    }

    public EmergencyMultiple(int itemType, EmergencyPeopleInfo.Emergency02 emergency02) {
        this.itemType = itemType;
        this.emergency02 = emergency02;
    }

    public EmergencyMultiple(int itemType, EmergencyPeopleInfo.Emergency03 emergency03) {
        this.itemType = itemType;
        this.emergency03 = emergency03;
    }

    public String getName() {
        return name;
    }

    public DeviceDocInfo getFileInfo() {
        return fileInfo;
    }

    public EQEQ01 getDeviceInfo() {
        return deviceInfo;
    }

    public EmergencyPeopleInfo.Emergency02 getEmergency02() {
        return emergency02;
    }

    public EmergencyPeopleInfo.Emergency03 getEmergency03() {
        return emergency03;
    }
}
