/*
 * Shows an outsource record passed in the intent as a list of Form1Multiple rows drawn by
 * OutsourceAdapter, and lets the user submit a review when the intent allows it. onCreate builds
 * the rows, wires the row click handler, then starts three asynchronous requests: one for field
 * configuration and two for image lists. The field configuration reshapes fixed rows matched by
 * field name and inserts custom rows after the completion-time row. Every method finds rows by a
 * linear scan of the adapter data by display name or field name, so that list is the state they
 * all share. Submitting writes the review text into the record, flattens it to a map with an
 * IsRepair flag of "1" or "2", and posts it; on success the screen returns result code 66 and
 * closes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutsourceAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 外委审核界面
 */
public class OutsourceCheckActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the submit button and is shown only when isCan is true.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Its data list is the only store of rows, and every lookup and edit below scans it by index.
     */
    private OutsourceAdapter adapter;
    private EQOUT01 info;
    /**
     * Read from the "IsCan" extra; it decides both whether the bottom bar shows and whether the
     * adapter accepts input.
     */
    private boolean isCan;
    /**
     * Built from the last field configuration response and keyed by field name; applyFieldConfig
     * clears it on each response.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();

    /**
     * Sent as businessType in the JSON body of the field configuration request.
     */
    private static final int OUTSOURCE_BUSINESS_TYPE = 110;
    /**
     * When no entry exists under this key, getFieldConfig falls back to the _TEXT key below it.
     */
    private static final String F_TRANSACTION_TYPE = "EQOUT01_EQPS3301";
    private static final String F_TRANSACTION_TYPE_TEXT = "EQOUT01_EQPS3302";
    private static final String F_DEPARTMENT = "EQOUT01_EQPS0501";
    private static final String F_LOCATION = "EQOUT01_EQEQ0106";
    private static final String F_REASON = "EQOUT0106";
    private static final String F_OUTSOURCE_UNIT = "EQOUT0104";
    private static final String F_CONTACT_PERSON = "EQOUT0119";
    private static final String F_CONTACT_PHONE = "EQOUT0118";
    private static final String F_ESTIMATED_COST = "EQOUT0112";
    private static final String F_COMPLETE_TIME = "EQOUT0120";
    /**
     * Input length is only kept for these four field types; getInputLength gives 0 for any other
     * type.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_NUMBER = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn);
        ButterKnife.bind(this);

        // init has to run first, because the listener and every async callback look up rows that
        // init creates and read the info field it sets.
        init();
        listener();
        getFieldConfigOkHttp();
        getPicDataOkHttp();
        getPic2DataOkHttp();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_1066));
        btnCancel.setVisibility(View.GONE);
        btnOk.setText(getString(R.string.com_submit));

        // Every later line dereferences info, so the "FragmentInfo" extra must be present.
        info = (EQOUT01) getIntent().getSerializableExtra("FragmentInfo");
        isCan = getIntent().getBooleanExtra("IsCan", false);
        llBottom.setVisibility(isCan ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts empty and gets all its rows in one addData call further down.
        adapter = new OutsourceAdapter(new ArrayList<Form1Multiple>(), null);
        recyclerView.setAdapter(adapter);
        adapter.setEnable(isCan);

        final List<Form1Multiple> list = new ArrayList<>();

        //EQOUT0127 为2时显示事务性服务信息，否则显示设备信息
        if (info.getEQOUT0127() != 2) {
            list.add(new Form1Multiple(8, StringUtils.getString(R.string.f_sbxx), R.mipmap.title_device, true));
            list.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbbm), info.getEQOUT01_EQEQ0103()));
            list.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbmc), info.getEQOUT01_EQEQ0102()));
            list.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getEQOUT01_EQEQ0104()));
            list.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sblb), info.getEQOUT01_EQPS0702()));
            list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQOUT01_EQPS0502()), F_DEPARTMENT));
            list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sbwz), info.getEQOUT01_EQEQ0106()), F_LOCATION));
            // This row is the expand toggle; the click listener recognises it by this exact name.
            list.add(new Form1Multiple(9, "设备信息more", ""));
        } else {
            list.add(new Form1Multiple(8, StringUtils.getString(R.string.f_zhswxx), R.mipmap.service_device, true));

            //事务性服务分类
            list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_zhswfl), info.getEQOUT01_EQPS3302()), F_TRANSACTION_TYPE));
            //使用部门
            list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQOUT01_EQPS0502()), F_DEPARTMENT));
            list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_wz), info.getEQOUT01_EQEQ0106()), F_LOCATION));
        }

        //外委信息
        list.add(new Form1Multiple(8, StringUtils.getString(R.string.f_wwxx), R.mipmap.title_outsource, true));
        // A nonzero repair id takes precedence over the other id. When both are 0 no link row is
        // added, so the link branch of the click listener never fires.
        if (info.getEQOUT01_EQRP0101() != 0) {
            Form1Multiple info_762 = new Form1Multiple(1, StringUtils.getString(R.string.str_762), info.getEQOUT01_EQRP0116());
            info_762.setId(info.getEQOUT01_EQRP0101());
            list.add(info_762);
        } else if (info.getEQOUT01_EQOF0101() != 0) {
            Form1Multiple info_762 = new Form1Multiple(1, StringUtils.getString(R.string.str_762), info.getEQOUT01_EQOF0117());
            info_762.setId(info.getEQOUT01_EQOF0101());
            list.add(info_762);
        }
        list.add(new Form1Multiple(1, StringUtils.getString(R.string.str_760), info.getEQOUT0103()));

        //申请原因
        list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_sqyy), info.getEQOUT0106()), F_REASON));

        //故障图片
        Form1Multiple bugImg = new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false);
        bugImg.setEnabled(false);
        list.add(bugImg);

        list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_wwdw), info.getEQOUT0104()), F_OUTSOURCE_UNIT));
        list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_lxr), info.getEQOUT0119()), F_CONTACT_PERSON));
        list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_lxdh), info.getEQOUT0118()), F_CONTACT_PHONE));
        // A cost of 0.0 is shown as blank. Any other value is formatted and followed by the
        // str_906 suffix, so 1200.0 shows as MathUtils' text for 1200 plus that suffix.
        list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_ygfy), info.getEQOUT0112() == 0.0 ? "" : MathUtils.getStringDouble(info.getEQOUT0112()) + StringUtils.getString(R.string.str_906)), F_ESTIMATED_COST));
        //预计完成时间
        list.add(bindField(new Form1Multiple(1, StringUtils.getString(R.string.f_wcsx), info.getEQOUT0120()), F_COMPLETE_TIME));

        //填报人
        list.add(new Form1Multiple(1, StringUtils.getString(R.string.f_tbr), info.getCreator()));


        // A value of 0 is shown blank; otherwise it is converted through DateUtils.getUseTime.
        list.add(new Form1Multiple(1, StringUtils.getString(R.string.str_56), info.getEQOUT0121() == 0 ? "" : DateUtils.getUseTime(Double.valueOf(info.getEQOUT0121()))));
        list.add(new Form1Multiple(1, StringUtils.getString(R.string.str_764), info.getEQOUT0105() == 0.0 ? "" : MathUtils.getStringDouble(info.getEQOUT0105()) + StringUtils.getString(R.string.str_906)));
        list.add(new Form1Multiple(1, StringUtils.getString(R.string.str_571), info.getEQOUT0107()));

        list.add(new Form1Multiple(7, StringUtils.getString(R.string.str_858), "", false, false));

        //审核信息
        list.add(new Form1Multiple(8, StringUtils.getString(R.string.str_1066), R.mipmap.title_check, true));

        // onClick reads this single-choice flag to decide the IsRepair value.
        Form1Multiple info_single_choose = new Form1Multiple(10, StringUtils.getString(R.string.str_806), "");
        info_single_choose.setSingleChoose(true);
        list.add(info_single_choose);

        // Prefilled with any existing EQOUT0117 text, which onClick later requires to be
        // non-empty.
        list.add(new Form1Multiple(12, StringUtils.getString(R.string.str_1067), info.getEQOUT0117(), true, true));

        adapter.addData(list);
        adapter.notifyDataSetChanged();
        //图片项只读
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).setEnabled(false);
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).setEnabled(false);

        // The collapsed range runs from the spec row to the location row and starts closed. In the
        // transactional branch neither name is present, so both positions resolve to 0.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(getPositionByName(StringUtils.getString(R.string.f_ggxh)), getPositionByName(StringUtils.getString(R.string.f_sbwz)), false);
        adapter.setMoreInfo(moreInfo);
        adapter.notifyDataSetChanged();
    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Clicks are dispatched by the row's display name, not its type.
                String name = OutsourceCheckActivity.this.adapter.getData().get(position).getName();
                if (name.equals("设备信息more")) {
                    adapter.getMoreInfo().setExpand(!adapter.getMoreInfo().isExpand());
                    // The refreshed count is end - start + 2. With the device rows, spec is at 3
                    // and location at 6, so 5 rows (3 to 7) are refreshed, which includes the
                    // toggle row right after location.
                    adapter.notifyItemRangeChanged(adapter.getMoreInfo().getStartPosition(), adapter.getMoreInfo().getEndPosition() - adapter.getMoreInfo().getStartPosition() + 2);
                    recyclerView.scrollToPosition(0);
                } else if (name.equals(StringUtils.getString(R.string.str_762))) {
                    // Uses the same precedence as init; the id was stored on the row when it was
                    // built.
                    if (info.getEQOUT01_EQRP0101() != 0) {
                        getRepairDataOkHttp(adapter.getData().get(position).getId() + "");
                    } else if (info.getEQOUT01_EQOF0101() != 0) {
                        getTroubleDataOkHttp(adapter.getData().get(position).getId() + "");
                    }
                }
            }
        });
    }


    @OnClick(R.id.btn_ok)
    public void onClick() {
        // The review text is required; if it is empty only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.str_1067)))) {
            ToastUtils.showShort(getString(R.string.str_1068));
        } else {
            info.setEQOUT0117(getValueByName(StringUtils.getString(R.string.str_1067)));
            //IsRepair 判断是同意还是不同意
            Boolean isSure = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_806))).getSingleChoose();
            String sure;
            if (isSure != null && isSure) {
                sure = "1";
            } else {
                sure = "2";
            }

            // The whole record, including the review text set just above, is flattened field by
            // field and then IsRepair is added.
            Map<String, String> map = ChangeUtils.object2Map(info);
            map.put("IsRepair", sure);
            postOkHttp(map);
        }
    }

    private void postOkHttp(Map<String, String> param) {
        isShowLoading(true);
        // Posts the map as form parameters. Failure and parse errors both hide the loader and show
        // a toast.
        OkhttpManager.postAsyn(MyApplication.URL + "CheckOutRepairInfo", new OkhttpManager.StringCallback() {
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
                    // On success a result code of 66 with an empty intent is set before finishing.
                    // On a false status the screen stays open and shows the server error.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());

                        setResult(66, new Intent());
                        finish();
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

    /**
     * The body is JSON, for example {"businessType":110}, unlike the form posts used elsewhere.
     */
    private void getFieldConfigOkHttp() {
        Map<String, Object> param = new HashMap<>();
        param.put("businessType", OUTSOURCE_BUSINESS_TYPE);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            // Failures are ignored, so rows keep the defaults set in init.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    ResultData<List<FIELD01>> resultData = new Gson().fromJson(response, type);
                    if (resultData.isStatus()) {
                        // A null data list becomes an empty list, which still clears the config
                        // map and removes any custom rows.
                        List<FIELD01> fieldList = resultData.getData() == null ? new ArrayList<FIELD01>() : resultData.getData();
                        Collections.sort(fieldList, new Comparator<FIELD01>() {
                            @Override
                            public int compare(FIELD01 o1, FIELD01 o2) {
                                // Ascending by sort value; this order decides the order in which
                                // custom rows are inserted.
                                return o1.getSort() - o2.getSort();
                            }
                        });
                        applyFieldConfig(fieldList);
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(param));
    }

    private void applyFieldConfig(List<FIELD01> fieldList) {
        // Clearing drops entries from an earlier response. Entries with empty names are skipped,
        // and for duplicate names the later one in sorted order wins.
        fieldConfigMap.clear();
        for (FIELD01 field : fieldList) {
            if (!TextUtils.isEmpty(field.getFieldName())) {
                fieldConfigMap.put(field.getFieldName(), field);
            }
        }
        // Fixed rows are updated before custom rows are rebuilt, so the scan there sees only rows
        // that already existed.
        applyFixedFieldConfig();
        getCusDataDoing(fieldList);
        adapter.notifyDataSetChanged();
    }

    private void applyFixedFieldConfig() {
        // Only rows tagged through bindField carry a field name. Rows with no matching
        // configuration keep the values set in init.
        for (Form1Multiple item : adapter.getData()) {
            if (item.isCustomField()) {
                continue;
            }
            if (TextUtils.isEmpty(item.getFieldName())) {
                continue;
            }
            FIELD01 field = getFieldConfig(item.getFieldName());
            if (field == null) {
                continue;
            }
            item.setShow(field.isVisible());
            item.setMust(field.isRequired());
            item.setFieldType(field.getFieldType());
            item.setInputLength(getInputLength(field));
        }
    }

    private void getCusDataDoing(List<FIELD01> fieldList) {
        // Removes custom rows left from a previous configuration. The i-- makes the row that
        // shifts into index i get checked as well.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCustomField()) {
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                i--;
            }
        }

        // Custom rows go right after the completion-time row, or at the end if it is missing. If
        // that row sits at 20, the first custom row lands at 21 and the next at 22.
        int insertPosition = findPositionByField(F_COMPLETE_TIME);
        if (insertPosition < 0) {
            insertPosition = adapter.getData().size();
        } else {
            insertPosition++;
        }

        for (FIELD01 field : fieldList) {
            // Rows are created only for fields that are both custom and visible.
            if (!field.isCustomField() || !field.isVisible()) {
                continue;
            }
            adapter.getData().add(insertPosition, createCustomTextField(field));
            adapter.notifyItemInserted(insertPosition);
            insertPosition++;
        }
    }

    private Form1Multiple createCustomTextField(FIELD01 field) {
        // The value is read from info by the field's name through ChangeUtils.getAttribute. The
        // label is the alias, or the field name when there is no alias.
        Form1Multiple item = new Form1Multiple(
                1,
                getFieldAlias(field),
                ChangeUtils.getAttribute(info, field.getFieldName())
        );
        item.setId(field.getFieldId());
        item.setFieldName(field.getFieldName());
        item.setFieldType(field.getFieldType());
        item.setInputLength(getInputLength(field));
        item.setCustomField(true);
        item.setMust(field.isRequired());
        item.setShow(field.isVisible());
        return item;
    }

    /**
     * For example, type 1 with length 50 gives 50, type 1 with length -1 gives 0, and type 3 gives
     * 0 whatever its length.
     */
    private int getInputLength(FIELD01 field) {
        int fieldType = field.getFieldType();
        if (fieldType == FIELD_TYPE_TEXT_DEFAULT
                || fieldType == FIELD_TYPE_TEXT
                || fieldType == FIELD_TYPE_MULTILINE
                || fieldType == FIELD_TYPE_NUMBER) {
            return field.getInputLength() > 0 ? field.getInputLength() : 0;
        }
        return 0;
    }

    private FIELD01 getFieldConfig(String fieldName) {
        FIELD01 field = fieldConfigMap.get(fieldName);
        // The fallback applies only to the transaction-type key; every other name returns the map
        // lookup as is.
        if (field == null && F_TRANSACTION_TYPE.equals(fieldName)) {
            field = fieldConfigMap.get(F_TRANSACTION_TYPE_TEXT);
        }
        return field;
    }

    private String getFieldAlias(FIELD01 field) {
        return getFieldAlias(field, field.getFieldName());
    }

    /**
     * An alias that is null or empty falls back to defaultName.
     */
    private String getFieldAlias(FIELD01 field, String defaultName) {
        if (!TextUtils.isEmpty(field.getFieldAlias())) {
            return field.getFieldAlias();
        }
        return defaultName;
    }

    private void getPicDataOkHttp() {

        // Both image requests use the same endpoint and record id and differ only in PicType: 1
        // fills the f_gztp row and 2 fills the str_858 row. Failures are ignored.
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutRepairDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {

                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> result = new Gson().fromJson(response, type);
                    // A null list throws inside the try and is caught. The row is only filled and
                    // shown when at least one path comes back.
                    if (result.isStatus()) {
                        List<DeviceDocInfo> mResData = result.getResData();//文件服务器文件路径对象集合
                        List<String> picUrls = new ArrayList<>();//文件路径集合
                        // The loop variable info hides the activity's info field within this loop.
                        for (DeviceDocInfo info : mResData) {
                            picUrls.add(info.getFileSavePath());
                        }
                        if (!picUrls.isEmpty()) {
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).setImageData(picUrls);
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gztp))).setShow(true);
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gztp)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new OkhttpManager.Param("EQOUT0101", info.getEQOUT0101() + ""),
                new OkhttpManager.Param("PicType", "1"),
                new OkhttpManager.Param("DocType", "Image")
        );
    }
    private void getPic2DataOkHttp() {

        // Mirrors getPicDataOkHttp but with PicType 2, and fills the str_858 row.
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutRepairDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {

                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<DeviceDocInfo> mResData = result.getResData();//文件服务器文件路径对象集合
                        List<String> picUrls = new ArrayList<>();//文件路径集合
                        for (DeviceDocInfo info : mResData) {
                            picUrls.add(info.getFileSavePath());
                        }
                        if (!picUrls.isEmpty()) {
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).setImageData(picUrls);
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_858))).setShow(true);
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.str_858)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new OkhttpManager.Param("EQOUT0101", info.getEQOUT0101() + ""),
                new OkhttpManager.Param("PicType", "2"),
                new OkhttpManager.Param("DocType", "Image")
        );
    }

    /**
     * 查看故障单
     */
    private void getTroubleDataOkHttp(String id) {
        // No request is made here; it only opens the other screen with the id and an "other_from"
        // flag.
        Intent intent = new Intent(this, TroubleFromInfoActivity.class);
        intent.putExtra("other_from", true);
        intent.putExtra("EQOF_ID", id);
        startActivity(intent);
    }

    /**
     * 查看维修单
     */
    private void getRepairDataOkHttp(String id) {
        isShowLoading(true);
        // Fetches the record by its EQRP0101 id, then opens ServiceFromInfoActivity with the
        // parsed record. The loader is hidden on every path.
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
                        // This local info hides the activity's info field; the intent carries the
                        // fetched record, not the outsource record.
                        EQRP01 info = result.getResData();
                        Intent intent = new Intent(OutsourceCheckActivity.this, ServiceFromInfoActivity.class);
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
        }, new OkhttpManager.Param("EQRP0101", id));
    }

    /**
     * Returns the first row whose name matches, or 0 when none does, so a missing name resolves to
     * the first row.
     */
    private int getPositionByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Unlike getPositionByName, this returns -1 on a miss, which getCusDataDoing uses to decide to
     * append instead.
     */
    private int findPositionByField(String fieldName) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(fieldName).equals(adapter.getData().get(i).getFieldName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tagging a row with a field name is what lets applyFixedFieldConfig find its configuration.
     */
    private Form1Multiple bindField(Form1Multiple item, String fieldName) {
        item.setFieldName(fieldName);
        return item;
    }

    /**
     * Returns the content of the first row with that name, or an empty string when no row matches.
     */
    private String getValueByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                return adapter.getData().get(i).getContent();
            }
        }
        return "";
    }
}
