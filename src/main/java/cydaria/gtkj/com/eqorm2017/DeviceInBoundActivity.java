/*
 * Shows a short form for one purchase record passed in as FragmentInfo: code and name rows, a
 * warehouse row chosen from two fixed names, and a storage place row. Tapping the warehouse row
 * opens CommonChooseActivity with the two names, and the pick is written back into that row.
 * onViewClicked requires a warehouse, maps the shown name back to a code, copies both values into
 * the same SL_PUR01 object and posts it whole as JSON to InBound. Rows are found by their label
 * text, so the labels used in init, the listener, onActivityResult and the submit must stay
 * identical.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceOpenCheckAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SL_PUR01;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 设备入库: a purchased device that is still being shipped ("发货中") is put into one of the two
 * device warehouses (SL_PUR0245 "E001"/"E002", shown as on the open-check form) at a storage place
 * (SL_PUR0228). Result 66 tells the list to reload.
 */
public class DeviceInBoundActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * The record received from the caller; it is changed in place and sent back as the submitted
     * model.
     */
    private SL_PUR01 info;
    private DeviceOpenCheckAdapter adapter;
    /**
     * Row list handed to the adapter; later reads go through adapter.getData().
     */
    private List<Form1Multiple> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_in_bound);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        info = (SL_PUR01) getIntent().getSerializableExtra("FragmentInfo");
        setBaseTitle(MyTextUtils.getValue(info.getSL_PUR0203()));
        // The first argument is the row kind for DeviceOpenCheckAdapter; the labels also serve as
        // lookup keys for getPositionByName and getValueByName.
        data.add(new Form1Multiple(1, "资产编码", info.getSL_PUR0202()));
        data.add(new Form1Multiple(1, "设备名称", info.getSL_PUR0203()));
        data.add(new Form1Multiple(11, "line", ""));
        // The warehouse row starts empty when no code is stored yet, so one has to be picked.
        String storage = TextUtils.isEmpty(info.getSL_PUR0245()) ? "" : ("E002".equals(info.getSL_PUR0245()) ? "设备2库" : "设备1库");
        // Any stored code other than E002, for example E001, is shown as 设备1库; only an empty code
        // leaves the row empty.
        data.add(new Form1Multiple(5, "设备仓库", storage));
        data.add(new Form1Multiple(3, "存放地点", info.getSL_PUR0228()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceOpenCheckAdapter(data, false);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are matched by label, not position, so only the warehouse row opens the
            // chooser, wherever it sits in the list.
            if ("设备仓库".equals(this.adapter.getData().get(position).getName())) {
                List<ComChooseInfo> storageData = new ArrayList<>();
                storageData.add(new ComChooseInfo("设备1库"));
                storageData.add(new ComChooseInfo("设备2库"));
                Intent intent = new Intent(this, CommonChooseActivity.class);
                intent.putExtra("Title", "设备仓库");
                intent.putExtra("DataList", (Serializable) storageData);
                // Request code 1 is checked together with CommonChooseActivity.ResultCode in
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
    }

    public void onViewClicked() {
        String storage = getValueByName("设备仓库");
        // An empty warehouse row stops the submit with a hint naming the field, and nothing is
        // sent.
        if (TextUtils.isEmpty(storage)) {
            ToastUtils.showShort(StringUtils.getString(R.string.com_choose_hint, "设备仓库"));
            return;
        }
        // Only 设备2库 maps to E002; every other non-empty name becomes E001.
        info.setSL_PUR0245("设备2库".equals(storage) ? "E002" : "E001");
        // The storage place text is copied as it is, an empty string included.
        info.setSL_PUR0228(getValueByName("存放地点"));
        postDataOkHttp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the chooser without data keeps the row's old value.
        if (data == null) {
            return;
        }
        if (requestCode == 1 && resultCode == CommonChooseActivity.ResultCode) {
            ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
            // If the label were not found, getPositionByName falls back to 0 and the first row
            // would receive the pick, so the label must match init.
            int position = getPositionByName("设备仓库");
            adapter.getData().get(position).setContent(chooseInfo == null ? "" : chooseInfo.getName());
            adapter.notifyItemChanged(position, "");
        }
    }

    /**
     * 提交入库数据
     */
    private void postDataOkHttp() {
        isShowLoading(true);
        // Sends the whole SL_PUR01 serialized by Gson under InBoundModel, including the two fields
        // set in onViewClicked.
        OkhttpManager.postAsyn(this, MyApplication.URL + "InBound", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result mResult = new Gson().fromJson(result, type);
                    if (mResult.isStatus()) {
                        ToastUtils.showShort(mResult.getMsg());
                        // Result 66 with an empty intent reaches the caller only on success; the
                        // screen closes only then.
                        setResult(66, new Intent());
                        finish();
                    } else {
                        // On a false status the form stays open with its values, so the user can
                        // submit again.
                        ToastUtils.showShort(mResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("InBoundModel", new Gson().toJson(info)));
    }

    private int getPositionByName(String name) {
        List<Form1Multiple> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (MyTextUtils.getValue(name).equals(data.get(i).getName())) {
                return i;
            }
        }
        // Returns 0, the first row, when no label matches.
        return 0;
    }

    private String getValueByName(String name) {
        for (Form1Multiple multiple : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(multiple.getName())) {
                return MyTextUtils.getValue(multiple.getContent());
            }
        }
        // Returns an empty string when no row carries the label.
        return "";
    }
}
