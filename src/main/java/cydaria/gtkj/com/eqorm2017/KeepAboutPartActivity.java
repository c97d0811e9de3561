/*
 * Lets the user set quantities for a list of spare parts passed in with an equipment record, pick
 * a storage warehouse from the server and submit a part-access request. onCreate reads the record
 * and the part list from the Intent and gives the list to the adapter. The plus and minus buttons
 * or a quantity dialog then edit the rows in place. The warehouse list is fetched each time the
 * warehouse row is tapped, and the confirmed choice is kept in ckInfo. submit needs a warehouse
 * and at least one positive quantity and asks for confirmation. It then posts the request and
 * finishes with result code 66 on success.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepAboutPartAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.ChooseGoodsOutInDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class KeepAboutPartActivity extends BaseActivity {

    @BindView(R.id.tv_cangku)
    TextView tvCangku;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //仓库
    private CangKuInfo ckInfo;
    /**
     * Equipment record from the "FormInfo" extra; its number, workshop, unit and line fill the
     * request header in postAddAccessOkHttp.
     */
    private EQUP01 info;
    /**
     * Holds the part rows; the listeners and the quantity dialog read and change their getNumber
     * values in place, and submit reads them back from here.
     */
    private KeepAboutPartAdapter adapter;
    /**
     * Index of the warehouse checked in the dialog. -1 means none is checked yet. Each new list
     * sets it to the confirmed warehouse's position, so a reopened dialog shows the last choice.
     */
    private int ckPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_about_part);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1345));
        // A caller must supply "FormInfo", because info is dereferenced when the request is built.
        info = (EQUP01) getIntent().getSerializableExtra("FormInfo");
        // The cast is unchecked; if the extra is not a List of EQSP01, reading a row later fails
        // with ClassCastException.
        List<EQSP01> data = (List<EQSP01>) getIntent().getSerializableExtra("DataList");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepAboutPartAdapter(data);
        recyclerView.setAdapter(adapter);
        // listener() registers on the adapter, so it must run after the adapter is created.
        listener();
    }

    private void listener() {
        // Tapping a row opens the quantity dialog; ClickUtil.isFastClick makes a quick second tap
        // do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            showChooseDialog(position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row object is changed directly, and the adapter shares it, so notifyItemChanged
            // only has to redraw the row.
            EQSP01 info = this.adapter.getData().get(position);
            double number = info.getNumber();
            switch (view.getId()) {
                case R.id.iv_cut:
                    // Minus never goes below zero: 3 becomes 2, while 1 or 0.5 becomes 0 because
                    // any value at or under 1 is clamped.
                    info.setNumber(number > 1 ? number - 1 : 0);
                    // A non-null payload requests a partial rebind of just this row.
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.iv_add:
                    info.setNumber(number + 1);
                    this.adapter.notifyItemChanged(position, "");
                    // Plus also posts the changed row on the default EventBus for any subscribers.
                    EventBus.getDefault().post(this.adapter.getData().get(position));
                    break;
                case R.id.iv_img:
                    // The enlarged image opens only when the row has an image path in EQSP0131.
                    if (!TextUtils.isEmpty(info.getEQSP0131())) {
                        DialogShowUtil.showBigImage(this, info.getEQSP0131());
                    }
                    break;
            }
        });
    }

    @OnClick({R.id.ll_cangku, R.id.btn_ok})
    @Override
    public void onClick(View view) {
        // The base class handler runs before the two bound views are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_cangku:
                // The warehouse list is fetched again on every tap, so the dialog reflects the
                // server's current list.
                getCangKuOkHttp();
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    private void submit() {
        // A warehouse must be chosen first; ckInfo stays null until the warehouse dialog is
        // confirmed.
        if (ckInfo == null) {
            ToastUtils.showShort(getString(R.string.str_1503));
            return;
        }
        // b becomes true at the first row with a positive quantity, so a list where every quantity
        // is zero is rejected.
        boolean b = false;
        for (EQSP01 info : adapter.getData()) {
            if (info.getNumber() > 0) {
                b = true;
                break;
            }
        }
        if (!b) {
            ToastUtils.showShort(getString(R.string.str_1504));
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Every row, including zero-quantity ones, adds a "，name*quantity" piece; rows A and B
        // give "，A*q1，B*q2" before the closing text is appended.
        for (EQSP01 info : adapter.getData()) {
            sb.append("，" + info.getEQSP0102() + "*" + MathUtils.getStringDouble(info.getNumber()));
        }
        sb.append(StringUtils.getString(R.string.str_1116));
        // Removes the leading "，" of the first piece; the list cannot be empty here because the
        // check above found a positive row.
        sb.deleteCharAt(0);
        // The request is sent only from this dialog's confirm button; cancel just closes it.
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(sb.toString())
                .setOnCancelClickListener(StringUtils.getString(R.string.str_1117), null)
                .setOnConfirmClickListener(StringUtils.getString(R.string.str_1118), (dialog, view1) -> {
                    dialog.dismiss();
                    //确认申请
                    postAddAccessOkHttp();
                }).build().showDialog();
    }

    //提交备件申请
    private void postAddAccessOkHttp() {
        // Header fields come from the chosen warehouse, the logged-in user name and the equipment
        // record passed in.
        EQSP14 form = new EQSP14();
        form.setEQSP14_EQPS1701(ckInfo.getId());//仓库
        form.setEQSP14_EQPS1702(ckInfo.getText());//仓库
        form.setEQSP1403(MySharedImport.getName());//申请人
        form.setEQSP1404(ChangeUtils.getUseType(StringUtils.getString(R.string.str_551)));//用途
        form.setEQSP1411(info.getEQUP0101());//生产设备编号
        form.setEQSP1405(info.getEQUP0116());//申请车间
        form.setEQSP14_EQPS0501(info.getEQUP01_EQPS0501());//机组编号
        form.setEQSP14_EQPS0502(info.getEQUP01_EQPS0502());//线体编号
        //零件列表
        List<EQSP15> listPart = new ArrayList<>();
        // Every adapter row is converted, zero-quantity parts included, and each has its standard
        // replacement count set to 0.0.
        for (EQSP01 info : adapter.getData()) {
            EQSP15 change = ChangeUtils.getServiceChangeInfo(info);
            change.setEQSP1504(0.0);//标准更换数量
            listPart.add(change);
        }
        // serializeNulls writes null header fields as JSON null, while the detail list uses a
        // default Gson that leaves them out.
        Gson gsonForm = new GsonBuilder().serializeNulls().create();
        String MainDoc = gsonForm.toJson(form);
        String ApplyDetail = new Gson().toJson(listPart);
        // Each callback path turns the loading indicator back off.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddPartAccess413",
                new OkhttpManager.StringCallback() {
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
                            // Malformed JSON, or a null result from an empty body, ends in the
                            // catch block and shows the data error toast.
                            Result<Object> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                // Result code 66 with an empty Intent reports success to the
                                // opener before this screen closes.
                                setResult(66, new Intent());
                                finish();
                            } else {
                                // On a false status the screen stays open, so the user can submit
                                // again.
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("MainDoc", MainDoc),
                new OkhttpManager.Param("ApplyDetail", ApplyDetail));
    }

    //仓库
    private void getCangKuOkHttp() {
        isShowLoading(true);
        // Sends RequestType "Storage" to the GetDeviceType endpoint to get the warehouse list.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType",
                new OkhttpManager.StringCallback() {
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
                                List<CangKuInfo> data = result.getResData();
                                // A null or empty list shows a toast and no dialog.
                                if (data == null || data.isEmpty()) {
                                    ToastUtils.showShort(getString(R.string.str_873));
                                } else {
                                    String[] arrays = new String[data.size()];
                                    // Reset before matching, so a previous choice that is no
                                    // longer in the list leaves nothing checked.
                                    ckPosition = -1;
                                    for (int i = 0; i < data.size(); i++) {
                                        arrays[i] = data.get(i).getText();
                                        // Ids are compared as strings, whatever type getId
                                        // returns; a chosen id 7 that matches the third row sets
                                        // ckPosition to 2.
                                        if (ckInfo != null && String.valueOf(ckInfo.getId())
                                                .equals(String.valueOf(data.get(i).getId()))) {
                                            ckPosition = i;
                                        }
                                    }
                                    new QMUIDialog.CheckableDialogBuilder(KeepAboutPartActivity.this)
                                            .setTitle(getString(R.string.str_874))
                                            .addItems(arrays, (dialog, which) ->
                                                    KeepAboutPartActivity.this.ckPosition = which)
                                            .addAction(getString(R.string.com_cancel), (dialog, which) -> dialog.dismiss())
                                            .addAction(getString(R.string.com_ok), (dialog, which) -> {
                                                switch (ckPosition) {
                                                    // Pressing OK with nothing checked shows the prompt
                                                    // again and leaves the dialog open.
                                                    case -1:
                                                        ToastUtils.showShort(getString(R.string.str_874));
                                                        break;
                                                    default:
                                                        // ckPosition was matched against this response's
                                                        // list when it arrived, so it stays in range.
                                                        ckInfo = data.get(ckPosition);
                                                        tvCangku.setText(ckInfo.getText());
                                                        dialog.dismiss();
                                                        break;
                                                }
                                            })
                                            .setCheckedIndex(ckPosition)
                                            .create(R.style.QMUI_Dialog).show();
                                }
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("RequestType", "Storage"));
    }

    private void showChooseDialog(final int position) {
        // The row object is captured, so the dialog's OK writes the new quantity straight into it.
        EQSP01 info = adapter.getData().get(position);
        ChooseGoodsOutInDialog dialog = new ChooseGoodsOutInDialog(this, info,
                100, new ChooseGoodsOutInDialog.ChooseOnClickListener() {
            @Override
            public void onCancleClick(ChooseGoodsOutInDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(ChooseGoodsOutInDialog dialog, View view, double num) {
                info.setNumber(num);
                adapter.notifyItemChanged(position, "");
                dialog.dismiss();
            }

            @Override
            public void onLookClick(ChooseGoodsOutInDialog dialog, View view) {
                Intent in = new Intent(KeepAboutPartActivity.this, SparepartDetailsActivity.class);
                // Opens the part's detail screen keyed by EQSP0101 and leaves the quantity dialog
                // open.
                in.putExtra("EQSP0101", adapter.getData().get(position).getEQSP0101());
                startActivity(in);
            }
        });
        dialog.show();
    }
}
