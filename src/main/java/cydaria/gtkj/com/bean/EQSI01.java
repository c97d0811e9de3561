/*
 * Holds one record as a Serializable mutable bean of private fields with matching getters and
 * setters. An instance is built either empty, through the no-argument constructor, or filled from
 * an OffInspectPlanInfo, whose getters are each called once and whose values are copied into the
 * fields of the same name. After that copy the two objects are independent, apart from referring
 * to the same String instances. Callers then read or change values through the accessors, and the
 * whole object can go through Java serialization.
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.database.OffInspectPlanInfo;

import java.io.Serializable;

/**
 * As in EQSCK02, no serialVersionUID is declared. Changing the field list alters the derived
 * value, and serialized forms written before the change can no longer be read back.
 */
public class EQSI01 implements Serializable {
    private int EQSI0101;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private String EQSI0103;
    private String EQSI0102;
    private int EQSI01_EQPS0501;
    private String EQSI01_EQPS0502;
    private String EQSI0104;
    private String EQSI0105;
    private String EQSI0106;
    private String EQSI0107;
    private int EQSI0108;
    private String EQSI0109;
    private int EQSI0110;
    private String EQSI0111;
    private int EQSI0112;
    private String EQSI0113;
    private int EQSI0114;
    private int EQSI0115;
    /**
     * This is the only boolean field, and it defaults to false. Following the JavaBeans convention
     * for primitive booleans, its getter is isEQSI0116 rather than getEQSI0116.
     */
    private boolean EQSI0116;
    private String EQSI01_EQPS0506;
    private String EQSI0117;
    private int EQSI0118;
    private String EQSI0119;
    private String EQSI0120;
    /**
     * PreTime and BackTime, like CreateTime and ReviseTime, are held as plain Strings. Nothing in
     * this class parses them or checks their format.
     */
    private String PreTime;
    private String BackTime;

    /**
     * Leaves every int at 0, the boolean at false and every String at null. The fields are then
     * filled through the setters.
     */
    public EQSI01() {
        super();
    }

    /**
     * Copies all 29 fields one by one, calling the getter of the same name on the given object for
     * each. A null argument throws NullPointerException at the first getter call, before any field
     * is set. When a field is added to this class, a matching assignment must be added here, or
     * the new field keeps its default after this constructor runs.
     */
    public EQSI01(OffInspectPlanInfo inspectPlanInfo) {
        super();
        // Each assignment writes a distinct field of this object and reads none of them, so no
        // copied value depends on another field having been set first.
        this.EQSI0101 = inspectPlanInfo.getEQSI0101();
        this.Creator = inspectPlanInfo.getCreator();//创建人
        this.CreateTime = inspectPlanInfo.getCreateTime();//创建时间
        this.Revisor = inspectPlanInfo.getRevisor();//修改人
        this.ReviseTime = inspectPlanInfo.getReviseTime();//修改时间
        this.EQSI0103 = inspectPlanInfo.getEQSI0103();
        this.EQSI0102 = inspectPlanInfo.getEQSI0102();
        this.EQSI01_EQPS0501 = inspectPlanInfo.getEQSI01_EQPS0501();
        this.EQSI01_EQPS0502 = inspectPlanInfo.getEQSI01_EQPS0502();
        this.EQSI0104 = inspectPlanInfo.getEQSI0104();
        this.EQSI0105 = inspectPlanInfo.getEQSI0105();
        this.EQSI0106 = inspectPlanInfo.getEQSI0106();
        this.EQSI0107 = inspectPlanInfo.getEQSI0107();
        this.EQSI0108 = inspectPlanInfo.getEQSI0108();
        this.EQSI0109 = inspectPlanInfo.getEQSI0109();
        this.EQSI0110 = inspectPlanInfo.getEQSI0110();
        this.EQSI0111 = inspectPlanInfo.getEQSI0111();
        this.EQSI0112 = inspectPlanInfo.getEQSI0112();
        this.EQSI0113 = inspectPlanInfo.getEQSI0113();
        this.EQSI0114 = inspectPlanInfo.getEQSI0114();
        this.EQSI0115 = inspectPlanInfo.getEQSI0115();
        this.EQSI0116 = inspectPlanInfo.getEQSI0116();
        this.EQSI01_EQPS0506 = inspectPlanInfo.getEQSI01_EQPS0506();
        this.EQSI0117 = inspectPlanInfo.getEQSI0117();
        this.EQSI0118 = inspectPlanInfo.getEQSI0118();
        this.EQSI0119 = inspectPlanInfo.getEQSI0119();
        this.EQSI0120 = inspectPlanInfo.getEQSI0120();
        // PreTime and BackTime are copied last, so the assignments follow the field declarations
        // exactly, including EQSI0103 coming before EQSI0102. A missed field can be found by
        // comparing the two lists side by side.
        this.PreTime = inspectPlanInfo.getPreTime();
        this.BackTime = inspectPlanInfo.getBackTime();
    }

    public int getEQSI0101() {
        return EQSI0101;
    }

    /**
     * Like every setter in this class, this stores the value without validation. A zero or
     * negative value, for example, is kept exactly as given.
     */
    public void setEQSI0101(int value) {
        this.EQSI0101 = value;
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

    public String getEQSI0103() {
        return EQSI0103;
    }

    public void setEQSI0103(String value) {
        this.EQSI0103 = value;
    }

    public String getEQSI0102() {
        return EQSI0102;
    }

    public void setEQSI0102(String value) {
        this.EQSI0102 = value;
    }

    public int getEQSI01_EQPS0501() {
        return EQSI01_EQPS0501;
    }

    public void setEQSI01_EQPS0501(int value) {
        this.EQSI01_EQPS0501 = value;
    }

    public String getEQSI01_EQPS0502() {
        return EQSI01_EQPS0502;
    }

    public void setEQSI01_EQPS0502(String value) {
        this.EQSI01_EQPS0502 = value;
    }

    public String getEQSI0104() {
        return EQSI0104;
    }

    public void setEQSI0104(String value) {
        this.EQSI0104 = value;
    }

    public String getEQSI0105() {
        return EQSI0105;
    }

    public void setEQSI0105(String value) {
        this.EQSI0105 = value;
    }

    public String getEQSI0106() {
        return EQSI0106;
    }

    public void setEQSI0106(String value) {
        this.EQSI0106 = value;
    }

    public String getEQSI0107() {
        return EQSI0107;
    }

    public void setEQSI0107(String value) {
        this.EQSI0107 = value;
    }

    public int getEQSI0108() {
        return EQSI0108;
    }

    public void setEQSI0108(int value) {
        this.EQSI0108 = value;
    }

    public String getEQSI0109() {
        return EQSI0109;
    }

    public void setEQSI0109(String value) {
        this.EQSI0109 = value;
    }

    public int getEQSI0110() {
        return EQSI0110;
    }

    public void setEQSI0110(int value) {
        this.EQSI0110 = value;
    }

    public String getEQSI0111() {
        return EQSI0111;
    }

    public void setEQSI0111(String value) {
        this.EQSI0111 = value;
    }

    public int getEQSI0112() {
        return EQSI0112;
    }

    public void setEQSI0112(int value) {
        this.EQSI0112 = value;
    }

    public String getEQSI0113() {
        return EQSI0113;
    }

    public void setEQSI0113(String value) {
        this.EQSI0113 = value;
    }

    public int getEQSI0114() {
        return EQSI0114;
    }

    public void setEQSI0114(int value) {
        this.EQSI0114 = value;
    }

    public int getEQSI0115() {
        return EQSI0115;
    }

    public void setEQSI0115(int value) {
        this.EQSI0115 = value;
    }

    public boolean isEQSI0116() {
        return EQSI0116;
    }

    public void setEQSI0116(boolean value) {
        this.EQSI0116 = value;
    }

    public String getEQSI01_EQPS0506() {
        return EQSI01_EQPS0506;
    }

    public void setEQSI01_EQPS0506(String value) {
        this.EQSI01_EQPS0506 = value;
    }

    public String getEQSI0117() {
        return EQSI0117;
    }

    public void setEQSI0117(String value) {
        this.EQSI0117 = value;
    }

    public int getEQSI0118() {
        return EQSI0118;
    }

    public void setEQSI0118(int value) {
        this.EQSI0118 = value;
    }

    public String getEQSI0119() {
        return EQSI0119;
    }

    public void setEQSI0119(String value) {
        this.EQSI0119 = value;
    }

    public String getEQSI0120() {
        return EQSI0120;
    }

    public void setEQSI0120(String value) {
        this.EQSI0120 = value;
    }

    public String getPreTime() {
        return PreTime;
    }

    public void setPreTime(String value) {
        this.PreTime = value;
    }

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String value) {
        this.BackTime = value;
    }

}
