/*
 * Shows and edits the list of parts tied to one form, loaded from a spare-part web service and
 * kept in a single multi-type adapter. Row type 0 is a section title, 11 toggles the expansion
 * state, 1 holds an AccessBean, 2 holds a part read from the usage list and 3 holds a part from
 * the own-part list or from manual entry. The three buttons start warehouse selection, manual
 * entry or linking; each opens another screen with request code 1, and `onActivityResult` either
 * patches rows in place or reloads everything through `getListDataOkHttp` into `setResultData`.
 * Row edits are sent to the service one at a time, and the public getters let the host activity
 * read the current rows back. A sticky `EQEQ01` event supplies the device that warehouse selection
 * requires when the fragment runs in device mode.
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
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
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

public class FastChangeYckFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    private ServiceChangeYckAdapter adapter;
    /**
     * Index of the warehouse chosen in the picker, or -1 before any choice; it outlives each
     * dialog, so the next picker opens with the same entry checked.
     */
    private int ckPosition = -1;
    /**
     * Filled only by the sticky `onPartEvent` subscription; stays null until that event arrives,
     * which blocks warehouse selection in device mode.
     */
    private EQEQ01 deviceInfo;
    private boolean isDeviceFast;

    /**
     * The flag travels in the arguments bundle rather than a field, so it is still there when
     * Android recreates the fragment from its saved state.
     */
    public static FastChangeYckFragment newInstance(boolean isDeviceFast) {
        FastChangeYckFragment fragment = new FastChangeYckFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isDeviceFast", isDeviceFast);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_change_yck, container, false);
        ButterKnife.bind(this, view);
        // Registering here delivers any pending sticky `EQEQ01` at once, so `deviceInfo` can
        // already be set before `init` runs.
        EventBus.getDefault().register(this);

        isDeviceFast = getArguments().getBoolean("isDeviceFast");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every sticky event on the default bus, not only `EQEQ01`, so a later
        // subscriber will not receive the device that was posted earlier.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPartEvent(EQEQ01 info) {
        deviceInfo = info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `listener` attaches callbacks to the adapter that `init` creates, so the two calls must
        // stay in this order.
        init();
        listener();
    }

    private void init() {
        llAdd.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.VISIBLE);
        // The manual-entry button only appears when the user's rights list contains that exact
        // key; otherwise only the warehouse and more buttons can add rows.
        ll2.setVisibility(MySharedImport.getRightsList().contains("AllowRepairManuallyFill") ? View.VISIBLE : View.GONE);

        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceChangeYckAdapter(new ArrayList<>(), true, false);
        recyclerView.setAdapter(adapter);
        // On the still-empty list this only installs the empty placeholder, since there are no
        // title rows to prune.
        setEmptyView();
    }

    /**
     * Whole-row taps: type 11 flips the expand flag, an editing type-2 row opens the number
     * dialog, and a type-3 row reopens the manual-entry screen with its position so the result
     * updates that row instead of adding one.
     */
    private void listener() {
        //点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            ServiceChangeMultiple bean = this.adapter.getData().get(position);
            // The adapter's shared `MoreInfo` is changed in place and the rows are refreshed from
            // index 1, the expand row under the index-0 title, with a count of `endPosition + 1`.
            if (bean.getItemType() == 11) {
                //展开更多
                Form1Multiple.MoreInfo moreInfo = this.adapter.getMoreInfo();
                if (moreInfo != null) {
                    moreInfo.setExpand(!moreInfo.isExpand());
                    this.adapter.notifyItemRangeChanged(1, moreInfo.getEndPosition() + 1);
                }
            } else if (bean.getItemType() == 2) {
                // Only a row already switched into edit mode by its edit button reacts to a tap;
                // otherwise the tap is ignored.
                if (bean.getPartInfo().isEdit()) {
                    setChangeDialog(position);
                }
            } else if (bean.getItemType() == 3) {
                //更新自有件
                LyPartBean partBean = bean.getPartInfo();
                // The order type is set before the bean is serialized into the intent, so the
                // entry screen receives it already marked.
                partBean.setOrderType(1);
                Intent mIntent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                mIntent.putExtra("FormInfo", partBean);
                mIntent.putExtra("FormType", 1);
                // Passing the index back as `LOCAL_POSITION` is what lets result code 18 replace
                // this row rather than append a new one.
                mIntent.putExtra("LOCAL_POSITION", position);
                startActivityForResult(mIntent, 1);
            }
        });

        //点击 childView
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is looked up by adapter position at click time; type 1, 0 and 11 rows fall
            // through the switch without action.
            ServiceChangeMultiple bean = this.adapter.getData().get(position);
            LyPartBean partBean = bean.getPartInfo();
            switch (bean.getItemType()) {
                case 2: {
                    double newNumber;
                    // `Number` is the pending count shown on the row, while `Num` holds the last
                    // value saved; the buttons below change only `Number`.
                    double oldNumber = partBean.getNumber();
                    switch (view.getId()) {
                        case R.id.iv_img:
                            //查看图片
                            if (!TextUtils.isEmpty(partBean.getHpUrl()))
                                DialogShowUtil.showBigImage(getLifecycleActivity(), partBean.getHpUrl());
                            break;
                        case R.id.iv_cut:
                            // Decrement stops at zero: 3 becomes 2, but 1 or a fraction such as
                            // 0.5 becomes 0 rather than going negative.
                            if (oldNumber > 1) {
                                newNumber = oldNumber - 1;
                                partBean.setNumber(newNumber);
                                adapter.notifyItemChanged(position, "");
                            } else {
                                newNumber = 0;
                                partBean.setNumber(newNumber);
                                adapter.notifyItemChanged(position, "");
                            }
                            break;
                        case R.id.iv_add:
                            newNumber = oldNumber + 1;
                            // The increment is capped by `getLyckNum`: with a limit of 5, a count
                            // of 4 moves to 5, but at 5 the step to 6 is refused with a toast.
                            if (newNumber <= partBean.getLyckNum()) {
                                partBean.setNumber(newNumber);
                            } else {
                                ToastUtils.showShort(R.string.str_1700);
                            }
                            // The row is redrawn whether or not the increment was accepted.
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_edit:
                            partBean.setEdit(true);
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_cancel:
                            partBean.setEdit(false);
                            // Cancelling leaves edit mode and restores the pending count from the
                            // saved `Num`, discarding unsent changes.
                            partBean.setNumber(partBean.getNum());
                            adapter.notifyItemChanged(position, "");
                            break;
                        case R.id.tv_ok:
                            //添加 编辑 提交
                            postEditPartOkHttp(position);
                            break;
                    }
                    break;
                }
                case 3:
                    // The confirmation message appends the part's `Hpmc` value in brackets to a
                    // resource string, and the row is only removed after the delete request
                    // succeeds.
                    if (view.getId() == R.id.iv_del) {
                        //删除
                        TipsDialog.Builder(getLifecycleActivity())
                                .setTitle(StringUtils.getString(R.string.com_tips))
                                .setMessage(StringUtils.getString(R.string.str_948) + String.format("【%s】?", partBean.getHpmc()))
                                .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, which) -> {
                                    dialog.dismiss();
                                    //删除
                                    postDeletePartOkHttp(position);
                                }).build().showDialog();
                    }
                    break;
            }
        });
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_more})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;

        // The cast below requires the host activity to be a `FastFormActivity`, since its view
        // pager is used to send the user back.
        FastFormActivity mActivity;
        switch (view.getId()) {
            case R.id.ll_1:
                //出库
                mActivity = (FastFormActivity) getMyActivity();
                // In device mode a device must have arrived first; without it the user gets a
                // toast and is moved to the first page of the host's pager, with no animation.
                if (isDeviceFast) {
                    if (deviceInfo == null) {
                        ToastUtils.showShort(R.string.add_trouble_tips_5);
                        mActivity.getViewpager().setCurrentItem(0, false);
                    } else {
                        //判断出库情况
                        getCangKuOkHttp();
                    }
                } else {
                    //判断出库情况
                    getCangKuOkHttp();
                }
                break;
            case R.id.ll_2:
                //手填
                Intent mIntent = new Intent(getLifecycleActivity(), AddAccessPartYckActivity.class);
                mIntent.putExtra("FormType", 1);
                startActivityForResult(mIntent, 1);
                break;
            case R.id.ll_more:
                showMoreDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored entirely, even if its result code would otherwise
        // be handled.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 18: {
                        //已添加过则更新，没添加则添加，手填件也是
                        LyPartBean partBean = (LyPartBean) data.getSerializableExtra("FormInfo");
                        // -1 means a new entry: a type-3 title row is appended only when no type-3
                        // row exists yet, so all own parts sit under one title.
                        int localPosition = data.getIntExtra("LOCAL_POSITION", -1);
                        if (localPosition == -1) {
                            boolean haveSelfPart = false;
                            for (ServiceChangeMultiple bean : adapter.getData()) {
                                if (bean.getItemType() == 3) {
                                    haveSelfPart = true;
                                    break;
                                }
                            }
                            if (!haveSelfPart) {
                                adapter.addData(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
                            }

                            adapter.addData(new ServiceChangeMultiple(3, partBean));
                        } else {
                            // An existing row keeps its place in the list but gets the returned
                            // bean, so any field edited on the entry screen is replaced wholesale.
                            ServiceChangeMultiple bean = adapter.getData().get(localPosition);
                            bean.setPartInfo(partBean);
                            adapter.notifyItemChanged(localPosition, "");
                        }
                        break;
                    }
                    // Warehouse selection reports only that something changed, so the whole list
                    // is reloaded from the service.
                    case 66: {
                        //出库回刷数据
                        getListDataOkHttp();
                        break;
                    }
                    // A missing `ACCESS_ID` extra falls back to 0, which is still sent to the bind
                    // call.
                    case AccessListYckActivity.ResultCode: {
                        //关联
                        postAboutAccessOkHttp(data.getIntExtra("ACCESS_ID", 0));
                        break;
                    }
                }
                break;
        }
    }

    //修改数量弹窗
    private void setChangeDialog(int position) {
        // The dialog reads and writes the bean at `position` each time it is used, so the row must
        // not move while the dialog is open.
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, Dialog alertDialog, Object[] params) {
                ImageView ivDialogCut = contentView.findViewById(R.id.iv_dialog_cut);
                ImageView ivDialogAdd = contentView.findViewById(R.id.iv_dialog_add);
                EditText edNumber = contentView.findViewById(R.id.ed_use_number);
                Button btnCancel = contentView.findViewById(R.id.btn_cancel);
                Button btnOk = contentView.findViewById(R.id.btn_ok);

                // Input is limited by `MoneyValueFilter` and to 12 characters; the field starts
                // with the row's pending count and the cursor at its end.
                edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                edNumber.setText(MathUtils.getStringDouble(adapter.getData().get(position).getPartInfo().getNumber()));
                edNumber.setSelection(edNumber.getText().length());

                //减
                ivDialogCut.setOnClickListener(v -> {
                    // An empty field reads as "0", so minus on an empty box shows 0 and plus shows
                    // 1; the same floor at zero as the row buttons applies.
                    double useNumber = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                    double newNumber;
                    if (useNumber > 1) {
                        newNumber = useNumber - 1;
                        edNumber.setText(MathUtils.getStringDouble(newNumber));
                    } else {
                        edNumber.setText("0");
                    }

                    edNumber.setSelection(edNumber.getText().length());
                });

                //加
                ivDialogAdd.setOnClickListener(v -> {
                    // Plus has no upper bound inside the dialog; the stock limit is checked only
                    // when OK is pressed.
                    double useNumber = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                    double newNumber = useNumber + 1;
                    edNumber.setText(MathUtils.getStringDouble(newNumber));

                    edNumber.setSelection(edNumber.getText().length());
                });

                btnCancel.setOnClickListener(v -> alertDialog.dismiss());

                btnOk.setOnClickListener(v -> {
                    try {
                        // Entering 7 with a limit of 5 keeps the dialog open with a toast;
                        // entering 4 sets the pending count, redraws the row and closes the
                        // dialog, and a parse failure shows a toast instead.
                        double useNumber = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        LyPartBean partBean = adapter.getData().get(position).getPartInfo();
                        if (useNumber <= partBean.getLyckNum()) {
                            partBean.setNumber(useNumber);
                            adapter.notifyItemChanged(position, "");
                            alertDialog.dismiss();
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

    //获取服务件
    private void getListDataOkHttp() {
        // The adapter shows its loading view while the request is out; every result path below
        // replaces it with data, a fail view or an error view.
        DataLoadUtils.setLoadingView(adapter, recyclerView);

        // The body carries order type 1 and the tag stored under `YCK_TAG`, the same pair the bind
        // and edit calls send.
        Map map = new HashMap();
        map.put("RelatedOrderType", 1);
        map.put("Tag", MySPUtils.getString("YCK_TAG"));
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetUsageInfo1"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the current rows are dropped before the fail view is shown,
                // and its retry runs this method again.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                DataLoadUtils.setFailView(adapter, recyclerView, view -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<ResultYck<ChangePartBean>>() {
                    }.getType();
                    ResultYck<ChangePartBean> result = new Gson().fromJson(json, type);
                    // A `status` of false shows the service message in the list; a JSON parse
                    // error or any other exception shows the generic data error instead.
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
     * Rebuilds the full list. With two linked items and one usage part the result is [title,
     * expand, 1, 1, title-less type 2, ...]: the expand range is start 3, end 1 + 2 = 3, and the
     * type-2 row shares the first title.
     */
    private void setResultData(ChangePartBean entity) {
        List<ServiceChangeMultiple> dataList = new ArrayList<>();
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo();

        // A null payload is treated as an empty bean, so the rebuild still runs and clears the
        // list.
        if (entity == null) {
            entity = new ChangePartBean();
        }

        //关联件
        if (entity.getPartReceiveInfos() != null && !entity.getPartReceiveInfos().isEmpty()) {
            dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            dataList.add(new ServiceChangeMultiple(11, getString(R.string.str_1699), ""));

            for (AccessBean bean : entity.getPartReceiveInfos()) {
                dataList.add(new ServiceChangeMultiple(1, bean));
            }

            //展开更多
            moreInfo.setStartPosition(3);
            // The end index is computed as one plus the number of linked items, counting the title
            // at index 0 and the expand row at index 1.
            moreInfo.setEndPosition(1 + entity.getPartReceiveInfos().size());
        }

        //更换件
        if (entity.getLyPartUsageInfos() != null && !entity.getLyPartUsageInfos().isEmpty()) {
            // Usage parts get their own title only when no linked items were added; otherwise they
            // follow the linked rows under the same first title.
            if (entity.getPartReceiveInfos() == null || entity.getPartReceiveInfos().isEmpty()) {
                //没有关联件 添加 描述item
                dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1701), ""));
            }

            for (LyPartBean bean : entity.getLyPartUsageInfos()) {
                // Each row's pending count starts equal to its saved count, so a fresh row shows
                // no unsent change.
                bean.setNumber(bean.getNum());
                dataList.add(new ServiceChangeMultiple(2, bean));
            }
        }

        //自有件
        if (entity.getMyPartUsageInfos() != null && !entity.getMyPartUsageInfos().isEmpty()) {
            // Own parts from the service replace any type-3 rows already in the adapter.
            dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
            for (LyPartBean bean : entity.getMyPartUsageInfos()) {
                bean.setNumber(bean.getNum());
                dataList.add(new ServiceChangeMultiple(3, bean));
            }
        } else {
            // When the service returns no own parts, type-3 rows still in the adapter are copied
            // into the new list under a fresh title; this must run before `setNewData` replaces
            // the old data.
            boolean haveSelfPart = false;
            for (ServiceChangeMultiple bean : adapter.getData()) {
                if (bean.getItemType() == 3) {
                    haveSelfPart = true;
                    break;
                }
            }
            if (haveSelfPart) {
                dataList.add(new ServiceChangeMultiple(0, getString(R.string.str_1659), ""));
                for (ServiceChangeMultiple bean : this.adapter.getData()) {
                    if (bean.getItemType() == 3) {
                        dataList.add(bean);
                    }
                }
            }
        }

        // The expand info is replaced before the new data is set, so rows bound by `setNewData`
        // see the new start and end indexes.
        adapter.setMoreInfo(moreInfo);
        adapter.setNewData(dataList);
        // Titles left with no rows under them are pruned after the swap.
        setEmptyView();
    }

    //获取 仓库列表
    private void getCangKuOkHttp() {
        // The loading indicator is turned off on every outcome, including the parse-error path.
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("ListCkInfo"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        List<CKBean> dataList = result.getData();
                        // An empty or missing warehouse list stops here with a toast, and no
                        // picker is shown.
                        if (dataList == null || dataList.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }

                        //显示出仓库列表
                        String[] items = new String[dataList.size()];
                        // Picker labels are the warehouse names in server order, so a checked
                        // index maps straight back to `dataList`.
                        for (int i = 0; i < dataList.size(); i++) {
                            CKBean bean = dataList.get(i);
                            items[i] = bean.getCkname();
                        }

                        // Tapping an entry only stores its index; nothing is opened until OK is
                        // pressed.
                        new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                                .setTitle(getString(R.string.str_874))
                                .addItems(items, (dialog, which) -> ckPosition = which)
                                .addAction(getString(R.string.com_cancel), (dialog, index) -> dialog.dismiss())
                                .addAction(getString(R.string.com_ok), (dialog, index) -> {
                                    // OK with nothing checked, or with a stored index past the end
                                    // of a shorter list (index 4 when three warehouses come back),
                                    // shows the prompt again and keeps the dialog open.
                                    if (ckPosition == -1 || ckPosition >= dataList.size()) {
                                        ToastUtils.showShort(getString(R.string.str_874));
                                        return;
                                    }

                                    //打开添加件信息
                                    CKBean bean = dataList.get(ckPosition);

                                    // The request bean is prefilled with related order id 0, order
                                    // type 1, `Dirc` 2, the chosen warehouse and the current
                                    // user's name from shared settings.
                                    AccessAddBean formInfo = new AccessAddBean();
                                    formInfo.setRelatedOrderId(0);
                                    formInfo.setRelatedOrderType(1);
                                    formInfo.setDirc(2);
                                    formInfo.setCkid(MathUtils.getInt(bean.getCkid()));
                                    formInfo.setCkname(bean.getCkname());
                                    formInfo.setSqr(MySharedImport.getName());

                                    Intent mIntent = new Intent(getMyActivity(), ChoosePartYckActivity.class);
                                    // `Correlation` is the inverse of device mode, and the device
                                    // id defaults to 0 when no device event was received.
                                    mIntent.putExtra("Correlation", !isDeviceFast);
                                    mIntent.putExtra("ADD_INFO", formInfo);
                                    mIntent.putExtra("DeviceId", deviceInfo != null ? deviceInfo.getEQEQ0101() : 0);
                                    mIntent.putExtra("StorageId", MathUtils.getInt(bean.getCkid()));
                                    // The chosen warehouse's id is also passed separately as
                                    // `StorageId`, parsed to an int by `MathUtils.getInt`.
                                    startActivityForResult(mIntent, 1);

                                    dialog.dismiss();
                                })
                                .setCheckedIndex(ckPosition)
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

    //关联件
    private void postAboutAccessOkHttp(int id) {
        // `YCKLYId` is a one-element array, so Gson writes it as a JSON array: an id of 42 is sent
        // as [42].
        Map<String, Object> formInfo = new HashMap<>();
        formInfo.put("RelatedOrderType", 1);
        formInfo.put("Tag", MySPUtils.getString("YCK_TAG"));
        formInfo.put("YCKLYId", new Integer[]{id});

        String json = new Gson().toJson(formInfo);
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("LyBindOrder"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(json, type);
                    // A successful bind reloads the whole list, because the new link can change
                    // the linked, usage and own sections together.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        //获取列表数据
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
     * 添加-修改 修改数量-提交
     */
    private void postEditPartOkHttp(int position) {
        // The bean and position are captured now; the response updates that same bean and redraws
        // that position.
        LyPartBean bean = adapter.getData().get(position).getPartInfo();

        Map map = new HashMap();
        map.put("OrderType", 1);
        map.put("Tag", MySPUtils.getString("YCK_TAG"));
        map.put("hpid", bean.getHpid());
        // The pending count `Number` is sent, not the saved `Num`, along with the current usage
        // id.
        map.put("Num", bean.getNumber());
        map.put("PartUsageId", bean.getPartUsageId());

        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AddPartUsage"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Integer>>() {
                    }.getType();
                    ResultYck<Integer> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // On success the pending count becomes the saved count, edit mode ends and
                        // the returned integer becomes the row's usage id, so later edits and
                        // deletes use it.
                        bean.setOrderType(1);
                        bean.setNum(bean.getNumber());
                        bean.setEdit(false);
                        bean.setPartUsageId(result.getData());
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
     * 删除更换件
     */
    private void postDeletePartOkHttp(int position) {
        // The usage id is read before the dialog-confirmed request goes out and is placed into the
        // JSON body by string concatenation: an id of 15 gives {"id":15}.
        int partUsageId = adapter.getData().get(position).getPartInfo().getPartUsageId();
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("DeletePartUsage"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // The row is removed at the position captured at click time, then empty
                        // titles are pruned so a section with no rows left loses its heading.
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

    /**
     * Converts every type-2 and type-3 row into an `EQSP15`, copying three text fields and the
     * pending count. A row edited to 3 but not yet submitted still reports 3 here.
     */
    public List<EQSP15> getData() {
        List<EQSP15> eqsp15List = new ArrayList<>();

        for (ServiceChangeMultiple bean : adapter.getData()) {
            if (bean.getItemType() != 2 && bean.getItemType() != 3) continue;

            LyPartBean partBean = bean.getPartInfo();

            EQSP15 eqsp = new EQSP15();
            eqsp.setEQSP0102(partBean.getHpmc());
            eqsp.setEQSP0103(partBean.getHpbm());
            eqsp.setEQSP0105(partBean.getGgxh());
            eqsp.setEQSP1504(partBean.getNumber());

            eqsp15List.add(eqsp);
        }

        return eqsp15List;
    }

    /**
     * True while any type-2 row is still in edit mode; type-3 rows are never counted.
     */
    public boolean haveEditItem() {
        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 2 && multiple.getPartInfo().isEdit()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins the ids of type-1 rows with commas and trims the trailing one: ids 5 and 9 give "5,9",
     * and no linked rows give "".
     */
    public String getReceiveIds() {
        StringBuilder ids = new StringBuilder();

        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 1) {
                ids.append(multiple.getAccessInfo().getId() + ",");
            }
        }

        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }

        return ids.toString();
    }

    /**
     * Same type-1 ids as `getReceiveIds`, returned as a list in row order.
     */
    public List<Integer> getLyIds() {
        List<Integer> ids = new ArrayList<>();

        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 1) {
                ids.add(multiple.getAccessInfo().getId());
            }
        }

        return ids;
    }

    /**
     * Collects usage ids of type-2 and type-3 rows, skipping those still at 0.
     */
    public List<Integer> getPartUsageIds() {
        List<Integer> ids = new ArrayList<>();

        for (ServiceChangeMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 2 || multiple.getItemType() == 3) {
                if (multiple.getPartInfo().getPartUsageId() != 0) {
                    ids.add(multiple.getPartInfo().getPartUsageId());
                }
            }
        }

        return ids;
    }

    /**
     * The sheet has a single option, and the choice is matched by comparing its label with the
     * same resource string, so the two must stay identical.
     */
    private void showMoreDialog() {
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add(getString(R.string.str_585));

        BottomListDialog dialog = new BottomListDialog(getLifecycleActivity(), new BottomListDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView popupView, ComChooseInfo info) {
                String title = MyTextUtils.getValue(info.getName());
                if (title.equals(getString(R.string.str_585))) {
                    //添加关联
                    Intent mIntent = new Intent(getLifecycleActivity(), AccessListYckActivity.class);
                    mIntent.putExtra("AssociateType", 1);
                    // Ids already linked are passed as a comma-joined string so they can be left
                    // out of the list that opens.
                    mIntent.putExtra("excludeIds", getReceiveIds());
                    startActivityForResult(mIntent, 1);
                }
                popupView.dismiss();
            }

            @Override
            public void onCancel(BasePopupView popupView) {
                popupView.dismiss();
            }
        });
        dialog.setStringData(dataList);
        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).asCustom(dialog).show();
    }

    /**
     * Removes each title row that is last in the list or directly followed by another title. For
     * [title, title, own part], the first title goes, `position` stays 0 because the list shifted,
     * and the second title is kept.
     */
    private void setEmptyView() {
        int position = 0;
        Iterator<ServiceChangeMultiple> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ServiceChangeMultiple multiple = iterator.next();
            if (multiple.getItemType() == 0) {
                // `position` is only advanced for kept rows, so after a removal it still equals
                // the iterator's current index in the shrunk list.
                if (position + 1 >= this.adapter.getData().size() || this.adapter.getData().get(position + 1).getItemType() == 0) {
                    iterator.remove();
                    adapter.notifyItemRemoved(position);
                    continue;
                }
            }
            position++;
        }

        // A new empty view is inflated on every call and replaces the one set before.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.service_part_empty);
        tvEmpty.setText(getString(R.string.str_875));
        tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(emptyView);
    }
}
