/*
 * Lets the user pick repair staff. onCreate sets up a staff list and a horizontal list of picked
 * people, then loads staff from the server. Tapping a staff row toggles its choose flag and adds
 * or removes that person in chooseData, which the picked-people list mirrors. Submitting joins the
 * picked ids and returns them to the caller. The group shown is chosen on the client from the
 * Group extra.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DispatchAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 报修单派工：列出维修班组（"Group"）的人员及其待修、维修中数量，可多选，
 * 确定后以结果码 36 返回 "UserId"（逗号分隔的人员 id）。
 */
public class DispatchActivity extends BaseActivity {

    public static final int ResultCode = 36;

    private RecyclerView recyclerView;
    private RecyclerView rvChoose;
    private DispatchAdapter adapter;
    private ChooseAdapter chooseAdapter;
    /**
     * Picked people in tap order; this order is the order of ids in the returned string.
     */
    private final List<ChoosePeopleInfo> chooseData = new ArrayList<>();
    private String group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch);
        setBaseTitle(getString(R.string.str_1254));
        group = MyTextUtils.getValue(getIntent().getStringExtra("Group"));

        recyclerView = findViewById(R.id.recyclerView);
        rvChoose = findViewById(R.id.rv_choose);
        Button btnSubmit = findViewById(R.id.btn_submit);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DispatchAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        rvChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chooseAdapter = new ChooseAdapter(new ArrayList<>());
        rvChoose.setAdapter(chooseAdapter);

        // Selecting appends the row's own object; deselecting searches by ID and removes the first
        // match.
        adapter.setOnItemClickListener((a, view, position) -> {
            ChoosePeopleInfo info = adapter.getData().get(position);
            info.setChoose(!info.isChoose());
            if (info.isChoose()) {
                chooseData.add(info);
            } else {
                for (int i = 0; i < chooseData.size(); i++) {
                    if (chooseData.get(i).getID() == info.getID()) {
                        chooseData.remove(i);
                        break;
                    }
                }
            }
            // A copy is handed over so the picked-people adapter never holds the same list object
            // that later taps change.
            chooseAdapter.setNewData(new ArrayList<>(chooseData));
            // Only the tapped row is redrawn to show its new choose state.
            adapter.notifyItemChanged(position);
        });
        btnSubmit.setOnClickListener(this::onSubmit);

        getPersonOkHttp();
    }

    private void onSubmit(View view) {
        if (ClickUtil.isFastClick()) return;
        // With nobody picked, a toast is shown and the screen stays open.
        if (chooseData.isEmpty()) {
            ToastUtils.showShort(R.string.str_1385);
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (ChoosePeopleInfo info : chooseData) {
            // Commas go only between ids: picking 12 then 7 yields "12,7".
            if (ids.length() > 0) ids.append(",");
            ids.append(info.getID());
        }
        Intent intent = new Intent();
        intent.putExtra("UserId", ids.toString());
        setResult(ResultCode, intent);
        finish();
    }

    /**
     * 人员按班组分组返回；显示与 group 同名的一组，没有则显示第一组
     */
    private void getPersonOkHttp() {
        // The request carries empty Person and Group values and Type 1; narrowing to one group
        // happens on the client after the reply.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPersonWorkNumS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On failure the list shows an error view whose tap reruns this same request.
                adapter.setErrorView(recyclerView, view -> getPersonOkHttp());
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type jsonType = new TypeToken<Result<List<List<ChoosePeopleInfo>>>>() {
                    }.getType();
                    // An empty body parses to null here, and that, like any malformed reply, ends
                    // in the data-exception toast from the catch.
                    Result<List<List<ChoosePeopleInfo>>> result = new Gson().fromJson(s, jsonType);
                    if (result.isStatus()) {
                        List<List<ChoosePeopleInfo>> infos = result.getResData();
                        List<ChoosePeopleInfo> list = new ArrayList<>();
                        if (infos != null && !infos.isEmpty()) {
                            for (List<ChoosePeopleInfo> info : infos) {
                                // A group matches when its first member's EQPS2602 equals group.
                                // With the reply [[A(X), B(X)], [C(Y)]] and group Y the list is
                                // [C], while group Z or an empty group falls back to [A, B].
                                if (info.size() > 0 && !TextUtils.isEmpty(group) && group.equals(info.get(0).getEQPS2602())) {
                                    list.addAll(info);
                                    break;
                                }
                            }
                            if (list.isEmpty()) list.addAll(infos.get(0));
                        }
                        adapter.setNewData(list);
                        // A null or empty reply, or an empty first group when nothing matched,
                        // leaves the list empty and shows the empty view.
                        if (list.isEmpty()) adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        // A false status shows the server's error message and leaves the current
                        // list unchanged.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Person", ""), new OkhttpManager.Param("Group", ""), new OkhttpManager.Param("Type", "1"));
    }

    /**
     * 已选人员（横向列表）；选人页面也用它
     */
    public static class ChooseAdapter extends BaseViewAdapter<ChoosePeopleInfo, BaseViewHolder> {

        public ChooseAdapter(List<ChoosePeopleInfo> data) {
            super(R.layout.item_dispatch_choose, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChoosePeopleInfo item) {
            // Each chip shows only the person's EQPS0112 value.
            helper.setText(R.id.name, item.getEQPS0112());
        }
    }
}
