/*
 * Holds four lists, CompanyBean, StorageBean, DocTypeBean and EQPS05 entries, under the names
 * Company, Storage, DocType and Depart, with plain accessors that store and return the list
 * references. Three nested static beans define the list items: an int id with a text label, and
 * two flat records with creator and revision strings plus numbered EQPS values. No method filters,
 * joins or orders the lists.
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class OutInChooseData {

    private List<CompanyBean> Company;
    private List<StorageBean> Storage;
    private List<DocTypeBean> DocType;
    /**
     * Depart uses EQPS05 from elsewhere rather than a nested bean, so its item shape is defined
     * outside this class.
     */
    private List<EQPS05> Depart;

    public List<CompanyBean> getCompany() {
        return Company;
    }

    public void setCompany(List<CompanyBean> company) {
        Company = company;
    }

    public List<StorageBean> getStorage() {
        return Storage;
    }

    /**
     * Keeps the caller's list itself; later changes the caller makes to it are visible through
     * getStorage.
     */
    public void setStorage(List<StorageBean> storage) {
        Storage = storage;
    }

    public List<DocTypeBean> getDocType() {
        return DocType;
    }

    public void setDocType(List<DocTypeBean> docType) {
        DocType = docType;
    }

    public List<EQPS05> getDepart() {
        return Depart;
    }

    public void setDepart(List<EQPS05> depart) {
        Depart = depart;
    }

    /**
     * Pairs an int id with a text label; the lower-case names match their bean property names
     * exactly, unlike the capitalised fields elsewhere.
     */
    public static class CompanyBean {

        /**
         * Reads 0 when unset, so 0 cannot be told from a missing id.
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

    public static class StorageBean {

        /**
         * One of only two ints in StorageBean, with EQPS1707; every other value, including
         * CreateTime and ReviseTime, is a string kept as given.
         */
        private int EQPS1701;
        private String Creator;
        private String CreateTime;
        private String Revisor;
        private String ReviseTime;
        private String EQPS1702;
        private String EQPS1703;
        private String EQPS1704;
        private String EQPS1705;
        private String EQPS1706;
        /**
         * An int, so an absent value reads 0, while the EQPS17 string fields around it read null.
         */
        private int EQPS1707;
        private String EQPS1708;
        private String EQPS1709;

        public int getEQPS1701() {
            return EQPS1701;
        }

        public void setEQPS1701(int EQPS1701) {
            this.EQPS1701 = EQPS1701;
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

        public String getEQPS1702() {
            return EQPS1702;
        }

        public void setEQPS1702(String EQPS1702) {
            this.EQPS1702 = EQPS1702;
        }

        public String getEQPS1703() {
            return EQPS1703;
        }

        public void setEQPS1703(String EQPS1703) {
            this.EQPS1703 = EQPS1703;
        }

        public String getEQPS1704() {
            return EQPS1704;
        }

        public void setEQPS1704(String EQPS1704) {
            this.EQPS1704 = EQPS1704;
        }

        public String getEQPS1705() {
            return EQPS1705;
        }

        public void setEQPS1705(String EQPS1705) {
            this.EQPS1705 = EQPS1705;
        }

        public String getEQPS1706() {
            return EQPS1706;
        }

        public void setEQPS1706(String EQPS1706) {
            this.EQPS1706 = EQPS1706;
        }

        public int getEQPS1707() {
            return EQPS1707;
        }

        public void setEQPS1707(int EQPS1707) {
            this.EQPS1707 = EQPS1707;
        }

        public String getEQPS1708() {
            return EQPS1708;
        }

        public void setEQPS1708(String EQPS1708) {
            this.EQPS1708 = EQPS1708;
        }

        public String getEQPS1709() {
            return EQPS1709;
        }

        public void setEQPS1709(String EQPS1709) {
            this.EQPS1709 = EQPS1709;
        }
    }

    /**
     * Same creator and revision layout as StorageBean but with EQPS16 numbers; the two classes
     * share no supertype, so code must handle each one separately.
     */
    public static class DocTypeBean {

        /**
         * EQPS1601, EQPS1603 and EQPS1605 are ints here, while EQPS1602 and EQPS1604 are strings.
         */
        private int EQPS1601;
        private String Creator;
        private String CreateTime;
        private String Revisor;
        private String ReviseTime;
        private String EQPS1602;
        private int EQPS1603;
        private String EQPS1604;
        private int EQPS1605;

        public int getEQPS1601() {
            return EQPS1601;
        }

        public void setEQPS1601(int EQPS1601) {
            this.EQPS1601 = EQPS1601;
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

        public int getEQPS1605() {
            return EQPS1605;
        }

        public void setEQPS1605(int EQPS1605) {
            this.EQPS1605 = EQPS1605;
        }
    }
}
