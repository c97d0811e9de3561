/*
 * Shows the detail lines of one check order (EQSP16) as a paged, searchable list above three
 * counters. init fills a shared parameter map with page, rows and EQSP1601, then starts the list
 * request and the subtotal request together. Searching, whether by typed text or by a scanned QR
 * code, stores the text as PartInfo and restarts at page 1. Load-more sends the page value that
 * DataLoadUtils.handleSuccessData returned after the last success. Tapping a row opens
 * SparepartDetailsActivity with that row's EQSP0101.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PartCheck2Adapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQSP16;
import cydaria.gtkj.com.bean.EQSP17;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.eqorm2017.SparepartDetailsActivity;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

//备件盘点
public class PartCheck2Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.number2)
    TextView number2;
    @BindView(R.id.number3)
    TextView number3;

    /**
     * The page to request next, where 1 means a first load or refresh. It drives the loading
     * indicator and the failure handling, and is replaced after each successful response.
     */
    private int page = 1;

    /**
     * Parameters shared by every list request. Once a search sets PartInfo, the filter stays in
     * the map for later load-more pages and retries.
     */
    private Map<String, String> map = new HashMap<>();

    private EQSP16 info;

    private PartCheck2Adapter adapter;

    public static PartCheck2Fragment newInstance(EQSP16 info) {
        PartCheck2Fragment fragment = new PartCheck2Fragment();

        Bundle args = new Bundle();
        args.putSerializable("FragmentInfo", info);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_check2, container, false);
        ButterKnife.bind(this, view);

        info = (EQSP16) getArguments().getSerializable("FragmentInfo");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
        listener();
    }

    private void init() {
        cusSearchbar.setHintText(StringUtils.getString(R.string.str_876));
        // With the order selector hidden, the chooseInfo and isAsc values passed to onSearch go
        // unused.
        cusSearchbar.setOrderVisible(false);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new PartCheck2Adapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());

        map.put("page", page + "");
        // The page size is fixed at 10 rows per request.
        map.put("rows", "10");
        map.put("EQSP1601", info.getEQSP1601() + "");

        // The two requests run independently; the counters can arrive before or after the list.
        getListDataOkHttp();
        getNumberOkHttp();
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                //打开二维码扫描页面
                Intent intent = new Intent(getLifecycleActivity(), QRCodeActivity.class);
                // Request code 1 is the only one onActivityResult accepts for a scan result.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onSearch(String text, ComChooseInfo chooseInfo, boolean isAsc) {
                btnSearchClickSet(text);
            }
        });

        // The map already holds PartInfo and the other filters, so only page needs refreshing.
        // page has been advanced by the previous successful response.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", page + "");
            getListDataOkHttp();
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is needed because the lambda parameter named adapter shadows the field.
            // The local info likewise shadows the fragment's EQSP16.
            EQSP17 info = this.adapter.getData().get(position);
            Intent intent = new Intent(getLifecycleActivity(), SparepartDetailsActivity.class);
            intent.putExtra("EQSP0101", info.getEQSP0101());
            startActivity(intent);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a scan started with request code 1 and returning the scanner's result code fills the
        // search box and searches.
        if (intent != null && requestCode == 1 && resultCode == QRCodeActivity.ResultCode) {
            cusSearchbar.setEditText(intent.getStringExtra("QRCode"));
            btnSearchClickSet(intent.getStringExtra("QRCode"));
        }
    }

    private void btnSearchClickSet(String text){
        // Any text, including an empty string, replaces the previous PartInfo value.
        map.put("PartInfo", text);

        refreshOkHttp();
    }

    private void refreshOkHttp(){
        // Resetting to 1 makes getListDataOkHttp take its first-page branches: it shows the
        // loading indicator and, on failure, clears the list instead of calling loadMoreFail.
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp();
    }

    private void getListDataOkHttp() {
        // Only the first page shows the full loading indicator; later pages rely on the
        // MyLoadMoreView footer.
        if(page == 1){
            isShowLoading(true);
        }

        String endUrl = "GetPartCheckOrderDetail";
        OkhttpManager.postAsyn(MyApplication.URL + endUrl, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On the first page the rows are cleared and an error view with a retry tap is
                // shown. On later pages the loaded rows stay and only the load-more is marked
                // failed.
                if(page == 1){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, v-> getListDataOkHttp());
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try{
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ListRows<EQSP17>>>() {
                    }.getType();
                    Result<ListRows<EQSP17>> result = new Gson().fromJson(response, type);
                    // When Status is false, the server's ErrorMsg is shown. On the first page the
                    // list is left as it was; later pages mark the load-more failed.
                    if(result.isStatus()){
                        ListRows<EQSP17> lr;
                        // A null ResData becomes an empty ListRows so getTotal and getRows can
                        // still be called on it.
                        if(result.getResData() == null){
                            lr = new ListRows<>();
                        } else {
                            lr = result.getResData();
                        }
                        // Receives the current page, the server total, the adapter and the new
                        // rows, and returns the page to request next.
                        page = DataLoadUtils.handleSuccessData(page, lr.getTotal(), adapter, lr.getRows());
                        // The empty view is set only after the adapter's data has been updated,
                        // and only if it then holds no rows.
                        if(adapter.getData().size() == 0){
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any parse error is reported as a data exception; as with a false Status,
                    // only later pages call loadMoreFail.
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    private void getNumberOkHttp(){
        String endUrl = "GetCheckOrderDetailSubTotal";
        OkhttpManager.postAsyn(MyApplication.URL + endUrl, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try{
                    // Parsed with org.json rather than Gson. A missing Status, ResData, Total,
                    // Earn or Loss key throws JSONException, which lands in the catch below.
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("Status");

                    if(status){
                        JSONObject resData = object.getJSONObject("ResData");
                        int total = resData.getInt("Total");
                        int earn = resData.getInt("Earn");
                        int loss = resData.getInt("Loss");

                        // Each counter fills its string resource with one integer; for example, a
                        // Total of 12 is passed as the single argument of str_877.
                        number1.setText(getString(R.string.str_877, total));
                        number2.setText(getString(R.string.str_878, earn));
                        number3.setText(getString(R.string.str_879, loss));
                    } else {
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSP1601", info.getEQSP1601() + ""));
    }
}
