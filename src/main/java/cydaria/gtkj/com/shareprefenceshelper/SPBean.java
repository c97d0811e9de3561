/*
 * Holds string constants, most prefixed ywb_, for login, user, company, token, print and review
 * settings, plus two int constants. Code refers to each entry by its constant name, but the string
 * value is what actually distinguishes it. Any new string must therefore differ from every
 * existing value, even where the constant names differ.
 */
package cydaria.gtkj.com.shareprefenceshelper;

public class SPBean {
   /**
    * A value is the text actually used; if data is already stored under one, changing the string
    * loses it, while renaming the constant does not.
    */
   public static final String NAME = "ywb_name";

   public static final String PASSWORD = "ywb_password";

   public static final String COMPANYID = "ywb_CompanyId";

   public static final String DEPARTSID = "ywb_DepartsId";

   /**
    * ywb_MyNumType and NumType's ywb_NumType differ only by the My part and are separate entries.
    */
   public static final String MyNumType = "ywb_MyNumType";

   public static final String URL = "ywb_url";

   public static final String RIGHTS = "ywb_Rights";

   public static final String LOGO_URL = "ywb_logo_url";

   public static final String CUR_VersionCode = "ywb_VersionCode";

   public static final String LOGIN_URL = "ywb_login_url";

   /**
    * ywb_logo_time is distinct from LOGIN_TIME's ywb_login_time despite the similar names.
    */
   public static final String LOGO_TIME = "ywb_logo_time";

   public static final String NumType = "ywb_NumType";

   public static final String LOGIN_SUCCESS = "ywb_login_success";

   public static final String APPINFO = "ywb_info";

   public static final String FIRST_LOGIN = "ywb_first_login";

   public static final String REPAIR_GROUP_ID = "ywb_REPAIR_GROUP_ID";

   public static final String NODEVICE = "ywb_noDevice";

   /**
    * Unlike the String constants around it, this is an int equal to 1; CUR_PRIVACY below has the
    * same value.
    */
   public static final int CUR_RIGHTS = 1;

   public static final int CUR_PRIVACY = 1;

   public static final String Login_Is_WeChat = "ywb_Login_Is_WeChat";

   /**
    * This value and several later ones, such as OFF_USER_ID, EQ_URL_NEW and GZH_EQPS0123, lack the
    * ywb_ prefix and simply repeat the constant name.
    */
   public static final String SHOW_RIGHTS = "SHOW_RIGHTS";

   public static final String REAL_COMPANY_NAME = "ywb_real_companyName";

   /**
    * ywb_companyName is a separate entry from REAL_COMPANY_NAME's ywb_real_companyName.
    */
   public static final String COMPANY_NAME = "ywb_companyName";

   public static final String LOGO_SIZE = "ywb_logo_size";

   public static final String ALIAS = "ywb_Alias";

   public static final String USERNAME = "ywb_username";

   public static final String ID = "ywb_ID";

   public static final String OFF_USER_ID = "OFF_USER_ID";

   public static final String OFF_USER_NAME = "OFF_USER_NAME";

   public static final String PHONE = "ywb_Phone";

   public static final String Experience = "ywb_Experience";

   public static final String REGISTER_COMPANY = "ywb_register_company";

   public static final String EQ_URL_NEW = "EQ_URL_NEW";

   public static final String LOGIN_TPYE = "ywb_loginType";

   public static final String LOGIN_TIME = "ywb_login_time";

   public static final String LOGIN_INFO = "ywb_loginInfo";

   public static final String REAPIRGROUP = "ywb_ReapirGroup";

   public static final String GZH_EQPS0123 = "GZH_EQPS0123";

   public static final String SYSTEM_NOTICE = "ywb_SystemNotice";

   public static final String SYSTEM_ADMIN = "ywb_SystemAdmin";

   public static final String NoticeInfo_PicUrl = "NoticeInfo_PicUrl";

   public static final String NoticeInfo_GoToUrl = "NoticeInfo_GoToUrl";

   public static final String Edition_TYPE = "Edition_TYPE";

   public static final String Edition_PRO = "Edition_PRO";

   public static final String Edition_SE = "Edition_SE";

   public static final String Edition_ULT = "Edition_ULT";

   //点检计划是否为纵向打印
   public static final String POINT_IS_VERTICAL = "POINT_IS_VERTICAL";


   public static final String CURTAIN_HOME_SET = "CURTAIN_HOME_SET";

   public static final String HIDE_REQUIRE_INFO = "HIDE_REQUIRE_INFO";

   public static final String SHOW_PRIVACY = "SHOW_PRIVACY";

   /**
    * The value is lowercase printType, not the constant's spelling; string matching is
    * case-sensitive, so it must be used exactly as written.
    */
   public static final String PrintType = "printType";//普通打印模式

   public static final String PrintBlueType = "printBlueType";//蓝牙打印模式

   public static final String PrintPage = "PrintPage";

   public static final String PrintDJHorizontal = "PrintDJHorizontal";//点检默认打印模式-横式

   public static final String PrintDJVertical = "PrintDJVertical";//点检默认打印模式-竖式

   public static final String PrintTmHorizontal = "PrintTmHorizontal";//默认打印模式-横式

   public static final String PrintTmVertical = "PrintTmVertical";//默认打印模式-竖式

   public static final String Authorization_TOKEN = "Authorization_TOKEN";

   public static final String APP_TOKEN = "APP_TOKEN";

   public static final String SAVE_DATA = "SAVE_DATA";

   public static final String YCK_TAG = "YCK_TAG";

   public static final String YCK_DOCKING = "YCK_DOCKING";

   public static final String KeyLastPrinterMac = "KeyLastPrinterMac";

   public static final String KeyLastPrinterName = "KeyLastPrinterName";

   public static final String KeyLastPrinterType = "KeyLastPrinterType";

   public static final String SkipCompreReview = "SkipCompreReview";//综合审核显示跳过显示

   public static final String SkipTroubleReview = "SkipTroubleReview";//故障审核显示跳过显示

   public static final String USER_COM_PHONE = "USER_COM_PHONE";//当前企业联系方式

   public static final String USER_COM_PEOPLE = "USER_COM_PEOPLE";//当前企业的负责人

   public static final String USER_IS_COM = "USER_IS_COM";//当前登录为企业

   public static final String USER_IS_DLX = "USER_IS_DLX";//当前登录为代理商
}
