/*
 * Shows a paged list of outsource repair records fetched from the GetOutRepair endpoint and opens
 * a detail screen for a tapped record. Every request posts one shared parameter map, which
 * onActivityCreated fills once and refreshOkHttp and the load-more listener patch before each call
 * to getDataOkHttp. A load for page 1 empties the list and the can list first, and later pages
 * append. The host activity must be a ReviewTroubleActivity, because the order, the search
 * parameter and the tab text all go through a cast to it. Reloads come from an EventBus message or
 * from the detail screen returning result code 66.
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
import cydaria.gtkj.com.adapter.OutsourceListAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.EQOUT01ListInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.OutsourceReviewActivity;
import cydaria.gtkj.com.eqorm2017.ReviewTroubleActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewOutsourceFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OutsourceListAdapter adapter;
    /**
     * IDs gathered from the Can list of every response since the last page-1 load. A click checks
     * the record's EQOUT0101 value against it to set the IsCan extra, so rows on later pages need
     * their own page's Can entries.
     */
    private List<Integer> can = new ArrayList<>();
    /**
     * Request body shared by every call. Keys persist between calls, so a search key added by
     * setMapSearchParam stays until a later parameter with the same key overwrites it.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Page sent on the next request. It starts at 1, refreshOkHttp resets it to 1, and after each
     * successful response it takes whatever DataLoadUtils.handleSuccessData returns.
     */
    private int page = 1;

    public static ReviewOutsourceFragment newInstance() {
        return new ReviewOutsourceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_scroll_recyclerview, null);
        ButterKnife.bind(this, layout);
        // 注册Eventbus
        EventBus.getDefault().register(this);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in onCreateView, so a recreated view can
        // register again without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
        // The first request asks for page 1 with 10 rows and status 1, and takes order and
        // DataType from the host and shared preferences. No search key is added here; it reaches
        // the map only through refreshOkHttp.
        map.put("page", page + "");
        map.put("rows", "10");
        map.put("status", "1");
        map.put("Order", getOrderStr());
        map.put("DataType", MySharedImport.getNumType());
        getDataOkHttp();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new OutsourceListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    private void listener() {
        adapter.setOnLoadMoreListener(() -> {
            // page already holds the value set by the last successful load, so it is sent
            // unchanged here rather than incremented.
            map.put("page", page + "");
            getDataOkHttp();
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that ClickUtil reports as too fast are ignored, so a double tap does not open
            // two detail screens.
            if (ClickUtil.isFastClick()) {
                return;
            }
            EQOUT01 fragmentInfo = this.adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("IsCan", can.contains(fragmentInfo.getEQOUT0101()));
            intent.putExtra("FragmentInfo", fragmentInfo);
            intent.setClass(getLifecycleActivity(), OutsourceReviewActivity.class);
            // Request code 1 is the one onActivityResult checks before deciding to reload.
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when the detail screen returns result code 66 with a
        // non-null Intent. Any other code, or a null Intent, leaves the list as it is.
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                case 66:
                    refreshOkHttp();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // DoRefresh reloads whether or not this page is visible, while Search reloads only when
        // getUserVisibleHint is true.
        if (event.getKey().equals("DoRefresh")) {
            refreshOkHttp();
        } else if (event.getKey().equals("Search") && getUserVisibleHint()) {
            refreshOkHttp();
        }
    }

    private void refreshOkHttp() {
        // Setting page back to 1 makes getDataOkHttp clear the list and can before sending. Order
        // and search value are read from the host again on each refresh.
        page = 1;
        map.put("page", page + "");
        map.put("Order", getOrderStr());
        setMapSearchParam();
        getDataOkHttp();
    }

    private void getDataOkHttp() {
        // Page 1 is a fresh load, so the loading view is shown and the adapter and can are emptied
        // before the response fills them.
        if (page == 1) {
            isShowLoading(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            can.clear();
        }
        OkhttpManager.postAsyn(
                MyApplication.URL + "GetOutRepair",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (page == 1) {
                            isShowLoading(false);
                            // The error view's retry calls getDataOkHttp again with the same map
                            // and page.
                            adapter.setErrorView(recyclerView, view -> getDataOkHttp());
                        } else {
                            // A failed later page only marks load-more as failed. page was not
                            // changed, so the next load-more asks for the same page again.
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (page == 1) {
                                isShowLoading(false);
                            }
                            Type type = new TypeToken<Result<EQOUT01ListInfo>>() {
                            }.getType();
                            Result<EQOUT01ListInfo> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                // A null ResData or Rows becomes an empty object, so a successful
                                // reply with no data still reaches handleSuccessData and the
                                // empty-view check.
                                EQOUT01ListInfo listInfo = result.getResData() == null ? new EQOUT01ListInfo() : result.getResData();
                                List<EQOUT01> datas = listInfo.getRows() == null ? new ArrayList<>() : listInfo.getRows();
                                if (listInfo.getCan() != null) {
                                    can.addAll(listInfo.getCan());
                                }
                                // The returned value is the page the next load-more will send.
                                page = DataLoadUtils.handleSuccessData(page, listInfo.getTotal(), adapter, datas);
                                // The empty view is set only when the adapter still holds no rows
                                // after this response is applied.
                                if (adapter.getData().size() == 0) {
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                }
                                ((ReviewTroubleActivity) getLifecycleActivity()).setTabText(2, getString(R.string.str_903, listInfo.getTotal()));
                            } else {
//                            页面数据请求失败时
                                ToastUtils.showShort(result.getErrorMsg());
                                // Only later pages need loadMoreFail, because the page-1 loading
                                // view was already hidden above.
                                if (page != 1) {
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            // A JSON parse error ends up here, and so does a ClassCastException
                            // from a host that is not ReviewTroubleActivity.
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                            if (page != 1) {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }, map);
    }

    private String getOrderStr() {
        // This cast throws if the fragment is hosted by any other activity.
        return ((ReviewTroubleActivity) getLifecycleActivity()).getOrderType();
    }

    private void setMapSearchParam() {
        // Slot 2 is this tab's search parameter. Its key and value go straight into the shared
        // map.
        OkhttpManager.Param param = ((ReviewTroubleActivity) (getLifecycleActivity())).getSearchParam(2);
        map.put(param.getKey(), param.getValue());
    }
}
