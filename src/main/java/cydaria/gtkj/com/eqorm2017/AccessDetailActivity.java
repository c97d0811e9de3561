/*
 * Shows one spare-part requisition form loaded from the server by its ID and, depending on the
 * form's status and the user's rights, lets the user only view it, approve or reject it, or post
 * the outbound issue. getDataOkHttp loads the form and settles doingType; init then sets the title
 * and bottom buttons, and initData flattens header fields, part lines and approval records into
 * one typed row list for AccessDetailAdapter. The EQSP15 part objects inside those rows are the
 * shared state: plus and minus taps and "DoRefresh" events change or re-total their quantities,
 * and the approve and outbound actions serialize the same objects to JSON. A successful approve,
 * reject or outbound call sets result code 66 and closes the screen.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AccessDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQSP22;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.OutInDetailMultiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.ReviewAccessDialog;
import cydaria.gtkj.com.dialog.ReviewOutsourceDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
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
 * Implements View.OnClickListener so the ButterKnife-bound buttons and the base class's own click
 * handling both end up in onClick.
 */
public class AccessDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Form ID sent as EQSP1401 or ReviewId in every form request; it comes from push extras, the
     * push popup callback or the FORM_ID extra, and must be set before getDataOkHttp runs.
     */
    private String eqsp1401;
    /**
     * Settled only after the form loads, in getDataOkHttp; until then it holds 0, the view-only
     * value.
     */
    private int doingType; //0表示查看（只能查看）；1表示审核（可以驳回和审核）；2表示出库
    private final int DOING_TYPE_LOOK = 0;
    private final int DOING_TYPE_REVIEW = 1;
    private final int DOING_TYPE_OUTBOUND = 2;
    /**
     * Set only when the server's IsFinish is exactly "true"; while set, the cancel button shows a
     * toast instead of opening the reject dialog.
     */
    private boolean isFinish;   //true表示单据已经结束

    /**
     * Main record of the loaded form; getDataOkHttp replaces a missing one with an empty EQSP14,
     * so after a successful load this field is not null.
     */
    private EQSP14 info;
    private AccessDetailAdapter adapter;
    /**
     * Created on first use and kept, because its popup is built with isDestroyOnDismiss(false), so
     * text typed into it survives closing and reopening.
     */
    private ReviewOutsourceDialog rejectDialog;
    /**
     * Same lazy, reused pattern as rejectDialog; onActivityResult also writes the chosen next
     * reviewer into it.
     */
    private ReviewAccessDialog reviewDialog;

    /**
     * Intent extra key holding the form ID when the screen is not opened from a notification.
     */
    public static final String FORM_ID = "FORM_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_customize);

        // Binding has to come before the adapter setup below, because recyclerView, llBottom and
        // the buttons stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onMessageEvent receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts empty; rows arrive only after getDataOkHttp succeeds and initData calls
        // setNewData.
        adapter = new AccessDetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        //监听推送消息
        PopupNotifyClick mPopupNotifyClick = new PopupNotifyClick((title, summary, extraMap) -> {
            // Tapping a push popup takes the form ID from the push extras, reports the message as
            // read, then reloads, so the screen switches to the pushed form.
            eqsp1401 = DataLoadUtils.getAliParameter(extraMap.toString(), "EQSP1401");
            DataLoadUtils.postReadOkHttp(extraMap.toString());
            getDataOkHttp();
        });
        // Hands the launching intent to the popup handler, which may invoke the callback above.
        mPopupNotifyClick.onCreate(this, getIntent());

        //推送打开的页面
        String extraMap = getIntent().getStringExtra("extraMap");
        // An "extraMap" extra means a notification opened the screen, so the ID is read from it
        // and the message is reported as read.
        if (extraMap != null) {
            eqsp1401 = DataLoadUtils.getAliParameter(extraMap, "EQSP1401");
            DataLoadUtils.postReadOkHttp(extraMap);
        } else {
            eqsp1401 = getIntent().getStringExtra(FORM_ID);
        }
        // Loads at once when an ID is known or when DataLoadUtils.isThirdPush reports false;
        // otherwise loading waits for the popup callback to supply the ID.
        if (!TextUtils.isEmpty(eqsp1401) || !DataLoadUtils.isThirdPush(getIntent())) {
            getDataOkHttp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies doingType to the screen: review mode shows both bottom buttons, outbound mode hides
     * cancel and keeps one confirm button, and view mode hides the whole bottom bar.
     */
    private void init(boolean canChoose) {
        switch (doingType){
            case DOING_TYPE_REVIEW:
                setBaseTitle(getString(R.string.str_1241));
                llBottom.setVisibility(View.VISIBLE);
                btnCancel.setText(getString(R.string.str_2));
                btnOk.setText(getString(R.string.str_76));
                break;
            case DOING_TYPE_OUTBOUND:
                setBaseTitle(getString(R.string.str_1653));
                llBottom.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnOk.setText(R.string.str_1654);
                break;
            case DOING_TYPE_LOOK:
            default:
                setBaseTitle(getString(R.string.str_1242));
                llBottom.setVisibility(View.GONE);
                break;
        }
        // Quantity editing is enabled only outside view mode and only when the server sent
        // IsFinish as "false"; a missing or other value disables it.
        adapter.setCanChoose(doingType != DOING_TYPE_LOOK && canChoose);
        listener();
    }

    /**
     * Flattens the form into adapter rows where the item type picks the layout: 1 form header, 3
     * label/value field, 5 expand toggle, 2 parts header with totals, 4 one part, 6 process
     * header, 14 one approval record. The order matters, because getPositionByName and the
     * collapsible range find rows by their label.
     */
    private void initData(EQSP14 info, List<EQSP15> list, List<EQSP22> records) {
        List<OutInDetailMultiple> list2 = new ArrayList<>();
        list2.add(new OutInDetailMultiple(1, StringUtils.getString(R.string.str_431), info.getEQSP1402(), String.format(StringUtils.getString(R.string.str_914), info.getCreator(), DateUtils.getSimpleChangeDate(info.getCreateTime()))));
        list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.f_ck), info.getEQSP14_EQPS1702()));
        list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.f_lylx), ChangeUtils.getUseType(info.getEQSP1404())));
        list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.f_lybm), info.getEQSP14_EQPS0502()));
        list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.f_sqr), info.getEQSP1403()));
        OutInDetailMultiple multiple = new OutInDetailMultiple(3, StringUtils.getString(R.string.f_gldh), info.getEQSP1405());
        // Holds the linked maintenance or repair order ID, or an empty string when there is none,
        // for the content-tap handler to pass to the lookup request.
        multiple.setExtra1((info.getEQSP1411() == null ? "" : (info.getEQSP1411() + "")));    //保养/维修单ID
        list2.add(multiple);
        list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.str_1094), info.getEQEQ0102()));
        // EQSP1412 is a nullable Boolean and null counts as no, which also leaves out the time row
        // below.
        boolean isRepair = info.getEQSP1412() != null && info.getEQSP1412();
        list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.f_sfhh), getString(isRepair ? R.string.com_yes : R.string.com_no)));
        if (isRepair) {     //选择“是”时，显示对应时间
            list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.f_hhsj), DateUtils.getYearTime(info.getEQSP1414())));
        }
        list2.add(new OutInDetailMultiple(3, StringUtils.getString(R.string.f_bz), info.getEQSP1406()));
        list2.add(new OutInDetailMultiple(5, StringUtils.getString(R.string.com_more), ""));    //更多（展开/收起）
        // Its totals text (extra2) is filled only after the loop below, because the sums are known
        // only then; the row is added now so it sits above the part rows.
        OutInDetailMultiple multiple2 = new OutInDetailMultiple(2, StringUtils.getString(R.string.str_149), StringUtils.getString(R.string.str_1243, list.size() + ""), "");
        list2.add(multiple2);
        double number1 = 0;
        double number2 = 0;
        for (EQSP15 part : list) {
            // Worked example in review mode: parts planned 3 and 2 with actual 0 and 1 become
            // actual 3 and 1, giving totals 5 planned and 4 actual. The prefill changes the EQSP15
            // objects themselves, so the JSON later sent for approve or outbound carries it.
            if (doingType != DOING_TYPE_LOOK && part.getEQSP1503() == 0) {   //非查看状态下，若实发数为0，则自动回显拟发数
                part.setEQSP1503(part.getEQSP1502());
            }
            number1 += part.getEQSP1502();
            number2 += part.getEQSP1503();
            list2.add(new OutInDetailMultiple(4, part));
        }
        multiple2.setExtra2(String.format(StringUtils.getString(R.string.str_1244), MathUtils.getStringDouble(number1), MathUtils.getStringDouble(number2)));

        // The process section appears only when records exist; records is never null here because
        // getDataOkHttp substitutes an empty list.
        if (!records.isEmpty()) {
            list2.add(new OutInDetailMultiple(6, StringUtils.getString(R.string.f_cljd), ""));
            for (EQSP22 record : records) {
                OutInDetailMultiple detailMultiple = new OutInDetailMultiple(14, record.getCreator(), ChangeUtils.getProcessState(record.getEQSP2202()) + "　" + record.getEQSP2203());
                detailMultiple.setExtra1(DateUtils.getSimpleChangeDate(record.getCreateTime()));
                list2.add(detailMultiple);
            }
        }
        adapter.setNewData(list2);

        // The collapsible block runs from the row labelled R.string.f_sqr to the row labelled
        // R.string.f_bz, inclusive; both labels are always added above, so neither lookup falls
        // back to 0.
        int start = getPositionByName(StringUtils.getString(R.string.f_sqr));
        int end = getPositionByName(StringUtils.getString(R.string.f_bz));
        // Starts collapsed; the type-5 tap handler flips it.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(start, end, false); //默认收起
        adapter.setMoreInfo(moreInfo);
        adapter.notifyDataSetChanged();
    }

    private void listener() {
        // Taps that ClickUtil reports as fast repeats are dropped, so a double tap doesn't open a
        // screen twice.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            switch (this.adapter.getData().get(position).getItemType()) {
                case 4:
                    Intent intent = new Intent(this, SparepartDetailsActivity.class);
                    // A part row opens that part's detail screen, keyed by its EQSP0101.
                    intent.putExtra("EQSP0101", this.adapter.getData().get(position).getAccessInfo().getEQSP0101());
                    startActivity(intent);
                    break;
                case 5:
                    // Flips the flag and rebinds from start through end plus the toggle row.
                    // Example without the rework-time row: start 4, end 8, count 8 - 4 + 2 = 6,
                    // which covers positions 4 to 9, where 9 is the toggle; with that row, end 9
                    // gives count 7 and covers 4 to 10.
                    this.adapter.getMoreInfo().setExpand(!this.adapter.getMoreInfo().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getMoreInfo().getStartPosition(), this.adapter.getMoreInfo().getEndPosition() - this.adapter.getMoreInfo().getStartPosition() + 2);
                    break;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view taps: plus and minus change a part's actual quantity, while a tap on
                // a field's content opens the linked order or the device.
                OutInDetailMultiple dataItem = AccessDetailActivity.this.adapter.getData().get(position);
                EQSP15 part = dataItem.getAccessInfo();
                switch (view.getId()) {
                    case R.id.iv_add:
                        // Plus has no upper bound here.
                        part.setEQSP1503(part.getEQSP1503() + 1);
                        break;
                    case R.id.content:
                        if (StringUtils.getString(R.string.f_gldh).equals(dataItem.getName()) && !TextUtils.isEmpty(dataItem.getContent())) {
                            // A use type of "Maintain" looks the linked ID up as a maintenance
                            // order; any other use type looks it up as a repair order.
                            if ("Maintain".equals(info.getEQSP1404())) {
                                getKeepDataOkHttp(dataItem.getExtra1());
                            } else {
                                getRepairDataOkHttp(dataItem.getExtra1());
                            }
                        } else if (StringUtils.getString(R.string.str_1094).equals(dataItem.getName()) && !TextUtils.isEmpty(dataItem.getContent())) {
                            // The device lookup uses the form's EQEQ0103 code, not the row's extra
                            // value.
                            getDeviceInfoOkHttp(info.getEQEQ0103());
                        }
                        break;
                    case R.id.iv_cut:
                        // Minus stops at one: a quantity above 1 drops by one, while 1 or less
                        // sets the field to null rather than 0.
                        double number = part.getEQSP1503();
                        if (number > 1) {
                            part.setEQSP1503(number - 1);
                        } else {
                            part.setEQSP1503(null);
                        }
                        break;
                }
                // The non-null payload asks for a partial rebind of just this row; then the parts
                // header totals are recomputed.
                AccessDetailActivity.this.adapter.notifyItemChanged(position, "");
                refreshTitle2();
            }
        });
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        // Lets the base class handle its own views first.
        super.onClick(v);
        switch (v.getId()) {
            // Opens the print preview with type 5 and this form's ID.
            case R.id.right_text:
                Intent intent = new Intent(this, PrintPreviewActivity.class);
                intent.putExtra("TYPE", 5);
                intent.putExtra("ID_String", eqsp1401);
                startActivity(intent);
                break;
            case R.id.btn_ok:
                // Approval goes through the review dialog first, while the outbound issue is
                // posted at once with the current quantities.
                if (doingType == DOING_TYPE_REVIEW) {
                    showReviewDialog();
                } else if (doingType == DOING_TYPE_OUTBOUND) {
                    // Collects every part row (type 4) in display order, with their edited
                    // quantities, as the part list for the server.
                    List<EQSP15> finalData = new ArrayList<>();
                    for (OutInDetailMultiple info : adapter.getData()) {
                        if (info.getItemType() == 4) {
                            finalData.add(info.getAccessInfo());
                        }
                    }
                    // The first attempt is unforced ("0"); postOutOkHttp may offer a retry with
                    // "1".
                    postOutOkHttp(new Gson().toJson(finalData), "0");
                }
                break;
            case R.id.btn_cancel:
                // A finished form cannot be rejected, so a toast is shown instead of the dialog.
                if (isFinish) {
                    ToastUtils.showLong(StringUtils.getString(R.string.str_1245));
                } else {
                    showRejectDialog();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Any MessageEvent keyed "DoRefresh" re-totals the quantities; other keys are ignored.
        if (messageEvent.getKey().equals("DoRefresh")) {
            refreshTitle2();
        }
    }

    /**
     * Recomputes both totals from the current type-4 rows, writes them into the parts header's
     * extra2 and rebinds only that row. Relies on getPositionByName, which returns 0 if the header
     * label is absent.
     */
    private void refreshTitle2() {
        OutInDetailMultiple info = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_149)));
        double number1 = 0;
        double number2 = 0;
        for (OutInDetailMultiple info1 : adapter.getData()) {
            if (info1.getItemType() == 4) {
                number1 += info1.getAccessInfo().getEQSP1502();
                number2 += info1.getAccessInfo().getEQSP1503();
            }
        }
        info.setExtra2(String.format(StringUtils.getString(R.string.str_1244), MathUtils.getStringDouble(number1), MathUtils.getStringDouble(number2)));
        adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.str_149)), "");
    }

    /**
     * Shape Gson fills from the resData of GetApplyOrderAndD; the field names serve as the JSON
     * keys, so renaming a field stops that key from being read.
     */
    public static class AccessInfo {
        private EQSP14 Main;
        private List<EQSP15> Detail;
        /**
         * A string rather than a boolean: "true" marks the form finished, "false" allows quantity
         * editing, and any other value does neither.
         */
        private String IsFinish;
        private List<EQSP22> operationRecord;//单据审批记录
        private int canReview; //1：可以审核

        public EQSP14 getMain() {
            return Main;
        }

        public void setMain(EQSP14 main) {
            Main = main;
        }

        public List<EQSP15> getDetail() {
            return Detail;
        }

        public void setDetail(List<EQSP15> detail) {
            Detail = detail;
        }

        public String getIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(String isFinish) {
            IsFinish = isFinish;
        }

        public List<EQSP22> getOperationRecord() {
            return operationRecord;
        }

        public void setOperationRecord(List<EQSP22> operationRecord) {
            this.operationRecord = operationRecord;
        }

        public int getCanReview() {
            return canReview;
        }

        public void setCanReview(int canReview) {
            this.canReview = canReview;
        }
    }

    /**
     * Loads the form, settles doingType, then builds the screen; on a network failure it shows a
     * tappable error view that retries the same request.
     */
    private void getDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.Param param = new OkhttpManager.Param("EQSP1401", eqsp1401);
        OkhttpManager.postAsyn(MyApplication.URL + "GetApplyOrderAndD", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // Set as the adapter's empty view, so it shows only while the list has no rows.
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                view.setOnClickListener(v -> getDataOkHttp());
                adapter.setEmptyView(view);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<AccessInfo>>() {
                    }.getType();
                    Result<AccessInfo> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        AccessInfo info = result.getResData();
                        // Missing parts of the response become empty values, so init and initData
                        // run unchanged.
                        AccessDetailActivity.this.info = info.getMain() == null ? new EQSP14() : info.getMain();
                        List<EQSP15> list = info.getDetail() == null ? new ArrayList<>() : info.getDetail();
                        List<EQSP22> records = info.getOperationRecord() == null ? new ArrayList<>() : info.getOperationRecord();

                        // The OnlyLook extra forces view mode whatever the status.
                        if (getIntent().getBooleanExtra("OnlyLook", false)) {
                            doingType = DOING_TYPE_LOOK;
                        } else {
                            // Statuses 8 and 2 behave alike: review mode only when the server sets
                            // canReview to 1, otherwise view mode with a toast. Status 1 gives
                            // outbound mode only when the user's rights list contains "040407";
                            // every other status is view mode.
                            switch (AccessDetailActivity.this.info.getEQSP1407()) {
                                case 8:
                                case 2:  //审核中
                                    if (info.getCanReview() == 1) {
                                        doingType = DOING_TYPE_REVIEW;
                                    } else {
                                        doingType = DOING_TYPE_LOOK;
                                        ToastUtils.showLong(R.string.str_1656);
                                    }
                                    break;
                                case 1:  //审核通过
                                    //这一步是要看用户是否有出库的权限，没有出库权限，只能查看。
                                    if (MySharedImport.getRightsList().contains("040407")) {
                                        doingType = DOING_TYPE_OUTBOUND;
                                    } else {
                                        doingType = DOING_TYPE_LOOK;
                                    }
                                    break;
                                default:
                                    doingType = DOING_TYPE_LOOK;
                            }
                        }
                        isFinish = "true".equals(info.getIsFinish());
                        boolean myCanChoose = "false".equals(info.getIsFinish());
                        // The mode is settled before initData, whose quantity prefill reads
                        // doingType.
                        init(myCanChoose);
                        initData(AccessDetailActivity.this.info, list, records);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        }, param);
    }

    /**
     * Posts the outbound issue with the part list JSON. When the server fails and returns resData
     * "1", a confirm dialog resends the same JSON with force "1"; any other failure shows the
     * server's error text.
     */
    private void postOutOkHttp(String json, String force) {
        isShowLoading(true);
        OkhttpManager.Param param0 = new OkhttpManager.Param("ReviewId", eqsp1401);
        OkhttpManager.Param param1 = new OkhttpManager.Param("PartList", json);
        OkhttpManager.Param param2 = new OkhttpManager.Param("force", force);
        OkhttpManager.postAsyn(MyApplication.URL + "ReviewPartAccess", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // Result code 66 with an empty intent tells the calling screen the form
                        // changed before this one closes.
                        AccessDetailActivity.this.setResult(66, new Intent());
                        AccessDetailActivity.this.finish();
                    } else {
                        if ("1".equals(result.getResData())) {   //确认后强制提交
                            TipsDialog.Builder(AccessDetailActivity.this).setTitle(getString(R.string.com_tips)).setMessage(StringUtils.getString(R.string.str_1246))
                                    .setOnCancelClickListener(getString(R.string.com_cancel),null)
                                    .setOnConfirmClickListener(getString(R.string.com_ok),(dialog, v) -> {
                                        dialog.dismiss();
                                        postOutOkHttp(json, "1");
                            }).build().showDialog();
                        } else {
                            ToastUtils.showLong(result.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        }, param0, param1, param2);
    }

    /**
     * Sends the approval: part list JSON, the typed opinion and the next reviewer ID, which is
     * empty when none was chosen; a loading popup covers the request and is dismissed in both
     * callbacks.
     */
    private void postReviewOkHttp(String json, String msg, String userId) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1088), false);
        OkhttpManager.Param param0 = new OkhttpManager.Param("ReviewId", eqsp1401);
        OkhttpManager.Param param1 = new OkhttpManager.Param("Detail", json);
        OkhttpManager.Param param2 = new OkhttpManager.Param("AuditOpinion", msg);
        OkhttpManager.Param param3 = new OkhttpManager.Param("nextReviewPersonId", userId);
        OkhttpManager.postAsyn(MyApplication.URL + "ReviewReceiveApply", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        AccessDetailActivity.this.setResult(66, new Intent());
                        AccessDetailActivity.this.finish();
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        }, param0, param1, param2, param3);
    }

    /**
     * Rejection sends only the form ID and the opinion text; success closes the screen with result
     * code 66.
     */
    private void postRejectOkHttp(String msg) {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1088), false);
        OkhttpManager.Param param0 = new OkhttpManager.Param("ReviewId", eqsp1401);
        OkhttpManager.Param param1 = new OkhttpManager.Param("AuditOpinion", msg);
        OkhttpManager.postAsyn(MyApplication.URL + "RejectApplyOut", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        AccessDetailActivity.this.setResult(66, new Intent());
                        AccessDetailActivity.this.finish();
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        }, param0, param1);
    }

    /**
     * Fetches a repair order by the given ID, sent as EQRP0101, and opens it in
     * ServiceFromInfoActivity flagged as coming from a service form.
     */
    private void getRepairDataOkHttp(String equp0101) {
        isShowLoading(true);
        OkhttpManager.Param param0 = new OkhttpManager.Param("EQRP0101", equp0101);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceRepirById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
                    Result<EQRP01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQRP01 info = result.getResData();
                        Intent intent = new Intent(AccessDetailActivity.this, ServiceFromInfoActivity.class);
                        intent.putExtra("FromServiceForm", true);
                        intent.putExtra("FormInfo", info);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, param0);
    }

    /**
     * Fetches a maintenance order by the given ID and opens it in KeepWorkOrderActivity in
     * read-only mode.
     */
    private void getKeepDataOkHttp(String equp0101) {
        isShowLoading(true);
        OkhttpManager.Param param0 = new OkhttpManager.Param("EQUP0101", equp0101);
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainOrderById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQUP01>>() {
                    }.getType();
                    Result<EQUP01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQUP01 info = result.getResData();
                        Intent intent = new Intent(AccessDetailActivity.this, KeepWorkOrderActivity.class);
                        intent.putExtra("FromInfo", info);
                        intent.putExtra("ONLY_LOOK", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, param0);
    }

    /**
     * Fetches a device by its code; a successful response with no data shows a not-found toast
     * instead of opening the detail screen.
     */
    private void getDeviceInfoOkHttp(String equp0101) {
        isShowLoading(true);
        OkhttpManager.Param param = new OkhttpManager.Param("EQEQ0103", equp0101);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        EQEQ01 info = result.getResData();
                        if (info != null) {
                            Intent intent = new Intent(AccessDetailActivity.this, DeviceDetailsActivity.class);
                            intent.putExtra("DeviceInfo", info);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(StringUtils.getString(R.string.add_trouble_tips_8));
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the reviewer picker started with request code 1 in getReviewPersonOkHttp comes back
        // here; result code 20 with a ComChooseInfo fills the next-reviewer item. reviewDialog
        // exists by then because the picker is launched only from that dialog.
        if (data != null && requestCode == 1 && resultCode == 20) {
            ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
            reviewDialog.setItemValue("下一审核人", chooseInfo.getName(), chooseInfo.getID());
        }
    }

    /**
     * Builds the rejection popup once, in reject mode, and reopens the same instance on later
     * taps.
     */
    private void showRejectDialog() {
        if (rejectDialog == null) {
            rejectDialog = new ReviewOutsourceDialog(this, new ReviewOutsourceDialog.OnClickListener() {
                @Override
                public void onAdapterClick(BasePopupView basePopupView, String name, int position) {

                }

                @Override
                public void onClick(BasePopupView basePopupView, View view) {
                    // Sends the text under the dialog's rejection-opinion tag, then closes the
                    // popup, keeping the instance for reuse.
                    postRejectOkHttp(rejectDialog.getValueByTag("驳回意见"));
                    basePopupView.dismiss();
                }
            });
            rejectDialog.setReject(true);
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .enableDrag(false)
                .asCustom(rejectDialog)
                .show();
    }

    /**
     * Builds the approval popup once: tapping its next-reviewer item loads candidates, and
     * confirming collects the parts and posts the approval.
     */
    private void showReviewDialog() {
        if (reviewDialog == null) {
            reviewDialog = new ReviewAccessDialog(this, new ReviewAccessDialog.OnClickListener() {
                @Override
                public void onAdapterClick(BasePopupView basePopupView, String name, int position) {
                    if (MyTextUtils.getValue(name).equals("下一审核人")) {
                        getReviewPersonOkHttp();
                    }
                }

                @Override
                public void onClick(BasePopupView basePopupView, View view) {
                    String msg = reviewDialog.getValueByTag("审核意见");
                    // An item ID of 0 means no reviewer was chosen and is sent as an empty string.
                    int id = reviewDialog.getItemByTag("下一审核人").getId();

                    // Serializes the same EQSP15 objects the rows show, so quantity edits and the
                    // prefill are included.
                    List<EQSP15> finalData = new ArrayList<>();
                    for (OutInDetailMultiple info1 : adapter.getData()) {
                        if (info1.getItemType() == 4) {
                            finalData.add(info1.getAccessInfo());
                        }
                    }
                    postReviewOkHttp(new Gson().toJson(finalData), msg, id == 0 ? "" : id + "");
                }
            });
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .enableDrag(false)
                .asCustom(reviewDialog)
                .show();
    }

    /**
     * Loads reviewers for flow "18" and maps each EQPS01 to a ComChooseInfo built from EQPS0101
     * and EQPS0112 for the picker; the pick returns through onActivityResult with request code 1.
     */
    private void getReviewPersonOkHttp() {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading));
        OkhttpManager.Param param0 = new OkhttpManager.Param("flow", "18");
        OkhttpManager.postAsyn(MyApplication.URL + "GetReviewerByReviewFlow", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    Type type = new TypeToken<Result<List<EQPS01>>>() {
                    }.getType();
                    Result<List<EQPS01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<EQPS01> info = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        List<ComChooseInfo> chooseInfos = new ArrayList<>();
                        for (EQPS01 dataInfo : info) {
                            chooseInfos.add(new ComChooseInfo(dataInfo.getEQPS0101(), dataInfo.getEQPS0112()));
                        }
                        Intent intent = new Intent(AccessDetailActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", getString(R.string.str_4));
                        intent.putExtra("DataList", (Serializable) chooseInfos);
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Unlike the other requests, a failure here only logs and shows no toast.
                    e.printStackTrace();
                }
            }
        }, param0);
    }

    /**
     * Returns the index of the first row whose name equals the label after MyTextUtils.getValue;
     * when nothing matches it returns 0, the form header row, rather than -1.
     */
    private int getPositionByName(String name) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                position = i;
                break;
            }
        }
        return position;
    }
}
