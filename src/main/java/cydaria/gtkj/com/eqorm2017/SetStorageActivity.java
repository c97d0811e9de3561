/*
 * Shows a paged list of storage definitions fetched from the server and lets the user add, rename
 * or delete them. onCreate binds the views, builds the adapter and requests page 1. getDatasOkHttp
 * posts the current page number and hands the rows to DataLoadUtils, whose return value becomes
 * the next page; the adapter's load-more listener calls it again for later pages. Add and delete
 * both reset page to 1 and reload from the top, whereas rename patches only the edited row in
 * place. The page field is shared by all these callbacks, so whichever list response arrives sets
 * where the next load starts.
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
import android.widget.Toast;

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
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SetStorageInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SetStorageActivity extends BaseActivity {

    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the displayed rows; the edit, rename and delete handlers all index its data list by
     * adapter position.
     */
    private SetTypeAdapter adapter;
    private View emptyView;
    /**
     * Payload of the last successful list response, replaced on each load; an empty SetStorageInfo
     * is used when resData is null so the later getters always have an object to read.
     */
    private SetStorageInfo info;
    /**
     * Page number sent with the next list request. A value of 1 also marks a full reload, which
     * shows the loading indicator and, on network failure, clears the list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_type);
        // Binding must come first because init reads tvAdd and recyclerView.
        ButterKnife.bind(this);
        // init runs before listener because listener registers callbacks on the adapter that init
        // creates.
        init();
        listener();
    }

    private void init() {
        setWhiteTopbar();
        setBaseTitle(StringUtils.getString(R.string.str_1075));
        tvAdd.setText(getString(R.string.str_1549));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SetTypeAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // The adapter is still empty here, so the empty view is attached before the first response
        // arrives.
        setEmptyView();
        getDatasOkHttp();
    }

    private void listener() {
        // Fires when the list is scrolled to its end; the page value left by the previous
        // successful load decides which page is requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDatasOkHttp();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are ignored so a double tap cannot open two dialogs.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_edit:
                        // Opens the rename dialog for this row; the position is passed on so
                        // updateOkHttp can patch exactly this row after the server accepts it.
                        setEditDialog(SetStorageActivity.this.adapter.getData().get(position), false, position);
                        break;
                    case R.id.iv_del:
                        // The confirmation text is the prompt, then the row name in quotes, then a
                        // trailing warning shown in red.
                        SpannableStringBuilder builder = SpanUtils.with(null)
                                .append(StringUtils.getString(R.string.str_948))
                                .setForegroundColor(getResources().getColor(R.color.text_back)).append("\"" + ((SetStorageInfo.RowsBean) adapter.getData().get(position)).getEQPS1702() + "\"?")
                                .setForegroundColor(getResources().getColor(R.color.text_back)).append(StringUtils.getString(R.string.str_949))
                                .setForegroundColor(getResources().getColor(R.color.red)).create();
                        final SetStorageInfo.RowsBean delItem = (SetStorageInfo.RowsBean) adapter.getData().get(position);
                        new AlertDialog.Builder(SetStorageActivity.this).setTitle(getString(R.string.com_tips)).setMessage(builder)
                                .setNegativeButton(getString(R.string.com_cancel), null)
                                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                                    // Only the row's id is sent. The row was taken when the dialog
                                    // opened, so a reload meanwhile does not change which one is
                                    // deleted.
                                    deleteOkHttp(delItem.getEQPS1701());
                                    dialog.dismiss();
                                }).create().show();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // A fresh RowsBean gives the dialog an empty starting text; position 0 only fills the
        // parameter, since the add path never reads it.
        setEditDialog(new SetStorageInfo.RowsBean(), true, 0);
    }

    private void setEmptyView() {
        // The empty view is inflated only once and reused on later checks.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            ImageView emptyImage = emptyView.findViewById(R.id.iv_empty);
            TextView emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyImage.setImageResource(R.mipmap.parameter_empty);
            emptyText.setText(getString(R.string.str_1550));
            emptyText.setTextColor(getResources().getColor(R.color.text_back6));
        }
        // Attached only when there are no rows, so a non-empty list never shows it.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    private void getDatasOkHttp() {
        // Only the first page shows the full loading indicator; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartStorageDefinition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and shows an error view whose tap retries
                // with the same page; a failed later page only marks load-more as failed so the
                // footer offers a retry.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                        @Override
                        public void onErrorClick(View errorView) {
                            getDatasOkHttp();
                        }
                    });
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<SetStorageInfo>>() {
                    }.getType();
                    Result<SetStorageInfo> setTypeResult = new Gson().fromJson(json, type);
                    if (setTypeResult.isStatus()) {
                        // When resData is null an empty SetStorageInfo is used, so info is never
                        // null after this line.
                        info = setTypeResult.getResData() == null ? new SetStorageInfo() : setTypeResult.getResData();
                        // The helper gets the current page, the server total, the adapter and the
                        // new rows, and its return value replaces page, so it alone decides the
                        // next page number.
                        page = DataLoadUtils
                                .handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        // Emptiness is checked again after the rows are applied.
                        setEmptyView();
                    } else {
                        ToastUtils.showShort(setTypeResult.getErrorMsg());
                        // On a rejected first page only the toast is shown and the list keeps its
                        // previous content.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, new OkhttpManager.Param("rows", "20")
                , new OkhttpManager.Param("page", page + ""));
    }

    private void addOkHttp(final String name) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddPartStorageDefinition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // Resetting to page 1 makes the reload replace the whole list, so the new
                        // entry appears wherever the server places it.
                        page = 1;
                        getDatasOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS1702", name));
    }

    private void updateOkHttp(final String name, int id, final int position) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyPartStorageDefinition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // Only the local row is renamed and redrawn; the other loaded pages are
                        // not reloaded.
                        adapter.getData().get(position).setEQPS1702(name);
                        adapter.notifyItemChanged(position, "");
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS1701", id + "")
                , new OkhttpManager.Param("EQPS1702", name));
    }

    private void deleteOkHttp(int id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DeletePartStorageDefinition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        // After a delete the list is reloaded from page 1 rather than removing the
                        // row locally.
                        page = 1;
                        getDatasOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS1701", id + ""));
    }

    /**
     * One dialog serves both add and rename: isAdd picks the request, info supplies the starting
     * text and the id, and position is the row updateOkHttp patches.
     */
    public void setEditDialog(final SetStorageInfo.RowsBean info, final boolean isAdd, final int position) {
        final CommonDialog commonDialog = new CommonDialog(this, R.layout.layout_dialog_set_device_type, R.style.TransparentDialog);
        // Taps outside the dialog do not close it, so only the cancel and OK buttons do.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View miniView, final Dialog dialog, Object[] o) {
                TextView name3 = miniView.findViewById(R.id.name3);
                final EditText value3 = miniView.findViewById(R.id.value3);
                // The shared dialog layout has three input rows; the first two are hidden and the
                // third gets extra bottom padding.
                miniView.findViewById(R.id.ll_1).setVisibility(View.GONE);
                miniView.findViewById(R.id.ll_2).setVisibility(View.GONE);
                miniView.findViewById(R.id.ll_3).setPadding(0, 0, 0, ConvertUtils.dp2px(10));
                name3.setText(getString(R.string.str_1551));
                value3.setHint(getString(R.string.str_1552));
                value3.setText(info.getEQPS1702());
                // Moves the caret to the end of any prefilled name.
                value3.setSelection(value3.getText().length());
                miniView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                miniView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // Only zero-length text is refused; text made of spaces is sent as it is.
                        if (TextUtils.isEmpty(value3.getText().toString())) {
                            ToastUtils.showShort(getString(R.string.str_1553));
                        } else {
                            if (isAdd) {
                                addOkHttp(value3.getText().toString());
                            } else {
                                updateOkHttp(value3.getText().toString(), info.getEQPS1701(), position);
                            }
                            // The dialog closes as soon as the request is sent, so a failure is
                            // reported only by a toast.
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        commonDialog.show();
    }

    /**
     * Binds each row's name and registers the row's edit and delete icons for the child-click
     * listener set in listener().
     */
    public class SetTypeAdapter extends BaseViewAdapter<SetStorageInfo.RowsBean, BaseViewHolder> {
        public SetTypeAdapter(List<SetStorageInfo.RowsBean> data) {
            super(R.layout.item_set_device_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SetStorageInfo.RowsBean item) {
            helper.setText(R.id.name, item.getEQPS1702());
            // Without these registrations, taps on the icons would not reach onItemChildClick.
            helper.addOnClickListener(R.id.iv_del).addOnClickListener(R.id.iv_edit);
        }
    }
}
