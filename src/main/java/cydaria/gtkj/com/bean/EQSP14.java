/*
 * Holds one record in serializable form, with a private field and a public getter and setter for
 * each value, storing and returning them without conversion or checks. EQSP1402 to EQSP1405 are
 * Strings and EQSP1409 is a double. EQSP1411 to EQSP1413 are boxed Integer and Boolean values that
 * stay null until set, while the primitive fields start at 0. Every field type is serializable, so
 * default Java serialization handles a whole instance.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 进货合同明细
 */

public class EQSP14 implements Serializable {

    /**
     * 内码
     */
    private int EQSP1401;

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
     * 合约总价
     */
    private String EQSP1402;
    /**
     * 单项合计
     */
    private String EQSP1403;
    /**
     * 输入币种
     */
    private String EQSP1404;
    /**
     * 进项税
     */
    private String EQSP1405;
    /**
     * 货品编号内码
     */
    private int EQSP14_EQEQ0101;
    /**
     * 已完成
     */
    private String EQSP1406;
    /**
     * 流水
     */
    private int EQSP1407;

    /**
     * 备注
     */
    private String EQSP1408;
    /**
     * 已入库量
     */
    private double EQSP1409;
    /**
     * 入库批次号
     */
    private String EQSP1410;
    /**
     * 组织机构内码
     */
    private Integer EQSP1411;
    /**
     * 取消标志
     */
    private Boolean EQSP1412;

    /**
     * 结束标志
     */
    private Integer EQSP1413;
    /**
     * 合同批次号
     */
    private String EQSP1414;

    /**
     * 上级产品内码
     */
    private int EQSP14_EQPS0501;
    /**
     * 上级产品名称
     */
    private String EQSP14_EQPS0502;
    /**
     * 上级产品附加码
     */
    private int EQSP14_EQPS1701;
    /**
     * 上级产品附加码名称
     */
    private String EQSP14_EQPS1702;
    /**
     * 允许转发票量
     */
    private int EQSP1419;


    /**
     * A primitive int, so 0 comes back until setEQSP1401 runs; an unset value and a stored 0 look
     * the same.
     */
    public int getEQSP1401() {
        return EQSP1401;
    }

    public void setEQSP1401(int EQSP1401) {
        this.EQSP1401 = EQSP1401;
    }

    public String getCreator() {
        return Creator;
    }

    /**
     * The lowercase parameter creator does not shadow the field Creator, so no this qualifier is
     * needed; bean introspection also names this property creator rather than Creator.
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

    /**
     * Returned as stored text, so adding it to EQSP1403 or to any number needs a parse first; new
     * BigDecimal or Double.parseDouble throws NumberFormatException on non-numeric text.
     */
    public String getEQSP1402() {
        return EQSP1402;
    }

    public void setEQSP1402(String EQSP1402) {
        this.EQSP1402 = EQSP1402;
    }

    public String getEQSP1403() {
        return EQSP1403;
    }

    public void setEQSP1403(String EQSP1403) {
        this.EQSP1403 = EQSP1403;
    }

    public String getEQSP1404() {
        return EQSP1404;
    }

    public void setEQSP1404(String EQSP1404) {
        this.EQSP1404 = EQSP1404;
    }

    public String getEQSP1405() {
        return EQSP1405;
    }

    public void setEQSP1405(String EQSP1405) {
        this.EQSP1405 = EQSP1405;
    }

    /**
     * A separate int from EQEQ0101, which is declared at the end of the class; setting either
     * leaves the other unchanged.
     */
    public int getEQSP14_EQEQ0101() {
        return EQSP14_EQEQ0101;
    }

    public void setEQSP14_EQEQ0101(int EQSP14_EQEQ0101) {
        this.EQSP14_EQEQ0101 = EQSP14_EQEQ0101;
    }

    public String getEQSP14_EQPS0502() {
        return EQSP14_EQPS0502;
    }

    public void setEQSP14_EQPS0502(String EQSP14_EQPS0502) {
        this.EQSP14_EQPS0502 = EQSP14_EQPS0502;
    }

    public int getEQSP14_EQPS0501() {
        return EQSP14_EQPS0501;
    }

    public void setEQSP14_EQPS0501(int EQSP14_EQPS0501) {
        this.EQSP14_EQPS0501 = EQSP14_EQPS0501;
    }

    public String getEQSP1406() {
        return EQSP1406;
    }

    public void setEQSP1406(String EQSP1406) {
        this.EQSP1406 = EQSP1406;
    }

    public int getEQSP1407() {
        return EQSP1407;
    }

    public void setEQSP1407(int EQSP1407) {
        this.EQSP1407 = EQSP1407;
    }

    public int getEQSP14_EQPS1701() {
        return EQSP14_EQPS1701;
    }

    public void setEQSP14_EQPS1701(int EQSP14_EQPS1701) {
        this.EQSP14_EQPS1701 = EQSP14_EQPS1701;
    }

    public String getEQSP14_EQPS1702() {
        return EQSP14_EQPS1702;
    }

    public void setEQSP14_EQPS1702(String EQSP14_EQPS1702) {
        this.EQSP14_EQPS1702 = EQSP14_EQPS1702;
    }

    public String getEQSP1408() {
        return EQSP1408;
    }

    public void setEQSP1408(String EQSP1408) {
        this.EQSP1408 = EQSP1408;
    }

    /**
     * A double starting at 0.0; the class never compares it with any other quantity, so it may
     * hold any value the caller sets.
     */
    public double getEQSP1409() {
        return EQSP1409;
    }

    public void setEQSP1409(double EQSP1409) {
        this.EQSP1409 = EQSP1409;
    }

    public String getEQSP1410() {
        return EQSP1410;
    }

    public void setEQSP1410(String EQSP1410) {
        this.EQSP1410 = EQSP1410;
    }

    /**
     * Returns the Integer as stored, null included; writing int n = getEQSP1411() on an unset
     * instance unboxes null and throws NullPointerException.
     */
    public Integer getEQSP1411() {
        return EQSP1411;
    }

    public void setEQSP1411(Integer EQSP1411) {
        this.EQSP1411 = EQSP1411;
    }

    /**
     * Has three states: null, TRUE and FALSE. A test like if (getEQSP1412()) throws
     * NullPointerException when it was never set, while Boolean.TRUE.equals(getEQSP1412()) treats
     * null as false.
     */
    public Boolean getEQSP1412() {
        return EQSP1412;
    }

    public void setEQSP1412(Boolean EQSP1412) {
        this.EQSP1412 = EQSP1412;
    }

    /**
     * Also boxed, so the same null rule applies: compare with equals, or check for null before
     * unboxing to int.
     */
    public Integer getEQSP1413() {
        return EQSP1413;
    }

    public void setEQSP1413(Integer EQSP1413) {
        this.EQSP1413 = EQSP1413;
    }

    public String getEQSP1414() {
        return EQSP1414;
    }

    public void setEQSP1414(String EQSP1414) {
        this.EQSP1414 = EQSP1414;
    }

    /**
     * A primitive int, unlike the boxed EQSP1411 and EQSP1413, so it can never be null and reads 0
     * until set.
     */
    public int getEQSP1419() {
        return EQSP1419;
    }

    public void setEQSP1419(int EQSP1419) {
        this.EQSP1419 = EQSP1419;
    }

    /**
     * Reads a field declared below; Java resolves fields across the whole class, so the later
     * declaration compiles, and this returns 0 until set.
     */
    public int getEQEQ0101() {
        return EQEQ0101;
    }

    public void setEQEQ0101(int EQEQ0101) {
        this.EQEQ0101 = EQEQ0101;
    }

    public String getEQEQ0102() {
        return EQEQ0102;
    }

    public void setEQEQ0102(String EQEQ0102) {
        this.EQEQ0102 = EQEQ0102;
    }

    public String getEQEQ0103() {
        return EQEQ0103;
    }

    public void setEQEQ0103(String EQEQ0103) {
        this.EQEQ0103 = EQEQ0103;
    }

    /**
     * 货品编号
     */
    private int EQEQ0101;
    /**
     * 货品名称
     */
    private String EQEQ0102;
    /**
     * 货品规格
     */
    private String EQEQ0103;
}
