/*
 * Read-only model of one row of the EQCK02 table, exposing each column through a getter with no
 * setters. Fields named EQCK02xx are this table's columns. The EQCK02_-prefixed fields carry names
 * taken from other tables' columns; for example, EQCK02_EQCK0101 matches EQCK01's EQCK0101.
 */
package cydaria.gtkj.com.bean;

//EQCK02_物料分类关联设备类型(新建其他出入库单时)
public class EQCK02 {

    // 关联索引Id        Integer
    //关联设备指标Id Integer
    //设备类别表Id     Integer

    private int EQCK0201;
    /**
     * EQCK0201 is a primitive int and reads 0 when absent. Every other field is boxed or a String
     * and reads null, so numeric getters such as getEQCK0202 need a null check before unboxing.
     */
    private Integer EQCK0202;
    private String EQCK0203; //预留1     String(200)
    private String EQCK0204; //预留2     String(200)
    private Double EQCK0205; //预留3     Decimal(18, 2)
    private String EQCK0206; //                规格型号    String(50)
    private String EQCK0207; //生产厂商       String(50)
    private String EQCK0208; //能效等级       String(50)
    private String EQCK0209; //额定电压       String(50)
    private String EQCK0210; //额定电流       String(50)
    private String EQCK0211; //底座型号       String(50)
    private String EQCK0212; //安装方式       String(50)

    /**
     * EQCK02_EQCK0101 is an Integer while EQCK01 declares EQCK0101 as an int, so an absent value
     * reads null here but 0 there; check for null before comparing them.
     */
    private Integer EQCK02_EQEQ0101;
    private String EQCK02_EQEQ0102;
    private String EQCK02_EQEQ0103;
    private String EQCK02_EQEQ0104;
    private Integer EQCK02_EQCK0301;
    private String EQCK02_EQCK0312;
    private Integer EQCK02_EQCK0101;


    public int getEQCK0201() {
        return EQCK0201;
    }

    public Integer getEQCK02_EQEQ0101() {
        return EQCK02_EQEQ0101;
    }

    public String getEQCK02_EQEQ0102() {
        return EQCK02_EQEQ0102;
    }

    public String getEQCK02_EQEQ0103() {
        return EQCK02_EQEQ0103;
    }

    public String getEQCK02_EQEQ0104() {
        return EQCK02_EQEQ0104;
    }

    public Integer getEQCK0202() {
        return EQCK0202;
    }

    public String getEQCK0203() {
        return EQCK0203;
    }

    public String getEQCK0204() {
        return EQCK0204;
    }

    public Double getEQCK0205() {
        return EQCK0205;
    }

    public String getEQCK0206() {
        return EQCK0206;
    }

    public String getEQCK0207() {
        return EQCK0207;
    }

    public String getEQCK0208() {
        return EQCK0208;
    }

    public String getEQCK0209() {
        return EQCK0209;
    }

    public String getEQCK0210() {
        return EQCK0210;
    }

    public String getEQCK0211() {
        return EQCK0211;
    }

    public String getEQCK0212() {
        return EQCK0212;
    }

    public Integer getEQCK02_EQCK0301() {
        return EQCK02_EQCK0301;
    }

    public Integer getEQCK02_EQCK0101() {
        return EQCK02_EQCK0101;
    }

    public String getEQCK02_EQCK0312() {
        return EQCK02_EQCK0312;
    }
}
