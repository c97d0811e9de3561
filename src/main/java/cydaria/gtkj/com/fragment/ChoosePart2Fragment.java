/*
 * Shows the full spare-part list for one storage as a paged list of ten rows per page, filtered by
 * search events, and lets the user set a quantity for each part. A shared map holds the request
 * parameters. init seeds page, rows and StorageId; load-more updates page; and a search event sets
 * Condition and PartType and restarts at page 1. Each response first copies counts from parts
 * already chosen in the host ChoosePartActivity, then hands the rows to DataLoadUtils, which
 * returns the next page number. Quantity changes are posted as EQSP01 events, and counts changed
 * in another list are written back into the row with the same EQSP0101.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cydaria.gtkj.com.adapter.ChoosePartAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartInfo;
import cydaria.gtkj.com.dialog.ChooseGoodsOutInDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.ChoosePartActivity;
import cydaria.gtkj.com.eqorm2017.SparepartDetailsActivity;
import cydaria.gtkj.com.event.MessageEvent;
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

/**
 * 总配件
 */

public class ChoosePart2Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChoosePartAdapter adapter;
    /**
     * Request parameters kept across calls, so a load-more request reuses the current search
     * filter and storage id.
     */
    private Map<String, String> map = new HashMap<>();
    private SparepartInfo info = new SparepartInfo();
    /**
     * Page to request next. Page 1 marks a first load: it decides whether the loading indicator
     * appears, and whether a failure shows the error view or only ends load-more.
     */
    private int page = 1;
    private int deviceId;
    private int storageId;
    private boolean isOutStock;

    public static ChoosePart2Fragment newInstance(int deviceId, int storageId, boolean isOutStock) {
        ChoosePart2Fragment fragment = new ChoosePart2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putInt("storageId", storageId);
        bundle.putBoolean("isOutStock", isOutStock);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_part, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        deviceId = arguments.getInt("deviceId");
        storageId = arguments.getInt("storageId");
        isOutStock = arguments.getBoolean("isOutStock");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));

        // isOutStock from the arguments is passed only to the adapter.
        adapter = new ChoosePartAdapter(new ArrayList<>(), isOutStock);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());

        // The page size is fixed at 10 rows for every request.
        map.put("page", page + "");
        map.put("rows", "10");
        map.put("StorageId", storageId + "");
        getListDataOkHttp(map);
    }

    private void listener() {
        adapter.setOnLoadMoreListener(() -> {
            // page already holds the value returned by the last successful load, so it is copied
            // into the map before each load-more request.
            map.put("page", page + "");
            getListDataOkHttp(map);
        }, recyclerView);
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            if (ClickUtil.isFastClick()) return;

            showChooseDialog(position);
        }));

        // These handlers match those of the product-part list: the count never goes below 0, and
        // each change is posted as the edited EQSP01.
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            double number = this.adapter.getData().get(position).getNumber();
            switch (view.getId()) {
                case R.id.iv_cut://减少
                    if (number > 1) {
                        this.adapter.getData().get(position).setNumber(number - 1);
                        this.adapter.notifyItemChanged(position, "");
                    } else {
                        this.adapter.getData().get(position).setNumber(0);
                        this.adapter.notifyItemChanged(position, "");
                    }
                    EventBus.getDefault().post(this.adapter.getData().get(position));
                    break;
                case R.id.iv_add://添加
                    this.adapter.getData().get(position).setNumber(number + 1);
                    this.adapter.notifyItemChanged(position, "");

                    EventBus.getDefault().post(this.adapter.getData().get(position));
                    break;
                case R.id.iv_img:
                    if (!TextUtils.isEmpty(this.adapter.getData().get(position).getEQSP0131())) {
                        DialogShowUtil.showBigImage(getLifecycleActivity(), this.adapter.getData().get(position).getEQSP0131());
                    }
                    break;
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only ChooseSearch events filter the list. Condition is always overwritten, and an empty
        // second value removes PartType so that no part-type filter is sent.
        if (event.getKey().equals("ChooseSearch")) {
            map.put("Condition", event.getValue());

            if (TextUtils.isEmpty(event.getValue2())) {
                map.remove("PartType");
            } else {
                map.put("PartType", event.getValue2());
            }
            // Resets to page 1 before requesting with the new filter.
            refreshOkHttp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<EQSP01> event) {
        // Zeroes all counts and then applies the posted ones, matched by EQSP0101, over the
        // adapter's current rows; event items with no loaded row are ignored.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setNumber(0);
        }
        for (int i = 0; i < event.size(); i++) {
            for (int j = 0; j < adapter.getData().size(); j++) {
                if (event.get(i).getEQSP0101() == adapter.getData().get(j).getEQSP0101()) {
                    adapter.getData().get(j).setNumber(event.get(i).getNumber());
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EQSP01 event) {
        // Skipped while this page is visible, so a change this fragment posted is not applied to
        // itself a second time.
        if (isShow) return;
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (adapter.getData().get(i).getEQSP0101() == event.getEQSP0101()) {
                adapter.getData().get(i).setNumber(event.getNumber());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void refreshOkHttp() {
        // page and the map entry are reset together, because getListDataOkHttp reads page for its
        // branches and the map for the request.
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp(map);
    }

    private void getListDataOkHttp(Map<String, String> map) {
        // The loading indicator appears only for a first-page load while this page is visible.
        // Both callbacks hide it again, whatever the outcome.
        if (page == 1 && isShow) isShowLoading(true);
        String url = MyApplication.URL + "GetPartList";

        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page shows a retry view that repeats the request with the same
                // map; a failed later page only marks load-more as failed.
                if (page == 1) {//显示错误，显示刷新
                    adapter.setErrorView(recyclerView, view -> getListDataOkHttp(map));
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String content) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<SparepartInfo>>() {
                    }.getType();
                    Result<SparepartInfo> result = new Gson().fromJson(content, type);
                    if (result.isStatus()) {
                        // A null payload becomes an empty SparepartInfo, whose rows then go
                        // through the same handling below.
                        info = result.getResData() == null ? new SparepartInfo() : result.getResData();
                        List<EQSP01> rows = info.getRows();
                        //选择过的要选中
                        if (rows != null) {
                            // A row that is already in the host activity's chosen list takes over
                            // that count. For example, if part 7 was chosen with 3, row 7 shows 3
                            // on any later or reloaded page. The cast requires this fragment to be
                            // hosted by a ChoosePartActivity.
                            List<EQSP01> chooseData = ((ChoosePartActivity) getLifecycleActivity()).getChooseData();
                            for (EQSP01 item : rows) {
                                for (EQSP01 item1 : chooseData) {
                                    if (item.getEQSP0101() == item1.getEQSP0101()) {
                                        item.setNumber(item1.getNumber());
                                        break;
                                    }
                                }
                            }
                        }

                        // DataLoadUtils gets the current page, the server total and the new rows,
                        // and its return value becomes the page for the next request.
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, rows);
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A refused later page ends the load-more attempt, while a refused first
                        // page shows only the toast.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    // A parse error on a later page also ends the load-more attempt, so the list
                    // can retry instead of waiting.
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    private void showChooseDialog(int position) {
        // dInfo is the element held in the adapter's list, so OK edits that row in place,
        // refreshes it and posts it to the other list.
        EQSP01 dInfo = adapter.getData().get(position);
        new ChooseGoodsOutInDialog(getLifecycleActivity(), dInfo, 3, new ChooseGoodsOutInDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsOutInDialog dialog, View view) {
                Intent intent = new Intent(getLifecycleActivity(), SparepartDetailsActivity.class);
                intent.putExtra("EQSP0101", adapter.getData().get(position).getEQSP0101());
                startActivity(intent);
            }

            @Override
            public void onCancleClick(ChooseGoodsOutInDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(ChooseGoodsOutInDialog dialog, View view, double number) {
                dInfo.setNumber(number);
                adapter.notifyItemChanged(position, "");
                EventBus.getDefault().post(dInfo);

                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Follows setUserVisibleHint. It controls both the first-page loading indicator and the guard
     * in onMessageEvent(EQSP01).
     */
    private boolean isShow;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three argument values are written here and read back in onRestoreState.
     */
    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putInt("deviceId", deviceId);
        bundle.putInt("storageId", storageId);
        bundle.putBoolean("isOutStock", isOutStock);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        deviceId = savedInstanceState.getInt("deviceId");
        storageId = savedInstanceState.getInt("storageId");
        isOutStock = savedInstanceState.getBoolean("isOutStock");
    }
}
