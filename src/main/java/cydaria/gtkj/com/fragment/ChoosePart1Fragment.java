/*
 * Shows the spare parts linked to one device as a list, lets the user set a quantity for each, and
 * keeps those quantities in step with other lists through EventBus. newInstance packs the device
 * and storage ids into the arguments, and onCreateView reads them back and registers for events.
 * onActivityCreated then builds the adapter, fetches the list and attaches the click handlers.
 * Every quantity change, from the minus/plus icons or the quantity dialog, is posted as the
 * changed EQSP01. Incoming EQSP01 or list events write counts back into the rows with the same
 * EQSP0101.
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
import cydaria.gtkj.com.dialog.ChooseGoodsOutInDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.SparepartDetailsActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品配件
 */

public class ChoosePart1Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChoosePartAdapter adapter;
    /**
     * Last list loaded from the server; each successful load replaces it, and
     * onMessageEvent(ArrayList) matches posted items against it.
     */
    private List<EQSP01> data = new ArrayList<>();
    private int deviceId;
    private int storageId;

    /**
     * onCreateView reads both ids from the arguments without a null check, so create this fragment
     * through this method.
     */
    public static ChoosePart1Fragment newInstance(int deviceId, int storageId) {
        ChoosePart1Fragment fragment = new ChoosePart1Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putInt("storageId", storageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_part, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        deviceId = arguments.getInt("deviceId");
        storageId = arguments.getInt("storageId");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before listener, because listener attaches its handlers to the adapter
        // that init creates.
        init();
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));

        adapter = new ChoosePartAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        getListDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            // Drops the tap when ClickUtil.isFastClick() reports a repeat, so one tap opens one
            // dialog.
            if (ClickUtil.isFastClick()) return;

            showChooseDialog(position);
        }));

        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            double number = this.adapter.getData().get(position).getNumber();
            switch (view.getId()) {
                case R.id.iv_cut://减少
                    // Decrementing never goes below zero: a count of 3 becomes 2 and 1.5 becomes
                    // 0.5, while 1 or 0.5 becomes 0.
                    if (number > 1) {
                        this.adapter.getData().get(position).setNumber(number - 1);
                        this.adapter.notifyItemChanged(position, "");
                    } else {
                        this.adapter.getData().get(position).setNumber(0);
                        this.adapter.notifyItemChanged(position, "");
                    }
                    // Posts the edited row so another list can update the same part; this fragment
                    // also receives the event, but onMessageEvent(EQSP01) returns early while
                    // isShow is true.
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

    /**
     * Applies a posted selection list. First every loaded row is zeroed, then each event item sets
     * the count of the first row with the same EQSP0101. Rows missing from the event stay at 0,
     * and event items with no matching row are ignored; for example, rows A=2 and B=1 with the
     * event [B=4] end as A=0 and B=4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<EQSP01> event) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setNumber(0);
        }
        for (int i = 0; i < event.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (event.get(i).getEQSP0101() == data.get(j).getEQSP0101()) {
                    data.get(j).setNumber(event.get(i).getNumber());
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors a count changed in another list. It is skipped while this fragment is the visible
     * page, so its own posts are not applied twice; otherwise only the first row with the same
     * EQSP0101 is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EQSP01 event) {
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

    private void getListDataOkHttp() {
        // With deviceId 0 no request is sent and only the empty view is shown.
        if (deviceId == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            return;
        }

        String url = MyApplication.URL + "GetContactPartS";

        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The error view's retry sends the same request again.
                adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String content) {
                try {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson can
                    // build Result<List<EQSP01>> rather than raw maps.
                    Type type = new TypeToken<Result<List<EQSP01>>>() {
                    }.getType();
                    Result<List<EQSP01>> result = new Gson().fromJson(content, type);
                    if (result.isStatus()) {
                        // A null payload becomes an empty list, which leads to the empty view
                        // below.
                        data = result.getResData() == null ? new ArrayList<>() : result.getResData();

                        // Before the rows are shown, each one gets the storage id from the
                        // arguments, and its EQSP0402 is set from its stock count.
                        for (EQSP01 item : data) {
                            //传送进货仓库
                            item.setEQSP04_EQPS1701(storageId);
                            item.setEQSP0402(item.getStockNum());
                        }

                        adapter.setNewData(data);
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DeviceId", deviceId + ""),
                new OkhttpManager.Param("StorageId", storageId + ""));
    }

    /**
     * dInfo is the element held in the adapter's list, so confirming the dialog edits that row in
     * place before it is posted.
     */
    private void showChooseDialog(int position) {
        EQSP01 dInfo = adapter.getData().get(position);
        new ChooseGoodsOutInDialog(getLifecycleActivity(), dInfo, 3, new ChooseGoodsOutInDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsOutInDialog dialog, View view) {
                Intent intent = new Intent(getLifecycleActivity(), SparepartDetailsActivity.class);
                // The details screen is opened with the part's EQSP0101.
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
     * Follows setUserVisibleHint: true while this is the page the user sees. It lets
     * onMessageEvent(EQSP01) ignore events this fragment posted itself.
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
     * Only deviceId is written here and read back in onRestoreState; storageId is read again from
     * the arguments in onCreateView.
     */
    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putInt("deviceId", deviceId);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        deviceId = savedInstanceState.getInt("deviceId");
    }
}
