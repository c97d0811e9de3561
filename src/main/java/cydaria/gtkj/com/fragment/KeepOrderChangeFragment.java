/*
 * Shows and edits the parts tied to one EQUP01 form in two lists. The upper list holds one
 * ServiceChangeHeader per EQPS14 order from GetRepairPartS, expanded into EQSP15 detail rows; the
 * lower list holds EQWSP01 rows from GetOrderNewPart. In an editable instance a header is first
 * put into edit mode, and its rows' counts and places then change locally until tv_ok posts that
 * header's rows to ModifyRepairPartAccess and reloads. Child screens all start with request code
 * 1, and onActivityResult routes on their result codes. After either list loads, setEmptyView
 * resizes both.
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
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQUP01;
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
import cydaria.gtkj.com.eqorm2017.KeepAboutPartActivity;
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
import cydaria.gtkj.com.webservice.OkhttpManager.Param;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Hosts both lists and the totals bar; outside callers reach it through getData, haveEditItem,
 * getReceiveIds, addAboutPart and doAboutAccessFrom.
 */
public class KeepOrderChangeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Add row, shown only when isCanEdit is true; init sets its visibility once.
     */
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_title)
    LinearLayout llFootTitle;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.rv_foot)
    RecyclerView recyclerViewFoot;

    /**
     * ll_1 and ll_2 are the two click targets handled by onViewClicked: ll_1 starts the storage
     * pick and ll_2 opens AddAccessPartActivity.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    /**
     * tvContent1 to tvContent3 show the order count, the summed EQSP1504 count and the summed
     * price, filled only by a non-empty main list load.
     */
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    /**
     * Flat list of headers (item type 0), each followed by its expanded EQSP15 rows (item type 1);
     * listener positions index this flat list, so a row's header is found with getParentPosition.
     */
    private ServiceChangeAdapter adapter;
    /**
     * Lower list of EQWSP01 rows; it must exist before any fetch, because setEmptyView reads its
     * data after either list loads.
     */
    private ServiceChangeFootAdapter footAdapter;

    /**
     * Form whose EQUP0101 id keys every request and every child screen; set in onCreateView from
     * the arguments and written out by onSaveState.
     */
    private EQUP01 info;
    /**
     * Read from the argument stored under isShowHead; when false the add row is hidden, row clicks
     * in the main list do nothing and both adapters are built with the flag off.
     */
    private boolean isCanEdit = false;
    /**
     * Packs the form and the edit flag into the arguments; the flag goes under the key isShowHead,
     * which onCreateView reads back, so both places must use the same keys.
     */
    public static KeepOrderChangeFragment newInstance(EQUP01 form, boolean isCanEdit) {
        KeepOrderChangeFragment fragment = new KeepOrderChangeFragment();
        Bundle b = new Bundle();
        b.putSerializable("FormInfo", form);
        b.putBoolean("isShowHead", isCanEdit);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound here so that init can use them later in onActivityCreated.
        View v = inflater.inflate(R.layout.fragment_service_change_new, container, false);
        ButterKnife.bind(this, v);

        // getArguments is expected to be non-null, so the fragment should be built through
        // newInstance.
        Bundle b = getArguments();
        info = (EQUP01) b.getSerializable("FormInfo");
        isCanEdit = b.getBoolean("isShowHead");
        return v;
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
        ll2.setVisibility(View.VISIBLE);
        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));

        // With the add row hidden, the totals bar gets a 10 dp top padding instead.
        if (!isCanEdit) {
            llTotal.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The main adapter starts empty; the fetches below fill it asynchronously.
        adapter = new ServiceChangeAdapter(new ArrayList<>(), isCanEdit);
        recyclerView.setAdapter(adapter);
        // The foot adapter is created here, before the fetches, since their callbacks call
        // setEmptyView, which reads both adapters.
        initFootRecyclerView();

        // Three independent requests whose callbacks may arrive in any order.
        getListDataOkHttp();
        getFootListDataOkHttp();
        getPlaceOkHttp();
    }

    private void listener() {
        // A row click opens the count dialog only for a detail row (type 1) whose header is in
        // edit mode, and only when the fragment is editable; fast repeat taps are dropped first.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            MultiItemEntity entity = this.adapter.getData().get(position);
            if (!isCanEdit)
                return;
            if (entity.getItemType() == 1) {
                // getParentPosition gives the flat index of the header that owns this detail row.
                int index = this.adapter.getParentPosition(entity);
                ServiceChangeHeader header = (ServiceChangeHeader) this.adapter.getData().get(index);
                if (header.isEdit()) {
                    setChangeDialog(position);
                }
            }
        });

        // Child clicks branch first on the item type: header buttons drive the edit cycle, detail
        // buttons change one row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity entity = this.adapter.getData().get(position);
            switch (entity.getItemType()) {
                case 0: {
                    ServiceChangeHeader header = (ServiceChangeHeader) entity;
                    List<EQSP15> list = header.getSubItems();
                    switch (view.getId()) {
                        // Only one header may be in edit mode at a time. If any header, this one
                        // included, is already editing, a toast names its EQPS1402 and nothing
                        // toggles, so in practice this branch only turns editing on.
                        case R.id.tv_edit: {
                            for (MultiItemEntity en : this.adapter.getData()) {
                                if (en.getItemType() == 0) {
                                    ServiceChangeHeader he = (ServiceChangeHeader) en;
                                    if (he.isEdit()) {
                                        ToastUtils.showLong(getString(R.string.str_865) + he.getEQPS1402()+getString(R.string.str_866));
                                        return;
                                    }
                                }
                            }
                            header.setEdit(!header.isEdit());
                            break;
                        }
                        // Cancel drops unsaved changes: the staged place fields return to the
                        // saved ones and the count returns to the snapshot taken at load. Example:
                        // a showNumber of 4 edited down to 2 goes back to 4, and EQSP1502 follows
                        // only when EQSP1503 is 0.
                        case R.id.tv_cancel: {
                            if (list != null) {
                                for (EQSP15 info : list) {
                                    info.setEQSP15_EQEQ0701_Local(info.getEQSP15_EQEQ0701());
                                    info.setEQSP15_EQEQ0702_Local(info.getEQSP15_EQEQ0702());
                                    // The count goes back to the saved one kept in showNumber.
                                    info.setEQSP1504(info.getShowNumber());
                                    if (info.getEQSP1503() == 0) {
                                        info.setEQSP1502(info.getShowNumber());
                                    }
                                }
                            }
                            header.setEdit(!header.isEdit());
                            break;
                        }
                        // OK commits the staged place fields into the saved ones, then posts all
                        // sub-items of this header. Edit mode is not toggled here; a successful
                        // post reloads the list instead.
                        case R.id.tv_ok: {
                            if (list != null) {
                                for (EQSP15 info : list) {
                                    info.setEQSP15_EQEQ0701(info.getEQSP15_EQEQ0701_Local());
                                    info.setEQSP15_EQEQ0702(info.getEQSP15_EQEQ0702_Local());
                                }
                            }
                            postEditAccessOkHttp(position);
                            break;
                        }
                    }
                    // Redraws the whole list so the header buttons and every child row reflect the
                    // new edit state.
                    this.adapter.notifyDataSetChanged();
                    break;
                }
                case 1: {
                    EQSP15 detail = (EQSP15) entity;
                    // Current EQSP1504 value, which the cut and add buttons step by one.
                    double number = detail.getEQSP1504();
                    switch (view.getId()) {
                        // Place choice is allowed only while the owning header is editing; the
                        // flat position travels as ChoosePosition so the result can find this row
                        // again.
                        case R.id.ll_place: {
                            int index = this.adapter.getParentPosition(entity);
                            ServiceChangeHeader header = (ServiceChangeHeader) this.adapter.getData().get(index);
                            if (!header.isEdit())
                                return;

                            Intent i = new Intent(getLifecycleActivity(), ComChooseTreeMultiActivity.class);
                            i.putExtra("Title", StringUtils.getString(R.string.str_861));
                            i.putExtra("ChoosePosition", position);
                            // placeList comes from getPlaceOkHttp and is still empty if that
                            // request has not answered yet.
                            i.putExtra("DataList", (Serializable) placeList);
                            startActivityForResult(i, 1);
                            break;
                        }
                        case R.id.iv_img: {
                            // The large image is shown only when EQSP0131 has text.
                            if (!TextUtils.isEmpty(detail.getEQSP0131())) {
                                DialogShowUtil.showBigImage(getLifecycleActivity(), detail.getEQSP0131());
                            }
                            break;
                        }
                        // Above 1 the value drops by one, so 3 becomes 2 and 1.5 becomes 0.5. At 1
                        // or below, the row is removed when EQSP1501 is 0, and otherwise its value
                        // is set to 0. EQSP1502 mirrors the new value only when EQSP1503 is 0.
                        case R.id.iv_cut: {
                            if (number > 1) {
                                double d = number - 1;
                                detail.setEQSP1504(d);
                                if (detail.getEQSP1503() == 0) {
                                    detail.setEQSP1502(d);
                                }
                                this.adapter.notifyItemChanged(position, "");
                            } else {
                                if (detail.getEQSP1501() == 0) {
                                    // The row leaves both the flat adapter list and the header's
                                    // sub-items, which are what the save request sends.
                                    int index = this.adapter.getParentPosition(entity);
                                    ((ServiceChangeHeader) this.adapter.getData().get(index)).getSubItems().remove(detail);
                                    this.adapter.getData().remove(position);
                                    this.adapter.notifyDataSetChanged();
                                    // When the flat list is empty after the removal, the plain
                                    // empty layout is set directly rather than through
                                    // setEmptyView.
                                    if (this.adapter.getData().size() == 0) {
                                        this.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    detail.setEQSP1504(0.0);
                                    if (detail.getEQSP1503() == 0) {
                                        detail.setEQSP1502(0.0);
                                    }
                                    this.adapter.notifyItemChanged(position, "");
                                }
                            }
                            break;
                        }
                        // When EQSP1503 is 0 there is no upper limit, and EQSP1502 tracks the new
                        // value. Otherwise EQSP1503 caps the count: with EQSP1503 at 5 and a value
                        // of 5, the next step would be 6, so a toast is shown and the value stays
                        // 5. The row is redrawn in both cases.
                        case R.id.iv_add: {
                            if (detail.getEQSP1503() == 0) {
                                double d = number + 1;
                                detail.setEQSP1504(d);
                                detail.setEQSP1502(d);
                            } else {
                                double d = number + 1;
                                if (d <= detail.getEQSP1503()) {
                                    detail.setEQSP1504(d);
                                } else {
                                    ToastUtils.showShort(getString(R.string.str_867));
                                }
                            }
                            this.adapter.notifyItemChanged(position, "");
                            break;
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Both targets require the right code 040402 in the stored rights list; without it a toast is
     * shown and nothing starts.
     */
    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_1: {
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                // Fetches the storages and lets the user pick one before choosing parts.
                getCangKuOkHttp();
                break;
            }
            case R.id.ll_2: {
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                // Results from this screen come back with AddAccessPartActivity.ResultCode and
                // reload the lower list.
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
                intent.putExtra("FormId", info.getEQUP0101());
                intent.putExtra("FormType", 1);
                startActivityForResult(intent, 1);
                break;
            }
        }
    }

    /**
     * Every child screen here is started with request code 1, so the result code alone decides the
     * action, and Java requires the four case constants to be distinct. Results without data are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null) {
            return;
        }
        if(requestCode != 1){
            return;
        }
        switch (resultCode) {
            case AccessListNewActivity.ResultCode: {
                // Associates the chosen record (ACCESS_ID, 0 when absent) with this form; success
                // reloads the main list.
                int id = data.getIntExtra("ACCESS_ID", 0);
                postAboutAccessOkHttp(id);
                break;
            }
            case AddAccessPartActivity.ResultCode: {
                getFootListDataOkHttp();
                break;
            }
            // Result code 66 only triggers a reload of the main list.
            case 66: {
                getListDataOkHttp();
                break;
            }
            // Places picked in the tree come back as ComChooseTreeInfo entries. Their ID and Name
            // fields are each joined by MyTextUtils.getCommaStr into the staged _Local fields of
            // the row at ChoosePosition, and an empty or missing choice clears both. Nothing is
            // saved until the header's tv_ok.
            case ComChooseTreeMultiActivity.ResultCode: {
                List<ComChooseTreeInfo> list = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                int position = data.getIntExtra("ChoosePosition", -1);
                if(position != -1){
                    // The position must still point at an EQSP15 row; it is the flat index
                    // captured when the picker was opened.
                    EQSP15 detail = (EQSP15) adapter.getData().get(position);
                    if (list != null && !list.isEmpty()) {
                        List<String> idList = ChangeUtils.getFieldStrList(list, "ID");
                        List<String> nameList = ChangeUtils.getFieldStrList(list, "Name");
                        detail.setEQSP15_EQEQ0701_Local(MyTextUtils.getCommaStr(idList));
                        detail.setEQSP15_EQEQ0702_Local(MyTextUtils.getCommaStr(nameList));
                    } else {
                        detail.setEQSP15_EQEQ0701_Local("");
                        detail.setEQSP15_EQEQ0702_Local("");
                    }
                    adapter.notifyItemChanged(position, "");
                }
                break;
            }
        }
    }

    /**
     * 耗用数
     *
     * @param position
     */
    private void setChangeDialog(int position) {
        // Builds the count dialog for the detail row at the given flat position; each handler
        // looks the row up again by that position.
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, final Dialog dialog, Object... datas) {
                ImageView ivCut = v.findViewById(R.id.iv_dialog_cut);
                ImageView ivAdd = v.findViewById(R.id.iv_dialog_add);
                final EditText edNumber = v.findViewById(R.id.ed_use_number);
                Button btnCancel = v.findViewById(R.id.btn_cancel);
                Button btnOk = v.findViewById(R.id.btn_ok);

                // Input is limited to 12 characters and passed through MoneyValueFilter; the field
                // starts with the row's current EQSP1504.
                edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                edNumber.setText(MathUtils.getStringDouble(((EQSP15) adapter.getData().get(position)).getEQSP1504()));
                edNumber.setSelection(edNumber.getText().length());
                ivCut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty text counts as 0. Values above 1 drop by one, and anything at or
                        // below 1 shows 0, so 0.5 becomes 0.
                        String s = MyTextUtils.getValue(edNumber.getText().toString(), "0");
                        double result = MathUtils.getDouble(s);
                        if (result > 1) {
                            s = MathUtils.getStringDouble(result - 1);
                            edNumber.setText(s);
                        }else{
                            edNumber.setText("0");
                        }
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds one to the parsed value with no upper check; the EQSP1503 cap is
                        // applied only on OK.
                        String s = MyTextUtils.getValue(edNumber.getText().toString(), "0");
                        double result = MathUtils.getDouble(s);
                        s = MathUtils.getStringDouble(result + 1);
                        edNumber.setText(s);
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception inside this handler is caught and reported by a toast, and
                        // the dialog stays open.
                        try {
                            String s = MyTextUtils.getValue(edNumber.getText().toString(), "0");
                            double result = MathUtils.getDouble(s);
                            EQSP15 detail = (EQSP15) adapter.getData().get(position);
                            // A positive value is stored when EQSP1503 is 0 (with EQSP1502
                            // mirroring it) or when it does not exceed EQSP1503. Example: with
                            // EQSP1503 at 4, an input of 6 shows the limit 4 in a toast and
                            // returns before dismiss, so the user can correct it.
                            if (result > 0) {
                                if (detail.getEQSP1503() == 0) {
                                    detail.setEQSP1504(result);
                                    detail.setEQSP1502(result);
                                    adapter.notifyItemChanged(position, "");
                                } else {
                                    if (result <= detail.getEQSP1503()) {
                                        detail.setEQSP1504(result);
                                        adapter.notifyItemChanged(position, "");
                                    } else {
                                        ToastUtils.showShort(getString(R.string.str_868) + MathUtils.getStringDouble(detail.getEQSP1503()));
                                        return;
                                    }
                                }
                            } else {
                                // Zero or below acts like the cut button at its floor: rows with
                                // EQSP1501 of 0 are deleted and the others are set to 0.
                                if (detail.getEQSP1501() == 0) {
                                    // The row is removed from the header's sub-item list and from
                                    // the flat adapter list.
                                    int index = adapter.getParentPosition(detail);
                                    ((ServiceChangeHeader) adapter.getData().get(index)).getSubItems().remove(detail);
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData().size() == 0) {
                                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    detail.setEQSP1504(0.0);
                                    if (detail.getEQSP1503() == 0) {
                                        detail.setEQSP1502(0.0);
                                    }
                                    adapter.notifyItemChanged(position, "");
                                }
                            }
                            // Reached only after a value was applied; the over-limit path returns
                            // earlier.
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

    /**
     * 维修订单配件列表(关联工单用)
     */
    private void getListDataOkHttp() {
        // Shows the loading view on the main list, then requests this form's orders by MaintainId.
        DataLoadUtils.setLoadingView(adapter, recyclerView);
        String url = MyApplication.URL + "GetRepairPartS";
        Param param1 = new Param("MaintainId", "" + info.getEQUP0101());
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On network failure the main list is emptied, and its retry reloads both lists.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                DataLoadUtils.setFailView(adapter, recyclerView, view -> {
                    getListDataOkHttp();
                    getFootListDataOkHttp();
                });
            }

            @Override
            public void onResponse(String data) {
                try {
                    Type type = new TypeToken<Result<List<EQPS14>>>() {
                    }.getType();
                    Result<List<EQPS14>> result = new Gson().fromJson(data, type);
                    // A false status shows the server message in the error view; a parse error
                    // shows the generic data exception view.
                    if (result.isStatus()) {
                        List<EQPS14> list;
                        if (result.getResData() == null) {
                            list = new ArrayList<>();
                        } else {
                            list = result.getResData();
                        }
                        // An empty result hides the totals and hands layout to setEmptyView,
                        // leaving the summary texts untouched.
                        if(list.isEmpty()){
                            llTotal.setVisibility(View.GONE);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            setEmptyView();
                            return;
                        }
                        List<MultiItemEntity> items = new ArrayList<>();
                        double totalNum = 0;
                        double totalPrice = 0;
                        // Each order becomes one header, with its details attached as sub-items in
                        // server order. Before attaching, each detail keeps a snapshot of EQSP1504
                        // in showNumber for cancel and copies the saved place fields into the
                        // staged _Local fields, so editing starts from the saved state.
                        for (EQPS14 order : list) {
                            ServiceChangeHeader header = new ServiceChangeHeader(order.getEQPS1401(), order.getEQPS1402(),
                                    order.getEQPS1702());
                            List<EQSP15> details;
                            if (order.getDetail() == null) {
                                details = new ArrayList<>();
                            } else {
                                details = order.getDetail();
                            }
                            for (EQSP15 detail : details) {
                                detail.setShowNumber(detail.getEQSP1504());
                                detail.setEQSP15_EQEQ0701_Local(detail.getEQSP15_EQEQ0701());
                                detail.setEQSP15_EQEQ0702_Local(detail.getEQSP15_EQEQ0702());
                                header.addSubItem(detail);
                                // Running totals across all orders: totalNum gathers each EQSP1504
                                // and totalPrice gathers EQSP1507 times EQSP1504, both passed to
                                // MathUtils as strings. For rows of 2 at 1.5 and 3 at 4, the texts
                                // would show 5 and 15.
                                totalNum = MathUtils.add(totalNum+"", detail.getEQSP1504()+"");
                                double price = MathUtils.mul(detail.getEQSP1507() + "", detail.getEQSP1504() + "");
                                totalPrice = MathUtils.add(totalPrice+"", price+"");
                            }
                            items.add(header);
                        }
                        // expandAll puts every detail row directly after its header in the flat
                        // list, which the listeners rely on for positions and getParentPosition.
                        adapter.setNewData(items);
                        adapter.expandAll();
                        setEmptyView();
                        llTotal.setVisibility(View.VISIBLE);
                        // The first text counts orders (headers), not detail rows.
                        tvContent1.setText(getString(R.string.str_870, list.size()));
                        tvContent2.setText(getString(R.string.str_871, MathUtils.getStringDouble(totalNum)));
                        tvContent3.setText(getString(R.string.str_872, MathUtils.getStringDouble(totalPrice)));
                    } else {
                        DataLoadUtils.setErrorView(adapter, recyclerView, result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DataLoadUtils.setErrorView(adapter, recyclerView, StringUtils.getString(R.string.data_exception));
                }
            }
        }, param1);
    }

    /**
     * Tree nodes for the place picker, filled by getPlaceOkHttp and passed whole to
     * ComChooseTreeMultiActivity.
     */
    private List<ComChooseTreeInfo> placeList = new ArrayList<>();

    /**
     * Loads the place choices for the form's EQUP01_EQPS0701. Failures are ignored and
     * setShowPlace is not called then.
     */
    private void getPlaceOkHttp() {
        String url = MyApplication.URL + "GetPartCombobox";
        Param param = new Param("EQPS0701", "" + info.getEQUP01_EQPS0701());
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String data) {
                try {
                    Type type = new TypeToken<Result<List<DevicePlaceBean>>>() {
                    }.getType();
                    Result<List<DevicePlaceBean>> result = new Gson().fromJson(data, type);
                    if (result.isStatus()) {
                        List<DevicePlaceBean> list = result.getResData();
                        // A null or empty answer leaves any earlier entries in place; otherwise
                        // the list is rebuilt from the id, parent and text of each item.
                        if (list != null && !list.isEmpty()) {
                            placeList.clear();
                            for (DevicePlaceBean ck : list) {
                                placeList.add(new ComChooseTreeInfo(ck.getId(), ck.getParent(), ck.getText()));
                            }
                        }
                        // Place cells show only when at least one choice exists.
                        adapter.setShowPlace(!placeList.isEmpty());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }

    /**
     * Index picked in the storage dialog, kept across dialogs; it is -1 until the first pick and
     * is reused as the preselected entry the next time the dialog opens.
     */
    private int ckPosition = -1;

    /**
     * 获取仓库
     */
    private void getCangKuOkHttp() {
        // Requests the storage list; the loading indicator is cleared on every path before
        // anything else is shown.
        isShowLoading(true);
        String url = MyApplication.URL + "GetDeviceType";
        Param param = new Param("RequestType", "Storage");
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String data) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> result = new Gson().fromJson(data, type);
                    if (result.isStatus()) {
                        List<CangKuInfo> list = result.getResData();
                        if (list == null || list.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }
                        // Storage names feed the checkable dialog in list order, so ckPosition
                        // indexes straight into list.
                        String[] array = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            array[i] = list.get(i).getText();
                        }
                        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                                .setTitle(getString(R.string.str_874))
                                .addItems(array, (dialgo, i) -> ckPosition = i)
                                .addAction(getString(R.string.com_cancel), (dialog, i) -> dialog.dismiss())
                                .addAction(getString(R.string.com_ok), (dialog, i) -> {
                                    // OK without a valid pick repeats the prompt text as a toast
                                    // and keeps the dialog open. The bounds check also covers a
                                    // ckPosition left over from an earlier, longer list.
                                    if (ckPosition == -1 || ckPosition >= list.size()) {
                                        ToastUtils.showShort(getString(R.string.str_874));
                                        return;
                                    }
                                    // This local info is the chosen storage and shadows the form
                                    // field, which is why the form is reached through
                                    // KeepOrderChangeFragment.this.info below.
                                    CangKuInfo info = list.get(ckPosition);

                                    // Prefilled EQSP14 passed to ChoosePartActivity: the storage
                                    // id and text, the stored user name, a use type from
                                    // ChangeUtils, and the form's EQUP0101, EQUP0116 and
                                    // EQUP01_EQPS0501/0502 values.
                                    EQSP14 eqsp14 = new EQSP14();
                                    eqsp14.setEQSP14_EQPS1701(info.getId());
                                    eqsp14.setEQSP14_EQPS1702(info.getText());
                                    eqsp14.setEQSP1403(MySharedImport.getName());
                                    eqsp14.setEQSP1404(ChangeUtils.getUseType(StringUtils.getString(R.string.str_551)));
                                    eqsp14.setEQSP1411(KeepOrderChangeFragment.this.info.getEQUP0101());
                                    eqsp14.setEQSP1405(KeepOrderChangeFragment.this.info.getEQUP0116());
                                    eqsp14.setEQSP14_EQPS0501(KeepOrderChangeFragment.this.info.getEQUP01_EQPS0501());
                                    eqsp14.setEQSP14_EQPS0502(KeepOrderChangeFragment.this.info.getEQUP01_EQPS0502());

                                    Intent intentPart = new Intent(getMyActivity(), ChoosePartActivity.class);
                                    intentPart.putExtra("Correlation", true);
                                    intentPart.putExtra("ADD_INFO", eqsp14);
                                    intentPart.putExtra("DeviceId", KeepOrderChangeFragment.this.info.getEQUP01_EQEQ0101());
                                    intentPart.putExtra("StorageId", info.getId());
                                    startActivityForResult(intentPart, 1);
                                    dialog.dismiss();
                                }).setCheckedIndex(ckPosition);
                        builder.create(R.style.QMUI_Dialog).show();
                    } else
                        ToastUtils.showShort(result.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, param);
    }
    /**
     * 修改工单配件
     */
    private void postEditAccessOkHttp(int position) {
        // The position must be a header's flat index; only that header's sub-items are sent.
        ServiceChangeHeader header = (ServiceChangeHeader) adapter.getData().get(position);
        // The serializer writes nulls explicitly and skips every field declared protected in the
        // sub-item classes.
        Gson gson = new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
        String detail = gson.toJson(header.getSubItems());

        isShowLoading(true);
        String url = MyApplication.URL + "ModifyRepairPartAccess";
        Param[] params = new Param[]{
                new Param("ModifyId", "" + header.getEQPS1401()),
                new Param("Detail", detail)
        };
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String data) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(data, type);
                    // Both outcomes show the server message; only success reloads the main list,
                    // which rebuilds all headers from the server.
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
        }, params);
    }

    /**
     * 关联工单
     */
    private void postAboutAccessOkHttp(int id) {
        // Links the record chosen in AccessListNewActivity to this form by maintainId and
        // receiveId.
        isShowLoading(true);
        String url = MyApplication.URL + "AssociaReceiveOrder";
        Param[] params = new Param[]{
                new Param("maintainId", "" + info.getEQUP0101()),
                new Param("receiveId", "" + id)
        };
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String data) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(data, type);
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
        }, params);
    }

    /**
     * 添加配件关联单据
     *
     * @param dataList
     */
    public void addAboutPart(List<EQSP01> dataList) {
        // Each item's getNum value is copied into number before the list is handed to
        // KeepAboutPartActivity together with the form.
        for (EQSP01 info : dataList) {
            info.setNumber(info.getNum());
        }
        Intent intent = new Intent(getLifecycleActivity(), KeepAboutPartActivity.class);
        intent.putExtra("FormInfo", info);
        intent.putExtra("DataList", (Serializable) dataList);
        startActivityForResult(intent, 1);
    }

    /**
     * Collects every EQSP15 row of the main list (headers skipped), then appends one new EQSP15
     * per foot row, mapped as EQWSP0102 to EQSP0102, EQWSP0103 to EQSP0103, EQWSP0104 to EQSP0105
     * and EQWSP0105 to EQSP1504. Rows are taken as they stand in the adapter, whether saved or
     * not.
     */
    public List<EQSP15> getData() {
        List<EQSP15> list = new ArrayList<>();
        List<MultiItemEntity> entityList = adapter.getData();
        for (MultiItemEntity entity : entityList) {
            if (entity.getItemType() == 1) {
                EQSP15 info = (EQSP15) entity;
                list.add(info);
            }
        }
        List<EQWSP01> footDataList = footAdapter.getData();
        for (EQWSP01 info : footDataList) {
            EQSP15 detail = new EQSP15();
            detail.setEQSP0102(info.getEQWSP0102());
            detail.setEQSP0103(info.getEQWSP0103());
            detail.setEQSP0105(info.getEQWSP0104());
            detail.setEQSP1504(info.getEQWSP0105());
            list.add(detail);
        }
        return list;
    }

    /**
     * True while any header is in edit mode, meaning some rows may hold changes not yet posted.
     */
    public boolean haveEditItem() {
        for (MultiItemEntity entity : adapter.getData()) {
            if (entity.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) entity;
                if (header.isEdit())
                    return true;
            }
        }
        return false;
    }

    /**
     * Joins the EQPS1401 of every header with commas and drops the trailing comma, so headers 12
     * and 15 give "12,15"; no headers give an empty string.
     */
    public String getReceiveIds() {
        StringBuilder builder = new StringBuilder();
        for (MultiItemEntity entity : adapter.getData()) {
            if (entity.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) entity;
                builder.append(header.getEQPS1401() + ",");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Saves the form and the edit flag under the keys onRestoreState reads; these keys differ from
     * the argument keys used by newInstance.
     */
    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCanEdit);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQUP01) savedInstanceState.getSerializable("FormInfo");
        isCanEdit = savedInstanceState.getBoolean("IsCan");
    }

    /**
     * Opens the record list with association type 2, excluding ids already shown as headers; the
     * pick returns through onActivityResult to postAboutAccessOkHttp.
     */
    public void doAboutAccessFrom() {
        Intent intent = new Intent(getLifecycleActivity(), AccessListNewActivity.class);
        intent.putExtra("AssociateType", 2);
        intent.putExtra("excludeIds", getReceiveIds());
        startActivityForResult(intent, 1);
    }

    /**
     * 设置缺省显示图
     */
    private void setEmptyView() {
        // A fresh empty view is inflated and set on the main adapter on each call; the sizing
        // below depends on which of the two lists hold data.
        View v = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView iv = v.findViewById(R.id.iv_empty);
        TextView tv = v.findViewById(R.id.tv_empty);
        iv.setImageResource(R.mipmap.service_part_empty);
        tv.setText(getString(R.string.str_875));
        tv.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(v);
        // Both lists empty: the totals and foot title are hidden, the main list fills the space to
        // show its empty view, and the foot list is collapsed to 0 height.
        if (adapter.getData().isEmpty() && footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.GONE);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params1);

            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = 0;
            recyclerViewFoot.setLayoutParams(params2);
        } else if (!adapter.getData().isEmpty() && !footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params1);

            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerViewFoot.setLayoutParams(params2);
        } else if (footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params1);

            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = 0;
            recyclerViewFoot.setLayoutParams(params2);
        } else if (adapter.getData().isEmpty()) {
            llTotal.setVisibility(View.GONE);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params1.height = 0;
            recyclerView.setLayoutParams(params1);

            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerViewFoot.setLayoutParams(params2);
        }
    }

    /**
     * Sets up the lower list; in editable mode a row click reopens AddAccessPartActivity with that
     * EQWSP01 row.
     */
    private void initFootRecyclerView() {
        recyclerViewFoot.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        footAdapter = new ServiceChangeFootAdapter(new ArrayList<>(), isCanEdit);
        recyclerViewFoot.setAdapter(footAdapter);

        footAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Editing a row needs both the editable flag and the right code 040402.
            if (isCanEdit) {
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
                intent.putExtra("FormInfo", footAdapter.getData().get(position));
                intent.putExtra("FormType", 1);
                intent.putExtra("FormId", info.getEQUP0101());
                startActivityForResult(intent, 1);
            }
        });
        footAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                // Delete asks for confirmation, naming the row by EQWSP0102, and posts the delete
                // with the position captured at click time.
                case R.id.iv_del: {
                    TipsDialog.Builder(getLifecycleActivity())
                        .setTitle(StringUtils.getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_948) + String.format("[%s]?", footAdapter.getData().get(position).getEQWSP0102()))
                        .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, view1) -> {
                            dialog.dismiss();
                            postDeleteFootDataOkHttp(position);
                        }).build().showDialog();
                    break;
                }
            }
        });
    }

    /**
     * 获取新增配件列表
     */
    private void getFootListDataOkHttp() {
        // The lower list is emptied before loading, so a failure leaves only the fail view, whose
        // retry reloads both lists.
        footAdapter.getData().clear();
        footAdapter.notifyDataSetChanged();
        DataLoadUtils.setLoadingView(footAdapter, recyclerViewFoot);
        String url = MyApplication.URL + "GetOrderNewPart";
        Param[] params = new Param[]{
                new Param("linkedId", "" + info.getEQUP0101()),
                new Param("type", "1")
        };
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DataLoadUtils.setFailView(footAdapter, recyclerViewFoot, view -> {
                    getListDataOkHttp();
                    getFootListDataOkHttp();
                });
            }

            @Override
            public void onResponse(String data) {
                try {
                    Type type = new TypeToken<Result<ListBean<List<EQWSP01>>>>() {
                    }.getType();
                    Result<ListBean<List<EQWSP01>>> result = new Gson().fromJson(data, type);
                    if (result.isStatus()) {
                        // Rows come from the ListBean wrapper; a null row list is treated as empty
                        // before setEmptyView re-lays out the screen.
                        List<EQWSP01> list = result.getResData().getRows();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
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
        }, params);
    }

    /**
     * 删除新增配件
     */
    private void postDeleteFootDataOkHttp(final int position) {
        // Sends a one-element id array as JSON, so an id of 42 goes out as [42].
        int[] ids = new int[1];
        ids[0] = footAdapter.getData().get(position).getEQWSP0101();
        isShowLoading(true);
        String url = MyApplication.URL + "DeleteOrderNewPart";
        Param[] params = new Param[]{
                new Param("Ids", new Gson().toJson(ids))
        };
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String data) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(data, type);
                    // Only a successful delete removes the row locally, at the position captured
                    // when the dialog opened, and then re-lays out both lists.
                    if (result.isStatus()) {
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
        }, params);
    }


}
