/*
 * Shows a read-only list of the checked items of one inspection record. onCreate reads the EQSCK01
 * record, shows its name and code, and installs an empty PointInspectDetailAdapter. It then posts
 * the record's EQSCK0101 to the GetPointPollingDetail endpoint. Each returned EQSCK02 item gets
 * its pictures and a row type before it replaces the adapter's data. A network failure shows the
 * error layout, an empty result the empty layout, and a failed status or parse error a toast.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PointInspectDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSCK01;
import cydaria.gtkj.com.bean.EQSCK02;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 点检记录详情：设备履历中的一条点检记录（FormInfo），只读显示各项目的结果
 */
public class PointRecordActivity extends BaseActivity {
    RecyclerView recyclerView;
    TextView tvName;
    private PointInspectDetailAdapter adapter;
    /**
     * Kept as a field so getDetailOkHttp can send its EQSCK0101 id.
     */
    private EQSCK01 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_record);
        setBaseTitle(StringUtils.getString(R.string.str_1098));
        recyclerView = findViewById(R.id.recyclerView);
        tvName = findViewById(R.id.tv_name);
        // The caller must pass FormInfo; the next lines and the request read info without a null
        // check.
        info = (EQSCK01) getIntent().getSerializableExtra("FormInfo");
        // The code is shown in parentheses after the name only when present, e.g. "Pump(P-01)".
        String code = TextUtils.isEmpty(info.getEQSCK01_EQEQ0103()) ? "" : String.format("(%s)", info.getEQSCK01_EQEQ0103());
        tvName.setText(MyTextUtils.getValue(info.getEQSCK01_EQEQ0102()) + code);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts with an empty list and is filled later by setNewData from the
        // response.
        adapter = new PointInspectDetailAdapter(new ArrayList<>(), false);
        recyclerView.setAdapter(adapter);
        getDetailOkHttp();
    }

    private void getDetailOkHttp() {
        // The loading indicator is hidden first in both callbacks.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.GetPointPollingDetail, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On a network failure the list stays empty and shows the error layout.
                adapter.setEmptyView(R.layout.layout_error_view, recyclerView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<PointInspectDetailActivity.Info>>() {
                    }.getType();
                    // The body is parsed as a Result wrapping PointInspectDetailActivity.Info,
                    // which carries the detail rows and the picture map.
                    Result<PointInspectDetailActivity.Info> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A missing resData or detailData becomes an empty list, so the loop is
                        // skipped and the empty layout still shows.
                        List<EQSCK02> data = result.getResData() == null || result.getResData().getDetailData() == null
                                ? new ArrayList<>() : result.getResData().getDetailData();
                        // The picture map holds plain JSON values, so only a value parsed as a
                        // JSON array is used as the image list; for example, {"12": ["a.jpg"]}
                        // gives the item whose EQSCK02_EQSI0801 is 12 one picture.
                        LinkedTreeMap pic = result.getResData() == null ? null : result.getResData().getPic();
                        for (EQSCK02 item : data) {
                            // Pictures are keyed by the item's EQSCK02_EQSI0801.
                            if (pic != null && pic.get(item.getEQSCK02_EQSI0801() + "") instanceof List) {
                                item.setImgs((List<String>) pic.get(item.getEQSCK02_EQSI0801() + ""));
                            }
                            // The record way picks the row layout: choices (1, 2) or values (3, 4).
                            switch (MyTextUtils.getValue(item.getEQSCK02_EQSI0804())) {
                                case "RecordWay0":
                                    item.setItemType(1);
                                    break;
                                case "RecordWay1":
                                    item.setItemType(2);
                                    break;
                                case "RecordWay2":
                                    item.setItemType(3);
                                    break;
                                // Any other record way, including an empty one, falls back to row
                                // type 4.
                                default:
                                    item.setItemType(4);
                                    break;
                            }
                        }
                        adapter.setNewData(data);
                        if (data.isEmpty()) {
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
        }, new OkhttpManager.Param("EQSCK0101", info.getEQSCK0101() + ""));
    }
}
