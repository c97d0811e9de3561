/*
 * Holds one line of a purchase request for a part. It stores the part's identity and unit, several
 * stock and request quantities, unit and total price, status text and check message, two image
 * URLs, and three hpres value-and-name pairs. Three flags mark a completed line, a replaced line
 * and a stopped part, and purId and purNo link the line to its request. All quantities are
 * doubles, so sample counts such as 10 and -3 are held as 10.0 and -3.0.
 */
package cydaria.gtkj.com.YckDocking.bean;

public class PurchasePartBean {

    /**
     * id : 1259
     * statusContent : 待提交
     * hpid : 59
     * hpbm : 5103007
     * hpmc : 车轮加工
     * ggxh : 1
     * jldw : 件
     * sccs : NO.1
     * kcmsl : 10
     * canusekc : -3
     * msl : 10
     * dj : 1
     * zj : 10
     * remainmsl : 0
     * lymsl : 3
     * purmsl : 18
     * transmmsl : 0
     * notes :
     * checkMsg : 可以
     * modifytime : 2020-02-04 16:20:23
     * hpres1 : 1580付
     * hpres1Name :
     * hpres2 : 预留2
     * hpres2Name :
     * hpres3 : 111
     * hpres3Name :
     * isComplete: false
     * isReplace: false
     */

    private int id;
    private String statusContent;
    private int hpid;
    private String hpbm;
    private String hpmc;
    private String ggxh;
    private String jldw;
    private String sccs;
    /**
     * The sample has canusekc at -3 while kcmsl is 10, so these quantities can be negative;
     * nothing here computes one from another, so code that shows them must not assume they are
     * zero or above.
     */
    private double kcmsl;
    private double canusekc;
    private double msl;
    /**
     * dj and zj are stored as given; nothing here keeps zj in step with dj or any quantity, so
     * changing one does not update the other.
     */
    private double dj;
    private double zj;
    private double remainmsl;
    private double lymsl;
    private double purmsl;
    private double transmmsl;
    private String notes;
    private String checkMsg;
    /**
     * modifytime is kept as date-time text; nothing here parses or checks it.
     */
    private String modifytime;
    /**
     * imageUrl and compressImageUrl are separate values, and neither is derived from the other.
     * The spelling compressImageUrl differs from compressImageURL in EQSP01_YCK, which matters
     * wherever the field name is used as the key.
     */
    private String imageUrl;
    private String compressImageUrl;
    /**
     * Each of the three hpres slots pairs a value with a Name field; the sample has values set
     * while the names are blank, so code that shows them must cope with a missing name.
     */
    private String hpres1;
    private String hpres1Name;
    private String hpres2;
    private String hpres2Name;
    private String hpres3;
    private String hpres3Name;
    private int purId;  //采购申请的 id
    private String purNo;
    /**
     * All three boolean flags start false, so a line that never has them set counts as not
     * complete, not replaced and not stopped.
     */
    private boolean isComplete;    //是否已完成
    private boolean isReplace;     //是否已替换
    private boolean hpIsStop;           // 这个配件是否停用

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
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

    public String getSccs() {
        return sccs;
    }

    public void setSccs(String sccs) {
        this.sccs = sccs;
    }

    public double getKcmsl() {
        return kcmsl;
    }

    public void setKcmsl(double kcmsl) {
        this.kcmsl = kcmsl;
    }

    public double getCanusekc() {
        return canusekc;
    }

    public void setCanusekc(double canusekc) {
        this.canusekc = canusekc;
    }

    public double getMsl() {
        return msl;
    }

    public void setMsl(double msl) {
        this.msl = msl;
    }

    public double getDj() {
        return dj;
    }

    public void setDj(double dj) {
        this.dj = dj;
    }

    public double getZj() {
        return zj;
    }

    public void setZj(double zj) {
        this.zj = zj;
    }

    public double getRemainmsl() {
        return remainmsl;
    }

    public void setRemainmsl(double remainmsl) {
        this.remainmsl = remainmsl;
    }

    public double getLymsl() {
        return lymsl;
    }

    public void setLymsl(double lymsl) {
        this.lymsl = lymsl;
    }

    public double getPurmsl() {
        return purmsl;
    }

    public void setPurmsl(double purmsl) {
        this.purmsl = purmsl;
    }

    public double getTransmmsl() {
        return transmmsl;
    }

    public void setTransmmsl(double transmmsl) {
        this.transmmsl = transmmsl;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getPurNo() {
        return purNo;
    }

    public void setPurNo(String purNo) {
        this.purNo = purNo;
    }

    public int getPurId() {
        return purId;
    }

    public void setPurId(int purId) {
        this.purId = purId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCompressImageUrl() {
        return compressImageUrl;
    }

    public void setCompressImageUrl(String compressImageUrl) {
        this.compressImageUrl = compressImageUrl;
    }

    public String getHpres1() {
        return hpres1;
    }

    public void setHpres1(String hpres1) {
        this.hpres1 = hpres1;
    }

    public String getHpres1Name() {
        return hpres1Name;
    }

    public void setHpres1Name(String hpres1Name) {
        this.hpres1Name = hpres1Name;
    }

    public String getHpres2() {
        return hpres2;
    }

    public void setHpres2(String hpres2) {
        this.hpres2 = hpres2;
    }

    public String getHpres2Name() {
        return hpres2Name;
    }

    public void setHpres2Name(String hpres2Name) {
        this.hpres2Name = hpres2Name;
    }

    public String getHpres3() {
        return hpres3;
    }

    public void setHpres3(String hpres3) {
        this.hpres3 = hpres3;
    }

    public String getHpres3Name() {
        return hpres3Name;
    }

    public void setHpres3Name(String hpres3Name) {
        this.hpres3Name = hpres3Name;
    }

    /**
     * The getter is named isIsComplete because the field itself is named isComplete and bean
     * naming adds another is; isIsReplace and isHpIsStop are named the same way.
     */
    public boolean isIsComplete() {
        return isComplete;
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public boolean isIsReplace() {
        return isReplace;
    }

    public void setIsReplace(boolean isReplace) {
        this.isReplace = isReplace;
    }

    public boolean isHpIsStop() {
        return hpIsStop;
    }

    public void setHpIsStop(boolean hpIsStop) {
        this.hpIsStop = hpIsStop;
    }
}
