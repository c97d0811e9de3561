/*
 * Holds a flat record of 25 String and three int values, each reached through its own getter and
 * setter pair. No setter validates, trims or converts its argument, and no getter computes
 * anything, so whatever was last set, null included, is exactly what is read back. It does not
 * implement Serializable, so standard Java serialization of an instance fails with
 * NotSerializableException.
 */
package cydaria.gtkj.com.bean;

public class EQPS06 {

    /**
     * Being a primitive int, EQPS0601 reads 0 on a fresh instance: a new EQPS06() followed only by
     * setEQPS0602("x") still returns 0 from getEQPS0601.
     */
    private int EQPS0601;
    /**
     * Creator, CreateTime, Revisor and ReviseTime are held as Strings, so any value arrives here
     * already as text and is returned in the same form without parsing.
     */
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    /**
     * EQPS0602 through EQPS0613 are twelve independent Strings; each starts as null, and no
     * accessor relates one to another.
     */
    private String EQPS0602;
    private String EQPS0603;
    private String EQPS0604;
    private String EQPS0605;
    private String EQPS0606;
    private String EQPS0607;
    private String EQPS0608;
    private String EQPS0609;
    private String EQPS0610;
    private String EQPS0611;
    private String EQPS0612;
    private String EQPS0613;
    /**
     * EQPS0614 and EQPS0615 are the only int fields besides EQPS0601; they default to 0 and cannot
     * hold null, so a caller that needs to mark them absent must keep that state elsewhere.
     */
    private int EQPS0614;
    private int EQPS0615;
    /**
     * EQPS0616 through EQPS0624 are nine more independent Strings, defaulting to null.
     */
    private String EQPS0616;
    private String EQPS0617;
    private String EQPS0618;
    private String EQPS0619;
    private String EQPS0620;
    private String EQPS0621;
    private String EQPS0622;
    private String EQPS0623;
    private String EQPS0624;

    public int getEQPS0601() {
        return EQPS0601;
    }

    public void setEQPS0601(int EQPS0601) {
        this.EQPS0601 = EQPS0601;
    }

    public String getCreator() {
        return Creator;
    }

    /**
     * The lower-case parameter creator differs from the field Creator, so no this prefix is
     * needed; the same holds for the other three setters below.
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

    public String getEQPS0602() {
        return EQPS0602;
    }

    public void setEQPS0602(String EQPS0602) {
        this.EQPS0602 = EQPS0602;
    }

    public String getEQPS0603() {
        return EQPS0603;
    }

    public void setEQPS0603(String EQPS0603) {
        this.EQPS0603 = EQPS0603;
    }

    public String getEQPS0604() {
        return EQPS0604;
    }

    public void setEQPS0604(String EQPS0604) {
        this.EQPS0604 = EQPS0604;
    }

    public String getEQPS0605() {
        return EQPS0605;
    }

    public void setEQPS0605(String EQPS0605) {
        this.EQPS0605 = EQPS0605;
    }

    public String getEQPS0606() {
        return EQPS0606;
    }

    public void setEQPS0606(String EQPS0606) {
        this.EQPS0606 = EQPS0606;
    }

    public String getEQPS0607() {
        return EQPS0607;
    }

    public void setEQPS0607(String EQPS0607) {
        this.EQPS0607 = EQPS0607;
    }

    public String getEQPS0608() {
        return EQPS0608;
    }

    public void setEQPS0608(String EQPS0608) {
        this.EQPS0608 = EQPS0608;
    }

    public String getEQPS0609() {
        return EQPS0609;
    }

    public void setEQPS0609(String EQPS0609) {
        this.EQPS0609 = EQPS0609;
    }

    public String getEQPS0610() {
        return EQPS0610;
    }

    public void setEQPS0610(String EQPS0610) {
        this.EQPS0610 = EQPS0610;
    }

    public String getEQPS0611() {
        return EQPS0611;
    }

    public void setEQPS0611(String EQPS0611) {
        this.EQPS0611 = EQPS0611;
    }

    public String getEQPS0612() {
        return EQPS0612;
    }

    public void setEQPS0612(String EQPS0612) {
        this.EQPS0612 = EQPS0612;
    }

    public String getEQPS0613() {
        return EQPS0613;
    }

    public void setEQPS0613(String EQPS0613) {
        this.EQPS0613 = EQPS0613;
    }

    public int getEQPS0614() {
        return EQPS0614;
    }

    /**
     * Any int is stored as given, negatives included; there is no range check.
     */
    public void setEQPS0614(int EQPS0614) {
        this.EQPS0614 = EQPS0614;
    }

    public int getEQPS0615() {
        return EQPS0615;
    }

    public void setEQPS0615(int EQPS0615) {
        this.EQPS0615 = EQPS0615;
    }

    public String getEQPS0616() {
        return EQPS0616;
    }

    public void setEQPS0616(String EQPS0616) {
        this.EQPS0616 = EQPS0616;
    }

    public String getEQPS0617() {
        return EQPS0617;
    }

    public void setEQPS0617(String EQPS0617) {
        this.EQPS0617 = EQPS0617;
    }

    public String getEQPS0618() {
        return EQPS0618;
    }

    public void setEQPS0618(String EQPS0618) {
        this.EQPS0618 = EQPS0618;
    }

    public String getEQPS0619() {
        return EQPS0619;
    }

    public void setEQPS0619(String EQPS0619) {
        this.EQPS0619 = EQPS0619;
    }

    public String getEQPS0620() {
        return EQPS0620;
    }

    public void setEQPS0620(String EQPS0620) {
        this.EQPS0620 = EQPS0620;
    }

    public String getEQPS0621() {
        return EQPS0621;
    }

    public void setEQPS0621(String EQPS0621) {
        this.EQPS0621 = EQPS0621;
    }

    public String getEQPS0622() {
        return EQPS0622;
    }

    public void setEQPS0622(String EQPS0622) {
        this.EQPS0622 = EQPS0622;
    }

    public String getEQPS0623() {
        return EQPS0623;
    }

    public void setEQPS0623(String EQPS0623) {
        this.EQPS0623 = EQPS0623;
    }

    public String getEQPS0624() {
        return EQPS0624;
    }

    public void setEQPS0624(String EQPS0624) {
        this.EQPS0624 = EQPS0624;
    }
}
