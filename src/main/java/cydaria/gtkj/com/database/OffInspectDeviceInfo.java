package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class OffInspectDeviceInfo {
    @Id()
    private Long _id;
    private int EQSI0501;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private int EQSI05_EQEQ0101;
    private String EQSI05_EQSI0701;
    private int EQSI05_EQSI0101;
    private int EQSI05_EQSI0401;
    private String EQSI0502;
    private String EQSI0503;
    private String EQSI0504;
    private int EQSI0505;
    private int EQSI0506;
    private int EQSI0507;
    private int EQSI0508;
    private int EQSI05_EQSI0201;
    private String EQSI05_EQEQ0103;
    private String EQSI05_EQEQ0102;
    private String EQSI05_EQEQ0104;
    private String EQSI05_EQEQ0106;
    private String EQSI05_EQPS0502;
    private int EQSI0509;
    private String EQSI05_EQSI0702;
    private String EQSI0510;
    private int TY_EQSI101;
    private int TY_EQSI102;
    private String TY_EQSI103;

    public OffInspectDeviceInfo(Long _id, int EQSI0501, String creator, String createTime, String revisor,
                                String reviseTime, int EQSI05_EQEQ0101, String EQSI05_EQSI0701, int EQSI05_EQSI0101,
                                int EQSI05_EQSI0401, String EQSI0502, String EQSI0503, String EQSI0504, int EQSI0505,
                                int EQSI0506, int EQSI0507, int EQSI0508, int EQSI05_EQSI0201, String EQSI05_EQEQ0103,
                                String EQSI05_EQEQ0102, String EQSI05_EQEQ0104, String EQSI05_EQEQ0106, String EQSI05_EQPS0502,
                                int EQSI0509, String EQSI05_EQSI0702, String EQSI0510,
                                int TY_EQSI101, int TY_EQSI102, String TY_EQSI103) {
        this._id = _id;
        this.EQSI0501 = EQSI0501;
        Creator = creator;
        CreateTime = createTime;
        Revisor = revisor;
        ReviseTime = reviseTime;
        this.EQSI05_EQEQ0101 = EQSI05_EQEQ0101;
        this.EQSI05_EQSI0701 = EQSI05_EQSI0701;
        this.EQSI05_EQSI0101 = EQSI05_EQSI0101;
        this.EQSI05_EQSI0401 = EQSI05_EQSI0401;
        this.EQSI0502 = EQSI0502;
        this.EQSI0503 = EQSI0503;
        this.EQSI0504 = EQSI0504;
        this.EQSI0505 = EQSI0505;
        this.EQSI0506 = EQSI0506;
        this.EQSI0507 = EQSI0507;
        this.EQSI0508 = EQSI0508;
        this.EQSI05_EQSI0201 = EQSI05_EQSI0201;
        this.EQSI05_EQEQ0103 = EQSI05_EQEQ0103;
        this.EQSI05_EQEQ0102 = EQSI05_EQEQ0102;
        this.EQSI05_EQEQ0104 = EQSI05_EQEQ0104;
        this.EQSI05_EQEQ0106 = EQSI05_EQEQ0106;
        this.EQSI05_EQPS0502 = EQSI05_EQPS0502;
        this.EQSI0509 = EQSI0509;
        this.EQSI05_EQSI0702 = EQSI05_EQSI0702;
        this.EQSI0510 = EQSI0510;
        this.TY_EQSI101 = TY_EQSI101;
        this.TY_EQSI102 = TY_EQSI102;
        this.TY_EQSI103 = TY_EQSI103;
    }

    @Generated(hash = 1307911602)
    public OffInspectDeviceInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQSI0501() {
        return this.EQSI0501;
    }

    public void setEQSI0501(int EQSI0501) {
        this.EQSI0501 = EQSI0501;
    }

    public String getCreator() {
        return this.Creator;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getRevisor() {
        return this.Revisor;
    }

    public void setRevisor(String Revisor) {
        this.Revisor = Revisor;
    }

    public String getReviseTime() {
        return this.ReviseTime;
    }

    public void setReviseTime(String ReviseTime) {
        this.ReviseTime = ReviseTime;
    }

    public int getEQSI05_EQEQ0101() {
        return this.EQSI05_EQEQ0101;
    }

    public void setEQSI05_EQEQ0101(int EQSI05_EQEQ0101) {
        this.EQSI05_EQEQ0101 = EQSI05_EQEQ0101;
    }

    public String getEQSI05_EQSI0701() {
        return this.EQSI05_EQSI0701;
    }

    public void setEQSI05_EQSI0701(String EQSI05_EQSI0701) {
        this.EQSI05_EQSI0701 = EQSI05_EQSI0701;
    }

    public int getEQSI05_EQSI0101() {
        return this.EQSI05_EQSI0101;
    }

    public void setEQSI05_EQSI0101(int EQSI05_EQSI0101) {
        this.EQSI05_EQSI0101 = EQSI05_EQSI0101;
    }

    public int getEQSI05_EQSI0401() {
        return this.EQSI05_EQSI0401;
    }

    public void setEQSI05_EQSI0401(int EQSI05_EQSI0401) {
        this.EQSI05_EQSI0401 = EQSI05_EQSI0401;
    }

    public String getEQSI0502() {
        return this.EQSI0502;
    }

    public void setEQSI0502(String EQSI0502) {
        this.EQSI0502 = EQSI0502;
    }

    public String getEQSI0503() {
        return this.EQSI0503;
    }

    public void setEQSI0503(String EQSI0503) {
        this.EQSI0503 = EQSI0503;
    }

    public String getEQSI0504() {
        return this.EQSI0504;
    }

    public void setEQSI0504(String EQSI0504) {
        this.EQSI0504 = EQSI0504;
    }

    public int getEQSI0505() {
        return this.EQSI0505;
    }

    public void setEQSI0505(int EQSI0505) {
        this.EQSI0505 = EQSI0505;
    }

    public int getEQSI0506() {
        return this.EQSI0506;
    }

    public void setEQSI0506(int EQSI0506) {
        this.EQSI0506 = EQSI0506;
    }

    public int getEQSI0507() {
        return this.EQSI0507;
    }

    public void setEQSI0507(int EQSI0507) {
        this.EQSI0507 = EQSI0507;
    }

    public int getEQSI0508() {
        return this.EQSI0508;
    }

    public void setEQSI0508(int EQSI0508) {
        this.EQSI0508 = EQSI0508;
    }

    public int getEQSI05_EQSI0201() {
        return this.EQSI05_EQSI0201;
    }

    public void setEQSI05_EQSI0201(int EQSI05_EQSI0201) {
        this.EQSI05_EQSI0201 = EQSI05_EQSI0201;
    }

    public String getEQSI05_EQEQ0103() {
        return this.EQSI05_EQEQ0103;
    }

    public void setEQSI05_EQEQ0103(String EQSI05_EQEQ0103) {
        this.EQSI05_EQEQ0103 = EQSI05_EQEQ0103;
    }

    public String getEQSI05_EQEQ0102() {
        return this.EQSI05_EQEQ0102;
    }

    public void setEQSI05_EQEQ0102(String EQSI05_EQEQ0102) {
        this.EQSI05_EQEQ0102 = EQSI05_EQEQ0102;
    }

    public String getEQSI05_EQEQ0104() {
        return this.EQSI05_EQEQ0104;
    }

    public void setEQSI05_EQEQ0104(String EQSI05_EQEQ0104) {
        this.EQSI05_EQEQ0104 = EQSI05_EQEQ0104;
    }

    public String getEQSI05_EQPS0502() {
        return this.EQSI05_EQPS0502;
    }

    public void setEQSI05_EQPS0502(String EQSI05_EQPS0502) {
        this.EQSI05_EQPS0502 = EQSI05_EQPS0502;
    }

    public int getEQSI0509() {
        return this.EQSI0509;
    }

    public void setEQSI0509(int EQSI0509) {
        this.EQSI0509 = EQSI0509;
    }

    public String getEQSI05_EQSI0702() {
        return this.EQSI05_EQSI0702;
    }

    public void setEQSI05_EQSI0702(String EQSI05_EQSI0702) {
        this.EQSI05_EQSI0702 = EQSI05_EQSI0702;
    }

    public String getEQSI0510() {
        return this.EQSI0510;
    }

    public void setEQSI0510(String EQSI0510) {
        this.EQSI0510 = EQSI0510;
    }

    public int getTY_EQSI101() {
        return this.TY_EQSI101;
    }

    public void setTY_EQSI101(int TY_EQSI101) {
        this.TY_EQSI101 = TY_EQSI101;
    }

    public int getTY_EQSI102() {
        return this.TY_EQSI102;
    }

    public void setTY_EQSI102(int TY_EQSI102) {
        this.TY_EQSI102 = TY_EQSI102;
    }

    public String getTY_EQSI103() {
        return this.TY_EQSI103;
    }

    public void setTY_EQSI103(String TY_EQSI103) {
        this.TY_EQSI103 = TY_EQSI103;
    }

    public String getEQSI05_EQEQ0106() {
        return this.EQSI05_EQEQ0106;
    }

    public void setEQSI05_EQEQ0106(String EQSI05_EQEQ0106) {
        this.EQSI05_EQEQ0106 = EQSI05_EQEQ0106;
    }

}
