/*
 * Shows and edits the spare parts used on a repair form: it loads a sectioned list from the
 * spare-part service, lets the user bind receive records, pick parts from a chosen warehouse, add
 * parts by hand, change quantities and delete entries, and hands the result to the hosting form
 * through its public getters. Rows are ServiceChangeMultiple items whose item type sets their
 * role: 0 section headers, 11 the expand toggle, 1 receive records, 2 received parts with a
 * limited, editable quantity, and 3 parts added on the form. Child activities all start with
 * request code 1 and return through onActivityResult, which either calls the bind or reload
 * requests or patches rows locally. The device comes in as a sticky EventBus event and must be
 * present before a warehouse can be picked. After a load or a delete, setEmptyView drops section
 * headers that are left with no rows beneath them.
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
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
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.dialog.BottomListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.KeepFastFormActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment hosted by KeepFastFormActivity; the adapter's data list is the single source of truth
 * that the public getters read when the form is saved.
 */
public class KeepFastChangeYckFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;

    /**
     * Built with an empty list in init; listener, the requests and the getters all read and mutate
     * its data list by position.
     */
    private ServiceChangeYckAdapter adapter;

    /**
     * Null until onPartEvent delivers a device; onViewClicked refuses warehouse selection while it
     * is null.
     */
    private EQEQ01 deviceInfo;

    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;

    /**
     * Index of the warehouse last checked in the picker, -1 meaning none yet; as a field it
     * survives between picker openings, so the picker reopens on the previous choice.
     */
    private int ckPosition = -1;

    public static KeepFastChangeYckFragment newInstance() {
        return new KeepFastChangeYckFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and EventBus registration happen here, before onActivityCreated runs init, so
        // the views exist when init touches them.
        View view = inflater.inflate(R.layout.fragment_service_change_yck, container, false);
        ButterKnife.bind(this, view);
        // Because onPartEvent is sticky, registering delivers an already posted device at once,
        // even if it was posted before this fragment existed.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every sticky event on the default bus, not only the device, so a fragment
        // registered later does not receive this device again.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPartEvent(EQEQ01 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    /**
     * The entry and the "more" buttons are always shown; only the manual-add entry depends on a
     * user right.
     */
    private void init() {
        llAdd.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.VISIBLE);
        // The manual-add entry is shown only when the user's rights list contains
        // AllowRepairManuallyFill; otherwise it takes no space.
        ll2.setVisibility(MySharedImport.getRightsList().contains("AllowRepairManuallyFill") ? View.VISIBLE : View.GONE);
        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceChangeYckAdapter(new ArrayList<>(), true, false);
        recyclerView.setAdapter(adapter);
        // With an empty list this only installs the empty-state view.
        setEmptyView();
    }

    private void listener() {
        // Item clicks act on three row types; headers and receive-record rows do nothing here.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Ignores rapid repeated taps so one gesture cannot open two dialogs or activities.
            if (ClickUtil.isFastClick()) {
                return;
            }
            ServiceChangeMultiple multiple = adapter.getData().get(position);
            // The expand toggle flips the adapter's MoreInfo and redraws from position 1 with a
            // count of endPosition + 1; with two receive records endPosition is 3, so positions 1
            // to 4 are redrawn.
            if (multiple.getItemType() == 11) {
                Form1Multiple.MoreInfo info = adapter.getMoreInfo();
                if (info != null) {
                    info.setExpand(!info.isExpand());
                    adapter.notifyItemRangeChanged(1, info.getEndPosition() + 1);
                }
            } else if (multiple.getItemType() == 2) {
                // A received part opens the quantity dialog only while its row is in edit mode,
                // entered through tv_edit.
                if (multiple.getPartInfo().isEdit()) {
                    setChangeDialog(position);
                }
            } else if (multiple.getItemType() == 3) {
                LyPartBean partInfo = multiple.getPartInfo();
                // Order type 2 is set before the part is passed on, matching the 2 sent as
                // RelatedOrderType and OrderType in the requests.
                partInfo.setOrderType(2);
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                intent.putExtra("FormInfo", partInfo);
                intent.putExtra("FormType", 2);
                // Passing the position makes the result come back to the update-in-place branch of
                // case 18 instead of appending a new row.
                intent.putExtra("LOCAL_POSITION", position);
                startActivityForResult(intent, 1);
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ServiceChangeMultiple multiple = adapter.getData().get(position);
            LyPartBean partInfo = multiple.getPartInfo();
            switch (multiple.getItemType()) {
                case 2: {
                    // Local copy of the current quantity; the cut and add branches change it
                    // before writing it back.
                    double dNumber = partInfo.getNumber();
                    switch (view.getId()) {
                        case R.id.iv_img:
                            if (!TextUtils.isEmpty(partInfo.getHpUrl())) {
                                DialogShowUtil.showBigImage(getLifecycleActivity(), partInfo.getHpUrl());
                            }
                            break;
                        case R.id.iv_cut:
                            // Above 1 the quantity drops by one, otherwise it is set to 0, so it
                            // never goes negative; for example 1.5 becomes 0.5 and then 0.
                            if (dNumber > 1) {
                                partInfo.setNumber(--dNumber);
                                adapter.notifyItemChanged(position, "");
                            } else {
                                partInfo.setNumber(0);
                                adapter.notifyItemChanged(position, "");
                            }
                            break;
                        case R.id.iv_add:
                            // Increments first and accepts the new value only if it is still
                            // within getLyckNum; with a limit of 3 and a quantity of 3 the part
                            // stays at 3 and a toast shows.
                            if (++dNumber <= partInfo.getLyckNum()) {
                                partInfo.setNumber(dNumber);
                            } else {
                                ToastUtils.showShort(R.string.str_1700);
                            }
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_cancel:
                            // Cancelling leaves edit mode and restores the quantity from num, the
                            // last value the server accepted, dropping unsaved changes.
                            partInfo.setEdit(false);
                            partInfo.setNumber(partInfo.getNum());
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_edit:
                            partInfo.setEdit(true);
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_ok:
                            // Saving goes to the server; the row leaves edit mode only when
                            // postEditPartOkHttp gets a success status.
                            postEditPartOkHttp(position);
                            break;
                    }
                    break;
                }
                case 3: {
                    switch (view.getId()) {
                        // Only parts added on the form can be deleted, and only after the user
                        // confirms in the tips dialog, whose message names the part.
                        case R.id.iv_del: {
                            TipsDialog.Builder(getLifecycleActivity())
                                    .setTitle(StringUtils.getString(R.string.com_tips))
                                    .setMessage(StringUtils.getString(R.string.str_948) + String.format("【%s】?", partInfo.getHpmc()))
                                    .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                                    .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, which) -> {
                                        dialog.dismiss();
                                        postDeletePartOkHttp(position);
                                    })
                                    .build().showDialog();
                            break;
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Handles the three header entries: warehouse selection, manual add and the "more" menu.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_more})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_1:
                // Casts the host without a check, so this fragment must be hosted by
                // KeepFastFormActivity.
                KeepFastFormActivity activity = (KeepFastFormActivity) getMyActivity();
                if (deviceInfo == null) {
                    ToastUtils.showShort(R.string.add_trouble_tips_5);
                    // Without a device the user is sent back to page 0 of the host's pager, where
                    // the device is presumably chosen, before parts can be picked.
                    activity.getViewpager().setCurrentItem(0, false);
                } else {
                    //库存列表
                    getCangKuOkHttp();
                }
                break;
            case R.id.ll_2:
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                // Opens the manual-add screen with no FormInfo or LOCAL_POSITION, so a returned
                // part is appended as a new row.
                intent.putExtra("FormType", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_more:
                showMoreDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored, whatever its result code.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            switch (resultCode) {
                // Each result code picks a reaction: the access list binds a receive record by id,
                // 18 adds or updates a local part, 66 reloads the whole list.
                case AccessListYckActivity.ResultCode: {
                    postAboutAccessOkHttp(data.getIntExtra("ACCESS_ID", 0));
                    break;
                }
                case 18: {
                    // The returned part is the one edited or created in AddAccessPartYckActivity,
                    // read back as a Serializable extra.
                    LyPartBean partInfo = (LyPartBean) data.getSerializableExtra("FormInfo");
                    int position = data.getIntExtra("LOCAL_POSITION", -1);
                    // -1 is the default for a missing LOCAL_POSITION, which marks a part created
                    // by ll_2 rather than one opened from an existing row.
                    if (position == -1) {
                        //新添加的配件
                        boolean b = false;
                        for (ServiceChangeMultiple multiple : adapter.getData()) {
                            if (multiple.getItemType() == 3) {
                                b = true;
                                break;
                            }
                        }

                        // Adds the header only before the first hand-added part; later parts are
                        // appended under the same header.
                        if (!b) {
                            adapter.addData(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
                        }
                        adapter.addData(new ServiceChangeMultiple(3, partInfo));
                    } else {
                        //已经添加的配件
                        adapter.getData().get(position).setPartInfo(partInfo);
                        // The empty payload asks the adapter for a partial rebind of that row
                        // instead of a full rebind.
                        adapter.notifyItemChanged(position, "");
                    }
                    break;
                }
                case 66: {
                    getListDataOkHttp();
                    break;
                }
            }
        }
    }

    /**
     * Edits a received part's quantity through a small dialog; the new value is checked against
     * the stock limit only when confirmed.
     */
    private void setChangeDialog(final int position) {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View parentView, Dialog contentDialog, Object[] data) {
                ImageView ivDialogCut = parentView.findViewById(R.id.iv_dialog_cut);
                ImageView ivDialogAdd = parentView.findViewById(R.id.iv_dialog_add);
                EditText edUseNumber = parentView.findViewById(R.id.ed_use_number);
                Button btnCancel = parentView.findViewById(R.id.btn_cancel);
                Button btnOk = parentView.findViewById(R.id.btn_ok);

                // Limits typing to what MoneyValueFilter accepts and to at most 12 characters.
                edUseNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                edUseNumber.setText(MathUtils.getStringDouble(adapter.getData().get(position).getPartInfo().getNumber()));
                // The cursor is moved to the end after every programmatic setText so typing
                // continues after the number.
                edUseNumber.setSelection(edUseNumber.getText().length());

                ivDialogCut.setOnClickListener(v -> {
                    // The text is parsed with "0" passed to MyTextUtils.getValue as the fallback;
                    // like the row buttons, values of 1 or less drop to 0.
                    double dValue = MathUtils.getDouble(MyTextUtils.getValue(edUseNumber.getText().toString(), "0"));
                    if (dValue > 1) {
                        edUseNumber.setText(MathUtils.getStringDouble(--dValue));
                    } else {
                        edUseNumber.setText("0");
                    }
                    edUseNumber.setSelection(edUseNumber.getText().length());

                });

                ivDialogAdd.setOnClickListener(v -> {
                    double dValue = MathUtils.getDouble(MyTextUtils.getValue(edUseNumber.getText().toString(), "0"));
                    // Increase has no upper bound inside the dialog; the stock limit is checked
                    // only by the OK button.
                    edUseNumber.setText(MathUtils.getStringDouble(++dValue));
                    edUseNumber.setSelection(edUseNumber.getText().length());
                });

                btnCancel.setOnClickListener(v -> contentDialog.dismiss());

                btnOk.setOnClickListener(v -> {
                    try {
                        double dValue = MathUtils.getDouble(MyTextUtils.getValue(edUseNumber.getText().toString(), "0"));
                        LyPartBean partInfo = adapter.getData().get(position).getPartInfo();
                        // A value above getLyckNum is rejected with a toast and the dialog stays
                        // open; an accepted value changes only the local quantity, not the server.
                        if (dValue <= partInfo.getLyckNum()) {
                            partInfo.setNumber(dValue);
                            adapter.notifyItemChanged(position, "");
                            contentDialog.dismiss();
                        } else {
                            ToastUtils.showShort(R.string.str_1700);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or applying the value shows a toast and
                        // leaves the dialog open.
                        ToastUtils.showShort(getString(R.string.str_869));
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 获取绑定的信息
     */
    private void getListDataOkHttp() {
        // Shows the loading view first; success replaces the whole list through setResultData.
        DataLoadUtils.setLoadingView(adapter, recyclerView);
        Map<String, Object> map = new HashMap<>();
        map.put("RelatedOrderType", 2);
        // Tag is read from shared preferences under YCK_TAG and sent with every request in this
        // class except the warehouse list and the delete request.
        map.put("Tag", MySPUtils.getString("YCK_TAG"));
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetUsageInfo1"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On network failure the list is emptied before the fail view appears, whose retry
                // calls this method again.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                DataLoadUtils.setFailView(adapter, recyclerView, v -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultYck<ChangePartBean>>() {}.getType();
                    ResultYck<ChangePartBean> result = new Gson().fromJson(response, type);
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

    /**
     * Rebuilds the full row list in order: receive records, received parts, then hand-added parts,
     * and installs it with a new MoreInfo.
     */
    private void setResultData(ChangePartBean data) {
        List<ServiceChangeMultiple> dataList = new ArrayList<>();
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo();
        if (data == null) {
            // A null payload is treated as an empty bean, so only locally kept hand-added parts
            // can survive.
            data = new ChangePartBean();
        }

        if (data.getPartReceiveInfos() != null && !data.getPartReceiveInfos().isEmpty()) {
            dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            dataList.add(new ServiceChangeMultiple(11, getString(R.string.str_1699), ""));
            for (AccessBean accessBean : data.getPartReceiveInfos()) {
                dataList.add(new ServiceChangeMultiple(1, accessBean));
            }
            // With two receive records the rows are header, toggle, record, record at indices 0 to
            // 3, so start is 3 and end is 2 + 1 = 3.
            moreInfo.setStartPosition(3);
            moreInfo.setEndPosition(data.getPartReceiveInfos().size() + 1);
        }

        if (data.getLyPartUsageInfos() != null && !data.getLyPartUsageInfos().isEmpty()) {
            // Received parts share the first section header, which is added here only when no
            // receive records added it above.
            if (data.getPartReceiveInfos() == null || data.getPartReceiveInfos().isEmpty()) {
                dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            }
            for (LyPartBean partBean : data.getLyPartUsageInfos()) {
                // number is the working quantity edited in the UI and num the saved one; starting
                // them equal is what tv_cancel restores to.
                partBean.setNumber(partBean.getNum());
                dataList.add(new ServiceChangeMultiple(2, partBean));
            }
        }

        // When the server returns no hand-added parts, the type 3 rows already in the adapter are
        // carried into the new list under a fresh header, so unsaved local additions survive a
        // reload.
        if (data.getMyPartUsageInfos() == null || data.getMyPartUsageInfos().isEmpty()) {
            boolean b = false;
            // Reads the old adapter data; this must run before setNewData below replaces it.
            for (ServiceChangeMultiple multiple : adapter.getData()) {
                if (multiple.getItemType() == 3) {
                    b = true;
                    break;
                }
            }
            if (b) {
                dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
                for (ServiceChangeMultiple changeMultiple : adapter.getData()) {
                    if (changeMultiple.getItemType() == 3) {
                        dataList.add(changeMultiple);
                    }
                }
            }
        } else {
            dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
            for (LyPartBean partBean : data.getMyPartUsageInfos()) {
                partBean.setNumber(partBean.getNum());
                dataList.add(new ServiceChangeMultiple(3, partBean));
            }
        }

        // MoreInfo is set before the new data so rows are bound with the matching expand range.
        adapter.setMoreInfo(moreInfo);
        adapter.setNewData(dataList);
        // Removes any header that has no rows beneath it and installs the empty-state view.
        setEmptyView();
    }

    /**
     * Loads warehouses, lets the user check one, then starts part selection for that warehouse
     * with request code 1.
     */
    private void getCangKuOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("ListCkInfo"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<CKBean> dataList = result.getData();

                        // A null or empty warehouse list shows a toast and opens no dialog.
                        if (dataList == null || dataList.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }

                        // Dialog labels are the warehouse names in list order, so the checked
                        // index maps straight back into dataList.
                        String[] item = new String[dataList.size()];
                        for (int i = 0; i < dataList.size(); i++) {
                            CKBean type1 = dataList.get(i);
                            item[i] = type1.getCkname();
                        }

                        new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                                .setTitle(getString(R.string.str_874))
                                .addItems(item, (dialog, which) -> ckPosition = which)
                                .addAction(getString(R.string.com_cancel), (dialog, index) -> dialog.dismiss())
                                .addAction(getString(R.string.com_ok), (dialog, index) -> {
                                    // Rejects no selection and an index carried over from an
                                    // earlier, longer list, since ckPosition outlives each
                                    // request.
                                    if (ckPosition == -1 || ckPosition >= dataList.size()) {
                                        ToastUtils.showShort(getString(R.string.str_874));
                                        return;
                                    }
                                    CKBean ckBean = dataList.get(ckPosition);

                                    AccessAddBean addBean = new AccessAddBean();
                                    // The receive entry is built for the picker with order id 0,
                                    // order type 2, direction 2, the warehouse id as a number and
                                    // the current user as applicant.
                                    addBean.setRelatedOrderId(0);
                                    addBean.setRelatedOrderType(2);
                                    addBean.setDirc(2);
                                    addBean.setCkid(MathUtils.getInt(ckBean.getCkid()));
                                    addBean.setCkname(ckBean.getCkname());
                                    addBean.setSqr(MySharedImport.getName());

                                    Intent intent = new Intent(getMyActivity(), ChoosePartYckActivity.class);
                                    intent.putExtra("Correlation", true);
                                    intent.putExtra("ADD_INFO", addBean);
                                    // Falls back to device id 0 when no device has been received.
                                    intent.putExtra("DeviceId", deviceInfo != null ? deviceInfo.getEQEQ0101() : 0);
                                    intent.putExtra("StorageId", MathUtils.getInt(ckBean.getCkid()));
                                    startActivityForResult(intent, 1);
                                    dialog.dismiss();

                                }).setCheckedIndex(ckPosition)
                                .create(cydaria.gtkj.com.R.style.QMUI_Dialog).show();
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

    /**
     * 添加服务配件
     */
    private void postAboutAccessOkHttp(int accessId) {
        Map<String, Object> map = new HashMap<>();
        map.put("RelatedOrderType", 2);
        map.put("Tag", MySPUtils.getString("YCK_TAG"));
        // The API takes a list of ids; a single-element array sends only the chosen one.
        map.put("YCKLYId", new Integer[]{accessId});
        String json = new Gson().toJson(map);
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("LyBindOrder"), new OkhttpManager.StringCallback() {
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
                        // The server message is shown on success too, before getListDataOkHttp
                        // rebuilds the rows with the newly bound record.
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

    /**
     * 编辑服务的配件
     */
    private void postEditPartOkHttp(final int position) {
        // The row object is captured now, so the response updates this part even if rows are added
        // or removed meanwhile; the redraw still uses the old position.
        LyPartBean partInfo = adapter.getData().get(position).getPartInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderType", 2);
        map.put("Tag", MySPUtils.getString("YCK_TAG"));
        map.put("hpid", partInfo.getHpid());
        map.put("Num", partInfo.getNumber());
        // PartUsageId identifies an existing usage record; a part without one has 0 here, as
        // getPartUsageIds shows.
        map.put("PartUsageId", partInfo.getPartUsageId());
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
                    Type type = new TypeToken<ResultYck<Integer>>() {
                    }.getType();
                    ResultYck<Integer> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        partInfo.setOrderType(2);
                        // Copying number into num makes the new quantity the one tv_cancel
                        // restores to.
                        partInfo.setNum(partInfo.getNumber());
                        partInfo.setEdit(false);
                        // Stores the id the server returns, so later saves and getPartUsageIds
                        // refer to this usage record.
                        partInfo.setPartUsageId(result.getData());
                        adapter.notifyItemChanged(position, "");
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

    /**
     * 删除配件使用记录
     */
    private void postDeletePartOkHttp(final int position) {
        // The id is read before the request; the body below is a hand-built JSON object with this
        // number as id.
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
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // Removes by the position captured when the delete started, then lets
                        // setEmptyView drop the section header if this was its last part.
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                        setEmptyView();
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

    //获得配件信息
    public List<EQSP15> getData() {
        List<EQSP15> list = new ArrayList<>();
        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 2 || multiple.getItemType() == 3) {
                LyPartBean partBean = multiple.getPartInfo();
                EQSP15 eqsp = new EQSP15();
                eqsp.setEQSP0102(partBean.getHpmc());
                eqsp.setEQSP0103(partBean.getHpbm());
                eqsp.setEQSP0105(partBean.getGgxh());
                eqsp.setEQSP1504(partBean.getNumber());
                list.add(eqsp);
            }
        }
        return list;
    }

    //是否有编辑的配件
    public boolean haveEditItem() {
        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 2 && multiple.getPartInfo().isEdit()) {
                return true;
            }
        }
        return false;
    }

    //获得领用单的id，逗号分隔
    public String getReceiveIds() {
        StringBuilder sb = new StringBuilder();
        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 1) {
                sb.append(multiple.getAccessInfo().getId() + ",");
            }
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    //获得领用单的id
    public List<Integer> getLyIds() {
        List<Integer> list = new ArrayList<>();
        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 1) {
                list.add(multiple.getAccessInfo().getId());
            }
        }
        return list;
    }

    /**
     * 获得配件使用记录的id
     */
    public List<Integer> getPartUsageIds() {
        List<Integer> usageIds = new ArrayList<>();
        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 2 || multiple.getItemType() == 3) {
                if (multiple.getPartInfo().getPartUsageId() != 0) {
                    usageIds.add(multiple.getPartInfo().getPartUsageId());
                }
            }
        }
        return usageIds;
    }

    //展示更多的弹窗
    private void showMoreDialog() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.str_585));
        BottomListDialog moreDialog = new BottomListDialog(getLifecycleActivity(), new BottomListDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView popupView, ComChooseInfo chooseInfo) {
                String value = MyTextUtils.getValue(chooseInfo.getName());
                // Options are matched by their displayed text, so the label compared here must
                // match the one added above.
                if (value.equals(getString(R.string.str_585))) {
                    Intent intent = new Intent(getLifecycleActivity(), AccessListYckActivity.class);
                    intent.putExtra("AssociateType", 2);
                    // Passes the ids already bound so the list can leave them out; the chosen id
                    // returns as ACCESS_ID under AccessListYckActivity.ResultCode.
                    intent.putExtra("excludeIds", getReceiveIds());
                    startActivityForResult(intent, 1);
                }
                popupView.dismiss();
            }

            @Override
            public void onCancel(BasePopupView popupView) {
                popupView.dismiss();
            }
        });
        moreDialog.setStringData(data);
        // The popup is destroyed on dismiss, so each call builds a fresh dialog.
        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).asCustom(moreDialog).show();
    }

    private void setEmptyView() {
        //标题下面没有信息时，隐藏标题
        Iterator<ServiceChangeMultiple> changeIterator = adapter.getData().iterator();
        int nPosition = 0;
        while (changeIterator.hasNext()) {
            ServiceChangeMultiple serviceChangeMultiple = changeIterator.next();
            if (serviceChangeMultiple.getItemType() == 0) {
                // For example [header, header, part]: the first header is removed, then the
                // second, now at 0, is kept because a part follows it.
                if ((nPosition + 1 < adapter.getData().size()) && adapter.getData().get(nPosition + 1).getItemType() != 0) {
                    nPosition++;
                } else {
                    changeIterator.remove();
                    adapter.notifyItemRemoved(nPosition);
                }
            } else {
                nPosition++;
            }
        }


        // A new empty view is inflated on every call and replaces the adapter's previous one; it
        // shows only when the list has no rows.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.service_part_empty);
        tvEmpty.setText(getString(R.string.str_875));
        tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(emptyView);
    }
}
