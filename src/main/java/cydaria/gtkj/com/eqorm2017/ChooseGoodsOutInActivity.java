/*
 * Lets the user browse a paged, searchable and sortable part list from the server and build a
 * selection (chooseData) of parts with quantities, which is saved to a temp file named by
 * formType. Search text, scanned codes, sort order and category filter all write into the shared
 * query map and reload from page 1. Each loaded row is merged with chooseData through
 * syncChoosePart, so saved quantities show in the list. Quantity edits from the plus and minus
 * buttons or from the choose dialog go through addOrRemovePart, which keeps chooseData in step and
 * refreshes the bottom bar. For formType 1 and 2 the dialog waits until the detail field config
 * has loaded. Leaving the screen, or opening the selected-goods screen, first writes chooseData to
 * the temp file.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ChooseGoodsOutInAdapter;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.SpareChooseInfo;
import cydaria.gtkj.com.bean.SparepartInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.dialog.ChooseGoodsOutInDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MyTempFileUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * <p>
 * Describe:选择备件
 */

public class ChooseGoodsOutInActivity extends BaseNFCActivity {


    /**
     * Intent extra keys: StorageId goes into the query map, CodeString is searched as soon as the
     * screen opens, DoingCode opens the scanner first, and FormType picks the list endpoint and
     * how quantities are edited.
     */
    public static final String STORAGE_ID = "StorageId";
    public static final String CodeString = "CodeString";
    public static final String DoingCode = "DoingCode";

    public static final String FormType = "FormType";

    /**
     * Result code that back() sets on the empty result Intent before finishing.
     */
    public static final int ResultCode = 31;
    /**
     * In this mode, the first plus on an unchosen zero row fills its quantity from EQSP0402, and
     * the dialog's OK stores its text in EQSP1712.
     */
    public static final int FormType_Check = 5;  //盘点备件

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_choose_number)
    TextView tvChooseNumber;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_no_up)
    ImageView ivNoUp;
    @BindView(R.id.iv_no_down)
    ImageView ivNoDown;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;
    @BindView(R.id.tv_no)
    TextView tvNo;


    /**
     * Holds search history entries of kind 2 from DaoUtils, reloaded after each non-blank search.
     */
    MyAutoAdapter<String> autoAdapter;
    List<String> autoList = new ArrayList<>();

    private ChooseGoodsOutInAdapter adapter;
    /**
     * Selection list that survives paging and reloads. Entries are matched to list rows by
     * EQSP0101 and written to and read from the temp file for formType.
     */
    private List<EQSP01> chooseData = new ArrayList<>();
    private List<FIELD01> detailFields = new ArrayList<>();
    /**
     * Starts true so nothing waits before the config request begins; it is false only while that
     * request is in flight for formType 1 or 2.
     */
    private boolean detailFieldConfigLoaded = true;
    /**
     * Part id, not list position, of a row whose dialog is waiting for the field config; -1 means
     * none. The id lets the row be found again if the list reloads meanwhile.
     */
    private int pendingChooseDialogPartId = -1;
    /**
     * Last successful list response; resultDoing reads its total.
     */
    private SparepartInfo info;
    /**
     * Shared query parameters for every list request, so load-more pages keep the current search,
     * sort, category and storage filters.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Next page to request; DataLoadUtils.handleSuccessData returns the updated value after each
     * load.
     */
    private int page = 1;
    private int formType;  //5-备件盘点
    private int storageId;//仓库id
    /**
     * Non-empty only while the current search came from a scan. It is sent as ScanCode and used to
     * open the dialog automatically on an exact match.
     */
    private String qrCodeStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and DaoUtils is set up before init, because init uses both. listener
        // runs after init because it attaches to the adapter that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_goods_out_in);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
        String codeString = getIntent().getStringExtra(CodeString);
        boolean isQrCode = getIntent().getBooleanExtra(DoingCode, false);
        // When DoingCode is true, CodeString is ignored and the scan result arrives later through
        // onActivityResult.
        if (isQrCode) {
            //打开二维码
            startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
        } else {
            if (!TextUtils.isEmpty(codeString)) {
                qrCodeResult(codeString);
            }
        }
    }


    private void init() {
        // formType defaults to 1 and storageId to 0 when the extras are missing.
        formType = getIntent().getIntExtra(FormType, 1);
        storageId = getIntent().getIntExtra(STORAGE_ID, 0);
        // The callback replaces chooseData with the selection saved earlier for this formType.
        MyTempFileUtils.readTempFile(MyTempFileUtils.getTempNameByFormType(formType), EQSP01.class,
                chooseData -> this.chooseData = chooseData);
        setBaseTitle(getString(R.string.str_382));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChooseGoodsOutInAdapter(new ArrayList<>(), false, formType);
        recyclerView.setAdapter(adapter);

        adapter.setLoadMoreView(new MyLoadMoreView());
        edSearch.setHint(getString(R.string.str_1114));
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
        autoAdapter = new MyAutoAdapter<>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);

        // First query: page 1, 10 rows, descending order. The arrow icons set below show the
        // matching descending state.
        map.put("page", "" + page);
        map.put("rows", "10");

        map.put("StorageId", "" + storageId);
        map.put("OrderType", "desc");
        ivNoUp.setImageResource(R.mipmap.arrow_up5);
        ivNoDown.setImageResource(R.mipmap.arrow_down4);

        // Starting the config request first clears detailFieldConfigLoaded for formType 1 and 2,
        // so a row tapped before the config arrives is deferred, not shown without fields.
        getDetailFieldConfigOkHttp();
        getListDataOkHttp();
        refreshBottom();
    }

    private void listener() {
        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the width is set only once, after the first layout when the
                // measured width is known; the drop-down is 20dp narrower than the field.
                edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //设置下拉列表宽度
                edSearch.setDropDownWidth(edSearch.getMeasuredWidth()
                        - ScreenUtils.dp2px(getApplicationContext(), 20));
            }
        });
        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a history entry clears qrCodeStr, so the search is sent as plain text
            // without ScanCode.
            qrCodeStr = "";
            btnSearchClickSet(edSearch.getText().toString());
        });
        adapter.setOnLoadMoreListener(() -> {
            // page already points at the next page, advanced by handleSuccessData, so it is
            // written into the map before the request.
            map.put("page", "" + page);
            getListDataOkHttp();
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> requestShowChooseDialog(position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            EQSP01 eqsp01 = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_add:
                    // For formType 1 or 2, plus on a zero-quantity row opens the dialog instead of
                    // counting up. The return skips the amount update and selection sync below,
                    // because the dialog's OK does them.
                    if ((formType == 1 || formType == 2) &&
                            eqsp01.getNumber() == 0.0) {
                        requestShowChooseDialog(position);
                        return;
                        //这里点击的是盘点备件 且备件实际可用数量不为0时
                    } else if (formType == FormType_Check && eqsp01.getNumber() == 0 &&
                            eqsp01.getEQSP0402() != 0 && !eqsp01.isChoose()) {
                        // Check mode, first plus on an unchosen zero row: with EQSP0402 = 7, the
                        // quantity becomes 7 and the row is marked chosen.
                        eqsp01.setChoose(true);
                        eqsp01.setNumber(eqsp01.getEQSP0402());
                    } else {
                        if (formType == FormType_Check) {
                            eqsp01.setChoose(true);
                        }
                        //++
                        eqsp01.setNumber(eqsp01.getNumber() + 1);
                    }
                    break;
                //--
                case R.id.iv_cut:
                    // Clamped at zero: 3 becomes 2, and 0.5 becomes 0, not -0.5. The chosen flag
                    // is left as is, so a chosen part at 0 stays in chooseData.
                    eqsp01.setNumber(eqsp01.getNumber() < 1 ? 0 : eqsp01.getNumber() - 1);
                    break;
                case R.id.iv_img:
                    if (!TextUtils.isEmpty(eqsp01.getEQSP0131())) {
                        DialogShowUtil.showBigImage(this, eqsp01.getEQSP0131());
                    }
                    break;
                default:
                    break;
            }
            // These steps run for every child click, including the image view. The amount is
            // recomputed before the row rebinds, and the "" payload makes the adapter do a partial
            // rebind.
            updatePartAmount(eqsp01);
            this.adapter.notifyItemChanged(position, "");
            //+-添加或者移除
            addOrRemovePart(eqsp01);
        });
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.btn_search, R.id.iv_code,
            R.id.ll_no, R.id.ll_type, R.id.rl_buy_car})
    public void onClick(View view) {
        // Fast repeated clicks are dropped before any case is handled.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.back:
            // Both paths save the selection and close the screen.
            case R.id.btn_submit:
                back();
                break;
            case R.id.btn_search:
                // A typed search clears any earlier scan, so ScanCode is not sent.
                qrCodeStr = "";
                btnSearchClickSet(edSearch.getText().toString());
                break;
            case R.id.iv_code:
                //二维码
                startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
                break;
            case R.id.ll_no:
                // Toggles the order: empty or "asc" switches to descending, and "desc" switches to
                // ascending.
                switch (MyTextUtils.getValue(map.get("OrderType"))) {
                    case "":
                    case "asc":
                        sort(false);
                        break;
                    case "desc":
                        sort(true);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_type:
                //筛选分类
                startActivityForResult(new Intent(this, PartTypeChooseActivity.class), 1);
                break;
            case R.id.rl_buy_car:
                // The selection is written first so SelectedGoodsOutInActivity, opened with the
                // same formType, finds it. Its result makes onActivityResult read the file back.
                MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(formType),
                        chooseData, success -> {
                            Intent intent = new Intent(this, SelectedGoodsOutInActivity.class);
                            intent.putExtra(FormType, formType);
                            startActivityForResult(intent, 1);
                        });
                break;
            default:
                break;
        }
    }


    /**
     * Writes the order into the map, swaps which arrow icon is highlighted and reloads from page
     * 1.
     */
    private void sort(boolean isAsc) {
        if (isAsc) {//升序
            map.put("OrderType", "asc");
            ivNoUp.setImageResource(R.mipmap.arrow_up4);
            ivNoDown.setImageResource(R.mipmap.arrow_down5);
        } else {
            map.put("OrderType", "desc");
            ivNoUp.setImageResource(R.mipmap.arrow_up5);
            ivNoDown.setImageResource(R.mipmap.arrow_down4);
        }
        refreshOkHttp();

    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String code) {
        // A code from the broadcast is first normalised by MyTextUtils.getDeviceCode, then handled
        // the same way as a camera scan.
        code = MyTextUtils.getDeviceCode(code);
        qrCodeResult(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner, category and selected-goods screens all use request code 1, and resultCode
        // tells them apart. A child that returns no Intent changes nothing.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case QRCodeActivity.ResultCode://二维码
                        qrCodeResult(data.getStringExtra("QRCode"));
                        break;
                    case PartTypeChooseActivity.Result_Code://选择分类
                        SpareChooseInfo.PartTypeBean info = (SpareChooseInfo.PartTypeBean)
                                data.getSerializableExtra("PartTypeInfo");
                        // No category returned clears the PartType filter and restores the default
                        // label.
                        if (info == null) {
                            map.remove("PartType");
                            tvType.setText(getString(R.string.str_461));
                        } else {
                            map.put("PartType", info.getEQPS1801() + "");
                            tvType.setText(info.getEQPS1802());
                        }
                        refreshOkHttp();
                        break;
                    case SelectedGoodsOutInActivity.ResultCode://购物车
                        // chooseData is replaced from the temp file, then the list reloads so
                        // resultDoing syncs the rows against the new selection, and the bottom
                        // count is redrawn.
                        MyTempFileUtils.readTempFile(MyTempFileUtils.getTempNameByFormType(formType), EQSP01.class,
                                chooseData -> {
                                    this.chooseData = chooseData;
                                    refreshOkHttp();
                                    refreshBottom();
                                });

                        break;
                    default:
                        break;

                }
                break;
            default:
                break;
        }
    }

    /**
     * 备件添加或者移除
     */
    private void addOrRemovePart(EQSP01 eqsp01) {
        // Rule: a chosen part is always kept, updated or added, even at quantity 0. An unchosen
        // part is kept only while its quantity is non-zero. For example, an unchosen part going
        // from 1 to 0 is removed.
        if (eqsp01.isChoose()) {
            for (int i = 0; i < chooseData.size(); i++) {
                if (chooseData.get(i).getEQSP0101() == eqsp01.getEQSP0101()) {
                    syncChoosePart(chooseData.get(i), eqsp01);
                    refreshBottom();
                    // Returns early because the existing entry has been updated and the bar
                    // refreshed.
                    return;
                }
            }
            //添加
            chooseData.add(new EQSP01(eqsp01));
        } else {
            boolean isPartExit = false;
            for (int i = 0; i < chooseData.size(); i++) {
                if (chooseData.get(i).getEQSP0101() == eqsp01.getEQSP0101()) {
                    isPartExit = true;
                    if (eqsp01.getNumber() == 0) {
                        //移除
                        chooseData.remove(i);
                    } else {
                        syncChoosePart(chooseData.get(i), eqsp01);
                    }
                    break;
                }
            }
            if (!isPartExit) {
                if (eqsp01.getNumber() != 0) {
                    //添加
                    chooseData.add(new EQSP01(eqsp01));
                }
            }
        }
        refreshBottom();
    }

    /**
     * Copies the quantity, the chosen flag and a fixed set of editable fields from source to
     * target, leaving all other fields alone. It is used both ways: row to selection in
     * addOrRemovePart, and selection to fresh row in resultDoing. A null on either side does
     * nothing.
     */
    private void syncChoosePart(EQSP01 targetPart, EQSP01 sourcePart) {
        if (targetPart == null || sourcePart == null) {
            return;
        }
        targetPart.setNumber(sourcePart.getNumber());
        targetPart.setChoose(sourcePart.isChoose());
        targetPart.setEQSP0404(sourcePart.getEQSP0404());
        targetPart.setEQSP1712(sourcePart.getEQSP1712());
        targetPart.setEQSP0910(sourcePart.getEQSP0910());
        targetPart.setEQSP0911(sourcePart.getEQSP0911());
        targetPart.setEQSP0918(sourcePart.getEQSP0918());
        targetPart.setEQSP0919(sourcePart.getEQSP0919());
        targetPart.setEQSP0927(sourcePart.getEQSP0927());
    }


    /**
     * 刷新底部
     */
    private void refreshBottom() {
        // The bar shows only while chooseData has entries. The list then gets a 50dp bottom margin
        // so the bar does not cover the last rows. The count is the number of distinct parts, not
        // the sum of quantities.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        if (chooseData.size() == 0) {
            llBottom.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 0);
            smartRefreshLayout.setLayoutParams(params);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, ConvertUtils.dp2px(50));
            smartRefreshLayout.setLayoutParams(params);
            tvChooseNumber.setText("" + chooseData.size());
        }
    }


    /**
     * 列表搜索
     */
    private void btnSearchClickSet(String search) {
        SoftInputUtils.closeSoftInput(this);
        // Condition is written even when empty, so an empty search clears the text filter and
        // reloads.
        map.put("Condition", search);
        refreshOkHttp();
        // Only non-blank text goes into the kind-2 history, stored untrimmed.
        if (TextUtils.isEmpty(search.trim())) return;
        //搜索历史插入
        DaoUtils.getSearchHistoryInstance().insertHistory(new SearchHistory(
                null, 2, search));
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
        autoAdapter.refrashData(autoList);
        edSearch.dismissDropDown();
    }

    /**
     * 二维码结果
     */
    private void qrCodeResult(String code) {
        // qrCodeStr is set before the search so getListDataOkHttp sends ScanCode. The cursor is
        // moved to the end of the filled text.
        this.qrCodeStr = code;
        edSearch.setText(code);
        edSearch.setSelection(edSearch.getText().toString().length());
        btnSearchClickSet(code);
    }


    /**
     * 刷新
     */
    private void refreshOkHttp() {
        // Every filter change goes through here, so the new results start again from page 1.
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp();
    }


    /**
     * 获取列表
     */
    private void getListDataOkHttp() {
        // ScanCode is added or removed on each call, so load-more pages follow the current scan
        // state.
        if (TextUtils.isEmpty(qrCodeStr)) {
            map.remove("ScanCode");
        } else {
            map.put("ScanCode", qrCodeStr);
        }
        // The loading indicator is shown only for the first page; later pages use the adapter's
        // load-more footer.
        if (page == 1) isShowLoading(true);
        // formType 2 uses the GetInPartList endpoint; every other formType uses GetPartList.
        OkhttpManager.postAsyn(MyApplication.URL + (formType == 2 ? "GetInPartList" : "GetPartList"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On page 1 the error view's click retries with the same map. On later pages only
                // the load-more footer is marked failed.
                if (page == 1) {
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<SparepartInfo>>() {
                    }.getType();
                    Result<SparepartInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null payload or null rows become empty objects, so resultDoing and
                        // info.getTotal still run and the empty view can appear.
                        info = result.getResData() == null ? new SparepartInfo() : result.getResData();
                        List<EQSP01> data = info.getRows() == null ? new ArrayList<>() : info.getRows();
                        resultDoing(data);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A failed status on page 1 only shows the message; no error view is set.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON or any error in processing shows a generic data error.
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }

            }
        }, map);
    }

    /**
     * 列表处理
     */
    private void resultDoing(List<EQSP01> data) {
        for (EQSP01 info1 : data) {
            // For formType 2, EQSP0404 is cleared on each incoming row, so only values from
            // chooseData appear after the merge below.
            if (formType == 2) {
                info1.setEQSP0404(null);
            }
            for (EQSP01 info2 : chooseData) {
                if (info1.getEQSP0101() == info2.getEQSP0101()) {
                    syncChoosePart(info1, info2);
                    break;
                }
            }
        }
        // Hands the merged rows and the server total to DataLoadUtils, which returns the page
        // number to use next.
        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, data);
        if (adapter.getData().size() == 0) adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        // Auto-opens the dialog when a scan returns exactly one row whose EQSP0103 equals the
        // scanned code. qrCodeStr is cleared first, so later loads drop ScanCode and do not reopen
        // it. On a first page that row is the adapter's last item.
        if (data.size() == 1 && !TextUtils.isEmpty(qrCodeStr) && qrCodeStr.equals(data.get(0).getEQSP0103())) {
            qrCodeStr = "";
            requestShowChooseDialog(adapter.getData().size() - 1);
        }
    }

    /**
     * 打开选择对话框
     */
    private void requestShowChooseDialog(int position) {
        // The part id is read now and turned back into a position later, because the list may
        // reload before the config arrives. Only the latest deferred tap is kept.
        if (shouldWaitForDetailFields()) {
            pendingChooseDialogPartId = adapter.getData().get(position).getEQSP0101();
            return;
        }
        showChooseDialog(position);
    }

    private boolean shouldWaitForDetailFields() {
        // Only formType 1 and 2 use the detail field config.
        return (formType == 1 || formType == 2)
                && !detailFieldConfigLoaded;
    }

    private void showPendingChooseDialog() {
        // Runs once the config request ends, whether it succeeded or failed. The pending id is
        // cleared before the checks, so each deferred tap is handled once or dropped if the part
        // has left the list or the screen is closing.
        if (pendingChooseDialogPartId < 0) {
            return;
        }
        int position = findPositionByPartId(pendingChooseDialogPartId);
        pendingChooseDialogPartId = -1;
        if (isFinishing() || adapter == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        showChooseDialog(position);
    }

    private void showChooseDialog(int position) {
        // dInfo is the adapter's own row object, so OK edits the listed row directly and then
        // syncs it into chooseData through addOrRemovePart.
        EQSP01 dInfo = adapter.getData().get(position);
        new ChooseGoodsOutInDialog(this, dInfo, formType, detailFields,
                new ChooseGoodsOutInDialog.ChooseOnClickListener() {
                    @Override
                    public void onLookClick(ChooseGoodsOutInDialog dialog, View view) {
                        Intent intent = new Intent(ChooseGoodsOutInActivity.this,
                                SparepartDetailsActivity.class);
                        intent.putExtra("EQSP0101",
                                adapter.getData().get(position).getEQSP0101());
                        startActivity(intent);
                    }

                    @Override
                    public void onCancleClick(ChooseGoodsOutInDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOkClick(ChooseGoodsOutInDialog dialog, View view, double number) {
                        // formType 2 stores the dialog's fifth field in EQSP0404. Check mode marks
                        // the part chosen and stores that field in EQSP1712.
                        if (formType == 2) {
                            dInfo.setEQSP0404(dialog.getEditText5());
                        } else if (formType == FormType_Check) {
                            dInfo.setChoose(true);
                            dInfo.setEQSP1712(dialog.getEditText5());
                        }
                        dInfo.setNumber(number);
                        adapter.notifyItemChanged(position, "");
                        addOrRemovePart(dInfo);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 更新备件金额相关字段
     */
    private void updatePartAmount(EQSP01 part) {
        // Only formType 1 and 2 track amounts. EQSP0911 becomes quantity times EQSP0910, kept to
        // two decimals by MathUtils.getDouble; for example, 2 × 1.5 gives 3.0.
        if (part == null || (formType != 1 && formType != 2)) {
            return;
        }
        part.setEQSP0911(MathUtils.getDouble(part.getNumber() * part.getEQSP0910(), 2));
    }


    /**
     * 获取详情字段配置
     */
    private void getDetailFieldConfigOkHttp() {
        // Other formTypes need no fields: the config counts as loaded and any deferred tap is
        // dropped.
        if (formType != 1 && formType != 2) {
            detailFields = new ArrayList<>();
            detailFieldConfigLoaded = true;
            pendingChooseDialogPartId = -1;
            return;
        }
        // Fields that are already loaded are reused without a new request.
        if (!detailFields.isEmpty()) {
            detailFieldConfigLoaded = true;
            return;
        }
        detailFieldConfigLoaded = false;
        Map<String, Object> params = new HashMap<>();
        // The businessType value sent depends on whether formType is 1 or 2.
        params.put("businessType", formType == 1 ? 204 : 202);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetOutInStorageFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failed request leaves an empty field list but still marks the config loaded,
                // so a deferred dialog still opens.
                detailFields = new ArrayList<>();
                detailFieldConfigLoaded = true;
                showPendingChooseDialog();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<OutInStorageFieldInfo>>() {
                    }.getType();
                    ResultData<OutInStorageFieldInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        OutInStorageFieldInfo info = result.getData();
                        detailFields = (info == null || info.getDetailList() == null) ?
                                new ArrayList<>() : info.getDetailList();
                        // Sorted ascending by each field's sort value, so the dialog receives the
                        // fields in that order.
                        Collections.sort(detailFields, (f1, f2) -> f1.getSort() - f2.getSort());
                    } else {
                        detailFields = new ArrayList<>();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    detailFields = new ArrayList<>();
                } finally {
                    // The finally block marks the config loaded and flushes any deferred tap after
                    // every parse outcome, including errors.
                    detailFieldConfigLoaded = true;
                    showPendingChooseDialog();
                }
            }
        }, new Gson().toJson(params));
    }

    /**
     * Linear search over the adapter rows; returns the first index whose EQSP0101 matches, or -1.
     */
    private int findPositionByPartId(int partId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getEQSP0101() == partId) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Gson target for the config response's data; only detailList is read.
     */
    private static class OutInStorageFieldInfo {
        private List<FIELD01> detailList;

        public List<FIELD01> getDetailList() {
            return detailList;
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same save-then-finish path as the submit button.
        back();
    }

    private void back() {
        // setResult and finish run in the write callback, after chooseData has been handed to the
        // temp file for this formType.
        MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(formType),
                chooseData, success -> {
                    setResult(ResultCode, new Intent());
                    finish();
                });
    }


    private void handleMessage(Message msg) {
        switch (msg.what) {
            // 101 shows the loading indicator. 102 hides it and drops any queued 101, so a delayed
            // show cannot appear after the hide.
            case 101:
                isShowLoading(true);
                break;
            case 102:
                isShowLoading(false);
                mHandler.removeMessages(101);
                break;
            default:
                break;
        }
    }

    MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity weakly so queued messages do not keep it alive; a message that arrives
     * after it is collected is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<ChooseGoodsOutInActivity> mActivityReference;

        MyHandler(ChooseGoodsOutInActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ChooseGoodsOutInActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every queued message and callback is dropped when the screen pauses.
        mHandler.removeCallbacksAndMessages(null);
    }

}
