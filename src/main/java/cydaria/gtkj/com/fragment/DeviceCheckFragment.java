/*
 * Shows one tab of device spot checks: on each resume it posts this fragment's id to one of two
 * endpoints, keeps only the devices whose getEQOF2002() value matches this tab's isCheck flag, and
 * lists them. Tapping a row opens QRCodeActivity with request code 1. onActivityResult then opens
 * DeviceCheckDetailsActivity either directly, or only after the scanned code matches the row's
 * getEQOF2010() value. Scanned codes also arrive as EventBus MessageEvents, and only the visible
 * instance handles them. The qrBack flag links the scan result to onResume, so returning from the
 * scanner does not reload the list.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceCheckAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceCheckInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.DeviceCheckActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckDetailsActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <br></br>
 * 功能简述:设备点检Fragment<br></br>
 */

public class DeviceCheckFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DeviceCheckAdapter adapter;
    /**
     * isCheck picks which half of the server list this instance shows and is also passed to the
     * adapter; isShow mirrors setUserVisibleHint and controls both the loading indicator and
     * scan-event handling.
     */
    private boolean isCheck,isShow;
    private int id;
    /**
     * Holds the unfiltered list from the last successful response; the adapter holds only the
     * filtered copy.
     */
    private List<DeviceCheckInfo> data;
    // 是否是扫码返回
    private boolean qrBack;

    /**
     * The no-argument constructor leaves isCheck false and id 0; onRestoreState brings both back
     * from the saved bundle.
     */
    public DeviceCheckFragment() {}

    public DeviceCheckFragment(boolean isCheck, int id) {
        this.isCheck = isCheck;
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listener() attaches the click listener to the adapter that init() creates, so init must
        // run first.
        init();
        listener();
    }

    private void init() {

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new DeviceCheckAdapter(new ArrayList<DeviceCheckInfo>(),isCheck);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getMyActivity(), QRCodeActivity.class);
                // FromPolling is sent as the opposite of the stored USER_IS_DLX flag.
                if (MySPUtils.getBoolean("USER_IS_DLX")) {
                    intent.putExtra(QRCodeActivity.FromPolling,false);
                } else {
                    intent.putExtra(QRCodeActivity.FromPolling,true);
                }
                intent.putExtra(QRCodeActivity.Position,position);//传递位置
                // The row position travels through the scanner and comes back in the result
                // intent, which is how onActivityResult finds the device again.
                startActivityForResult(intent,1); // intent,requestCode
            }
        });
    }

    /**
     * 扫码返回：79 为忽略扫码（带原因），80 为扫码成功，需校验资产编码后进入详情
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the scanner returns no intent, nothing is opened and qrBack stays false, so
        // onResume reloads the list.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // 忽略
            if (resultCode == QRCodeActivity.Result_Jump_Code) {
                // onActivityResult runs before onResume, so this flag makes the next onResume skip
                // the reload; onResume then clears it.
                qrBack = true;
                // Falls back to row 0 if the position extra is missing.
                int position = data.getIntExtra(QRCodeActivity.Position, 0);
                String reason= data.getStringExtra(QRCodeActivity.Reason);

                Intent intent = new Intent(getActivity(), DeviceCheckDetailsActivity.class);
                intent.putExtra("IngoreReason",reason);
                // In this branch the ignore reason and the device are passed on without comparing
                // any scanned code.
                intent.putExtra("DeviceInfo",(Serializable)adapter.getData().get(position));
                // The cast assumes the host activity is DeviceCheckActivity; any other host throws
                // ClassCastException.
                intent.putExtra("isCanCheck",((DeviceCheckActivity)getActivity()).isCanCkeck());
                startActivity(intent);
            } else if (resultCode == QRCodeActivity.ResultCode) {
                qrBack = true;
                int position = data.getIntExtra(QRCodeActivity.Position, -1);
                DeviceCheckInfo info = adapter.getData().get(position);
                // 验证
                if (info.getEQOF2010().equals(data.getStringExtra("QRCode"))) {
                    Intent intent = new Intent(getActivity(), DeviceCheckDetailsActivity.class);
                    intent.putExtra("DeviceInfo",info);
                    intent.putExtra("isCanCheck",((DeviceCheckActivity)getActivity()).isCanCkeck());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请扫描正确的资产编码");
                }
            }
        }
    }

    public void getDataOkHttp() {
        if (isShow) {
            // The loading indicator is shown and hidden only for the visible tab, so a hidden tab
            // refreshes silently.
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(getMyActivity(),
                MyApplication.URL + (MySPUtils.getBoolean("USER_IS_DLX") ? "GetCheckDevice_dlx" : "GetCheckDevice"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (isShow) {
                            isShowLoading(false);
                        }
                        // The error view's retry calls this method again and repeats the same
                        // request.
                        adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                            @Override
                            public void onErrorClick(View v) {
                                getDataOkHttp();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (isShow) {
                                isShowLoading(false);
                            }
                            // 1.fromJson
                            Type type = new TypeToken<Result<List<DeviceCheckInfo>>>() {}.getType();
                            Gson gson = new Gson();
                            Result<List<DeviceCheckInfo>> result = gson.fromJson(response,type);
                            // 2.判断内部
                            if (result.isStatus()) {
                                data = result.getResData();
                                // Old rows are cleared before filtering, so every branch below
                                // starts from an empty list.
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                if (data == null || data.size() == 0) {
                                    adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                                } else {
                                    List<DeviceCheckInfo> list = new ArrayList<>();
                                    for (DeviceCheckInfo info: data) {
                                        // 判断属于某个Fragment
                                        if (isCheck) {
                                            if (info.getEQOF2002() != 0 ) {
                                                list.add(info);
                                            }
                                        } else {
                                            if (info.getEQOF2002() == 0 ) {
                                                list.add(info);
                                            }
                                        }

                                    }
                                    if (list.size() == 0) {
                                        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                                    } else {
                                        adapter.addData(list);
                                    }
                                }
                            } else {
                                // A false status leaves the current rows in place and only shows
                                // the server's message.
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            // Any parse or data error is only logged, so the list keeps whatever
                            // state it had reached.
                            e.printStackTrace();
                        }
                    }
                },new OkhttpManager.Param("Id",id+""));
    }

    /**
     * 接收扫一扫返回的编码，在当前列表中查找对应设备并进入详情
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("DEVICE_CHECK".equals(messageEvent.getKey())) {

            // Both tab instances are subscribed, so only the one the user sees reacts to a scan.
            if (!isShow) {
                return;
            }
            String code = messageEvent.getValue();
            if (adapter.getData().size() == 0) {
                ToastUtils.showShort("暂无数据");
            } else {
                boolean hasNo = false;
                // The loop does not stop at the first match, so every row with the scanned code
                // opens its own details screen.
                for (DeviceCheckInfo info:adapter.getData()) {
                    if (code.equals(info.getEQOF2010())) {
                        hasNo =  true;
                        Intent intent = new Intent(getActivity(), DeviceCheckDetailsActivity.class);
                        intent.putExtra("DeviceInfo",info);
                        intent.putExtra("isCanCheck",((DeviceCheckActivity)getActivity()).isCanCkeck());
                        startActivity(intent);
                    }
                }
                if (!hasNo) {
                    ToastUtils.showLong("列表中未查询到相关设备");
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the server, except the one right after a scan result, which
        // has already opened a details screen; coming back from that screen then reloads.
        if (!qrBack) {
            getDataOkHttp();
        }
        qrBack = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Id and isCheck are the only state saved; the list is fetched again on resume.
        outState.putInt("Id",id);
        outState.putBoolean("isCheck",isCheck);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        id = savedInstanceState.getInt("Id");
        isCheck = savedInstanceState.getBoolean("isCheck");
    }
}
