/*
 * Holds one production resource requirement record as a mutable, serializable JavaBean with no
 * logic of its own. Every field is private and is reached through a matching getter and setter
 * that store and return the value unchanged, with no validation, conversion or derived values.
 * Callers create an instance with the no-argument constructor and fill it through setters in any
 * order, because no method reads another field. Until set, primitive fields read as 0, 0.0 or
 * false, while String and boxed fields read as null. Because the class implements Serializable,
 * renaming or retyping a field changes the serialized form that stored or transferred copies
 * depend on.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 生产资源需求单主表
 */

public class EQRP01 implements Serializable {

	// 资源需求单号
	private int EQRP0101;
	/**
	 * Stored and returned exactly as given by setEQRP0102; nothing here trims it, checks its
	 * length or fills it in, so a record that never set it reads null.
	 */
	private String EQRP0102;
	// 资源员指令识别码 string 资源员指令识别码
	private String EQRP0103;
	// 资源需求单名称 string 资源需求单名称
	private String EQRP0104;
	// 资源需求单来源 string 资源需求单来源
	private String EQRP0105;
	// 资源需求类别 string 资源需求类别
	private String EQRP0106;
	// 单位代码 string 单位代码
	private String EQRP0107;
	// 员工代号 string 员工代号
	private String EQRP0108;
	// 单据状态 string 单据状态
	private String EQRP0109;
	// 作废码 string 作废码
	private String EQRP0110;
	// 资源需求日期 string 资源需求日期
	private String EQRP0111;
	/**
	 * Primitive boolean, so it reads false until setEQRP0113 runs and cannot express an unknown
	 * state. Its getter uses the JavaBeans is-prefix form, isEQRP0113, which is the name
	 * reflection-based mappers look for.
	 */
	private boolean EQRP0113;
	// 最后请领日期 double 最后请领日期
	private double EQRP0114;
	// 请领延迟周期 int32 请领延迟周期
	private int EQRP0115;
	// 扩充项目1 string 扩充项目1
	private String EQRP0116;
	// 扩充项目2 string 扩充项目2
	private String EQRP0117;
	// CutWide int 原小单宽
	private int EQRP0118;
	/**
	 * Declared as String, unlike the int width fields next to it, so any number kept here stays
	 * text and this class never compares it with EQRP0118 or EQRP0121.
	 */
	private String EQRP0119;
	// IsSplit boolean 是否可切单
	private boolean EQRP0120;
	// CutWideA int 切单宽A
	private int EQRP0121;
	// CutLengthA int 切单长A
	private int EQRP0122;
	/**
	 * Boxed Double, unlike the primitive double EQRP0124 below, so it can be null. A record that
	 * never set it reads null rather than 0.0.
	 */
	private Double EQRP0123;
	// Priority double 订单优先等级
	private double EQRP0124;
	// E-mail 客户通知地址 string(100) 客户通知地址
	private String EQRP0125;
	// 切小单单号 string(50) 切小单单号
	private String EQRP0126;

	/**
	 * Primitive int, so it reads 0 until set and a caller cannot tell an unset value from a stored
	 * zero.
	 */
	private int EQRP0156;
	/**
	 * Same rule as EQRP0156: a plain int that defaults to 0, with no range check in its setter.
	 */
	private int EQRP0157;

	/**
	 * Whatever number setEQRP01DocType receives, including negative values, comes back unchanged,
	 * because nothing here limits it to a set of known codes.
	 */
	private int EQRP01DocType;

	// 热处理用料需求 string(7) 热处理用料需求
	private String EQRP0127;
	// 母料料号 string(20) 母料料号
	private String EQRP0128;
	// 母料状态 string(5) 母料状态
	private String EQRP0129;
	private String EQRP0131;
	private String EQRP0133;
	/**
	 * Boxed Boolean, so it has three states: null when never set, true or false. Its accessor is
	 * getEQRP0134 rather than an is-prefix, because the JavaBeans is-form applies to primitive
	 * boolean.
	 */
	private Boolean EQRP0134;
	private String EQRP0135;
	// 母料供给单号 string(20) 母料供给单号
	private String EQRP0137;
	// 母料备注 string(20) 母料备注
	private String EQRP0138;

	// 打印时间
	private String EQRP0155;

	/**
	 * As an Integer it also has null as a third value besides the two codes in the note. The
	 * setter accepts any integer and does not restrict it to those codes.
	 */
	private Integer EQRP0158;// AI确认人(0已确认，1已审核)

	/**
	 * Primitive boolean read through isEQRP0139; false is both its default and a stored false.
	 */
	private boolean EQRP0139;
	// 客户订单号码 string(20) 客戶訂單號碼
	private String EQRP0141;
	// 母料类别 string(5) 母料類別
	private String EQRP0142;
	// 母料名称 string(100) 母料名稱
	private String EQRP0143;
	// 母料特性 string(500) 母料特性
	private String EQRP0144;
	// 子料号 string(20) 子料號
	private String EQRP0145;
	// 子料状态 string(5) 子料狀態
	private String EQRP0146;
	private String EQRP0147;
	private String EQRP0148;
	// 子料权重 double 子料權重
	private double EQRP0149;

	// 床号
	private String EQRP0151;

	// 创建者
	private String Creator;

	// 创建时间

	private String CreateTime;

	// 更改者
	private String Revisor;
	// 更改时间
	private String ReviseTime;

	// 创建者id
	private int EQRP01_EQEQ0101;
	/**
	 * Kept beside the creator id EQRP01_EQEQ0101 but never filled from it. Each of these strings
	 * is set on its own, so they can disagree with the id if a caller updates only one of them.
	 */
	private String EQRP01_EQEQ0102;
	private String EQRP01_EQEQ0103;
	private String EQRP01_EQEQ0104;

	// 审核者id
	private int EQRP01_EQEQ0701;
	/**
	 * Set independently of the reviewer id EQRP01_EQEQ0701 above; changing one does not update the
	 * other.
	 */
	private String EQRP01_EQEQ0702;

	// 单位 id
	private int EQRP01_EQOF0101;

	// 订单主表id
	private int EQRP01_EQPS0501;
	/**
	 * Stored separately from the int key EQRP01_EQPS0501. A record can carry the key with these
	 * strings left null, or the reverse.
	 */
	private String EQRP01_EQPS0502;
	private String EQRP01_EQPS0506;

	// 订单子表id
	private int EQRP01_EQPS0601;
	/**
	 * Not derived from EQRP01_EQPS0601; both are written only by their own setters.
	 */
	private String EQRP01_EQPS0602;

	// 工作中心id
	private int EQRP01_EQPS0701;
	/**
	 * Companion texts for the work centre id EQRP01_EQPS0701, each kept and returned as the caller
	 * set it.
	 */
	private String EQRP01_EQPS0702;
	private String EQRP01_EQPS0706;

	// 客户id
	private String EQRP01_EQPS1301;
	/**
	 * The customer id above is a String, whereas the other linked ids in this class are int, so it
	 * reads null rather than 0 when unset.
	 */
	private String EQRP01_EQPS1302;
	private String EQRP01_EQPS1307;

	// 工单 id
	private int EQRP01_EQPS3301;
	/**
	 * Set independently of the int work order key EQRP01_EQPS3301 and never checked against it.
	 */
	private String EQRP01_EQPS3302;
	private String EQRP01_EQPS3306;

	/**
	 * Boxed Boolean read through getEQRP01_PART01, so null, true and false are all possible
	 * values.
	 */
	private Boolean EQRP01_PART01;

	// 所属部门id
	private String EQOF0109;
	private String EQOF0110;
	// 单位代码
	private String EQOF0117;
	// 公司号
	private String EQOF0136;
	/**
	 * Primitive int among String neighbours; it defaults to 0 when the record is filled without
	 * it.
	 */
	private int EQOF0139;
	private String EQOF0150;
	private String EQOF0151;
	private String EQOF0152;
	/**
	 * Boxed Integer, so unlike EQOF0139 it reads null when never set.
	 */
	private Integer EQOF0158;
	private String EQOF01101;
	private String EQOF01102;
	// 修改次数
	private int EQRP0140;
	// 审核人
	private String EQRP0150;

	/**
	 * Free text fields stored as given; EQRP01104 is kept further down beside MaxMinutes and
	 * follows the same plain getter and setter pattern.
	 */
	private String EQRP01101;
	private String EQRP01102;
	private String EQRP01103;
	private String EQRP01105;
	private String EQRP01106;

	// AITableHandle
	private String EQRP01_AIHandle;

	// 审核时间
	private String EQEQ01101;
	/**
	 * Plain strings with no parsing or formatting in this class.
	 */
	private String EQEQ01102;
	private String EQEQ01103;
	private String EQRP0154;

	// 工卡领单最大延迟时间
	private Integer MaxMinutes;
	// 节数
	private String EQRP01104;

	/**
	 * Leaves every field at its Java default. The public no-argument form is what frameworks that
	 * create beans reflectively need before they call the setters.
	 */
	public EQRP01() {
	}

	/**
	 * Returns 0 until setEQRP0101 runs, since the field is a primitive int.
	 */
	public int getEQRP0101() {
		return EQRP0101;
	}

	/**
	 * The parameter has the same name as the field, so this. is what makes the assignment reach
	 * the field. Without it the parameter would be assigned to itself and the field would stay 0.
	 */
	public void setEQRP0101(int EQRP0101) {
		this.EQRP0101 = EQRP0101;
	}

	public String getCreator() {
		return Creator;
	}

	/**
	 * The parameter is creator and the field is Creator, so the plain assignment already targets
	 * the field without this.
	 */
	public void setCreator(String creator) {
		Creator = creator;
	}

	/**
	 * Returns the text exactly as stored. No date parsing or formatting happens here, so its
	 * format is whatever the caller set.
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

	public int getEQRP01_EQEQ0101() {
		return EQRP01_EQEQ0101;
	}

	/**
	 * Does not touch EQRP01_EQEQ0102 to EQRP01_EQEQ0104; a caller that changes this id must set
	 * those strings itself.
	 */
	public void setEQRP01_EQEQ0101(int eQRP01_EQEQ0101) {
		EQRP01_EQEQ0101 = eQRP01_EQEQ0101;
	}

	public String getEQRP0102() {
		return EQRP0102;
	}

	public void setEQRP0102(String eQRP0102) {
		EQRP0102 = eQRP0102;
	}

	public String getEQRP0103() {
		return EQRP0103;
	}

	public void setEQRP0103(String eQRP0103) {
		EQRP0103 = eQRP0103;
	}

	public String getEQRP0104() {
		return EQRP0104;
	}

	public void setEQRP0104(String eQRP0104) {
		EQRP0104 = eQRP0104;
	}

	public String getEQRP0105() {
		return EQRP0105;
	}

	public void setEQRP0105(String eQRP0105) {
		EQRP0105 = eQRP0105;
	}

	public String getEQRP0106() {
		return EQRP0106;
	}

	public void setEQRP0106(String eQRP0106) {
		EQRP0106 = eQRP0106;
	}

	public String getEQRP0107() {
		return EQRP0107;
	}

	public void setEQRP0107(String eQRP0107) {
		EQRP0107 = eQRP0107;
	}

	public String getEQRP0108() {
		return EQRP0108;
	}

	public void setEQRP0108(String eQRP0108) {
		EQRP0108 = eQRP0108;
	}

	public String getEQRP0109() {
		return EQRP0109;
	}

	public void setEQRP0109(String eQRP0109) {
		EQRP0109 = eQRP0109;
	}

	public String getEQRP0110() {
		return EQRP0110;
	}

	public void setEQRP0110(String eQRP0110) {
		EQRP0110 = eQRP0110;
	}

	public String getEQRP0111() {
		return EQRP0111;
	}

	public void setEQRP0111(String eQRP0111) {
		EQRP0111 = eQRP0111;
	}

	public boolean isEQRP0113() {
		return EQRP0113;
	}

	public void setEQRP0113(boolean eQRP0113) {
		EQRP0113 = eQRP0113;
	}

	public double getEQRP0114() {
		return EQRP0114;
	}

	/**
	 * Stores the number as given. Nothing converts between this numeric value and the String date
	 * fields such as EQRP0111.
	 */
	public void setEQRP0114(double eQRP0114) {
		EQRP0114 = eQRP0114;
	}

	public int getEQRP0115() {
		return EQRP0115;
	}

	public void setEQRP0115(int eQRP0115) {
		EQRP0115 = eQRP0115;
	}

	public String getEQRP01_EQPS1302() {
		return EQRP01_EQPS1302;
	}

	public void setEQRP01_EQPS1302(String eQRP01_EQPS1302) {
		EQRP01_EQPS1302 = eQRP01_EQPS1302;
	}

	public String getEQRP0116() {
		return EQRP0116;
	}

	public void setEQRP0116(String eQRP0116) {
		EQRP0116 = eQRP0116;
	}

	public String getEQRP0117() {
		return EQRP0117;
	}

	public void setEQRP0117(String eQRP0117) {
		EQRP0117 = eQRP0117;
	}

	public int getEQRP0118() {
		return EQRP0118;
	}

	public void setEQRP0118(int eQRP0118) {
		EQRP0118 = eQRP0118;
	}

	public String getEQRP0119() {
		return EQRP0119;
	}

	public void setEQRP0119(String eQRP0119) {
		EQRP0119 = eQRP0119;
	}

	public boolean isEQRP0120() {
		return EQRP0120;
	}

	public void setEQRP0120(boolean eQRP0120) {
		EQRP0120 = eQRP0120;
	}

	public int getEQRP0121() {
		return EQRP0121;
	}

	public void setEQRP0121(int eQRP0121) {
		EQRP0121 = eQRP0121;
	}

	public int getEQRP0122() {
		return EQRP0122;
	}

	public void setEQRP0122(int eQRP0122) {
		EQRP0122 = eQRP0122;
	}

	public String getEQRP01_EQPS0602() {
		return EQRP01_EQPS0602;
	}

	public void setEQRP01_EQPS0602(String eQRP01_EQPS0602) {
		EQRP01_EQPS0602 = eQRP01_EQPS0602;
	}

	/**
	 * May return null. Assigning the result to a primitive double unboxes it and throws
	 * NullPointerException when nothing was set.
	 */
	public Double getEQRP0123() {
		return EQRP0123;
	}

	public void setEQRP0123(Double eQRP0123) {
		EQRP0123 = eQRP0123;
	}

	public double getEQRP0124() {
		return EQRP0124;
	}

	public void setEQRP0124(double eQRP0124) {
		EQRP0124 = eQRP0124;
	}

	public String getEQRP0125() {
		return EQRP0125;
	}

	public void setEQRP0125(String eQRP0125) {
		EQRP0125 = eQRP0125;
	}

	public String getEQRP0126() {
		return EQRP0126;
	}

	public void setEQRP0126(String eQRP0126) {
		EQRP0126 = eQRP0126;
	}

	public String getEQRP01_EQPS0506() {
		return EQRP01_EQPS0506;
	}

	public void setEQRP01_EQPS0506(String eQRP01_EQPS0506) {
		EQRP01_EQPS0506 = eQRP01_EQPS0506;
	}

	public String getEQRP0127() {
		return EQRP0127;
	}

	public void setEQRP0127(String eQRP0127) {
		EQRP0127 = eQRP0127;
	}

	public String getEQRP01_EQPS0502() {
		return EQRP01_EQPS0502;
	}

	public void setEQRP01_EQPS0502(String eQRP01_EQPS0502) {
		EQRP01_EQPS0502 = eQRP01_EQPS0502;
	}

	public String getEQRP0128() {
		return EQRP0128;
	}

	public void setEQRP0128(String eQRP0128) {
		EQRP0128 = eQRP0128;
	}

	public String getEQRP0129() {
		return EQRP0129;
	}

	public void setEQRP0129(String eQRP0129) {
		EQRP0129 = eQRP0129;
	}

	public String getEQRP01_EQPS1307() {
		return EQRP01_EQPS1307;
	}

	public void setEQRP01_EQPS1307(String eQRP01_EQPS1307) {
		EQRP01_EQPS1307 = eQRP01_EQPS1307;
	}

	public int getEQRP01_EQPS0501() {
		return EQRP01_EQPS0501;
	}

	public void setEQRP01_EQPS0501(int eQRP01_EQPS0501) {
		EQRP01_EQPS0501 = eQRP01_EQPS0501;
	}

	public String getEQRP0131() {
		return EQRP0131;
	}

	public void setEQRP0131(String eQRP0131) {
		EQRP0131 = eQRP0131;
	}

	public String getEQRP0133() {
		return EQRP0133;
	}

	public void setEQRP0133(String eQRP0133) {
		EQRP0133 = eQRP0133;
	}

	/**
	 * Returns the boxed value, so a caller testing it in an if condition gets NullPointerException
	 * when it was never set.
	 */
	public Boolean getEQRP0134() {
		return EQRP0134;
	}

	public void setEQRP0134(Boolean eQRP0134) {
		EQRP0134 = eQRP0134;
	}

	public String getEQRP0135() {
		return EQRP0135;
	}

	public void setEQRP0135(String eQRP0135) {
		EQRP0135 = eQRP0135;
	}

	public String getEQRP01_EQPS1301() {
		return EQRP01_EQPS1301;
	}

	public void setEQRP01_EQPS1301(String eQRP01_EQPS1301) {
		EQRP01_EQPS1301 = eQRP01_EQPS1301;
	}

	public String getEQRP0137() {
		return EQRP0137;
	}

	public void setEQRP0137(String eQRP0137) {
		EQRP0137 = eQRP0137;
	}

	public String getEQRP0138() {
		return EQRP0138;
	}

	public void setEQRP0138(String eQRP0138) {
		EQRP0138 = eQRP0138;
	}

	public boolean isEQRP0139() {
		return EQRP0139;
	}

	public void setEQRP0139(boolean eQRP0139) {
		EQRP0139 = eQRP0139;
	}

	/**
	 * Only stores the count. Nothing here increments it, so each change must be counted by the
	 * caller.
	 */
	public int getEQRP0140() {
		return EQRP0140;
	}

	public void setEQRP0140(int eQRP0140) {
		EQRP0140 = eQRP0140;
	}

	public String getEQRP0141() {
		return EQRP0141;
	}

	public void setEQRP0141(String eQRP0141) {
		EQRP0141 = eQRP0141;
	}

	public String getEQRP0142() {
		return EQRP0142;
	}

	public void setEQRP0142(String eQRP0142) {
		EQRP0142 = eQRP0142;
	}

	public String getEQRP0143() {
		return EQRP0143;
	}

	public void setEQRP0143(String eQRP0143) {
		EQRP0143 = eQRP0143;
	}

	public String getEQRP0144() {
		return EQRP0144;
	}

	public void setEQRP0144(String eQRP0144) {
		EQRP0144 = eQRP0144;
	}

	public String getEQRP01_EQEQ0103() {
		return EQRP01_EQEQ0103;
	}

	public void setEQRP01_EQEQ0103(String eQRP01_EQEQ0103) {
		EQRP01_EQEQ0103 = eQRP01_EQEQ0103;
	}

	public String getEQRP01_EQEQ0102() {
		return EQRP01_EQEQ0102;
	}

	public void setEQRP01_EQEQ0102(String eQRP01_EQEQ0102) {
		EQRP01_EQEQ0102 = eQRP01_EQEQ0102;
	}

	public String getEQRP01_EQEQ0104() {
		return EQRP01_EQEQ0104;
	}

	public void setEQRP01_EQEQ0104(String eQRP01_EQEQ0104) {
		EQRP01_EQEQ0104 = eQRP01_EQEQ0104;
	}

	public int getEQRP01_EQPS0701() {
		return EQRP01_EQPS0701;
	}

	public void setEQRP01_EQPS0701(int eQRP01_EQPS0701) {
		EQRP01_EQPS0701 = eQRP01_EQPS0701;
	}

	public String getEQRP01_EQPS0702() {
		return EQRP01_EQPS0702;
	}

	public void setEQRP01_EQPS0702(String eQRP01_EQPS0702) {
		EQRP01_EQPS0702 = eQRP01_EQPS0702;
	}

	public String getEQRP01_EQPS0706() {
		return EQRP01_EQPS0706;
	}

	public void setEQRP01_EQPS0706(String eQRP01_EQPS0706) {
		EQRP01_EQPS0706 = eQRP01_EQPS0706;
	}

	public int getEQRP01_EQOF0101() {
		return EQRP01_EQOF0101;
	}

	public void setEQRP01_EQOF0101(int eQRP01_EQOF0101) {
		EQRP01_EQOF0101 = eQRP01_EQOF0101;
	}

	public String getEQRP0145() {
		return EQRP0145;
	}

	public void setEQRP0145(String eQRP0145) {
		EQRP0145 = eQRP0145;
	}

	public String getEQRP0146() {
		return EQRP0146;
	}

	public void setEQRP0146(String eQRP0146) {
		EQRP0146 = eQRP0146;
	}

	public String getEQRP0147() {
		return EQRP0147;
	}

	public void setEQRP0147(String eQRP0147) {
		EQRP0147 = eQRP0147;
	}

	public String getEQRP0148() {
		return EQRP0148;
	}

	public void setEQRP0148(String eQRP0148) {
		EQRP0148 = eQRP0148;
	}

	public double getEQRP0149() {
		return EQRP0149;
	}

	/**
	 * Accepts any double, including negative values and NaN, without checks.
	 */
	public void setEQRP0149(double eQRP0149) {
		EQRP0149 = eQRP0149;
	}

	public String getEQRP0150() {
		return EQRP0150;
	}

	public void setEQRP0150(String eQRP0150) {
		EQRP0150 = eQRP0150;
	}

	public String getEQRP0151() {
		return EQRP0151;
	}

	public void setEQRP0151(String eQRP0151) {
		EQRP0151 = eQRP0151;
	}

	public String getEQOF0117() {
		return EQOF0117;
	}

	public void setEQOF0117(String eQOF0117) {
		EQOF0117 = eQOF0117;
	}

	public String getEQOF0109() {
		return EQOF0109;
	}

	public void setEQOF0109(String eQOF0109) {
		EQOF0109 = eQOF0109;
	}

	public String getEQOF0110() {
		return EQOF0110;
	}

	public void setEQOF0110(String eQOF0110) {
		EQOF0110 = eQOF0110;
	}

	public String getEQOF0136() {
		return EQOF0136;
	}

	public void setEQOF0136(String eQOF0136) {
		EQOF0136 = eQOF0136;
	}

	public int getEQOF0139() {
		return EQOF0139;
	}

	public void setEQOF0139(int eQOF0139) {
		EQOF0139 = eQOF0139;
	}

	public String getEQRP0154() {
		return EQRP0154;
	}

	public void setEQRP0154(String eQRP0154) {
		EQRP0154 = eQRP0154;
	}

	public int getEQRP0156() {
		return EQRP0156;
	}

	public void setEQRP0156(int eQRP0156) {
		EQRP0156 = eQRP0156;
	}

	public int getEQRP0157() {
		return EQRP0157;
	}

	public void setEQRP0157(int eQRP0157) {
		EQRP0157 = eQRP0157;
	}

	public int getEQRP01_EQEQ0701() {
		return EQRP01_EQEQ0701;
	}

	/**
	 * Changing this id leaves EQRP01_EQEQ0702 as it was.
	 */
	public void setEQRP01_EQEQ0701(int eQRP01_EQEQ0701) {
		EQRP01_EQEQ0701 = eQRP01_EQEQ0701;
	}

	public String getEQRP01_EQEQ0702() {
		return EQRP01_EQEQ0702;
	}

	public void setEQRP01_EQEQ0702(String eQRP01_EQEQ0702) {
		EQRP01_EQEQ0702 = eQRP01_EQEQ0702;
	}

	public String getEQRP01101() {
		return EQRP01101;
	}

	public void setEQRP01101(String eQRP01101) {
		EQRP01101 = eQRP01101;
	}

	public String getEQRP01102() {
		return EQRP01102;
	}

	public void setEQRP01102(String eQRP01102) {
		EQRP01102 = eQRP01102;
	}

	public String getEQRP01103() {
		return EQRP01103;
	}

	public void setEQRP01103(String eQRP01103) {
		EQRP01103 = eQRP01103;
	}

	public String getEQRP01104() {
		return EQRP01104;
	}

	public void setEQRP01104(String eQRP01104) {
		EQRP01104 = eQRP01104;
	}

	public int getEQRP01DocType() {
		return EQRP01DocType;
	}

	public void setEQRP01DocType(int eQRP01DocType) {
		EQRP01DocType = eQRP01DocType;
	}

	/**
	 * Returns null when unset; unboxing to int in that case throws NullPointerException.
	 */
	public Integer getEQOF0158() {
		return EQOF0158;
	}

	public void setEQOF0158(Integer eQOF0158) {
		EQOF0158 = eQOF0158;
	}

	public int getEQRP01_EQPS3301() {
		return EQRP01_EQPS3301;
	}

	public void setEQRP01_EQPS3301(int eQRP01_EQPS3301) {
		EQRP01_EQPS3301 = eQRP01_EQPS3301;
	}

	public String getEQRP01_EQPS3302() {
		return EQRP01_EQPS3302;
	}

	public void setEQRP01_EQPS3302(String eQRP01_EQPS3302) {
		EQRP01_EQPS3302 = eQRP01_EQPS3302;
	}

	public String getEQRP01_EQPS3306() {
		return EQRP01_EQPS3306;
	}

	public void setEQRP01_EQPS3306(String eQRP01_EQPS3306) {
		EQRP01_EQPS3306 = eQRP01_EQPS3306;
	}

	/**
	 * Uses the get-prefix because the field is a boxed Boolean; the value may be null.
	 */
	public Boolean getEQRP01_PART01() {
		return EQRP01_PART01;
	}

	public void setEQRP01_PART01(Boolean eQRP01_PART01) {
		EQRP01_PART01 = eQRP01_PART01;
	}

	public String getEQOF0150() {
		return EQOF0150;
	}

	public void setEQOF0150(String eQOF0150) {
		EQOF0150 = eQOF0150;
	}

	public String getEQOF0151() {
		return EQOF0151;
	}

	public void setEQOF0151(String eQOF0151) {
		EQOF0151 = eQOF0151;
	}

	public String getEQOF0152() {
		return EQOF0152;
	}

	public void setEQOF0152(String eQOF0152) {
		EQOF0152 = eQOF0152;
	}

	public String getEQRP0155() {
		return EQRP0155;
	}

	public void setEQRP0155(String eQRP0155) {
		EQRP0155 = eQRP0155;
	}

	/**
	 * May return null besides the codes noted on the field, so callers comparing with 0 or 1
	 * should handle null first.
	 */
	public Integer getEQRP0158() {
		return EQRP0158;
	}

	public void setEQRP0158(Integer eQRP0158) {
		EQRP0158 = eQRP0158;
	}

	/**
	 * Returns the stored Integer with no unit conversion. It is null when never set, so unboxing
	 * it needs a null check.
	 */
	public Integer getMaxMinutes() {
		return MaxMinutes;
	}

	public void setMaxMinutes(Integer maxMinutes) {
		MaxMinutes = maxMinutes;
	}

	public String getEQEQ01101() {
		return EQEQ01101;
	}

	public void setEQEQ01101(String eQEQ01101) {
		EQEQ01101 = eQEQ01101;
	}

	public String getEQEQ01102() {
		return EQEQ01102;
	}

	public void setEQEQ01102(String eQEQ01102) {
		EQEQ01102 = eQEQ01102;
	}

	public String getEQEQ01103() {
		return EQEQ01103;
	}

	public void setEQEQ01103(String eQEQ01103) {
		EQEQ01103 = eQEQ01103;
	}

	public String getEQRP01105() {
		return EQRP01105;
	}

	public void setEQRP01105(String eQRP01105) {
		EQRP01105 = eQRP01105;
	}

	public String getEQRP01106() {
		return EQRP01106;
	}

	public void setEQRP01106(String eQRP01106) {
		EQRP01106 = eQRP01106;
	}

	public String getEQOF01101() {
		return EQOF01101;
	}

	public void setEQOF01101(String eQOF01101) {
		EQOF01101 = eQOF01101;
	}

	public String getEQOF01102() {
		return EQOF01102;
	}

	public void setEQOF01102(String eQOF01102) {
		EQOF01102 = eQOF01102;
	}

	public int getEQRP01_EQPS0601() {
		return EQRP01_EQPS0601;
	}

	public void setEQRP01_EQPS0601(int eQRP01_EQPS0601) {
		EQRP01_EQPS0601 = eQRP01_EQPS0601;
	}

	public String getEQRP01_AIHandle() {
		return EQRP01_AIHandle;
	}

	public void setEQRP01_AIHandle(String eQRP01_AIHandle) {
		EQRP01_AIHandle = eQRP01_AIHandle;
	}

	// 验证时间
	private String EQRP01CheckTime;

	/**
	 * Returns the time as stored text, with no parsing, and null when never set.
	 */
	public String getEQRP01CheckTime() {
		return EQRP01CheckTime;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed for the value to reach the
	 * field.
	 */
	public void setEQRP01CheckTime(String EQRP01CheckTime) {
		this.EQRP01CheckTime = EQRP01CheckTime;
	}
}
