/*
 * Shows one tab of offline inspection devices for a plan: pending rows when isInspect is true,
 * completed rows otherwise. The fragment registers on EventBus while its view exists. Device lists
 * posted there are filtered by the EQSI0506 and EQSI0507 counts, set the tab title and fill the
 * adapter, and failure or empty keys swap in error or empty views. Tapping a row opens the detail
 * screen directly or after NFC or QR scanning, and every launched screen returns under request
 * code 3. Rows are written to shared preferences on save and read back into saveData on restore.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectDeviceAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.eqorm2017.NfcScanActivity;
import cydaria.gtkj.com.eqorm2017.OffInspectDetailActivity;
import cydaria.gtkj.com.eqorm2017.OffInspectDeviceListActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OffInspectDeviceFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InspectDeviceAdapter adapter;
    private boolean isShow;
    private boolean isInspect;
    /**
     * One request code serves the scanner, NFC and detail screens; onActivityResult tells them
     * apart by result code.
     */
    private final int RequestCode = 3;


    private int planId;

    public OffInspectDeviceFragment() {
    }

    /**
     * planId goes into every detail intent; isInspect chooses the filter and the tab this fragment
     * fills.
     */
    public OffInspectDeviceFragment(int planId, boolean isInspect) {
        this.planId = planId;
        this.isInspect = isInspect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView means list and failure events are
        // handled only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new InspectDeviceAdapter(new ArrayList<>(), isInspect, true);
        recyclerView.setAdapter(adapter);
        // After a restore, saveData holds the rows read back from preferences; they are used only
        // when the adapter is still empty.
        if (adapter.getData().size() == 0 && saveData.size() > 0) {
            adapter.addData(saveData);
        }
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            EQSI05 eqsi = OffInspectDeviceFragment.this.adapter.getData().get(position);
            if (TextUtils.isEmpty(eqsi.getEQSI05_EQEQ0103())) {   //没有设备编码时直接进入详情
                startForOffInspectDetailActivity(eqsi, "", "");
            } else {
                // Rows with TY_EQSI101 equal to 1 go through NFC scanning, which is given the
                // expected device code.
                if (eqsi.getTY_EQSI101() == 1) {
                    Intent intent = new Intent(getMyActivity(), NfcScanActivity.class);
                    intent.putExtra(QRCodeActivity.Position, position);
                    intent.putExtra("EQEQ0103", eqsi.getEQSI05_EQEQ0103());
                    startActivityForResult(intent, RequestCode);
                } else {
                    // With scan type 3 the scan is skipped; otherwise the scanner opens, with
                    // ShowJump true only for type 1.
                    if (ChangeUtils.getInspectQRScanType() == 3) {  //不扫码，直接进入详情
                        startForOffInspectDetailActivity(eqsi, "", "");
                    } else {  //扫码
                        Intent intent = new Intent();
                        intent.setClass(getMyActivity(), QRCodeActivity.class);
                        intent.putExtra(QRCodeActivity.ShowJump, ChangeUtils.getInspectQRScanType() == 1);
                        intent.putExtra(QRCodeActivity.Position, position);
                        startActivityForResult(intent, RequestCode); //  扫描二维码
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == RequestCode) {
            String nfcReason = "";
            String reason = "";
            int position;
            switch (resultCode) {
                // The scanner's result and 82 return a scanned code; the detail opens only if it
                // equals the device code at the returned position.
                case QRCodeActivity.ResultCode:
                case 82:
                    // The returned position defaults to 0 if the extra is absent.
                    position = data.getIntExtra(QRCodeActivity.Position, 0);
                    String qrCode = data.getStringExtra("QRCode");
                    EQSI05 eqsi = OffInspectDeviceFragment.this.adapter.getData().get(position);
                    // A code that does not match shows a toast, and the detail screen is not
                    // opened.
                    if (eqsi.getEQSI05_EQEQ0103().equals(qrCode)) {
                        startForOffInspectDetailActivity(eqsi, reason, "");
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_897));
                    }
                    break;
                // The scanner's skip result and 83 carry a reason, which is stored on the row
                // before the detail opens with it.
                case QRCodeActivity.Result_Jump_Code: //带原因进入详情
                case 83:
                    position = data.getIntExtra(QRCodeActivity.Position, 0);
                    // Both reasons come from the same intent; either is null if its extra is
                    // absent.
                    nfcReason = data.getStringExtra(NfcScanActivity.NfcReason);
                    reason = data.getStringExtra(QRCodeActivity.Reason);
                    OffInspectDeviceFragment.this.adapter.getData().get(position).setEQSI0502(reason);
                    startForOffInspectDetailActivity(OffInspectDeviceFragment.this.adapter.getData().get(position), reason, nfcReason);
                    break;
                // This result asks the host activity to reload the whole device list.
                case OffInspectDetailActivity.RESULTCODE:  //刷新巡检记录
                    ((OffInspectDeviceListActivity) getMyActivity()).getPollingDeviceOkHttp();
                    break;
            }
        }
    }

    /**
     * Builds the detail intent. Both row types carry Reason, and NFC rows (TY_EQSI101 equal to 1)
     * also carry NFCReason. The detail's result comes back under the same request code, which
     * leads to the list reload.
     */
    private void startForOffInspectDetailActivity(EQSI05 eqsi, String reason, String nfcReason) {
        Intent intent = new Intent(getMyActivity(), OffInspectDetailActivity.class);
        intent.putExtra("PlanId", planId);
        intent.putExtra("DetailId", eqsi.getEQSI0501());
        intent.putExtra("isInspect", isInspect);
        intent.putExtra("Title", MyTextUtils.getValue(eqsi.getEQSI05_EQEQ0103()));
        if (eqsi.getTY_EQSI101() == 1) {
            intent.putExtra("NFCReason", nfcReason);
            intent.putExtra("Reason", reason);
        } else {
            intent.putExtra("Reason", reason);
        }
        startActivityForResult(intent, RequestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFailEvent(MessageEvent event) {
        // Forwards the event key to setEmpty on either tab.
        if (isInspect) {
            setEmpty(event.getKey());
        } else {
            setEmpty(event.getKey());
        }
    }

    /**
     * 根据事件 key 展示加载失败或空数据界面
     *
     * @param key 事件 key
     */
    private void setEmpty(String key) {
        // Only the keys InspectDeviceFail and InspectDeviceKo change anything; the failure view's
        // click asks the host activity to reload, and any other key leaves the list as it is.
        if ("InspectDeviceFail".equals(key)) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setErrorView(recyclerView, v -> ((OffInspectDeviceListActivity) getMyActivity()).getPollingDeviceOkHttp());
        } else if ("InspectDeviceKo".equals(key)) {     //没有数据
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSuccessEvent(List<EQSI05> list) {
        // An empty list passes this check and ends in the empty-view branch below.
        if (list.iterator().hasNext() && !(list.iterator().next() instanceof EQSI05)) {
            return;
        }
        List<EQSI05> data = new ArrayList<>();
        // Pending rows have EQSI0506 equal to 0 or below EQSI0507, and completed rows have a
        // nonzero EQSI0506 equal to EQSI0507. For example, 0/4, 2/4 and 0/0 count as pending, and
        // 4/4 counts as completed.
        if (isInspect) {
            for (EQSI05 eqsi : list) {
                if (eqsi.getEQSI0506() == 0 || eqsi.getEQSI0506() < eqsi.getEQSI0507()) {
                    data.add(eqsi);
                }
            }
            ((OffInspectDeviceListActivity) getLifecycleActivity()).setTabTitle(1, data.isEmpty() ? StringUtils.getString(R.string.str_852) : getString(R.string.str_898, data.size()));
        } else {
            for (EQSI05 eqsi : list) {
                if (eqsi.getEQSI0506() != 0 && eqsi.getEQSI0506() == eqsi.getEQSI0507()) {
                    data.add(eqsi);
                }
            }
            ((OffInspectDeviceListActivity) getLifecycleActivity()).setTabTitle(0, data.isEmpty() ? StringUtils.getString(R.string.str_899) : getString(R.string.str_900, data.size()));
        }
        // The empty view is set only when no row passed the filter.
        if (data.size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
        // Clearing before adding replaces the previous rows instead of appending to them.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Filled only by onRestoreState and consumed once by init.
     */
    private List<EQSI05> saveData = new ArrayList<>();

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putInt("planId", planId);
        outState.putBoolean("isInspect", isInspect);
        // The key ends in the isInspect value, giving SAVE_DATAtrue and SAVE_DATAfalse, so the two
        // tabs do not overwrite each other's rows.
        MySPUtils.put("SAVE_DATA" + isInspect, new Gson().toJson(adapter.getData()));
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        planId = savedInstanceState.getInt("planId");
        isInspect = savedInstanceState.getBoolean("isInspect");
        // isInspect is restored on the line before, so that rows are read from the key of the same
        // tab.
        saveData = new Gson().fromJson(MySPUtils.getString("SAVE_DATA" + isInspect), new TypeToken<List<EQSI05>>() {
        }.getType());
    }

}
