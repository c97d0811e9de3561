/*
 * Holds one record in serializable form and also implements the com.chad.library adapter's
 * MultiItemEntity, so a multi-type list adapter can show it as a row. getItemType returns 1 for
 * every instance. Apart from that method and the getter for EQSP1503, which turns null into 0,
 * each accessor stores or returns its field unchanged. showNumber is kept apart from EQSP1502, and
 * nothing in the class copies one into the other. Because they are protected, showNumber and the
 * two _Local fields are also open to classes in the same package, which can change them without
 * the setters.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 进货合同货品
 */

public class EQSP15 implements Serializable,MultiItemEntity {

    /**
     * The last saved quantity, shown and restored on cancel, kept apart from EQSP1502. It is
     * protected so subclasses can read it.
     */
    public double getShowNumber() {
        // Returns 0.0 on a fresh instance; the value changes only through setShowNumber or through
        // direct writes to the protected field.
        return showNumber;
    }

    public void setShowNumber(double showNumber) {
        this.showNumber = showNumber;
    }

    /**
     * Not transient, so its value is written and restored with the other fields when an instance
     * is serialized.
     */
    protected double showNumber;
    /**
     * 内码
     */
    private int EQSP1501;

    /**
     * 创建者
     */
    private String Creator;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 修订者
     */
    private String Revisor;
    /**
     * 修订时间
     */
    private String ReviseTime;
    /**
     * 进货合同明细内码
     */
    private int EQSP15_EQSP1401;
    /**
     * 规格型号内码
     */
    private int EQSP15_EQPS1701;
    /**
     * 数量
     */
    private double EQSP1502;

    /**
     * 检验水平
     */
    private Double EQSP1503;
    /**
     * 单价
     */
    private double EQSP1504;
    /**
     * 金额
     */
    private double EQSP1505;
    /**
     * 生产批号
     */
    private String EQSP1506;
    /**
     * 进项税率
     */
    private double EQSP1507;
    /**
     * 税单价
     */
    private double EQSP1508;
    /**
     * 合同内部标志
     */
    private int EQSP1509;
    /**
     * 需请量方式内码
     */
    private String EQSP15_EQEQ0701;

    /**
     * 需请量方式内码本地名称（显示用）
     */
    protected String EQSP15_EQEQ0701_Local;

    /**
     * 需请量方式名称
     */
    private String EQSP15_EQEQ0702;

    /**
     * 需请量方式名称本地名称（显示用）
     */
    protected String EQSP15_EQEQ0702_Local;
    /**
     * 产品内码
     */
    private int EQSP15_EQSP0101;
    /**
     * 货品内码
     */
    private String EQSP01_EQPS1802;

    public int getEQSP1501() {
        return EQSP1501;
    }

    public void setEQSP1501(int EQSP1501) {
        this.EQSP1501 = EQSP1501;
    }

    /**
     * Bean introspection names this property creator while the field is Creator; getters whose
     * names start with two capitals, such as getEQSP1501, keep the field's name.
     */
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

    public int getEQSP15_EQSP1401() {
        return EQSP15_EQSP1401;
    }

    public void setEQSP15_EQSP1401(int EQSP15_EQSP1401) {
        this.EQSP15_EQSP1401 = EQSP15_EQSP1401;
    }

    /**
     * EQSP15_EQSP0101 and EQSP0101 are separate int fields; setting one leaves the other at its
     * own value, which is 0 if never set.
     */
    public int getEQSP15_EQSP0101() {
        return EQSP15_EQSP0101;
    }

    public void setEQSP15_EQSP0101(int EQSP15_EQSP0101) {
        this.EQSP15_EQSP0101 = EQSP15_EQSP0101;
    }

    public int getEQSP15_EQPS1701() {
        return EQSP15_EQPS1701;
    }

    public void setEQSP15_EQPS1701(int EQSP15_EQPS1701) {
        this.EQSP15_EQPS1701 = EQSP15_EQPS1701;
    }

    public double getEQSP1502() {
        return EQSP1502;
    }

    public void setEQSP1502(double EQSP1502) {
        this.EQSP1502 = EQSP1502;
    }

    public Double getEQSP1503() {
        // The ternary mixes an int literal with a Double, so Java unboxes the non-null field to
        // double, widens 0 to 0.0 and boxes the result, and the getter never returns null. For
        // example, after setEQSP1503(null) it returns 0.0 while the field still holds null, and
        // after setEQSP1503(2.5) it returns 2.5.
        return EQSP1503==null? 0 :EQSP1503;
    }

    /**
     * Accepts null and stores it unchanged; only the getter maps null to 0.0, so the serialized
     * form still carries null.
     */
    public void setEQSP1503(Double EQSP1503) {
        this.EQSP1503 = EQSP1503;
    }

    public double getEQSP1504() {
        return EQSP1504;
    }

    public void setEQSP1504(double EQSP1504) {
        this.EQSP1504 = EQSP1504;
    }

    /**
     * EQSP1505 is stored independently of EQSP1502 and EQSP1504: setting a quantity of 3 and a
     * price of 2.5 leaves it at its last set value, 0.0 on a fresh instance, rather than 7.5.
     */
    public double getEQSP1505() {
        return EQSP1505;
    }

    public void setEQSP1505(double EQSP1505) {
        this.EQSP1505 = EQSP1505;
    }

    public String getEQSP1506() {
        return EQSP1506;
    }

    public void setEQSP1506(String EQSP1506) {
        this.EQSP1506 = EQSP1506;
    }

    public double getEQSP1507() {
        return EQSP1507;
    }

    public void setEQSP1507(double EQSP1507) {
        this.EQSP1507 = EQSP1507;
    }

    /**
     * Likewise not computed from EQSP1504 and EQSP1507; each of these doubles changes only through
     * its own setter.
     */
    public double getEQSP1508() {
        return EQSP1508;
    }

    public void setEQSP1508(double EQSP1508) {
        this.EQSP1508 = EQSP1508;
    }

    public int getEQSP1509() {
        return EQSP1509;
    }

    public void setEQSP1509(int EQSP1509) {
        this.EQSP1509 = EQSP1509;
    }

    public int getEQSP0101() {
        return EQSP0101;
    }

    public void setEQSP0101(int EQSP0101) {
        this.EQSP0101 = EQSP0101;
    }

    public String getEQSP0102() {
        return EQSP0102;
    }

    public void setEQSP0102(String EQSP0102) {
        this.EQSP0102 = EQSP0102;
    }

    public String getEQSP0103() {
        return EQSP0103;
    }

    public void setEQSP0103(String EQSP0103) {
        this.EQSP0103 = EQSP0103;
    }

    public String getEQSP0105() {
        return EQSP0105;
    }

    public void setEQSP0105(String EQSP0105) {
        this.EQSP0105 = EQSP0105;
    }

    /**
     * A double that starts at 0.0, unlike the int EQSP0101, so a whole number comes back with a
     * fractional part: 5 reads back as 5.0.
     */
    public double getEQSP0402() {
        return EQSP0402;
    }

    public void setEQSP0402(double EQSP0402) {
        this.EQSP0402 = EQSP0402;
    }

    /**
     * The field is PartPic, but bean introspection names this property partPic, because only names
     * that start with two capitals keep their case.
     */
    public String getPartPic() {
        return PartPic;
    }

    public void setPartPic(String partPic) {
        PartPic = partPic;
    }

    public String getEQSP01_EQPS1802() {
        return EQSP01_EQPS1802;
    }

    public void setEQSP01_EQPS1802(String EQSP01_EQPS1802) {
        this.EQSP01_EQPS1802 = EQSP01_EQPS1802;
    }

    public String getEQSP0131() {
        return EQSP0131;
    }

    public void setEQSP0131(String EQSP0131) {
        this.EQSP0131 = EQSP0131;
    }

    /**
     * 产品编号
     */
    private int EQSP0101;
    /**
     * 产品名称
     */
    private String EQSP0102;
    /**
     * 规格型号
     */
    private String EQSP0103;
    /**
     * 产品规格
     */
    private String EQSP0105;
    /**
     * 单位内码
     */
    private double EQSP0402;
    private String PartPic;
    /**
     * 货品型号
     */
    private String EQSP0131;


    @Override
    public int getItemType() {
        // This constant does not depend on any field, so every EQSP15 row uses whatever the
        // adapter registers for type 1; changing the number changes the view type of all rows at
        // once.
        return 1;
    }

    public String getEQSP15_EQEQ0701() {
        return EQSP15_EQEQ0701;
    }

    public void setEQSP15_EQEQ0701(String EQSP15_EQEQ0701) {
        this.EQSP15_EQEQ0701 = EQSP15_EQEQ0701;
    }

    public String getEQSP15_EQEQ0702() {
        return EQSP15_EQEQ0702;
    }

    public void setEQSP15_EQEQ0702(String EQSP15_EQEQ0702) {
        this.EQSP15_EQEQ0702 = EQSP15_EQEQ0702;
    }

    /**
     * The _Local fields are separate Strings from EQSP15_EQEQ0701 and EQSP15_EQEQ0702; setting
     * either pair never updates the other.
     */
    public String getEQSP15_EQEQ0701_Local() {
        return EQSP15_EQEQ0701_Local;
    }

    public void setEQSP15_EQEQ0701_Local(String EQSP15_EQEQ0701_Local) {
        this.EQSP15_EQEQ0701_Local = EQSP15_EQEQ0701_Local;
    }

    public String getEQSP15_EQEQ0702_Local() {
        return EQSP15_EQEQ0702_Local;
    }

    public void setEQSP15_EQEQ0702_Local(String EQSP15_EQEQ0702_Local) {
        this.EQSP15_EQEQ0702_Local = EQSP15_EQEQ0702_Local;
    }
}
