/*
 * Groups five small Serializable classes as static nested types, each starting with an int field
 * followed by one to three more fields. The outer class itself has no fields or methods. Because
 * the nested classes are static, each can be created without an outer instance, as new
 * ParameterInfo.DepartBean(). None declares a constructor, so fields start at 0 or null and are
 * filled through setters.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 参数设置中各类基础数据的条目
 */
public class ParameterInfo implements Serializable {

    /**
     * 部门
     */
    public static class DepartBean implements Serializable {
        /**
         * Starts at 0 until set, so 0 is also what an unset department reports.
         */
        private int id;
        private String departName;
        private String departNo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getDepartNo() {
            return departNo;
        }

        public void setDepartNo(String departNo) {
            this.departNo = departNo;
        }
    }

    /**
     * 设备类别
     */
    public static class DeviceBean implements Serializable {
        private int id;
        /**
         * deviceType and deviceTypeEncode are independent strings; nothing here derives one from
         * the other.
         */
        private String deviceType;
        private String deviceTypeEncode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceTypeEncode() {
            return deviceTypeEncode;
        }

        public void setDeviceTypeEncode(String deviceTypeEncode) {
            this.deviceTypeEncode = deviceTypeEncode;
        }
    }

    /**
     * 备件类别
     */
    public static class PartBean implements Serializable {
        /**
         * Holds only id and text, the same shape as ReviewPersonInfo but without its constructors.
         */
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * 通用类别
     */
    public static class EQPS04 implements Serializable {
        /**
         * Unlike the other nested classes, the key field is not called id. Its accessors repeat
         * the name exactly, as getEQPS0401 and setEQPS0401.
         */
        private int EQPS0401;
        private String EQPS0404;

        public int getEQPS0401() {
            return EQPS0401;
        }

        public void setEQPS0401(int EQPS0401) {
            this.EQPS0401 = EQPS0401;
        }

        public String getEQPS0404() {
            return EQPS0404;
        }

        public void setEQPS0404(String EQPS0404) {
            this.EQPS0404 = EQPS0404;
        }
    }

    /**
     * 出入库类别
     */
    public static class EQPS16 implements Serializable {
        /**
         * The first of two int fields, EQPS1601 and EQPS1603, which alternate with the strings.
         * Both read 0 when unset.
         */
        private int EQPS1601;
        private String EQPS1602;
        private int EQPS1603;
        private String EQPS1604;

        public int getEQPS1601() {
            return EQPS1601;
        }

        public void setEQPS1601(int EQPS1601) {
            this.EQPS1601 = EQPS1601;
        }

        public String getEQPS1602() {
            return EQPS1602;
        }

        public void setEQPS1602(String EQPS1602) {
            this.EQPS1602 = EQPS1602;
        }

        public int getEQPS1603() {
            return EQPS1603;
        }

        public void setEQPS1603(int EQPS1603) {
            this.EQPS1603 = EQPS1603;
        }

        public String getEQPS1604() {
            return EQPS1604;
        }

        public void setEQPS1604(String EQPS1604) {
            this.EQPS1604 = EQPS1604;
        }
    }
}
