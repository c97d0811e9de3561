/*
 * Shows the customizable fields for the type named by the SET_TYPE extra and lets the user edit
 * and save them as one batch. init fetches GetCustomizeField and opens in edit mode when IS_EDIT
 * is true. The top-right image turns editing on, cancel restores the rows from the last fetched
 * infos, and OK requires every field to have an EQPS0404 before it posts the whole list as JSON to
 * ModifyCustomizeField. A successful save sets result code 66 and fetches again with editing off.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import cydaria.gtkj.com.adapter.SetCustomizeAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SetCustomizeInfo;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SetCustomizeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Sent as "type" when fetching and as "Type" when saving; compared with DeviceFiled only to
     * choose the title.
     */
    private String type;
    private SetCustomizeAdapter adapter;
    /**
     * The last list returned by the server, null until the first successful fetch; cancel hands it
     * to ChangeUtils.getCusData and shows the result.
     */
    List<SetCustomizeInfo> infos;
    /**
     * DeviceFiled selects the str_1073 title, and any other value, including ItemFiled, gets
     * str_1076.
     */
    public static final String DeviceFiled = "DeviceFiled";
    public static final String PartFiled = "ItemFiled";
    public static final String SET_TYPE = "SetType";
    /**
     * Boolean extra; when true, the screen enters edit mode once the first fetch succeeds.
     */
    public static final String IS_EDIT = "IS_EDIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_customize);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        type = MyTextUtils.getValue(getIntent().getStringExtra(SET_TYPE));
        int title = type.equals(DeviceFiled) ? R.string.str_1073 : R.string.str_1076;
        setBaseTitle(StringUtils.getString(title));
        setBaseRightImage(R.mipmap.cus_edit);
        // The activity itself is the listener, so right_image clicks reach onClick along with the
        // ButterKnife-bound buttons.
        getBaseRightImage().setOnClickListener(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SetCustomizeAdapter(new ArrayList<SetCustomizeInfo>());

        recyclerView.setAdapter(adapter);
        getDatasOkHttp(getIntent().getBooleanExtra(IS_EDIT, false));
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        // BaseActivity's onClick runs first for every click, before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_image://编辑模式
                refreshEdit(true);
                break;
            case R.id.btn_cancel:
                // Shows rows rebuilt from the last fetched infos, then leaves edit mode.
                adapter.setNewData(ChangeUtils.getCusData(infos));
                refreshEdit(false);
                break;
            case R.id.btn_ok:
                //是否全都有设置
                for (SetCustomizeInfo info : adapter.getData()) {
                    if (TextUtils.isEmpty(info.getEQPS0404())) {
                        ToastUtils.showShort(getString(R.string.com_not_is_null, info.getName()));
                        return;
                    }
                }
                // serializeNulls writes null fields as explicit nulls, and fields marked protected
                // are left out; for example, three rows become a three-element JSON array that is
                // posted as Form.
                String value = new GsonBuilder().serializeNulls().excludeFieldsWithModifiers(Modifier.PROTECTED).create().toJson(adapter.getData());
                updateOkHttp(value);
                break;
        }
    }

    /**
     * Edit mode hides the top-right edit image and shows the bottom cancel/OK bar, and turning it
     * off does the reverse; the adapter redraws every row with editing set to match.
     */
    private void refreshEdit(boolean isEdit) {
        adapter.setCanEdit(isEdit);
        adapter.notifyDataSetChanged();
        if (isEdit) {
            setBaseRightImageVisibity(false);//隐藏编辑按钮（不用编辑）
            llBottom.setVisibility(View.VISIBLE);//显示取消，确定按钮
        } else {
            setBaseRightImageVisibity(true);//显示编辑按钮（可以编辑）
            llBottom.setVisibility(View.GONE);//隐藏取消，确定按钮
        }
    }

    /**
     * 获取数据
     */
    private void getDatasOkHttp(final boolean isEdit) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomizeField",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                        // A retry keeps the edit mode that was asked for.
                        view.setOnClickListener(v -> getDatasOkHttp(isEdit));
                        adapter.setEmptyView(view);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<List<SetCustomizeInfo>>>() {
                            }.getType();
                            Result<List<SetCustomizeInfo>> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                // The mode is applied only after a successful status, so a failed
                                // request or a false status leaves the bar and the image as they
                                // were.
                                refreshEdit(isEdit);
                                infos = result.getResData() == null ? new ArrayList<SetCustomizeInfo>() : result.getResData();
                                if (infos.size() == 0) {
                                    // An empty or missing list shows layout_empty_view instead of
                                    // rows.
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                } else {
                                    adapter.setNewData(ChangeUtils.getCusData(infos));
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
                new OkhttpManager.Param("type", type));
    }

    /**
     * 修改
     */
    private void updateOkHttp(String value) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyCustomizeField",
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
                                // Result code 66 with an empty Intent tells the caller that a save
                                // happened; it is set on each successful save, before the refetch.
                                setResult(66, new Intent());
                                // Reloads with editing off, so the bottom bar hides once the fetch
                                // succeeds.
                                getDatasOkHttp(false);//刷新数据
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("Form", value),
                new OkhttpManager.Param("Type", type));

    }

}
