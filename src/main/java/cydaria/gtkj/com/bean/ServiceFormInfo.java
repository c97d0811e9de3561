/*
 * Holds one page of repair orders parsed from JSON: a total count and the rows. rows is declared
 * as List<RowsBean>, so Gson builds RowsBean elements that carry the extra dispatch and offline
 * fields. getRows and setRows present the same list as List<EQRP01> through an unchecked cast, and
 * callers that need the extra fields cast elements back to RowsBean.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 维修工单分页列表
 */
public class ServiceFormInfo implements Serializable {
    /**
     * total is the count sent with the page, so it can be larger than the number of rows on this
     * page.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @SuppressWarnings("unchecked")
    public List<EQRP01> getRows() {
        // The cast goes through List<?> because Java does not accept a List<RowsBean> as a
        // List<EQRP01>; the same list object is returned, not a copy.
        return (List<EQRP01>) (List<?>) rows;
    }

    @SuppressWarnings("unchecked")
    public void setRows(List<EQRP01> rows) {
        // The list passed in is stored as it is, with no conversion of its elements.
        this.rows = (List<RowsBean>) (List<?>) rows;
    }

    /**
     * A repair order row; the EQRP01 record with the dispatch and offline fields this answer adds.
     */
    public static class RowsBean extends EQRP01 {
        /**
         * Gson matches these field names to JSON keys as written, so renaming a field stops that
         * value from parsing.
         */
        private String EQEQ0113;
        private String SL_EQOF0101;
        private String SL_EQRP0101;
        private int SL_EQRP0103_ID;
        private String SL_EQRP0104;
        private String TheDispatchGroup;
        /**
         * OffStatus is 0 when the key is missing, and the list fields stay null.
         */
        private int OffStatus;
        private List<Integer> DeleteIds;
        private List<String> TroublePic;

        public boolean isEQRP0134() {
            // The getter returns a Boolean that may be null; null counts as false here.
            return getEQRP0134() != null && getEQRP0134();
        }

        public String getEQEQ0113() {
            return EQEQ0113;
        }

        public void setEQEQ0113(String EQEQ0113) {
            this.EQEQ0113 = EQEQ0113;
        }

        public String getSL_EQOF0101() {
            return SL_EQOF0101;
        }

        public void setSL_EQOF0101(String SL_EQOF0101) {
            this.SL_EQOF0101 = SL_EQOF0101;
        }

        public String getSL_EQRP0101() {
            return SL_EQRP0101;
        }

        public void setSL_EQRP0101(String SL_EQRP0101) {
            this.SL_EQRP0101 = SL_EQRP0101;
        }

        public int getSL_EQRP0103_ID() {
            return SL_EQRP0103_ID;
        }

        public void setSL_EQRP0103_ID(int SL_EQRP0103_ID) {
            this.SL_EQRP0103_ID = SL_EQRP0103_ID;
        }

        public String getSL_EQRP0104() {
            return SL_EQRP0104;
        }

        public void setSL_EQRP0104(String SL_EQRP0104) {
            this.SL_EQRP0104 = SL_EQRP0104;
        }

        public String getTheDispatchGroup() {
            return TheDispatchGroup;
        }

        public void setTheDispatchGroup(String TheDispatchGroup) {
            this.TheDispatchGroup = TheDispatchGroup;
        }

        public int getOffStatus() {
            return OffStatus;
        }

        public void setOffStatus(int OffStatus) {
            this.OffStatus = OffStatus;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        public List<String> getTroublePic() {
            return TroublePic;
        }

        public void setTroublePic(List<String> TroublePic) {
            this.TroublePic = TroublePic;
        }
    }
}
