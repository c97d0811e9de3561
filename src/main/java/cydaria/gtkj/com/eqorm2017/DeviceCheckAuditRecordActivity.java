/*
 * Shows the audit record list for one device check plan. onCreate inflates the shared scrolling
 * list layout and binds the view. init then sets up an empty adapter and posts the plan id and the
 * current user id to the review service. The asynchronous callback fills the adapter, shows an
 * empty view, or toasts the server's error. On network failure it shows an error view whose click
 * repeats the same request.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckProcessAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOF28;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 设备点检-单据审核记录
 */

public class DeviceCheckAuditRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DeviceCheckProcessAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_968));

        // Adds 20 dp of top padding converted to pixels, for example 40 px at a density of 2.0.
        recyclerView.setPadding(0, ConvertUtils.dp2px(20), 0, 0);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts with an empty list so the adapter exists before the response arrives, and the
        // callbacks can clear or replace its data.
        adapter = new DeviceCheckProcessAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The plan id comes from the launching intent's PLAN_ID extra and is captured for any
        // retry.
        getDataOkHttp(getIntent().getStringExtra("PLAN_ID"));

    }


    private void getDataOkHttp(final String planId) {
        String url = MyApplication.URL + "GetDeviceCheckReview_2_0";

        isShowLoading(true);

        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // Old rows are cleared so only the error view shows. Its click calls this method
                // again with the same plan id.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setErrorView(recyclerView, v -> getDataOkHttp(planId));
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // A TypeToken keeps the nested generic type, which a plain class argument
                    // would lose to erasure, so resData deserializes as a list of EQOF28.
                    Type type = new TypeToken<Result<List<EQOF28>>>() {
                    }.getType();
                    Result<List<EQOF28>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<EQOF28> resData = result.getResData();
                        // A successful reply with null or no data shows the empty layout instead
                        // of a blank list.
                        if (resData == null || resData.isEmpty()) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        } else {
                            adapter.setNewData(resData);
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
          new OkhttpManager.Param("PlanId",planId),
          new OkhttpManager.Param("ManId",MySharedImport.getID()+""));
    }
}
