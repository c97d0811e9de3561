/*
 * Holds one EQUP01 record as a mutable, serializable value object: private fields, each paired
 * with a getter and setter that store or return the value as given, with no checks, conversion or
 * copying. No method reads or changes any field but its own, so setters may be called in any order
 * and nothing is derived or kept consistent across fields. A new instance, built by the implicit
 * no-argument constructor, starts with int and double fields at 0, boolean fields at false, and
 * every String and boxed Boolean, Integer or Double field at null.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives the version
 * from the class's shape; adding, removing or retyping a field or method changes that value, and
 * Java serialization then refuses to read data written by the earlier shape. equals and hashCode
 * come from Object, so two instances with the same field values are still unequal.
 */
public class EQUP01 implements Serializable {
    /**
     * Primitive int: reads as 0 until set, so 0 cannot be told apart from a value that was never
     * assigned.
     */
    private int EQUP0101;
    /**
     * Creator, CreateTime, Revisor and ReviseTime are plain Strings; the class never parses or
     * formats the times, so any text, including null or empty, is held as given.
     */
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private int EQUP01_EQEQ0101;
    private String EQUP0102;
    private String EQUP0103;
    private String EQUP0104;
    private String EQUP0105;
    private String EQUP0106;
    private String EQUP0107;
    private String EQUP0109;
    private String EQUP0110;
    private String EQUP0111;
    private String EQUP0112;
    /**
     * Boxed Boolean, unlike the primitive booleans EQUP0120 and EQUP0137: it is null until set,
     * and code that unboxes it into a boolean throws NullPointerException in that case.
     */
    private Boolean EQUP0113;
    /**
     * Primitive double, default 0.0; compare EQUP0124, which is a boxed Double and can be null.
     */
    private double EQUP0114;
    private int EQUP0115;
    private int EQUP01_EQPS1301;
    private String EQUP01_EQPS1302;
    private String EQUP01_EQPS1307;
    private String EQUP0116;
    private String EQUP0117;
    private int EQUP0118;
    private String EQUP0119;
    private boolean EQUP0120;
    private int EQUP0121;
    private int EQUP0122;
    private String EQUP01_EQPS0506;
    private String EQUP0128;
    private int EQUP01_EQPS0501;
    private String EQUP01_EQPS0502;
    private String EQUP0129;
    /**
     * Integer, so it is null until set, while the neighbouring EQUP01_EQPS0501 is an int that
     * starts at 0.
     */
    private Integer EQUP01_EQPS2601;
    private String EQUP0130;
    private String EQUP0131;
    private String EQUP0132;
    private String EQUP01_EQEQ0102;
    private String EQUP01_EQEQ0103;
    private String EQUP01_EQEQ0104;
    private int EQUP01_EQPS0701;
    private String EQUP01_EQPS0702;
    private String EQUP01_EQPS0706;
    private boolean EQUP0137;
    private int EQUP0138;
    private String EQUP0139;
    private String EQUP01101;
    private String EQUP01102;
    private String EQUP01103;
    private String EQUP01104;
    /**
     * EQUP01105, EQUP01107 and EQUP01108 are boxed Integer and Double and start as null; unboxing
     * any of them while null throws NullPointerException.
     */
    private Integer EQUP01105;
    private String EQUP01106;
    private Double EQUP01107;
    private Double EQUP01108;
    private String EQUP0108;
    private String EQUP01_EQUP0305;
    /**
     * Primitive int, starts at 0; nothing here keeps it in step with any other field.
     */
    private int DetailNum;
    private String EQEQ0106;
    /**
     * Boxed Boolean with a get-prefixed accessor; it can hold true, false or null, three states
     * where a primitive boolean has two.
     */
    private Boolean EQUP01_PART01;
    /**
     * EQUP01_NeedPhoto and EQUP01_TakePhoto are separate ints; no method here compares them or
     * links one to the other.
     */
    private int EQUP01_NeedPhoto;
    private Integer EQUP01_EQPS0601;
    private String EQUP01_EQPS0602;
    /**
     * EQUP0124 is a boxed Double that may be null, while EQUP0125 just below is a primitive double
     * that is never null and starts at 0.0.
     */
    private Double EQUP0124;
    private double EQUP0125;
    private String EQUP0126;
    private String EQUP0127;
    private int EQUP01_TakePhoto;

    public int getEQUP0101() {
        return EQUP0101;
    }

    public void setEQUP0101(int EQUP0101) {
        this.EQUP0101 = EQUP0101;
    }

    /**
     * Bean introspection names this property creator, from the get prefix, while the field is
     * Creator; code that binds by property name and code that binds by field name therefore use
     * different keys.
     */
    public String getCreator() {
        return Creator;
    }

    /**
     * The parameter is lower-case and the field upper-case, so the bare assignment writes the
     * field; renaming the parameter to Creator would make it shadow the field and turn this into a
     * self-assignment that leaves the field unchanged.
     */
    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRevisor() {
        return Revisor;
    }

    public void setRevisor(String revisor) {
        Revisor = revisor;
    }

    public String getReviseTime() {
        return ReviseTime;
    }

    public void setReviseTime(String reviseTime) {
        ReviseTime = reviseTime;
    }

    /**
     * Getter and setter names keep the underscore and capitals of the field, so bean introspection
     * reports the property as EQUP01_EQEQ0101: a name whose first two letters are both upper case
     * is not lower-cased.
     */
    public int getEQUP01_EQEQ0101() {
        return EQUP01_EQEQ0101;
    }

    public void setEQUP01_EQEQ0101(int EQUP01_EQEQ0101) {
        this.EQUP01_EQEQ0101 = EQUP01_EQEQ0101;
    }

    public String getEQUP0102() {
        return EQUP0102;
    }

    public void setEQUP0102(String EQUP0102) {
        this.EQUP0102 = EQUP0102;
    }

    public String getEQUP0103() {
        return EQUP0103;
    }

    public void setEQUP0103(String EQUP0103) {
        this.EQUP0103 = EQUP0103;
    }

    public String getEQUP0104() {
        return EQUP0104;
    }

    public void setEQUP0104(String EQUP0104) {
        this.EQUP0104 = EQUP0104;
    }

    public String getEQUP0105() {
        return EQUP0105;
    }

    public void setEQUP0105(String EQUP0105) {
        this.EQUP0105 = EQUP0105;
    }

    public String getEQUP0106() {
        return EQUP0106;
    }

    public void setEQUP0106(String EQUP0106) {
        this.EQUP0106 = EQUP0106;
    }

    public String getEQUP0107() {
        return EQUP0107;
    }

    public void setEQUP0107(String EQUP0107) {
        this.EQUP0107 = EQUP0107;
    }

    public String getEQUP0109() {
        return EQUP0109;
    }

    public void setEQUP0109(String EQUP0109) {
        this.EQUP0109 = EQUP0109;
    }

    public String getEQUP0110() {
        return EQUP0110;
    }

    public void setEQUP0110(String EQUP0110) {
        this.EQUP0110 = EQUP0110;
    }

    public String getEQUP0111() {
        return EQUP0111;
    }

    public void setEQUP0111(String EQUP0111) {
        this.EQUP0111 = EQUP0111;
    }

    public String getEQUP0112() {
        return EQUP0112;
    }

    public void setEQUP0112(String EQUP0112) {
        this.EQUP0112 = EQUP0112;
    }

    /**
     * Returns the boxed value itself, which is null when never set; bean introspection pairs a
     * Boolean property with a get prefix, as here, since the is prefix is read only for primitive
     * boolean.
     */
    public Boolean getEQUP0113() {
        return EQUP0113;
    }

    public void setEQUP0113(Boolean EQUP0113) {
        this.EQUP0113 = EQUP0113;
    }

    public double getEQUP0114() {
        return EQUP0114;
    }

    public void setEQUP0114(double EQUP0114) {
        this.EQUP0114 = EQUP0114;
    }

    public int getEQUP0115() {
        return EQUP0115;
    }

    public void setEQUP0115(int EQUP0115) {
        this.EQUP0115 = EQUP0115;
    }

    public int getEQUP01_EQPS1301() {
        return EQUP01_EQPS1301;
    }

    public void setEQUP01_EQPS1301(int EQUP01_EQPS1301) {
        this.EQUP01_EQPS1301 = EQUP01_EQPS1301;
    }

    public String getEQUP01_EQPS1302() {
        return EQUP01_EQPS1302;
    }

    public void setEQUP01_EQPS1302(String EQUP01_EQPS1302) {
        this.EQUP01_EQPS1302 = EQUP01_EQPS1302;
    }

    public String getEQUP01_EQPS1307() {
        return EQUP01_EQPS1307;
    }

    public void setEQUP01_EQPS1307(String EQUP01_EQPS1307) {
        this.EQUP01_EQPS1307 = EQUP01_EQPS1307;
    }

    public String getEQUP0116() {
        return EQUP0116;
    }

    public void setEQUP0116(String EQUP0116) {
        this.EQUP0116 = EQUP0116;
    }

    public String getEQUP0117() {
        return EQUP0117;
    }

    public void setEQUP0117(String EQUP0117) {
        this.EQUP0117 = EQUP0117;
    }

    public int getEQUP0118() {
        return EQUP0118;
    }

    public void setEQUP0118(int EQUP0118) {
        this.EQUP0118 = EQUP0118;
    }

    public String getEQUP0119() {
        return EQUP0119;
    }

    public void setEQUP0119(String EQUP0119) {
        this.EQUP0119 = EQUP0119;
    }

    /**
     * Primitive boolean uses the is prefix and reads false until set; there is no null state,
     * unlike EQUP0113.
     */
    public boolean isEQUP0120() {
        return EQUP0120;
    }

    public void setEQUP0120(boolean EQUP0120) {
        this.EQUP0120 = EQUP0120;
    }

    public int getEQUP0121() {
        return EQUP0121;
    }

    public void setEQUP0121(int EQUP0121) {
        this.EQUP0121 = EQUP0121;
    }

    public int getEQUP0122() {
        return EQUP0122;
    }

    public void setEQUP0122(int EQUP0122) {
        this.EQUP0122 = EQUP0122;
    }

    /**
     * Returns null until set; callers assigning the result to an int unbox it and throw
     * NullPointerException in that case.
     */
    public Integer getEQUP01_EQPS0601() {
        return EQUP01_EQPS0601;
    }

    public void setEQUP01_EQPS0601(Integer EQUP01_EQPS0601) {
        this.EQUP01_EQPS0601 = EQUP01_EQPS0601;
    }

    public String getEQUP01_EQPS0602() {
        return EQUP01_EQPS0602;
    }

    public void setEQUP01_EQPS0602(String EQUP01_EQPS0602) {
        this.EQUP01_EQPS0602 = EQUP01_EQPS0602;
    }

    public Double getEQUP0124() {
        return EQUP0124;
    }

    public void setEQUP0124(Double EQUP0124) {
        this.EQUP0124 = EQUP0124;
    }

    public double getEQUP0125() {
        return EQUP0125;
    }

    public void setEQUP0125(double EQUP0125) {
        this.EQUP0125 = EQUP0125;
    }

    public String getEQUP0126() {
        return EQUP0126;
    }

    public void setEQUP0126(String EQUP0126) {
        this.EQUP0126 = EQUP0126;
    }

    public String getEQUP0127() {
        return EQUP0127;
    }

    public void setEQUP0127(String EQUP0127) {
        this.EQUP0127 = EQUP0127;
    }

    public String getEQUP01_EQPS0506() {
        return EQUP01_EQPS0506;
    }

    public void setEQUP01_EQPS0506(String EQUP01_EQPS0506) {
        this.EQUP01_EQPS0506 = EQUP01_EQPS0506;
    }

    public String getEQUP0128() {
        return EQUP0128;
    }

    public void setEQUP0128(String EQUP0128) {
        this.EQUP0128 = EQUP0128;
    }

    public int getEQUP01_EQPS0501() {
        return EQUP01_EQPS0501;
    }

    public void setEQUP01_EQPS0501(int EQUP01_EQPS0501) {
        this.EQUP01_EQPS0501 = EQUP01_EQPS0501;
    }

    public String getEQUP01_EQPS0502() {
        return EQUP01_EQPS0502;
    }

    public void setEQUP01_EQPS0502(String EQUP01_EQPS0502) {
        this.EQUP01_EQPS0502 = EQUP01_EQPS0502;
    }

    public String getEQUP0129() {
        return EQUP0129;
    }

    public void setEQUP0129(String EQUP0129) {
        this.EQUP0129 = EQUP0129;
    }

    /**
     * Integer getter: null until set, unlike getEQUP01_EQPS0501, which returns 0 for an unset
     * value.
     */
    public Integer getEQUP01_EQPS2601() {
        return EQUP01_EQPS2601;
    }

    public void setEQUP01_EQPS2601(Integer EQUP01_EQPS2601) {
        this.EQUP01_EQPS2601 = EQUP01_EQPS2601;
    }

    public String getEQUP0130() {
        return EQUP0130;
    }

    public void setEQUP0130(String EQUP0130) {
        this.EQUP0130 = EQUP0130;
    }

    public String getEQUP0131() {
        return EQUP0131;
    }

    public void setEQUP0131(String EQUP0131) {
        this.EQUP0131 = EQUP0131;
    }

    public String getEQUP0132() {
        return EQUP0132;
    }

    public void setEQUP0132(String EQUP0132) {
        this.EQUP0132 = EQUP0132;
    }

    public String getEQUP01_EQEQ0102() {
        return EQUP01_EQEQ0102;
    }

    public void setEQUP01_EQEQ0102(String EQUP01_EQEQ0102) {
        this.EQUP01_EQEQ0102 = EQUP01_EQEQ0102;
    }

    public String getEQUP01_EQEQ0103() {
        return EQUP01_EQEQ0103;
    }

    public void setEQUP01_EQEQ0103(String EQUP01_EQEQ0103) {
        this.EQUP01_EQEQ0103 = EQUP01_EQEQ0103;
    }

    public String getEQUP01_EQEQ0104() {
        return EQUP01_EQEQ0104;
    }

    public void setEQUP01_EQEQ0104(String EQUP01_EQEQ0104) {
        this.EQUP01_EQEQ0104 = EQUP01_EQEQ0104;
    }

    public int getEQUP01_EQPS0701() {
        return EQUP01_EQPS0701;
    }

    public void setEQUP01_EQPS0701(int EQUP01_EQPS0701) {
        this.EQUP01_EQPS0701 = EQUP01_EQPS0701;
    }

    public String getEQUP01_EQPS0702() {
        return EQUP01_EQPS0702;
    }

    public void setEQUP01_EQPS0702(String EQUP01_EQPS0702) {
        this.EQUP01_EQPS0702 = EQUP01_EQPS0702;
    }

    public String getEQUP01_EQPS0706() {
        return EQUP01_EQPS0706;
    }

    public void setEQUP01_EQPS0706(String EQUP01_EQPS0706) {
        this.EQUP01_EQPS0706 = EQUP01_EQPS0706;
    }

    /**
     * Same is-prefix pattern as isEQUP0120: primitive boolean, false until set.
     */
    public boolean isEQUP0137() {
        return EQUP0137;
    }

    public void setEQUP0137(boolean EQUP0137) {
        this.EQUP0137 = EQUP0137;
    }

    public int getEQUP0138() {
        return EQUP0138;
    }

    public void setEQUP0138(int EQUP0138) {
        this.EQUP0138 = EQUP0138;
    }

    public String getEQUP0139() {
        return EQUP0139;
    }

    public void setEQUP0139(String EQUP0139) {
        this.EQUP0139 = EQUP0139;
    }

    public String getEQUP01101() {
        return EQUP01101;
    }

    public void setEQUP01101(String EQUP01101) {
        this.EQUP01101 = EQUP01101;
    }

    public String getEQUP01102() {
        return EQUP01102;
    }

    public void setEQUP01102(String EQUP01102) {
        this.EQUP01102 = EQUP01102;
    }

    public String getEQUP01103() {
        return EQUP01103;
    }

    public void setEQUP01103(String EQUP01103) {
        this.EQUP01103 = EQUP01103;
    }

    public String getEQUP01104() {
        return EQUP01104;
    }

    public void setEQUP01104(String EQUP01104) {
        this.EQUP01104 = EQUP01104;
    }

    /**
     * Boxed Integer, returned as stored; null means the setter was never called or was given null.
     */
    public Integer getEQUP01105() {
        return EQUP01105;
    }

    public void setEQUP01105(Integer EQUP01105) {
        this.EQUP01105 = EQUP01105;
    }

    public String getEQUP01106() {
        return EQUP01106;
    }

    public void setEQUP01106(String EQUP01106) {
        this.EQUP01106 = EQUP01106;
    }

    /**
     * EQUP01107 and EQUP01108 are returned as boxed Doubles, so null passes through to the caller
     * unchanged.
     */
    public Double getEQUP01107() {
        return EQUP01107;
    }

    public void setEQUP01107(Double EQUP01107) {
        this.EQUP01107 = EQUP01107;
    }

    public Double getEQUP01108() {
        return EQUP01108;
    }

    public void setEQUP01108(Double EQUP01108) {
        this.EQUP01108 = EQUP01108;
    }

    public String getEQUP0108() {
        return EQUP0108;
    }

    public void setEQUP0108(String EQUP0108) {
        this.EQUP0108 = EQUP0108;
    }

    public String getEQUP01_EQUP0305() {
        return EQUP01_EQUP0305;
    }

    public void setEQUP01_EQUP0305(String EQUP01_EQUP0305) {
        this.EQUP01_EQUP0305 = EQUP01_EQUP0305;
    }

    /**
     * Same naming as Creator: the field is DetailNum but introspection reports the property as
     * detailNum.
     */
    public int getDetailNum() {
        return DetailNum;
    }

    public void setDetailNum(int detailNum) {
        DetailNum = detailNum;
    }

    public String getEQEQ0106() {
        return EQEQ0106;
    }

    public void setEQEQ0106(String EQEQ0106) {
        this.EQEQ0106 = EQEQ0106;
    }

    /**
     * Returns true, false or null; null when the setter has not run.
     */
    public Boolean getEQUP01_PART01() {
        return EQUP01_PART01;
    }

    public void setEQUP01_PART01(Boolean EQUP01_PART01) {
        this.EQUP01_PART01 = EQUP01_PART01;
    }

    public int getEQUP01_NeedPhoto() {
        return EQUP01_NeedPhoto;
    }

    public void setEQUP01_NeedPhoto(int EQUP01_NeedPhoto) {
        this.EQUP01_NeedPhoto = EQUP01_NeedPhoto;
    }

    /**
     * Read and written independently of EQUP01_NeedPhoto; nothing here updates one when the other
     * changes.
     */
    public int getEQUP01_TakePhoto() {
        return EQUP01_TakePhoto;
    }

    public void setEQUP01_TakePhoto(int EQUP01_TakePhoto) {
        this.EQUP01_TakePhoto = EQUP01_TakePhoto;
    }

    // 验证时间
    private String EQUP01CheckTime;

    /**
     * Like the other time fields it is stored as a String and returned unchanged, null until the
     * setter runs.
     */
    public String getEQUP01CheckTime() {
        return EQUP01CheckTime;
    }

    public void setEQUP01CheckTime(String EQUP01CheckTime) {
        this.EQUP01CheckTime = EQUP01CheckTime;
    }
}
