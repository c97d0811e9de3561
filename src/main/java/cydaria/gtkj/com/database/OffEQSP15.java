package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Spare part used (EQSP15) on an offline repair or keep order, linked to the order through EQSP1411.
 */
@Entity
public class OffEQSP15 {

    @Id(autoincrement = true)
    private Long _id;
    private int EQSP1501;
    private int EQSP1411;
    private int EQSP15_EQSP0101;
    private int EQSP15_EQPS1701;
    private String EQSP0102;
    private String EQSP0103;
    private String EQSP0105;
    private double EQSP1502;
    private double EQSP1503;
    private double EQSP1504;
    private String EQSP1506;

    @Generated(hash = 1716268850)
    public OffEQSP15(Long _id, int EQSP1501, int EQSP1411, int EQSP15_EQSP0101, int EQSP15_EQPS1701, String EQSP0102,
            String EQSP0103, String EQSP0105, double EQSP1502, double EQSP1503, double EQSP1504, String EQSP1506) {
        this._id = _id;
        this.EQSP1501 = EQSP1501;
        this.EQSP1411 = EQSP1411;
        this.EQSP15_EQSP0101 = EQSP15_EQSP0101;
        this.EQSP15_EQPS1701 = EQSP15_EQPS1701;
        this.EQSP0102 = EQSP0102;
        this.EQSP0103 = EQSP0103;
        this.EQSP0105 = EQSP0105;
        this.EQSP1502 = EQSP1502;
        this.EQSP1503 = EQSP1503;
        this.EQSP1504 = EQSP1504;
        this.EQSP1506 = EQSP1506;
    }

    @Generated(hash = 1446710275)
    public OffEQSP15() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQSP1501() {
        return this.EQSP1501;
    }

    public void setEQSP1501(int EQSP1501) {
        this.EQSP1501 = EQSP1501;
    }

    public int getEQSP1411() {
        return this.EQSP1411;
    }

    public void setEQSP1411(int EQSP1411) {
        this.EQSP1411 = EQSP1411;
    }

    public int getEQSP15_EQSP0101() {
        return this.EQSP15_EQSP0101;
    }

    public void setEQSP15_EQSP0101(int EQSP15_EQSP0101) {
        this.EQSP15_EQSP0101 = EQSP15_EQSP0101;
    }

    public int getEQSP15_EQPS1701() {
        return this.EQSP15_EQPS1701;
    }

    public void setEQSP15_EQPS1701(int EQSP15_EQPS1701) {
        this.EQSP15_EQPS1701 = EQSP15_EQPS1701;
    }

    public String getEQSP0102() {
        return this.EQSP0102;
    }

    public void setEQSP0102(String EQSP0102) {
        this.EQSP0102 = EQSP0102;
    }

    public String getEQSP0103() {
        return this.EQSP0103;
    }

    public void setEQSP0103(String EQSP0103) {
        this.EQSP0103 = EQSP0103;
    }

    public String getEQSP0105() {
        return this.EQSP0105;
    }

    public void setEQSP0105(String EQSP0105) {
        this.EQSP0105 = EQSP0105;
    }

    public double getEQSP1502() {
        return this.EQSP1502;
    }

    public void setEQSP1502(double EQSP1502) {
        this.EQSP1502 = EQSP1502;
    }

    public double getEQSP1503() {
        return this.EQSP1503;
    }

    public void setEQSP1503(double EQSP1503) {
        this.EQSP1503 = EQSP1503;
    }

    public double getEQSP1504() {
        return this.EQSP1504;
    }

    public void setEQSP1504(double EQSP1504) {
        this.EQSP1504 = EQSP1504;
    }

    public String getEQSP1506() {
        return this.EQSP1506;
    }

    public void setEQSP1506(String EQSP1506) {
        this.EQSP1506 = EQSP1506;
    }
}
