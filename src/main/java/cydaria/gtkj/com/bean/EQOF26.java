/*
 * Holds one EQOF26 record in private fields with a getter and setter per field. It implements
 * Serializable with no transient fields, so all of them are serialized. Ints default to 0, Strings
 * to null and booleans to false.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQOF26 implements Serializable {
	private int EQOF2601;
	private String Creator;
	private String CreateTime;
	private String Revisor;
	private String ReviseTime;
	/**
	 * An int, the same type as EQOF23's EQOF2301, whose name it carries after the EQOF26 prefix;
	 * nothing in this class checks its value against any EQOF23 object.
	 */
	private int EQOF26_EQOF2301;
	private String EQOF2602;
	private String EQOF2603;
	private boolean EQOF2604;
	private boolean EQOF2605;
	private boolean EQOF2606;

	public int getEQOF2601() {
		return EQOF2601;
	}
	public void setEQOF2601(int value) {
		this.EQOF2601 = value;
	}


	public String getCreator() {
		return Creator;
	}
	public void setCreator(String value) {
		this.Creator = value;
	}


	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String value) {
		this.CreateTime = value;
	}

	public String getRevisor() {
		return  Revisor;
	}
	public  void setRevisor(String value) {
		this.Revisor = value;
	}


	public  String getReviseTime() {
		return ReviseTime;
	}
	public  void setReviseTime(String value) {
		this.ReviseTime = value;
	}


	public  String getEQOF2602() {
		return EQOF2602;
	}
	public  void setEQOF2602(String value) {
		this.EQOF2602 = value;
	}


	public  String getEQOF2603() {
		return EQOF2603;
	}
	public  void setEQOF2603(String value) {
		this.EQOF2603 = value;
	}


	/**
	 * The three boolean fields use is-prefixed getters, the JavaBeans form for boolean properties,
	 * so introspection names them EQOF2604, EQOF2605 and EQOF2606.
	 */
	public  boolean isEQOF2604() {
		return EQOF2604;
	}
	public  void setEQOF2604(boolean value) {
		this.EQOF2604 = value;
	}


	public  boolean isEQOF2605() {
		return EQOF2605;
	}
	public  void setEQOF2605(boolean value) {
		this.EQOF2605 = value;
	}


	public  boolean isEQOF2606() {
		return EQOF2606;
	}
	public  void setEQOF2606(boolean value) {
		this.EQOF2606 = value;
	}


	public  int getEQOF26_EQOF2301() {
		return EQOF26_EQOF2301;
	}
	public  void setEQOF26_EQOF2301(int value) {
		this.EQOF26_EQOF2301 = value;
	}
}
