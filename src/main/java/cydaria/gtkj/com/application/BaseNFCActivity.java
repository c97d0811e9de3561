/*
 * Base activity that reads and writes NFC tags and also receives codes from a scanner broadcast,
 * handing either kind of result to the one hook getBroadcastResult. onCreate builds the NFC setup.
 * While the activity is resumed, foreground dispatch sends tag intents back to this same activity
 * through onNewIntent, and the broadcast receiver is registered; onPause undoes both.
 * onNewIntentDoing reads the tag with readNfc, then either forwards the text with isNfc true or
 * shows the failure text in one reused tips dialog. Subclasses override getBroadcastResult and may
 * call checkSupportNfc and writeNfc.
 */
package cydaria.gtkj.com.application;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.NfcMsgEvent;
import cydaria.gtkj.com.utils.NfcUtils;

import java.util.Arrays;
import java.util.List;

public class BaseNFCActivity extends BaseActivity {
    /**
     * Static, so every instance shares these; each initNfc call rebuilds and overwrites them
     * before onResume passes them to enableForegroundDispatch.
     */
    public static IntentFilter[] mIntentFilter;
    public static String[][] mTechList;
    /**
     * Targets this activity's own class with SINGLE_TOP, so a dispatched tag reaches onNewIntent
     * of the running instance instead of starting a new one.
     */
    private PendingIntent mPendingIntent;
    /**
     * Null when the device has no NFC adapter; every use checks for null first.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Built on first use by showNfcTipsDialog and reused; dismissed at the start of each new
     * intent.
     */
    public TipsDialog nfcDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which hands the pending intent and filters built here to
        // foreground dispatch.
        initNfc();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onNewIntentDoing(intent);
    }

    /**
     * Only the three NFC discovery actions are handled; any other intent just closes the dialog. A
     * read that succeeds with empty text shows a tips dialog instead of calling the hook, so
     * getBroadcastResult(true, ...) only ever receives non-empty content.
     */
    public void onNewIntentDoing(Intent intent) {
        // Hides the previous tag's message before the new result is shown.
        if (nfcDialog != null) {
            nfcDialog.dismiss();
        }
        String action = intent.getAction();

        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
        ) {
            Log.d("onNewIntent", "触发来源: NFC");

            NfcMsgEvent   nfcMsgEvent = readNfc(intent);
            if (nfcMsgEvent.isSuccess()) {
                if (TextUtils.isEmpty(nfcMsgEvent.getContent())) {
                    showNfcTipsDialog(getString(R.string.base_nfc_tips_2));
                } else {
                    getBroadcastResult(true, nfcMsgEvent.getContent());
                }
            } else {
                showNfcTipsDialog(nfcMsgEvent.getTipsMsg());

            }
        }
    }


    //初始化 nfc
    private void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // From API 31 a PendingIntent must state its mutability; it has to be mutable so the
        // system can add the tag extras to the intent it delivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_MUTABLE
            );
        } else {
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);


        // If the MIME type is rejected, the exception is only printed and the NDEF filter is left
        // without a data type.
        try {
            ndef.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        mIntentFilter = new IntentFilter[]{ndef, tech, tag};

        // Each inner array is one alternative, so a tag matches if it offers any one of Ndef,
        // NdefFormatable or MifareClassic.
        mTechList = new String[][]{{Ndef.class.getName()}, {NdefFormatable.class.getName()},
                {MifareClassic.class.getName()}};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch may only be enabled while the activity is in the foreground, so it
        // is turned on here and off in onPause. The receiver registered just below follows the
        // same pairing.
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, mPendingIntent, mIntentFilter, mTechList);
        }
        // 注册接收广播
        registerReceiver();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume; the receiver is unregistered here too, so it exists only between
        // onResume and onPause.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        // 取消接收广播
        unregisterReceiver(mReceiver);

    }

    //读取 Tag标签
    public NfcMsgEvent readNfc(Intent intent) {
        // Without the tag extra or its tech list, no read is tried and a fixed failure message is
        // returned.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null && tag.getTechList() != null) {
            List<String> techList = Arrays.asList(tag.getTechList());
            String action = intent.getAction();
            // A failed read is retried, for up to 20 attempts in all. For example, a tag that
            // reads on the third try returns at once, while 20 failures fall through to
            // base_nfc_tips_4 below the loop.
            int tryTimes = 20; //不断尝试
            for (int i = 0; i < tryTimes; i++) {
                // An NDEF_DISCOVERED intent is read as NDEF without checking the tech list.
                if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
                    NfcMsgEvent msgEvent = NfcUtils.readNdef(tag);
                    if (msgEvent.isSuccess()) {
                        return msgEvent;
                    } else {
                        continue;
                    }
                } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
                    // Order matters: a tag listing both Ndef and MifareClassic is read only as
                    // NDEF.
                    if (techList.contains(Ndef.class.getName())) {
                        NfcMsgEvent msgEvent = NfcUtils.readNdef(tag);
                        if (msgEvent.isSuccess()) {
                            return msgEvent;
                        } else {
                            continue;
                        }
                    } else if (techList.contains(MifareClassic.class.getName())) {
                        NfcMsgEvent msgEvent = NfcUtils.readMifareClassic(tag);
                        if (msgEvent.isSuccess()) {
                            return msgEvent;
                        } else {
                            continue;
                        }
                    } else if (techList.contains(NdefFormatable.class.getName())) {
                        // A tag offering NdefFormatable but neither Ndef nor MifareClassic fails
                        // at once, without retrying.
                        return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_3));
                    } else {
                        return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_4));
                    }

                } else {
                    Log.e("log_tag", "on new intent Tag读出失败 ACTION_TAG_DISCOVERED ！");
                    return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_4));
                }
            }

            return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_4));
        }
        return new NfcMsgEvent(false, "Tag标签读取失败！");
    }


    //写入 Tag标签
    public NfcMsgEvent writeNfc(Intent intent, String str) {
        // Same tag checks and 20-try loop as readNfc, but all three actions take the same path,
        // and an NdefFormatable tag is also written through writeNdef.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null && tag.getTechList() != null) {
            List<String> techList = Arrays.asList(tag.getTechList());
            String action = intent.getAction();
            int tryTimes = 20; //不断尝试
            for (int i = 0; i < tryTimes; i++) {
                if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
                    if (techList.contains(Ndef.class.getName())) {
                        NfcMsgEvent msgEvent = NfcUtils.writeNdef(tag, str);
                        if (msgEvent.isSuccess()) {
                            return msgEvent;
                        } else {
                            continue;
                        }
                    } else if (techList.contains(MifareClassic.class.getName())) {
                        NfcMsgEvent msgEvent = NfcUtils.writeMifareClassic(tag, str);
                        if (msgEvent.isSuccess()) {
                            return msgEvent;
                        } else {
                            continue;
                        }
                    } else if (techList.contains(NdefFormatable.class.getName())) {
                        NfcMsgEvent msgEvent = NfcUtils.writeNdef(tag, str);
                        if (msgEvent.isSuccess()) {
                            return msgEvent;
                        } else {
                            continue;
                        }
                    } else {
                        return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_6));
                    }

                } else {
                    return new NfcMsgEvent(false, getString(R.string.base_nfc_tips_6));
                }
            }

            // Reached only after all 20 write attempts failed.
            return new NfcMsgEvent(false, StringUtils.getString(R.string.str_658));
        }
        return new NfcMsgEvent(false, "Tag标签读取失败！");
    }


    // 校验是否支持 NFC 功能
    public void checkSupportNfc() {

        // Two separate cases: with no adapter the not-supported dialog is shown, and with an
        // adapter that is switched off the user is offered the NFC settings screen.
        if (nfcAdapter == null) {
            notSupportNFC();
        }

        if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
            setOpenNFC();
        }
    }

    //前往设置
    private void setOpenNFC() {
        // Not cancelable, so the user must choose either settings or cancel.
        new AlertDialog.Builder(this)
                .setTitle(R.string.com_tips)
                .setMessage(R.string.base_nfc_tips_7)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.base_go_set), (di, i) -> {
                    startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    di.dismiss();
                })
                .setNegativeButton(getString(R.string.com_cancel), (di, i) -> {
                    di.dismiss();
                })
                .show();

    }

    //设备不支持 NFC
    private void notSupportNFC() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LogUtils.i("进入类:DriverRFIDMainActivity, 方法:notSupportNFC()  ");
        builder.setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.base_nfc_tips_8))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.base_nfc_know), (di, i) -> {
                    di.dismiss();
                }).setNegativeButton(getString(R.string.base_nfc_return), (di, i) -> {
            di.dismiss();
            finish();
        }).show();

    }

    /**
     * 展示错误信息
     */
    private void showNfcTipsDialog(String errMsg) {


        // The dialog is built once and afterwards only its message is replaced, so repeated
        // failures reuse one dialog instead of opening new ones.
        if (nfcDialog == null) {
            nfcDialog = (TipsDialog) TipsDialog.Builder(this)
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(errMsg)
                    .setOnConfirmClickListener(getString(R.string.com_ok), null)
                    .build().showDialog();

        } else {
            nfcDialog.setTvMessage(errMsg);
            nfcDialog.showDialog();
        }
    }


    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";

    private static final String DATA = "data";

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DATA_CODE_RECEIVED);

        // From API 33 a receiver can declare whether other apps may reach it; RECEIVER_EXPORTED
        // lets broadcasts from other apps arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

    }

    /**
     * Forwards the DATA extra to getBroadcastResult with isNfc false; a missing or empty extra
     * only shows a toast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra(DATA);


            if (null == data || data.isEmpty()) {
                ToastUtils.showShort(R.string.base_nfc_tips_1);
            } else {
                getBroadcastResult(false, data);


            }
        }
    };


    /**
     * Empty hook shared by both input paths: isNfc is true for tag text from onNewIntentDoing and
     * false for scanner data from mReceiver.
     */
    public void getBroadcastResult(boolean isNfc, String result) {

    }


}
