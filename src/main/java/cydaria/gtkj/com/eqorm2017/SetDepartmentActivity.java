/*
 * Browses a department tree one level at a time. headAdapter holds the path, from a root entry
 * with id 0 down to the current node. adapter shows that node's children, which getDatasOkHttp
 * fetches from the server. Tapping a child appends it to the path and loads its children, and
 * tapping a path entry trims the path back to that entry and reloads it. Add, edit and delete go
 * through dialogs and server calls, and each success reloads the last path entry through
 * clickHeaderData. The loading indicator is shown and hidden by messages that pass through
 * MyHandler.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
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
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SetDepartmentActivity extends BaseActivity {


    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The breadcrumb path. Its last entry is always the current parent: new departments are added
     * under it, and successful edits reload it.
     */
    private HeaderAdapter headAdapter;
    private SetTypeAdapter adapter;
    /**
     * Built once by setEmptyView and reused each time the list becomes empty.
     */
    private View emptyView;

    /**
     * Message codes read by handleMessage. LOAD_SHOW shows the loading indicator. LOAD_HIDE hides
     * it and also drops any LOAD_SHOW still waiting in the queue.
     */
    public static final int LOAD_SHOW = 101;
    public static final int LOAD_HIDE = 102;

    /**
     * The handler reaches the activity only through a weak reference, so a delayed message that
     * runs after the activity is gone does nothing.
     */
    MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_type);
        // Binding has to happen before init, because init uses tvAdd, rvHead, line and
        // recyclerView.
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_1072));
        tvAdd.setText(getString(R.string.str_1314));
        // Breadcrumb entries are laid out as chips that wrap onto new rows when they run out of
        // width.
        ChipsLayoutManager cm = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        rvHead.setLayoutManager(cm);
        headAdapter = new HeaderAdapter(new ArrayList<>());
        rvHead.setAdapter(headAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SetTypeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The list is still empty at this point, so the placeholder is attached before the first
        // load finishes.
        setEmptyView();

        // The root entry has id 0 and is always at position 0 of the path. clickHeaderData keeps
        // positions 0 through the tapped one, so the root is never removed. Loading id 0 fetches
        // the top level.
        ParameterInfo.DepartBean departBean = new ParameterInfo.DepartBean();
        departBean.setId(0);
        departBean.setDepartName(StringUtils.getString(R.string.str_155));
        headAdapter.addData(departBean);

        // Loads the root's children. With only the root in the path, refreshHeaderView hides the
        // breadcrumb.
        clickHeaderData(0);
    }

    private void listener() {
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickHeaderData(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early on an empty list so that get(position) is never called on it.
                if (SetDepartmentActivity.this.adapter.getData().size() == 0) {
                    return;
                }
                // Drills down: the tapped department goes to the end of the path and its children
                // are loaded. notifyDataSetChanged rebinds every entry, so the entry that used to
                // be last now shows its separator image again.
                ParameterInfo.DepartBean departBean = SetDepartmentActivity.this.adapter.getData().get(position);
                headAdapter.getData().add(departBean);
                headAdapter.notifyDataSetChanged();
                refreshHeaderView();
                getDatasOkHttp(departBean.getId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeat taps so that only one dialog opens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (SetDepartmentActivity.this.adapter.getData().size() == 0) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_del:
                        // The confirmation text is a prefix, then the department name in quotes in
                        // the normal text colour, then a suffix in red.
                        SpannableStringBuilder stringBuilder = SpanUtils.with(null)
                                .append(StringUtils.getString(R.string.str_948)).setForegroundColor(getResources().getColor(R.color.text_back))
                                .append("\"" + SetDepartmentActivity.this.adapter.getData().get(position).getDepartName() + "\"?").setForegroundColor(getResources().getColor(R.color.text_back))
                                .append(StringUtils.getString(R.string.str_949)).setForegroundColor(getResources().getColor(R.color.red))
                                .create();
                        final int departId = SetDepartmentActivity.this.adapter.getData().get(position).getId();
                        new AlertDialog.Builder(SetDepartmentActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(stringBuilder)
                                .setNegativeButton(getString(R.string.com_cancel), null)
                                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                                    // The id is read when the dialog opens, so a reload while
                                    // the dialog is open cannot change which item is deleted.
                                    deleteOkHttp(departId);
                                    dialog.dismiss();
                                })
                                .create()
                                .show();
                        break;
                    case R.id.iv_edit:
                        // Edit passes the current parent, which is the last path entry, for
                        // display and the tapped department for its current values. With isAdd
                        // false, pressing OK calls updateOkHttp with the tapped department's id.
                        setEditDialog(SetDepartmentActivity.this.headAdapter.getData().get(SetDepartmentActivity.this.headAdapter.getData().size() - 1),
                                SetDepartmentActivity.this.adapter.getData().get(position), false);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        // Add opens the same dialog with a blank department and the last path entry as parent.
        // With isAdd true, pressing OK calls addOkHttp with that parent's id.
        setEditDialog(headAdapter.getData().get(headAdapter.getData().size() - 1), new ParameterInfo.DepartBean(), true);
    }

    /**
     * Navigates to a path position. It starts the fetch of that entry's children, then rebuilds
     * the path from entries 0 through position. For example, with the path [root, A, B, C],
     * position 1 fetches A's children and leaves [root, A]. Passing the last index leaves the path
     * as it is and only reloads, which is how add, update and delete refresh the list.
     */
    private void clickHeaderData(int position) {
        getDatasOkHttp(headAdapter.getData().get(position).getId());
        List<ParameterInfo.DepartBean> typeBeans = new ArrayList<>();
        // The kept entries are copied first, because clear empties the same list they are read
        // from.
        for (int i = 0; i <= position; i++) {
            typeBeans.add(headAdapter.getData().get(i));
        }
        headAdapter.getData().clear();
        headAdapter.notifyDataSetChanged();
        headAdapter.addData(typeBeans);
        refreshHeaderView();
    }

    private void refreshHeaderView() {
        // The breadcrumb and its divider show only when the path goes below the root. For example,
        // [root] hides them and [root, A] shows them.
        if (headAdapter.getData().size() <= 1) {
            rvHead.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            rvHead.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the placeholder on the first call only and attaches it only while the list is empty.
     * Because the same view is reused, a later empty result replaces the error view that a failed
     * load installed.
     */
    private void setEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            ivEmpty.setImageResource(R.mipmap.parameter_empty);
            tvEmpty.setText(getString(R.string.str_1306));
            tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        }
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Shows the parent's name read-only in value1, the department number in value2 and the name in
     * value3, with the ll_2 row hidden. pInfo and info are captured by the OK listener and used
     * when it is pressed, not when the dialog opens.
     */
    public void setEditDialog(ParameterInfo.DepartBean pInfo, ParameterInfo.DepartBean info, boolean isAdd) {
        final CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_set_device_type, R.style.TransparentDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, Dialog dialog, Object[] args) {
                TextView tvName1 = contentView.findViewById(R.id.name1);
                TextView tvName2 = contentView.findViewById(R.id.name2);
                TextView tvName3 = contentView.findViewById(R.id.name3);
                TextView tvValue1 = contentView.findViewById(R.id.value1);
                EditText value2 = contentView.findViewById(R.id.value2);
                EditText value3 = contentView.findViewById(R.id.value3);
                contentView.findViewById(R.id.ll_2).setVisibility(View.GONE);
                tvName1.setText(getString(R.string.str_1316));
                tvName2.setText(getString(R.string.str_1317));
                tvName3.setText(getString(R.string.str_1318));
                tvValue1.setText(pInfo.getDepartName());
                value2.setHint(StringUtils.getString(R.string.str_451));
                value3.setHint(getString(R.string.str_1319));

                value2.setText(info.getDepartNo());
                value2.setSelection(value2.getText().length());
                value3.setText(info.getDepartName());
                value3.setSelection(value3.getText().length());
                contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounces OK so that one press cannot send the request twice.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // Only the name is required. An empty name shows a toast and keeps the
                        // dialog open. Adding sends just the name and the parent id, so value2
                        // counts only when editing.
                        if (TextUtils.isEmpty(value3.getText().toString())) {
                            ToastUtils.showShort(getString(R.string.str_1320));
                            return;
                        }
                        if (isAdd) {
                            addOkHttp(value3.getText().toString(), pInfo.getId());
                        } else {
                            updateOkHttp(value2.getText().toString(), value3.getText().toString(), info.getId());
                        }

                        // The dialog closes as soon as the request starts. The server's reply is
                        // reported later by a toast.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Fetches the children of typeID by sending it as NodeId. LOAD_SHOW is delayed by 500 ms, and
     * LOAD_HIDE removes it if it has not run yet, so a reply that arrives within 500 ms never
     * shows the indicator.
     */
    private void getDatasOkHttp(final int typeID) {
        mHandler.sendEmptyMessageDelayed(LOAD_SHOW, 500);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeparts",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mHandler.sendEmptyMessage(LOAD_HIDE);
                        // On failure the list is cleared and an error view takes the empty view's
                        // place. Tapping that view retries the same id.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        View errorView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                        errorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shows the indicator at once for the retry. getDatasOkHttp also
                                // queues its own delayed LOAD_SHOW, and the next LOAD_HIDE removes
                                // it.
                                mHandler.sendEmptyMessage(LOAD_SHOW);
                                getDatasOkHttp(typeID);
                            }
                        });
                        adapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // LOAD_HIDE is sent first inside the try, so the indicator is hidden
                            // even when parsing throws below.
                            mHandler.sendEmptyMessage(LOAD_HIDE);
                            Type type = new TypeToken<Result<List<ParameterInfo.DepartBean>>>() {
                            }.getType();
                            Result<List<ParameterInfo.DepartBean>> result = new Gson().fromJson(response, type);
                            List<ParameterInfo.DepartBean> typeBeans;
                            // A null resData is treated as an empty list, so the size check below
                            // runs without a null check.
                            if (result.getResData() == null) {
                                typeBeans = new ArrayList<>();
                            } else {
                                typeBeans = result.getResData();
                            }

                            // Old rows are cleared before new rows are added, so children of the
                            // previous node never mix with the new ones.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            if (typeBeans.size() == 0) {
                                // An empty top level, id 0, also hides the breadcrumb. At deeper
                                // levels an empty result leaves the path visible, so the user can
                                // go back.
                                if (typeID == 0) {
                                    rvHead.setVisibility(View.GONE);
                                }
                                setEmptyView();
                            } else {
                                adapter.addData(typeBeans);
                            }
                        } catch (Exception e) {
                            // Any exception while reading or applying the response leaves the list
                            // empty and shows a toast.
                            e.printStackTrace();
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("NodeId", "" + typeID));
    }

    /**
     * Creates a department named addName under parentId. On success it shows the server's message
     * and reloads the current level, so the new entry appears in the list. Otherwise it shows the
     * server's error message.
     */
    private void addOkHttp(String addName, int parentId) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + "AddDepartment",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mHandler.sendEmptyMessage(LOAD_HIDE);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            mHandler.sendEmptyMessage(LOAD_HIDE);
                            Type type = new TypeToken<Result<String>>() {
                            }.getType();
                            Result<String> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                clickHeaderData(headAdapter.getData().size() - 1);
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("AddName", addName)
                , new OkhttpManager.Param("ParentId", "" + parentId));
    }

    /**
     * Sends the department's id, name and number as EQPS0501, EQPS0502 and EQPS0509. The reply is
     * handled the same way as in addOkHttp, and a success reloads the current level.
     */
    private void updateOkHttp(String departNo, String departName, int departId) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyDepartment",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mHandler.sendEmptyMessage(LOAD_HIDE);
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            mHandler.sendEmptyMessage(LOAD_HIDE);
                            Type type = new TypeToken<Result<String>>() {
                            }.getType();
                            Result<String> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                clickHeaderData(headAdapter.getData().size() - 1);
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("EQPS0501", "" + departId)
                , new OkhttpManager.Param("EQPS0502", departName)
                , new OkhttpManager.Param("EQPS0509", departNo));
    }

    /**
     * Deletes by DepartID. A success reloads the current level, so the removed row disappears.
     */
    private void deleteOkHttp(int departId) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + "DeleteDepartment",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        mHandler.sendEmptyMessage(LOAD_HIDE);
                        ToastUtils.showShort(R.string.okhttp_fail);

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            mHandler.sendEmptyMessage(LOAD_HIDE);
                            Type type = new TypeToken<Result<String>>() {
                            }.getType();
                            Result<String> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                clickHeaderData(headAdapter.getData().size() - 1);
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("DepartID", "" + departId));
    }

    /**
     * Rows of the main list. The delete and edit icons are registered as child clicks, so tapping
     * them goes to the OnItemChildClickListener and not to the row's item click.
     */
    public class SetTypeAdapter extends BaseQuickAdapter<ParameterInfo.DepartBean, BaseViewHolder> {

        public SetTypeAdapter(List<ParameterInfo.DepartBean> data) {
            super(R.layout.item_set_device_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.DepartBean item) {
            helper.setText(R.id.name, item.getDepartName());

            helper.addOnClickListener(R.id.iv_del)
                    .addOnClickListener(R.id.iv_edit);
        }
    }

    /**
     * Breadcrumb entries. The separator image is hidden on the last entry only, which is why
     * appending to the path rebinds every entry.
     */
    public class HeaderAdapter extends BaseQuickAdapter<ParameterInfo.DepartBean, BaseViewHolder> {

        public HeaderAdapter(List<ParameterInfo.DepartBean> data) {
            super(R.layout.item_set_parameter_header, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.DepartBean item) {
            helper.setText(R.id.tv_title, item.getDepartName());
            // For example, with 3 entries the one at layout position 2 hides its image and the
            // others show theirs.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.getView(R.id.iv_img).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Being static, the handler holds no implicit reference to the activity. It forwards a message
     * only while the weak reference still resolves.
     */
    private static class MyHandler extends Handler {
        WeakReference<SetDepartmentActivity> mActivityReference;

        MyHandler(SetDepartmentActivity activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SetDepartmentActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /***
     * 处理线程消息
     * @param msg
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_SHOW:
                isShowLoading(true);
                break;
            case LOAD_HIDE:
                isShowLoading(false);
                // Removes a delayed LOAD_SHOW that has not run yet, so it cannot show the
                // indicator after the reply has already arrived.
                mHandler.removeMessages(LOAD_SHOW);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all queued messages so that no delayed LOAD_SHOW runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }
}
