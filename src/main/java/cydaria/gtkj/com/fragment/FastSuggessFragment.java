/*
 * Builds and runs the repair-result form of a fast repair entry, one RecyclerView of typed rows
 * that are found by their tag, and later reads those rows back into an EQRP01 record. init builds
 * the fixed rows and maps each tag to its position, then fetches admin-defined custom fields and
 * appends them as extra rows. Clicks on rows open pickers, date dialogs or option lists, and their
 * results write into the row models before the row is refreshed. FastFormActivity calls
 * submitCheck, getEQRP0101Info and getImages to collect the form. The selected device arrives as a
 * sticky EventBus event, and photo requests come as plain events.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.FastSuggessAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.DevicePlaceBean;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceSuggessInfo;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.DevicePlaceChooseActivity;
import cydaria.gtkj.com.eqorm2017.ExperienceBaseActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceUnitChooseActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastSuggessFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FastFormActivity mActivity;
    /**
     * Maps each row tag to its adapter position, and every lookup by tag goes through it. It is
     * rebuilt after custom rows are appended, and the tags "line1" and "line2" differ so that no
     * key is written twice.
     */
    private Map<String, Integer> map = new HashMap<>();
    /**
     * Shared record that seeds the first build of the rows and that getEQRP0101Info fills and
     * returns each time, so repeated calls write into the same object.
     */
    private EQRP01 info = new EQRP01();
    /**
     * Row models backing the adapter. A non-empty list on a later init means the view was rebuilt
     * while this fragment kept its rows.
     */
    private List<SuggessMultiple> data = new ArrayList<>();
    private FastSuggessAdapter adapter;
    private List<String> groupData = new ArrayList<>();//班组list
    /**
     * Cached response of GetRepairContentSe. While it stays null, each option click fetches again;
     * once set, the five option lists are already filled.
     */
    private ServiceSuggessInfo addInfo;
    private List<String> faultData = new ArrayList<>();//原因list
    private List<String> gradeData = new ArrayList<>();//级别list
    private List<String> typeData = new ArrayList<>();//类别list
    private List<String> urgentData = new ArrayList<>();//紧急程度list
    /**
     * Device delivered by onPartEvent. It stays null until one arrives, and the 故障类别 and 设备部位
     * pickers refuse to open while it is null.
     */
    private EQEQ01 deviceInfo;
    private DialogCommonAdapter commonAdapter;
    private RecyclerView commonRecyclerView;

    public static FastSuggessFragment newInstance() {
        FastSuggessFragment fragment = new FastSuggessFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout and binds recyclerView. Rows are not set up here but in
        // onActivityCreated, once the host activity is known.
        View view = inflater.inflate(R.layout.fragment_service_device_fault, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every sticky event on the default bus, not only the device event this fragment
        // receives, and then stops receiving events.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is a FastFormActivity, and isDeviceFast and the other calls to
        // mActivity depend on this line having run.
        mActivity = (FastFormActivity) getMyActivity();
        // init and listener must run before register, because registering delivers any sticky
        // EQEQ01 at once to onPartEvent, which reads the adapter rows.
        init();
        listener();
        EventBus.getDefault().register(this);
    }


    private void init() {
        // Chooses the hide and require field-id lists: the repair lists for a device repair and
        // the compre lists otherwise. They feed the last two arguments of most rows built below.
        HideRequireInfo hideRequireControl = MyTextUtils.getHideRequireControl();
        List<String> hideData;
        List<String> requireData;
        if (isDeviceFast()) {
            hideData = hideRequireControl.getHideRepair();
            requireData = hideRequireControl.getRequireRepair();
        } else {
            hideData = hideRequireControl.getHideCompreRepair();
            requireData = hideRequireControl.getRequireCompreRepair();
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // A pool size of 0 for view type 14, the 工作描述 row, means a view of that type is never kept
        // for reuse, so each bind of that type gets a fresh view.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(14, 0);
        if (data.size() > 0) {
            // Reuses the rows kept from an earlier view, including user input, without rebuilding
            // them or fetching the custom fields again.
            adapter = new FastSuggessAdapter(data, isDeviceFast());
            recyclerView.setAdapter(adapter);
        } else {
            data.add(new SuggessMultiple(1, "开始时间", StringUtils.getString(R.string.str_66), info.getEQRP0125(), true, false));
            data.add(new SuggessMultiple(1, "结束时间", StringUtils.getString(R.string.str_67), info.getEQRP0126(), true, false));
            data.add(new SuggessMultiple(1, "维修用时", StringUtils.getString(R.string.str_56), DateUtils.getUseTime(info.getEQRP0124())));
            data.add(new SuggessMultiple(4, "维修费用(元)", StringUtils.getString(R.string.str_752), info.getEQRP0114() == 0f ? "" : MathUtils.getStringDouble(info.getEQRP0114()), hideData.contains("EQRP0114"), requireData.contains("EQRP0114")));
            // The stop rows depend on the hide list only for a device repair; for the other kind
            // that argument is always false.
            data.add(new SuggessMultiple(6, "是否停机", StringUtils.getString(R.string.f_sftj), getString(R.string.com_no), isDeviceFast() && hideData.contains("EQRP0134"), requireData.contains("EQRP0134")));
            SuggessMultiple modifySuggess = new SuggessMultiple(8, "停机时长(分)", StringUtils.getString(R.string.str_754), "", isDeviceFast() && hideData.contains("EQRP0134"), false);
            // Splits a stored stop duration in minutes into an hour box and a minute box, for
            // example 135 becomes "2" and "15" and 45 becomes "" and "45". A zero gives two empty
            // boxes.
            if (info.getEQRP0123() != null) {
                int times = info.getEQRP0123().intValue();
                String timeHour = times >= 60 ? (times / 60) + "" : "";
                String timeMin = times > 0 ? times % 60 + "" : "";
                modifySuggess.setContent(timeHour);
                modifySuggess.setContent2(timeMin);
            }
            data.add(modifySuggess);
            data.add(new SuggessMultiple(7, "line1", "line", "line1"));
            data.add(new SuggessMultiple(6, "是否更换配件", StringUtils.getString(R.string.str_751), "", true, true));
            data.add(new SuggessMultiple(14, "工作描述", StringUtils.getString(R.string.str_524), info.getEQRP0111(), true, requireData.contains("EQRP0111")));
            data.add(new SuggessMultiple(9, "维修图片", StringUtils.getString(R.string.str_858), "", hideData.contains("repairPic"), requireData.contains("repairPic")));
            data.add(new SuggessMultiple(1, "维修班组", StringUtils.getString(R.string.f_wxbz), info.getEQRP0128()));
            data.add(new SuggessMultiple(7, "line2", "line", "line2"));
            //设备部位
            data.add(new SuggessMultiple(51, "设备部位", StringUtils.getString(R.string.str_582), info.getEQRP01_EQEQ0702(), isDeviceFast() && hideData.contains("EQRP01_EQEQ0701"), isDeviceFast() && !TextUtils.isEmpty(info.getEQRP01_EQEQ0103()) && requireData.contains("EQRP01_EQEQ0701")));
            data.add(new SuggessMultiple(51, "故障原因", StringUtils.getString(R.string.str_468), info.getEQRP0131(), hideData.contains("EQRP0131"), requireData.contains("EQRP0131")));
            data.add(new SuggessMultiple(51, "故障类别", StringUtils.getString(R.string.f_gzlb), info.getEQRP01_EQPS1302(), hideData.contains("EQRP01_EQPS1302"), requireData.contains("EQRP01_EQPS1302")));
            data.add(new SuggessMultiple(51, "维修级别", StringUtils.getString(R.string.str_859), info.getEQRP0106(), hideData.contains("EQRP0106"), requireData.contains("EQRP0106")));
            data.add(new SuggessMultiple(51, "维修类别", StringUtils.getString(R.string.str_860), info.getEQRP0147(), hideData.contains("EQRP0147"), requireData.contains("EQRP0147")));
            data.add(new SuggessMultiple(51, "紧急程度", StringUtils.getString(R.string.f_jjcd), info.getEQRP0148(), hideData.contains("EQRP0148"), requireData.contains("EQRP0148")));
            data.add(new SuggessMultiple(51, "外委单位", StringUtils.getString(R.string.f_wwdw), info.getEQRP01_EQPS0602(), hideData.contains("EQRP01_EQPS0601"), requireData.contains("EQRP01_EQPS0601")));
            data.add(new SuggessMultiple(11, "维修单号", StringUtils.getString(R.string.str_713), info.getEQRP0116()));


            // Records each row's position by its tag. getPositionByTag and getValueByTag depend on
            // this being done before any of them is called.
            for (int i = 0; i < data.size(); i++) {
                map.put(data.get(i).getItemTag(), i);
            }
            // The photo row starts with an empty mutable list, because the photo result and
            // doOpenCamera read and add to it without a null check.
            data.get(getPositionByTag("维修图片")).setImageData(new ArrayList<>());
            adapter = new FastSuggessAdapter(data, isDeviceFast());
            recyclerView.setAdapter(adapter);
            // Fetched only on the first build, so custom rows are appended once per fragment
            // instance.
            getCustomOkHttp();
        }

    }


    /**
     * Sends row clicks by tag to date dialogs, option lists or picker activities, and sends clicks
     * on row children to clear, hint, experience and yes/no handlers.
     */
    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops a click that comes too soon after the one before, so a double tap does not
            // open two dialogs or pickers.
            if (ClickUtil.isFastClick()) return;
            SuggessMultiple item = this.adapter.getData().get(position);
            switch (item.getItemTag()) {
                case "开始时间":
                    showDate(true);
                    break;
                case "结束时间":
                    showDate(false);
                    break;
                case "故障原因":
                    // Each option row passes its own list. The list may still be empty here,
                    // because getTypeOkHttp fills it in place before it shows the dialog.
                    getTypeOkHttp(faultData, position);
                    break;
                case "故障类别":
                    if (deviceInfo == null) {
                        ToastUtils.showShort(R.string.str_39);
                        return;
                    }
                    Intent faultType = new Intent(getLifecycleActivity(), FaultTypeChooseActivity.class);
                    faultType.putExtra("EQPS0701", deviceInfo.getEQEQ01_EQPS0701() + "");
                    // All pickers use request code 1, and onActivityResult tells them apart by
                    // result code.
                    startActivityForResult(faultType, 1);
                    break;
                case "维修级别":
                    getTypeOkHttp(gradeData, position);
                    break;
                case "维修类别":
                    getTypeOkHttp(typeData, position);
                    break;
                case "紧急程度":
                    getTypeOkHttp(urgentData, position);
                    break;
                case "设备部位":
                    if (deviceInfo == null) {
                        ToastUtils.showShort(R.string.add_trouble_tips_5);
                        return;
                    }
                    Intent place = new Intent(getLifecycleActivity(), DevicePlaceChooseActivity.class);
                    place.putExtra("EQSP0701", deviceInfo.getEQEQ01_EQPS0701() + "");
                    startActivityForResult(place, 1);
                    break;
                case "外委单位":
                    startActivityForResult(new Intent(getLifecycleActivity(), OutsourceUnitChooseActivity.class), 1);
                    break;
                default:
                    // Only custom list rows, type 15, reach here. Their choices come from the
                    // comma-separated selectValues, and the chosen string becomes the row's
                    // content.
                    if (item.getItemType() == 15) {

                        List<String> selectData = MyTextUtils.getCommaList(item.getSelectValues());
                        ComStringListDialog dialog = new ComStringListDialog(getLifecycleActivity(), (dialog1, position1, str) -> {
                            // Writes through the captured position, so the dialog assumes the rows
                            // have not moved while it was open.
                            this.adapter.getData().get(position).setContent(str);
                            this.adapter.notifyItemChanged(position, "");
                            dialog1.dismiss();
                        });
                        dialog.setData(selectData);
                        new XPopup.Builder(getLifecycleActivity())
                                .isDestroyOnDismiss(true)
                                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                                .asCustom(dialog)
                                .show();
                    }
                    break;

            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_clear:
                    this.adapter.getData().get(position).setContent("");
                    this.adapter.notifyItemChanged(position, "");
                    break;
                case R.id.iv_time_tips:
                    showTimeTipsDialog();
                    break;
                case R.id.ll_more:
                    Intent more = new Intent(getLifecycleActivity(), ExperienceBaseActivity.class);
                    more.putExtra("type", 2);
                    if (isDeviceFast()) {
                        // Takes the device from the first fragment of the host, found by tag,
                        // rather than from the deviceInfo field. The device extras are sent only
                        // when that fragment has a device.
                        EQEQ01 deviceInfo = ((FastDeviceFaultFragment) mActivity.getSupportFragmentManager().findFragmentByTag(mActivity.getFragmentTag(0))).getDevice();
                        if (deviceInfo != null) {
                            more.putExtra("DEVICE_CODE", deviceInfo.getEQEQ0103());
                            more.putExtra("MAP_DEVICE_ID", deviceInfo.getEQEQ01_EQPS0701());
                            more.putExtra("MAP_DEVICE_NAME", deviceInfo.getEQEQ01_EQPS0702());
                        }
                    }
                    // The fault-type id and name and the fault-reason text go along as well, so
                    // the experience screen can filter by them even when they are empty.
                    SuggessMultiple faultSuggess = this.adapter.getData().get(getPositionByTag("故障类别"));
                    more.putExtra("MAP_FAULT_ID", faultSuggess.getId());
                    more.putExtra("MAP_FAULT_NAME", faultSuggess.getContent());
                    more.putExtra("MAP_REASON_NAME", getValueByTag("故障原因"));
                    startActivityForResult(more, 1);
                    break;
                case R.id.rb1:
                    int yes = getPositionByTag("是否更换配件");
                    // The check makes only the 是否更换配件 row react, since other rows may share these
                    // button ids. Choosing yes asks the host to show its part fragment and then
                    // marks the row true.
                    if (position == yes && getLifecycleActivity() instanceof FastFormActivity) {
                        ((FastFormActivity) getLifecycleActivity()).showHideFragment(true, false);
                        this.adapter.getData().get(yes).setSingleChoose(true);
                        this.adapter.notifyItemChanged(yes, "");
                    }
                    break;
                case R.id.rb2:
                    int temp = getPositionByTag("是否更换配件");
                    if (position == temp && getLifecycleActivity() instanceof FastFormActivity) {
                        // A choice that was never made counts as false, so the host is told the
                        // row was not yes before.
                        Boolean checked = this.adapter.getData().get(temp).getSingleChoose() == null ? false : this.adapter.getData().get(temp).getSingleChoose();
                        // The row is set to no only when the host reports true. Otherwise the row
                        // is redrawn without a change, so the radio button goes back to the stored
                        // choice.
                        if (((FastFormActivity) getLifecycleActivity()).showHideFragment(false, checked)) {
                            this.adapter.getData().get(temp).setSingleChoose(false);
                            this.adapter.notifyItemChanged(temp, "");
                        } else {
                            this.adapter.notifyItemChanged(temp, "");
                        }
                    }
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picker is started with request code 1, so results are told apart by their result
        // code: RESULT_OK photos, 21 outsource unit, 115 device part, 113 fault type, 16
        // experience entry.
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Matisse paths are read before the visibility check, and only the visible
                    // fragment handles them, since other fragments in the host may get the same
                    // result.
                    List<String> photoList = Matisse.obtainPathResult(data);
                    if (getUserVisibleHint()) {
                        if (photoList != null && photoList.size() != 0) {
                            // Compressing and watermarking run on a cached background thread, and
                            // onSuccess adds the new paths to the photo row afterwards.
                            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                                @Override
                                public List<String> doInBackground() {
                                    List<String> images = new ArrayList<>();
                                    try {
                                        for (String path : photoList) {
                                            // Paths whose file is missing are dropped. Files that
                                            // are not images are kept with their path unchanged,
                                            // and images are replaced by the path of a compressed
                                            // copy.
                                            if (FileUtils.isFileExists(path)) {
                                                if (ImageUtils.isImage(path)) {
                                                    String newPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                                    // The watermark carries the saved user name and the
                                                    // current time, and the company name is passed as a
                                                    // separate line.
                                                    String info = String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString());
                                                    cydaria.gtkj.com.utils.ImageUtils.addTextWater(newPath, MySharedImport.getCompanyName(), info);
                                                    images.add(newPath);
                                                } else {
                                                    images.add(path);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return images;
                                }

                                @Override
                                public void onSuccess(List<String> result) {
                                    // Adds to the list already held by the row, so earlier photos
                                    // stay.
                                    adapter.getData().get(getPositionByTag("维修图片")).getImageData().addAll(result);
                                    adapter.notifyItemChanged(getPositionByTag("维修图片"), "");
                                }
                            });
                        }
                    }
                    break;
                case OutsourceUnitChooseActivity.ResultCode:
                    CangKuInfo renyuanInfo = (CangKuInfo) data.getSerializableExtra("ChooseData");
                    SuggessMultiple outSource = adapter.getData().get(getPositionByTag("外委单位"));
                    // A null selection clears the row and sets its id to 0 instead of failing.
                    outSource.setContent(renyuanInfo == null ? "" : renyuanInfo.getText());
                    outSource.setId(renyuanInfo != null ? renyuanInfo.getId() : 0);
                    adapter.notifyItemChanged(getPositionByTag("外委单位"), "");
                    break;
                case DevicePlaceChooseActivity.ResultCode:
                    DevicePlaceBean devicePlaceInfo = (DevicePlaceBean) data.getSerializableExtra("PLACE_INFO");
                    adapter.getData().get(getPositionByTag("设备部位")).setId(devicePlaceInfo != null ? devicePlaceInfo.getId() : 0);
                    adapter.getData().get(getPositionByTag("设备部位")).setContent(devicePlaceInfo == null ? "" : devicePlaceInfo.getText());
                    adapter.notifyItemChanged(getPositionByTag("设备部位"), "");
                    break;
                case FaultTypeChooseActivity.ResultCode://故障类别选择
                    RepairAddInfo.EQPS13ListBean selectFaultTypeInfo = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                    SuggessMultiple faultData = adapter.getData().get(getPositionByTag("故障类别"));
                    // A null fault type clears id, name and code alike, so no stale code is left
                    // with an empty name.
                    if (selectFaultTypeInfo == null) {
                        faultData.setId(0);
                        faultData.setContent("");
                        faultData.setContent2("");
                    } else {
                        faultData.setId(selectFaultTypeInfo.getEQPS1301());
                        faultData.setContent(selectFaultTypeInfo.getEQPS1302());
                        faultData.setContent2(selectFaultTypeInfo.getEQPS1307());

                    }
                    adapter.notifyItemChanged(getPositionByTag("故障类别"), "");
                    break;
                case ExperienceBaseActivity.ResultCode:
                    String experience = data.getStringExtra("Description");
                    String code = data.getStringExtra("ExperienceCode");
                    // The chosen experience code goes to the host activity, and only the
                    // description text goes into the 工作描述 row.
                    mActivity.setCode(code);
                    adapter.getData().get(getPositionByTag("工作描述")).setContent(experience);
                    // Refreshes every row, not only the description row.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void setDialog(List<String> dialogString, int position) {
        // An empty list shows a toast and no dialog. This also happens when the fetch came back
        // with no options for this list.
        if (dialogString.size() == 0) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }
        final CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog1, objects) -> {
            commonRecyclerView = view.findViewById(R.id.recyclerView);
            commonRecyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
            commonAdapter = new DialogCommonAdapter(dialogString);
            commonRecyclerView.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int item) {
                    // Writes into the row at the position captured when the row was clicked, not
                    // at a position found by tag.
                    FastSuggessFragment.this.data.get(position).setContent(dialogString.get(item));
                    FastSuggessFragment.this.adapter.notifyItemChanged(position);
                    dialog1.cancel();
                }
            });
        });
        dialog.show();
        // Sizes the dialog from how many options it lists. It reads commonAdapter, which the
        // content listener above must already have assigned.
        WindowsUtils.setDialogHeight(getLifecycleActivity(), commonAdapter.getData().size(), dialog);
    }

    private void getTypeOkHttp(List<String> dialogString, int position) {
        // After one successful fetch, all later option clicks open from the cached lists without a
        // request.
        if (addInfo != null) {
            setDialog(dialogString, position);
            return;
        }
        isShowLoading(true);
        // A single request returns every option list. A failure leaves addInfo null, so the next
        // click tries again.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairContentSe", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type repairAddInfo = new TypeToken<Result<ServiceSuggessInfo>>() {
                    }.getType();
                    Result<ServiceSuggessInfo> resData = new Gson().fromJson(response, repairAddInfo);
                    addInfo = resData.getResData();
                    // Fills the field lists in place. The dialogString passed in is one of these
                    // same list objects, so it holds the options when setDialog runs. The lists
                    // are filled only once, while addInfo was null.
                    groupData.addAll(addInfo.getGroupList());
                    faultData.addAll(addInfo.getTroubleReasonList());
                    gradeData.addAll(addInfo.getRepairRankList());
                    typeData.addAll(addInfo.getRepairTypeList());
                    urgentData.addAll(addInfo.getUrgencyList());
                    setDialog(dialogString, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //动态字段
    private void getCustomOkHttp() {
        // Failures are ignored, so the form then keeps only its fixed rows.
        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomFields", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type customType = new TypeToken<Result<List<CustomFieldInfo>>>() {
                    }.getType();
                    Result<List<CustomFieldInfo>> resData = new Gson().fromJson(response, customType);
                    if (resData.isStatus()) {
                        List<CustomFieldInfo> customFillList = resData.getResData();
                        if (customFillList != null && customFillList.size() > 0) {
                            // Only the require list is read for custom rows. Every custom row is
                            // built with true in the position where fixed rows pass their hide
                            // flag.
                            HideRequireInfo temp = MyTextUtils.getHideRequireControl();
                            List<String> requireData;
                            if (isDeviceFast()) {
                                requireData = temp.getRequireRepair();
                            } else {
                                requireData = temp.getRequireCompreRepair();
                            }
                            for (CustomFieldInfo item : customFillList) {
                                // Fields with empty text are skipped, and any data type other than
                                // 0 or 2 adds no row.
                                if (TextUtils.isEmpty(item.getText())) {
                                    continue;
                                }
                                //字段不为空，就显示
                                if (item.getDataType() == 0) {
                                    //文本输入框
                                    SuggessMultiple customSuggess = new SuggessMultiple(10, item.getText(), ChangeUtils.getAttribute(info, item.getId()), true, requireData.contains(item.getId()));
                                    customSuggess.setContent2(item.getId());
                                    adapter.addData(customSuggess);
                                } else if (item.getDataType() == 2) {
                                    //列表选择
                                    SuggessMultiple customSuggess = new SuggessMultiple(15, item.getText(), ChangeUtils.getAttribute(info, item.getId()), true, requireData.contains(item.getId()));
                                    customSuggess.setContent2(item.getId());
                                    customSuggess.setSelectValues(item.getSelectValues());
                                    adapter.addData(customSuggess);
                                }

                            }

                            // Rebuilds the tag map over the grown row list so the appended rows
                            // can be looked up by their field text.
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                map.put(data.get(i).getItemTag(), i);
                            }
                            recyclerView.smoothScrollToPosition(0);
                        }
                    } else {
                        ToastUtils.showShort(resData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Type", isDeviceFast() ? "RepairFiled" : "CompreRepairFiled"));


    }


    /**
     * Copies the current row values into info and returns it. Times and plain text go in as they
     * are, the cost is parsed to a float, and pickers give both id and text.
     */
    public EQRP01 getEQRP0101Info() {
        info.setEQRP0125(getValueByTag("开始时间"));
        info.setEQRP0126(getValueByTag("结束时间"));
        info.setEQRP0131(getValueByTag("故障原因"));
        info.setEQRP0106(getValueByTag("维修级别"));
        info.setEQRP0147(getValueByTag("维修类别"));
        info.setEQRP0148(getValueByTag("紧急程度"));
        info.setEQRP0111(getValueByTag("工作描述"));
        info.setEQRP0114(MathUtils.getFloat(getValueByTag("维修费用(元)")));
        info.setEQRP0116(getValueByTag("维修单号"));
        // May set null when the parts question was never answered. submitCheck rejects that only
        // when the row is required.
        info.setEQRP01_PART01(adapter.getData().get(getPositionByTag("是否更换配件")).getSingleChoose());

        SuggessMultiple outSource = adapter.getData().get(getPositionByTag("外委单位"));
        info.setEQRP01_EQPS0601(outSource.getId());
        info.setEQRP01_EQPS0602(outSource.getContent());
        SuggessMultiple fault = adapter.getData().get(getPositionByTag("故障类别"));
        info.setEQRP01_EQPS1301(fault.getId() + "");
        info.setEQRP01_EQPS1302(fault.getContent());
        info.setEQRP01_EQPS1307(fault.getContent2());

        if (isDeviceFast()) {
            // Stop data and the device part are written only for a device repair. When the device
            // was not stopped, EQRP0123 keeps whatever it held before.
            Boolean temp = adapter.getData().get(getPositionByTag("是否停机")).getSingleChoose();
            info.setEQRP0134(temp);
            if (temp != null && temp) {
                String stopHour = adapter.getData().get(getPositionByTag("停机时长(分)")).getContent();
                String stopMinute = adapter.getData().get(getPositionByTag("停机时长(分)")).getContent2();
                // Joins the boxes back into minutes, for example "2" and "15" give 135. When both
                // boxes are empty the duration is stored as null rather than 0.
                double stopTime = MathUtils.getInt(stopHour) * 60 + MathUtils.getInt(stopMinute);

                info.setEQRP0123(TextUtils.isEmpty(stopHour) && TextUtils.isEmpty(stopMinute) ? null : stopTime);
            }
            SuggessMultiple place = adapter.getData().get(getPositionByTag("设备部位"));
            info.setEQRP01_EQEQ0701(place.getId());
            info.setEQRP01_EQEQ0702(place.getContent());
        }

        //动态字段
        for (SuggessMultiple temp : adapter.getData()) {
            // Custom rows write their content under the field id held in content2, so all custom
            // values reach info without their own setters.
            if (temp.getItemType() == 10 || temp.getItemType() == 15) {
                ChangeUtils.setAttribute(info, temp.getContent2(), temp.getContent());
            }
        }

        return info;
    }

    public List<String> getImages() {
        List<String> path = new ArrayList<>();
        // Returns a new list, so a caller changing it does not change the photo row.
        path.addAll(adapter.getData().get(getPositionByTag("维修图片")).getImageData());
        return path;
    }

    public String getStartTime() {
        return getValueByTag("开始时间");
    }

    public String getEndTime() {
        return getValueByTag("结束时间");
    }

    /**
     * Returns false and shows a toast for the first required row left empty, checking rows in
     * display order. Yes/no rows need a choice, the photo row needs at least one image, and any
     * other row needs text.
     */
    public boolean submitCheck() {
        // An empty start or end time ends the check with true before any required row is examined.
        if (TextUtils.isEmpty(getValueByTag("开始时间"))
                || TextUtils.isEmpty(getValueByTag("结束时间"))) {
            return true;
        }
        for (SuggessMultiple item : adapter.getData()) {
            if (item.isMust()) {
                if (item.getItemType() == 6) {
                    if (item.getSingleChoose() == null) {
                        ToastUtils.showShort(StringUtils.getString(R.string.com_choose_hint, item.getName()));
                        return false;
                    }
                } else if (item.getItemType() == 9) {
                    if (item.getImageData() == null || item.getImageData().isEmpty()) {
                        ToastUtils.showShort(StringUtils.getString(R.string.com_choose_hint, item.getName()));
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


        return true;
    }


    //计时提示框
    private void showTimeTipsDialog() {
        final CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_stop_time_tips, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog1, objects) -> {
            view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog1.dismiss());
            TextView tips = view.findViewById(R.id.tv_content);
            tips.setText(getString(R.string.str_173));
        });
        // Shows a close button and a fixed text, and changes no row.
        dialog.show();
    }


    //时间选择
    private void showDate(boolean isStart) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);
        // The dialog starts at the row's saved time when there is one, and at the current time
        // otherwise.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        String currentTime = isStart ? getValueByTag("开始时间") : getValueByTag("结束时间");
        if (TextUtils.isEmpty(currentTime)) {
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            // Reads the saved string back with DateUtils, so the format written below must stay
            // readable by str2Dates.
            cal.setTime(DateUtils.str2Dates(isStart ? getValueByTag("开始时间") : getValueByTag("结束时间")));
        }
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        builder.setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
            StringBuilder dateTime = new StringBuilder();
            // DatePicker months start at 0, hence the +1 for the stored yyyy-MM-dd form.
            dateTime.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth()));
            dateTime.append(" ");
            // The pickers have no seconds, so the current clock's seconds are added to fill the
            // HH:mm:ss form.
            dateTime.append(String.format("%02d:%02d:%s", timePicker.getCurrentHour(),
                    timePicker.getCurrentMinute(),
                    TimeUtils.getNowString(new SimpleDateFormat("ss"))));

            String startTime = isStart ? dateTime.toString() : MyTextUtils.getValue(getValueByTag("开始时间"));
            String endTime = isStart ? MyTextUtils.getValue(getValueByTag("结束时间")) : dateTime.toString();
            // Gives the span end minus start in seconds. A negative span means the end comes
            // before the start, and the choice is then refused with a toast while the dialog stays
            // open.
            long time = TimeUtils.getTimeSpan(endTime, startTime, 1000);
            //没有开始时间或结束时间时，直接填写
            if (isStart && TextUtils.isEmpty(endTime)) {
                data.get(getPositionByTag("开始时间")).setContent(dateTime.toString());
                adapter.notifyItemChanged(getPositionByTag("开始时间"), "");
                dialog.dismiss();
            } else if (!isStart && TextUtils.isEmpty(startTime)) {
                data.get(getPositionByTag("结束时间")).setContent(dateTime.toString());
                adapter.notifyItemChanged(getPositionByTag("结束时间"), "");
                dialog.dismiss();
            } else if (time < 0) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_718));
            } else {
                // With both times set, the span in minutes goes into info and is shown as text in
                // the 维修用时 row. Only then is the changed time stored.
                double temp = DateUtils.getTimeSpanMinutes(endTime, startTime);
                info.setEQRP0124(temp);
                data.get(getPositionByTag("维修用时")).setContent(DateUtils.getUseTime(temp));
                data.get(isStart ? getPositionByTag("开始时间") : getPositionByTag("结束时间")).setContent(dateTime.toString());
                adapter.notifyItemChanged(isStart ? getPositionByTag("开始时间") : getPositionByTag("结束时间"), "");
                adapter.notifyItemChanged(getPositionByTag("维修用时"), "");
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.com_cancel), null);
        builder.create().show();
    }

    /**
     * Sticky, so a device posted before this fragment registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPartEvent(EQEQ01 info) {
        deviceInfo = info;
        // The part row is required only when the device has a code and the repair require list has
        // the part field. The repair list is used here even when the form is the other kind.
        adapter.getData().get(getPositionByTag("设备部位")).setMust(!TextUtils.isEmpty(deviceInfo.getEQEQ0103()) && MyTextUtils.getHideRequireControl().getRequireRepair().contains("EQRP01_EQEQ0701"));
        adapter.notifyItemChanged(getPositionByTag("设备部位"), "");
        // A new device clears any chosen fault type, since fault types are picked for a device.
        SuggessMultiple temp = adapter.getData().get(getPositionByTag("故障类别"));
        temp.setId(0);
        temp.setContent("");
        temp.setContent2("");
        adapter.notifyItemChanged(getPositionByTag("故障类别"), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Stores an experience number in content2 of the description row, and this runs even while
        // the fragment is hidden.
        if (event.getKey().equals("EXP_NUMBER")) {
            adapter.getData().get(getPositionByTag("工作描述")).setContent2(event.getValue());
            adapter.notifyItemChanged(getPositionByTag("工作描述"));
        }
        // Photo add and view requests are handled only by the visible fragment, so one that is not
        // shown does not open a camera or an image.
        if (!getUserVisibleHint()) {
            return;
        }
        switch (event.getKey()) {
            case "Fast_Add":
                doOpenCamera();
                break;
            case "Fast_Look":
                DialogShowUtil.showBigImage(getLifecycleActivity(), event.getValue());
                break;
        }
    }


    private void doOpenCamera() {

        // Asks for the camera and image permissions with an explanation dialog, and opens the
        // photo picker only when all of them are granted.
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA"))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Caps the picker at the room left out of 5 photos, for example 2
                            // photos already gives a max of 3.
                            int max = 5 - adapter.getData().get(getPositionByTag("维修图片")).getImageData().size();
                            new SelectPhotoDialog(getLifecycleActivity(), FastSuggessFragment.this, max, 1).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionText = PermissionHelper.getPermissionText(permissions);
                        // A permanent denial leads to the permission settings dialog, and a
                        // one-time denial shows a toast naming the permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), permissionText);
                        } else {
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, permissionText), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Depends on mActivity, so it is valid only after onActivityCreated has run.
     */
    public boolean isDeviceFast() {
        return mActivity.isDeviceFast();
    }

    private int getPositionByTag(String tag) {
        // An unknown tag gives position 0, the 开始时间 row, so a misspelled tag reads or writes that
        // row without any error.
        return map.get(tag) == null ? 0 : map.get(tag);
    }

    private String getValueByTag(String tag) {
        Integer index = map.get(tag);
        // Gives "" for an unknown tag or for a position past the end of the rows, and otherwise
        // gives the row's content, which may itself be null.
        return index != null && index + 1 <= adapter.getData().size() && adapter.getData().get(index) != null ? adapter.getData().get(index).getContent() : "";
    }
}
