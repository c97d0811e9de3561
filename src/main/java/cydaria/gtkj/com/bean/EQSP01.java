/*
 * Carries one row's values as a mutable, serializable holder. Private fields are exposed through
 * public getters and setters that store and return values unchanged, and a copy constructor builds
 * a new holder from an existing one. The copy constructor reads each source value through its
 * public getter and assigns it straight into the new object's field, so object-typed values end up
 * shared by reference rather than cloned. Fields fall into three default groups: primitives read
 * 0, 0.0 or false until set, while String and boxed Double fields read null. Two fields declared
 * last, stockNum and num, are not assigned by the copy constructor.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * No field is marked transient, so serializing an instance writes every field, including number,
 * isChoose, stockNum and num.
 */
public class EQSP01 implements Serializable {

	/**
	 * A primitive int, so an unset key reads 0 and cannot be told apart from a real 0.
	 */
	private int EQEQ_SP0501;

	/** 参考字段EQEQ_SP0501; 主键 */
	public int getEQEQ_SP0501() {
		return EQEQ_SP0501;
	}

	public void setEQEQ_SP0501(int EQEQ_SP0501) {
		this.EQEQ_SP0501 = EQEQ_SP0501;
	}

	private int EQEQ_SP05_EQEQ0101;

	/** 参考字段EQEQ_SP05_EQEQ0101; */
	public int getEQEQ_SP05_EQEQ0101() {
		return EQEQ_SP05_EQEQ0101;
	}

	public void setEQEQ_SP05_EQEQ0101(int EQEQ_SP05_EQEQ0101) {
		this.EQEQ_SP05_EQEQ0101 = EQEQ_SP05_EQEQ0101;
	}

	/**
	 * The field carries the EQEQ_SP05 prefix but its getter's comment refers to EQSP0102; the
	 * value is just an int that defaults to 0.
	 */
	private int EQEQ_SP0502;

	/** 参考字段EQSP0102; */
	public int getEQEQ_SP0502() {
		return EQEQ_SP0502;
	}

	public void setEQEQ_SP0502(int EQEQ_SP0502) {
		this.EQEQ_SP0502 = EQEQ_SP0502;
	}

	private String EQEQ_SP0503;

	/** 单据编号 */
	public String getEQEQ_SP0503() {
		return EQEQ_SP0503;
	}

	public void setEQEQ_SP0503(String EQEQ_SP0503) {
		this.EQEQ_SP0503 = EQEQ_SP0503;
	}

	private int EQSP0101;

	/** 主键 */
	public int getEQSP0101() {
		return EQSP0101;
	}

	public void setEQSP0101(int EQSP0101) {
		this.EQSP0101 = EQSP0101;
	}

	/**
	 * 查询自带字段
	 */
	private String Creator;

	/** 查询自带字段 */
	public String getCreator() {
		return Creator;
	}

	public void setCreator(String creator) {
		Creator = creator;
	}

	/**
	 * 查询自带字段
	 */
	private String CreateTime;

	/** 查询自带字段 */
	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * 查询自带字段
	 */
	private String Revisor;

	/** 查询自带字段 */
	public String getRevisor() {
		return Revisor;
	}

	public void setRevisor(String revisor) {
		Revisor = revisor;
	}

	/**
	 * 查询自带字段
	 */
	private String ReviseTime;

	/** 查询自带字段 */
	public String getReviseTime() {
		return ReviseTime;
	}

	public void setReviseTime(String reviseTime) {
		ReviseTime = reviseTime;
	}

	private int EQSP01_EQPS1801;

	/** 参考字段EQPS1801; */
	public int getEQSP01_EQPS1801() {
		return EQSP01_EQPS1801;
	}

	public void setEQSP01_EQPS1801(int EQSP01_EQPS1801) {
		this.EQSP01_EQPS1801 = EQSP01_EQPS1801;
	}

	/**
	 * 参考字段EQPS1802;
	 */
	private String EQSP01_EQPS1802;

	/** 参考字段EQPS1802; */
	public String getEQSP01_EQPS1802() {
		return EQSP01_EQPS1802;
	}

	public void setEQSP01_EQPS1802(String EQSP01_EQPS1802) {
		this.EQSP01_EQPS1802 = EQSP01_EQPS1802;
	}

	private String EQSP01_EQPS1806;

	/** 参考字段EQPS1806; */
	public String getEQSP01_EQPS1806() {
		return EQSP01_EQPS1806;
	}

	public void setEQSP01_EQPS1806(String EQSP01_EQPS1806) {
		this.EQSP01_EQPS1806 = EQSP01_EQPS1806;
	}

	private String EQSP0102;

	/** 条码 */
	public String getEQSP0102() {
		return EQSP0102;
	}

	public void setEQSP0102(String EQSP0102) {
		this.EQSP0102 = EQSP0102;
	}

	private String EQSP0103;

	/** 别名 */
	public String getEQSP0103() {
		return EQSP0103;
	}

	public void setEQSP0103(String EQSP0103) {
		this.EQSP0103 = EQSP0103;
	}

	private String EQSP0104;

	/** 编号 */
	public String getEQSP0104() {
		return EQSP0104;
	}

	public void setEQSP0104(String EQSP0104) {
		this.EQSP0104 = EQSP0104;
	}

	private String EQSP0105;

	/** 品牌 */
	public String getEQSP0105() {
		return EQSP0105;
	}

	public void setEQSP0105(String EQSP0105) {
		this.EQSP0105 = EQSP0105;
	}

	private String EQSP0106;

	/** 规格 */
	public String getEQSP0106() {
		return EQSP0106;
	}

	public void setEQSP0106(String EQSP0106) {
		this.EQSP0106 = EQSP0106;
	}

	private String EQSP0107;

	/** 单位 */
	public String getEQSP0107() {
		return EQSP0107;
	}

	public void setEQSP0107(String EQSP0107) {
		this.EQSP0107 = EQSP0107;
	}

	/**
	 * Primitive double, so an unset value reads 0.0. By contrast EQSP0110, EQSP0111 and EQSP0126
	 * are boxed Doubles that read null when unset.
	 */
	private double EQSP0108;

	/** 等效单位                     ( 根据库存商品的基本单位和等效单位关系，以基本单位为依据，根据设置的转化比例(长度，重量，体积，数量)，来计量    </summary> */
	public double getEQSP0108() {
		return EQSP0108;
	}

	public void setEQSP0108(double EQSP0108) {
		this.EQSP0108 = EQSP0108;
	}

	private double EQSP0109;

	/** 单重                                                                                  </summary> */
	public double getEQSP0109() {
		return EQSP0109;
	}

	public void setEQSP0109(double EQSP0109) {
		this.EQSP0109 = EQSP0109;
	}

	/**
	 * Boxed Double, so it can hold null. Unboxing a null result of getEQSP0110 into a double
	 * throws NullPointerException, so callers doing arithmetic must check for null first.
	 */
	private Double EQSP0110;

	/** 产地 */
	public Double getEQSP0110() {
		return EQSP0110;
	}

	/**
	 * Accepts null and stores it as given; no conversion to 0.0 takes place.
	 */
	public void setEQSP0110(Double EQSP0110) {
		this.EQSP0110 = EQSP0110;
	}

	private Double EQSP0111;

	/** 保养周期  <summary>   指标签的保有期限                                                          </summary> */
	public Double getEQSP0111() {
		return EQSP0111;
	}

	public void setEQSP0111(Double EQSP0111) {
		this.EQSP0111 = EQSP0111;
	}

	private String EQSP0112;

	/** 最低保养 */
	public String getEQSP0112() {
		return EQSP0112;
	}

	public void setEQSP0112(String EQSP0112) {
		this.EQSP0112 = EQSP0112;
	}

	/**
	 * A primitive double defaulting to 0.0; nothing here restricts it to any range.
	 */
	private double EQSP0114;

	/** 配送比例 */
	public double getEQSP0114() {
		return EQSP0114;
	}

	public void setEQSP0114(double EQSP0114) {
		this.EQSP0114 = EQSP0114;
	}

	/**
	 * An int defaulting to 0; no lower or upper bound is enforced by the setter.
	 */
	private int EQSP0115;

	/** 最低配送 */
	public int getEQSP0115() {
		return EQSP0115;
	}

	public void setEQSP0115(int EQSP0115) {
		this.EQSP0115 = EQSP0115;
	}

	private String EQSP0116;

	/** 短码 */
	public String getEQSP0116() {
		return EQSP0116;
	}

	public void setEQSP0116(String EQSP0116) {
		this.EQSP0116 = EQSP0116;
	}

	private String EQSP0117;

	/** 繁体名称 */
	public String getEQSP0117() {
		return EQSP0117;
	}

	public void setEQSP0117(String EQSP0117) {
		this.EQSP0117 = EQSP0117;
	}

	private String EQSP0118;

	/** 英文名称 */
	public String getEQSP0118() {
		return EQSP0118;
	}

	public void setEQSP0118(String EQSP0118) {
		this.EQSP0118 = EQSP0118;
	}

	private String EQSP0119;

	/**
	 * 排序 <summary> 排列库存一览中的商品顺排。 促销设定中的商品顺排是指被登录到此商品库里的商品的一览。                    </summary>
	 */
	public String getEQSP0119() {
		return EQSP0119;
	}

	public void setEQSP0119(String EQSP0119) {
		this.EQSP0119 = EQSP0119;
	}

	private String EQSP0120;

	/**
	 * 商户条码 <summary> 厂商发行的用来标记商品金额的条形码, 按照 JAN码结构, 可以使用的也有手写。                  </summary>
	 */
	public String getEQSP0120() {
		return EQSP0120;
	}

	public void setEQSP0120(String EQSP0120) {
		this.EQSP0120 = EQSP0120;
	}

	private String EQSP0121;

	/** 进货工号 */
	public String getEQSP0121() {
		return EQSP0121;
	}

	public void setEQSP0121(String EQSP0121) {
		this.EQSP0121 = EQSP0121;
	}

	private String EQSP0122;

	/**
	 * 配送商 <summary>                        配送自己商品的厂商(配送参考商品供应商)                                      </summary>
	 */
	public String getEQSP0122() {
		return EQSP0122;
	}

	public void setEQSP0122(String EQSP0122) {
		this.EQSP0122 = EQSP0122;
	}

	private String EQSP0123;

	/**
	 * 提货码 <summary>                           在服务商处作为提货对象的代码登录的代码                                   </summary>
	 */
	public String getEQSP0123() {
		return EQSP0123;
	}

	public void setEQSP0123(String EQSP0123) {
		this.EQSP0123 = EQSP0123;
	}

	private double EQSP0124;

	/** 进货单价                         商品的进货单价含税的金额                                                             </summary> */
	public double getEQSP0124() {
		return EQSP0124;
	}

	public void setEQSP0124(double EQSP0124) {
		this.EQSP0124 = EQSP0124;
	}

	/**
	 * The flag is stored as an int rather than a boolean, so any int is accepted, and 0 is both
	 * the default and a possible stored value.
	 */
	private int EQSP0125;

	/**
	 * 含税标志 <summary>                         当进货单价为含税的时候是含税单价标志                                      </summary>
	 */
	public int getEQSP0125() {
		return EQSP0125;
	}

	public void setEQSP0125(int EQSP0125) {
		this.EQSP0125 = EQSP0125;
	}

	/**
	 * A nullable Double, like EQSP0110 and EQSP0111, so an unset rate reads null rather than 0.0.
	 */
	private Double EQSP0126;

	/** 进价税率 */
	public Double getEQSP0126() {
		return EQSP0126;
	}

	public void setEQSP0126(Double EQSP0126) {
		this.EQSP0126 = EQSP0126;
	}

	private String EQSP0127;

	/** 拼音码 */
	public String getEQSP0127() {
		return EQSP0127;
	}

	public void setEQSP0127(String EQSP0127) {
		this.EQSP0127 = EQSP0127;
	}

	private String EQSP0128;

	/** 品牌分类     LK商品品牌茬Y代管理用 */
	public String getEQSP0128() {
		return EQSP0128;
	}

	public void setEQSP0128(String EQSP0128) {
		this.EQSP0128 = EQSP0128;
	}

	private String EQSP01_EQPS0702;

	/** 参考字段EQPS0702;商品分类 */
	public String getEQSP01_EQPS0702() {
		return EQSP01_EQPS0702;
	}

	public void setEQSP01_EQPS0702(String eQSP01_EQPS0702) {
		EQSP01_EQPS0702 = eQSP01_EQPS0702;
	}

	private String EQSP01_EQPS0706;

	/** 参考字段EQPS0706;配送商 (配送参考商品供应商) */
	public String getEQSP01_EQPS0706() {
		return EQSP01_EQPS0706;
	}

	public void setEQSP01_EQPS0706(String eQSP01_EQPS0706) {
		EQSP01_EQPS0706 = eQSP01_EQPS0706;
	}

	private int EQSP01_EQPS0701;

	/** 参考字段EQPS0701; */
	public int getEQSP01_EQPS0701() {
		return EQSP01_EQPS0701;
	}

	public void setEQSP01_EQPS0701(int eQSP01_EQPS0701) {
		EQSP01_EQPS0701 = eQSP01_EQPS0701;
	}

	private String EQSP0129;

	/**
	 * 销售分类 <summary>                                                                        销售分类码登录的代码                    </summary>
	 */
	public String getEQSP0129() {
		return EQSP0129;
	}

	public void setEQSP0129(String EQSP0129) {
		this.EQSP0129 = EQSP0129;
	}

	/**
	 * Because this is a primitive boolean, its getter is isEQSP0130 rather than getEQSP0130, and
	 * it reads false until set.
	 */
	private boolean EQSP0130;

	/**
	 * 储区码 <summary> 录入仓库中存储的区域或者设备名称，进行累差库存盘点的比较项目.    </summary>
	 */
	public boolean isEQSP0130() {
		return EQSP0130;
	}

	public void setEQSP0130(boolean eQSP0130) {
		EQSP0130 = eQSP0130;
	}

	private String EQSP0131;

	/** 储位代码 */
	public String getEQSP0131() {
		return EQSP0131;
	}

	public void setEQSP0131(String EQSP0131) {
		this.EQSP0131 = EQSP0131;
	}

	private String EQSP0132;

	/** 特别编号  用于分类查找的代码录入  这三个特别编号  登录为 例如： 日立一样的产品     小, 中, 大用 </summary code */
	public String getEQSP0132() {
		return EQSP0132;
	}

	public void setEQSP0132(String EQSP0132) {
		this.EQSP0132 = EQSP0132;
	}

	private String EQSP0133;

	/** 特别编号2 */
	public String getEQSP0133() {
		return EQSP0133;
	}

	public void setEQSP0133(String EQSP0133) {
		this.EQSP0133 = EQSP0133;
	}

	private String EQSP0134;

	/** 特别编号3 */
	public String getEQSP0134() {
		return EQSP0134;
	}

	public void setEQSP0134(String EQSP0134) {
		this.EQSP0134 = EQSP0134;
	}

	private String EQSP0135;

	/**
	 * 简码 <summary>                   在预购商品管理中，大大简化业务操作的简单码(只在预购管理中使用)              </summary>
	 */
	public String getEQSP0135() {
		return EQSP0135;
	}

	public void setEQSP0135(String EQSP0135) {
		this.EQSP0135 = EQSP0135;
	}

	/**
	 * A primitive double holding a quantity, so fractional amounts are kept and an unset value
	 * reads 0.0.
	 */
	private double EQSP0402;

	/** 库存数量 */
	public double getEQSP0402() {
		return EQSP0402;
	}

	public void setEQSP0402(double EQSP0402) {
		this.EQSP0402 = EQSP0402;
	}

	private String EQSP0404;

	/** 库存单位 */
	public String getEQSP0404() {
		return EQSP0404;
	}

	public void setEQSP0404(String EQSP0404) {
		this.EQSP0404 = EQSP0404;
	}

	private int EQSP04_EQPS1701;

	/** 参考字段EQPS1701; */
	public int getEQSP04_EQPS1701() {
		return EQSP04_EQPS1701;
	}

	public void setEQSP04_EQPS1701(int EQSP04_EQPS1701) {
		this.EQSP04_EQPS1701 = EQSP04_EQPS1701;
	}

	private String EQSP04_EQPS1702;

	/** 参考字段EQPS1702; */
	public String getEQSP04_EQPS1702() {
		return EQSP04_EQPS1702;
	}

	public void setEQSP04_EQPS1702(String EQSP04_EQPS1702) {
		this.EQSP04_EQPS1702 = EQSP04_EQPS1702;
	}

	/**
	 * A double with no accompanying comment; the copy constructor carries it over to the new
	 * object.
	 */
	private double number;

	public double getNumber() {
		return number;
	}

	public void setNumber(double number) {
		this.number = number;
	}

	/**
	 * The getter isChoose and setter setChoose give this the bean property name choose, while the
	 * field keeps the is prefix. It defaults to false.
	 */
	private boolean isChoose;

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	/**
	 * Declared here, but its getter and setter appear further down, after the EQSP09xx accessors.
	 */
	private String EQSP1712;
	/**
	 * EQSP0910 is declared here, while its siblings EQSP0911, EQSP0918, EQSP0919 and EQSP0927 are
	 * declared after their accessors.
	 */
	private double EQSP0910;
	
	   public double getEQSP0910() {
		return EQSP0910;
	}

	public void setEQSP0910(double eQSP0910) {
		EQSP0910 = eQSP0910;
	}

	/**
	 * Reads a field declared further down the class. Java lets methods use fields no matter where
	 * they appear in the class body, so the order has no effect at run time.
	 */
	public double getEQSP0911() {
		return EQSP0911;
	}

	public void setEQSP0911(double eQSP0911) {
		EQSP0911 = eQSP0911;
	}

	public String getEQSP0918() {
		return EQSP0918;
	}

	public void setEQSP0918(String eQSP0918) {
		EQSP0918 = eQSP0918;
	}

	public String getEQSP0919() {
		return EQSP0919;
	}

	public void setEQSP0919(String eQSP0919) {
		EQSP0919 = eQSP0919;
	}

	public String getEQSP0927() {
		return EQSP0927;
	}

	public void setEQSP0927(String eQSP0927) {
		EQSP0927 = eQSP0927;
	}

	/**
	 * Fields declared after the methods that use them still start at their defaults: 0.0 for the
	 * double and null for the Strings.
	 */
	private double EQSP0911;
	
	private String EQSP0918;
	private String EQSP0919;
	private String EQSP0927;
	
	/** 参考字段EQPS0702;商品分类(类型) */
	public String getEQSP1712() {
		return EQSP1712;
	}

	/** 参考字段EQPS0702;商品分类(类型) */
	public void setEQSP1712(String eQSP1712) {
		EQSP1712 = eQSP1712;
	}

	/**
	 * Leaves every field at its default. It is needed explicitly because declaring the copy
	 * constructor removes the implicit no-argument constructor that serialization-free callers and
	 * frameworks building beans would otherwise rely on.
	 */
	public EQSP01() {

	}

	// 拷贝构造函数
	public EQSP01(EQSP01 eqsp) {
		// Ints, doubles and booleans are copied by value. String and Double values are copied as
		// references shared with the source, which cannot leak changes because both types are
		// immutable.
		EQEQ_SP0501 = eqsp.getEQEQ_SP0501();
		EQEQ_SP05_EQEQ0101 = eqsp.getEQEQ_SP05_EQEQ0101();
		EQEQ_SP0502 = eqsp.getEQEQ_SP0502();
		EQEQ_SP0503 = eqsp.getEQEQ_SP0503();
		EQSP0101 = eqsp.getEQSP0101();
		Creator = eqsp.getCreator();
		CreateTime = eqsp.getCreateTime();
		Revisor = eqsp.getRevisor();
		ReviseTime = eqsp.getReviseTime();
		EQSP01_EQPS1801 = eqsp.getEQSP01_EQPS1801();
		EQSP01_EQPS1802 = eqsp.getEQSP01_EQPS1802();
		EQSP01_EQPS1806 = eqsp.getEQSP01_EQPS1806();
		EQSP0102 = eqsp.getEQSP0102();
		EQSP0103 = eqsp.getEQSP0103();
		EQSP0104 = eqsp.getEQSP0104();
		EQSP0105 = eqsp.getEQSP0105();
		EQSP0106 = eqsp.getEQSP0106();
		EQSP0107 = eqsp.getEQSP0107();
		EQSP0108 = eqsp.getEQSP0108();
		EQSP0109 = eqsp.getEQSP0109();
		EQSP0110 = eqsp.getEQSP0110();
		EQSP0111 = eqsp.getEQSP0111();
		EQSP0112 = eqsp.getEQSP0112();
		EQSP0114 = eqsp.getEQSP0114();
		EQSP0115 = eqsp.getEQSP0115();
		EQSP0116 = eqsp.getEQSP0116();
		EQSP0117 = eqsp.getEQSP0117();
		EQSP0118 = eqsp.getEQSP0118();
		EQSP0119 = eqsp.getEQSP0119();
		EQSP0120 = eqsp.getEQSP0120();
		EQSP0121 = eqsp.getEQSP0121();
		EQSP0122 = eqsp.getEQSP0122();
		EQSP0123 = eqsp.getEQSP0123();
		EQSP0124 = eqsp.getEQSP0124();
		EQSP0125 = eqsp.getEQSP0125();
		EQSP0126 = eqsp.getEQSP0126();
		EQSP0127 = eqsp.getEQSP0127();
		EQSP0128 = eqsp.getEQSP0128();
		EQSP01_EQPS0702 = eqsp.getEQSP01_EQPS0702();
		EQSP01_EQPS0706 = eqsp.getEQSP01_EQPS0706();
		EQSP01_EQPS0701 = eqsp.getEQSP01_EQPS0701();
		EQSP0129 = eqsp.getEQSP0129();
		// Boolean values come through the is-prefixed getters, here isEQSP0130 and below isChoose.
		EQSP0130 = eqsp.isEQSP0130();
		EQSP0131 = eqsp.getEQSP0131();
		EQSP0132 = eqsp.getEQSP0132();
		EQSP0133 = eqsp.getEQSP0133();
		EQSP0134 = eqsp.getEQSP0134();
		EQSP0135 = eqsp.getEQSP0135();
		EQSP0402 = eqsp.getEQSP0402();
		EQSP0404 = eqsp.getEQSP0404();
		EQSP04_EQPS1701 = eqsp.getEQSP04_EQPS1701();
		EQSP04_EQPS1702 = eqsp.getEQSP04_EQPS1702();
		// number and isChoose are carried over, so a copy keeps the source's value and selection
		// state.
		number = eqsp.getNumber();
		isChoose=eqsp.isChoose();
		EQSP1712 = eqsp.getEQSP1712();
		// The EQSP09xx values and EQSP1712 are copied last, after the fields grouped above. Since
		// each assignment is independent, this order does not affect the result.
		EQSP0910 = eqsp.getEQSP0910();
		EQSP0911 = eqsp.getEQSP0911();
		EQSP0918 = eqsp.getEQSP0918();
		EQSP0919 = eqsp.getEQSP0919();
		EQSP0927 = eqsp.getEQSP0927();
	}

	/**
	 * The copy constructor never assigns this, so a copy starts at 0.0 whatever the source holds.
	 */
	private double stockNum;

	public double getStockNum() {
		return stockNum;
	}
	public void setStockNum(double stockNum) {
		this.stockNum = stockNum;
	}
	
	/**
	 * Like stockNum, this is left out of the copy constructor, so it reads 0.0 on a fresh copy
	 * until set.
	 */
	private double  num;

	public double getNum() {
		return num;
	}
	public void setNum(double num) {
		this.num = num;
		
	}
}
