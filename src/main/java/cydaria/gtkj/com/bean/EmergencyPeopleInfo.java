/*
 * Holds two lists, ToResponde of strings and Responded of Emergency02, and defines the two row
 * types of an expandable list, in which an Emergency02 is a top-level row that expands into
 * Emergency03 children. Both row types report fixed item types taken from EmergencyMultiple, so
 * they can share one multi-type adapter list with EmergencyMultiple rows. Every list and field is
 * stored and returned as given.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class EmergencyPeopleInfo{
    private List<String> ToResponde;
    private List<Emergency02> Responded;

    public List<Emergency02> getResponded() {
        return Responded;
    }

    /**
     * The setter stores the caller's list itself; both lists are null until their setters run.
     */
    public void setResponded(List<Emergency02> responded) {
        Responded = responded;
    }

    public List<String> getToResponde() {
        return ToResponde;
    }

    public void setToResponde(List<String> toResponde) {
        ToResponde = toResponde;
    }

    /**
     * Emergency02 extends the adapter library's AbstractExpandableItem, which keeps its own
     * sub-item list and expanded state. Children appear under an Emergency02 only once they are
     * added through the inherited sub-item methods.
     */
    public static class Emergency02 extends AbstractExpandableItem<Emergency03> implements MultiItemEntity,Serializable{

        private int EMERGENCY0201;
        private int EMERGENCY02_EMERGENCY0101;
        private String EMERGENCY0202;
        private String EMERGENCY0203;
        private String EMERGENCY0204;
        private String EMERGENCY0205;
        private String Creator;
        private int CreatorID;
        private String CreateTime;
        /**
         * ReviseTime is typed Object here, unlike CreateTime, so readers must check its runtime
         * type before use. For Java serialization, the value held here must itself be
         * Serializable.
         */
        private Object ReviseTime;
        private List<DeviceDocInfo> fileInfoList;
        /**
         * This list is filled only through setEMERGENCY03, which just stores it. It does not
         * register the entries as expandable sub-items, so the two lists can differ unless the
         * caller copies the entries across.
         */
        private List<Emergency03> EMERGENCY03;
        /**
         * simpleColor reads Java's default of 0 until setSimpleColor runs, and nothing in this
         * class reads it.
         */
        private int simpleColor;
        public int getSimpleColor() {
            return simpleColor;
        }
        public void setSimpleColor(int simpleColor) {
            this.simpleColor = simpleColor;
        }
        public String getCreator() {
            return Creator;
        }

        public void setCreator(String Creator) {
            this.Creator = Creator;
        }

        public int getCreatorID() {
            return CreatorID;
        }

        public void setCreatorID(int CreatorID) {
            this.CreatorID = CreatorID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getReviseTime() {
            return ReviseTime;
        }

        public void setReviseTime(Object ReviseTime) {
            this.ReviseTime = ReviseTime;
        }

        public int getEMERGENCY0201() {
            return EMERGENCY0201;
        }

        public void setEMERGENCY0201(int EMERGENCY0201) {
            this.EMERGENCY0201 = EMERGENCY0201;
        }

        public int getEMERGENCY02_EMERGENCY0101() {
            return EMERGENCY02_EMERGENCY0101;
        }

        public void setEMERGENCY02_EMERGENCY0101(int EMERGENCY02_EMERGENCY0101) {
            this.EMERGENCY02_EMERGENCY0101 = EMERGENCY02_EMERGENCY0101;
        }

        public String getEMERGENCY0202() {
            return EMERGENCY0202;
        }

        public void setEMERGENCY0202(String EMERGENCY0202) {
            this.EMERGENCY0202 = EMERGENCY0202;
        }

        public String getEMERGENCY0203() {
            return EMERGENCY0203;
        }

        public void setEMERGENCY0203(String EMERGENCY0203) {
            this.EMERGENCY0203 = EMERGENCY0203;
        }

        public String getEMERGENCY0204() {
            return EMERGENCY0204;
        }

        public void setEMERGENCY0204(String EMERGENCY0204) {
            this.EMERGENCY0204 = EMERGENCY0204;
        }

        public String getEMERGENCY0205() {
            return EMERGENCY0205;
        }

        public void setEMERGENCY0205(String EMERGENCY0205) {
            this.EMERGENCY0205 = EMERGENCY0205;
        }

        public List<DeviceDocInfo> getFileInfoList() {
            return fileInfoList;
        }

        public void setFileInfoList(List<DeviceDocInfo> fileInfoList) {
            this.fileInfoList = fileInfoList;
        }

        public List<Emergency03> getEMERGENCY03() {
            return EMERGENCY03;
        }

        public void setEMERGENCY03(List<Emergency03> EMERGENCY03) {
            this.EMERGENCY03 = EMERGENCY03;
        }

        /**
         * The constant level 0 marks every Emergency02 as a top-level row for the expandable
         * adapter, whatever the instance's fields hold.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * The type is fixed at ITEM_COMMENT_1 (8) for every instance, so the adapter gives all
         * Emergency02 rows that type's layout regardless of their field values.
         */
        @Override
        public int getItemType() {
            return EmergencyMultiple.ITEM_COMMENT_1;
        }
    }

    /**
     * Emergency03 implements only MultiItemEntity and is not expandable, so its rows are leaves
     * placed under an Emergency02.
     */
    public static class Emergency03 implements MultiItemEntity,Serializable{

        private int EMERGENCY0301;
        private int EMERGENCY03_EMERGENCY0201;
        private int EMERGENCY0302;
        private String EMERGENCY0303;
        private String EMERGENCY0304;
        private String EMERGENCY0305;
        /**
         * EMERGENCY0307 reads 0 until set, as the other int fields of this class do.
         */
        private int EMERGENCY0307;
        private String EMERGENCY0308;

        public int getEMERGENCY0301() {
            return EMERGENCY0301;
        }

        public void setEMERGENCY0301(int EMERGENCY0301) {
            this.EMERGENCY0301 = EMERGENCY0301;
        }

        public int getEMERGENCY03_EMERGENCY0201() {
            return EMERGENCY03_EMERGENCY0201;
        }

        public void setEMERGENCY03_EMERGENCY0201(int EMERGENCY03_EMERGENCY0201) {
            this.EMERGENCY03_EMERGENCY0201 = EMERGENCY03_EMERGENCY0201;
        }

        public int getEMERGENCY0302() {
            return EMERGENCY0302;
        }

        public void setEMERGENCY0302(int EMERGENCY0302) {
            this.EMERGENCY0302 = EMERGENCY0302;
        }

        public String getEMERGENCY0303() {
            return EMERGENCY0303;
        }

        public void setEMERGENCY0303(String EMERGENCY0303) {
            this.EMERGENCY0303 = EMERGENCY0303;
        }

        public String getEMERGENCY0304() {
            return EMERGENCY0304;
        }

        public void setEMERGENCY0304(String EMERGENCY0304) {
            this.EMERGENCY0304 = EMERGENCY0304;
        }

        public String getEMERGENCY0305() {
            return EMERGENCY0305;
        }

        public void setEMERGENCY0305(String EMERGENCY0305) {
            this.EMERGENCY0305 = EMERGENCY0305;
        }

        public int getEMERGENCY0307() {
            return EMERGENCY0307;
        }

        public void setEMERGENCY0307(int EMERGENCY0307) {
            this.EMERGENCY0307 = EMERGENCY0307;
        }

        public String getEMERGENCY0308() {
            return EMERGENCY0308;
        }

        public void setEMERGENCY0308(String EMERGENCY0308) {
            this.EMERGENCY0308 = EMERGENCY0308;
        }

        /**
         * The type is fixed at ITEM_COMMENT_2 (9), so every Emergency03 row gets that type's
         * layout.
         */
        @Override
        public int getItemType() {
            return EmergencyMultiple.ITEM_COMMENT_2;
        }
    }
}
