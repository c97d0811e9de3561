/*
 * Lets the user set a quantity for each part in a list handed over by the caller, pick a
 * warehouse, and submit the lot as one part receipt tied to the form passed in. Quantities are
 * edited in place on the EQSP01_YCK items, either with plus and minus buttons or through a per-row
 * dialog. Submitting needs a chosen warehouse and at least one positive quantity, and shows a
 * summary to confirm. It then fills the shared addInfo and posts it to "AddPartReceive". When the
 * server answers with extra "4", the user may resend the same body with isForce set to 1; on
 * success the activity finishes with result code 66.
 */
package cydaria.gtkj.com.YckDocking.activity;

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
import cydaria.gtkj.com.YckDocking.adapter.KeepAboutPartYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.AccessAddBean;
import cydaria.gtkj.com.YckDocking.bean.AccessPartBean;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.dialog.ChooseGoodsYckDialog;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class KeepAboutPartYckActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cangku)
    TextView tvCangku;

    /**
     * Form passed in as "FormInfo"; its EQUP0101 becomes the related order id of the receipt.
     */
    private EQUP01 info;
    private KeepAboutPartYckAdapter adapter;

    /**
     * Warehouse confirmed in the picker; submit goes no further while it is null.
     */
    private CKBean ckInfo;
    /**
     * Index picked in the warehouse dialog, -1 until the user picks one. It outlives each dialog,
     * so a later dialog reuses it.
     */
    private int ckPosition = -1;

    /**
     * Request body kept across sends, so a forced resend changes only isForce.
     */
    private AccessAddBean addInfo = new AccessAddBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_about_part);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1345));
        info = (EQUP01) getIntent().getSerializableExtra("FormInfo");
        // The caller's list goes straight to the adapter, so quantity edits change those same
        // objects.
        List<EQSP01_YCK> list = (List<EQSP01_YCK>) getIntent().getSerializableExtra("DataList");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepAboutPartYckAdapter(list);
        recyclerView.setAdapter(adapter);
        listener();
    }

    private void listener() {
        // A row tap opens the quantity dialog for that row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            showChooseDialog(position);
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The quantity is read once before the switch, so each button works from the value
            // shown.
            double number = this.adapter.getData().get(position).getNumber();
            switch (view.getId()) {
                case R.id.iv_add:
                    // Adds one and publishes the changed item on the default EventBus; the minus
                    // button and the dialog publish nothing. The non-null payload lets the adapter
                    // rebind the row partially.
                    this.adapter.getData().get(position).setNumber(number + 1);
                    this.adapter.notifyItemChanged(position, "");
                    EventBus.getDefault().post(this.adapter.getData().get(position));
                    break;
                case R.id.iv_cut:
                    // Subtracts one but never goes below zero: 3 becomes 2, while 1 or 0.5 become
                    // 0.
                    this.adapter.getData().get(position).setNumber(number > 1 ? number - 1 : 0);
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.iv_img:
                    // The large image opens only when the row has a compressed image URL.
                    if(!TextUtils.isEmpty(this.adapter.getData().get(position).getCompressImageURL())){
                        DialogShowUtil.showBigImage(this, this.adapter.getData().get(position).getCompressImageURL());
                    }
                    break;
            }
        });
    }

    @Override
    @OnClick({R.id.ll_cangku, R.id.btn_ok})
    public void onClick(View view) {
        // BaseActivity's own handling runs first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_cangku:
                getCangKuOkHttp();
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    private void submit() {
        if (ckInfo == null) {
            ToastUtils.showShort(getString(R.string.str_1503));
            return;
        }
        for (EQSP01_YCK info : adapter.getData()) {
            // The first item with a positive quantity triggers the confirmation and returns, so
            // the dialog shows once. The summary still lists every item, zero quantities included.
            if (info.getNumber() > 0) {
                StringBuilder sb = new StringBuilder();
                for (EQSP01_YCK info1 : adapter.getData()) {
                    // Each entry gets a leading full-width comma, and the first one is removed
                    // after the suffix is added, giving for two items something like
                    // "name1*2，name2*0" followed by str_1116.
                    sb.append("，" + info1.getHpmc() + "*" + MathUtils.getStringDouble(info1.getNumber()));
                }
                sb.append(StringUtils.getString(R.string.str_1116));
                sb.deleteCharAt(0);
                TipsDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(sb.toString())
                        .setOnCancelClickListener(StringUtils.getString(R.string.str_1117), null)
                        .setOnConfirmClickListener(StringUtils.getString(R.string.str_1118), (dialog, view) -> {
                            dialog.dismiss();
                            postAddAccessOkHttp();
                        })
                        .build().showDialog();
                return;
            }
        }
        // Reached only when no quantity is above zero.
        ToastUtils.showShort(getString(R.string.str_1504));
    }

    private void postAddAccessOkHttp() {
        addInfo.setRelatedOrderId(info.getEQUP0101());
        // The order type and dirc are fixed at 2 on this screen, whatever the form.
        addInfo.setRelatedOrderType(2);
        addInfo.setDirc(2);
        // The warehouse id is turned into an int by MathUtils.getInt before sending.
        addInfo.setCkid(MathUtils.getInt(ckInfo.getCkid()));
        addInfo.setCkname(ckInfo.getCkname());
        addInfo.setSqr(MySharedImport.getName());

        List<AccessPartBean> list = new ArrayList<>();
        // Every row goes into the details, including rows left at zero.
        for (EQSP01_YCK info : adapter.getData()) {
            AccessPartBean bean = new AccessPartBean();
            bean.setHpid(info.getHpid());
            bean.setMsl(info.getNumber());
            list.add(bean);
        }
        addInfo.setOrderdetails(list);
        // The first attempt is never forced.
        postOkHttp(0);
    }

    /**
     * 获取仓库列表
     */
    private void getCangKuOkHttp() {
        isShowLoading(true);
        // The warehouse list is fetched again on each tap of ll_cangku.
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("ListCkInfo"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<CKBean> list = result.getData();
                        // An empty or missing list shows a toast and no dialog.
                        if (list == null || list.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.str_873));
                            return;
                        }
                        String[] items = new String[list.size()];
                        for (int i = 0 ; i < list.size();i++){
                            items[i] = list.get(i).getCkname();
                        }
                        
                        // The dialog opens with ckPosition checked, so the last picked index
                        // carries over between openings.
                        new QMUIDialog.CheckableDialogBuilder(KeepAboutPartYckActivity.this)
                                .setTitle(getString(R.string.str_874))
                                .addItems(items, (dialog, index) -> ckPosition = index)
                                .addAction(getString(R.string.com_cancel), (dialog, index) -> dialog.dismiss())
                                .addAction(getString(R.string.com_ok), (dialog, index) -> {
                                    // Picking an item only stores its index in ckPosition; ckInfo
                                    // and the label change only on OK, and cancel keeps the stored
                                    // index.
                                    if (ckPosition == -1 || ckPosition >= list.size()) {
                                        ToastUtils.showShort(getString(R.string.str_874));
                                        return;
                                    }
                                    // Indexes the list from this response. A ckPosition kept from
                                    // an earlier, longer list is refused above.
                                    ckInfo = list.get(ckPosition);
                                    tvCangku.setText(ckInfo.getCkname());
                                    dialog.dismiss();
                                })
                                .setCheckedIndex(ckPosition)
                                .create(R.style.QMUI_Dialog).show();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 提交表单
     */
    private void postOkHttp(int isForce) {
        addInfo.setIsForce(isForce);
        // serializeNulls sends null fields as JSON null instead of leaving them out.
        Gson gson2 = new GsonBuilder().serializeNulls().create();
        String json = gson2.toJson(addInfo);
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AddPartReceive"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showLong(result.getMsg());
                        // Result 66 tells the caller the receipt went through.
                        setResult(66, new Intent());
                        finish();
                    } else if (result.getExtra() != null && "4".equals(result.getExtra().toString())) {
                        // The extra is compared by its string form; on "4", confirming resends the
                        // same addInfo with isForce 1.
                        TipsDialog.Builder(KeepAboutPartYckActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(result.getMsg())
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                                    dialog.dismiss();
                                    postOkHttp(1);
                                })
                                .build().showDialog();
                    } else {
                        ToastUtils.showLong(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, json);
    }

    private void showChooseDialog(int position) {
        EQSP01_YCK dInfo = adapter.getData().get(position);
        // The dialog gets dInfo, the same object the adapter holds, so onOkClick only has to set
        // it and notify.
        new ChooseGoodsYckDialog(this, dInfo, 100, new ChooseGoodsYckDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsYckDialog dialog, View view) {
                // Opens the part's detail screen keyed by hpid under "EQSP0101"; the dialog stays
                // open.
                Intent intent = new Intent(KeepAboutPartYckActivity.this, SparepartDetailsYckActivity.class);
                intent.putExtra("EQSP0101", adapter.getData().get(position).getHpid());
                startActivity(intent);
            }

            @Override
            public void onCancleClick(ChooseGoodsYckDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(ChooseGoodsYckDialog dialog, View view, double otherNum) {
                // The dialog's number replaces the quantity outright instead of adding to it.
                dInfo.setNumber(otherNum);
                adapter.notifyItemChanged(position, "");
                dialog.dismiss();
            }
        }).show();
    }
}
