/*
 * Lists out-repair work orders that no unit has been assigned to yet. The user ticks some or all
 * of them, picks an outsourcing unit on a separate screen, and the chosen order ids are posted
 * together with that unit's id in one request. The `data` list backs the adapter and holds the
 * selection: the select-all box, the adapter callback and submit all read or write each item's
 * selected flag. onCreate starts the load, onActivityResult sets `company`, and submit needs both
 * a non-empty selection and a company before it finishes with a result for the caller.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutsourceWorkOrderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 批量分配外修工单到单位
 */
public class OutsourceBatchAssignActivity extends BaseActivity {

    @BindView(R.id.tv_filter_tip)
    TextView tvTotal;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private OutsourceWorkOrderAdapter adapter;
    /**
     * This list is handed to the adapter at creation and is only ever cleared and refilled, never
     * reassigned. Each item's selected flag is what the button count and submit read.
     */
    private final List<EQOUT01> data = new ArrayList<>();

    /**
     * This is the unit picked in the chooser. It stays null until an accepted result arrives, and
     * submit refuses to send while it is null.
     */
    private CangKuInfo company;
    /**
     * onActivityResult only accepts a chooser result that carries this request code.
     */
    private static final int COMPANY_REQUEST_CODE = 82;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outsource_batch_assign);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1771));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new OutsourceWorkOrderAdapter(data, true);
        recyclerView.setAdapter(adapter);

        // The adapter reports changes to individual selections, so the count on the confirm button
        // stays current.
        adapter.setOnSelectionChangedListener(this::updateConfirmText);

        // Applies the box's state to every loaded item, overwriting any individual choices, then
        // redraws the whole list and recounts.
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (EQOUT01 item : data) {
                item.setSelected(isChecked);
            }
            adapter.notifyDataSetChanged();
            updateConfirmText();
        });

        loadData();
        // Shows a count of zero straight away, because the list is filled only when the
        // asynchronous load returns.
        updateConfirmText();
    }

    /**
     * Recounts the selected items on every call. For example, three ticked out of five puts 3 into
     * the button text.
     */
    private void updateConfirmText() {
        int selectedCount = 0;
        for (EQOUT01 item : data) {
            if (item.isSelected()) selectedCount++;
        }
        btnConfirm.setText(getString(R.string.str_1774, selectedCount));
    }

    @Override
    @OnClick({R.id.tv_company, R.id.btn_confirm})
    public void onClick(View view) {
        super.onClick(view);
        // The unit label opens the chooser with UnitType 1, and the picked unit comes back through
        // onActivityResult.
        if (view.getId() == R.id.tv_company) {
            Intent intent = new Intent(this, OutsourceUnitChooseActivity.class);
            intent.putExtra("Title", getString(R.string.f_wwdw));
            intent.putExtra("UnitType", 1);
            startActivityForResult(intent, COMPANY_REQUEST_CODE);
        } else if (view.getId() == R.id.btn_confirm) {
            submit();
        }
    }

    private void loadData() {
        isShowLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("DataType", "");
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/OutRepair/GetUnassignedOutRepair"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        // On a network failure the adapter shows an error view whose click runs
                        // loadData again.
                        adapter.setErrorView(recyclerView, (v) -> loadData());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Gson gson = new Gson();
                            ResultData<List<EQOUT01>> result = gson.fromJson(response,
                                    new TypeToken<ResultData<List<EQOUT01>>>() {}.getType());
                            if (result.isStatus()) {
                                // The old items are dropped before the new ones are added, and a
                                // null data payload leaves the list empty.
                                data.clear();
                                if (result.getData() != null) {
                                    data.addAll(result.getData());
                                }
                                adapter.notifyDataSetChanged();
                                updateConfirmText();

                                // The header shows a fixed label followed by the number of loaded
                                // orders.
                                tvTotal.setText(StringUtils.getString(R.string.str_1772) + "  " +
                                        getString(R.string.str_877, data.size()));
                                // The placeholder is shown only when the server returned no
                                // orders.
                                if (data.isEmpty()) {
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                }
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            // This catches a response that fails to parse, or that parses to null,
                            // which would throw at isStatus.
                            isShowLoading(false);
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new Gson().toJson(params));
    }

    private void submit() {
        // Collects the ids of the ticked orders in list order.
        List<Integer> idList = new ArrayList<>();
        for (EQOUT01 item : data) {
            if (item.isSelected()) {
                idList.add(item.getEQOUT0101());
            }
        }

        // The selection is checked before the unit, so with neither in place the user sees the
        // empty-selection message first.
        if (idList.isEmpty()) {
            ToastUtils.showShort(R.string.str_1773);
            return;
        }
        if (company == null) {
            ToastUtils.showShort(R.string.str_1776);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The server receives the id list and the chosen unit's id as one JSON body.
        params.put("IdList", idList);
        params.put("CompanyId", company.getId());

        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/OutRepair/BatchAssignOutsource"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Gson gson = new Gson();
                            ResultData<Object> result = gson.fromJson(response,
                                    new TypeToken<ResultData<Object>>() {}.getType());
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                // On success the screen returns result code 66 with an empty
                                // Intent and closes.
                                setResult(66, new Intent());
                                finish();
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new Gson().toJson(params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. Inside this method `data` is the Intent parameter, which
        // shadows the order list field.
        if (requestCode == COMPANY_REQUEST_CODE && resultCode == OutsourceUnitChooseActivity.ResultCode && data != null) {
            company = (CangKuInfo) data.getSerializableExtra("ChooseData");
            // If the extra is missing, `company` becomes null and the label is cleared, so submit
            // will ask for a unit again.
            tvCompany.setText(company == null ? "" : company.getText());
        }
    }
}
