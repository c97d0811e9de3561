/*
 * Holds a list of storage rows together with a total count. total is stored exactly as supplied
 * and is not computed from rows, and nothing keeps it equal to rows.size(). Both the class and
 * RowsBean implement Serializable, so serialization also needs the list object assigned to rows to
 * be serializable.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class SetStorageInfo  implements Serializable {

    private int total;
    /**
     * Null until setRows runs. getRows hands back the same list, so a caller that adds or removes
     * rows changes this object's content but not total.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Its two ints, EQPS1701 and EQPS1707, read 0 when not set. Every String field, including the
     * creation and revision times, reads null instead.
     */
    public static class RowsBean  implements  Serializable{

        private int EQPS1701;
        /**
         * Times are kept as text; nothing in this class parses them or orders them.
         */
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
         * The only numeric value besides the key. As a primitive int, it has no way to show that
         * the value is absent.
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
}
