/*
 * Lets the user identify a device by reading an NFC tag, or skip NFC with a reason picked from a
 * dialog. A successful tag read arrives in getBroadcastResult. A skip either returns at once or
 * opens QRCodeActivity, whose result comes back through onActivityResult. Each path sends the
 * scanned code or the reasons back to the caller with the caller's list position, then finishes.
 * When an expected device code was passed in, a different code is refused with a toast and the
 * screen stays open.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NfcScanActivity extends BaseNFCActivity {
    /**
     * Result codes sent back: ResultCode carries a matched code under the "QRCode" extra, while
     * Result_Polling_Code carries skip reasons instead.
     */
    public final static int ResultCode = 82;//扫描nfc
    public final static int Result_Polling_Code = 83;
    public final static String ShowNfcJump = "ShowNfcJump";
    public static String NfcReason = "NfcReason";
    @BindView(R.id.jump)
    TextView jump;
    /**
     * Expected device code from the launching intent; when empty, any scanned code is accepted.
     */
    private String deviceCode;
    private List<String> data = new ArrayList<>();
    private String nfcReason;
    /**
     * The caller's list position, echoed unchanged in every result so the caller can tell which
     * entry was scanned.
     */
    private int position;
    /**
     * Controls both the visibility of the skip button and whether the dialog list gets its three
     * entries.
     */
    private boolean isShowNfcJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_scan);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1469));
        init();
    }

    private void init() {
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("EQEQ0103");
        position = intent.getIntExtra(QRCodeActivity.Position, 0);
        jump.setVisibility(isShowNfcJump ? View.VISIBLE : View.GONE);
        if (isShowNfcJump) {
            data.add(getString(R.string.str_700));
            data.add(getString(R.string.str_1470));
            data.add(getString(R.string.str_1471));
        }
        checkSupportNfc();
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String tipsMsg) {
        if (isSuccess) {
            // The raw tag text is reduced to a code before comparing. With deviceCode empty the
            // check passes for whatever code was read; with deviceCode set, only an equal code
            // finishes the screen.
            String qrCode = MyTextUtils.getDeviceCode(tipsMsg);
            if (TextUtils.isEmpty(deviceCode) || deviceCode.equals(qrCode)) {
                Intent intent = new Intent();
                intent.putExtra("QRCode", qrCode);
                intent.putExtra(QRCodeActivity.Position, position);
                setResult(ResultCode, intent);
                finish();
            } else {
                ToastUtils.showLong(StringUtils.getString(R.string.str_897));
            }
        } else {
            ToastUtils.showLong(getString(R.string.str_1472));
        }
    }

    @OnClick(R.id.jump)
    public void onViewClicked() {
        setDialog();
    }

    private void setDialog() {
        CommonDialog commonDialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        commonDialog.setDialogContentListener((view, dialog, tag) -> {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(NfcScanActivity.this));
            DialogCommonAdapter adapter = new DialogCommonAdapter(data);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view1, position1) -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (position1 == 0) {
                    // 第一项不处理
                    return;
                }
                // Only entries 1 and 2 reach here. For scan type 3 the reason is returned now;
                // otherwise it is kept in nfcReason until QRCodeActivity reports back.
                nfcReason = data.get(position1);
                if (ChangeUtils.getInspectQRScanType() == 3) {
                    dialog.cancel();
                    Intent intent = new Intent();
                    intent.putExtra(QRCodeActivity.Position, position);
                    intent.putExtra(NfcReason, nfcReason);
                    setResult(Result_Polling_Code, intent);
                    NfcScanActivity.this.finish();
                } else {
                    // Other scan types fall through to barcode scanning, and its skip option is
                    // shown only when the type is 1. Request code 1 is the one onActivityResult
                    // checks.
                    Intent intent = new Intent(NfcScanActivity.this, QRCodeActivity.class);
                    intent.putExtra(QRCodeActivity.ShowJump, ChangeUtils.getInspectQRScanType() == 1);
                    intent.putExtra(QRCodeActivity.Position, position);
                    startActivityForResult(intent, 1);
                    dialog.cancel();
                }
            });
        });
        commonDialog.show();
        // 都固定布局高度吧
        WindowsUtils.setDialogHeight(this, data.size(), commonDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here data is the returned intent, which hides the list field of the same name. With no
        // intent, nothing is sent and this screen stays open.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            switch (resultCode) {
                case QRCodeActivity.ResultCode:// 扫条码
                    String qrCode = data.getStringExtra("QRCode");
                    // Same check as for a tag read, so a barcode is held to the same expected
                    // device code as an NFC tag.
                    if (TextUtils.isEmpty(deviceCode) || deviceCode.equals(qrCode)) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("QRCode", qrCode);
                        intent2.putExtra(QRCodeActivity.Position, position);
                        setResult(ResultCode, intent2);
                        finish();
                    } else {
                        ToastUtils.showLong(StringUtils.getString(R.string.str_897));
                    }
                    break;
                // This code is the skip from the code-scan screen. The reason chosen here and the
                // reason given there are both passed up.
                case QRCodeActivity.Result_Jump_Code:
                    String reason = data.getStringExtra(QRCodeActivity.Reason);
                    Intent intent3 = new Intent();
                    intent3.putExtra(QRCodeActivity.Position, position);
                    // nfcReason was set when the dialog item was tapped, before QRCodeActivity
                    // opened.
                    intent3.putExtra(NfcReason, nfcReason);// 原因
                    intent3.putExtra(QRCodeActivity.Reason, reason);// 原因
                    setResult(Result_Polling_Code, intent3);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
