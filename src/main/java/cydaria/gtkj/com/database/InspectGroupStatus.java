package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 描述：库房与小组状态Bean
 */
@Entity
public class InspectGroupStatus {

    @Id(autoincrement = true)
    private Long _id;

    @Property()
    private int EQSI0501;

    @Property
    private int GroupId;


    @Property()
    private String Status;

    @Generated(hash = 1710608172)
    public InspectGroupStatus(Long _id, int EQSI0501, int GroupId, String Status) {
        this._id = _id;
        this.EQSI0501 = EQSI0501;
        this.GroupId = GroupId;
        this.Status = Status;
    }

    @Generated(hash = 595794570)
    public InspectGroupStatus() {
    }

    public InspectGroupStatus(int EQSI0501, int groupId, String status) {
        this.EQSI0501 = EQSI0501;
        GroupId = groupId;
        Status = status;
    }

    public int getEQSI0501() {
        return EQSI0501;
    }

    public void setEQSI0501(int EQSI0501) {
        this.EQSI0501 = EQSI0501;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


}
