/*
 * Collects the app's fixed local storage folders and the server route names used in requests, plus
 * four static helpers that build or rewrite request addresses. All folder constants hang off one
 * directory, built once from the external app-data path when the class is first loaded. The route
 * constants come in four shapes: bare action names, relative routes that start with api/ and carry
 * a controller segment, one relative route with a leading slash, and two complete https addresses.
 * getBaseUrl joins a route to a base read from stored preferences, or from the application URL
 * when none is stored. getSparePartUrl and getAiChatUrl rewrite the application URL into another
 * service root, and getNewLoginPath rewrites whatever string it is given. Every member is static
 * and every field is final, so nothing here changes after class initialization.
 */
package cydaria.gtkj.com.utils;

import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;

/**
 * Declares only static members, with no instance fields or instance methods, so every use goes
 * through the class name and no object state is involved.
 */
public class PathUtils {

    //本地存储目录
    public static final String GuantangDir = com.blankj.utilcode.util.PathUtils.getExternalAppDataPath() + "/appdata";
    /**
     * Each folder path reads GuantangDir during class initialization, which runs in textual order.
     * GuantangDir is not a compile-time constant because it calls a method, so moving its
     * declaration below these lines would let them read it as null and produce strings such as
     * null/RecorderAudios. Folder values carry no trailing slash, so a caller must add one before
     * a file name, e.g. AudioPath + "/" + name.
     */
    public static final String AudioPath = PathUtils.GuantangDir + "/RecorderAudios";
    /**
     * Sibling of AudioPath and ImagePath: one fixed subfolder name appended to the same root with
     * a single separating slash.
     */
    public static final String VideoPath = PathUtils.GuantangDir + "/Video";
    public static final String ImagePath = PathUtils.GuantangDir + "/Image";
    /**
     * Unlike its siblings, ApkPath is the root directory itself plus a trailing slash rather than
     * a named subfolder. A file name can therefore be appended directly with no extra separator
     * and lands straight in the appdata folder.
     */
    public static final String ApkPath = PathUtils.GuantangDir + "/";
    /**
     * LogPath and DocPath follow the AudioPath pattern: root plus one subfolder, with no trailing
     * slash.
     */
    public static final String LogPath = PathUtils.GuantangDir + "/LogText";
    public static final String DocPath = PathUtils.GuantangDir + "/Doc";

    public static String getBaseUrl(String path) {
        // The preference stored under "EQ_URL_NEW" wins whenever its trimmed value is non-empty. A
        // blank or whitespace-only stored value counts as missing and triggers the fallback below.
        String baseUrl = MyTextUtils.getValue(MySPUtils.getString("EQ_URL_NEW")).trim();
        if (baseUrl.isEmpty()) {
            baseUrl = MyTextUtils.getValue(MyApplication.getUrl()).replace("apis/AppInterface/", "").trim();
        }

        // The path is trimmed before its leading slashes are stripped. A value like " /x" would
        // otherwise start with a space, the loop below would never run, and the result would be
        // "base/ /x".
        path = MyTextUtils.getValue(path).trim();
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        // Removes every leading slash of the path, so "//api/x" becomes "api/x". This is why
        // GetProductionLineDetail, whose value starts with a slash, resolves the same way here as
        // a route without one. Slashes inside the path are kept as they are.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }

        // Because both sides were stripped, exactly one separator sits between them whatever the
        // inputs looked like. An empty trimmed path yields the base followed by a single trailing
        // slash.
        return baseUrl + "/" + path;
    }

    public static String getNewLoginPath(String path) {
        return MyTextUtils.getValue(path).replace("AppInterface", "NewLogin");
    }

    public static String getSparePartUrl(String path) {
        return MyTextUtils.getValue(MyApplication.getUrl()).replace("apis/AppInterface", "api/SparePart") + path;
    }

    public static String getAiChatUrl(String path) {
        return MyTextUtils.getValue(MyApplication.getUrl()).replace("apis/AppInterface", "api/AIChat") + path;
    }

    /**
     * From here on, each constant holds the exact text a request uses for one server action.
     * Values are sent as written, so spelling and letter case must match the server route even
     * where they look odd, as in DispatchReapirS or GetDeviceRepirPlan. A constant's name and its
     * value can differ; callers always get the value.
     */
    public static final String Login = "Login";
    public static final String LoginOut = "LoginOut";
    public static final String UpdateDeviceTokenALiYun_20220713 = "UpdateDeviceTokenALiYun_20220713";
    public static final String RegisterSystemNew = "RegisterSystemNew";
    public static final String GeneratexQRcode = "GeneratexQRcode";
    /**
     * The value starts with a lower-case g while the constant name starts with an upper-case G.
     * Code that derives a route from the constant's name instead of its value would send a
     * different string.
     */
    public static final String GetCheckPlanConfirm = "getCheckPlanConfirm";
    public static final String GetCheckPlanChangInfo = "getCheckPlanChangInfo";
    /**
     * Another lower-case value behind an upper-case name, like GetCheckPlanConfirm and
     * GetCheckPlanChangInfo just above.
     */
    public static final String GetReviewPerson = "getReviewPerson";
    public static final String GetAwaitReviewUser = "GetAwaitReviewUser";
    public static final String DoingOrderToOutRepairInfo = "DoingOrderToOutRepairInfo";
    public static final String CheckOutRepairInfo = "CheckOutRepairInfo";
    /**
     * Unlike its bare neighbours DoingOrderToOutRepairInfo, CheckOutRepairInfo and
     * FinishOutRepairInfo, this route carries its own api/OutRepair controller segment. Constants
     * in one group can therefore need different bases, and each value's own shape decides how it
     * resolves.
     */
    public static final String ReviewOutRepairInfo = "api/OutRepair/ReviewOutRepairInfo";
    public static final String FinishOutRepairInfo = "FinishOutRepairInfo";
    public static final String UploadAIInteraction = "UploadAIInteraction";
    public static final String CanLogin = "CanLogin";
    public static final String PhoneLogin = "PhoneLogin";
    public static final String WxUserAuthorize = "WxUserAuthorize";
    public static final String WxUserLogin = "WxUserLogin";
    public static final String BindUserAndLogin = "BindUserAndLogin";
    public static final String VerificationCodeLogin = "VerificationCodeLogin";
    public static final String VerificationCodeGetP = "VerificationCodeGetP";
    /**
     * Holds the same word that getNewLoginPath writes into URLs, but it is a separate plain action
     * name; that method does not read it.
     */
    public static final String NewLogin = "NewLogin";
    public static final String GetVerificationCode_20220816 = "GetVerificationCode_20220816";
    public static final String GetDeviceType = "GetDeviceType";
    public static final String AddOrderNewPart = "AddOrderNewPart";
    public static final String JudgeMaintainOrderAssociaParts = "JudgeMaintainOrderAssociaParts";
    public static final String GetCarouselImages = "GetCarouselImages";
    /**
     * Shares the api/OutRepair controller with ReviewOutRepairInfo; both are relative routes with
     * no leading slash, so getBaseUrl joins them with a single separator.
     */
    public static final String BatchAssignOutsource = "api/OutRepair/BatchAssignOutsource";

    /**
     * Routes under api/ParameterSetting cover the company and drop-down lookups here and below.
     * They sit among bare names such as RepairDispatchingInfo, which carries no controller.
     */
    public static final String AddRelatedCompany = "api/ParameterSetting/AddRelatedCompany";
    public static final String RepairDispatchingInfo = "RepairDispatchingInfo";

    /**
     * The _App suffix is part of the server action name inside the route, not a separate variant
     * constant. Compare ManageDepartMentTree_App further down, where the suffix sits only on the
     * constant name.
     */
    public static final String ListDropDownByCriticalFieldId_App = "api/ParameterSetting/ListDropDownByCriticalFieldId_App";
    public static final String GetCriticalDeviceFields = "api/FieldSet/GetCriticalDeviceFields";
    public static final String ListDropDownValueByCustomId = "api/ParameterSetting/ListDropDownValueByCustomId";
    public static final String ListDropDownObjByDropdownType = "api/ParameterSetting/ListDropDownObjByDropdownType";
    public static final String RelatedCompanyCondition = "api/ParameterSetting/RelatedCompanyCondition";
    public static final String OutsourceCompanyCondition = "api/ParameterSetting/OutsourceCompanyCondition";
    /**
     * Bare action name again, placed right after the api/ParameterSetting routes; the two forms
     * are freely mixed throughout this list.
     */
    public static final String GetPartCombobox = "GetPartCombobox";
    public static final String UploadSubscriptSetting = "UploadSubscriptSetting";
    public static final String BatchUploadSubscriptSetting = "BatchUploadSubscriptSetting";

    public static final String SkipPolling = "SkipPolling";
    public static final String GetContactPartS = "GetContactPartS";
    public static final String GetSkipPollingReason = "GetSkipPollingReason";
    public static final String GetHomeSubscript = "GetHomeSubscript";
    public static final String ExecuteOffLinePolling_20220709 = "ExecuteOffLinePolling_20220709";
    public static final String SkipPollingDevice = "SkipPollingDevice";
    public static final String GetPollingPlanT = "GetPollingPlanT";

    public static final String SaveAppHomeLayoutSwitch = "SaveAppHomeLayoutSwitch";
    public static final String SaveOrderScopeSetting = "SaveOrderScopeSetting";
    /**
     * The company-info lookup is another api/ParameterSetting route set among bare names such as
     * GetEmergencyResponse.
     */
    public static final String GetCompanyInfo = "api/ParameterSetting/GetCompanyInfo";
    public static final String GetEmergencyResponse = "GetEmergencyResponse";
    public static final String ConfirmGetEmergencyResponse = "ConfirmGetEmergencyResponse";
    public static final String GetResponder = "GetResponder";
    public static final String GetSkipPointPollingReason = "GetSkipPointPollingReason";
    public static final String ReadMessage = "ReadMessage";
    public static final String ApkUpDate = "https://download.example/CheckUpdate.asmx/ApkUpdate_1_0";
    /**
     * A fixed code string kept beside the update address. It is not a route, and it never passes
     * through getBaseUrl or the other helpers.
     */
    public static final String ApkUpDate_Code = "EQ003";
    public static final String GetDeparts = "GetDeparts";
    public static final String GetPerson = "GetPerson";
    public static final String GetPollingStatisticsN = "GetPollingStatisticsN";
    public static final String ExecutePointPolling = "ExecutePointPolling";
    public static final String GetPointPollingByDevice = "GetPointPollingByDevice";
    public static final String GetSpeDeviceType = "GetSpeDeviceType";

    public static final String GetCommonStatusNum = "GetCommonStatusNum";
    public static final String GetRepairOrMaintainOrder = "GetRepairOrMaintainOrder";
    public static final String GetMaintainDetail064 = "GetMaintainDetail064";
    /**
     * The api/CheckOut routes here carry their own controller, unlike bare check-out names such as
     * CheckOutRepairInfo above.
     */
    public static final String GetCheckOutRecordByID = "api/CheckOut/GetCheckOutRecordByID";
    public static final String GetCheckOutRecordDetail = "api/CheckOut/GetCheckOutRecordDetail";
    public static final String GetMaintainStandards = "GetMaintainStandards";
    public static final String GetDeviceRepairByChoise = "GetDeviceRepairByChoise";
    public static final String GetDeviceRepairS = "GetDeviceRepairS";
    public static final String GetMaintainRecordByDevice = "GetMaintainRecordByDevice";
    public static final String GetMyRepairOrder = "GetMyRepairOrder";
    public static final String GetMyRepairStatistics = "GetMyRepairStatistics";
    public static final String GetMyTroubleOrder = "GetMyTroubleOrder";
    public static final String RepairStartTime = "RepairStartTime";
    public static final String RepairEndTime = "RepairEndTime";
    /**
     * Exists alongside RepairEndTime as a separate action whose digits are part of the name.
     * Choosing one or the other sends a different route.
     */
    public static final String RepairEndTime20231222 = "RepairEndTime20231222";
    public static final String GetMaintainGroup = "GetMaintainGroup";
    public static final String GetDefaultTroubleDevice = "GetDefaultTroubleDevice";
    public static final String GetTroubleType = "GetTroubleType";
    public static final String AddComment = "AddComment";
    public static final String GetPartType = "GetPartType";
    public static final String GetCheckTroubleS = "GetCheckTroubleS";
    public static final String GetDeviceRepirPlan = "GetDeviceRepirPlan";
    public static final String GetDeviceRepirByIdS = "GetDeviceRepirByIdS";
    public static final String GetReviewTroubleS = "GetReviewTroubleS";
    public static final String GetTroubleService = "GetTroubleService";
    public static final String GetTroubleServiceByIdS = "GetTroubleServiceByIdS";
    public static final String GetGrapRepairS = "GetGrapRepairS";
    public static final String GetTroubleServiceById = "GetTroubleServiceById";
    public static final String GetDeviceRepirById = "GetDeviceRepirById";
    public static final String GrapRepairPlan = "GrapRepairPlan";
    public static final String GetDeviceRepairPlanById = "GetDeviceRepairPlanById";
    public static final String AddDeviceMaintainT = "AddDeviceMaintainT";
    public static final String AddCompreDeviceRepairS = "AddCompreDeviceRepairS";
    public static final String GetApplyOrderAndD = "GetApplyOrderAndD";
    public static final String IsShortage = "IsShortage";
    public static final String AddCheckOrder = "AddCheckOrder";
    public static final String GetCheckOrderDetailSubTotal = "GetCheckOrderDetailSubTotal";
    public static final String GetTroublePic = "GetTroublePic";
    public static final String GetPartPurApply = "GetPartPurApply";
    public static final String GetApplyListS = "GetApplyListS";
    public static final String GetPollingStandardS = "GetPollingStandardS";
    public static final String GetPollingByPerson = "GetPollingByPerson";

    public static final String GetMaintainOrderByPerson = "GetMaintainOrderByPerson";
    public static final String GetMaintainOrder = "GetMaintainOrder";
    public static final String GetPointPolling = "GetPointPolling";
    public static final String GetMaintainOrderById_YCK = "GetMaintainOrderById_YCK";
    public static final String ExcuteMaintainSV2 = "ExcuteMaintainSV2";
    public static final String GetOrderByPerson = "GetOrderByPerson";
    public static final String GetDeviceList = "GetDeviceList";
    public static final String GetStockNum = "GetStockNum";
    public static final String RejectApplyOut = "RejectApplyOut";
    public static final String GetPartList = "GetPartList";
    public static final String GetPartStorage = "GetPartStorage";
    public static final String GetOutInInfo = "GetOutInInfo";
    public static final String AddOutInType = "AddOutInType";
    public static final String GetOutInType = "GetOutInType";
    public static final String AddPartStorageDefinition = "AddPartStorageDefinition";
    public static final String AddPart = "AddPart";
    public static final String GetAddPartInfo = "GetAddPartInfo";
    public static final String AddPartType = "AddPartType";
    public static final String GetDevicePic = "GetDevicePic";
    public static final String GetPartUsageRecord_App = "GetPartUsageRecord_App";
    public static final String GetMaintainPart = "GetMaintainPart";
    public static final String GetTroubleCornerMarker = "GetTroubleCornerMarker";
    public static final String ExcuteRepairIV = "ExcuteRepairIV";
    public static final String GetPartById = "GetPartById";
    public static final String GetPartPic = "GetPartPic";
    public static final String GetInPartList = "GetInPartList";
    public static final String GetOutOrInS = "GetOutOrInS";
    public static final String GetPhoneCode = "GetPhoneCode";
    public static final String GetPartReceive = "GetPartReceive";
    /**
     * The stock-type routes carry api/Storage, while closely related names such as GetOutInType
     * and AddOutInType just above are bare.
     */
    public static final String GetOutStockType = "api/Storage/GetOutStockType";
    public static final String GetInStockType = "api/Storage/GetInStockType";
    public static final String AddPartReceive = "AddPartReceive";
    public static final String GetPartPicByHpid = "GetPartPicByHpid";
    public static final String GetPartReceiveDetailByIdList = "GetPartReceiveDetailByIdList";
    public static final String GetSparePartByIdList = "GetSparePartByIdList";
    public static final String GetPartCheckOrderDetail = "GetPartCheckOrderDetail";
    public static final String GetPartCheckOrder = "GetPartCheckOrder";
    public static final String GetAuthCodeS = "GetAuthCodeS";
    public static final String CancelRepair = "CancelRepair";
    public static final String GetCompreGrapRepairS = "GetCompreGrapRepairS";
    public static final String GetRepairByDevice = "GetRepairByDevice";
    public static final String GetProcessingProgress = "GetProcessingProgress";
    public static final String CheckRepair = "CheckRepair";
    public static final String GetPersonCondition = "GetPersonCondition";
    public static final String GetRepairPerson = "GetRepairPerson";
    public static final String ExcuteCheck = "ExcuteCheck";
    public static final String RecycleDevice = "RecycleDevice";
    public static final String GetCheckRecordPic_2_0 = "GetCheckRecordPic_2_0";
    public static final String GetPartReceiveInfoById = "GetPartReceiveInfoById";
    public static final String CheckMaintain = "CheckMaintain";
    public static final String ReviewReceiveApply = "ReviewReceiveApply";
    public static final String GetPartPurDetailById = "GetPartPurDetailById";
    /**
     * Two distinct actions that differ only in their final digit; swapping the constants sends a
     * different request.
     */
    public static final String GetUsageInfo1 = "GetUsageInfo1";
    public static final String GetUsageInfo2 = "GetUsageInfo2";
    public static final String GetPartStorageDefinition = "GetPartStorageDefinition";
    public static final String GetTroubleCondition = "GetTroubleCondition";
    public static final String GetDeviceDetail = "GetDeviceDetail";
    public static final String GetPersonShiftSetting = "GetPersonShiftSetting";
    public static final String AddPersonShiftSetting = "AddPersonShiftSetting";
    public static final String MaintainEndTime20260916 = "MaintainEndTime20260916";
    public static final String AddPartUsage = "AddPartUsage";
    public static final String AssociaReceiveOrder = "AssociaReceiveOrder";
    public static final String AddPartAccessFastWork = "AddPartAccessFastWork";
    public static final String GetPartReceiveDetail = "GetPartReceiveDetail";
    public static final String GetPartAccessDetail = "GetPartAccessDetail";
    public static final String GetAllPerson = "GetAllPerson";
    public static final String CheckContactNo = "CheckContactNo";
    public static final String GetDeviceColumn = "GetDeviceColumn";
    public static final String ModifyPersonShiftSetting = "ModifyPersonShiftSetting";
    public static final String GetPersonWorkNumS = "GetPersonWorkNumS";
    public static final String GetPersonWorkStatisticS = "GetPersonWorkStatisticS";
    public static final String ReviewTrouble = "ReviewTrouble";
    public static final String GetCheckMaintainById = "GetCheckMaintainById";
    public static final String GetDeviceRepirById_YCK = "GetDeviceRepirById_YCK";
    public static final String ExcuteMaintainPlan = "ExcuteMaintainPlan";
    public static final String AddPartAccess413 = "AddPartAccess413";
    public static final String GetOutInDetail = "GetOutInDetail";
    public static final String AddPerson = "AddPerson";
    public static final String DeletePerson = "DeletePerson";
    public static final String ModifyPerson = "ModifyPerson";
    public static final String GetDeviceFields = "GetDeviceFields";
    /**
     * The api/FieldSet routes sit next to bare field lookups such as GetDeviceFields; pick the
     * constant that matches the expected route shape.
     */
    public static final String GetOutInStorageFields_App = "api/FieldSet/GetOutInStorageFields_App";
    public static final String GetOffLinePollingS = "GetOffLinePollingS";
    public static final String JudgeMaintainAssociaParts = "JudgeMaintainAssociaParts";
    public static final String GetPollingDeviceS = "GetPollingDeviceS";
    public static final String GetPollingDeviceByCode = "GetPollingDeviceByCode";
    public static final String GetCheckContent = "GetCheckContent";
    public static final String GetPollingPic = "GetPollingPic";
    public static final String GetPollingRecordByDevice = "GetPollingRecordByDevice";
    public static final String GetPollingRecordById = "GetPollingRecordById";
    public static final String GetRepairPartS = "GetRepairPartS";
    public static final String DeleteOutInType = "DeleteOutInType";
    public static final String ModifyOutInType = "ModifyOutInType";
    public static final String AddNoTreeParameters = "AddNoTreeParameters";
    public static final String GetNoTreeParameters = "GetNoTreeParameters";
    public static final String ModifyNoTreeParameters = "ModifyNoTreeParameters";
    public static final String DeleteNoTreeParameters = "DeleteNoTreeParameters";
    public static final String ManageDepartMentTree = "ManageDepartMentTree";
    /**
     * Pairs with the bare ManageDepartMentTree above. The two values share the action name but not
     * the controller segment: only this one starts with api/DepartMent.
     */
    public static final String ManageDepartMentTree_App = "api/DepartMent/ManageDepartMentTree";
    public static final String ManagePartTypeTree = "ManagePartTypeTree";
    /**
     * Same pairing as ManageDepartMentTree_App, this time with a bare ManagePartTypeTree and an
     * api/PartType route.
     */
    public static final String ManagePartTypeTree_App = "api/PartType/ManagePartTypeTree";
    public static final String DeletePartType = "DeletePartType";
    public static final String ModifyPartType = "ModifyPartType";
    public static final String DeletePartUsage = "DeletePartUsage";
    public static final String GetPersonWorkNumMaintainS = "GetPersonWorkNumMaintainS";
    public static final String DeleteMaintainWork = "DeleteMaintainWork";
    public static final String DeleteRepairWork = "DeleteRepairWork";

    public static final String GetPartStockByHpid = "GetPartStockByHpid";
    public static final String BeginToRepair = "BeginToRepair";
    public static final String SendChat = "SendChat";
    public static final String GetAuthorityDepartsRoot = "GetAuthorityDepartsRoot";
    public static final String DeleteOrderNewPart = "DeleteOrderNewPart";
    public static final String GetOrderNewPart = "GetOrderNewPart";
    public static final String ModifyPassword = "ModifyPassword";
    /**
     * The only route under the api/OutsourceMiniProgram controller; like the other api/ routes, it
     * has no leading slash.
     */
    public static final String GetDepartmentOptions = "api/OutsourceMiniProgram/GetDepartmentOptions";
    public static final String CancleBind = "CancleBind";
    public static final String PrintIn = "PrintIn";
    public static final String PrintOut = "PrintOut";
    public static final String PrintAccess = "PrintAccess";
    public static final String ExcutePolling_20220709 = "ExcutePolling_20220709";
    public static final String UpdatePolling_20220709 = "UpdatePolling_20220709";
    public static final String GetRunDailyConfiguration = "GetRunDailyConfiguration";
    public static final String GetFields = "GetFields";
    public static final String ModifyDevicelLanLat = "ModifyDevicelLanLat";
    public static final String GetDeviceCheckPlan_2_0 = "GetDeviceCheckPlan_2_0";
    public static final String GetDeviceCheckReview_2_0 = "GetDeviceCheckReview_2_0";
    public static final String GetDeviceCheckPlanStatus_2_0 = "GetDeviceCheckPlanStatus_2_0";
    public static final String ExcuteDeviceCheck_2_0 = "ExcuteDeviceCheck_2_0";
    public static final String GetMaintainSignatureImg = "GetMaintainSignatureImg";
    public static final String GetRepairSignatureImg = "GetRepairSignatureImg";
    public static final String EndDeviceCheck_2_0 = "EndDeviceCheck_2_0";
    public static final String DeleteDeviceCheckSurplus_2_0 = "DeleteDeviceCheckSurplus_2_0";
    public static final String GetProductionLines = "GetProductionLines";
    public static final String GetPointPollingDetail = "GetPointPollingDetail";
    public static final String GetFields_App = "api/FieldSet/GetFields_App";
    /**
     * The only relative route that starts with a slash. getBaseUrl strips leading slashes, so
     * there it resolves the same as "api/ProductionLine/GetProductionLineDetail". Plain string
     * concatenation, as in getSparePartUrl, would keep the slash and produce a double slash.
     */
    public static final String GetProductionLineDetail = "/api/ProductionLine/GetProductionLineDetail";
    /**
     * The constant name ends in _App, but the value does not; the route text is what gets sent.
     */
    public static final String GetEquipmentList_App = "api/Equipment/GetEquipmentList";
    public static final String GetCheckOutFileByLinkedId = "api/Document/GetCheckOutFileByLinkedId";
    public static final String GetCheckOutRecordByEq = "api/Equipment/GetCheckOutRecordByEq";
    public static final String GetRepairOperationRecord = "api/EquipmentRepair/GetRepairOperationRecord";
    public static final String GetDeviceDocTree = "GetDeviceDocTree";
    public static final String GetDeviceRunningRecord = "GetDeviceRunningRecord";
    public static final String GetCompreCheckTroubleS = "GetCompreCheckTroubleS";
    public static final String GetCompreReviewTroubleS = "GetCompreReviewTroubleS";
    public static final String AddCompreTroubleService = "AddCompreTroubleService";
    public static final String GetCompreDeviceRepairS = "GetCompreDeviceRepairS";
    /**
     * Both the constant name and the value start with lower case. getQueryCondition1 at the end of
     * the list is a separate route that differs only by its trailing digit.
     */
    public static final String getQueryCondition = "api/Condition/getQueryCondition";
    public static final String CloseNotice = "CloseNotice";
    public static final String AddExperience = "AddExperience";
    public static final String GetExperience = "GetExperience";
    public static final String GetExperienceDoc = "GetExperienceDoc";
    public static final String AddApply = "AddApply";
    public static final String GetDeviceByCode = "GetDeviceByCode";
    public static final String GetDeviceByCodeS = "GetDeviceByCodeS";
    public static final String AddDeviceRepair20230601 = "AddDeviceRepair20230601";
    public static final String AppSelectSparePart = "AppSelectSparePart";
    public static final String DeletePollingPicture = "DeletePollingPicture";
    public static final String InsertPollingPicture = "InsertPollingPicture";

    public static final String BindFile = "BindFile";
    public static final String GetProductionLineRunningRecord = "GetProductionLineRunningRecord";
    public static final String AddDeviceRunningRecord = "AddDeviceRunningRecord";
    public static final String AddProductionLineRunningRecord = "AddProductionLineRunningRecord";
    public static final String GetMaintainDoc = "GetMaintainDoc";
    public static final String GetRepairDocS = "GetRepairDocS";
    public static final String AddMaintainDoc = "AddMaintainDoc";
    public static final String AddMyPartUsage = "AddMyPartUsage";
    public static final String GetOrderStyles = "GetOrderStyles";

    /**
     * Token lookup action, sent as a bare name like the other non-api entries.
     */
    public static final String GetAliyunToken = "GetAliyunToken";
    public static final String GetTransactionTypeTree = "api/TransactionType/GetTransactionTypeTree";

    public static final String PrintPart = "PrintPart";
    public static final String ParseFault = "ParseFault";
    public static final String GetActionsOfFault = "GetActionsOfFault";

    public static final String GetOssStsToken = "GetOssStsToken";
    public static final String GetExcTraceDetail = "GetExcTraceDetail";

    public static final String CloseGZHPush = "CloseGZHPush";
    public static final String GetGZHPush = "GetGZHPush";
    public static final String LyBindOrder = "LyBindOrder";
    public static final String ReviewAddUserSingle = "ReviewAddUserSingle";
    public static final String ReviceAddUserBatch = "ReviceAddUserBatch";
    public static final String GetMessage = "GetMessage";
    public static final String GetOutRepair = "GetOutRepair";
    public static final String GetOutRepairDoc = "GetOutRepairDoc";
    public static final String GetPrintTemplate = "GetPrintTemplate";
    public static final String PrintDevice = "PrintDevice";
    /**
     * Here the _App suffix appears in the route itself, under the api/WorkSection controller.
     */
    public static final String GetWorkSectionsByDropdown_App = "api/WorkSection/GetWorkSectionsByDropdown_App";
    public static final String GetPrintTemplate_N = "GetPrintTemplate_N";
    public static final String PrintDevice_N = "PrintDevice_N";
    public static final String ListCkInfo = "ListCkInfo";
    public static final String GetDeviceTypes = "GetDeviceTypes";
    public static final String PrintPart_N = "PrintPart_N";

    /**
     * Storage drop-down route under api/Storage, next to the bare GetPChangeRecordByDeviceID pair.
     */
    public static final String GetStorageDropdown = "api/Storage/GetStorageDropdown";
    public static final String GetPChangeRecordByDeviceID = "GetPChangeRecordByDeviceID";
    /**
     * The _YCK suffix is part of the action name, so this is a separate route from
     * GetPChangeRecordByDeviceID above rather than a parameter of it.
     */
    public static final String GetPChangeRecordByDeviceID_YCK = "GetPChangeRecordByDeviceID_YCK";
    public static final String CloseExcTrace = "CloseExcTrace";
    public static final String GetExcTrace = "GetExcTrace";
    public static final String StartUpDevice = "StartUpDevice";
    public static final String GetRepairContentSe = "GetRepairContentSe";

    public static final String GetMaintainParam = "GetMaintainParam";

    public static final String AddCancelCompany = "AddCancelCompany";
    public static final String AddCancelUser = "AddCancelUser";
    public static final String AddDepartment = "AddDepartment";
    public static final String AddDeviceInfo = "AddDeviceInfo";
    public static final String AddDeviceType = "AddDeviceType";
    public static final String AddInStorageDoc = "AddInStorageDoc";
    public static final String AddOutRepairInfo = "AddOutRepairInfo";
    public static final String AddOutStorageDoc = "AddOutStorageDoc";
    public static final String AddPartPurchase = "AddPartPurchase";
    public static final String AddTreatmentMeasures = "AddTreatmentMeasures";
    public static final String AddTroubleService = "AddTroubleService";
    public static final String AddTroubleType = "AddTroubleType";
    public static final String AttachDevice = "AttachDevice";
    public static final String ChangeLine = "ChangeLine";
    public static final String ChangePerson = "ChangePerson";
    public static final String ChangePerson_Maintain = "ChangePerson_Maintain";
    public static final String DeleteDepartment = "DeleteDepartment";
    public static final String DeleteDeviceType = "DeleteDeviceType";
    public static final String DeletePartStorageDefinition = "DeletePartStorageDefinition";
    public static final String DeletePersonShiftSetting = "DeletePersonShiftSetting";
    public static final String DeletePurchaseDemand = "DeletePurchaseDemand";
    public static final String DeleteTrouble = "DeleteTrouble";
    public static final String DeleteTroubleType = "DeleteTroubleType";
    public static final String DispatchReapirS = "DispatchReapirS";
    public static final String FastWorkOrderBindRelatedId = "FastWorkOrderBindRelatedId";
    public static final String GetActionsOfFaultStream = "GetActionsOfFaultStream";
    /**
     * This and the next two values start with lower case behind upper-case constant names, and the
     * _2_0 suffix is part of each route.
     */
    public static final String GetCheckDeviceByScan_2_0 = "getCheckDeviceByScan_2_0";
    public static final String GetCheckDeviceList_2_0 = "getCheckDeviceList_2_0";
    public static final String GetCheckDeviceStatust_2_0 = "getCheckDeviceStatust_2_0";
    public static final String GetCheckMaintain = "GetCheckMaintain";
    public static final String GetComprePhySort = "GetComprePhySort";
    public static final String GetContactDeviceById = "GetContactDeviceById";
    public static final String GetCriticalDeviceColumn = "GetCriticalDeviceColumn";
    /**
     * Another api/OutRepair route; GetUnassignedOutRepair below uses the same controller, while
     * GetOutRepair above is bare.
     */
    public static final String GetCurrentUserOutRepair = "api/OutRepair/GetCurrentUserOutRepair";
    public static final String GetCustomFields = "GetCustomFields";
    public static final String GetCustomizeField = "GetCustomizeField";
    public static final String GetMaintainOrderById = "GetMaintainOrderById";
    public static final String GetMaintainPlan = "GetMaintainPlan";
    public static final String GetMaintainPlanById = "GetMaintainPlanById";
    public static final String GetMaintainWorkOrderByChoise = "GetMaintainWorkOrderByChoise";
    public static final String GetPartChangeWarning = "GetPartChangeWarning";
    public static final String GetPersonWorkNum = "GetPersonWorkNum";
    public static final String GetPhoneByPerson = "GetPhoneByPerson";
    public static final String GetPointPPlan = "GetPointPPlan";
    public static final String GetPurchaseDemandDetail = "GetPurchaseDemandDetail";
    public static final String GetPurchaseDemandFile = "GetPurchaseDemandFile";
    public static final String GetPurchaseDemandMain = "GetPurchaseDemandMain";
    public static final String GetPurchaseDemandSummarize = "GetPurchaseDemandSummarize";
    public static final String GetPurchaseType = "GetPurchaseType";
    public static final String GetRepairCondition = "GetRepairCondition";
    public static final String GetRepairPart = "GetRepairPart";
    public static final String GetReverseGeocoding = "GetReverseGeocoding";
    public static final String GetReviewUser = "GetReviewUser";
    public static final String GetReviewUserNum = "GetReviewUserNum";
    public static final String GetReviewerByReviewFlow = "GetReviewerByReviewFlow";
    public static final String GetShiftSetting = "GetShiftSetting";
    public static final String GetTroubleTypeByType = "GetTroubleTypeByType";
    public static final String GetUnassignedOutRepair = "api/OutRepair/GetUnassignedOutRepair";
    public static final String GetYuncangkuAuth = "GetYuncangkuAuth";
    public static final String GrapRepair = "GrapRepair";
    public static final String MaintainPlanToOrder = "MaintainPlanToOrder";
    /**
     * Unlike the department and part-type trees, the device-type tree has only this api/DeviceType
     * form and no bare counterpart.
     */
    public static final String ManageDeviceTypeTree = "api/DeviceType/ManageDeviceTypeTree";
    public static final String ModifyCustomizeField = "ModifyCustomizeField";
    public static final String ModifyDepartment = "ModifyDepartment";
    public static final String ModifyDeviceType = "ModifyDeviceType";
    public static final String ModifyPart = "ModifyPart";
    public static final String ModifyPartStorageDefinition = "ModifyPartStorageDefinition";
    public static final String ModifyRepairPartAccess = "ModifyRepairPartAccess";
    public static final String ModifyTreatmentMeasures = "ModifyTreatmentMeasures";
    public static final String ModifyTroubleInfo = "ModifyTroubleInfo";
    public static final String ModifyTroubleType = "ModifyTroubleType";
    public static final String ModifyUserP = "ModifyUserP";
    public static final String MyTroubleView = "MyTroubleView";
    public static final String OrderToOutRepairInfo = "OrderToOutRepairInfo";
    /**
     * A complete https address like ApkUpDate, meant to be used as it stands rather than joined to
     * a base; getBaseUrl would append it after the base.
     */
    public static final String PrivacyWebUrl = "https://privacy.example/privacy-policy.html";
    /**
     * The token-refresh route is relative with its own api/Token controller and no leading slash,
     * so getBaseUrl turns it into base + "/api/Token/RefreshToken".
     */
    public static final String RefreshToken = "api/Token/RefreshToken";
    public static final String ReviewPartAccess = "ReviewPartAccess";
    public static final String ReviewRejectUser = "ReviewRejectUser";
    public static final String SkipPointPolling = "SkipPointPolling";
    public static final String UpdateDeviceInfo = "UpdateDeviceInfo";
    /**
     * Differs from getQueryCondition only by the trailing 1; both live under api/Condition and
     * need a base joined in front.
     */
    public static final String getQueryCondition1 = "api/Condition/getQueryCondition1";

}
