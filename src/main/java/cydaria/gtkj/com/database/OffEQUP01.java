package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Keep (maintenance) order (EQUP01) kept for offline work; its fields carry the same names as the order row of
 * the keep screens, which are copied to and from it through Gson. OffStatus 1 marks an order the server told to
 * ignore.
 */
@Entity
public class OffEQUP01 {

    @Id(autoincrement = true)
    private Long _id;
    @Unique
    private int EQUP0101;
    private String EQUP0107;
    private String EQUP0111;
    private String EQUP0112;
    private double EQUP0114;
    private String EQUP0116;
    private String EQUP0119;
    private double EQUP0125;
    private String EQUP0126;
    private String EQUP0127;
    private String EQUP0130;
    private String EQUP01102;
    private Integer EQUP01105;
    private String EQUP01106;
    private Double EQUP01107;
    private Double EQUP01108;
    private String EQUP01_EQEQ0102;
    private String EQUP01_EQEQ0103;
    private String EQUP01_EQPS0502;
    private Integer EQUP01_EQPS0601;
    private String EQEQ0106;
    private int OffStatus;

    @Generated(hash = 1711986348)
    public OffEQUP01(Long _id, int EQUP0101, String EQUP0107, String EQUP0111, String EQUP0112, double EQUP0114,
            String EQUP0116, String EQUP0119, double EQUP0125, String EQUP0126, String EQUP0127, String EQUP0130,
            String EQUP01102, Integer EQUP01105, String EQUP01106, Double EQUP01107, Double EQUP01108,
            String EQUP01_EQEQ0102, String EQUP01_EQEQ0103, String EQUP01_EQPS0502, Integer EQUP01_EQPS0601,
            String EQEQ0106, int OffStatus) {
        this._id = _id;
        this.EQUP0101 = EQUP0101;
        this.EQUP0107 = EQUP0107;
        this.EQUP0111 = EQUP0111;
        this.EQUP0112 = EQUP0112;
        this.EQUP0114 = EQUP0114;
        this.EQUP0116 = EQUP0116;
        this.EQUP0119 = EQUP0119;
        this.EQUP0125 = EQUP0125;
        this.EQUP0126 = EQUP0126;
        this.EQUP0127 = EQUP0127;
        this.EQUP0130 = EQUP0130;
        this.EQUP01102 = EQUP01102;
        this.EQUP01105 = EQUP01105;
        this.EQUP01106 = EQUP01106;
        this.EQUP01107 = EQUP01107;
        this.EQUP01108 = EQUP01108;
        this.EQUP01_EQEQ0102 = EQUP01_EQEQ0102;
        this.EQUP01_EQEQ0103 = EQUP01_EQEQ0103;
        this.EQUP01_EQPS0502 = EQUP01_EQPS0502;
        this.EQUP01_EQPS0601 = EQUP01_EQPS0601;
        this.EQEQ0106 = EQEQ0106;
        this.OffStatus = OffStatus;
    }

    @Generated(hash = 1389485608)
    public OffEQUP01() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQUP0101() {
        return this.EQUP0101;
    }

    public void setEQUP0101(int EQUP0101) {
        this.EQUP0101 = EQUP0101;
    }

    public String getEQUP0107() {
        return this.EQUP0107;
    }

    public void setEQUP0107(String EQUP0107) {
        this.EQUP0107 = EQUP0107;
    }

    public String getEQUP0111() {
        return this.EQUP0111;
    }

    public void setEQUP0111(String EQUP0111) {
        this.EQUP0111 = EQUP0111;
    }

    public String getEQUP0112() {
        return this.EQUP0112;
    }

    public void setEQUP0112(String EQUP0112) {
        this.EQUP0112 = EQUP0112;
    }

    public double getEQUP0114() {
        return this.EQUP0114;
    }

    public void setEQUP0114(double EQUP0114) {
        this.EQUP0114 = EQUP0114;
    }

    public String getEQUP0116() {
        return this.EQUP0116;
    }

    public void setEQUP0116(String EQUP0116) {
        this.EQUP0116 = EQUP0116;
    }

    public String getEQUP0119() {
        return this.EQUP0119;
    }

    public void setEQUP0119(String EQUP0119) {
        this.EQUP0119 = EQUP0119;
    }

    public double getEQUP0125() {
        return this.EQUP0125;
    }

    public void setEQUP0125(double EQUP0125) {
        this.EQUP0125 = EQUP0125;
    }

    public String getEQUP0126() {
        return this.EQUP0126;
    }

    public void setEQUP0126(String EQUP0126) {
        this.EQUP0126 = EQUP0126;
    }

    public String getEQUP0127() {
        return this.EQUP0127;
    }

    public void setEQUP0127(String EQUP0127) {
        this.EQUP0127 = EQUP0127;
    }

    public String getEQUP0130() {
        return this.EQUP0130;
    }

    public void setEQUP0130(String EQUP0130) {
        this.EQUP0130 = EQUP0130;
    }

    public String getEQUP01102() {
        return this.EQUP01102;
    }

    public void setEQUP01102(String EQUP01102) {
        this.EQUP01102 = EQUP01102;
    }

    public Integer getEQUP01105() {
        return this.EQUP01105;
    }

    public void setEQUP01105(Integer EQUP01105) {
        this.EQUP01105 = EQUP01105;
    }

    public String getEQUP01106() {
        return this.EQUP01106;
    }

    public void setEQUP01106(String EQUP01106) {
        this.EQUP01106 = EQUP01106;
    }

    public Double getEQUP01107() {
        return this.EQUP01107;
    }

    public void setEQUP01107(Double EQUP01107) {
        this.EQUP01107 = EQUP01107;
    }

    public Double getEQUP01108() {
        return this.EQUP01108;
    }

    public void setEQUP01108(Double EQUP01108) {
        this.EQUP01108 = EQUP01108;
    }

    public String getEQUP01_EQEQ0102() {
        return this.EQUP01_EQEQ0102;
    }

    public void setEQUP01_EQEQ0102(String EQUP01_EQEQ0102) {
        this.EQUP01_EQEQ0102 = EQUP01_EQEQ0102;
    }

    public String getEQUP01_EQEQ0103() {
        return this.EQUP01_EQEQ0103;
    }

    public void setEQUP01_EQEQ0103(String EQUP01_EQEQ0103) {
        this.EQUP01_EQEQ0103 = EQUP01_EQEQ0103;
    }

    public String getEQUP01_EQPS0502() {
        return this.EQUP01_EQPS0502;
    }

    public void setEQUP01_EQPS0502(String EQUP01_EQPS0502) {
        this.EQUP01_EQPS0502 = EQUP01_EQPS0502;
    }

    public Integer getEQUP01_EQPS0601() {
        return this.EQUP01_EQPS0601;
    }

    public void setEQUP01_EQPS0601(Integer EQUP01_EQPS0601) {
        this.EQUP01_EQPS0601 = EQUP01_EQPS0601;
    }

    public String getEQEQ0106() {
        return this.EQEQ0106;
    }

    public void setEQEQ0106(String EQEQ0106) {
        this.EQEQ0106 = EQEQ0106;
    }

    public int getOffStatus() {
        return this.OffStatus;
    }

    public void setOffStatus(int OffStatus) {
        this.OffStatus = OffStatus;
    }
}
