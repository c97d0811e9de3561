/*
 * Holds one page of the device list answer: a count and the page's rows. The rows are kept as
 * RowsBean, which is the EQEQ01 record plus ten extra string fields. getRows hands that same list
 * out typed as EQEQ01, so the screens work with the shared record type. A row taken from it can
 * still be cast back to RowsBean to reach the extras, as a device list test does after the row has
 * travelled to the details screen.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备分页列表
 */
public class DashboardInfo implements Serializable {
    private int total;
    /**
     * Typed by RowsBean rather than EQEQ01 so the extra fields of each row have a place to live;
     * only setRows fills it.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The unchecked cast is needed because a List<RowsBean> is not a List<EQEQ01> in Java
     * generics. Going through List<? extends EQEQ01> makes the cast legal, and the caller gets the
     * very same list object, not a copy, so its elements are still RowsBean instances.
     */
    @SuppressWarnings("unchecked")
    public List<EQEQ01> getRows() {
        return (List<EQEQ01>) (List<? extends EQEQ01>) rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A device row; the same record as EQEQ01 with the fields only this answer carries.
     */
    public static class RowsBean extends EQEQ01 {
        private String EQEQ01201;
        private String EQEQ01202;
        private String EQEQ01203;
        private String EQEQ01204;
        private String EQEQ01205;
        private String EQEQ01206;
        private String EQEQ01207;
        private String EQEQ01208;
        private String EQEQ01209;
        private String EQEQ01210;

        public String getEQEQ01201() {
            return EQEQ01201;
        }

        public void setEQEQ01201(String EQEQ01201) {
            this.EQEQ01201 = EQEQ01201;
        }

        public String getEQEQ01202() {
            return EQEQ01202;
        }

        public void setEQEQ01202(String EQEQ01202) {
            this.EQEQ01202 = EQEQ01202;
        }

        public String getEQEQ01203() {
            return EQEQ01203;
        }

        public void setEQEQ01203(String EQEQ01203) {
            this.EQEQ01203 = EQEQ01203;
        }

        public String getEQEQ01204() {
            return EQEQ01204;
        }

        public void setEQEQ01204(String EQEQ01204) {
            this.EQEQ01204 = EQEQ01204;
        }

        public String getEQEQ01205() {
            return EQEQ01205;
        }

        public void setEQEQ01205(String EQEQ01205) {
            this.EQEQ01205 = EQEQ01205;
        }

        public String getEQEQ01206() {
            return EQEQ01206;
        }

        public void setEQEQ01206(String EQEQ01206) {
            this.EQEQ01206 = EQEQ01206;
        }

        public String getEQEQ01207() {
            return EQEQ01207;
        }

        public void setEQEQ01207(String EQEQ01207) {
            this.EQEQ01207 = EQEQ01207;
        }

        public String getEQEQ01208() {
            return EQEQ01208;
        }

        public void setEQEQ01208(String EQEQ01208) {
            this.EQEQ01208 = EQEQ01208;
        }

        public String getEQEQ01209() {
            return EQEQ01209;
        }

        public void setEQEQ01209(String EQEQ01209) {
            this.EQEQ01209 = EQEQ01209;
        }

        public String getEQEQ01210() {
            return EQEQ01210;
        }

        public void setEQEQ01210(String EQEQ01210) {
            this.EQEQ01210 = EQEQ01210;
        }
    }
}
