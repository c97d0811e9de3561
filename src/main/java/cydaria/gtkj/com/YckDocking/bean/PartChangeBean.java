/*
 * Holds one part-change record as a flat bean, with each field spelled exactly as its key in the
 * sample note, code-style names included, so the fields line up one-to-one with the record. Unlike
 * the other part beans it is not Serializable, and it keeps UsageDate and OrderType as Strings.
 */
package cydaria.gtkj.com.YckDocking.bean;

/**
 * Description:<对应EQEQ06>
 */
public class PartChangeBean {

    /**
     * OrderNo : String
     * EQEQ0102 : String
     * EQEQ0103 : String
     * EQEQ0104 : String
     * EQPS0502 : String
     * hpid : Int32
     * EQPS0702 : String
     * UsageDate : String
     * UsageQuantity : Double
     * OrderType : String
     * OrderId : Int32
     */

    private String OrderNo;
    /**
     * The EQEQ and EQPS fields are kept as opaque Strings; nothing here parses or checks them.
     */
    private String EQEQ0102;
    private String EQEQ0103;
    private String EQEQ0104;
    private String EQPS0502;
    /**
     * hpid is a primitive int, so an unset value is 0, not null.
     */
    private int hpid;
    private String EQPS0702;
    /**
     * UsageDate stays a String with no format enforced here; any date parsing happens wherever it
     * is read.
     */
    private String UsageDate;
    private double UsageQuantity;
    /**
     * OrderType is a String here but an int in LyPartBean and PartChangeDevBean, so moving a value
     * between them needs an explicit conversion.
     */
    private String OrderType;
    private int OrderId;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getEQEQ0102() {
        return EQEQ0102;
    }

    public void setEQEQ0102(String EQEQ0102) {
        this.EQEQ0102 = EQEQ0102;
    }

    public String getEQEQ0103() {
        return EQEQ0103;
    }

    public void setEQEQ0103(String EQEQ0103) {
        this.EQEQ0103 = EQEQ0103;
    }

    public String getEQEQ0104() {
        return EQEQ0104;
    }

    public void setEQEQ0104(String EQEQ0104) {
        this.EQEQ0104 = EQEQ0104;
    }

    public String getEQPS0502() {
        return EQPS0502;
    }

    public void setEQPS0502(String EQPS0502) {
        this.EQPS0502 = EQPS0502;
    }

    public int getHpid() {
        return hpid;
    }

    public void setHpid(int hpid) {
        this.hpid = hpid;
    }

    public String getEQPS0702() {
        return EQPS0702;
    }

    public void setEQPS0702(String EQPS0702) {
        this.EQPS0702 = EQPS0702;
    }

    public String getUsageDate() {
        return UsageDate;
    }

    public void setUsageDate(String UsageDate) {
        this.UsageDate = UsageDate;
    }

    public double getUsageQuantity() {
        return UsageQuantity;
    }

    public void setUsageQuantity(double UsageQuantity) {
        this.UsageQuantity = UsageQuantity;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }
}
