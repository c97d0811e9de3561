/*
 * Lists offline check records (OffSP02) for one task, SL_PD0101, read from the local database.
 * type 1 to 4 selects queryWaitList, queryNormalList, queryWinList or queryLoseList. Each load is
 * filtered in memory by the search text. Tapping a row starts an NFC scan when SL_PD0207 is 1, or
 * a QR scan otherwise, and passes the row position. onActivityResult uses that position to open
 * OfflineDeviceCheckDetailActivity for the row.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineCheckAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffSP02;
import cydaria.gtkj.com.eqorm2017.NfcScanActivity;
import cydaria.gtkj.com.eqorm2017.OfflineDeviceCheckActivity;
import cydaria.gtkj.com.eqorm2017.OfflineDeviceCheckDetailActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineCheckWaitFragment extends BaseFragment {

    /**
     * Defaults to 1 when the argument is absent. It is also passed to the adapter and to the
     * detail screen, and only type 3 allows deleting a row.
     */
    private int type;
    private int SL_PD0101;
    AutoCompleteTextView edSearch;
    RecyclerView recyclerView;
    private OfflineCheckAdapter adapter;

    public static OfflineCheckWaitFragment newInstance(int SL_PD0101, int type) {
        OfflineCheckWaitFragment fragment = new OfflineCheckWaitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SL_PD0101", SL_PD0101);
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_check_trouble, container, false);
        ButterKnife.bind(this, view);
        // Initialises the database helpers before refreshOkHttp makes any query.
        DaoUtils.init(getMyActivity());
        Bundle bundle = getArguments();
        SL_PD0101 = bundle.getInt("SL_PD0101");
        type = bundle.getInt("TYPE", 1);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
        // init and listener must both precede the first load, since the load and the handlers all
        // use the adapter that init creates.
        refreshOkHttp();
    }

    private void init() {
        edSearch.setHint("资产编码/设备名称/设备编号");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new OfflineCheckAdapter(new ArrayList<OffSP02>(), type);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    private void listener() {
        // Both branches use request code 1 and pass the row position, so onActivityResult can find
        // the row again. Only the NFC branch also sends the row's EQEQ0103.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            OffSP02 item = OfflineCheckWaitFragment.this.adapter.getData().get(i);
            if (item.getSL_PD0207() == 1) {
                Intent intent = new Intent(getMyActivity(), NfcScanActivity.class);
                intent.putExtra(QRCodeActivity.FromPolling, true);
                intent.putExtra(QRCodeActivity.Position, i);
                intent.putExtra("ExtraReason", true);
                intent.putExtra("EQEQ0103", item.getSL_PD02_EQEQ0103());
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(getMyActivity(), QRCodeActivity.class);
                intent.putExtra(QRCodeActivity.FromPolling, true);
                intent.putExtra(QRCodeActivity.Position, i);
                intent.putExtra("ExtraReason", true);
                startActivityForResult(intent, 1);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.iv_del) {
                // Deletes only when type is 3. The record is removed from the database and the
                // host activity reloads; the cast assumes the host is OfflineDeviceCheckActivity.
                if (type == 3) {
                    DaoUtils.getOffSP02Instance().deleteObject(OfflineCheckWaitFragment.this.adapter.getData().get(i));
                    ((OfflineDeviceCheckActivity) getActivity()).refreshData();
                }
            }
        });
    }

    /**
     * Searching closes the keyboard and reloads from the database, so the filter always runs
     * against fresh rows.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(getActivity());
                refreshOkHttp();
                break;
        }
    }

    public void refreshOkHttp() {
        // The loading indicator is switched off again in onSuccess.
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffSP02>>() {
            @Override
            public List<OffSP02> doInBackground() throws Throwable {
                // A type outside 1 to 4 leaves this empty list as the result.
                List<OffSP02> result = new ArrayList<>();
                switch (type) {
                    case 1:
                        result = DaoUtils.getOffSP02Instance().queryWaitList(SL_PD0101);
                        break;
                    case 2:
                        result = DaoUtils.getOffSP02Instance().queryNormalList(SL_PD0101);
                        break;
                    case 3:
                        result = DaoUtils.getOffSP02Instance().queryWinList(SL_PD0101);
                        break;
                    case 4:
                        result = DaoUtils.getOffSP02Instance().queryLoseList(SL_PD0101);
                        break;
                }
                return result;
            }

            @Override
            public void onSuccess(List<OffSP02> result) {
                isShowLoading(false);
                // With search text entered, a row is kept if its EQEQ0102, EQEQ0113 or EQEQ0103
                // contains that text as a case-sensitive substring. For example, "12" matches an
                // EQEQ0103 of "A123".
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    adapter.setNewData(result);
                } else {
                    List<OffSP02> sp02s = new ArrayList<>();
                    for (OffSP02 sp02 : result) {
                        if (MyTextUtils.getValue(sp02.getSL_PD02_EQEQ0102()).contains(edSearch.getText().toString())
                                || MyTextUtils.getValue(sp02.getSL_PD02_EQEQ0113()).contains(edSearch.getText().toString())
                                || MyTextUtils.getValue(sp02.getSL_PD02_EQEQ0103()).contains(edSearch.getText().toString())) {
                            sp02s.add(sp02);
                        }
                    }
                    adapter.setNewData(sp02s);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no Intent, including cancelled ones, are ignored.
        if (null == data) return;
        switch (requestCode) {
            case 1://扫码返回
                switch (resultCode) {
                    // Code 66 asks the host activity to reload every list.
                    case 66:
                        ((OfflineDeviceCheckActivity) getActivity()).refreshData();
                        break;
                    case QRCodeActivity.Result_Jump_Code:
                    case 83:
                        // Position defaults to 0 when absent, and it assumes the list has not
                        // changed since the scan started.
                        int position = data.getIntExtra(QRCodeActivity.Position, 0);
                        String code = data.getStringExtra(NfcScanActivity.NfcReason);
                        String descrip = data.getStringExtra(QRCodeActivity.Reason);
                        OffSP02 info = adapter.getData().get(position);
                        Intent intent = new Intent(getActivity(), OfflineDeviceCheckDetailActivity.class);
                        intent.putExtra("FragmentInfo", info);
                        intent.putExtra("Type", type);
                        // NFC rows also pass the code returned under NfcScanActivity.NfcReason;
                        // both kinds of row pass the reason text.
                        if (info.getSL_PD0207() == 1) {//NFC
                            intent.putExtra("NFCReason", code);
                            intent.putExtra("Reason", descrip);
                        } else {
                            intent.putExtra("Reason", descrip);
                        }
                        // The detail screen is also started with request code 1, so its result
                        // comes back through this same switch.
                        startActivityForResult(intent, 1);
                        break;
                    case QRCodeActivity.ResultCode:
                    case 82:
                        int position2 = data.getIntExtra(QRCodeActivity.Position, 0);
                        OffSP02 info2 = adapter.getData().get(position2);
                        // The detail screen opens only when the scanned QRCode equals the row's
                        // EQEQ0103; otherwise a toast is shown.
                        if (MyTextUtils.getValue(info2.getSL_PD02_EQEQ0103()).equals(data.getStringExtra("QRCode"))) {
                            Intent mIntent = new Intent(getActivity(), OfflineDeviceCheckDetailActivity.class);
                            mIntent.putExtra("FragmentInfo", info2);
                            mIntent.putExtra("Type", type);
                            startActivityForResult(mIntent, 1);
                        } else {
                            ToastUtils.showShort("请扫描正确的资产编码");
                        }
                        break;
                }
                break;
        }
    }
}
