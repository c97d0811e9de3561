/*
 * Holds one record in mutable form, with a private field and a public getter and setter for each
 * value and no logic beyond storing and returning them. Unlike EQSP08, EQSP14 and EQSP15 it does
 * not implement Serializable, so handing an instance to ObjectOutputStream throws
 * NotSerializableException. Quantities are doubles, several flags and identifiers are Strings or
 * ints, and the creator and revision fields match EQSP08 in name and type. The fields EQSP0101 to
 * EQSP0105 are declared mid-class after their accessors. Java resolves fields across the whole
 * class, so their position has no effect.
 */
package cydaria.gtkj.com.bean;

/**
 * 仓库库存与批次仓库明细
 */

public class EQSP09 {

    /**
     * 内码
     */
    private int EQSP0901;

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
     * 仓库内码
     */
    private int EQSP09_EQSP0101;
    /**
     * 组织机构内码
     */
    private int EQSP09_EQPS1701;
    /**
     * 最小库存
     */
    private double EQSP0902;

    /**
     * 最大库存
     */
    private double EQSP0903;
    /**
     * 安全库存
     */
    private double EQSP0904;
    /**
     * 包装量
     */
    private double EQSP0905;
    /**
     * 库存查询内码
     */
    private int EQSP09_EQSP0801;

    /**
     * 上次结算
     */
    private int EQSP09_EQSP0812;
    /**
     * 货位编号
     */
    private String EQSP0906;
    /**
     * 批次号
     */
    private String EQSP0907;
    /**
     * 流水号
     */
    private int EQSP0908;
    /**
     * 期末数量
     */
    private double EQSP0909;
    /**
     * 本期入库数
     */
    private double EQSP0910;

    /**
     * 本期出库数量
     */
    private double EQSP0911;
    /**
     * 本期结转否
     */
    private String EQSP0912;
    /**
     * 结转标志
     */
    private int EQSP0913;
    /**
     * 单据明细号
     */
    private String EQSP0914;
    /**
     * 是否封存
     */
    private String EQSP0915;
    /**
     * 期末库存
     */
    private double EQSP0916;

    /**
     * 虚拟单据
     */
    private double EQSP0917;

    /**
     * 虚拟单号
     */
    private String EQSP0918;
    /**
     * 合批标志
     */
    private String EQSP0919;
    /**
     * 生产批号
     */
    private double EQSP0920;

    /**
     * 相关单据内码
     */
    private double EQSP0921;

    /**
     * 虚拟单据类型
     */
    private String EQSP0922;
    /**
     * 期末领料
     */
    private double EQSP0923;
    /**
     * 期末归还
     */
    private double EQSP0924;
    /**
     * 期末损耗
     */
    private double EQSP0925;
    /**
     * 所属部门
     */
    private String EQSP0926;

    /**
     * 部门名称
     */
    private String EQSP0927;
    /**
     * 备注
     */
    private String EQSP0928;
    /**
     * 批次与单据明细
     */
    private int EQSP0929;
    /**
     * 批次物料效期
     */
    private String EQSP0930;

    /**
     * Reads a field declared further down, which compiles because field scope is the whole class.
     * It returns 0 until setEQSP0101 runs, and it is a separate field from EQSP09_EQSP0101, which
     * nothing here keeps equal to it.
     */
    public int getEQSP0101() {
        return EQSP0101;
    }

    public void setEQSP0101(int EQSP0101) {
        this.EQSP0101 = EQSP0101;
    }

    /**
     * EQSP0102 to EQSP0105 are Strings with no initializer, so each of these getters returns null
     * until its setter is called.
     */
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

    private int EQSP0101;
    private String EQSP0102;
    private String EQSP0103;
    private String EQSP0104;
    private String EQSP0105;

    public int getEQSP0901() {
        return EQSP0901;
    }

    public void setEQSP0901(int EQSP0901) {
        this.EQSP0901 = EQSP0901;
    }

    /**
     * Bean introspection names this property creator, not Creator, while getters such as
     * getEQSP0901 keep the field's name because it starts with two capitals.
     */
    public String getCreator() {
        return Creator;
    }

    /**
     * No this qualifier is needed because the lowercase parameter creator does not shadow the
     * field Creator; renaming the parameter to Creator would turn this into a self-assignment.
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

    public int getEQSP09_EQSP0101() {
        return EQSP09_EQSP0101;
    }

    public void setEQSP09_EQSP0101(int EQSP09_EQSP0101) {
        this.EQSP09_EQSP0101 = EQSP09_EQSP0101;
    }

    public int getEQSP09_EQPS1701() {
        return EQSP09_EQPS1701;
    }

    public void setEQSP09_EQPS1701(int EQSP09_EQPS1701) {
        this.EQSP09_EQPS1701 = EQSP09_EQPS1701;
    }

    /**
     * No relation among EQSP0902, EQSP0903 and EQSP0904 is enforced: each setter accepts any
     * double, so a stored EQSP0902 may exceed EQSP0903.
     */
    public double getEQSP0902() {
        return EQSP0902;
    }

    public void setEQSP0902(double EQSP0902) {
        this.EQSP0902 = EQSP0902;
    }

    public double getEQSP0903() {
        return EQSP0903;
    }

    public void setEQSP0903(double EQSP0903) {
        this.EQSP0903 = EQSP0903;
    }

    public double getEQSP0904() {
        return EQSP0904;
    }

    public void setEQSP0904(double EQSP0904) {
        this.EQSP0904 = EQSP0904;
    }

    public double getEQSP0905() {
        return EQSP0905;
    }

    public void setEQSP0905(double EQSP0905) {
        this.EQSP0905 = EQSP0905;
    }

    /**
     * An int, the same type as EQSP08's EQSP0801, so the two compare directly with == without
     * conversion.
     */
    public int getEQSP09_EQSP0801() {
        return EQSP09_EQSP0801;
    }

    public void setEQSP09_EQSP0801(int EQSP09_EQSP0801) {
        this.EQSP09_EQSP0801 = EQSP09_EQSP0801;
    }

    /**
     * An int, so it holds whole numbers only; a caller with a double must cast, and (int) 12.7
     * stores 12.
     */
    public int getEQSP09_EQSP0812() {
        return EQSP09_EQSP0812;
    }

    public void setEQSP09_EQSP0812(int EQSP09_EQSP0812) {
        this.EQSP09_EQSP0812 = EQSP09_EQSP0812;
    }

    public String getEQSP0906() {
        return EQSP0906;
    }

    public void setEQSP0906(String EQSP0906) {
        this.EQSP0906 = EQSP0906;
    }

    public String getEQSP0907() {
        return EQSP0907;
    }

    public void setEQSP0907(String EQSP0907) {
        this.EQSP0907 = EQSP0907;
    }

    public int getEQSP0908() {
        return EQSP0908;
    }

    public void setEQSP0908(int EQSP0908) {
        this.EQSP0908 = EQSP0908;
    }

    /**
     * Nothing here derives one count from another: changing EQSP0910 or EQSP0911 leaves EQSP0909
     * and EQSP0916 as they were, so a caller that needs them consistent must set each one.
     */
    public double getEQSP0909() {
        return EQSP0909;
    }

    public void setEQSP0909(double EQSP0909) {
        this.EQSP0909 = EQSP0909;
    }

    public double getEQSP0910() {
        return EQSP0910;
    }

    public void setEQSP0910(double EQSP0910) {
        this.EQSP0910 = EQSP0910;
    }

    public double getEQSP0911() {
        return EQSP0911;
    }

    public void setEQSP0911(double EQSP0911) {
        this.EQSP0911 = EQSP0911;
    }

    /**
     * EQSP0912, EQSP0915 and EQSP0919 are Strings and EQSP0913 is an int; no constants or checks
     * limit them, so any text or integer is stored as passed.
     */
    public String getEQSP0912() {
        return EQSP0912;
    }

    public void setEQSP0912(String EQSP0912) {
        this.EQSP0912 = EQSP0912;
    }

    public int getEQSP0913() {
        return EQSP0913;
    }

    public void setEQSP0913(int EQSP0913) {
        this.EQSP0913 = EQSP0913;
    }

    public String getEQSP0914() {
        return EQSP0914;
    }

    public void setEQSP0914(String EQSP0914) {
        this.EQSP0914 = EQSP0914;
    }

    public String getEQSP0915() {
        return EQSP0915;
    }

    public void setEQSP0915(String EQSP0915) {
        this.EQSP0915 = EQSP0915;
    }

    public double getEQSP0916() {
        return EQSP0916;
    }

    public void setEQSP0916(double EQSP0916) {
        this.EQSP0916 = EQSP0916;
    }

    /**
     * EQSP0917, EQSP0920 and EQSP0921 are doubles, and doubles hold whole numbers exactly only up
     * to 2^53, so 9007199254740993 would be stored and returned as 9007199254740992.
     */
    public double getEQSP0917() {
        return EQSP0917;
    }

    public void setEQSP0917(double EQSP0917) {
        this.EQSP0917 = EQSP0917;
    }

    public String getEQSP0918() {
        return EQSP0918;
    }

    public void setEQSP0918(String EQSP0918) {
        this.EQSP0918 = EQSP0918;
    }

    public String getEQSP0919() {
        return EQSP0919;
    }

    public void setEQSP0919(String EQSP0919) {
        this.EQSP0919 = EQSP0919;
    }

    public double getEQSP0920() {
        return EQSP0920;
    }

    public void setEQSP0920(double EQSP0920) {
        this.EQSP0920 = EQSP0920;
    }

    public double getEQSP0921() {
        return EQSP0921;
    }

    public void setEQSP0921(double EQSP0921) {
        this.EQSP0921 = EQSP0921;
    }

    public String getEQSP0922() {
        return EQSP0922;
    }

    public void setEQSP0922(String EQSP0922) {
        this.EQSP0922 = EQSP0922;
    }

    /**
     * EQSP0923 to EQSP0925 are independent doubles that start at 0.0; this class never adds them
     * into or subtracts them from any other quantity.
     */
    public double getEQSP0923() {
        return EQSP0923;
    }

    public void setEQSP0923(double EQSP0923) {
        this.EQSP0923 = EQSP0923;
    }

    public double getEQSP0924() {
        return EQSP0924;
    }

    public void setEQSP0924(double EQSP0924) {
        this.EQSP0924 = EQSP0924;
    }

    public double getEQSP0925() {
        return EQSP0925;
    }

    public void setEQSP0925(double EQSP0925) {
        this.EQSP0925 = EQSP0925;
    }

    /**
     * EQSP0926 and EQSP0927 are separate Strings; setting one never fills the other, so both must
     * be set when a caller wants them to match.
     */
    public String getEQSP0926() {
        return EQSP0926;
    }

    public void setEQSP0926(String EQSP0926) {
        this.EQSP0926 = EQSP0926;
    }

    public String getEQSP0927() {
        return EQSP0927;
    }

    public void setEQSP0927(String EQSP0927) {
        this.EQSP0927 = EQSP0927;
    }

    public String getEQSP0928() {
        return EQSP0928;
    }

    public void setEQSP0928(String EQSP0928) {
        this.EQSP0928 = EQSP0928;
    }

    /**
     * A primitive int, so it reads 0 until set, whereas the String fields around it read null.
     */
    public int getEQSP0929() {
        return EQSP0929;
    }

    public void setEQSP0929(int EQSP0929) {
        this.EQSP0929 = EQSP0929;
    }

    /**
     * The last field, a String with no parsing or format check; it returns null on an instance
     * where it was never set.
     */
    public String getEQSP0930() {
        return EQSP0930;
    }

    public void setEQSP0930(String EQSP0930) {
        this.EQSP0930 = EQSP0930;
    }
}
