/*
 * Holds one record as a mutable, serializable value holder. Each private field is read and written
 * only through its public getter and setter, which store and return the value unchanged, with no
 * validation, defaults or cross-field checks. Nothing here requires any order of calls, so a
 * caller may fill as many or as few fields as it needs. Unset int fields read 0 and unset String
 * fields read null. Fields whose names embed another code, such as EQSI05_EQEQ0101 or TY_EQSI101,
 * are kept separately, and nothing here keeps them consistent with each other.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQSI05 implements Serializable {
	/**
	 * Being a primitive int, this reads 0 when never set, so a caller cannot tell an unset key
	 * from a key whose value is 0.
	 */
	private int EQSI0501;

	/** 参考字段EQSI0501;主键 */
	public int getEQSI0501() {
		return EQSI0501;
	}

	/**
	 * The parameter shadows the field of the same name, so the this. qualifier is what makes the
	 * value reach the field; without it the parameter would just be assigned to itself.
	 */
	public void setEQSI0501(int EQSI0501) {
		this.EQSI0501 = EQSI0501;
	}

	/**
	 * Creator, CreateTime, Revisor and ReviseTime are all plain Strings, so any time format is
	 * whatever the caller supplies; nothing here parses or checks it.
	 */
	private String Creator;

	/** 查询自带字段 */
	public String getCreator() {
		return Creator;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare name
	 * on the left already refers to the field and no this. is needed.
	 */
	public void setCreator(String creator) {
		Creator = creator;
	}

	private String CreateTime;

	/** 查询自带字段 */
	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	private String Revisor;

	/** 查询自带字段 */
	public String getRevisor() {
		return Revisor;
	}

	public void setRevisor(String revisor) {
		Revisor = revisor;
	}

	private String ReviseTime;

	/** 查询自带字段 */
	public String getReviseTime() {
		return ReviseTime;
	}

	public void setReviseTime(String reviseTime) {
		ReviseTime = reviseTime;
	}

	/**
	 * An int that reads 0 until set, like the other int references in this class.
	 */
	private int EQSI05_EQEQ0101;

	/** 参考字段EQEQ0101; */
	public int getEQSI05_EQEQ0101() {
		return EQSI05_EQEQ0101;
	}

	public void setEQSI05_EQEQ0101(int EQSI05_EQEQ0101) {
		this.EQSI05_EQEQ0101 = EQSI05_EQEQ0101;
	}

	/**
	 * Held as a String, unlike the int references around it, so it reads null rather than 0 when
	 * never set.
	 */
	private String EQSI05_EQSI0701;

	/** 参考字段EQSI0701; */
	public String getEQSI05_EQSI0701() {
		return EQSI05_EQSI0701;
	}

	public void setEQSI05_EQSI0701(String EQSI05_EQSI0701) {
		this.EQSI05_EQSI0701 = EQSI05_EQSI0701;
	}

	private int EQSI05_EQSI0101;

	/** 参考字段EQSI0101; */
	public int getEQSI05_EQSI0101() {
		return EQSI05_EQSI0101;
	}

	public void setEQSI05_EQSI0101(int EQSI05_EQSI0101) {
		this.EQSI05_EQSI0101 = EQSI05_EQSI0101;
	}

	private int EQSI05_EQSI0401;

	/** 参考字段EQSI0401; */
	public int getEQSI05_EQSI0401() {
		return EQSI05_EQSI0401;
	}

	public void setEQSI05_EQSI0401(int EQSI05_EQSI0401) {
		this.EQSI05_EQSI0401 = EQSI05_EQSI0401;
	}

	private String EQSI0502;

	public String getEQSI0502() {
		return EQSI0502;
	}

	public void setEQSI0502(String EQSI0502) {
		this.EQSI0502 = EQSI0502;
	}

	private String EQSI0503;

	public String getEQSI0503() {
		return EQSI0503;
	}

	public void setEQSI0503(String EQSI0503) {
		this.EQSI0503 = EQSI0503;
	}

	private String EQSI0504;

	public String getEQSI0504() {
		return EQSI0504;
	}

	public void setEQSI0504(String EQSI0504) {
		this.EQSI0504 = EQSI0504;
	}

	private int EQSI0505;

	public int getEQSI0505() {
		return EQSI0505;
	}

	public void setEQSI0505(int EQSI0505) {
		this.EQSI0505 = EQSI0505;
	}

	private int EQSI0506;

	public int getEQSI0506() {
		return EQSI0506;
	}

	public void setEQSI0506(int EQSI0506) {
		this.EQSI0506 = EQSI0506;
	}

	private int EQSI0507;

	public int getEQSI0507() {
		return EQSI0507;
	}

	public void setEQSI0507(int EQSI0507) {
		this.EQSI0507 = EQSI0507;
	}

	private int EQSI0508;

	public int getEQSI0508() {
		return EQSI0508;
	}

	public void setEQSI0508(int EQSI0508) {
		this.EQSI0508 = EQSI0508;
	}

	private int EQSI05_EQSI0201;

	/** 参考字段EQSI0201; */
	public int getEQSI05_EQSI0201() {
		return EQSI05_EQSI0201;
	}

	public void setEQSI05_EQSI0201(int EQSI05_EQSI0201) {
		this.EQSI05_EQSI0201 = EQSI05_EQSI0201;
	}

	private String EQSI05_EQEQ0103;

	public String getEQSI05_EQEQ0103() {
		return EQSI05_EQEQ0103;
	}

	public void setEQSI05_EQEQ0103(String EQSI05_EQEQ0103) {
		this.EQSI05_EQEQ0103 = EQSI05_EQEQ0103;
	}

	private String EQSI05_EQEQ0102;

	/** 参考字段EQEQ0102; */
	public String getEQSI05_EQEQ0102() {
		return EQSI05_EQEQ0102;
	}

	public void setEQSI05_EQEQ0102(String EQSI05_EQEQ0102) {
		this.EQSI05_EQEQ0102 = EQSI05_EQEQ0102;
	}

	private String EQSI05_EQEQ0104;

	public String getEQSI05_EQEQ0104() {
		return EQSI05_EQEQ0104;
	}

	public void setEQSI05_EQEQ0104(String EQSI05_EQEQ0104) {
		this.EQSI05_EQEQ0104 = EQSI05_EQEQ0104;
	}

	private String EQSI05_EQPS0502;

	public String getEQSI05_EQPS0502() {
		return EQSI05_EQPS0502;
	}

	public void setEQSI05_EQPS0502(String EQSI05_EQPS0502) {
		this.EQSI05_EQPS0502 = EQSI05_EQPS0502;
	}

	/**
	 * An int with no accompanying comment; it defaults to 0 and accepts any int value.
	 */
	private int EQSI0509;

	public int getEQSI0509() {
		return EQSI0509;
	}

	public void setEQSI0509(int EQSI0509) {
		this.EQSI0509 = EQSI0509;
	}

	private String EQSI05_EQSI0702;

	public String getEQSI05_EQSI0702() {
		return EQSI05_EQSI0702;
	}

	public void setEQSI05_EQSI0702(String EQSI05_EQSI0702) {
		this.EQSI05_EQSI0702 = EQSI05_EQSI0702;
	}

	private String EQSI0510;

	public String getEQSI0510() {
		return EQSI0510;
	}

	public void setEQSI0510(String EQSI0510) {
		this.EQSI0510 = EQSI0510;
	}

	private int EQSI05GT01;

	/** 参考字段GT01; */
	public int getEQSI05GT01() {
		return EQSI05GT01;
	}

	public void setEQSI05GT01(int EQSI05GT01) {
		this.EQSI05GT01 = EQSI05GT01;
	}

	/**
	 * TY_EQSI101 and TY_EQSI102 are ints and TY_EQSI103 is a String. Each is set on its own, so
	 * nothing ties them to one another or to EQSI05_EQSI0101.
	 */
	private int TY_EQSI101;

	/** 参考字段EQSI0101; 仓库ID */
	public int getTY_EQSI101() {
		return TY_EQSI101;
	}

	/**
	 * The parameter's lower-case first letter keeps it distinct from the field, which is why the
	 * assignment needs no this. qualifier.
	 */
	public void setTY_EQSI101(int tY_EQSI101) {
		TY_EQSI101 = tY_EQSI101;
	}

	private int TY_EQSI102;

	/** 参考字段EQSI0102; 货架ID */
	public int getTY_EQSI102() {
		return TY_EQSI102;
	}

	public void setTY_EQSI102(int tY_EQSI102) {
		TY_EQSI102 = tY_EQSI102;
	}

	private String TY_EQSI103;

	/** 参考字段EQSI0103; 货位拼装 */
	public String getTY_EQSI103() {
		return TY_EQSI103;
	}

	public void setTY_EQSI103(String tY_EQSI103) {
		TY_EQSI103 = tY_EQSI103;
	}

	private String EQSI05_EQEQ0106;

	/** 参考字段EQEQ0106; */
	public String getEQSI05_EQEQ0106() {
		return EQSI05_EQEQ0106;
	}

	public void setEQSI05_EQEQ0106(String eQSI05_EQEQ0106) {
		EQSI05_EQEQ0106 = eQSI05_EQEQ0106;
	}

	/**
	 * The three GPS values are kept as raw Strings; no numeric parsing or range check happens
	 * here.
	 */
	private String EQSI05_GPS01;

	/** 参考字段GPS01; */
	public String getEQSI05_GPS01() {
		return EQSI05_GPS01;
	}

	public void setEQSI05_GPS01(String eQSI05_GPS01) {
		EQSI05_GPS01 = eQSI05_GPS01;
	}

	private String EQSI05_GPS02;

	/** 参考字段GPS02; */
	public String getEQSI05_GPS02() {
		return EQSI05_GPS02;
	}

	public void setEQSI05_GPS02(String eQSI05_GPS02) {
		EQSI05_GPS02 = eQSI05_GPS02;
	}

	private String EQSI05_GPS03;

	/** 参考字段GPS03; */
	public String getEQSI05_GPS03() {
		return EQSI05_GPS03;
	}

	public void setEQSI05_GPS03(String eQSI05_GPS03) {
		EQSI05_GPS03 = eQSI05_GPS03;
	}

}
