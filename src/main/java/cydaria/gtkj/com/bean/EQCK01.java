/*
 * Read-only model of one row of the EQCK01 table, with a getter for each of its fifteen columns.
 * There are no setters and no constructor that takes values, so nothing in this class assigns the
 * fields.
 */
package cydaria.gtkj.com.bean;

//EQCK01_物料分类表
public class EQCK01 {

    /**
     * EQCK0101 is a primitive int and reads 0 when absent. EQCK0103, EQCK0109 and EQCK0202 are
     * Integer and EQCK0110 is Double, so those read null and need a check before unboxing.
     */
    private int EQCK0101;     //分类(节点)Id        Integer
    private String EQCK0102; //分类名称        String(50)
    private Integer EQCK0103;    //分类等级        Integer
    private String EQCK0104; //分类编码        String(50)
    private String EQCK0105; //分类名称拼音缩写
    private String EQCK0106; //父类名称        String(50)
    private String EQCK0107; //预留01      String(200)
    private String EQCK0108; //预留02      String(200)
    private Integer EQCK0109;    //库存预警下限        Integer
    private Double EQCK0110; //库存预警上限        Decimal(18, 2)
    private String EQCK0111; //预留11      String(50)
    private String EQCK0112; //预留12      String(50)
    private String EQCK0113; //预留21      String(100)
    private String EQCK0114; //预留22      String(200)
    /**
     * EQCK0202 is named after the EQCK02 table, and EQCK02 declares a field with the same name and
     * type.
     */
    private Integer EQCK0202;    //物料分类父Id        Integer

    public int getEQCK0101() {
        return EQCK0101;
    }

    public String getEQCK0102() {
        return EQCK0102;
    }

    public Integer getEQCK0103() {
        return EQCK0103;
    }

    public String getEQCK0104() {
        return EQCK0104;
    }

    public String getEQCK0105() {
        return EQCK0105;
    }

    public String getEQCK0106() {
        return EQCK0106;
    }

    public String getEQCK0107() {
        return EQCK0107;
    }

    public String getEQCK0108() {
        return EQCK0108;
    }

    public Integer getEQCK0109() {
        return EQCK0109;
    }

    public Double getEQCK0110() {
        return EQCK0110;
    }

    public String getEQCK0111() {
        return EQCK0111;
    }

    public String getEQCK0112() {
        return EQCK0112;
    }

    public String getEQCK0113() {
        return EQCK0113;
    }

    public String getEQCK0114() {
        return EQCK0114;
    }

    public Integer getEQCK0202() {
        return EQCK0202;
    }


}
