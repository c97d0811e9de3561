/*
 * Holds an order detail response: OrderInfo (an AccessBean) and OrderLog, a list of LogBean
 * entries. Each entry carries its own id, the OrderId it belongs to, a time, a description and a
 * creator. PartBean is a separate static nested class describing one part line, with codes, names,
 * several quantities and spare res and resf slots. No AccessDetailBean field refers to PartBean,
 * and being static it can be created without an enclosing instance. All members are plain fields
 * with getters and setters and no validation.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.util.List;

public class AccessDetailBean {

    private AccessBean OrderInfo;
    private List<LogBean> OrderLog;

    public AccessBean getOrderInfo() {
        return OrderInfo;
    }

    /**
     * The parameter has the same name as the field, so "this." is required. Without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setOrderInfo(AccessBean OrderInfo) {
        this.OrderInfo = OrderInfo;
    }

    /**
     * May return null when no log was set; callers iterating it need to check.
     */
    public List<LogBean> getOrderLog() {
        return OrderLog;
    }

    public void setOrderLog(List<LogBean> OrderLog) {
        this.OrderLog = OrderLog;
    }

    /**
     * One log line for an order. OrderId links it back to an order id, separate from this entry's
     * own id.
     */
    public static class LogBean {

        private int id;
        private int OrderId;
        private String LogTime;
        private String LogDesc;
        private String CreateUser;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return OrderId;
        }

        /**
         * Same shadowing as the outer setters: dropping "this." would leave OrderId at 0.
         */
        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public String getLogTime() {
            return LogTime;
        }

        public void setLogTime(String LogTime) {
            this.LogTime = LogTime;
        }

        public String getLogDesc() {
            return LogDesc;
        }

        public void setLogDesc(String LogDesc) {
            this.LogDesc = LogDesc;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }
    }

    /**
     * Numeric fields are doubles, so quantities may be fractional. They default to 0.0 and the
     * Strings default to null.
     */
    public static class PartBean {

        /**
         * Two separate ids: orderdetailid and hpid each get their own int accessors and are not
         * derived from one another.
         */
        private int orderdetailid;
        private int hpid;
        private String hpbm;
        private String hpmc;
        private String note;
        /**
         * quantity, aquantity, needreturnnum, rquantity and kcsl are independent values; no code
         * here keeps them consistent with each other.
         */
        private double quantity;
        private String res1;
        private String SavePath;
        private String ggxh;
        private String jldw;
        private String hplbName;
        private double kcsl;
        private double aquantity;
        private double needreturnnum;
        private double rquantity;
        /**
         * resf1 and resf2 are numeric spare slots, while res1 to res6 are String slots.
         */
        private double resf1;
        private double resf2;
        private String res2;
        private String res3;
        private String res4;
        private String res5;
        private String res6;

        public String getHpbm() {
            return hpbm;
        }

        public void setHpbm(String hpbm) {
            this.hpbm = hpbm;
        }

        public String getHpmc() {
            return hpmc;
        }

        public void setHpmc(String hpmc) {
            this.hpmc = hpmc;
        }

        public String getGgxh() {
            return ggxh;
        }

        public void setGgxh(String ggxh) {
            this.ggxh = ggxh;
        }

        public String getJldw() {
            return jldw;
        }

        public void setJldw(String jldw) {
            this.jldw = jldw;
        }

        public String getHplbName() {
            return hplbName;
        }

        public void setHplbName(String hplbName) {
            this.hplbName = hplbName;
        }

        public double getKcsl() {
            return kcsl;
        }

        public void setKcsl(double kcsl) {
            this.kcsl = kcsl;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public double getAquantity() {
            return aquantity;
        }

        public void setAquantity(double aquantity) {
            this.aquantity = aquantity;
        }

        public double getNeedreturnnum() {
            return needreturnnum;
        }

        public void setNeedreturnnum(double needreturnnum) {
            this.needreturnnum = needreturnnum;
        }

        public double getRquantity() {
            return rquantity;
        }

        public void setRquantity(double rquantity) {
            this.rquantity = rquantity;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getHpid() {
            return hpid;
        }

        public void setHpid(int hpid) {
            this.hpid = hpid;
        }

        public int getOrderdetailid() {
            return orderdetailid;
        }

        public void setOrderdetailid(int orderdetailid) {
            this.orderdetailid = orderdetailid;
        }

        public String getRes1() {
            return res1;
        }

        public void setRes1(String res1) {
            this.res1 = res1;
        }

        public String getRes2() {
            return res2;
        }

        public void setRes2(String res2) {
            this.res2 = res2;
        }

        public String getRes3() {
            return res3;
        }

        public void setRes3(String res3) {
            this.res3 = res3;
        }

        public String getRes4() {
            return res4;
        }

        public void setRes4(String res4) {
            this.res4 = res4;
        }

        public String getRes5() {
            return res5;
        }

        public void setRes5(String res5) {
            this.res5 = res5;
        }

        public String getRes6() {
            return res6;
        }

        public void setRes6(String res6) {
            this.res6 = res6;
        }

        public double getResf1() {
            return resf1;
        }

        public void setResf1(double resf1) {
            this.resf1 = resf1;
        }

        public double getResf2() {
            return resf2;
        }

        public void setResf2(double resf2) {
            this.resf2 = resf2;
        }

        public String getSavePath() {
            return SavePath;
        }

        /**
         * Parameter shadows the capitalised field, so "this." is needed here as well.
         */
        public void setSavePath(String SavePath) {
            this.SavePath = SavePath;
        }
    }
}
