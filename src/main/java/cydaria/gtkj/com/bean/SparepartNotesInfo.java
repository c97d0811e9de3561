/*
 * Carries one change record as plain values: a change time and person, a type and number, a
 * quantity, several EQSP-coded fields and a row index. Every field has a matching getter and
 * setter and nothing is computed. The class is Serializable, and because all its fields are
 * String, double or int, they all serialize by default, so a whole record can be handed on in one
 * piece.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 备件货位详细页备注部分实体类
 */

public class SparepartNotesInfo implements Serializable {

    /**
     * Kept as text, so ordering records by time depends on the format the source supplies.
     */
    private String ChangeTime;
    /**
     * The field, its getter and its setter all use the name ChangePserosn. Renaming any one of
     * them changes the property name that callers and field-name mappers see.
     */
    private String ChangePserosn;
    private String Type;
    private String No;
    private String EQSP15_EQEQ0702;//设备
    /**
     * A double, so a quantity such as 1.5 survives. It reads 0.0 when never set.
     */
    private double Num;
    private String EQSP0103;
    private String EQSP0102;
    private String EQSP0105;
    private String EQSP01_EQPS1802;
    /**
     * RowIndex and EQSP0101 read 0 when never set, which looks the same as an explicit zero.
     */
    private int RowIndex;
    private int EQSP0101;

    public String getChangeTime() {
        return ChangeTime;
    }

    public void setChangeTime(String ChangeTime) {
        this.ChangeTime = ChangeTime;
    }

    public String getChangePserosn() {
        return ChangePserosn;
    }

    public void setChangePserosn(String ChangePserosn) {
        this.ChangePserosn = ChangePserosn;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String No) {
        this.No = No;
    }

    public String getEQSP15_EQEQ0702() {
        return EQSP15_EQEQ0702;
    }

    public void setEQSP15_EQEQ0702(String EQSP15_EQEQ0702) {
        this.EQSP15_EQEQ0702 = EQSP15_EQEQ0702;
    }

    public double getNum() {
        return Num;
    }

    public void setNum(double Num) {
        this.Num = Num;
    }

    public String getEQSP0103() {
        return EQSP0103;
    }

    public void setEQSP0103(String EQSP0103) {
        this.EQSP0103 = EQSP0103;
    }

    public String getEQSP0102() {
        return EQSP0102;
    }

    public void setEQSP0102(String EQSP0102) {
        this.EQSP0102 = EQSP0102;
    }

    public String getEQSP0105() {
        return EQSP0105;
    }

    public void setEQSP0105(String EQSP0105) {
        this.EQSP0105 = EQSP0105;
    }

    public String getEQSP01_EQPS1802() {
        return EQSP01_EQPS1802;
    }

    public void setEQSP01_EQPS1802(String EQSP01_EQPS1802) {
        this.EQSP01_EQPS1802 = EQSP01_EQPS1802;
    }

    public int getRowIndex() {
        return RowIndex;
    }

    public void setRowIndex(int RowIndex) {
        this.RowIndex = RowIndex;
    }

    public int getEQSP0101() {
        return EQSP0101;
    }

    public void setEQSP0101(int EQSP0101) {
        this.EQSP0101 = EQSP0101;
    }
}
