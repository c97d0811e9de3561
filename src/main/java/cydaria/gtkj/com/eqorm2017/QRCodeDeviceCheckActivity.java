/*
 * Drives a device-check scan screen for one check plan. The plan and a confirmation list arrive in
 * the launching intent, and a progress bar shows checked devices against the plan total. Those
 * counts are reloaded from the server on every resume, and the reloaded counts are written back
 * into planInfo. Each scan posts the plan id and the scanned device code, then opens
 * DeviceCheckQRResultActivity with the plan, the device and the confirmation list. Scanning
 * restarts after navigation, after a failed request or when an error dialog is confirmed.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01_EQOF25;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.EQOF26;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.customScan.BaseScanFullActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class QRCodeDeviceCheckActivity extends BaseScanFullActivity {

    public static final int ResultCode = 82;

    /**
     * Written by init from planInfo and again by every successful getNumberOkHttp, so the bar
     * always reflects the latest source.
     */
    private int processNum, processMax;//检查数量

    /**
     * Only getNumberOkHttp sets this, so it stays 0 until the first successful refresh;
     * resultDoing forwards it as the "SurplusCheck" extra.
     */
    private int surplusCheck;//剩下补检数量

    /**
     * Read once from the "CONFIRM_INFO" extra and passed on unchanged to the result screen.
     */
    private List<EQOF26> confirmData;

    /**
     * Its getEQOF2301 value is the PlanId sent by both requests, and getNumberOkHttp copies fresh
     * counts into it before it is forwarded.
     */
    private EQOF23 planInfo;

    TextView tvContent1, tvContent2;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    /**
     * Builds the panel the scan base places on screen, keeping references to the two text views
     * and the progress bar; the back icon simply finishes the screen.
     */
    @Override
    public View getCustomBottomView() {
        View convertView = View.inflate(this, R.layout.activity_qrcode_device_check, null);
        tvContent1 = (TextView) convertView.findViewById(R.id.tv_content1);
        tvContent2 = (TextView) convertView.findViewById(R.id.tv_content2);
        progress = (ProgressBar) convertView.findViewById(R.id.progress);
        convertView.findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        return convertView;
    }


    /**
     * Uses progress and tvContent1, which are assigned only in getCustomBottomView, so that method
     * must already have run.
     */
    private void init() {
        setBackVisibility(false);
        setGalleryVisibility(false);
        FrameLayout frameLayout = getFlBottom();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        // Swaps the bottom alignment for a top one so the custom panel sits above the camera view
        // instead of below it.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        frameLayout.setLayoutParams(layoutParams);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.bg_top_bar));
        BarUtils.setStatusBarVisibility(this, true);
        Intent intent = getIntent();
        confirmData = (List<EQOF26>) intent.getSerializableExtra("CONFIRM_INFO");
        planInfo = (EQOF23) intent.getSerializableExtra("PLAN_INFO");
        processMax = planInfo.getEQOF2315();
        // Checked count is total minus the unchecked count, e.g. getEQOF2315 20 and getEQOF2316 5
        // give 15, shown as 15 of 20.
        processNum = planInfo.getEQOF2315() - planInfo.getEQOF2316();
        progress.setMax(processMax);
        progress.setProgress(processNum);
        tvContent1.setText(String.format(StringUtils.getString(R.string.str_1163), processNum, processMax));
    }

    /**
     * 实现震动功能，震动200ms
     */
    private void vibrate() {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(200);
    }

    /**
     * Vibrates on every scan result, even an empty one; only a result carrying a Uri is turned
     * into a device code and looked up.
     */
    @Override
    public void onScanSuccess(Intent data) {
        vibrate();
        if (data != null && data.getData() != null) {
                getDataOkHttp(MyTextUtils.getDeviceCode(data.getData().toString()));
        } else {
            ToastUtils.showLong(getString(R.string.str_1358));
        }
    }

    /**
     * Runs on first show and again after returning from the result screen, so counts changed there
     * are picked up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNumberOkHttp();
    }

    /**
     * A response whose Status is false changes nothing, leaving the previous counts on screen.
     */
    private void getNumberOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "getCheckDeviceStatust_2_0", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getBoolean("Status")) {
                        JSONObject json2 = jsonObject.getJSONObject("ResData");
                        int noCheck = json2.getInt("noCheck");
                        processMax = json2.getInt("allCheck");
                        int countedSize = json2.getInt("alreadyCheck");
                        surplusCheck = json2.getInt("surplusCheck");
                        // Same derivation as init: allCheck 20 and noCheck 5 give processNum 15.
                        processNum = processMax - noCheck;
                        progress.setMax(processMax);
                        progress.setProgress(processNum);
                        tvContent1.setText(String.format(StringUtils.getString(R.string.str_1163), processNum, processMax));
                        tvContent2.setText(StringUtils.getString(R.string.str_1164) + "  " + surplusCheck);
                        // Keeps planInfo consistent with the screen so the next result screen
                        // receives current totals.
                        planInfo.setEQOF2315(processMax);
                        planInfo.setEQOF2316(noCheck);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("PlanId", planInfo.getEQOF2301() + ""));
    }

    /**
     * The loading dialog is non-cancelable and is closed on both the failure path and the response
     * path before anything else happens.
     */
    private void getDataOkHttp(String code) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "getCheckDeviceByScan_2_0", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
                restartScan();
            }

            @Override
            public void onResponse(String data) {
                try {
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<EQEQ01_EQOF25>>() {
                    }.getType();
                    Result<EQEQ01_EQOF25> result = new Gson().fromJson(data, type);
                    if (result.isStatus()) {
                        EQEQ01_EQOF25 deviceInfo = result.getResData();
                        // A successful reply without device data still yields an object whose
                        // EQEQ0103 holds the scanned code, so the result screen always gets a
                        // device.
                        if (deviceInfo == null){
                            deviceInfo = new EQEQ01_EQOF25();
                            deviceInfo.setEQEQ0103(code);
                        }
                        resultDoing(MyTextUtils.getValue(result.getParam()), deviceInfo);
                    } else {
                        // Scanning is not restarted here; it resumes only when the dialog's
                        // confirm button is pressed.
                        showDialog(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog(getResources().getString(R.string.data_exception));
                }
            }
        }, new OkhttpManager.Param("PlanId", planInfo.getEQOF2301() + ""), new OkhttpManager.Param("DeviceCode", code));
    }

    private void resultDoing(String type, EQEQ01_EQOF25 deviceInfo) {
        Intent intent = new Intent(this, DeviceCheckQRResultActivity.class);
        intent.putExtra("CONFIRM_INFO", (Serializable) confirmData);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("PLAN_INFO", planInfo);
        intent.putExtra("SurplusCheck", surplusCheck);
        // Maps the server's param to SCAN_TYPE: "1" and "2" pass through, and "3" or any other
        // value becomes "3".
        switch (type) {
            case "1":
                intent.putExtra("SCAN_TYPE", "1");
                break;
            case "2":
                intent.putExtra("SCAN_TYPE", "2");
                break;
            case "3":
            default:
                intent.putExtra("SCAN_TYPE", "3");
                break;
        }
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
        // Restarted right after launching the result screen so the scanner is ready when the user
        // comes back.
        restartScan();
    }

    private void showDialog(String msg) {
        // Skips the dialog when the activity is finishing, since showing it then would have no
        // window to attach to.
        if (!isFinishing()) {
            TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                    .setMessage(msg)
                    .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, which) -> {
                        restartScan();
                        dialog.dismiss();
                    }).build().showDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // When the result screen returns 66 for request 1 with a non-null intent, the same 66
            // is passed on to this screen's caller and scanning resumes.
            if (requestCode == 1 && resultCode == 66) {
                setResult(66, new Intent());
                restartScan();
            }
        }
    }
}
