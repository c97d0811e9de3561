/*
 * Carries a set of statistics in two parallel groups: general counts and rates, and the same kinds
 * of figures in fields whose names contain Device. Counts are ints and rates are Strings. Every
 * accessor only reads or overwrites its own field, so no rate is computed from the counts and
 * nothing keeps the two groups consistent. Whatever fills the object decides those values, and
 * unset counts read 0 while unset rates read null.
 */
package cydaria.gtkj.com.bean;

public class InsStatisticsInfo {

    /**
     * normalNum and normalDeviceNum start with a lowercase letter, while the other fields are
     * capitalized. A case-sensitive name-based mapper matches only these exact spellings, so
     * incoming keys that differ in case would leave them at 0.
     */
    private int normalNum;
    private int normalDeviceNum;
    private int TotalNum;
    private int ActNum;
    private int SkipNum;
    private int UnCheckedNum;
    /**
     * Rates are Strings kept exactly as supplied, so they must be parsed before any arithmetic. An
     * unset rate is null, which number parsing rejects.
     */
    private String CompleteRate;
    private int LessNum;
    private int AbnormalNum;
    private String LessRate;
    private String AbnormalRate;
    private String DeviceCompleteRate;
    private String DeviceLessRate;

    //设备
    private String DeviceAbnormalRate;
    private String UnCheckedRate;
    private int AbnormalDeviceNum;
    private int LessDeviceNum;
    private int SkipDeviceNum;
    private int TotalDeviceNum;
    private int ActDeviceNum;
    /**
     * Like the other counts, UnDeviceNum has no link to TotalDeviceNum, so ActDeviceNum plus
     * UnDeviceNum need not equal TotalDeviceNum.
     */
    private int UnDeviceNum;

    public int getTotalNum() {
        return TotalNum;
    }

    /**
     * Setting TotalNum to 10 and then ActNum to 5 leaves CompleteRate unchanged, or null if it was
     * never set. A caller that wants the rate to match the counts must set it as well.
     */
    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public int getActNum() {
        return ActNum;
    }

    public void setActNum(int actNum) {
        ActNum = actNum;
    }

    public int getSkipNum() {
        return SkipNum;
    }

    public void setSkipNum(int skipNum) {
        SkipNum = skipNum;
    }

    public int getUnCheckedNum() {
        return UnCheckedNum;
    }

    public void setUnCheckedNum(int unCheckedNum) {
        UnCheckedNum = unCheckedNum;
    }

    public int getLessNum() {
        return LessNum;
    }

    public void setLessNum(int lessNum) {
        LessNum = lessNum;
    }

    public int getAbnormalNum() {
        return AbnormalNum;
    }

    public void setAbnormalNum(int abnormalNum) {
        AbnormalNum = abnormalNum;
    }

    public int getTotalDeviceNum() {
        return TotalDeviceNum;
    }

    public void setTotalDeviceNum(int totalDeviceNum) {
        TotalDeviceNum = totalDeviceNum;
    }

    public int getActDeviceNum() {
        return ActDeviceNum;
    }

    public void setActDeviceNum(int actDeviceNum) {
        ActDeviceNum = actDeviceNum;
    }

    public int getUnDeviceNum() {
        return UnDeviceNum;
    }

    public void setUnDeviceNum(int unDeviceNum) {
        UnDeviceNum = unDeviceNum;
    }

    public int getSkipDeviceNum() {
        return SkipDeviceNum;
    }

    public void setSkipDeviceNum(int skipDeviceNum) {
        SkipDeviceNum = skipDeviceNum;
    }

    public int getLessDeviceNum() {
        return LessDeviceNum;
    }

    public void setLessDeviceNum(int lessDeviceNum) {
        LessDeviceNum = lessDeviceNum;
    }

    public int getAbnormalDeviceNum() {
        return AbnormalDeviceNum;
    }

    public void setAbnormalDeviceNum(int abnormalDeviceNum) {
        AbnormalDeviceNum = abnormalDeviceNum;
    }

    public String getCompleteRate() {
        return CompleteRate;
    }

    public void setCompleteRate(String completeRate) {
        CompleteRate = completeRate;
    }

    public String getAbnormalRate() {
        return AbnormalRate;
    }

    public void setAbnormalRate(String abnormalRate) {
        AbnormalRate = abnormalRate;
    }

    public String getLessRate() {
        return LessRate;
    }

    public void setLessRate(String lessRate) {
        LessRate = lessRate;
    }

    public String getDeviceCompleteRate() {
        return DeviceCompleteRate;
    }

    public void setDeviceCompleteRate(String deviceCompleteRate) {
        DeviceCompleteRate = deviceCompleteRate;
    }

    public String getDeviceAbnormalRate() {
        return DeviceAbnormalRate;
    }

    public void setDeviceAbnormalRate(String deviceAbnormalRate) {
        DeviceAbnormalRate = deviceAbnormalRate;
    }

    public String getDeviceLessRate() {
        return DeviceLessRate;
    }

    public void setDeviceLessRate(String deviceLessRate) {
        DeviceLessRate = deviceLessRate;
    }


    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public int getNormalDeviceNum() {
        return normalDeviceNum;
    }

    public void setNormalDeviceNum(int normalDeviceNum) {
        this.normalDeviceNum = normalDeviceNum;
    }

    public String getUnCheckedRate() {
        return UnCheckedRate;
    }

    public void setUnCheckedRate(String unCheckedRate) {
        UnCheckedRate = unCheckedRate;
    }
}
