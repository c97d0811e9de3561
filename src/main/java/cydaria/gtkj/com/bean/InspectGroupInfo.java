/*
 * Serves as a group row in an expandable multi-type list: as an AbstractExpandableItem it holds
 * InspectDetailInfo children, and as a MultiItemEntity it reports a fixed item type and level,
 * while its group fields are stored as given.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InspectGroupInfo extends AbstractExpandableItem<InspectDetailInfo> implements MultiItemEntity{

    private int GroupId;

    private String GroupName;

    /**
     * 检查组状态列表
     */
    private List<String> StatusList;

    /**
     * 检查组当前状态
     */
    private String Status;

    public InspectGroupInfo() {
    }

    public int getGroupId() {

        return this.GroupId;

    }

    public void setGroupId(int value) {

        this.GroupId = value;

    }

    public String getGroupName() {

        return this.GroupName;

    }

    public void setGroupName(String value) {

        this.GroupName = value;

    }

    public List<String> getStatusList() {
        return StatusList;
    }

    public void setStatusList(List<String> statusList) {
        StatusList = statusList;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }


    @Override
    public int getItemType() {
        // The list adapter picks a row layout by this value, so 5 has to match the type registered
        // for group rows.
        return 5;
    }

    @Override
    public int getLevel() {
        // Level 0 places the group at the top of the expand and collapse hierarchy, above its
        // children.
        return 0;
    }

}
