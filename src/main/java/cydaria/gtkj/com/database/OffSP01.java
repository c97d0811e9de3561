package cydaria.gtkj.com.database;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Offline stocktaking (inventory) plan: SL_PD0103 2 means finished; SL_PD0108 counts all devices, SL_PD0109,
 * SL_PD0110 and SL_PD0111 the normal, surplus and missing ones.
 */
@Entity
public class OffSP01 implements Serializable {
    static final long serialVersionUID = 4719635227374118291L;

    @Id(autoincrement = true)
    private Long _id;
    @Unique
    private int SL_PD0101;
    private String SL_PD0102;
    private int SL_PD0103;
    private String SL_PD0104;
    private String SL_PD0107;
    private int SL_PD0108;
    private int SL_PD0109;
    private int SL_PD0110;
    private int SL_PD0111;
    private String SL_PD0113;

    @Generated(hash = 859790551)
    public OffSP01(Long _id, int SL_PD0101, String SL_PD0102, int SL_PD0103, String SL_PD0104, String SL_PD0107,
            int SL_PD0108, int SL_PD0109, int SL_PD0110, int SL_PD0111, String SL_PD0113) {
        this._id = _id;
        this.SL_PD0101 = SL_PD0101;
        this.SL_PD0102 = SL_PD0102;
        this.SL_PD0103 = SL_PD0103;
        this.SL_PD0104 = SL_PD0104;
        this.SL_PD0107 = SL_PD0107;
        this.SL_PD0108 = SL_PD0108;
        this.SL_PD0109 = SL_PD0109;
        this.SL_PD0110 = SL_PD0110;
        this.SL_PD0111 = SL_PD0111;
        this.SL_PD0113 = SL_PD0113;
    }

    @Generated(hash = 894312274)
    public OffSP01() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getSL_PD0101() {
        return this.SL_PD0101;
    }

    public void setSL_PD0101(int SL_PD0101) {
        this.SL_PD0101 = SL_PD0101;
    }

    public String getSL_PD0102() {
        return this.SL_PD0102;
    }

    public void setSL_PD0102(String SL_PD0102) {
        this.SL_PD0102 = SL_PD0102;
    }

    public int getSL_PD0103() {
        return this.SL_PD0103;
    }

    public void setSL_PD0103(int SL_PD0103) {
        this.SL_PD0103 = SL_PD0103;
    }

    public String getSL_PD0104() {
        return this.SL_PD0104;
    }

    public void setSL_PD0104(String SL_PD0104) {
        this.SL_PD0104 = SL_PD0104;
    }

    public String getSL_PD0107() {
        return this.SL_PD0107;
    }

    public void setSL_PD0107(String SL_PD0107) {
        this.SL_PD0107 = SL_PD0107;
    }

    public int getSL_PD0108() {
        return this.SL_PD0108;
    }

    public void setSL_PD0108(int SL_PD0108) {
        this.SL_PD0108 = SL_PD0108;
    }

    public int getSL_PD0109() {
        return this.SL_PD0109;
    }

    public void setSL_PD0109(int SL_PD0109) {
        this.SL_PD0109 = SL_PD0109;
    }

    public int getSL_PD0110() {
        return this.SL_PD0110;
    }

    public void setSL_PD0110(int SL_PD0110) {
        this.SL_PD0110 = SL_PD0110;
    }

    public int getSL_PD0111() {
        return this.SL_PD0111;
    }

    public void setSL_PD0111(int SL_PD0111) {
        this.SL_PD0111 = SL_PD0111;
    }

    public String getSL_PD0113() {
        return this.SL_PD0113;
    }

    public void setSL_PD0113(String SL_PD0113) {
        this.SL_PD0113 = SL_PD0113;
    }
}
