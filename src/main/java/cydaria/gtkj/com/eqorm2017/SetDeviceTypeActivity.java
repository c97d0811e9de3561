/*
 * Shows a tree of device types one level at a time. The breadcrumb strip holds the path from a
 * root entry with id 0 down to the current node, and the list below holds that node's children,
 * fetched from the server. Tapping a child appends it to the path and loads its children. Tapping
 * a breadcrumb cuts the path back to it and reloads. Add, edit and delete go through a dialog, and
 * on success they reload the children of the last breadcrumb. A weakly held handler shows list
 * loads' spinner only after 500 ms, and any response cancels a spinner that is still pending.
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

public class SetDeviceTypeActivity extends BaseActivity {


    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Breadcrumb path: index 0 is the root entry with id 0, and the last element is the node whose
     * children are listed. It is never empty after init, because truncation always keeps positions
     * 0 through the tapped one.
     */
    private HeaderAdapter headAdapter;
    /**
     * Children of the last breadcrumb, replaced on every load.
     */
    private SetTypeAdapter adapter;
    /**
     * Inflated once and reused; the list shows it only while the list is empty.
     */
    private View emptyView;

    /**
     * Posts LOAD_SHOW/LOAD_HIDE to the UI. onDestroy clears its queue so that delayed messages do
     * not run after the screen is gone.
     */
    MyHandler mHandler = new MyHandler(this);

    public static final int LOAD_SHOW = 101;
    public static final int LOAD_HIDE = 102;


    /**
     * Holds the activity weakly, so a queued delayed message does not keep a finished activity
     * alive; messages whose activity has been collected are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<SetDeviceTypeActivity> mActivityReference;

        MyHandler(SetDeviceTypeActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SetDeviceTypeActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_SHOW:
                isShowLoading(true);
                break;
            case LOAD_HIDE:
                isShowLoading(false);
                mHandler.removeMessages(LOAD_SHOW);//移除尚未执行的延迟 LOAD_SHOW，避免返回数据后仍显示 loading
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_type);
        ButterKnife.bind(this);
        init();
        listener();
    }

    /**
     * Both adapters must exist before setEmptyView, which reads the list's data, and before
     * clickHeaderData, which loads the first level.
     */
    private void init() {
        setWhiteTopbar();
        setBaseTitle(StringUtils.getString(R.string.f_sblb));
        tvAdd.setText(getString(R.string.str_1308));

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        rvHead.setLayoutManager(chipsLayoutManager);
        headAdapter = new HeaderAdapter(new ArrayList<ParameterInfo.DeviceBean>());
        rvHead.setAdapter(headAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SetTypeAdapter(new ArrayList<ParameterInfo.DeviceBean>());
        recyclerView.setAdapter(adapter);
        setEmptyView();

        // The root breadcrumb uses id 0, so the first request asks for NodeId 0. getDatasOkHttp
        // treats an empty result for id 0 specially.
        ParameterInfo.DeviceBean head = new ParameterInfo.DeviceBean();
        head.setId(0);
        head.setDeviceType(StringUtils.getString(R.string.str_155));
        headAdapter.addData(head);
        clickHeaderData(0);
    }

    private void listener() {
        // A breadcrumb tap cuts the path back to the tapped entry and reloads its children.
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                clickHeaderData(position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //将这个数据加入头部后再查询
                if (SetDeviceTypeActivity.this.adapter.getData().size() == 0) {
                    return;
                }
                // The tapped child becomes the new last breadcrumb, so the reload below lists its
                // children. notifyDataSetChanged rebinds every chip so that the previous last chip
                // gets its arrow back.
                ParameterInfo.DeviceBean info = SetDeviceTypeActivity.this.adapter.getData().get(position);
                headAdapter.getData().add(info);
                headAdapter.notifyDataSetChanged();
                refreshHeaderView();
                getDatasOkHttp(info.getId());
            }
        });
        // Receives taps on the edit and delete icons that SetTypeAdapter.convert registers as
        // child-click targets.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (SetDeviceTypeActivity.this.adapter.getData().size() == 0) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_edit:
                        // The current node, which is the last breadcrumb, is passed as the parent.
                        // isAdd is false, so confirming sends an update for the tapped row.
                        setEditDialog(headAdapter.getData().get(headAdapter.getData().size() - 1), SetDeviceTypeActivity.this.adapter.getData().get(position), false);
                        break;
                    case R.id.iv_del:
                        // The confirmation text has three spans: the prefix, the row's name in
                        // quotes, and a suffix in red.
                        SpannableStringBuilder mBuilder = SpanUtils.with(null)
                                .append(StringUtils.getString(R.string.str_948)).setForegroundColor(getResources().getColor(R.color.text_back))
                                .append("\"" + SetDeviceTypeActivity.this.adapter.getData().get(position).getDeviceType() + "\"?").setForegroundColor(getResources().getColor(R.color.text_back))
                                .append(StringUtils.getString(R.string.str_949)).setForegroundColor(getResources().getColor(R.color.red))
                                .create();
                        final int delId = SetDeviceTypeActivity.this.adapter.getData().get(position).getId();
                        new AlertDialog.Builder(SetDeviceTypeActivity.this).setTitle(getString(R.string.com_tips)).setMessage(mBuilder)
                                .setNegativeButton(getString(R.string.com_cancel), null)
                                .setPositiveButton(getString(R.string.com_ok), (dialog1, which) -> {
                                    // The id was taken when the dialog opened, so a reload of the
                                    // list meanwhile does not change which item is deleted.
                                    deleteOkHttp(delId);
                                    dialog1.dismiss();
                                }
                        ).create().show();
                        break;
                }
            }
        });
    }

    /**
     * Bound to ll_add by the view binding through a debouncing listener. A blank bean is passed as
     * the item and the last breadcrumb as the parent, so confirming adds a child to the current
     * node.
     */
    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        //添加设备类型
        setEditDialog(headAdapter.getData().get(headAdapter.getData().size() - 1), new ParameterInfo.DeviceBean(), true);
    }


    /**
     * Requests the children of the tapped breadcrumb, then keeps entries 0 through position and
     * drops the rest. Example: with the path [root, A, B, C] and position 1, A's children load and
     * the path becomes [root, A]. Passing size-1 keeps the whole path and only reloads. The kept
     * entries are copied out first because clear() empties the same list that they come from.
     */
    private void clickHeaderData(int position) {
        getDatasOkHttp(headAdapter.getData().get(position).getId());
        List<ParameterInfo.DeviceBean> removeData = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            removeData.add(headAdapter.getData().get(i));
        }
        headAdapter.getData().clear();
        headAdapter.notifyDataSetChanged();
        headAdapter.addData(removeData);
        refreshHeaderView();
    }

    /**
     * The strip and its divider are shown only when the path holds more than the root. [root]
     * hides them; [root, A] shows them.
     */
    private void refreshHeaderView() {
        if (headAdapter.getData().size() <= 1) {
            rvHead.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            rvHead.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the empty view only when the list is empty. This also replaces an error view left
     * by an earlier failed load.
     */
    private void setEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            ivEmpty.setImageResource(R.mipmap.parameter_empty);
            tvEmpty.setText(getString(R.string.str_956));
            tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        }
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 请求某节点下的设备类型列表
     *
     * @param deviceTypeId 父节点 id
     */
    private void getDatasOkHttp(final int deviceTypeId) {
        // The spinner is delayed because LOAD_HIDE removes a pending LOAD_SHOW. A reply at 200 ms
        // shows no spinner. A reply at 800 ms shows it from 500 ms until the reply arrives.
        mHandler.sendEmptyMessageDelayed(LOAD_SHOW, 500);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceTypes", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(LOAD_HIDE);
                // Clears the list so that the error view appears in its place. A new error view is
                // inflated on each failure.
                SetDeviceTypeActivity.this.adapter.getData().clear();
                SetDeviceTypeActivity.this.adapter.notifyDataSetChanged();
                View errorView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry shows the spinner at once. The delayed show queued by the nested
                        // call is removed by the next LOAD_HIDE.
                        mHandler.sendEmptyMessage(LOAD_SHOW);
                        getDatasOkHttp(deviceTypeId);
                    }
                });
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mHandler.sendEmptyMessage(LOAD_HIDE);
                    Type type = new TypeToken<Result<List<ParameterInfo.DeviceBean>>>() {
                    }.getType();
                    Result<List<ParameterInfo.DeviceBean>> result = (Result<List<ParameterInfo.DeviceBean>>) new Gson().fromJson(response, type);
                    List<ParameterInfo.DeviceBean> list;
                    // A missing payload is treated as an empty list, so an empty list and no data
                    // show the same empty view.
                    if (result.getResData() == null) {
                        list = new ArrayList<>();
                    } else {
                        list = result.getResData();
                    }
                    // Old rows are removed before the new ones are added, so rows from the
                    // previous node never mix with those of the new one.
                    SetDeviceTypeActivity.this.adapter.getData().clear();
                    SetDeviceTypeActivity.this.adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        // This runs only for the root id 0. For a deeper node that has no
                        // children, the strip stays visible so that the user can go back up.
                        if (deviceTypeId == 0) {
                            rvHead.setVisibility(View.GONE);
                        }
                        setEmptyView();
                    } else {
                        SetDeviceTypeActivity.this.adapter.addData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SetDeviceTypeActivity.this.adapter.getData().clear();
                    SetDeviceTypeActivity.this.adapter.notifyDataSetChanged();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("NodeId", "" + deviceTypeId));
    }

    /**
     * Sends the new name and the parent id; no encoding is sent when adding. On success,
     * clickHeaderData(size-1) reloads the current node's children without changing the path.
     */
    private void addOkHttp(String DeviceTypeName, final int parentId) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + "AddDeviceType", new OkhttpManager.StringCallback() {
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
                    Result<String> result = (Result<String>) new Gson().fromJson(response, type);
                    // isStatus selects which text is shown: the success message and a reload, or
                    // the error message with the list left as it was.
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
        }, new OkhttpManager.Param("AddName", DeviceTypeName), new OkhttpManager.Param("ParentId", "" + parentId));
    }

    /**
     * Sends the id, name and encoding under the keys shown. Like add and delete, it shows the
     * spinner at once and, on success, reloads the current node.
     */
    private void updateOkHttp(String DeviceTypeEncode, String DeviceTypeName, final int deviceId) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyDeviceType", new OkhttpManager.StringCallback() {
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
                    Result<String> result = (Result<String>) new Gson().fromJson(response, type);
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
        }, new OkhttpManager.Param("EQPS0701", deviceId + ""), new OkhttpManager.Param("EQPS0702", DeviceTypeName), new OkhttpManager.Param("EQPS0708", DeviceTypeEncode));
    }

    /**
     * Deletes by id and, on success, reloads the current node's children so that the removed row
     * disappears.
     */
    private void deleteOkHttp(int deviceTypeId) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + "DeleteDeviceType", new OkhttpManager.StringCallback() {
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
                    Result<String> result = (Result<String>) new Gson().fromJson(response, type);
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
        }, new OkhttpManager.Param("DeviceTypeId", "" + deviceTypeId));
    }

    /**
     * pInfo is the parent, shown read-only in value1. info fills in the encoding and name, which
     * are blank for a new bean. isAdd chooses whether confirming adds a child of pInfo or updates
     * info.
     */
    public void setEditDialog(final ParameterInfo.DeviceBean pInfo, final ParameterInfo.DeviceBean info, final boolean isAdd) {
        CommonDialog dialog = new CommonDialog(SetDeviceTypeActivity.this, R.layout.layout_dialog_set_device_type, R.style.TransparentDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, final Dialog dialog, Object[] obj) {
                TextView name1 = view.findViewById(R.id.name1);
                TextView name2 = view.findViewById(R.id.name2);
                TextView name3 = view.findViewById(R.id.name3);
                TextView value1 = view.findViewById(R.id.value1);
                final EditText value2 = view.findViewById(R.id.value2);
                final EditText value3 = view.findViewById(R.id.value3);

                view.findViewById(R.id.ll_2).setVisibility(View.GONE);

                name1.setText(getString(R.string.str_1309));
                name2.setText(getString(R.string.str_1310));
                name3.setText(getString(R.string.f_sblb));
                value1.setText(pInfo.getDeviceType());
                value2.setHint(StringUtils.getString(R.string.str_451));
                value3.setHint(getString(R.string.str_1311));
                value2.setText(info.getDeviceTypeEncode());
                // Puts the cursor at the end of the prefilled text.
                value2.setSelection(value2.getText().length());
                value3.setText(info.getDeviceType());
                value3.setSelection(value3.getText().length());

                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // An empty name is rejected with a toast and the dialog stays open. The
                        // encoding may be empty.
                        if (TextUtils.isEmpty(value3.getText().toString())) {
                            ToastUtils.showShort(getString(R.string.str_1312));
                            return;
                        }
                        if (isAdd) {
                            addOkHttp(value3.getText().toString(), pInfo.getId());
                        } else {
                            updateOkHttp(value2.getText().toString(), value3.getText().toString(), info.getId());
                        }
                        // The dialog closes as soon as the request is sent, before the reply.
                        // Failures show up only as toasts.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending LOAD_SHOW and LOAD_HIDE, including a delayed show
        // still in the queue.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Renders the breadcrumb chips. The arrow iv_img is hidden on the last chip only; with [root,
     * A], root shows an arrow and A does not.
     */
    public class HeaderAdapter extends BaseQuickAdapter<ParameterInfo.DeviceBean, BaseViewHolder> {

        public HeaderAdapter(List<ParameterInfo.DeviceBean> arg) {
            super(R.layout.item_set_parameter_header, arg);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.DeviceBean item) {
            helper.setText(R.id.tv_title, item.getDeviceType());
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.getView(R.id.iv_img).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each row shows its name. Registering iv_del and iv_edit sends taps on them to the activity's
     * onItemChildClick instead of the row click.
     */
    public class SetTypeAdapter extends BaseQuickAdapter<ParameterInfo.DeviceBean, BaseViewHolder> {

        public SetTypeAdapter(List<ParameterInfo.DeviceBean> arg) {
            super(R.layout.item_set_device_type, arg);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.DeviceBean item) {
            helper.setText(R.id.name, item.getDeviceType());
            helper.addOnClickListener(R.id.iv_del).addOnClickListener(R.id.iv_edit);
        }
    }
}
