/*
 * Shows a single, unpaged list of trouble reports for review, fetched whole from one of two
 * endpoints chosen by the TYPE argument: GetReviewTroubleS for 1, GetCompreReviewTroubleS for any
 * other value. Each load clears the list and posts DataType, a search parameter and OrderType
 * taken from the host ReviewTroubleActivity. It then keeps the returned ReviewRights, whose review
 * list fills the adapter and whose Can list sets the CanReview extra when a row is tapped. The
 * list reloads on EventBus messages or when the detail screen returns code 66.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ReviewTroubleAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.ReviewTroubleActivity;
import cydaria.gtkj.com.eqorm2017.ReviewTroubleInfoActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewTroubleFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReviewTroubleAdapter adapter;
    /**
     * Data from the last successful response. It stays null until the first success, and the click
     * listener reads its Can list.
     */
    private ReviewTroubleActivity.ReviewRights reviewRights;
    /**
     * Read from the TYPE argument, default 1. It chooses the endpoint, the tab index, the label
     * string and the search slot.
     */
    private int type;

    public static ReviewTroubleFragment newInstance(int type) {
        ReviewTroubleFragment fragment = new ReviewTroubleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_scroll_recyclerview, null);
        ButterKnife.bind(this, layout);
        // 注册Eventbus
        EventBus.getDefault().register(this);
        // Read in onCreateView, before onActivityCreated sends the first request that depends on
        // it.
        type = getArguments().getInt("TYPE", 1);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view can subscribe again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
//        数据获取
        getDataOkHttp();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new ReviewTroubleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    private void listener() {
//        item 点击事件监听
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps that ClickUtil reports as too fast, so only one detail screen opens.
            if (ClickUtil.isFastClick()) {
                return;
            }
            EQOF01 formInfo = this.adapter.getData().get(position);
            Intent intent = new Intent(getLifecycleActivity(), ReviewTroubleInfoActivity.class);
            intent.putExtra("FormInfo", formInfo);
            // CanReview is true when the record's EQOF0101 value is in the Can list of the most
            // recent successful response.
            intent.putExtra("CanReview", reviewRights.getCan().contains(this.adapter.getData().get(position).getEQOF0101()));
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 1 with result 66 and a non-null Intent.
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                case 66:
                    refreshData();
                    break;
            }
        }
    }

    /**
     * Runs on the main thread, so the reload can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getKey().equals("DoRefresh")) {
//            刷新
            refreshData();
        } else if (event.getKey().equals("Search") && getUserVisibleHint()) {
            refreshData();
        }
    }

    private void refreshData() {
        // With no paging, a refresh is just a full reload.
        getDataOkHttp();
    }

    private void getDataOkHttp() {
        // Every call empties the list first. No load-more listener is set, so each response
        // replaces all rows.
        isShowLoading(true);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        String path = type == 1 ? "GetReviewTroubleS" : "GetCompreReviewTroubleS";
        OkhttpManager.postAsyn(
                MyApplication.URL + path,
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        // The error view's retry repeats the whole request, re-reading the search
                        // and order values from the host.
                        adapter.setErrorView(recyclerView, view -> getDataOkHttp());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            // This local type hides the int field only inside this block.
                            // setTabText is a fragment method and still reads the field.
                            Type type = new TypeToken<Result<ReviewTroubleActivity.ReviewRights>>() {
                            }.getType();
                            Result<ReviewTroubleActivity.ReviewRights> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                // If ResData is null, the next line throws and the catch below
                                // shows data_exception.
                                reviewRights = result.getResData();
                                List<EQOF01> datas = reviewRights.getReviewList();
                                // A null or empty review list shows the empty view. Otherwise
                                // setNewData replaces the adapter's rows.
                                if (datas == null || datas.isEmpty()) {
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                } else {
                                    adapter.setNewData(datas);
                                }
//                                设置 tab text
                                setTabText();
                            } else {
//                            页面数据请求失败时
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            // Parse errors and a wrong host cast end up here. The list stays
                            // cleared.
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("DataType", MySharedImport.getNumType()),
                getSParam(),
                new OkhttpManager.Param("OrderType", getOrderStr())
        );
    }

    private void setTabText() {
        // The count is the adapter size, meaning the rows actually loaded. For example, with 5
        // records and type 1, tab 0 shows str_891 formatted with 5.
        if (type == 1) {
            ((ReviewTroubleActivity) getLifecycleActivity()).setTabText(0, getString(R.string.str_891, adapter.getData().size()));
        } else {
            ((ReviewTroubleActivity) getLifecycleActivity()).setTabText(1, getString(R.string.str_892, adapter.getData().size()));
        }
    }

    private OkhttpManager.Param getSParam() {
        // Search slot 0 for type 1 and 1 otherwise, matching the tab index used in setTabText.
        return ((ReviewTroubleActivity) (getLifecycleActivity())).getSearchParam(type == 1 ? 0 : 1);
    }

    private String getOrderStr() {
        return ((ReviewTroubleActivity) getLifecycleActivity()).getOrderType();
    }
}
