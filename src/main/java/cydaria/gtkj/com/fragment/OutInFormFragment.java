/*
 * Shows the header of a stock-out or stock-in document as an editable list and reads it back as a
 * string map for the caller. init turns the EQSP08 record into eight rows in a fixed order. Clicks
 * on choice rows load the option lists from the server once, cache them in chooseData, and then
 * open either an in-page dialog for the document type or CommonChooseActivity for department and
 * customer/supplier. Picked values are written into the matching row, either from the dialog or
 * from onActivityResult. getEQSP08Info and checkType read rows by index, so they depend on the row
 * order set in init.
 */
package cydaria.gtkj.com.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.OutInFormAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.bean.FormMultiple;
import cydaria.gtkj.com.bean.OutInChooseData;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 出入库单表单
 */

public class OutInFormFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView, so it is null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Row order set in init: 0 number, 1 type, 2 department, 3 keeper, 4 handler, 5
     * customer/supplier, 6 purchase number, 7 remark; other methods use these indexes directly.
     */
    private List<FormMultiple> data = new ArrayList<>();
    private OutInFormAdapter adapter;
    /**
     * Filled from the GetOutInInfo response and passed whole to CommonChooseActivity as the
     * "DataList" extra.
     */
    private List<ComChooseInfo> departList = new ArrayList<>();
    private List<ComChooseInfo> companyList = new ArrayList<>();
    /**
     * Plain names of document types, shown in the dialog built by setDialog.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Starts from the record's department id and changes only when a department is picked;
     * getEQSP08Info sends this id, not the row text.
     */
    private int departId;  //部门选中id

    /**
     * COMPANY is both a selector for doing and the request code for the company chooser, so
     * onActivityResult matches it directly.
     */
    private final int COMPANY = 1;
    private final int TYPE = 2;
    public static final int REQUEST_DEPART = 33;  // 请求部门选择
    /**
     * DEPART only selects the action in doing; the department chooser returns under REQUEST_DEPART
     * (33).
     */
    private final int DEPART = 3;

    /**
     * Read without a null check in init, so it must be set by the three-argument constructor or by
     * onRestoreState before onActivityCreated runs.
     */
    private EQSP08 info;
    private boolean isOut;  //是否是出库表单
    /**
     * Passed to the adapter and checked on every row click; when false, clicks do nothing.
     */
    private boolean isCan;  //表单是否可修改
    /**
     * Holds the server's option data; once it is non-null, later clicks reuse the cached lists and
     * send no request.
     */
    private OutInChooseData chooseData;

    public OutInFormFragment(EQSP08 info, boolean isOut, boolean isCan) {
        this.info = info;
        this.isOut = isOut;
        this.isCan = isCan;
    }

    public OutInFormFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_out_in_form, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first because listener attaches to the adapter that init creates.
        init();
        listener();
    }

    private void init() {
        departId = info.getEQSP08_EQPS0501();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        // Item type 3 marks rows that open a chooser when clicked, and the remark row uses type 5.
        data.add(new FormMultiple(1, new FormMultiple.AddFormInfo("单号:", info.getEQSP0802())));
        // The label depends on isOut, so one layout serves both document kinds.
        data.add(new FormMultiple(3, new FormMultiple.AddFormInfo((isOut ? "出库类型:" : "入库类型:"), info.getEQSP0808())));
        data.add(new FormMultiple(3, new FormMultiple.AddFormInfo("部门:", info.getEQSP08_EQPS0502())));
        data.add(new FormMultiple(1, new FormMultiple.AddFormInfo("仓管员:", info.getEQSP0804())));
        data.add(new FormMultiple(1, new FormMultiple.AddFormInfo("经办人:", info.getEQSP0823())));
        data.add(new FormMultiple(3, new FormMultiple.AddFormInfo((isOut ? "客户:" : "供应商:"), info.getEQSP08_EQPS2002())));
        data.add(new FormMultiple(1, new FormMultiple.AddFormInfo("采购单号:", info.getEQSP0822())));
        data.add(new FormMultiple(5, new FormMultiple.AddFormInfo("备注:", info.getEQSP0805())));
        adapter = new OutInFormAdapter(data, isCan);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isCan)  //表单不可编辑
                    return;
                // The action is chosen by the row's item type and then by its position: 1 opens
                // the type dialog, 2 the department chooser and 5 the company chooser; a type-3
                // row at any other position does nothing.
                switch (OutInFormFragment.this.adapter.getData().get(position).getItemType()) {
                    case 3:
                        if (position == 1)
                            getChooseDataHttp(TYPE);
                        else if (position == 2)
                            getChooseDataHttp(DEPART);
                        else if (position == 5)
                            getChooseDataHttp(COMPANY);
                        break;
                    // Rows of type 6 get a date-time picker that writes into the clicked row.
                    case 6:
                        showDate(position);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser reports a pick with result code 20; any other code, or a null intent such as
        // after pressing back, leaves the form unchanged.
        if (data == null || resultCode != 20)
            return;
        ComChooseInfo e;
        switch (requestCode) {
            case REQUEST_DEPART:
                e = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                // The id is stored apart from the row text so that getEQSP08Info can send both the
                // department id and the name.
                departId = e.getID();
                adapter.getData().get(2).getData().setText(e.getName());
                // The non-null payload asks the adapter for a partial rebind of that row.
                adapter.notifyItemChanged(2, "");
                break;
            case COMPANY:
                e = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                // Only the name is written back; no company id is kept, because company entries
                // are built from text alone.
                adapter.getData().get(5).getData().setText(e.getName());
                adapter.notifyItemChanged(5, "");
                break;
        }
    }

    /**
     * dialog选择 出入库类型
     */
    private void setDialog() {
        // The dialog lists the typeList entries and writes the one tapped into row 1.
        CommonDialog commonDialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview,
                R.style.TransparentDialog);
        commonDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] object) {
                RecyclerView dialogRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                dialogRecyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                DialogCommonAdapter dialogCommonAdapter = new DialogCommonAdapter(typeList);
                dialogRecyclerView.setAdapter(dialogCommonAdapter);
                dialogCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes typeList directly, because the dialog adapter shows
                        // that list in the same order.
                        OutInFormFragment.this.adapter.getData().get(1).getData().setText(typeList.get(position));
                        OutInFormFragment.this.adapter.notifyItemChanged(1, "");
                        dialog.cancel();
                    }
                });
            }
        });
        commonDialog.show();
        // Called after show, with the height based on the number of types.
        WindowsUtils.setDialogHeight(getMyActivity(), typeList.size(), commonDialog);
    }

    /**
     * 显示日期时间 选择框
     */
    private void showDate(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder.setView(view);

        // Both pickers start at the current local date and time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                StringBuffer sb = new StringBuffer();
                // DatePicker months count from zero, hence +1; for example, month index 0 at 9:05
                // gives "yyyy-01-dd 09:05".
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()))
                        .append(" ")
                        .append(String.format("%02d:%02d",
                                timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));
                OutInFormFragment.this.adapter.getData().get(position).getData().setText(sb.toString());
                OutInFormFragment.this.adapter.notifyItemChanged(position, "");
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 获取 选择数据
     */
    private void getChooseDataHttp(final int TYPE) {
        // With cached data the request is skipped and the action runs at once.
        if (chooseData != null) {
            doing(TYPE);
            return;
        }
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(getActivity(),
                "获取数据中...", false);
        // The request asks for out-of-stock options with Type "0" and in-stock options with "1",
        // so the cache only holds data for this fragment's kind.
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutInInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // chooseData stays null after a failure, so the next click sends the request
                // again.
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The loading dialog closes before parsing, so it also goes away when parsing
                    // fails.
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<OutInChooseData>>() {
                    }.getType();
                    Result<OutInChooseData> result = new Gson().fromJson(response, type);
                    // When status is false, the server's error text is shown and nothing is
                    // cached.
                    if (result.isStatus()) {
                        chooseData = result.getResData();
                        //部门
                        departList.clear();
                        for (EQPS05 info : chooseData.getDepart()) {
                            departList.add(new ComChooseInfo(info.getEQPS0501(), info.getEQPS0502()));
                        }
                        //客户/供应商
                        companyList.clear();
                        for (OutInChooseData.CompanyBean bean : chooseData.getCompany()) {
                            companyList.add(new ComChooseInfo(bean.getText()));
                        }
                        //出入库类型
                        typeList.clear();
                        for (OutInChooseData.DocTypeBean bean : chooseData.getDocType()) {
                            typeList.add(bean.getEQPS1602());
                        }
                        // After the lists are filled, the action that was first requested runs.
                        doing(TYPE);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are only printed to the log; the user gets no message.
                    e.printStackTrace();
                }

            }
        }, new OkhttpManager.Param("Type", (isOut ? "0" : "1")));
    }

    private void doing(int type) {
        Intent intent;
        switch (type) {
            case COMPANY:
                intent = new Intent(getActivity(), CommonChooseActivity.class);
                // Company and department choices reuse CommonChooseActivity and differ only in
                // their title, list and request code.
                intent.putExtra("Title", "供应商选择");
                intent.putExtra("DataList", (Serializable) companyList);
                startActivityForResult(intent, COMPANY);
                break;
            case DEPART:
                intent = new Intent(getActivity(), CommonChooseActivity.class);
                intent.putExtra("Title", "部门选择");
                intent.putExtra("DataList", (Serializable) departList);
                // Sent under REQUEST_DEPART, so the result lands in the department case of
                // onActivityResult.
                startActivityForResult(intent, REQUEST_DEPART);
                break;
            case TYPE:
                // The document type is picked from an in-page dialog, not another activity.
                setDialog();
                break;
        }
    }

    /**
     * 获取 创建出入库单 所需要的表单
     */
    public Map getEQSP08Info() {
        // Keys are the server field names, and each value comes from the row at its fixed index.
        Map<String, String> map = new HashMap<>();
        List<FormMultiple> data = adapter.getData();
        map.put("EQSP0802", (MyTextUtils.getValue(data.get(0).getData().getText())));  //单号
        map.put("EQSP0808", (MyTextUtils.getValue(data.get(1).getData().getText())));  //出入库类型
        // The department id comes from departId, so a name typed or shown in row 2 does not change
        // the id sent.
        map.put("EQSP08_EQPS0501", (departId + ""));  //部门Id
        map.put("EQSP08_EQPS0502", (MyTextUtils.getValue(data.get(2).getData().getText()))); //部门名称
        map.put("EQSP0804", (MyTextUtils.getValue(data.get(3).getData().getText()))); //仓管员
        map.put("EQSP0823", (MyTextUtils.getValue(data.get(4).getData().getText())));//经办人
        map.put("EQSP08_EQPS2002", (MyTextUtils.getValue(data.get(5).getData().getText()))); //客户/供应商
        map.put("EQSP0822", (MyTextUtils.getValue(data.get(6).getData().getText())));  //采购单号
        map.put("EQSP0805", (MyTextUtils.getValue(data.get(7).getData().getText())));  //备注

        return map;
    }

    /**
     * 检查 类型是否选择
     */
    public boolean checkType() {
        // Only row 1 (the document type) is checked, and the other fields are not validated.
        if (TextUtils.isEmpty(adapter.getData().get(1).getData().getText())) {
            ToastUtils.showShort(isOut ? "请选择出库类型" : "请选择入库类型");
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Only the record and the two flags are saved; edits made in the rows and the picked
        // departId are not kept in the bundle.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("isOut", isOut);
        outState.putBoolean("isCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle outState) {
        super.onRestoreState(outState);
        // This sets the fields that init reads, so the fragment can be rebuilt without the
        // constructor arguments.
        info = (EQSP08) outState.getSerializable("FormInfo");
        isOut = outState.getBoolean("isOut");
        isCan = outState.getBoolean("isCan");
    }
}
