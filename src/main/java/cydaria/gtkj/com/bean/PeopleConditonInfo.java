/*
 * Holds five lists: EQPS05 items, EQPS07 items, and three kinds of record described by the nested
 * classes. Each list is stored and returned by reference, so a caller that edits a list it got
 * from a getter changes what this object holds. No getter checks for null, so a list that was
 * never set comes back as null. Of the nested classes, only UserGroupBean and GroupBean implement
 * Serializable; StorageListBean and the outer class do not.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class PeopleConditonInfo {

    /**
     * Null until setDepart runs; no empty list is created as a default, and the same holds for the
     * other four lists.
     */
    private List<EQPS05> Depart;
    private List<EQPS07> DeviceType;
    private List<StorageListBean> StorageList;
    private List<GroupBean> Group;
    private List<UserGroupBean> UserGroup;


    public List<EQPS05> getDepart() {
        return Depart;
    }

    public void setDepart(List<EQPS05> depart) {
        Depart = depart;
    }

    public List<EQPS07> getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(List<EQPS07> deviceType) {
        DeviceType = deviceType;
    }

    public List<StorageListBean> getStorageList() {
        return StorageList;
    }

    public void setStorageList(List<StorageListBean> storageList) {
        StorageList = storageList;
    }

    public List<GroupBean> getGroup() {
        return Group;
    }

    public void setGroup(List<GroupBean> group) {
        Group = group;
    }

    public List<UserGroupBean> getUserGroup() {
        return UserGroup;
    }

    public void setUserGroup(List<UserGroupBean> userGroup) {
        UserGroup = userGroup;
    }

    /**
     * One user-group record: an int key, creator and reviser names with their times as strings,
     * two string values EQPS0202 and EQPS0203, and a boxed EQPS0204.
     */
    public static class UserGroupBean  implements  Serializable{

        /**
         * A primitive int, so a record that never sets it reads as 0 and cannot be told apart from
         * one that stores 0.
         */
        private int EQPS0201;
        private String Creator;
        /**
         * Times are kept as plain strings; nothing in this class parses them or checks their
         * format.
         */
        private String CreateTime;
        private String Revisor;
        private String ReviseTime;
        private String EQPS0202;
        private String EQPS0203;
        /**
         * Boxed Integer, so getEQPS0204 may return null, and assigning that result to an int
         * throws NullPointerException.
         */
        private Integer EQPS0204;



        public int getEQPS0201() {
            return EQPS0201;
        }

        public void setEQPS0201(int EQPS0201) {
            this.EQPS0201 = EQPS0201;
        }

        public String getCreator() {
            return Creator;
        }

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

        public String getEQPS0202() {
            return EQPS0202;
        }

        public void setEQPS0202(String EQPS0202) {
            this.EQPS0202 = EQPS0202;
        }

        public String getEQPS0203() {
            return EQPS0203;
        }

        public void setEQPS0203(String EQPS0203) {
            this.EQPS0203 = EQPS0203;
        }

        public Integer getEQPS0204() {
            return EQPS0204;
        }

        public void setEQPS0204(Integer EQPS0204) {
            this.EQPS0204 = EQPS0204;
        }
    }

    /**
     * Same shape as UserGroupBean except that its last value, EQPS2604, is a String. All three
     * trailing values can therefore be null, while EQPS2601 is an int that defaults to 0.
     */
    public static class GroupBean  implements  Serializable{

        private int EQPS2601;
        private String Creator;
        private String CreateTime;
        private String Revisor;
        private String ReviseTime;
        private String EQPS2602;
        private String EQPS2603;
        private String EQPS2604;

        public int getEQPS2601() {
            return EQPS2601;
        }

        public void setEQPS2601(int EQPS2601) {
            this.EQPS2601 = EQPS2601;
        }

        public String getCreator() {
            return Creator;
        }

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

        public String getEQPS2602() {
            return EQPS2602;
        }

        public void setEQPS2602(String EQPS2602) {
            this.EQPS2602 = EQPS2602;
        }

        public String getEQPS2603() {
            return EQPS2603;
        }

        public void setEQPS2603(String EQPS2603) {
            this.EQPS2603 = EQPS2603;
        }

        public String getEQPS2604() {
            return EQPS2604;
        }

        public void setEQPS2604(String EQPS2604) {
            this.EQPS2604 = EQPS2604;
        }
    }

    /**
     * Plain id and text pair; id reads 0 and text reads null when not set. Unlike the other two
     * nested classes, it does not implement Serializable.
     */
    public static class StorageListBean {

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
}
