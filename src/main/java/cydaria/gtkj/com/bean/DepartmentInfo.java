/*
 * Holds one department record as plain mutable values. Callers either pass all fourteen values to
 * the full constructor, or start from the empty constructor and fill fields through the setters.
 * The getters then return each value exactly as it was stored, because no method validates,
 * converts or derives anything. It implements Serializable but declares no serialVersionUID, so
 * the JVM computes one from the class shape. Adding, removing or retyping a field therefore stops
 * older serialized instances from being read back.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class DepartmentInfo implements Serializable {
    /**
     * Boxed Long, unlike the int key fields, so it can be null; it is null after the empty
     * constructor.
     */
    private Long _id;
    private int EQPS0501;//部门编号    int PK
    private String Creator;//登记人    nvarchar(20)
    /**
     * Held as a String, so the date format is whatever the caller stored; nothing here parses or
     * checks it.
     */
    private String CreateTime;//登记日期    datetime
    private String Revisor;//修订人    nvarchar(20)
    private String ReviseTime;//修订日期    datetime
    private String EQPS0502;//部门编码    nvarchar(8)
    /**
     * As a primitive int this reference defaults to 0 and cannot hold null, so callers must choose
     * their own encoding for "no value".
     */
    private int EQPS0503;//上级部门    int FK:EQPS14-02
    private int EQPS0504;//部门负责人    int FK:EQPS-02
    private int EQPS0505;//部门设备管理员    int FK:EQPS-02
    private String EQPS0506;//电话号码1    nvarchar(50)
    private String EQPS0507;//电话号码2    nvarchar(50)
    private String EQPS0508;//传真    nvarchar(50)
    private String EQPS0509;//邮箱    nvarchar(50)

    /**
     * Parameters follow the field declaration order and each is stored unchanged. Several adjacent
     * parameters share the type int or String, so swapping two of them at a call site still
     * compiles.
     */
    public DepartmentInfo(Long _id, int EQPS0501, String Creator, String CreateTime, String Revisor, String ReviseTime,
                          String EQPS0502, int EQPS0503, int EQPS0504, int EQPS0505, String EQPS0506, String EQPS0507,
                          String EQPS0508, String EQPS0509) {
        this._id = _id;
        this.EQPS0501 = EQPS0501;
        this.Creator = Creator;
        this.CreateTime = CreateTime;
        this.Revisor = Revisor;
        this.ReviseTime = ReviseTime;
        this.EQPS0502 = EQPS0502;
        this.EQPS0503 = EQPS0503;
        this.EQPS0504 = EQPS0504;
        this.EQPS0505 = EQPS0505;
        this.EQPS0506 = EQPS0506;
        this.EQPS0507 = EQPS0507;
        this.EQPS0508 = EQPS0508;
        this.EQPS0509 = EQPS0509;
    }

    /**
     * Leaves _id and every String null and every int 0 until the setters are called.
     */
    public DepartmentInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQPS0501() {
        return EQPS0501;
    }

    public void setEQPS0501(int EQPS0501) {
        this.EQPS0501 = EQPS0501;
    }

    public String getCreator() {
        return Creator;
    }

    /**
     * The parameter is lowercase while the field is capitalized, so the unqualified assignment
     * reaches the field; renaming the parameter to match the field would turn this into a
     * self-assignment.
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

    public String getEQPS0502() {
        return EQPS0502;
    }

    public void setEQPS0502(String EQPS0502) {
        this.EQPS0502 = EQPS0502;
    }

    public int getEQPS0503() {
        return EQPS0503;
    }

    public void setEQPS0503(int EQPS0503) {
        this.EQPS0503 = EQPS0503;
    }

    public int getEQPS0504() {
        return EQPS0504;
    }

    public void setEQPS0504(int EQPS0504) {
        this.EQPS0504 = EQPS0504;
    }

    public int getEQPS0505() {
        return EQPS0505;
    }

    public void setEQPS0505(int EQPS0505) {
        this.EQPS0505 = EQPS0505;
    }

    public String getEQPS0506() {
        return EQPS0506;
    }

    public void setEQPS0506(String EQPS0506) {
        this.EQPS0506 = EQPS0506;
    }

    public String getEQPS0507() {
        return EQPS0507;
    }

    public void setEQPS0507(String EQPS0507) {
        this.EQPS0507 = EQPS0507;
    }

    public String getEQPS0508() {
        return EQPS0508;
    }

    public void setEQPS0508(String EQPS0508) {
        this.EQPS0508 = EQPS0508;
    }

    public String getEQPS0509() {
        return EQPS0509;
    }

    public void setEQPS0509(String EQPS0509) {
        this.EQPS0509 = EQPS0509;
    }
}
