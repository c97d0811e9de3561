/*
 * Shows a server-held list of ParameterInfo.EQPS16 records for one direction code and lets the
 * user add, edit and delete them. onCreate binds the views, init reads the direction from the
 * SET_TYPE extra and starts the first fetch, and listener wires the row buttons. Every add, modify
 * or delete request posts asynchronously through OkhttpManager and, when the Result reports
 * success, calls getDatasOkHttp again, so the list is always rebuilt from the server rather than
 * patched locally. The type field is shared by every request and dialog: it picks the labels and
 * the direction value sent to the server.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ParameterInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 类描述：出入库类型设置
 */
public class SetOutInActivity extends BaseActivity {

    /**
     * Filled by SetOutInActivity_ViewBinding when ButterKnife.bind runs, and set back to null by
     * its unbind.
     */
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in init; its data list is the only in-memory copy of the records and is cleared and
     * refilled on each fetch.
     */
    private SetTypeAdapter adapter;
    /**
     * Inflated once on first use and then reused, so repeated empty results do not inflate a new
     * placeholder.
     */
    private View emptyView;
    /**
     * Direction code from the SET_TYPE extra: 1 selects one label set, and any other value,
     * including the default 0 when the extra is missing, selects the other. It is sent as
     * Direction when fetching and as EQPS1603 when adding.
     */
    private int type;
    public static final String SET_TYPE = "SetType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_type);
        // Must run before init, because init uses tvAdd and recyclerView straight away.
        ButterKnife.bind(this);
        init();
        // Runs after init because it registers on the adapter that init creates; in the reverse
        // order adapter would still be null.
        listener();
    }

    private void init() {
        setWhiteTopbar();
        type = getIntent().getIntExtra(SET_TYPE, 0);
        setBaseTitle(type == 1 ? StringUtils.getString(R.string.f_rklx) : StringUtils.getString(R.string.f_cklx));
        // str_1619 is a format string that takes the direction label as its argument.
        tvAdd.setText(type == 1 ? getString(R.string.str_1619, getString(R.string.f_rklx)) : getString(R.string.str_1619, getString(R.string.f_cklx)));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SetTypeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The adapter's list is still empty here, so the placeholder is attached before the first
        // fetch returns.
        setEmptyView();
        getDatasOkHttp();
    }

    private void listener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is dropped whenever ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) return;
                // position indexes the adapter's own data list, so the record is the one drawn in
                // the tapped row.
                ParameterInfo.EQPS16 info = SetOutInActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_edit://修改
                        setEditDialog(info, false);
                        break;
                    case R.id.iv_del://删除
                        // Uses the same label as the row: EQPS1602 alone, or for example "Main (
                        // Note )" when EQPS1604 is non-empty.
                        String name = TextUtils.isEmpty(info.getEQPS1604()) ? info.getEQPS1602() : String.format("%s ( %s )", info.getEQPS1602(), info.getEQPS1604());
                        // The message is the str_948 prefix, then the quoted name followed by "?",
                        // both in text_back, then str_949 in red.
                        SpannableStringBuilder content = SpanUtils.with(null).append(StringUtils.getString(R.string.str_948))
                                .setForegroundColor(getResources().getColor(R.color.text_back))
                                .append("\"" + name + "\"?")
                                .setForegroundColor(getResources().getColor(R.color.text_back))
                                .append(StringUtils.getString(R.string.str_949))
                                .setForegroundColor(getResources().getColor(R.color.red))
                                .create();
                        new AlertDialog.Builder(SetOutInActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(content)
                                .setNegativeButton(SetOutInActivity.this.getString(R.string.com_cancel), null)
                                .setPositiveButton(SetOutInActivity.this.getString(R.string.com_ok), (di, i) -> {
                                    // The dialog closes whatever the server answers; the list is
                                    // refreshed only if deleteOkHttp gets a successful Result.
                                    deleteOkHttp(info.getEQPS1601());
                                    di.dismiss();
                                })
                                .create()
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        // A blank record with isAdd true only seeds the dialog fields; the add request reads the
        // typed values and type, not this object.
        setEditDialog(new ParameterInfo.EQPS16(), true);
    }

    private void setEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            ivEmpty.setImageResource(R.mipmap.parameter_empty);
            tvEmpty.setText(getString(R.string.str_1483, StringUtils.getString(type == 1 ? R.string.f_rklx : R.string.f_cklx)));
            tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        }
        // The placeholder is attached only when the list is empty. Because onResponse calls this
        // after clearing, it also replaces an error view left by an earlier failed fetch.
        if (adapter.getData().size() == 0)
            adapter.setEmptyView(emptyView);
    }

    private void getDatasOkHttp() {
        // Every callback path below switches the loading indicator off again.
        isShowLoading(true);
        String nameSpace = "GetOutInType";
        OkhttpManager.postAsyn(MyApplication.URL + nameSpace, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On a network failure the list is emptied and a newly inflated error view
                // replaces the empty view; tapping it retries the same fetch.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                View errorView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDatasOkHttp();
                    }
                });
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Gson gson = new Gson();
                    // A TypeToken is needed because generic type arguments are erased at runtime,
                    // and Gson needs the full Result<List<...>> type to build the nested list.
                    Type type = new TypeToken<Result<List<ParameterInfo.EQPS16>>>() {
                    }.getType();
                    Result<List<ParameterInfo.EQPS16>> result = gson.fromJson(response, type);
                    List<ParameterInfo.EQPS16> resData;
                    // A missing resData is treated as an empty list, so the placeholder is shown
                    // instead of a crash.
                    if (result.getResData() == null) {
                        resData = new ArrayList<>();
                    } else {
                        resData = result.getResData();
                    }
                    // Clearing first makes a refetch replace the rows instead of appending
                    // duplicates.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if (resData.size() == 0) {
                        setEmptyView();
                    } else {
                        adapter.addData(resData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Direction", type + ""));
    }

    /**
     * 功  能:添加
     */
    private void addOkHttp(String name, String remark) {
        // Sends the typed name, the current direction as EQPS1603 and the remark. On success it
        // shows the server's msg and refetches; on a false status it shows errorMsg and leaves the
        // list as it was.
        isShowLoading(true);
        String nameSpace = "AddOutInType";
        OkhttpManager.postAsyn(MyApplication.URL + nameSpace, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = gson.fromJson(response, type);
                    // isStatus separates success, which shows getMsg, from rejection, which shows
                    // getErrorMsg.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        getDatasOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS1602", name),
                new OkhttpManager.Param("EQPS1603", type + ""),
                new OkhttpManager.Param("EQPS1604", remark)
        );
    }

    /**
     * 功  能:更新
     */
    private void updateOkHttp(String name, String remark, ParameterInfo.EQPS16 info) {
        // The id and EQPS1603 come from the record being edited, not from the current type, so the
        // stored direction value is sent back unchanged; only the name and remark come from the
        // dialog.
        isShowLoading(true);
        String nameSpace = "ModifyOutInType";
        OkhttpManager.postAsyn(MyApplication.URL + nameSpace, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        getDatasOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS1601", info.getEQPS1601() + ""),
                new OkhttpManager.Param("EQPS1602", name),
                new OkhttpManager.Param("EQPS1603", info.getEQPS1603() + ""),
                new OkhttpManager.Param("EQPS1604", remark)
        );
    }

    /**
     * 功  能:删除
     */
    private void deleteOkHttp(int id) {
        // Only the record id is sent; the refresh after success removes the row from view.
        isShowLoading(true);
        String nameSpace = "DeleteOutInType";
        OkhttpManager.postAsyn(MyApplication.URL + nameSpace, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        getDatasOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }

        }, new OkhttpManager.Param("EQPS1601", id + "")
        );
    }

    /**
     * 功  能:修改，添加dialog
     */
    public void setEditDialog(ParameterInfo.EQPS16 info, boolean isAdd) {
        // One dialog layout serves both add and edit, and isAdd decides which request the OK
        // button sends. Tapping outside does not close it, so it ends only through the cancel or
        // OK button.
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_set_device_type, R.style.TransparentDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, Dialog dialog, Object[] objs) {
                TextView name2 = v.findViewById(R.id.name2);
                TextView name3 = v.findViewById(R.id.name3);
                EditText value2 = v.findViewById(R.id.value2);
                EditText value3 = v.findViewById(R.id.value3);
                // ll_1 is hidden, ll_2 is shown and ll_3 gets 10dp of bottom padding, converted to
                // pixels for setPadding.
                v.findViewById(R.id.ll_1).setVisibility(View.GONE);
                v.findViewById(R.id.ll_2).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_3).setPadding(0, 0, 0, ConvertUtils.dp2px(10));
                name2.setText(type == 1 ? StringUtils.getString(R.string.f_rklx) : StringUtils.getString(R.string.f_cklx));
                name3.setText(getString(R.string.str_1484));
                value2.setHint(StringUtils.getString(R.string.com_input_hint, type == 1 ? StringUtils.getString(R.string.f_rklx) : StringUtils.getString(R.string.f_cklx)));
                value2.setText(info.getEQPS1602());
                // Moves the cursor to the end of the prefilled text.
                value2.setSelection(value2.getText().length());
                value3.setHint(getString(R.string.str_1485));
                // MyTextUtils.getValue receives EQPS1604 with a direction-specific prefix as its
                // second argument when adding, and an empty string when editing.
                value3.setText(MyTextUtils.getValue(info.getEQPS1604(), isAdd ? (type == 1 ? "RK-" : "CK-") : ""));
                value3.setSelection(value3.getText().length());
                v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) return;
                        // Only the name is required; an empty remark is still sent.
                        if (TextUtils.isEmpty(value2.getText().toString())) {
                            ToastUtils.showShort(getString(R.string.com_write_hint, StringUtils.getString(type == 1 ? R.string.f_rklx : R.string.f_cklx)));
                            return;
                        }
                        if (isAdd) {
                            addOkHttp(value2.getText().toString(), value3.getText().toString());
                        } else {
                            updateOkHttp(value2.getText().toString(), value3.getText().toString(), info);
                        }
                        // The dialog closes as soon as the request is sent, so the typed input is
                        // not kept if the server rejects it; the outcome appears only as a toast.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * @描述 设置类型 adapter
     */
    public class SetTypeAdapter extends BaseQuickAdapter<ParameterInfo.EQPS16, BaseViewHolder> {

        /**
         * Rows use item_set_device_type, and the list passed in becomes the adapter's data list.
         */
        public SetTypeAdapter(List<ParameterInfo.EQPS16> data) {
            super(R.layout.item_set_device_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.EQPS16 item) {
            // Same label rule as the delete confirmation, so the row and the dialog name the
            // record identically.
            helper.setText(R.id.name, TextUtils.isEmpty(item.getEQPS1604()) ? item.getEQPS1602() : String.format("%s ( %s )", item.getEQPS1602(), item.getEQPS1604()));
            // Registering both icons routes their taps to the OnItemChildClickListener set in
            // listener, which switches on the view id.
            helper.addOnClickListener(R.id.iv_del)
                    .addOnClickListener(R.id.iv_edit);
        }

    }
}
