/*
 * Holds the option lists for a spare-part form: part types, companies and units. Each list is set
 * whole and returned as the same reference, with no copying or checking, so a caller that edits a
 * list it got back is editing the bean's list. A list that was never set reads as null.
 * PartTypeBean is the element type of the part-type list. It is Serializable, so a single entry
 * can be written with Java serialization, while the outer class does not implement Serializable.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class SpareChooseInfo {

    /**
     * Part-type entries. This stays null until setPartType is called, so callers must check it
     * before iterating.
     */
    private List<PartTypeBean> PartType;
    /**
     * Company names as plain strings. Duplicates and order are kept exactly as set, since nothing
     * here sorts or removes entries.
     */
    private List<String> Company;
    private List<String> Unit;

    public List<PartTypeBean> getPartType() {
        return PartType;
    }

    public void setPartType(List<PartTypeBean> PartType) {
        this.PartType = PartType;
    }

    public List<String> getCompany() {
        return Company;
    }

    public void setCompany(List<String> Company) {
        this.Company = Company;
    }

    public List<String> getUnit() {
        return Unit;
    }

    public void setUnit(List<String> Unit) {
        this.Unit = Unit;
    }

    /**
     * Holds only int and String fields, all of which are written by default serialization along
     * with the entry.
     */
    public static class PartTypeBean implements Serializable {
        /**
         * Int fields such as EQPS1801 read 0 when the source gave no value, while the String
         * fields read null, so a stored 0 cannot be told apart from a missing value.
         */
        private int EQPS1801;
        private String EQPS1802;

        /**
         * ”采购数量字段:1、采购数量未去除 未入库数量， 0-去除未入库数量
         */
        private int EQPS1803;

        /**
         * 」是否显示物流编号；默认0：0-不显示，1-显示
         */
        private int EQPS1804;
        /**
         * 没有使用
         */
        private int EQPS1805;
        private String EQPS1806;
        /**
         * 是否必填「库存责任人」，1-必填，其他值-非必填
         */
        private String EQPS1807;
        /**
         * Audit fields for creator, creation time, revisor and revision time. The times are kept
         * as raw strings with no date parsing, so their format is whatever the source supplied.
         */
        private String Creator;
        private String CreateTime;
        private String Revisor;
        private String ReviseTime;

        public int getEQPS1801() {
            return EQPS1801;
        }

        public void setEQPS1801(int EQPS1801) {
            this.EQPS1801 = EQPS1801;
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

        public String getEQPS1802() {
            return EQPS1802;
        }

        public void setEQPS1802(String EQPS1802) {
            this.EQPS1802 = EQPS1802;
        }

        public int getEQPS1803() {
            return EQPS1803;
        }

        public void setEQPS1803(int EQPS1803) {
            this.EQPS1803 = EQPS1803;
        }

        public int getEQPS1804() {
            return EQPS1804;
        }

        public void setEQPS1804(int EQPS1804) {
            this.EQPS1804 = EQPS1804;
        }

        public int getEQPS1805() {
            return EQPS1805;
        }

        public void setEQPS1805(int EQPS1805) {
            this.EQPS1805 = EQPS1805;
        }

        public String getEQPS1806() {
            return EQPS1806;
        }

        public void setEQPS1806(String EQPS1806) {
            this.EQPS1806 = EQPS1806;
        }

        public String getEQPS1807() {
            return EQPS1807;
        }

        public void setEQPS1807(String EQPS1807) {
            this.EQPS1807 = EQPS1807;
        }
    }


}
