/*
 * Holds six lists of plain strings, named for urgency, trouble reason, repair rank, repair type,
 * group and repair status. Every list is null until its setter runs. Getters return the stored
 * list itself, so edits by a caller change this object. The class does not implement Serializable.
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class ServiceSuggessInfo {

    /**
     * Entries are bare strings; no id is kept alongside them.
     */
    private List<String> UrgencyList;
    private List<String> TroubleReasonList;
    private List<String> RepairRankList;
    private List<String> RepairTypeList;
    private List<String> GroupList;
    private List<String> RepairStatusList;

    public List<String> getUrgencyList() {
        return UrgencyList;
    }

    public void setUrgencyList(List<String> urgencyList) {
        UrgencyList = urgencyList;
    }

    public List<String> getTroubleReasonList() {
        return TroubleReasonList;
    }

    public void setTroubleReasonList(List<String> troubleReasonList) {
        TroubleReasonList = troubleReasonList;
    }

    public List<String> getRepairRankList() {
        return RepairRankList;
    }

    public void setRepairRankList(List<String> repairRankList) {
        RepairRankList = repairRankList;
    }

    public List<String> getRepairTypeList() {
        return RepairTypeList;
    }

    public void setRepairTypeList(List<String> repairTypeList) {
        RepairTypeList = repairTypeList;
    }

    public List<String> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<String> groupList) {
        GroupList = groupList;
    }

    public List<String> getRepairStatusList() {
        return RepairStatusList;
    }

    public void setRepairStatusList(List<String> repairStatusList) {
        RepairStatusList = repairStatusList;
    }

}
