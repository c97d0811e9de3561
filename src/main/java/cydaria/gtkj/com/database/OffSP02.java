package cydaria.gtkj.com.database;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One device of an offline stocktaking plan (SL_PD0101). SL_PD0202 1 waiting, 2 checked; SL_PD0203 1 normal,
 * 2 surplus, 3 missing; SL_PD0207 1 means the device is checked by NFC. The fields ending in N hold the values
 * found during the check.
 */
@Entity
public class OffSP02 implements Serializable {
    static final long serialVersionUID = -2274931618474213364L;

    @Id(autoincrement = true)
    private Long _id;
    private int SL_PD0201;
    private int SL_PD0101;
    private int SL_PD0202;
    private int SL_PD0203;
    private String SL_PD0204;
    private String SL_PD0206;
    private int SL_PD0207;
    private int SL_PD0208;
    private String SL_PD0209;
    private String SL_PD02_EQEQ0102;
    private String SL_PD02_EQEQ0103;
    private String SL_PD02_EQEQ0104;
    private String SL_PD02_EQEQ0106;
    private String SL_PD02_EQEQ0106N;
    private String SL_PD02_EQEQ0107;
    private String SL_PD02_EQEQ0107N;
    private String SL_PD02_EQEQ0108;
    private String SL_PD02_EQEQ0108N;
    private Integer SL_PD02_EQEQ0109N;
    private String SL_PD02_EQEQ0113;
    private String SL_PD02_EQEQ0115;
    private String SL_PD02_EQEQ0126;
    private String SL_PD02_EQEQ0127;
    private String SL_PD02_EQEQ0127N;
    private int SL_PD02_EQPS0501;
    private Integer SL_PD02_EQPS0501N;
    private String SL_PD02_EQPS0502;
    private String SL_PD02_EQPS0502N;

    @Generated(hash = 555151855)
    public OffSP02(Long _id, int SL_PD0201, int SL_PD0101, int SL_PD0202, int SL_PD0203, String SL_PD0204,
            String SL_PD0206, int SL_PD0207, int SL_PD0208, String SL_PD0209, String SL_PD02_EQEQ0102,
            String SL_PD02_EQEQ0103, String SL_PD02_EQEQ0104, String SL_PD02_EQEQ0106, String SL_PD02_EQEQ0106N,
            String SL_PD02_EQEQ0107, String SL_PD02_EQEQ0107N, String SL_PD02_EQEQ0108, String SL_PD02_EQEQ0108N,
            Integer SL_PD02_EQEQ0109N, String SL_PD02_EQEQ0113, String SL_PD02_EQEQ0115, String SL_PD02_EQEQ0126,
            String SL_PD02_EQEQ0127, String SL_PD02_EQEQ0127N, int SL_PD02_EQPS0501, Integer SL_PD02_EQPS0501N,
            String SL_PD02_EQPS0502, String SL_PD02_EQPS0502N) {
        this._id = _id;
        this.SL_PD0201 = SL_PD0201;
        this.SL_PD0101 = SL_PD0101;
        this.SL_PD0202 = SL_PD0202;
        this.SL_PD0203 = SL_PD0203;
        this.SL_PD0204 = SL_PD0204;
        this.SL_PD0206 = SL_PD0206;
        this.SL_PD0207 = SL_PD0207;
        this.SL_PD0208 = SL_PD0208;
        this.SL_PD0209 = SL_PD0209;
        this.SL_PD02_EQEQ0102 = SL_PD02_EQEQ0102;
        this.SL_PD02_EQEQ0103 = SL_PD02_EQEQ0103;
        this.SL_PD02_EQEQ0104 = SL_PD02_EQEQ0104;
        this.SL_PD02_EQEQ0106 = SL_PD02_EQEQ0106;
        this.SL_PD02_EQEQ0106N = SL_PD02_EQEQ0106N;
        this.SL_PD02_EQEQ0107 = SL_PD02_EQEQ0107;
        this.SL_PD02_EQEQ0107N = SL_PD02_EQEQ0107N;
        this.SL_PD02_EQEQ0108 = SL_PD02_EQEQ0108;
        this.SL_PD02_EQEQ0108N = SL_PD02_EQEQ0108N;
        this.SL_PD02_EQEQ0109N = SL_PD02_EQEQ0109N;
        this.SL_PD02_EQEQ0113 = SL_PD02_EQEQ0113;
        this.SL_PD02_EQEQ0115 = SL_PD02_EQEQ0115;
        this.SL_PD02_EQEQ0126 = SL_PD02_EQEQ0126;
        this.SL_PD02_EQEQ0127 = SL_PD02_EQEQ0127;
        this.SL_PD02_EQEQ0127N = SL_PD02_EQEQ0127N;
        this.SL_PD02_EQPS0501 = SL_PD02_EQPS0501;
        this.SL_PD02_EQPS0501N = SL_PD02_EQPS0501N;
        this.SL_PD02_EQPS0502 = SL_PD02_EQPS0502;
        this.SL_PD02_EQPS0502N = SL_PD02_EQPS0502N;
    }

    @Generated(hash = 894311313)
    public OffSP02() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getSL_PD0201() {
        return this.SL_PD0201;
    }

    public void setSL_PD0201(int SL_PD0201) {
        this.SL_PD0201 = SL_PD0201;
    }

    public int getSL_PD0101() {
        return this.SL_PD0101;
    }

    public void setSL_PD0101(int SL_PD0101) {
        this.SL_PD0101 = SL_PD0101;
    }

    public int getSL_PD0202() {
        return this.SL_PD0202;
    }

    public void setSL_PD0202(int SL_PD0202) {
        this.SL_PD0202 = SL_PD0202;
    }

    public int getSL_PD0203() {
        return this.SL_PD0203;
    }

    public void setSL_PD0203(int SL_PD0203) {
        this.SL_PD0203 = SL_PD0203;
    }

    public String getSL_PD0204() {
        return this.SL_PD0204;
    }

    public void setSL_PD0204(String SL_PD0204) {
        this.SL_PD0204 = SL_PD0204;
    }

    public String getSL_PD0206() {
        return this.SL_PD0206;
    }

    public void setSL_PD0206(String SL_PD0206) {
        this.SL_PD0206 = SL_PD0206;
    }

    public int getSL_PD0207() {
        return this.SL_PD0207;
    }

    public void setSL_PD0207(int SL_PD0207) {
        this.SL_PD0207 = SL_PD0207;
    }

    public int getSL_PD0208() {
        return this.SL_PD0208;
    }

    public void setSL_PD0208(int SL_PD0208) {
        this.SL_PD0208 = SL_PD0208;
    }

    public String getSL_PD0209() {
        return this.SL_PD0209;
    }

    public void setSL_PD0209(String SL_PD0209) {
        this.SL_PD0209 = SL_PD0209;
    }

    public String getSL_PD02_EQEQ0102() {
        return this.SL_PD02_EQEQ0102;
    }

    public void setSL_PD02_EQEQ0102(String SL_PD02_EQEQ0102) {
        this.SL_PD02_EQEQ0102 = SL_PD02_EQEQ0102;
    }

    public String getSL_PD02_EQEQ0103() {
        return this.SL_PD02_EQEQ0103;
    }

    public void setSL_PD02_EQEQ0103(String SL_PD02_EQEQ0103) {
        this.SL_PD02_EQEQ0103 = SL_PD02_EQEQ0103;
    }

    public String getSL_PD02_EQEQ0104() {
        return this.SL_PD02_EQEQ0104;
    }

    public void setSL_PD02_EQEQ0104(String SL_PD02_EQEQ0104) {
        this.SL_PD02_EQEQ0104 = SL_PD02_EQEQ0104;
    }

    public String getSL_PD02_EQEQ0106() {
        return this.SL_PD02_EQEQ0106;
    }

    public void setSL_PD02_EQEQ0106(String SL_PD02_EQEQ0106) {
        this.SL_PD02_EQEQ0106 = SL_PD02_EQEQ0106;
    }

    public String getSL_PD02_EQEQ0106N() {
        return this.SL_PD02_EQEQ0106N;
    }

    public void setSL_PD02_EQEQ0106N(String SL_PD02_EQEQ0106N) {
        this.SL_PD02_EQEQ0106N = SL_PD02_EQEQ0106N;
    }

    public String getSL_PD02_EQEQ0107() {
        return this.SL_PD02_EQEQ0107;
    }

    public void setSL_PD02_EQEQ0107(String SL_PD02_EQEQ0107) {
        this.SL_PD02_EQEQ0107 = SL_PD02_EQEQ0107;
    }

    public String getSL_PD02_EQEQ0107N() {
        return this.SL_PD02_EQEQ0107N;
    }

    public void setSL_PD02_EQEQ0107N(String SL_PD02_EQEQ0107N) {
        this.SL_PD02_EQEQ0107N = SL_PD02_EQEQ0107N;
    }

    public String getSL_PD02_EQEQ0108() {
        return this.SL_PD02_EQEQ0108;
    }

    public void setSL_PD02_EQEQ0108(String SL_PD02_EQEQ0108) {
        this.SL_PD02_EQEQ0108 = SL_PD02_EQEQ0108;
    }

    public String getSL_PD02_EQEQ0108N() {
        return this.SL_PD02_EQEQ0108N;
    }

    public void setSL_PD02_EQEQ0108N(String SL_PD02_EQEQ0108N) {
        this.SL_PD02_EQEQ0108N = SL_PD02_EQEQ0108N;
    }

    public Integer getSL_PD02_EQEQ0109N() {
        return this.SL_PD02_EQEQ0109N;
    }

    public void setSL_PD02_EQEQ0109N(Integer SL_PD02_EQEQ0109N) {
        this.SL_PD02_EQEQ0109N = SL_PD02_EQEQ0109N;
    }

    public String getSL_PD02_EQEQ0113() {
        return this.SL_PD02_EQEQ0113;
    }

    public void setSL_PD02_EQEQ0113(String SL_PD02_EQEQ0113) {
        this.SL_PD02_EQEQ0113 = SL_PD02_EQEQ0113;
    }

    public String getSL_PD02_EQEQ0115() {
        return this.SL_PD02_EQEQ0115;
    }

    public void setSL_PD02_EQEQ0115(String SL_PD02_EQEQ0115) {
        this.SL_PD02_EQEQ0115 = SL_PD02_EQEQ0115;
    }

    public String getSL_PD02_EQEQ0126() {
        return this.SL_PD02_EQEQ0126;
    }

    public void setSL_PD02_EQEQ0126(String SL_PD02_EQEQ0126) {
        this.SL_PD02_EQEQ0126 = SL_PD02_EQEQ0126;
    }

    public String getSL_PD02_EQEQ0127() {
        return this.SL_PD02_EQEQ0127;
    }

    public void setSL_PD02_EQEQ0127(String SL_PD02_EQEQ0127) {
        this.SL_PD02_EQEQ0127 = SL_PD02_EQEQ0127;
    }

    public String getSL_PD02_EQEQ0127N() {
        return this.SL_PD02_EQEQ0127N;
    }

    public void setSL_PD02_EQEQ0127N(String SL_PD02_EQEQ0127N) {
        this.SL_PD02_EQEQ0127N = SL_PD02_EQEQ0127N;
    }

    public int getSL_PD02_EQPS0501() {
        return this.SL_PD02_EQPS0501;
    }

    public void setSL_PD02_EQPS0501(int SL_PD02_EQPS0501) {
        this.SL_PD02_EQPS0501 = SL_PD02_EQPS0501;
    }

    public Integer getSL_PD02_EQPS0501N() {
        return this.SL_PD02_EQPS0501N;
    }

    public void setSL_PD02_EQPS0501N(Integer SL_PD02_EQPS0501N) {
        this.SL_PD02_EQPS0501N = SL_PD02_EQPS0501N;
    }

    public String getSL_PD02_EQPS0502() {
        return this.SL_PD02_EQPS0502;
    }

    public void setSL_PD02_EQPS0502(String SL_PD02_EQPS0502) {
        this.SL_PD02_EQPS0502 = SL_PD02_EQPS0502;
    }

    public String getSL_PD02_EQPS0502N() {
        return this.SL_PD02_EQPS0502N;
    }

    public void setSL_PD02_EQPS0502N(String SL_PD02_EQPS0502N) {
        this.SL_PD02_EQPS0502N = SL_PD02_EQPS0502N;
    }
}
