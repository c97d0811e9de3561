/*
 * Holds one ExcTrace02 record as plain mutable state. Each private field has a public getter and
 * setter that read or overwrite it directly, with no validation, conversion or link between
 * fields. Int fields start at 0 and object fields at null until a setter or a reflection-based
 * mapper fills them, so a stored 0 cannot be told apart from a value that was never set. Besides
 * the record's own columns, the class keeps a boolean, isChoose, that callers toggle on the
 * object.
 */
package cydaria.gtkj.com.bean;

public class ExcTrace02 {

    /**
     * Several fields carry a second code after an underscore, such as ExcTrace02_ExcTrace0101 and
     * ExcTrace02_EQSI0601. Here they are plain ints, and nothing in this class looks anything up
     * through them.
     */
    private int ExcTrace02_ExcTrace0101;
    private int ExcTrace0201;
    private String Creator;
    private String Createtime;
    private int ExcTrace0202;
    private String ExcTrace0203;
    private String ExcTrace0204;
    private String ExcTrace0205;
    private String ExcTrace0206;
    private String ExcTrace0207;
    /**
     * A boxed Double, so it stays null when unset, and unboxing it into a double throws
     * NullPointerException. ExcTrace0208_Str beside it is a separate String that setExcTrace0208
     * never updates, so the two can disagree.
     */
    private Double ExcTrace0208;
    private String ExcTrace0208_Str;
    private String ExcTrace0209;
    private int ExcTrace02_EQSI0601;
    private int ExcTrace02_EQSCK0201;
    private int ExcTrace02_EQOF0101;
    private int ExcTrace02_EQRP0101;
    /**
     * ExcTrace0202, ExcTrace0202_2 and ExcTrace0202_3 are three independent ints, and setting one
     * leaves the others unchanged.
     */
    private int ExcTrace0202_2;
    private int ExcTrace0202_3;

    public int getExcTrace0201() {
        return ExcTrace0201;
    }

    /**
     * Setters without this. rely on the parameter name differing in case from the field
     * (excTrace0201 versus ExcTrace0201). Renaming the parameter to the field's exact spelling
     * would turn the line into a self-assignment that leaves the field at 0.
     */
    public void setExcTrace0201(int excTrace0201) {
        ExcTrace0201 = excTrace0201;
    }

    public int getExcTrace02_ExcTrace0101() {
        return ExcTrace02_ExcTrace0101;
    }

    public void setExcTrace02_ExcTrace0101(int excTrace02_ExcTrace0101) {
        ExcTrace02_ExcTrace0101 = excTrace02_ExcTrace0101;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }

    public int getExcTrace0202() {
        return ExcTrace0202;
    }

    public void setExcTrace0202(int excTrace0202) {
        ExcTrace0202 = excTrace0202;
    }

    public String getExcTrace0203() {
        return ExcTrace0203;
    }

    public void setExcTrace0203(String excTrace0203) {
        ExcTrace0203 = excTrace0203;
    }

    public String getExcTrace0204() {
        return ExcTrace0204;
    }

    public void setExcTrace0204(String excTrace0204) {
        ExcTrace0204 = excTrace0204;
    }

    public String getExcTrace0205() {
        return ExcTrace0205;
    }

    public void setExcTrace0205(String excTrace0205) {
        ExcTrace0205 = excTrace0205;
    }

    public String getExcTrace0206() {
        return ExcTrace0206;
    }

    public void setExcTrace0206(String excTrace0206) {
        ExcTrace0206 = excTrace0206;
    }

    public String getExcTrace0207() {
        return ExcTrace0207;
    }

    public void setExcTrace0207(String excTrace0207) {
        ExcTrace0207 = excTrace0207;
    }

    public Double getExcTrace0208() {
        return ExcTrace0208;
    }

    public void setExcTrace0208(Double excTrace0208) {
        ExcTrace0208 = excTrace0208;
    }

    public String getExcTrace0208_Str() {
        return ExcTrace0208_Str;
    }

    public void setExcTrace0208_Str(String excTrace0208_Str) {
        ExcTrace0208_Str = excTrace0208_Str;
    }

    public String getExcTrace0209() {
        return ExcTrace0209;
    }

    public void setExcTrace0209(String excTrace0209) {
        ExcTrace0209 = excTrace0209;
    }

    public int getExcTrace02_EQSI0601() {
        return ExcTrace02_EQSI0601;
    }

    public void setExcTrace02_EQSI0601(int excTrace02_EQSI0601) {
        ExcTrace02_EQSI0601 = excTrace02_EQSI0601;
    }

    public int getExcTrace02_EQSCK0201() {
        return ExcTrace02_EQSCK0201;
    }

    public void setExcTrace02_EQSCK0201(int excTrace02_EQSCK0201) {
        ExcTrace02_EQSCK0201 = excTrace02_EQSCK0201;
    }

    public int getExcTrace02_EQOF0101() {
        return ExcTrace02_EQOF0101;
    }

    public void setExcTrace02_EQOF0101(int excTrace02_EQOF0101) {
        ExcTrace02_EQOF0101 = excTrace02_EQOF0101;
    }

    public int getExcTrace02_EQRP0101() {
        return ExcTrace02_EQRP0101;
    }

    public void setExcTrace02_EQRP0101(int excTrace02_EQRP0101) {
        ExcTrace02_EQRP0101 = excTrace02_EQRP0101;
    }

    public int getExcTrace0202_2() {
        return ExcTrace0202_2;
    }

    public void setExcTrace0202_2(int excTrace0202_2) {
        ExcTrace0202_2 = excTrace0202_2;
    }

    public int getExcTrace0202_3() {
        return ExcTrace0202_3;
    }

    public void setExcTrace0202_3(int excTrace0202_3) {
        ExcTrace0202_3 = excTrace0202_3;
    }

    /**
     * Declared after the accessors, which Java permits. It starts false and changes only through
     * setChoose, and with isChoose it forms the bean property choose rather than isChoose.
     */
    private boolean isChoose;//是否选中

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
