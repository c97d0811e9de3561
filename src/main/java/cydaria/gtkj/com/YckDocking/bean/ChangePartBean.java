/*
 * Groups three lists from one response: PartReceiveInfos of AccessBean, and lyPartUsageInfos and
 * myPartUsageInfos of LyPartBean. Each list is null until set, and the setters store the caller's
 * list as given.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.util.List;

public class ChangePartBean {


    /**
     * The only capitalised field of the three; its accessors still use the getPartReceiveInfos and
     * setPartReceiveInfos names.
     */
    private List<AccessBean> PartReceiveInfos;
    private List<LyPartBean> lyPartUsageInfos;
    private List<LyPartBean> myPartUsageInfos;

    public List<AccessBean> getPartReceiveInfos() {
        return PartReceiveInfos;
    }

    public void setPartReceiveInfos(List<AccessBean> PartReceiveInfos) {
        this.PartReceiveInfos = PartReceiveInfos;
    }

    public List<LyPartBean> getLyPartUsageInfos() {
        return lyPartUsageInfos;
    }

    public void setLyPartUsageInfos(List<LyPartBean> lyPartUsageInfos) {
        this.lyPartUsageInfos = lyPartUsageInfos;
    }

    public List<LyPartBean> getMyPartUsageInfos() {
        return myPartUsageInfos;
    }

    public void setMyPartUsageInfos(List<LyPartBean> myPartUsageInfos) {
        this.myPartUsageInfos = myPartUsageInfos;
    }
}
