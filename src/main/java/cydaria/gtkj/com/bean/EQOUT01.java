/*
 * Holds one EQOUT01 record: its own EQOUT01xx values, fields whose names join EQOUT01 with names
 * from the EQRP, EQEQ, EQPS and EQOF groups, Creator and Revisor strings with their times, and a
 * transient selected flag. Each field is reached through a getter and setter that store and return
 * the value unchanged. Serializable is implemented, so serialization writes every field except
 * selected. Ints default to 0, doubles to 0.0 and Strings to null.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance has selected false and every
 * other field at its default.
 */
public class EQOUT01 implements Serializable{
	private int EQOUT0101;
	private String Creator;
	private String CreateTime;
	private String Revisor;
	private String ReviseTime;
	/**
	 * The joined fields mix types: the ones whose names end in 01 are int and the rest are String.
	 * A caller copying values in from elsewhere must match each type, because nothing here
	 * converts between them.
	 */
	private int EQOUT01_EQRP0101;
	private String EQOUT01_EQRP0116;
	private int EQOUT01_EQEQ0101;
	private String EQOUT01_EQEQ0103;
	private String EQOUT01_EQEQ0102;
	private String EQOUT01_EQEQ0104;
	private int EQOUT0102;
	private String EQOUT0103;
	private String EQOUT0104;
	/**
	 * EQOUT0105 and EQOUT0112 are double, so arithmetic on them is binary floating point: 0.1 +
	 * 0.2 gives 0.30000000000000004. Any rounding for display or comparison is left to the caller.
	 */
	private double EQOUT0105;
	private String EQOUT0106;
	private String EQOUT0107;
	private String EQOUT0108;
	private String EQOUT0109;
	private String EQOUT0110;
	private String EQOUT0111;
	private double EQOUT0112;
	private String EQOUT0113;
	private String EQOUT0114;
	private String EQOUT0115;
	private String EQOUT0116;
	private String EQOUT0117;
	private String EQOUT0118;
	private String EQOUT0119;
	private String EQOUT0120;
	/**
	 * EQOUT0121, EQOUT0124 and EQOUT0127 are the record's only own int fields besides EQOUT0101
	 * and EQOUT0102, and an unset one reads 0.
	 */
	private int EQOUT0121;
	private String EQOUT0122;
	private String EQOUT0123;
	private int EQOUT0124;
	private String EQOUT0125;
	private String EQOUT0126;
	private String EQOUT01_EQEQ0106;
	private int EQOUT01_EQPS0501;
	private String EQOUT01_EQPS0502;
	private String EQOUT01_EQPS0506;
	private int EQOUT0127;
	private String EQOUT01_EQOF0117;
	private int EQOUT01_EQOF0101;
	private int EQOUT01_EQPS3301;
    private String EQOUT01_EQPS3302;
	private int EQOUT01_EQPS0701;
    private String EQOUT01_EQPS0702;
    private String EQOUT01_EQPS0706;
    private int EQOUT01_EQPS0601;
    /**
     * Transient, so Java serialization leaves it out. Deserializing a Serializable class does not
     * run its field initializers, so a read-back object has false here whatever it held when
     * written.
     */
    private transient boolean selected = false;//是否选中

	/**
	 * With two leading capitals after get, JavaBeans introspection keeps names such as EQOUT0101
	 * and EQOUT01_EQRP0101 as property names without lowercasing.
	 */
	public  int getEQOUT0101(){
		return EQOUT0101;
	}
	public  void setEQOUT0101(int value){
		EQOUT0101 =value;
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


	/**
	 * String setters store the passed reference and getters return it as is, so null is accepted
	 * and an empty string stays distinct from null.
	 */
	public  int getEQOUT01_EQRP0101(){
		return EQOUT01_EQRP0101;
	}
	public  void setEQOUT01_EQRP0101(int value){
		EQOUT01_EQRP0101 =value;
	}


	public  String getEQOUT01_EQRP0116(){
		return EQOUT01_EQRP0116;
	}
	public  void setEQOUT01_EQRP0116(String value){
		EQOUT01_EQRP0116 =value;
	}


	public  int getEQOUT01_EQEQ0101(){
		return EQOUT01_EQEQ0101;
	}
	public  void setEQOUT01_EQEQ0101(int value){
		EQOUT01_EQEQ0101 =value;
	}


	public  String getEQOUT01_EQEQ0103(){
		return EQOUT01_EQEQ0103;
	}
	public  void setEQOUT01_EQEQ0103(String value){
		EQOUT01_EQEQ0103 =value;
	}


	public  String getEQOUT01_EQEQ0102(){
		return EQOUT01_EQEQ0102;
	}
	public  void setEQOUT01_EQEQ0102(String value){
		EQOUT01_EQEQ0102 =value;
	}


	public  String getEQOUT01_EQEQ0104(){
		return EQOUT01_EQEQ0104;
	}
	public  void setEQOUT01_EQEQ0104(String value){
		EQOUT01_EQEQ0104 =value;
	}


	public  int getEQOUT0102(){
		return EQOUT0102;
	}
	public  void setEQOUT0102(int value){
		EQOUT0102 =value;
	}


	public  String getEQOUT0103(){
		return EQOUT0103;
	}
	public  void setEQOUT0103(String value){
		EQOUT0103 =value;
	}


	public  String getEQOUT0104(){
		return EQOUT0104;
	}
	public  void setEQOUT0104(String value){
		EQOUT0104 =value;
	}


	public  double getEQOUT0105(){
		return EQOUT0105;
	}
	public  void setEQOUT0105(double value){
		EQOUT0105 =value;
	}


	public  String getEQOUT0106(){
		return EQOUT0106;
	}
	public  void setEQOUT0106(String value){
		EQOUT0106 =value;
	}


	public  String getEQOUT0107(){
		return EQOUT0107;
	}
	public  void setEQOUT0107(String value){
		EQOUT0107 =value;
	}


	public  String getEQOUT0108(){
		return EQOUT0108;
	}
	public  void setEQOUT0108(String value){
		EQOUT0108 =value;
	}


	public  String getEQOUT0109(){
		return EQOUT0109;
	}
	public  void setEQOUT0109(String value){
		EQOUT0109 =value;
	}


	public  String getEQOUT0110(){
		return EQOUT0110;
	}
	public  void setEQOUT0110(String value){
		EQOUT0110 =value;
	}


	public  String getEQOUT0111(){
		return EQOUT0111;
	}
	public  void setEQOUT0111(String value){
		EQOUT0111 =value;
	}


	public  double getEQOUT0112(){
		return EQOUT0112;
	}
	public  void setEQOUT0112(double value){
		EQOUT0112 =value;
	}


	public  String getEQOUT0113(){
		return EQOUT0113;
	}
	public  void setEQOUT0113(String value){
		EQOUT0113 =value;
	}


	public  String getEQOUT0114(){
		return EQOUT0114;
	}
	public  void setEQOUT0114(String value){
		EQOUT0114 =value;
	}


	public  String getEQOUT0115(){
		return EQOUT0115;
	}
	public  void setEQOUT0115(String value){
		EQOUT0115 =value;
	}


	public  String getEQOUT0116(){
		return EQOUT0116;
	}
	public  void setEQOUT0116(String value){
		EQOUT0116 =value;
	}


	public  String getEQOUT0117(){
		return EQOUT0117;
	}
	public  void setEQOUT0117(String value){
		EQOUT0117 =value;
	}


	public  String getEQOUT0118(){
		return EQOUT0118;
	}
	public  void setEQOUT0118(String value){
		EQOUT0118 =value;
	}


	public  String getEQOUT0119(){
		return EQOUT0119;
	}
	public  void setEQOUT0119(String value){
		EQOUT0119 =value;
	}


	public  String getEQOUT0120(){
		return EQOUT0120;
	}
	public  void setEQOUT0120(String value){
		EQOUT0120 =value;
	}


	public  int getEQOUT0121(){
		return EQOUT0121;
	}
	public  void setEQOUT0121(int value){
		EQOUT0121 =value;
	}


	public  String getEQOUT0122(){
		return EQOUT0122;
	}
	public  void setEQOUT0122(String value){
		EQOUT0122 =value;
	}


	public  String getEQOUT0123(){
		return EQOUT0123;
	}
	public  void setEQOUT0123(String value){
		EQOUT0123 =value;
	}


	public  int getEQOUT0124(){
		return EQOUT0124;
	}
	public  void setEQOUT0124(int value){
		EQOUT0124 =value;
	}


	public  String getEQOUT0125(){
		return EQOUT0125;
	}
	public  void setEQOUT0125(String value){
		EQOUT0125 =value;
	}


	public  String getEQOUT0126(){
		return EQOUT0126;
	}
	public  void setEQOUT0126(String value){
		EQOUT0126 =value;
	}


	public  String getEQOUT01_EQEQ0106(){
		return EQOUT01_EQEQ0106;
	}
	public  void setEQOUT01_EQEQ0106(String value){
		EQOUT01_EQEQ0106 =value;
	}


	public  int getEQOUT01_EQPS0501(){
		return EQOUT01_EQPS0501;
	}
	public  void setEQOUT01_EQPS0501(int value){
		EQOUT01_EQPS0501 =value;
	}


	public  String getEQOUT01_EQPS0502(){
		return EQOUT01_EQPS0502;
	}
	public  void setEQOUT01_EQPS0502(String value){
		EQOUT01_EQPS0502 =value;
	}


	public  String getEQOUT01_EQPS0506(){
		return EQOUT01_EQPS0506;
	}
	public  void setEQOUT01_EQPS0506(String value){
		EQOUT01_EQPS0506 =value;
	}


	public  int getEQOUT0127(){
		return EQOUT0127;
	}
	public  void setEQOUT0127(int value){
		EQOUT0127 =value;
	}


	public  String getEQOUT01_EQOF0117(){
		return EQOUT01_EQOF0117;
	}
	public  void setEQOUT01_EQOF0117(String value){
		EQOUT01_EQOF0117 =value;
	}


	public  int getEQOUT01_EQOF0101(){
		return EQOUT01_EQOF0101;
	}
	public  void setEQOUT01_EQOF0101(int value){
		EQOUT01_EQOF0101 =value;
	}


	public  int getEQOUT01_EQPS3301(){
		return EQOUT01_EQPS3301;
	}
	public  void setEQOUT01_EQPS3301(int value){
		EQOUT01_EQPS3301 =value;
	}


	public  String getEQOUT01_EQPS3302(){
		return EQOUT01_EQPS3302;
	}
	public  void setEQOUT01_EQPS3302(String value){
		EQOUT01_EQPS3302 =value;
	}


	public  int getEQOUT01_EQPS0701(){
		return EQOUT01_EQPS0701;
	}
	public  void setEQOUT01_EQPS0701(int value){
		EQOUT01_EQPS0701 =value;
	}


	public  String getEQOUT01_EQPS0702(){
		return EQOUT01_EQPS0702;
	}
	public  void setEQOUT01_EQPS0702(String value){
		EQOUT01_EQPS0702 =value;
	}


	public  String getEQOUT01_EQPS0706(){
		return EQOUT01_EQPS0706;
	}
	public  void setEQOUT01_EQPS0706(String value){
		EQOUT01_EQPS0706 =value;
	}


	public  int getEQOUT01_EQPS0601(){
		return EQOUT01_EQPS0601;
	}
	public  void setEQOUT01_EQPS0601(int value){
		EQOUT01_EQPS0601 =value;
	}

	//是否选中
	public boolean isSelected() {
		// Together with setSelected this forms a JavaBeans boolean property named selected, whose
		// value lives only in this object.
		return selected;
	}
	//是否选中
	public void setSelected(boolean selected) {
		// Overwrites the flag with no other effect; no other method of the class reads selected.
		this.selected = selected;
	}
}
