/*
 * Holds one record as a flat Serializable bean of seventy-two private fields of type String, int,
 * float or boolean. Each field has a getter and a setter that read or write it directly, with no
 * validation, conversion or cross-field logic. Callers create the object with the no-argument
 * constructor, fill it through the setters and read the values back unchanged. Fields that are
 * never set keep Java defaults: null for Strings, 0 for ints, 0.0f for floats and false for
 * booleans. Every field is a String or a primitive and none is transient, so Java serialization
 * writes all of them without extra handling.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 维修单实体
 */
public class DeviceRepairInfo implements Serializable {

    /**
     * Declared ahead of EQRP0101 rather than in numeric order; field order affects nothing, since
     * every access goes through the field's own named getter and setter.
     */
    private String EQRP0154;

    /**
     * Being an int, this reads 0 on a fresh object, so a stored 0 cannot be told apart from a
     * value that was never set.
     */
    private int EQRP0101;

    /**
     * JavaBeans introspection derives the property name creator, with a lower-case c, from
     * getCreator, while the field is Creator; the EQRP names keep their case because their first
     * two letters are both capitals.
     */
    private String Creator;

    /**
     * CreateTime and ReviseTime are plain Strings: no date parsing or format check happens here,
     * so whatever text the setter receives, including null, is returned as is.
     */
    private String CreateTime;

    private String Revisor;

    private String ReviseTime;

    /**
     * Fields named EQRP01_ plus a second code are ordinary fields; this class keeps no relation
     * between them and any other field, so keeping them consistent is left to whoever fills the
     * object.
     */
    private int EQRP01_EQEQ0101;

    private String EQRP0102;

    private String EQRP0103;

    private String EQRP0104;

    private String EQRP0105;

    private String EQRP0106;

    private String EQRP0107;

    private String EQRP0108;

    private String EQRP0109;

    private String EQRP0110;

    private String EQRP0111;

    /**
     * Primitive boolean, so it defaults to false and has no unset state; its getter uses the is
     * prefix, which JavaBeans introspection accepts for a boolean property named EQRP0113.
     */
    private boolean EQRP0113;

    /**
     * A float keeps about seven significant decimal digits; for example 0.1f is stored as
     * 0.100000001490116..., so sums or equality checks on this and the other float fields can
     * differ slightly from the decimal input.
     */
    private float EQRP0114;

    private int EQRP0115;

    private String EQRP01_EQPS1302;

    private String EQRP0116;

    private String EQRP0117;

    private int EQRP0118;

    private String EQRP0119;

    private boolean EQRP0120;

    /**
     * EQRP0121 and EQRP0122 are ints that can hold any value from -2147483648 to 2147483647; their
     * setters accept negatives too, since nothing checks the range.
     */
    private int EQRP0121;

    private int EQRP0122;

    private String EQRP01_EQPS0602;

    private float EQRP0123;

    private float EQRP0124;

    private String EQRP0125;

    private String EQRP0126;

    private String EQRP01_EQPS0506;

    private String EQRP0127;

    private String EQRP01_EQPS0502;

    private String EQRP0128;

    private String EQRP0129;

    private String EQRP01_EQPS1307;

    /**
     * Along with EQRP01_EQPS0701, this is one of only two int fields among the ten EQRP01_EQPS
     * names; the other eight are Strings, so their getters can return null while these two return
     * 0.
     */
    private int EQRP01_EQPS0501;

    private String EQRP0131;

    private String EQRP0133;

    private boolean EQRP0134;

    private String EQRP0135;

    private String EQRP01_EQPS1301;

    private String EQRP0137;

    private String EQRP0138;

    private boolean EQRP0139;

    private int EQRP0140;

    private String EQRP0141;

    private String EQRP0142;

    private String EQRP0143;

    private String EQRP0144;

    private String EQRP01_EQEQ0103;

    private String EQRP01_EQEQ0102;

    private String EQRP01_EQEQ0104;

    private int EQRP01_EQPS0701;

    private String EQRP01_EQPS0702;

    private String EQRP01_EQPS0706;

    private int EQRP01_EQOF0101;

    /**
     * EQOF0117, EQOF0109, EQOF0110, EQOF0136 and EQOF0139 carry no EQRP01_ prefix, yet they are
     * stored and accessed exactly like the other fields.
     */
    private String EQOF0117;

    private String EQOF0109;

    private String EQOF0110;

    private String EQOF0136;

    private int EQOF0139;

    /**
     * EQRP0145 through EQRP0151 are declared last; their setters take a parameter with the same
     * name as the field, which is why the this. qualifier is needed when assigning.
     */
    private String EQRP0145;

    private String EQRP0146;

    private String EQRP0147;

    private String EQRP0148;

    private float EQRP0149;

    private String EQRP0150;

    private String EQRP0151;

    /**
     * Leaves every field at its default; with no constructor that takes values, each field has to
     * be filled through its own setter, and reflective tools that need a no-argument constructor
     * can create the object.
     */
    public DeviceRepairInfo() {
    }

    public String getEQRP0154() {
        // Returns the stored reference; null comes back if nothing, or null, was set.
        return EQRP0154;
    }

    public void setEQRP0154(String EQRP0154) {
        // Stores the caller's String; since String is immutable, later actions by the caller
        // cannot alter what this object holds.
        this.EQRP0154 = EQRP0154;
    }

    public int getEQRP0101() {
        return this.EQRP0101;
    }

    public void setEQRP0101(int value) {
        this.EQRP0101 = value;
    }

    public String getCreator() {

        return this.Creator;

    }

    public void setCreator(String value) {

        this.Creator = value;

    }

    public String getCreateTime() {

        return this.CreateTime;

    }

    public void setCreateTime(String value) {

        this.CreateTime = value;

    }

    public String getRevisor() {

        return this.Revisor;

    }

    public void setRevisor(String value) {

        this.Revisor = value;

    }

    public String getReviseTime() {

        return this.ReviseTime;

    }

    public void setReviseTime(String value) {

        this.ReviseTime = value;

    }

    public int getEQRP01_EQEQ0101() {

        return this.EQRP01_EQEQ0101;

    }

    public void setEQRP01_EQEQ0101(int value) {

        this.EQRP01_EQEQ0101 = value;

    }

    public String getEQRP0102() {

        return this.EQRP0102;

    }

    public void setEQRP0102(String value) {

        this.EQRP0102 = value;

    }

    public String getEQRP0103() {

        return this.EQRP0103;

    }

    public void setEQRP0103(String value) {

        this.EQRP0103 = value;

    }

    public String getEQRP0104(){

        return this.EQRP0104;

    }

    public void setEQRP0104(String value) {

        this.EQRP0104 = value;

    }

    public String getEQRP0105() {

        return this.EQRP0105;

    }

    public void setEQRP0105(String value) {

        this.EQRP0105 = value;

    }

    public String getEQRP0106() {

        return this.EQRP0106;

    }

    public void setEQRP0106(String value) {

        this.EQRP0106 = value;

    }

    public String getEQRP0107() {

        return this.EQRP0107;

    }

    public void setEQRP0107(String value) {

        this.EQRP0107 = value;

    }

    public String getEQRP0108() {

        return this.EQRP0108;

    }

    public void setEQRP0108(String value) {

        this.EQRP0108 = value;

    }

    public String getEQRP0109() {

        return this.EQRP0109;

    }

    public void setEQRP0109(String value) {

        this.EQRP0109 = value;

    }

    public String getEQRP0110() {

        return this.EQRP0110;

    }

    public void setEQRP0110(String value) {

        this.EQRP0110 = value;

    }

    public String getEQRP0111() {

        return this.EQRP0111;

    }

    public void setEQRP0111(String value) {

        this.EQRP0111 = value;

    }

    public boolean isEQRP0113() {

        return this.EQRP0113;

    }

    public void setEQRP0113(boolean value) {

        this.EQRP0113 = value;

    }

    public float getEQRP0114() {

        return this.EQRP0114;

    }

    public void setEQRP0114(float value) {

        this.EQRP0114 = value;

    }

    public int getEQRP0115() {

        return this.EQRP0115;

    }

    public void setEQRP0115(int value) {

        this.EQRP0115 = value;

    }

    public String getEQRP01_EQPS1302() {

        return this.EQRP01_EQPS1302;

    }

    public void setEQRP01_EQPS1302(String value) {

        this.EQRP01_EQPS1302 = value;

    }

    public String getEQRP0116() {

        return this.EQRP0116;

    }

    public void setEQRP0116(String value) {

        this.EQRP0116 = value;

    }

    public String getEQRP0117() {

        return this.EQRP0117;

    }

    public void setEQRP0117(String value) {

        this.EQRP0117 = value;

    }

    public int getEQRP0118() {

        return this.EQRP0118;

    }

    public void setEQRP0118(int value) {

        this.EQRP0118 = value;

    }

    public String getEQRP0119() {

        return this.EQRP0119;

    }

    public void setEQRP0119(String value) {

        this.EQRP0119 = value;

    }

    public boolean isEQRP0120() {

        return this.EQRP0120;

    }

    /**
     * The parameter name rawvalue changes nothing: the value is stored as given, exactly as in the
     * setters whose parameter is named value.
     */
    public void setEQRP0120(boolean rawvalue) {

        this.EQRP0120 = rawvalue;

    }

    public int getEQRP0121() {

        return this.EQRP0121;

    }

    public void setEQRP0121(int value) {

        this.EQRP0121 = value;

    }

    public int getEQRP0122() {

        return this.EQRP0122;

    }

    public void setEQRP0122(int value) {

        this.EQRP0122 = value;

    }

    public String getEQRP01_EQPS0602() {

        return this.EQRP01_EQPS0602;

    }

    public void setEQRP01_EQPS0602(String rawvalue) {

        this.EQRP01_EQPS0602 = rawvalue;

    }

    /**
     * Returns the float exactly as stored; no rounding is applied here, so any formatting for
     * display is up to the caller.
     */
    public float getEQRP0123() {

        return this.EQRP0123;

    }

    public void setEQRP0123(float value) {

        this.EQRP0123 = value;

    }

    public float getEQRP0124() {

        return this.EQRP0124;

    }

    public void setEQRP0124(float value) {

        this.EQRP0124 = value;

    }

    public String getEQRP0125() {

        return this.EQRP0125;

    }

    public void setEQRP0125(String value) {

        this.EQRP0125 = value;

    }

    public String getEQRP0126() {

        return this.EQRP0126;

    }

    public void setEQRP0126(String value) {

        this.EQRP0126 = value;

    }

    public String getEQRP01_EQPS0506() {

        return this.EQRP01_EQPS0506;

    }

    public void setEQRP01_EQPS0506(String value) {

        this.EQRP01_EQPS0506 = value;

    }

    public String getEQRP0127() {

        return this.EQRP0127;

    }

    public void setEQRP0127(String value) {

        this.EQRP0127 = value;

    }

    public String getEQRP01_EQPS0502() {

        return this.EQRP01_EQPS0502;

    }

    public void setEQRP01_EQPS0502(String value) {

        this.EQRP01_EQPS0502 = value;

    }

    public String getEQRP0128() {

        return this.EQRP0128;

    }

    public void setEQRP0128(String value) {

        this.EQRP0128 = value;

    }

    public String getEQRP0129() {

        return this.EQRP0129;

    }

    public void setEQRP0129(String value) {

        this.EQRP0129 = value;

    }

    public String getEQRP01_EQPS1307() {

        return this.EQRP01_EQPS1307;

    }

    public void setEQRP01_EQPS1307(String value) {

        this.EQRP01_EQPS1307 = value;

    }

    public int getEQRP01_EQPS0501() {

        return this.EQRP01_EQPS0501;

    }

    public void setEQRP01_EQPS0501(int value) {

        this.EQRP01_EQPS0501 = value;

    }

    public String getEQRP0131() {

        return this.EQRP0131;

    }

    public void setEQRP0131(String value) {

        this.EQRP0131 = value;

    }

    public String getEQRP0133() {

        return this.EQRP0133;

    }

    public void setEQRP0133(String value) {

        this.EQRP0133 = value;

    }

    /**
     * Like isEQRP0113, isEQRP0120 and isEQRP0139, this uses the is prefix; these four are the only
     * boolean fields, and only they have no get-prefixed accessor.
     */
    public boolean isEQRP0134() {

        return this.EQRP0134;

    }

    public void setEQRP0134(boolean value) {

        this.EQRP0134 = value;

    }

    public String getEQRP0135() {

        return this.EQRP0135;

    }

    public void setEQRP0135(String value) {

        this.EQRP0135 = value;

    }

    public String getEQRP01_EQPS1301() {

        return this.EQRP01_EQPS1301;

    }

    public void setEQRP01_EQPS1301(String value) {

        this.EQRP01_EQPS1301 = value;

    }

    public String getEQRP0137() {

        return this.EQRP0137;

    }

    public void setEQRP0137(String value) {

        this.EQRP0137 = value;

    }

    public String getEQRP0138(){

        return this.EQRP0138;

    }

    public void setEQRP0138(String value) {
        this.EQRP0138 = value;
    }

    public boolean isEQRP0139(){

        return this.EQRP0139;

    }

    public void setEQRP0139(boolean value) {

        this.EQRP0139 = value;

    }

    public int getEQRP0140() {
        return this.EQRP0140;
    }

    public void setEQRP0140(int value) {
        this.EQRP0140 = value;
    }

    public String getEQRP0141() {

        return this.EQRP0141;

    }

    public void setEQRP0141(String value) {

        this.EQRP0141 = value;

    }

    public String getEQRP0142() {
        return this.EQRP0142;
    }

    public void setEQRP0142(String value) {
        this.EQRP0142 = value;
    }

    public String getEQRP0143() {

        return this.EQRP0143;

    }

    public void setEQRP0143(String value) {

        this.EQRP0143 = value;

    }

    public String getEQRP0144() {

        return this.EQRP0144;

    }

    public void setEQRP0144(String rawvalue) {

        this.EQRP0144 = rawvalue;

    }

    public String getEQRP01_EQEQ0103() {

        return this.EQRP01_EQEQ0103;

    }

    public void setEQRP01_EQEQ0103(String rawvalue) {

        this.EQRP01_EQEQ0103 = rawvalue;

    }

    public String getEQRP01_EQEQ0102() {

        return this.EQRP01_EQEQ0102;

    }

    public void setEQRP01_EQEQ0102(String rawvalue) {

        this.EQRP01_EQEQ0102 = rawvalue;

    }

    public String getEQRP01_EQEQ0104() {

        return this.EQRP01_EQEQ0104;

    }

    public void setEQRP01_EQEQ0104(String rawvalue) {

        this.EQRP01_EQEQ0104 = rawvalue;

    }

    public int getEQRP01_EQPS0701() {

        return this.EQRP01_EQPS0701;

    }

    public void setEQRP01_EQPS0701(int value) {

        this.EQRP01_EQPS0701 = value;

    }

    public String getEQRP01_EQPS0702() {

        return this.EQRP01_EQPS0702;

    }

    public void setEQRP01_EQPS0702(String rawvalue) {

        this.EQRP01_EQPS0702 = rawvalue;

    }

    public String getEQRP01_EQPS0706() {

        return this.EQRP01_EQPS0706;

    }

    public void setEQRP01_EQPS0706(String value) {

        this.EQRP01_EQPS0706 = value;

    }

    public int getEQRP01_EQOF0101() {

        return this.EQRP01_EQOF0101;

    }

    public void setEQRP01_EQOF0101(int value) {

        this.EQRP01_EQOF0101 = value;

    }

    public String getEQOF0117() {

        return this.EQOF0117;

    }

    public void setEQOF0117(String value) {

        this.EQOF0117 = value;

    }

    public String getEQOF0109() {

        return this.EQOF0109;

    }

    public void setEQOF0109(String rawvalue) {

        this.EQOF0109 = rawvalue;

    }

    public String getEQOF0110() {

        return this.EQOF0110;

    }

    public void setEQOF0110(String value) {

        this.EQOF0110 = value;

    }

    public String getEQOF0136() {

        return this.EQOF0136;

    }

    public void setEQOF0136(String value) {

        this.EQOF0136 = value;

    }

    public int getEQOF0139() {

        return this.EQOF0139;

    }

    public void setEQOF0139(int value) {

        this.EQOF0139 = value;
    }

    public String getEQRP0145() {
        return EQRP0145;
    }

    public void setEQRP0145(String EQRP0145) {
        this.EQRP0145 = EQRP0145;
    }

    public String getEQRP0146() {
        return EQRP0146;
    }

    public void setEQRP0146(String EQRP0146) {
        this.EQRP0146 = EQRP0146;
    }

    public String getEQRP0147() {
        return EQRP0147;
    }

    public void setEQRP0147(String EQRP0147) {
        this.EQRP0147 = EQRP0147;
    }

    public String getEQRP0148() {
        return EQRP0148;
    }

    public void setEQRP0148(String EQRP0148) {
        this.EQRP0148 = EQRP0148;
    }

    public float getEQRP0149() {
        // Returns 0.0f until setEQRP0149 runs; EQRP0149 is one of four float fields, along with
        // EQRP0114, EQRP0123 and EQRP0124.
        return EQRP0149;
    }

    public void setEQRP0149(float EQRP0149) {
        this.EQRP0149 = EQRP0149;
    }

    public String getEQRP0150() {
        return EQRP0150;
    }

    public void setEQRP0150(String EQRP0150) {
        this.EQRP0150 = EQRP0150;
    }

    public String getEQRP0151() {
        return EQRP0151;
    }

    public void setEQRP0151(String EQRP0151) {

        // Like every setter here, it overwrites unconditionally: calling it twice keeps only the
        // last value, and null is accepted.
        this.EQRP0151 = EQRP0151;
    }
}
