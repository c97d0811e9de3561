/*
 * Keeps one part-receive order as plain fields, each with a getter and setter that store and
 * return the value with no check or conversion. Dates such as createtime, reqDate and returntime
 * stay strings, and formatting is left to callers, as the list adapter does with
 * DateUtils.getSimpleChangeDate. Being Serializable, a whole order can be put into an Intent or
 * Bundle and passed between screens.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;

/**
 * One part-receive order (领料单) of the list and detail screens, also listed as a source of the
 * parts in the change screens. RelatedOrderType 1 links a repair order, 2 a maintenance order;
 * isreturn "1" means the parts are to be returned by returntime. status is the code that
 * ChangeUtils.getAccessStateYck gives for each state; statusStr is the server's text for it.
 */
public class AccessBean implements Serializable {

    /**
     * An int, so an id that was never set reads 0.
     */
    private int id;
    private String orderIndex;
    private String ckName;
    private String depName;
    private String sqr;
    private String tel;
    /**
     * An int, so when unset it reads 0, which is neither of the two order types 1 and 2.
     */
    private int RelatedOrderType;
    /**
     * Boxed, unlike the other numbers, so it can be null; unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer RelatedOrderId;
    private String RelatedOrderNo;
    /**
     * Kept as text rather than a boolean, so a check must compare strings, e.g.
     * "1".equals(getIsreturn()), which also copes with null.
     */
    private String isreturn;
    private String returntime;
    private String reqDate;
    private String bz;
    private String hpAbstract;
    private String creater;
    private String createtime;
    /**
     * Reads 0 when never set, which the list adapter paints with the to-review colour status_11.
     */
    private int status;
    /**
     * Shown unchanged as the badge text, while the badge colour comes from status, so the two are
     * kept in step only by whoever sets them.
     */
    private String statusStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getCkName() {
        return ckName;
    }

    public void setCkName(String ckName) {
        this.ckName = ckName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getRelatedOrderType() {
        return RelatedOrderType;
    }

    public void setRelatedOrderType(int RelatedOrderType) {
        this.RelatedOrderType = RelatedOrderType;
    }

    public Integer getRelatedOrderId() {
        return RelatedOrderId;
    }

    public void setRelatedOrderId(Integer RelatedOrderId) {
        this.RelatedOrderId = RelatedOrderId;
    }

    public String getRelatedOrderNo() {
        return RelatedOrderNo;
    }

    public void setRelatedOrderNo(String RelatedOrderNo) {
        this.RelatedOrderNo = RelatedOrderNo;
    }

    public String getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(String isreturn) {
        this.isreturn = isreturn;
    }

    public String getReturntime() {
        return returntime;
    }

    public void setReturntime(String returntime) {
        this.returntime = returntime;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getHpAbstract() {
        return hpAbstract;
    }

    public void setHpAbstract(String hpAbstract) {
        this.hpAbstract = hpAbstract;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
