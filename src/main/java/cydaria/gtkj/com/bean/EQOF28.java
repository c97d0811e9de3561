/*
 * Holds one EQOF28 record in private fields, each reached through a getter and setter that store
 * and return the value unchanged. It does not implement Serializable. The ints start at 0 and the
 * Strings at null.
 */
package cydaria.gtkj.com.bean;

public class EQOF28{
	private int EQOF2801;
	private String Creator;
	private String CreateTime;
	private String Revisor;
	private String ReviseTime;
	/**
	 * Same shape as EQOF27's first two joined fields: ints named after EQOF2301 and EQOF2501 under
	 * this class's prefix, with no check on their values.
	 */
	private int EQOF28_EQOF2301;
	private int EQOF28_EQOF2501;
	private String EQOF2802;
	private String EQOF2803;

	public int getEQOF2801() {
		return EQOF2801;
	}
	public void setEQOF2801(int value) {
		EQOF2801 = value;
	}

	public String getCreator() {
		return Creator;
	}
	public void setCreator(String value) {
		Creator = value;
	}


	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String value) {
		CreateTime = value;
	}


	public String getRevisor() {
		return Revisor;
	}
	public void setRevisor(String value) {
		Revisor = value;
	}


	public String getReviseTime() {
		return ReviseTime;
	}
	public void setReviseTime(String value) {
		ReviseTime = value;
	}


	public int getEQOF28_EQOF2301() {
		return EQOF28_EQOF2301;
	}
	public void setEQOF28_EQOF2301(int value) {
		EQOF28_EQOF2301 = value;
	}


	public int getEQOF28_EQOF2501() {
		return EQOF28_EQOF2501;
	}
	public void setEQOF28_EQOF2501(int value) {
		EQOF28_EQOF2501 = value;
	}


	public String getEQOF2802() {
		return EQOF2802;
	}
	public void setEQOF2802(String value) {
		EQOF2802 = value;
	}


	public String getEQOF2803() {
		return EQOF2803;
	}
	public void setEQOF2803(String value) {
		EQOF2803 = value;
	}
}
