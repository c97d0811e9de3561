/*
 * Holds a flat record of user and company strings, numeric settings, flags and lists, with two
 * nested beans for parameter values and for a picture-and-target notice. Each member is a private
 * field with a getter and setter that only read or assign it; nothing validates, derives or links
 * one value to another, and no method depends on the order of calls.
 */
package cydaria.gtkj.com.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class LoginInfo {

    /**
     * ID is an int while UserId, CompanyId, DepartsId and TypesId are strings, so comparing or
     * mixing them needs an explicit conversion.
     */
    private int ID;
    private String Subscripts;
    private String SubGroupOrder;
    private String UserId;
    private String UserName;
    private String Token;
    private String Name;
    private String Password;
    private String Phone;
    private int MyGroupType;
    private String CompanyName;
    private String CompanyId;
    private String DepartsId;
    private String TypesId;
    private String LogPath;
    /**
     * Boolean fields named Is... are exposed as isX/setX without the prefix (isCommon, isCompany,
     * isSystemAdmin), so property names taken from the accessors differ from the field names.
     */
    private boolean IsCommon;
    private int WeChatId;
    /**
     * Declared as Object, unlike the typed ManageStorageId list, so whatever was stored comes back
     * untyped and callers must check its runtime type before casting.
     */
    private Object AllManageStorageIds;
    private String CustomizedType;
    private String YearReportUrl;
    private String WebSite;
    private String NoDevice;
    /**
     * Layout, WebType and DataType are ints that read 0 when never set, which callers cannot tell
     * apart from an explicit 0.
     */
    private int Layout;
    private int WebType;
    private int DataType;
    private String Connection;
    private String EqUrlNew;
    /**
     * Null until setParams is called, so reads through getParams must handle a missing ParamsBean.
     */
    private ParamsBean Params;
    private boolean IsCompany;
    private boolean IsSystemAdmin;
    private String RealCompanyName;
    /**
     * An int rather than a boolean, so callers test it against numbers; it reads 0 when unset.
     */
    private int FirstLogin;
    private String EQPS0123;
    /**
     * Declared as Gson's LinkedTreeMap, a string-keyed map that keeps insertion order, rather than
     * the Map interface, so the setter accepts only that concrete type.
     */
    private LinkedTreeMap<String, String> SystemNotice;
    private NoticeInfoBean NoticeInfo;
    private String OtherName;
    private List<String> ReapirGroup;
    private List<Integer> ManageStorageId;
    private List<String> Rights;
    /**
     * Unlike the other fields it starts in lower case, so its field name and its bean property
     * name are the same.
     */
    private int groupId;

    public String getEqUrlNew() {
        return EqUrlNew;
    }

    public void setEqUrlNew(String eqUrlNew) {
        EqUrlNew = eqUrlNew;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getConnection() {
        return Connection;
    }

    public void setConnection(String connection) {
        Connection = connection;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    public Object getAllManageStorageIds() {
        return AllManageStorageIds;
    }

    public void setAllManageStorageIds(Object allManageStorageIds) {
        AllManageStorageIds = allManageStorageIds;
    }

    public String getLogPath() {
        return LogPath;
    }

    public void setLogPath(String logPath) {
        LogPath = logPath;
    }

    public String getDepartsId() {
        return DepartsId;
    }

    public void setDepartsId(String departsId) {
        DepartsId = departsId;
    }

    public String getTypesId() {
        return TypesId;
    }

    public void setTypesId(String typesId) {
        TypesId = typesId;
    }

    public boolean isCompany() {
        return IsCompany;
    }

    /**
     * Sets the IsCompany flag only; it does not touch CompanyName, CompanyId or RealCompanyName.
     */
    public void setCompany(boolean company) {
        IsCompany = company;
    }

    public int getWeChatId() {
        return WeChatId;
    }

    public void setWeChatId(int weChatId) {
        WeChatId = weChatId;
    }

    public String getNoDevice() {
        return NoDevice;
    }

    public void setNoDevice(String noDevice) {
        NoDevice = noDevice;
    }

    public int getLayout() {
        return Layout;
    }

    public void setLayout(int layout) {
        Layout = layout;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public String getUserGroup() {
        return UserGroup;
    }

    public void setUserGroup(String userGroup) {
        UserGroup = userGroup;
    }

    /**
     * Declared after its accessors, which Java allows since member order in the class body does
     * not matter; like the other object fields it is null until set.
     */
    private String UserGroup;

    public String getOtherName() {
        return OtherName;
    }

    public void setOtherName(String otherName) {
        OtherName = otherName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public boolean isCommon() {
        return IsCommon;
    }

    public void setCommon(boolean common) {
        IsCommon = common;
    }

    public List<String> getReapirGroup() {
        return ReapirGroup;
    }

    public void setReapirGroup(List<String> reapirGroup) {
        ReapirGroup = reapirGroup;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this object; the
     * result is null if nothing was set.
     */
    public List<Integer> getManageStorageId() {
        return ManageStorageId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setManageStorageId(List<Integer> manageStorageId) {
        ManageStorageId = manageStorageId;
    }

    /**
     * Rights is a plain list of strings with no lookup helper; checking for an entry means
     * scanning it after first handling a null list.
     */
    public List<String> getRights() {
        return Rights;
    }

    public void setRights(List<String> rights) {
        Rights = rights;
    }

    public String getCustomizedType() {
        return CustomizedType;
    }

    public void setCustomizedType(String customizedType) {
        CustomizedType = customizedType;
    }

    public String getYearReportUrl() {
        return YearReportUrl;
    }

    public void setYearReportUrl(String yearReportUrl) {
        YearReportUrl = yearReportUrl;
    }

    public String getSubscripts() {
        return Subscripts;
    }

    public void setSubscripts(String subscripts) {
        Subscripts = subscripts;
    }

    public String getSubGroupOrder() {
        return SubGroupOrder;
    }

    public void setSubGroupOrder(String subGroupOrder) {
        SubGroupOrder = subGroupOrder;
    }

    public String getRealCompanyName() {
        return RealCompanyName;
    }

    public void setRealCompanyName(String realCompanyName) {
        RealCompanyName = realCompanyName;
    }

    public int getWebType() {
        return WebType;
    }

    public void setWebType(int webType) {
        WebType = webType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public NoticeInfoBean getNoticeInfo() {
        return NoticeInfo;
    }

    public void setNoticeInfo(NoticeInfoBean noticeInfo) {
        NoticeInfo = noticeInfo;
    }

    public int getFirstLogin() {
        return FirstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        FirstLogin = firstLogin;
    }

    public String getEQPS0123() {
        return EQPS0123;
    }

    public void setEQPS0123(String EQPS0123) {
        this.EQPS0123 = EQPS0123;
    }

    public ParamsBean getParams() {
        return Params;
    }

    public void setParams(ParamsBean params) {
        Params = params;
    }

    public LinkedTreeMap<String, String> getSystemNotice() {
        return SystemNotice;
    }

    public void setSystemNotice(LinkedTreeMap<String, String> systemNotice) {
        SystemNotice = systemNotice;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public int getMyGroupType() {
        return MyGroupType;
    }

    public void setMyGroupType(int myGroupType) {
        MyGroupType = myGroupType;
    }

    public boolean isSystemAdmin() {
        return IsSystemAdmin;
    }

    public void setSystemAdmin(boolean systemAdmin) {
        IsSystemAdmin = systemAdmin;
    }

    /**
     * Static nested, so instances exist without a LoginInfo and are attached only through
     * setParams.
     */
    public static class ParamsBean {
        /**
         * SkipTroubleReview : 1
         * SkipComprehensiveReview : 1
         * SkipChoiseReviewer : 1
         */

        private String SkipTroubleReview;
        private String SkipComprehensiveReview;
        /**
         * SkipChoiseReviewer is an int while the two Skip fields above are strings, so the value 1
         * in the sample is compared as a number here and as the text "1" there.
         */
        private int SkipChoiseReviewer;

        public String getSkipTroubleReview() {
            return SkipTroubleReview;
        }

        public void setSkipTroubleReview(String SkipTroubleReview) {
            // Assigns through this. because the parameter reuses the field's exact name, unlike
            // the neighbouring setters.
            this.SkipTroubleReview = SkipTroubleReview;
        }

        public String getSkipComprehensiveReview() {
            return SkipComprehensiveReview;
        }

        public void setSkipComprehensiveReview(String skipComprehensiveReview) {
            SkipComprehensiveReview = skipComprehensiveReview;
        }

        public int getSkipChoiseReviewer() {
            return SkipChoiseReviewer;
        }

        public void setSkipChoiseReviewer(int skipChoiseReviewer) {
            SkipChoiseReviewer = skipChoiseReviewer;
        }
    }

    /**
     * Also static and independent of LoginInfo; Pic and GoTo are plain strings stored as given and
     * null until set.
     */
    public static class NoticeInfoBean {

        private String Pic;
        private String GoTo;

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public String getGoTo() {
            return GoTo;
        }

        public void setGoTo(String goTo) {
            GoTo = goTo;
        }
    }
}
