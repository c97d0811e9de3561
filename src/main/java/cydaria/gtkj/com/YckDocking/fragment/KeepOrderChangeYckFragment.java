/*
 * Lists and edits the spare parts tied to one order, identified by info.getEQUP0101() and sent
 * with order type 2. getListDataOkHttp posts to the spare-part service, setResultData turns the
 * reply into typed ServiceChangeMultiple rows, and the adapter's click listeners drive quantity
 * edits, deletes, warehouse picks and binds, each of which reloads the list on success. Child
 * screens are all started with request code 1, and onActivityResult chooses by result code whether
 * to reload or bind. The host reads rows back through getData, haveEditItem and getReceiveIds,
 * which index the adapter that init creates.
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
import cydaria.gtkj.com.YckDocking.activity.KeepAboutPartYckActivity;
import cydaria.gtkj.com.YckDocking.adapter.ServiceChangeYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.AccessAddBean;
import cydaria.gtkj.com.YckDocking.bean.AccessBean;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.ChangePartBean;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.LyPartBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.bean.ServiceChangeMultiple;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQUP01;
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
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The adapter's data list is the shared state here: every click handler, request and public
 * accessor reads rows from it by position, and each successful server call replaces it through
 * getListDataOkHttp.
 */
public class KeepOrderChangeYckFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * Created in init during onActivityCreated; the public accessors below read its data, so they
     * work only after that point.
     */
    private ServiceChangeYckAdapter adapter;
    private EQUP01 info;
    /**
     * Copied from the isShowHead argument; when false the add row is hidden and taps on type 2 and
     * type 3 rows are ignored.
     */
    private boolean isCanEdit = false;
    //仓库选择
    private int ckPosition = -1;

    /**
     * 创建实例
     */
    public static KeepOrderChangeYckFragment newInstance(EQUP01 bean, boolean IsShowHead) {
        // Both values go into the argument bundle, not fields, so they survive the fragment being
        // recreated; onCreateView reads them back under the same keys.
        KeepOrderChangeYckFragment fragment = new KeepOrderChangeYckFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FormInfo", bean);
        bundle.putBoolean("isShowHead", IsShowHead);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_change_yck, container, false);
        ButterKnife.bind(this, view);
        // Arguments are read here, before onActivityCreated calls init, because init uses info and
        // isCanEdit to build the adapter and start the first request.
        Bundle bundle = getArguments();
        info = (EQUP01) bundle.getSerializable("FormInfo");
        isCanEdit = bundle.getBoolean("isShowHead");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before listener, since listener attaches its handlers to the adapter that
        // init creates.
        init();
        listener();
    }

    private void init() {
        //判断可编辑
        llAdd.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        // The manual-add row ll2 depends only on the stored rights list holding
        // AllowRepairManuallyFill, not on isCanEdit.
        boolean isRolesChange = MySharedImport.getRightsList().contains("AllowRepairManuallyFill");
        ll2.setVisibility(isRolesChange ? View.VISIBLE : View.GONE);
        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The third argument is true when EQUP0107 read as an int is greater than 2;
        // getListDataOkHttp uses the same test to pick GetUsageInfo2 over GetUsageInfo1.
        adapter = new ServiceChangeYckAdapter(new ArrayList<>(), isCanEdit, MathUtils.getInt(info.getEQUP0107()) > 2);
        recyclerView.setAdapter(adapter);
        // The list shows the loading view until this first reply arrives.
        getListDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that come too soon after the previous one are dropped, so one double tap cannot
            // open a screen or dialog twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            ServiceChangeMultiple multipleBean = this.adapter.getData().get(position);
            // Type 11 is the expand/collapse row that setResultData places right after the first
            // header when receive rows exist.
            if (multipleBean.getItemType() == 11) {   //展开收起
                Form1Multiple.MoreInfo moreInfo = this.adapter.getMoreInfo();
                if (moreInfo != null) {
                    moreInfo.setExpand(!moreInfo.isExpand());
                    // Redraws endPosition + 1 items from position 1; with three receive rows
                    // endPosition is 4, so five items starting at the toggle row are refreshed.
                    this.adapter.notifyItemRangeChanged(1, moreInfo.getEndPosition() + 1);
                }
            } else if (isCanEdit && multipleBean.getItemType() == 2) {   //来源配件
                // The quantity dialog opens only while the row is in edit mode, which its tv_edit
                // child switches on.
                if (multipleBean.getPartInfo().isEdit()) {
                    setChangeDialog(position);
                }
            } else if (isCanEdit && multipleBean.getItemType() == 3) {   //自有配件
                // Reopens the manual-add screen with this existing part so it can be changed; the
                // bean is tagged with order type 2 and this order's id first, and a result code of
                // 18 or 66 reloads the list.
                LyPartBean bean = multipleBean.getPartInfo();
                bean.setOrderType(2);
                bean.setOrderId(info.getEQUP0101());
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                intent.putExtra("FormInfo", bean);
                intent.putExtra("FormType", 2);
                intent.putExtra("FormId", info.getEQUP0101());
                startActivityForResult(intent, 1);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Both handled types keep their part in getPartInfo; for type 2 rows it is the
            // LyPartBean that setResultData stored.
            ServiceChangeMultiple multipleBean = this.adapter.getData().get(position);
            LyPartBean bean = multipleBean.getPartInfo();
            switch (multipleBean.getItemType()) {
                case 2:   //来源配件
                    // getNumber is the working quantity shown in the row, while getNum holds the
                    // value from the last load, which tv_cancel restores.
                    double number = bean.getNumber();
                    switch (view.getId()) {
                        case R.id.iv_cut:
                            // Minus never goes below zero: 2.5 becomes 1.5, but 1 or 0.5 becomes
                            // 0.
                            if (number > 1) {
                                bean.setNumber(number - 1);
                                adapter.notifyItemChanged(position, "");
                            } else {
                                bean.setNumber(0);
                                adapter.notifyItemChanged(position, "");
                            }
                            break;
                        case R.id.iv_add:
                            double num = number + 1;
                            // Plus is capped by getLyckNum: with a stock of 3 and a quantity of 3,
                            // the sum 4 is refused with a toast and the row keeps 3, though it is
                            // still redrawn.
                            if (num <= bean.getLyckNum()) {
                                bean.setNumber(num);
                            } else {
                                ToastUtils.showShort(R.string.str_1700);
                            }
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_edit:
                            // Edit mode only unlocks local changes; nothing reaches the server
                            // until tv_ok.
                            bean.setEdit(true);
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_cancel:
                            bean.setEdit(false);
                            // Cancelling drops local changes by copying the loaded quantity back
                            // into the working one.
                            bean.setNumber(bean.getNum());
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_ok:
                            // Sends the working quantity; a successful reply reloads the list,
                            // which rebuilds the rows and clears edit mode.
                            postEditPartOkHttp(position);
                            break;
                        case R.id.iv_img:    //图片放大
                            if (!TextUtils.isEmpty(bean.getHpUrl())) {
                                DialogShowUtil.showBigImage(getLifecycleActivity(), bean.getHpUrl());
                            }
                            break;
                    }
                    break;
                case 3:   //自有配件
                    switch (view.getId()) {
                        case R.id.iv_del:
                            // Deletion asks first; only the confirm button dismisses the dialog
                            // and posts the delete for this row's PartUsageId.
                            TipsDialog.Builder(getLifecycleActivity()).setTitle(StringUtils.getString(R.string.com_tips))
                                    .setMessage(StringUtils.getString(R.string.str_948) + String.format("【%s】?", bean.getHpmc()))
                                    .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                                    .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, view1) -> {
                                        dialog.dismiss();
                                        postDeletePartOkHttp(position);
                                    }).build().showDialog();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        });
    }

    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_1://仓库
                // The warehouse list has to be fetched first, so this tap only starts that
                // request; the picker opens from its reply.
                getCangKuOkHttp();
                break;
            case R.id.ll_2://手动添加配件
                // No FormInfo is passed, so the add screen starts empty, unlike the type 3 row tap
                // that passes the existing part.
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                intent.putExtra("FormId", info.getEQUP0101());
                intent.putExtra("FormType", 2);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen here is started with request code 1, and results without an Intent
        // are ignored, so a child must return data even when it only wants a refresh.
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                case 18:
                    getListDataOkHttp();
                    break;
                case 66:   //数据刷新
                    getListDataOkHttp();
                    break;
                case AccessListYckActivity.ResultCode:   //关联配件
                    // ACCESS_ID falls back to 0 when the extra is missing, and that value is still
                    // posted as the id to bind.
                    postAboutAccessOkHttp(data.getIntExtra("ACCESS_ID", 0));
                    break;
            }
        }
    }


    /**
     * 弹出填写数量的弹框
     */
    private void setChangeDialog(int position) {
        // Edits a type 2 row's working quantity in a dialog; the value is written to the row only
        // on OK and only when within stock, and the server is not called until the row's tv_ok.
        CommonDialog dialog = new CommonDialog(getMyActivity(),
                R.layout.layout_dialog_change_number,
                R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, Dialog dia, Object[] args) {
                ImageView cut = (ImageView) contentView.findViewById(R.id.iv_dialog_cut);
                ImageView add = (ImageView) contentView.findViewById(R.id.iv_dialog_add);
                EditText useNum = (EditText) contentView.findViewById(R.id.ed_use_number);
                Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
                Button ok = (Button) contentView.findViewById(R.id.btn_ok);
                // Typed input passes through MoneyValueFilter and is capped at 12 characters.
                useNum.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                useNum.setText(MathUtils.getStringDouble(adapter.getData().get(position).getPartInfo().getNumber()));
                // The cursor is moved to the end after each setText so typing continues after the
                // number.
                useNum.setSelection(useNum.getText().length());
                cut.setOnClickListener(v -> {
                    // getValue is given "0" as the fallback for the field's text, then the same
                    // floor-at-zero rule as the row's minus button applies: 1.5 becomes 0.5, 0.8
                    // becomes 0.
                    double num = MathUtils.getDouble(MyTextUtils.getValue(useNum.getText().toString(), "0"));
                    if (num > 1) {
                        useNum.setText(MathUtils.getStringDouble(num - 1));
                    } else {
                        useNum.setText("0");
                    }
                    useNum.setSelection(useNum.getText().length());
                });
                add.setOnClickListener(v -> {
                    useNum.setText(MathUtils.getStringDouble(MathUtils.getDouble(MyTextUtils.getValue(useNum.getText().toString(), "0")) + 1));
                    useNum.setSelection(useNum.getText().length());
                });
                cancel.setOnClickListener(v -> dia.dismiss());
                ok.setOnClickListener(v -> {
                    try {
                        // Any exception while reading or applying the value shows str_869 and
                        // leaves the dialog open.
                        double sum = MathUtils.getDouble(MyTextUtils.getValue(useNum.getText().toString(), "0"));
                        LyPartBean bean = adapter.getData().get(position).getPartInfo();
                        // Over-stock values get the same toast as the row's plus button; for
                        // example 5 against a stock of 4 keeps the dialog open and the row
                        // unchanged.
                        if (sum <= bean.getLyckNum()) {
                            bean.setNumber(sum);
                            adapter.notifyItemChanged(position, "");
                            dia.dismiss();
                        } else {
                            ToastUtils.showShort(R.string.str_1700);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(getString(R.string.str_869));
                    }
                });
            }
        });
        dialog.show();
    }


    /**
     * 获取相关配件
     */
    private void getListDataOkHttp() {
        // The list shows the loading state until one of the callbacks replaces it with rows, a
        // fail view or an error view.
        DataLoadUtils.setLoadingView(adapter, recyclerView);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("RelatedOrderId", info.getEQUP0101());
        // Order type 2 is the same value the bind, edit and add requests send for this order.
        paramsMap.put("RelatedOrderType", 2);
        String url = PathUtils.getSparePartUrl(
                MathUtils.getInt(info.getEQUP0107()) > 2 ? "GetUsageInfo2" : "GetUsageInfo1");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Old rows are cleared before the fail view is set, and the fail view's retry tap
                // reruns this whole method.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                DataLoadUtils.setFailView(adapter, recyclerView, v -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    Type type = new TypeToken<ResultYck<ChangePartBean>>() {
                    }.getType();
                    ResultYck<ChangePartBean> yckResult = new Gson().fromJson(resultStr, type);
                    // A false status shows the server message as the error view; a parse error, or
                    // any exception thrown while building rows, shows the generic data-exception
                    // text instead.
                    if (yckResult.isStatus()) {
                        setResultData(yckResult.getData());
                    } else {
                        DataLoadUtils.setErrorView(adapter, recyclerView, yckResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DataLoadUtils.setErrorView(adapter, recyclerView, StringUtils.getString(R.string.data_exception));
                }
            }
        }, new Gson().toJson(paramsMap));
    }


    /**
     * Flattens the three lists into rows in a fixed order: a type 0 header, the type 11 toggle and
     * type 1 receive rows, then type 2 usage rows, then a second header with type 3 own rows. A
     * null reply counts as empty, giving no rows and the empty view.
     */
    private void setResultData(ChangePartBean bean) {
        List<ServiceChangeMultiple> listData = new ArrayList<>();
        // This local MoreInfo hides the order field info inside this method; it keeps its defaults
        // when there are no receive rows.
        Form1Multiple.MoreInfo info = new Form1Multiple.MoreInfo();
        if (null == bean) {
            bean = new ChangePartBean();
        }
        //处理来源件
        if (null != bean.getPartReceiveInfos() && !bean.getPartReceiveInfos().isEmpty()) {
            listData.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            listData.add(new ServiceChangeMultiple(11, getString(R.string.str_1699), ""));
            List<AccessBean> list = bean.getPartReceiveInfos();
            for (AccessBean b : list) {
                listData.add(new ServiceChangeMultiple(1, b));
            }
            // Example with three receive rows: header at 0, toggle at 1, rows at 2 to 4; start is
            // set to 3 and end to 3 + 1 = 4.
            info.setStartPosition(3);
            info.setEndPosition(bean.getPartReceiveInfos().size() + 1);
        }
        //领用件
        if (null != bean.getLyPartUsageInfos() && !bean.getLyPartUsageInfos().isEmpty()) {
            // The first header is added here only when the receive block did not add it, so type 2
            // rows share one heading with the receive rows.
            if (null == bean.getPartReceiveInfos() || bean.getPartReceiveInfos().isEmpty()) {
                listData.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            }
            List<LyPartBean> list = bean.getLyPartUsageInfos();
            for (LyPartBean b : list) {
                // The working quantity starts at the loaded value, which is also what tv_cancel
                // restores later.
                b.setNumber(b.getNum());
                listData.add(new ServiceChangeMultiple(2, b));
            }
        }
        //自有件，可编辑
        if (null != bean.getMyPartUsageInfos() && !bean.getMyPartUsageInfos().isEmpty()) {
            // Own parts get their own header, so they sit under a separate heading from type 2
            // rows.
            listData.add(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
            List<LyPartBean> list = bean.getMyPartUsageInfos();
            for (LyPartBean b : list) {
                b.setNumber(b.getNum());
                listData.add(new ServiceChangeMultiple(3, b));
            }
        }
        adapter.setMoreInfo(info);
        adapter.setNewData(listData);
        // A fresh empty view is installed after every successful load.
        setEmptyView();
    }

    /**
     * 查询仓库集合
     */
    private void getCangKuOkHttp() {
        // Both callbacks hide the loading state first, before any toast or picker appears.
        isShowLoading(true);
        String url = PathUtils.getSparePartUrl("ListCkInfo");
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> yckResult = new Gson().fromJson(resultStr, type);
                    if (yckResult.isStatus()) {
                        List<CKBean> list = yckResult.getData();
                        // A missing or empty warehouse list ends here with a toast and no picker.
                        if (null == list || list.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }
                        // Picker labels follow list order, so the index chosen in the dialog maps
                        // straight back into list.
                        String[] items = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            items[i] = list.get(i).getCkname();
                        }
                        final QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                                .setTitle(getString(R.string.str_874));
                        builder.addItems(items, (dialog, which) -> {
                            // Choosing only records the index; nothing is sent until OK.
                            ckPosition = which;
                        });
                        builder.addAction(getString(R.string.com_cancel), (dialog, index) -> dialog.dismiss());
                        builder.addAction(getString(R.string.com_ok), (dialog, index) -> {
                            // OK with no pick, or with an index left over from a longer earlier
                            // list, shows the choose-warehouse prompt and keeps the dialog open.
                            if (ckPosition == -1 || ckPosition >= list.size()) {
                                ToastUtils.showShort(getString(R.string.str_874));
                                return;
                            }
                            CKBean bean = list.get(ckPosition);
                            // The AccessAddBean carries this order, type 2, Dirc 2, the chosen
                            // warehouse and the current user's name to the part chooser, which
                            // returns through request code 1.
                            AccessAddBean addBean = new AccessAddBean();
                            addBean.setRelatedOrderId(KeepOrderChangeYckFragment.this.info.getEQUP0101());
                            addBean.setRelatedOrderType(2);
                            addBean.setDirc(2);
                            addBean.setCkid(MathUtils.getInt(bean.getCkid()));
                            addBean.setCkname(bean.getCkname());
                            addBean.setSqr(MySharedImport.getName());
                            Intent intent = new Intent(getMyActivity(), ChoosePartYckActivity.class);
                            intent.putExtra("Correlation", true);
                            intent.putExtra("ADD_INFO", addBean);
                            intent.putExtra("DeviceId", KeepOrderChangeYckFragment.this.info.getEQUP01_EQEQ0101());
                            intent.putExtra("StorageId", MathUtils.getInt(bean.getCkid()));
                            startActivityForResult(intent, 1);
                            dialog.dismiss();
                        });
                        // The previous ckPosition is preselected when the picker opens again.
                        builder.setCheckedIndex(ckPosition)
                                .create(R.style.QMUI_Dialog).show();
                    } else {
                        ToastUtils.showShort(yckResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }


    /**
     * Binds one item to this order by sending its id as a one-element YCKLYId array; a successful
     * reply shows the server message and reloads the list.
     */
    private void postAboutAccessOkHttp(int accessId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("RelatedOrderId", info.getEQUP0101());
        paramsMap.put("RelatedOrderType", 2);
        // The id is wrapped in an array so Gson writes YCKLYId as a JSON list, for example [42].
        paramsMap.put("YCKLYId", new Integer[]{accessId});
        String content = new Gson().toJson(paramsMap);
        isShowLoading(true);
        String url = PathUtils.getSparePartUrl("LyBindOrder");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> yckResult = new Gson().fromJson(resultStr, type);
                    if (yckResult.isStatus()) {
                        ToastUtils.showShort(yckResult.getMsg());
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(yckResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, content);
    }

    /**
     * 关联配件
     */
    public void addAboutPart(List<EQSP01_YCK> list) {
        for (EQSP01_YCK bean : list) {
            bean.setNumber(bean.getNum());
        }
        Intent intent = new Intent(getLifecycleActivity(), KeepAboutPartYckActivity.class);
        intent.putExtra("FormInfo", info);
        // The cast throws ClassCastException unless the passed list's class is Serializable, such
        // as ArrayList.
        intent.putExtra("DataList", (Serializable) list);
        startActivityForResult(intent, 1);
    }

    /**
     * 获取申请的配件
     */
    public List<EQSP15> getData() {
        // Gathers only type 2 and type 3 rows as EQSP15 records with three text fields and the
        // working quantity, so a type 2 quantity changed in the row but not yet confirmed is the
        // one returned.
        List<EQSP15> eqsp15List = new ArrayList<>();
        for (ServiceChangeMultiple multipleBean : adapter.getData()) {
            if (multipleBean.getItemType() == 2
                    || multipleBean.getItemType() == 3) {
                LyPartBean bean = multipleBean.getPartInfo();
                EQSP15 eqsp15 = new EQSP15();
                eqsp15.setEQSP0102(bean.getHpmc());
                eqsp15.setEQSP0103(bean.getHpbm());
                eqsp15.setEQSP0105(bean.getGgxh());
                eqsp15.setEQSP1504(bean.getNumber());
                eqsp15List.add(eqsp15);
            }
        }
        return eqsp15List;
    }


    /**
     * 判断是否有处于编辑中数量的情况
     */
    public boolean haveEditItem() {
        // Returns true as soon as one type 2 row is still in edit mode; type 3 rows have no edit
        // mode and are skipped.
        for (ServiceChangeMultiple multipleBean : adapter.getData()) {
            if (multipleBean.getItemType() == 2) {
                if (multipleBean.getPartInfo().isEdit()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取选择件id
     */
    public String getReceiveIds() {
        // Joins the ids of type 1 rows with commas: ids 5 and 7 give "5,7", and no such rows give
        // an empty string.
        StringBuilder sb = new StringBuilder();
        for (ServiceChangeMultiple multipleBean : adapter.getData()) {
            if (multipleBean.getItemType() == 1) {
                sb.append(multipleBean.getAccessInfo().getId() + ",");
            }
        }
        // The trailing comma is removed only when something was appended, so an empty builder is
        // left untouched.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // onRestoreState reads these two values back from the same keys written here.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsShowHead", isCanEdit);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQUP01) savedInstanceState.getSerializable("FormInfo");
        isCanEdit = savedInstanceState.getBoolean("IsShowHead");
    }

    public void doAboutAccessFrom() {
        // Opens the list of items to associate with type 2, passing the ids already shown as type
        // 1 rows in excludeIds; the chosen id comes back under AccessListYckActivity.ResultCode
        // and is bound in onActivityResult.
        Intent intent = new Intent(getLifecycleActivity(), AccessListYckActivity.class);
        intent.putExtra("AssociateType", 2);
        intent.putExtra("excludeIds", getReceiveIds());
        startActivityForResult(intent, 1);
    }

    private void setEmptyView() {
        // Inflated with the RecyclerView as parent but not attached, so the view gets the list's
        // layout params; the adapter owns it after setEmptyView.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv.setImageResource(R.mipmap.service_part_empty);
        tv.setText(getString(R.string.str_875));
        tv.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(emptyView);
    }

    /**
     * Sends the row's hpid, working quantity and PartUsageId under order type 2; on failure the
     * row keeps its local value and stays in edit mode, while success reloads the list.
     */
    private void postEditPartOkHttp(int position) {
        LyPartBean bean = adapter.getData().get(position).getPartInfo();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("OrderType", 2);
        paramsMap.put("OrderId", info.getEQUP0101());
        paramsMap.put("hpid", bean.getHpid());
        paramsMap.put("Num", bean.getNumber());
        paramsMap.put("PartUsageId", bean.getPartUsageId());
        isShowLoading(true);
        String url = PathUtils.getSparePartUrl("AddPartUsage");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> yckResult = new Gson().fromJson(resultStr, type);
                    if (yckResult.isStatus()) {
                        ToastUtils.showShort(yckResult.getMsg());
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(yckResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(paramsMap));
    }

    /**
     * 删除配件
     */
    private void postDeletePartOkHttp(int position) {
        // The PartUsageId is read when the request starts; the body is a one-field JSON object
        // built by hand, so id 12 gives {"id":12}.
        int id = adapter.getData().get(position).getPartInfo().getPartUsageId();
        isShowLoading(true);
        String url = PathUtils.getSparePartUrl("DeletePartUsage");
        OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resultStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> yckResult = new Gson().fromJson(resultStr, type);
                    if (yckResult.isStatus()) {
                        ToastUtils.showShort(yckResult.getMsg());
                        // A successful delete reloads the whole list instead of removing the row
                        // locally, so positions are rebuilt from the server reply.
                        getListDataOkHttp();
                    } else {
                        ToastUtils.showShort(yckResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "{\"id\":" + id + "}");
    }
}
