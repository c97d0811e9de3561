package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PollingAttachInfo {

    @Id(autoincrement = true)
    private Long _id;
    private int EQSI0501;
    private String Reason;
    private String NFCReason;
    private String EQSI0510;
    private String ReviseTime;

    public PollingAttachInfo(Long _id, int EQSI0501, String reason, String NFCReason, String EQSI0510, String reviseTime) {
        this._id = _id;
        this.EQSI0501 = EQSI0501;
        Reason = reason;
        this.NFCReason = NFCReason;
        this.EQSI0510 = EQSI0510;
        ReviseTime = reviseTime;
    }

    @Generated(hash = 83167555)
    public PollingAttachInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQSI0501() {
        return this.EQSI0501;
    }

    public void setEQSI0501(int EQSI0501) {
        this.EQSI0501 = EQSI0501;
    }

    public String getReason() {
        return this.Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getEQSI0510() {
        return this.EQSI0510;
    }

    public void setEQSI0510(String EQSI0510) {
        this.EQSI0510 = EQSI0510;
    }

    public String getReviseTime() {
        return this.ReviseTime;
    }

    public void setReviseTime(String ReviseTime) {
        this.ReviseTime = ReviseTime;
    }

    public String getNFCReason() {
        return this.NFCReason;
    }

    public void setNFCReason(String NFCReason) {
        this.NFCReason = NFCReason;
    }


}
