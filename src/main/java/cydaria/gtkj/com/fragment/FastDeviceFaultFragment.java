/*
 * Builds and runs the device-fault page of the fast repair form as a RecyclerView list of seven
 * rows: device, location, occurrence time, reporter, fault description, fault images and fault
 * grade. Each row is found by its item tag rather than by a fixed index. The current device can
 * come from the fragment arguments, the device list, a QR scan or an NFC event. Each new device
 * refreshes the device rows and asks the server for experience and repair counts. The hosting
 * FastFormActivity reads the page back through submitCheck, getDevice, setEQRPInfo and
 * getImageFiles, and setEQRPInfo needs the non-null device that submitCheck checks for.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddTroubleAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.ExperienceInfo;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.ExperienceBaseActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.eqorm2017.RepairFormActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.event.NfcIntentEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速报修里面的设备故障Fragment
 */

public class FastDeviceFaultFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView, so it is null until the view has been inflated.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onActivityCreated. It supplies the starting fault description, receives the chosen
     * experience code and is used to find the sibling FastSuggessFragment.
     */
    private FastFormActivity mActivity;
    /**
     * Holds the form rows. Every lookup by tag and every validation walks this adapter's data
     * list.
     */
    private AddTroubleAdapter adapter;
    /**
     * The device being reported. It is null until one arrives from the arguments, the device list,
     * a QR scan or an NFC read, and each of those sources replaces it.
     */
    private EQEQ01 deviceInfo;

    /**
     * Stores the device under the "deviceInfo" key, which onCreateView reads back. A null device
     * leaves the form without a device until the user picks or scans one.
     */
    public static FastDeviceFaultFragment newInstance(EQEQ01 device) {
        FastDeviceFaultFragment fragment = new FastDeviceFaultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        // Binding has to happen before init runs, because init uses recyclerView.
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView, so events are only
        // delivered while the view exists. EventBus throws if the same subscriber registers twice,
        // so the two calls must stay paired.
        EventBus.getDefault().register(this);
        // Assumes the fragment was created through newInstance. Without arguments, getArguments
        // returns null and this line throws.
        deviceInfo = (EQEQ01) getArguments().getSerializable("deviceInfo");
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a FastFormActivity; any other host throws
        // ClassCastException here.
        mActivity = (FastFormActivity) getMyActivity();
        // init must build the rows first, because setDeviceUI writes into row 0 and into the
        // location row by tag.
        init();
        listener();
        setDeviceUI();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));

        // A maximum of 0 for view type 11, the fault-description row type, means holders of that
        // type are never kept in the shared pool for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(11, 0);
        adapter = new AddTroubleAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);

        // Both lists hold field codes. For each row, the fifth constructor argument is whether its
        // code is in the hide list and the sixth is whether it is in the require list.
        List<String> hideTrouble = MyTextUtils.getHideRequireControl().getHideTrouble();
        List<String> requireTrouble = MyTextUtils.getHideRequireControl().getRequireTrouble();
        // The row order matters. The device row must be at index 0 because setDeviceUI writes to
        // index 0 and submitCheck starts its loop at 1.
        List<AddTroubleMultiple> StringList = new ArrayList<>();
        //设备名称
        StringList.add(new AddTroubleMultiple(1, "设备名称", getString(R.string.f_sbmc), "", true, true));
        //设备位置
        StringList.add(new AddTroubleMultiple(3, "设备位置", getString(R.string.f_sbwz), "",
                hideTrouble.contains("EQOF0102"), requireTrouble.contains("EQOF0102")));
        //发生时间
        StringList.add(new AddTroubleMultiple(9, "发生时间", getString(R.string.f_fssj),
                DateUtils.stampToDate("" + DateUtils.getTime()), hideTrouble.contains("EQOF0103"), requireTrouble.contains("EQOF0103")));
        //报修人
        StringList.add(new AddTroubleMultiple(3, "报修人", getString(R.string.f_bxr), MySharedImport.getName(),
                hideTrouble.contains("EQOF0109"), requireTrouble.contains("EQOF0109")));
        //故障描述
        StringList.add(new AddTroubleMultiple(11, "故障描述", getString(R.string.f_gzms), mActivity.getFaultDescription(), true, true));
        //故障图片
        AddTroubleMultiple image = new AddTroubleMultiple(7, "故障图片", getString(R.string.f_gztp), "",
                hideTrouble.contains("EQPIC0103"), requireTrouble.contains("EQPIC0103"));
        // Starting with an empty list lets the photo result call addAll on it and doOpenCamera
        // call size on it without a null check.
        image.setImageData(new ArrayList());
        StringList.add(image);
        //故障等级
        StringList.add(new AddTroubleMultiple(5, "故障等级", getString(R.string.f_gzdj), "", MyTextUtils.getHideRequireControl().getHideRepair().contains("EQRP0135"),
                MyTextUtils.getHideRequireControl().getRequireRepair().contains("EQRP0135")));
        adapter.addData(StringList);
    }


    private void listener() {
        // Whole-row taps are dispatched by the row's tag. Only the time row and the grade row
        // respond; every other row ignores a tap.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeated taps are dropped, so double taps do not open two dialogs or start two
            // requests.
            if (ClickUtil.isFastClick()) return;
            String itemTag = FastDeviceFaultFragment.this.adapter.getData().get(position).getItemTag();
            switch (itemTag) {
                case "发生时间":
                    showDate();
                    break;

                case "故障等级":
                    getGradeOkHttp();
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.ll_gps:       //打开地图
                    if (deviceInfo != null) {
                        // The map only opens once a device is known, because it is centered on
                        // that device's data.
                        PermissionHelper.doOpenMap(getMyActivity(), deviceInfo, false, 0);
                    }
                    break;

                case R.id.ll_more:
                    // On the device row (item type 1), "more" opens the QR scanner. On any other
                    // row it opens the experience base, passing the device code, ID and name when
                    // a device is set.
                    if (FastDeviceFaultFragment.this.adapter.getData().get(position).getItemType() == 1) {
                        startActivityForResult(new Intent(getMyActivity(), QRCodeActivity.class), 1);
                    } else {
                        Intent intent = new Intent(getLifecycleActivity(), ExperienceBaseActivity.class);
                        intent.putExtra("type", 1);
                        if (deviceInfo != null) {
                            intent.putExtra("DEVICE_CODE", deviceInfo.getEQEQ0103());
                            intent.putExtra("MAP_DEVICE_ID", deviceInfo.getEQEQ01_EQPS0701());
                            intent.putExtra("MAP_DEVICE_NAME", deviceInfo.getEQEQ01_EQPS0702());
                        }
                        startActivityForResult(intent, 1);
                    }
                    break;

                case R.id.tv_choose:
                    // Rights are kept as a JSON string array. When the stored string is empty the
                    // list stays empty, so the check below fails and the no-rights toast is shown.
                    List<String> rights = new ArrayList<>();
                    String rightsStr = MySharedImport.getRights();
                    if (!TextUtils.isEmpty(rightsStr)) {
                        rights = Arrays.asList(new Gson().fromJson(rightsStr, String[].class));
                    }
                    // Only users holding right "020101" may pick a device from the list. Its
                    // result comes back with request code 1.
                    if (rights.contains("020101")) {
                        Intent intent = new Intent(getMyActivity(), DeviceListActivity.class);
                        intent.putExtra("Repair", true);
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showShort(R.string.home_no_rights);
                    }
                    break;

                case R.id.tv_fault_num://故障数量
                    List<String> rightsList = MySharedImport.getRightsList();
                    // Opening the repair list needs right "030101", which is read from a separate
                    // stored list. A user without it gets the toast and nothing opens.
                    if (!rightsList.contains("030101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    Intent intent = new Intent(getMyActivity(), RepairFormActivity.class);
                    intent.putExtra("RealTime", true);
                    if (deviceInfo != null) {
                        // The device code is passed as ScanCode so the opened list can be limited
                        // to this device.
                        intent.putExtra("ScanCode", deviceInfo.getEQEQ0103());
                    }
                    startActivity(intent);
                    break;

                case R.id.iv_clear:
                    // Clears only the text of the tapped row. The non-null payload asks the
                    // adapter for a partial rebind instead of a full one.
                    FastDeviceFaultFragment.this.adapter.getData().get(position).setContent("");
                    this.adapter.notifyItemChanged(position, "");
                    break;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewIntent(NfcIntentEvent event) {
        // Only NFC events keyed "FastFormActivity" are handled. The device code is taken out of
        // the tag value and looked up on the server, the same way a QR result is.
        if ("FastFormActivity".equals(event.getKey())) {
            getCodeDoing(MyTextUtils.getDeviceCode(event.getValue()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a cancelled screen, is ignored whatever its request and
        // result codes are.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                // Every child screen is started with request code 1, so the result code tells the
                // sources apart: photos, device selection, the experience base or a QR scan.
                switch (resultCode) {
                    // RESULT_OK is handled as the photo picker's return. Matisse reads the chosen
                    // file paths from the Intent.
                    case Activity.RESULT_OK://获取图片
                        List<String> photoList = Matisse.obtainPathResult(data);
                        // Only the page currently marked visible to the user takes the photos, and
                        // an empty selection adds nothing.
                        if (!getUserVisibleHint()) return;
                        if (photoList == null || photoList.size() == 0) return;
                        // Compression and watermarking run on a cached background thread.
                        // onSuccess then appends whatever paths were produced.
                        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                            @Override
                            public List<String> doInBackground() {//子线程中压缩图片
                                List<String> imageList = new ArrayList<>();
                                try {
                                    for (String photo : photoList) {
                                        // Paths whose file no longer exists are skipped. Non-image
                                        // files, such as videos, are added with their original
                                        // path and are not compressed.
                                        if (!FileUtils.isFileExists(photo)) continue;
                                        if (ImageUtils.isImage(photo)) {
                                            //压缩图片
                                            String compressPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(photo, 300);
                                            //图片加水印
                                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(compressPath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                            imageList.add(compressPath);
                                        } else {
                                            imageList.add(photo);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return imageList;
                            }

                            @Override
                            public void onSuccess(List<String> result) {
                                // The image row is found by tag at result time, so the result does
                                // not depend on a fixed position.
                                FastDeviceFaultFragment.this.adapter.getData().get(getPositionByTag("故障图片")).getImageData().addAll(result);
                                FastDeviceFaultFragment.this.adapter.notifyItemChanged(getPositionByTag("故障图片"), "");
                            }
                        });
                        break;

                    case DeviceListActivity.ResultCode: //选择设备
                        // A null device from the list leaves the current device and the rows
                        // unchanged.
                        deviceInfo = (EQEQ01) data.getSerializableExtra("DeviceInfo");
                        if (deviceInfo != null) {
                            setDeviceUI();
                        }
                        break;

                    case ExperienceBaseActivity.ResultCode: //经验库
                        String description = data.getStringExtra("Description");
                        String experienceCode = data.getStringExtra("ExperienceCode");
                        // The experience code is stored on the activity, and the returned
                        // description overwrites the description row's text.
                        mActivity.setCode(experienceCode);
                        this.adapter.getData().get(getPositionByTag("故障描述")).setContent(description);
                        this.adapter.notifyDataSetChanged();
                        break;

                    case QRCodeActivity.ResultCode: //扫码(GetDeviceByCode)
                        getCodeDoing(data.getStringExtra("QRCode"));
                        break;
                }
                break;
        }
    }

    /**
     * <h2>设备编码到后台查询设备信息</h2>
     * GetDeviceByCode
     **/
    private void getCodeDoing(String _deviceCode) {
        // Looks up the device by its code, sent as EQEQ0103. A network failure is silently
        // ignored. A successful status with no device shows main_tips_2, and a failed status shows
        // the server's message.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        EQEQ01 scanned = result.getResData();
                        if (scanned != null) {
                            FastDeviceFaultFragment.this.deviceInfo = scanned;
                            // A found device replaces the current one and goes through
                            // setDeviceUI, which refreshes the rows and both count requests.
                            setDeviceUI();
                        } else {
                            ToastUtils.showShort(R.string.main_tips_2);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", _deviceCode));
    }

    /**
     * <h2>获取故障等级</h2>
     **/
    private void getGradeOkHttp() {
        // The loading indicator is hidden on failure and again as the first step of onResponse, so
        // a parse error cannot leave it showing.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<RepairAddInfo>>() {
                    }.getType();
                    Result<RepairAddInfo> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        RepairAddInfo resData = result.getResData();

                        // The picked text becomes the grade row's content and the popup closes
                        // itself.
                        ComStringListDialog dialog = new ComStringListDialog(getLifecycleActivity(), (view, position, text) -> {
                            FastDeviceFaultFragment.this.adapter.getData().get(getPositionByTag("故障等级")).setContent(text);
                            FastDeviceFaultFragment.this.adapter.notifyItemChanged(getPositionByTag("故障等级"), "");
                            view.dismiss();
                        });
                        dialog.setData(resData.getTRankList());
                        // The popup is capped at 70% of the screen height; a 2000-pixel screen,
                        // for example, gives a maximum of 1400 pixels.
                        new XPopup.Builder(getLifecycleActivity())
                                .isDestroyOnDismiss(true)
                                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                                .asCustom(dialog).show();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * <h2>获取经验库数量</h2>
     * GetExperience
     **/
    private void getExpNumberOkHttp(int DEVICE_ID) {
        // Only the total is used, so the request asks for page 1 with a single row. EQRP0502 is
        // always "1".
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("rows", "1");
        params.put("EQRP0502", "1");
        // A device ID of 0 sends no device filter, so the count covers the whole experience base.
        if (DEVICE_ID != 0) {
            params.put("EQRP05_EQPS0701", "" + DEVICE_ID);
        }

        OkhttpManager.postAsyn(MyApplication.URL + "GetExperience", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<ExperienceInfo>>() {
                    }.getType();
                    Result<ExperienceInfo> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        // The count is shown as secondary text on the description row and is also
                        // posted as an "EXP_NUMBER" MessageEvent for other subscribers.
                        String content = getString(R.string.com_exp_num, result.getResData().getTotal());
                        FastDeviceFaultFragment.this.adapter.getData().get(getPositionByTag("故障描述")).setContent2(content);
                        FastDeviceFaultFragment.this.adapter.notifyItemChanged(getPositionByTag("故障描述"));
                        EventBus.getDefault().post(new MessageEvent("EXP_NUMBER", content));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * <h2>获取报修数量</h2>
     * GetTroubleService
     **/
    private void getFaultNumberOkHttp(String code) {
        // Page 1 with one row is enough because only the total is read. The list is filtered by
        // EQOF0106 "-1" and by the device code in ScanCode.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("rows", "1");
        params.put("EQOF0106", "-1");
        params.put("ScanCode", code);
        // Correlation=1 is added only when the stored USER_IS_COM flag is true.
        if (MySPUtils.getBoolean("USER_IS_COM")) params.put("Correlation", "1");
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleService", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Type type = new TypeToken<Result<RepairFormInfo>>() {
                    }.getType();
                    Result<RepairFormInfo> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        // A total of 0 gives an empty string, so no count is shown. A total of 3
                        // is shown through str_1633 with 3 filled in.
                        String content = result.getResData().getTotal() == 0 ? "" : getString(R.string.str_1633, result.getResData().getTotal());
                        FastDeviceFaultFragment.this.adapter.getData().get(getPositionByTag("故障描述")).setContent3(content);
                        FastDeviceFaultFragment.this.adapter.notifyItemChanged(getPositionByTag("故障描述"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }


    /**
     * With a device, this posts it as a sticky event so later subscribers also receive it, fills
     * the device row and the location, and refreshes both counts. Without a device, only the
     * unfiltered experience count is requested.
     */
    private void setDeviceUI() {
        if (deviceInfo != null) {
            EventBus.getDefault().postSticky(deviceInfo);
            // Index 0 is the device row because of the row order built in init.
            this.adapter.getData().get(0).setDeviceInfo(deviceInfo);
            this.adapter.getData().get(getPositionByTag("设备位置")).setContent(deviceInfo.getEQEQ0106());
            this.adapter.notifyDataSetChanged();
            //经验库数量
            getExpNumberOkHttp(deviceInfo.getEQEQ01_EQPS0701());
            //报修数量
            getFaultNumberOkHttp(deviceInfo.getEQEQ0103());
        } else {
            getExpNumberOkHttp(0);
        }
    }

    /**
     * <h2>获取设备信息（同步填写的设备位置）</h2>
     **/
    public EQEQ01 getDevice() {
        // Copies whatever the user typed as the location into the device object itself. This is
        // the same object that was posted as a sticky event, so subscribers holding it see the
        // edit too.
        if (deviceInfo != null) {
            deviceInfo.setEQEQ0106(getValueByTag("设备位置"));
        }
        return deviceInfo;
    }

    /**
     * <h2>校验方法</h2>
     **/
    public boolean submitCheck() {
        // The device check runs through getDevice, so a successful check has also synced the
        // location.
        if (getDevice() == null) {
            ToastUtils.showShort(R.string.add_trouble_tips_5);
            return false;
        }

        // The sibling page's start and end times decide which rules apply. If either time is
        // empty, only the description is required; if both are set, every row marked required from
        // index 1 on must be filled. For example, a required grade row left empty fails only in
        // the second case.
        FastSuggessFragment fragment = (FastSuggessFragment) mActivity.getSupportFragmentManager().findFragmentByTag(mActivity.getFragmentTag(1));
        if (TextUtils.isEmpty(fragment.getStartTime()) || TextUtils.isEmpty(fragment.getEndTime())) {
            if (TextUtils.isEmpty(getValueByTag("故障描述"))) {
                ToastUtils.showShort(getString(R.string.com_write_hint, getString(R.string.f_gzms)));
                return false;
            }
        } else {
            // Index 0, the device row, is skipped because the device was already checked above.
            for (int i = 1; i < adapter.getData().size(); i++) {
                AddTroubleMultiple item = adapter.getData().get(i);
                if (item.isMust()) {
                    // The image row keeps no text, so it counts as filled when its image list is
                    // non-empty.
                    if ("故障图片".equals(item.getItemTag())) {
                        if (item.getImageData() == null || item.getImageData().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.com_choose_hint, getString(R.string.f_gztp)));
                            return false;
                        }
                    } else {
                        if (TextUtils.isEmpty(item.getContent())) {
                            ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public void setEQRPInfo() {
        // Fills the EQRP01 record owned by the sibling page. Device fields are copied first, then
        // the values read from the rows by tag. deviceInfo must not be null here.
        FastSuggessFragment fragment = (FastSuggessFragment) mActivity.getSupportFragmentManager().findFragmentByTag(mActivity.getFragmentTag(1));
        //EQRP01
        EQRP01 $EQRP01 = fragment.getEQRP0101Info();
        //EQEQ01
        $EQRP01.setEQRP01_EQEQ0101(deviceInfo.getEQEQ0101());
        $EQRP01.setEQRP01_EQEQ0102(deviceInfo.getEQEQ0102());
        $EQRP01.setEQRP01_EQEQ0103(deviceInfo.getEQEQ0103());//设备编码 EQEQ0103
        $EQRP01.setEQRP01_EQEQ0104(deviceInfo.getEQEQ0104());
        $EQRP01.setEQRP01_EQPS0501(deviceInfo.getEQEQ01_EQPS0501());
        $EQRP01.setEQRP01_EQPS0502(deviceInfo.getEQEQ01_EQPS0502());
        $EQRP01.setEQRP01_EQPS0506(deviceInfo.getEQEQ01_EQPS0506());
        $EQRP01.setEQRP01_EQPS0701(deviceInfo.getEQEQ01_EQPS0701());
        $EQRP01.setEQRP01_EQPS0702(deviceInfo.getEQEQ01_EQPS0702());
        $EQRP01.setEQRP01_EQPS0706(deviceInfo.getEQEQ01_EQPS0706());
        $EQRP01.setEQRP0145(deviceInfo.getEQEQ0107());

        //ROOT
        $EQRP01.setEQRP0146(deviceInfo.getEQEQ0106());//设备位置 EQEQ0106
        $EQRP01.setEQRP0144(getValueByTag("发生时间"));//发生时间
        $EQRP01.setEQOF0109(getValueByTag("报修人"));//报修人 EQOF0109
        $EQRP01.setEQRP0110(getValueByTag("故障描述"));//故障描述 EQRP0110
        $EQRP01.setEQRP0135(getValueByTag("故障等级"));//故障等级 EQRP0135
    }

    public List<File> getImageFiles() {
        List<File> files = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        // Paths whose files have since been deleted are left out, so the list can be shorter than
        // the number of thumbnails shown.
        imgList.addAll(this.adapter.getData().get(getPositionByTag("故障图片")).getImageData());
        for (String img : imgList) {
            if (!FileUtils.isFileExists(img)) continue;
            files.add(new File(img));
        }
        return files;
    }

    /**
     * Opens a date-and-time dialog preset to the current moment. OK writes the chosen time to the
     * time row and Cancel empties that row.
     */
    private void showDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        final View dialog = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = dialog.findViewById(R.id.date_picker);
        final TimePicker timePicker = dialog.findViewById(R.id.time_picker);
        builder.setView(dialog);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        builder.setPositiveButton(R.string.com_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months start at 0, so 1 is added: month index 2 is written as
                        // "03". Seconds are not chosen in the dialog; they are taken from the
                        // clock when OK is pressed, giving yyyy-MM-dd HH:mm:ss.
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()))
                                .append(" ")
                                .append(String.format("%02d:%02d:%S",
                                        timePicker.getCurrentHour(),
                                        timePicker.getCurrentMinute(),
                                        TimeUtils.getNowString(new SimpleDateFormat("ss"))
                                ));
                        FastDeviceFaultFragment.this.adapter.getData().get(getPositionByTag("发生时间")).setContent(sb.toString());
                        FastDeviceFaultFragment.this.adapter.notifyItemChanged(getPositionByTag("发生时间"), "");
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(R.string.com_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling clears the time entirely rather than keeping the earlier value, so a
                // required time row will then fail validation.
                FastDeviceFaultFragment.this.adapter.getData().get(getPositionByTag("发生时间")).setContent("");
                FastDeviceFaultFragment.this.adapter.notifyItemChanged(getPositionByTag("发生时间"), "");
            }
        });

        builder.create().show();
    }

    /**
     * <h2>根据ItemTag获取位置</h2>
     **/
    private int getPositionByTag(String tag) {
        // The tag goes through MyTextUtils.getValue before it is compared. When no row matches, 0
        // is returned, which is the device row.
        int position = 0;
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            AddTroubleMultiple item = this.adapter.getData().get(i);
            if (MyTextUtils.getValue(tag).equals(item.getItemTag())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * <h2>根据ItemTag获取文本内容</h2>
     **/
    private String getValueByTag(String itemTag) {
        // The tag is mapped through MyTextUtils.getValue the same way. An unmatched tag gives an
        // empty string.
        String content = "";
        for (AddTroubleMultiple item : this.adapter.getData()) {
            if (MyTextUtils.getValue(itemTag).equals(item.getItemTag())) {
                content = item.getContent();
                break;
            }
        }
        return content;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the page marked visible to the user handles "AddTrouble_Add". Other keys fall
        // through with no action.
        if (!getUserVisibleHint()) return;
        switch (event.getKey()) {
            case "AddTrouble_Add": //打开相机
                doOpenCamera();
                break;
        }
    }

    private void doOpenCamera() {
        // Camera and audio permissions, plus whatever image permissions PermissionHelper adds, are
        // requested together. The interceptor supplies the explanatory title and message.
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title8), StringUtils.getString(R.string.permission_msg8)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The picker opens only when every requested permission was granted. A
                        // partial grant does nothing.
                        if (all) {
                            // Allows up to 5 attachments in total: with 2 already added, at most 3
                            // more can be picked.
                            int maxImgCount = 5 - FastDeviceFaultFragment.this.adapter.getData().get(getPositionByTag("故障图片")).getImageData().size();
                            SelectPhotoDialog dialog = new SelectPhotoDialog(getLifecycleActivity(), FastDeviceFaultFragment.this, maxImgCount, 1);
                            dialog.setCanVideo(true);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String showTips = PermissionHelper.getPermissionText(permissions);
                        // After a permanent denial, a dialog points the user to permission
                        // management; otherwise a toast names the permissions that were refused.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), showTips);
                        } else {
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, showTips), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
