/*
 * Holds 28 int counters, TotalNum, TroubleDeviceNum, TroubleNum and T1 through T25, each with its
 * own getter and setter. Every counter reads 0 until set, and no method sums, checks or relates
 * them, so TotalNum need not equal any combination of the others.
 */
package cydaria.gtkj.com.bean;

public class NumberInfo {

    /**
     * TotalNum : 17
     * TroubleDeviceNum : 1
     * TroubleNum : 1
     */

    private int TotalNum;
    /**
     * Being primitive ints, these counters cannot be null; an absent value and a real zero look
     * the same.
     */
    private int TroubleDeviceNum;
    private int TroubleNum;
    /**
     * T1 to T25 are separate fields rather than an array, so code that walks them must call each
     * of the 25 getters by name, and adding another means a new field, getter and setter.
     */
    private int T1;
    private int T2;
    private int T3;
    private int T4;
    private int T5;
    private int T6;
    private int T7;
    private int T8;
    private int T9;
    private int T10;
    private int T11;
    private int T12;
    private int T13;
    private int T14;
    private int T15;
    private int T16;
    private int T17;
    private int T18;
    private int T19;
    private int T20;
    private int T21;
    private int T22;
    private int T23;
    private int T24;
    private int T25;

    public int getTotalNum() {
        return TotalNum;
    }

    /**
     * Stores the value as given; negative numbers are accepted since nothing checks the range.
     */
    public void setTotalNum(int TotalNum) {
        this.TotalNum = TotalNum;
    }

    public int getTroubleDeviceNum() {
        return TroubleDeviceNum;
    }

    public void setTroubleDeviceNum(int TroubleDeviceNum) {
        this.TroubleDeviceNum = TroubleDeviceNum;
    }

    public int getTroubleNum() {
        return TroubleNum;
    }

    public void setTroubleNum(int TroubleNum) {
        this.TroubleNum = TroubleNum;
    }

    public int getT1() {
        return T1;
    }

    /**
     * From here on the parameters are lower-case t1 and so on, so plain assignment reaches the
     * field without this., unlike the setters above.
     */
    public void setT1(int t1) {
        T1 = t1;
    }

    public int getT2() {
        return T2;
    }

    public void setT2(int t2) {
        T2 = t2;
    }

    public int getT3() {
        return T3;
    }

    public void setT3(int t3) {
        T3 = t3;
    }

    public int getT4() {
        return T4;
    }

    public void setT4(int t4) {
        T4 = t4;
    }

    public int getT5() {
        return T5;
    }

    public void setT5(int t5) {
        T5 = t5;
    }

    public int getT6() {
        return T6;
    }

    public void setT6(int t6) {
        T6 = t6;
    }

    public int getT7() {
        return T7;
    }

    public void setT7(int t7) {
        T7 = t7;
    }

    public int getT8() {
        return T8;
    }

    public void setT8(int t8) {
        T8 = t8;
    }

    public int getT9() {
        return T9;
    }

    public void setT9(int t9) {
        T9 = t9;
    }

    public int getT10() {
        return T10;
    }

    public void setT10(int t10) {
        T10 = t10;
    }

    public int getT11() {
        return T11;
    }

    public void setT11(int t11) {
        T11 = t11;
    }

    public int getT12() {
        return T12;
    }

    public void setT12(int t12) {
        T12 = t12;
    }

    public int getT13() {
        return T13;
    }

    public void setT13(int t13) {
        T13 = t13;
    }

    public int getT14() {
        return T14;
    }

    public void setT14(int t14) {
        T14 = t14;
    }

    public int getT15() {
        return T15;
    }

    public void setT15(int t15) {
        T15 = t15;
    }

    public int getT16() {
        return T16;
    }

    public void setT16(int t16) {
        T16 = t16;
    }

    public int getT17() {
        return T17;
    }

    public void setT17(int t17) {
        T17 = t17;
    }

    public int getT18() {
        return T18;
    }

    public void setT18(int t18) {
        T18 = t18;
    }

    public int getT19() {
        return T19;
    }

    public void setT19(int t19) {
        T19 = t19;
    }

    public int getT20() {
        return T20;
    }

    public void setT20(int t20) {
        T20 = t20;
    }

    public int getT21() {
        return T21;
    }

    public void setT21(int t21) {
        T21 = t21;
    }

    public int getT22() {
        return T22;
    }

    public void setT22(int t22) {
        T22 = t22;
    }

    public int getT23() {
        return T23;
    }

    public void setT23(int t23) {
        T23 = t23;
    }

    public int getT24() {
        return T24;
    }

    public void setT24(int t24) {
        T24 = t24;
    }

    /**
     * Nothing maps an index to a field, so a caller holding a number n must pick the matching
     * accessor itself, for example n = 25 leads to getT25.
     */
    public int getT25() {
        return T25;
    }

    public void setT25(int t25) {
        T25 = t25;
    }
}
