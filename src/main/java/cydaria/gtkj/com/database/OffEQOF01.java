package cydaria.gtkj.com.database;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Repair request draft (EQOF01) written while offline; it is handed between screens as a Serializable extra.
 */
@Entity
public class OffEQOF01 implements Serializable {
    static final long serialVersionUID = -6813165493851457251L;

    @Id(autoincrement = true)
    private Long _id;
    private String CreateTime;
    private int EQOF01_EQEQ0101;
    private String EQOF0123;
    private String EQOF0124;
    private String EQOF0125;
    private String EQEQ0113;
    private String EQOF0109;
    private String EQOF0110;
    private String EQOF0103;
    private Boolean EQOF0155;
    private String EQOF0112;

    @Generated(hash = 1450771111)
    public OffEQOF01(Long _id, String CreateTime, int EQOF01_EQEQ0101, String EQOF0123, String EQOF0124,
            String EQOF0125, String EQEQ0113, String EQOF0109, String EQOF0110, String EQOF0103, Boolean EQOF0155,
            String EQOF0112) {
        this._id = _id;
        this.CreateTime = CreateTime;
        this.EQOF01_EQEQ0101 = EQOF01_EQEQ0101;
        this.EQOF0123 = EQOF0123;
        this.EQOF0124 = EQOF0124;
        this.EQOF0125 = EQOF0125;
        this.EQEQ0113 = EQEQ0113;
        this.EQOF0109 = EQOF0109;
        this.EQOF0110 = EQOF0110;
        this.EQOF0103 = EQOF0103;
        this.EQOF0155 = EQOF0155;
        this.EQOF0112 = EQOF0112;
    }

    @Generated(hash = 1570495724)
    public OffEQOF01() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getEQOF01_EQEQ0101() {
        return this.EQOF01_EQEQ0101;
    }

    public void setEQOF01_EQEQ0101(int EQOF01_EQEQ0101) {
        this.EQOF01_EQEQ0101 = EQOF01_EQEQ0101;
    }

    public String getEQOF0123() {
        return this.EQOF0123;
    }

    public void setEQOF0123(String EQOF0123) {
        this.EQOF0123 = EQOF0123;
    }

    public String getEQOF0124() {
        return this.EQOF0124;
    }

    public void setEQOF0124(String EQOF0124) {
        this.EQOF0124 = EQOF0124;
    }

    public String getEQOF0125() {
        return this.EQOF0125;
    }

    public void setEQOF0125(String EQOF0125) {
        this.EQOF0125 = EQOF0125;
    }

    public String getEQEQ0113() {
        return this.EQEQ0113;
    }

    public void setEQEQ0113(String EQEQ0113) {
        this.EQEQ0113 = EQEQ0113;
    }

    public String getEQOF0109() {
        return this.EQOF0109;
    }

    public void setEQOF0109(String EQOF0109) {
        this.EQOF0109 = EQOF0109;
    }

    public String getEQOF0110() {
        return this.EQOF0110;
    }

    public void setEQOF0110(String EQOF0110) {
        this.EQOF0110 = EQOF0110;
    }

    public String getEQOF0103() {
        return this.EQOF0103;
    }

    public void setEQOF0103(String EQOF0103) {
        this.EQOF0103 = EQOF0103;
    }

    public Boolean getEQOF0155() {
        return this.EQOF0155;
    }

    public void setEQOF0155(Boolean EQOF0155) {
        this.EQOF0155 = EQOF0155;
    }

    public String getEQOF0112() {
        return this.EQOF0112;
    }

    public void setEQOF0112(String EQOF0112) {
        this.EQOF0112 = EQOF0112;
    }
}
