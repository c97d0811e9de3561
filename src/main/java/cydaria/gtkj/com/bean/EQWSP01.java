/*
 * Holds one record made of creation and revision strings, numbered String, double and int fields,
 * and a list of nested PicBean entries. It is a Serializable bean of plain getters and setters.
 * Each PicBean carries its own int id and two strings, read and written the same way.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class EQWSP01 implements Serializable{

	private int EQWSP0101;
	private String Creator;
	private String CreateTime;
	private String Revisor;
	private String ReviseTime;
	private String EQWSP0102;
	private String EQWSP0103;
	private String EQWSP0104;
	/**
	 * A double holds binary fractions, so sums built from this value can drift; for example 0.1 +
	 * 0.2 gives 0.30000000000000004. Compare such values with a tolerance rather than ==.
	 */
	private double EQWSP0105;
	private int EQWSP0106;
	private int EQWSP0107;
	/**
	 * This is the caller's list reference, kept as given, and it stays null until setPIC is
	 * called, so readers must check it before iterating.
	 */
	private List<PicBean> PIC;

	public int getEQWSP0101() {
		return EQWSP0101;
	}

	public void setEQWSP0101(int EQWSP0101) {
		this.EQWSP0101 = EQWSP0101;
	}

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

	public String getEQWSP0102() {
		return EQWSP0102;
	}

	public void setEQWSP0102(String EQWSP0102) {
		this.EQWSP0102 = EQWSP0102;
	}

	public String getEQWSP0103() {
		return EQWSP0103;
	}

	public void setEQWSP0103(String EQWSP0103) {
		this.EQWSP0103 = EQWSP0103;
	}

	public String getEQWSP0104() {
		return EQWSP0104;
	}

	public void setEQWSP0104(String EQWSP0104) {
		this.EQWSP0104 = EQWSP0104;
	}

	public double getEQWSP0105() {
		return EQWSP0105;
	}

	public void setEQWSP0105(double EQWSP0105) {
		this.EQWSP0105 = EQWSP0105;
	}

	public int getEQWSP0106() {
		return EQWSP0106;
	}

	public void setEQWSP0106(int EQWSP0106) {
		this.EQWSP0106 = EQWSP0106;
	}

	public int getEQWSP0107() {
		return EQWSP0107;
	}

	public void setEQWSP0107(int EQWSP0107) {
		this.EQWSP0107 = EQWSP0107;
	}

	public List<PicBean> getPIC() {
		return PIC;
	}

	public void setPIC(List<PicBean> PIC) {
		this.PIC = PIC;
	}

	/**
	 * PicBean is a static nested class, so it can be created and serialized without an enclosing
	 * EQWSP01. A non-static inner class would carry a hidden reference to its outer object into
	 * serialization.
	 */
	public static class PicBean implements Serializable{

		private int picId;
		private String PicName;
		private String PicUrl;

		public int getPicId() {
			return picId;
		}

		public void setPicId(int picId) {
			this.picId = picId;
		}

		public String getPicName() {
			return PicName;
		}

		public void setPicName(String PicName) {
			this.PicName = PicName;
		}

		public String getPicUrl() {
			return PicUrl;
		}

		public void setPicUrl(String PicUrl) {
			this.PicUrl = PicUrl;
		}
	}
}
