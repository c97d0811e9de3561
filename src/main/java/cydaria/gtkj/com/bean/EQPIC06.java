/*
 * Holds one EQPIC06 record in private fields, each with a getter and setter that pass the value
 * through unchanged; the class does not implement Serializable.
 */
package cydaria.gtkj.com.bean;

public class EQPIC06 {
	private int EQPIC0601;
	private String Creator;
	private String CreateTime;
	private String Revisor;
	private String ReviseTime;
	private String EQPIC0602;
	private String EQPIC0603;
	/**
	 * EQPIC0604 and EQPIC0607 are typed Object, so their setters accept a value of any type and
	 * their getters return that same reference. The caller must cast it, and a wrong cast fails
	 * with ClassCastException at the caller, not here.
	 */
	private Object EQPIC0604;
	/**
	 * The only int besides EQPIC0601; it reads 0 until set.
	 */
	private int EQPIC0605;
	private String EQPIC0606;
	private Object EQPIC0607;

	public int getEQPIC0601() {
		return EQPIC0601;
	}
	public void setEQPIC0601(int value) {
		this.EQPIC0601 = value;
	}


	public String getCreator() {
		return Creator;
	}
	public void setCreator(String value) {
		this.Creator = value;
	}


	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String value) {
		this.CreateTime = value;
	}


	public String getRevisor() {
		return Revisor;
	}
	public void setRevisor(String value) {
		this.Revisor = value;
	}


	public String getReviseTime() {
		return  ReviseTime;
	}
	public void setReviseTime(String value) {
		 this.ReviseTime = value;
	}


	public String getEQPIC0602() {
		return EQPIC0602;
	}
	public void setEQPIC0602(String value) {
		this.EQPIC0602 = value;
	}


	public  String getEQPIC0603() {
		return EQPIC0603;
	}
	public void setEQPIC0603(String value) {
		this.EQPIC0603 = value;
	}


	public  Object getEQPIC0604() {
		return EQPIC0604;
	}
	public void setEQPIC0604(Object value) {
		this.EQPIC0604 = value;
	}


	public int getEQPIC0605() {
		return EQPIC0605;
	}
	public void setEQPIC0605(int value) {
		this.EQPIC0605 = value;
	}


	public  String getEQPIC0606() {
		return EQPIC0606;
	}
	public  void setEQPIC0606(String value) {
		this.EQPIC0606 = value;
	}


	public  Object getEQPIC0607() {
		return EQPIC0607;
	}
	public  void setEQPIC0607(Object value) {
		this.EQPIC0607 = value;
	}
}
