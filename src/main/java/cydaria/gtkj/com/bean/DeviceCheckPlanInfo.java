/*
 * Holds one maintenance-plan record as mutable values. They are filled through setters after the
 * implicit no-argument constructor and read back unchanged through getters. Two counts are ints,
 * but the execution tally, the cycle, the advance-notice flag and the last-maintenance time are
 * Strings. A caller that schedules or compares plans must therefore parse these itself. Nothing
 * here relates EQOF1912 to EQOF1913 or checks any value, so consistency depends on the code that
 * fills the object. Serializable with no declared serialVersionUID, so any field change alters the
 * computed identifier.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * Without a declared constructor only the default one exists, so Strings start null and ints start
 * at 0.
 */
public class DeviceCheckPlanInfo implements Serializable {
    private int EQOF1901;//执行计划编号    int PK
    private String Creator;//登记人    nvarchar(20)
    private String CreateTime;//登记日期    datetime
    private String Revisor;//修订人    nvarchar(20)
    private String ReviseTime;//修订日期    datetime
    /**
     * Defaults to 0 when never set, the same value a real reference of 0 would have.
     */
    private int EQOF1902;//保养规则编号    int FK:EQOF18-01
    /**
     * The state is free text; this class enforces no set of allowed values.
     */
    private String EQOF1903;//状态    nvarchar(10)
    private String EQOF1904;//保养人员    nvarchar(20)
    private String EQOF1905;//保养地点    nvarchar(50)
    private String EQOF1906;//保养工具    nvarchar(50)
    private String EQOF1907;//工位/设备类型    nvarchar(50)
    private String EQOF1908;//设备编码    nvarchar(50)
    /**
     * Like the rule reference above, an unset device reference reads as 0.
     */
    private int EQOF1909;//设备编号    int FK:EQEQ-02
    /**
     * Kept as a String, so incrementing the tally means parsing, adding and formatting it again
     * outside this class.
     */
    private String EQOF1910;//执行次数统计    nvarchar(20)
    private String EQOF1911;//保养周期    nvarchar(10)
    /**
     * Both counts are primitive ints starting at 0. Neither setter rejects negatives or compares
     * one count with the other, so a current count above the required count is accepted as is.
     */
    private int EQOF1912;//当前数量    int
    private int EQOF1913;//所需使用数量    int
    /**
     * A String rather than a boolean, so callers test it by string comparison, and null means it
     * was never set.
     */
    private String EQOF1914;//是否启用提前通知    nvarchar(10)
    private String EQOF1915;//备注    nvarchar(3000)
    /**
     * Kept as a String, so computing the next due time from it requires parsing it elsewhere.
     */
    private String EQOF1916;//上次保养时间    datetime

    public int getEQOF1901() {
        return EQOF1901;
    }

    public void setEQOF1901(int EQOF1901) {
        this.EQOF1901 = EQOF1901;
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

    public int getEQOF1902() {
        return EQOF1902;
    }

    public void setEQOF1902(int EQOF1902) {
        this.EQOF1902 = EQOF1902;
    }

    public String getEQOF1903() {
        return EQOF1903;
    }

    public void setEQOF1903(String EQOF1903) {
        this.EQOF1903 = EQOF1903;
    }

    public String getEQOF1904() {
        return EQOF1904;
    }

    public void setEQOF1904(String EQOF1904) {
        this.EQOF1904 = EQOF1904;
    }

    public String getEQOF1905() {
        return EQOF1905;
    }

    public void setEQOF1905(String EQOF1905) {
        this.EQOF1905 = EQOF1905;
    }

    public String getEQOF1906() {
        return EQOF1906;
    }

    public void setEQOF1906(String EQOF1906) {
        this.EQOF1906 = EQOF1906;
    }

    public String getEQOF1907() {
        return EQOF1907;
    }

    public void setEQOF1907(String EQOF1907) {
        this.EQOF1907 = EQOF1907;
    }

    public String getEQOF1908() {
        return EQOF1908;
    }

    public void setEQOF1908(String EQOF1908) {
        this.EQOF1908 = EQOF1908;
    }

    public int getEQOF1909() {
        return EQOF1909;
    }

    public void setEQOF1909(int EQOF1909) {
        this.EQOF1909 = EQOF1909;
    }

    public String getEQOF1910() {
        return EQOF1910;
    }

    public void setEQOF1910(String EQOF1910) {
        this.EQOF1910 = EQOF1910;
    }

    public String getEQOF1911() {
        return EQOF1911;
    }

    public void setEQOF1911(String EQOF1911) {
        this.EQOF1911 = EQOF1911;
    }

    public int getEQOF1912() {
        return EQOF1912;
    }

    /**
     * Stores any int unchanged; a caller adding to the count must write back the new total itself.
     */
    public void setEQOF1912(int EQOF1912) {
        this.EQOF1912 = EQOF1912;
    }

    public int getEQOF1913() {
        return EQOF1913;
    }

    public void setEQOF1913(int EQOF1913) {
        this.EQOF1913 = EQOF1913;
    }

    public String getEQOF1914() {
        return EQOF1914;
    }

    public void setEQOF1914(String EQOF1914) {
        this.EQOF1914 = EQOF1914;
    }

    public String getEQOF1915() {
        return EQOF1915;
    }

    public void setEQOF1915(String EQOF1915) {
        this.EQOF1915 = EQOF1915;
    }

    public String getEQOF1916() {
        return EQOF1916;
    }

    /**
     * Overwrites the previous value with no check that the new time is later than the old one.
     */
    public void setEQOF1916(String EQOF1916) {
        this.EQOF1916 = EQOF1916;
    }
}
