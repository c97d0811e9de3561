/*
 * Shows the spare parts counted so far and submits them as one stock-check order. Parts arrive as
 * DevicePartInfo events on the main thread: an event whose EQSP0101 matches a listed part
 * overwrites that part's number, and any other event appends a new row. Submit turns each listed
 * part into an EQSP17 and builds a header from the hosting SparepartCheckActivity's storage name
 * and id plus MySharedImport.getName(). Both are posted as JSON to AddCheckOrder, and a successful
 * reply finishes the activity with result code 66. The fragment stays on the default EventBus from
 * onCreateView until onDestroyView.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartCheck2Adapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.bean.EQSP17;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartCheckInfo;
import cydaria.gtkj.com.eqorm2017.SparepartCheckActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MathUtils;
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
 * 备件盘点
 */

public class SparepartCheckFragment2 extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Holds the list that is both displayed and submitted; it is created in init, so it is null
     * until onActivityCreated has run.
     */
    private SparepartCheck2Adapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain recyclerView, iv_submit, tv_submit and ll_submit, because the
        // binding fails if any of these is missing.
        View view = inflater.inflate(R.layout.fragment_sparepart_check1, container, false);
        ButterKnife.bind(this, view);
        // Registering with the view and unregistering in onDestroyView keeps the two calls
        // balanced when the view is recreated.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run after ButterKnife.bind, since it uses the bound views.
        init();
    }

    private void init() {
        ivSubmit.setVisibility(View.GONE);
        tvSubmit.setText("提交");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The list starts empty, so the empty-view layout shows until the first part event
        // arrives.
        adapter = new SparepartCheck2Adapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }


    @OnClick(R.id.ll_submit)
    public void onViewClicked() {
        // With no parts listed nothing is posted; the user only sees a toast.
        if (adapter.getData().size() == 0) {
            ToastUtils.showLong("当前没有盘点的备件，请添加后在提交");
            return;
        }

        List<EQSP17> eqsp17s = new ArrayList<>();

        // One EQSP17 is built per listed part, in display order.
        for (DevicePartInfo info : adapter.getData()) {
            EQSP17 eqsp17 = new EQSP17(info);
            eqsp17s.add(eqsp17);
        }


        SparepartCheckInfo.RowsBean rowsBean = new SparepartCheckInfo.RowsBean();
        // The casts require the host activity to be a SparepartCheckActivity; any other host
        // throws ClassCastException here.
        rowsBean.setEQSP1604(((SparepartCheckActivity) getMyActivity()).getStorageName());
        rowsBean.setEQSP1605(MathUtils.getInt(((SparepartCheckActivity) getMyActivity()).getStorageId()));
        rowsBean.setEQSP1606(MySharedImport.getName());

        // The header goes as orderStr and the detail array as detailStr, each serialized
        // separately.
        postOkHttp(new Gson().toJson(rowsBean),new Gson().toJson(eqsp17s));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DevicePartInfo info) {
        // Parts match on EQSP0101, and only the number is copied from the event. For example, a
        // listed part 5 with number 2 plus an event for part 5 with number 7 leaves one row
        // showing 7.
        boolean isExist = false;
        for (DevicePartInfo info1 : adapter.getData()) {
            if (info1.getEQSP0101() == info.getEQSP0101()) {
                info1.setNumber(info.getNumber());
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            adapter.addData(info);
        }else {
            // An in-place edit does not go through addData, so the whole list is refreshed to show
            // the new number.
            adapter.notifyDataSetChanged();
        }
    }

    private void postOkHttp(String orderStr,String detailStr) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddCheckOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Loading is hidden before parsing, so it also goes away when parsing throws.
                    isShowLoading(false);
                    Type resultType = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, resultType);

                    // On success the activity closes with result code 66. On failure ErrorMsg is
                    // shown and the list stays in place for another submit.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        Intent intent = new Intent();
                        getMyActivity().setResult(66, intent);
                        getMyActivity().finish();
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed reply or a null result ends up here and shows the data_exception
                    // message.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }
        }, new OkhttpManager.Param("orderStr", orderStr),new OkhttpManager.Param("detailStr", detailStr));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
