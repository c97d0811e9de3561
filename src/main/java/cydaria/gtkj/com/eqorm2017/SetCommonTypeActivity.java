/*
 * Lets the user list, add, rename and delete the entries of one flat parameter type. The display
 * title and the type code arrive as Intent extras under TITLE and SET_TYPE. onCreate binds the
 * views, builds an empty SetTypeAdapter and fetches the list from GetNoTreeParameters. The add row
 * and each row's edit button open setEditDialog, and each row's delete button opens a confirmation
 * dialog. Add, modify and delete each post to their own endpoint, and after a successful call the
 * whole list is fetched again rather than patched locally.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.DialogInterface;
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
 * 通用的无树形参数类型设置（增、删、改）
 */

public class SetCommonTypeActivity extends BaseActivity {

    /**
     * Label of the add row; init fills it with str_1619 formatted with the display title.
     */
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Intent extra key for the display title, which is used in the top bar, the add label, and the
     * edit dialog's label, hint and empty-input toast.
     */
    public static final String TITLE = "Title";
    /**
     * Intent extra key for the type code that is sent as EQPS0402 when the list is fetched and
     * when an entry is added.
     */
    public static final String SET_TYPE = "SetType";
    /**
     * Holds the rows on screen; the fetch callbacks clear or refill its data list, and the row
     * buttons read from it by position.
     */
    private SetTypeAdapter adapter;
    /**
     * Inflated once by setEmptyView and then reused, so later empty loads attach the same view
     * instead of inflating a new one.
     */
    private View emptyView;
    private String typeShow;//设置类型名字，用来显示界面显示用
    /**
     * Read once in init and sent only with the list and add requests; modify and delete address a
     * row by EQPS0401 alone.
     */
    private String type;//设置类型,EQPS0402

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_type);
        // ButterKnife.bind must run after setContentView so that tvAdd and recyclerView resolve,
        // and before init, which uses both of them.
        ButterKnife.bind(this);
        // init must run before listener, because listener attaches to the adapter that init
        // creates.
        init();
        listener();
    }

    private void init() {
        setWhiteTopbar();
        typeShow = getIntent().getStringExtra(TITLE);
        setBaseTitle(typeShow);
        type = MyTextUtils.getValue(getIntent().getStringExtra(SET_TYPE));
        tvAdd.setText(getString(R.string.str_1619,typeShow));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts with an empty mutable list; getDatasOkHttp later clears and refills this same
        // list through getData().
        adapter = new SetTypeAdapter(new ArrayList<ParameterInfo.EQPS04>());
        recyclerView.setAdapter(adapter);
        // Attached before the first fetch, so the empty state is already in place while the list
        // has no rows.
        setEmptyView();
        getDatasOkHttp();
    }

    private void listener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // When ClickUtil.isFastClick reports a repeated tap, the click is dropped and no
                // dialog is opened.
                if (ClickUtil.isFastClick()){
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_del:
                        final ParameterInfo.EQPS04 delItem = SetCommonTypeActivity.this.adapter.getData().get(position);
                        // Builds the confirmation message in three spans: the str_948 text and the
                        // quoted EQPS0404 name in text_back, then the str_949 text in red.
                        SpannableStringBuilder mBuilder = SpanUtils.with(null)
                                .append(StringUtils.getString(R.string.str_948))
                                .setForegroundColor(getResources().getColor(R.color.text_back))
                                .append("\"" + SetCommonTypeActivity.this.adapter.getData().get(position).getEQPS0404() + "\"?")
                                .setForegroundColor(getResources().getColor(R.color.text_back))
                                .append(StringUtils.getString(R.string.str_949))
                                .setForegroundColor(getResources().getColor(R.color.red))
                                .create();
                        // Cancel has a null listener, so it only closes the dialog; OK starts the
                        // delete request and then dismisses.
                        new AlertDialog.Builder(SetCommonTypeActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(mBuilder)
                                .setNegativeButton(getString(R.string.com_cancel), null)
                                .setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes by EQPS0401 of the row that was tapped when the
                                        // dialog was opened.
                                        deleteOkHttp(delItem.getEQPS0401());
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                    case R.id.iv_edit:
                        // The row's own object goes to the dialog, which only reads its EQPS0404
                        // and EQPS0401; the row on screen changes only when the list is reloaded
                        // after a successful modify.
                        setEditDialog(SetCommonTypeActivity.this.adapter.getData().get(position), false);
                        break;
                }

            }
        });
    }

    /**
     * The generated binding wires ll_add to this method through a DebouncingOnClickListener, and
     * the fast-click check adds a second guard.
     */
    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        if (ClickUtil.isFastClick()){
            return;
        }
        // A new EQPS04 is passed only to fill the dialog's text field; because isAdd is true, OK
        // calls addOkHttp and never reads its EQPS0401.
        setEditDialog(new ParameterInfo.EQPS04(), true);
    }

    private void setEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            TextView textView = emptyView.findViewById(R.id.tv_empty);
            ivEmpty.setImageResource(R.mipmap.parameter_empty);
            textView.setTextColor(getResources().getColor(R.color.text_back6));
        }
        // The empty view is attached only while the list has no rows; a failed fetch may have put
        // the error view there, and a later empty load puts this view back.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 获取数据
     */
    private void getDatasOkHttp() {
        // Shows the loading indicator; each callback below hides it first.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetNoTreeParameters",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        // Stale rows are cleared so that the error view becomes visible, since the
                        // adapter shows its empty view only when its data is empty.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the error view repeats the same fetch with the same type
                                // code.
                                getDatasOkHttp();
                            }
                        });
                        adapter.setEmptyView(view);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);

                            // The TypeToken keeps the generic List element type, so Gson builds
                            // EQPS04 objects instead of generic maps.
                            Type type = new TypeToken<Result<List<ParameterInfo.EQPS04>>>() {
                            }.getType();
                            Result<List<ParameterInfo.EQPS04>> result = new Gson().fromJson(response, type);
                            List<ParameterInfo.EQPS04> itemInfos;
                          
                            // A missing resData is treated as an empty list, so the empty view
                            // appears instead of a null dereference.
                            if (result.getResData() == null) {
                                itemInfos = new ArrayList<>();
                            } else {
                                itemInfos = result.getResData() ;
                            }
                            // Old rows are dropped before the new ones are added, so a reload
                            // after an add, modify or delete replaces the list instead of
                            // appending to it.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            if (itemInfos.size() == 0) {
                                setEmptyView();
                            } else {
                                // Example: a response with three entries leaves exactly three rows
                                // on screen, however many rows were shown before.
                                adapter.addData(itemInfos);
                            }

                        } catch (Exception e) {
                            // Malformed JSON or a null result lands here; the list is emptied and
                            // a data_exception toast is shown.
                            e.printStackTrace();
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("EQPS0402", type));
    }

    /**
     * 添加
     */
    private void addOkHttp(String value) {
        // Posts EQPS0402 and the new EQPS0404; on success the list is fetched again, so the new
        // row appears only after that second request returns.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddNoTreeParameters",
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
                            // This local Type shadows the type field; the request's EQPS0402 was
                            // already read from the field when the call was made.
                            Type type = new TypeToken<Result<String>>() {
                            }.getType();
                            Result<String> result = new Gson().fromJson(response, type);
                            // On a false status, the server's error message is shown and the list
                            // is left as it was.
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                getDatasOkHttp();//刷新数据
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("EQPS0402", type),
                new OkhttpManager.Param("EQPS0404", value));
    }

    /**
     * 修改
     */
    private void updateOkHttp(String value, int id) {
        // Sends only EQPS0401 and the new EQPS0404, without the type code; for example, renaming
        // row 7 posts EQPS0401 as the text "7", because id + "" turns the int into a string.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyNoTreeParameters",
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
                            Type type = new TypeToken<Result<String>>() {
                            }.getType();
                            Result<String> result = new Gson().fromJson(response, type);
                            // On success the list is reloaded, so the new name shows once that
                            // fetch returns; on failure the old name stays.
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                getDatasOkHttp();//刷新数据
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("EQPS0401",id+""),
                new OkhttpManager.Param("EQPS0404", value));
    }
    /**
     * 删除
     */
    private void deleteOkHttp(int id) {
        // Identifies the row only by EQPS0401, sent as text; on success the list is fetched again,
        // so the row disappears only when that fetch returns.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DeleteNoTreeParameters",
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
                            Type type = new TypeToken<Result<String>>() {
                            }.getType();
                            Result<String> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                ToastUtils.showShort(result.getMsg());
                                getDatasOkHttp();//刷新数据
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("EQPS0401", id+""));
    }

    /**
     * 添加/编辑（弹出框）
     */
    public void setEditDialog( final ParameterInfo.EQPS04 info, final boolean isAdd) {
        // Builds the add/edit dialog from layout_dialog_set_device_type;
        // setCanceledOnTouchOutside(false) keeps a stray tap outside from discarding the typed
        // text.
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_set_device_type, R.style.TransparentDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, final Dialog dialog, Object[] objects) {
                TextView tvName = view.findViewById(R.id.name3);
                final EditText editText = view.findViewById(R.id.value3);
                // Rows ll_1 and ll_2 are hidden, and only ll_3, holding name3 and value3, stays
                // visible with 10dp of bottom padding.
                view.findViewById(R.id.ll_1).setVisibility(View.GONE);
                view.findViewById(R.id.ll_2).setVisibility(View.GONE);
                view.findViewById(R.id.ll_3).setPadding(0,0,0, ConvertUtils.dp2px(10));
                tvName.setText(typeShow);
                editText.setHint(StringUtils.getString(R.string.com_input_hint, typeShow));
                // Prefills the current name when editing and moves the cursor to its end.
                editText.setText(info.getEQPS0404());
                editText.setSelection(editText.getText().length());
                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastClick()){
                            return;
                        }
                        // An empty field only shows a toast and keeps the dialog open;
                        // whitespace-only text is not empty and is sent as typed.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showShort(SetCommonTypeActivity.this.getString(R.string.com_write_hint, typeShow));
                        } else {
                            if (isAdd) {
                                addOkHttp(editText.getText().toString());
                            } else {
                                updateOkHttp(editText.getText().toString(), info.getEQPS0401());
                            }
                            // The dialog closes as soon as the request starts; the result is
                            // reported through toasts and the reload.
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        dialog.show();
    }


    /**
     * Binds each EQPS04 to item_set_device_type and shows EQPS0404 as the name; the delete and
     * edit icons are registered as child clicks, so listener receives them together with the row
     * position.
     */
    public class SetTypeAdapter extends BaseQuickAdapter<ParameterInfo.EQPS04, BaseViewHolder> {

        public SetTypeAdapter(List<ParameterInfo.EQPS04> data) {
            super(R.layout.item_set_device_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParameterInfo.EQPS04 item) {
            helper.setText(R.id.name, item.getEQPS0404());
            helper.addOnClickListener(R.id.iv_del).addOnClickListener(R.id.iv_edit);
        }
    }


}
