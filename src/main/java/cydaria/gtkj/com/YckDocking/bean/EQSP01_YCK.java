/*
 * Holds one part record as a flat bean whose field names are also the JSON keys Gson reads and
 * writes. Besides the keys in the class's sample record, it carries image paths, audit fields, a
 * selection flag and two working quantities, num and number. copy builds a separate instance
 * through a Gson round trip. Serializable lets whole instances travel by Java serialization, which
 * works because every field is a primitive, a String or an Integer.
 */
package cydaria.gtkj.com.YckDocking.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EQSP01_YCK implements Serializable {

    /**
     * hpid : 21
     * hpbm : 1001
     * hpmc : 车轮
     * ggxh : WY001
     * lbid : 2
     * lbs : 0.11.2.
     * lbindex : fg
     * jldw : 个
     * rkckj : 40.0
     * ckckj : 50.0
     * remarks : 备注2
     * isStop : 0
     * kcsl : 0
     */

    private int hpid;
    private String hpbm;
    private String hpmc;
    private String ggxh;
    private int lbid;
    private String lbs;
    private String lbindex;
    private String jldw;
    private double rkckj;
    private double ckckj;
    /**
     * Gson writes this field under the key remarks and also accepts Remarks when reading; if both
     * keys appear in one object, the one processed last wins.
     */
    @SerializedName(alternate = "Remarks", value = "remarks")
    private String remarks;
    private int isStop;
    /**
     * kcsl is a double although the sample shows 0, so an integer JSON number such as 0 is read in
     * as 0.0.
     */
    private double kcsl;
    private String savePath;
    private String creator;
    /**
     * createTime and reviseTime are ints, so they hold whole numbers only up to 2147483647; a JSON
     * value with a fraction or outside that range makes Gson's read fail.
     */
    private int createTime;
    private String revisor;
    private int reviseTime;
    /**
     * PIC and DeleteTag are matched by their exact capitalised names, so renaming either field
     * changes the JSON key it maps to.
     */
    private String PIC;
    private int DeleteTag;
    /**
     * Boxed, so an absent value stays null rather than 0; unboxing getReplacementPeriod() into an
     * int while it is null throws NullPointerException.
     */
    private Integer ReplacementPeriod;
    private String ReplacementUnit;
    private String compressImageURL;
    /**
     * Protected, so subclasses can set it directly; Gson still includes it, so copy carries the
     * selection state into the new object.
     */
    protected boolean isChoose;
    private double num;

    /**
     * Turns the object into JSON and parses that back, so the result is a new instance with every
     * non-static, non-transient field carried over, including isChoose, num and number. A null
     * argument comes back as null. A NaN or infinite value in any double field makes toJson throw,
     * because Gson rejects those values by default.
     */
    public static EQSP01_YCK copy(EQSP01_YCK object) {
        String json = new Gson().toJson(object);
        EQSP01_YCK copyObj = new Gson().fromJson(json, EQSP01_YCK.class);
        return copyObj;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getCompressImageURL() {
        return compressImageURL;
    }

    public void setCompressImageURL(String compressImageURL) {
        this.compressImageURL = compressImageURL;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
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

    public String getJldw() {
        return jldw;
    }

    public void setJldw(String jldw) {
        this.jldw = jldw;
    }

    public double getRkckj() {
        return rkckj;
    }

    public void setRkckj(double rkckj) {
        this.rkckj = rkckj;
    }

    public double getCkckj() {
        return ckckj;
    }

    public void setCkckj(double ckckj) {
        this.ckckj = ckckj;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getIsStop() {
        return isStop;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public double getKcsl() {
        return kcsl;
    }

    public void setKcsl(double kcsl) {
        this.kcsl = kcsl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getRevisor() {
        return revisor;
    }

    public void setRevisor(String revisor) {
        this.revisor = revisor;
    }

    public int getReviseTime() {
        return reviseTime;
    }

    public void setReviseTime(int reviseTime) {
        this.reviseTime = reviseTime;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    public int getDeleteTag() {
        return DeleteTag;
    }

    public void setDeleteTag(int deleteTag) {
        DeleteTag = deleteTag;
    }

    public Integer getReplacementPeriod() {
        return ReplacementPeriod;
    }

    public void setReplacementPeriod(Integer replacementPeriod) {
        ReplacementPeriod = replacementPeriod;
    }

    public String getReplacementUnit() {
        return ReplacementUnit;
    }

    public void setReplacementUnit(String replacementUnit) {
        ReplacementUnit = replacementUnit;
    }

    // 非实际业务字段——————————————————
    protected double number;

    /**
     * number starts at 0.0 and is independent of num. Gson still writes it despite the note above,
     * because by default it skips only static and transient fields.
     */
    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }
}
