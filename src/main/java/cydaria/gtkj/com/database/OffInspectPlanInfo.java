package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class OffInspectPlanInfo {
    @Id()
    private Long _id;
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
    private boolean EQSI0116;
    private String EQSI01_EQPS0506;
    private String EQSI0117;
    private int EQSI0118;
    private String EQSI0119;
    private String EQSI0120;
    private String PreTime;
    private String BackTime;

    public OffInspectPlanInfo(Long _id, int EQSI0101, String creator, String createTime, String revisor,
                              String reviseTime, String EQSI0103, String EQSI0102, int EQSI01_EQPS0501, String EQSI01_EQPS0502,
                              String EQSI0104, String EQSI0105, String EQSI0106, String EQSI0107, int EQSI0108, String EQSI0109,
                              int EQSI0110, String EQSI0111, int EQSI0112, String EQSI0113, int EQSI0114, int EQSI0115, boolean EQSI0116, String EQSI01_EQPS0506, String EQSI0117, int EQSI0118,
                              String EQSI0119, String EQSI0120, String PreTime, String BackTime) {
        this._id = _id;
        this.EQSI0101 = EQSI0101;
        Creator = creator;
        CreateTime = createTime;
        Revisor = revisor;
        ReviseTime = reviseTime;
        this.EQSI0103 = EQSI0103;
        this.EQSI0102 = EQSI0102;
        this.EQSI01_EQPS0501 = EQSI01_EQPS0501;
        this.EQSI01_EQPS0502 = EQSI01_EQPS0502;
        this.EQSI0104 = EQSI0104;
        this.EQSI0105 = EQSI0105;
        this.EQSI0106 = EQSI0106;
        this.EQSI0107 = EQSI0107;
        this.EQSI0108 = EQSI0108;
        this.EQSI0109 = EQSI0109;
        this.EQSI0110 = EQSI0110;
        this.EQSI0111 = EQSI0111;
        this.EQSI0112 = EQSI0112;
        this.EQSI0113 = EQSI0113;
        this.EQSI0114 = EQSI0114;
        this.EQSI0115 = EQSI0115;
        this.EQSI0116 = EQSI0116;
        this.EQSI01_EQPS0506 = EQSI01_EQPS0506;
        this.EQSI0117 = EQSI0117;
        this.EQSI0118 = EQSI0118;
        this.EQSI0119 = EQSI0119;
        this.EQSI0120 = EQSI0120;
        this.PreTime = PreTime;
        this.BackTime = BackTime;
    }

    @Generated(hash = 169788675)
    public OffInspectPlanInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQSI0101() {
        return this.EQSI0101;
    }

    public void setEQSI0101(int EQSI0101) {
        this.EQSI0101 = EQSI0101;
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

    public String getEQSI0103() {
        return this.EQSI0103;
    }

    public void setEQSI0103(String EQSI0103) {
        this.EQSI0103 = EQSI0103;
    }

    public String getEQSI0102() {
        return this.EQSI0102;
    }

    public void setEQSI0102(String EQSI0102) {
        this.EQSI0102 = EQSI0102;
    }

    public int getEQSI01_EQPS0501() {
        return this.EQSI01_EQPS0501;
    }

    public void setEQSI01_EQPS0501(int EQSI01_EQPS0501) {
        this.EQSI01_EQPS0501 = EQSI01_EQPS0501;
    }

    public String getEQSI01_EQPS0502() {
        return this.EQSI01_EQPS0502;
    }

    public void setEQSI01_EQPS0502(String EQSI01_EQPS0502) {
        this.EQSI01_EQPS0502 = EQSI01_EQPS0502;
    }

    public String getEQSI0104() {
        return this.EQSI0104;
    }

    public void setEQSI0104(String EQSI0104) {
        this.EQSI0104 = EQSI0104;
    }

    public String getEQSI0105() {
        return this.EQSI0105;
    }

    public void setEQSI0105(String EQSI0105) {
        this.EQSI0105 = EQSI0105;
    }

    public String getEQSI0106() {
        return this.EQSI0106;
    }

    public void setEQSI0106(String EQSI0106) {
        this.EQSI0106 = EQSI0106;
    }

    public String getEQSI0107() {
        return this.EQSI0107;
    }

    public void setEQSI0107(String EQSI0107) {
        this.EQSI0107 = EQSI0107;
    }

    public int getEQSI0108() {
        return this.EQSI0108;
    }

    public void setEQSI0108(int EQSI0108) {
        this.EQSI0108 = EQSI0108;
    }

    public String getEQSI0109() {
        return this.EQSI0109;
    }

    public void setEQSI0109(String EQSI0109) {
        this.EQSI0109 = EQSI0109;
    }

    public int getEQSI0110() {
        return this.EQSI0110;
    }

    public void setEQSI0110(int EQSI0110) {
        this.EQSI0110 = EQSI0110;
    }

    public String getEQSI0111() {
        return this.EQSI0111;
    }

    public void setEQSI0111(String EQSI0111) {
        this.EQSI0111 = EQSI0111;
    }

    public int getEQSI0112() {
        return this.EQSI0112;
    }

    public void setEQSI0112(int EQSI0112) {
        this.EQSI0112 = EQSI0112;
    }

    public String getEQSI0113() {
        return this.EQSI0113;
    }

    public void setEQSI0113(String EQSI0113) {
        this.EQSI0113 = EQSI0113;
    }

    public int getEQSI0114() {
        return this.EQSI0114;
    }

    public void setEQSI0114(int EQSI0114) {
        this.EQSI0114 = EQSI0114;
    }

    public int getEQSI0115() {
        return this.EQSI0115;
    }

    public void setEQSI0115(int EQSI0115) {
        this.EQSI0115 = EQSI0115;
    }

    public boolean getEQSI0116() {
        return this.EQSI0116;
    }

    public void setEQSI0116(boolean EQSI0116) {
        this.EQSI0116 = EQSI0116;
    }

    public String getEQSI01_EQPS0506() {
        return this.EQSI01_EQPS0506;
    }

    public void setEQSI01_EQPS0506(String EQSI01_EQPS0506) {
        this.EQSI01_EQPS0506 = EQSI01_EQPS0506;
    }

    public String getEQSI0117() {
        return this.EQSI0117;
    }

    public void setEQSI0117(String EQSI0117) {
        this.EQSI0117 = EQSI0117;
    }

    public int getEQSI0118() {
        return this.EQSI0118;
    }

    public void setEQSI0118(int EQSI0118) {
        this.EQSI0118 = EQSI0118;
    }

    public String getEQSI0119() {
        return this.EQSI0119;
    }

    public void setEQSI0119(String EQSI0119) {
        this.EQSI0119 = EQSI0119;
    }

    public String getEQSI0120() {
        return this.EQSI0120;
    }

    public void setEQSI0120(String EQSI0120) {
        this.EQSI0120 = EQSI0120;
    }

    public String getPreTime() {
        return this.PreTime;
    }

    public void setPreTime(String PreTime) {
        this.PreTime = PreTime;
    }

    public String getBackTime() {
        return this.BackTime;
    }

    public void setBackTime(String BackTime) {
        this.BackTime = BackTime;
    }


}
