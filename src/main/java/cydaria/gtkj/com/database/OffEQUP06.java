package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Detail (item) row (EQUP06) of an offline keep order, linked through EQUP06_EQUP0101.
 */
@Entity
public class OffEQUP06 {

    @Id(autoincrement = true)
    private Long _id;
    @Unique
    private int EQUP0601;
    private int EQUP06_EQUP0101;
    private String EQUP0602;
    private String EQUP0603;
    private Boolean EQUP0604;
    private String EQUP0605;

    @Generated(hash = 1341808475)
    public OffEQUP06(Long _id, int EQUP0601, int EQUP06_EQUP0101, String EQUP0602, String EQUP0603, Boolean EQUP0604,
            String EQUP0605) {
        this._id = _id;
        this.EQUP0601 = EQUP0601;
        this.EQUP06_EQUP0101 = EQUP06_EQUP0101;
        this.EQUP0602 = EQUP0602;
        this.EQUP0603 = EQUP0603;
        this.EQUP0604 = EQUP0604;
        this.EQUP0605 = EQUP0605;
    }

    @Generated(hash = 1389480803)
    public OffEQUP06() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQUP0601() {
        return this.EQUP0601;
    }

    public void setEQUP0601(int EQUP0601) {
        this.EQUP0601 = EQUP0601;
    }

    public int getEQUP06_EQUP0101() {
        return this.EQUP06_EQUP0101;
    }

    public void setEQUP06_EQUP0101(int EQUP06_EQUP0101) {
        this.EQUP06_EQUP0101 = EQUP06_EQUP0101;
    }

    public String getEQUP0602() {
        return this.EQUP0602;
    }

    public void setEQUP0602(String EQUP0602) {
        this.EQUP0602 = EQUP0602;
    }

    public String getEQUP0603() {
        return this.EQUP0603;
    }

    public void setEQUP0603(String EQUP0603) {
        this.EQUP0603 = EQUP0603;
    }

    public Boolean getEQUP0604() {
        return this.EQUP0604;
    }

    public void setEQUP0604(Boolean EQUP0604) {
        this.EQUP0604 = EQUP0604;
    }

    public String getEQUP0605() {
        return this.EQUP0605;
    }

    public void setEQUP0605(String EQUP0605) {
        this.EQUP0605 = EQUP0605;
    }
}
