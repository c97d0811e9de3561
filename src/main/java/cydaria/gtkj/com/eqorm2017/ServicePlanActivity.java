/*
 * Shows one repair plan that arrives in the intent as an EQRP03 under PLAN_INFO. onCreate flattens
 * its device and plan fields into title and item rows for ServicePlanAdapter and shows the claim
 * button only for a plan in the claimable state. Tapping the button sends the plan id to
 * GrapRepairPlan. On success the activity reports RESULT_REFRESH to its caller and closes;
 * otherwise it stays open and shows the server's message.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServicePlanAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQRP03;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServicePlanMultiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 维修计划详情：设备和计划内容；待执行（EQRP0320 为 1）的计划可以领取，领取成功以 66 通知列表刷新
 */
public class ServicePlanActivity extends BaseActivity {

    /**
     * Set once in onCreate from the intent, then read again when the claim request builds its
     * parameter.
     */
    private EQRP03 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_plan);
        setBaseTitle(getString(R.string.f_wxjh));
        // The extra has to be present, because every row below and the button state read from info
        // directly.
        info = (EQRP03) getIntent().getSerializableExtra("PLAN_INFO");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);

        // Rows are built in display order: a device title followed by six device fields, then a
        // plan title followed by three plan fields. TYPE_TITLE rows carry an icon resource;
        // TYPE_ITEM rows carry a label and a value.
        List<ServicePlanMultiple> data = new ArrayList<>();
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_TITLE, getString(R.string.f_sbxx), R.mipmap.title_device));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_sbbm), info.getEQRP03_EQEQ0103()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_sbmc), info.getEQRP03_EQEQ0102()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_ggxh), info.getEQRP03_EQEQ0104()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_sblb), info.getEQRP03_EQPS0702()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_sybm), info.getEQRP03_EQPS0502()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_wz), info.getEQRP0317()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_TITLE, getString(R.string.f_wxjh), R.mipmap.title_service));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_jhsj), info.getEQRP0302()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_gzlb), info.getEQRP03_EQPS1302()));
        data.add(new ServicePlanMultiple(ServicePlanMultiple.TYPE_ITEM, getString(R.string.f_gzms), info.getEQRP0304()));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(new ServicePlanAdapter(data));

        // Any EQRP0320 value other than 1 hides the button, so a claim can only start from a plan
        // in that state.
        btnSubmit.setVisibility(info.getEQRP0320() == 1 ? View.VISIBLE : View.GONE);
        btnSubmit.setOnClickListener(v -> {
            // A quick second tap is ignored, so one tap burst sends one GrapRepairPlan request.
            if (ClickUtil.isFastClick()) return;
            postGrapOkHttp();
        });
    }

    //领取维修计划
    private void postGrapOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GrapRepairPlan", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure hides the loading view and shows a toast, and the screen stays
                // open for another try.
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    // Only status, msg and errorMsg are read, so the body's data part is typed as
                    // Object.
                    Result<Object> data = new Gson().fromJson(result, type);
                    if (data.isStatus()) {
                        ToastUtils.showShort(data.getMsg());
                        // The result carries only the RESULT_REFRESH code; no extras are put in
                        // the Intent.
                        setResult(RESULT_REFRESH, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0301", "" + info.getEQRP0301()));
    }
}
