/*
 * Shows a read-only list of EQUP06 check records passed in through the "DataList" extra, with a
 * placeholder when the list has no rows. Tapping a row's edit icon opens a tips dialog built from
 * that record's EQUP0605 and EQUP0602 values.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepCheckDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

public class KeepCheckDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the List of EQUP06 records.
     */
    public final static String DATA_LIST = "DataList";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Given to the adapter as it arrives; the screen does not reload or replace it.
     */
    private List<EQUP06> data;
    private KeepCheckDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1133));
        data = (List<EQUP06>) getIntent().getSerializableExtra(DATA_LIST);
        // Uses the shared scroll layout and gives its refresh container this screen's background
        // color.
        smartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.text_bg1));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepCheckDetailAdapter(data);
        recyclerView.setAdapter(adapter);
        // The placeholder layout is shown when the adapter holds no rows.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    private void listener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated fast taps are ignored, so the same dialog does not open twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_edit:
                    EQUP06 info = this.adapter.getData().get(position);
                    // The title is the generic tips text when EQUP0605 is empty and the f_bz text
                    // otherwise. The message is MyTextUtils.getValue of EQUP0605, with a str_1428
                    // text formatted from EQUP0602 as the second argument.
                    TipsDialog.Builder(this)
                            .setTitle(TextUtils.isEmpty(info.getEQUP0605()) ?
                                    getString(R.string.com_tips) : StringUtils.getString(R.string.f_bz))
                            .setMessage(MyTextUtils.getValue(info.getEQUP0605(),
                                    getString(R.string.str_1428, MyTextUtils.getValue(info.getEQUP0602()))))
                            .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> dialog.dismiss())
                            .build().showDialog();
                    break;
            }
        });
    }

    //根据ID获取对象
    private void getDataOkHttp(String EQUP06_id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetCheckMaintainById",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<KeepCheckTroubleInfoActivity.FormInfo>>() {
                            }.getType();
                            Result<KeepCheckTroubleInfoActivity.FormInfo> result = new Gson().fromJson(response, type);
                            if (!result.isStatus()) {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("id", EQUP06_id));
    }
}
