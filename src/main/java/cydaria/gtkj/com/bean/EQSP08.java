/*
 * Holds one record in mutable form and can be serialized. Each value has a private field and a
 * public getter and setter, and the class has no other behaviour. Every setter stores its argument
 * as given and every getter returns what was stored, so no validation, defaulting or derived value
 * happens here. Callers fill an instance in any order and read it back, and no field depends on
 * another. All fields are primitives or Strings, so default Java serialization writes an instance
 * without extra code. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and adding or removing a field makes older serialized copies unreadable.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 仓库库存与批次信息
 */

public class EQSP08 implements Serializable {

    /**
     * 内码
     */
    private int EQSP0801;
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
     * 批次号
     */
    private String EQSP0802;

    /**
     * 效期
     */
    private String EQSP0803;
    /**
     * 旧批次号
     */
    private String EQSP0804;
    /**
     * 拟用于
     */
    private String EQSP0805;
    /**
     * 修改后批次号
     */
    private String EQSP0806;
    /**
     * 物料费用
     */
    private double EQSP0807;
    /**
     * 生产日期
     */
    private String EQSP0808;
    /**
     * 是否定价
     */
    private int EQSP0809;
    /**
     * 进货合同内码
     */
    private String EQSP0810;
    /**
     * 进货合同单号
     */
    private String EQSP0811;
    /**
     * 总库存
     */
    private double EQSP0812;

    /**
     * A primitive double like EQSP0812, so an instance never given a value reads 0.0 and an unset
     * value cannot be told from a stored zero.
     */
    private double EQSP0813;
    /**
     * 货位编号
     */
    private String EQSP0814;
    /**
     * 外检合格证号
     */
    private String EQSP0815;
    /**
     * 允许放行量
     */
    private String EQSP0816;
    /**
     * 批次备注
     */
    private String EQSP0817;

    /**
     * 上级产品内码
     */
    private int EQSP08_EQPS0501;
    /**
     * 上级产品名称
     */
    private String EQSP08_EQPS0502;
    /**
     * 上级产品附加码
     */
    private int EQSP08_EQPS1701;
    /**
     * 上级产品附加码名称
     */
    private String EQSP08_EQPS1702;
    /**
     * 上级包装规格内码
     */
    private int EQSP08_EQPS2001;
    /**
     * 上级包装规格名称
     */
    private String EQSP08_EQPS2002;

    /**
     * 条码单号
     */
    private String EQSP0822;
    /**
     * 入库核对
     */
    private String EQSP0823;

    /**
     * 出厂批号
     */
    private String EQSP0825;
    /**
     * 核批情况说明
     */
    private String EQSP0826;
    /**
     * 发票状态
     */
    private int EQSP0827;
    /**
     * 流水码
     */
    private int EQSP0828;

    /**
     * A primitive int, so this returns 0 until setEQSP0801 is called; callers cannot distinguish
     * an unset value from a stored 0.
     */
    public int getEQSP0801() {
        return EQSP0801;
    }

    public void setEQSP0801(int EQSP0801) {
        this.EQSP0801 = EQSP0801;
    }

    /**
     * Bean introspection turns getCreator into the property name creator, while the field is
     * Creator; code that maps by field name and code that maps by getter therefore see different
     * names for the same value.
     */
    public String getCreator() {
        return Creator;
    }

    /**
     * The parameter is lowercase creator and the field is Creator, so the plain assignment needs
     * no this qualifier; giving the parameter the field's exact name would make the line assign
     * the parameter to itself and leave the field unchanged.
     */
    public void setCreator(String creator) {
        Creator = creator;
    }

    /**
     * The timestamp is an unparsed String and this class never checks its format, so any date
     * arithmetic must parse it first and handle text that does not parse.
     */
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
     * JavaBeans introspection keeps names that start with two capitals as they are, so this pair
     * exposes the property EQSP0802, identical to the field name.
     */
    public String getEQSP0802() {
        return EQSP0802;
    }

    public void setEQSP0802(String EQSP0802) {
        this.EQSP0802 = EQSP0802;
    }

    public String getEQSP0803() {
        return EQSP0803;
    }

    public void setEQSP0803(String EQSP0803) {
        this.EQSP0803 = EQSP0803;
    }

    public String getEQSP08_EQPS1702() {
        return EQSP08_EQPS1702;
    }

    public void setEQSP08_EQPS1702(String EQSP08_EQPS1702) {
        this.EQSP08_EQPS1702 = EQSP08_EQPS1702;
    }

    public int getEQSP08_EQPS1701() {
        return EQSP08_EQPS1701;
    }

    public void setEQSP08_EQPS1701(int EQSP08_EQPS1701) {
        this.EQSP08_EQPS1701 = EQSP08_EQPS1701;
    }

    public String getEQSP08_EQPS0502() {
        return EQSP08_EQPS0502;
    }

    public void setEQSP08_EQPS0502(String EQSP08_EQPS0502) {
        this.EQSP08_EQPS0502 = EQSP08_EQPS0502;
    }

    public int getEQSP08_EQPS0501() {
        return EQSP08_EQPS0501;
    }

    public void setEQSP08_EQPS0501(int EQSP08_EQPS0501) {
        this.EQSP08_EQPS0501 = EQSP08_EQPS0501;
    }

    public String getEQSP08_EQPS2002() {
        return EQSP08_EQPS2002;
    }

    public void setEQSP08_EQPS2002(String EQSP08_EQPS2002) {
        this.EQSP08_EQPS2002 = EQSP08_EQPS2002;
    }

    public String getEQSP0804() {
        return EQSP0804;
    }

    public void setEQSP0804(String EQSP0804) {
        this.EQSP0804 = EQSP0804;
    }

    public String getEQSP0805() {
        return EQSP0805;
    }

    public void setEQSP0805(String EQSP0805) {
        this.EQSP0805 = EQSP0805;
    }

    public String getEQSP0806() {
        return EQSP0806;
    }

    public void setEQSP0806(String EQSP0806) {
        this.EQSP0806 = EQSP0806;
    }

    /**
     * Stored as a double, so a value such as 0.1 is held only approximately; adding ten of them
     * gives 0.9999999999999999 rather than 1.0.
     */
    public double getEQSP0807() {
        return EQSP0807;
    }

    public void setEQSP0807(double EQSP0807) {
        this.EQSP0807 = EQSP0807;
    }

    public String getEQSP0808() {
        return EQSP0808;
    }

    public void setEQSP0808(String EQSP0808) {
        this.EQSP0808 = EQSP0808;
    }

    /**
     * An int rather than a boolean, so any integer round-trips unchanged; this class gives no
     * meaning to particular values.
     */
    public int getEQSP0809() {
        return EQSP0809;
    }

    public void setEQSP0809(int EQSP0809) {
        this.EQSP0809 = EQSP0809;
    }

    public String getEQSP0810() {
        return EQSP0810;
    }

    public void setEQSP0810(String EQSP0810) {
        this.EQSP0810 = EQSP0810;
    }

    public String getEQSP0811() {
        return EQSP0811;
    }

    public void setEQSP0811(String EQSP0811) {
        this.EQSP0811 = EQSP0811;
    }

    public double getEQSP0812() {
        return EQSP0812;
    }

    public void setEQSP0812(double EQSP0812) {
        this.EQSP0812 = EQSP0812;
    }

    public double getEQSP0813() {
        return EQSP0813;
    }

    public void setEQSP0813(double EQSP0813) {
        this.EQSP0813 = EQSP0813;
    }

    public String getEQSP0814() {
        return EQSP0814;
    }

    public void setEQSP0814(String EQSP0814) {
        this.EQSP0814 = EQSP0814;
    }

    public String getEQSP0815() {
        return EQSP0815;
    }

    public void setEQSP0815(String EQSP0815) {
        this.EQSP0815 = EQSP0815;
    }

    /**
     * Held as a String while EQSP0812 and EQSP0813 are doubles, so comparing them needs a parse
     * such as Double.parseDouble, which throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    public String getEQSP0816() {
        return EQSP0816;
    }

    public void setEQSP0816(String EQSP0816) {
        this.EQSP0816 = EQSP0816;
    }

    public String getEQSP0817() {
        return EQSP0817;
    }

    public void setEQSP0817(String EQSP0817) {
        this.EQSP0817 = EQSP0817;
    }

    /**
     * Like the other EQSP08_ int fields, this defaults to 0 and is independent of EQSP08_EQPS2002;
     * setting one never updates the other.
     */
    public int getEQSP08_EQPS2001() {
        return EQSP08_EQPS2001;
    }

    public void setEQSP08_EQPS2001(int EQSP08_EQPS2001) {
        this.EQSP08_EQPS2001 = EQSP08_EQPS2001;
    }

    public String getEQSP0822() {
        return EQSP0822;
    }

    public void setEQSP0822(String EQSP0822) {
        this.EQSP0822 = EQSP0822;
    }

    public String getEQSP0823() {
        return EQSP0823;
    }

    public void setEQSP0823(String EQSP0823) {
        this.EQSP0823 = EQSP0823;
    }

    public String getEQSP0825() {
        return EQSP0825;
    }

    public void setEQSP0825(String EQSP0825) {
        this.EQSP0825 = EQSP0825;
    }

    public String getEQSP0826() {
        return EQSP0826;
    }

    public void setEQSP0826(String EQSP0826) {
        this.EQSP0826 = EQSP0826;
    }

    public int getEQSP0827() {
        return EQSP0827;
    }

    public void setEQSP0827(int EQSP0827) {
        this.EQSP0827 = EQSP0827;
    }

    public int getEQSP0828() {
        return EQSP0828;
    }

    public void setEQSP0828(int EQSP0828) {
        this.EQSP0828 = EQSP0828;
    }
}
