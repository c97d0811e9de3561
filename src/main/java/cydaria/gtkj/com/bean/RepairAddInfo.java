/*
 * Holds four lists of strings and one list of EQPS13ListBean records. The lists are null until
 * set, and they are kept and returned by reference rather than copied. The class and its nested
 * bean implement Serializable. An instance therefore serializes only when the list objects
 * actually assigned are serializable, as ArrayList is.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class RepairAddInfo implements Serializable {

    /**
     * Entries are bare strings with no id beside them, unlike EQPS13List, whose entries each carry
     * an int key.
     */
    private List<String> UrgencyList;
    private List<String> TRankList;
    private List<EQPS13ListBean> EQPS13List;
    private List<String> GroupList;
    private List<String> StatusList;

    /**
     * Hands back the same list instance that setUrgencyList stored.
     */
    public List<String> getUrgencyList() {
        return UrgencyList;
    }

    public void setUrgencyList(List<String> urgencyList) {
        UrgencyList = urgencyList;
    }

    public List<String> getTRankList() {
        return TRankList;
    }

    public void setTRankList(List<String> TRankList) {
        this.TRankList = TRankList;
    }

    public List<EQPS13ListBean> getEQPS13List() {
        return EQPS13List;
    }

    public void setEQPS13List(List<EQPS13ListBean> EQPS13List) {
        this.EQPS13List = EQPS13List;
    }

    public List<String> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<String> GroupList) {
        this.GroupList = GroupList;
    }

    public List<String> getStatusList() {
        return StatusList;
    }

    public void setStatusList(List<String> StatusList) {
        this.StatusList = StatusList;
    }

    /**
     * One EQPS13 record. Its ints, EQPS1301 and EQPS1303 to EQPS1305, read 0 when not set, so a
     * missing value looks the same as a stored 0. Its String fields read null instead.
     */
    public static class EQPS13ListBean  implements  java.io.Serializable{

        private int EQPS1301;
        private String Creator;
        private String CreateTime;
        /**
         * Typed Object, unlike the String creator fields, so any value may be stored here and in
         * ReviseTime. A caller must check or cast what getRevisor and getReviseTime return before
         * using it as text. Under Java serialization, whatever object is stored must itself be
         * serializable.
         */
        private Object Revisor;
        private Object ReviseTime;
        private String EQPS1302;
        private int EQPS1303;
        private int EQPS1304;
        private int EQPS1305;
        /**
         * The four trailing strings stay null when absent; nothing in this class trims them or
         * checks them.
         */
        private String EQPS1306;
        private String EQPS1307;
        private String EQPS1308;
        private String EQPS1309;

        public int getEQPS1301() {
            return EQPS1301;
        }

        public void setEQPS1301(int EQPS1301) {
            this.EQPS1301 = EQPS1301;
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

        public Object getRevisor() {
            return Revisor;
        }

        public void setRevisor(Object revisor) {
            Revisor = revisor;
        }

        public Object getReviseTime() {
            return ReviseTime;
        }

        public void setReviseTime(Object reviseTime) {
            ReviseTime = reviseTime;
        }

        public String getEQPS1302() {
            return EQPS1302;
        }

        public void setEQPS1302(String EQPS1302) {
            this.EQPS1302 = EQPS1302;
        }

        public int getEQPS1303() {
            return EQPS1303;
        }

        public void setEQPS1303(int EQPS1303) {
            this.EQPS1303 = EQPS1303;
        }

        public int getEQPS1304() {
            return EQPS1304;
        }

        public void setEQPS1304(int EQPS1304) {
            this.EQPS1304 = EQPS1304;
        }

        public int getEQPS1305() {
            return EQPS1305;
        }

        public void setEQPS1305(int EQPS1305) {
            this.EQPS1305 = EQPS1305;
        }

        public String getEQPS1306() {
            return EQPS1306;
        }

        public void setEQPS1306(String EQPS1306) {
            this.EQPS1306 = EQPS1306;
        }

        public String getEQPS1307() {
            return EQPS1307;
        }

        public void setEQPS1307(String EQPS1307) {
            this.EQPS1307 = EQPS1307;
        }

        public String getEQPS1308() {
            return EQPS1308;
        }

        public void setEQPS1308(String EQPS1308) {
            this.EQPS1308 = EQPS1308;
        }

        public String getEQPS1309() {
            return EQPS1309;
        }

        public void setEQPS1309(String EQPS1309) {
            this.EQPS1309 = EQPS1309;
        }
    }
}
