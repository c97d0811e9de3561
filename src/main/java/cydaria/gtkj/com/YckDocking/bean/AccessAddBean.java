/*
 * Holds the fields of one order submission, plus its line items as a list of AccessPartBean, each
 * carrying an hpid and an msl quantity. Fields are set and read through plain getters and setters
 * with no checks. Int fields stay 0 and String and List fields stay null until set. The class
 * implements Serializable, while the list element type shown does not.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;
import java.util.List;

public class AccessAddBean implements Serializable {
    private String orderindex;
    private String sqdt;
    /**
     * An int here, whereas CKBean keeps ckid as a String, so moving a value between the two needs
     * conversion.
     */
    private int ckid;
    private String ckname;
    private int depId;
    private String sqr;
    private String tel;
    /**
     * Kept as an int flag rather than a boolean, so any int value is accepted.
     */
    private int isreturn;
    /**
     * Capitalised field name; getTag and setTag give it ordinary accessor names.
     */
    private String Tag;
    private String bz;
    private String reqDate;//预计入出库时间
    private String returntime;//预计归还时间
    private String expirewarntime;//预警时间
    private int dirc;
    /**
     * These two are capitalised fields; their setters take differently named parameters, so the
     * assignments need no "this.".
     */
    private int RelatedOrderId;
    private int RelatedOrderType;
    /**
     * The setter stores the list it is given as is, so later changes by the caller show up here
     * too.
     */
    private List<AccessPartBean> orderdetails;
    /**
     * Also an int flag, 0 unless set.
     */
    private int isForce;

    public String getOrderindex() {
        return orderindex;
    }

    public void setOrderindex(String orderindex) {
        this.orderindex = orderindex;
    }

    public String getSqdt() {
        return sqdt;
    }

    public void setSqdt(String sqdt) {
        this.sqdt = sqdt;
    }

    public int getCkid() {
        return ckid;
    }

    public void setCkid(int ckid) {
        this.ckid = ckid;
    }

    public String getCkname() {
        return ckname;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public int getDepId() {
        return depId;
    }

    public void setDepId(int depId) {
        this.depId = depId;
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

    public int getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(int isreturn) {
        this.isreturn = isreturn;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public int getDirc() {
        return dirc;
    }

    public void setDirc(int dirc) {
        this.dirc = dirc;
    }

    public List<AccessPartBean> getOrderdetails() {
        return orderdetails;
    }

    /**
     * Null is accepted and stored without a check.
     */
    public void setOrderdetails(List<AccessPartBean> orderdetails) {
        this.orderdetails = orderdetails;
    }

    public int getRelatedOrderId() {
        return RelatedOrderId;
    }

    public void setRelatedOrderId(int relatedOrderId) {
        RelatedOrderId = relatedOrderId;
    }

    public int getRelatedOrderType() {
        return RelatedOrderType;
    }

    public void setRelatedOrderType(int relatedOrderType) {
        RelatedOrderType = relatedOrderType;
    }

    public String getReturntime() {
        return returntime;
    }

    public void setReturntime(String returntime) {
        this.returntime = returntime;
    }

    public String getExpirewarntime() {
        return expirewarntime;
    }

    public void setExpirewarntime(String expirewarntime) {
        this.expirewarntime = expirewarntime;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
