/*
 * Holds one record as a mutable JavaBean: each private field has a plain getter and setter, and no
 * member reads or changes another, so calls may come in any order. With the implicit no-argument
 * constructor, int fields start at 0, the single boolean at false and String fields at null. All
 * field types are serializable, and because equals and hashCode are not overridden, equality is
 * Object identity.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

//设备半年点检关键点配置表
public class EQSCK01 implements Serializable{
    /**
     * Primitive int that reads 0 until set; its getter keeps the capitals, so java.beans
     * introspection names the property EQSCK0101.
     */
    private int EQSCK0101;
    public int getEQSCK0101() {
        return this.EQSCK0101;
    }
    public void setEQSCK0101(int value) {
        this.EQSCK0101 = value;
    }
    /**
     * The four Creator and Revise fields accept any string; no code here fills them from a clock
     * or a user.
     */
    private String Creator;
    public String getCreator() {
        return this.Creator;
    }
    public void setCreator(String value) {
        this.Creator = value;
    }
    private String CreateTime;
    public String getCreateTime() {
        return this.CreateTime;
    }
    public void setCreateTime(String value) {
        this.CreateTime = value;
    }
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
     * Starts the EQEQ group, an int then three Strings, matching the EQRP03_EQEQ fields of EQRP03
     * in suffix and type.
     */
    private int EQSCK01_EQEQ0101;
    public int getEQSCK01_EQEQ0101() {
        return this.EQSCK01_EQEQ0101;
    }
    public void setEQSCK01_EQEQ0101(int value) {
        this.EQSCK01_EQEQ0101 = value;
    }
    private String EQSCK01_EQEQ0102;
    public String getEQSCK01_EQEQ0102() {
        return this.EQSCK01_EQEQ0102;
    }
    public void setEQSCK01_EQEQ0102(String value) {
        this.EQSCK01_EQEQ0102 = value;
    }
    private String EQSCK01_EQEQ0103;
    public String getEQSCK01_EQEQ0103() {
        return this.EQSCK01_EQEQ0103;
    }
    public void setEQSCK01_EQEQ0103(String value) {
        this.EQSCK01_EQEQ0103 = value;
    }
    private String EQSCK01_EQEQ0104;
    public String getEQSCK01_EQEQ0104() {
        return this.EQSCK01_EQEQ0104;
    }
    public void setEQSCK01_EQEQ0104(String value) {
        this.EQSCK01_EQEQ0104 = value;
    }
    /**
     * Both EQSI-suffixed fields are Strings, so unlike the EQEQ group this pair has no int member.
     */
    private String EQSCK01_EQSI0701;
    public String getEQSCK01_EQSI0701() {
        return this.EQSCK01_EQSI0701;
    }
    public void setEQSCK01_EQSI0701(String value) {
        this.EQSCK01_EQSI0701 = value;
    }
    private String EQSCK01_EQSI0702;
    public String getEQSCK01_EQSI0702() {
        return this.EQSCK01_EQSI0702;
    }
    public void setEQSCK01_EQSI0702(String value) {
        this.EQSCK01_EQSI0702 = value;
    }
    private String EQSCK0102;
    public String getEQSCK0102() {
        return this.EQSCK0102;
    }
    public void setEQSCK0102(String value) {
        this.EQSCK0102 = value;
    }
    /**
     * EQSCK0103, EQSCK0104, EQSCK0105 and EQSCK0107 are primitive ints that read 0 until set;
     * recording no value needs a convention agreed outside this class.
     */
    private int EQSCK0103;
    public int getEQSCK0103() {
        return this.EQSCK0103;
    }
    public void setEQSCK0103(int value) {
        this.EQSCK0103 = value;
    }
    private int EQSCK0104;
    public int getEQSCK0104() {
        return this.EQSCK0104;
    }
    public void setEQSCK0104(int value) {
        this.EQSCK0104 = value;
    }
    private int EQSCK0105;
    public int getEQSCK0105() {
        return this.EQSCK0105;
    }
    public void setEQSCK0105(int value) {
        this.EQSCK0105 = value;
    }
    /**
     * EQSCK0106 and the Strings from EQSCK0109 to EQSCK0115 take text of any length or content,
     * null included.
     */
    private String EQSCK0106;
    public String getEQSCK0106() {
        return this.EQSCK0106;
    }
    public void setEQSCK0106(String value) {
        this.EQSCK0106 = value;
    }
    private int EQSCK0107;
    public int getEQSCK0107() {
        return this.EQSCK0107;
    }
    public void setEQSCK0107(int value) {
        this.EQSCK0107 = value;
    }
    /**
     * The only boolean here; with the is prefix, introspection reports property EQSCK0108, false
     * until set.
     */
    private boolean EQSCK0108;
    public boolean isEQSCK0108() {
        return this.EQSCK0108;
    }
    public void setEQSCK0108(boolean value) {
        this.EQSCK0108 = value;
    }
    private String EQSCK0109;
    public String getEQSCK0109() {
        return this.EQSCK0109;
    }
    public void setEQSCK0109(String value) {
        this.EQSCK0109 = value;
    }
    private String EQSCK0110;
    public String getEQSCK0110() {
        return this.EQSCK0110;
    }
    public void setEQSCK0110(String value) {
        this.EQSCK0110 = value;
    }
    private String EQSCK0111;
    public String getEQSCK0111() {
        return this.EQSCK0111;
    }
    public void setEQSCK0111(String value) {
        this.EQSCK0111 = value;
    }
    private String EQSCK0112;
    public String getEQSCK0112() {
        return this.EQSCK0112;
    }
    public void setEQSCK0112(String value) {
        this.EQSCK0112 = value;
    }
    private String EQSCK0113;
    public String getEQSCK0113() {
        return this.EQSCK0113;
    }
    public void setEQSCK0113(String value) {
        this.EQSCK0113 = value;
    }
    private String EQSCK0114;
    public String getEQSCK0114() {
        return this.EQSCK0114;
    }
    public void setEQSCK0114(String value) {
        this.EQSCK0114 = value;
    }
    private String EQSCK0115;
    public String getEQSCK0115() {
        return this.EQSCK0115;
    }
    public void setEQSCK0115(String value) {
        this.EQSCK0115 = value;
    }
    private int EQSCK0116;
    public int getEQSCK0116() {
        return this.EQSCK0116;
    }
    /**
     * Takes a primitive int, so a caller passing a null Integer gets a NullPointerException from
     * unboxing before the field is touched.
     */
    public void setEQSCK0116(int value) {
        this.EQSCK0116 = value;
    }
    private int EQSCK0117;
    public int getEQSCK0117() {
        return this.EQSCK0117;
    }
    public void setEQSCK0117(int value) {
        this.EQSCK0117 = value;
    }
    private String EQSCK0118;
    public String getEQSCK0118() {
        return this.EQSCK0118;
    }
    public void setEQSCK0118(String value) {
        this.EQSCK0118 = value;
    }
    private String EQSCK0119;
    public String getEQSCK0119() {
        return this.EQSCK0119;
    }
    public void setEQSCK0119(String value) {
        this.EQSCK0119 = value;
    }
    private String EQSCK0120;
    public String getEQSCK0120() {
        return this.EQSCK0120;
    }
    public void setEQSCK0120(String value) {
        this.EQSCK0120 = value;
    }
    /**
     * Last field; like the others its setter overwrites the earlier value and keeps no history.
     */
    private int EQSCK0121;
    public int getEQSCK0121() {
        return this.EQSCK0121;
    }
    public void setEQSCK0121(int value) {
        this.EQSCK0121 = value;
    }
}
