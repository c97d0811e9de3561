/*
 * Plain data holder with seventeen private fields, seven int and ten String. Each field has a
 * getter and setter pair that does no validation or conversion, so values come out exactly as they
 * were set.
 */
package cydaria.gtkj.com.bean;

public class AIC001 {

    /**
     * Int fields default to 0 and String fields to null until a setter runs, so an unset int
     * cannot be told apart from an explicit 0.
     */
    private int    AICO01;
    private int    AICO02;
    private String AICO03;
    private String AICO04;
    private int    AICO05;
    private int    AICO06;
    private String AICO07;
    private String AICO08;
    private String AICO09;
    private String AICO10;
    private String AICO11;
    private String AICO12;
    private int    AICO13;
    private String AICO14;
    private int    AICO15;
    private String AICO16;
    private int    AICO17;

    /**
     * Every accessor follows one pattern: the getter returns its field and the setter overwrites
     * it. Nothing keeps fields consistent with one another, so callers must set related values
     * together.
     */
    public int getAICO01() {
        return AICO01;
    }

    public void setAICO01(int AICO01) {
        this.AICO01 = AICO01;
    }

    public int getAICO02() {
        return AICO02;
    }

    public void setAICO02(int AICO02) {
        this.AICO02 = AICO02;
    }

    public String getAICO03() {
        return AICO03;
    }

    public void setAICO03(String AICO03) {
        this.AICO03 = AICO03;
    }

    public String getAICO04() {
        return AICO04;
    }

    public void setAICO04(String AICO04) {
        this.AICO04 = AICO04;
    }

    public int getAICO05() {
        return AICO05;
    }

    public void setAICO05(int AICO05) {
        this.AICO05 = AICO05;
    }

    public int getAICO06() {
        return AICO06;
    }

    public void setAICO06(int AICO06) {
        this.AICO06 = AICO06;
    }

    public String getAICO07() {
        return AICO07;
    }

    public void setAICO07(String AICO07) {
        this.AICO07 = AICO07;
    }

    public String getAICO08() {
        return AICO08;
    }

    public void setAICO08(String AICO08) {
        this.AICO08 = AICO08;
    }

    public String getAICO09() {
        return AICO09;
    }

    public void setAICO09(String AICO09) {
        this.AICO09 = AICO09;
    }

    public String getAICO10() {
        return AICO10;
    }

    public void setAICO10(String AICO10) {
        this.AICO10 = AICO10;
    }

    public String getAICO11() {
        return AICO11;
    }

    public void setAICO11(String AICO11) {
        this.AICO11 = AICO11;
    }

    public String getAICO12() {
        return AICO12;
    }

    public void setAICO12(String AICO12) {
        this.AICO12 = AICO12;
    }

    public int getAICO13() {
        return AICO13;
    }

    public void setAICO13(int AICO13) {
        this.AICO13 = AICO13;
    }

    public String getAICO14() {
        return AICO14;
    }

    public void setAICO14(String AICO14) {
        this.AICO14 = AICO14;
    }

    public int getAICO15() {
        return AICO15;
    }

    public void setAICO15(int AICO15) {
        this.AICO15 = AICO15;
    }

    public String getAICO16() {
        return AICO16;
    }

    public void setAICO16(String AICO16) {
        this.AICO16 = AICO16;
    }

    public int getAICO17() {
        return AICO17;
    }

    /**
     * Repeating a setter with the same value has no side effect. No setter notifies anyone or
     * records a change.
     */
    public void setAICO17(int AICO17) {
        this.AICO17 = AICO17;
    }
}
