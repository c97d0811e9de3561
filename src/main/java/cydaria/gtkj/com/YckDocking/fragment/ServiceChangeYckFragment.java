/*
 * Shows the spare parts tied to one repair order (EQRP01) and lets the user bind receipts, change
 * quantities, and add or delete parts. newInstance stores the order and an edit flag in the
 * arguments, and onCreateView reads them back. onActivityCreated then builds the adapter and loads
 * the list from the server. setResultData flattens the response into typed rows: 0 header, 11
 * expand toggle, 1 receipt, 2 receipt-based usage, 3 own usage; click handlers switch on those
 * types. Server actions and activities started with request code 1 end by reloading the list, and
 * the public getters let the host read the current rows.
 */
package cydaria.gtkj.com.YckDocking.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.AccessListYckActivity;
import cydaria.gtkj.com.YckDocking.activity.AddAccessPartYckActivity;
import cydaria.gtkj.com.YckDocking.activity.ChoosePartYckActivity;
import cydaria.gtkj.com.YckDocking.adapter.ServiceChangeYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.AccessAddBean;
import cydaria.gtkj.com.YckDocking.bean.AccessBean;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.ChangePartBean;
import cydaria.gtkj.com.YckDocking.bean.LyPartBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.bean.ServiceChangeMultiple;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ServiceChangeYckFragment extends BaseFragment {
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    /**
     * Owns the flattened row list that every handler and public getter reads by position, so it
     * must exist before listener() runs.
     */
    private ServiceChangeYckAdapter adapter;
    /**
     * The repair order this screen works on; its EQRP0101 value is sent as the order id in every
     * request.
     */
    private EQRP01 info;
    private boolean isCanEdit = false;  //是否可以编辑
    /**
     * Index of the warehouse picked in the choice dialog, -1 until one is picked; being a field,
     * it carries over to the next time the dialog opens.
     */
    private int ckPosition = -1;

    /**
     * The edit flag is stored under the key "isShowHead", and onCreateView reads it back under the
     * same key.
     */
    public static ServiceChangeYckFragment newInstance(EQRP01 info, boolean isCanEdit) {
        ServiceChangeYckFragment fragment = new ServiceChangeYckFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FormInfo", info);
        bundle.putBoolean("isShowHead", isCanEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_change_yck, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Relies on the arguments set by newInstance; a fragment created without them would get a
        // null bundle here.
        info = (EQRP01) bundle.getSerializable("FormInfo");
        isCanEdit = bundle.getBoolean("isShowHead");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before listener because listener registers callbacks on the adapter that
        // init creates.
        init();
        listener();
    }

    private void init() {
        // The add row appears only in edit mode.
        llAdd.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        // The manual-fill row appears only when the stored rights list contains
        // "AllowRepairManuallyFill".
        ll2.setVisibility(MySharedImport.getRightsList().contains("AllowRepairManuallyFill") ? View.VISIBLE : View.GONE);
        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The last flag is true when EQRP0107 parses to an int above 2, e.g. "3" gives true and
        // "2" gives false; the same test picks the endpoint in getListDataOkHttp.
        adapter = new ServiceChangeYckAdapter(new ArrayList<>(), isCanEdit, MathUtils.getInt(info.getEQRP0107()) > 2);
        recyclerView.setAdapter(adapter);
        getListDataOkHttp();
    }

    private void listener() {
        // Row taps are dispatched by row type; tapping header or receipt rows does nothing here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            ServiceChangeMultiple serviceChangeMultiple = this.adapter.getData().get(position);
            // The toggle row flips the expand state and rebinds from row 1 with a count of
            // endPosition + 1, e.g. two receipts give endPosition 3, so rows 1 to 4 are rebound.
            if (serviceChangeMultiple.getItemType() == 11) {   //展开打开
                Form1Multiple.MoreInfo moreInfo = this.adapter.getMoreInfo();
                if (moreInfo != null) {
                    moreInfo.setExpand(!moreInfo.isExpand());
                    this.adapter.notifyItemRangeChanged(1, moreInfo.getEndPosition() + 1);
                }
            } else if (isCanEdit && serviceChangeMultiple.getItemType() == 2) {
                LyPartBean partInfo = serviceChangeMultiple.getPartInfo();
                if (partInfo.isEdit()) {
                    setChangeDialog(position);
                }
            } else if (isCanEdit && serviceChangeMultiple.getItemType() == 3) {
                LyPartBean partInfo = serviceChangeMultiple.getPartInfo();
                partInfo.setOrderType(1);
                partInfo.setOrderId(info.getEQRP0101());
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                intent.putExtra("FormInfo", partInfo);
                intent.putExtra("FormType", 1);
                intent.putExtra("FormId", info.getEQRP0101());
                startActivityForResult(intent, 1);
            }
        });
        // Child-view clicks have no fast-click guard, unlike row taps.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ServiceChangeMultiple serviceChangeMultiple = this.adapter.getData().get(position);
            LyPartBean partInfo = serviceChangeMultiple.getPartInfo();
            switch (serviceChangeMultiple.getItemType()) {
                case 2: {
                    // Captures the pending quantity once; the cut and add branches below compute
                    // from this value.
                    double number = partInfo.getNumber();
                    switch (view.getId()) {
                        case R.id.iv_img:
                            if (!TextUtils.isEmpty(partInfo.getHpUrl())) {
                                DialogShowUtil.showBigImage(getLifecycleActivity(), partInfo.getHpUrl());
                            }
                            break;
                        // Cancel leaves edit mode and restores the pending number from the server
                        // value num, dropping local changes.
                        case R.id.tv_cancel:
                            partInfo.setEdit(false);
                            partInfo.setNumber(partInfo.getNum());
                            this.adapter.notifyItemChanged(position, "");
                            break;
                        // OK sends the pending number; the row leaves edit mode only when the
                        // later reload rebuilds the rows.
                        case R.id.tv_ok:
                            postEditPartOkHttp(position);
                            break;
                        case R.id.tv_edit:
                            partInfo.setEdit(true);
                            this.adapter.notifyItemChanged(position, "");
                            break;
                        // Decrement floors at zero: 3.5 becomes 2.5, while 1 or 0.4 becomes 0,
                        // because only values above 1 are reduced by one.
                        case R.id.iv_cut:
                            if (number > 1) {
                                partInfo.setNumber(number - 1);
                                this.adapter.notifyItemChanged(position, "");
                            } else {
                                partInfo.setNumber(0);
                                this.adapter.notifyItemChanged(position, "");
                            }
                            break;
                        case R.id.iv_add:
                            // Increment is capped by getLyckNum, e.g. number 4 with a limit of 5
                            // becomes 5, and the next press shows str_1700; the row is rebound
                            // either way.
                            if ((number + 1) <= partInfo.getLyckNum()) {
                                partInfo.setNumber(number + 1);
                            } else {
                                ToastUtils.showShort(R.string.str_1700);
                            }
                            this.adapter.notifyItemChanged(position, "");
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 3:
                    // Deleting an own-usage row first asks for confirmation, showing the part name
                    // in brackets.
                    if (view.getId() == R.id.iv_del) {
                        TipsDialog.Builder(getLifecycleActivity())
                                .setTitle(StringUtils.getString(R.string.com_tips))
                                .setMessage(StringUtils.getString(R.string.str_948) + String.format("【%s】?", partInfo.getHpmc()))
                                .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, otherButton) -> {
                                    dialog.dismiss();
                                    // The position captured at click time is read again when
                                    // confirm is pressed, so the row at that index is the one
                                    // deleted.
                                    postDeletePartOkHttp(position);
                                }).build().showDialog();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        // Guards against double taps that would open two dialogs or activities.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_1:
                // Loads the warehouse list and then asks which one to draw parts from.
                getCangKuOkHttp();
                break;
            case R.id.ll_2:
                // Opens the add activity without a part bean, for a manually entered part on this
                // order.
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                intent.putExtra("FormId", info.getEQRP0101());
                intent.putExtra("FormType", 1);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    switch (resultCode) {
                        case AccessListYckActivity.ResultCode:
                            // The access list returns a picked receipt id, and that id is then
                            // bound to this order; 0 is used if the extra is missing.
                            int accessId = data.getIntExtra("ACCESS_ID", 0);
                            postAboutAccessOkHttp(accessId);
                            break;
                        case 18:
                            // Result codes 18 and 66 both only reload the list.
                            getListDataOkHttp();
                            break;
                        case 66:
                            getListDataOkHttp();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens a dialog to edit one row's quantity; the change stays local in the bean until tv_ok
     * posts it.
     */
    private void setChangeDialog(int position) {
        CommonDialog commonDialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        commonDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] args) {
                ImageView iv_dialog_cut = view.findViewById(R.id.iv_dialog_cut);
                ImageView iv_dialog_add = view.findViewById(R.id.iv_dialog_add);
                EditText ed_use_number = view.findViewById(R.id.ed_use_number);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_ok = view.findViewById(R.id.btn_ok);
                // Input passes through MoneyValueFilter and is capped at 12 characters.
                InputFilter[] filters = {new MoneyValueFilter(), new InputFilter.LengthFilter(12)};
                ed_use_number.setFilters(filters);
                // The dialog starts from the pending number, not the server value num.
                double number = adapter.getData().get(position).getPartInfo().getNumber();
                ed_use_number.setText(MathUtils.getStringDouble(number));
                ed_use_number.setSelection(ed_use_number.getText().length());
                iv_dialog_cut.setOnClickListener(view1 -> {
                    // Empty input is read as "0"; the value drops by one when above 1, otherwise
                    // it is set to 0.
                    double usageNumber = MathUtils.getDouble(MyTextUtils.getValue(ed_use_number.getText().toString(), "0"));
                    if (usageNumber > 1) {
                        ed_use_number.setText(MathUtils.getStringDouble(usageNumber - 1));
                    } else {
                        ed_use_number.setText("0");
                    }
                    ed_use_number.setSelection(ed_use_number.getText().length());
                });
                iv_dialog_add.setOnClickListener(view12 -> {
                    double usageNumber = MathUtils.getDouble(MyTextUtils.getValue(ed_use_number.getText().toString(), "0"));
                    // Increment in the dialog has no cap here; the stock limit is checked only
                    // when OK is pressed.
                    ed_use_number.setText(MathUtils.getStringDouble(usageNumber + 1));
                    ed_use_number.setSelection(ed_use_number.getText().length());
                });
                btn_cancel.setOnClickListener(view13 -> dialog.dismiss());
                // OK accepts the entry only when it is at or below getLyckNum, e.g. with a limit
                // of 5, an entry of 6 shows str_1700 and keeps the dialog open; any exception
                // while reading the input shows str_869.
                btn_ok.setOnClickListener(view14 -> {
                    try {
                        double usageNumber = MathUtils.getDouble(MyTextUtils.getValue(ed_use_number.getText().toString(), "0"));
                        LyPartBean partInfo = adapter.getData().get(position).getPartInfo();
                        if (usageNumber <= partInfo.getLyckNum()) {
                            partInfo.setNumber(usageNumber);
                            // Only the local bean and row change here; nothing is sent until tv_ok
                            // on the row.
                            adapter.notifyItemChanged(position, "");
                            dialog.dismiss();
                        } else {
                            ToastUtils.showShort(R.string.str_1700);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(getString(R.string.str_869));
                    }
                });
            }
        });
        commonDialog.show();
    }

    //获取表单预领用备件信息
    private void getListDataOkHttp() {
        // The loading view replaces the rows until the response arrives.
        DataLoadUtils.setLoadingView(adapter, recyclerView);
        Map<String, Object> map = new HashMap<>();
        map.put("RelatedOrderId", info.getEQRP0101());
        map.put("RelatedOrderType", 1);
        // The endpoint choice follows the same EQRP0107 > 2 test that init passes to the adapter.
        String url = PathUtils.getSparePartUrl(MathUtils.getInt(info.getEQRP0107()) > 2 ? "GetUsageInfo2" : "GetUsageInfo1");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On network failure, the rows are cleared and a fail view is shown whose retry
                // calls this method again.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                DataLoadUtils.setFailView(adapter, recyclerView, view -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultYck<ChangePartBean>>() {
                    }.getType();
                    ResultYck<ChangePartBean> result = new Gson().fromJson(response, type);
                    // A false status shows the server message in the error view; a parse exception
                    // shows the generic data error instead.
                    if (result.isStatus()) {
                        setResultData(result.getData());
                    } else {
                        DataLoadUtils.setErrorView(adapter, recyclerView, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DataLoadUtils.setErrorView(adapter, recyclerView, StringUtils.getString(R.string.data_exception));
                }
            }
        }, new Gson().toJson(map));
    }

    //设置数据
    private void setResultData(ChangePartBean data) {
        List<ServiceChangeMultiple> multipleList = new ArrayList<>();
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo();
        // A null payload is treated as empty, which leads to the empty view.
        if (data == null) {
            data = new ChangePartBean();
        }
        if (data.getPartReceiveInfos() != null && !data.getPartReceiveInfos().isEmpty()) {
            multipleList.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            multipleList.add(new ServiceChangeMultiple(11, getString(R.string.str_1699), ""));
            for (AccessBean bean : data.getPartReceiveInfos()) {
                multipleList.add(new ServiceChangeMultiple(1, bean));
            }
            // The expandable range is recorded as starting at 3 and ending at receipt count + 1,
            // e.g. 3 for two receipts; the toggle handler uses the end value.
            moreInfo.setStartPosition(3);
            moreInfo.setEndPosition(data.getPartReceiveInfos().size() + 1);
        }
        if (data.getLyPartUsageInfos() != null && !data.getLyPartUsageInfos().isEmpty()) {
            // Usage rows get their own header only when there are no receipts; otherwise they sit
            // under the receipt header.
            if (data.getPartReceiveInfos() == null || data.getPartReceiveInfos().isEmpty()) {
                multipleList.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            }
            for (LyPartBean bean : data.getLyPartUsageInfos()) {
                // The pending number is reset to the server value num, so any unsaved quantity
                // edit is lost on each reload.
                bean.setNumber(bean.getNum());
                multipleList.add(new ServiceChangeMultiple(2, bean));
            }
        }
        if (data.getMyPartUsageInfos() != null && !data.getMyPartUsageInfos().isEmpty()) {
            multipleList.add(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
            for (LyPartBean bean : data.getMyPartUsageInfos()) {
                bean.setNumber(bean.getNum());
                multipleList.add(new ServiceChangeMultiple(3, bean));
            }
        }
        // The range info is set before the rows; with no receipts, it stays a freshly constructed
        // MoreInfo.
        adapter.setMoreInfo(moreInfo);
        adapter.setNewData(multipleList);
        // The empty view is re-attached after each load so an empty result shows the placeholder.
        setEmptyView();
    }

    //获取领用仓库
    private void getCangKuOkHttp() {
        // Posts with no body; the loading indicator is cleared on both failure and response.
        isShowLoading(true);
        String url = PathUtils.getSparePartUrl("ListCkInfo");
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Hiding the loader before parsing means it is also hidden when parsing
                    // throws.
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<CKBean> ckBeanList = result.getData();
                        // A missing or empty warehouse list stops with a str_873 toast and opens
                        // no dialog.
                        if (ckBeanList == null || ckBeanList.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }
                        String[] strings = new String[ckBeanList.size()];
                        for (int i = 0; i < ckBeanList.size(); i++) {
                            strings[i] = ckBeanList.get(i).getCkname();
                        }
                        // Tapping an item only records its index; the choice is acted on when OK
                        // is pressed, and setCheckedIndex pre-selects the previous choice.
                        new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                                .setTitle(getString(R.string.str_874))
                                .addItems(strings, (dialog1, which) -> ckPosition = which)
                                .addAction(getString(R.string.com_cancel), ((dialog, index) -> dialog.dismiss()))
                                .addAction(getString(R.string.com_ok), (dialog1, index) -> {
                                    // OK with nothing picked shows str_874 and leaves the dialog
                                    // open.
                                    if (ckPosition == -1 || ckPosition >= ckBeanList.size()) {
                                        ToastUtils.showShort(getString(R.string.str_874));
                                        return;
                                    }
                                    // ckPosition is an index into the list from this response; an
                                    // index kept from an earlier, longer list is refused above.
                                    CKBean ckBean = ckBeanList.get(ckPosition);
                                    AccessAddBean accessAddBean = new AccessAddBean();
                                    accessAddBean.setRelatedOrderId(info.getEQRP0101());
                                    accessAddBean.setRelatedOrderType(1);
                                    // The draw request carries direction 2, the chosen warehouse,
                                    // and the stored user name as the requester.
                                    accessAddBean.setDirc(2);
                                    accessAddBean.setCkid(MathUtils.getInt(ckBean.getCkid()));
                                    accessAddBean.setCkname(ckBean.getCkname());
                                    accessAddBean.setSqr(MySharedImport.getName());
                                    Intent intent = new Intent(getMyActivity(), ChoosePartYckActivity.class);
                                    // Correlation is true only when EQOF0158 equals 1; the null
                                    // check comes first so a null value gives false instead of
                                    // failing on unboxing.
                                    intent.putExtra("Correlation", info.getEQOF0158() != null && info.getEQOF0158() == 1);
                                    intent.putExtra("ADD_INFO", accessAddBean);
                                    intent.putExtra("DeviceId", info.getEQRP01_EQEQ0101());
                                    intent.putExtra("StorageId", MathUtils.getInt(ckBean.getCkid()));
                                    startActivityForResult(intent, 1);
                                    dialog1.dismiss();
                                }).setCheckedIndex(ckPosition)
                                .create(R.style.QMUI_Dialog).show();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    //关联备件
    private void postAboutAccessOkHttp(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("RelatedOrderId", info.getEQRP0101());
        map.put("RelatedOrderType", 1);
        // The single receipt id is sent wrapped in a one-element array under YCKLYId, e.g. id 7
        // becomes [7]; a missing extra arrives here as 0 and is still sent.
        map.put("YCKLYId", new Integer[]{id});
        String json = new Gson().toJson(map);
        isShowLoading(true);
        String url = PathUtils.getSparePartUrl("LyBindOrder");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(response, type);
                    // Success shows the server message and reloads, so the bound receipt shows up
                    // as a type 1 row.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, json);
    }

    /*获取备件数据*/
    public List<EQSP15> getData() {
        List<EQSP15> eqspList = new ArrayList<>();
        for (ServiceChangeMultiple item : adapter.getData()) {
            if (item.getItemType() == 2 || item.getItemType() == 3) {
                LyPartBean partBean = item.getPartInfo();
                EQSP15 sp15 = new EQSP15();
                sp15.setEQSP0102(partBean.getHpmc());
                sp15.setEQSP0103(partBean.getHpbm());
                sp15.setEQSP0105(partBean.getGgxh());
                sp15.setEQSP1504(partBean.getNumber());
                eqspList.add(sp15);
            }
        }
        return eqspList;
    }

    //是否有编辑备件
    public boolean haveEditItem() {
        for (ServiceChangeMultiple item : adapter.getData()) {
            if (item.getItemType() == 2) {
                if (item.getPartInfo().isEdit()) {
                    return true;
                }
            }
        }
        return false;
    }

    //获取领用备件id
    public String getReceiveIds() {
        StringBuilder receiveIds = new StringBuilder();
        for (ServiceChangeMultiple item : adapter.getData()) {
            if (item.getItemType() == 1) {
                receiveIds.append(item.getAccessInfo().getId() + ",");
            }
        }
        // The trailing comma is removed only when at least one id was added.
        if (receiveIds.length() > 0) {
            receiveIds.deleteCharAt(receiveIds.length() - 1);
        }
        return receiveIds.toString();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsShowHead", isCanEdit);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQRP01) savedInstanceState.getSerializable("FormInfo");
        isCanEdit = savedInstanceState.getBoolean("IsShowHead");
    }

    //关联来自（备件领用）
    public void doAboutAccessFrom() {
        Intent intent = new Intent(getLifecycleActivity(), AccessListYckActivity.class);
        intent.putExtra("AssociateType", 1);
        intent.putExtra("excludeIds", getReceiveIds());
        startActivityForResult(intent, 1);
    }

    private void setEmptyView() {
        // A new empty view is inflated on each call, attached to the adapter but not to the
        // recyclerView, and styled with its own image, text and color.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.service_part_empty);
        tv_empty.setText(getString(R.string.str_875));
        tv_empty.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(emptyView);
    }

    //修改
    private void postEditPartOkHttp(int position) {
        LyPartBean partInfo = adapter.getData().get(position).getPartInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderType", 1);
        map.put("OrderId", info.getEQRP0101());
        map.put("hpid", partInfo.getHpid());
        map.put("Num", partInfo.getNumber());
        map.put("PartUsageId", partInfo.getPartUsageId());
        // The loader is shown before posting and is cleared in both callbacks.
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AddPartUsage"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(map));
    }

    //删除
    private void postDeletePartOkHttp(int position) {
        int partUsageId = adapter.getData().get(position).getPartInfo().getPartUsageId();
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("DeletePartUsage"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(response, type);
                    // Success shows the server message and reloads, which removes the deleted row.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "{\"id\":" + partUsageId + "}");
    }
}
