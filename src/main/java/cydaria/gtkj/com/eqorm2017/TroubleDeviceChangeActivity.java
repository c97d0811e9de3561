/*
 * Lets the user change the device attached to an existing trouble report, edit its description and
 * save the report. init copies the device fields of the EQRP01 form from the Intent into an EQEQ01
 * and builds four list rows. A QR scan, a pick from the device list and an NFC read can each
 * replace that device, and each path ends in setDeviceUI. The OK button checks the required rows,
 * copies the chosen device and the description back into the form, and posts the form to
 * ModifyTroubleInfo. On success the updated form is returned with result code 66. Meanwhile,
 * GetTroublePic loads the report's existing pictures into the picture row.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TroubleDeviceChangeAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TroubleDeviceChangeActivity extends BaseNFCActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private TroubleDeviceChangeAdapter adapter;
    /**
     * The report passed in by the caller. It is edited in place and sent back on success.
     */
    private EQRP01 formInfo;
    /**
     * The device currently shown. Each lookup replaces it, and onClick copies it into formInfo.
     */
    private EQEQ01 deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn);
        ButterKnife.bind(this);
        init();
        listener();
        // Runs after init because it reads formInfo and writes into the picture row that init
        // creates.
        getPicDataOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1415));
        btnCancel.setVisibility(View.GONE);
        btnOk.setText(getString(R.string.str_1548));

        // Precondition: the caller must pass a FormInfo extra, because the lines below dereference
        // it at once.
        formInfo = (EQRP01) getIntent().getSerializableExtra("FormInfo");
        // Seeds the device from the form, so the device row shows the current device and OK works
        // even if the user never changes it.
        deviceInfo = new EQEQ01();
        deviceInfo.setEQEQ0101(formInfo.getEQRP01_EQEQ0101());
        deviceInfo.setEQEQ0102(formInfo.getEQRP01_EQEQ0102());
        deviceInfo.setEQEQ0103(formInfo.getEQRP01_EQEQ0103());
        deviceInfo.setEQEQ0104(formInfo.getEQRP01_EQEQ0104());
        deviceInfo.setEQEQ01_EQPS0501(formInfo.getEQRP01_EQPS0501());
        deviceInfo.setEQEQ01_EQPS0502(formInfo.getEQRP01_EQPS0502());
        deviceInfo.setEQEQ01_EQPS0506(formInfo.getEQRP01_EQPS0506());
        deviceInfo.setEQEQ01_EQPS0701(formInfo.getEQRP01_EQPS0701());
        deviceInfo.setEQEQ01_EQPS0702(formInfo.getEQRP01_EQPS0702());
        deviceInfo.setEQEQ01_EQPS0706(formInfo.getEQRP01_EQPS0706());

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Views of item type 11, the description row, are never kept in the recycled pool, so one
        // is never handed back for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(11, 0);
        adapter = new TroubleDeviceChangeAdapter(new ArrayList<AddTroubleMultiple>());
        recyclerView.setAdapter(adapter);

        HideRequireInfo requireInfo = MyTextUtils.getHideRequireControl();
        // Holds the keys of required fields. The description row's final constructor argument
        // depends on whether this list contains EQOF0112.
        List<String> require = requireInfo.getRequireTrouble();
        requireInfo.getHideTrouble();
        List<AddTroubleMultiple> data = new ArrayList<>();
        // Row order matters: index 0 must stay the device row, because setDeviceUI writes to it
        // and the OK check skips it.
        data.add(new AddTroubleMultiple(1, StringUtils.getString(R.string.f_sbmc), "", true, true));
        data.add(new AddTroubleMultiple(8, StringUtils.getString(R.string.f_gzxx), R.mipmap.title_trouble, true));
        data.add(new AddTroubleMultiple(11, StringUtils.getString(R.string.f_gzms), formInfo.getEQRP0110(), true, require.contains("EQOF0112")));
        data.add(new AddTroubleMultiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));
        adapter.addData(data);

        setDeviceUI();
    }

    private void listener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too close to the previous one are ignored, so a double tap opens
                // only one screen.
                if (ClickUtil.isFastClick()) return;
                Intent intent;
                switch (view.getId()) {
                    case R.id.ll_more: {
                        AddTroubleMultiple item = TroubleDeviceChangeActivity.this.adapter.getData().get(position);
                        // Only the device row (item type 1) opens the scanner; other rows with
                        // ll_more do nothing.
                        if (item.getItemType() == 1) {
                            intent = new Intent(TroubleDeviceChangeActivity.this, QRCodeActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }
                    break;
                    case R.id.tv_choose: {
                        // Rights are stored as a JSON string array. If none are stored, the list
                        // stays empty, the 020101 check fails and the user sees the no-rights
                        // toast.
                        List<String> uriList = new ArrayList<>();
                        String rights = MySharedImport.getRights();
                        if (!TextUtils.isEmpty(rights)) {
                            String[] items = new Gson().fromJson(rights, String[].class);
                            uriList = Arrays.asList(items);
                        }
                        if (uriList.contains("020101")) {
                            intent = new Intent(TroubleDeviceChangeActivity.this, DeviceListActivity.class);
                            intent.putExtra("Repair", true);
                            // Uses request code 1, like the scanner; onActivityResult tells the
                            // two apart by their result codes.
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String content) {
        // An NFC read is turned into a device code and looked up in the same way as a scanned QR
        // code.
        getCodeDoing(MyTextUtils.getDeviceCode(content));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without data, such as a cancelled screen, are ignored.
        if (data == null) return;
        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    // A scan carries a code that still needs lookup; the device list carries a
                    // device chosen from it.
                    case QRCodeActivity.ResultCode: {
                        String result = data.getStringExtra("QRCode");
                        getCodeDoing(result);
                    }
                    break;
                    case DeviceListActivity.ResultCode: {
                        // A device picked from the list is used as is, with no server lookup.
                        deviceInfo = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                        if (deviceInfo != null) {
                            setDeviceUI();
                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    /**
     * Posts the code as EQEQ0103 to GetDeviceByCode. A successful reply with data replaces the
     * device. A successful reply without data shows add_trouble_tips_8, and a failed status shows
     * the server's error message. A network failure is ignored and the current device stays.
     */
    private void getCodeDoing(String code) {
        OkhttpManager.StringCallback callback = new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQEQ01 found = result.getResData();
                        if (found != null) {
                            deviceInfo = found;
                            setDeviceUI();
                        } else {
                            ToastUtils.showShort(R.string.add_trouble_tips_8);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", callback, new OkhttpManager.Param("EQEQ0103", code));
    }

    private void setDeviceUI() {
        if (deviceInfo != null) {
            //设备名称字段有修改，需刷新
            adapter.getData().get(0).setDeviceInfo(deviceInfo);
            // Refreshes every row, not only row 0.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        // Starts at 1 to skip the device row and stops at the first required row that is empty.
        // For example, if the description row is required and blank, a toast names f_gzms and
        // nothing is posted.
        for (int i = 1; i < adapter.getData().size(); i++) {
            AddTroubleMultiple item = adapter.getData().get(i);
            if (item.isMust() && TextUtils.isEmpty(item.getContent())) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                return;
            }
        }
        //设备信息
        formInfo.setEQRP01_EQEQ0101(deviceInfo.getEQEQ0101());
        formInfo.setEQRP01_EQEQ0102(deviceInfo.getEQEQ0102());
        formInfo.setEQRP01_EQEQ0103(deviceInfo.getEQEQ0103());
        formInfo.setEQRP01_EQEQ0104(deviceInfo.getEQEQ0104());
        formInfo.setEQRP01_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
        formInfo.setEQRP01_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
        formInfo.setEQRP01_EQPS0506(deviceInfo.getEQEQ01_EQPS0506());
        formInfo.setEQRP01_EQPS0701(deviceInfo.getEQEQ01_EQPS0701());
        formInfo.setEQRP01_EQPS0702(deviceInfo.getEQEQ01_EQPS0702());
        formInfo.setEQRP01_EQPS0706(deviceInfo.getEQEQ01_EQPS0706());

        // The description row is found by name. If no row matches, getPositionByName returns 0 and
        // the device row's content is read instead.
        formInfo.setEQRP0110(adapter.getData().get(getPositionByName(getString(R.string.f_gzms))).getContent());
        // Flattens the whole form into string request parameters.
        Map<String, String> param = ChangeUtils.object2Map(formInfo);
        postDataOkHttp(param);
    }

    private void postDataOkHttp(Map<String, String> map) {
        // The loading indicator is shown here and hidden in both callbacks, including when the
        // reply cannot be parsed.
        isShowLoading(true);
        OkhttpManager.StringCallback callback = new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        Intent intent = new Intent();
                        intent.putExtra("FormInfo", formInfo);
                        // Result code 66 and the updated form tell the caller that the report was
                        // saved.
                        setResult(66, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed leaves the screen open and shows
                    // data_exception.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        };
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyTroubleInfo", callback, map);
    }

    /**
     * Fetches the report's existing pictures. The form's EQRP01_EQOF0101 value is sent under the
     * key EQF0101 together with EQRP0101. The + "" turns each value into a string, so a null is
     * sent as "null". Network failures are ignored.
     */
    private void getPicDataOkHttp() {
        OkhttpManager.StringCallback callback = new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<String> data = result.getResData();
                        // Only a non-empty list changes the picture row. The row is then set
                        // visible and only that position is redrawn.
                        if (data != null && data.size() > 0) {
                            int position = getPositionByName(getString(R.string.f_gztp));
                            adapter.getData().get(position).setImageData(data);
                            adapter.getData().get(position).setShow(true);
                            adapter.notifyItemChanged(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroublePic", callback,
                new OkhttpManager.Param("EQF0101", (formInfo.getEQRP01_EQOF0101() + "")),
                new OkhttpManager.Param("EQRP0101", (formInfo.getEQRP0101() + "")));
    }

    /**
     * 根据子项name得到数据对应位置
     */
    private int getPositionByName(String name) {
        // Starts at 0, so a name that matches no row resolves to the first row, the device row.
        int currentPosition = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                currentPosition = i;
                break;
            }
        }
        return currentPosition;
    }

}
