/*
 * Shows one equipment record, passed in the launching Intent as an SL_PUR01 under "FragmentInfo",
 * as a list of named form rows, lets the user edit some of them, and posts the result to the
 * OpenCase service. init builds the rows and the adapter, and listener sends row taps to pickers,
 * date dialogs or a chooser list. Their results come back through onActivityResult and the date
 * callback, which write into the adapter rows. onViewClicked then copies row contents back into
 * info and uploads it with any picked images. An "IMAGE_Add" EventBus message starts the
 * permission request and photo dialog, so the activity stays registered between onCreate and
 * onDestroy.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceOpenCheckAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DepartmentInfo;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SL_PUR01;
import cydaria.gtkj.com.bean.SL_SET01;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备领用
 */
public class DeviceOpenCheckActivity extends BaseActivity {

    RecyclerView recyclerView;
    private SL_PUR01 info;
    private DeviceOpenCheckAdapter adapter;
    /**
     * Form rows in display order. Rows are looked up by name, so a name that appears twice always
     * resolves to its first occurrence.
     */
    private List<Form1Multiple> data = new ArrayList<>();

    /**
     * Cache of manufacturer choices. It is filled by the first successful GetDeviceType response
     * and reused, so later taps open the chooser without a request.
     */
    private List<ComChooseInfo> manufactureData = new ArrayList<>();
    /**
     * Request code 2 is shared by the management-department picker, the manufacturer chooser and
     * the photo picker, so onActivityResult tells them apart by result code.
     */
    private final int REQUEST_CODE_2 = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_in_bound);
        // Binding must run before init, because init uses recyclerView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        // listener must run after init, because init creates the adapter it attaches to.
        listener();
    }

    private void init() {
        setBaseTitle("设备领用");
        // The record is dereferenced right away, so the extra has to be present.
        info = (SL_PUR01) getIntent().getSerializableExtra("FragmentInfo");
        data.add(new Form1Multiple(1, "资产编码", info.getSL_PUR0202()));
        data.add(new Form1Multiple(1, "设备名称", info.getSL_PUR0203()));
        // Only the exact value "E002" selects the first label; any other value, including null,
        // shows the second.
        data.add(new Form1Multiple(1, "设备仓库", "E002".equals(info.getSL_PUR0245()) ? "设备2库" : "设备1库"));
        data.add(new Form1Multiple(1, "存放地点", info.getSL_PUR0228()));
        data.add(new Form1Multiple(11, "line", ""));
        // This row carries an id and content2 besides its text, so that onViewClicked can write
        // all three fields back to info.
        Form1Multiple form1Multiple = new Form1Multiple(5, "申请部门", info.getSL_PUR01_EQPS0502());
        form1Multiple.setId(info.getSL_PUR01_EQPS0501());
        form1Multiple.setContent2(info.getSL_PUR01_EQPS0506());
        data.add(form1Multiple);
        data.add(new Form1Multiple(5, "安装地点", info.getSL_PUR0217()));
        data.add(new Form1Multiple(3, "资产负责人", info.getSL_PUR0222()));
        data.add(new Form1Multiple(5, "管理部门", info.getSL_PUR0223()));
        data.add(new Form1Multiple(3, "设备编号", info.getSL_PUR0208()));
        // Both date rows are checked as required in onViewClicked.
        data.add(new Form1Multiple(5, "移交日期", info.getSL_PUR0214(), true, true));
        data.add(new Form1Multiple(5, "要求验收日期", info.getSL_PUR0213(), true, true));

        data.add(new Form1Multiple(11, "line", ""));
        // With SL_PUR0229 equal to 1, the check section is built from rows of types 1 and 14,
        // dates are formatted through DateUtils, and the click handler ignores these rows.
        if (info.getSL_PUR0229() == 1) {
            Form1Multiple form1Multiple1 = new Form1Multiple(10, "验收结论", "");
            // An empty conclusion defaults to true. Otherwise the choice is true only for "合格", so
            // "异常" gives false.
            if (TextUtils.isEmpty(info.getSL_PUR0232())) {
                form1Multiple1.setSingleChoose(true);
            } else {
                form1Multiple1.setSingleChoose("合格".equals(info.getSL_PUR0232()));
            }
            data.add(form1Multiple1);
            // The description row is added here only when the stored conclusion is "异常".
            if ("异常".equals(info.getSL_PUR0232())) {
                data.add(new Form1Multiple(1, "开箱异常描述", info.getSL_PUR0236()));
            }
            data.add(new Form1Multiple(1, "开箱验收时间", DateUtils.getYearTime(info.getSL_PUR0230())));
            data.add(new Form1Multiple(1, "规格型号", info.getSL_PUR0204()));
            data.add(new Form1Multiple(1, "生产厂商", info.getSL_PUR0219()));
            data.add(new Form1Multiple(1, "出厂编号", info.getSL_PUR0220()));
            data.add(new Form1Multiple(1, "制造日期", DateUtils.getYearTime(info.getSL_PUR0221())));
            // The content "图片2" marks the image row; onActivityResult and onViewClicked find the
            // row by this content, not by name.
            Form1Multiple form1Multiple2 = new Form1Multiple(14, "验收图片", "图片2");
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                // A null parse result becomes an empty list, so getImageData below is never null
                // on this path.
                List<String> imageData = new Gson().fromJson(MyTextUtils.getValue(info.getSL_PUR0231()), type);
                if (imageData == null) {
                    imageData = new ArrayList<>();
                }
                form1Multiple2.setImageData(imageData);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                form1Multiple2.setImageData(new ArrayList<String>());
            }
            // The image row is visible only when at least one stored image exists.
            form1Multiple2.setShow(form1Multiple2.getImageData().size() != 0);
            data.add(form1Multiple2);
        } else {
            Form1Multiple form1Multiple1 = new Form1Multiple(10, "验收结论", "");
            if (TextUtils.isEmpty(info.getSL_PUR0232())) {
                form1Multiple1.setSingleChoose(true);
            } else {
                form1Multiple1.setSingleChoose("合格".equals(info.getSL_PUR0232()));
            }
            data.add(form1Multiple1);
            // Here the description row is always added, and the fourth argument is true only when
            // the stored conclusion is "异常".
            data.add(new Form1Multiple(5, "开箱异常描述", info.getSL_PUR0236(), "异常".equals(info.getSL_PUR0232()), false));
            data.add(new Form1Multiple(5, "开箱验收时间", info.getSL_PUR0230(), true, true));
            data.add(new Form1Multiple(3, "规格型号", info.getSL_PUR0204()));
            data.add(new Form1Multiple(5, "生产厂商", info.getSL_PUR0219()));
            data.add(new Form1Multiple(3, "出厂编号", info.getSL_PUR0220()));
            data.add(new Form1Multiple(5, "制造日期", info.getSL_PUR0221()));
            Form1Multiple form1Multiple2 = new Form1Multiple(7, "验收图片", "图片2");
            ArrayList<String> imageData = new ArrayList<>();
            // The single empty entry is a placeholder that always stays last: addImage inserts
            // before it and onViewClicked strips it before upload.
            imageData.add("");
            form1Multiple2.setImageData(imageData);
            data.add(form1Multiple2);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is told which layout branch was taken.
        adapter = new DeviceOpenCheckAdapter(data, info.getSL_PUR0229() == 1);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are routed by row name. Both department rows open the same picker, and their
            // request codes (1 or 2) decide which row gets the result.
            switch (this.adapter.getData().get(position).getName()) {
                case "申请部门":
                    startActivityForResult(new Intent(this, DepartChooseActivity.class), 1);
                    break;
                case "安装地点":
                    startActivityForResult(new Intent(this, DepartPlaceChooseActivity.class), 1);
                    break;
                case "管理部门":
                    startActivityForResult(new Intent(this, DepartChooseActivity.class), 2);
                    break;
                case "移交日期":
                case "要求验收日期":
                    showDate(position);
                    break;
                case "开箱异常描述":
                    // These rows are editable only when SL_PUR0229 is not 1.
                    if (info.getSL_PUR0229() == 1) {
                        return;
                    }
                    Intent intent = new Intent(this, FaultDescriptionActivity.class);
                    intent.putExtra("title", "开箱异常描述");
                    intent.putExtra("Content", this.adapter.getData().get(position).getContent());
                    startActivityForResult(intent, 1);
                    break;
                case "开箱验收时间":
                case "制造日期":
                    if (info.getSL_PUR0229() == 1) {
                        return;
                    }
                    showDate(position);
                    break;
                case "生产厂商":
                    if (info.getSL_PUR0229() == 1) {
                        return;
                    }
                    // Either opens the chooser at once from cache or fetches the list first.
                    getChooseDataOkHttp();
                    break;
            }
        });
    }

    /**
     * Checks the required dates in order and stops at the first empty one with a toast. It then
     * copies row contents into info and uploads.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(getValueByName("移交日期"))) {
            ToastUtils.showShort("请选择移交日期");
            return;
        }
        if (TextUtils.isEmpty(getValueByName("要求验收日期"))) {
            ToastUtils.showShort("请选择要求验收日期");
            return;
        }
        // The open-box time is required only on the SL_PUR0229 == 0 path.
        if (info.getSL_PUR0229() == 0 && TextUtils.isEmpty(getValueByName("开箱验收时间"))) {
            ToastUtils.showShort("请选择开箱验收时间");
            return;
        }
        // getPositionByName falls back to 0, so a missing row would read row 0.
        int position = getPositionByName("申请部门");
        info.setSL_PUR01_EQPS0501(adapter.getData().get(position).getId());
        info.setSL_PUR01_EQPS0502(adapter.getData().get(position).getContent());
        info.setSL_PUR01_EQPS0506(adapter.getData().get(position).getContent2());
        info.setSL_PUR0217(getValueByName("安装地点"));
        info.setSL_PUR0222(getValueByName("资产负责人"));
        info.setSL_PUR0223(getValueByName("管理部门"));
        info.setSL_PUR0208(getValueByName("设备编号"));
        info.setSL_PUR0214(getValueByName("移交日期"));
        info.setSL_PUR0213(getValueByName("要求验收日期"));
        // It stays empty unless SL_PUR0229 is 0, so the other path posts no files.
        ArrayList<String> imageList = new ArrayList<>();
        if (info.getSL_PUR0229() == 0) {
            Boolean singleChoose = adapter.getData().get(getPositionByName("验收结论")).getSingleChoose();
            // A null choice leaves the stored conclusion and description unchanged.
            if (singleChoose != null) {
                info.setSL_PUR0232(singleChoose ? "合格" : "异常");
                // A "合格" conclusion clears the description so no stale text is sent.
                info.setSL_PUR0236(singleChoose ? "" : getValueByName("开箱异常描述"));
            }
            info.setSL_PUR0230(getValueByName("开箱验收时间"));
            info.setSL_PUR0204(getValueByName("规格型号"));
            info.setSL_PUR0219(getValueByName("生产厂商"));
            info.setSL_PUR0220(getValueByName("出厂编号"));
            info.setSL_PUR0221(getValueByName("制造日期"));
            // Scans from the end for the image row and takes its whole list, placeholder included.
            for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                if ("图片2".equals(adapter.getData().get(i).getContent())) {
                    imageList.addAll(adapter.getData().get(i).getImageData());
                    break;
                }
            }
            // Drops the trailing placeholder; for example ["a.jpg", "b.jpg", ""] becomes ["a.jpg",
            // "b.jpg"].
            imageList.remove(imageList.size() - 1);
        }
        // Files are sent under the multipart name "picture".
        postDataOkHttp("picture", imageList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data delivers null, which ends handling here.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request code 1 serves three screens, so the result code decides which row is
                // updated.
                if (resultCode == DepartChooseActivity.ResultCode) {//选择部门
                    DepartmentInfo departmentInfo = (DepartmentInfo) data.getSerializableExtra("Depart_Info");
                    int position = getPositionByName("申请部门");
                    // A null department clears the row: id 0 and empty texts.
                    adapter.getData().get(position).setId(departmentInfo == null ? 0 : departmentInfo.getEQPS0501());
                    adapter.getData().get(position).setContent(departmentInfo == null ? "" : MyTextUtils.getValue(departmentInfo.getEQPS0502()));
                    adapter.getData().get(position).setContent2(departmentInfo == null ? "" : MyTextUtils.getValue(departmentInfo.getEQPS0506()));
                    adapter.notifyItemChanged(position, "");
                } else if (resultCode == DepartPlaceChooseActivity.ResultCode) {//选择安装地点
                    int position = getPositionByName("安装地点");
                    SL_SET01 sl_set01 = (SL_SET01) data.getSerializableExtra("Depart_Info");
                    // The place row takes its text from SL_SET0107 and its id from SL_SET0101.
                    adapter.getData().get(position).setContent(sl_set01 == null ? "" : MyTextUtils.getValue(sl_set01.getSL_SET0107()));
                    adapter.getData().get(position).setId(sl_set01 == null ? 0 : sl_set01.getSL_SET0101());
                    adapter.notifyItemChanged(position, "");
                } else if (resultCode == FaultDescriptionActivity.ResultCode) {
                    //开箱异常
                    String content = data.getStringExtra("Content");
                    // The returned text replaces the row content; a missing extra stores null.
                    adapter.getData().get(getPositionByName("开箱异常描述")).setContent(content);
                    adapter.notifyItemChanged(getPositionByName("开箱异常描述"), "");
                }
                break;
            case 2:
                // The photo picker returns RESULT_OK. The other pickers return their own custom
                // codes under the same request code.
                if (resultCode == RESULT_OK) {
                    //选择图片
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        // Only the first row whose content is "图片2" receives the picked paths.
                        if ("图片2".equals(adapter.getData().get(i).getContent())) {
                            addImage(Matisse.obtainPathResult(data), i);
                            return;
                        }
                    }
                } else if (resultCode == DepartChooseActivity.ResultCode) {//选择部门
                    DepartmentInfo departmentInfo = (DepartmentInfo) data.getSerializableExtra("Depart_Info");
                    int position = getPositionByName("管理部门");
                    // Unlike the applying department, this row's content2 is not set.
                    adapter.getData().get(position).setId(departmentInfo == null ? 0 : departmentInfo.getEQPS0501());
                    adapter.getData().get(position).setContent(departmentInfo == null ? "" : MyTextUtils.getValue(departmentInfo.getEQPS0502()));
                    adapter.notifyItemChanged(position, "");
                } else if (resultCode == CommonChooseActivity.ResultCode) {
                    // 生产厂商
                    ComChooseInfo info = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    int position = getPositionByName("生产厂商");
                    adapter.getData().get(position).setContent(info.getName());
                    adapter.notifyItemChanged(position, "");
                }
                break;
        }
    }


    /**
     * 添加图片
     *
     * @param photoList 获取到的图片集合
     */
    private void addImage(final List<String> photoList, final int position) {
        // Nothing to do when the picker returns no paths.
        if (photoList == null || photoList.size() == 0) {
            return;
        }
        // File checks and compression run off the calling thread, and the processed list goes to
        // onSuccess.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() {
                List<String> imageList = new ArrayList<>();
                try {
                    for (String path : photoList) {
                        // Missing paths are skipped. Images are compressed to a new file with
                        // their EXIF copied, and other files are kept as they are.
                        if (FileUtils.isFileExists(path)) {
                            if (ImageUtils.isImage(path)) {
                                String dstPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                cydaria.gtkj.com.utils.ImageUtils.saveExif(path, dstPath);
                                imageList.add(dstPath);
                            } else {
                                imageList.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return imageList;
            }

            @Override
            public void onSuccess(List<String> result) {
                List<String> imageData = adapter.getData().get(position).getImageData();
                // Inserting at size - 1 keeps the placeholder last: ["a", ""] plus ["b", "c"]
                // gives ["a", "b", "c", ""].
                imageData.addAll(imageData.size() - 1, result);
                adapter.notifyItemChanged(position, "");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // For "IMAGE_Add", the event value is the row position; a non-numeric value is logged and
        // ignored.
        switch (event.getKey()) {
            case "IMAGE_Add":
                try {
                    doOpenCamera(Integer.parseInt(event.getValue()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 提交开箱验收数据
     */
    private void postDataOkHttp(String paramName, List<String> imageList) {
        // Only paths that exist as files are attached; others are dropped silently.
        final List<File> fileList = new ArrayList<>();
        for (String filePath : imageList) {
            if (FileUtils.isFileExists(filePath)) {
                fileList.add(new File(filePath));
            }
        }
        isShowLoading(true);
        // The whole info record goes as JSON under "OpenCaseModel", alongside the files under
        // paramName.
        OkhttpManager.postAsyn(this, MyApplication.URL + "OpenCase", new OkhttpManager.StringCallback() {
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
                    // On success the caller receives result code 66, the uploaded files are
                    // deleted, and the screen closes.
                    if (mResult.isStatus()) {
                        ToastUtils.showShort(mResult.getMsg());
                        setResult(66, new Intent());
                        cydaria.gtkj.com.utils.ImageUtils.deleteFiles(fileList);
                        finish();
                    } else {
                        ToastUtils.showShort(mResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, paramName, fileList, new OkhttpManager.Param("OpenCaseModel", new Gson().toJson(info)));
    }


    private void getChooseDataOkHttp() {
        // A non-empty cache skips the request entirely.
        if (manufactureData.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, CommonChooseActivity.class);
            intent.putExtra("Title", "生产厂商选择");
            intent.putExtra("DataList", (Serializable) manufactureData);
            startActivityForResult(intent, REQUEST_CODE_2);
            return;
        }
        // The progress dialog is dismissed on both failure and response.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("获取数据中...");
        mProgressDialog.show();
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.dismiss();
                ToastUtils.showShort("获取数据失败，请重试");
            }

            @Override
            public void onResponse(String result) {
                mProgressDialog.dismiss();
                try {
                    Type type = new TypeToken<Result<List<AddPartActivity.Info>>>() {
                    }.getType();
                    Result<List<AddPartActivity.Info>> mResult = new Gson().fromJson(result, type);
                    List<AddPartActivity.Info> typeData = mResult.getResData();
                    // The cache is cleared before refilling, so a second fetch does not duplicate
                    // entries.
                    manufactureData.clear();
                    for (AddPartActivity.Info sl_set01 : typeData) {
                        // Only each entry's text is kept as a choice.
                        manufactureData.add(new ComChooseInfo(sl_set01.getText()));
                    }
                    Intent intent = new Intent();
                    intent.setClass(DeviceOpenCheckActivity.this, CommonChooseActivity.class);
                    intent.putExtra("Title", "生产厂商选择");
                    intent.putExtra("DataList", (Serializable) manufactureData);
                    startActivityForResult(intent, REQUEST_CODE_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Manufacturer"));
    }

    /**
     * 选择日期
     */
    private void showDate(final int position) {
        // The dialog always starts at the current date, whatever the row already holds.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year1, monthOfYear1, dayOfMonth1) -> {
            // Calendar months are zero-based, hence the + 1. A month index of 2 with day 9 is
            // formatted as "03" and "09".
            String date = String.format("%d-%02d-%02d", year1, monthOfYear1 + 1, dayOfMonth1);
            adapter.getData().get(position).setContent(date);
            adapter.notifyItemChanged(position, "");
        };
        DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, year, monthOfYear, dayOfMonth);
        dialog.show();
    }

    /**
     * Returns the index of the first row whose name equals the given name, or 0 when none matches.
     */
    private int getPositionByName(String name) {
        List<Form1Multiple> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (MyTextUtils.getValue(name).equals(data.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the content of the first row with that name, or "" when none matches.
     */
    private String getValueByName(String name) {
        for (Form1Multiple multiple : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(multiple.getName())) {
                return multiple.getContent();
            }
        }
        return "";
    }

    /**
     * Needs both storage and camera permission before opening the photo dialog.
     */
    private void doOpenCamera(final int position) {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            Form1Multiple form1Multiple = adapter.getData().get(position);
                            // The remaining count subtracts the list size, placeholder included. A
                            // list with one image plus the placeholder leaves 6 - 2 = 4.
                            int maxCount = 6 - form1Multiple.getImageData().size();
                            // Photo type 1 is used for rows whose content is "图片1", and 2 for
                            // every other row.
                            int selectPhotoType = "图片1".equals(form1Multiple.getContent()) ? 1 : 2;
                            new SelectPhotoDialog(DeviceOpenCheckActivity.this, DeviceOpenCheckActivity.this, maxCount, selectPhotoType).show();//拍照或相册
                        }
                    }

                    @Override
                    public void noPermission(List<String> deniedList, boolean isNever) {
                        // Builds a comma-separated list of denied permission labels, and the
                        // trailing comma is trimmed below.
                        StringBuilder builder = new StringBuilder();
                        for (String s : deniedList) {
                            if (s.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                builder.append("存储");
                                builder.append(",");
                            }
                            if (s.equals("android.permission.CAMERA")) {
                                builder.append("相机");
                                builder.append(",");
                            }
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        // A permanent denial opens the permission-manager dialog; otherwise a
                        // short toast is shown.
                        if (isNever) {
                            DialogShowUtil.showPermissionManagerDialog(DeviceOpenCheckActivity.this, builder.toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "获取" + builder.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
