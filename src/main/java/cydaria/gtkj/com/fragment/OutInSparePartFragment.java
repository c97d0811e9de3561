/*
 * Shows and edits the spare-part lines of an out/in document in a RecyclerView. When editable, the
 * user picks a storage from a drop-down filled by the GetDeviceType request, adds parts through
 * ChoosePartActivity, and changes quantities with the minus/plus buttons or a number dialog. When
 * read-only, it loads the existing lines from GetOutInDetail and fixes the storage to the one on
 * the first line. The host reads the result back through getPartJson, getCangKuInfo and
 * checkCangKu. Shared state is the adapter's list plus cangkuPosition and storageId.
 */
package cydaria.gtkj.com.fragment;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutInSparePartAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.bean.EQSP09;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.ChoosePartActivity;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.SpinerPopWindow;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 出入库单 - 备件列表
 */
public class OutInSparePartFragment extends BaseFragment {

    /**
     * Only getEQSP0801 is read from it, as the key for GetOutInDetail, so it must be non-null
     * before getDataOkHttp runs.
     */
    private EQSP08 info;
    private boolean isOut;
    /**
     * Controls the header's visibility, the adapter's edit mode and whether click handlers are
     * attached. Existing lines are loaded only when this is false.
     */
    private boolean isCan = false; // 是否可编辑

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_cangku)
    TextView tvCangku;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OutInSparePartAdapter adapter;

    private SpinerPopWindow<String> popWindow;
    /**
     * Filled only by getDataOkHttp. The storage id on its first element decides which storage gets
     * locked.
     */
    private List<EQSP09> oldData = new ArrayList<>();      // 已有的数据
    /**
     * Index 0 is always the prompt string, so entry i here matches cangkuData entry i-1.
     */
    private List<String> cangkuList = new ArrayList<>();
    private List<CangKuInfo> cangkuData = new ArrayList<>();
    /**
     * Overwritten by each selection that ChoosePartActivity returns, then merged into the adapter
     * list.
     */
    private List<DevicePartInfo> partList = new ArrayList<>(); // 新增的部分

    /**
     * 0 means the prompt is still shown, a value above 0 is the chosen index in cangkuList, and -1
     * means the storage was fixed from loaded lines.
     */
    private int cangkuPosition;
    /**
     * Stays 0 until a storage is chosen or locked.
     */
    private int storageId;

    public OutInSparePartFragment() {
    }

    /**
     * These values are also written in onSaveState, so a fragment recreated through the empty
     * constructor gets them back in onRestoreState.
     */
    public OutInSparePartFragment(EQSP08 info, boolean isOut, boolean isCan) {
        this.info = info;
        this.isOut = isOut;
        this.isCan = isCan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_change, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * init must run before listener, because listener attaches to the adapter that init creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    private void init() {
        // Adds the prompt before the async storage request returns, so the one-step offset to
        // cangkuData holds from the start.
        cangkuList.add(getString(R.string.please_choose_cangku));

        rlHead.setVisibility(isCan ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        adapter = new OutInSparePartAdapter(new ArrayList<>(), isCan, isOut);
        recyclerView.setAdapter(adapter);

        getCangKuOkHttp();
        if (!isCan) {
            getDataOkHttp();
        }
    }

    private void listener() {
        if (!isCan) {
            return;
        }
        // Position 0 is the prompt and leaves storageId unchanged. Picking position 2, for
        // example, takes the id from cangkuData.get(1).
        popWindow = new SpinerPopWindow<>(getMyActivity(), cangkuList, (adapter, view, position) -> {
            popWindow.dismiss();
            cangkuPosition = position;
            tvCangku.setText(cangkuList.get(position));
            if (cangkuPosition > 0) {
                storageId = cangkuData.get(cangkuPosition - 1).getId();
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DevicePartInfo bean = this.adapter.getData().get(position);
            double number = bean.getNumber();
            switch (view.getId()) {
                case R.id.tv_use_number:
                    setChangeDialog(position);
                    break;

                case R.id.iv_cut:
                    // The cut button subtracts 1 while the quantity is above 1 and otherwise
                    // removes the row. For example, 1.5 becomes 0.5, and the next tap removes that
                    // row.
                    if (number > 1) {
                        bean.setNumber(--number);
                        this.adapter.notifyItemChanged(position, "");
                    } else {
                        this.adapter.getData().remove(position);
                        this.adapter.notifyDataSetChanged();
                        // Shows the empty layout once the last row is gone.
                        if (this.adapter.getData().size() == 0) {
                            this.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    }
                    break;

                case R.id.iv_add:
                    bean.setNumber(++number);
                    this.adapter.notifyItemChanged(position, "");
                    break;
            }
        });
    }

    @OnClick({R.id.btn_add, R.id.iv_cangku, R.id.tv_cangku})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cangku:
            case R.id.tv_cangku:
                // Makes a request only if no storage list is loaded yet. The call is async, so the
                // popup below uses whatever list is present at that moment.
                getCangKuOkHttp();

                // 已有数据时仓库已固定
                if (oldData.size() > 0 && adapter.getData().size() > 0) {
                    // If a storage matches, the label is locked and the popup is not shown. If
                    // none matches, control falls through to the popup.
                    for (CangKuInfo item : cangkuData) {
                        if (oldData.get(0).getEQSP09_EQPS1701() == item.getId()) {
                            tvCangku.setText(item.getText());
                            storageId = item.getId();
                            tvCangku.setEnabled(false);
                            cangkuPosition = -1;
                            return;
                        }
                    }
                }

                popWindow.upDate(cangkuList);
                popWindow.setHidePosition(cangkuPosition);
                popWindow.setWidth(tvCangku.getWidth());
                popWindow.showAsDropDown(tvCangku);
                break;

            case R.id.btn_add:
                // Only the prompt state blocks adding, so a storage locked at -1 passes this
                // check.
                if (cangkuPosition == 0) {
                    ToastUtils.showShort(cangkuList.get(0));
                    return;
                }
                Intent intent = new Intent(getMyActivity(), ChoosePartActivity.class);
                // The cast requires the adapter's list to be Serializable at run time, so the
                // chooser receives the current lines.
                intent.putExtra("DataList", (Serializable) adapter.getData());
                intent.putExtra("StorageId", isOut ? storageId : 0); // 出库可选择
                intent.putExtra("Correlation", true);
                intent.putExtra("IsOutStock", isOut);
                // Request code 1 is the one handled in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null result intent is merged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // 选择备件返回
                partList = (List<DevicePartInfo>) data.getSerializableExtra("PartList");

                List<DevicePartInfo> allPartList = adapter.getData();
                // Parts are matched by getEQSP0101. A match takes the returned quantity as a
                // replacement, not as an addition, and a new part is appended as a copy. For
                // example, if the list holds part 5 with a quantity of 2 and the chooser returns
                // part 5 with 3 and part 7 with 1, the list ends with part 5 at 3 and part 7
                // appended.
                for (DevicePartInfo item : partList) {
                    boolean isHasData = false;
                    for (int i = 0; i < allPartList.size(); i++) {
                        if (allPartList.get(i).getEQSP0101() == item.getEQSP0101()) {
                            // 修改数量
                            allPartList.get(i).setNumber(item.getNumber());
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        // 新增
                        allPartList.add(new DevicePartInfo(item));
                    }
                }

                // allPartList came from adapter.getData(), so the adapter first gets an empty list
                // and the merged entries are then added to it.
                adapter.setNewData(new ArrayList<>());
                adapter.addData(allPartList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Opens a dialog to type a new quantity for the row at position. The value is applied only on
     * OK.
     */
    private void setChangeDialog(int position) {
        CommonDialog commonDialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        commonDialog.setDialogContentListener((view, dialog, obj) -> {
            ImageView ivCut = view.findViewById(R.id.iv_dialog_cut);
            ImageView ivAdd = view.findViewById(R.id.iv_dialog_add);
            EditText edNumber = view.findViewById(R.id.ed_use_number);
            Button btnCancel = view.findViewById(R.id.btn_cancel);
            Button btnOk = view.findViewById(R.id.btn_ok);

            // Input passes MoneyValueFilter and is capped at 12 characters.
            edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
            edNumber.setText(MathUtils.getStringDouble(adapter.getData().get(position).getNumber()));
            edNumber.setSelection(edNumber.getText().length());

            ivCut.setOnClickListener(v -> {
                // The field text is parsed with "0" given as the fallback value.
                double useNumber = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                // Inside the dialog, a value of 1 or below goes to "0" instead of removing the
                // row. Removal happens only when OK is pressed.
                if (useNumber > 1) {
                    edNumber.setText(MathUtils.getStringDouble(--useNumber));
                } else {
                    edNumber.setText("0");
                }
                edNumber.setSelection(edNumber.getText().length());
            });

            ivAdd.setOnClickListener(v -> {
                double useNumber = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                edNumber.setText(MathUtils.getStringDouble(++useNumber));
                edNumber.setSelection(edNumber.getText().length());
            });

            btnCancel.setOnClickListener(v -> dialog.dismiss());

            btnOk.setOnClickListener(v -> {
                try {
                    double useNumber = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                    // Zero or a negative value removes the row. A parse failure goes to the catch,
                    // shows a toast and keeps the dialog open.
                    if (useNumber > 0) {
                        adapter.getData().get(position).setNumber(useNumber);
                        adapter.notifyItemChanged(position, "");
                    } else {
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    ToastUtils.showShort("请重新输入");
                }
            });
        });
        commonDialog.show();
    }

    /************************ 服务器交互 *************************/
    private void getCangKuOkHttp() {
        // Caches the list: once storages are loaded, no further request is made. Failures are
        // ignored, so the next tap tries again.
        if (cangkuData.size() > 0) {
            return;
        }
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
                    if (cangkuData == null) {
                        cangkuData = new ArrayList<>();
                    }
                    // Rebuilds the display list with the prompt kept at index 0, which preserves
                    // the offset that getCangKuInfo and the popup rely on.
                    cangkuList.clear();
                    cangkuList.add(getString(R.string.please_choose_cangku));
                    for (CangKuInfo item : cangkuData) {
                        cangkuList.add(item.getText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }


    private void getDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutInDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The error view's click calls this method again as a retry.
                adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                    @Override
                    public void onErrorClick(View view) {
                        getDataOkHttp();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<OutInDetailInfo>>(){}.getType();
                    Result<OutInDetailInfo> result = new Gson().fromJson(response, type);

                    if (result.isStatus()) {
                        oldData = result.getResData().getEQSP09List();

                        List<DevicePartInfo> list = new ArrayList<>();
                        // Each EQSP09 becomes a DevicePartInfo with its quantity, part id and
                        // descriptive fields copied. getPartJson does the reverse mapping.
                        for (EQSP09 item : oldData) {
                            DevicePartInfo bean = new DevicePartInfo();
                            bean.setNumber(item.getEQSP0909());
                            bean.setEQSP0101(item.getEQSP09_EQSP0101());
                            bean.setEQSP0102(item.getEQSP0102());
                            bean.setEQSP0103(item.getEQSP0103());
                            bean.setEQSP0104(item.getEQSP0104());
                            bean.setEQSP0105(item.getEQSP0105());
                            bean.setEQSP0114(item.getEQSP0902());
                            bean.setEQSP0402(item.getEQSP0904());
                            list.add(bean);
                        }

                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        adapter.addData(list);

                        // Locks the storage to the first line's storage id. Setting cangkuPosition
                        // to -1 makes getCangKuInfo build its result from storageId and the label.
                        if (oldData.size() > 0) {
                            for (CangKuInfo item : cangkuData) {
                                if (oldData.get(0).getEQSP09_EQPS1701() == item.getId()) {
                                    tvCangku.setText(item.getText());
                                    storageId = item.getId();
                                    tvCangku.setEnabled(false);
                                    cangkuPosition = -1;
                                }
                            }
                        } else {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQSP0801", "" + info.getEQSP0801()));
    }

    /**
     * Serialises the current rows as a JSON array of EQSP09. The part id is written to both
     * setEQSP09_EQSP0101 and setEQSP0101.
     */
    public String getPartJson() {
        List<EQSP09> list = new ArrayList<>();
        for (DevicePartInfo item : adapter.getData()) {
            EQSP09 bean = new EQSP09();
            bean.setEQSP09_EQSP0101(item.getEQSP0101());
            bean.setEQSP0909(item.getNumber());
            bean.setEQSP0101(item.getEQSP0101());
            bean.setEQSP0102(item.getEQSP0102());
            bean.setEQSP0103(item.getEQSP0103());
            bean.setEQSP0104(item.getEQSP0104());
            bean.setEQSP0105(item.getEQSP0105());
            bean.setEQSP0902(item.getEQSP0114());
            bean.setEQSP0904(item.getEQSP0402());
            list.add(bean);
        }
        return new Gson().toJson(list);
    }

    public CangKuInfo getCangKuInfo() {
        // This covers both 0 and -1. With 0 the result has the current storageId and an empty
        // text; when locked, it has the loaded id and the label's text.
        if (cangkuPosition < 1) {
            return new CangKuInfo(storageId, tvCangku.getText().toString().equals(getString(R.string.please_choose_cangku)) ? "" : tvCangku.getText().toString());
        }
        // Positions above 0 return the loaded entry directly, using the one-step offset.
        return cangkuData.get(cangkuPosition - 1);
    }

    public boolean checkCangKu() {
        // Checks the label text, not cangkuPosition, so a locked storage passes as long as rows
        // exist.
        if (adapter.getData().size() == 0 || tvCangku.getText().toString().equals(getString(R.string.please_choose_cangku))) {
            ToastUtils.showShort("请选择仓库和备件");
            return false;
        }
        return true;
    }

    /************************ DTO类 ************************/
    public static class OutInDetailInfo {

        /**
         * Gson fills these by field name from GetOutInDetail's resData, so the names must match
         * the response keys. Only EQSP09List is read here.
         */
        private EQSP08 EQSP08;
        private List<EQSP09> EQSP09List;

        public EQSP08 getEQSP08() {
            return EQSP08;
        }

        public void setEQSP08(EQSP08 EQSP08) {
            this.EQSP08 = EQSP08;
        }

        public List<EQSP09> getEQSP09List() {
            return EQSP09List;
        }

        public void setEQSP09List(List<EQSP09> EQSP09List) {
            this.EQSP09List = EQSP09List;
        }
    }

    /************************ 状态存储 ************************/
    @Override
    protected void onSaveState(Bundle outState) {
        // Saves only the constructor arguments. Lists and the selection are not saved, so they are
        // fetched again after recreation.
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("isOut", isOut);
        outState.putBoolean("isCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        // The keys must match those written in onSaveState.
        super.onRestoreState(savedInstanceState);
        info = (EQSP08) savedInstanceState.getSerializable("FormInfo");
        isOut = savedInstanceState.getBoolean("isOut");
        isCan = savedInstanceState.getBoolean("isCan");
    }

}
