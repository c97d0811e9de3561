package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Work-time row of one person (EQPS25) on an offline repair order (EQPS25_EQRP0101) or keep order (EQPS25_EQUP0101).
 */
@Entity
public class OffEQPS25 {

    @Id(autoincrement = true)
    private Long _id;
    private int EQPS2501;
    private int EQPS25_EQRP0101;
    private int EQPS25_EQUP0101;
    private int EQPS25_EQPS2301;
    private String EQPS0112;
    private double EQPS2503;
    private String EQPS2504;
    private String EQPS2506;
    private String EQPS2507;

    @Generated(hash = 1171391070)
    public OffEQPS25(Long _id, int EQPS2501, int EQPS25_EQRP0101, int EQPS25_EQUP0101, int EQPS25_EQPS2301,
            String EQPS0112, double EQPS2503, String EQPS2504, String EQPS2506, String EQPS2507) {
        this._id = _id;
        this.EQPS2501 = EQPS2501;
        this.EQPS25_EQRP0101 = EQPS25_EQRP0101;
        this.EQPS25_EQUP0101 = EQPS25_EQUP0101;
        this.EQPS25_EQPS2301 = EQPS25_EQPS2301;
        this.EQPS0112 = EQPS0112;
        this.EQPS2503 = EQPS2503;
        this.EQPS2504 = EQPS2504;
        this.EQPS2506 = EQPS2506;
        this.EQPS2507 = EQPS2507;
    }

    @Generated(hash = 1529797374)
    public OffEQPS25() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQPS2501() {
        return this.EQPS2501;
    }

    public void setEQPS2501(int EQPS2501) {
        this.EQPS2501 = EQPS2501;
    }

    public int getEQPS25_EQRP0101() {
        return this.EQPS25_EQRP0101;
    }

    public void setEQPS25_EQRP0101(int EQPS25_EQRP0101) {
        this.EQPS25_EQRP0101 = EQPS25_EQRP0101;
    }

    public int getEQPS25_EQUP0101() {
        return this.EQPS25_EQUP0101;
    }

    public void setEQPS25_EQUP0101(int EQPS25_EQUP0101) {
        this.EQPS25_EQUP0101 = EQPS25_EQUP0101;
    }

    public int getEQPS25_EQPS2301() {
        return this.EQPS25_EQPS2301;
    }

    public void setEQPS25_EQPS2301(int EQPS25_EQPS2301) {
        this.EQPS25_EQPS2301 = EQPS25_EQPS2301;
    }

    public String getEQPS0112() {
        return this.EQPS0112;
    }

    public void setEQPS0112(String EQPS0112) {
        this.EQPS0112 = EQPS0112;
    }

    public double getEQPS2503() {
        return this.EQPS2503;
    }

    public void setEQPS2503(double EQPS2503) {
        this.EQPS2503 = EQPS2503;
    }

    public String getEQPS2504() {
        return this.EQPS2504;
    }

    public void setEQPS2504(String EQPS2504) {
        this.EQPS2504 = EQPS2504;
    }

    public String getEQPS2506() {
        return this.EQPS2506;
    }

    public void setEQPS2506(String EQPS2506) {
        this.EQPS2506 = EQPS2506;
    }

    public String getEQPS2507() {
        return this.EQPS2507;
    }

    public void setEQPS2507(String EQPS2507) {
        this.EQPS2507 = EQPS2507;
    }
}
