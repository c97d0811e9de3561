/*
 * Bundles one OffEQRP01 record, one OffEQUP01 record and several lists of Off* records and
 * pictures into a single object, so they travel together. Getters return and setters store the
 * same references without copying, so changing a returned list changes the one held here. Unlike
 * the other beans, it does not implement Serializable.
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.database.OffEQEQ07;
import cydaria.gtkj.com.database.OffEQPS04;
import cydaria.gtkj.com.database.OffEQPS13;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.OffEQSP15;
import cydaria.gtkj.com.database.OffEQUP01;
import cydaria.gtkj.com.database.OffEQUP06;

import java.util.List;

public class SyncInfo {

    /**
     * No field is initialised, so each getter returns null until its setter runs; callers must
     * allow for null lists, not only empty ones.
     */
    private OffEQRP01 EQRP01;

    private OffEQUP01 EQUP01;

    /**
     * pw, part and detail have short names, unlike the EQPS04List-style names below; each accessor
     * name follows its field name as it stands.
     */
    private List<OffEQPS25> pw;

    private List<OffEQSP15> part;

    private List<OffEQUP06> detail;

    private List<OffEQPS04> EQPS04List;

    private List<OffEQPS13> EQPS13List;

    private List<OffEQEQ07> EQEQ07List;

    /**
     * The two picture lists differ in element type: troublePic holds Strings while repairPic holds
     * IdBean objects, so the same code cannot handle both without conversion.
     */
    private List<String> troublePic;

    private List<IdBean> repairPic;


    /**
     * The EQUP01 accessors come before the EQRP01 ones, the reverse of the field order; this has
     * no effect on behaviour.
     */
    public OffEQUP01 getEQUP01() {
        return EQUP01;
    }

    public void setEQUP01(OffEQUP01 EQUP01) {
        this.EQUP01 = EQUP01;
    }

    public OffEQRP01 getEQRP01() {
        return EQRP01;
    }

    public void setEQRP01(OffEQRP01 EQRP01) {
        this.EQRP01 = EQRP01;
    }

    public List<OffEQPS25> getPw() {
        return pw;
    }

    public void setPw(List<OffEQPS25> pw) {
        this.pw = pw;
    }

    public List<OffEQSP15> getPart() {
        return part;
    }

    public void setPart(List<OffEQSP15> part) {
        this.part = part;
    }

    public List<OffEQUP06> getDetail() {
        return detail;
    }

    public void setDetail(List<OffEQUP06> detail) {
        this.detail = detail;
    }

    public List<OffEQPS04> getEQPS04List() {
        return EQPS04List;
    }

    public void setEQPS04List(List<OffEQPS04> EQPS04List) {
        this.EQPS04List = EQPS04List;
    }

    public List<OffEQPS13> getEQPS13List() {
        return EQPS13List;
    }

    public void setEQPS13List(List<OffEQPS13> EQPS13List) {
        this.EQPS13List = EQPS13List;
    }

    public List<OffEQEQ07> getEQEQ07List() {
        return EQEQ07List;
    }

    public void setEQEQ07List(List<OffEQEQ07> EQEQ07List) {
        this.EQEQ07List = EQEQ07List;
    }

    public List<String> getTroublePic() {
        return troublePic;
    }

    public void setTroublePic(List<String> troublePic) {
        this.troublePic = troublePic;
    }

    public List<IdBean> getRepairPic() {
        return repairPic;
    }

    public void setRepairPic(List<IdBean> repairPic) {
        this.repairPic = repairPic;
    }
}
