/*
 * Carries one GROUPTIME record that puts GROUPTIME01 columns, the Creator, CreateTime, Revisor and
 * ReviseTime strings, and GROUPTIME02 columns into a single flat object. Every field is private,
 * with a getter and setter that copy the value straight in or out. Nothing is validated or
 * derived, and a caller can leave any subset unset, in which case ints read 0 and Strings read
 * null. Time values are kept as Strings exactly as given, with no parsing or format check.
 */
package cydaria.gtkj.com.bean;

public class GROUPTIME01 {
    private int GROUPTIME0101;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private String GROUPTIME0102;
    private String GROUPTIME0103;
    private String GROUPTIME0104;
    private int GROUPTIME0105;
    /**
     * Typed as Object, so whatever value a mapper or caller stores here is returned unchanged. A
     * reader must check or cast it before use, and a wrong cast throws ClassCastException.
     */
    private Object GROUPTIME0106;
    /**
     * The GROUPTIME02-prefixed columns sit in the same object as the GROUPTIME01 ones. GROUPTIME02
     * repeats GROUPTIME0202 to GROUPTIME0205 under the same names and types.
     */
    private int GROUPTIME0201;
    private String GROUPTIME0202;
    private String GROUPTIME0203;
    private int GROUPTIME0204;
    private int GROUPTIME0205;
    private int GROUPTIME02_EQPS0101;

    public int getGROUPTIME0101() {
        return GROUPTIME0101;
    }

    /**
     * Here the parameter has the field's exact name, so the this. is what makes the assignment
     * reach the field; dropping it would assign the parameter to itself.
     */
    public void setGROUPTIME0101(int GROUPTIME0101) {
        this.GROUPTIME0101 = GROUPTIME0101;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRevisor() {
        return Revisor;
    }

    public void setRevisor(String revisor) {
        Revisor = revisor;
    }

    public String getReviseTime() {
        return ReviseTime;
    }

    public void setReviseTime(String reviseTime) {
        ReviseTime = reviseTime;
    }

    public String getGROUPTIME0102() {
        return GROUPTIME0102;
    }

    public void setGROUPTIME0102(String GROUPTIME0102) {
        this.GROUPTIME0102 = GROUPTIME0102;
    }

    public String getGROUPTIME0103() {
        return GROUPTIME0103;
    }

    public void setGROUPTIME0103(String GROUPTIME0103) {
        this.GROUPTIME0103 = GROUPTIME0103;
    }

    public String getGROUPTIME0104() {
        return GROUPTIME0104;
    }

    public void setGROUPTIME0104(String GROUPTIME0104) {
        this.GROUPTIME0104 = GROUPTIME0104;
    }

    public int getGROUPTIME0105() {
        return GROUPTIME0105;
    }

    public void setGROUPTIME0105(int GROUPTIME0105) {
        this.GROUPTIME0105 = GROUPTIME0105;
    }

    public Object getGROUPTIME0106() {
        return GROUPTIME0106;
    }

    public void setGROUPTIME0106(Object GROUPTIME0106) {
        this.GROUPTIME0106 = GROUPTIME0106;
    }

    public int getGROUPTIME0201() {
        return GROUPTIME0201;
    }

    public void setGROUPTIME0201(int GROUPTIME0201) {
        this.GROUPTIME0201 = GROUPTIME0201;
    }

    public String getGROUPTIME0202() {
        return GROUPTIME0202;
    }

    public void setGROUPTIME0202(String GROUPTIME0202) {
        this.GROUPTIME0202 = GROUPTIME0202;
    }

    public String getGROUPTIME0203() {
        return GROUPTIME0203;
    }

    public void setGROUPTIME0203(String GROUPTIME0203) {
        this.GROUPTIME0203 = GROUPTIME0203;
    }

    public int getGROUPTIME0204() {
        return GROUPTIME0204;
    }

    public void setGROUPTIME0204(int GROUPTIME0204) {
        this.GROUPTIME0204 = GROUPTIME0204;
    }

    public int getGROUPTIME0205() {
        return GROUPTIME0205;
    }

    public void setGROUPTIME0205(int GROUPTIME0205) {
        this.GROUPTIME0205 = GROUPTIME0205;
    }

    public int getGROUPTIME02_EQPS0101() {
        return GROUPTIME02_EQPS0101;
    }

    public void setGROUPTIME02_EQPS0101(int GROUPTIME02_EQPS0101) {
        this.GROUPTIME02_EQPS0101 = GROUPTIME02_EQPS0101;
    }
}
