/*
 * Shows one tab of an inspection task's devices. Every instance filters the same device list,
 * posted on EventBus by the host, into either the devices still to inspect or the finished ones,
 * and sets its tab title with the count. Tapping a device goes to InspectDetailActivity, either
 * directly or after an NFC or QR scan that must match the device's code. Scans and the detail
 * screen all return through request code 3 and are told apart by result code. A finished detail
 * asks the host to reload, and the new list comes back as another event.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectDeviceAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.eqorm2017.InspectDetailActivity;
import cydaria.gtkj.com.eqorm2017.InspectDeviceListActivity;
import cydaria.gtkj.com.eqorm2017.NfcScanActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检任务的设备列表（一个标签页）；isInspect 决定显示待巡检还是已巡检的设备，数据由
 * InspectDeviceListActivity 请求后通过 EventBus 发来
 */
public class InspectDeviceFragment extends BaseFragment {
    RecyclerView recyclerView;
    private InspectDeviceAdapter adapter;
    private boolean isInspect;
    /**
     * One request code serves the scanners and the detail screen; onActivityResult switches on the
     * result code instead.
     */
    private final int RequestCode = 3;

    /**
     * The flag is kept in the arguments, which Android restores when the fragment is recreated.
     */
    public static InspectDeviceFragment newInstance(boolean isInspect) {
        InspectDeviceFragment fragment = new InspectDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInspect", isInspect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Assumes the fragment was built by newInstance; other arguments would leave getArguments
        // null.
        isInspect = getArguments().getBoolean("isInspect");
        // Registered while the view exists; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Starts empty; rows arrive only through onDataSuccessEvent.
        adapter = new InspectDeviceAdapter(new ArrayList<>(), isInspect, false);
        recyclerView.setAdapter(adapter);
        listener();
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Uses the field, because the lambda parameter named adapter hides it.
            EQSI05 eqsi = InspectDeviceFragment.this.adapter.getData().get(position);
            // A device with no code opens its detail without scanning.
            if (TextUtils.isEmpty(eqsi.getEQSI05_EQEQ0103())) {
                startForInspectDetailActivity(eqsi, "", "");
            } else if (eqsi.getTY_EQSI101() == 1) {
                Intent intent = new Intent(getMyActivity(), NfcScanActivity.class);
                // The row index travels out and back, so the result can find the tapped device.
                intent.putExtra(QRCodeActivity.Position, position);
                intent.putExtra("EQEQ0103", eqsi.getEQSI05_EQEQ0103());
                startActivityForResult(intent, RequestCode);
            } else if (ChangeUtils.getInspectQRScanType() == 3) {
                //不扫码，直接进入详情
                startForInspectDetailActivity(eqsi, "", "");
            } else {
                Intent intent = new Intent(getMyActivity(), QRCodeActivity.class);
                // The QR screen shows its jump option only when the scan type is 1.
                intent.putExtra(QRCodeActivity.ShowJump, ChangeUtils.getInspectQRScanType() == 1);
                intent.putExtra(QRCodeActivity.Position, position);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers without data, or for other request codes, are ignored.
        if (data == null || requestCode != RequestCode) {
            return;
        }
        int position;
        switch (resultCode) {
            case QRCodeActivity.ResultCode:
            case NfcScanActivity.ResultCode:
                // The scanned code must be the code of the device that was tapped.
                position = data.getIntExtra(QRCodeActivity.Position, 0);
                EQSI05 eqsi = adapter.getData().get(position);
                if (eqsi.getEQSI05_EQEQ0103().equals(data.getStringExtra("QRCode"))) {
                    startForInspectDetailActivity(eqsi, "", "");
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.str_897));
                }
                break;
            case QRCodeActivity.Result_Jump_Code:
            case NfcScanActivity.Result_Polling_Code:
                // Scanning was skipped with a reason, which goes with the detail.
                position = data.getIntExtra(QRCodeActivity.Position, 0);
                startForInspectDetailActivity(adapter.getData().get(position),
                        MyTextUtils.getValue(data.getStringExtra(QRCodeActivity.Reason)),
                        MyTextUtils.getValue(data.getStringExtra(NfcScanActivity.NfcReason)));
                break;
            case InspectDetailActivity.RESULTCODE:
                //刷新巡检设备列表
                ((InspectDeviceListActivity) getMyActivity()).getPollingDeviceOkHttp();
                break;
        }
    }

    /**
     * Started with request code 3, so the detail's RESULTCODE comes back to onActivityResult here.
     */
    private void startForInspectDetailActivity(EQSI05 eqsi, String reason, String nfcReason) {
        Intent intent = new Intent(getMyActivity(), InspectDetailActivity.class);
        intent.putExtra(InspectDetailActivity.DEVICE_NAME, eqsi.getEQSI05_EQEQ0102());
        intent.putExtra(InspectDetailActivity.DEVICEID, eqsi.getEQSI05_EQEQ0101());
        intent.putExtra(InspectDetailActivity.DETAILID, "" + eqsi.getEQSI0501());
        intent.putExtra(InspectDetailActivity.TITLE, MyTextUtils.getValue(eqsi.getEQSI05_EQEQ0103()));
        // Same test as the to-inspect filter in onDataSuccessEvent. For example, 2 of 3 gives
        // true, and 3 of 3 gives false.
        intent.putExtra(InspectDetailActivity.ISINSPECT, eqsi.getEQSI0506() == 0 || eqsi.getEQSI0506() < eqsi.getEQSI0507());
        intent.putExtra(InspectDetailActivity.Reason, reason);
        // Only NFC devices carry the NFC reason.
        if (eqsi.getTY_EQSI101() == 1) {
            intent.putExtra(InspectDetailActivity.NFCReason, nfcReason);
        }
        startActivityForResult(intent, RequestCode);
    }

    /**
     * "InspectDeviceFail" shows an error view that reloads the list; "InspectDeviceKo" means the
     * task has no devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFailEvent(MessageEvent event) {
        // The rows are cleared in both cases, so old devices do not stay listed above the error or
        // empty view.
        if ("InspectDeviceFail".equals(event.getKey())) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setErrorView(recyclerView, v -> ((InspectDeviceListActivity) getMyActivity()).getPollingDeviceOkHttp());
        } else if ("InspectDeviceKo".equals(event.getKey())) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSuccessEvent(List<EQSI05> list) {
        // Any List posted on the bus arrives here, so only lists of EQSI05 are taken.
        if (list.iterator().hasNext() && !(list.iterator().next() instanceof EQSI05)) {
            return;
        }
        List<EQSI05> data = new ArrayList<>();
        if (isInspect) {
            // Devices still to inspect: none or only some of their rounds are done.
            for (EQSI05 eqsi : list) {
                if (eqsi.getEQSI0506() == 0 || eqsi.getEQSI0506() < eqsi.getEQSI0507()) {
                    data.add(eqsi);
                }
            }
            ((InspectDeviceListActivity) getMyActivity()).setTabTitle(1, data.isEmpty() ? StringUtils.getString(R.string.str_852) : getString(R.string.str_898, data.size()));
        } else {
            for (EQSI05 eqsi : list) {
                // Example: EQSI0506=3 and EQSI0507=3 lands here. A row with EQSI0506 above
                // EQSI0507 matches neither filter and shows in no tab.
                if (eqsi.getEQSI0506() != 0 && eqsi.getEQSI0506() == eqsi.getEQSI0507()) {
                    data.add(eqsi);
                }
            }
            ((InspectDeviceListActivity) getMyActivity()).setTabTitle(0, data.isEmpty() ? StringUtils.getString(R.string.str_899) : getString(R.string.str_900, data.size()));
        }
        if (data.isEmpty()) {
            // The empty view is set before the data, so it shows when setNewData receives an empty
            // list.
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
        adapter.setNewData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it, a destroyed view would still
        // receive events.
        EventBus.getDefault().unregister(this);
    }
}
