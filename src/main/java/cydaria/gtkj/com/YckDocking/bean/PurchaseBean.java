/*
 * Keeps one purchase request as plain fields with a getter and setter each, with no checks or
 * conversions. Being Serializable, the list can hand the whole object to its detail screen in an
 * Intent or Bundle. Dates stay strings for callers to format.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;

/**
 * One purchase request of the list (PurchaseListYck); passed on whole to its detail screen.
 * status: -1 not passed, 1 to review, 2 to purchase, 3 under review, 4 purchasing, 5 done;
 * statusStr is the server's text for it.
 */
public class PurchaseBean implements Serializable {

    /**
     * An int, so an unset id reads 0.
     */
    private int id;
    private String orderIndex;
    private String ckName;
    private String depName;
    /**
     * Spelled purType here, while the head in PurchaseAddBean uses purtype.
     */
    private String purType;
    private String sqr;
    private String reqDate;
    private String note;
    private String hpAbstract;
    private String creater;
    private String createtime;
    /**
     * An int, so an unset status reads 0, which matches none of the codes listed for this class.
     */
    private int status;
    /**
     * Text kept beside the code; nothing here keeps the two in step.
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

    public String getPurType() {
        return purType;
    }

    public void setPurType(String purType) {
        this.purType = purType;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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
