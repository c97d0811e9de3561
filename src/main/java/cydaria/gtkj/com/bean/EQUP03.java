/*
 * Holds one EQUP03 record as a mutable, serializable value object: each private field has a getter
 * and setter that return or store the value as given, with no validation or conversion, and no
 * method touches more than one field. Several field names match fields of EQUP01 (Creator,
 * CreateTime, Revisor, ReviseTime, EQUP0107, EQEQ0106), but the classes share no type, so a value
 * in one never changes the other. A new instance has int fields at 0, the boolean at false and all
 * Strings and the Integer at null.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class's shape and any
 * change to fields or methods stops older serialized forms from being read back. equals and
 * hashCode come from Object, so two instances with equal fields are still unequal.
 */
public class EQUP03 implements Serializable {
    /**
     * int fields such as this one read 0 until set; a stored 0 and an unset value cannot be told
     * apart.
     */
    private int EQUP0301;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private int EQUP03_EQEQ0101;
    private String EQUP0302;
    private String EQUP0303;
    private String EQUP0304;
    private String EQUP0305;
    private String EQUP0306;
    private String EQUP0307;
    private int EQUP0308;
    private String EQUP0309;
    private int EQUP0310;
    private String EQUP0311;
    private int EQUP0312;
    /**
     * The only boolean here; primitive, so it is false until set and has no null state.
     */
    private boolean EQUP0313;
    private String EQUP0314;
    private String EQUP0315;
    private String EQUP0316;
    private int EQUP0317;
    private int EQUP0318;
    private String EQUP03_EQPS0506;
    private String EQUP0319;
    private String EQUP03_EQEQ0102;
    private String EQUP03_EQEQ0103;
    private String EQUP03_EQEQ0104;
    private int EQUP03_EQPS0701;
    private String EQUP03_EQPS0702;
    private String EQUP03_EQPS0706;
    private int EQUP0321;
    private String EQUP03_EQPS0502;
    private int EQUP03_EQPS0501;
    private String EQUP0322;
    private String EQUP0323;
    private int EQUP0324;
    /**
     * The only boxed field; it is null until set, unlike the int fields around it.
     */
    private Integer EQUP0325;
    /**
     * Same name and type as EQUP01's EQUP0107, with no prefix of this class; nothing here copies
     * it from or to EQUP01.
     */
    private String EQUP0107;
    private String EQEQ0106;

    public int getEQUP0301() {
        return EQUP0301;
    }

    public void setEQUP0301(int EQUP0301) {
        this.EQUP0301 = EQUP0301;
    }

    /**
     * Introspection reports this property as creator, not Creator, because the first letter after
     * get is lower-cased when the second letter is lower case.
     */
    public String getCreator() {
        return Creator;
    }

    /**
     * The parameter's lower-case name differs from the field Creator, so the assignment writes the
     * field without this; a parameter named Creator would shadow the field and leave it unchanged.
     */
    public void setCreator(String creator) {
        Creator = creator;
    }

    /**
     * Times are held as plain Strings and never parsed here, so any text is accepted.
     */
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
     * The underscore keeps this name's first two letters upper case, so introspection reports the
     * property name unchanged as EQUP03_EQEQ0101.
     */
    public int getEQUP03_EQEQ0101() {
        return EQUP03_EQEQ0101;
    }

    public void setEQUP03_EQEQ0101(int EQUP03_EQEQ0101) {
        this.EQUP03_EQEQ0101 = EQUP03_EQEQ0101;
    }

    public String getEQUP0302() {
        return EQUP0302;
    }

    public void setEQUP0302(String EQUP0302) {
        this.EQUP0302 = EQUP0302;
    }

    public String getEQUP0303() {
        return EQUP0303;
    }

    public void setEQUP0303(String EQUP0303) {
        this.EQUP0303 = EQUP0303;
    }

    public String getEQUP0304() {
        return EQUP0304;
    }

    public void setEQUP0304(String EQUP0304) {
        this.EQUP0304 = EQUP0304;
    }

    public String getEQUP0305() {
        return EQUP0305;
    }

    public void setEQUP0305(String EQUP0305) {
        this.EQUP0305 = EQUP0305;
    }

    public String getEQUP0306() {
        return EQUP0306;
    }

    public void setEQUP0306(String EQUP0306) {
        this.EQUP0306 = EQUP0306;
    }

    public String getEQUP0307() {
        return EQUP0307;
    }

    public void setEQUP0307(String EQUP0307) {
        this.EQUP0307 = EQUP0307;
    }

    public int getEQUP0308() {
        return EQUP0308;
    }

    public void setEQUP0308(int EQUP0308) {
        this.EQUP0308 = EQUP0308;
    }

    public String getEQUP0309() {
        return EQUP0309;
    }

    public void setEQUP0309(String EQUP0309) {
        this.EQUP0309 = EQUP0309;
    }

    public int getEQUP0310() {
        return EQUP0310;
    }

    public void setEQUP0310(int EQUP0310) {
        this.EQUP0310 = EQUP0310;
    }

    public String getEQUP0311() {
        return EQUP0311;
    }

    public void setEQUP0311(String EQUP0311) {
        this.EQUP0311 = EQUP0311;
    }

    public int getEQUP0312() {
        return EQUP0312;
    }

    public void setEQUP0312(int EQUP0312) {
        this.EQUP0312 = EQUP0312;
    }

    /**
     * Uses the is prefix, which bean introspection accepts for a primitive boolean getter.
     */
    public boolean isEQUP0313() {
        return EQUP0313;
    }

    public void setEQUP0313(boolean EQUP0313) {
        this.EQUP0313 = EQUP0313;
    }

    public String getEQUP0314() {
        return EQUP0314;
    }

    public void setEQUP0314(String EQUP0314) {
        this.EQUP0314 = EQUP0314;
    }

    public String getEQUP0315() {
        return EQUP0315;
    }

    public void setEQUP0315(String EQUP0315) {
        this.EQUP0315 = EQUP0315;
    }

    public String getEQUP0316() {
        return EQUP0316;
    }

    public void setEQUP0316(String EQUP0316) {
        this.EQUP0316 = EQUP0316;
    }

    public int getEQUP0317() {
        return EQUP0317;
    }

    public void setEQUP0317(int EQUP0317) {
        this.EQUP0317 = EQUP0317;
    }

    public int getEQUP0318() {
        return EQUP0318;
    }

    public void setEQUP0318(int EQUP0318) {
        this.EQUP0318 = EQUP0318;
    }

    public String getEQUP03_EQPS0506() {
        return EQUP03_EQPS0506;
    }

    public void setEQUP03_EQPS0506(String EQUP03_EQPS0506) {
        this.EQUP03_EQPS0506 = EQUP03_EQPS0506;
    }

    public String getEQUP0319() {
        return EQUP0319;
    }

    public void setEQUP0319(String EQUP0319) {
        this.EQUP0319 = EQUP0319;
    }

    public String getEQUP03_EQEQ0102() {
        return EQUP03_EQEQ0102;
    }

    public void setEQUP03_EQEQ0102(String EQUP03_EQEQ0102) {
        this.EQUP03_EQEQ0102 = EQUP03_EQEQ0102;
    }

    public String getEQUP03_EQEQ0103() {
        return EQUP03_EQEQ0103;
    }

    public void setEQUP03_EQEQ0103(String EQUP03_EQEQ0103) {
        this.EQUP03_EQEQ0103 = EQUP03_EQEQ0103;
    }

    public String getEQUP03_EQEQ0104() {
        return EQUP03_EQEQ0104;
    }

    public void setEQUP03_EQEQ0104(String EQUP03_EQEQ0104) {
        this.EQUP03_EQEQ0104 = EQUP03_EQEQ0104;
    }

    public int getEQUP03_EQPS0701() {
        return EQUP03_EQPS0701;
    }

    public void setEQUP03_EQPS0701(int EQUP03_EQPS0701) {
        this.EQUP03_EQPS0701 = EQUP03_EQPS0701;
    }

    public String getEQUP03_EQPS0702() {
        return EQUP03_EQPS0702;
    }

    public void setEQUP03_EQPS0702(String EQUP03_EQPS0702) {
        this.EQUP03_EQPS0702 = EQUP03_EQPS0702;
    }

    public String getEQUP03_EQPS0706() {
        return EQUP03_EQPS0706;
    }

    public void setEQUP03_EQPS0706(String EQUP03_EQPS0706) {
        this.EQUP03_EQPS0706 = EQUP03_EQPS0706;
    }

    public int getEQUP0321() {
        return EQUP0321;
    }

    public void setEQUP0321(int EQUP0321) {
        this.EQUP0321 = EQUP0321;
    }

    public String getEQUP03_EQPS0502() {
        return EQUP03_EQPS0502;
    }

    public void setEQUP03_EQPS0502(String EQUP03_EQPS0502) {
        this.EQUP03_EQPS0502 = EQUP03_EQPS0502;
    }

    /**
     * int getter: returns 0 when unset, whereas EQUP03_EQPS0502 next to it returns null.
     */
    public int getEQUP03_EQPS0501() {
        return EQUP03_EQPS0501;
    }

    public void setEQUP03_EQPS0501(int EQUP03_EQPS0501) {
        this.EQUP03_EQPS0501 = EQUP03_EQPS0501;
    }

    public String getEQUP0322() {
        return EQUP0322;
    }

    public void setEQUP0322(String EQUP0322) {
        this.EQUP0322 = EQUP0322;
    }

    public String getEQUP0323() {
        return EQUP0323;
    }

    public void setEQUP0323(String EQUP0323) {
        this.EQUP0323 = EQUP0323;
    }

    public int getEQUP0324() {
        return EQUP0324;
    }

    public void setEQUP0324(int EQUP0324) {
        this.EQUP0324 = EQUP0324;
    }

    /**
     * Returns the stored Integer, null if unset; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getEQUP0325() {
        return EQUP0325;
    }

    /**
     * Accepts null, which resets the field to its unset state.
     */
    public void setEQUP0325(Integer EQUP0325) {
        this.EQUP0325 = EQUP0325;
    }

    public String getEQUP0107() {
        return EQUP0107;
    }

    public void setEQUP0107(String EQUP0107) {
        this.EQUP0107 = EQUP0107;
    }

    /**
     * Same name and type as EQUP01's EQEQ0106 accessors.
     */
    public String getEQEQ0106() {
        return EQEQ0106;
    }

    public void setEQEQ0106(String EQEQ0106) {
        this.EQEQ0106 = EQEQ0106;
    }
}
