package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Offline copy of a fault type row (EQPS13): id, name and parent id.
 */
@Entity
public class OffEQPS13 {

    @Id(autoincrement = true)
    private Long _id;
    private int EQPS1301;
    private String EQPS1302;
    private int EQPS1304;

    @Generated(hash = 1968422794)
    public OffEQPS13(Long _id, int EQPS1301, String EQPS1302, int EQPS1304) {
        this._id = _id;
        this.EQPS1301 = EQPS1301;
        this.EQPS1302 = EQPS1302;
        this.EQPS1304 = EQPS1304;
    }

    @Generated(hash = 1529829087)
    public OffEQPS13() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQPS1301() {
        return this.EQPS1301;
    }

    public void setEQPS1301(int EQPS1301) {
        this.EQPS1301 = EQPS1301;
    }

    public String getEQPS1302() {
        return this.EQPS1302;
    }

    public void setEQPS1302(String EQPS1302) {
        this.EQPS1302 = EQPS1302;
    }

    public int getEQPS1304() {
        return this.EQPS1304;
    }

    public void setEQPS1304(int EQPS1304) {
        this.EQPS1304 = EQPS1304;
    }
}
