/*
 * Shows the line items and totals of one purchase demand, which `newInstance` passes in as a
 * `PurchaseBean`. `onCreateView` binds the views and reads the bean. `onActivityCreated` then sets
 * up the list and starts two separate asynchronous POSTs: a paged list of part rows and a summary
 * of four numbers. The paged list shares the `map` request body and the `page` counter between the
 * first load, the load-more listener and the retry button. The two requests do not depend on each
 * other and may finish in either order.
 */
package cydaria.gtkj.com.YckDocking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.SparepartDetailsYckActivity;
import cydaria.gtkj.com.YckDocking.adapter.PurchaseDetail2YckAdapter;
import cydaria.gtkj.com.YckDocking.bean.PurchaseBean;
import cydaria.gtkj.com.YckDocking.bean.PurchasePartBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class PurchaseDetail2YckFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.number2)
    TextView number2;
    @BindView(R.id.number3)
    TextView number3;
    @BindView(R.id.number4)
    TextView number4;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Read from the arguments in `onCreateView`, which runs before `onActivityCreated` uses its id
     * for both requests.
     */
    private PurchaseBean info;
    private PurchaseDetail2YckAdapter adapter;
    /**
     * Request body for the list, serialized by Gson with every value as a string; for id 42 on the
     * first page it becomes {"id":"42","page":"1","rows":"10"}.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Next page to request; it starts at 1 and, after each successful list response, is replaced
     * by the value `handleSuccessData` returns. The checks against 1 tell a first load from a
     * load-more.
     */
    private int page = 1;

    /**
     * Stores the bean under the key "FragmentInfo", which `onCreateView` reads back, so the two
     * keys must stay equal.
     */
    public static PurchaseDetail2YckFragment newInstance(PurchaseBean info) {
        PurchaseDetail2YckFragment fragment = new PurchaseDetail2YckFragment();
        Bundle args = new Bundle();
        args.putSerializable("FragmentInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_purchase_detail2_yck, null);
        ButterKnife.bind(this, inflate);
        // Relies on the fragment being built through `newInstance`; without those arguments
        // `getArguments()` has nothing to read here.
        info = (PurchaseBean) getArguments().getSerializable("FragmentInfo");
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fixed parameters for the list: this demand's id, the current page and 10 rows per page.
        map.put("id", info.getId() + "");
        map.put("page", page + "");
        map.put("rows", "10");


        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new PurchaseDetail2YckAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Listeners are attached before the first request so a quick response can already trigger
        // load-more.
        listener();
        getListDataOkHttp();
        getTotalDataOkHttp();
    }

    private void listener() {

        // The map holds a string copy of `page`, so the current counter must be put again before
        // each further request.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", page + "");
            getListDataOkHttp();
        }, recyclerView);

        // The lambda's `adapter` parameter hides the field, so `this.adapter` is used to reach the
        // typed rows; the clicked row's `hpid` goes to the detail screen under the key "EQSP0101",
        // and clicks that `ClickUtil` reports as too fast are dropped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getLifecycleActivity(), SparepartDetailsYckActivity.class);
            intent.putExtra("EQSP0101", this.adapter.getData().get(position).getHpid());
            startActivity(intent);
        });
    }


    private void getListDataOkHttp() {
        // Only the first page swaps the list for a loading view; later pages use the adapter's
        // load-more footer instead.
        if (page == 1) {
            DataLoadUtils.setLoadingView(adapter, recyclerView);
        }
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPurchaseDemandDetail"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a first-page failure, a fail view whose retry runs this method again with the
                // same map; for later pages only the footer is marked failed.
                if (page == 1) {
                    DataLoadUtils.setFailView(adapter, recyclerView, view -> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type listType = new TypeToken<ResultYck<ListRows<PurchasePartBean>>>() {
                    }.getType();
                    ResultYck<ListRows<PurchasePartBean>> resultYck = new Gson().fromJson(response, listType);
                    if (resultYck.isStatus()) {
                        ListRows<PurchasePartBean> listRows;
                        // A missing Data object is treated as an empty `ListRows`, so the total
                        // label and the empty-view check still run.
                        if (resultYck.getData() == null) {
                            listRows = new ListRows<>();
                        } else {
                            listRows = resultYck.getData();
                        }

                        tv_total.setText(getString(R.string.str_877, listRows.getTotal()));
                        // Gives the current page, the server's total and the new rows to
                        // `DataLoadUtils`, and keeps its returned number as the next page to
                        // request.
                        page = DataLoadUtils.handleSuccessData(page, listRows.getTotal(), adapter, listRows.getRows());
                        // The empty view appears only when nothing has been loaded at all, not
                        // when a later page comes back empty.
                        if (adapter.getData().isEmpty()) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        // Status false: the server message is shown, and on later pages the footer
                        // is marked failed so the user can retry.
                        ToastUtils.showShort(resultYck.getMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }


                } catch (Exception e) {
                    // Catches parse errors and any exception thrown while updating the views in
                    // the success path.
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }


            }
        }, new Gson().toJson(map));
    }


    /**
     * The summary body is built by hand with the id unquoted, unlike the list map; for id 42 it is
     * {"id":42}.
     */
    private void getTotalDataOkHttp() {
        String param = "{\"id\":" + info.getId() + "}";
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPurchaseDemandSummarize"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // This response is read with org.json and its keys are capitalized: "Status",
                    // "Data" and "Msg".
                    if (object.getBoolean("Status")) {
                        JSONObject data = object.getJSONObject("Data");

                        // `isNull` is true both for a JSON null and for a missing key, so either
                        // case shows 0.
                        double needNum = data.isNull("needNum") ? 0 : data.getDouble("needNum");
                        double remainNum = data.isNull("remainNum") ? 0 :  data.getDouble("remainNum");
                        double turnOrderNum = data.isNull("turnOrderNum") ? 0 :  data.getDouble("turnOrderNum");
                        double totalAmount = data.isNull("totalAmount") ? 0 : data.getDouble("totalAmount");//金额

                        // Fills the four number views in order (needed, remaining, turned into
                        // orders, amount), each formatted by `MathUtils.getStringDouble`.
                        number1.setText(MathUtils.getStringDouble(needNum));
                        number2.setText(MathUtils.getStringDouble(remainNum));
                        number3.setText(MathUtils.getStringDouble(turnOrderNum));
                        number4.setText(MathUtils.getStringDouble(totalAmount));
                    } else {
                        ToastUtils.showShort(object.getString("Msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }

            }
        }, param);
    }

}
