/*
 * Carries seven values, four ints and three Strings, as a plain mutable bean with one unchecked
 * getter and setter per field.
 */
package cydaria.gtkj.com.bean;

/**
 * It does not implement Serializable, so Java serialization of it throws NotSerializableException,
 * and so does serializing any object that holds it in a non-transient field.
 */
public class EQUP07 {

	private int EQUP0701;
	private int EQUP07_EQUP0301;
	private int EQUP07_EQSP0101;
	private int EQUP0702;
	private String EQSP0102;
	private String EQSP0103;
	private String EQSP0105;

	public int getEQUP0701() {
		return EQUP0701;
	}

	public void setEQUP0701(int EQUP0701) {
		this.EQUP0701 = EQUP0701;
	}

	public int getEQUP07_EQUP0301() {
		return EQUP07_EQUP0301;
	}

	public void setEQUP07_EQUP0301(int EQUP07_EQUP0301) {
		this.EQUP07_EQUP0301 = EQUP07_EQUP0301;
	}

	public int getEQUP07_EQSP0101() {
		return EQUP07_EQSP0101;
	}

	public void setEQUP07_EQSP0101(int EQUP07_EQSP0101) {
		this.EQUP07_EQSP0101 = EQUP07_EQSP0101;
	}

	public int getEQUP0702() {
		return EQUP0702;
	}

	public void setEQUP0702(int EQUP0702) {
		this.EQUP0702 = EQUP0702;
	}

	public String getEQSP0102() {
		return EQSP0102;
	}

	public void setEQSP0102(String EQSP0102) {
		this.EQSP0102 = EQSP0102;
	}

	public String getEQSP0103() {
		return EQSP0103;
	}

	public void setEQSP0103(String EQSP0103) {
		this.EQSP0103 = EQSP0103;
	}

	public String getEQSP0105() {
		return EQSP0105;
	}

	public void setEQSP0105(String EQSP0105) {
		this.EQSP0105 = EQSP0105;
	}
}
