/*
 * Carries two lists side by side: EQSP19 items and EQSP20 items, with the second type described by
 * the nested class. Both lists are null until set, and they are stored and returned by reference,
 * so edits made through a getter change this object. Neither this class nor EQSP20 implements
 * Serializable.
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class PurchaseDetailInfo {

    private List<EQSP19> EQSP19List;
    private List<EQSP20> EQSP20List;

    public List<EQSP19> getEQSP19List() {
        return EQSP19List;
    }

    public void setEQSP19List(List<EQSP19> EQSP19List) {
        this.EQSP19List = EQSP19List;
    }

    public List<EQSP20> getEQSP20List() {
        return EQSP20List;
    }

    public void setEQSP20List(List<EQSP20> EQSP20List) {
        this.EQSP20List = EQSP20List;
    }

    /**
     * One EQSP20 record: an int key EQSP2001, the creator and creation time as strings, an int
     * EQSP20_EQSP1801, and two string values.
     */
    public static class EQSP20 {

        private int EQSP2001;
        private String Creator;
        private String CreateTime;
        /**
         * An int rather than an Integer, so a record without this value reads as 0 and looks the
         * same as one that holds 0.
         */
        private int EQSP20_EQSP1801;
        private String EQSP2002;
        private String EQSP2003;

        public int getEQSP2001() {
            return EQSP2001;
        }

        public void setEQSP2001(int EQSP2001) {
            this.EQSP2001 = EQSP2001;
        }

        public String getCreator() {
            return Creator;
        }

        public void setCreator(String Creator) {
            this.Creator = Creator;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getEQSP20_EQSP1801() {
            return EQSP20_EQSP1801;
        }

        public void setEQSP20_EQSP1801(int EQSP20_EQSP1801) {
            this.EQSP20_EQSP1801 = EQSP20_EQSP1801;
        }

        public String getEQSP2002() {
            return EQSP2002;
        }

        public void setEQSP2002(String EQSP2002) {
            this.EQSP2002 = EQSP2002;
        }

        public String getEQSP2003() {
            return EQSP2003;
        }

        public void setEQSP2003(String EQSP2003) {
            this.EQSP2003 = EQSP2003;
        }
    }

}
