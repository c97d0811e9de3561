/*
 * Holds one record as a mutable JavaBean: each private field has a getter and a setter, and no
 * member reads or changes another, so there is no derived state and no required call order. The
 * class declares no constructor, so the implicit no-argument one leaves int fields at 0, the
 * boolean at false and every String, Integer and Double at null until a setter runs. All field
 * types are serializable, so an instance can be written whole with Java serialization. equals and
 * hashCode are not overridden, so two beans with identical values are still unequal and hash
 * apart.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

//维修申请表
public class EQRP03 implements Serializable{
    /**
     * Held as a primitive, so a bean that was never given a value reads 0 and cannot be told apart
     * from one set to 0.
     */
    private int EQRP0301;
    /**
     * Under java.beans.Introspector a name whose first two letters are capitals keeps its case, so
     * this getter maps to property EQRP0301, while getCreator below maps to creator.
     */
    public int getEQRP0301() {
        return this.EQRP0301;
    }
    public void setEQRP0301(int value) {
        this.EQRP0301 = value;
    }
    /**
     * Stored as given with no check; null or an empty string is accepted and read back unchanged.
     */
    private String Creator;
    public String getCreator() {
        return this.Creator;
    }
    public void setCreator(String value) {
        this.Creator = value;
    }
    /**
     * Times are kept as text, so nothing here parses or validates them; comparing two CreateTime
     * values is a string comparison, which follows time order only when all writers use one
     * fixed-width format.
     */
    private String CreateTime;
    public String getCreateTime() {
        return this.CreateTime;
    }
    public void setCreateTime(String value) {
        this.CreateTime = value;
    }
    /**
     * No setter touches another field, so the caller must set Revisor and ReviseTime together to
     * keep them consistent.
     */
    private String Revisor;
    public String getRevisor() {
        return this.Revisor;
    }
    public void setRevisor(String value) {
        this.Revisor = value;
    }
    private String ReviseTime;
    public String getReviseTime() {
        return this.ReviseTime;
    }
    public void setReviseTime(String value) {
        this.ReviseTime = value;
    }
    /**
     * Together with EQRP03_EQEQ0103, EQRP03_EQEQ0102 and EQRP03_EQEQ0104 below, this forms an int
     * followed by three Strings, the same suffixes and types that EQSCK01 holds under its
     * EQSCK01_EQEQ prefix.
     */
    private int EQRP03_EQEQ0101;
    public int getEQRP03_EQEQ0101() {
        return this.EQRP03_EQEQ0101;
    }
    public void setEQRP03_EQEQ0101(int value) {
        this.EQRP03_EQEQ0101 = value;
    }
    private String EQRP0302;
    public String getEQRP0302() {
        return this.EQRP0302;
    }
    public void setEQRP0302(String value) {
        this.EQRP0302 = value;
    }
    private String EQRP0303;
    public String getEQRP0303() {
        return this.EQRP0303;
    }
    public void setEQRP0303(String value) {
        this.EQRP0303 = value;
    }
    private String EQRP0304;
    public String getEQRP0304() {
        return this.EQRP0304;
    }
    public void setEQRP0304(String value) {
        this.EQRP0304 = value;
    }
    /**
     * A primitive boolean getter may use the is prefix under JavaBean introspection, which then
     * reports property EQRP0305, false until set.
     */
    private boolean EQRP0305;
    public boolean isEQRP0305() {
        return this.EQRP0305;
    }
    public void setEQRP0305(boolean value) {
        this.EQRP0305 = value;
    }
    private String EQRP0306;
    public String getEQRP0306() {
        return this.EQRP0306;
    }
    public void setEQRP0306(String value) {
        this.EQRP0306 = value;
    }
    private String EQRP0307;
    public String getEQRP0307() {
        return this.EQRP0307;
    }
    public void setEQRP0307(String value) {
        this.EQRP0307 = value;
    }
    private int EQRP0308;
    public int getEQRP0308() {
        return this.EQRP0308;
    }
    public void setEQRP0308(int value) {
        this.EQRP0308 = value;
    }
    private String EQRP0309;
    public String getEQRP0309() {
        return this.EQRP0309;
    }
    public void setEQRP0309(String value) {
        this.EQRP0309 = value;
    }
    /**
     * Integer rather than int, so null can mean unset; code such as int n = bean.getEQRP0310()
     * unboxes and throws NullPointerException when nothing was set.
     */
    private Integer EQRP0310;
    public Integer getEQRP0310() {
        return this.EQRP0310;
    }
    public void setEQRP0310(Integer value) {
        this.EQRP0310 = value;
    }
    private Integer EQRP0311;
    public Integer getEQRP0311() {
        return this.EQRP0311;
    }
    public void setEQRP0311(Integer value) {
        this.EQRP0311 = value;
    }
    private String EQRP0312;
    public String getEQRP0312() {
        return this.EQRP0312;
    }
    public void setEQRP0312(String value) {
        this.EQRP0312 = value;
    }
    private String EQRP0313;
    public String getEQRP0313() {
        return this.EQRP0313;
    }
    public void setEQRP0313(String value) {
        this.EQRP0313 = value;
    }
    private String EQRP0314;
    public String getEQRP0314() {
        return this.EQRP0314;
    }
    public void setEQRP0314(String value) {
        this.EQRP0314 = value;
    }
    private String EQRP0315;
    public String getEQRP0315() {
        return this.EQRP0315;
    }
    public void setEQRP0315(String value) {
        this.EQRP0315 = value;
    }
    /**
     * The EQRP03_EQPS1301/1302/1307 group here and the EQRP03_EQPS0701/0702/0706 group below share
     * suffixes and types, an int then two Strings, with the EQRP05_ fields of EQRP05.
     */
    private int EQRP03_EQPS1301;
    public int getEQRP03_EQPS1301() {
        return this.EQRP03_EQPS1301;
    }
    public void setEQRP03_EQPS1301(int value) {
        this.EQRP03_EQPS1301 = value;
    }
    private String EQRP03_EQPS1302;
    public String getEQRP03_EQPS1302() {
        return this.EQRP03_EQPS1302;
    }
    public void setEQRP03_EQPS1302(String value) {
        this.EQRP03_EQPS1302 = value;
    }
    private String EQRP03_EQPS1307;
    public String getEQRP03_EQPS1307() {
        return this.EQRP03_EQPS1307;
    }
    public void setEQRP03_EQPS1307(String value) {
        this.EQRP03_EQPS1307 = value;
    }
    private String EQRP0317;
    public String getEQRP0317() {
        return this.EQRP0317;
    }
    public void setEQRP0317(String value) {
        this.EQRP0317 = value;
    }
    private String EQRP0318;
    public String getEQRP0318() {
        return this.EQRP0318;
    }
    public void setEQRP0318(String value) {
        this.EQRP0318 = value;
    }
    /**
     * Nullable Integer beside the primitive EQRP0320 that follows: only this one can report that
     * no value was set.
     */
    private Integer EQRP0319;
    public Integer getEQRP0319() {
        return this.EQRP0319;
    }
    public void setEQRP0319(Integer value) {
        this.EQRP0319 = value;
    }
    private int EQRP0320;
    public int getEQRP0320() {
        return this.EQRP0320;
    }
    public void setEQRP0320(int value) {
        this.EQRP0320 = value;
    }
    private String EQRP03_EQEQ0103;
    public String getEQRP03_EQEQ0103() {
        return this.EQRP03_EQEQ0103;
    }
    public void setEQRP03_EQEQ0103(String value) {
        this.EQRP03_EQEQ0103 = value;
    }
    private String EQRP03_EQEQ0102;
    public String getEQRP03_EQEQ0102() {
        return this.EQRP03_EQEQ0102;
    }
    public void setEQRP03_EQEQ0102(String value) {
        this.EQRP03_EQEQ0102 = value;
    }
    private String EQRP03_EQEQ0104;
    public String getEQRP03_EQEQ0104() {
        return this.EQRP03_EQEQ0104;
    }
    public void setEQRP03_EQEQ0104(String value) {
        this.EQRP03_EQEQ0104 = value;
    }
    private int EQRP03_EQPS0701;
    public int getEQRP03_EQPS0701() {
        return this.EQRP03_EQPS0701;
    }
    public void setEQRP03_EQPS0701(int value) {
        this.EQRP03_EQPS0701 = value;
    }
    private String EQRP03_EQPS0702;
    public String getEQRP03_EQPS0702() {
        return this.EQRP03_EQPS0702;
    }
    public void setEQRP03_EQPS0702(String value) {
        this.EQRP03_EQPS0702 = value;
    }
    private String EQRP03_EQPS0706;
    public String getEQRP03_EQPS0706() {
        return this.EQRP03_EQPS0706;
    }
    public void setEQRP03_EQPS0706(String value) {
        this.EQRP03_EQPS0706 = value;
    }
    /**
     * Same int-then-two-Strings shape as the EQPS07 and EQPS13 groups above.
     */
    private int EQRP03_EQPS0501;
    public int getEQRP03_EQPS0501() {
        return this.EQRP03_EQPS0501;
    }
    public void setEQRP03_EQPS0501(int value) {
        this.EQRP03_EQPS0501 = value;
    }
    private String EQRP03_EQPS0502;
    public String getEQRP03_EQPS0502() {
        return this.EQRP03_EQPS0502;
    }
    public void setEQRP03_EQPS0502(String value) {
        this.EQRP03_EQPS0502 = value;
    }
    private String EQRP03_EQPS0506;
    public String getEQRP03_EQPS0506() {
        return this.EQRP03_EQPS0506;
    }
    public void setEQRP03_EQPS0506(String value) {
        this.EQRP03_EQPS0506 = value;
    }
    private String EQRP0321;

    public String getEQRP0321() {
        // No parameter or local shadows the field in a getter, so the unqualified name reads it
        // exactly as this.EQRP0321 would.
        return EQRP0321;
    }

    public void setEQRP0321(String EQRP0321) {
        // The parameter has the field's name and shadows it, so this. is what makes the assignment
        // reach the field; written as EQRP0321 = EQRP0321 it would assign the parameter to itself
        // and leave the field null.
        this.EQRP0321 = EQRP0321;
    }

    private String EQRP0322;

    public String getEQRP0322() {
        return EQRP0322;
    }

    public void setEQRP0322(String EQRP0322) {
        this.EQRP0322 = EQRP0322;
    }

    private String EQRP0323;

    public String getEQRP0323() {
        return EQRP0323;
    }

    public void setEQRP0323(String EQRP0323) {
        this.EQRP0323 = EQRP0323;
    }

    private String EQRP0324;

    public String getEQRP0324() {
        return EQRP0324;
    }

    public void setEQRP0324(String EQRP0324) {
        this.EQRP0324 = EQRP0324;
    }

    private String EQRP0325;

    public String getEQRP0325() {
        return EQRP0325;
    }

    public void setEQRP0325(String EQRP0325) {
        this.EQRP0325 = EQRP0325;
    }

    private String EQRP0326;

    public String getEQRP0326() {
        return EQRP0326;
    }

    public void setEQRP0326(String EQRP0326) {
        this.EQRP0326 = EQRP0326;
    }

    private String EQRP0327;

    public String getEQRP0327() {
        return EQRP0327;
    }

    public void setEQRP0327(String EQRP0327) {
        this.EQRP0327 = EQRP0327;
    }

    /**
     * Boxed Double that reads null until set; compare values with equals or doubleValue, because
     * == on two boxed Doubles compares references.
     */
    private Double EQRP0328;

    public Double getEQRP0328() {
        return EQRP0328;
    }

    public void setEQRP0328(Double EQRP0328) {
        this.EQRP0328 = EQRP0328;
    }

    private Double EQRP0329;

    public Double getEQRP0329() {
        return EQRP0329;
    }

    public void setEQRP0329(Double EQRP0329) {
        this.EQRP0329 = EQRP0329;
    }

    /**
     * Primitive int among String and Double neighbours, so like EQRP0308 and EQRP0320 it starts at
     * 0 rather than null.
     */
    private int EQRP0330;

    public int getEQRP0330() {
        return EQRP0330;
    }

    public void setEQRP0330(int EQRP0330) {
        this.EQRP0330 = EQRP0330;
    }

    private String EQRP0331;

    public String getEQRP0331() {
        return EQRP0331;
    }

    /**
     * Replaces the stored reference outright; as String is immutable, later changes to the
     * caller's variable cannot alter the stored text.
     */
    public void setEQRP0331(String EQRP0331) {
        this.EQRP0331 = EQRP0331;
    }
}
