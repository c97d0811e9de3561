/*
 * Shows the list of orders offered for redispatch and opens the redispatch screen for a tapped
 * row. onCreate binds views, sets up an empty PendingOrderAdapter, attaches the click handler,
 * then posts GetDispOrder_HZSL. The asynchronous answer replaces the adapter data or shows an
 * error or empty view. When the redispatch screen comes back with result code 66 the list is
 * fetched again, so the adapter is the one state shared by loading, tapping and refreshing.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PendingOrderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 退单重派
 */

public class ReturnDispatchListActivity extends BaseActivity {

    RecyclerView recyclerView;

    private PendingOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        // Binding must run before init, which calls methods on recyclerView; the load is started
        // last so the adapter already exists when the callback fills it.
        ButterKnife.bind(this);
        init();
        listener();
        getListDataOkHttp();
    }

    private void init() {
        setBaseTitle("退单重派");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts with an empty list so the adapter is attached before any data arrives; setNewData
        // later swaps the rows in.
        adapter = new PendingOrderAdapter(new ArrayList<>(), 0, true);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from the activity's adapter field, not the lambda's own adapter
            // parameter; it goes to the redispatch screen under the extra key "FormInfo" with
            // request code 1.
            ServiceFormInfo.RowsBean formInfo = (ServiceFormInfo.RowsBean) this.adapter.getData().get(position);
            Intent intent = new Intent();
            intent.setClass(this, ReturnDispatchActivity.class);
            intent.putExtra("FormInfo", formInfo);
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, so a refresh needs request code 1, result code 66
        // and non-null data together.
        if (data == null) return;
        if (requestCode == 1) {
            if (resultCode == 66) {
                getListDataOkHttp();
            }
        }
    }

    private void getListDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDispOrder_HZSL", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The error view's click calls this method again, giving a retry without leaving
                // the screen.
                adapter.setErrorView(recyclerView, v -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ReturnRights>>() {
                    }.getType();
                    Result<ReturnRights> repairRightsResult = new Gson().fromJson(response, type);
                    if (repairRightsResult.isStatus()) {
                        ReturnRights resData = repairRightsResult.getResData();
                        // A missing RepairList is treated as an empty list, so the empty view
                        // below is shown for it.
                        List<ServiceFormInfo.RowsBean> list = resData.RepairList == null ?
                                new ArrayList<ServiceFormInfo.RowsBean>() : resData.RepairList;
                        adapter.setNewData(new ArrayList<>(list));
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        // Status false keeps the current rows and only shows the server's
                        // ErrorMsg.
                        ToastUtils.showShort(repairRightsResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DataType", MySharedImport.getNumType(getApplicationContext())));
    }

    /**
     * The same answer shape as PendingOrderActivity.RepairRights, read with the full row type the
     * redispatch screen needs.
     */
    static class ReturnRights {
        /**
         * Gson fills this by field name, so it must stay spelled like the RepairList key in the
         * response.
         */
        List<ServiceFormInfo.RowsBean> RepairList;
    }
}
