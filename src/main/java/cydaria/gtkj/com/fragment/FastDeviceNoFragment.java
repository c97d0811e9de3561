/*
 * Builds and runs a repair-request form for reports with no device attached, as a fixed list of
 * rows shown by AddTroubleNoAdapter in a RecyclerView. Rows are found by their text tag, never by
 * a stored index. Row clicks open chooser activities or a date-time dialog, an EventBus message
 * opens the photo picker, and all results come back through onActivityResult and update the row's
 * content, id and second content. The host FastFormActivity calls submitCheck, setEQRPInfo and
 * getImageFiles. Validation and setEQRPInfo both read the FastSuggessFragment held by the host
 * under fragment tag index 1, so that fragment must already be attached.
 */
package cydaria.gtkj.com.fragment;

import android.Manifest;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddTroubleNoAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS33;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.EQPS33ChooseActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 快速设备报修-无设备信息Fragment
 */
public class FastDeviceNoFragment extends BaseFragment {

    public static FastDeviceNoFragment newInstance() {
        FastDeviceNoFragment fragment = new FastDeviceNoFragment();
        return fragment;
    }

    /**
     * Host activity, set in onActivityCreated by a cast, so this fragment only works inside
     * FastFormActivity; it also supplies the initial fault description and the sibling fragment's
     * tag.
     */
    private FastFormActivity mActivity;
    private AddTroubleNoAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        // Binding must come before any use of recyclerView in init, which runs later in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so AddTrouble_Add events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before init because init reads the fault description from the host.
        mActivity = (FastFormActivity) getMyActivity();
        init();
        listener();
    }

    private void init() {
        // Each row's fifth and sixth constructor arguments come from these lists by field code,
        // except for the category and description rows, which pass true for both; submitCheck uses
        // the sixth, read back through isMust, to decide which rows are mandatory.
        List<String> hideCompreRepair = MyTextUtils.getHideRequireControl().getHideCompreRepair();
        List<String> requireCompreTrouble = MyTextUtils.getHideRequireControl().getRequireCompreTrouble();
        List<String> hideCompreTrouble = MyTextUtils.getHideRequireControl().getHideCompreTrouble();

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new AddTroubleNoAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        //添加数据
        List<AddTroubleMultiple> addTroubleMultiples = new ArrayList<>();
        // The first argument is the row's item type and the second its tag; the tag is the key
        // used by getPositionByTag and getValueByTag, so it must stay unique and match every
        // lookup string below.
        addTroubleMultiples.add(new AddTroubleMultiple(5, "综合事务分类", getString(R.string.f_zhswfl), "", true, true));
        // The occurrence-time row starts filled with the current time; the location row further
        // down always passes false as its sixth argument, so it is never required.
        addTroubleMultiples.add(new AddTroubleMultiple(9, "发生时间", getString(R.string.f_fssj), DateUtils.stampToDate(DateUtils.getTime() + ""), hideCompreTrouble.contains("EQOF0103"), requireCompreTrouble.contains("EQOF0103")));
        addTroubleMultiples.add(new AddTroubleMultiple(3, "报修人", getString(R.string.f_bxr), MySharedImport.getName(), hideCompreTrouble.contains("EQOF0109"), requireCompreTrouble.contains("EQOF0109")));
        addTroubleMultiples.add(new AddTroubleMultiple(11, "故障描述", getString(R.string.f_gzms), mActivity.getFaultDescription(), true, true));
        addTroubleMultiples.add(new AddTroubleMultiple(7, "故障图片", getString(R.string.f_gztp), "", hideCompreTrouble.contains("EQPIC0103"), requireCompreTrouble.contains("EQPIC0103")));
        addTroubleMultiples.add(new AddTroubleMultiple(3, "位置", getString(R.string.f_wz), "", hideCompreRepair.contains("EQRP0146"), false));
        addTroubleMultiples.add(new AddTroubleMultiple(5, "使用部门", getString(R.string.f_sybm), "", hideCompreTrouble.contains("EQOF01_EQPS0501"), requireCompreTrouble.contains("EQOF01_EQPS0501")));
        adapter.addData(addTroubleMultiples);

        // The image row gets an empty list so later code can call getImageData().addAll and size()
        // on it without a null check.
        adapter.getData().get(getPositionByTag("故障图片")).setImageData(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    private void listener() {
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Rapid repeated taps are ignored so a chooser is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            String tag = adapter.getData().get(position).getItemTag();
            switch (tag) {
                case "综合事务分类":
                    Intent intent = new Intent(getLifecycleActivity(), EQPS33ChooseActivity.class);
                    // Both choosers use request code 1; onActivityResult tells them apart by
                    // result code.
                    startActivityForResult(intent, 1);
                    break;
                case "发生时间":
                    showDate();
                    break;
                case "使用部门":
                    intent = new Intent(getLifecycleActivity(), DepartChooseActivity.class);
                    intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is dropped before any branch, so a cancel that returns no data changes
        // nothing.
        if (data == null) return;
        if (requestCode == 1) {
            // With request code 1, RESULT_OK is treated as a Matisse photo selection; the chooser
            // activities return their own result codes instead.
            if (resultCode == Activity.RESULT_OK) {
                List<String> photoList = Matisse.obtainPathResult(data);
                if (photoList == null || photoList.size() == 0) {
                    return;
                }

                // Compression and watermarking run on a cached background thread, and the
                // processed paths are handed to onSuccess.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() {
                        List<String> photoList2 = new ArrayList<>();
                        try {
                            for (String str : photoList) {
                                // Paths whose file no longer exists are skipped; non-image files
                                // are kept with their original path.
                                if (!FileUtils.isFileExists(str)) continue;
                                if (ImageUtils.isImage(str)) {
                                    //3.1 压缩图片
                                    String path = cydaria.gtkj.com.utils.ImageUtils.compressToFile(str, 300);
                                    //3.2 添加时间水印
                                    String text = MySharedImport.getCompanyName();
                                    // The watermark gets the company name plus the reporter's name
                                    // and the current time, joined by two spaces, and is drawn on
                                    // the compressed copy at path.
                                    cydaria.gtkj.com.utils.ImageUtils.addTextWater(path, text, String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                    //添加数据
                                    photoList2.add(path);
                                } else {
                                    photoList2.add(str);
                                }
                            }
                        } catch (Exception e) {
                            // An exception stops the loop, but paths already processed are still
                            // returned and added.
                            e.printStackTrace();
                        }
                        return photoList2;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // Processed paths are appended to, not replacing, the image list; the
                        // notify payload asks the adapter for a partial rebind of that row.
                        adapter.getData().get(getPositionByTag("故障图片")).getImageData().addAll(result);
                        adapter.notifyItemChanged(getPositionByTag("故障图片"), "");
                    }
                });

            } else if (resultCode == DepartChooseActivity.ResultCode) {
                //部门
                int pos = getPositionByTag("使用部门");
                // A null department clears the row: empty text, id 0 and empty second content.
                EQPS05 lvDepart = (EQPS05) data.getSerializableExtra("Depart_Info");
                adapter.getData().get(pos).setContent(lvDepart == null ? "" : MyTextUtils.getValue(lvDepart.getEQPS0502()));
                adapter.getData().get(pos).setId(lvDepart == null ? 0 : lvDepart.getEQPS0501());
                adapter.getData().get(pos).setContent2(lvDepart == null ? "" : lvDepart.getEQPS0506());
                adapter.notifyItemChanged(pos, "");
            } else if (resultCode == EQPS33ChooseActivity.ResultCode) {
                //综合事务分类
                EQPS33 lvFenlei = (EQPS33) data.getSerializableExtra("EQPS33Info");
                int pos = getPositionByTag("综合事务分类");
                adapter.getData().get(pos).setId(lvFenlei == null ? 0 : lvFenlei.getEQPS3301());
                adapter.getData().get(pos).setContent(lvFenlei == null ? "" : MyTextUtils.getValue(lvFenlei.getEQPS3302()));
                adapter.getData().get(pos).setContent2(lvFenlei == null ? "" : lvFenlei.getEQPS3306());
                adapter.notifyItemChanged(pos, "");
            }
        }
    }

    public boolean submitCheck() {
        // Looks up the sibling fragment by tag; if it is not attached, the cast result is null and
        // the next line fails.
        FastSuggessFragment fragment = (FastSuggessFragment) mActivity.getSupportFragmentManager().findFragmentByTag(mActivity.getFragmentTag(1));
        //如果开/完成时间都有
        if (!TextUtils.isEmpty(fragment.getStartTime()) && !TextUtils.isEmpty(fragment.getEndTime())) {
            for (AddTroubleMultiple item : adapter.getData()) {
                if (item.isMust()) {
                    // A required image row passes only if at least one photo was added.
                    if ("故障图片".equals(item.getItemTag())) {
                        if (item.getImageData() == null || item.getImageData().isEmpty()) {
                            ToastUtils.showShort(R.string.add_trouble_tips_2);
                            return false;
                        }
                    } else if (item.getItemType() == 10) {
                        if (item.getSingleChoose() == null) {
                            ToastUtils.showShort(getString(R.string.com_choose_hint, item.getName()));
                            return false;
                        }
                    } else if (TextUtils.isEmpty(item.getContent())) {
                        ToastUtils.showShort(getString(R.string.com_not_is_null, item.getName()));
                        return false;
                    }
                }
            }
            return true;
        } else {//如果开/完成时间1个都没有
            // Checked in order, so only the first missing field is reported; category is tested
            // before description.
            if (TextUtils.isEmpty(getValueByTag("综合事务分类"))) {
                ToastUtils.showShort(getString(R.string.com_choose_hint, getString(R.string.f_zhswfl)));
                return false;
            } else if (TextUtils.isEmpty(getValueByTag("故障描述"))) {
                ToastUtils.showShort(getString(R.string.com_write_hint, getString(R.string.f_gzms)));
                return false;
            } else {
                return true;
            }
        }
    }

    public void setEQRPInfo() {
        // Writes this form's values into the EQRP01 object owned by the sibling fragment, so that
        // fragment must be attached and its object must already exist.
        FastSuggessFragment fragment = (FastSuggessFragment) mActivity.getSupportFragmentManager().findFragmentByTag(mActivity.getFragmentTag(1));
        EQRP01 eqrp01 = fragment.getEQRP0101Info();
        AddTroubleMultiple pos = adapter.getData().get(getPositionByTag("使用部门"));
        eqrp01.setEQRP01_EQPS0501(pos.getId());
        eqrp01.setEQRP01_EQPS0502(pos.getContent());
        eqrp01.setEQRP01_EQPS0506(pos.getContent2());
        // Time, reporter, location and description are copied as their display text; department
        // and category above and below copy id, text and second content.
        eqrp01.setEQRP0144(getValueByTag("发生时间"));
        eqrp01.setEQOF0109(getValueByTag("报修人"));
        eqrp01.setEQRP0146(getValueByTag("位置"));
        eqrp01.setEQRP0110(getValueByTag("故障描述"));
        //综合事务分类
        pos = adapter.getData().get(getPositionByTag("综合事务分类"));
        // Set to the fixed value 1 every time this fragment fills the record.
        eqrp01.setEQOF0158(1);
        eqrp01.setEQRP01_EQPS3301(pos.getId());
        eqrp01.setEQRP01_EQPS3302(pos.getContent());
        eqrp01.setEQRP01_EQPS3306(pos.getContent2());
    }

    public List<File> getImageFiles() {
        //文件
        List<File> fileList = new ArrayList<>();
        // Paths are copied first, then only files that still exist become File objects; an empty
        // list is returned if no photos were added.
        List<String> sourceList = new ArrayList<>();
        sourceList.addAll(adapter.getData().get(getPositionByTag("故障图片")).getImageData());
        for (String str : sourceList) {
            if (FileUtils.isFileExists(str)) {
                fileList.add(new File(str));
            }
        }
        return fileList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent notifyState) {
        String key = notifyState.getKey();
        switch (key) {
            // Other keys are ignored.
            case "AddTrouble_Add":
                doOpenCamera();
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void showDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        View dialogView = View.inflate(getLifecycleActivity(), R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        builder.setView(dialogView);
        // Both pickers start at the current local date and time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        builder.setPositiveButton(R.string.com_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                StringBuffer sb = new StringBuffer();
                // The picker month is zero-based, so month index 0 prints as 01; hour 9 and minute
                // 5 print as 09:05. The seconds come from the current clock because the pickers
                // carry none.
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth())).append(" ").append(String.format("%02d:%02d:%s",
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(),
                        TimeUtils.getNowString(new SimpleDateFormat("ss"))
                ));

                adapter.getData().get(getPositionByTag("发生时间")).setContent(sb.toString());
                adapter.notifyItemChanged(getPositionByTag("发生时间"), "");

                // The dialog is closed only after the row is updated, so the new time is already
                // set when it disappears.
                arg0.cancel();
            }
        });
        builder.setNegativeButton(R.string.com_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Cancel clears the occurrence time instead of keeping the previous value.
                adapter.getData().get(getPositionByTag("发生时间")).setContent("");
                adapter.notifyItemChanged(getPositionByTag("发生时间"), "");
            }
        });
        builder.create().show();

    }

    /**
     * 获取tag所对应的值
     */
    private String getValueByTag(String tag) {
        // Returns an empty string when no row has the tag, so callers can use TextUtils.isEmpty on
        // the result.
        String value = "";
        String curTag = MyTextUtils.getValue(tag);
        for (AddTroubleMultiple item : adapter.getData()) {
            if (curTag.equals(item.getItemTag())) {
                value = item.getContent();
                break;
            }
        }
        return value;
    }

    /**
     * 根据tag-获取数组中的position
     */
    private int getPositionByTag(String tag) {
        // Defaults to 0 when no row matches, so an unknown tag returns the first row, the category
        // row, instead of failing.
        int pos = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(tag).equals(adapter.getData().get(i).getItemTag())) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    /**
     * 拍照和相册选取
     */
    private void doOpenCamera() {
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5),
                        StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Photos are limited to five in total; with two already added the
                            // dialog allows three more. It opens only when every requested
                            // permission was granted.
                            new SelectPhotoDialog(getLifecycleActivity(), FastDeviceNoFragment.this, 5 - adapter.getData().get(getPositionByTag("故障图片")).getImageData().size(), 1).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        String permissionName = PermissionHelper.getPermissionText(permissions);
                        // When the flag reports a permanent denial, a dialog leads to the app's
                        // permission settings; otherwise a short toast names the missing
                        // permissions.
                        if (all) {
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), permissionName);
                        } else {
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, permissionName), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
