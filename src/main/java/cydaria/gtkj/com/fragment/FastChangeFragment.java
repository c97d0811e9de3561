/*
 * Collects the spare parts used on a form as two lists: access headers each followed by their
 * EQSP15 part rows, and manually entered EQWSP01 parts below them. A sticky EQEQ01 event supplies
 * the device and starts the load of place options for the rows. Every child screen is started with
 * request code 1, and onActivityResult routes on the result code to add a header, fetch an access
 * by id, set a row's places or add or replace a manual part. Count changes stay local until a
 * header's OK posts its rows. refreshTM and setEmptyView keep the totals bar and the list heights
 * in step with both lists.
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceChangeAdapter;
import cydaria.gtkj.com.adapter.ServiceChangeFootAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.ComChooseTreeInfo;
import cydaria.gtkj.com.bean.DevicePlaceBean;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS14;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceChangeHeader;
import cydaria.gtkj.com.dialog.BottomListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.AccessListNewActivity;
import cydaria.gtkj.com.eqorm2017.AddAccessPartActivity;
import cydaria.gtkj.com.eqorm2017.ChoosePartActivity;
import cydaria.gtkj.com.eqorm2017.ComChooseTreeMultiActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a FastFormActivity, because the ll_1 click casts getMyActivity() to
 * it.
 */
public class FastChangeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_title)
    LinearLayout llFootTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.rv_foot)
    RecyclerView recyclerViewFoot;

    /**
     * Grouped list whose flat data mixes ServiceChangeHeader items (type 0) with their EQSP15 rows
     * (type 1), so every position the listeners receive is a flat index over both kinds.
     */
    private ServiceChangeAdapter adapter;
    /**
     * Manual parts list. Its items are replaced or added from AddAccessPartActivity results and
     * removed from the delete confirmation.
     */
    private ServiceChangeFootAdapter footAdapter;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;

    /**
     * Read from the arguments in onCreateView. When true, the add-from-stock path needs deviceInfo
     * before it opens the warehouse list.
     */
    private boolean isDeviceFast;
    /**
     * Stays null until the sticky EQEQ01 event arrives, and each new event replaces it.
     * getCangKuOkHttp falls back to no device fields and DeviceId 0 while it is null.
     */
    private EQEQ01 deviceInfo;
    /**
     * Warehouse index picked in the checkable dialog. -1 means nothing picked. The value outlives
     * the dialog, so setCheckedIndex preselects the last pick on the next opening, and the OK
     * handler checks it against the current list size.
     */
    private int ckPosition = -1;
    /**
     * Flat list of tree nodes (id, parent, text) for the place chooser. getPlaceOkHttp replaces it
     * only when the server returns a non-empty list.
     */
    private List<ComChooseTreeInfo> placeList = new ArrayList<>();


    /**
     * The flag goes into the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static FastChangeFragment newInstance(boolean isDeviceFast) {
        FastChangeFragment fragment = new FastChangeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDeviceFast", isDeviceFast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_change_new, container, false);
        // Binding has to happen before anything touches the @BindView fields, which init and
        // setEmptyView do.
        ButterKnife.bind(this, view);
        // With EventBus, a sticky subscriber gets the last posted sticky EQEQ01 as soon as it
        // registers. That delivery is what fills deviceInfo when the event was posted before this
        // view existed.
        EventBus.getDefault().register(this);
        // getArguments() is expected to be non-null, which holds when the fragment comes from
        // newInstance.
        isDeviceFast = getArguments().getBoolean("isDeviceFast");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every sticky event on the default bus, of any type, not only EQEQ01. A later
        // subscriber then gets nothing until a new sticky event is posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for the sticky delivery and for any later post. Each event reloads
     * the place options for the new device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPartEvent(EQEQ01 event) {
        deviceInfo = event;
        //加载位置信息
        getPlaceOkHttp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first, because listener() attaches handlers to the adapter that init
        // creates.
        init();
        listener();
    }

    /**
     * Sets up both lists and the add and more entries. The manual-entry button appears only when
     * the rights list holds "AllowRepairManuallyFill".
     */
    private void init() {
        llAdd.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.VISIBLE);
        ll2.setVisibility(MySharedImport.getRightsList().contains("AllowRepairManuallyFill") ? View.VISIBLE : View.GONE);
        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceChangeAdapter(new ArrayList<>(), true);
        recyclerView.setAdapter(adapter);
        // The foot adapter has to exist before setEmptyView, which reads footAdapter.getData().
        initFootRecyclerView();
        setEmptyView();
    }

    /**
     * Item clicks open the quantity dialog for a row only while its header is in edit mode. Child
     * clicks handle the header's cancel, OK and edit buttons and each row's plus, minus, image and
     * place controls.
     */
    private void listener() {
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // i indexes the flat data, so the item can be either a header (type 0) or a part row
            // (type 1).
            MultiItemEntity item = FastChangeFragment.this.adapter.getData().get(i);
            switch (item.getItemType()) {
                case 0:
                    break;

                case 1:
                    // getParentPosition gives the flat index of the header that owns this row, and
                    // the header's edit flag decides whether the row can be changed.
                    int parentPos = FastChangeFragment.this.adapter.getParentPosition(item);
                    ServiceChangeHeader header = (ServiceChangeHeader) FastChangeFragment.this.adapter.getData().get(parentPos);
                    if (header.isEdit()) {
                        //修改数量
                        setChangeDialog(i);
                    }

                    break;
            }
        });
        // Unlike the item click listener, this one has no fast-click guard, so every tap is acted
        // on.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            MultiItemEntity item = FastChangeFragment.this.adapter.getData().get(i);
            switch (item.getItemType()) {
                case 0:
                    ServiceChangeHeader header = (ServiceChangeHeader) item;
                    List<EQSP15> list = header.getSubItems();
                    switch (view.getId()) {
                        // Puts the working place pair back to the saved one and the count back to
                        // showNumber, dropping all local edits. The header's edit flag is then
                        // toggled without any request.
                        case R.id.tv_cancel:
                            //退出编辑态，不保存数据
                            if (list != null) {
                                for (EQSP15 detail : list) {
                                    detail.setEQSP15_EQEQ0701_Local(detail.getEQSP15_EQEQ0701());
                                    detail.setEQSP15_EQEQ0702_Local(detail.getEQSP15_EQEQ0702());
                                    // The count goes back to the saved one kept in showNumber.
                                    detail.setEQSP1504(detail.getShowNumber());
                                    // Rule kept across this class: when EQSP1503 is 0, EQSP1502
                                    // mirrors EQSP1504. When EQSP1503 is non-zero, it caps
                                    // EQSP1504.
                                    if (detail.getEQSP1503() == 0) {
                                        detail.setEQSP1502(detail.getShowNumber());
                                    }
                                }
                            }
                            header.setEdit(!header.isEdit());
                            break;
                        // The working place values are copied into the saved fields before
                        // postEditAccessOkHttp serializes the sub-items, so the request carries
                        // the chosen places. The edit flag is toggled only in the success
                        // callback, so after a failure the header stays in edit mode.
                        case R.id.tv_ok:
                            //确认修改，保存数据，并退出编辑态
                            if (list != null) {
                                for (EQSP15 detail : list) {
                                    detail.setEQSP15_EQEQ0701(detail.getEQSP15_EQEQ0701_Local());
                                    detail.setEQSP15_EQEQ0702(detail.getEQSP15_EQEQ0702_Local());
                                }
                            }
                            //调接口保存修改
                            postEditAccessOkHttp(i);
                            break;
                        case R.id.tv_edit:
                            header.setEdit(!header.isEdit());
                            break;
                    }
                    // A full refresh is needed because a header's edit flag changes how all of its
                    // rows are drawn.
                    FastChangeFragment.this.adapter.notifyDataSetChanged();
                    break;

                case 1:

                    EQSP15 detail = (EQSP15) item;

                    // The current count is read once. Every branch below computes from this
                    // snapshot.
                    double total = detail.getEQSP1504();

                    switch (view.getId()) {
                        case R.id.iv_add:
                            //不能超过预计数量
                            if (detail.getEQSP1503() == 0) {
                                // With no cap, both counts move together. Example: a count of 2
                                // becomes 3 in EQSP1504 and EQSP1502. With a cap of 3, a count of
                                // 3 cannot grow, and the toast is shown instead.
                                detail.setEQSP1504(total + 1);
                                detail.setEQSP1502(total + 1);
                            } else {
                                if (total + 1 <= detail.getEQSP1503()) {
                                    detail.setEQSP1504(total + 1);
                                } else {
                                    ToastUtils.showShort(getString(R.string.str_867));
                                }
                            }
                            // The non-null payload asks for a partial rebind of this one row
                            // instead of a full redraw.
                            adapter.notifyItemChanged(i, "");

                            break;

                        case R.id.iv_cut:
                            //可以减到不使用
                            if (total > 1) {
                                // Any count above 1 drops by exactly one. Example: 2.5 becomes
                                // 1.5. A count of 1 or less, including fractions such as 0.5 or 0,
                                // goes to the branch below.
                                detail.setEQSP1504(total - 1);
                                if (detail.getEQSP1503() == 0) {
                                    detail.setEQSP1502(total - 1);
                                }
                                adapter.notifyItemChanged(i, "");
                            } else {
                                //若只剩一个了，再点击减号，这个物品相当于删除，退货的不能删除
                                if (detail.getEQSP1501() == 0) {

                                    // The row is detached from its header's sub-items before it is
                                    // removed by flat index, since the save path walks
                                    // header.getSubItems().
                                    ((ServiceChangeHeader) FastChangeFragment.this.adapter.getData().get(FastChangeFragment.this.adapter.getParentPosition(item))).getSubItems().remove(detail);
                                    // The header stays in the flat list even when it loses its
                                    // last row. Headers are dropped only by postEditAccessOkHttp
                                    // after a successful save. The full refresh is needed because
                                    // every later flat position shifts down by one.
                                    adapter.getData().remove(i);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData().size() == 0) {
                                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    // A row that cannot be removed is kept with a count of 0. A
                                    // later successful save then drops it, because the save
                                    // removes rows whose count is 0.
                                    detail.setEQSP1504(0);
                                    if (detail.getEQSP1503() == 0) {
                                        detail.setEQSP1502(0);
                                    }
                                    adapter.notifyItemChanged(i, "");
                                }

                            }
                            break;

                        // The large-image popup opens only when the row has a non-empty EQSP0131
                        // value.
                        case R.id.iv_img:
                            if (!TextUtils.isEmpty(detail.getEQSP0131())) {
                                DialogShowUtil.showBigImage(getLifecycleActivity(), detail.getEQSP0131());
                            }
                            break;

                        // Places can be picked only while the owning header is in edit mode.
                        case R.id.ll_place:
                            int parentPos = FastChangeFragment.this.adapter.getParentPosition(item);
                            ServiceChangeHeader header1 = (ServiceChangeHeader) FastChangeFragment.this.adapter.getData().get(parentPos);
                            if (header1.isEdit()) {
                                Intent intent = new Intent(getLifecycleActivity(), ComChooseTreeMultiActivity.class);
                                intent.putExtra("Title", StringUtils.getString(R.string.str_861));
                                // The flat index goes out with the request and comes back as
                                // ChoosePosition, which is how onActivityResult finds the row
                                // again.
                                intent.putExtra("ChoosePosition", i);
                                intent.putExtra("DataList", (Serializable) placeList);
                                startActivityForResult(intent, 1);
                            }
                            break;
                    }

                    break;
            }
        });

    }

    /**
     * One fast-click guard covers all three buttons.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_more})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_more:
                showMoreDialog();
                break;

            case R.id.ll_1:
                //从备件库里直接添加
                if (!MySharedImport.getRightsList().contains("040402")) {
                    // Both add paths need the "040402" entry in the rights list. The foot-list
                    // edit path checks the same entry.
                    ToastUtils.showShort(R.string.home_no_rights);
                    break;
                }
                FastFormActivity activity = (FastFormActivity) getMyActivity();
                // In device mode, an absent device shows a toast and moves the host's ViewPager to
                // page 0 without animation. The warehouse request is not sent.
                if (isDeviceFast) {
                    if (deviceInfo == null) {
                        ToastUtils.showShort(R.string.add_trouble_tips_5);
                        activity.getViewpager().setCurrentItem(0, false);
                        break;
                    }
                    //选择仓库后跳到选择配件页面
                    getCangKuOkHttp();
                } else {
                    // Outside device mode the warehouse list opens with no device check, and the
                    // later request carries DeviceId 0 when no device has arrived.
                    getCangKuOkHttp();
                }
                break;

            case R.id.ll_2:
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    break;
                }
                //跳转至手工添加备件的页面
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
                // No LOCAL_POSITION extra is sent, so the result comes back with -1 and is added
                // as a new manual part.
                intent.putExtra("FormType", 2);
                intent.putExtra("IS_LOCAL", true);
                startActivityForResult(intent, 1);

                break;
        }
    }

    /**
     * A result whose data Intent is null is ignored, whatever its result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Every screen started from here uses request code 1. The result code alone tells which
        // flow returned: a saved access, a finished pick, a place choice or a manual part.
        if (requestCode == 1) {
            switch (resultCode) {
                case ChoosePartActivity.ResultCode:
                    //备件已保存，生成一个主项目
                    EQPS14 info = (EQPS14) data.getSerializableExtra("AccessInfo");
                    // The header takes its id, number and warehouse name from the returned EQPS14.
                    // A null detail list gives a header with no rows.
                    if (info != null) {
                        ServiceChangeHeader header = new ServiceChangeHeader(info.getEQPS1401(), info.getEQPS1402(),
                                info.getEQPS1702());
                        List<EQSP15> orderDetail = info.getDetail();
                        if (orderDetail == null) {
                            orderDetail = new ArrayList<>();
                        }
                        // Seeds each row's restore point: showNumber holds the saved count and the
                        // working place pair mirrors the saved pair. tv_cancel needs both to undo
                        // edits.
                        for (EQSP15 item : orderDetail) {
                            item.setShowNumber(item.getEQSP1504());
                            item.setEQSP15_EQEQ0701_Local(item.getEQSP15_EQEQ0701());
                            item.setEQSP15_EQEQ0702_Local(item.getEQSP15_EQEQ0702());
                            header.addSubItem(item);
                        }
                        adapter.addData(header);
                        // Expanding puts the rows into the flat data right after their header.
                        // getData, the place chooser's flat index and the i + j + 1 arithmetic in
                        // postEditAccessOkHttp all depend on that layout.
                        adapter.expandAll();
                        refreshTM();
                    }
                    break;

                case AccessListNewActivity.ResultCode:
                    //领料完成，生成一个主项目
                    int accessId = data.getIntExtra("ACCESS_ID", 0);
                    // A missing extra gives id 0, which is still sent to the server.
                    getAccessOkHttp(accessId);

                    break;

                case ComChooseTreeMultiActivity.ResultCode:
                    // The extra is cast without a check to a list of ComChooseTreeInfo.
                    List<ComChooseTreeInfo> chooseTrees = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                    int ChoosePosition = data.getIntExtra("ChoosePosition", -1);
                    if (ChoosePosition != -1) {
                        // Precondition: the flat list must not have shifted since the chooser
                        // opened, because the row is found only by this index and cast to EQSP15.
                        EQSP15 detail = (EQSP15) adapter.getData().get(ChoosePosition);
                        //选择完位置调用
                        if (chooseTrees != null && !chooseTrees.isEmpty()) {
                            // Only the working place fields change here. The IDs and the names of
                            // the picked nodes are each joined by MyTextUtils.getCommaStr, and
                            // they reach the saved fields only when tv_ok is pressed.
                            detail.setEQSP15_EQEQ0701_Local(MyTextUtils.getCommaStr(ChangeUtils.getFieldStrList(chooseTrees, "ID")));
                            detail.setEQSP15_EQEQ0702_Local(MyTextUtils.getCommaStr(ChangeUtils.getFieldStrList(chooseTrees, "Name")));
                        } else {
                            // An empty or absent pick clears both working place fields.
                            detail.setEQSP15_EQEQ0701_Local("");
                            detail.setEQSP15_EQEQ0702_Local("");
                        }
                        adapter.notifyItemChanged(ChoosePosition, "");
                    }
                    break;

                case AddAccessPartActivity.ResultCode:
                    //手工填写备件后返回，新增或更新列表项
                    EQWSP01 footInfo = (EQWSP01) data.getSerializableExtra("FormInfo");
                    // -1 means a new part from the ll_2 button. Any other value is the foot-list
                    // index that was sent when an existing item was opened.
                    int LOCAL_POSITION = data.getIntExtra("LOCAL_POSITION", -1);
                    if (LOCAL_POSITION == -1) {
                        // setEmptyView runs only after an add, because an add can turn the foot
                        // list from empty to non-empty. A replacement never changes that.
                        footAdapter.addData(footInfo);
                        setEmptyView();
                    } else {
                        footAdapter.getData().set(LOCAL_POSITION, footInfo);
                        footAdapter.notifyItemChanged(LOCAL_POSITION, "");
                    }
                    break;
            }
        }
    }

    /**
     * position is the flat index of a part row. The dialog edits a draft in the text field, and
     * only OK writes it back to the row.
     */
    private void setChangeDialog(int position) {

        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, Dialog dialog, Object[] data) {
                ImageView ivCut = contentView.findViewById(R.id.iv_dialog_cut);
                ImageView ivAdd = contentView.findViewById(R.id.iv_dialog_add);
                EditText edNumber = contentView.findViewById(R.id.ed_use_number);
                Button btnCancel = contentView.findViewById(R.id.btn_cancel);
                Button btnOk = contentView.findViewById(R.id.btn_ok);

                // MoneyValueFilter plus a length cap of 12 characters restrict what can be typed.
                edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                // The field starts at the row's current count, and the cursor is placed at the
                // end.
                edNumber.setText(MathUtils.getStringDouble(((EQSP15) adapter.getData().get(position)).getEQSP1504()));
                edNumber.setSelection(edNumber.getText().length());

                ivCut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = MyTextUtils.getValue(edNumber.getText().toString(), "0");
                        double number = MathUtils.getDouble(value);
                        // Above 1 the draft drops by one. Example: 2.5 becomes 1.5. Anything at or
                        // below 1 becomes "0". Here the minus never deletes the row; OK decides
                        // that.
                        if (number > 1) {
                            number = number - 1;
                            edNumber.setText(MathUtils.getStringDouble(number));
                        } else {
                            edNumber.setText("0");
                        }
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });

                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = MyTextUtils.getValue(edNumber.getText().toString(), "0");
                        double number = MathUtils.getDouble(value);
                        // The plus has no limit here. The cap on EQSP1503 is applied only when OK
                        // is pressed.
                        number = number + 1;
                        edNumber.setText(MathUtils.getStringDouble(number));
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
                        // A failure while parsing or applying the number shows the str_869 toast
                        // and leaves the dialog open.
                        try {
                            String value = MyTextUtils.getValue(edNumber.getText().toString(), "0");
                            double number = MathUtils.getDouble(value);
                            EQSP15 detail = (EQSP15) adapter.getData().get(position);
                            if (number > 0) {
                                //不能超过预计数量
                                if (detail.getEQSP1503() == 0) {
                                    // With no cap, both counts take the typed value, which keeps
                                    // EQSP1502 equal to EQSP1504.
                                    detail.setEQSP1504(number);
                                    detail.setEQSP1502(number);
                                    adapter.notifyItemChanged(position, "");
                                } else {
                                    // Example: with a cap of 5, typing 6 shows the toast with the
                                    // cap. The early return leaves the row unchanged and the
                                    // dialog open for another try.
                                    if (number <= detail.getEQSP1503()) {
                                        detail.setEQSP1504(number);
                                        adapter.notifyItemChanged(position, "");
                                    } else {
                                        ToastUtils.showShort(getString(R.string.str_868) + MathUtils.getStringDouble(detail.getEQSP1503()));
                                        return;
                                    }
                                }
                            } else {
                                //数量为0时，这个物品相当于删除，退货的不能删除
                                if (detail.getEQSP1501() == 0) {

                                    ((ServiceChangeHeader) adapter.getData().get(adapter.getParentPosition(detail))).getSubItems().remove(detail);
                                    // The row is detached from its header's sub-items first and
                                    // then removed from the flat data by index, the same order the
                                    // row's minus button uses.
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData().size() == 0) {
                                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    detail.setEQSP1504(0);
                                    if (detail.getEQSP1503() == 0) {
                                        detail.setEQSP1502(0);
                                    }
                                    adapter.notifyItemChanged(position, "");
                                }
                            }
                            // The dialog closes only when OK is pressed and the number was
                            // applied.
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
     * Requests the place options for the current device's EQEQ01_EQPS0701 value.
     */
    private void getPlaceOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartCombobox", new OkhttpManager.StringCallback() {
            // A failed request is silent. placeList and the place column keep their previous
            // state.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {

                    Type type = new TypeToken<Result<List<DevicePlaceBean>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // A response that cannot be parsed, or a null result, ends in the catch block
                    // with only a stack trace.
                    Result<List<DevicePlaceBean>> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        List<DevicePlaceBean> data = result.getResData();
                        if (data != null && !data.isEmpty()) {
                            // The old options are cleared only when new ones exist, so an empty
                            // response keeps the previous list.
                            placeList.clear();
                            for (DevicePlaceBean bean : data) {
                                // Each DevicePlaceBean becomes a tree node of id, parent and text
                                // for ComChooseTreeMultiActivity.
                                placeList.add(new ComChooseTreeInfo(bean.getId(), bean.getParent(), bean.getText()));
                            }
                        }
                        // The adapter shows its place column only while options exist, and the
                        // full refresh redraws every row with or without it.
                        adapter.setShowPlace(!placeList.isEmpty());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQPS0701", "" + deviceInfo.getEQEQ01_EQPS0701()));
    }

    /**
     * Fetches the warehouse list with RequestType "Storage" and shows it in a checkable dialog.
     * Its OK button builds an EQSP14 draft and opens ChoosePartActivity with request code 1. The
     * loading indicator is hidden on failure and at the start of every response.
     */
    private void getCangKuOkHttp() {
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
                    Gson gson = new Gson();
                    Result<List<CangKuInfo>> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        List<CangKuInfo> cangKuList = result.getResData();
                        // No warehouses means a toast and no dialog.
                        if (cangKuList == null || cangKuList.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }

                        // The names array shares its indexes with cangKuList, so the dialog's
                        // which index maps straight back to a CangKuInfo.
                        String[] strings = new String[cangKuList.size()];

                        for (int i = 0; i < cangKuList.size(); i++) {
                            CangKuInfo info = cangKuList.get(i);
                            strings[i] = info.getText();
                        }

                        QMUIDialog.CheckableDialogBuilder checkableDialogBuilder = new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity());
                        checkableDialogBuilder.setTitle(getString(R.string.str_874)).addItems(strings, (dialog, which) -> {
                            // Tapping a warehouse only records its index. Nothing is sent until
                            // OK.
                            ckPosition = which;
                        }).addAction(getString(R.string.com_cancel), (dialog, which) -> {
                            dialog.dismiss();
                        }).addAction(getString(R.string.com_ok), (dialog, which) -> {
                            // The stored index may come from an earlier, longer list, so it is
                            // checked against this response's size before use.
                            if (ckPosition == -1 || ckPosition >= cangKuList.size()) {
                                ToastUtils.showShort(getString(R.string.str_874));
                                return;
                            }

                            CangKuInfo info = cangKuList.get(ckPosition);

                            EQSP14 finalInfo = new EQSP14();

                            // The draft takes the picked warehouse's id and name, the user name
                            // from MySharedImport, and a use type that ChangeUtils.getUseType
                            // derives from a string resource.
                            finalInfo.setEQSP14_EQPS1701(info.getId());
                            finalInfo.setEQSP14_EQPS1702(info.getText());

                            finalInfo.setEQSP1403(MySharedImport.getName());
                            finalInfo.setEQSP1404(ChangeUtils.getUseType(StringUtils.getString(R.string.str_550)));

                            // The device's EQPS0501 and EQPS0502 values are copied only when a
                            // device has arrived.
                            if(deviceInfo != null) {
                                finalInfo.setEQSP14_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
                                finalInfo.setEQSP14_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
                            }

                            Intent intent = new Intent(getMyActivity(), ChoosePartActivity.class);
                            intent.putExtra("Correlation", !isDeviceFast);//不是设备快报，就是关联
                            intent.putExtra("ADD_INFO", finalInfo);
                            // DeviceId 0 stands in for no device, and StorageId repeats the picked
                            // warehouse id.
                            intent.putExtra("DeviceId", deviceInfo == null ? 0 : deviceInfo.getEQEQ0101());
                            intent.putExtra("StorageId", info.getId());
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

    //保存修改并退出编辑状态
    private void postEditAccessOkHttp(int i) {
        //构建修改备件的json
        ServiceChangeHeader header = (ServiceChangeHeader) adapter.getData().get(i);
        // The header's rows are serialized when the save starts, nulls included and protected
        // fields left out, and sent as Detail with the header's EQPS1401 as ModifyId.
        String orderDetails = new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(java.lang.reflect.Modifier.PROTECTED).create().toJson(header.getSubItems());

        isShowLoading(true);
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
                    Gson gson = new Gson();
                    Result<Object> result = gson.fromJson(response, type);
                    // Only a successful status changes local state. A failure leaves the header in
                    // edit mode with the working values as they were.
                    if (result.isStatus()) {
                        // The server's message is shown on success too.
                        ToastUtils.showShort(result.getErrorMsg());
                        for (int j = 0; j < header.getSubItems().size(); j++) {
                            EQSP15 orderDetail = header.getSubItems().get(j);
                            // Rows saved with a count of 0 are removed both from the header and
                            // from the flat data.
                            if (orderDetail.getEQSP1504() == 0) {
                                header.removeSubItem(j);
                                // While expanded, the j-th row of the header at flat index i sits
                                // at i + j + 1. Example: header at 4 with rows at 5, 6 and 7. If
                                // row j = 1 has count 0, index 6 is removed.
                                adapter.getData().remove(i + j + 1);
                                // Stepping j back re-checks the same slot, which now holds the
                                // next row. In the example, the row that was at 7 is checked at 6.
                                j--;
                            } else {
                                // Kept rows move their restore point to the saved values, so a
                                // later cancel returns to what the server now holds.
                                orderDetail.setShowNumber(orderDetail.getEQSP1504());
                                orderDetail.setEQSP15_EQEQ0701_Local(orderDetail.getEQSP15_EQEQ0701());
                                orderDetail.setEQSP15_EQEQ0702_Local(orderDetail.getEQSP15_EQEQ0702());
                            }
                        }
                        // Toggling here leaves edit mode, because only a header in edit mode shows
                        // the OK button that led here.
                        header.setEdit(!header.isEdit());
                        if (header.getSubItems().isEmpty()) {
                            // The header's rows are gone from the flat data at this point, so
                            // index i still points at the header itself.
                            adapter.getData().remove(i);
                        }
                        adapter.notifyDataSetChanged();
                        refreshTM();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ModifyId", header.getEQPS1401() + ""),
                new OkhttpManager.Param("Detail", orderDetails));

    }

    /**
     * Loads one access by id after AccessListNewActivity returns. It builds the header and its
     * rows exactly as the ChoosePartActivity result does.
     */
    private void getAccessOkHttp(int accessId) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartAccessDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQPS14>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<EQPS14> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        // A successful response with null data ends in the catch block and shows
                        // the data_exception toast.
                        EQPS14 accessInfo = result.getResData();
                        ServiceChangeHeader header = new ServiceChangeHeader(accessInfo.getEQPS1401(), accessInfo.getEQPS1402(),
                                accessInfo.getEQPS1702());
                        List<EQSP15> orderDetail = accessInfo.getDetail();
                        if (orderDetail == null) {
                            orderDetail = new ArrayList<>();
                        }
                        for (EQSP15 item : orderDetail) {
                            item.setShowNumber(item.getEQSP1504());
                            item.setEQSP15_EQEQ0701_Local(item.getEQSP15_EQEQ0701());
                            item.setEQSP15_EQEQ0702_Local(item.getEQSP15_EQEQ0702());
                            header.addSubItem(item);
                        }
                        adapter.addData(header);
                        adapter.expandAll();
                        refreshTM();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", accessId + ""));

    }

    //计算合计数量，合计金额
    private void refreshTM() {
        // Totals cover every part row in the flat list and are computed through MathUtils'
        // string-based add and mul.
        List<EQSP15> list = getData();
        double ret = 0.0;
        double ttt = 0.0;
        for (EQSP15 detail : list) {
            //数量之和
            ret = MathUtils.add("" + ret, detail.getEQSP1504() + "");
            //金额之和
            double t = MathUtils.mul(detail.getEQSP1507() + "", detail.getEQSP1504() + "");
            // Amount is price times count, summed over rows. Example: rows (EQSP1507 2.5, count 2)
            // and (10, 1) give a count of 3 and an amount of 15.
            ttt = MathUtils.add("" + ttt, "" + t);
        }

        llTotal.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        // Header count equals flat size minus row count. Example: 2 headers holding 3 rows give 5
        // minus 3, so 2.
        tvContent1.setText(getString(R.string.str_870, adapter.getData().size() - list.size()));
        tvContent2.setText(getString(R.string.str_871, MathUtils.getStringDouble(ret)));
        tvContent3.setText(getString(R.string.str_872, MathUtils.getStringDouble(ttt)));
        // setEmptyView runs last. It sets llTotal and both list heights for every mix of empty and
        // non-empty lists.
        setEmptyView();
    }

    /**
     * Collects only the rows present in the flat data, which is why headers are expanded when they
     * are added.
     */
    public List<EQSP15> getData() {
        //获取所备件中的所有子项目
        List<EQSP15> data = new ArrayList<>();
        for (MultiItemEntity detail : adapter.getData()) {
            if (detail.getItemType() == 1) {
                data.add((EQSP15) detail);
            }
        }
        return data;
    }

    /**
     * Returns true at the first header found in edit mode. An empty list returns false.
     */
    public boolean haveEditItem() {
        //是否有处于编辑态的项
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) item;
                if(header.isEdit()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins every header's EQPS1401 with commas. Example: headers 12 and 30 give "12,30", and no
     * headers give "". showMoreDialog sends the result as excludeIds.
     */
    public String getReceiveIds() {
        //获取所添加备件的ids，多的以逗号隔开
        StringBuilder builder = new StringBuilder();
        for (MultiItemEntity detail : adapter.getData()) {
            if (detail.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) detail;
                builder.append(header.getEQPS1401() + ",");
            }
        }
        // Drops the trailing comma, which is present only when at least one id was appended.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    //展示项目类型list
    private void showMoreDialog() {
        // The sheet has a single entry, and the click handler matches it by its displayed text
        // against the same string resource.
        ArrayList<String> addStrings = new ArrayList<>();
        addStrings.add(getString(R.string.str_585));
        BottomListDialog dialog = new BottomListDialog(getLifecycleActivity(), new BottomListDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView popupView, ComChooseInfo info) {
                if (MyTextUtils.getValue(info.getName()).equals(getString(R.string.str_585))) {
                    Intent intent = new Intent(getLifecycleActivity(), AccessListNewActivity.class);
                    // AssociateType 1 and the ids already added go to AccessListNewActivity. Its
                    // result returns through the AccessListNewActivity.ResultCode case.
                    intent.putExtra("AssociateType", 1);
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
        dialog.setStringData(addStrings);
        // With isDestroyOnDismiss, the popup is discarded when dismissed, and a new
        // BottomListDialog is built on each call.
        new XPopup.Builder(getLifecycleActivity()).isDestroyOnDismiss(true).asCustom(dialog).show();
    }

    /**
     * Sets the main list's empty view, then sets the totals bar, the foot title and both list
     * heights for each of four cases: both lists empty, both filled, only the main list filled,
     * only the foot list filled.
     */
    private void setEmptyView() {

        // A fresh empty view is inflated on every call, with the parts image and text.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.service_part_empty);
        tv_empty.setText(getString(R.string.str_875));
        tv_empty.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(view);
        // Both empty: the main list fills the space so its empty view shows, and the foot list
        // collapses to height 0.
        if (adapter.getData().isEmpty() && footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.GONE);

            // The cast requires the lists' parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = 0;
            recyclerViewFoot.setLayoutParams(params2);

        } else if (!adapter.getData().isEmpty() && !footAdapter.getData().isEmpty()) {
            // Both filled: both lists wrap their content, and the totals bar and foot title show.
            llTotal.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            recyclerViewFoot.setLayoutParams(params2);

        } else if (footAdapter.getData().isEmpty()) {
            // Only the main list filled: it takes the full height and the foot list collapses.
            llTotal.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = 0;
            recyclerViewFoot.setLayoutParams(params2);
        } else if (adapter.getData().isEmpty()) {
            // Only the foot list filled: the main list collapses to 0, the totals bar hides, and
            // the foot list takes the full height.
            llTotal.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = 0;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            params2.height = LinearLayout.LayoutParams.MATCH_PARENT;
            recyclerViewFoot.setLayoutParams(params2);
        }
    }

    /**
     * Tapping a manual part reopens AddAccessPartActivity with the item and its index. The delete
     * icon asks for confirmation before removing it.
     */
    private void initFootRecyclerView() {
        recyclerViewFoot.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        footAdapter = new ServiceChangeFootAdapter(new ArrayList<>(), true);
        recyclerViewFoot.setAdapter(footAdapter);
        footAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Editing a manual part needs the same "040402" right as adding one.
            if (!MySharedImport.getRightsList().contains("040402")) {
                ToastUtils.showShort(R.string.home_no_rights);
                return;
            }
            Intent intent = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
            // The item itself goes out as FormInfo, and LOCAL_POSITION makes the result replace it
            // in place instead of adding a copy.
            intent.putExtra("FormInfo", footAdapter.getData().get(i));
            intent.putExtra("FormType", 2);
            intent.putExtra("IS_LOCAL", true);
            intent.putExtra("LOCAL_POSITION", i);
            startActivityForResult(intent, 1);
        });
        // Child clicks are guarded against fast repeats, and only the delete icon is handled.
        footAdapter.setOnItemChildClickListener((adapter1, view, i) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_del:
                    // The confirmation names the part by its EQWSP0102 value.
                    TipsDialog.Builder(getLifecycleActivity()).setTitle(StringUtils.getString(R.string.com_tips))
                            .setMessage(StringUtils.getString(R.string.str_948) + String.format("[%s]?", footAdapter.getData().get(i).getEQWSP0102()))
                            .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (baseDialog, v) -> {
                                baseDialog.dismiss();
                                // The index is the one captured when the icon was tapped. It is
                                // used only if the user confirms.
                                footAdapter.getData().remove(i);
                                footAdapter.notifyItemRemoved(i);
                                // Removal can empty the foot list, so the layout heights are
                                // recomputed.
                                setEmptyView();
                            }).build().showDialog();
                    break;
            }
        });
    }

    /**
     * Returns the foot adapter's data list as getData gives it.
     */
    public List<EQWSP01> getFootData() {
        return footAdapter.getData();
    }


}
