/*
 * Hosts the fault report form fragment and collects its start data from the Intent, letting an
 * offline draft fill in the description and replace the device. The device goes to the fragment
 * when the fragment is created. The description, the source type and id and the exception-trace
 * JSON are held for the getters. Back presses and scan results are only posted on EventBus, so
 * closing the screen or using a scanned code is up to their subscribers.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.database.OffEQOF01;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.event.NfcIntentEvent;
import cydaria.gtkj.com.fragment.AddTroubleNewFragment;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备报修：表单在 AddTroubleNewFragment 里，本页提供来源信息（巡检、异常跟踪等带来的故障描述、
 * 来源类型和 id、异常项）并把 NFC 读到的设备码和返回键转给表单。
 */
public class AddTroubleActivity extends BaseNFCActivity {

    private String faultDescription;
    private String excTraceJson;
    private int srcType;
    private int srcId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trouble, true);
        setBaseTitle(getString(R.string.f_sbbx));

        EQEQ01 deviceInfo = (EQEQ01) getIntent().getSerializableExtra("DeviceInfo");
        faultDescription = getIntent().getStringExtra("Fault_Description");
        excTraceJson = getIntent().getStringExtra("ExcTrace0201");
        srcType = getIntent().getIntExtra("TYPE_SOURCE", 0);
        // Both source values default to 0 when the extras are absent.
        srcId = getIntent().getIntExtra("TYPE_SOURCE_ID", 0);
        // 离线草稿转在线填写时，带上草稿里的故障描述和设备（只有扫到的编码时设备 id 为 0，表单按编码查设备）
        OffEQOF01 draft = (OffEQOF01) getIntent().getSerializableExtra(OfflineAddTroubleActivity.Form_OffEQOF01);
        // The draft's description is used only when the Intent brought none or an empty one.
        if (draft != null && TextUtils.isEmpty(faultDescription)) {
            faultDescription = draft.getEQOF0112();
        }
        // With a draft, any DeviceInfo extra is discarded and a new device carrying just the four
        // draft values is built.
        if (draft != null) {
            deviceInfo = new EQEQ01();
            deviceInfo.setEQEQ0101(draft.getEQOF01_EQEQ0101());
            deviceInfo.setEQEQ0102(draft.getEQOF0123());
            deviceInfo.setEQEQ0103(draft.getEQOF0124());
            deviceInfo.setEQEQ0104(draft.getEQOF0125());
        }

        // On recreation the fragment manager restores the existing form, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, AddTroubleNewFragment.newInstance(MyTextUtils.getHideRequireControl(), deviceInfo))
                    .commit();
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * 表单决定能否直接离开（有内容时先确认）
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back alone never finishes this screen; it closes only if an
        // event subscriber closes it.
        EventBus.getDefault().post(new MessageEvent("AddTroubleBack"));
    }

    @Override
    public void getBroadcastResult(boolean isNfc, String result) {
        // The scanned or read code is forwarded with this activity's name as the tag, so
        // subscribers can pick out results meant for this screen.
        EventBus.getDefault().post(new NfcIntentEvent("AddTroubleActivity", result));
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public String getExcTraceJson() {
        return excTraceJson;
    }

    public int getSrcType() {
        return srcType;
    }

    public int getSrcId() {
        return srcId;
    }
}
