/*
 * Carries one maintenance record as mutable values. Only the implicit no-argument constructor
 * exists, so a caller creates an instance with default values and fills it through the setters.
 * The getters hand the stored values back unchanged, with no validation or conversion. Timestamps
 * and consumption quantities are kept as Strings, which leaves any formatting, parsing or
 * arithmetic to callers. It implements Serializable with no declared serialVersionUID, so changing
 * its fields changes the computed identifier, and older serialized copies no longer load.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so Java supplies only the public no-argument one, which leaves
 * Strings null, ints 0 and the boolean false.
 */
public class DeviceCheckInfo implements Serializable {
    private int EQOF2001;//保养编号    int PK
    private String Creator;//登记人    nvarchar(20)
    private String CreateTime;//登记日期    datetime
    private String Revisor;//修订人    nvarchar(20)
    private String ReviseTime;//修订日期    datetime
    /**
     * The three int references default to 0 when never set, and here an unset reference cannot be
     * told apart from a real reference of 0.
     */
    private int EQOF2002;//设备编号    int FK:EQEQ-02
    private int EQOF2003;//执行计划编号    int FK:EQOF19-02
    private int EQOF2004;//保养项目编号    int FK:EQOF24-02
    /**
     * Stored as text; the order of two maintenance times can only be compared after the caller
     * parses them.
     */
    private String EQOF2005;//保养时间    datetime
    private String EQOF2006;//保养情况描述    nvarchar(3000)
    /**
     * Primitive boolean, so an unset status reads as false. The getter uses the JavaBeans
     * is-prefix form, which is why it is isEQOF2007 rather than getEQOF2007.
     */
    private boolean EQOF2007;//保养状态    bit
    private String EQOF2008;//物料耗用名称1    nvarchar(500)
    private String EQOF2009;//物料耗用名称2    nvarchar(500)
    /**
     * The quantities are Strings, so summing or comparing them numerically requires the caller to
     * parse them first, and parsing fails for non-numeric text.
     */
    private String EQOF2010;//物料耗用数量1    nvarchar(100)
    private String EQOF2011;//物料耗用数量2    nvarchar(100)
    private String EQOF2012;//关联单号    nvarchar(20)
    /**
     * The three remark Strings are neither copied from nor linked to any other field; each stays
     * null until its own setter runs.
     */
    private String EQEQ01120;//备注1    nvarchar(max)
    private String EQEQ01121;//备注2    nvarchar(max)
    private String EQEQ01122;//备注3    nvarchar(max)

    public int getEQOF2001() {
        return EQOF2001;
    }

    public void setEQOF2001(int EQOF2001) {
        this.EQOF2001 = EQOF2001;
    }

    public String getCreator() {
        return Creator;
    }

    /**
     * The lowercase parameter differs from the capitalized field, so the unqualified assignment
     * targets the field.
     */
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

    public int getEQOF2002() {
        return EQOF2002;
    }

    public void setEQOF2002(int EQOF2002) {
        this.EQOF2002 = EQOF2002;
    }

    public int getEQOF2003() {
        return EQOF2003;
    }

    public void setEQOF2003(int EQOF2003) {
        this.EQOF2003 = EQOF2003;
    }

    public int getEQOF2004() {
        return EQOF2004;
    }

    public void setEQOF2004(int EQOF2004) {
        this.EQOF2004 = EQOF2004;
    }

    public String getEQOF2005() {
        return EQOF2005;
    }

    public void setEQOF2005(String EQOF2005) {
        this.EQOF2005 = EQOF2005;
    }

    public String getEQOF2006() {
        return EQOF2006;
    }

    public void setEQOF2006(String EQOF2006) {
        this.EQOF2006 = EQOF2006;
    }

    /**
     * Reads the primitive field, so it returns false for an instance whose status was never set.
     */
    public boolean isEQOF2007() {
        return EQOF2007;
    }

    public void setEQOF2007(boolean EQOF2007) {
        this.EQOF2007 = EQOF2007;
    }

    public String getEQOF2008() {
        return EQOF2008;
    }

    public void setEQOF2008(String EQOF2008) {
        this.EQOF2008 = EQOF2008;
    }

    public String getEQOF2009() {
        return EQOF2009;
    }

    public void setEQOF2009(String EQOF2009) {
        this.EQOF2009 = EQOF2009;
    }

    public String getEQOF2010() {
        return EQOF2010;
    }

    public void setEQOF2010(String EQOF2010) {
        this.EQOF2010 = EQOF2010;
    }

    public String getEQOF2011() {
        return EQOF2011;
    }

    public void setEQOF2011(String EQOF2011) {
        this.EQOF2011 = EQOF2011;
    }

    public String getEQOF2012() {
        return EQOF2012;
    }

    public void setEQOF2012(String EQOF2012) {
        this.EQOF2012 = EQOF2012;
    }

    public String getEQEQ01120() {
        return EQEQ01120;
    }

    public void setEQEQ01120(String EQEQ01120) {
        this.EQEQ01120 = EQEQ01120;
    }

    public String getEQEQ01121() {
        return EQEQ01121;
    }

    public void setEQEQ01121(String EQEQ01121) {
        this.EQEQ01121 = EQEQ01121;
    }

    public String getEQEQ01122() {
        return EQEQ01122;
    }

    public void setEQEQ01122(String EQEQ01122) {
        this.EQEQ01122 = EQEQ01122;
    }
}
