/*
 * Carries one part line for the return flow. It holds the part's identity and unit fields, three
 * separate quantities, a price and an amount, and the order link fields that tie the line to a
 * record. OrderType decides how OrderId is to be read, as the notes on those fields describe, and
 * PartUsageId adds a further detail id. Every field is a primitive or a String, so Serializable
 * can pass whole instances.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;

/**
 * Description: <回料用的配件信息辅助类> <br>
 */
public class LyPartBean implements Serializable {
    private int hpid;
    private String hpbm;
    private String hpmc;
    private String ggxh;
    private String jldw;
    private int lbid;
    private String lbs;
    private String lbindex;
    /**
     * lyckNum, num and number are three separate quantities; no code here links them, and each is
     * 0.0 until it is set.
     */
    private double lyckNum;
    private double num;
    /**
     * price and amount are stored independently, and nothing here computes amount from price and a
     * quantity, so callers must keep the two consistent.
     */
    private double price;
    private double amount;

    private int OrderType;  //订单类型 1 生产 2 非生育工单 3换料

    private int OrderId;  //换料  生育传的是  DispatchdetailID  非生育工单传的是ServOrderWareHouse 表

    /**
     * An unset PartUsageId is 0, and the bean cannot tell that apart from a real id of 0.
     */
    private int PartUsageId;

    /**
     * number and isEdit are protected so subclasses can use them directly; isEdit starts false, so
     * a line is not editable until setEdit(true) is called.
     */
    protected double number;

    protected boolean isEdit;

    private String hpUrl; //配件图片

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

    public int getPartUsageId() {
        return PartUsageId;
    }

    public void setPartUsageId(int partUsageId) {
        PartUsageId = partUsageId;
    }

    public String getHpUrl() {
        return hpUrl;
    }

    public void setHpUrl(String hpUrl) {
        this.hpUrl = hpUrl;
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

    public double getLyckNum() {
        return lyckNum;
    }

    public void setLyckNum(double lyckNum) {
        this.lyckNum = lyckNum;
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

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

}
