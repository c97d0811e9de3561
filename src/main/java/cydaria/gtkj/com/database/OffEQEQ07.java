package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Offline copy of a device part row (EQEQ07), listed by the device type EQEQ07_EQPS0701.
 */
@Entity
public class OffEQEQ07 {

    @Id(autoincrement = true)
    private Long _id;
    private int EQEQ0701;
    private String EQEQ0702;
    private int EQEQ07_EQPS0701;

    @Generated(hash = 1109208962)
    public OffEQEQ07(Long _id, int EQEQ0701, String EQEQ0702, int EQEQ07_EQPS0701) {
        this._id = _id;
        this.EQEQ0701 = EQEQ0701;
        this.EQEQ0702 = EQEQ0702;
        this.EQEQ07_EQPS0701 = EQEQ07_EQPS0701;
    }

    @Generated(hash = 1846622737)
    public OffEQEQ07() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQEQ0701() {
        return this.EQEQ0701;
    }

    public void setEQEQ0701(int EQEQ0701) {
        this.EQEQ0701 = EQEQ0701;
    }

    public String getEQEQ0702() {
        return this.EQEQ0702;
    }

    public void setEQEQ0702(String EQEQ0702) {
        this.EQEQ0702 = EQEQ0702;
    }

    public int getEQEQ07_EQPS0701() {
        return this.EQEQ07_EQPS0701;
    }

    public void setEQEQ07_EQPS0701(int EQEQ07_EQPS0701) {
        this.EQEQ07_EQPS0701 = EQEQ07_EQPS0701;
    }
}
