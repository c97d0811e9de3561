/*
 * Shows the spare parts of one storage, page by page, without a device filter, and lets the user
 * set a quantity for each part. init fills the request map with ckid and paging keys and fetches
 * page 1. Load more reuses that map, and a "ChooseSearch" event resets paging to 1. Each fetched
 * page is matched by hpid against the chosen list of the host ChoosePartYckActivity. Quantity
 * changes go out on EventBus as the changed item, and incoming list or item events copy quantities
 * back onto loaded rows by hpid.
 */
package cydaria.gtkj.com.YckDocking.fragment;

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
import cydaria.gtkj.com.YckDocking.activity.ChoosePartYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SparepartDetailsYckActivity;
import cydaria.gtkj.com.YckDocking.adapter.ChoosePartYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.dialog.ChooseGoodsYckDialog;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.PathUtils;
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
 * 按仓库的选择备品页
 */
public class ChoosePart2YckFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both are kept from the arguments or saved state, but only storageId goes into the request,
     * as ckid.
     */
    private int deviceId, storageId;
    /**
     * Request body, serialized to JSON on every fetch; quickSearch and lbid stay in it across
     * pages, so load more keeps the current search.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Page to request next; set from handleSuccessData after each successful response, and reset
     * to 1 by refreshOkHttp.
     */
    private int page = 1;
    private ChoosePartYckAdapter adapter;
    /**
     * Updated in setUserVisibleHint and read by the single-item event handler.
     */
    private boolean isShow;//是否对用户可见

    /**
     * The ids travel in the arguments, which onCreateView reads; building the fragment any other
     * way leaves getArguments null there.
     */
    public static ChoosePart2YckFragment newInstance(int deviceId, int storageId) {
        ChoosePart2YckFragment fragment = new ChoosePart2YckFragment();
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        args.putInt("storageId", storageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_part, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the handlers only run while the view and
        // its adapter exist.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        deviceId = arguments.getInt("deviceId");
        storageId = arguments.getInt("storageId");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listener needs the adapter that init creates, so init has to run first.
        init();
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ChoosePartYckAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());

        map.put("page", page + "");
        // Ten rows per page.
        map.put("rows", "10");
        map.put("ckid", storageId + "");
        map.put("order", "desc");

        getListDataOkHttp();
    }

    private void listener() {
        // page already points past the last loaded page, so this request asks for the next one
        // with the same filters.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", page + "");
            getListDataOkHttp();
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that come too fast one after another are dropped, so only one dialog opens.
            if (ClickUtil.isFastClick()) return;
            showChooseDialog(position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            double number = this.adapter.getData().get(position).getNumber();
            switch (view.getId()) {
                case R.id.iv_cut:
                    // Minus stops at zero: 2 becomes 1, while 1 or 0.3 becomes 0.
                    if (number > 1) {
                        this.adapter.getData().get(position).setNumber(number - 1);
                        this.adapter.notifyItemChanged(position, "");
                    } else {
                        this.adapter.getData().get(position).setNumber(0);
                        this.adapter.notifyItemChanged(position, "");
                    }
                    // The posted row updates the parent selection and also reaches the item
                    // handlers of both pages.
                    EventBus.getDefault().post(this.adapter.getData().get(position));
                    break;
                case R.id.iv_add:
                    this.adapter.getData().get(position).setNumber(number + 1);
                    this.adapter.notifyItemChanged(position, "");
                    EventBus.getDefault().post(this.adapter.getData().get(position));
                    break;
                case R.id.iv_img:
                    // A large image is shown only if the row has a picture path.
                    if (!TextUtils.isEmpty(this.adapter.getData().get(position).getPIC())) {
                        DialogShowUtil.showBigImage(getLifecycleActivity(), this.adapter.getData().get(position).getPIC());
                    }
                    break;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only "ChooseSearch" events apply: value sets quickSearch, and an empty value2 removes
        // lbid from the map.
        if (messageEvent.getKey().equals("ChooseSearch")) {
            map.put("quickSearch", messageEvent.getValue());
            if (TextUtils.isEmpty(messageEvent.getValue2())) {
                map.remove("lbid");
            } else {
                map.put("lbid", messageEvent.getValue2());
            }
            refreshOkHttp();
        }
    }

    //根据已选列表同步数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<EQSP01_YCK> list) {
        //清空所有选择
        for (int i = 0; i < adapter.getData().size(); i++) {
            // All loaded rows start at 0, so any row missing from the list ends up unselected.
            adapter.getData().get(i).setNumber(0);
        }
        //重新设置选择
        for (int i = 0; i < list.size(); i++) {
            // Each list entry sets the number of the first loaded row with the same hpid; an entry
            // with hpid 4 and number 1 makes row 4 show 1.
            for (int j = 0; j < adapter.getData().size(); j++) {
                if (list.get(i).getHpid() == adapter.getData().get(j).getHpid()) {
                    adapter.getData().get(j).setNumber(list.get(i).getNumber());
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //选择数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EQSP01_YCK item) {
        // Returns at once while isShow is true, so the row update below runs only when the page is
        // not visible.
        if (isShow) return;
        //更新选中的数量
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            // Only the first row with a matching hpid is changed; without a match, nothing is
            // redrawn.
            if (adapter.getData().get(i).getHpid() == item.getHpid()) {
                adapter.getData().get(i).setNumber(item.getNumber());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }


    private void refreshOkHttp() {
        // Setting page back to 1 makes the next fetch clear the list before it loads the search
        // results.
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp();
    }

    /**
     * 获取列表
     */
    private void getListDataOkHttp() {
        // A first-page request clears the old rows and shows the loading view; later pages are
        // appended to what is already loaded.
        if (page == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            DataLoadUtils.setLoadingView(adapter, recyclerView);
        }
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AppSelectSparePart"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On page 1 the rows are cleared and an error view offers a retry; on later pages
                // the loaded rows stay and load more is marked failed.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, view -> {
                        getListDataOkHttp();
                    });
                } else {
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultYck<ListRows<EQSP01_YCK>>>() {
                    }.getType();
                    ResultYck<ListRows<EQSP01_YCK>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A missing data or rows field becomes an empty list, so the code below
                        // always has a list to work on.
                        final ListRows<EQSP01_YCK> listRows = result.getData() == null ? new ListRows<EQSP01_YCK>() : result.getData();
                        final List<EQSP01_YCK> list = listRows.getRows() == null ? new ArrayList<EQSP01_YCK>() : listRows.getRows();

                        if (list != null) {
                            //关联父页面中的选择
                            List<EQSP01_YCK> chooseData = ((ChoosePartYckActivity) getLifecycleActivity()).getChooseData();
                            for (EQSP01_YCK item1 : list) {
                                for (EQSP01_YCK item2 : chooseData) {
                                    if (item1.getHpid() == item2.getHpid()) {
                                        item1.setNumber(item2.getNumber());
                                        break;
                                    }
                                }
                            }
                        }
                        // Given the current page and the server total, handleSuccessData returns
                        // the next page to request.
                        page = DataLoadUtils.handleSuccessData(page, listRows.getTotal(), adapter, list);
                        // The empty view appears when, after this page, the list still has no
                        // rows.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                        // Only later pages mark load more as failed; on page 1 the toast is the
                        // only feedback.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // A body that does not parse as the expected JSON lands here and shows the
                    // data error toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * 弹出选择数量的的Dialog
     */
    private void showChooseDialog(int position) {
        // dInfo is the row object itself; setting its number changes the adapter's data directly.
        EQSP01_YCK dInfo = adapter.getData().get(position);
        ChooseGoodsYckDialog dialog = new ChooseGoodsYckDialog(getLifecycleActivity(), dInfo, 3, new ChooseGoodsYckDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsYckDialog dialog, View view) {
                Intent intent = new Intent(getLifecycleActivity(), SparepartDetailsYckActivity.class);
                // The details screen receives the part's hpid under the EQSP0101 extra.
                intent.putExtra("EQSP0101", adapter.getData().get(position).getHpid());
                startActivity(intent);
            }

            @Override
            public void onCancleClick(ChooseGoodsYckDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(ChooseGoodsYckDialog dialog, View view, double number) {
                // Saves the chosen number, redraws this row, and posts the item so the parent and
                // the other page can sync.
                dInfo.setNumber(number);
                adapter.notifyItemChanged(position, "");
                EventBus.getDefault().post(dInfo);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The item event handler reads this flag.
        isShow = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saved here and read back in onRestoreState, so a recreated fragment keeps the same ids.
        outState.putInt("deviceId", deviceId);
        outState.putInt("storageId", storageId);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        deviceId = savedInstanceState.getInt("deviceId");
        storageId = savedInstanceState.getInt("storageId");
    }
}
