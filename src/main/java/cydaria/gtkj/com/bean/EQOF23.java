/*
 * Holds one EQOF23 record as private fields, each read and written through a getter and setter
 * that store and return the value unchanged, with no checks. The class implements Serializable and
 * has no transient fields, so Java serialization writes every field. Int fields start at 0 and
 * String fields at null until set, so a caller can't tell an unset int from one set to 0.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled
 * through the setters.
 */
public class EQOF23 implements Serializable{
	private int EQOF2301;
	private int EQOF2302;
	private String EQOF2303;
	private String EQOF2304;
	private String EQOF2305;
	private String EQOF2306;
	/**
	 * Creator, CreateTime, Revisor and ReviseTime are all plain Strings; nothing here parses or
	 * checks their format.
	 */
	private String Creator;
	private String CreateTime;
	private String Revisor;
	private String ReviseTime;
	/**
	 * Declared int rather than boolean, so the setter accepts any int value, not just 0 and 1.
	 */
	private int IsCheckEnd;
	private String EQOF2307;
	private String EQOF2308;
	private String EQOF2309;
	private String EQOF2310;
	private String EQOF2311;
	private String EQOF2312;
	private String EQOF2313;
	private int EQOF2314;
	private int EQOF2315;
	private int EQOF2316;



	/**
	 * The text after get starts with two capitals, so JavaBeans introspection keeps EQOF2301 as
	 * the property name instead of lowercasing it; the same holds for each EQOF getter here.
	 */
	public  int getEQOF2301(){
		return EQOF2301;
	}
	public  void setEQOF2301(int value){
		EQOF2301 =value;
	}


	public  String getCreator(){
		return Creator;
	}
	public  void setCreator(String value){
		Creator =value;
	}


	public  String getCreateTime(){
		return CreateTime;
	}
	public  void setCreateTime(String value){
		CreateTime =value;
	}


	public  String getRevisor(){
		return Revisor;
	}
	public  void setRevisor(String value){
		Revisor =value;
	}


	public  String getReviseTime(){
		return ReviseTime;
	}
	public  void setReviseTime(String value){
		ReviseTime =value;
	}


	public  int getEQOF2302(){
		return EQOF2302;
	}
	public  void setEQOF2302(int value){
		EQOF2302 =value;
	}


	public  String getEQOF2303(){
		return EQOF2303;
	}
	public  void setEQOF2303(String value){
		EQOF2303 =value;
	}


	public  String getEQOF2304(){
		return EQOF2304;
	}
	public  void setEQOF2304(String value){
		EQOF2304 =value;
	}


	public  String getEQOF2305(){
		return EQOF2305;
	}
	public  void setEQOF2305(String value){
		EQOF2305 =value;
	}


	public  String getEQOF2306(){
		return EQOF2306;
	}
	public  void setEQOF2306(String value){
		EQOF2306 =value;
	}


	public  String getEQOF2307(){
		return EQOF2307;
	}
	public  void setEQOF2307(String value){
		EQOF2307 =value;
	}


	public  String getEQOF2308(){
		return EQOF2308;
	}
	public  void setEQOF2308(String value){
		EQOF2308 =value;
	}


	public  String getEQOF2309(){
		return EQOF2309;
	}
	public  void setEQOF2309(String value){
		EQOF2309 =value;
	}


	public  String getEQOF2310(){
		return EQOF2310;
	}
	public  void setEQOF2310(String value){
		EQOF2310 =value;
	}


	public  String getEQOF2311(){
		return EQOF2311;
	}
	public  void setEQOF2311(String value){
		EQOF2311 =value;
	}


	public  String getEQOF2312(){
		return EQOF2312;
	}
	public  void setEQOF2312(String value){
		EQOF2312 =value;
	}


	public  String getEQOF2313(){
		return EQOF2313;
	}
	public  void setEQOF2313(String value){
		EQOF2313 =value;
	}


	public  int getEQOF2314(){
		return EQOF2314;
	}
	public  void setEQOF2314(int value){
		EQOF2314 =value;
	}


	public  int getEQOF2315(){
		return EQOF2315;
	}
	public  void setEQOF2315(int value){
		EQOF2315 =value;
	}


	public  int getEQOF2316(){
		return EQOF2316;
	}
	public  void setEQOF2316(int value){
		EQOF2316 =value;
	}


	/**
	 * Under JavaBeans naming this getter exposes an int property named isCheckEnd, not a boolean
	 * property.
	 */
	public  int getIsCheckEnd(){
		return IsCheckEnd;
	}
	public  void setIsCheckEnd(int value){
		IsCheckEnd =value;
	}
}
