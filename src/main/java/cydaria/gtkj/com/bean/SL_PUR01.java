/*
 * Flat holder of twenty-three fields, two of them int (SL_PUR01_EQPS0501 and SL_PUR0229) and the
 * rest String. Each field has a getter and setter whose name repeats the field exactly,
 * underscores and capitals included. No constructor is declared, so an instance starts with nulls
 * and zeros and is filled only through the setters.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 设备采购(到货验收)单
 */
public class SL_PUR01 implements Serializable {
    /**
     * The three fields with the SL_PUR01_ prefix sit apart from the SL_PUR02 ones that follow.
     * Their accessors keep that prefix, as getSL_PUR01_EQPS0502.
     */
    private int SL_PUR01_EQPS0501;
    private String SL_PUR01_EQPS0502;
    private String SL_PUR01_EQPS0506;
    /**
     * The SL_PUR02 suffixes skip numbers, as from 0205 to 0208 and from 0223 to 0228. Each field
     * stands alone, and nothing in the class ties one to its neighbours.
     */
    private String SL_PUR0202;
    private String SL_PUR0203;
    private String SL_PUR0204;
    private String SL_PUR0205;
    private String SL_PUR0208;
    private String SL_PUR0213;
    private String SL_PUR0214;
    private String SL_PUR0217;
    private String SL_PUR0219;
    private String SL_PUR0220;
    private String SL_PUR0221;
    private String SL_PUR0222;
    private String SL_PUR0223;
    private String SL_PUR0228;
    /**
     * The only int among the SL_PUR02 fields. It reads 0 when never set, so a stored 0 looks the
     * same as a missing one.
     */
    private int SL_PUR0229;
    private String SL_PUR0230;
    private String SL_PUR0231;
    private String SL_PUR0232;
    private String SL_PUR0236;
    private String SL_PUR0245;

    /**
     * Returns the primitive, so callers never get null here, unlike every String getter in the
     * class.
     */
    public int getSL_PUR01_EQPS0501() {
        return SL_PUR01_EQPS0501;
    }

    public void setSL_PUR01_EQPS0501(int SL_PUR01_EQPS0501) {
        this.SL_PUR01_EQPS0501 = SL_PUR01_EQPS0501;
    }

    public String getSL_PUR01_EQPS0502() {
        return SL_PUR01_EQPS0502;
    }

    public void setSL_PUR01_EQPS0502(String SL_PUR01_EQPS0502) {
        this.SL_PUR01_EQPS0502 = SL_PUR01_EQPS0502;
    }

    public String getSL_PUR01_EQPS0506() {
        return SL_PUR01_EQPS0506;
    }

    public void setSL_PUR01_EQPS0506(String SL_PUR01_EQPS0506) {
        this.SL_PUR01_EQPS0506 = SL_PUR01_EQPS0506;
    }

    /**
     * Each String getter returns whatever its setter last stored, null included; none trims or
     * checks the value.
     */
    public String getSL_PUR0202() {
        return SL_PUR0202;
    }

    public void setSL_PUR0202(String SL_PUR0202) {
        this.SL_PUR0202 = SL_PUR0202;
    }

    public String getSL_PUR0203() {
        return SL_PUR0203;
    }

    public void setSL_PUR0203(String SL_PUR0203) {
        this.SL_PUR0203 = SL_PUR0203;
    }

    public String getSL_PUR0204() {
        return SL_PUR0204;
    }

    public void setSL_PUR0204(String SL_PUR0204) {
        this.SL_PUR0204 = SL_PUR0204;
    }

    public String getSL_PUR0205() {
        return SL_PUR0205;
    }

    public void setSL_PUR0205(String SL_PUR0205) {
        this.SL_PUR0205 = SL_PUR0205;
    }

    public String getSL_PUR0208() {
        return SL_PUR0208;
    }

    public void setSL_PUR0208(String SL_PUR0208) {
        this.SL_PUR0208 = SL_PUR0208;
    }

    public String getSL_PUR0213() {
        return SL_PUR0213;
    }

    public void setSL_PUR0213(String SL_PUR0213) {
        this.SL_PUR0213 = SL_PUR0213;
    }

    public String getSL_PUR0214() {
        return SL_PUR0214;
    }

    public void setSL_PUR0214(String SL_PUR0214) {
        this.SL_PUR0214 = SL_PUR0214;
    }

    public String getSL_PUR0217() {
        return SL_PUR0217;
    }

    public void setSL_PUR0217(String SL_PUR0217) {
        this.SL_PUR0217 = SL_PUR0217;
    }

    public String getSL_PUR0219() {
        return SL_PUR0219;
    }

    public void setSL_PUR0219(String SL_PUR0219) {
        this.SL_PUR0219 = SL_PUR0219;
    }

    public String getSL_PUR0220() {
        return SL_PUR0220;
    }

    public void setSL_PUR0220(String SL_PUR0220) {
        this.SL_PUR0220 = SL_PUR0220;
    }

    public String getSL_PUR0221() {
        return SL_PUR0221;
    }

    public void setSL_PUR0221(String SL_PUR0221) {
        this.SL_PUR0221 = SL_PUR0221;
    }

    public String getSL_PUR0222() {
        return SL_PUR0222;
    }

    public void setSL_PUR0222(String SL_PUR0222) {
        this.SL_PUR0222 = SL_PUR0222;
    }

    public String getSL_PUR0223() {
        return SL_PUR0223;
    }

    public void setSL_PUR0223(String SL_PUR0223) {
        this.SL_PUR0223 = SL_PUR0223;
    }

    public String getSL_PUR0228() {
        return SL_PUR0228;
    }

    public void setSL_PUR0228(String SL_PUR0228) {
        this.SL_PUR0228 = SL_PUR0228;
    }

    /**
     * Like getSL_PUR01_EQPS0501, this returns a primitive int that is 0 by default.
     */
    public int getSL_PUR0229() {
        return SL_PUR0229;
    }

    /**
     * Takes any int, negative included; no range is checked.
     */
    public void setSL_PUR0229(int SL_PUR0229) {
        this.SL_PUR0229 = SL_PUR0229;
    }

    public String getSL_PUR0230() {
        return SL_PUR0230;
    }

    public void setSL_PUR0230(String SL_PUR0230) {
        this.SL_PUR0230 = SL_PUR0230;
    }

    public String getSL_PUR0231() {
        return SL_PUR0231;
    }

    public void setSL_PUR0231(String SL_PUR0231) {
        this.SL_PUR0231 = SL_PUR0231;
    }

    public String getSL_PUR0232() {
        return SL_PUR0232;
    }

    public void setSL_PUR0232(String SL_PUR0232) {
        this.SL_PUR0232 = SL_PUR0232;
    }

    public String getSL_PUR0236() {
        return SL_PUR0236;
    }

    public void setSL_PUR0236(String SL_PUR0236) {
        this.SL_PUR0236 = SL_PUR0236;
    }

    public String getSL_PUR0245() {
        return SL_PUR0245;
    }

    /**
     * Like every setter here, it only assigns, so any field can be changed at any time after
     * creation.
     */
    public void setSL_PUR0245(String SL_PUR0245) {
        this.SL_PUR0245 = SL_PUR0245;
    }
}
