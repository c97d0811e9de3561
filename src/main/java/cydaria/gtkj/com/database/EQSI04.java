package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/******
*
*  设备巡检任务
 *****/
@Entity
public class EQSI04 implements Serializable {
    static final long serialVersionUID = -15515456;

    @Id(autoincrement = true) //实体的主键
    private Long _id;
    private int EQSI0401; // 巡检任务ID
    private String Creator; //创建人
    private String CreateTime; //创建时间
    private String Revisor; //修改人
    private String ReviseTime; //修改时间
    private int EQSI04_EQSI0101; //巡检计划ID

    private int EQSI04_EQPS0501; //巡检路线ID
    private String EQSI04_EQPS0502; //巡检路线编号
    private String EQSI04_EQPS0506; //巡检路线名称
    private String EQSI0402; //任务编号
    private String EQSI0403; //任务名称
    private String EQSI0404; //任务描述
    private String EQSI0405; //巡检执行人ID
    private int EQSI0406; //是否执行
    private String EQSI0407; //要求完成时间
    private String EQSI0408; //实际完成时间
    private int EQSI0409; //完成任务数目
    private int EQSI0410; //未完成任务数目
    private String EQSI0411; //实际执行人
    private int EQSI0413; //执行状态
    private String EQSI0414; //执行状态名称

    private String EQSI0415; //巡检计划类型ID
    private String EQSI0416; //对应巡检计划类型名称

    private int EQSI0417; //是否上传
    private String EQSI0418; //是否启动时间
    private String EQSI0419; //实际开始时间

    private String EQSI0420;
    private String EQSI04101; //计划开案结束时间
    private String EQSI04102; //计划执行结束时间
    private String EQSI0421; //结束执行说明
    private String EQSI0422; //结束执行人
    private String EQSI0423; //结束执行人名称
    private int EQSI04_ISGPS;


    @Generated(hash = 514252593)
    public EQSI04(Long _id, int EQSI0401, String Creator, String CreateTime, String Revisor, String ReviseTime,
                  int EQSI04_EQSI0101, int EQSI04_EQPS0501, String EQSI04_EQPS0502, String EQSI04_EQPS0506, String EQSI0402,
                  String EQSI0403, String EQSI0404, String EQSI0405, int EQSI0406, String EQSI0407, String EQSI0408, int EQSI0409,
                  int EQSI0410, String EQSI0411, int EQSI0413, String EQSI0414, String EQSI0415, String EQSI0416, int EQSI0417,
                  String EQSI0418, String EQSI0419, String EQSI0420, String EQSI04101, String EQSI04102, String EQSI0421,
                  String EQSI0422, String EQSI0423, int EQSI04_ISGPS) {
        this._id = _id;
        this.EQSI0401 = EQSI0401;
        this.Creator = Creator;
        this.CreateTime = CreateTime;
        this.Revisor = Revisor;
        this.ReviseTime = ReviseTime;
        this.EQSI04_EQSI0101 = EQSI04_EQSI0101;
        this.EQSI04_EQPS0501 = EQSI04_EQPS0501;
        this.EQSI04_EQPS0502 = EQSI04_EQPS0502;
        this.EQSI04_EQPS0506 = EQSI04_EQPS0506;
        this.EQSI0402 = EQSI0402;
        this.EQSI0403 = EQSI0403;
        this.EQSI0404 = EQSI0404;
        this.EQSI0405 = EQSI0405;
        this.EQSI0406 = EQSI0406;
        this.EQSI0407 = EQSI0407;
        this.EQSI0408 = EQSI0408;
        this.EQSI0409 = EQSI0409;
        this.EQSI0410 = EQSI0410;
        this.EQSI0411 = EQSI0411;
        this.EQSI0413 = EQSI0413;
        this.EQSI0414 = EQSI0414;
        this.EQSI0415 = EQSI0415;
        this.EQSI0416 = EQSI0416;
        this.EQSI0417 = EQSI0417;
        this.EQSI0418 = EQSI0418;
        this.EQSI0419 = EQSI0419;
        this.EQSI0420 = EQSI0420;
        this.EQSI04101 = EQSI04101;
        this.EQSI04102 = EQSI04102;
        this.EQSI0421 = EQSI0421;
        this.EQSI0422 = EQSI0422;
        this.EQSI0423 = EQSI0423;
        this.EQSI04_ISGPS = EQSI04_ISGPS;
    }

    @Generated(hash = 1456180278)
    public EQSI04() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQSI0401() {
        return EQSI0401;
    }

    public void setEQSI0401(int EQSI0401) {
        this.EQSI0401 = EQSI0401;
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

    public int getEQSI04_EQSI0101() {
        return EQSI04_EQSI0101;
    }

    public void setEQSI04_EQSI0101(int EQSI04_EQSI0101) {
        this.EQSI04_EQSI0101 = EQSI04_EQSI0101;
    }

    public int getEQSI04_EQPS0501() {
        return EQSI04_EQPS0501;
    }

    public void setEQSI04_EQPS0501(int EQSI04_EQPS0501) {
        this.EQSI04_EQPS0501 = EQSI04_EQPS0501;
    }

    public String getEQSI04_EQPS0502() {
        return EQSI04_EQPS0502;
    }

    public void setEQSI04_EQPS0502(String EQSI04_EQPS0502) {
        this.EQSI04_EQPS0502 = EQSI04_EQPS0502;
    }

    public String getEQSI04_EQPS0506() {
        return EQSI04_EQPS0506;
    }

    public void setEQSI04_EQPS0506(String EQSI04_EQPS0506) {
        this.EQSI04_EQPS0506 = EQSI04_EQPS0506;
    }

    public String getEQSI0402() {
        return EQSI0402;
    }

    public void setEQSI0402(String EQSI0402) {
        this.EQSI0402 = EQSI0402;
    }

    public String getEQSI0403() {
        return EQSI0403;
    }

    public void setEQSI0403(String EQSI0403) {
        this.EQSI0403 = EQSI0403;
    }

    public String getEQSI0404() {
        return EQSI0404;
    }

    public void setEQSI0404(String EQSI0404) {
        this.EQSI0404 = EQSI0404;
    }

    public String getEQSI0405() {
        return EQSI0405;
    }

    public void setEQSI0405(String EQSI0405) {
        this.EQSI0405 = EQSI0405;
    }

    public int getEQSI0406() {
        return EQSI0406;
    }

    public void setEQSI0406(int EQSI0406) {
        this.EQSI0406 = EQSI0406;
    }

    public String getEQSI0407() {
        return EQSI0407;
    }

    public void setEQSI0407(String EQSI0407) {
        this.EQSI0407 = EQSI0407;
    }

    public String getEQSI0408() {
        return EQSI0408;
    }

    public void setEQSI0408(String EQSI0408) {
        this.EQSI0408 = EQSI0408;
    }

    public int getEQSI0409() {
        return EQSI0409;
    }

    public void setEQSI0409(int EQSI0409) {
        this.EQSI0409 = EQSI0409;
    }

    public int getEQSI0410() {
        return EQSI0410;
    }

    public void setEQSI0410(int EQSI0410) {
        this.EQSI0410 = EQSI0410;
    }

    public String getEQSI0411() {
        return EQSI0411;
    }

    public void setEQSI0411(String EQSI0411) {
        this.EQSI0411 = EQSI0411;
    }

    public int getEQSI0413() {
        return EQSI0413;
    }

    public void setEQSI0413(int EQSI0413) {
        this.EQSI0413 = EQSI0413;
    }

    public String getEQSI0414() {
        return EQSI0414;
    }

    public void setEQSI0414(String EQSI0414) {
        this.EQSI0414 = EQSI0414;
    }

    public String getEQSI0415() {
        return EQSI0415;
    }

    public void setEQSI0415(String EQSI0415) {
        this.EQSI0415 = EQSI0415;
    }

    public String getEQSI0416() {
        return EQSI0416;
    }

    public void setEQSI0416(String EQSI0416) {
        this.EQSI0416 = EQSI0416;
    }

    public int getEQSI0417() {
        return EQSI0417;
    }

    public void setEQSI0417(int EQSI0417) {
        this.EQSI0417 = EQSI0417;
    }

    public String getEQSI0418() {
        return EQSI0418;
    }

    public void setEQSI0418(String EQSI0418) {
        this.EQSI0418 = EQSI0418;
    }

    public String getEQSI0419() {
        return EQSI0419;
    }

    public void setEQSI0419(String EQSI0419) {
        this.EQSI0419 = EQSI0419;
    }

    public String getEQSI0420() {
        return EQSI0420;
    }

    public void setEQSI0420(String EQSI0420) {
        this.EQSI0420 = EQSI0420;
    }

    public String getEQSI04101() {
        return EQSI04101;
    }

    public void setEQSI04101(String EQSI04101) {
        this.EQSI04101 = EQSI04101;
    }

    public String getEQSI04102() {
        return EQSI04102;
    }

    public void setEQSI04102(String EQSI04102) {
        this.EQSI04102 = EQSI04102;
    }

    public String getEQSI0421() {
        return EQSI0421;
    }

    public void setEQSI0421(String EQSI0421) {
        this.EQSI0421 = EQSI0421;
    }

    public String getEQSI0422() {
        return EQSI0422;
    }

    public void setEQSI0422(String EQSI0422) {
        this.EQSI0422 = EQSI0422;
    }

    public String getEQSI0423() {
        return EQSI0423;
    }

    public void setEQSI0423(String EQSI0423) {
        this.EQSI0423 = EQSI0423;
    }

    public int getEQSI04_ISGPS() {
        return EQSI04_ISGPS;
    }

    public void setEQSI04_ISGPS(int EQSI04_ISGPS) {
        this.EQSI04_ISGPS = EQSI04_ISGPS;
    }



}
