/*
 * Groups four lists, OffInspectPlanInfo and OffInspectDeviceInfo records, OffDetailInfo entries
 * and EQSI04 records, with plain accessors, and nests OffDetailInfo, which pairs an int EQSI0501
 * with detail data, a picture map and a group list. Nothing here links the lists to one another.
 */
package cydaria.gtkj.com.bean;

import com.google.gson.internal.LinkedTreeMap;

import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.database.OffInspectDeviceInfo;
import cydaria.gtkj.com.database.OffInspectPlanInfo;

import java.util.List;

public class OffPollingInfo {

    private List<OffInspectPlanInfo> PlanList;
    private List<OffInspectDeviceInfo> DeviceList;
    private List<OffDetailInfo> PollingDetail;
    private List<EQSI04> RecordList;

    public List<OffInspectPlanInfo> getPlanList() {
        return PlanList;
    }

    public void setPlanList(List<OffInspectPlanInfo> planList) {
        PlanList = planList;
    }

    public List<OffInspectDeviceInfo> getDeviceList() {
        return DeviceList;
    }

    public void setDeviceList(List<OffInspectDeviceInfo> deviceList) {
        DeviceList = deviceList;
    }

    public List<OffDetailInfo> getPollingDetail() {
        return PollingDetail;
    }

    public void setPollingDetail(List<OffDetailInfo> pollingDetail) {
        PollingDetail = pollingDetail;
    }

    public List<EQSI04> getRecordList() {
        return RecordList;
    }

    public void setRecordList(List<EQSI04> recordList) {
        RecordList = recordList;
    }

    public static class OffDetailInfo {

        private int EQSI0501;
        private List<InspectDetailInfo> DetailData;
        /**
         * A raw LinkedTreeMap with no type arguments, so keys and values come back as Object and
         * need casts.
         */
        private LinkedTreeMap Pic;
        private List<InspectGroupInfo> GroupList;

        /**
         * No setter exists and nothing in this class assigns GroupList, so it stays null unless
         * something writes the field directly, such as reflection.
         */
        public List<InspectGroupInfo> getGroupList() {
            return GroupList;
        }

        public int getEQSI0501() {
            return EQSI0501;
        }

        public void setEQSI0501(int EQSI0501) {
            this.EQSI0501 = EQSI0501;
        }

        public List<InspectDetailInfo> getDetailData() {
            return DetailData;
        }

        public void setDetailData(List<InspectDetailInfo> detailData) {
            DetailData = detailData;
        }

        public LinkedTreeMap getPic() {
            return Pic;
        }

        public void setPic(LinkedTreeMap pic) {
            Pic = pic;
        }
    }
}
