/*
 * Runs the full-screen scanner in portrait with the gallery option shown. It adds a bottom view
 * that holds the skip button. A scan with data vibrates, converts the text with
 * MyTextUtils.getDeviceCode and finishes with it. A scan without data shows a toast and restarts.
 * The skip button is visible only when ShowJump or FromPolling is true and opens a reason dialog.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.customScan.BaseScanFullActivity;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;

/**
 * 扫一扫：scans a code from the camera or a picture and returns the device code to the caller
 * (ResultCode, "QRCode"). Callers that check one row pass its Position, which comes back with the
 * result; with ShowJump or FromPolling the scan can be skipped with a typed reason
 * (Result_Jump_Code, Reason).
 */
public class QRCodeActivity extends BaseScanFullActivity {

    public static final int ResultCode = 80;
    public static final int Result_Jump_Code = 79;
    public static final String Position = "Position";
    public static final String Reason = "Reason";
    public static final String ShowJump = "ShowJump";
    public static final String FromPolling = "FromPolling";

    /**
     * Filled in getCustomBottomView; init needs it to be set already.
     */
    TextView jump;

    /**
     * Defaults to 0 when the caller passes no Position, and is echoed back in both result kinds.
     */
    private int position;
    private CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setGalleryVisibility(true);
        init();
    }

    @Override
    public View getCustomBottomView() {
        View convertView = View.inflate(this, R.layout.activity_qrcode, null);
        jump = (TextView) convertView.findViewById(R.id.jump);
        return convertView;
    }

    private void init() {
        Intent intent = getIntent();
        position = intent.getIntExtra(Position, 0);
        // Either flag shows the skip button; both default to false.
        boolean isShowJump = intent.getBooleanExtra(ShowJump, false) || intent.getBooleanExtra(FromPolling, false);
        jump.setVisibility(isShowJump ? View.VISIBLE : View.GONE);
        jump.setOnClickListener(view -> setJumpDialog());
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
        // The phone vibrates for every scan callback, including one rejected below.
        vibrate();
        // The scanned text arrives as the intent's data URI, and its string form is passed to
        // getDeviceCode.
        if (data != null && data.getData() != null) {
            Intent intent = new Intent();
            intent.putExtra("QRCode", MyTextUtils.getDeviceCode(data.getData().toString()));
            intent.putExtra(Position, position);
            setResult(ResultCode, intent);
            finish();
        } else {
            ToastUtils.showLong(getString(R.string.str_1358));
            // The screen stays open and scanning resumes after a scan without data.
            restartScan();
        }
    }

    /**
     * 跳过扫码：the typed reason goes back with the position; an empty reason keeps the dialog open.
     */
    private void setJumpDialog() {
        // A new dialog is built on each tap and stored in the field so the button listeners can
        // dismiss it.
        dialog = new CommonDialog(this, R.layout.layout_dialog_point_jump, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog, data) -> {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            EditText edReason = view.findViewById(R.id.ed_reason);
            Button btnCancel = view.findViewById(R.id.btn_cancel);
            Button btnOk = view.findViewById(R.id.btn_ok);
            tvTitle.setText(getString(R.string.str_700));
            // this.dialog is the activity field, not the lambda parameter that has the same name.
            btnCancel.setOnClickListener(view1 -> this.dialog.dismiss());
            btnOk.setOnClickListener(view1 -> {
                // Input made only of spaces trims to empty and is rejected with the same prompt
                // text as the title.
                String reason = edReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort(getString(R.string.str_700));
                    return;
                }
                this.dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(Position, position);
                intent.putExtra(Reason, reason);
                setResult(Result_Jump_Code, intent);
                finish();
            });
        });
        dialog.show();
    }
}
