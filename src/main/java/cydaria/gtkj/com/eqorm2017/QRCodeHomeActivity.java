/*
 * Handles the home scan entry point and routes each scan by its content. A URL containing "uuid="
 * opens in X5GtWebActivity. Any other scan becomes a device code that is looked up with
 * GetDeviceByCodeS. The rb1 toggle is read twice: at scan time to decide whether the user may
 * proceed, and again when the reply arrives to pick QRHomeResultActivity or AddTroubleActivity.
 * This screen finishes after each successful navigation, while errors show a dialog whose confirm
 * button restarts scanning.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.QRHomeInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.customScan.BaseScanFullActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyRadioButton;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;

public class QRCodeHomeActivity extends BaseScanFullActivity {

    public static final int ResultCode = 81;

    /**
     * Checked state decides both the permission check and which screen the lookup result opens.
     */
    MyRadioButton rb1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setGalleryVisibility(true);
    }

    @Override
    public View getCustomBottomView() {
        View convertView = View.inflate(this, R.layout.activity_qrcode_home, null);
        rb1 = (MyRadioButton) convertView.findViewById(R.id.rb1);
        return convertView;
    }

    /**
     * 实现震动功能，震动200ms
     */
    private void vibrate() {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(200);
    }

    @Override
    public void onScanSuccess(Intent data) {
        vibrate();
        if (data != null && data.getData() != null) {
            String url = data.getData().toString();
            // Links carrying "uuid=" skip the device lookup and the rights check entirely.
            if (url.contains("uuid=")) {
                Intent intent = new Intent(this, X5GtWebActivity.class);
                intent.putExtra("TITLE", StringUtils.getString(R.string.str_1359));
                intent.putExtra("HTTP_URL", url);
                startActivity(intent);
                finish();
            } else {
                String code = MyTextUtils.getDeviceCode(url);
                // Proceeds when rb1 is checked or the rights list contains "030102"; only an
                // unchecked rb1 without that right shows the no-rights dialog.
                if (!(rb1.isChecked() || MySharedImport.getRightsList().contains("030102"))) {
                    showDialog(getResources().getString(R.string.home_no_rights), "");
                    return;
                }
                getDataOkHttp(url, code);
            }
        } else {
            ToastUtils.showLong(getString(R.string.str_1418));
        }
    }

    /**
     * scanUrl is passed only to the error dialogs; the request itself sends just the extracted
     * code as EQEQ0103.
     */
    private void getDataOkHttp(String scanUrl, String code) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCodeS", new OkhttpManager.StringCallback() {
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
                    Type type = new TypeToken<Result<QRHomeInfo>>() {
                    }.getType();
                    Result<QRHomeInfo> result = new Gson().fromJson(data, type);
                    if (result.isStatus()) {
                        QRHomeInfo info = result.getResData();
                        if (info == null) return;
                        Intent intent = new Intent();
                        // Reads rb1 at reply time, so toggling it while the request is in flight
                        // changes which screen opens.
                        if (rb1.isChecked()) {//如果选中单选框
                            intent.setClass(QRCodeHomeActivity.this, QRHomeResultActivity.class);
                            intent.putExtra("FormInfo", info);
                            startActivity(intent);
                            finish();
                        } else {//没有选单选框
                            intent.setClass(QRCodeHomeActivity.this, AddTroubleActivity.class);
                            // AddTroubleActivity receives only the getEQEQ01 part of the reply,
                            // while QRHomeResultActivity gets the whole QRHomeInfo.
                            intent.putExtra("DeviceInfo", info.getEQEQ01());
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        showDialog(result.getErrorMsg(), scanUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog(getResources().getString(R.string.data_exception), scanUrl);
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    private void showDialog(String msg, String oldUrl) {
        if (!isFinishing()) {
            // Non-cancelable, so tapping outside or pressing back cannot close it; scanning
            // restarts only through the OK button.
            new AlertDialog.Builder(QRCodeHomeActivity.this).setTitle(getString(R.string.com_tips)).setMessage(msg).setCancelable(false).setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    restartScan();
                    dialog.dismiss();
                }
            }).show();
        }
    }

}
