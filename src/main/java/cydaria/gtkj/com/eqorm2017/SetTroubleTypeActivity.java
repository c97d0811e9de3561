/*
 * Browses and edits a tree of fault categories one level at a time. headAdapter holds the
 * breadcrumb path, starting from a root entry with id 0, and its last entry is always the current
 * level; adapter holds that level's children, fetched by getDatasOkHttp with the node id. Tapping
 * a child appends it to the path, and tapping a breadcrumb truncates the path through
 * clickHeaderData; both then fetch the new level. Add, rename and delete each post one request,
 * and on success call clickHeaderData on the last breadcrumb to reload the current level. Loading
 * is shown through MyHandler messages, so a slow read shows the spinner and a fast one does not.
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
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 故障类别: the fault category tree (EQPS13), one level at a time under a breadcrumb path, with
 * add, rename and delete, as SetPartTypeActivity does for part types.
 */
public class SetTroubleTypeActivity extends BaseActivity {

    RecyclerView rvHead;
    View line;
    TextView tvAdd;
    RecyclerView recyclerView;

    /**
     * These are message codes for mHandler. LOAD_SHOW shows the loading indicator and LOAD_HIDE
     * hides it and cancels any pending LOAD_SHOW.
     */
    public static final int LOAD_SHOW = 101;
    public static final int LOAD_HIDE = 102;
    /**
     * Created when the activity is constructed, so its messages are handled on the main thread.
     * handleMessage and the delayed spinner logic depend on this.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the children of the current level. Every successful fetch empties it before new rows
     * are added.
     */
    private SetTypeAdapter adapter;
    /**
     * The breadcrumb path. Index 0 is the root entry made in init, and it is never removed,
     * because clickHeaderData always keeps entries 0 through position. Several methods read the
     * last index without a size check, and this is why that works.
     */
    private HeaderAdapter headAdapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_type);
        rvHead = findViewById(R.id.rv_head);
        line = findViewById(R.id.line);
        tvAdd = findViewById(R.id.tv_add);
        recyclerView = findViewById(R.id.recyclerView);
        // The whole add row is the click target, and it opens the add dialog for the current
        // level.
        findViewById(R.id.ll_add).setOnClickListener(v -> onViewClicked());
        init();
        listener();
    }

    private void init() {
        setWhiteTopbar();
        setBaseTitle(StringUtils.getString(R.string.f_gzlb));
        tvAdd.setText(getString(R.string.str_1619, StringUtils.getString(R.string.f_gzlb)));

        ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        rvHead.setLayoutManager(manager);
        headAdapter = new HeaderAdapter(new ArrayList<>());
        rvHead.setAdapter(headAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SetTypeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The list is empty at this point, so the empty view is attached at once and stays until
        // the first response fills the list.
        setEmptyView();

        //初始化头部第一项
        ParameterInfo.PartBean info = new ParameterInfo.PartBean();
        // Id 0 is sent as NodeId for the top level, and getDatasOkHttp compares against 0 to
        // recognise that level.
        info.setId(0);
        info.setText(StringUtils.getString(R.string.str_155));
        headAdapter.addData(info);
        // Position 0 loads the root children and leaves a one-entry path, so the breadcrumb bar
        // stays hidden.
        clickHeaderData(0);
    }

    private void listener() {
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick()) return;
                clickHeaderData(position);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            // An empty list can still raise clicks from the empty view, so the lookup by position
            // would fail without this guard.
            if (this.adapter.getData().size() == 0) return;
            // Drilling down appends the tapped item to the path. It becomes the new current level,
            // and its children are fetched.
            ParameterInfo.PartBean info = this.adapter.getData().get(position);
            // The entry is added straight to the backing list, followed by a full refresh. That
            // way the previous last breadcrumb is bound again and shows its arrow, because
            // HeaderAdapter decides arrow visibility from each row's position against the list
            // size.
            headAdapter.getData().add(info);
            headAdapter.notifyDataSetChanged();
            refreshHeaderView();
            getDatasOkHttp(info.getId());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            if (this.adapter.getData().size() == 0) return;
            // These view ids are the child clicks registered in SetTypeAdapter.convert. Other
            // child views raise no events here.
            switch (view.getId()) {
                case R.id.iv_edit:
                    // The last breadcrumb is the parent shown in the dialog. The edited item
                    // itself is the tapped row.
                    setEditDialog(headAdapter.getData().get(headAdapter.getData().size() - 1),
                            this.adapter.getData().get(position), false);
                    break;
                case R.id.iv_del:
                    // The message is the prompt text, then the item name in quotes, then a warning
                    // part in red.
                    SpannableStringBuilder spannbuilder = SpanUtils.with(null)
                            .append(StringUtils.getString(R.string.str_948)).setForegroundColor(getResources().getColor(R.color.text_back))
                            .append("\"" + this.adapter.getData().get(position).getText() + "\"?").setForegroundColor(getResources().getColor(R.color.text_back))
                            .append(StringUtils.getString(R.string.str_949)).setForegroundColor(getResources().getColor(R.color.red))
                            .create();
                    final int delId = this.adapter.getData().get(position).getId();
                    // The cancel button has no listener, so it only closes the dialog.
                    new AlertDialog.Builder(SetTroubleTypeActivity.this).setTitle(getString(R.string.com_tips)).setMessage(spannbuilder)
                            .setNegativeButton(getString(R.string.com_cancel), null)
                            .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                                // The id was taken when the dialog opened, so a reload of the
                                // list meanwhile does not change which item is deleted.
                                deleteOkHttp(delId);
                                dialog.dismiss();
                            }).create().show();
                    break;
            }
        });
    }

    public void onViewClicked() {
        if (ClickUtil.isFastClick()) return;
        // New types are always created under the current (last) breadcrumb level.
        ParameterInfo.PartBean info = headAdapter.getData().get(headAdapter.getData().size() - 1); //获取当前层级
        // A new PartBean has no text, so the dialog opens with an empty name field and isAdd set
        // to true.
        setEditDialog(info, new ParameterInfo.PartBean(), true);
    }

    /**
     * Truncates the path so the tapped entry becomes the last one, then reloads its children. For
     * example, a path of [root, A, B, C] clicked at 1 becomes [root, A].
     */
    private void clickHeaderData(int position) {
        // The fetch starts before the path is rebuilt. It reads only the id, so its callback later
        // fills the list for this position's node.
        getDatasOkHttp(headAdapter.getData().get(position).getId());
        // The kept entries are copied out first, because the next step clears the same list the
        // adapter reads. Clicking the last index keeps the whole path, so the write callbacks use
        // that to reload without moving.
        List<ParameterInfo.PartBean> list = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            list.add(headAdapter.getData().get(i));
        }
        // The path is cleared and refilled rather than trimmed from the end. Every entry is bound
        // again, so the new last entry hides its arrow.
        headAdapter.getData().clear();
        headAdapter.notifyDataSetChanged();
        headAdapter.addData(list);
        // After truncating back to the root alone, this hides the bar and the divider line.
        refreshHeaderView();
    }

    //刷新顶部栏视图
    private void refreshHeaderView() {
        // Only the root is in the path, so there is nothing to navigate back to.
        if (headAdapter.getData().size() <= 1) {
            rvHead.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            rvHead.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    //设置空数据
    private void setEmptyView() {
        // The empty view is inflated once and reused on every later call.
        if (emptyView == null) {
            // The view is inflated against the list for layout parameters but not attached; the
            // adapter decides where it goes.
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            ivEmpty.setImageResource(R.mipmap.parameter_empty);
            tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        }
        // This attaches the view only while the list is empty. The same adapter slot also holds
        // the error view after a failed load.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    private void getDatasOkHttp(int typeID) {
        // The indicator appears only if the response takes longer than 500 ms. LOAD_HIDE removes
        // the pending show, so fast loads never flash the spinner.
        mHandler.sendEmptyMessageDelayed(LOAD_SHOW, 500); //延时显示加载中圈  避免闪烁
        // Several fetches can be in flight if the user taps quickly. Whichever response arrives
        // last decides what the list shows.
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.GetTroubleType, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The list is cleared and replaced with a tappable error view that retries the
                // same node.
                mHandler.sendEmptyMessage(LOAD_HIDE);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                View errorView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying shows the spinner at once. The call below also queues a delayed
                        // show, and the next LOAD_HIDE clears it.
                        mHandler.sendEmptyMessage(LOAD_SHOW);
                        getDatasOkHttp(typeID);
                    }
                });
                // The error view takes the adapter's empty-view slot. A later empty result puts
                // the saved empty view back through setEmptyView.
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The spinner is hidden before parsing. A response that fails to parse still
                    // clears it, and the catch below handles the rest.
                    mHandler.sendEmptyMessage(LOAD_HIDE);
                    Type listType = new TypeToken<Result<List<ParameterInfo.PartBean>>>() {
                    }.getType();
                    // Only resData is read here; the status flag does not affect what this method
                    // shows.
                    Result<List<ParameterInfo.PartBean>> result = new Gson().fromJson(response, listType);
                    List<ParameterInfo.PartBean> list;
                    // A missing resData is treated as an empty level rather than an error.
                    if (result.getResData() == null) {
                        list = new ArrayList<>();
                    } else {
                        list = result.getResData();
                    }
                    // Old rows are cleared before the outcome is known, so an empty result shows
                    // the empty view instead of stale children.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) { //没有数据
                        if (typeID == 0) { //第一级
                            // Only the breadcrumb list is hidden for an empty top level; the
                            // divider line keeps whatever state refreshHeaderView gave it.
                            rvHead.setVisibility(View.GONE); //隐藏头部栏
                        }
                        setEmptyView(); //设置空布局
                    } else {
                        adapter.addData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure leaves an empty list with a toast; the empty-view slot keeps
                    // whatever view it already held.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }

        }, new OkhttpManager.Param("NodeId", typeID + ""));
    }

    /**
     * On success, the current level is reloaded by re-clicking the last breadcrumb. That keeps the
     * path and refreshes the children.
     */
    private void addOkHttp(String TypeName, int ParentId) {
        // Writes show the spinner at once, without the 500 ms delay used for reads.
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.AddTroubleType, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(LOAD_HIDE);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mHandler.sendEmptyMessage(LOAD_HIDE);
                    Type listType = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, listType);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        clickHeaderData(headAdapter.getData().size() - 1);
                    } else {
                        // A refusal leaves the list and path as they are, and only the server's
                        // error message is shown.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }

        }, new OkhttpManager.Param("AddName", TypeName), new OkhttpManager.Param("ParentId", ParentId + ""));
    }

    /**
     * Sends the id and the new name under the server field keys EQPS1301 and EQPS1302.
     */
    private void updateOkHttp(String AllName, int TypeID) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.ModifyTroubleType, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(LOAD_HIDE);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mHandler.sendEmptyMessage(LOAD_HIDE);
                    Type listType = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, listType);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // A successful rename is shown by reloading the current level, because the
                        // row data is never edited locally.
                        clickHeaderData(headAdapter.getData().size() - 1);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }

        }, new OkhttpManager.Param("EQPS1301", TypeID + ""), new OkhttpManager.Param("EQPS1302", AllName));
    }

    /**
     * On success, the current level reloads and the deleted row disappears. Failure keeps the list
     * and only shows a toast.
     */
    private void deleteOkHttp(int TypeID) {
        mHandler.sendEmptyMessage(LOAD_SHOW);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.DeleteTroubleType, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(LOAD_HIDE);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mHandler.sendEmptyMessage(LOAD_HIDE);
                    Type listType = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, listType);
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

        }, new OkhttpManager.Param("TypeId", TypeID + ""));
    }


    /**
     * This dialog handles both adding and editing. pInfo is the parent shown read-only, and info
     * supplies the initial name, which is blank for a new item. isAdd selects add under pInfo's id
     * or rename of info's id.
     */
    public void setEditDialog(ParameterInfo.PartBean pInfo, ParameterInfo.PartBean info, boolean isAdd) {
        // CommonDialog inflates the given layout and passes it to contentExecute, where all rows
        // and buttons are set up.
        CommonDialog cd = new CommonDialog(this, R.layout.layout_dialog_set_device_type, R.style.TransparentDialog);
        // Touching outside does not close the dialog, so a name being typed is not lost by
        // accident. Only the two buttons close it.
        cd.setCanceledOnTouchOutside(false);
        cd.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View content, Dialog dialog, Object[] objects) {
                TextView tvName1 = content.findViewById(R.id.name1); //名称1
                TextView tvName2 = content.findViewById(R.id.name2); //名称2
                TextView tvName3 = content.findViewById(R.id.name3); //名称3
                TextView tvValue1 = content.findViewById(R.id.value1); //值1
                EditText etValue2 = content.findViewById(R.id.value2); //值2
                EditText etValue3 = content.findViewById(R.id.value3); //值3

                View ll2 = content.findViewById(R.id.ll_2);
                // The middle row is not used for fault categories.
                ll2.setVisibility(View.GONE);
                tvName1.setText(getString(R.string.str_1323));
                tvName3.setText(getString(R.string.f_gzlb));
                // The parent's name goes into a plain TextView, so it cannot be edited here.
                tvValue1.setText(pInfo.getText());
                etValue3.setHint(getString(R.string.com_input_hint, getString(R.string.f_gzlb)));
                etValue3.setText(info.getText());
                // The cursor is placed at the end of the prefilled name.
                etValue3.setSelection(etValue3.getText().length());

                View btnCancel = content.findViewById(R.id.btn_cancel);
                View btnOK = content.findViewById(R.id.btn_ok);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty name is rejected, and the dialog stays open. Whitespace-only
                        // text passes this check.
                        if (TextUtils.isEmpty(etValue3.getText().toString())) {
                            ToastUtils.showShort(getString(R.string.com_write_hint, getString(R.string.f_gzlb)));
                            return;
                        }
                        if (isAdd) {
                            // For an add, only the parent's id is sent; info is used only for its
                            // empty initial text.
                            addOkHttp(etValue3.getText().toString(), pInfo.getId());
                        } else {
                            // For a rename, the tapped row's id is sent. pInfo is only shown and
                            // not sent.
                            updateOkHttp(etValue3.getText().toString(), info.getId());
                        }
                        // The dialog closes right after the request starts. The result is reported
                        // by toast and a reload.
                        dialog.dismiss();
                    }
                });
            }
        });
        cd.show();
    }

    /**
     * One row per child of the current level. A tap on the row drills down, and its edit and
     * delete icons raise child clicks.
     */
    public class SetTypeAdapter extends BaseQuickAdapter<ParameterInfo.PartBean, BaseViewHolder> {
        public SetTypeAdapter(List<ParameterInfo.PartBean> data) {
            super(R.layout.item_set_device_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.PartBean item) {
            helper.setText(R.id.name, item.getText());
            // Registering these ids is what sends the icon taps to the setOnItemChildClickListener
            // in listener; a plain tap on the row still goes to the item click.
            helper.addOnClickListener(R.id.iv_del).addOnClickListener(R.id.iv_edit); //编辑 删除
        }
    }

    /**
     * One chip per breadcrumb entry. Tapping one goes through clickHeaderData.
     */
    public class HeaderAdapter extends BaseQuickAdapter<ParameterInfo.PartBean, BaseViewHolder> {
        public HeaderAdapter(List<ParameterInfo.PartBean> data) {
            super(R.layout.item_set_parameter_header, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.PartBean item) {
            helper.setText(R.id.tv_title, item.getText());
            // The current (last) breadcrumb hides its separator arrow. Earlier entries show it.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.getView(R.id.iv_img).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This runs on the main thread through MyHandler, so it can change the loading view directly.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_SHOW:
                isShowLoading(true);
                break;
            case LOAD_HIDE:
                isShowLoading(false);
                // A delayed LOAD_SHOW may still be queued. Removing it stops the spinner from
                // appearing after the response has already arrived.
                mHandler.removeMessages(LOAD_SHOW);
                break;
        }
    }

    /**
     * Static, with a weak reference to the activity, so queued messages do not keep a destroyed
     * activity alive. Messages are dropped once it has been collected.
     */
    private static class MyHandler extends Handler {
        WeakReference<SetTroubleTypeActivity> mActivityReference;

        MyHandler(SetTroubleTypeActivity activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be collected by the time a queued message runs. In that
            // case the message is ignored.
            final SetTroubleTypeActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 消除所有消息和回调
        mHandler.removeCallbacksAndMessages(null);
    }

}
