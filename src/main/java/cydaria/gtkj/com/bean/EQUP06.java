/*
 * Holds one record as a mutable Serializable bean. Each private field is read and written only
 * through its own getter and setter. Nothing here checks values, fills defaults, derives one field
 * from another or needs calls in any order.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class EQUP06 implements Serializable{

	/**
	 * The int fields start at 0 when never set, so a 0 read here cannot be told apart from a value
	 * that was never assigned.
	 */
	private int EQUP0601;
	private String Creator;
	private String CreateTime;
	private int EQUP06_EQUP0101;
	private String EQUP06_EQUP0116;
	private String EQUP0602;
	private String EQUP0603;
	/**
	 * This is a boxed Boolean, so it is null until setEQUP0604 runs, and unboxing a null result of
	 * isEQUP0604 into a boolean throws NullPointerException.
	 */
	private Boolean EQUP0604;
	private String EQUP0605;
	private String EQUP0606;
	private int EQUP06_EQUP0501;
	/**
	 * The list passed to setImgs is kept as that same reference and handed back by getImgs, so
	 * changes made through either reference are seen by both. Java serialization of this object
	 * succeeds only if the list's runtime class is itself serializable.
	 */
	protected List<String> imgs ;


	public int getEQUP0601() {
		return EQUP0601;
	}

	public void setEQUP0601(int EQUP0601) {
		this.EQUP0601 = EQUP0601;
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

	public int getEQUP06_EQUP0101() {
		return EQUP06_EQUP0101;
	}

	public void setEQUP06_EQUP0101(int EQUP06_EQUP0101) {
		this.EQUP06_EQUP0101 = EQUP06_EQUP0101;
	}

	public String getEQUP06_EQUP0116() {
		return EQUP06_EQUP0116;
	}

	public void setEQUP06_EQUP0116(String EQUP06_EQUP0116) {
		this.EQUP06_EQUP0116 = EQUP06_EQUP0116;
	}

	public String getEQUP0602() {
		return EQUP0602;
	}

	public void setEQUP0602(String EQUP0602) {
		this.EQUP0602 = EQUP0602;
	}

	public String getEQUP0603() {
		return EQUP0603;
	}

	public void setEQUP0603(String EQUP0603) {
		this.EQUP0603 = EQUP0603;
	}

	public Boolean isEQUP0604() {
		return EQUP0604;
	}

	public void setEQUP0604(Boolean EQUP0604) {
		this.EQUP0604 = EQUP0604;
	}

	public String getEQUP0605() {
		return EQUP0605;
	}

	public void setEQUP0605(String EQUP0605) {
		this.EQUP0605 = EQUP0605;
	}

	public String getEQUP0606() {
		return EQUP0606;
	}

	public void setEQUP0606(String EQUP0606) {
		this.EQUP0606 = EQUP0606;
	}

	public int getEQUP06_EQUP0501() {
		return EQUP06_EQUP0501;
	}

	public void setEQUP06_EQUP0501(int EQUP06_EQUP0501) {
		this.EQUP06_EQUP0501 = EQUP06_EQUP0501;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}
}
