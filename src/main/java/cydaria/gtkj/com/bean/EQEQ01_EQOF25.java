/*
 * Extends the EQEQ01 bean with more get and set pairs, so one object carries all the inherited
 * values plus its own. It is serializable through its parent, so its own fields are written along
 * with the inherited ones.
 */
package cydaria.gtkj.com.bean;

public class EQEQ01_EQOF25 extends EQEQ01 {
	public int getEQOF2501() {
		return this.EQOF2501;
	}

	public void setEQOF2501(int value) {
		this.EQOF2501 = value;
	}

	private int EQOF2501;

	public int getEQOF2512() {
		return this.EQOF2512;
	}

	public void setEQOF2512(int value) {
		this.EQOF2512 = value;
	}

	private int EQOF2512;

	public int getEQOF2504() {
		return this.EQOF2504;
	}

	public void setEQOF2504(int value) {
		this.EQOF2504 = value;
	}

	private int EQOF2504;

	public String getEQOF2514() {
		return this.EQOF2514;
	}

	public void setEQOF2514(String value) {
		this.EQOF2514 = value;
	}

	private String EQOF2514;

	public int getRowIndex() {
		return this.RowIndex;
	}

	public void setRowIndex(int value) {
		this.RowIndex = value;
	}

	/**
	 * An int that starts at 0, so a row index of 0 and an unassigned one look the same.
	 */
	private int RowIndex;

	public boolean isEQOF2510() {
		return this.EQOF2510;
	}

	public void setEQOF2510(boolean value) {
		this.EQOF2510 = value;
	}

	private boolean EQOF2510;

	public String getEQOF2507() {
		return this.EQOF2507;
	}

	public void setEQOF2507(String value) {
		this.EQOF2507 = value;
	}

	private String EQOF2507;

	public String getEQOF2503() {
		return this.EQOF2503;
	}

	public void setEQOF2503(String value) {
		this.EQOF2503 = value;
	}

	private String EQOF2503;
}
