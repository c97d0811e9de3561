/*
 * Holds one EQOUT02 record in private fields behind getters and setters that store and return
 * values unchanged, and does not implement Serializable. Unlike the other classes here, it keeps
 * an int CreatorId next to the Creator string and has no Revisor or ReviseTime fields.
 */
package cydaria.gtkj.com.bean;

public class EQOUT02 {
	private int EQOUT0201;
	private String Creator;
	private int CreatorId;
	private String CreateTime;
	/**
	 * An int named after EQOUT01's EQOUT0101 under this class's prefix; it defaults to 0, and
	 * nothing here checks it against any EQOUT01 object.
	 */
	private int EQOUT02_EQOUT0101;
	private String EQOUT0202;
	private String EQOUT0203;
	private String EQOUT0204;

	public int getEQOUT0201() {
		return EQOUT0201;
	}
	public void setEQOUT0201(int value) {
		this.EQOUT0201 = value;
	}


	public String getCreator() {
		return Creator;
	}
	public void setCreator(String value) {
		this.Creator = value;
	}


	public int getCreatorId() {
		return CreatorId;
	}
	public void setCreatorId(int value) {
		this.CreatorId = value;
	}


	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String value) {
		this.CreateTime = value;
	}


	public int getEQOUT02_EQOUT0101() {
		return EQOUT02_EQOUT0101;
	}
	public void setEQOUT02_EQOUT0101(int value) {
		this.EQOUT02_EQOUT0101 = value;
	}


	public String getEQOUT0202() {
		return EQOUT0202;
	}
	public void setEQOUT0202(String value) {
		this.EQOUT0202 = value;
	}


	public String getEQOUT0203() {
		return EQOUT0203;
	}
	public void setEQOUT0203(String value) {
		this.EQOUT0203 = value;
	}


	public String getEQOUT0204() {
		return EQOUT0204;
	}
	public void setEQOUT0204(String value) {
		this.EQOUT0204 = value;
	}
}
