/*
 * Shows the parts used on one repair form as two lists: an expandable list of orders from the
 * server, where each header groups its part rows, and a footer list of manually filled parts.
 * init() builds both adapters and starts three asynchronous loads: order parts, manual parts and
 * place choices. Each reply rebuilds its own adapter, then setEmptyView() sizes the two lists by
 * which of them are empty. Editing needs isCanEdit from the arguments plus a per-header edit flag,
 * and only one header may be editing at a time. Count and place changes stay on the EQSP15 rows
 * until the header is confirmed, which sends them through postEditAccessOkHttp. Every picker
 * screen is started with request code 1, and onActivityResult dispatches on the result code to
 * reload lists or update a row.
 */
package cydaria.gtkj.com.fragment;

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

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceChangeAdapter;
import cydaria.gtkj.com.adapter.ServiceChangeFootAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseTreeInfo;
import cydaria.gtkj.com.bean.DevicePlaceBean;
import cydaria.gtkj.com.bean.EQPS14;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.bean.ListBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceChangeHeader;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.AccessListNewActivity;
import cydaria.gtkj.com.eqorm2017.AddAccessPartActivity;
import cydaria.gtkj.com.eqorm2017.ChoosePartActivity;
import cydaria.gtkj.com.eqorm2017.ComChooseTreeMultiActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ServiceChangeFragment extends BaseFragment {
    /**
     * Flat list of the order adapter: headers (item type 0) are each followed by their part rows
     * (item type 1) once expanded.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Footer list of manually filled parts, backed by footAdapter with EQWSP01 records.
     */
    @BindView(R.id.rv_foot)
    RecyclerView recyclerViewFoot;
    /**
     * Summary row with order count, total number and total money; hidden whenever the order list
     * is empty.
     */
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    /**
     * Holds the add buttons; visible only when the fragment is editable.
     */
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * Opens the storage choice and then the part picker; requires right "040402".
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    /**
     * Opens manual part entry; shown only for users holding the "AllowRepairManuallyFill" right.
     */
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    /**
     * Title above the footer list, shown only while the footer list has rows.
     */
    @BindView(R.id.ll_title)
    LinearLayout llFootTitle;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;

    private ServiceChangeAdapter adapter;
    private ServiceChangeFootAdapter footAdapter;
    /**
     * Repair form from the arguments; its EQRP0101 is the id sent with the list, link and
     * manual-part requests.
     */
    private EQRP01 info;
    /**
     * Read from the "isShowHead" argument; when false both adapters are built read-only, llAdd is
     * hidden and part rows open no count dialog.
     */
    private boolean isCanEdit = false;
    /**
     * Index picked in the storage dialog, -1 until a pick is made; as a field it outlives each
     * dialog, so the next dialog pre-checks the last pick through setCheckedIndex.
     */
    private int ckPosition = -1;
    /**
     * Place tree filled by getPlaceOkHttp and handed to the multi-choice picker; while empty, the
     * adapter is told to hide the place column.
     */
    private List<ComChooseTreeInfo> placeList = new ArrayList<>();

    /**
     * Arguments are stored under "FormInfo" and "isShowHead", the same keys onCreateView reads
     * back.
     */
    public static ServiceChangeFragment newInstance(EQRP01 info, boolean isShowHead) {
        ServiceChangeFragment fragment = new ServiceChangeFragment();
        Bundle args = new Bundle();
        args.putSerializable("FormInfo", info);
        args.putBoolean("isShowHead", isShowHead);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_change_new, container, false);
        ButterKnife.bind(this, view);
        // The bundle is read without a null check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        info = (EQRP01) bundle.getSerializable("FormInfo");
        isCanEdit = bundle.getBoolean("isShowHead");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before listener, because listener registers on the adapter that init
        // creates.
        init();
        listener();
    }

    private void init() {
        llAdd.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        ll2.setVisibility(MySharedImport.getRightsList().contains("AllowRepairManuallyFill") ?
                View.VISIBLE : View.GONE);
        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));
        // When not editable, llAdd is gone and llTotal gets a 10 dp top padding instead.
        if (!isCanEdit) {
            llTotal.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceChangeAdapter(new ArrayList<>(), isCanEdit);
        recyclerView.setAdapter(adapter);

        // footAdapter has to exist before any reply reaches setEmptyView, which reads both
        // adapters.
        initFootRecyclerView();
        // The three requests run in parallel and can answer in any order; each setEmptyView call
        // re-checks both lists, so the final layout follows the last reply.
        getListDataOkHttp();
        getFootListDataOkHttp();
        getPlaceOkHttp();
    }

    private void listener() {
        // Only part rows open the count dialog, and only when the fragment is editable and the
        // row's header is in edit mode.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            MultiItemEntity item = this.adapter.getData().get(position);
            if (isCanEdit && item.getItemType() == 1) {
                // getParentPosition returns the flat index of the header that owns this row.
                int pPosition = this.adapter.getParentPosition(item);
                ServiceChangeHeader header = (ServiceChangeHeader) this.adapter.getData().get(pPosition);
                if (header.isEdit()) {
                    setChangeDialog(position);
                }
            }
        });

        // Child clicks are not filtered by ClickUtil, unlike item clicks. Header buttons switch
        // edit mode, confirm or cancel; row buttons change the count, the place or show the image.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity item = this.adapter.getData().get(position);
            int type = item.getItemType();
            if (type == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) item;
                List<EQSP15> subItems = header.getSubItems();
                switch (view.getId()) {
                    // The loop also meets the clicked header, so a header already in edit mode
                    // only triggers the toast. In effect this button can only switch editing on,
                    // and only while no other header is editing.
                    case R.id.tv_edit:
                        for (MultiItemEntity entity : this.adapter.getData()) {
                            if (entity.getItemType() == 0) {
                                ServiceChangeHeader sch = (ServiceChangeHeader) entity;
                                if (sch.isEdit()) {
                                    ToastUtils.showLong(getString(R.string.str_865) + sch.getEQPS1402() + getString(R.string.str_866));
                                    return;
                                }
                            }
                        }
                        header.setEdit(!header.isEdit());
                        break;
                    // The local place copies are promoted to the saved fields before the rows are
                    // serialized, so the request carries the new places. The edit flag is not
                    // cleared here; a successful save reloads the list instead.
                    case R.id.tv_ok:
                        if (subItems != null) {
                            for (EQSP15 detail : subItems) {
                                detail.setEQSP15_EQEQ0701(detail.getEQSP15_EQEQ0701_Local());
                                detail.setEQSP15_EQEQ0702(detail.getEQSP15_EQEQ0702_Local());
                            }
                        }
                        postEditAccessOkHttp(position);
                        break;
                    // Cancel undoes the local edits: places come from the saved fields and counts
                    // from showNumber, which holds the count as last loaded from the server.
                    case R.id.tv_cancel:
                        if (subItems != null) {
                            for (EQSP15 detail : subItems) {
                                detail.setEQSP15_EQEQ0701_Local(detail.getEQSP15_EQEQ0701());
                                detail.setEQSP15_EQEQ0702_Local(detail.getEQSP15_EQEQ0702());
                                // The count goes back to the saved one kept in showNumber.
                                detail.setEQSP1504(detail.getShowNumber());
                                // When EQSP1503 is 0, EQSP1502 is kept equal to EQSP1504
                                // everywhere in this file, so it is restored along with the count.
                                if (detail.getEQSP1503() == 0) {
                                    detail.setEQSP1502(detail.getShowNumber());
                                }
                            }
                        }
                        header.setEdit(!header.isEdit());
                        break;
                }
                // A header change affects how all of its rows are drawn, so the whole list is
                // refreshed rather than one item.
                this.adapter.notifyDataSetChanged();
            } else if (type == 1) {
                EQSP15 detail = (EQSP15) item;
                double eqsp1504 = detail.getEQSP1504();
                switch (view.getId()) {
                    case R.id.iv_cut:
                        // At a count of 1 or less, a row whose EQSP1501 is 0 is removed outright;
                        // any other row drops to 0 and stays. For example, 3 becomes 2; 1 with
                        // EQSP1501 of 5 becomes 0; 1 with EQSP1501 of 0 is removed.
                        if (eqsp1504 <= 1) {
                            if (detail.getEQSP1501() == 0) {
                                ((ServiceChangeHeader) this.adapter.getData().get(this.adapter.getParentPosition(item))).getSubItems().remove(detail);
                                this.adapter.getData().remove(position);
                                this.adapter.notifyDataSetChanged();
                                // Once the last entry is gone, the plain empty layout is shown.
                                if (this.adapter.getData().isEmpty()) {
                                    this.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                }
                            } else {
                                detail.setEQSP1504(0.0);
                                if (detail.getEQSP1503() == 0) {
                                    detail.setEQSP1502(0.0);
                                }
                                // The empty payload asks for a partial rebind of that one row.
                                this.adapter.notifyItemChanged(position, "");
                            }
                        } else {
                            // Above 1 the count drops by one, e.g. 2.5 becomes 1.5, and EQSP1502
                            // follows it when EQSP1503 is 0.
                            eqsp1504 -= 1;
                            detail.setEQSP1504(eqsp1504);
                            if (detail.getEQSP1503() == 0) {
                                detail.setEQSP1502(eqsp1504);
                            }
                            this.adapter.notifyItemChanged(position, "");
                        }
                        break;
                    case R.id.iv_add:
                        // With EQSP1503 of 0 there is no upper limit and EQSP1502 tracks the
                        // count. Otherwise EQSP1503 caps it: with a cap of 3 and a count of 3,
                        // adding shows a toast and the count stays at 3.
                        if (detail.getEQSP1503() == 0) {
                            eqsp1504 += 1;
                            detail.setEQSP1504(eqsp1504);
                            detail.setEQSP1502(eqsp1504);
                        } else {
                            if (eqsp1504 + 1 <= detail.getEQSP1503()) {
                                detail.setEQSP1504(eqsp1504 + 1);
                            } else {
                                ToastUtils.showShort(getString(R.string.str_867));
                            }
                        }
                        this.adapter.notifyItemChanged(position, "");
                        break;
                    // The place picker opens only while the row's header is editing. The row's
                    // flat position travels as "ChoosePosition" so the result can find the same
                    // row again.
                    case R.id.ll_place:
                        int pPosition = this.adapter.getParentPosition(item);
                        ServiceChangeHeader header = (ServiceChangeHeader) this.adapter.getData().get(pPosition);
                        if (!header.isEdit()) {
                            return;
                        }
                        Intent intent = new Intent(getLifecycleActivity(), ComChooseTreeMultiActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_861));
                        intent.putExtra("ChoosePosition", position);
                        // placeList is an ArrayList, which makes this Serializable cast succeed.
                        intent.putExtra("DataList", (Serializable) placeList);
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.iv_img:
                        // The big image opens only when the row has a non-empty EQSP0131.
                        if (!TextUtils.isEmpty(detail.getEQSP0131())) {
                            DialogShowUtil.showBigImage(getLifecycleActivity(), detail.getEQSP0131());
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_1:
                // Both buttons need right "040402"; without it only a toast is shown.
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                // The storage list is fetched first; the part picker opens from the storage
                // dialog.
                getCangKuOkHttp();
                break;
            case R.id.ll_2:
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                // Opens manual entry with no "FormInfo" extra, so a new record is created. Footer
                // item clicks pass the existing record instead.
                Intent intent2 = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
                intent2.putExtra("FormId", info.getEQRP0101());
                intent2.putExtra("FormType", 2);
                startActivityForResult(intent2, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, including those whose handling needs no extras.
        if (data == null) return;
        switch (requestCode) {
            // Every screen here is started with request code 1, so the result code tells them
            // apart.
            case 1:
                switch (resultCode) {
                    case AddAccessPartActivity.ResultCode:
                        // A manual part was added or changed, so only the footer list is reloaded.
                        getFootListDataOkHttp();
                        break;
                    case AccessListNewActivity.ResultCode:
                        // Links the chosen receive record to this form; if "ACCESS_ID" is missing,
                        // 0 is sent.
                        postAboutAccessOkHttp(data.getIntExtra("ACCESS_ID", 0));
                        break;
                    case ComChooseTreeMultiActivity.ResultCode:
                        List<ComChooseTreeInfo> placeList = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                        int chooseP = data.getIntExtra("ChoosePosition", -1);
                        // -1 means the picker sent back no row position, and the result is
                        // dropped.
                        if (chooseP != -1) {
                            EQSP15 detail = (EQSP15) adapter.getData().get(chooseP);
                            // Selected IDs and names are joined into two parallel comma strings
                            // and written into the local fields only. The saved fields change on
                            // tv_ok, and tv_cancel restores from them.
                            if (placeList != null && !placeList.isEmpty()) {
                                String ids = MyTextUtils.getCommaStr(ChangeUtils.getFieldStrList(placeList, "ID"));
                                String names = MyTextUtils.getCommaStr(ChangeUtils.getFieldStrList(placeList, "Name"));
                                detail.setEQSP15_EQEQ0701_Local(ids);
                                detail.setEQSP15_EQEQ0702_Local(names);
                            } else {
                                // An empty or missing selection clears the row's local place.
                                detail.setEQSP15_EQEQ0701_Local("");
                                detail.setEQSP15_EQEQ0702_Local("");
                            }
                            adapter.notifyItemChanged(chooseP, "");
                        }
                        break;
                    // Result code 66 only reloads the order list.
                    case 66:
                        getListDataOkHttp();
                        break;
                }
                break;
        }
    }

    /**
     * Opens a number dialog for the part row at flat index position; the row's values are read
     * again when OK is pressed.
     */
    private void setChangeDialog(int position) {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] objects) {
                ImageView iv_dialog_cut = view.findViewById(R.id.iv_dialog_cut);
                ImageView iv_dialog_add = view.findViewById(R.id.iv_dialog_add);
                EditText edNumber = view.findViewById(R.id.ed_use_number);
                Button btnCancel = view.findViewById(R.id.btn_cancel);
                Button btnOk = view.findViewById(R.id.btn_ok);

                // Input goes through MoneyValueFilter and is limited to 12 characters.
                edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                // The field starts at the row's current EQSP1504, with the cursor at the end.
                edNumber.setText(MathUtils.getStringDouble(((EQSP15) adapter.getData().get(position)).getEQSP1504()));
                edNumber.setSelection(edNumber.getText().length());

                iv_dialog_cut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text counts as "0". Minus never goes below 0: 3 becomes "2", and
                        // 0.5 becomes "0".
                        double num = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        if (num > 1) {
                            edNumber.setText(MathUtils.getStringDouble(num - 1));
                        } else {
                            edNumber.setText("0");
                        }
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });

                iv_dialog_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plus has no cap here; EQSP1503 is checked only when OK is pressed.
                        double num = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        edNumber.setText(MathUtils.getStringDouble(num + 1));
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
                        // A parse or cast failure shows a toast and leaves the dialog open.
                        try {
                            double num = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                            EQSP15 entity = (EQSP15) adapter.getData().get(position);
                            // Positive values follow the same rules as iv_add. With EQSP1503 of 0
                            // both EQSP1504 and EQSP1502 take the value; otherwise it must not
                            // exceed EQSP1503. With a cap of 5, entering 6 shows a toast naming 5
                            // and keeps the dialog open.
                            if (num > 0) {
                                if (entity.getEQSP1503() == 0) {
                                    entity.setEQSP1504(num);
                                    entity.setEQSP1502(num);
                                    adapter.notifyItemChanged(position, "");
                                } else {
                                    if (num <= entity.getEQSP1503()) {
                                        entity.setEQSP1504(num);
                                        adapter.notifyItemChanged(position, "");
                                    } else {
                                        ToastUtils.showShort(getString(R.string.str_868) + MathUtils.getStringDouble(entity.getEQSP1503()));
                                        return;
                                    }
                                }
                            } else {
                                // Zero or less behaves like iv_cut at 1: the row is removed when
                                // EQSP1501 is 0, and otherwise zeroed.
                                if (entity.getEQSP1501() == 0) {
                                    ((ServiceChangeHeader) adapter.getData().get(adapter.getParentPosition(entity))).getSubItems().remove(entity);
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData().isEmpty()) {
                                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    entity.setEQSP1504(0.0);
                                    if (entity.getEQSP1503() == 0) {
                                        entity.setEQSP1502(0.0);
                                    }
                                    adapter.notifyItemChanged(position, "");
                                }
                            }
                            // The dialog closes only after a value was accepted.
                            dialog.dismiss();
                        } catch (Exception e) {
                            ToastUtils.showShort(getString(R.string.str_869));
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    private void getListDataOkHttp() {
        // The loading view replaces the list content until the reply arrives.
        DataLoadUtils.setLoadingView(adapter, recyclerView);
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairPartS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On network failure the list is cleared. The retry view reloads both lists, since
                // the footer may have failed as well.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                DataLoadUtils.setFailView(adapter, recyclerView, v -> {
                    getListDataOkHttp();
                    getFootListDataOkHttp();
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<EQPS14>>>() {
                    }.getType();
                    Result<List<EQPS14>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData is treated as empty; an empty result hides the summary
                        // and shows the empty layout.
                        List<EQPS14> list = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        if (list.isEmpty()) {
                            llTotal.setVisibility(View.GONE);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            setEmptyView();
                            return;
                        }

                        List<MultiItemEntity> headers = new ArrayList<>();
                        double totalNumber = 0;
                        double totalMoney = 0;
                        for (EQPS14 order : list) {
                            // One header per order, built from its EQPS1401, EQPS1402 and
                            // EQPS1702; a null detail list gives a header with no rows.
                            ServiceChangeHeader header = new ServiceChangeHeader(order.getEQPS1401(), order.getEQPS1402(), order.getEQPS1702());
                            List<EQSP15> details = order.getDetail() == null ? new ArrayList<>() : order.getDetail();
                            for (EQSP15 detail : details) {
                                // showNumber keeps the loaded count for tv_cancel. The local place
                                // fields start as copies of the saved ones.
                                detail.setShowNumber(detail.getEQSP1504());
                                detail.setEQSP15_EQEQ0701_Local(detail.getEQSP15_EQEQ0701());
                                detail.setEQSP15_EQEQ0702_Local(detail.getEQSP15_EQEQ0702());
                                header.addSubItem(detail);

                                // Totals are summed through MathUtils on string forms. Money is
                                // EQSP1507 times EQSP1504 per row: rows (count 2, price 10.5) and
                                // (count 1, price 4) give a number of 3 and money of 25.
                                totalNumber = MathUtils.add(totalNumber + "", detail.getEQSP1504() + "");
                                double money = MathUtils.mul(detail.getEQSP1507() + "", detail.getEQSP1504() + "");
                                totalMoney = MathUtils.add(totalMoney + "", money + "");
                            }
                            headers.add(header);
                        }

                        // expandAll puts every row in the flat data right after its header. The
                        // positions used by the click handlers, getData and the count dialog rely
                        // on that.
                        adapter.setNewData(headers);
                        adapter.expandAll();
                        setEmptyView();

                        llTotal.setVisibility(View.VISIBLE);
                        // The count is the number of orders (headers), not the number of part
                        // rows.
                        tvContent1.setText(getString(R.string.str_870, list.size()));
                        tvContent2.setText(getString(R.string.str_871, MathUtils.getStringDouble(totalNumber)));
                        tvContent3.setText(getString(R.string.str_872, MathUtils.getStringDouble(totalMoney)));
                    } else {
                        // When the server reports a failure, its message is shown in the list.
                        DataLoadUtils.setErrorView(adapter, recyclerView, result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // A parse or cast failure shows the generic data error in the list.
                    e.printStackTrace();
                    DataLoadUtils.setErrorView(adapter, recyclerView, StringUtils.getString(R.string.data_exception));
                }
            }
        }, new OkhttpManager.Param("RepairId", info.getEQRP0101() + ""));
    }

    private void getPlaceOkHttp() {
        // A failed place request is ignored, and the picker keeps whatever placeList already
        // holds.
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartCombobox", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<DevicePlaceBean>>>() {
                    }.getType();
                    Result<List<DevicePlaceBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<DevicePlaceBean> list = result.getResData();
                        // placeList is replaced only when a non-empty list arrives; an empty reply
                        // leaves the previous entries.
                        if (list != null && !list.isEmpty()) {
                            placeList.clear();
                            for (DevicePlaceBean placeBean : list) {
                                // This local info shadows the form field inside the loop.
                                ComChooseTreeInfo info = new ComChooseTreeInfo(placeBean.getId(), placeBean.getParent(), placeBean.getText());
                                placeList.add(info);
                            }
                        }
                        // The place column shows only when at least one place is known.
                        adapter.setShowPlace(!placeList.isEmpty());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQPS0701", info.getEQRP01_EQPS0701() + ""));
    }

    private void getCangKuOkHttp() {
        // Loads the storage list with RequestType "Storage", then lets the user pick one in a
        // single-choice dialog.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<CangKuInfo> list = result.getResData();
                        if (list == null || list.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }
                        // Names keep the list's order, so a checked index addresses the same entry
                        // in list.
                        String[] items = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            items[i] = list.get(i).getText();
                        }

                        new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                                .setTitle(getString(R.string.str_874))
                                .addItems(items, (di, position) -> ckPosition = position)
                                .addAction(getString(R.string.com_cancel), (dialog, index) -> dialog.dismiss())
                                .addAction(getString(R.string.com_ok), (dialog, index) -> {
                                    // The guard rejects a missing pick and an index left over from
                                    // an earlier, longer list.
                                    if (ckPosition == -1 || ckPosition >= list.size()) {
                                        ToastUtils.showShort(getString(R.string.str_874));
                                        return;
                                    }
                                    CangKuInfo cangKuInfo = list.get(ckPosition);
                                    // Template for the new part: storage from the pick, user name
                                    // from preferences, and form id, EQRP0116 and device fields
                                    // from the form.
                                    EQSP14 eqsp = new EQSP14();
                                    eqsp.setEQSP14_EQPS1701(cangKuInfo.getId());
                                    eqsp.setEQSP14_EQPS1702(cangKuInfo.getText());
                                    eqsp.setEQSP1403(MySharedImport.getName());
                                    eqsp.setEQSP1404(ChangeUtils.getUseType(StringUtils.getString(R.string.str_550)));
                                    eqsp.setEQSP1411(info.getEQRP0101());
                                    eqsp.setEQSP1405(info.getEQRP0116());
                                    eqsp.setEQSP14_EQPS0501(info.getEQRP01_EQPS0501());
                                    eqsp.setEQSP14_EQPS0502(info.getEQRP01_EQPS0502());

                                    Intent intent = new Intent(getMyActivity(), ChoosePartActivity.class);
                                    // "Correlation" is true only when EQOF0158 is non-null and
                                    // equals 1.
                                    intent.putExtra("Correlation", info.getEQOF0158() != null && info.getEQOF0158() == 1);
                                    intent.putExtra("ADD_INFO", eqsp);
                                    intent.putExtra("DeviceId", info.getEQRP01_EQEQ0101());
                                    intent.putExtra("StorageId", cangKuInfo.getId());
                                    startActivityForResult(intent, 1);

                                    dialog.dismiss();
                                }).setCheckedIndex(ckPosition).create(R.style.QMUI_Dialog).show();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }

    //为每个订单里的配件保存当前填写的入账信息
    private void postEditAccessOkHttp(int position) {
        // position must be a header's flat index, which holds because only tv_ok on a type 0 item
        // calls this.
        ServiceChangeHeader header = (ServiceChangeHeader) adapter.getData().get(position);
        // serializeNulls sends null fields as JSON nulls. Fields declared protected in the row
        // classes are left out of the payload.
        String detailJson = new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create().toJson(header.getSubItems());
        isShowLoading(true);
        // ModifyId is the header's EQPS1401; Detail is the JSON array of that header's rows.
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyRepairPartAccess", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    // On success the server message is shown and the whole list reloads, so the
                    // rows show the saved values and new showNumber snapshots.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getErrorMsg());
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ModifyId", header.getEQPS1401() + ""),
                new OkhttpManager.Param("Detail", detailJson));
    }

    //关联入账
    private void postAboutAccessOkHttp(int receiveId) {
        // Links the given receive record to the form (repairId, receiveId), then reloads the order
        // list on success.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AssociaReceiveOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getErrorMsg());
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("repairId", info.getEQRP0101() + ""),
                new OkhttpManager.Param("receiveId", receiveId + ""));
    }

    /****************************************提供的对外接口*********************************************/
    //收集列表中的配件及手动填写的配件
    public List<EQSP15> getData() {
        // Order rows are returned as the same objects the adapter holds, so later edits are
        // visible to the caller. Only rows present in the flat data are collected.
        List<EQSP15> detailList = new ArrayList<>();
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() == 1)
                detailList.add((EQSP15) item);
        }
        // Each manual record becomes a new EQSP15: EQWSP0102 to EQSP0102, EQWSP0103 to EQSP0103,
        // EQWSP0104 to EQSP0105, and EQWSP0105 to EQSP1504.
        for (EQWSP01 record : footAdapter.getData()) {
            EQSP15 detail = new EQSP15();
            detail.setEQSP0102(record.getEQWSP0102());
            detail.setEQSP0103(record.getEQWSP0103());
            detail.setEQSP0105(record.getEQWSP0104());
            detail.setEQSP1504(record.getEQWSP0105());
            detailList.add(detail);
        }
        return detailList;
    }

    //当前是否有正在编辑的列表项
    public boolean haveEditItem() {
        // Returns true as soon as one header is in edit mode; an empty list gives false.
        for (MultiItemEntity entity : adapter.getData()) {
            if (entity.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) entity;
                if (header.isEdit()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前显示的关联入账ID串
     */
    public String getReceiveIds() {
        // Joins each header's EQPS1401 with commas and drops the trailing comma: headers 12 and 15
        // give "12,15", and no headers give an empty string.
        StringBuilder builder = new StringBuilder();
        for (MultiItemEntity entity : adapter.getData()) {
            if (entity.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) entity;
                builder.append(header.getEQPS1401()).append(",");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putSerializable("FormInfo", info);
        // The saved-state keys differ from the argument keys ("IsShowHead" vs "isShowHead");
        // onRestoreState reads the same keys written here.
        bundle.putBoolean("IsShowHead", isCanEdit);
    }

    @Override
    protected void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        info = (EQRP01) bundle.getSerializable("FormInfo");
        isCanEdit = bundle.getBoolean("IsShowHead");
    }

    //打开关联入账
    public void doAboutAccessFrom() {
        // Orders already linked are passed as "excludeIds". The chosen record comes back through
        // AccessListNewActivity.ResultCode and is linked by postAboutAccessOkHttp.
        Intent intent = new Intent(getLifecycleActivity(), AccessListNewActivity.class);
        intent.putExtra("AssociateType", 1);
        intent.putExtra("excludeIds", getReceiveIds());
        startActivityForResult(intent, 1);
    }

    //设置空布局显示
    private void setEmptyView() {
        // The order list's empty view is rebuilt on each call with the part-specific image and
        // text.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.service_part_empty);
        tvEmpty.setText(getString(R.string.str_875));
        tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(emptyView);

        // Neither list has data: the summary and footer title are hidden, the footer collapses to
        // 0 height and the order list fills the space for its empty view.
        if (adapter.getData().isEmpty() && footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp1.height = LinearLayout.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(lp1);
            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            lp2.height = 0;
            recyclerViewFoot.setLayoutParams(lp2);
        } else if (!adapter.getData().isEmpty() && !footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(lp1);
            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            lp2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            recyclerViewFoot.setLayoutParams(lp2);
        } else if (footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp1.height = LinearLayout.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(lp1);
            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            lp2.height = 0;
            recyclerViewFoot.setLayoutParams(lp2);
        } else if (adapter.getData().isEmpty()) {
            llTotal.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp1.height = 0;
            recyclerView.setLayoutParams(lp1);
            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            lp2.height = LinearLayout.LayoutParams.MATCH_PARENT;
            recyclerViewFoot.setLayoutParams(lp2);
        }
    }

    /****************************************新增的手动填写配件*******************************************/
    private void initFootRecyclerView() {
        // The footer adapter gets the same editable flag as the order list.
        recyclerViewFoot.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        footAdapter = new ServiceChangeFootAdapter(new ArrayList<>(), isCanEdit);
        recyclerViewFoot.setAdapter(footAdapter);

        footAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            // In editable mode, with right "040402", a tap opens the existing manual record for
            // editing, with FormType 2 as in ll_2.
            if (isCanEdit) {
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
                intent.putExtra("FormInfo", footAdapter.getData().get(position));
                intent.putExtra("FormType", 2);
                intent.putExtra("FormId", info.getEQRP0101());
                startActivityForResult(intent, 1);
            }
        });

        footAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            if (view.getId() == R.id.iv_del) {
                // Deletion asks for confirmation naming the record's EQWSP0102; the position from
                // the click is used when the request is sent.
                TipsDialog.Builder(getLifecycleActivity())
                        .setTitle(StringUtils.getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_948) + String.format("[%s]?", footAdapter.getData().get(position).getEQWSP0102()))
                        .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, v) -> {
                            dialog.dismiss();
                            postDeleteFootDataOkHttp(position);
                        }).build().showDialog();
            }
        });
    }

    private void getFootListDataOkHttp() {
        // The footer is cleared before loading, so a failed or bad reply never leaves old rows
        // next to an error view.
        footAdapter.getData().clear();
        footAdapter.notifyDataSetChanged();
        DataLoadUtils.setLoadingView(footAdapter, recyclerViewFoot);
        OkhttpManager.postAsyn(MyApplication.URL + "GetOrderNewPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DataLoadUtils.setFailView(footAdapter, recyclerViewFoot, v -> {
                    getListDataOkHttp();
                    getFootListDataOkHttp();
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<ListBean<List<EQWSP01>>>>() {
                    }.getType();
                    Result<ListBean<List<EQWSP01>>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData throws inside the try and ends in the data error view.
                        // Null rows become an empty list.
                        List<EQWSP01> list = result.getResData().getRows();
                        if (list == null) list = new ArrayList<>();
                        // setEmptyView runs after the new data is in place, so the layout split
                        // reflects this reply.
                        footAdapter.setNewData(list);
                        setEmptyView();
                    } else {
                        DataLoadUtils.setErrorView(footAdapter, recyclerViewFoot, result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DataLoadUtils.setErrorView(footAdapter, recyclerViewFoot, StringUtils.getString(R.string.data_exception));
                }
            }
        }, new OkhttpManager.Param("linkedId", info.getEQRP0101() + ""),
                new OkhttpManager.Param("type", "2"));
    }

    private void postDeleteFootDataOkHttp(int position) {
        // The id is sent as a one-element JSON array, e.g. id 42 becomes "[42]".
        int id = footAdapter.getData().get(position).getEQWSP0101();
        int[] idArr = {id};
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DeleteOrderNewPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // The row is removed locally at the clicked position only after the server
                        // confirms, then the layout split is re-evaluated.
                        footAdapter.getData().remove(position);
                        footAdapter.notifyItemRemoved(position);
                        setEmptyView();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Ids", new Gson().toJson(idArr)));
    }
}
