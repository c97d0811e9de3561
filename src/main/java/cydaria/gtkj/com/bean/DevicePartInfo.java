/*
 * Gathers values from several record groups, marked by the section Javadocs, into one mutable
 * object per device part, together with a selection flag and two view quantities. Callers either
 * build an empty instance and fill it with setters, or duplicate an existing one with the copy
 * constructor and edit the copy without touching the source. Getters and setters store and return
 * values unchanged, and no field is computed from another. The copy constructor names each field
 * explicitly. A newly added field is therefore left at its default in copies until a line is added
 * there. Serializable without a declared serialVersionUID, so field changes alter the computed
 * identifier.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class DevicePartInfo implements Serializable {

    /**
     * 设备用件基本资料档 EQSP01
     */
    private int EQEQ_SP0501;
    /**
     * This int and EQEQ_SP0502 stay 0 unless set, and 0 cannot be distinguished from a stored 0.
     */
    private int EQEQ_SP05_EQEQ0101;
    private int EQEQ_SP0502;
    /**
     * A String, so it is null after the empty constructor and in copies of a source where it was
     * never set.
     */
    private String EQEQ_SP0503;
    /**
     * The part's own int key; no method keeps it in step with any of the prefixed reference
     * fields.
     */
    private int EQSP0101;//设备用件编号    int PK
    private String Creator;//登记人    nvarchar(20)
    private String CreateTime;//登记日期    datetime
    private String Revisor;//修订人    nvarchar(20)
    private String ReviseTime;//修订日期    datetime
    /**
     * The prefixed fields are held beside the part's own values and copied like any other field;
     * no method here fills one from another.
     */
    private int EQSP01_EQPS1801;//  int
    private String EQSP01_EQPS1802;
    private String EQSP01_EQPS1806;
    private String EQSP0102;//设备用件条码    nvarchar(50)
    private String EQSP0103;//设备类型    nvarchar(20)
    private String EQSP0104;//分类编号    nvarchar(16)
    private String EQSP0105;//设备用件名称    nvarchar(50)
    private String EQSP0106;//版本编号    nvarchar(50)
    private String EQSP0107;//计量单位    nvarchar(40)
    /**
     * Primitive doubles start at 0.0 and cannot be null, so an unset value reads as 0.0 and cannot
     * be told apart from a real zero.
     */
    private double EQSP0108;//标准乐统计    int
    private double EQSP0109;//公式统计值    nvarchar(100)
    /**
     * Boxed Double, unlike its neighbours, so this field and EQSP0111 start null. A caller that
     * unboxes either into a double gets a NullPointerException when the value was never set.
     */
    private Double EQSP0110;
    private Double EQSP0111;
    /**
     * Held as text, so no numeric comparison happens here; callers must parse it before checking a
     * weight against it.
     */
    private String EQSP0112;//称重上限    nvarchar(15)
    private double EQSP0114;//加权乐统计值    nvarchar(100)
    /**
     * Any int is accepted; the setter does not limit it to the values named in the field comment,
     * and the empty constructor leaves it at 0.
     */
    private int EQSP0115;//离职人员交接模式    int    用于判断是否已交接离职人员资料(0:已交接;1:未交接)
    private String EQSP0116;//备注1    nvarchar(80)
    private String EQSP0117;//备注2    nvarchar(500)
    private String EQSP0118;//备注3    nvarchar(500)     对应寄存箱覆盖层数
    private String EQSP0119;//备注4    nvarchar(500)
    private String EQSP0120;//备注5    nvarchar(500)
    private String EQSP0121;//备注6    nvarchar(500)
    private String EQSP0122;//备注7    nvarchar(500)
    private String EQSP0123;//备注8    nvarchar(500)    打印接收单的此项数据
    private double EQSP0124;//最低安全库存 nvarchar(500)     打印接收单的此项数据
    /**
     * The setter accepts any int, and an unset instance reads 0, which is the first code listed in
     * the field comment.
     */
    private int EQSP0125;//单位    int   0-千克  1-吨  2-个   打印接收单的此项数据
    private double EQSP0126;//计费标准 nvarchar(500)      打印接收单的此项数据
    private String EQSP0127;//框数    nvarchar(500)      打印接收单的此项数据
    /**
     * Stored as given; nothing checks that the path exists.
     */
    private String EQSP0128;//备注9    nvarchar(80)    对应照片路径
    private String EQSP01_EQPS0702;
    private String EQSP01_EQPS0706;
    private int EQSP01_EQPS0701;
    private String EQSP0129;
    /**
     * Primitive boolean starting false; its getter is isEQSP0130, following the JavaBeans boolean
     * form.
     */
    private boolean EQSP0130;
    private String EQSP0131;//料性    nvarchar(100)
    private String EQSP0132;
    private String EQSP0133;
    private String EQSP0134;
    private String EQSP0135;
    /**
     * 设备用件标准用量表 EQSP
     */
    private double EQSP0402;//标准用量
    /**
     * The usage value just above is a primitive double (0.0 when unset), while this remark is a
     * String that starts null.
     */
    private String EQSP0404;//备注    nvarchar(80)

    /**
     * Defaults to 0 when no supplier reference is set.
     */
    private int EQSP04_EQPS1701;//供应商基本资料编号    int
    private String EQSP04_EQPS1702;
    /**
     * 用户自定义栏位1-10 EQSP_17
     */
    private double number;//用户自定义栏位1    double

    /**
     * 自定义
     */
    private boolean isChoose;
    /**
     * Unlike the custom-field double named number, this value is held as a String.
     */
    private String EQSP1712;

    /**
     * Leaves every reference field null, numbers 0 or 0.0 and both booleans false, ready to be
     * filled through setters.
     */
    public DevicePartInfo(){}

    /**
     * Reads each value through the source's getters. A null argument therefore throws
     * NullPointerException at the first call, and getters overridden in a subclass are honoured.
     * Strings and the two Double fields are shared by reference, which is harmless because both
     * types are immutable. stockNum and num are not copied: a source with stockNum 5.0 yields a
     * copy whose getStockNum() returns 0.0 until it is set.
     */
    public DevicePartInfo(DevicePartInfo info){
       this.EQEQ_SP0501 = info.getEQEQ_SP0501();
       this.EQEQ_SP05_EQEQ0101 = info.getEQEQ_SP05_EQEQ0101();
       this.EQEQ_SP0502 = info.getEQEQ_SP0502();
       this.EQEQ_SP0503 = info.getEQEQ_SP0503();
       this.EQSP0101 = info.getEQSP0101();
       this.Creator = info.getCreator();
       this.CreateTime = info.getCreateTime();
       this.Revisor = info.getRevisor();
       this.ReviseTime = info.getReviseTime();
       this.EQSP01_EQPS1801 = info.getEQSP01_EQPS1801();
       this.EQSP01_EQPS1802 = info.getEQSP01_EQPS1802();
       this.EQSP01_EQPS1806 = info.getEQSP01_EQPS1806();
       this.EQSP0102 = info.getEQSP0102();
       this.EQSP0103 = info.getEQSP0103();
       this.EQSP0104 = info.getEQSP0104();
       this.EQSP0105 = info.getEQSP0105();
       this.EQSP0106 = info.getEQSP0106();
       this.EQSP0107 = info.getEQSP0107();
       this.EQSP0108 = info.getEQSP0108();
       this.EQSP0109 = info.getEQSP0109();
       // Both the getter and the field are Double, so a null in the source passes through as null
       // without unboxing.
       this.EQSP0110 = info.getEQSP0110();
       this.EQSP0111 = info.getEQSP0111();
       this.EQSP0112 = info.getEQSP0112();
       this.EQSP0114 = info.getEQSP0114();
       this.EQSP0115 = info.getEQSP0115();
       this.EQSP0116 = info.getEQSP0116();
       this.EQSP0117 = info.getEQSP0117();
       this.EQSP0118 = info.getEQSP0118();
       this.EQSP0119 = info.getEQSP0119();
       this.EQSP0120 = info.getEQSP0120();
       this.EQSP0121 = info.getEQSP0121();
       this.EQSP0122 = info.getEQSP0122();
       this.EQSP0123 = info.getEQSP0123();
       this.EQSP0124 = info.getEQSP0124();
       this.EQSP0125 = info.getEQSP0125();
       this.EQSP0126 = info.getEQSP0126();
       this.EQSP0127 = info.getEQSP0127();
       this.EQSP0128 = info.getEQSP0128();
       this.EQSP01_EQPS0702 = info.getEQSP01_EQPS0702();
       this.EQSP01_EQPS0706 = info.getEQSP01_EQPS0706();
       this.EQSP01_EQPS0701 = info.getEQSP01_EQPS0701();
       this.EQSP0129 = info.getEQSP0129();
       // Boolean values use the is-prefixed getter, so both isEQSP0130 and isChoose are read this
       // way.
       this.EQSP0130 = info.isEQSP0130();
       this.EQSP0131 = info.getEQSP0131();
       this.EQSP0132 = info.getEQSP0132();
       this.EQSP0133 = info.getEQSP0133();
       this.EQSP0134 = info.getEQSP0134();
       this.EQSP0135 = info.getEQSP0135();
       this.EQSP0402 = info.getEQSP0402();
       this.EQSP0404 = info.getEQSP0404();
       this.EQSP04_EQPS1701 = info.getEQSP04_EQPS1701();
       this.EQSP04_EQPS1702 = info.getEQSP04_EQPS1702();
       this.number = info.getNumber();
       // isChoose() here is the method; the field shares the name, which Java allows because
       // fields and methods live in separate namespaces.
       this.isChoose = info.isChoose();
       this.EQSP1712 = info.getEQSP1712();
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    /**
     * Together with setChoose this forms the JavaBeans boolean property "choose", even though the
     * backing field is named isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The parameter name differs from the field, so the unqualified assignment updates the field.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getEQSP1712() {
        return EQSP1712;
    }

    public void setEQSP1712(String EQSP1712) {
        this.EQSP1712 = EQSP1712;
    }

    /**
     *infoView用到的字段
     */
    private double stockNum;
    /**
     * These two view fields are instance fields like the others, despite being declared among the
     * methods, and the copy constructor does not carry them over.
     */
    private double num;

    public int getEQEQ_SP0501() {
        return EQEQ_SP0501;
    }

    public void setEQEQ_SP0501(int EQEQ_SP0501) {
        this.EQEQ_SP0501 = EQEQ_SP0501;
    }

    public int getEQEQ_SP05_EQEQ0101() {
        return EQEQ_SP05_EQEQ0101;
    }

    public void setEQEQ_SP05_EQEQ0101(int EQEQ_SP05_EQEQ0101) {
        this.EQEQ_SP05_EQEQ0101 = EQEQ_SP05_EQEQ0101;
    }

    public int getEQEQ_SP0502() {
        return EQEQ_SP0502;
    }

    public void setEQEQ_SP0502(int EQEQ_SP0502) {
        this.EQEQ_SP0502 = EQEQ_SP0502;
    }

    public String getEQEQ_SP0503() {
        return EQEQ_SP0503;
    }

    public void setEQEQ_SP0503(String EQEQ_SP0503) {
        this.EQEQ_SP0503 = EQEQ_SP0503;
    }

    public int getEQSP0101() {
        return EQSP0101;
    }

    public void setEQSP0101(int EQSP0101) {
        this.EQSP0101 = EQSP0101;
    }

    public String getCreator() {
        return Creator;
    }

    /**
     * The lowercase parameter differs from the capitalized field, so the unqualified assignment
     * reaches the field rather than itself.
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

    public int getEQSP01_EQPS1801() {
        return EQSP01_EQPS1801;
    }

    public void setEQSP01_EQPS1801(int EQSP01_EQPS1801) {
        this.EQSP01_EQPS1801 = EQSP01_EQPS1801;
    }

    public String getEQSP01_EQPS1802() {
        return EQSP01_EQPS1802;
    }

    public void setEQSP01_EQPS1802(String EQSP01_EQPS1802) {
        this.EQSP01_EQPS1802 = EQSP01_EQPS1802;
    }

    public String getEQSP01_EQPS1806() {
        return EQSP01_EQPS1806;
    }

    public void setEQSP01_EQPS1806(String EQSP01_EQPS1806) {
        this.EQSP01_EQPS1806 = EQSP01_EQPS1806;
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

    public String getEQSP0104() {
        return EQSP0104;
    }

    public void setEQSP0104(String EQSP0104) {
        this.EQSP0104 = EQSP0104;
    }

    public String getEQSP0105() {
        return EQSP0105;
    }

    public void setEQSP0105(String EQSP0105) {
        this.EQSP0105 = EQSP0105;
    }

    public String getEQSP0106() {
        return EQSP0106;
    }

    public void setEQSP0106(String EQSP0106) {
        this.EQSP0106 = EQSP0106;
    }

    public String getEQSP0107() {
        return EQSP0107;
    }

    public void setEQSP0107(String EQSP0107) {
        this.EQSP0107 = EQSP0107;
    }

    public double getEQSP0108() {
        return EQSP0108;
    }

    public void setEQSP0108(double EQSP0108) {
        this.EQSP0108 = EQSP0108;
    }

    public double getEQSP0109() {
        return EQSP0109;
    }

    public void setEQSP0109(double EQSP0109) {
        this.EQSP0109 = EQSP0109;
    }

    /**
     * May return null, so callers must check it before unboxing it into a double.
     */
    public Double getEQSP0110() {
        return EQSP0110;
    }

    public void setEQSP0110(Double EQSP0110) {
        this.EQSP0110 = EQSP0110;
    }

    /**
     * Same as EQSP0110: returns null when the value was never set.
     */
    public Double getEQSP0111() {
        return EQSP0111;
    }

    public void setEQSP0111(Double EQSP0111) {
        this.EQSP0111 = EQSP0111;
    }

    public String getEQSP0112() {
        return EQSP0112;
    }

    public void setEQSP0112(String EQSP0112) {
        this.EQSP0112 = EQSP0112;
    }

    public double getEQSP0114() {
        return EQSP0114;
    }

    public void setEQSP0114(double EQSP0114) {
        this.EQSP0114 = EQSP0114;
    }

    public int getEQSP0115() {
        return EQSP0115;
    }

    /**
     * Stores any int; callers relying on the listed 0 and 1 meanings must check the value
     * themselves.
     */
    public void setEQSP0115(int EQSP0115) {
        this.EQSP0115 = EQSP0115;
    }

    public String getEQSP0116() {
        return EQSP0116;
    }

    public void setEQSP0116(String EQSP0116) {
        this.EQSP0116 = EQSP0116;
    }

    public String getEQSP0117() {
        return EQSP0117;
    }

    public void setEQSP0117(String EQSP0117) {
        this.EQSP0117 = EQSP0117;
    }

    public String getEQSP0118() {
        return EQSP0118;
    }

    public void setEQSP0118(String EQSP0118) {
        this.EQSP0118 = EQSP0118;
    }

    public String getEQSP0119() {
        return EQSP0119;
    }

    public void setEQSP0119(String EQSP0119) {
        this.EQSP0119 = EQSP0119;
    }

    public String getEQSP0120() {
        return EQSP0120;
    }

    public void setEQSP0120(String EQSP0120) {
        this.EQSP0120 = EQSP0120;
    }

    public String getEQSP0121() {
        return EQSP0121;
    }

    public void setEQSP0121(String EQSP0121) {
        this.EQSP0121 = EQSP0121;
    }

    public String getEQSP0122() {
        return EQSP0122;
    }

    public void setEQSP0122(String EQSP0122) {
        this.EQSP0122 = EQSP0122;
    }

    public String getEQSP0123() {
        return EQSP0123;
    }

    public void setEQSP0123(String EQSP0123) {
        this.EQSP0123 = EQSP0123;
    }

    public double getEQSP0124() {
        return EQSP0124;
    }

    public void setEQSP0124(double EQSP0124) {
        this.EQSP0124 = EQSP0124;
    }

    public int getEQSP0125() {
        return EQSP0125;
    }

    /**
     * No range check: storing 7 succeeds and later reads return 7.
     */
    public void setEQSP0125(int EQSP0125) {
        this.EQSP0125 = EQSP0125;
    }

    public double getEQSP0126() {
        return EQSP0126;
    }

    public void setEQSP0126(double EQSP0126) {
        this.EQSP0126 = EQSP0126;
    }

    public String getEQSP0127() {
        return EQSP0127;
    }

    public void setEQSP0127(String EQSP0127) {
        this.EQSP0127 = EQSP0127;
    }

    public String getEQSP0128() {
        return EQSP0128;
    }

    public void setEQSP0128(String EQSP0128) {
        this.EQSP0128 = EQSP0128;
    }

    public String getEQSP01_EQPS0702() {
        return EQSP01_EQPS0702;
    }

    public void setEQSP01_EQPS0702(String EQSP01_EQPS0702) {
        this.EQSP01_EQPS0702 = EQSP01_EQPS0702;
    }

    public String getEQSP01_EQPS0706() {
        return EQSP01_EQPS0706;
    }

    public void setEQSP01_EQPS0706(String EQSP01_EQPS0706) {
        this.EQSP01_EQPS0706 = EQSP01_EQPS0706;
    }

    public int getEQSP01_EQPS0701() {
        return EQSP01_EQPS0701;
    }

    public void setEQSP01_EQPS0701(int EQSP01_EQPS0701) {
        this.EQSP01_EQPS0701 = EQSP01_EQPS0701;
    }

    public String getEQSP0129() {
        return EQSP0129;
    }

    public void setEQSP0129(String EQSP0129) {
        this.EQSP0129 = EQSP0129;
    }

    /**
     * Returns false for a new instance or for a copy of one that never set it.
     */
    public boolean isEQSP0130() {
        return EQSP0130;
    }

    public void setEQSP0130(boolean EQSP0130) {
        this.EQSP0130 = EQSP0130;
    }

    public String getEQSP0131() {
        return EQSP0131;
    }

    public void setEQSP0131(String EQSP0131) {
        this.EQSP0131 = EQSP0131;
    }

    public String getEQSP0132() {
        return EQSP0132;
    }

    public void setEQSP0132(String EQSP0132) {
        this.EQSP0132 = EQSP0132;
    }

    public String getEQSP0133() {
        return EQSP0133;
    }

    public void setEQSP0133(String EQSP0133) {
        this.EQSP0133 = EQSP0133;
    }

    public String getEQSP0134() {
        return EQSP0134;
    }

    public void setEQSP0134(String EQSP0134) {
        this.EQSP0134 = EQSP0134;
    }

    public String getEQSP0135() {
        return EQSP0135;
    }

    public void setEQSP0135(String EQSP0135) {
        this.EQSP0135 = EQSP0135;
    }

    public double getEQSP0402() {
        return EQSP0402;
    }

    public void setEQSP0402(double EQSP0402) {
        this.EQSP0402 = EQSP0402;
    }

    public String getEQSP0404() {
        return EQSP0404;
    }

    public void setEQSP0404(String EQSP0404) {
        this.EQSP0404 = EQSP0404;
    }

    public int getEQSP04_EQPS1701() {
        return EQSP04_EQPS1701;
    }

    public void setEQSP04_EQPS1701(int EQSP04_EQPS1701) {
        this.EQSP04_EQPS1701 = EQSP04_EQPS1701;
    }

    public String getEQSP04_EQPS1702() {
        return EQSP04_EQPS1702;
    }

    public void setEQSP04_EQPS1702(String EQSP04_EQPS1702) {
        this.EQSP04_EQPS1702 = EQSP04_EQPS1702;
    }

    /**
     * On an instance made by the copy constructor this returns 0.0 until setStockNum is called on
     * that copy.
     */
    public double getStockNum() {
        return stockNum;
    }

    public void setStockNum(double stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Like stockNum, this reads 0.0 on fresh instances and on copies until it is set.
     */
    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
