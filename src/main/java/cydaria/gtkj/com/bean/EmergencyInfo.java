/*
 * Holds one record of creation and revision strings plus numbered int, String and Object fields,
 * as a Serializable bean whose accessors store and return values unchanged. The int fields read 0
 * and the reference fields read null until their setters run. Nothing ties one field's value to
 * another.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id, and copies serialized before the change then fail to read with
 * InvalidClassException.
 */
public class EmergencyInfo implements Serializable{

	private String Creator;
	private String CreateTime;
	/**
	 * Revisor and ReviseTime are filled only by their setters; no method here updates them when
	 * other fields change.
	 */
	private String Revisor;
	private String ReviseTime;
	private int EMERGENCY0101;
	private int EMERGENCY0102;
	private String EMERGENCY0103;
	private String EMERGENCY0104;
	private String EMERGENCY0105;
	private int EMERGENCY0106;
	private int EMERGENCY0107;
	private int EMERGENCY0108;
	private String EMERGENCY0109;
	private String EMERGENCY0110;
	private String EMERGENCY0111;
	/**
	 * Typed Object, so any value can be stored here. Readers must check its runtime type before
	 * casting, and Java serialization of this bean throws NotSerializableException if the value
	 * held at that moment is not Serializable.
	 */
	private Object EMERGENCY0112;
	private String EMERGENCY0113;
	private String EMERGENCY0114;
	/**
	 * EMERGENCY0115 and EMERGENCY0116 are plain ints with no range check, so any value, negatives
	 * included, is accepted.
	 */
	private int EMERGENCY0115;
	private int EMERGENCY0116;

	public String getCreator() {
		return Creator;
	}

	public void setCreator(String Creator) {
		this.Creator = Creator;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getRevisor() {
		return Revisor;
	}

	public void setRevisor(String Revisor) {
		this.Revisor = Revisor;
	}

	public String getReviseTime() {
		return ReviseTime;
	}

	public void setReviseTime(String ReviseTime) {
		this.ReviseTime = ReviseTime;
	}

	public int getEMERGENCY0101() {
		return EMERGENCY0101;
	}

	public void setEMERGENCY0101(int EMERGENCY0101) {
		this.EMERGENCY0101 = EMERGENCY0101;
	}

	public int getEMERGENCY0102() {
		return EMERGENCY0102;
	}

	public void setEMERGENCY0102(int EMERGENCY0102) {
		this.EMERGENCY0102 = EMERGENCY0102;
	}

	public String getEMERGENCY0103() {
		return EMERGENCY0103;
	}

	public void setEMERGENCY0103(String EMERGENCY0103) {
		this.EMERGENCY0103 = EMERGENCY0103;
	}

	public String getEMERGENCY0104() {
		return EMERGENCY0104;
	}

	public void setEMERGENCY0104(String EMERGENCY0104) {
		this.EMERGENCY0104 = EMERGENCY0104;
	}

	public String getEMERGENCY0105() {
		return EMERGENCY0105;
	}

	public void setEMERGENCY0105(String EMERGENCY0105) {
		this.EMERGENCY0105 = EMERGENCY0105;
	}

	public int getEMERGENCY0106() {
		return EMERGENCY0106;
	}

	public void setEMERGENCY0106(int EMERGENCY0106) {
		this.EMERGENCY0106 = EMERGENCY0106;
	}

	public int getEMERGENCY0107() {
		return EMERGENCY0107;
	}

	public void setEMERGENCY0107(int EMERGENCY0107) {
		this.EMERGENCY0107 = EMERGENCY0107;
	}

	public int getEMERGENCY0108() {
		return EMERGENCY0108;
	}

	public void setEMERGENCY0108(int EMERGENCY0108) {
		this.EMERGENCY0108 = EMERGENCY0108;
	}

	public String getEMERGENCY0109() {
		return EMERGENCY0109;
	}

	public void setEMERGENCY0109(String EMERGENCY0109) {
		this.EMERGENCY0109 = EMERGENCY0109;
	}

	public String getEMERGENCY0110() {
		return EMERGENCY0110;
	}

	public void setEMERGENCY0110(String EMERGENCY0110) {
		this.EMERGENCY0110 = EMERGENCY0110;
	}

	public String getEMERGENCY0111() {
		return EMERGENCY0111;
	}

	public void setEMERGENCY0111(String EMERGENCY0111) {
		this.EMERGENCY0111 = EMERGENCY0111;
	}

	public Object getEMERGENCY0112() {
		return EMERGENCY0112;
	}

	public void setEMERGENCY0112(Object EMERGENCY0112) {
		this.EMERGENCY0112 = EMERGENCY0112;
	}

	public String getEMERGENCY0113() {
		return EMERGENCY0113;
	}

	public void setEMERGENCY0113(String EMERGENCY0113) {
		this.EMERGENCY0113 = EMERGENCY0113;
	}

	public String getEMERGENCY0114() {
		return EMERGENCY0114;
	}

	public void setEMERGENCY0114(String EMERGENCY0114) {
		this.EMERGENCY0114 = EMERGENCY0114;
	}

	public int getEMERGENCY0115() {
		return EMERGENCY0115;
	}

	public void setEMERGENCY0115(int EMERGENCY0115) {
		this.EMERGENCY0115 = EMERGENCY0115;
	}

	public int getEMERGENCY0116() {
		return EMERGENCY0116;
	}

	public void setEMERGENCY0116(int EMERGENCY0116) {
		this.EMERGENCY0116 = EMERGENCY0116;
	}
}
