/*
 * Shows the details of one experience record passed in by the caller, then fetches that record's
 * attached documents from the server and appends them to the same list. onCreate reads the intent
 * and builds eight fixed label/value rows, then wires the row click handler. Only after that does
 * it start the request, because the request needs the record's EQRP0501 and an adapter to append
 * into. Tapping a document row (item type 15) opens its file. The submit button sends the incoming
 * position back to the caller with result code 16 and closes the screen.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ExperienceDetailsdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQRP05;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SDFileHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ExperienceDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys. The caller supplies the EQRP05 record as a Serializable under
     * EXPERIENCEINFO and an int under POSITION, which is returned unchanged on submit.
     */
    public static final String EXPERIENCEINFO = "ExperienceInfo";
    public static final String POSITION = "position";
    /**
     * Result code set on submit, so the caller's onActivityResult can recognise this screen's
     * answer.
     */
    public static final int ResultCode = 16;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ExperienceDetailsdapter adapter;
    /**
     * Backing list shared with the adapter. The fixed rows are added here before the adapter
     * exists; later rows are added through adapter.addData.
     */
    private List<Form1Multiple> data=new ArrayList<>();
    private EQRP05 info;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_details);
        ButterKnife.bind(this);
        init();
        listener();
        getDocOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1371));
        // Defaults to 0 when the caller sent no position.
        position = getIntent().getIntExtra(POSITION,0);
        info = (EQRP05) getIntent().getSerializableExtra(EXPERIENCEINFO);
        // Each fixed row uses item type 1, which the click handler ignores; only type 15 rows
        // react to taps.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1372),info.getEQRP0509()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1373),info.getEQRP05_EQPS0702()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1374),info.getEQRP05_EQPS1302()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1376),info.getEQRP0512()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1377),info.getEQRP0504()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1378),info.getEQRP0505()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_270),info.getEQRP0507()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1379),info.getEQRP0508()));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ExperienceDetailsdapter((data));
        recyclerView.setAdapter((adapter));
    }

    private void listener() {
        // The lambda's own adapter parameter shadows the field, so the field is reached through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Form1Multiple form1Multiple = this.adapter.getData().get(position);
            if (form1Multiple.getItemType()==15){//文档
                // Each backslash in the stored path becomes a forward slash before the file is
                // opened, so a path written with backslash separators becomes the same path with
                // slashes.
                ClickUtil.openFile(ExperienceDetailsActivity.this,
                        MyTextUtils.getValue(form1Multiple.getContent()).replaceAll("\\\\","/") ,
                        MyTextUtils.getValue(form1Multiple.getName()));
            }
        });
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Taps inside the ClickUtil fast-click window are dropped, so the result is set and finish
        // runs only once.
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(POSITION, position);
        setResult(ResultCode, intent);
        finish();
    }
    private void getDocOkHttp() {
        // The loading indicator is switched off first in both callbacks, so it clears on network
        // failure, server error and parse exception alike.
        isShowLoading(true);
        // Posts to GetExperienceDoc with the record's EQRP0501 as the only parameter, turned into
        // a string by concatenation.
        OkhttpManager.postAsyn(MyApplication.URL + "GetExperienceDoc", new OkhttpManager.StringCallback() {


            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    // Parsed as a Result wrapping a list of DeviceDocInfo. Any parse error, or a
                    // null result, lands in the catch below and shows the data-exception toast.
                    Result<List<DeviceDocInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<DeviceDocInfo> deviceDocBindInfos = result.getResData();
                        // A null or empty list appends nothing, not even the header row.
                        if (deviceDocBindInfos != null && deviceDocBindInfos.size()>0){
                            //文档列表的标题行
                            adapter.addData(new Form1Multiple(8, StringUtils.getString(R.string.str_1380),""));
                            for (DeviceDocInfo deviceDocBindInfo:deviceDocBindInfos){
                                // Each document becomes a type-15 row carrying the display name
                                // and the save path, which the click handler later opens. The size
                                // goes into content2 as a readable memory-size string.
                                Form1Multiple form1Multiple = new Form1Multiple(15, deviceDocBindInfo.getFileNameShow(),deviceDocBindInfo.getFileSavePath());
                                form1Multiple.setContent2(SDFileHelper.byte2FitMemorySize(deviceDocBindInfo.getFileSize()));
                                adapter.addData(form1Multiple);
                            }
                        }
                    } else {
                        // When status is false, the server's message is shown and the list keeps
                        // only the fixed rows.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },
            new OkhttpManager.Param("EQRP0501", info.getEQRP0501()+""));
    }
}
