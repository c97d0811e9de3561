/*
 * Plain mutable bean of private fields, each with one getter and one setter and no other
 * behaviour, so values put in through the setters come back unchanged. Unlike EQSCK02 and EQSI01,
 * it implements no interface. It is therefore not Serializable, and passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException. It also has no item type, so it
 * cannot be used where a MultiItemEntity is required.
 */
package cydaria.gtkj.com.bean;

public class EQSCK03 {
    private int EQSCK0301;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    /**
     * EQSCK03_EQEQ0101 is an int, while EQSCK03_EQEQ0102, 0103 and 0104 after it are Strings. When
     * never set, the first reads back as 0 and the other three read back as null.
     */
    private int EQSCK03_EQEQ0101;
    private String EQSCK03_EQEQ0102;
    private String EQSCK03_EQEQ0103;
    private String EQSCK03_EQEQ0104;
    /**
     * EQSCK03_EQSI0701 is a String here, but EQSCK02 holds EQSCK02_EQSI0701 as an int. Copying a
     * value between the two needs an explicit conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String EQSCK03_EQSI0701;
    private String EQSCK03_EQSI0702;
    /**
     * EQSCK0303 is the only int among the EQSCK030x fields. It defaults to 0, while EQSCK0302,
     * 0304, 0305 and 0306 default to null.
     */
    private String EQSCK0302;
    private int EQSCK0303;
    private String EQSCK0304;
    private String EQSCK0305;
    private String EQSCK0306;
    /**
     * EQSCK03GT01 to GT03 are Strings, but GT04 is an int. A never-set GT01 therefore reads back
     * as null, while GT04 reads back as 0.
     */
    private String EQSCK03GT01;
    private String EQSCK03GT02;
    private String EQSCK03GT03;
    private int EQSCK03GT04;
    /**
     * These three fields are the only ones carrying the EQEQ01 prefix instead of EQSCK03. Their
     * accessors are the first ones declared below, and they follow the same get and set pattern as
     * the rest.
     */
    private String EQEQ01_EQPS0702;
    private String EQEQ01_EQPS0502;
    private String EQEQ0106;

    public String getEQEQ01_EQPS0702() {
        return EQEQ01_EQPS0702;
    }

    public void setEQEQ01_EQPS0702(String value) {
        this.EQEQ01_EQPS0702 = value;
    }

    public String getEQEQ01_EQPS0502() {
        return EQEQ01_EQPS0502;
    }

    public void setEQEQ01_EQPS0502(String value) {
        this.EQEQ01_EQPS0502 = value;
    }

    public String getEQEQ0106() {
        return EQEQ0106;
    }

    public void setEQEQ0106(String value) {
        this.EQEQ0106 = value;
    }

    public int getEQSCK0301() {
        return EQSCK0301;
    }

    public void setEQSCK0301(int value) {
        this.EQSCK0301 = value;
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

    public int getEQSCK03_EQEQ0101() {
        return EQSCK03_EQEQ0101;
    }

    public void setEQSCK03_EQEQ0101(int value) {
        this.EQSCK03_EQEQ0101 = value;
    }

    public String getEQSCK03_EQEQ0102() {
        return EQSCK03_EQEQ0102;
    }

    public void setEQSCK03_EQEQ0102(String value) {
        this.EQSCK03_EQEQ0102 = value;
    }

    public String getEQSCK03_EQEQ0103() {
        return EQSCK03_EQEQ0103;
    }

    public void setEQSCK03_EQEQ0103(String value) {
        this.EQSCK03_EQEQ0103 = value;
    }

    public String getEQSCK03_EQEQ0104() {
        return EQSCK03_EQEQ0104;
    }

    public void setEQSCK03_EQEQ0104(String value) {
        this.EQSCK03_EQEQ0104 = value;
    }

    public String getEQSCK03_EQSI0701() {
        return EQSCK03_EQSI0701;
    }

    public void setEQSCK03_EQSI0701(String value) {
        this.EQSCK03_EQSI0701 = value;
    }

    public String getEQSCK03_EQSI0702() {
        return EQSCK03_EQSI0702;
    }

    public void setEQSCK03_EQSI0702(String value) {
        this.EQSCK03_EQSI0702 = value;
    }

    public String getEQSCK0302() {
        return EQSCK0302;
    }

    public void setEQSCK0302(String value) {
        this.EQSCK0302 = value;
    }

    public int getEQSCK0303() {
        return EQSCK0303;
    }

    public void setEQSCK0303(int value) {
        this.EQSCK0303 = value;
    }

    public String getEQSCK0304() {
        return EQSCK0304;
    }

    public void setEQSCK0304(String value) {
        this.EQSCK0304 = value;
    }

    public String getEQSCK0305() {
        return EQSCK0305;
    }

    public void setEQSCK0305(String value) {
        this.EQSCK0305 = value;
    }

    public String getEQSCK0306() {
        return EQSCK0306;
    }

    public void setEQSCK0306(String value) {
        this.EQSCK0306 = value;
    }

    public String getEQSCK03GT01() {
        return EQSCK03GT01;
    }

    public void setEQSCK03GT01(String value) {
        this.EQSCK03GT01 = value;
    }

    public String getEQSCK03GT02() {
        return EQSCK03GT02;
    }

    public void setEQSCK03GT02(String value) {
        this.EQSCK03GT02 = value;
    }

    public String getEQSCK03GT03() {
        return EQSCK03GT03;
    }

    public void setEQSCK03GT03(String value) {
        this.EQSCK03GT03 = value;
    }

    public int getEQSCK03GT04() {
        return EQSCK03GT04;
    }

    public void setEQSCK03GT04(int value) {
        this.EQSCK03GT04 = value;
    }

}
