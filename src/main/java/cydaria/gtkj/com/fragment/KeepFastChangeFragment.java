/*
 * Shows the parts documents tied to a device form in two lists: the top list groups part rows
 * under document headers, and the bottom list holds forms built locally. A sticky EventBus event
 * supplies the device, and that starts loading the place tree used when editing rows. Documents
 * come from a storage choice through the part chooser, from the access list by ID, or as local
 * forms from the add screen, and all of them return through onActivityResult under request code 1.
 * A header's edit mode gates count and place edits, and OK posts that header's rows before
 * committing or dropping them locally. After each change, refreshTM and setEmptyView recompute the
 * totals and split the screen between the two lists.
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
import cydaria.gtkj.com.eqorm2017.KeepFastFormActivity;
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
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The top adapter holds a flat list where item type 0 is a ServiceChangeHeader and type 1 is an
 * EQSP15 row placed after its header. Positions in adapter.getData() therefore count headers and
 * rows together.
 */
public class KeepFastChangeFragment extends BaseFragment{


    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.ll_title)
    LinearLayout llFootTitle;
    @BindView(R.id.rv_foot)
    RecyclerView recyclerViewFoot;


    /**
     * Set only by onPartEvent and null until an EQEQ01 event arrives. The ll_1 click refuses to
     * open the storage chooser while it is null.
     */
    private EQEQ01 deviceInfo;
    private ServiceChangeAdapter adapter;
    private ServiceChangeFootAdapter footAdapter;
    /**
     * Index last checked in the storage dialog, or -1 for none. It survives between dialog
     * showings because setCheckedIndex(ckPosition) preselects it, so the OK handler checks it
     * against the current list size.
     */
    private int ckPosition = -1;

    /**
     * Place tree nodes filled by getPlaceOkHttp and handed to the tree chooser. A reply with no
     * items leaves the previous contents in place.
     */
    private List<ComChooseTreeInfo> placeList = new ArrayList<>();


    public static KeepFastChangeFragment newInstance() {

        // Takes no arguments; the device arrives later through the sticky EventBus event instead
        // of a Bundle.
        return new KeepFastChangeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service_change_new, container, false);
        // Views must be bound before registering, because a sticky event can be delivered during
        // register.
        ButterKnife.bind(this, view);
        // Because the event is sticky, registering here can deliver an already posted EQEQ01 at
        // once, before init runs in onActivityCreated. onPartEvent only stores it and starts an
        // asynchronous request.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every sticky event on the default bus, not only EQEQ01, so a later view does
        // not receive the old device again unless it is posted anew.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each EQEQ01 post replaces deviceInfo and reloads the place tree for that device.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPartEvent(EQEQ01 event) {
        deviceInfo = event;
        getPlaceOkHttp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // listener attaches handlers to adapter, which init creates, so init must run first.
        init();
        listener();
    }


    /**
     * Builds both lists with empty data and then sizes them through setEmptyView.
     */
    private void init() {


        // These buttons start visible for this form, and the title texts are set next.
        llAdd.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.VISIBLE);

        tvName1.setText(getString(R.string.str_1660));
        tvName2.setText(getString(R.string.str_1659));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The second constructor argument is passed as true here, as it is for the bottom adapter.
        adapter = new ServiceChangeAdapter(new ArrayList<>(), true);
        recyclerView.setAdapter(adapter);

        // The bottom adapter must exist before setEmptyView, which reads footAdapter.getData().
        initFootRecyclerView();
        //空数据处理
        setEmptyView();
    }


    private void listener() {
        // Tapping a row (type 1) opens the count dialog only while its parent header is in edit
        // mode. Header taps (type 0) do nothing.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            if (ClickUtil.isFastClick()) {
                return;
            }

            MultiItemEntity multiItemEntity = adapter.getData().get(position);
            switch (multiItemEntity.getItemType()) {
                case 0:
                    break;
                case 1:
                    // getParentPosition gives the flat index of the header that owns this row, so
                    // the cast to ServiceChangeHeader holds.
                    ServiceChangeHeader header = (ServiceChangeHeader) adapter.getData()
                            .get(adapter.getParentPosition(multiItemEntity));
                    if (header.isEdit()) {
                        setChangeDialog(position);
                    }
                    break;
            }
        });

        // Child clicks on a header handle cancel, edit and OK. Child clicks on a row handle place,
        // image, minus and plus. This listener has no fast-click guard, unlike the item click.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {

            MultiItemEntity multiItemEntity = adapter.getData().get(position);
            switch (multiItemEntity.getItemType()) {
                case 0:
                    ServiceChangeHeader header = (ServiceChangeHeader) multiItemEntity;
                    // Can be null, so every loop below checks it first.
                    List<EQSP15> subItems = header.getSubItems();

                    switch (view.getId()) {
                        // Cancel throws away place and count edits by restoring the _Local fields
                        // and the counts from the saved values, then leaves edit mode.
                        case R.id.tv_cancel:
                            if (subItems != null) {
                                for (EQSP15 info : subItems) {
                                    info.setEQSP15_EQEQ0701_Local(info.getEQSP15_EQEQ0701());
                                    info.setEQSP15_EQEQ0702_Local(info.getEQSP15_EQEQ0702());
                                    // The count goes back to the saved one kept in showNumber.
                                    info.setEQSP1504(info.getShowNumber());
                                    // When EQSP1503 is 0, EQSP1502 follows the count everywhere in
                                    // this class, so restoring the count restores it too.
                                    if (info.getEQSP1503() == 0) {
                                        info.setEQSP1502(info.getShowNumber());
                                    }
                                }
                            }
                            // Flips the flag. Pressing cancel is expected to leave edit mode.
                            header.setEdit(!header.isEdit());
                            break;
                        // Toggles edit mode. Rows then allow place picking, the count dialog and
                        // the plus and minus buttons as the adapter shows them.
                        case R.id.tv_edit:
                            header.setEdit(!header.isEdit());
                            break;
                        case R.id.tv_ok:
                            //将选择的地点设置给原地点
                            if (subItems != null) {
                                for (EQSP15 info : subItems) {
                                    // The chosen places must reach the saved fields before
                                    // postEditAccessOkHttp serializes the rows. The header stays
                                    // in edit mode until the server accepts the change.
                                    info.setEQSP15_EQEQ0701(info.getEQSP15_EQEQ0701_Local());
                                    info.setEQSP15_EQEQ0702(info.getEQSP15_EQEQ0702_Local());
                                }
                            }
                            postEditAccessOkHttp(position);
                            break;
                    }

                    // Cancel can change every row under the header, so the whole list is redrawn
                    // rather than one item.
                    adapter.notifyDataSetChanged();

                    break;
                case 1:
                    EQSP15 orderInfo = (EQSP15) multiItemEntity;
                    // Local copy of the row count that the plus and minus branches work on before
                    // writing it back.
                    double number = orderInfo.getEQSP1504();

                    switch (view.getId()) {
                        case R.id.ll_place:
                            ServiceChangeHeader header1 = (ServiceChangeHeader) adapter.getData()
                                    .get(adapter.getParentPosition(multiItemEntity));
                            // Places can be picked only in edit mode. ChoosePosition is sent and
                            // returned so the result is written to this same row.
                            if (header1.isEdit()) {
                                Intent intent = new Intent(getLifecycleActivity(), ComChooseTreeMultiActivity.class);
                                intent.putExtra("Title", StringUtils.getString(R.string.str_861));
                                intent.putExtra("ChoosePosition", position);
                                intent.putExtra("DataList", (Serializable) placeList);
                                startActivityForResult(intent, 1);
                            }
                            break;
                        case R.id.iv_img:
                            // The large image opens only when the row has an image value.
                            if (!TextUtils.isEmpty(orderInfo.getEQSP0131())) {
                                DialogShowUtil.showBigImage(getLifecycleActivity(), orderInfo.getEQSP0131());
                            }
                            break;
                        // Above 1 the count drops by one, e.g. 3 becomes 2. At 1 or below, a row
                        // with EQSP1501 of 0 is removed at once. Any other row is set to 0 and
                        // stays until a save drops it.
                        case R.id.iv_cut:
                            if (number > 1) {
                                number -= 1;
                                orderInfo.setEQSP1504(number);
                                if (orderInfo.getEQSP1503() == 0) {
                                    orderInfo.setEQSP1502(number);
                                }
                                adapter.notifyItemChanged(position, "");
                            } else {
                                if (orderInfo.getEQSP1501() == 0) {
                                    //本地新增的数据直接删除
                                    ((ServiceChangeHeader) adapter.getData().get(adapter.getParentPosition(orderInfo))).getSubItems().remove(orderInfo);
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                    // This path sets the plain empty layout directly, not the
                                    // styled view that setEmptyView builds.
                                    if (adapter.getData().size() == 0) {
                                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    // A zero count is kept so the save request still sends this
                                    // row, and postEditAccessOkHttp removes it afterwards.
                                    orderInfo.setEQSP1504(0.0);
                                    if (orderInfo.getEQSP1503() == 0) {
                                        orderInfo.setEQSP1502(0.0);
                                    }
                                    adapter.notifyItemChanged(position, "");
                                }

                            }
                            break;
                        case R.id.iv_add:
                            // With EQSP1503 at 0 there is no upper limit and EQSP1502 follows the
                            // count. Otherwise the count may not pass EQSP1503: with a cap of 5
                            // and a count of 5, the new value 6 is refused with a toast and the
                            // count stays 5.
                            if (orderInfo.getEQSP1503() == 0) {
                                number += 1;
                                orderInfo.setEQSP1504(number);
                                orderInfo.setEQSP1502(number);
                            } else {
                                number += 1;
                                if (number <= orderInfo.getEQSP1503()) {

                                    orderInfo.setEQSP1504(number);
                                } else {
                                    ToastUtils.showShort(getString(R.string.str_867));
                                }
                            }
                            // Runs even when the increase was refused. The row is redrawn with its
                            // unchanged count.
                            adapter.notifyItemChanged(position, "");
                            break;
                    }
                    break;
            }
        });
    }


    /**
     * Both add buttons require rights code "040402" in the saved rights list. More opens the
     * option sheet.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_more})
    public void onViewClicked(View view) {

        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_1:
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                // The host activity must be KeepFastFormActivity, or this cast throws.
                KeepFastFormActivity activity = (KeepFastFormActivity) getMyActivity();
                if (deviceInfo == null) {
                    ToastUtils.showShort(R.string.add_trouble_tips_5);
                    // With no device yet, the pager goes back to page 0 so the user can pick one
                    // first.
                    activity.getViewpager().setCurrentItem(0, false);
                    return;
                }

                getCangKuOkHttp();
                break;
            case R.id.ll_2:
                if (!MySharedImport.getRightsList().contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }

                // No LOCAL_POSITION is sent, so the add screen's result arrives with the default
                // -1 and is appended as a new local form.
                Intent intent = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
                intent.putExtra("FormType", 1);
                intent.putExtra("IS_LOCAL", true);
                startActivityForResult(intent, 1);
                break;

            case R.id.ll_more:
                showMoreDialog();
                break;
        }
    }


    /**
     * Every launch in this class uses request code 1, so the result code tells which screen
     * answered. Results without an Intent are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // The part chooser adds a parts document returned directly, the add screen
                    // adds or replaces a local form (LOCAL_POSITION -1 means new), the access list
                    // loads a document by ID, and the tree chooser returns places chosen for one
                    // row.
                    case ChoosePartActivity.ResultCode:
                        // The parts document comes back whole in the result, so no server call is
                        // needed here.
                        EQPS14 item = (EQPS14) data.getSerializableExtra("AccessInfo");
                        if (item != null) {
                            ServiceChangeHeader header = new ServiceChangeHeader(
                                    item.getEQPS1401(), item.getEQPS1402(), item.getEQPS1702());

                            List<EQSP15> details = item.getDetail();
                            // A document without details still adds a header, just one with no
                            // rows.
                            if (details == null) details = new ArrayList<>();

                            for (EQSP15 info : details) {
                                // showNumber keeps the saved count for cancel to restore, and the
                                // _Local places start equal to the saved ones.
                                info.setShowNumber(info.getEQSP1504());
                                info.setEQSP15_EQEQ0701_Local(info.getEQSP15_EQEQ0701());
                                info.setEQSP15_EQEQ0702_Local(info.getEQSP15_EQEQ0702());
                                header.addSubItem(info);
                            }
                            adapter.addData(header);
                            // Expanding puts every row into the flat list right after its header.
                            // Later code reads positions from that layout.
                            adapter.expandAll();
                            refreshTM();
                        }
                        break;
                    case AddAccessPartActivity.ResultCode:
                        EQWSP01 formInfo = (EQWSP01) data.getSerializableExtra("FormInfo");
                        int localPosition = data.getIntExtra("LOCAL_POSITION", -1);
                        // For example, editing the form at index 2 returns 2 and replaces that
                        // entry in place, while a new form returns -1 and is appended.
                        if (localPosition == -1) {
                            footAdapter.addData(formInfo);
                            // Only an append can change whether the bottom list is empty, so only
                            // this branch resizes the lists.
                            setEmptyView();
                        } else {
                            footAdapter.getData().set(localPosition, formInfo);
                            footAdapter.notifyItemChanged(localPosition, "");
                        }
                        break;
                    case AccessListNewActivity.ResultCode:
                        // A missing ACCESS_ID becomes 0 and is still sent as the id parameter.
                        getAccessOkHttp(data.getIntExtra("ACCESS_ID", 0));
                        break;
                    case ComChooseTreeMultiActivity.ResultCode:

                        // The chosen tree nodes arrive as an untyped list.
                        // ChangeUtils.getFieldStrList reads their ID and Name fields, and
                        // MyTextUtils.getCommaStr joins each set into one string.
                        List partIds = (List) data.getSerializableExtra("ChooseData");
                        int choosePosition = data.getIntExtra("ChoosePosition", -1);
                        if (choosePosition != -1) {
                            EQSP15 info = (EQSP15) adapter.getData().get(choosePosition);
                            if (partIds != null && !partIds.isEmpty()) {
                                // Only the _Local places change here. The saved places are
                                // overwritten only by the header's OK button.
                                info.setEQSP15_EQEQ0701_Local(MyTextUtils.getCommaStr(
                                        ChangeUtils.getFieldStrList(partIds, "ID")));
                                info.setEQSP15_EQEQ0702_Local(MyTextUtils.getCommaStr(
                                        ChangeUtils.getFieldStrList(partIds, "Name")));

                            } else {
                                // An empty choice clears the row's pending places.
                                info.setEQSP15_EQEQ0701_Local("");
                                info.setEQSP15_EQEQ0702_Local("");
                            }
                            adapter.notifyItemChanged(choosePosition, "");
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Opens a dialog where the row's count can be typed or stepped. The position is captured when
     * the dialog opens and is used again by OK.
     */
    private void setChangeDialog(final int position) {

        CommonDialog dialog = new CommonDialog(getMyActivity(),
                R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] paramData) {

                ImageView ivCut = (ImageView) view.findViewById(R.id.iv_dialog_cut);
                ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_dialog_add);
                EditText edNumber = (EditText) view.findViewById(R.id.ed_use_number);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                Button btnOK = (Button) view.findViewById(R.id.btn_ok);

                // Input passes MoneyValueFilter and is limited to 12 characters.
                edNumber.setFilters(new InputFilter[]{
                        new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                edNumber.setText(MathUtils.getStringDouble(((EQSP15) adapter.getData().get(position)).getEQSP1504()));
                edNumber.setSelection(edNumber.getText().length());
                ivCut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank text counts as "0". Values above 1 drop by one, and anything else
                        // becomes 0, e.g. 0.5 becomes 0. Unlike the row's minus button, the dialog
                        // can therefore reach 0.
                        double value = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        if (value > 1) {
                            edNumber.setText(MathUtils.getStringDouble(value - 1));
                        } else {
                            edNumber.setText("0");
                        }
                        // Keeps the cursor at the end after each step.
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double value = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        edNumber.setText(MathUtils.getStringDouble(value + 1));
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Positive values follow the same cap rules as the plus button. Zero
                            // or less removes a local row or zeroes a server row, as the minus
                            // button does.
                            double newValue = MathUtils.getDouble(
                                    MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                            EQSP15 info = (EQSP15) adapter.getData().get(position);

                            if (newValue > 0) {
                                if (info.getEQSP1503() == 0) {
                                    info.setEQSP1504(newValue);
                                    info.setEQSP1502(newValue);
                                    adapter.notifyItemChanged(position, "");
                                } else {
                                    boolean qualified = newValue <= info.getEQSP1503();
                                    if (qualified) {
                                        info.setEQSP1504(newValue);
                                        adapter.notifyItemChanged(position, "");
                                    } else {
                                        // The toast shows the cap, and returning before dismiss
                                        // keeps the dialog open for another try.
                                        ToastUtils.showShort(getString(R.string.str_868) + MathUtils.getStringDouble(info.getEQSP1503()));
                                        return;
                                    }
                                }
                            } else {
                                if (info.getEQSP1501() == 0) {
                                    //本地新增的数据直接删除
                                    ((ServiceChangeHeader) adapter.getData().get(adapter.getParentPosition(info))).getSubItems().remove(info);
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData().size() == 0) {
                                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                    // Only this removal path refreshes the totals.
                                    refreshTM();
                                } else {
                                    info.setEQSP1504(0.0);
                                    if (info.getEQSP1503() == 0) {
                                        info.setEQSP1502(0.0);
                                    }
                                    adapter.notifyItemChanged(position, "");
                                }
                            }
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
     * 获取地点信息
     */
    private void getPlaceOkHttp() {


        OkhttpManager.Param[] params = new OkhttpManager.Param[]{
                new OkhttpManager.Param("EQPS0701", deviceInfo.getEQEQ01_EQPS0701() + "")
        };
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartCombobox", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<DevicePlaceBean>>>() {
                    }.getType();
                    Result<List<DevicePlaceBean>> backInfo = new Gson().fromJson(result, type);
                    if (backInfo.isStatus()) {
                        List<DevicePlaceBean> details = backInfo.getResData();
                        if (details != null && !details.isEmpty()) {
                            placeList.clear();
                            for (DevicePlaceBean item : details) {
                                placeList.add(new ComChooseTreeInfo(
                                        item.getId(), item.getParent(), item.getText()));
                            }
                        }
                        // The place column is shown only when placeList has entries. Because an
                        // empty reply keeps the old list, the flag can reflect an earlier device.
                        adapter.setShowPlace(!placeList.isEmpty());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }


    //从仓库中添加
    private void getCangKuOkHttp() {

        isShowLoading(true);
        OkhttpManager.Param[] params = new OkhttpManager.Param[]{
                new OkhttpManager.Param("RequestType", "Storage")
        };
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> backInfo = new Gson().fromJson(result, type);
                    if (backInfo.isStatus()) {
                        List<CangKuInfo> details = backInfo.getResData();
                        // With no storages there is nothing to choose from, so only a toast is
                        // shown.
                        if (details == null || details.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }
                        // The dialog labels are each storage's text, in list order, so the index
                        // the dialog reports maps straight back into details.
                        String[] takeWays = new String[details.size()];
                        for (int i = 0; i < details.size(); i++) {
                            takeWays[i] = details.get(i).getText();
                        }


                        new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                                .setTitle(getString(R.string.str_874))
                                .addItems(takeWays, (dialog, which) -> ckPosition = which)
                                .addAction(getString(R.string.com_cancel), (dialog, index) -> dialog.dismiss())
                                .addAction(getString(R.string.com_ok), (dialog, index) -> {

                                    // ckPosition may come from an earlier, longer list. For
                                    // example, an index of 4 kept from before is refused when only
                                    // 3 storages come back.
                                    if (ckPosition == -1 || ckPosition >= details.size()) {
                                        ToastUtils.showShort(getString(R.string.str_874));
                                    } else {


                                        CangKuInfo info = details.get(ckPosition);
                                        //传递服务单数据
                                        EQSP14 order = new EQSP14();
                                        order.setEQSP14_EQPS1701(info.getId());
                                        order.setEQSP14_EQPS1702(info.getText());
                                        order.setEQSP1403(MySharedImport.getName());
                                        // The use type is derived by ChangeUtils.getUseType from
                                        // the str_550 resource text.
                                        order.setEQSP1404(ChangeUtils.getUseType(StringUtils.getString(R.string.str_550)));
                                        if (deviceInfo != null) {
                                            order.setEQSP14_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
                                            order.setEQSP14_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
                                        }
                                        //获取服务单里面的数据
                                        Intent intent = new Intent(getMyActivity(), ChoosePartActivity.class);
                                        intent.putExtra("Correlation", true);//标识这些信息需要关联仓库数据
                                        intent.putExtra("ADD_INFO", order);//需要保存的服务单数据
                                        // DeviceId falls back to 0 when no device has arrived.
                                        intent.putExtra("DeviceId", deviceInfo == null ? 0 : deviceInfo.getEQEQ0101());
                                        intent.putExtra("StorageId", info.getId());
                                        startActivityForResult(intent, 1);
                                        dialog.dismiss();

                                    }
                                })
                                .setCheckedIndex(ckPosition)
                                .create(R.style.QMUI_Dialog)
                                .show();
                    } else {
                        ToastUtils.showShort(backInfo.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, params);
    }


    //备件关联地点保存
    private void postEditAccessOkHttp(final int position) {

        ServiceChangeHeader changeHeader = (ServiceChangeHeader) adapter.getData().get(position);

        // Nulls are written out and protected fields are left out of each serialized row.
        Gson gson = new GsonBuilder().serializeNulls()
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();

        String detail = gson.toJson(changeHeader.getSubItems());
        isShowLoading(true);
        OkhttpManager.Param[] params = new OkhttpManager.Param[]{
                new OkhttpManager.Param("ModifyId", changeHeader.getEQPS1401() + ""),
                new OkhttpManager.Param("Detail", detail)
        };
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyRepairPartAccess", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> backInfo = new Gson().fromJson(result, type);
                    if (backInfo.isStatus()) {
                        // On success the server's message is still shown as a toast.
                        ToastUtils.showShort(backInfo.getErrorMsg());
                        // Rows with a count of 0 leave both the header and the flat list. The flat
                        // index position + i + 1 relies on rows following their header in order.
                        // i-- checks the same index again after the shift: with counts [2, 0, 1]
                        // the 0 is removed and the row that was third is checked next.
                        for (int i = 0; i < changeHeader.getSubItems().size(); i++) {
                            EQSP15 orderInfo = changeHeader.getSubItems().get(i);
                            if (orderInfo.getEQSP1504() == 0) {//无数量的话直接删除
                                changeHeader.removeSubItem(i);
                                adapter.getData().remove(position + i + 1);
                                i--;
                            } else {
                                // Surviving rows take the saved count as the new cancel point, and
                                // their pending places reset to the saved ones.
                                orderInfo.setShowNumber(orderInfo.getEQSP1504());

                                orderInfo.setEQSP15_EQEQ0701_Local(orderInfo.getEQSP15_EQEQ0701());
                                orderInfo.setEQSP15_EQEQ0702_Local(orderInfo.getEQSP15_EQEQ0702());
                            }
                        }
                        changeHeader.setEdit(!changeHeader.isEdit());
                        // A header left with no rows is removed too.
                        if (changeHeader.getSubItems().isEmpty()) {
                            adapter.getData().remove(position);
                        }
                        adapter.notifyDataSetChanged();
                        refreshTM();
                    } else {
                        ToastUtils.showShort(backInfo.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, params);
    }

    //获取备件单据详情
    private void getAccessOkHttp(int ID) {
        isShowLoading(true);
        OkhttpManager.Param[] params = new OkhttpManager.Param[]{
                new OkhttpManager.Param("id", ID + "")


        };
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartAccessDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {

                    isShowLoading(false);
                    // resData is read as a single EQPS14, not a list.
                    Type type = new TypeToken<Result<EQPS14>>() {
                    }.getType();
                    Result<EQPS14> backInfo = new Gson().fromJson(result, type);
                    if (backInfo.isStatus()) {
                        EQPS14 item = backInfo.getResData();
                        ServiceChangeHeader header = new ServiceChangeHeader(
                                item.getEQPS1401(), item.getEQPS1402(), item.getEQPS1702());
                        List<EQSP15> details = item.getDetail();
                        if (details == null) details = new ArrayList<>();
                        for (EQSP15 info : details) {
                            info.setShowNumber(info.getEQSP1504());
                            info.setEQSP15_EQEQ0701_Local(info.getEQSP15_EQEQ0701());
                            info.setEQSP15_EQEQ0702_Local(info.getEQSP15_EQEQ0702());
                            header.addSubItem(info);
                        }
                        adapter.addData(header);
                        adapter.expandAll();
                        refreshTM();
                    } else {
                        ToastUtils.showShort(backInfo.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, params);
    }


    /**
     * Sums EQSP1504 over all rows, and EQSP1507 × EQSP1504 for the money total, using MathUtils on
     * string forms of the numbers. For example, rows (count 2, price 3.5) and (count 1, price 10)
     * give a count of 3 and a money total of 17.
     */
    private void refreshTM() {


        List<EQSP15> infoList = getData();
        double totalNumber = 0;
        double totalMoney = 0;
        for (EQSP15 info : infoList) {
            totalNumber = MathUtils.add(totalNumber + "", info.getEQSP1504() + "");
            double money = MathUtils.mul(info.getEQSP1507() + "", info.getEQSP1504() + "");
            totalMoney = MathUtils.add(totalMoney + "", money + "");
        }

        llTotal.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        // Headers are counted as flat size minus rows, e.g. 7 items with 5 rows gives 2 documents.
        tvContent1.setText(getString(R.string.str_870, adapter.getData().size() - infoList.size()));
        tvContent2.setText(getString(R.string.str_871, MathUtils.getStringDouble(totalNumber)));
        tvContent3.setText(getString(R.string.str_872, MathUtils.getStringDouble(totalMoney)));
        // setEmptyView can change llTotal's visibility again, so its result decides what is
        // finally shown.
        setEmptyView();
    }

    /**
     * Builds a new list of every row (type 1) in flat order, including zero-count rows not yet
     * saved.
     */
    public List<EQSP15> getData() {
        List<EQSP15> dataList = new ArrayList<>();
        for (MultiItemEntity multiItemEntity : adapter.getData()) {
            if (multiItemEntity.getItemType() == 1) {
                dataList.add((EQSP15) multiItemEntity);
            }
        }
        return dataList;
    }

    /**
     * True as soon as any header is in edit mode. The loop stops at the first one found.
     */
    public boolean haveEditItem() {

        boolean isEdit = false;
        for (MultiItemEntity multiItemEntity : adapter.getData()) {
            if (multiItemEntity.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) multiItemEntity;
                if (header.isEdit()) {
                    isEdit = true;
                    break;
                }
            }
        }


        return isEdit;
    }

    /**
     * Joins the EQPS1401 of each header with commas and trims the trailing comma, e.g. headers 12
     * and 30 give "12,30". With no headers the result is an empty string.
     */
    public String getReceiveIds() {
        StringBuilder ids = new StringBuilder();

        for (MultiItemEntity multiItemEntity : adapter.getData()) {
            if (multiItemEntity.getItemType() == 0) {
                ServiceChangeHeader header = (ServiceChangeHeader) multiItemEntity;
                ids.append(header.getEQPS1401() + ",");
            }
        }
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }


    /**
     * Offers a single option. Choosing it opens the access list with AssociateType 2 and the IDs
     * of documents already shown, so they can be filtered out.
     */
    private void showMoreDialog() {


        ArrayList<String> selectList = new ArrayList<>();
        selectList.add(getString(R.string.str_585));
        BottomListDialog dialog = new BottomListDialog(getLifecycleActivity(), new BottomListDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView basePopupView, ComChooseInfo item) {
                // The option is matched by its shown text against the same string resource.
                if (MyTextUtils.getValue(item.getName()).equals(getString(R.string.str_585))) {
                    Intent intent = new Intent(getLifecycleActivity(), AccessListNewActivity.class);
                    intent.putExtra("AssociateType", 2);
                    //筛选掉已经添加的单据
                    intent.putExtra("excludeIds", getReceiveIds());
                    startActivityForResult(intent, 1);
                }
                basePopupView.dismiss();
            }

            @Override
            public void onCancel(BasePopupView basePopupView) {
                basePopupView.dismiss();
            }
        });
        dialog.setStringData(selectList);
        new XPopup.Builder(getLifecycleActivity())
                .isDestroyOnDismiss(true)
                .asCustom(dialog)
                .show();
    }


    /**
     * Rebuilds the styled empty view on each call and then sizes the two lists. The four branches
     * cover every combination of empty and filled, so exactly one of them runs.
     */
    private void setEmptyView() {
        View emptyView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.layout_empty_view, recyclerView, false);

        ImageView ivEmptyView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmptyView = (TextView) emptyView.findViewById(R.id.tv_empty);

        ivEmptyView.setImageResource(R.mipmap.service_part_empty);
        tvEmptyView.setText(getString(R.string.str_875));
        tvEmptyView.setTextColor(getResources().getColor(R.color.text_back6));

        adapter.setEmptyView(emptyView);

        // When both are empty, the top list fills the screen to show its empty view, and the
        // bottom list collapses to height 0.
        if (adapter.getData().isEmpty() && footAdapter.getData().isEmpty()) {
            llTotal.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams footParams = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            footParams.height = 0;
            recyclerViewFoot.setLayoutParams(footParams);
        } else if (!adapter.getData().isEmpty() && !footAdapter.getData().isEmpty()) {
            //都有数据
            llTotal.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams footParams = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            footParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            recyclerViewFoot.setLayoutParams(footParams);
        } else if (footAdapter.getData().isEmpty()) {
            //只有上部数据
            llTotal.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams footParams = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            footParams.height = 0;
            recyclerViewFoot.setLayoutParams(footParams);
        } else if (adapter.getData().isEmpty()) {
            //只有底部数据
            llTotal.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = 0;
            recyclerView.setLayoutParams(params);

            llFootTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams footParams = (LinearLayout.LayoutParams) recyclerViewFoot.getLayoutParams();
            footParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerViewFoot.setLayoutParams(footParams);
        }
    }


    /**
     * Tapping a local form reopens it in the add screen with its index as LOCAL_POSITION, so the
     * result replaces it. The delete icon asks for confirmation and then removes the form.
     */
    private void initFootRecyclerView() {
        recyclerViewFoot.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        footAdapter = new ServiceChangeFootAdapter(new ArrayList<>(), true);
        recyclerViewFoot.setAdapter(footAdapter);


        footAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }


            // Editing a local form needs the same rights code as adding one.
            if (!MySharedImport.getRightsList().contains("040402")) {
                ToastUtils.showShort(R.string.home_no_rights);
                return;
            }


            Intent intent = new Intent(getLifecycleActivity(), AddAccessPartActivity.class);
            intent.putExtra("FormInfo", footAdapter.getData().get(i));
            intent.putExtra("FormType", 1);
            intent.putExtra("IS_LOCAL", true);
            intent.putExtra("LOCAL_POSITION", i);
            startActivityForResult(intent, 1);
        });
        footAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_del:
                    TipsDialog.Builder(getLifecycleActivity())
                            .setTitle(StringUtils.getString(R.string.com_tips))
                            .setMessage(StringUtils.getString(R.string.str_948) + String.format("[%s]?", footAdapter.getData().get(i).getEQWSP0102()))
                            .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, v) -> {
                                dialog.dismiss();
                                // The index i comes from when the icon was tapped. After removal
                                // the lists are resized, since the bottom list may now be empty.
                                footAdapter.getData().remove(i);
                                footAdapter.notifyItemRemoved(i);
                                setEmptyView();
                            }).build().showDialog();
                    break;
            }
        });
    }


    /**
     * Gives callers the local forms list held by the bottom adapter.
     */
    public List<EQWSP01> getFootData() {
        return footAdapter.getData();
    }
}
