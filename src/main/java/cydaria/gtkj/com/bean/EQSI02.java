/*
 * Plain mutable bean of private fields, each with one getter and one setter that store and return
 * values unchanged with no checks. It implements no interface, so unlike EQSI01 it cannot go
 * through Java serialization, and ObjectOutputStream rejects it with NotSerializableException.
 */
package cydaria.gtkj.com.bean;

public class EQSI02 {
    private int EQSI0201;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    /**
     * EQSI02_EQEQ0101 is an int. EQSI02_EQEQ0102, 0103 and 0104 are Strings and are declared
     * further down, in the order 0103, 0102, 0104.
     */
    private int EQSI02_EQEQ0101;
    /**
     * EQSI02_EQSI0701 and EQSI02_EQSI0702 are both Strings, as EQSCK03_EQSI0701 is in EQSCK03. Of
     * the shown classes, only EQSCK02 holds a field with the EQSI0701 suffix as an int.
     */
    private String EQSI02_EQSI0701;
    /**
     * EQSI02_EQSI0101 is an int, the same type as the EQSI0101 field of EQSI01. Values can
     * therefore be assigned between the two without conversion.
     */
    private int EQSI02_EQSI0101;
    private String EQSI0202;
    private String EQSI0203;
    private String EQSI0204;
    /**
     * Declaration order does not follow the numbers in the names. EQSI0209 and EQSI0210 sit among
     * the prefixed fields, and EQSI0205 to EQSI0207 come last.
     */
    private int EQSI0209;
    private String EQSI02_EQEQ0103;
    private String EQSI02_EQEQ0102;
    private String EQSI02_EQEQ0104;
    /**
     * EQSI02_EQPS0701 is an int, while EQSI02_EQPS0702 and EQSI02_EQPS0706 are Strings. When never
     * set, the first reads back as 0 and the other two read back as null.
     */
    private int EQSI02_EQPS0701;
    private String EQSI02_EQPS0702;
    private String EQSI02_EQPS0706;
    private int EQSI0210;
    private String EQSI02_EQSI0702;
    /**
     * EQSI0205, EQSI0206 and EQSI0207 are primitive ints, so they cannot hold null. A value that
     * was never set therefore looks the same as a stored 0.
     */
    private int EQSI0205;
    private int EQSI0206;
    private int EQSI0207;

    public int getEQSI0201() {
        return EQSI0201;
    }

    public void setEQSI0201(int value) {
        this.EQSI0201 = value;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String value) {
        this.Creator = value;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public String getRevisor() {
        return Revisor;
    }

    public void setRevisor(String value) {
        this.Revisor = value;
    }

    public String getReviseTime() {
        return ReviseTime;
    }

    public void setReviseTime(String value) {
        this.ReviseTime = value;
    }

    public int getEQSI02_EQEQ0101() {
        return EQSI02_EQEQ0101;
    }

    public void setEQSI02_EQEQ0101(int value) {
        this.EQSI02_EQEQ0101 = value;
    }

    public String getEQSI02_EQSI0701() {
        return EQSI02_EQSI0701;
    }

    public void setEQSI02_EQSI0701(String value) {
        this.EQSI02_EQSI0701 = value;
    }

    public int getEQSI02_EQSI0101() {
        return EQSI02_EQSI0101;
    }

    public void setEQSI02_EQSI0101(int value) {
        this.EQSI02_EQSI0101 = value;
    }

    public String getEQSI0202() {
        return EQSI0202;
    }

    public void setEQSI0202(String value) {
        this.EQSI0202 = value;
    }

    public String getEQSI0203() {
        return EQSI0203;
    }

    public void setEQSI0203(String value) {
        this.EQSI0203 = value;
    }

    public String getEQSI0204() {
        return EQSI0204;
    }

    public void setEQSI0204(String value) {
        this.EQSI0204 = value;
    }

    public int getEQSI0209() {
        return EQSI0209;
    }

    public void setEQSI0209(int value) {
        this.EQSI0209 = value;
    }

    public String getEQSI02_EQEQ0103() {
        return EQSI02_EQEQ0103;
    }

    public void setEQSI02_EQEQ0103(String value) {
        this.EQSI02_EQEQ0103 = value;
    }

    public String getEQSI02_EQEQ0102() {
        return EQSI02_EQEQ0102;
    }

    public void setEQSI02_EQEQ0102(String value) {
        this.EQSI02_EQEQ0102 = value;
    }

    public String getEQSI02_EQEQ0104() {
        return EQSI02_EQEQ0104;
    }

    public void setEQSI02_EQEQ0104(String value) {
        this.EQSI02_EQEQ0104 = value;
    }

    public int getEQSI02_EQPS0701() {
        return EQSI02_EQPS0701;
    }

    public void setEQSI02_EQPS0701(int value) {
        this.EQSI02_EQPS0701 = value;
    }

    public String getEQSI02_EQPS0702() {
        return EQSI02_EQPS0702;
    }

    public void setEQSI02_EQPS0702(String value) {
        this.EQSI02_EQPS0702 = value;
    }

    public String getEQSI02_EQPS0706() {
        return EQSI02_EQPS0706;
    }

    public void setEQSI02_EQPS0706(String value) {
        this.EQSI02_EQPS0706 = value;
    }

    public int getEQSI0210() {
        return EQSI0210;
    }

    public void setEQSI0210(int value) {
        this.EQSI0210 = value;
    }

    public String getEQSI02_EQSI0702() {
        return EQSI02_EQSI0702;
    }

    public void setEQSI02_EQSI0702(String value) {
        this.EQSI02_EQSI0702 = value;
    }

    public int getEQSI0205() {
        return EQSI0205;
    }

    public void setEQSI0205(int value) {
        this.EQSI0205 = value;
    }

    public int getEQSI0206() {
        return EQSI0206;
    }

    public void setEQSI0206(int value) {
        this.EQSI0206 = value;
    }

    public int getEQSI0207() {
        return EQSI0207;
    }

    /**
     * Like every setter in this class, this replaces the old value with no range check, so any
     * int, including a negative one, is kept.
     */
    public void setEQSI0207(int value) {
        this.EQSI0207 = value;
    }

}
