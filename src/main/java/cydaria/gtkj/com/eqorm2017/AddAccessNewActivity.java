/*
 * Builds and submits a parts access form: a RecyclerView of Form1Multiple rows, plus a list of
 * chosen EQSP01 parts kept in partData and summed in a bottom bar. Rows are found by their display
 * name, never by a stored index, and are filled from chooser activities whose results come back
 * through onActivityResult, keyed first by request code and then by each child activity's
 * ResultCode. Part lists pass to and from the goods screens through a temp file for form type 3,
 * not through intent extras. On submit, the row values are copied into the shared EQSP14 field,
 * the parts become EQSP15 details, and both go to the AddPartAccess413 endpoint as JSON.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddAccessNewAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.shareprefenceshelper.MyTempFileUtils;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class AddAccessNewActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_kinds)
    TextView tvKinds;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Shown by refreshBottom only while partData has entries. It holds the kind count and the
     * summed quantity.
     */
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    /**
     * Shown by refreshBottom only while partData is empty, in place of ll_total.
     */
    @BindView(R.id.ll_add_code)
    LinearLayout llAddCode;

    private AddAccessNewAdapter adapter;
    /**
     * Main document sent on submit. EQSP1411 is set in more than one place before submitDoing
     * runs: by a related-form result, and cleared when the source type changes. Only the other
     * fields are copied from the rows at submit time.
     */
    private EQSP14 info = new EQSP14();
    /**
     * Cached storage choices. While it is non-empty, getChooseDataHttp reuses it and makes no
     * network call.
     */
    private List<ComChooseInfo> storageList = new ArrayList<>();
    /**
     * Options for the source-type dialog. Its first two entries are the only types that show the
     * related-form row and allow picking a related form.
     */
    private List<String> typeList = new ArrayList<>();

    /**
     * Request code for the storage chooser. onActivityResult handles it in case 2, apart from
     * request code 1, which is shared by every other chooser.
     */
    private final int STORAGE = 2;
    /**
     * Parts picked for the form. It is replaced by what is read back from the temp file and
     * cleared when a different storage is chosen.
     */
    private List<EQSP01> partData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_in_stock_new);
        // Views must be bound before init, because init sets the layout manager and adapter on
        // recyclerView.
        ButterKnife.bind(this);
        // init creates the adapter, so it has to run before listener attaches handlers to it.
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1345));

        typeList.clear();
        typeList.add(StringUtils.getString(R.string.str_550));
        typeList.add(StringUtils.getString(R.string.str_551));
        typeList.add(StringUtils.getString(R.string.str_677));
        typeList.add(StringUtils.getString(R.string.str_146));

        // Row order matters beyond display: back() skips indices 1, 2 and 4 (f_ck, f_lylx, f_sqr),
        // because those rows can hold a value without user input.
        List<Form1Multiple> formData = new ArrayList<>();
        formData.add(new Form1Multiple(3, StringUtils.getString(R.string.f_dh), ""));
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.f_ck), "", true, true));
        // The source type starts as the first typeList entry, so a related form can be picked at
        // once.
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.f_lylx), StringUtils.getString(R.string.str_550), true, true));
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.f_lybm), "", true, true));
        // The applicant row is prefilled with the stored user name.
        formData.add(new Form1Multiple(3, StringUtils.getString(R.string.f_sqr), MySharedImport.getName()));
        formData.add(new Form1Multiple(2, StringUtils.getString(R.string.f_gldh), ""));
        formData.add(new Form1Multiple(2, StringUtils.getString(R.string.str_1094), ""));
        // The f_sfhh row starts with singleChoose false. submitDoing reads it as a Boolean with
        // three states: null, true or false.
        Form1Multiple multiple=new Form1Multiple(10, StringUtils.getString(R.string.f_sfhh), "");
        multiple.setSingleChoose(false);
        formData.add(multiple);
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.f_hhsj), ""));
        formData.add(new Form1Multiple(31, StringUtils.getString(R.string.f_txsj), ""));
        formData.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bz), ""));
        // The last boolean argument depends on whether the user's rights list contains
        // "partReceive".
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.f_xyshr), "",
                MySharedImport.getRightsList().contains("partReceive"), false));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddAccessNewAdapter(formData);
        recyclerView.setAdapter(adapter);
        // First load with isFirst true. It only auto-fills the storage row when exactly one
        // storage comes back, and never opens the chooser.
        getChooseDataHttp(STORAGE, true);
    }

    private void listener() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Repeated taps in quick succession are dropped, so a chooser is not launched twice.
            if (ClickUtil.isFastClick())
                return;
            // Rows are dispatched by display name, so this works even if rows are reordered or
            // hidden.
            String name = adapter.getData().get(i).getName();
            if (name.equals(StringUtils.getString(R.string.f_ck))) {
                // With no parts yet, the storage can be changed directly. Otherwise a confirmation
                // is shown first, because a different storage clears partData.
                if (partData.size() == 0) {
                    getChooseDataHttp(STORAGE, false);
                } else {
                    showChangeTipsDialog();
                }
            } else if (name.equals(StringUtils.getString(R.string.f_lylx))) {
                setDialog();
            } else if (name.equals(StringUtils.getString(R.string.f_lybm))) {
                // Request code 1. The result arrives under DepartChooseActivity.ResultCode.
                Intent intent = new Intent(this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                startActivityForResult(intent, 1);
            } else if (name.equals(StringUtils.getString(R.string.f_hhsj))) {
                showDateChooseDialog(i);
            } else if (name.equals(StringUtils.getString(R.string.f_xyshr))) {
                // Reviewer candidates are fetched fresh on every tap. Nothing caches them, unlike
                // storageList.
                getReviewPersonOkHttp();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // state is the row that owns the tapped child view, at position i.
                Form1Multiple state = AddAccessNewActivity.this.adapter.getData().get(i);
                switch (view.getId()) {
                    // The radio buttons flip singleChoose and the adapter's showMore flag. They
                    // then rebind from this row to the end, because the rows below it (f_hhsj,
                    // f_txsj and so on) depend on that flag.
                    case R.id.rb1:
                        state.setSingleChoose(true);
                        AddAccessNewActivity.this.adapter.setShowMore(true);
                        AddAccessNewActivity.this.adapter.notifyItemRangeChanged(i, AddAccessNewActivity.this.adapter.getItemCount() - i);
                        break;
                    case R.id.rb2:
                        state.setSingleChoose(false);
                        AddAccessNewActivity.this.adapter.setShowMore(false);
                        AddAccessNewActivity.this.adapter.notifyItemRangeChanged(i, AddAccessNewActivity.this.adapter.getItemCount() - i);
                        break;
                    case R.id.btn_check:
                        // The check button on the related-form row opens AccessAboutNoActivity
                        // only for the first two source types; FORM_TYPE is true for the first and
                        // false for the second. Any other type shows a toast.
                        if (StringUtils.getString(R.string.f_gldh).equals(state.getName())) {
                            String type = getValueByName(StringUtils.getString(R.string.f_lylx));
                            if (type.equals(StringUtils.getString(R.string.str_550))) {
                                Intent intent = new Intent(AddAccessNewActivity.this, AccessAboutNoActivity.class);
                                intent.putExtra("FORM_TYPE", true);
                                startActivityForResult(intent, 1);
                            } else if (type.equals(StringUtils.getString(R.string.str_551))) {
                                Intent intent = new Intent(AddAccessNewActivity.this, AccessAboutNoActivity.class);
                                intent.putExtra("FORM_TYPE", false);
                                startActivityForResult(intent, 1);
                            } else {
                                ToastUtils.showLong(getString(R.string.str_1346));
                            }
                        } else if (StringUtils.getString(R.string.str_1094).equals(state.getName())) {
                            // Picking a device requires the "020101" right. Without it, nothing is
                            // launched.
                            if (!MySharedImport.getRightsList().contains("020101")) {
                                ToastUtils.showShort(R.string.home_no_rights);
                                return;
                            }
                            Intent intent = new Intent(AddAccessNewActivity.this, DeviceListActivity.class);
                            intent.putExtra("Repair", true);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.ll_add, R.id.iv_add, R.id.ll_code,R.id.tv_total, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        // Same fast-click guard as the row clicks, applied to the bar buttons.
        if (ClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btn_submit:
                submitDoing();
                break;
            case R.id.ll_add:
            case R.id.iv_add:
                jumpToChooseGoods(false, "");
                break;
            case R.id.ll_detail:
            case R.id.tv_total:
                // partData is written to the temp file first. SelectedGoodsOutInActivity starts
                // only in the write callback, so it can read the current list.
                MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(3), partData, result -> {
                    Intent intent = new Intent(this, SelectedGoodsOutInActivity.class);
                    intent.putExtra("FormType", 3);
                    startActivityForResult(intent, 1);
                });
                break;
            case R.id.ll_code:
                jumpToChooseGoods(true, "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored completely, including a cancelled chooser.
        if (data == null)
            return;
        // Request code 1 is shared by several child screens, so the resultCode picks the branch.
        // Request code 2 (STORAGE) always means the storage chooser.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case DeviceListActivity.ResultCode:
                        //关联设备
                        EQEQ01 eqeq01 = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                        // A missing DeviceInfo extra leaves the device row unchanged.
                        if (eqeq01 != null) {
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1094))).setContent(eqeq01.getEQEQ0102());
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1094))).setId(eqeq01.getEQEQ0101());
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.str_1094)), "");
                        }
                        break;
                    case DepartChooseActivity.ResultCode:
                        //部门
                        int position = getPositionByName(StringUtils.getString(R.string.f_lybm));
                        EQPS05 department = (EQPS05) data.getSerializableExtra("Depart_Info");
                        // A missing department clears the row to "" with id 0, rather than keeping
                        // the old value.
                        adapter.getData().get(position).setContent(department == null ? "" : MyTextUtils.getValue(department.getEQPS0502()));
                        adapter.getData().get(position).setId(department != null ? department.getEQPS0501() : 0);
                        adapter.notifyItemChanged(position, "");
                        break;
                    case CommonChooseActivity.ResultCode:
                        //审批人
                        int reviewerPosition = getPositionByName(StringUtils.getString(R.string.f_xyshr));
                        ComChooseInfo choose = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                        // With request code 1, a CommonChooseActivity result always comes from the
                        // reviewer list. The storage list uses request code 2.
                        adapter.getData().get(reviewerPosition).setContent(choose.getName());
                        adapter.getData().get(reviewerPosition).setId(choose.getID());
                        adapter.notifyItemChanged(reviewerPosition, "");
                        break;
                    case ChooseGoodsOutInActivity.ResultCode:
                    case SelectedGoodsOutInActivity.ResultCode:
                        // Both goods screens return through the temp file. The list read back
                        // replaces partData, and the bottom bar is then redrawn.
                        MyTempFileUtils.readTempFile(MyTempFileUtils.getTempNameByFormType(3), EQSP01.class, partData -> {
                            this.partData = partData;
                            refreshBottom();
                        });
                        break;
                    case AccessAboutNoActivity.ResultCode://关联单号
                        String formNo = data.getStringExtra("FORM_NO");
                        int id = data.getIntExtra("FORM_ID", 0);
                        String departName = data.getStringExtra("DepartmentName");
                        int departId = data.getIntExtra("DepartmentId", 0);

                        String deviceName = data.getStringExtra("DeviceName");
                        int deviceId = data.getIntExtra("DeviceId", 0);
                        // The department is taken from the related form only when the user has not
                        // chosen one yet. The device row below, by contrast, is always
                        // overwritten.
                        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_lybm)))) {
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).setContent(departName);
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).setId(departId);
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_lybm)), "");
                        }
                        // Stores the related form's id on the main document. setDialog clears it
                        // again if the source type later changes.
                        info.setEQSP1411(id);

                        int position2 = getPositionByName(StringUtils.getString(R.string.f_gldh));
                        adapter.getData().get(position2).setContent(formNo);
                        adapter.getData().get(position2).setId(id);
                        adapter.notifyItemChanged(position2, "");

                        int position3 = getPositionByName(StringUtils.getString(R.string.str_1094));
                        adapter.getData().get(position3).setContent(deviceName);
                        adapter.getData().get(position3).setId(deviceId);
                        adapter.notifyItemChanged(position3, "");

                        break;
                    default:
                        break;
                }
                break;
            case 2:
                //仓库
                int position = getPositionByName(StringUtils.getString(R.string.f_ck));
                ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                // Choosing a different storage discards the parts, since they were picked for the
                // old StorageId passed to ChooseGoodsOutInActivity. Re-choosing the same storage
                // keeps them.
                if (chooseInfo.getID() != adapter.getData().get(position).getId()) {
                    partData.clear();
                    refreshBottom();
                }
                adapter.getData().get(position).setContent(chooseInfo.getName());
                adapter.getData().get(position).setId(chooseInfo.getID());
                adapter.notifyItemChanged(position, "");
                break;
            default:
                break;
        }
    }

    //提交
    private void submitDoing() {
        // Validation order: source type, then department, then at least one part. The first check
        // that fails shows its toast and stops the submit.
        if (TextUtils.isEmpty(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lylx))).getContent())) {
            ToastUtils.showShort(getString(R.string.str_1347));
            return;
        }
        if (TextUtils.isEmpty(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).getContent())) {
            ToastUtils.showShort(getString(R.string.com_choose_hint, StringUtils.getString(R.string.f_lybm)));
            return;
        }
        if (partData.size() == 0) {
            ToastUtils.showShort(getString(R.string.str_1124));
            return;
        }
        // Row values are copied into info only here, so edits made after a failed validation are
        // still picked up on the next submit.
        info.setEQSP1402(getValueByName(StringUtils.getString(R.string.f_dh)));
        info.setEQSP14_EQPS1701(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getId());
        info.setEQSP14_EQPS1702(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getContent());
        // The displayed source-type text is converted to the server's type value by
        // ChangeUtils.getUseType.
        info.setEQSP1404(ChangeUtils.getUseType(getValueByName(StringUtils.getString(R.string.f_lylx))));
        info.setEQSP14_EQPS0501(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).getId());
        info.setEQSP14_EQPS0502(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).getContent());
        info.setEQSP1403(getValueByName(StringUtils.getString(R.string.f_sqr)));
        info.setEQSP1405(getValueByName(StringUtils.getString(R.string.f_gldh)));
        info.setEQSP14_EQEQ0101(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1094))).getId());

        // Three states: null leaves EQSP1412, 1413 and 1414 null; true sends f_hhsj and f_txsj;
        // false sends false with the other two null.
        Boolean isMore = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sfhh))).getSingleChoose();
        if (isMore == null) {
            info.setEQSP1412(null);
            info.setEQSP1413(null);
            info.setEQSP1414(null);
        } else if (isMore) {
            info.setEQSP1412(true);
            // An empty date row is passed with null as the fallback for MyTextUtils.getValue.
            info.setEQSP1414(MyTextUtils.getValue(getValueByName(StringUtils.getString(R.string.f_hhsj)), null));
            int day = MathUtils.getInt(getValueByName(StringUtils.getString(R.string.f_txsj)));
            // A reminder of 0 days, or text that MathUtils.getInt parses to 0, is sent as null
            // instead of 0.
            info.setEQSP1413(day == 0 ? null : day);
        } else {
            info.setEQSP1412(false);
            info.setEQSP1413(null);
            info.setEQSP1414(null);
        }

        info.setEQSP1406(getValueByName(StringUtils.getString(R.string.f_bz)));
        info.setEQSP1419(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_xyshr))).getId());

        // Each part becomes an EQSP15 through ChangeUtils.getServiceChangeInfo, with EQSP1504
        // forced to 0.00. The loop's local info shadows the field only inside the loop.
        List<EQSP15> detailData = new ArrayList<>();
        for (EQSP01 data : partData) {

            EQSP15 info = ChangeUtils.getServiceChangeInfo(data);
            info.setEQSP1504(0.00d);
            detailData.add(info);
        }
        // The main document is serialized with serializeNulls, so the cleared fields are sent as
        // explicit JSON nulls. The detail list uses a plain Gson, which leaves null fields out.
        postOkHttp(new GsonBuilder().serializeNulls().create().toJson(info), new Gson().toJson(detailData));
    }

    private void refreshBottom() {
        // An empty list shows the add-by-code bar. Otherwise the total bar shows the count and the
        // summed quantity; for example, parts with numbers 2 and 1.5 give 2 kinds and 3.5.
        if (partData.size() == 0) {
            llAddCode.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
        } else {
            llAddCode.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            tvKinds.setText(getString(R.string.str_870, partData.size()));
            // The total is a double, so fractional quantities add up exactly as stored, then
            // MathUtils.getStringDouble formats the sum.
            double number = 0;
            for (EQSP01 data : partData) {
                number += data.getNumber();
            }
            tvNumber.setText(getString(R.string.str_1125, MathUtils.getStringDouble(number)));
        }
    }

    private void postOkHttp(String Access, String Detail) {
        // The loading indicator is hidden in both callbacks before anything else runs, so a parse
        // failure does not leave it showing.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddPartAccess413", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    // Status true carries ResData with Id and No. Status false carries ErrorMsg,
                    // which is shown and keeps the form open for another try.
                    if (jsonObject.getBoolean("Status")) {
                        JSONObject resObj = jsonObject.getJSONObject("ResData");
                        Intent intent = new Intent(AddAccessNewActivity.this, AddSuccessOutInActivity.class);
                        intent.putExtra("FormType", 3);
                        // The id is passed on as a String extra, not an int.
                        intent.putExtra("FORM_ID", resObj.getInt("Id") + "");
                        intent.putExtra("FORM_NO", resObj.getString("No"));
                        startActivity(intent);
                        // The form finishes after the success screen starts, so going back does
                        // not return to a form that was already submitted.
                        finish();
                    } else {
                        ToastUtils.showLong(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("MainDoc", Access), new OkhttpManager.Param("ApplyDetail", Detail));
    }

    //验证合同
    private void checkFormOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "CheckContactNo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    int pos = getPositionByName(StringUtils.getString(R.string.f_sfhh));
                    if (jsonObject.getBoolean("Status")) {
                        JSONObject resObject = jsonObject.getJSONObject("ResData");
                        info.setEQSP1411(resObject.getInt("EQSP1411"));
                        ToastUtils.showShort(getString(R.string.str_1348));

                        adapter.setIsCheck(true);
                        adapter.getData().get(pos).setSingleChoose(true);
                        adapter.setShowMore(true);
                        adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);
                    } else {
                        info.setEQSP1411(null);
                        adapter.setIsCheck(false);
                        adapter.notifyItemChanged(pos, "");
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new OkhttpManager.Param("EQSP1405", getValueByName(StringUtils.getString(R.string.f_gldh))),
                new OkhttpManager.Param("Type", ChangeUtils.getUseType(getValueByName(StringUtils.getString(R.string.f_lylx)))));
    }

    //获取仓库
    private void getChooseDataHttp(int type, boolean isFirst) {
        // A non-empty cache skips the request and goes straight to the chooser. An empty result
        // therefore causes a new request on the next tap.
        if (storageList.size() != 0) {
            resultDoing(type);
            return;
        }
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
                    // The TypeToken keeps the generic type Result<List<CangKuInfo>>, so Gson
                    // builds CangKuInfo elements.
                    Type type1 = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> infoResult = new Gson().fromJson(response, type1);
                    if (infoResult.isStatus()) {
                        storageList.clear();
                        for (CangKuInfo kuInfo : infoResult.getResData()) {
                            storageList.add(new ComChooseInfo(kuInfo.getId(), kuInfo.getText()));
                        }
                        // From init, only a single storage is auto-selected; with two or more the
                        // row stays empty until the user picks one. From a tap, the chooser opens
                        // once the list has loaded.
                        if (isFirst) {
                            if (storageList.size() == 1) {
                                //如果仓库只有一个，默认选中
                                int position = getPositionByName(StringUtils.getString(R.string.f_ck));
                                adapter.getData().get(position).setContent(storageList.get(0).getName());
                                adapter.getData().get(position).setId(storageList.get(0).getID());
                                adapter.notifyItemChanged(position, "");
                            }
                        } else {
                            resultDoing(type);
                        }
                    } else {
                        ToastUtils.showShort(infoResult.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new OkhttpManager.Param("RequestType", "Storage"));
    }

    private void resultDoing(int type) {
        // Only STORAGE is handled. Its request code is reused so that onActivityResult case 2
        // receives the pick.
        if (type == STORAGE) {
            Intent intent = new Intent(this, CommonChooseActivity.class);
            intent.putExtra("Title", getString(R.string.str_1274));
            intent.putExtra("DataList", (Serializable) storageList);
            startActivityForResult(intent, STORAGE);
        }
    }

    //获取审批
    private void getReviewPersonOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetReviewerByReviewFlow", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQPS01>>>() {
                    }.getType();
                    Result<List<EQPS01>> infoResult = new Gson().fromJson(response, type);
                    if (infoResult.isStatus()) {
                        // A null ResData is treated as an empty list, so the chooser still opens,
                        // with no entries.
                        List<EQPS01> companies = infoResult.getResData() == null ? new ArrayList<>() : infoResult.getResData();
                        List<ComChooseInfo> people = new ArrayList<>();
                        for (EQPS01 eqps : companies) {
                            // Each reviewer becomes a ComChooseInfo built from EQPS0101 as the id
                            // and EQPS0112 as the name.
                            people.add(new ComChooseInfo(eqps.getEQPS0101(), eqps.getEQPS0112()));
                        }
                        Intent intent = new Intent(AddAccessNewActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", getString(R.string.str_4));
                        intent.putExtra("DataList", (Serializable) people);
                        // Request code 1 with CommonChooseActivity, so the pick comes back through
                        // the reviewer branch, not the storage case.
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showShort(infoResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new OkhttpManager.Param("flow", "18"));
    }


    //日期选择
    private void showDateChooseDialog(int position) {
        // The dialog opens on the row's current content and has "2100-12-31" as its upper bound.
        new DateChooseDialog(this,
                adapter.getData().get(position).getContent(),
                "2100-12-31",
                new DateChooseDialog.DateOnClickListener() {
                    @Override
                    public void onCancleClick(DateChooseDialog dialog, View v) {
                        // Cancel clears the date row instead of leaving it unchanged.
                        adapter.getData().get(position).setContent("");
                        adapter.notifyItemChanged(position, "");
                        dialog.dismiss();
                    }

                    @Override
                    public void onOkClick(DateChooseDialog dialog, View v, String date) {
                        adapter.getData().get(position).setContent(date);
                        adapter.notifyItemChanged(position, "");
                        dialog.dismiss();
                    }
                }).show();
    }

    private void setDialog() {
        CommonDialog mCommonDialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        mCommonDialog.setDialogContentListener((view1, dialog, data) -> {
            RecyclerView recyclerView = view1.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter orderAdapter = new DialogCommonAdapter(typeList);
            recyclerView.setAdapter(orderAdapter);

            orderAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                String old = getValueByName(StringUtils.getString(R.string.f_lylx));
                // Switching to a different type clears the related form, both the row and
                // info.EQSP1411, since that form was found for the old type. Re-selecting the same
                // type keeps it.
                if (!old.equals(typeList.get(i))) {
                    //来源类型改变后，清空关联单号
                    info.setEQSP1411(null);
                    int positionGl = getPositionByName(StringUtils.getString(R.string.f_gldh));
                    adapter.getData().get(positionGl).setContent("");
                    adapter.getData().get(positionGl).setId(0);
                    adapter.notifyItemChanged(positionGl, "");
                }
                // The related-form row is shown only for the first two typeList entries, the same
                // two types the check button accepts.
                adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gldh))).setShow(
                        StringUtils.getString(R.string.str_550).equals(typeList.get(i)) ||
                                StringUtils.getString(R.string.str_551).equals(typeList.get(i)));
                // The whole list is rebound because showing or hiding the related-form row affects
                // the layout of more than one item.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                int position = getPositionByName(StringUtils.getString(R.string.f_lylx));
                adapter.getData().get(position).setContent(typeList.get(i));
                adapter.notifyItemChanged(position, "");
                dialog.cancel();
            });

        });
        mCommonDialog.show();
    }

    //检查是否已选择仓库
    public boolean checkStorage() {
        // Both goods pickers need a StorageId, so jumpToChooseGoods calls this before writing the
        // temp file.
        if (TextUtils.isEmpty(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getContent())) {
            ToastUtils.showShort(getString(R.string.str_1277));
            return false;
        }
        return true;
    }

    private int getPositionByName(String name) {
        // If no row has this name, 0 is returned, so a missing name resolves to the first row.
        int pos = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private String getValueByName(String name) {
        // Returns "" when no row has the name. Otherwise it returns the matching row's content as
        // stored.
        String value = "";
        for (Form1Multiple state : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(state.getName())) {
                value = state.getContent();
                break;
            }
        }
        return value;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        //跳过默认有值的项
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Indices 1, 2 and 4 are skipped because they can be filled without user input: an
            // auto-selected storage, the default source type, the prefilled applicant. Any other
            // filled row triggers the leave-confirmation dialog.
            if (i != 1 && i != 2 && i != 4 && !TextUtils.isEmpty(adapter.getData().get(i).getContent())) {
                DialogShowUtil.showFormBackDialog(this);
                return;
            }
        }
        // Parts alone also count as unsaved input, even when every checked row is empty.
        if (partData.size() != 0) {
            DialogShowUtil.showFormBackDialog(this);
            return;
        }

        finish();
    }

    private void showChangeTipsDialog() {
        // The dialog cannot be dismissed from outside. Only OK goes on to the storage chooser;
        // Cancel keeps both the storage and the parts.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1276))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, whichButton) -> {
                    dialog.dismiss();
                    getChooseDataHttp(STORAGE, false);
                }).show();
    }

    //跳转至选择商品
    private void jumpToChooseGoods(boolean isCode, String codeString) {
        // isCode is true from ll_code and false from the add buttons; codeString is "" at both
        // call sites.
        if (checkStorage()) {
            // ChooseGoodsOutInActivity starts only after the temp file has been written, so it
            // opens with the current partData and the selected storage id.
            MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(3), partData, result -> {
                Intent intent = new Intent(this, ChooseGoodsOutInActivity.class);
                intent.putExtra("FormType", 3);
                intent.putExtra("StorageId", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getId());
                intent.putExtra("DoingCode", isCode);
                intent.putExtra("CodeString", codeString);
                startActivityForResult(intent, 1);
            });
        }
    }
}
