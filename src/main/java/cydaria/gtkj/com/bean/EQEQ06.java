/*
 * Holds another record as a mutable bean of private fields, each reached through a get and set
 * pair that stores and returns the value unchanged. It declares no constructor, so a new instance
 * begins with reference fields null and int fields 0. Unlike EQEQ01, it neither implements
 * Serializable nor extends anything but Object. One field, EQEQ06_EQEQ0101, is a nullable Integer
 * whose name embeds the code EQEQ0101, which EQEQ01 holds as an int.
 */
package cydaria.gtkj.com.bean;

/**
 * Writing an instance with ObjectOutputStream throws NotSerializableException, and so does
 * serializing any Serializable object that holds one in a non-transient field.
 */
public class EQEQ06 {

	public int getEQEQ0601() {
		return this.EQEQ0601;
	}

	public void setEQEQ0601(int value) {
		this.EQEQ0601 = value;
	}

	private int EQEQ0601;

	/**
	 * Being an Integer, this can hold null to mean no value, unlike EQEQ01's int EQEQ0101, which
	 * reads 0 when unset. Copying from here to there needs a null check, because unboxing null
	 * throws NullPointerException; copying the other way turns an unset 0 into 0, not null.
	 */
	public Integer getEQEQ06_EQEQ0101() {
		return this.EQEQ06_EQEQ0101;
	}

	public void setEQEQ06_EQEQ0101(Integer value) {
		this.EQEQ06_EQEQ0101 = value;
	}

	private Integer EQEQ06_EQEQ0101;

	public String getEQEQ0602() {
		return this.EQEQ0602;
	}

	public void setEQEQ0602(String value) {
		this.EQEQ0602 = value;
	}

	private String EQEQ0602;

	public String getEQEQ0603() {
		return this.EQEQ0603;
	}

	public void setEQEQ0603(String value) {
		this.EQEQ0603 = value;
	}

	private String EQEQ0603;

	/**
	 * Most numeric values in this class are boxed Double fields that start null, so arithmetic on
	 * them must test for null first; an expression such as getEQEQ0604() + 1 unboxes and throws
	 * NullPointerException when the value is unset.
	 */
	public Double getEQEQ0604() {
		return this.EQEQ0604;
	}

	public void setEQEQ0604(Double value) {
		this.EQEQ0604 = value;
	}

	private Double EQEQ0604;

	public Double getEQEQ0605() {
		return this.EQEQ0605;
	}

	public void setEQEQ0605(Double value) {
		this.EQEQ0605 = value;
	}

	private Double EQEQ0605;

	public Double getEQEQ0606() {
		return this.EQEQ0606;
	}

	public void setEQEQ0606(Double value) {
		this.EQEQ0606 = value;
	}

	private Double EQEQ0606;

	public Double getEQEQ0607() {
		return this.EQEQ0607;
	}

	public void setEQEQ0607(Double value) {
		this.EQEQ0607 = value;
	}

	private Double EQEQ0607;

	public String getEQEQ0608() {
		return this.EQEQ0608;
	}

	public void setEQEQ0608(String value) {
		this.EQEQ0608 = value;
	}

	private String EQEQ0608;

	/**
	 * Comparing these values needs care: Double.equals compares exact values, so
	 * Double.valueOf(0.1 + 0.2) does not equal Double.valueOf(0.3), and == on two boxed objects
	 * compares identity rather than value.
	 */
	public Double getEQEQ06101() {
		return this.EQEQ06101;
	}

	public void setEQEQ06101(Double value) {
		this.EQEQ06101 = value;
	}

	private Double EQEQ06101;

	public Double getEQEQ06102() {
		return this.EQEQ06102;
	}

	public void setEQEQ06102(Double value) {
		this.EQEQ06102 = value;
	}

	private Double EQEQ06102;

	public Double getEQEQ06103() {
		return this.EQEQ06103;
	}

	public void setEQEQ06103(Double value) {
		this.EQEQ06103 = value;
	}

	private Double EQEQ06103;

	public Double getEQEQ06104() {
		return this.EQEQ06104;
	}

	public void setEQEQ06104(Double value) {
		this.EQEQ06104 = value;
	}

	private Double EQEQ06104;

	public Double getEQEQ06105() {
		return this.EQEQ06105;
	}

	public void setEQEQ06105(Double value) {
		this.EQEQ06105 = value;
	}

	private Double EQEQ06105;

	public Double getEQEQ06106() {
		return this.EQEQ06106;
	}

	public void setEQEQ06106(Double value) {
		this.EQEQ06106 = value;
	}

	private Double EQEQ06106;

	public String getEQEQ06107() {
		return this.EQEQ06107;
	}

	public void setEQEQ06107(String value) {
		this.EQEQ06107 = value;
	}

	private String EQEQ06107;

	public String getEQEQ06108() {
		return this.EQEQ06108;
	}

	public void setEQEQ06108(String value) {
		this.EQEQ06108 = value;
	}

	private String EQEQ06108;

	/**
	 * Plain ints like this one and EQEQ06110 default to 0 and cannot be null, so a caller cannot
	 * record an absent value here.
	 */
	public int getEQEQ06109() {
		return this.EQEQ06109;
	}

	public void setEQEQ06109(int value) {
		this.EQEQ06109 = value;
	}

	private int EQEQ06109;

	public int getEQEQ06110() {
		return this.EQEQ06110;
	}

	public void setEQEQ06110(int value) {
		this.EQEQ06110 = value;
	}

	private int EQEQ06110;

	public String getEQEQ06111() {
		return this.EQEQ06111;
	}

	public void setEQEQ06111(String value) {
		this.EQEQ06111 = value;
	}

	private String EQEQ06111;

	public String getEQEQ06112() {
		return this.EQEQ06112;
	}

	public void setEQEQ06112(String value) {
		this.EQEQ06112 = value;
	}

	private String EQEQ06112;

	public String getEQEQ06113() {
		return this.EQEQ06113;
	}

	public void setEQEQ06113(String value) {
		this.EQEQ06113 = value;
	}

	private String EQEQ06113;

	public Double getEQEQ06114() {
		return this.EQEQ06114;
	}

	public void setEQEQ06114(Double value) {
		this.EQEQ06114 = value;
	}

	private Double EQEQ06114;

	public Double getEQEQ06115() {
		return this.EQEQ06115;
	}

	public void setEQEQ06115(Double value) {
		this.EQEQ06115 = value;
	}

	private Double EQEQ06115;

	public Double getEQEQ06116() {
		return this.EQEQ06116;
	}

	public void setEQEQ06116(Double value) {
		this.EQEQ06116 = value;
	}

	private Double EQEQ06116;

	public Double getEQEQ06117() {
		return this.EQEQ06117;
	}

	public void setEQEQ06117(Double value) {
		this.EQEQ06117 = value;
	}

	private Double EQEQ06117;

	public Double getEQEQ06118() {
		return this.EQEQ06118;
	}

	public void setEQEQ06118(Double value) {
		this.EQEQ06118 = value;
	}

	private Double EQEQ06118;

	public Double getEQEQ06119() {
		return this.EQEQ06119;
	}

	public void setEQEQ06119(Double value) {
		this.EQEQ06119 = value;
	}

	private Double EQEQ06119;

	public Double getEQEQ06120() {
		return this.EQEQ06120;
	}

	public void setEQEQ06120(Double value) {
		this.EQEQ06120 = value;
	}

	private Double EQEQ06120;

	public Double getEQEQ06121() {
		return this.EQEQ06121;
	}

	public void setEQEQ06121(Double value) {
		this.EQEQ06121 = value;
	}

	private Double EQEQ06121;

	public Double getEQEQ06122() {
		return this.EQEQ06122;
	}

	public void setEQEQ06122(Double value) {
		this.EQEQ06122 = value;
	}

	private Double EQEQ06122;

	public Double getEQEQ06123() {
		return this.EQEQ06123;
	}

	public void setEQEQ06123(Double value) {
		this.EQEQ06123 = value;
	}

	private Double EQEQ06123;

	public Double getEQEQ06124() {
		return this.EQEQ06124;
	}

	public void setEQEQ06124(Double value) {
		this.EQEQ06124 = value;
	}

	private Double EQEQ06124;

	public Double getEQEQ06125() {
		return this.EQEQ06125;
	}

	public void setEQEQ06125(Double value) {
		this.EQEQ06125 = value;
	}

	private Double EQEQ06125;

	public Double getEQEQ06126() {
		return this.EQEQ06126;
	}

	public void setEQEQ06126(Double value) {
		this.EQEQ06126 = value;
	}

	private Double EQEQ06126;

	public Double getEQEQ06127() {
		return this.EQEQ06127;
	}

	public void setEQEQ06127(Double value) {
		this.EQEQ06127 = value;
	}

	private Double EQEQ06127;

	public Double getEQEQ06128() {
		return this.EQEQ06128;
	}

	public void setEQEQ06128(Double value) {
		this.EQEQ06128 = value;
	}

	private Double EQEQ06128;

	public String getEQEQ06129() {
		return this.EQEQ06129;
	}

	public void setEQEQ06129(String value) {
		this.EQEQ06129 = value;
	}

	private String EQEQ06129;

	public String getEQEQ06130() {
		return this.EQEQ06130;
	}

	public void setEQEQ06130(String value) {
		this.EQEQ06130 = value;
	}

	private String EQEQ06130;

	public String getEQEQ06131() {
		return this.EQEQ06131;
	}

	public void setEQEQ06131(String value) {
		this.EQEQ06131 = value;
	}

	private String EQEQ06131;

	/**
	 * An int while its neighbour EQEQ06_EQPL0102 is a String; each is set on its own, so nothing
	 * here keeps the pair in step.
	 */
	public int getEQEQ06_EQPL0101() {
		return this.EQEQ06_EQPL0101;
	}

	public void setEQEQ06_EQPL0101(int value) {
		this.EQEQ06_EQPL0101 = value;
	}

	private int EQEQ06_EQPL0101;

	public String getEQEQ06_EQPL0102() {
		return this.EQEQ06_EQPL0102;
	}

	public void setEQEQ06_EQPL0102(String value) {
		this.EQEQ06_EQPL0102 = value;
	}

	private String EQEQ06_EQPL0102;

	/**
	 * CreateTime and Creator repeat names used in EQEQ01 but are separate fields of an unrelated
	 * class, so setting one object's value never changes the other's. Here too CreateTime is free
	 * text with no format check, and its bean property name is createTime.
	 */
	public String getCreateTime() {
		return this.CreateTime;
	}

	public void setCreateTime(String value) {
		this.CreateTime = value;
	}

	private String CreateTime;

	public String getCreator() {
		return this.Creator;
	}

	public void setCreator(String value) {
		this.Creator = value;
	}

	private String Creator;
}
