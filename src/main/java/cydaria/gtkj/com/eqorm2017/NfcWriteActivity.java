/*
 * Writes a device code to an NFC tag each time a tag intent reaches onNewIntentDoing. When no
 * device code was supplied, the user must confirm first. The write then runs 800 ms later on the
 * main thread while a loading dialog shows. The single tipsDialog field holds whichever prompt or
 * result dialog is current. While it is shown, new tags are ignored, and after a successful write,
 * confirming closes the screen.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.NfcMsgEvent;
import cydaria.gtkj.com.utils.MyTextUtils;

public class NfcWriteActivity extends BaseNFCActivity {

    public final static int ResultCode = 84;//写到nfc上

    @BindView(R.id.jump)
    TextView jump;

    private String deviceCode;
    private TipsDialog tipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the scan layout, with its jump button hidden in init.
        setContentView(R.layout.activity_nfc_scan);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1420));
        init();
    }

    private void init() {
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("EQEQ0103");
        jump.setVisibility(View.GONE);
        checkSupportNfc();
    }

    @Override
    public void onNewIntentDoing(Intent intent) {
        // Stops a second tag from starting another write while a prompt or result is still on
        // screen.
        if (tipsDialog != null && tipsDialog.isShown()) {
            return;
        }
        // An empty device code needs the user's confirmation before writing; cancel just closes
        // the prompt.
        if (TextUtils.isEmpty(deviceCode)) {
            tipsDialog = (TipsDialog) TipsDialog.Builder(this)
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(getString(R.string.str_1421))
                    .setOnCancelClickListener(getString(R.string.com_cancel), (dialog, s) -> {
                        dialog.dismiss();
                    }).setOnConfirmClickListener(getString(R.string.com_ok), (dialog, s) -> {
                        doingWrite(intent);
                        dialog.dismiss();
                        // Cleared so that a failure after this write builds a new dialog rather
                        // than reusing this prompt.
                        tipsDialog = null;
                    }).build()
                    .showDialog();
        } else {
            doingWrite(intent);
        }
    }

    private void doingWrite(Intent intent) {
        BasePopupView lodDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1422), false);
        // The Handler is created on the UI thread, so after the 800 ms delay the write and the
        // dialogs it shows run there, while the loading dialog stays up until the write returns.
        new Handler()
                .postDelayed(() -> {
                    NfcMsgEvent event = writeNfc(intent, MyTextUtils.getValue(deviceCode));
                    lodDialog.dismiss();
                    if (event.isSuccess()) {
                        tipsDialog = (TipsDialog) TipsDialog.Builder(NfcWriteActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(event.getTipsMsg())
                                .setOnCancelClickListener(getString(R.string.com_cancel), (dialog, s) -> {
                                    dialog.dismiss();
                                    // Cancel keeps the screen open and clears the dialog so the
                                    // next tag can be written.
                                    tipsDialog = null;
                                })
                                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, s) -> {
                                    dialog.dismiss();
                                    NfcWriteActivity.this.finish();
                                }).build()
                                .showDialog();
                    } else {
                        showNfcTipsDialog(event.getTipsMsg());
                    }
                }, 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open so it does not outlive the screen.
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    /**
     * 弹窗复用
     */
    private void showNfcTipsDialog(String tips) {
        // With no dialog yet, a new one with only an OK button is built; otherwise the current
        // dialog's message is replaced and it is shown again.
        if (tipsDialog == null) {
            tipsDialog = (TipsDialog) TipsDialog.Builder(this)
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(tips)
                    .setOnConfirmClickListener(getString(R.string.com_ok), null)
                    .build()
                    .showDialog();
        } else {
            tipsDialog.setTvMessage(tips);
            tipsDialog.showDialog();
        }
    }
}
