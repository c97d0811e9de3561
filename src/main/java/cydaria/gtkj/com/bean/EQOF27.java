/*
 * Holds one EQOF27 record as private fields behind getter and setter pairs that copy values in and
 * out with no checks. Unlike EQOF23, EQOF26 and EQOUT01, it does not implement Serializable. Java
 * serialization of an EQOF27, or of a serializable object that holds one in a non-transient field,
 * therefore throws NotSerializableException.
 */
package cydaria.gtkj.com.bean;

public class EQOF27 {
	private int EQOF2701;
	private String Creator;
	private String CreateTime;
	private String Revisor;
	private String ReviseTime;
	/**
	 * The four int fields that join EQOF27 with another name (EQOF2301, EQOF2501, EQPS0701,
	 * EQPS0501) read 0 until their setters are called, and no range is enforced on them.
	 */
	private int EQOF27_EQOF2301;
	private int EQOF27_EQOF2501;
	private String EQOF2702;
	private int EQOF27_EQPS0701;
	private String EQOF2703;
	private int EQOF27_EQPS0501;
	/**
	 * EQOF2704 and EQOF2705 are plain Strings and stay null if never set.
	 */
	private String EQOF2704;
	private String EQOF2705;


	public  int getEQOF2701() {
		return EQOF2701;
	}
	public  void setEQOF2701(int value) {
		this.EQOF2701 = value;
	}


	public  String getCreator() {
		return Creator;
	}
	public  void setCreator(String value) {
		this.Creator = value;
	}


	public  String getCreateTime() {
		return CreateTime;
	}
	public  void setCreateTime(String value) {
		this.CreateTime = value;
	}


	public  String getRevisor() {
		return Revisor;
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


	public  int getEQOF27_EQOF2301() {
		return EQOF27_EQOF2301;
	}
	public  void setEQOF27_EQOF2301(int value) {
		this.EQOF27_EQOF2301 = value;
	}


	public  int getEQOF27_EQOF2501() {
		return EQOF27_EQOF2501;
	}
	public  void setEQOF27_EQOF2501(int value) {
		this.EQOF27_EQOF2501 = value;
	}


	public  String getEQOF2702() {
		return EQOF2702;
	}
	public  void setEQOF2702(String value) {
		this.EQOF2702 = value;
	}


	public  int getEQOF27_EQPS0701() {
		return EQOF27_EQPS0701;
	}
	public  void setEQOF27_EQPS0701(int value) {
		this.EQOF27_EQPS0701 = value;
	}


	public  String getEQOF2703() {
		return EQOF2703;
	}
	public  void setEQOF2703(String value) {
		this.EQOF2703 = value;
	}


	public  int getEQOF27_EQPS0501() {
		return EQOF27_EQPS0501;
	}
	public  void setEQOF27_EQPS0501(int value) {
		this.EQOF27_EQPS0501 = value;
	}


	public  String getEQOF2704() {
		return EQOF2704;
	}
	public  void setEQOF2704(String value) {
		this.EQOF2704 = value;
	}


	public  String getEQOF2705() {
		return EQOF2705;
	}
	public  void setEQOF2705(String value) {
		this.EQOF2705 = value;
	}
}
