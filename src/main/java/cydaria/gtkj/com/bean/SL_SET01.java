/*
 * Serializable value holder whose fields are read and written only through plain getters and
 * setters; the full constructor fills all five fields in one call, while the empty one leaves
 * every field at its Java default.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 存放地点; also kept in the local database (SL_SET01Dao), where _id is the row key.
 */
public class SL_SET01 implements Serializable {
    /**
     * A Long rather than a long, so a record not yet keyed can hold null here; the int fields
     * cannot, and read as 0 when unset.
     */
    private Long _id;
    private int SL_SET0101;
    private String SL_SET0102;
    private int SL_SET0104;
    private String SL_SET0107;

    public SL_SET01(Long _id, int SL_SET0101, String SL_SET0102, int SL_SET0104, String SL_SET0107) {
        this._id = _id;
        this.SL_SET0101 = SL_SET0101;
        this.SL_SET0102 = SL_SET0102;
        this.SL_SET0104 = SL_SET0104;
        this.SL_SET0107 = SL_SET0107;
    }

    public SL_SET01() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getSL_SET0101() {
        return SL_SET0101;
    }

    public void setSL_SET0101(int SL_SET0101) {
        this.SL_SET0101 = SL_SET0101;
    }

    public String getSL_SET0102() {
        return SL_SET0102;
    }

    public void setSL_SET0102(String SL_SET0102) {
        this.SL_SET0102 = SL_SET0102;
    }

    public int getSL_SET0104() {
        return SL_SET0104;
    }

    public void setSL_SET0104(int SL_SET0104) {
        this.SL_SET0104 = SL_SET0104;
    }

    public String getSL_SET0107() {
        return SL_SET0107;
    }

    public void setSL_SET0107(String SL_SET0107) {
        this.SL_SET0107 = SL_SET0107;
    }
}
