/*
 * Shows the detail of one stock-in or stock-out form as a single list. On start it reads the form
 * id and direction from the intent, then fires two asynchronous requests back to back: one for
 * field configuration and one for the form itself. Each callback stores its result, and
 * tryInitData builds the rows only once the form header, part list and mainFields are all
 * non-null. The field configuration decides which standard rows appear, adds custom rows read by
 * reflection, and is passed to the adapter for the part rows. Clicking a "more" row expands or
 * collapses a range of rows, and clicking a part row opens that part's detail.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutInStockDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.bean.EQSP09;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.OutInDetailInfo;
import cydaria.gtkj.com.bean.OutInDetailMultiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 出入库单明细界面
 */

public class OutInStockDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the form id, which is sent to the server as EQSP0801.
     */
    public static String FORM_ID = "FORM_ID";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OutInStockDetailAdapter adapter;
    private String eqsp0801;

    /**
     * Stays null until a detail response with status true arrives, and tryInitData treats null as
     * not loaded yet; a failed or rejected detail request therefore leaves the list unbuilt.
     */
    private EQSP08 detailInfo;//出入库单信息
    private List<EQSP09> detailPartList;//出入库的备件列表
    /**
     * Sent as businessType to the field configuration request, chosen by isOut.
     */
    private static final int BUSINESS_TYPE_IN_STORAGE = 202;//入库业务ID
    private static final int BUSINESS_TYPE_OUT_STORAGE = 204;//出库业务ID
    /**
     * These keys are looked up in fieldConfigMap, so a row is hidden only when the configuration
     * contains the key and marks it not visible.
     */
    private static final String F_DH = "EQSP0802";//单号
    private static final String F_DJRQ = "EQSP0803";//登记日期
    private static final String F_CKGLY = "EQSP0804";//出库管理员
    private static final String F_BZ = "EQSP0805";//备注
    private static final String F_CK = "EQSP08_EQPS1701";//仓库
    private static final String F_CKLX = "EQSP0808";//出入库类型
    private static final String F_BM = "EQSP08_EQPS0501";//部门
    private static final String F_JBR = "EQSP0823";//经办人
    private static final String F_COMPANY = "EQSP08_EQPS2002";//客户/供应商
    /**
     * Built from mainFields by field name; while it is empty every standard row counts as visible.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Stays null until the configuration request ends, and every failure path sets it to an empty
     * list so tryInitData can still proceed.
     */
    private List<FIELD01> mainFields;
    private List<FIELD01> detailFields = new ArrayList<>();
    private boolean isOut;//出库or入库
    private List<String> rightsList = new ArrayList<>();//当前权限

    /**
     * On stock-in forms the supplier value is shown only when the current rights contain this
     * code.
     */
    private static final String PERMISSION_SUPPLIER = "070104";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        // A missing "OutOrIn" extra defaults to false, which means stock-in.
        isOut = getIntent().getBooleanExtra("OutOrIn", false);
        eqsp0801 = getIntent().getStringExtra(FORM_ID);
        rightsList = MySharedImport.getRightsList();
        setBaseTitle(getString(isOut ? R.string.str_1499 : R.string.str_1500));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new OutInStockDetailAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);

        // Nothing orders the two requests, so either callback may arrive first.
        getFieldConfigOkHttp();//获取字段配置
        getDataOkHttp();
    }

    /**
     * Rows use item types 1 for the header, 3 for a label-value field, 5 for the "more" toggle, 2
     * for the parts summary and 4 for a part. The header row is always added, and its number is
     * shown blank when F_DH is hidden.
     */
    private void initData(EQSP08 data, List<EQSP09> partList) {
        List<OutInDetailMultiple> list = new ArrayList<>();

        //单号 永远在第一个
        list.add(new OutInDetailMultiple(1, StringUtils.getString(R.string.str_431),
                isFieldVisible(F_DH) ? data.getEQSP0802() : "",
                String.format(StringUtils.getString(R.string.str_914), data.getCreator(), DateUtils.getSimpleChangeDate(data.getCreateTime()))));
        //登记日期
        addFieldItem(list, F_DJRQ, StringUtils.getString(R.string.f_djrq), DateUtils.getYearTime(data.getEQSP0803()));
        //仓库
        addFieldItem(list, F_CK, StringUtils.getString(R.string.f_ck), data.getEQSP08_EQPS1702());
        //类型
        addFieldItem(list, F_CKLX, StringUtils.getString(isOut ? R.string.f_cklx : R.string.f_rklx), data.getEQSP0808());
        // Index of the first collapsible row; for example, with the header and the date, warehouse
        // and type rows all visible this is 4.
        int startPosition = list.size();

        //部门
        addFieldItem(list, F_BM, StringUtils.getString(R.string.f_bm), data.getEQSP08_EQPS0502());
        //出入库管理员
        addFieldItem(list, F_CKGLY, StringUtils.getString(R.string.f_ckgly), data.getEQSP0804());
        //经办人
        addFieldItem(list, F_JBR, StringUtils.getString(R.string.f_jbr), data.getEQSP0823());
        //客户/供应商
        addFieldItem(list, F_COMPANY, StringUtils.getString(isOut ? R.string.f_kh : R.string.f_gys),
                getPermissionValue(data.getEQSP08_EQPS2002(), PERMISSION_SUPPLIER));
        //自定义字段
        addCustomFieldData(list, data);
        //备注
        addFieldItem(list, F_BZ, StringUtils.getString(R.string.f_bz), data.getEQSP0805());
        // If no collapsible row was added, endPosition is startPosition minus one and no "more"
        // row is created. Continuing the example, five added rows give a size of 9, so endPosition
        // is 8 and the "more" row lands at index 9.
        int endPosition = list.size() - 1;
        // Used as is when nothing can collapse.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(0, 0, false);
        if (endPosition >= startPosition) {
            String ckqt = StringUtils.getString(R.string.com_more);
            list.add(new OutInDetailMultiple(5, ckqt, ""));
            moreInfo = new Form1Multiple.MoreInfo(startPosition, endPosition, false);
        }

        //计算 备件总数量
        //备件信息
        double partSum = 0;
        // The summary row is added before the loop with only the part count, because the total
        // quantity is known only afterwards; the same object is then updated through setExtra2.
        OutInDetailMultiple item = new OutInDetailMultiple(2, StringUtils.getString(R.string.str_149), StringUtils.getString(R.string.str_1243, "" + partList.size()), "");
        list.add(item);
        for (EQSP09 eqsp09 : partList) {
            // Adds each part's EQSP0909; for example, quantities 2 and 3.5 give 5.5, which
            // MathUtils formats for the summary.
            partSum += eqsp09.getEQSP0909();
            list.add(new OutInDetailMultiple(4, eqsp09));
        }
        item.setExtra2(getString(R.string.str_1501, MathUtils.getStringDouble(partSum)));

        // The collapse range and the detail field configuration are handed to the adapter before
        // the new rows are applied.
        adapter.setMoreInfo(moreInfo);
        adapter.setDetailFields(detailFields);
        adapter.setNewData(list);
    }

    private void addFieldItem(List<OutInDetailMultiple> list, String fieldName, String title, String value) {
        // Hidden fields add no row at all, so they also shift the positions used for the collapse
        // range.
        if (!isFieldVisible(fieldName)) return;
        list.add(new OutInDetailMultiple(3, title, value));
    }

    private void addCustomFieldData(List<OutInDetailMultiple> list, EQSP08 data) {
        // Custom rows follow mainFields' sorted order; a field needs the custom flag, the visible
        // flag and a non-empty name, and its label is its alias or else its field name.
        if (mainFields == null) return;
        for (FIELD01 field : mainFields) {
            if (field.isCustomField() && field.isVisible() && !TextUtils.isEmpty(field.getFieldName())) {
                list.add(new OutInDetailMultiple(3, getFieldAlias(field), getStockFieldValue(data, field.getFieldName())));
            }
        }
    }

    private String getPermissionValue(String value, String permission) {
        // Only stock-in forms are masked; on stock-out forms the value is always shown after
        // MyTextUtils.getValue.
        if (!isOut && !rightsList.contains(permission)) {
            return "***";
        } else {
            return MyTextUtils.getValue(value);
        }
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeated taps are dropped before the row type is checked.
            if (ClickUtil.isFastClick()) return;

            switch (this.adapter.getData().get(position).getItemType()) {
                case 5://查看更多
                    // Flips the expand flag, then refreshes end minus start plus 2 items from
                    // startPosition, which covers the collapsible rows and the "more" row right
                    // after them; with start 4 and end 8 that is 6 items, positions 4 to 9.
                    this.adapter.getMoreInfo().setExpand(!this.adapter.getMoreInfo().isExpand());
                    this.adapter.notifyItemRangeChanged(this.adapter.getMoreInfo().getStartPosition(), this.adapter.getMoreInfo().getEndPosition() - this.adapter.getMoreInfo().getStartPosition() + 2);
                    break;
                case 4://备件
                    Intent intent = new Intent(this, SparepartDetailsActivity.class);
                    // The part detail screen receives the part's EQSP0101 id.
                    intent.putExtra("EQSP0101", this.adapter.getData().get(position).getPartInfo().getEQSP0101());
                    startActivity(intent);
                    break;
            }
        });
    }

    private void getDataOkHttp() {//获取出入库单明细
        // The loading indicator is hidden on every outcome, both in failure and in the response
        // handler.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutInDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                View errorView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                // The error view retries the whole detail request when tapped.
                errorView.setOnClickListener(view -> OutInStockDetailActivity.this.getDataOkHttp());
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<OutInDetailInfo>>() {
                    }.getType();
                    Result<OutInDetailInfo> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        OutInDetailInfo info = result.getResData();
                        // A missing header or part list is replaced with an empty one so the
                        // non-null check in tryInitData passes and the screen still renders.
                        detailInfo = info.getEQSP08() == null ? new EQSP08() : info.getEQSP08();
                        detailPartList = info.getEQSP09List() == null ? new ArrayList<>() : info.getEQSP09List();
                        tryInitData();
                    } else
                        ToastUtils.showShort(result.getErrorMsg());

                } catch (Exception e) {
                    // A parse error only shows a toast and leaves detailInfo and detailPartList as
                    // they were.
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        }
                , new OkhttpManager.Param("EQSP0801", eqsp0801));
    }

    /**
     * 获取字段配置
     */
    private void getFieldConfigOkHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", isOut ? BUSINESS_TYPE_OUT_STORAGE : BUSINESS_TYPE_IN_STORAGE);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetOutInStorageFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // After a network failure fieldConfigMap stays empty, so every standard row is
                // visible and no custom rows are added.
                mainFields = new ArrayList<>();
                ToastUtils.showLong(getString(R.string.str_1502));
                tryInitData();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<OutInStorageFieldInfo>>() {
                    }.getType();
                    ResultData<OutInStorageFieldInfo> resultData = new Gson().fromJson(response, type);
                    if (resultData.isStatus()) {
                        OutInStorageFieldInfo fieldInfo = resultData.getData();
                        mainFields = fieldInfo != null && fieldInfo.getMainList() != null ? fieldInfo.getMainList() : new ArrayList<>();
                        detailFields = fieldInfo != null && fieldInfo.getDetailList() != null ? fieldInfo.getDetailList() : new ArrayList<>();
                        // Both lists are ordered by ascending sort value, and the custom rows and
                        // the adapter's detail columns follow this order.
                        Collections.sort(mainFields, (o1, o2) -> o1.getSort() - o2.getSort());
                        Collections.sort(detailFields, (o1, o2) -> o1.getSort() - o2.getSort());
                        // Rebuilt from the sorted main list; if two fields share a name, the later
                        // one in sort order wins.
                        fieldConfigMap.clear();
                        for (FIELD01 field : mainFields) {
                            if (!TextUtils.isEmpty(field.getFieldName())) {
                                fieldConfigMap.put(field.getFieldName(), field);
                            }
                        }
                        tryInitData();
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                        mainFields = new ArrayList<>();
                        tryInitData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    mainFields = new ArrayList<>();
                    tryInitData();
                }

            }
        }, new Gson().toJson(params));
    }

    private void tryInitData() {
        // Whichever callback arrives second builds the list and the first returns without effect;
        // a retried detail request rebuilds it again.
        if (detailInfo != null && detailPartList != null && mainFields != null) {
            initData(detailInfo, detailPartList);
        }
    }

    private boolean isFieldVisible(String fieldName) {
        // A name absent from the configuration counts as visible.
        FIELD01 field = fieldConfigMap.get(fieldName);
        return field == null || field.isVisible();
    }

    private String getFieldAlias(FIELD01 field) {
        return getFieldAlias(field, field.getFieldName());
    }

    private String getFieldAlias(FIELD01 field, String defaultAlias) {
        // Falls back to defaultAlias when the configured alias is null or empty.
        return !TextUtils.isEmpty(field.getFieldAlias()) ? field.getFieldAlias() : defaultAlias;
    }

    private String getStockFieldValue(EQSP08 data, String fieldName) {
        String value = "";
        // An empty field name or missing form returns an empty string at once.
        if (TextUtils.isEmpty(fieldName) || data == null) return value;
        try {
            Class clazz = data.getClass();
            // getDeclaredField looks only at fields declared on EQSP08's own class, so a name that
            // is not found throws and the catch below returns an empty string.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(data);
            // Field.get boxes primitive fields, so both double and Double fields reach this branch
            // and are formatted by MathUtils, as float and Float fields are in the next one.
            if (result instanceof Double) {
                value = MathUtils.getStringDouble((double) result);
            } else if (result instanceof Float) {
                value = MathUtils.getStringDouble(((Float) result).doubleValue());
            } else {
                if (result != null) {
                    value = MyTextUtils.getValue(String.valueOf(result));
                }
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * 接收 自定义字段配置信息 和 字段配置信息 的实体类
     */
    private static class OutInStorageFieldInfo {
        /**
         * Gson fills these private fields directly from the response; mainList holds the
         * form-level fields and detailList the fields shown for part rows, and either may be
         * absent, which the caller replaces with an empty list.
         */
        private List<FIELD01> mainList;
        private List<FIELD01> detailList;

        public List<FIELD01> getMainList() {
            return mainList;
        }

        public List<FIELD01> getDetailList() {
            return detailList;
        }
    }
}
