/*
 * Holds one record as a mutable bean: each value sits in a private field reached through a
 * matching get and set pair, plus an isChoose and setChoose pair for a protected flag. Nothing is
 * computed, checked or converted: setters store what they are given and getters hand it straight
 * back. The class has only the implicit no-argument constructor, so a new instance starts with
 * every String, Double and Boolean field null, every int field 0 and the flag false. It implements
 * Serializable, and EQEQ01_EQOF25 extends it and inherits every property here.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape;
 * adding, removing or retyping a member changes it, and streams written with the earlier shape
 * then fail to read back with InvalidClassException. Because equals and hashCode are not
 * overridden, two instances holding the same values are still different keys in a HashSet or
 * HashMap.
 */
public class EQEQ01 implements Serializable {

	/**
	 * JavaBeans naming leaves a property name unchanged when its first two letters are capitals,
	 * so getEQEQ0101 maps to property EQEQ0101, while getCreator below maps to creator; renaming a
	 * getter or setter therefore renames the property that bean-based tools see.
	 */
	public int getEQEQ0101() {
		return this.EQEQ0101;
	}

	/**
	 * Takes a primitive int, so a caller passing a null Integer fails with NullPointerException
	 * while unboxing, before this method runs.
	 */
	public void setEQEQ0101(int value) {
		this.EQEQ0101 = value;
	}

	/**
	 * As an int it reads 0 until set, so a stored 0 and a value never assigned cannot be told
	 * apart here.
	 */
	private int EQEQ0101;

	public String getCreator() {
		return this.Creator;
	}

	public void setCreator(String value) {
		this.Creator = value;
	}

	private String Creator;

	public String getCreateTime() {
		return this.CreateTime;
	}

	public void setCreateTime(String value) {
		this.CreateTime = value;
	}

	/**
	 * Kept as free text: the setter parses nothing and accepts any string, including null or any
	 * date layout, so ordering or comparing times is left to whoever reads it.
	 */
	private String CreateTime;

	public String getRevisor() {
		return this.Revisor;
	}

	public void setRevisor(String value) {
		this.Revisor = value;
	}

	private String Revisor;

	public String getReviseTime() {
		return this.ReviseTime;
	}

	public void setReviseTime(String value) {
		this.ReviseTime = value;
	}

	private String ReviseTime;

	public String getEQEQ0102() {
		return this.EQEQ0102;
	}

	public void setEQEQ0102(String value) {
		this.EQEQ0102 = value;
	}

	private String EQEQ0102;

	public String getEQEQ0103() {
		return this.EQEQ0103;
	}

	public void setEQEQ0103(String value) {
		this.EQEQ0103 = value;
	}

	private String EQEQ0103;

	public String getEQEQ0104() {
		return this.EQEQ0104;
	}

	public void setEQEQ0104(String value) {
		this.EQEQ0104 = value;
	}

	private String EQEQ0104;

	public String getEQEQ0105() {
		return this.EQEQ0105;
	}

	public void setEQEQ0105(String value) {
		this.EQEQ0105 = value;
	}

	private String EQEQ0105;

	/**
	 * This int and the two String fields after it share the same name part after the underscore,
	 * but each is set on its own, so nothing here keeps the three consistent with each other.
	 */
	public int getEQEQ01_EQPS0501() {
		return this.EQEQ01_EQPS0501;
	}

	public void setEQEQ01_EQPS0501(int value) {
		this.EQEQ01_EQPS0501 = value;
	}

	private int EQEQ01_EQPS0501;

	public String getEQEQ01_EQPS0502() {
		return this.EQEQ01_EQPS0502;
	}

	public void setEQEQ01_EQPS0502(String value) {
		this.EQEQ01_EQPS0502 = value;
	}

	private String EQEQ01_EQPS0502;

	public String getEQEQ01_EQPS0506() {
		return this.EQEQ01_EQPS0506;
	}

	public void setEQEQ01_EQPS0506(String value) {
		this.EQEQ01_EQPS0506 = value;
	}

	private String EQEQ01_EQPS0506;

	public String getEQEQ0106() {
		return this.EQEQ0106;
	}

	public void setEQEQ0106(String value) {
		this.EQEQ0106 = value;
	}

	private String EQEQ0106;

	public String getEQEQ0107() {
		return this.EQEQ0107;
	}

	public void setEQEQ0107(String value) {
		this.EQEQ0107 = value;
	}

	private String EQEQ0107;

	public String getEQEQ0108() {
		return this.EQEQ0108;
	}

	public void setEQEQ0108(String value) {
		this.EQEQ0108 = value;
	}

	private String EQEQ0108;

	public int getEQEQ0109() {
		return this.EQEQ0109;
	}

	public void setEQEQ0109(int value) {
		this.EQEQ0109 = value;
	}

	private int EQEQ0109;

	public String getEQEQ0110() {
		return this.EQEQ0110;
	}

	public void setEQEQ0110(String value) {
		this.EQEQ0110 = value;
	}

	private String EQEQ0110;

	public String getEQEQ01_EQPS0702() {
		return this.EQEQ01_EQPS0702;
	}

	public void setEQEQ01_EQPS0702(String value) {
		this.EQEQ01_EQPS0702 = value;
	}

	private String EQEQ01_EQPS0702;

	public int getEQEQ01_EQPS0701() {
		return this.EQEQ01_EQPS0701;
	}

	public void setEQEQ01_EQPS0701(int value) {
		this.EQEQ01_EQPS0701 = value;
	}

	private int EQEQ01_EQPS0701;

	public String getEQEQ01_EQPS0706() {
		return this.EQEQ01_EQPS0706;
	}

	public void setEQEQ01_EQPS0706(String value) {
		this.EQEQ01_EQPS0706 = value;
	}

	private String EQEQ01_EQPS0706;

	public String getEQEQ0111() {
		return this.EQEQ0111;
	}

	public void setEQEQ0111(String value) {
		this.EQEQ0111 = value;
	}

	private String EQEQ0111;

	public String getEQEQ0112() {
		return this.EQEQ0112;
	}

	public void setEQEQ0112(String value) {
		this.EQEQ0112 = value;
	}

	private String EQEQ0112;

	public String getEQEQ0113() {
		return this.EQEQ0113;
	}

	public void setEQEQ0113(String value) {
		this.EQEQ0113 = value;
	}

	private String EQEQ0113;

	public String getEQEQ0114() {
		return this.EQEQ0114;
	}

	public void setEQEQ0114(String value) {
		this.EQEQ0114 = value;
	}

	private String EQEQ0114;

	public String getEQEQ0115() {
		return this.EQEQ0115;
	}

	public void setEQEQ0115(String value) {
		this.EQEQ0115 = value;
	}

	private String EQEQ0115;

	public String getEQEQ0116() {
		return this.EQEQ0116;
	}

	public void setEQEQ0116(String value) {
		this.EQEQ0116 = value;
	}

	private String EQEQ0116;

	public String getEQEQ0117() {
		return this.EQEQ0117;
	}

	public void setEQEQ0117(String value) {
		this.EQEQ0117 = value;
	}

	private String EQEQ0117;

	public String getEQEQ0118() {
		return this.EQEQ0118;
	}

	public void setEQEQ0118(String value) {
		this.EQEQ0118 = value;
	}

	private String EQEQ0118;

	public String getEQEQ0119() {
		return this.EQEQ0119;
	}

	public void setEQEQ0119(String value) {
		this.EQEQ0119 = value;
	}

	private String EQEQ0119;

	public String getEQEQ0120() {
		return this.EQEQ0120;
	}

	public void setEQEQ0120(String value) {
		this.EQEQ0120 = value;
	}

	private String EQEQ0120;

	public String getEQEQ0121() {
		return this.EQEQ0121;
	}

	public void setEQEQ0121(String value) {
		this.EQEQ0121 = value;
	}

	private String EQEQ0121;

	/**
	 * Returns a boxed Double that is null until set; assigning the result to a primitive double
	 * unboxes it and throws NullPointerException in that case.
	 */
	public Double getEQEQ0122() {
		return this.EQEQ0122;
	}

	/**
	 * Accepts null as well as any double value, including NaN and the infinities, with no range
	 * check.
	 */
	public void setEQEQ0122(Double value) {
		this.EQEQ0122 = value;
	}

	private Double EQEQ0122;

	public String getEQEQ0123() {
		return this.EQEQ0123;
	}

	public void setEQEQ0123(String value) {
		this.EQEQ0123 = value;
	}

	private String EQEQ0123;

	public String getEQEQ0124() {
		return this.EQEQ0124;
	}

	public void setEQEQ0124(String value) {
		this.EQEQ0124 = value;
	}

	private String EQEQ0124;

	public String getEQEQ0125() {
		return this.EQEQ0125;
	}

	public void setEQEQ0125(String value) {
		this.EQEQ0125 = value;
	}

	private String EQEQ0125;

	public String getEQEQ0126() {
		return this.EQEQ0126;
	}

	public void setEQEQ0126(String value) {
		this.EQEQ0126 = value;
	}

	private String EQEQ0126;

	public String getEQEQ0127() {
		return this.EQEQ0127;
	}

	public void setEQEQ0127(String value) {
		this.EQEQ0127 = value;
	}

	private String EQEQ0127;

	public int getEQEQ0128() {
		return this.EQEQ0128;
	}

	public void setEQEQ0128(int value) {
		this.EQEQ0128 = value;
	}

	private int EQEQ0128;

	public int getEQEQ0129() {
		return this.EQEQ0129;
	}

	public void setEQEQ0129(int value) {
		this.EQEQ0129 = value;
	}

	private int EQEQ0129;

	public String getEQEQ0130() {
		return this.EQEQ0130;
	}

	public void setEQEQ0130(String value) {
		this.EQEQ0130 = value;
	}

	private String EQEQ0130;

	public String getEQEQ0131() {
		return this.EQEQ0131;
	}

	public void setEQEQ0131(String value) {
		this.EQEQ0131 = value;
	}

	private String EQEQ0131;

	public int getEQEQ0132() {
		return this.EQEQ0132;
	}

	public void setEQEQ0132(int value) {
		this.EQEQ0132 = value;
	}

	private int EQEQ0132;

	public String getEQEQ0133() {
		return this.EQEQ0133;
	}

	public void setEQEQ0133(String value) {
		this.EQEQ0133 = value;
	}

	private String EQEQ0133;

	public String getEQEQ0134() {
		return this.EQEQ0134;
	}

	public void setEQEQ0134(String value) {
		this.EQEQ0134 = value;
	}

	private String EQEQ0134;

	public Double getEQEQ0135() {
		return this.EQEQ0135;
	}

	public void setEQEQ0135(Double value) {
		this.EQEQ0135 = value;
	}

	private Double EQEQ0135;

	public Double getEQEQ0136() {
		return this.EQEQ0136;
	}

	public void setEQEQ0136(Double value) {
		this.EQEQ0136 = value;
	}

	private Double EQEQ0136;

	public String getEQEQ0137() {
		return this.EQEQ0137;
	}

	public void setEQEQ0137(String value) {
		this.EQEQ0137 = value;
	}

	private String EQEQ0137;

	public String getEQEQ0138() {
		return this.EQEQ0138;
	}

	public void setEQEQ0138(String value) {
		this.EQEQ0138 = value;
	}

	private String EQEQ0138;

	public int getEQEQ0139() {
		return this.EQEQ0139;
	}

	public void setEQEQ0139(int value) {
		this.EQEQ0139 = value;
	}

	private int EQEQ0139;

	public String getEQEQ0140() {
		return this.EQEQ0140;
	}

	public void setEQEQ0140(String value) {
		this.EQEQ0140 = value;
	}

	private String EQEQ0140;

	public String getEQEQ0141() {
		return this.EQEQ0141;
	}

	public void setEQEQ0141(String value) {
		this.EQEQ0141 = value;
	}

	private String EQEQ0141;

	public String getEQEQ0142() {
		return this.EQEQ0142;
	}

	public void setEQEQ0142(String value) {
		this.EQEQ0142 = value;
	}

	private String EQEQ0142;

	/**
	 * A boxed Boolean keeps three states: null, true and false. Because the type is the wrapper,
	 * JavaBeans introspection looks for this get prefix rather than an is prefix, and unboxing a
	 * null value throws NullPointerException.
	 */
	public Boolean getEQEQ0143() {
		return this.EQEQ0143;
	}

	public void setEQEQ0143(Boolean value) {
		this.EQEQ0143 = value;
	}

	private Boolean EQEQ0143;

	public Double getEQEQ0144() {
		return this.EQEQ0144;
	}

	public void setEQEQ0144(Double value) {
		this.EQEQ0144 = value;
	}

	private Double EQEQ0144;

	public Boolean getEQEQ0145() {
		return this.EQEQ0145;
	}

	public void setEQEQ0145(Boolean value) {
		this.EQEQ0145 = value;
	}

	private Boolean EQEQ0145;

	public String getEQEQ0146() {
		return this.EQEQ0146;
	}

	public void setEQEQ0146(String value) {
		this.EQEQ0146 = value;
	}

	private String EQEQ0146;

	public String getEQEQ0147() {
		return this.EQEQ0147;
	}

	public void setEQEQ0147(String value) {
		this.EQEQ0147 = value;
	}

	private String EQEQ0147;

	public String getEQEQ0148() {
		return this.EQEQ0148;
	}

	public void setEQEQ0148(String value) {
		this.EQEQ0148 = value;
	}

	private String EQEQ0148;

	public String getEQEQ0149() {
		return this.EQEQ0149;
	}

	public void setEQEQ0149(String value) {
		this.EQEQ0149 = value;
	}

	private String EQEQ0149;

	public String getEQEQ01101() {
		return this.EQEQ01101;
	}

	public void setEQEQ01101(String value) {
		this.EQEQ01101 = value;
	}

	private String EQEQ01101;

	public String getEQEQ01102() {
		return this.EQEQ01102;
	}

	public void setEQEQ01102(String value) {
		this.EQEQ01102 = value;
	}

	private String EQEQ01102;

	public String getEQEQ01103() {
		return this.EQEQ01103;
	}

	public void setEQEQ01103(String value) {
		this.EQEQ01103 = value;
	}

	private String EQEQ01103;

	public String getEQEQ01120() {
		return this.EQEQ01120;
	}

	public void setEQEQ01120(String value) {
		this.EQEQ01120 = value;
	}

	private String EQEQ01120;

	public String getEQEQ01121() {
		return this.EQEQ01121;
	}

	public void setEQEQ01121(String value) {
		this.EQEQ01121 = value;
	}

	private String EQEQ01121;

	public String getEQEQ01122() {
		return this.EQEQ01122;
	}

	public void setEQEQ01122(String value) {
		this.EQEQ01122 = value;
	}

	private String EQEQ01122;

	/**
	 * Protected rather than private, so subclasses such as EQEQ01_EQOF25 can read and write it
	 * directly without the setter; it starts false.
	 */
	protected boolean isChoose;

	/**
	 * The primitive boolean lets the is prefix name the property, so together with setChoose the
	 * JavaBeans name is choose, not isChoose. The method may share the field's name because Java
	 * keeps fields and methods in separate namespaces.
	 */
	public boolean isChoose() {
		return this.isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
}
