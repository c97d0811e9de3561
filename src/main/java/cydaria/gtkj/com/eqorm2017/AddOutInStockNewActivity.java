/*
 * Builds and submits an inbound or outbound stock document, chosen by the "OutOrIn" extra, as a
 * list of form rows held in the adapter plus a list of selected parts. Start-up creates fixed rows
 * tagged with server field names, then fetches the storage list and the field configuration; the
 * configuration response sets each fixed row's visibility, required flag and type, and inserts
 * custom rows before the F_BZ row. Row taps open choosers by field name or field type, and their
 * results return through onActivityResult, keyed by request code. The part list is passed to and
 * from the goods screens through a temp file that is written before launching them and read back
 * on their result. Submission validates the rows and parts, flattens them into a form map with a
 * JSON detail list, runs a shortage check first when outbound, and then posts.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddOutInStockNewAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DropdownInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS06;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP09;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.shareprefenceshelper.MyTempFileUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddOutInStockNewActivity extends BaseActivity {

    /**
     * Server field names. Each one is used to tag a fixed row, to match that row against the
     * configuration, and as its key in the submitted map.
     */
    private static final String F_DJRQ = "EQSP0803";
    private static final String F_DH = "EQSP0802";
    private static final String F_CK = "EQSP08_EQPS1701";
    private static final String F_CKLX = "EQSP0808";
    private static final String F_BM = "EQSP08_EQPS0501";
    private static final String F_CKGLY = "EQSP0804";
    private static final String F_JBR = "EQSP0823";
    private static final String F_COMPANY = "EQSP08_EQPS2002";
    private static final String F_BZ = "EQSP0805";
    /**
     * Per-part detail field names, matched against detailFields during validation. Only the names
     * listed in isNeedCheckDetailField are ever checked for emptiness.
     */
    private static final String F_DETAIL_NUMBER = "EQSP0909";
    private static final String F_DETAIL_UNIT_PRICE = "EQSP0910";
    private static final String F_DETAIL_AMOUNT = "EQSP0911";
    private static final String F_DETAIL_LOCATION = "EQSP0926";
    private static final String F_DETAIL_CUSTOM_1 = "EQSP0918";
    private static final String F_DETAIL_CUSTOM_2 = "EQSP0919";
    private static final String F_DETAIL_CUSTOM_3 = "EQSP0927";

    /**
     * Checked against rightsList. It only affects whether the F_COMPANY row is shown on inbound
     * forms.
     */
    private static final String PERMISSION_SUPPLIER = "070104";

    /**
     * Codes compared with FIELD01.getFieldType(). They choose a custom row's item type, whether an
     * input length applies, and which picker a tap opens.
     */
    private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
    private static final int FIELD_TYPE_TEXT = 1;
    private static final int FIELD_TYPE_MULTILINE = 2;
    private static final int FIELD_TYPE_DATE = 3;
    private static final int FIELD_TYPE_DATETIME = 4;
    private static final int FIELD_TYPE_NUMBER = 5;
    private static final int FIELD_TYPE_DROPDOWN = 6;

    /**
     * Sent as businessType so that the server returns the field configuration for the current
     * direction.
     */
    private static final int BUSINESS_TYPE_IN_STORAGE = 202;
    private static final int BUSINESS_TYPE_OUT_STORAGE = 204;

    public static final int ResultCode = 27;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_add_code)
    LinearLayout llAddCode;

    @BindView(R.id.ll_total)
    LinearLayout llTotal;

    @BindView(R.id.tv_kinds)
    TextView tvKinds;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * The adapter's data list is the single store of form rows; every lookup, edit and insertion
     * goes through adapter.getData().
     */
    private AddOutInStockNewAdapter adapter;

    /**
     * It is read once in init and fixes the titles, endpoints, the business type, the company
     * chooser and the temp-file form type (1 when true, 2 when false).
     */
    private boolean isOut; // 是否是出库，默认是 false

    /**
     * Chooser caches. They are filled on the first successful fetch and reused while non-empty. A
     * fetch that yields no usable entries leaves a cache empty, so the next tap fetches again.
     */
    private List<ComChooseInfo> storageList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private List<ComChooseInfo> companyList = new ArrayList<>();

    /**
     * Request codes for startActivityForResult, also used as the formType argument of
     * getChooseDataHttp. Request code 1 is shared by the department chooser and both goods
     * screens, which are told apart by their result code.
     */
    private final int STORAGE = 2;
    private final int TYPE = 3;
    private final int COMPANY = 4;

    /**
     * Keyed by field name from the main configuration list and rebuilt on each applyFieldConfig.
     * When two names are the same, the later entry wins.
     */
    private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
    /**
     * Dropdown options per custom field id, kept for the activity's lifetime. An empty list is
     * cached too.
     */
    private Map<Integer, List<String>> customDropDownData = new HashMap<>();
    /**
     * The currently selected parts. They are replaced by the list read back from the temp file and
     * cleared when a different storage is picked.
     */
    private List<EQSP01> partData = new ArrayList<>();
    /**
     * The sorted per-part field configuration. It is used only by checkDetailMustFields.
     */
    private List<FIELD01> detailFields = new ArrayList<>();

    private List<String> rightsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_in_stock_new);
        ButterKnife.bind(this);

        // This must run before init, because bindField consults rightsList through
        // isFieldPermissionVisible while the rows are being built.
        rightsList = MySharedImport.getRightsList();

        // init creates the adapter, so it has to run before listener attaches to it.
        init();
        listener();
    }

    /**
     * Creates the fixed rows in a set order, binds them to the list, and starts the two initial
     * requests. back() relies on the position of each row: index 0 is the date row and index 2 is
     * the storage row.
     */
    private void init() {
        isOut = getIntent().getBooleanExtra("OutOrIn", false);
        //标题
        setBaseTitle(getString(isOut ? R.string.str_1517 : R.string.str_1518));

        List<AddTroubleMultiple> mDatas = new ArrayList<>();

        // The date row starts filled with today's date in yyyy-MM-dd form, which is why back()
        // ignores it.
        mDatas.add(bindField(new AddTroubleMultiple(5, StringUtils.getString(R.string.f_djrq), TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")), true, false), F_DJRQ));
        mDatas.add(bindField(new AddTroubleMultiple(3, StringUtils.getString(R.string.f_dh), "", true, false), F_DH));
        mDatas.add(bindField(new AddTroubleMultiple(5, StringUtils.getString(R.string.f_ck), "", true, true), F_CK));
        // Only the label changes with direction; the row is tagged F_CKLX either way.
        AddTroubleMultiple itemType = new AddTroubleMultiple(5, StringUtils.getString(isOut ? R.string.f_cklx : R.string.f_rklx), "", true, true);
        mDatas.add(bindField(itemType, F_CKLX));
        mDatas.add(bindField(new AddTroubleMultiple(5, StringUtils.getString(R.string.f_bm), "", true, false), F_BM));
        mDatas.add(bindField(new AddTroubleMultiple(3, StringUtils.getString(R.string.f_ckgly), "", true, false), F_CKGLY));
        mDatas.add(bindField(new AddTroubleMultiple(3, StringUtils.getString(R.string.f_jbr), "", true, false), F_JBR));
        // The label resource depends on direction. For an inbound form, bindField may hide this
        // row when the permission is missing.
        AddTroubleMultiple itemType2 = new AddTroubleMultiple(5, StringUtils.getString(isOut ? R.string.f_kh : R.string.f_gys), "", true, false);
        mDatas.add(bindField(itemType2, F_COMPANY));
        // The F_BZ row is the anchor: getCusDataDoing inserts custom rows directly before it.
        mDatas.add(bindField(new AddTroubleMultiple(3, StringUtils.getString(R.string.f_bz), "", true, false), F_BZ));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddOutInStockNewAdapter(mDatas);
        recyclerView.setAdapter(adapter);

        // The true flag makes a storage fetch fill the row when exactly one storage exists,
        // without opening a chooser.
        getChooseDataHttp(STORAGE, true);
        // This runs alongside the storage fetch, and the two responses may arrive in either order.
        // setDefaultStorage finds its row by field name, so an insertion of custom rows before or
        // after it does not matter.
        getFieldConfigOkHttp();
    }

    /**
     * Sends each row tap to a chooser. The fixed fields are matched by name before any check on
     * field type.
     */
    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeated taps are dropped, so a second chooser is not stacked on the first.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The lambda parameter named adapter shadows the field, so the row is read through the
            // activity's own adapter.
            AddTroubleMultiple item = AddOutInStockNewActivity.this.adapter.getData().get(position);
            String fieldName = item.getFieldName();
            // Name checks come first because applyFixedFieldConfig can give fixed rows a field
            // type too. Without this order, a fixed row could fall into the generic date or
            // dropdown branches.
            if (F_DJRQ.equals(fieldName)) {
                showDateChooseDialog(position);
            } else if (F_CK.equals(fieldName)) {
                // With no parts selected, the chooser opens directly. Otherwise the user confirms
                // first, since picking a different storage clears partData.
                if (partData.size() == 0) {
                    getChooseDataHttp(STORAGE, false);
                } else {
                    showChangeTipsDialog();
                }
            } else if (F_CKLX.equals(fieldName)) {
                getChooseDataHttp(TYPE, false);
            } else if (F_BM.equals(fieldName)) {
                // The department chooser shares request code 1, and its result is recognised by
                // DepartChooseActivity.ResultCode.
                Intent intent = new Intent(AddOutInStockNewActivity.this, DepartChooseActivity.class);
                intent.putExtra("TITLE", AddOutInStockNewActivity.this.getString(R.string.com_title_bmxz));
                startActivityForResult(intent, 1);
            } else if (F_COMPANY.equals(fieldName)) {
                getChooseDataHttp(COMPANY, false);
            } else if (isDateTimeField(item)) {
                showDateTime(position);
            } else if (isDateField(item)) {
                showDateChooseDialog(position);
            } else if (isCustomDropDownField(item)) {
                getCustomDropDownValueOkHttp(position);
            }
        });
    }

    /**
     * Every button is debounced with the same fast-click guard used for row taps.
     */
    @Override
    @OnClick({R.id.back, R.id.btn_submit, R.id.ll_add, R.id.iv_add, R.id.tv_total, R.id.ll_detail})
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btn_submit:
                submitDoing();
                break;
            case R.id.iv_add:
            case R.id.ll_add:
                // This opens the goods chooser without a scanned code: the flag is false and the
                // code string is empty.
                jumpToChooseGoods(false, "");
                break;
            case R.id.tv_total:
            case R.id.ll_detail:
                // The current selection is written to the temp file for this form type first. The
                // selected-goods screen is launched only in the write callback, so it reads a
                // complete file. Its result comes back under request code 1.
                MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(isOut ? 1 : 2), partData, unused -> {
                    Intent intent = new Intent(AddOutInStockNewActivity.this, SelectedGoodsOutInActivity.class);
                    intent.putExtra("FormType", isOut ? 1 : 2);
                    startActivityForResult(intent, 1);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sends chooser results to the matching row by request code, and for the shared code 1 by
     * result code as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent returns here, so the rows are left unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case STORAGE:
                // Storage results are not checked against a result code. A different id clears the
                // parts, which belong to the previous storage; choosing the same storage again
                // keeps them.
                int storagePosition = getPositionByField(F_CK);
                ComChooseInfo choose = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                if (choose.getID() != adapter.getData().get(storagePosition).getId()) {
                    partData.clear();
                    refreshBottom();
                }
                adapter.getData().get(storagePosition).setContent(choose.getName());
                adapter.getData().get(storagePosition).setId(choose.getID());
                adapter.notifyItemChanged(storagePosition, "");
                break;

            // Each branch writes the chosen name and id into the company row, falling back to ""
            // and 0 when the extra is null.
            case COMPANY: {
                int companyPosition = getPositionByField(F_COMPANY);
                // The result type depends on direction: the outbound chooser returns ComChooseInfo,
                // the inbound one returns CangKuInfo, each with its own result code. Any other
                // combination is ignored.
                if (isOut && resultCode == CommonChooseActivity.ResultCode) {
                    ComChooseInfo choose2 = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    adapter.getData().get(companyPosition).setContent(choose2 == null ? "" : choose2.getName());
                    adapter.getData().get(companyPosition).setId(choose2 != null ? choose2.getID() : 0);
                    adapter.notifyItemChanged(companyPosition, "");
                } else if (!isOut && resultCode == OutsourceUnitChooseActivity.ResultCode) {
                    CangKuInfo choose3 = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    adapter.getData().get(companyPosition).setContent(choose3 == null ? "" : choose3.getText());
                    adapter.getData().get(companyPosition).setId(choose3 != null ? choose3.getId() : 0);
                    adapter.notifyItemChanged(companyPosition, "");
                }
                break;
            }
            // Code 1 is shared by the department chooser and the goods screens, so the inner
            // switch branches on resultCode.
            case 1:
                switch (resultCode) {
                    case DepartChooseActivity.ResultCode:
                        int departPosition = getPositionByField(F_BM);
                        EQPS05 eqps = (EQPS05) data.getSerializableExtra("Depart_Info");
                        // EQPS0502 becomes the row's text and EQPS0501 its id. Both are submitted
                        // later under separate keys.
                        adapter.getData().get(departPosition).setContent(eqps == null ? "" : MyTextUtils.getValue(eqps.getEQPS0502()));
                        adapter.getData().get(departPosition).setId(eqps != null ? eqps.getEQPS0501() : 0);
                        adapter.notifyItemChanged(departPosition, "");
                        break;
                    case ChooseGoodsOutInActivity.ResultCode:
                    case SelectedGoodsOutInActivity.ResultCode:
                        // The goods screens write their selection to the same temp file, and the
                        // list read back replaces partData entirely. The lambda parameter shadows
                        // the field, so the assignment has to go through this.
                        MyTempFileUtils.readTempFile(MyTempFileUtils.getTempNameByFormType(isOut ? 1 : 2), EQSP01.class, partData -> {
                            this.partData = partData;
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
     * Checks run in order, and the first failure shows a toast and stops: shown required rows, at
     * least one part, then the per-part requirements. Only then is the form map built.
     */
    private void submitDoing() {
        if (!checkMustFields()) {
            return;
        }

        if (partData.size() == 0) {
            ToastUtils.showShort(getString(R.string.str_1124));
            return;
        }

        if (!checkDetailMustFields()) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        // The storage row's id is sent as F_CK and also stamped onto every detail record as
        // EQSP09_EQPS1701.
        int id = adapter.getData().get(getPositionByField(F_CK)).getId();
        map.put(F_DJRQ, getValueByField(F_DJRQ));
        map.put(F_DH, getValueByField(F_DH));
        map.put(F_CK, id + "");
        // The storage row's display text is sent under a second key next to its id. The department
        // row is handled the same way two lines below.
        map.put("EQSP08_EQPS1702", getValueByField(F_CK));
        map.put(F_CKLX, getValueByField(F_CKLX));
        map.put(F_BM, adapter.getData().get(getPositionByField(F_BM)).getId() + "");
        map.put("EQSP08_EQPS0502", getValueByField(F_BM));
        map.put(F_CKGLY, getValueByField(F_CKGLY));
        map.put(F_JBR, getValueByField(F_JBR));
        // Only the company row's text is sent; the id stored in that row is not added to the map.
        map.put(F_COMPANY, getValueByField(F_COMPANY));
        map.put(F_BZ, getValueByField(F_BZ));

        // Each custom row is added under its own field name with its content, or "" when the
        // content is empty.
        for (AddTroubleMultiple item : adapter.getData()) {
            if (item.isCustomField() && !TextUtils.isEmpty(item.getFieldName())) {
                map.put(item.getFieldName(), MyTextUtils.getValue(item.getContent()));
            }
        }

        List<EQSP09> list = new ArrayList<>();
        for (EQSP01 part : partData) {
            EQSP09 partEqsp09 = new EQSP09();
            // The price and amount go through MathUtils.getDouble with 2 and are written back into
            // the part. As a result, the objects in partData are changed even if the submission
            // later fails.
            double unitPrice = MathUtils.getDouble(part.getEQSP0910(), 2);
            double amount = MathUtils.getDouble(part.getEQSP0911(), 2);
            part.setEQSP0910(unitPrice);
            part.setEQSP0911(amount);
            // Part fields are copied across to detail fields. Some keep their name, and others are
            // mapped under different names, such as EQSP0114 to EQSP0902 and EQSP0404 to EQSP0926.
            partEqsp09.setEQSP09_EQSP0101(part.getEQSP0101());
            partEqsp09.setEQSP0909(part.getNumber());
            partEqsp09.setEQSP0910(unitPrice);
            partEqsp09.setEQSP0911(amount);
            partEqsp09.setEQSP09_EQPS1701(id);
            partEqsp09.setEQSP0101(part.getEQSP0101());
            partEqsp09.setEQSP0102(part.getEQSP0102());
            partEqsp09.setEQSP0103(part.getEQSP0103());
            partEqsp09.setEQSP0104(part.getEQSP0104());
            partEqsp09.setEQSP0105(part.getEQSP0105());
            partEqsp09.setEQSP0902(part.getEQSP0114());
            partEqsp09.setEQSP0904(part.getEQSP0402());
            partEqsp09.setEQSP0926(part.getEQSP0404());
            partEqsp09.setEQSP0918(part.getEQSP0918());
            partEqsp09.setEQSP0919(part.getEQSP0919());
            partEqsp09.setEQSP0927(part.getEQSP0927());
            list.add(partEqsp09);
        }

        // The detail list travels as a JSON string inside the form map. The same JSON is sent
        // separately to the shortage check.
        map.put("EQSP09List", new Gson().toJson(list));

        // 出库
        if (isOut) {
            // 判断配件是否充足
            outQueryOkHttp(map, new Gson().toJson(list));
        } else { // 入库
            // An inbound form skips the shortage check and posts directly.
            postOkHttp(map);
        }

    }

    /**
     * When no parts are selected, this shows the add prompt. Otherwise it shows the number of
     * entries and the sum of their quantities. For example, parts with numbers 2 and 3.5 give 2
     * entries and a total of 5.5.
     */
    private void refreshBottom() {
        if (partData.size() == 0) {
            llAddCode.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
        } else {
            llAddCode.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            tvKinds.setText(getString(R.string.str_870, partData.size()));
            double total = 0;
            for (EQSP01 part : partData) {
                total += part.getNumber();
            }
            tvNumber.setText(getString(R.string.str_1125, MathUtils.getStringDouble(total)));
        }
    }

    /**
     * Posts the detail JSON to IsShortage and acts on the integer result. On 1, a confirmation
     * dialog can still submit. On 2, a tips dialog is shown with no submission. On 3, the form is
     * submitted at once. Any other value shows the server message or a fallback.
     */
    private void outQueryOkHttp(final Map map, String json) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "IsShortage", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Integer>>() {
                    }.getType();
                    Result<Integer> result = new Gson().fromJson(response, type);
                    // A null ResData is mapped to 0 before the switch. Unboxing a null Integer
                    // there would throw, and 0 falls into the error branch instead.
                    switch (result.getResData() == null ? 0 : result.getResData()) {
                        case 1:
                            TipsDialog.Builder(AddOutInStockNewActivity.this)
                                    .setTitle(AddOutInStockNewActivity.this.getString(R.string.com_tips))
                                    .setMessage(AddOutInStockNewActivity.this.getString(R.string.str_1521))
                                    .setOnCancelClickListener(AddOutInStockNewActivity.this.getString(R.string.com_cancel), (v, view) -> v.dismiss())
                                    .setOnConfirmClickListener(AddOutInStockNewActivity.this.getString(R.string.str_1522), (v, view) -> {
                                        postOkHttp(map);
                                        v.dismiss();
                                   }).build().showDialog();
                            break;

                        case 2:
                            DialogShowUtil.showTipsDialog(AddOutInStockNewActivity.this, AddOutInStockNewActivity.this.getString(R.string.str_1523), AddOutInStockNewActivity.this.getString(R.string.str_1524));
                            break;

                        case 3:
                            postOkHttp(map);
                            break;

                        default:
                            ToastUtils.showLong(MyTextUtils.getValue(result.getErrorMsg(), AddOutInStockNewActivity.this.getResources().getString(R.string.data_exception)));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, new OkhttpManager.Param("EQSP09List", json));
    }

    /**
     * Posts the map as form parameters to the endpoint for the current direction. On a true
     * Status, it opens the success screen with the new document id and number, then finishes.
     * Otherwise it shows ErrorMsg.
     */
    private void postOkHttp(Map map) {
        isShowLoading(true);
        String value = isOut ? "AddOutStorageDoc" : "AddInStorageDoc";
        OkhttpManager.postAsyn(MyApplication.URL + value, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The loading indicator is hidden before parsing, so it goes away even when
                    // parsing throws and the catch shows the data_exception toast.
                    isShowLoading(false);
                    JSONObject json = new JSONObject(response);
                    boolean status = json.getBoolean("Status");
                    if (status) {
                        JSONObject resData = json.getJSONObject("ResData");

                        Intent intent = new Intent(AddOutInStockNewActivity.this, AddSuccessOutInActivity.class);
                        intent.putExtra("FormType", isOut ? 1 : 2);
                        intent.putExtra("FORM_ID", resData.getInt("EQSP0801") + "");
                        intent.putExtra("FORM_NO", resData.getString("EQSP0802"));
                        startActivity(intent);

                        finish();
                    } else {
                        ToastUtils.showLong(json.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, map);
    }

    /**
     * On failure, only a toast is shown, and the rows keep the values set in init.
     */
    private void getFieldConfigOkHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", isOut ? BUSINESS_TYPE_OUT_STORAGE : BUSINESS_TYPE_IN_STORAGE);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetOutInStorageFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showLong(AddOutInStockNewActivity.this.getString(R.string.str_1502));
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<OutInStorageFieldInfo>>() {
                    }.getType();
                    ResultData<OutInStorageFieldInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        OutInStorageFieldInfo data = result.getData();
                        // A null data object or null list becomes an empty list. An empty main
                        // list still clears fieldConfigMap and removes any custom rows.
                        List<FIELD01> mainList = data == null || data.getMainList() == null ? new ArrayList<>() : data.getMainList();
                        detailFields = data == null || data.getDetailList() == null ? new ArrayList<>() : data.getDetailList();
                        // Both lists are sorted by ascending getSort. This decides the order in
                        // which custom rows are inserted and the order in which detail fields are
                        // validated.
                        Collections.sort(mainList, (f1, f2) -> f1.getSort() - f2.getSort());
                        Collections.sort(detailFields, (f1, f2) -> f1.getSort() - f2.getSort());
                        // Only the main list reshapes the rows; the detail list is kept for
                        // validation.
                        applyFieldConfig(mainList);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(params));
    }

    /**
     * Builds the name map, skipping fields with no name, then updates the fixed rows, then
     * rebuilds the custom rows. A full refresh afterwards redraws the changed fixed rows.
     */
    private void applyFieldConfig(List<FIELD01> fields) {
        fieldConfigMap.clear();
        for (FIELD01 field : fields) {
            if (TextUtils.isEmpty(field.getFieldName())) {
                continue;
            }
            fieldConfigMap.put(field.getFieldName(), field);
        }

        applyFixedFieldConfig();
        getCusDataDoing(fields);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the fixed rows found in the configuration are touched. Their shown flag is replaced by
     * the configured visibility ANDed with the permission rule, and rows missing from the
     * configuration keep their init values.
     */
    private void applyFixedFieldConfig() {
        for (AddTroubleMultiple item : adapter.getData()) {
            if (item.isCustomField() || TextUtils.isEmpty(item.getFieldName())) {
                continue;
            }
            FIELD01 field = fieldConfigMap.get(item.getFieldName());
            if (field == null) {
                continue;
            }
            item.setShow(field.isVisible() && isFieldPermissionVisible(item.getFieldName()));
            item.setMust(field.isRequired());
            item.setFieldType(field.getFieldType());
            item.setInputLength(getInputLength(field));
        }
    }

    /**
     * Removes all custom rows, then inserts each visible custom field before F_BZ in sorted order.
     * For example, with F_BZ at index 8, fields A and B land at 8 and 9, and F_BZ moves to 10.
     */
    private void getCusDataDoing(List<FIELD01> fields) {
        // 移除已经展示的自定义字段
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCustomField()) {
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                // The list shifts left after a removal, so the index steps back to check the
                // element that moved into slot i.
                i--;
            }
        }

        // If F_BZ were absent, the custom rows would be appended at the end.
        int insertIndex = findPositionByField(F_BZ);
        if (insertIndex < 0) {
            insertIndex = adapter.getData().size();
        }

        for (FIELD01 field : fields) {
            if (!field.isCustomField() || !field.isVisible()) {
                continue;
            }
            adapter.getData().add(insertIndex, createCustomField(field));
            adapter.notifyItemInserted(insertIndex);
            insertIndex++;
        }
    }

    /**
     * The row's label is the alias, or the field name when there is no alias. The custom flag
     * keeps it out of applyFixedFieldConfig, puts it in the submit loop, and lets it be removed on
     * the next rebuild.
     */
    private AddTroubleMultiple createCustomField(FIELD01 field) {
        AddTroubleMultiple item = new AddTroubleMultiple(getCustomItemType(field), getFieldAlias(field), "", true, field.isRequired());
        item.setFieldId(field.getFieldId());
        item.setFieldName(field.getFieldName());
        item.setFieldType(field.getFieldType());
        item.setInputLength(getInputLength(field));
        item.setCustomField(true);
        return item;
    }

    /**
     * Number fields get item type 4. Text, multiline and any unlisted type fall through to 3.
     */
    private int getCustomItemType(FIELD01 field) {
        // 日期、下拉字段点击时需要打开选择器，所以用选择样式展示
        switch (field.getFieldType()) {
            case FIELD_TYPE_NUMBER:
                return 4;
            case FIELD_TYPE_DROPDOWN:
            case FIELD_TYPE_DATE:
            case FIELD_TYPE_DATETIME:
                return 5;
            default:
                break;
        }
        return 3;
    }

    /**
     * Only text, multiline and number fields carry a length limit, and a non-positive limit
     * becomes 0. For example, a text field with 50 gives 50, while a date field with 50 gives 0.
     */
    private int getInputLength(FIELD01 field) {
        switch (field.getFieldType()) {
            case FIELD_TYPE_TEXT_DEFAULT:
            case FIELD_TYPE_TEXT:
            case FIELD_TYPE_MULTILINE:
            case FIELD_TYPE_NUMBER:
                return field.getInputLength() > 0 ? field.getInputLength() : 0;
            default:
                return 0;
        }
    }

    private String getFieldAlias(FIELD01 field) {
        return getFieldAlias(field, field.getFieldName());
    }

    /**
     * An empty alias falls back to the given default.
     */
    private String getFieldAlias(FIELD01 field, String defaultValue) {
        return TextUtils.isEmpty(field.getFieldAlias()) ? defaultValue : field.getFieldAlias();
    }

    /**
     * Sends a chooser request to the matching loader. An inbound company choice opens its chooser
     * straight away, without fetching a list here.
     */
    private void getChooseDataHttp(int formType, boolean firstObtain) {
        switch (formType) {
            case STORAGE:
                getStorageDataOkHttp(firstObtain);
                break;

            case TYPE:
                getTypeDataOkHttp();
                break;

            case COMPANY:
                if (isOut) {
                    getCompanyDataOkHttp();
                } else {
                    resultDoing(COMPANY);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Uses the cached list when it has entries; otherwise it fetches with an empty JSON body.
     * Entries with empty text are skipped and ids go through parseId. isFirst decides whether to
     * set the default row or open the chooser.
     */
    private void getStorageDataOkHttp(boolean isFirst) {
        if (!storageList.isEmpty()) {
            if (isFirst) {
                setDefaultStorage();
            } else {
                resultDoing(STORAGE);
            }
            return;
        }
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/Storage/GetStorageDropdown"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                    }.getType();
                    ResultData<List<DropdownInfo>> resultData = new Gson().fromJson(response, type);
                    if (resultData.isStatus()) {
                        storageList.clear();
                        List<DropdownInfo> list = resultData.getData() == null ? new ArrayList<>() : resultData.getData();
                        for (DropdownInfo info : list) {
                            if (!TextUtils.isEmpty(info.getText())) {
                                storageList.add(new ComChooseInfo(parseId(info.getId()), info.getText()));
                            }
                        }
                        if (isFirst) {
                            setDefaultStorage();
                        } else {
                            resultDoing(STORAGE);
                        }
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "{}");
    }

    /**
     * The list is cached after the first fetch. isOut never changes after init, so one cache
     * serves the direction's endpoint.
     */
    private void getTypeDataOkHttp() {
        if (!typeList.isEmpty()) {
            resultDoing(TYPE);
            return;
        }
        String interfaceName = isOut ? "api/Storage/GetOutStockType" : "api/Storage/GetInStockType";
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl(interfaceName), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                    }.getType();
                    ResultData<List<DropdownInfo>> resultData = new Gson().fromJson(response, type);
                    if (resultData.isStatus()) {
                        typeList.clear();
                        List<DropdownInfo> list = resultData.getData() == null ? new ArrayList<>() : resultData.getData();
                        for (DropdownInfo info : list) {
                            if (!TextUtils.isEmpty(info.getText())) {
                                typeList.add(info.getText());
                            }
                        }
                        resultDoing(TYPE);
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "{}");
    }

    /**
     * Fetches the outbound company list once and keeps the entries that have an EQPS0602 name,
     * pairing each with its EQPS0601 id.
     */
    private void getCompanyDataOkHttp() {
        if (!companyList.isEmpty()) {
            resultDoing(COMPANY);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("quickSearch", "");

        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/ParameterSetting/RelatedCompanyCondition"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<EQPS06>>>() {
                    }.getType();
                    ResultData<List<EQPS06>> resultData = new Gson().fromJson(response, type);
                    if (resultData.isStatus()) {
                        companyList.clear();
                        List<EQPS06> list = resultData.getData() == null ? new ArrayList<>() : resultData.getData();
                        for (EQPS06 data : list) {
                            if (!TextUtils.isEmpty(data.getEQPS0602())) {
                                companyList.add(new ComChooseInfo(data.getEQPS0601(), data.getEQPS0602()));
                            }
                        }
                        resultDoing(COMPANY);
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(params));
    }

    /**
     * The row is filled only when exactly one storage exists. With zero or several, it stays empty
     * for the user to choose.
     */
    private void setDefaultStorage() {
        if (storageList.size() == 1) {
            int storagePosition = getPositionByField(F_CK);
            adapter.getData().get(storagePosition).setContent(storageList.get(0).getName());
            adapter.getData().get(storagePosition).setId(storageList.get(0).getID());
            adapter.notifyItemChanged(storagePosition, "");
        }
    }

    /**
     * Turns an empty or non-numeric id into 0. For example, "12" gives 12 and "x" gives 0.
     */
    private int parseId(String id) {
        try {
            return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void resultDoing(int formType) {
        switch (formType) {
            case STORAGE:
                Intent intent = new Intent(this, CommonChooseActivity.class);
                intent.putExtra("Title", getString(R.string.str_1274));
                // The cast works because storageList is an ArrayList, which is Serializable.
                intent.putExtra("DataList", (Serializable) storageList);
                startActivityForResult(intent, STORAGE);
                break;

            case TYPE:
                setDialog();
                break;

            case COMPANY:
                Intent intent2;
                if (isOut) {
                    intent2 = new Intent(this, CommonChooseActivity.class);
                    intent2.putExtra("Title", getString(R.string.str_1525));
                    intent2.putExtra("DataList", (Serializable) companyList);
                } else {
                    intent2 = new Intent(this, OutsourceUnitChooseActivity.class);
                    intent2.putExtra("Title", StringUtils.getString(R.string.str_698));
                    intent2.putExtra("UnitType", 2);
                }
                startActivityForResult(intent2, COMPANY);
                break;

            default:
                break;
        }
    }

    /**
     * The row's current content seeds the dialog, and OK writes the chosen value back to the
     * position captured when the row was tapped.
     */
    private void showDateChooseDialog(int pos) {
        DateChooseDialog dateChooseDialog = new DateChooseDialog(this, adapter.getData().get(pos).getContent(), new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View view, String value) {
                adapter.getData().get(pos).setContent(value);
                adapter.notifyItemChanged(pos, "");
                dialog.dismiss();
            }
        });
        dateChooseDialog.show();
    }

    /**
     * Opens a date picker and then a time picker, both starting at the current time rather than
     * the row's content. The month from the picker is zero-based, so m + 1 is written. For
     * example, month index 2, day 9 and 7:05 produce "-03-09 07:05:00" after the year, always with
     * 00 seconds.
     */
    private void showDateTime(int pos) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        DatePickerDialog.OnDateSetListener dateListener = (view, y, m, d) -> {
            TimePickerDialog.OnTimeSetListener timeListener = (timePicker, selectedHour, selectedMinute) -> {
                String value = String.format("%d-%02d-%02d %02d:%02d:00", y, m + 1, d, selectedHour, selectedMinute);
                adapter.getData().get(pos).setContent(value);
                adapter.notifyItemChanged(pos, "");
            };
            new TimePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, timeListener, hour, minute, true).show();
        };
        new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, dateListener, year, month, day).show();
    }

    private void setDialog() {
        if (typeList != null && !typeList.isEmpty()) {
            showStringListDialog(typeList, (dialog, which, s) -> {
                // The type row's position is looked up when the user selects, not captured in
                // advance.
                int pos = getPositionByField(F_CKLX);
                adapter.getData().get(pos).setContent(s);
                adapter.notifyItemChanged(pos, "");
                dialog.dismiss();
            });
        } else {
            ToastUtils.showShort(R.string.com_empty);
        }
    }

    /**
     * A field id of 0 or less cannot be looked up. Cached options are shown directly; otherwise a
     * GET with the id parameter fetches them and caches even an empty result, so later taps show
     * the empty toast without fetching again.
     */
    private void getCustomDropDownValueOkHttp(int position) {
        int fieldId = adapter.getData().get(position).getFieldId();
        if (fieldId <= 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }

        if (customDropDownData.containsKey(fieldId)) {
            setCustomDropDownDialog(position, customDropDownData.get(fieldId));
            return;
        }

        isShowLoading(true);
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownValueByCustomId"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<String>>>() {
                    }.getType();
                    ResultData<List<String>> resultData = new Gson().fromJson(response, type);
                    if (resultData.isStatus()) {
                        List<String> list = resultData.getData() == null ? new ArrayList<>() : resultData.getData();
                        customDropDownData.put(fieldId, list);
                        setCustomDropDownDialog(position, list);
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", fieldId + ""));
    }

    /**
     * A null or empty option list shows the empty toast instead of an empty dialog.
     */
    private void setCustomDropDownDialog(int position, List<String> list) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        showStringListDialog(list, (dialog, which, s) -> {
            adapter.getData().get(position).setContent(s);
            adapter.notifyItemChanged(position, "");
            dialog.dismiss();
        });
    }

    /**
     * The popup is capped at 70% of the screen height and is destroyed when dismissed.
     */
    private void showStringListDialog(List<String> list, ComStringListDialog.OnClickListener onClickListener) {
        ComStringListDialog dialog = new ComStringListDialog(this, onClickListener);
        dialog.setData(list);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(dialog).show();
    }

    /**
     * An empty storage row blocks the goods chooser, because that screen needs the storage id.
     */
    public boolean checkStorage() {
        if (TextUtils.isEmpty(adapter.getData().get(getPositionByField(F_CK)).getContent())) {
            ToastUtils.showShort(getString(R.string.str_1277));
            return false;
        }
        return true;
    }

    /**
     * Fixed rows are always present from init, and only custom rows are ever removed. This throws
     * IllegalStateException if a name is missing, instead of returning -1 as findPositionByField
     * does.
     */
    private int getPositionByField(String fieldName) {
        int position = findPositionByField(fieldName);
        if (position < 0) {
            throw new IllegalStateException("Field item not found: " + fieldName);
        }
        return position;
    }

    private int findPositionByField(String fieldName) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(fieldName).equals(adapter.getData().get(i).getFieldName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first matching row's content, or "" when no row has that name.
     */
    private String getValueByField(String fieldName) {
        for (AddTroubleMultiple item : adapter.getData()) {
            if (MyTextUtils.getValue(fieldName).equals(item.getFieldName())) {
                return MyTextUtils.getValue(item.getContent());
            }
        }
        return "";
    }

    /**
     * Tags the row with its field name and ANDs its shown flag with the permission rule.
     */
    private AddTroubleMultiple bindField(AddTroubleMultiple item, String fieldName) {
        item.setFieldName(fieldName);
        item.setShow(item.isShow() && isFieldPermissionVisible(fieldName));
        return item;
    }

    /**
     * Only the F_COMPANY row is restricted, and only on inbound forms. There it needs
     * PERMISSION_SUPPLIER in rightsList; every other case returns true.
     */
    private boolean isFieldPermissionVisible(String fieldName) {
        return !F_COMPANY.equals(fieldName) || isOut || rightsList.contains(PERMISSION_SUPPLIER);
    }

    /**
     * Hidden rows are skipped even if required. The first shown, required, empty row in list order
     * produces a toast, and the check stops there.
     */
    private boolean checkMustFields() {
        for (AddTroubleMultiple item : adapter.getData()) {
            if (!item.isShow() || !item.isMust() || !TextUtils.isEmpty(MyTextUtils.getValue(item.getContent()))) {
                continue;
            }
            ToastUtils.showShort(getMustTip(item));
            return false;
        }
        return true;
    }

    /**
     * Each part must have a number greater than 0 before its detail fields are checked. The first
     * empty required field, in sorted order, produces a toast naming its alias. For example, a
     * part with number 0 fails on the number check whatever its other values.
     */
    private boolean checkDetailMustFields() {
        for (EQSP01 part : partData) {
            if (part.getNumber() <= 0) {
                ToastUtils.showShort(getString(R.string.str_1504));
                return false;
            }

            for (FIELD01 field : detailFields) {
                if (!isNeedCheckDetailField(field) || !TextUtils.isEmpty(getPartDetailFieldValue(part, field.getFieldName()))) {
                    continue;
                }
                ToastUtils.showShort(StringUtils.getString(R.string.com_input_hint, getFieldAlias(field)));
                return false;
            }
        }
        return true;
    }

    /**
     * The number field is not in this list, because its rule (greater than 0) is checked
     * separately.
     */
    private boolean isNeedCheckDetailField(FIELD01 field) {
        return field != null && field.isVisible() && field.isRequired()
                && (F_DETAIL_LOCATION.equals(field.getFieldName()) || F_DETAIL_UNIT_PRICE.equals(field.getFieldName())
                || F_DETAIL_AMOUNT.equals(field.getFieldName()) || F_DETAIL_CUSTOM_1.equals(field.getFieldName())
                || F_DETAIL_CUSTOM_2.equals(field.getFieldName()) || F_DETAIL_CUSTOM_3.equals(field.getFieldName()));
    }

    /**
     * Reads a part's value for a detail field name. A null part, an empty name or an unknown name
     * gives "".
     */
    private String getPartDetailFieldValue(EQSP01 part, String fieldName) {
        if (part == null || TextUtils.isEmpty(fieldName)) {
            return "";
        }
        switch (fieldName) {
            case F_DETAIL_NUMBER:
                return MathUtils.getStringDouble(part.getNumber());
            case F_DETAIL_UNIT_PRICE:
                return MathUtils.getDecimal(part.getEQSP0910());
            case F_DETAIL_AMOUNT:
                return MathUtils.getDecimal(part.getEQSP0911());
            case F_DETAIL_LOCATION:
                return MyTextUtils.getValue(part.getEQSP0404());
            case F_DETAIL_CUSTOM_1:
                return MyTextUtils.getValue(part.getEQSP0918());
            case F_DETAIL_CUSTOM_2:
                return MyTextUtils.getValue(part.getEQSP0919());
            case F_DETAIL_CUSTOM_3:
                return MyTextUtils.getValue(part.getEQSP0927());
            default:
                return "";
        }
    }

    /**
     * Item types 5 and 9 get the "choose" hint; every other type gets the "input" hint.
     */
    private String getMustTip(AddTroubleMultiple item) {
        return (item.getItemType() == 5 || item.getItemType() == 9)
                ? StringUtils.getString(R.string.com_choose_hint, item.getName())
                : StringUtils.getString(R.string.com_input_hint, item.getName());
    }

    private boolean isDateField(AddTroubleMultiple item) {
        return item.getFieldType() == FIELD_TYPE_DATE;
    }

    private boolean isDateTimeField(AddTroubleMultiple item) {
        return item.getFieldType() == FIELD_TYPE_DATETIME;
    }

    /**
     * Fixed rows are excluded, because their dropdowns are handled by the name branches in
     * listener.
     */
    private boolean isCustomDropDownField(AddTroubleMultiple item) {
        return item.isCustomField() && item.getFieldType() == FIELD_TYPE_DROPDOWN;
    }

    /**
     * The Gson target for the field-configuration payload. Its two lists are filled by reflection
     * and left null when absent, which the response handler turns into empty lists.
     */
    private static class OutInStorageFieldInfo {
        private List<FIELD01> mainList;
        private List<FIELD01> detailList;

        public List<FIELD01> getMainList() {
            return mainList;
        }

        public List<FIELD01> getDetailList() {
            return detailList;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same unsaved-data check as the title-bar back
        // button.
        back();
    }

    /**
     * Starts at index 1 and skips index 2, because the date and storage rows can be filled
     * automatically. Any other non-empty row, or any selected part, triggers the discard dialog;
     * otherwise the activity finishes.
     */
    private void back() {
        for (int i = 1; i < adapter.getData().size(); i++) {
            if (i == 2) {
                continue;
            }
            if (!TextUtils.isEmpty(adapter.getData().get(i).getContent())) {
                DialogShowUtil.showFormBackDialog(this);
                return;
            }
        }
        if (partData.size() != 0) {
            DialogShowUtil.showFormBackDialog(this);
            return;
        }
        finish();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Confirming only reopens the storage
     * chooser; parts are cleared later, and only if a different storage is picked.
     */
    private void showChangeTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1276))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                    dialog.dismiss();
                    getChooseDataHttp(STORAGE, false);
                }).show();
    }

    /**
     * Requires a storage first, then writes the current selection to the temp file. The goods
     * chooser is launched, with the storage id and code arguments, only after the write finishes.
     */
    private void jumpToChooseGoods(boolean isCode, String codeString) {
        if (checkStorage()) {
            MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(isOut ? 1 : 2), partData, unused -> {
                Intent intent = new Intent(AddOutInStockNewActivity.this, ChooseGoodsOutInActivity.class);
                intent.putExtra("FormType", isOut ? 1 : 2);
                intent.putExtra("StorageId", adapter.getData().get(getPositionByField(F_CK)).getId());
                intent.putExtra("DoingCode", isCode);
                intent.putExtra("CodeString", codeString);
                startActivityForResult(intent, 1);
            });
        }
    }

}
