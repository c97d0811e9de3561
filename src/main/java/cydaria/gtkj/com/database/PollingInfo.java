package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PollingInfo {
    @Id()
    private Long _id;
    private int EQSI0601;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private int EQSI06_EQSI0701;
    private String EQSI0602;
    private String EQSI0603;
    private double EQSI0604;
    private double EQSI0605;
    private String EQSI0606;
    private String EQSI0607;
    private String EQSI0608;
    private int EQSI06_EQSI0101;
    private int EQSI06_EQSI0401;
    private String EQSI0609;
    private String EQSI0610;
    private int EQSI06_EQSI0201;
    private int EQSI06_EQSI0501;
    private String EQSI0611;
    private int EQSI0613;
    private String EQSI0614;
    private int EQOF0101;

    public PollingInfo(Long _id, int EQSI0601, String creator, String createTime, String revisor, String reviseTime, int EQSI06_EQSI0701, String EQSI0602, String EQSI0603, double EQSI0604, double EQSI0605, String EQSI0606, String EQSI0607, String EQSI0608, int EQSI06_EQSI0101, int EQSI06_EQSI0401, String EQSI0609, String EQSI0610, int EQSI06_EQSI0201, int EQSI06_EQSI0501, String EQSI0611, int EQSI0613, String EQSI0614, int EQOF0101) {
        this._id = _id;
        this.EQSI0601 = EQSI0601;
        Creator = creator;
        CreateTime = createTime;
        Revisor = revisor;
        ReviseTime = reviseTime;
        this.EQSI06_EQSI0701 = EQSI06_EQSI0701;
        this.EQSI0602 = EQSI0602;
        this.EQSI0603 = EQSI0603;
        this.EQSI0604 = EQSI0604;
        this.EQSI0605 = EQSI0605;
        this.EQSI0606 = EQSI0606;
        this.EQSI0607 = EQSI0607;
        this.EQSI0608 = EQSI0608;
        this.EQSI06_EQSI0101 = EQSI06_EQSI0101;
        this.EQSI06_EQSI0401 = EQSI06_EQSI0401;
        this.EQSI0609 = EQSI0609;
        this.EQSI0610 = EQSI0610;
        this.EQSI06_EQSI0201 = EQSI06_EQSI0201;
        this.EQSI06_EQSI0501 = EQSI06_EQSI0501;
        this.EQSI0611 = EQSI0611;
        this.EQSI0613 = EQSI0613;
        this.EQSI0614 = EQSI0614;
        this.EQOF0101 = EQOF0101;
    }

    @Generated(hash = 698589190)
    public PollingInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQSI0601() {
        return this.EQSI0601;
    }

    public void setEQSI0601(int EQSI0601) {
        this.EQSI0601 = EQSI0601;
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

    public int getEQSI06_EQSI0701() {
        return this.EQSI06_EQSI0701;
    }

    public void setEQSI06_EQSI0701(int EQSI06_EQSI0701) {
        this.EQSI06_EQSI0701 = EQSI06_EQSI0701;
    }

    public String getEQSI0602() {
        return this.EQSI0602;
    }

    public void setEQSI0602(String EQSI0602) {
        this.EQSI0602 = EQSI0602;
    }

    public String getEQSI0603() {
        return this.EQSI0603;
    }

    public void setEQSI0603(String EQSI0603) {
        this.EQSI0603 = EQSI0603;
    }

    public double getEQSI0604() {
        return this.EQSI0604;
    }

    public void setEQSI0604(double EQSI0604) {
        this.EQSI0604 = EQSI0604;
    }

    public double getEQSI0605() {
        return this.EQSI0605;
    }

    public void setEQSI0605(double EQSI0605) {
        this.EQSI0605 = EQSI0605;
    }

    public String getEQSI0606() {
        return this.EQSI0606;
    }

    public void setEQSI0606(String EQSI0606) {
        this.EQSI0606 = EQSI0606;
    }

    public String getEQSI0607() {
        return this.EQSI0607;
    }

    public void setEQSI0607(String EQSI0607) {
        this.EQSI0607 = EQSI0607;
    }

    public String getEQSI0608() {
        return this.EQSI0608;
    }

    public void setEQSI0608(String EQSI0608) {
        this.EQSI0608 = EQSI0608;
    }

    public int getEQSI06_EQSI0101() {
        return this.EQSI06_EQSI0101;
    }

    public void setEQSI06_EQSI0101(int EQSI06_EQSI0101) {
        this.EQSI06_EQSI0101 = EQSI06_EQSI0101;
    }

    public int getEQSI06_EQSI0401() {
        return this.EQSI06_EQSI0401;
    }

    public void setEQSI06_EQSI0401(int EQSI06_EQSI0401) {
        this.EQSI06_EQSI0401 = EQSI06_EQSI0401;
    }

    public String getEQSI0609() {
        return this.EQSI0609;
    }

    public void setEQSI0609(String EQSI0609) {
        this.EQSI0609 = EQSI0609;
    }

    public String getEQSI0610() {
        return this.EQSI0610;
    }

    public void setEQSI0610(String EQSI0610) {
        this.EQSI0610 = EQSI0610;
    }

    public int getEQSI06_EQSI0201() {
        return this.EQSI06_EQSI0201;
    }

    public void setEQSI06_EQSI0201(int EQSI06_EQSI0201) {
        this.EQSI06_EQSI0201 = EQSI06_EQSI0201;
    }

    public int getEQSI06_EQSI0501() {
        return this.EQSI06_EQSI0501;
    }

    public void setEQSI06_EQSI0501(int EQSI06_EQSI0501) {
        this.EQSI06_EQSI0501 = EQSI06_EQSI0501;
    }

    public String getEQSI0611() {
        return this.EQSI0611;
    }

    public void setEQSI0611(String EQSI0611) {
        this.EQSI0611 = EQSI0611;
    }

    public int getEQSI0613() {
        return this.EQSI0613;
    }

    public void setEQSI0613(int EQSI0613) {
        this.EQSI0613 = EQSI0613;
    }

    public String getEQSI0614() {
        return this.EQSI0614;
    }

    public void setEQSI0614(String EQSI0614) {
        this.EQSI0614 = EQSI0614;
    }

    public int getEQOF0101() {
        return this.EQOF0101;
    }

    public void setEQOF0101(int EQOF0101) {
        this.EQOF0101 = EQOF0101;
    }

}
