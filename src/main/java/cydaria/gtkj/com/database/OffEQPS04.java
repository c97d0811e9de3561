package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Offline copy of a parameter row (EQPS04): EQPS0402 names the list, EQPS0404 is one value of it.
 */
@Entity
public class OffEQPS04 {

    @Id(autoincrement = true)
    private Long _id;
    private String EQPS0402;
    private String EQPS0404;

    @Generated(hash = 2015520693)
    public OffEQPS04(Long _id, String EQPS0402, String EQPS0404) {
        this._id = _id;
        this.EQPS0402 = EQPS0402;
        this.EQPS0404 = EQPS0404;
    }

    @Generated(hash = 1529857917)
    public OffEQPS04() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getEQPS0402() {
        return this.EQPS0402;
    }

    public void setEQPS0402(String EQPS0402) {
        this.EQPS0402 = EQPS0402;
    }

    public String getEQPS0404() {
        return this.EQPS0404;
    }

    public void setEQPS0404(String EQPS0404) {
        this.EQPS0404 = EQPS0404;
    }
}
