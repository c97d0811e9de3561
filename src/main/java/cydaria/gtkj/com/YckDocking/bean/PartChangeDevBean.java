/*
 * Holds one part entry in a device's part list. It stores the part's identity and unit, a quantity
 * with price and amount, who changed or recorded the entry and when, and the ids that tie it to a
 * work order or usage detail. StorageType and OrderType are int codes explained in the notes
 * beside them, and OrderId is to be read according to OrderType. All timestamps are Strings, and
 * Serializable lets instances travel whole.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;

/**
 * Description:<以设备为单位的配件列表实体类> <br>
 */
public class PartChangeDevBean implements Serializable {

    /**
     * hpid : 32
     * hpbm : 1010
     * hpmc : 护罩
     * ggxh : WY002
     * lbid : 2
     * lbs : 0.11.2.
     * lbindex : fg
     * jldw : 个
     * num : 5.0
     * price : -0.02
     * amount : -0.1
     */
    private double num;
    private int hpid;
    private String hpbm;
    private String hpmc;
    private String jldw;
    private int lbid;
    private String lbs;
    private String lbindex;
    /**
     * The sample note shows price -0.02 and amount -0.1, so both can be negative; nothing here
     * derives amount from price and num, so callers keep the three in step.
     */
    private double price;
    private double amount;


    private String ChangeTime;      //换料时间

    private String factOrderNo;   //工单号  eqws 或 fl

    private String Creator;     //录入人


    /**
     * Createtime and ReviseTime are Strings, unlike the int times in EQSP01_YCK, so they cannot be
     * compared as numbers without parsing.
     */
    private String Createtime;    //录入时间

    private String Revisor;    //  修订人

    private String ReviseTime;   //修订时间

    private int PartUsageId;    // 换料明细 id  生育用到

    /**
     * An unset StorageType is 0, which matches none of the listed codes 1 to 3.
     */
    private int StorageType;   //  库房类型 1.采购库 2.委外库 3.生育库       生产中的换料 是  3    非生产的是 2

    /**
     * As with StorageType, the unset value 0 falls outside every listed code.
     */
    private int OrderType;   //  工单类型  partUsageId  (1.生产工单(且没做其他任何操作)  3.非生产工单)    2-非生产且工单已存在

    /**
     * 0 until set; read it together with OrderType, since that decides which table's id it holds.
     */
    private int OrderId;   //  工单id  DispatchdetailID 工单明细id ServOrderWareHouse 表的id

    private String ggxh;      //型号

    /**
     * OrderNo and factOrderNo are separate fields, so setting one leaves the other untouched.
     */
    private String OrderNo;    //单据号

    private String Tag;

    private String hpUrl;  //配件Pic


    public String getChangeTime() {
        return ChangeTime;
    }

    public void setChangeTime(String changeTime) {
        ChangeTime = changeTime;
    }

    public String getFactOrderNo() {
        return factOrderNo;
    }

    public void setFactOrderNo(String factOrderNo) {
        this.factOrderNo = factOrderNo;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    /**
     * Accessor names follow the field spelling, so this getter has a lowercase t while
     * getReviseTime keeps the capital.
     */
    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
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

    public int getPartUsageId() {
        return PartUsageId;
    }

    public void setPartUsageId(int partUsageId) {
        PartUsageId = partUsageId;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public int getHpid() {
        return hpid;
    }

    public void setHpid(int hpid) {
        this.hpid = hpid;
    }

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

    public int getLbid() {
        return lbid;
    }

    public void setLbid(int lbid) {
        this.lbid = lbid;
    }

    public String getLbs() {
        return lbs;
    }

    public void setLbs(String lbs) {
        this.lbs = lbs;
    }

    public String getLbindex() {
        return lbindex;
    }

    public void setLbindex(String lbindex) {
        this.lbindex = lbindex;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStorageType() {
        return StorageType;
    }

    public void setStorageType(int storageType) {
        StorageType = storageType;
    }

    public String getHpUrl() {
        return hpUrl;
    }

    public void setHpUrl(String hpUrl) {
        this.hpUrl = hpUrl;
    }
}
