/*
 * Runs a form screen that collects a part-receive order and posts it as JSON to the AddPartReceive
 * endpoint. init builds the form rows, and the row and click listeners send each row to its
 * picker: a storage list, a department chooser, a related-order lookup, date dialogs or goods
 * choosers. onActivityResult writes each picker's result back into the row it found by name.
 * submitDoing checks the rows, copies them and the chosen parts into the shared info bean, and
 * postOkHttp sends it. If the server answers with extra "4", the same bean can be sent again with
 * the force flag set.
 */
package cydaria.gtkj.com.YckDocking.activity;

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
import cydaria.gtkj.com.YckDocking.bean.AccessAddBean;
import cydaria.gtkj.com.YckDocking.bean.AccessPartBean;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.DepartmentBean;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.AddAccessNewAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddAccessYckActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_kinds)
    TextView tvKinds;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.ll_add_code)
    LinearLayout llAddCode;

    /**
     * Form adapter; every row is later looked up by its display name through getPositionByName or
     * getValueByName, not by a fixed index.
     */
    private AddAccessNewAdapter adapter;
    /**
     * Request bean reused for every submit; postOkHttp only changes isForce on it, so a forced
     * retry resends exactly the same values.
     */
    private AccessAddBean info = new AccessAddBean();
    /**
     * The two choices shown by setDialog for the f_lylx row, filled in init.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Parts chosen for the order; goods results replace this list as a whole, and refreshBottom,
     * submitDoing and back all read it.
     */
    private List<EQSP01_YCK> partData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_in_stock_new);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1345));
        typeList.clear();
        typeList.add(StringUtils.getString(R.string.str_550));
        typeList.add(StringUtils.getString(R.string.str_551));
        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(3, StringUtils.getString(R.string.f_dh), ""));
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_ck), "", true, true));
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_lylx), StringUtils.getString(R.string.str_550), true, true));
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_lybm), "", true, true));
        data.add(new Form1Multiple(3, StringUtils.getString(R.string.f_sqr), MySharedImport.getName()));
        data.add(new Form1Multiple(3, StringUtils.getString(R.string.f_lxdh), MySharedImport.getPhone()));
        data.add(new Form1Multiple(2, StringUtils.getString(R.string.f_gldh), ""));
        Form1Multiple multiple = new Form1Multiple(10, StringUtils.getString(R.string.f_sfhh), "");
        multiple.setSingleChoose(false);
        data.add(multiple);
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_hhsj), ""));
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_txsj), ""));
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.str_1688), ""));
        data.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bz), ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddAccessNewAdapter(data);
        recyclerView.setAdapter(adapter);

        // Runs in first-load mode, so the f_ck row is filled in only when the server returns
        // exactly one storage entry.
        getCkDataHttp(true);
    }

    private void listener() {
        // Dispatch goes by the clicked row's name, so reordering the rows in init does not break
        // it; the lambda parameter hides the field, hence this.adapter below.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            String name = this.adapter.getData().get(position).getName();
            if (name.equals(StringUtils.getString(R.string.f_ck))) {
                // With no parts chosen the storage list opens at once; otherwise the user confirms
                // first, because picking a different storage ID clears partData in
                // onActivityResult.
                if (partData.size() == 0) {
                    getCkDataHttp(false);
                } else {
                    showChangeTipsDialog();
                }
            } else if (name.equals(StringUtils.getString(R.string.f_lylx))) {
                setDialog();
            } else if (name.equals(StringUtils.getString(R.string.f_lybm))) {
                Intent intent5 = new Intent(this, DepartChooseYckActivity.class);
                intent5.putExtra("TITLE", getString(R.string.com_title_bmxz));
                startActivityForResult(intent5, 1);
            } else if (name.equals(StringUtils.getString(R.string.f_hhsj))) {
                showDateChooseDialog(position);
            } else if (name.equals(StringUtils.getString(R.string.f_txsj))) {
                showDateChooseDialog(position);
            } else if (name.equals(StringUtils.getString(R.string.str_1688))) {
                showDateChooseDialog(position);
            }
        });

        // The anonymous class's own adapter parameter hides the field, so the field is reached
        // through AddAccessYckActivity.this.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Form1Multiple form1Multiple = AddAccessYckActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_check: {
                        // The related-order lookup is opened with FORM_TYPE true for the str_550
                        // type and false for str_551; any other value only shows a toast.
                        String lylx = getValueByName(StringUtils.getString(R.string.f_lylx));
                        if (lylx.equals(StringUtils.getString(R.string.str_550))) {
                            Intent intent1 = new Intent(AddAccessYckActivity.this, AccessAboutNoYckActivity.class);
                            intent1.putExtra("FORM_TYPE", true);
                            startActivityForResult(intent1, 1);
                        } else if (lylx.equals(StringUtils.getString(R.string.str_551))) {
                            Intent intent2 = new Intent(AddAccessYckActivity.this, AccessAboutNoYckActivity.class);
                            intent2.putExtra("FORM_TYPE", false);
                            startActivityForResult(intent2, 1);
                        } else {
                            ToastUtils.showLong(getString(R.string.str_1346));
                        }
                        break;
                    }
                    case R.id.rb1: { //是
                        // Marks the f_sfhh row yes, turns on the adapter's show-more mode and
                        // rebinds every row from here to the end, so the rows after it are redrawn
                        // with the new mode.
                        form1Multiple.setSingleChoose(true);
                        AddAccessYckActivity.this.adapter.setShowMore(true);
                        AddAccessYckActivity.this.adapter.notifyItemRangeChanged(position, AddAccessYckActivity.this.adapter.getItemCount() - position);
                        break;
                    }
                    case R.id.rb2: { //否
                        // Same as the yes branch but with the flag off; init starts this row with
                        // setSingleChoose(false).
                        form1Multiple.setSingleChoose(false);
                        AddAccessYckActivity.this.adapter.setShowMore(false);
                        AddAccessYckActivity.this.adapter.notifyItemRangeChanged(position, AddAccessYckActivity.this.adapter.getItemCount() - position);
                        break;
                    }

                }
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_submit, R.id.tv_total, R.id.ll_add, R.id.iv_add, R.id.ll_detail})
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btn_submit:
                submitDoing();
                break;
            case R.id.tv_total:
            case R.id.ll_detail:
                // Opens the list of chosen parts, passing the current partData; its result comes
                // back under SelectedGoodsYckActivity.ResultCode and replaces partData.
                intent = new Intent(this, SelectedGoodsYckActivity.class);
                intent.putExtra("FormType", 3);
                intent.putExtra("DATA_LIST", (Serializable) partData);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_add:
            case R.id.iv_add:
                // Opens the goods chooser in non-code mode with an empty code string; checkStorage
                // must pass first.
                jumpToChooseGoods(false,"");
                break;
            case R.id.ll_code:
                jumpToChooseGoods(true,"");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int id;
        // Every child screen is started with request code 1, so the result code is what tells them
        // apart; a result without data changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            switch (resultCode) {
                case CommonChooseActivity.ResultCode: {
                    id = getPositionByName(StringUtils.getString(R.string.f_ck));
                    ComChooseInfo dataBean = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    // A different storage ID empties the chosen parts and resets the bottom bar,
                    // because goods are picked for a given StorageId; picking the same storage
                    // again keeps them.
                    if (dataBean.getID() != adapter.getData().get(id).getId()) {
                        partData.clear();
                        refreshBottom();
                    }
                    adapter.getData().get(id).setContent(dataBean.getName());
                    adapter.getData().get(id).setId(dataBean.getID());
                    adapter.notifyItemChanged(id, "");
                    break;

                }
                case 12: {
                    id = getPositionByName(StringUtils.getString(R.string.f_lybm));
                    DepartmentBean dataBean = (DepartmentBean) data.getSerializableExtra("Depart_Info");
                    // A missing department bean clears the row to empty text and ID 0 instead of
                    // failing.
                    adapter.getData().get(id).setContent(dataBean == null ? "" : MyTextUtils.getValue(dataBean.getName()));
                    adapter.getData().get(id).setId(dataBean == null ? 0 : dataBean.getId());
                    adapter.notifyItemChanged(id, "");
                    break;

                }
                case AccessAboutNoYckActivity.ResultCode: {
                    String dh = data.getStringExtra("FORM_NO");
                    int id1 = data.getIntExtra("FORM_ID", 0);
                    String bmName = data.getStringExtra("DepartmentName");
                    int bmId = data.getIntExtra("DepartmentId", 0);
                    String bmid = getValueByName(StringUtils.getString(R.string.f_lybm));
                    // The department sent back with the related order fills the f_lybm row only
                    // when that row is still empty, so a department the user picked is kept.
                    if (TextUtils.isEmpty(bmid)) {
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).setContent(bmName);
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).setId(bmId);
                        adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_lybm)), "");
                    }
                    // The f_gldh row below stores the same ID; submitDoing reads the ID from that
                    // row again.
                    info.setRelatedOrderId(id1);
                    id = getPositionByName(StringUtils.getString(R.string.f_gldh));
                    adapter.getData().get(id).setContent(dh);
                    adapter.getData().get(id).setId(id1);
                    adapter.notifyItemChanged(id, "");
                    break;

                }
                case ChooseGoodsYckActivity.ResultCode:
                case SelectedGoodsYckActivity.ResultCode: {
                    List<EQSP01_YCK> PartList = (List<EQSP01_YCK>) data.getSerializableExtra("RESULT_DATA_LIST");
                    // The returned list replaces partData as a whole, so removals made in either
                    // goods screen take effect.
                    partData = PartList;
                    refreshBottom();
                    break;
                }
            }
        }
    }

    /**
     * 提交
     */
    private void submitDoing() {
        // Checks run in a fixed order (type, then department, then at least one part), and each
        // stops at its first failing check with its own toast.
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
        // Dirc is always 2 for this screen; the storage ID and name come from the f_ck row's id
        // and content.
        info.setDirc(2);
        info.setOrderindex(getValueByName(StringUtils.getString(R.string.f_dh)));
        info.setCkid(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getId());
        info.setCkname(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getContent());
        // Type str_550 maps to related order type 1 and str_551 to 2; for any other value the
        // previous value on the reused bean stays.
        if (getValueByName(StringUtils.getString(R.string.f_lylx)).equals(StringUtils.getString(R.string.str_550))) {
            info.setRelatedOrderType(1);
        } else if (getValueByName(StringUtils.getString(R.string.f_lylx)).equals(StringUtils.getString(R.string.str_551))) {
            info.setRelatedOrderType(2);
        }
        info.setRelatedOrderId(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gldh))).getId());
        info.setDepId(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_lybm))).getId());
        info.setSqr(getValueByName(StringUtils.getString(R.string.f_sqr)));
        // A null or false choice sends isreturn 0 with both times null; only true sends 1 plus the
        // f_hhsj and f_txsj dates, each passed through MyTextUtils.getValue with a null fallback.
        Boolean singleChoose = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sfhh))).getSingleChoose();
        if (singleChoose == null) {
            info.setIsreturn(0);
            info.setReturntime(null);
            info.setExpirewarntime(null);
        } else if (singleChoose) {
            info.setIsreturn(1);
            info.setReturntime(MyTextUtils.getValue(getValueByName(StringUtils.getString(R.string.f_hhsj)), null));
            info.setExpirewarntime(MyTextUtils.getValue(getValueByName(StringUtils.getString(R.string.f_txsj)), null));
        } else {
            info.setIsreturn(0);
            info.setReturntime(null);
            info.setExpirewarntime(null);
        }
        info.setBz(getValueByName(StringUtils.getString(R.string.f_bz)));
        info.setTel(getValueByName(StringUtils.getString(R.string.f_lxdh)));
        info.setReqDate(getValueByName(StringUtils.getString(R.string.str_1688)));
        // Each chosen part becomes one detail holding its hpid and its number as msl; for example,
        // two parts give a two-entry detail list.
        List<AccessPartBean> OrderDetails = new ArrayList<>();
        for (EQSP01_YCK item : partData) {
            AccessPartBean bean = new AccessPartBean();
            bean.setHpid(item.getHpid());
            bean.setMsl(item.getNumber());
            OrderDetails.add(bean);
        }
        info.setOrderdetails(OrderDetails);
        // The first attempt is never forced; forcing only follows the server's confirm prompt in
        // postOkHttp.
        postOkHttp(0);
    }

    private void refreshBottom() {
        // With no parts the add prompt shows and the totals bar hides; otherwise the totals show
        // the kind count and summed quantity, e.g. parts with numbers 1.5 and 2 show 2 kinds and a
        // total built from 3.5 by MathUtils.getStringDouble.
        if (partData.size() == 0) {
            llAddCode.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
        } else {
            llAddCode.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            tvKinds.setText(getString(R.string.str_870, partData.size()));
            double number = 0;
            for (EQSP01_YCK bean : partData) {
                number += bean.getNumber();
            }
            tvNumber.setText(getString(R.string.str_1125, MathUtils.getStringDouble(number)));
        }
    }

    private void postOkHttp(int isForece) {
        // Stored on the shared bean before serializing, so 0 on the first post and 1 on a
        // confirmed retry.
        info.setIsForce(isForece);

        // serializeNulls makes null fields such as the return times go out as explicit JSON nulls
        // instead of being left out.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(info);

        isShowLoading(true);
        String serverUrl = PathUtils.getSparePartUrl("AddPartReceive");
        OkhttpManager.postJsonAsyn(serverUrl, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    // The loading indicator is turned off before parsing, so it also goes away
                    // when parsing throws.
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(json, type);
                    // On success the message is shown, the caller gets result code 66 with an
                    // empty intent and the screen closes.
                    if (result.isStatus()) {
                        ToastUtils.showLong(result.getMsg());
                        setResult(66, new Intent());
                        finish();
                    } else {
                        // Extra "4" brings up a confirm dialog whose OK button posts the same bean
                        // again with isForce 1; any other failure only shows the server message.
                        if (result.getExtra() != null && "4".equals(result.getExtra().toString())) {
                            TipsDialog.Builder(AddAccessYckActivity.this)
                                    .setTitle(getString(R.string.com_tips))
                                    .setMessage(result.getMsg())
                                    .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                    .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, v) -> {
                                        dialog.dismiss();
                                        postOkHttp(1);
                                    }).build()
                                    .showDialog();
                        } else {
                            ToastUtils.showLong(result.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed, or a result whose fields throw, ends here
                    // with a generic data error toast.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, json);
    }

    /**
     * 获取仓库列表
     */
    private void getCkDataHttp(boolean isFirst) {
        isShowLoading(true);
        String serverUrl = PathUtils.getSparePartUrl("ListCkInfo");
        OkhttpManager.postAsyn(serverUrl, new OkhttpManager.StringCallback() {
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
                        List<ComChooseInfo> list = new ArrayList<>();
                        // Each storage entry becomes a choice item whose ID is ckid converted by
                        // MathUtils.getInt and whose name is ckname.
                        for (CKBean item : result.getData()) {
                            list.add(new ComChooseInfo(MathUtils.getInt(item.getCkid()), item.getCkname()));
                        }


                        // On first load the row is filled only when the list has exactly one
                        // entry; zero or several entries leave it for the user to pick.
                        if (isFirst) {
                            if (list.size() == 1) {
                                int id = getPositionByName(StringUtils.getString(R.string.f_ck));
                                adapter.getData().get(id).setContent(list.get(0).getName());
                                adapter.getData().get(id).setId(list.get(0).getID());
                                adapter.notifyItemChanged(id, "");
                            }
                        } else {
                            // On a user click the full list opens in CommonChooseActivity, and the
                            // pick comes back through onActivityResult under its ResultCode.
                            Intent intent = new Intent(AddAccessYckActivity.this, CommonChooseActivity.class);
                            intent.putExtra("Title", getString(R.string.str_1274));
                            intent.putExtra("DataList", (Serializable) list);
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }

                } catch (Exception e) {
                    // Parse errors here are only logged, with no toast, unlike postOkHttp.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDateChooseDialog(int id) {
        // The dialog opens at the row's current content; the position is captured so the same
        // method serves all three date rows.
        DateChooseDialog dialog = new DateChooseDialog(this, adapter.getData().get(id).getContent(), "2100-12-31", new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View view) {
                // Cancel clears the date rather than leaving it, so it is also how the user erases
                // a date.
                adapter.getData().get(id).setContent("");
                adapter.notifyItemChanged(id, "");
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View view, String time) {
                adapter.getData().get(id).setContent(time);
                adapter.notifyItemChanged(id, "");
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void setDialog() {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog1, data) -> {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter adapter = new DialogCommonAdapter(typeList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                // Picking a type different from the current one clears the related order, both the
                // info ID and the f_gldh row, because the old order belongs to the other type.
                if (!getValueByName(StringUtils.getString(R.string.f_lylx)).equals(typeList.get(position))) {//是否清空
                    info.setRelatedOrderId(0);
                    int id = getPositionByName(StringUtils.getString(R.string.f_gldh));
                    this.adapter.getData().get(id).setContent("");
                    this.adapter.getData().get(id).setId(0);
                    this.adapter.notifyItemChanged(id, "");
                }
                // The f_gldh row is shown only for the str_550 or str_551 type, and all rows are
                // rebound so the change in visibility is drawn.
                this.adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gldh))).setShow(StringUtils.getString(R.string.str_550).equals(typeList.get(position)) || StringUtils.getString(R.string.str_551).equals(typeList.get(position)));
                this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
                int id = getPositionByName(StringUtils.getString(R.string.f_lylx));
                this.adapter.getData().get(id).setContent(typeList.get(position));
                this.adapter.notifyItemChanged(id, "");
                dialog1.cancel();
            });
        });
        dialog.show();
    }

    /**
     * @return 是否已选择仓库
     */
    public boolean checkStorage() {
        // Returns false with a toast while the f_ck row is empty; jumpToChooseGoods relies on it
        // before opening the goods chooser.
        if (TextUtils.isEmpty(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getContent())) {
            ToastUtils.showShort(getString(R.string.str_1277));
            return false;
        }
        return true;
    }


    private int getPositionByName(String name) {
        // Returns the first row whose name matches; when none matches it falls back to 0, the f_dh
        // row, instead of -1.
        int p = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                p = i;
                break;
            }
        }
        return p;
    }

    private String getValueByName(String name) {
        // Returns the content of the first row with that name, or "" when no row matches.
        String s = "";
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(item.getName())) {
                s = item.getContent();
                break;
            }
        }
        return s;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Skips positions 1, 2 and 4, which in init's order are the f_ck, f_lylx and f_sqr rows;
        // any other non-empty row, e.g. only a typed note, or any chosen part brings up the
        // leave-form dialog instead of closing.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i != 1 && i != 2 && i != 4) {
                if (!TextUtils.isEmpty(adapter.getData().get(i).getContent())) {
                    DialogShowUtil.showFormBackDialog(this);
                    return;
                }
            }
        }
        if (partData.size() != 0) {
            DialogShowUtil.showFormBackDialog(this);
            return;
        }
        finish();
    }

    private void showChangeTipsDialog() {
        // Not cancelable from outside; only OK fetches the storage list again, in non-first mode,
        // so it opens for picking.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1276))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                    dialog.dismiss();
                    getCkDataHttp(false);
                })
                .show();
    }

    /**
     * The chooser gets the storage ID from the f_ck row and the current partData, and its result
     * replaces partData through onActivityResult.
     */
    private void jumpToChooseGoods(boolean isCode,String codeString){
        if (checkStorage()) {
            Intent intent = new Intent(this, ChooseGoodsYckActivity.class);
            intent.putExtra("FormType", 3);
            intent.putExtra("StorageId", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getId());
            intent.putExtra("DATA_LIST", (Serializable) partData);
            intent.putExtra("DoingCode", isCode);
            intent.putExtra("CodeString", codeString);
            startActivityForResult(intent, 1);
        }
    }

}
