/*
 * Shows the result of scanning a device code: the device's identity, its last repair and
 * maintenance times, its run state and its inspection and maintenance plan windows, all read from
 * the QRHomeInfo passed in the launching intent. Taps on the action tiles are checked against
 * rights codes loaded at creation, and each allowed tap opens a child screen carrying the device
 * record. Switching a stopped device on posts to the server, then updates both the toggle and the
 * cached run-time bean. Returning from the daily log form reloads the run state from the server,
 * and returning from the map copies the chosen position into the device record. The fields info
 * and homeInfo are shared state that the click handler, the network callbacks and the result
 * handler all read and change.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQUP03;
import cydaria.gtkj.com.bean.QRHomeInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class QRHomeResultActivity extends BaseActivity {
    /**
     * Intent extra key under which the launching screen must put a serializable QRHomeInfo. init
     * reads it without a null check, so starting this activity without it fails on the first
     * getter call.
     */
    public static final String FORM_INFO="FormInfo";

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @BindView(R.id.tv_keep_time)
    TextView tvKeepTime;
    @BindView(R.id.iv_on_off)
    ImageView ivOnOff;
    @BindView(R.id.tv_on_content)
    TextView tvOnContent;
    @BindView(R.id.tv_check_plan_time)
    TextView tvCheckPlanTime;
    @BindView(R.id.tv_keep_plan_time)
    TextView tvKeepPlanTime;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.name5)
    TextView name5;
    @BindView(R.id.ll_daily)
    LinearLayout llDaily;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_point_polling)
    LinearLayout llPointPolling;

    /**
     * Device record that is shown here and passed to child screens as DeviceInfo. It is never null
     * after init, and the map result writes the coordinates and address into it.
     */
    private EQEQ01 info;
    /**
     * Full scan payload. Its run-time bean is made non-null both in init and after a refresh, so
     * turnOnOkHttp can call the setters on getRunTime() directly.
     */
    private QRHomeInfo homeInfo;
    /**
     * The empty list is replaced in onCreate by the stored rights. onViewClicked checks it for
     * membership before most actions.
     */
    private List<String> rightsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrhome_result);
        ButterKnife.bind(this);
        rightsList=MySharedImport.getRightsList();
        init();
    }

    private void init() {
        setBaseTitle(getString(R.string.main_scan));
        homeInfo= (QRHomeInfo) getIntent().getSerializableExtra(FORM_INFO);
        // Falls back to an empty record so that later getters, and the extras handed to child
        // screens, do not throw when the payload has no device part.
        info=homeInfo.getEQEQ01()==null?new EQEQ01():homeInfo.getEQEQ01();
        tvCode.setText(info.getEQEQ0103());
        tvName.setText(info.getEQEQ0102());
        tvNumber.setText(info.getEQEQ0104());
        tvRepairTime.setText(homeInfo.getLastRepair());//最近维修时间
        tvKeepTime.setText(homeInfo.getLastMaintain());//最近保养时间
        //运行状态
        QRHomeInfo.RunTimeBean runtimeinfo=homeInfo.getRunTime();
        // Storing the new bean back into homeInfo keeps getRunTime() non-null for later taps and
        // for the RunTimeInfo extra sent to the daily form.
        if(runtimeinfo==null){
            runtimeinfo=new QRHomeInfo.RunTimeBean();
            homeInfo.setRunTime(runtimeinfo);
        }
        ivOnOff.setSelected(runtimeinfo.isObOrOff());
        // The empty placeholder appears only when there is no time, no operator and the device is
        // off. A device that is on always gets the formatted line, with MyTextUtils.getValue
        // standing in for a missing time or operator.
        if(TextUtils.isEmpty(runtimeinfo.getTime())&&TextUtils.isEmpty(runtimeinfo.getHuman())&&!runtimeinfo.isObOrOff()){
            tvOnContent.setText(R.string.com_empty);
        }else{
            // str_1126 takes three arguments in this order: time, operator, and the state label,
            // which is str_1127 when on and str_1128 when off.
            tvOnContent.setText(String.format(StringUtils.getString(R.string.str_1126), MyTextUtils.getValue(runtimeinfo.getTime()),MyTextUtils.getValue(runtimeinfo.getHuman()),runtimeinfo.isObOrOff()?StringUtils.getString(R.string.str_1127):StringUtils.getString(R.string.str_1128)));
        }
        //点检
        if(homeInfo.getEQSI01()!=null&&(!TextUtils.isEmpty(homeInfo.getEQSI01().getPreTime())||!TextUtils.isEmpty(homeInfo.getEQSI01().getBackTime()))){
            // The row is filled only when at least one end of the window is present. A missing end
            // is passed to DateUtils.getPlanTime as "--", so the text reads start, then the
            // str_1129 separator, then end. If both ends are missing, the layout's own text stays.
            tvCheckPlanTime.setText(DateUtils.getPlanTime(MyTextUtils.getValue(homeInfo.getEQSI01().getPreTime(),"--"))+ StringUtils.getString(R.string.str_1129)+DateUtils.getPlanTime(MyTextUtils.getValue(homeInfo.getEQSI01().getBackTime(),"--")));
        }
        //保养计划
        if(homeInfo.getEQUP03()!=null&&(!TextUtils.isEmpty(homeInfo.getEQUP03().getEQUP0303())||!TextUtils.isEmpty(homeInfo.getEQUP03().getEQUP0304()))){
            // Same pattern for the maintenance plan: EQUP0303 comes first, EQUP0304 second, each
            // formatted by DateUtils.getKeepTime.
            tvKeepPlanTime.setText(DateUtils.getKeepTime(MyTextUtils.getValue(homeInfo.getEQUP03().getEQUP0303(),"--"))+ StringUtils.getString(R.string.str_1129)+DateUtils.getKeepTime(MyTextUtils.getValue(homeInfo.getEQUP03().getEQUP0304(),"--")));
        }

        //合规版只显示 保养、维修、设备详情、添加位置
        if(MySPUtils.getBoolean("Edition_SE")){
            rlSwitch.setVisibility(View.GONE);
            llDaily.setVisibility(View.GONE);
            llCheck.setVisibility(View.GONE);
            llPointPolling.setVisibility(View.GONE);
        }
    }

    /**
     * The fast-click guard drops repeated taps before any intent is built. A missing right ends
     * the branch with return, so nothing is started.
     */
    @OnClick({R.id.ll_detail, R.id.ll_repair, R.id.ll_keep, R.id.iv_on_off, R.id.ll_position, R.id.ll_daily, R.id.ll_check, R.id.ll_point_polling})
    public void onViewClicked(View view) {
        if(ClickUtil.isFastClick()) return;
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.ll_detail://设备详情
                if(!rightsList.contains("020101")){
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(this, DeviceDetailsActivity.class);
                intent.putExtra("DeviceInfo",info);
                startActivity(intent);
                break;
            case R.id.ll_repair://报修
                if(!rightsList.contains("030102")){
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(this, AddTroubleActivity.class);
                intent.putExtra("DeviceInfo",info);
                startActivity(intent);
                break;
            case R.id.ll_keep://保养计划
                if(!rightsList.contains("020307")){
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                // Without a maintenance plan there is no plan id to pass, so the tap ends with a
                // toast.
                EQUP03 equp03=homeInfo.getEQUP03();
                if(equp03==null){
                    ToastUtils.showShort(getString(R.string.str_1131) );
                    return;
                }
                intent.setClass(this, KeepPlanActivity.class);
                intent.putExtra("H5_TYPE", KeepPlanActivity.H5Type.MaintainPlanDetail);
                intent.putExtra("PlanId", equp03.getEQUP0301());
                startActivity(intent);
                break;
            case R.id.iv_on_off:
                if(!rightsList.contains("021202")){
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                // Selected means the device is on. In that case the daily form opens with the
                // current run-time bean and request code 1, so its return triggers a refresh. When
                // off, a confirmation showing DateUtils.getWebsiteDatetime comes first; only the
                // positive button calls turnOnOkHttp, and cancel does nothing.
                if(ivOnOff.isSelected()){
                    intent.setClass(this,DeviceDailyNewActivity.class);
                    intent.putExtra("FORM_TYPE",1);
                    intent.putExtra("DeviceInfo",info);
                    intent.putExtra("RunTimeInfo",homeInfo.getRunTime());
                    startActivityForResult(intent,1);
                }else {
                    new AlertDialog.Builder(QRHomeResultActivity.this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(String.format(StringUtils.getString(R.string.str_1130), DateUtils.getWebsiteDatetime()))
                            .setNegativeButton(getString(R.string.com_cancel), null)
                            .setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    turnOnOkHttp();
                                }
                            }).show();
                }
                break;
            case R.id.ll_position://添加位置
                // Permissions are requested first; the chosen position comes back through
                // onActivityResult.
                doOpenMap();
                break;
            case R.id.ll_daily://日志填报
                if(!rightsList.contains("021202")){
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(this,DeviceDailyNewActivity.class);
                intent.putExtra("DeviceInfo",info);
                intent.putExtra("FORM_TYPE",1);
                // Opened with request code 1, so the daily form's ResultCode leads to a reload in
                // onActivityResult.
                startActivityForResult(intent,1);
                break;
            case R.id.ll_check://点检
                intent.setClass(this,InspectDetailActivity.class);
                intent.putExtra("HomeScan",true);
                intent.putExtra("DEVICE_NAME",info.getEQEQ0102());
                intent.putExtra("DeviceId",info.getEQEQ0101());
                intent.putExtra("Title",MyTextUtils.getValue(info.getEQEQ0103()));
                startActivity(intent);
                break;
            case R.id.ll_point_polling://点巡检
                if(!rightsList.contains("022002")){
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                jumpPointOkHttp();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns with no intent skips both branches, even when its result code would
        // match.
        if (null == data) {
            return;
        }

        // Every child screen opened for a result from this activity uses request code 1, so the
        // result code decides what happened: the daily form returned and the data must be
        // reloaded, or the map screen returned a position.
        if (requestCode == 1) {
            switch (resultCode) {
                case DeviceDailyNewActivity.ResultCode://日志填报返回
                    // The reload uses the device code from info, which the refresh itself does not
                    // change.
                    refreshDataOkHttp(info.getEQEQ0103());
                    break;
                case X5WebMapActivity.ResultCode://地图定位返回
                    // Only info is updated and nothing on screen is redrawn. The new position
                    // reaches later child screens through the DeviceInfo extra.
                    info.setEQEQ01101(data.getStringExtra("Lon"));
                    info.setEQEQ01102(data.getStringExtra("Lat"));
                    info.setEQEQ01103(data.getStringExtra("Address"));
                    break;
            }
        }
    }


    /**
     * Posts the device id to switch the device on. The loading indicator is hidden first in both
     * callbacks, so a parse error in the response still closes it.
     */
    private void turnOnOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "StartUpDevice", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("Status");
                    if (status) {
                        ivOnOff.setSelected(true);
                        JSONObject resData=jsonObject.getJSONObject("ResData");
                        // Keeps the first 16 characters and turns the 'T' separator into a space,
                        // so a value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm. A
                        // shorter string throws and lands in the catch, after the toggle has
                        // already been selected.
                        String startuptime=resData.getString("StartUpTime").substring(0,16).replace("T"," ");
                        tvOnContent.setText(String.format(StringUtils.getString(R.string.str_1126),startuptime,MySharedImport.getName(),StringUtils.getString(R.string.str_1127)));
                        // Mirrors the new state into the cached bean, so a later tap on the switch
                        // passes the on state, the operator and EQEQ0601 to the daily form.
                        homeInfo.getRunTime().setObOrOff(true);
                        homeInfo.getRunTime().setTime(startuptime);
                        homeInfo.getRunTime().setHuman(MySharedImport.getName());
                        homeInfo.getRunTime().setEQEQ0601(resData.getInt("EQEQ0601"));
                    } else {
                        // The server's message is shown as given. A missing ErrorMsg key throws
                        // and ends in the data-exception toast.
                        String errormsg=jsonObject.getString("ErrorMsg");
                        ToastUtils.showShort(errormsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, new OkhttpManager.Param("EQEQ0101", info.getEQEQ0101() + ""));
    }

    /**
     * 跳转点巡检
     */
    private void jumpPointOkHttp() {
        // Asks the server whether point polling is available for this device. Only the Status of
        // the response decides the outcome: it either opens PointInspectTwoActivity with the
        // device id and code, or shows ErrorMsg in a dialog. The parsed Info payload is not read.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPointPolling", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<PointInspectDetailActivity.Info>>() {
                    }.getType();
                    // Malformed JSON makes Gson throw, which ends in the data-exception toast.
                    Result<PointInspectDetailActivity.Info> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        Intent intent = new Intent();
                        intent.setClass(QRHomeResultActivity.this, PointInspectTwoActivity.class);
                        intent.putExtra("DeviceId", info.getEQEQ0101());//主键Id
                        intent.putExtra("Title", MyTextUtils.getValue(info.getEQEQ0103()));//设备编号
                        startActivity(intent);
                    } else {
                        new AlertDialog.Builder(QRHomeResultActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(result.getErrorMsg())
                                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, new OkhttpManager.Param("EQEQ0101", info.getEQEQ0101() + ""));
    }



    /**
     * 刷新Home标签数据
     */
    private void refreshDataOkHttp(String deviceCode) {
        // Uses a popup loading dialog held in a local that both callbacks capture, instead of
        // isShowLoading.
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCodeS", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type type=new TypeToken<Result<QRHomeInfo>>(){}.getType();
                    Result<QRHomeInfo> result=new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Replaces the whole payload but redraws only the switch and its text. The
                        // labels, the plan rows and info keep the values set in init.
                        homeInfo=result.getResData();
                        QRHomeInfo.RunTimeBean runtimeinfo=homeInfo.getRunTime();
                        if(runtimeinfo==null){
                            runtimeinfo=new QRHomeInfo.RunTimeBean();
                            homeInfo.setRunTime(runtimeinfo);
                        }
                        ivOnOff.setSelected(runtimeinfo.isObOrOff());
                        if(TextUtils.isEmpty(runtimeinfo.getTime())&&TextUtils.isEmpty(runtimeinfo.getHuman())&&!runtimeinfo.isObOrOff()){
                            tvOnContent.setText(R.string.com_empty);
                        }else{
                            tvOnContent.setText(String.format(StringUtils.getString(R.string.str_1126), MyTextUtils.getValue(runtimeinfo.getTime()),MyTextUtils.getValue(runtimeinfo.getHuman()),runtimeinfo.isObOrOff()?StringUtils.getString(R.string.str_1127):StringUtils.getString(R.string.str_1128)));
                        }
                    }else{
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", deviceCode));
    }

    /**
     * Requests coarse location, fine location and phone state through an interceptor that first
     * shows the permission_title3 and permission_msg3 explanation. The map opens only when all of
     * them are granted; a partial grant does nothing here.
     */
    private void doOpenMap() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION","android.permission.READ_PHONE_STATE")
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title3),StringUtils.getString(R.string.permission_msg3)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all){
                            Intent intent = new Intent(QRHomeResultActivity.this, X5WebMapActivity.class);
                            intent.putExtra("DeviceInfo", info);
                            intent.putExtra("isCanSubmit", true);
                            startActivityForResult(intent,1);
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Builds a comma-joined list of readable names for the denied permissions.
                        // Only permissions with a mapped name add an entry, so fine location alone
                        // adds nothing. For example, denying coarse location and phone state
                        // yields the location string, a comma, then the phone string, once the
                        // trailing comma is removed.
                        StringBuilder sb= new StringBuilder();
                        for (String permission : permissions) {
                            if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                                sb.append(getString(R.string.permission_storage));
                                sb.append(",");
                            }
                            if (permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                                sb.append(getString(R.string.permission_location));
                                sb.append(",");
                            }
                            if (permission.equals("android.permission.READ_PHONE_STATE")) {
                                sb.append(getString(R.string.permission_phone));
                                sb.append(",");
                            }
                        }
                        if(sb.length()>0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        //判断用户有没有永久拒绝了当前请求的权限
                        if (never) {
                            // After a permanent denial only the system settings can grant access,
                            // so the manager dialog is shown. Otherwise a dialog offers a retry
                            // that calls doOpenMap again and requests all three permissions anew.
                            DialogShowUtil.showPermissionManagerDialog(QRHomeResultActivity.this,sb.toString());//跳转设置界面
                        } else {
                            new AlertDialog.Builder(QRHomeResultActivity.this)
                                    .setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_649,sb.toString()))
                                    .setNegativeButton(getString(R.string.com_cancel), null)
                                    .setPositiveButton(getString(R.string.str_650), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            doOpenMap();
                                        }
                                    }).show();
                        }
                    }
                });
    }
}
