/*
 * Shows a paged, searchable spare-part list that can be filtered by warehouse and part type. Every
 * request parameter lives in one shared map, which is sent as the JSON body of each list request.
 * refreshOkHttp resets to page 1, and load-more sends whatever page
 * DataLoadUtils.handleSuccessData returned last. Keyword searches, QR scans, NFC broadcasts, type
 * choices and warehouse choices all update the map and then refresh. Tapping an item either
 * returns the part to the caller, when the "Repair" extra is set, or opens its details.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.SparepartListYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.PartTypeYckBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.dialog.AttachListDialog;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyAnimUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 功能描述：备件列表
 */
public class SparepartListYckActivity extends BaseNFCActivity implements View.OnClickListener {
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cangku)
    TextView cangku;
    @BindView(R.id.iv_down_cangku)
    ImageView ivDownCangku;
    @BindView(R.id.ll_cangku)
    LinearLayout llCangku;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_down_type)
    ImageView ivDownType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.yujing)
    TextView yujing;
    @BindView(R.id.iv_down_yujing)
    ImageView ivDownYujing;
    @BindView(R.id.ll_yujing)
    LinearLayout llYujing;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    /**
     * These two constants serve both as map keys sent to the server and as the tags that
     * setSearchKey switches on.
     */
    private final String SEARCH_CODE = "quickSearch";
    private final  String SCAN_CODE = "hpbm";
    /**
     * Holds the keys page, rows, order, quickSearch, hpbm, lbid and ckid. Removing a key drops
     * that filter from the next request.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Result code used when an item is returned to the caller under "PartInfo".
     */
    public static final int ResultCode = 17;//返回列表备件信息

    private SparepartListYckAdapter adapter;
    /**
     * The adapter is built on the rows list of this first instance. Later responses replace info,
     * and their rows reach the adapter through handleSuccessData.
     */
    private ListRows<EQSP01_YCK> info = new ListRows<>();
    /**
     * Holds the next page to request. refreshOkHttp sets it back to 1, and each successful
     * response replaces it with the value from handleSuccessData.
     */
    private int page = 1;

    /**
     * Created once, after the first successful warehouse fetch. After that, taps reuse it without
     * a network call.
     */
    private AttachListDialog ckDialog;

    private boolean isRepairFrom = false;//是否是从故障申请来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_list);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();

        // The flag is read after the first request has started, which is harmless because only the
        // item-click handler uses it.
        isRepairFrom = getIntent().getBooleanExtra("Repair", false);
    }

    private void init() {
        setBaseTitle(getString(R.string.f_bjlb));
        cusSearchbar.setHintText(StringUtils.getString(R.string.str_876));
        cusSearchbar.setHistoryType(2);

        tvTotal.setText("");

        // The warning and filter sections are hidden, and their click cases do nothing.
        llYujing.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);

        List<ComChooseInfo> list = new ArrayList<>();
        list.add(new ComChooseInfo(getString(R.string.str_1278), "asc", true));
        list.add(new ComChooseInfo(getString(R.string.str_1279), "desc", false));
        cusSearchbar.setOrderData(list);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartListYckAdapter(info.getRows());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // Pages hold 10 rows each, and the first request asks for page 1.
        map.put("page", "" + page);
        map.put("rows", "10");
        map.put("order", cusSearchbar.getOrderBean().getExtra());
        refreshOkHttp();
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View btnScan) {
                Intent intent = new Intent(SparepartListYckActivity.this, QRCodeActivity.class);
                // Scan, type choice and details all use request code 1. onActivityResult tells
                // them apart by result code.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onSearch(String Keyword, ComChooseInfo orderBean, boolean isOrderChange) {
                // Changing the sort order keeps the current search keys and reloads from page 1.
                // Any other search is handled as a keyword search.
                if (isOrderChange) {
                    map.put("order", orderBean.getExtra());
                    refreshOkHttp();
                } else
                    btnSearchClickSet(SEARCH_CODE, Keyword);
            }
        });

        adapter.setOnLoadMoreListener(() -> {
            // Load-more sends the page value that the previous successful response left in page.
            map.put("page", "" + page);
            getListDataOkHttp();
        }, recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Repeated taps within ClickUtil's window are ignored, so the screen is not opened or
            // finished twice.
            if (ClickUtil.isFastClick()) return;
            if (isRepairFrom) {
                Intent intent = new Intent();
                // In repair mode the whole EQSP01_YCK is returned with ResultCode 17 and the list
                // closes. Only the part's hpid is passed on to the details screen.
                intent.putExtra("PartInfo", adapter.getData().get(position));
                setResult(ResultCode, intent);
                finish();
                return;
            }

            Intent intent = new Intent(SparepartListYckActivity.this, SparepartDetailsYckActivity.class);
            intent.putExtra("EQSP0101", adapter.getData().get(position).getHpid());
            startActivityForResult(intent, 1);
        });
    }


    @Override
    @OnClick({R.id.ll_cangku, R.id.ll_type, R.id.ll_yujing, R.id.ll_filter})
    public void onClick(View view) {
        // The base class handles the click first; then this switch acts on the filter bars.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_cangku:
                getCangKuOkHttp();
                break;
            case R.id.ll_type:
                Intent intent = new Intent(this, PartTypeChooseYckActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_yujing:
                break;
            case R.id.ll_filter:
                break;
        }
    }

    //扫描结果返回值
    @Override
    public void getBroadcastResult(boolean isSuccess, String result) {
        // A broadcast result is normalised by MyTextUtils.getDeviceCode, shown in the search bar
        // and searched as a scan, which fills both quickSearch and hpbm.
        result = MyTextUtils.getDeviceCode(result);
        cusSearchbar.setEditText(result);
        btnSearchClickSet(SCAN_CODE, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely, even for result codes that would only reload.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case PartTypeChooseYckActivity.Result_Code://分类选择
                        PartTypeYckBean typeInfo = (PartTypeYckBean) data.getSerializableExtra("PartTypeInfo");
                        // A null type clears the lbid filter and restores the default label and
                        // colours. Any other type filters by its id and highlights the bar.
                        if (typeInfo == null) {
                            map.remove("lbid");
                            tvType.setText(getString(R.string.str_111));
                            tvType.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            map.put("lbid", "" + typeInfo.getId());
                            tvType.setText(typeInfo.getName());
                            tvType.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownType.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                        refreshOkHttp();
                        break;
                    // Result code 66 only reloads from page 1 with the current filters.
                    case 66:
                        refreshOkHttp();
                        break;
                    case QRCodeActivity.ResultCode:
                        cusSearchbar.setEditText(data.getStringExtra("QRCode"));
                        btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                        break;
                }
                break;
        }
    }

    private void btnSearchClickSet(String key, String value) {
        setSearchKey(key, value);
        refreshOkHttp();
    }

    /**
     * A keyword search sets quickSearch and removes hpbm, while a scan sets both to the same
     * value. For example, scanning "A" sends quickSearch=A and hpbm=A; typing "B" afterwards sends
     * quickSearch=B with no hpbm. Any other key changes nothing.
     */
    private void setSearchKey(String key, String value) {
        switch (key) {
            case SEARCH_CODE:
                map.put(SEARCH_CODE, value);
                map.remove(SCAN_CODE);
                break;
            case SCAN_CODE:
                map.put(SEARCH_CODE, value);
                map.put(SCAN_CODE, value);
                break;
        }
    }

    private void refreshOkHttp() {
        // Writing page into the map here makes sure the request asks for page 1 even if load-more
        // had advanced it.
        page = 1;
        map.put("page", "" + page);

        getListDataOkHttp();
    }

    //获取信息
    private void getListDataOkHttp() {
        // The full-screen loading indicator appears only for page 1; later pages rely on the
        // adapter's load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AppSelectSparePart"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // If page 1 fails, the list is emptied and an error view is shown; tapping it
                // repeats the request with page still 1. If a later page fails, only the load-more
                // footer reports the failure.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
                } else adapter.loadMoreFail();
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<ListRows<EQSP01_YCK>>>() {
                    }.getType();
                    ResultYck<ListRows<EQSP01_YCK>> result = new Gson().fromJson(json, type);

                    if (result.isStatus()) {
                        // A status response with no data is treated as an empty page, so the total
                        // and paging still update.
                        info = result.getData() == null ? new ListRows<>() : result.getData();
                        tvTotal.setText(getString(R.string.str_870, info.getTotal()));

                        // handleSuccessData is given the page just requested, the server's total,
                        // the adapter and the new rows. Its return value becomes the page the next
                        // load-more requests.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        // The empty view is shown only when the adapter holds no rows after this
                        // update.
                        if (adapter.getData().size() == 0)
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showShort(result.getMsg());
                        // When the server reports a failure on page 1, the user sees only the
                        // toast and the existing rows stay.
                        if (page != 1) adapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(map));
    }

    //获取仓库信息
    private void getCangKuOkHttp() {
        if (ckDialog != null) {
            // The cached dialog already holds its data, so it is shown with null and showCkDialog
            // skips setData.
            showCkDialog(null);
            return;
        }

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
                        List<CKBean> list = result.getData();
                        List<ComChooseInfo> chooseInfos = new ArrayList<>();

                        // Entry id 0 comes first and is pre-selected. Choosing it removes the ckid
                        // filter instead of sending 0.
                        ComChooseInfo choose = new ComChooseInfo(0, StringUtils.getString(R.string.f_ck));
                        choose.setChoose(true);
                        chooseInfos.add(choose);

                        for (CKBean bean : list) {
                            chooseInfos.add(new ComChooseInfo(MathUtils.getInt(bean.getCkid()), bean.getCkname()));
                        }
                        showCkDialog(chooseInfos);
                    } else
                        ToastUtils.showShort(result.getMsg());
                } catch (Exception e) {
                    // Errors here are only logged; no toast is shown and no dialog opens.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showCkDialog(List<ComChooseInfo> list) {
        // The listener and data are set only when the dialog is created, so the warehouse list is
        // fetched once for each activity instance.
        if (ckDialog == null) {
            ckDialog = new AttachListDialog(this, (dialog, orderBean) -> {
                cangku.setText(orderBean.getName());
                // The chosen entry's name goes into the bar. The ckid filter is updated and the
                // list reloads from page 1 before the popup closes.
                if (orderBean.getID() == 0)
                    map.remove("ckid");
                else
                    map.put("ckid", "" + orderBean.getID());
                refreshOkHttp();
                dialog.dismiss();
            });
            ckDialog.setData(list);
        }

        new XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .atView(llCangku)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        // While the popup is open, the arrow turns and the warehouse bar is
                        // highlighted.
                        MyAnimUtils.doRotate(ivDownCangku, true);
                        cangku.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                        ivDownCangku.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        MyAnimUtils.doRotate(ivDownCangku, false);

                        // On close, the highlight stays only while a ckid filter is set; otherwise
                        // the default colours return.
                        if (TextUtils.isEmpty(map.get("ckid"))) {
                            cangku.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                            ivDownCangku.setColorFilter(ColorUtils.getColor(R.color.text_back6));
                        } else {
                            cangku.setTextColor(ColorUtils.getColor(R.color.text_title_color));
                            ivDownCangku.setColorFilter(ColorUtils.getColor(R.color.text_title_color));
                        }
                    }
                }).asCustom(ckDialog)
                .show();
    }
}
