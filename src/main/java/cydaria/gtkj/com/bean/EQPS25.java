/*
 * Holds one Serializable record of ints, Strings and a single Double, each exposed through a
 * getter and setter that only assign or return. Fields are declared partly at the top and partly
 * between accessors (Revisor and ReviseTime), which has no effect on behaviour.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class EQPS25 implements Serializable {

    private int EQPS2501;
    private String Creator;
    private String CreateTime;
    /**
     * EQPS0101 here and the four fields starting EQPS25_ are ints, so each reads 0 on a fresh
     * instance and cannot be null; a stored 0 and an unset value look alike.
     */
    private int EQPS0101;
    private int EQPS25_EQRP0101;
    private int EQPS25_EQUP0101;
    private int EQPS25_EQPS2301;
    /**
     * EQPS2503 is a Double, so it stays null until set and can carry fractions.
     */
    private Double EQPS2503;

    private String EQPS2502;
    private String EQPS2504;
    private String EQPS2505;
    /**
     * Declared apart from the other EQPS25_ ints but behaves the same: it reads 0 until
     * setEQPS25_EQOF0101 is called.
     */
    private int EQPS25_EQOF0101;
    private String EQPS0112;
    private String EQPS2506;
    private String EQPS2507;

    public int getEQPS2501() {
        return EQPS2501;
    }

    public void setEQPS2501(int EQPS2501) {
        this.EQPS2501 = EQPS2501;
    }

    public String getCreator() {
        return Creator;
    }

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

    public int getEQPS25_EQPS2301() {
        return EQPS25_EQPS2301;
    }

    public void setEQPS25_EQPS2301(int EQPS25_EQPS2301) {
        this.EQPS25_EQPS2301 = EQPS25_EQPS2301;
    }

    public String getEQPS2502() {
        return EQPS2502;
    }

    public void setEQPS2502(String EQPS2502) {
        this.EQPS2502 = EQPS2502;
    }
    /**
     * Declared after the getters and setters that use them; Java resolves fields regardless of
     * declaration order, so moving these lines changes nothing.
     */
    private String Revisor;
    private String ReviseTime;
    public int getEQPS25_EQRP0101() {
        return EQPS25_EQRP0101;
    }

    public void setEQPS25_EQRP0101(int EQPS25_EQRP0101) {
        this.EQPS25_EQRP0101 = EQPS25_EQRP0101;
    }

    public int getEQPS25_EQUP0101() {
        return EQPS25_EQUP0101;
    }

    public void setEQPS25_EQUP0101(int EQPS25_EQUP0101) {
        this.EQPS25_EQUP0101 = EQPS25_EQUP0101;
    }

    /**
     * Returns the Double object; assigning it to a double unboxes it and throws
     * NullPointerException when setEQPS2503 was never called.
     */
    public Double getEQPS2503() {
        return EQPS2503;
    }

    public void setEQPS2503(Double EQPS2503) {
        this.EQPS2503 = EQPS2503;
    }

    public String getEQPS2504() {
        return EQPS2504;
    }

    public void setEQPS2504(String EQPS2504) {
        this.EQPS2504 = EQPS2504;
    }

    public String getEQPS2505() {
        return EQPS2505;
    }

    public void setEQPS2505(String EQPS2505) {
        this.EQPS2505 = EQPS2505;
    }

    public int getEQPS25_EQOF0101() {
        return EQPS25_EQOF0101;
    }

    public void setEQPS25_EQOF0101(int EQPS25_EQOF0101) {
        this.EQPS25_EQOF0101 = EQPS25_EQOF0101;
    }

    public String getEQPS2506() {
        return EQPS2506;
    }

    public void setEQPS2506(String EQPS2506) {
        this.EQPS2506 = EQPS2506;
    }

    public String getEQPS2507() {
        return EQPS2507;
    }

    public void setEQPS2507(String EQPS2507) {
        this.EQPS2507 = EQPS2507;
    }
    public int getEQPS0101() {
        return EQPS0101;
    }

    public void setEQPS0101(int EQPS0101) {
        this.EQPS0101 = EQPS0101;
    }

    public String getEQPS0112() {
        return EQPS0112;
    }

    public void setEQPS0112(String EQPS0112) {
        this.EQPS0112 = EQPS0112;
    }

}
