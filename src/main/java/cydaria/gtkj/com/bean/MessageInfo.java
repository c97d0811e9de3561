/*
 * Holds a total count together with a list of RowsBean records, each a flat set of EQMS-numbered
 * values plus creator and revision strings. The total is a separate int that nothing here ties to
 * the list, so it can differ from rows.size(), for example a total of 40 with 10 rows present.
 * Accessors only read or assign fields.
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class MessageInfo {

    /**
     * Reads 0 when unset, the same as an explicit zero.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list or null if it was never set; no empty list is created, so callers
     * should check for null before iterating.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so rows can be built and used without a MessageInfo.
     */
    public static class RowsBean {
        /**
         * EQMS0101 : 34
         * Creator :
         * CreateTime : 05/08 11:25
         * ReviseTime : 07/29 00:00
         * EQMS0103 : 隐患工单信息提醒
         * EQMS0104 : 开始处理隐患工单
         * EQMS0105 : 1
         * EQMS0106 : /SysSet/MsgControl/ScanTrouble
         * EQMS0107 : 1
         * EQMS0109 : test
         * EQMS0110 :
         * EQMS0111 :
         * EQMS0112 : 0
         */

        private int EQMS0101;
        /**
         * Creator, Revisor and both time fields are plain strings; the times keep whatever text
         * was given and are not parsed, so sorting them sorts text, not instants.
         */
        private String Creator;
        private String CreateTime;
        /**
         * Revisor, EQMS0102 and EQMS0108 do not appear in the sample above; when a source leaves
         * them out they stay null.
         */
        private String Revisor;
        private String ReviseTime;
        private String EQMS0102;
        private String EQMS0103;
        private String EQMS0104;
        /**
         * EQMS0105, EQMS0107 and EQMS0112 are ints, so a missing value reads as 0 rather than
         * null.
         */
        private int EQMS0105;
        /**
         * Stored as an ordinary string; nothing here checks or resolves its contents.
         */
        private String EQMS0106;
        private int EQMS0107;
        private String EQMS0108;
        private String EQMS0109;
        private String EQMS0110;
        private String EQMS0111;
        private int EQMS0112;

        public int getEQMS0101() {
            return EQMS0101;
        }

        public void setEQMS0101(int EQMS0101) {
            this.EQMS0101 = EQMS0101;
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

        public String getEQMS0102() {
            return EQMS0102;
        }

        public void setEQMS0102(String EQMS0102) {
            this.EQMS0102 = EQMS0102;
        }

        public String getEQMS0103() {
            return EQMS0103;
        }

        public void setEQMS0103(String EQMS0103) {
            this.EQMS0103 = EQMS0103;
        }

        public String getEQMS0104() {
            return EQMS0104;
        }

        public void setEQMS0104(String EQMS0104) {
            this.EQMS0104 = EQMS0104;
        }

        public int getEQMS0105() {
            return EQMS0105;
        }

        public void setEQMS0105(int EQMS0105) {
            this.EQMS0105 = EQMS0105;
        }

        public String getEQMS0106() {
            return EQMS0106;
        }

        public void setEQMS0106(String EQMS0106) {
            this.EQMS0106 = EQMS0106;
        }

        public int getEQMS0107() {
            return EQMS0107;
        }

        public void setEQMS0107(int EQMS0107) {
            this.EQMS0107 = EQMS0107;
        }

        public String getEQMS0108() {
            return EQMS0108;
        }

        public void setEQMS0108(String EQMS0108) {
            this.EQMS0108 = EQMS0108;
        }

        public String getEQMS0109() {
            return EQMS0109;
        }

        public void setEQMS0109(String EQMS0109) {
            this.EQMS0109 = EQMS0109;
        }

        public String getEQMS0110() {
            return EQMS0110;
        }

        public void setEQMS0110(String EQMS0110) {
            this.EQMS0110 = EQMS0110;
        }

        public String getEQMS0111() {
            return EQMS0111;
        }

        public void setEQMS0111(String EQMS0111) {
            this.EQMS0111 = EQMS0111;
        }

        public int getEQMS0112() {
            return EQMS0112;
        }

        public void setEQMS0112(int EQMS0112) {
            this.EQMS0112 = EQMS0112;
        }
    }
}
