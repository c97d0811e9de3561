/*
 * Lets the user build a parts stock-check order from a four-row form (order number, storage,
 * handler, remark) and a list of chosen parts, then posts both to AddCheckOrder as two JSON
 * strings. The parts list goes to and comes back from the goods screens through a temp file named
 * for form type 5. The result code of request 1 tells which child screen answered. An unfinished
 * order is kept as a draft: the header and the draft file name go to preferences under the
 * company-name/account-ID key, the parts go to that file, and init() reads both back. Picking a
 * different storage empties the parts list.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddPurchaseAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP16;
import cydaria.gtkj.com.bean.EQSP17;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.shareprefenceshelper.MyTempFileUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配件盘点
 */
public class AddPartCheckActivity extends BaseActivity {
    /**
     * These view fields are filled by AddPartCheckActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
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
     * Its data is the form rows in the fixed order built in init. Rows are looked up by tag
     * through getPositionByName and getValueByName, while back() relies on the handler row sitting
     * at index 2.
     */
    private AddPurchaseAdapter adapter;
    //盘库数据
    private EQSP16 info = new EQSP16();
    //配件列表
    private List<EQSP01> partData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_in_stock_new);
        // Binding has to come before init(), which touches recyclerView and the bottom-bar views.
        ButterKnife.bind(this);

        init();
        // listener() attaches to the adapter that init() creates, so these two calls cannot swap
        // places.
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1273));

        //对应公司名_账号ID
        try {
            // The draft is a JSON object holding PartCheckInfo (the serialized header) and
            // TempDataName (the name of the file with the parts). An empty value means there is no
            // draft, and info stays a new EQSP16.
            String tempDataJson = MySPUtils.getString(MySharedImport.getCompanyName() + "_" + MySharedImport.getID());
            if (!TextUtils.isEmpty(tempDataJson)) {
                JSONObject jsonObject = new JSONObject(tempDataJson);
                info = new Gson().fromJson(jsonObject.getString("PartCheckInfo"), EQSP16.class);
                // Gson can yield null, for example when the stored header is the JSON literal
                // null, so info is reset and later getters do not hit null.
                if (info == null) {
                    info = new EQSP16();
                }
                // The parts arrive through a callback. When it runs, partData is replaced and the
                // bottom bar is redrawn.
                MyTempFileUtils.readTempFile(jsonObject.getString("TempDataName"), EQSP01.class, data -> {
                    partData = data;
                    refreshBottom();
                });
            }
        } catch (Exception e) {
            // A parse or read failure is only logged, and the form then starts from whatever info
            // holds at that point.
            e.printStackTrace();
        }

        //初始化数据
        List<Form1Multiple> dataList = new ArrayList<>();
        // The rows are built from info, so a restored draft pre-fills them. The order 单号, 仓库, 经办人,
        // 备注 must stay as it is because back() skips index 2, the handler row, which gets a
        // default built from the current user's name.
        dataList.add(new Form1Multiple(3, "单号", StringUtils.getString(R.string.f_dh), info.getEQSP1602()));
        Form1Multiple fmStorage = new Form1Multiple(5, "仓库", StringUtils.getString(R.string.f_ck), info.getEQSP1604(), true, true);
        // The storage row carries the storage ID next to its display name, and submit, save and
        // the goods chooser all read the ID from here.
        fmStorage.setId(info.getEQSP1605());
        dataList.add(fmStorage);
        dataList.add(new Form1Multiple(3, "经办人", StringUtils.getString(R.string.f_jbr), MyTextUtils.getValue(info.getEQSP1606(), MySharedImport.getName())));
        dataList.add(new Form1Multiple(12, "备注", StringUtils.getString(R.string.f_bz), info.getEQSP1609()));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddPurchaseAdapter(dataList);
        recyclerView.setAdapter(adapter);

        //请求加载登录仓库 isFirst - true 仓库只有一个的话进行赋值
        getStorageDataHttp(true);

        // This draws the bar for the current partData. The draft callback above may draw it again
        // once the parts file has been read.
        refreshBottom();
    }

    private void listener() {
        // Only taps on the 仓库 row do anything here; other rows fall through the switch.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Form1Multiple multiple = this.adapter.getData().get(position);
            switch (multiple.getItemTag()) {
                case "仓库":
                    // With no parts yet, the storage list is fetched and the chooser opens at
                    // once. Otherwise the user confirms first, because a different storage wipes
                    // the list.
                    if (partData.size() == 0) {
                        getStorageDataHttp(false);
                    } else {
                        //提示更换仓库会清空已经扫描的数据
                        showChangeTipsDialog();
                    }
                    break;
            }
        });
    }

    @Override
    @OnClick({R.id.ll_code, R.id.ll_add, R.id.iv_add, R.id.tv_total, R.id.ll_detail, R.id.btn_submit})
    public void onClick(View view) {
        // Taps that ClickUtil reports as too close to the previous one are dropped, so a double
        // tap does not start the same action twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.ll_code:
                // ll_code opens the chooser with DoingCode true. ll_add and iv_add open it with
                // DoingCode false. All three pass an empty code string.
                jumpToChooseGoods(true, "");
                break;
            case R.id.ll_add:
            case R.id.iv_add:
                jumpToChooseGoods(false, "");
                break;
            case R.id.ll_detail:
            case R.id.tv_total:
                // The list is written to the temp file first, and the selected-goods screen is
                // started only inside the write callback.
                MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(5), partData, p -> {
                    //打开已选物资列表的页面
                    Intent intent = new Intent(this, SelectedGoodsOutInActivity.class);
                    intent.putExtra("FormType", 5);
                    this.startActivityForResult(intent, 1);
                });
                break;
            case R.id.btn_submit:
                submitDoing();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, as after a plain back from a child screen, is ignored, and the
        // list is not reloaded.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // All three child screens are started with request code 1, so only the result code
            // tells them apart.
            case 1:
                int position;
                switch (resultCode) {
                    //选择仓库返回
                    case CommonChooseActivity.ResultCode:
                        position = getPositionByName("仓库");
                        ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                        //如果是切换非同一个仓库则必须清空已选择的配件
                        if (chooseInfo.getID() != adapter.getData().get(position).getId()) {
                            partData.clear();
                            refreshBottom();
                        }
                        adapter.getData().get(position).setContent(chooseInfo.getName());
                        adapter.getData().get(position).setId(chooseInfo.getID());
                        // Only the storage row is redrawn, with the new name and ID.
                        adapter.notifyItemChanged(position, "");
                        break;
                    // Both goods screens' codes mean the child screen rewrote the temp file, so the
                    // list is reloaded from it rather than from the Intent.
                    case ChooseGoodsOutInActivity.ResultCode:
                    case SelectedGoodsOutInActivity.ResultCode:
                        MyTempFileUtils.readTempFile(MyTempFileUtils.getTempNameByFormType(5), EQSP01.class, data1 -> {
                            partData = data1;
                            refreshBottom();
                        });
                        break;
                }
                break;
        }
    }

    private void submitDoing() {
        // An order with no parts is refused with a toast before anything is built or sent.
        if (partData.size() == 0) {
            ToastUtils.showShort(getString(R.string.str_1124));
            return;
        }
        // The rows, not info, hold what the user typed, so their contents are copied into info
        // first; savaData runs the same copy.
        info.setEQSP1602(getValueByName("单号"));
        info.setEQSP1604(getValueByName("仓库"));
        info.setEQSP1605(adapter.getData().get(getPositionByName("仓库")).getId());
        info.setEQSP1606(getValueByName("经办人"));
        info.setEQSP1609(getValueByName("备注"));

        // Each chosen EQSP01 becomes one EQSP17 detail line, in the same order as the list.
        List<EQSP17> list = new ArrayList<>();
        for (EQSP01 eqSP01 : partData) {
            list.add(new EQSP17(eqSP01));
        }
        // The detail serializer writes nulls and leaves out protected fields. Naming a modifier
        // replaces Gson's default exclusion of static and transient fields, so the details include
        // those. The header uses a plain serializer that also writes nulls.
        Gson gson = new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
        String order = new GsonBuilder().serializeNulls().create().toJson(info);
        String goods = gson.toJson(list);
        postOkHttp(order, goods);
    }

    private void refreshBottom() {
        // An empty list shows the add/scan panel; otherwise the totals bar shows the number of
        // entries and the summed quantity. Example: two parts with numbers 2 and 1.5 show 2 kinds
        // and a total of 3.5, before MathUtils.getStringDouble formats it.
        if (partData.size() == 0) {
            llAddCode.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
        } else {
            llAddCode.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            tvKinds.setText(getString(R.string.str_870, partData.size()));
            double num = 0;
            for (EQSP01 item : partData) {
                num += item.getNumber();
            }
            tvNumber.setText(getString(R.string.str_1125, MathUtils.getStringDouble(num)));
        }
    }

    //单据提交
    private void postOkHttp(String orderStr, String detailStr) {
        // The loading indicator is hidden again in both callbacks before anything else runs.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddCheckOrder", new OkhttpManager.StringCallback() {
            /**
             * 请求失败
             */
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            /**
             * 请求成功
             */
            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    // On success the saved draft is dropped: the preference is set to an empty
                    // string, which init() reads as no draft, and the draft file is deleted before
                    // the screen closes.
                    if (result.isStatus()) {
                        ToastUtils.showLong(result.getMsg());

                        String tempDataKey = MySharedImport.getCompanyName() + "_" + MySharedImport.getID();
                        // The draft file name is the preference key plus the form-type temp name.
                        // That keeps it apart from the unprefixed temp file used to pass parts
                        // between screens.
                        String tempFileKey = tempDataKey + "_" + MyTempFileUtils.getTempNameByFormType(5);
                        MySPUtils.put(tempDataKey, "");
                        MyTempFileUtils.deleteTempFile(tempFileKey);

                        finish();
                    } else {
                        // When the status is false, the server's error message is shown and the
                        // screen stays open with its data.
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed into a Result ends here with a generic
                    // data-error toast.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("orderStr", orderStr), new OkhttpManager.Param("detailStr", detailStr));
    }

    //请求仓库数据
    private void getStorageDataHttp(final boolean isFirst) {
        // Storages come from GetDeviceType with RequestType Storage. With isFirst true the row is
        // filled only when exactly one storage exists; with isFirst false the chooser opens with
        // the full list.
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
                    Result<List<CangKuInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<ComChooseInfo> dataList = new ArrayList<>();
                        for (CangKuInfo item : result.getResData()) {
                            // Each CangKuInfo becomes a ComChooseInfo of id and text, the shape
                            // the chooser returns and onActivityResult reads.
                            dataList.add(new ComChooseInfo(item.getId(), item.getText()));
                        }
                        if (isFirst) {
                            int position;
                            //仓库只有一个 默认赋值第一个
                            if (dataList.size() == 1) {
                                // A single storage overwrites any storage restored from a draft.
                                // With zero or several storages the row is left unchanged.
                                position = getPositionByName("仓库");
                                adapter.getData().get(position).setContent(dataList.get(0).getName());
                                adapter.getData().get(position).setId(dataList.get(0).getID());
                                adapter.notifyItemChanged(position, "");
                            }
                        } else {
                            //打开选择仓库的页面
                            Intent intent = new Intent(AddPartCheckActivity.this, CommonChooseActivity.class);
                            intent.putExtra("Title", getString(R.string.str_1274));
                            // The ArrayList built above satisfies the Serializable cast needed for
                            // the extra.
                            intent.putExtra("DataList", (Serializable) dataList);
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        //失败
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Parse errors here are only logged, with no toast, unlike the submit
                    // callback.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }

    /**
     * Returns the index of the first row whose tag equals name, or 0 when none matches, which is
     * the order-number row.
     */
    private int getPositionByName(String name) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getItemTag())) {
                position = i;
                break;
            }
        }
        return position;
    }

    private String getValueByName(String name) {
        // Returns the content of the first row whose tag matches, or an empty string when none
        // does.
        String value = "";
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(item.getItemTag())) {
                value = item.getContent();
                break;
            }
        }
        return value;
    }

    /**
     * 按返回键 提示是否保存当前已经输入的数据
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Every row except index 2, the pre-filled handler, counts as entered data. The first
        // non-empty one opens the save-or-discard dialog and returns.
        for (int i = 0; i < adapter.getData().size(); i++) {
            //经办人默认有值 过滤该项
            if (i != 2 && !TextUtils.isEmpty(adapter.getData().get(i).getContent())) {
                // Saving writes the draft through savaData and closes. The other button clears the
                // draft preference, deletes the draft file and closes.
                new AlertDialog.Builder(this).setTitle(R.string.com_tips)
                        .setMessage(getString(R.string.str_1275))
                        .setPositiveButton(getString(R.string.com_save), (dialogInterface, i1) -> {
                            savaData();
                            dialogInterface.dismiss();
                            finish();
                        })
                        .setNegativeButton(R.string.back_dialog_go_on, (dialogInterface, i12) -> {
                            String tempDataKey = MySharedImport.getCompanyName() + "_" + MySharedImport.getID();
                            String tempFileKey = tempDataKey + "_" + MyTempFileUtils.getTempNameByFormType(5);
                            MySPUtils.put(tempDataKey, "");
                            MyTempFileUtils.deleteTempFile(tempFileKey);
                            dialogInterface.dismiss();
                            finish();
                        }).show();
                return;
            }
        }
        //配件列表有数据
        if (partData.size() != 0) {
            // This is reached only when all form rows but the handler are empty yet parts exist.
            // Here the other button just closes, leaving any draft stored earlier as it was.
            new AlertDialog.Builder(this).setTitle(R.string.com_tips)
                    .setMessage(getString(R.string.str_1275))
                    .setPositiveButton(getString(R.string.com_save), (dialogInterface, i1) -> {
                        savaData();
                        dialogInterface.dismiss();
                        finish();
                    })
                    .setNegativeButton(R.string.back_dialog_go_on, (dialogInterface, i12) -> {
                        dialogInterface.dismiss();
                        finish();
                    }).show();
        } else {
            // Nothing was entered, so the screen closes without asking.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing the draft here lets init() restore the order after the activity is recreated,
        // since init reads preferences and the temp file rather than the Bundle.
        savaData();
    }

    /**
     * Stores the header JSON and the parts-file name under the company-name/account-ID key, then
     * writes the parts to that file with no callback. If a JSONException is thrown, it is logged
     * and nothing is written.
     */
    private void savaData() {
        try {
            JSONObject jsonObject = new JSONObject();
            info.setEQSP1602(getValueByName("单号"));
            info.setEQSP1604(getValueByName("仓库"));
            info.setEQSP1605(adapter.getData().get(getPositionByName("仓库")).getId());
            info.setEQSP1606(getValueByName("经办人"));
            info.setEQSP1609(getValueByName("备注"));
            jsonObject.put("PartCheckInfo", new GsonBuilder().serializeNulls().create().toJson(info));

            //对应公司名_账号ID
            String tempDataKey = MySharedImport.getCompanyName() + "_" + MySharedImport.getID();
            String tempFileKey = tempDataKey + "_" + MyTempFileUtils.getTempNameByFormType(5);
            jsonObject.put("TempDataName", tempFileKey);
            MySPUtils.put(tempDataKey, jsonObject.toString());

            MyTempFileUtils.writeTempFile(tempFileKey, partData, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //提示更换仓库会清空已经添加的货物数据
    private void showChangeTipsDialog() {
        // The dialog cannot be dismissed by tapping outside it. Cancel keeps everything as it was.
        // OK fetches storages and opens the chooser, and the parts are cleared later in
        // onActivityResult only if a different storage is picked.
        new android.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1276))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                    dialog.dismiss();
                    getStorageDataHttp(false);
                })
                .show();
    }

    //检测是否已选择仓库
    public boolean checkStorage() {
        // Returns false and shows a toast when the storage row has no content; jumpToChooseGoods
        // calls it before opening the chooser.
        if (TextUtils.isEmpty(adapter.getData().get(getPositionByName("仓库")).getContent())) {
            ToastUtils.showShort(getString(R.string.str_1277));
            return false;
        }
        return true;
    }

    /**
     * code is forwarded as CodeString; both callers in onClick pass an empty string.
     */
    private void jumpToChooseGoods(boolean doingCode, String code) {
        //选择配件前进行检测
        if (!checkStorage()) {
            return;
        }
        MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(5), partData, p -> {
            //打开选择物资列表的页面
            Intent intent = new Intent(this, ChooseGoodsOutInActivity.class);
            intent.putExtra("FormType", 5);
            // The chooser receives the storage ID from the form row, so parts are picked for the
            // storage on display.
            intent.putExtra("StorageId", adapter.getData().get(getPositionByName("仓库")).getId());
            intent.putExtra("DoingCode", doingCode);
            intent.putExtra("CodeString", code);
            this.startActivityForResult(intent, 1);
        });
    }
}
