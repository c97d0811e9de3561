/*
 * Holds one record as a Serializable bean. Four int counters, Total, NotHandle, Doing and Done,
 * sit beside numbered int and String fields, some prefixed ExcTrace01_ and some ExcTrace_. All
 * accessors store and return values unchanged, so every field, the counters included, holds only
 * what the caller last set.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class ExcTrace01 implements Serializable{

	/**
	 * Total is stored separately and is never computed from NotHandle, Doing and Done. With
	 * NotHandle 2, Doing 3 and Done 4, Total still reads 0 unless setTotal(9) is also called, so
	 * callers must keep the four counters consistent themselves.
	 */
	private int Total;
	private int NotHandle;
	private int Doing;
	private int Done;
	private int ExcTrace0101;
	private String Creator;
	/**
	 * The field is spelled Createtime with a lower-case t, so its accessors are getCreatetime and
	 * setCreatetime rather than the getCreateTime used by the other beans here. Code that looks
	 * these accessors up by name must use this exact spelling.
	 */
	private String Createtime;
	/**
	 * The int fields default to 0 when never set, so a 0 here cannot be told apart from an unset
	 * value.
	 */
	private int ExcTrace01_EQEQ0101;
	/**
	 * The String fields are null until set, and no accessor trims, checks or converts them.
	 */
	private String ExcTrace0102;
	private String ExcTrace0103;
	private String ExcTrace0104;
	private int ExcTrace01_EQPS0501;
	private String ExcTrace01_EQPS0502;
	private String ExcTrace01_EQPS0506;
	private int ExcTrace0105;
	private int ExcTrace0106;
	private String ExcTrace0107;
	/**
	 * The ExcTrace_ prefix, not ExcTrace01_, carries into getExcTrace_EQSI0401 and the accessors
	 * below it, so callers must use it exactly.
	 */
	private int ExcTrace_EQSI0401;
	private String ExcTrace_EQSI0414;
	private String ExcTrace_EQSI0419;
	private String ExcTrace_EQSI0420;

	public int getTotal() {
		return Total;
	}

	public void setTotal(int Total) {
		this.Total = Total;
	}

	public int getNotHandle() {
		return NotHandle;
	}

	public void setNotHandle(int NotHandle) {
		this.NotHandle = NotHandle;
	}

	public int getDoing() {
		return Doing;
	}

	public void setDoing(int Doing) {
		this.Doing = Doing;
	}

	public int getDone() {
		return Done;
	}

	public void setDone(int Done) {
		this.Done = Done;
	}

	public int getExcTrace0101() {
		return ExcTrace0101;
	}

	public void setExcTrace0101(int ExcTrace0101) {
		this.ExcTrace0101 = ExcTrace0101;
	}

	public String getCreator() {
		return Creator;
	}

	public void setCreator(String Creator) {
		this.Creator = Creator;
	}

	public String getCreatetime() {
		return Createtime;
	}

	public void setCreatetime(String Createtime) {
		this.Createtime = Createtime;
	}

	public int getExcTrace01_EQEQ0101() {
		return ExcTrace01_EQEQ0101;
	}

	public void setExcTrace01_EQEQ0101(int ExcTrace01_EQEQ0101) {
		this.ExcTrace01_EQEQ0101 = ExcTrace01_EQEQ0101;
	}

	public String getExcTrace0102() {
		return ExcTrace0102;
	}

	public void setExcTrace0102(String ExcTrace0102) {
		this.ExcTrace0102 = ExcTrace0102;
	}

	public String getExcTrace0103() {
		return ExcTrace0103;
	}

	public void setExcTrace0103(String ExcTrace0103) {
		this.ExcTrace0103 = ExcTrace0103;
	}

	public String getExcTrace0104() {
		return ExcTrace0104;
	}

	public void setExcTrace0104(String ExcTrace0104) {
		this.ExcTrace0104 = ExcTrace0104;
	}

	public int getExcTrace01_EQPS0501() {
		return ExcTrace01_EQPS0501;
	}

	public void setExcTrace01_EQPS0501(int ExcTrace01_EQPS0501) {
		this.ExcTrace01_EQPS0501 = ExcTrace01_EQPS0501;
	}

	public String getExcTrace01_EQPS0502() {
		return ExcTrace01_EQPS0502;
	}

	public void setExcTrace01_EQPS0502(String ExcTrace01_EQPS0502) {
		this.ExcTrace01_EQPS0502 = ExcTrace01_EQPS0502;
	}

	public String getExcTrace01_EQPS0506() {
		return ExcTrace01_EQPS0506;
	}

	public void setExcTrace01_EQPS0506(String ExcTrace01_EQPS0506) {
		this.ExcTrace01_EQPS0506 = ExcTrace01_EQPS0506;
	}

	public int getExcTrace0105() {
		return ExcTrace0105;
	}

	public void setExcTrace0105(int ExcTrace0105) {
		this.ExcTrace0105 = ExcTrace0105;
	}

	public int getExcTrace0106() {
		return ExcTrace0106;
	}

	public void setExcTrace0106(int ExcTrace0106) {
		this.ExcTrace0106 = ExcTrace0106;
	}

	public String getExcTrace0107() {
		return ExcTrace0107;
	}

	public void setExcTrace0107(String ExcTrace0107) {
		this.ExcTrace0107 = ExcTrace0107;
	}

	public int getExcTrace_EQSI0401() {
		return ExcTrace_EQSI0401;
	}

	public void setExcTrace_EQSI0401(int ExcTrace_EQSI0401) {
		this.ExcTrace_EQSI0401 = ExcTrace_EQSI0401;
	}

	public String getExcTrace_EQSI0414() {
		return ExcTrace_EQSI0414;
	}

	public void setExcTrace_EQSI0414(String ExcTrace_EQSI0414) {
		this.ExcTrace_EQSI0414 = ExcTrace_EQSI0414;
	}

	public String getExcTrace_EQSI0419() {
		return ExcTrace_EQSI0419;
	}

	public void setExcTrace_EQSI0419(String ExcTrace_EQSI0419) {
		this.ExcTrace_EQSI0419 = ExcTrace_EQSI0419;
	}

	public String getExcTrace_EQSI0420() {
		return ExcTrace_EQSI0420;
	}

	public void setExcTrace_EQSI0420(String ExcTrace_EQSI0420) {
		this.ExcTrace_EQSI0420 = ExcTrace_EQSI0420;
	}
}
