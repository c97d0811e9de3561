/*
 * Fragment that lists the spare-part changes attached to one record and lets the user pick a
 * storage location and edit part quantities. On start it requests the storage list and the
 * record's existing part rows; when the rows arrive, the storage is fixed to the one the first row
 * names. Editing is wired only when isCan is true: +/− buttons, a quantity dialog, a storage
 * popup, and an add button that opens ChoosePartActivity and merges its result back. The host
 * reads the result through checkCangKu, getCangKuInfo and getPartJson. Every network reply updates
 * state shared across these paths: cangkuData, cangkuPosition, cangkuId and the adapter's list.
 */
package cydaria.gtkj.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddAccessChangeAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
import cydaria.gtkj.com.bean.SparePartUseInfo;
import cydaria.gtkj.com.eqorm2017.ChoosePartActivity;
import cydaria.gtkj.com.eqorm2017.SparepartDetailsActivity;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.SpinerPopWindow;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddAccessChangeFragment extends BaseFragment {
    @BindView(R.id.tv_cangku)
    TextView tvCangku;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows loaded from the server for this record; when non-empty, its first row decides which
     * storage is locked in.
     */
    private List<ServiceChangeInfo> oldData = new ArrayList<>();
    /**
     * Popup labels, with the placeholder prompt at index 0, so a label at index i belongs to
     * cangkuData entry i - 1.
     */
    private List<String> cangkuList = new ArrayList<>();
    private List<CangKuInfo> cangkuData = new ArrayList<>();
    private List<DevicePartInfo> partList = new ArrayList<>();
    private SpinerPopWindow<String> popWindow;
    private boolean isCan = false;
    /**
     * 0 means the placeholder is chosen, -1 means the storage was locked from loaded rows, and any
     * value above 0 is a popup index into cangkuList.
     */
    private int cangkuPosition;
    private int cangkuId;
    /**
     * Becomes true once the detail request answers, and gates the storage popup until then.
     */
    private boolean getDataSucess = false;
    private AddAccessChangeAdapter adapter;

    private SparePartUseInfo.RowsBean info;

    /**
     * Needed so the framework can recreate the fragment; info and isCan are then filled by
     * onRestoreState.
     */
    public AddAccessChangeFragment() {
    }

    public AddAccessChangeFragment(SparePartUseInfo.RowsBean info, boolean isCan) {
        this.info = info;
        this.isCan = isCan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_change, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first, because listener attaches to the adapter it creates and uses the
        // cangkuList it seeds.
        init();
        listener();
    }

    private void init() {
        // Seeds the placeholder so the list has an entry even before the storage request answers.
        cangkuList.add(getString(R.string.please_choose_cangku));
        rlHead.setVisibility(isCan ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new AddAccessChangeAdapter(new ArrayList<>(), isCan);
        recyclerView.setAdapter(adapter);
        getCangKuOkHttp();
        getListDataOkHttp();
    }

    private void listener() {
        // In read-only mode nothing is wired, and popWindow stays null.
        if (!isCan) return;
        // cangkuList is passed by reference, so a storage reply that refills it also changes what
        // the popup shows.
        popWindow = new SpinerPopWindow<>(getMyActivity(), cangkuList, (adapter, view, position) -> {
            popWindow.dismiss();
            cangkuPosition = position;
            tvCangku.setText(cangkuList.get(position));
            // Choosing the placeholder (position 0) leaves cangkuId at its previous value.
            // Choosing position 2 takes cangkuData.get(1).
            if (cangkuPosition > 0) cangkuId = cangkuData.get(cangkuPosition - 1).getId();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            getPartOkHttp(this.adapter.getData().get(position).getEQSP15_EQSP0101());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ServiceChangeInfo item = this.adapter.getData().get(position);
            double number = item.getEQSP1502();
            switch (view.getId()) {
                case R.id.iv_cut:
                    // A quantity of 1 or less is removed rather than decremented. For example, 2.5
                    // becomes 1.5, but 1 or 0.5 removes the row.
                    if (number > 1) {
                        item.setEQSP1502(number - 1);
                        this.adapter.notifyItemChanged(position, "");
                    } else {
                        this.adapter.getData().remove(position);
                        // A full refresh is used because removal shifts the positions of the
                        // following rows.
                        this.adapter.notifyDataSetChanged();
                        if (this.adapter.getData().size() == 0)
                            this.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    }
                    break;
                case R.id.iv_add:
                    item.setEQSP1502(number + 1);
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.tv_use_number:
                    setChangeDialog(position);
                    break;
            }
        });
    }

    @OnClick({R.id.btn_add, R.id.iv_cangku, R.id.tv_cangku})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cangku:
            case R.id.iv_cangku:
                // Refetches storages only if an earlier attempt left cangkuData empty. The reply
                // is asynchronous, so this tap still works with the current list.
                getCangKuOkHttp();
                if (!getDataSucess) return;
                // When loaded rows exist and are still listed, the storage is re-locked to the
                // first row's storage and the popup is not shown. If no storage matches, the code
                // falls through to the popup.
                if (oldData.size() > 0 && adapter.getData().size() > 0) {
                    for (CangKuInfo info : cangkuData) {
                        if (oldData.get(0).getEQSP15_EQPS1701() == info.getId()) {
                            tvCangku.setText(info.getText());
                            cangkuId = info.getId();
                            tvCangku.setEnabled(false);
                            cangkuPosition = -1;
                            return;
                        }
                    }
                }
                popWindow.upDate(cangkuList);
                // Hides the entry already chosen, so the popup offers only the other storages.
                popWindow.setHidePosition(cangkuPosition);
                popWindow.setWidth(tvCangku.getWidth());
                popWindow.showAsDropDown(tvCangku);
                break;
            case R.id.btn_add:
                // Only the placeholder blocks adding; a locked storage (-1) or a chosen one goes
                // on to the picker, with request code 1.
                if (cangkuPosition == 0)
                    ToastUtils.showShort(cangkuList.get(0));
                else {
                    Intent intent = new Intent(getMyActivity(), ChoosePartActivity.class);
                    intent.putExtra("Correlation", true);
                    intent.putExtra("StorageId", cangkuId);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker with no result intent leaves the list unchanged.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                partList = (List<DevicePartInfo>) data.getSerializableExtra("PartList");
                List<ServiceChangeInfo> data1 = adapter.getData();
                // Merges the picked parts by part id. An existing row gets the returned number as
                // its quantity, replacing the old one, and new parts are appended. For example,
                // rows {part 5 qty 2} merged with picks {5 → 3, 7 → 1} give {5 qty 3, 7 qty 1}.
                for (DevicePartInfo info : partList) {
                    boolean isExist = false;
                    for (int i = 0; i < data1.size(); i++) {
                        ServiceChangeInfo item = data1.get(i);
                        if (item.getEQSP15_EQSP0101() == info.getEQSP0101()) {
                            item.setEQSP1502(info.getNumber());
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        ServiceChangeInfo serviceChangeInfo = ChangeUtils.getServiceChangeInfo(info);
                        serviceChangeInfo.setEQSP1504(0);
                        data1.add(serviceChangeInfo);
                    }
                }
                // data1 is the adapter's own list. It is cleared out by swapping in an empty list,
                // then re-added, so the adapter redraws the merged rows.
                adapter.setNewData(new ArrayList<>());
                adapter.addData(data1);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void setChangeDialog(int position) {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] params) {
                ImageView ivCut = view.findViewById(R.id.iv_dialog_cut);
                ImageView ivAdd = view.findViewById(R.id.iv_dialog_add);
                EditText edNumber = view.findViewById(R.id.ed_use_number);
                Button btnCancel = view.findViewById(R.id.btn_cancel);
                Button btnOk = view.findViewById(R.id.btn_ok);
                // Limits input to the money format and to 12 characters.
                edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                edNumber.setText(MathUtils.getStringDouble(adapter.getData().get(position).getEQSP1502()));
                edNumber.setSelection(edNumber.getText().length());
                ivCut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double count = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        // The minus button stops at 0 here: 0.5 becomes "0", while in the list a
                        // row is removed instead.
                        if (count > 1)
                            edNumber.setText(MathUtils.getStringDouble(count - 1));
                        else
                            edNumber.setText("0");
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double count = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        edNumber.setText(MathUtils.getStringDouble(count + 1));
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            double count = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                            // Any positive count, including fractions such as 0.5, is kept. 0
                            // removes the row.
                            if (count > 0) {
                                adapter.getData().get(position).setEQSP1502(count);
                                adapter.notifyItemChanged(position, "");
                            } else {
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();
                                if (adapter.getData().size() == 0)
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                            }
                            dialog.dismiss();
                        } catch (Exception e) {
                            ToastUtils.showShort("请重新输入");
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    private void getListDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetApplyDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Replaces the list with an error view whose click repeats this request.
                adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                getResponse(response);
            }
        }, new OkhttpManager.Param("EQSP1401", info.getEQSP1401() + ""));
    }

    private void getResponse(String response) {
        try {
            // Set before parsing, so even a reply that fails to parse unlocks the storage popup.
            getDataSucess = true;
            Type type = new TypeToken<Result<List<ServiceChangeInfo>>>() {
            }.getType();
            Result<List<ServiceChangeInfo>> result = new Gson().fromJson(response, type);
            oldData = result.getResData();
            adapter.setNewData(new ArrayList<>());
            adapter.addData(oldData);
            // The lock finds a storage only if the storage list has already arrived. Otherwise the
            // text keeps the placeholder until a later tap re-runs the match in onViewClicked.
            if (oldData.size() > 0) {
                for (CangKuInfo info : cangkuData) {
                    if (oldData.get(0).getEQSP15_EQPS1701() == info.getId()) {
                        tvCangku.setText(info.getText());
                        cangkuId = info.getId();
                        tvCangku.setEnabled(false);
                        cangkuPosition = -1;
                    }
                }
            } else {
                adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCangKuOkHttp() {
        // Storages are fetched at most once successfully; later calls return at once.
        if (cangkuData.size() > 0) return;
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> result = new Gson().fromJson(response, type);
                    cangkuData = result.getResData();
                    // Rebuilds the labels with the placeholder first, keeping index = cangkuData
                    // index + 1.
                    cangkuList.clear();
                    cangkuList.add(getString(R.string.please_choose_cangku));
                    for (CangKuInfo info : cangkuData)
                        cangkuList.add(info.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }

    private void getPartOkHttp(int parId) {
        // Shows the loading indicator until either callback hides it, then opens the part's detail
        // screen with the fetched part.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<DevicePartInfo>>() {
                    }.getType();
                    Result<DevicePartInfo> result = new Gson().fromJson(response, type);
                    DevicePartInfo info = result.getResData();
                    if (info != null) {
                        Intent intent = new Intent(getMyActivity(), SparepartDetailsActivity.class);
                        intent.putExtra("PartInfo", info);
                        startActivity(intent);
                    } else ToastUtils.showShort("获取备件信息失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取备件信息出错");
                }
            }
        }, new OkhttpManager.Param("EQSP0101", parId + ""));
    }

    /**
     * Serializes the current rows, including edited quantities, to JSON for the host to submit.
     */
    public String getPartJson() {
        return new Gson().toJson(adapter.getData());
    }

    public CangKuInfo getCangKuInfo() {
        // When the storage is locked (-1) or still the placeholder (0), a CangKuInfo is built from
        // cangkuId and the shown text, with an empty name if the text is the placeholder. For
        // example, a popup choice at position 3 returns cangkuData.get(2).
        return cangkuPosition < 1 ? new CangKuInfo(cangkuId, tvCangku.getText().toString().equals(getString(R.string.please_choose_cangku)) ? "" : tvCangku.getText().toString()) : cangkuData.get(cangkuPosition - 1);
    }

    public boolean checkCangKu() {
        // Validation fails when there are no rows or when the shown storage text is still the
        // placeholder.
        if (adapter.getData().size() == 0 || tvCangku.getText().toString().equals(getString(R.string.please_choose_cangku))) {
            ToastUtils.showShort("请选择仓库和备件");
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Keeps the constructor arguments across recreation, since the no-argument constructor
        // leaves them unset.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (SparePartUseInfo.RowsBean) savedInstanceState.getSerializable("FormInfo");
        isCan = savedInstanceState.getBoolean("IsCan");
    }


}
