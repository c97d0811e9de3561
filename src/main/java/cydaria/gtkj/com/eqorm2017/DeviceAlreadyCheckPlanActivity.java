/*
 * Lists the check plans returned by the server's GetCheckPlan call with Status "2" and a DataType
 * read from shared preferences. Tapping a plan opens DeviceCheckActivity with that plan and
 * ALREADY_CHECK set to true. The request starts from init right after the adapter is attached, and
 * each response replaces the list's rows. A network failure shows an error view whose click
 * repeats the request.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckPlanAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DeviceAlreadyCheckPlanActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows from the most recent response; it is null when the server sends no resData.
     */
    private List<EQOF23> data = new ArrayList<>();
    private DeviceCheckPlanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before init because init uses recyclerView and starts the request.
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        init();
        // The click listener is attached after init, because it needs the adapter created there.
        listener();
    }


    private void init() {
        setBaseTitle("已盘点计划");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceCheckPlanAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        getDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(DeviceAlreadyCheckPlanActivity.this, DeviceCheckActivity.class);
                // The tapped plan is read from the activity's adapter field, not from the callback
                // parameter that shadows it.
                mIntent.putExtra(DeviceCheckActivity.PLAN_INFO, DeviceAlreadyCheckPlanActivity.this.adapter.getData().get(position));
                // Extra read by DeviceCheckActivity under the key "ALREADY_CHECK".
                mIntent.putExtra("ALREADY_CHECK", true);
                startActivity(mIntent);
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetCheckPlan", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The retry calls the same method, so the loading indicator and the error handling
                // repeat.
                adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                    @Override
                    public void onErrorClick(View view) {
                        getDataOkHttp();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQOF23>>>() {
                    }.getType();
                    Result<List<EQOF23>> result = new Gson().fromJson(response, type);
                    // The status flag is not read here; only resData decides between the list and
                    // the empty view.
                    data = result.getResData();
                    // Old rows are cleared first so that a retry or repeat response does not
                    // append duplicates.
                    adapter.setNewData(new ArrayList<>());
                    if (data == null || data.size() == 0) {
                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        return;
                    }
                    adapter.addData(data);
                } catch (Exception e) {
                    // Parse errors are only logged, so the screen keeps whatever state it had.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Status", "2"),
                new OkhttpManager.Param("DataType", MySharedImport.getNumType(getApplicationContext())));
    }
}
