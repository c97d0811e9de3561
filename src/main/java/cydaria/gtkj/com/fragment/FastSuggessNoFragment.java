/*
 * Shows a repair-completion form as a list of typed rows in a RecyclerView and reads the entered
 * values back into a `ServiceFormInfo.RowsBean` for the host screen. `init` builds the fixed rows
 * from `info` and indexes them by name in `map`, then asks the server for extra custom fields,
 * which are appended as type-10 rows. Clicks on rows open a date-time dialog, a pick-list dialog
 * or the work-description screen; photo adding starts from an EventBus message and ends in
 * `onActivityResult`. The host then calls `submitCheck`, `getEQRP0101Info`, `getImages` and
 * `getGroup`. Rows are reached both through `data` and through `adapter.getData()`, and the code
 * treats the two as the same rows.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.FastSuggessAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Id2Info;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.bean.ServiceSuggessInfo;
import cydaria.gtkj.com.bean.ShowWriteInfo;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastSuggessNoFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Row name to row index, filled after the rows are built; every name-based lookup goes through
     * it, so a row added without re-indexing cannot be found by name.
     */
    private Map<String, Integer> map = new HashMap<>();
    private FastSuggessAdapter adapter;
    private DialogCommonAdapter commonAdapter;
    private RecyclerView commonRecyclerView;
    private ShowWriteInfo controlInfo;
    /**
     * Null until the pick-list request succeeds once; afterwards it works as a flag that the five
     * pick lists below are filled and no request is needed.
     */
    private ServiceSuggessInfo addInfo;
    /**
     * Both source and sink of the form: its fields seed the fixed and custom rows, and
     * `getEQRP0101Info` writes the edited values back into this same instance.
     */
    private ServiceFormInfo.RowsBean info = new ServiceFormInfo.RowsBean();
    /**
     * Rows shown by the adapter; a non-empty list on a later `init` means the rows already exist
     * and are reused as they are.
     */
    private List<SuggessMultiple> data = new ArrayList<>();
    /**
     * Pick lists for group, fault reason, grade, type and urgency, all filled together by one
     * `getTypeOkHttp` response.
     */
    private List<String> groupData = new ArrayList<>();
    private List<String> faultData = new ArrayList<>();
    private List<String> gradeData = new ArrayList<>();
    private List<String> typeData = new ArrayList<>();
    private List<String> urgentData = new ArrayList<>();

    /**
     * Code returned by the work-description screen; copied into EQRP0154 on read-back and stays
     * null if that screen never returned a result.
     */
    private String Code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_device_fault, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregistering in `onDestroyView`, so `onMessageEvent`
        // only receives events while the view exists.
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
        // `init` must run first because `listener` attaches to the adapter that `init` creates.
        init();
        listener();
    }

    private void init() {

        //隐藏和必填字段
        controlInfo = MyTextUtils.getRepairShowWrite();
        List<String> hideColumn = controlInfo.getHideColumn();
        List<String> requireColumn = controlInfo.getRequireColumn();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // When the view is recreated and `data` still holds rows, only a new adapter is attached;
        // `map` and the custom rows are kept and the server is not asked again.
        if (data.size() > 0) {
            adapter = new FastSuggessAdapter(data, false);
            recyclerView.setAdapter(adapter);
            return;
        }
        // The second argument is the row name used as lookup key; the fourth and fifth arguments
        // come from the hidden-column and required-column lists, and several fixed rows pass true
        // for both.
        data.add(new SuggessMultiple(1, "开始时间", info.getEQRP0125(), true, true));
        data.add(new SuggessMultiple(1, "结束时间", info.getEQRP0126(), true, true));
        data.add(new SuggessMultiple(1, "维修用时", DateUtils.getUseTime((int) info.getEQRP0124())));
        // A cost of 0 is shown as an empty field rather than "0".
        data.add(new SuggessMultiple(4, "维修费用(元)", info.getEQRP0114() == 0 ? "" : MathUtils.getStringDouble(info.getEQRP0114()), hideColumn.contains("EQRP0114"), requireColumn.contains("EQRP0114")));
        data.add(new SuggessMultiple(7, "line", "line1"));
        data.add(new SuggessMultiple(6, "是否更换配件", "", true, true));
        data.add(new SuggessMultiple(5, "工作描述", info.getEQRP0111(), true, requireColumn.contains("EQRP0111")));
        data.add(new SuggessMultiple(9, "维修图片", "", true, false));
        data.add(new SuggessMultiple(5, "维修班组", info.getEQRP0128(), hideColumn.contains("EQRP0128"), requireColumn.contains("EQRP0128")));
        data.add(new SuggessMultiple(7, "line", "line2"));
        data.add(new SuggessMultiple(5, "故障原因", info.getEQRP0131(), hideColumn.contains("EQRP0131"), requireColumn.contains("EQRP0131")));
        data.add(new SuggessMultiple(5, "维修级别", info.getEQRP0106(), hideColumn.contains("EQRP0106"), requireColumn.contains("EQRP0106")));
        data.add(new SuggessMultiple(5, "维修类别", info.getEQRP0147(), hideColumn.contains("EQRP0147"), requireColumn.contains("EQRP0147")));
        data.add(new SuggessMultiple(5, "紧急程度", info.getEQRP0148(), hideColumn.contains("EQRP0148"), requireColumn.contains("EQRP0148")));

        // Both separator rows are named "line", so "line" maps to the later one (index 9); every
        // other name is unique, e.g. "维修图片" maps to 7.
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }
        // The image list starts with one empty entry that stays last; photos are inserted before
        // it and `getImages` drops it.
        List<String> temp = new ArrayList<>();
        temp.add("");
        data.get(getPositionByName("维修图片")).setImageData(temp);

        adapter = new FastSuggessAdapter(data, false);
        recyclerView.setAdapter(adapter);
        // Runs only on the first build, after `map` is filled, because the response appends rows
        // and re-indexes them.
        getCustomOkHttp();
    }


    private void listener() {
        //条目点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the row name, not the position, so custom rows and names not
                // listed here do nothing on click.
                switch (FastSuggessNoFragment.this.adapter.getData().get(position).getName()) {
                    case "开始时间":
                        showDate(true);
                        break;
                    case "结束时间":
                        showDate(false);
                        break;
                    case "维修班组":
                        getTypeOkHttp(groupData, position);
                        break;
                    case "故障原因":
                        getTypeOkHttp(faultData, position);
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
                    case "工作描述": {
                        Intent intent = new Intent(getMyActivity(), FaultDescriptionActivity.class);
                        intent.putExtra("title", "工作描述");
                        intent.putExtra("Content", data.get(position).getContent());
                        intent.putExtra("type", 2);
                        // Request code 1 is also the code handled for picked photos;
                        // `onActivityResult` tells them apart by result code.
                        startActivityForResult(intent, 1);
                    }
                    break;
                }
            }
        });
        //条目子控件点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rb1: {
                    int position1 = getPositionByName("是否更换配件");
                    // Only the two radio buttons of the "是否更换配件" row act, and only when the host
                    // is a `FastFormActivity`, since the choice shows or hides a section of that
                    // activity.
                    if (position == position1 && getActivity() instanceof FastFormActivity) {
                        ((FastFormActivity) getActivity()).showHideFragment(true, false);
                        this.adapter.getData().get(position1).setSingleChoose(true);
                        this.adapter.notifyItemChanged(position1, "");
                    }
                }
                break;
                case R.id.rb2: {
                    int position1 = getPositionByName("是否更换配件");
                    if (position == position1 && getActivity() instanceof FastFormActivity) {
                        // A choice never made (null) counts as false when passed to the host.
                        boolean isChoose = this.adapter.getData().get(position1).getSingleChoose() == null ? false : this.adapter.getData().get(position1).getSingleChoose();
                        boolean b = ((FastFormActivity) getActivity()).showHideFragment(false, isChoose);
                        // When the host returns true the row is set to "no"; otherwise the row is
                        // only rebound, so its radio buttons go back to the stored choice.
                        if (b) {
                            this.adapter.getData().get(position1).setSingleChoose(false);
                            this.adapter.notifyItemChanged(position1, "");
                            break;
                        }
                        this.adapter.notifyItemChanged(position1, "");
                    }
                }
                break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        // Request code 1 carries two results: RESULT_OK from the photo picker and the
        // work-description screen's result code.
        if (data1 != null && requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> photoList = Matisse.obtainPathResult(data1);
                // Photos are handled only when this fragment is the visible one and something was
                // picked.
                if (getUserVisibleHint() && photoList != null && photoList.size() != 0) {
                    //子线程处理图片
                    ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                        @Override
                        public List<String> doInBackground() throws Throwable {
                            // Missing files are dropped; images are compressed to a new file, keep
                            // their EXIF data and get a watermark of company name, user name and
                            // current time, while other files pass through by their original path.
                            List<String> data = new ArrayList<>();
                            //加水印处理
                            try {
                                for (String path : photoList) {
                                    if (FileUtils.isFileExists(path)) {
                                        if (ImageUtils.isImage(path)) {
                                            String toPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                            cydaria.gtkj.com.utils.ImageUtils.saveExif(path, toPath);
                                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(getActivity(), toPath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                            data.add(toPath);
                                        } else {
                                            data.add(path);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // An exception ends the loop, but the paths processed before it
                                // are still returned.
                                e.printStackTrace();
                            }
                            return data;
                        }

                        @Override
                        public void onSuccess(List<String> result) {
                            List<String> imageData = adapter.getData().get(getPositionByName("维修图片")).getImageData();
                            //加载图片
                            imageData.addAll(imageData.size() - 1, result);
                            adapter.notifyItemChanged(getPositionByName("维修图片"), "");
                        }
                    });
                }
            } else if (resultCode == FaultDescriptionActivity.ResultCode) {
                Code = data1.getStringExtra("ExperienceCode");
                data.get(getPositionByName("工作描述")).setContent(data1.getStringExtra("Content"));
                adapter.notifyItemChanged(getPositionByName("工作描述"));
                // The parts list is posted as a plain List on the EventBus only when it has
                // entries, for whichever subscriber handles parts.
                List list = (List) data1.getSerializableExtra("PARTLIST");
                if (list != null && list.size() > 0) {
                    EventBus.getDefault().post(list);
                }
            }
        }
    }

    private void setDialog(List<String> Data, int position) {
        // An empty pick list shows a "no data" toast instead of an empty dialog.
        if (Data.size() == 0) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        final CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] s) {
                commonRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                commonRecyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                commonAdapter = new DialogCommonAdapter(Data);
                commonRecyclerView.setAdapter(commonAdapter);
                commonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                        // The chosen text goes into the row that was clicked, identified by the
                        // adapter position captured when the dialog opened.
                        data.get(position).setContent(Data.get(position1));
                        FastSuggessNoFragment.this.adapter.notifyItemChanged(position);
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
        // Reads `commonAdapter`, which is assigned inside the content listener, so that listener
        // must have run by the time `show()` returns.
        WindowsUtils.setDialogHeight(getActivity(), commonAdapter.getData().size(), dialog);
    }


    private void getTypeOkHttp(List<String> Data, int position) {
        // After one successful load, clicks open the dialog directly from the cached lists.
        if (addInfo != null) {
            setDialog(Data, position);
            return;
        }
        // On failure the loading view is hidden and a toast shown; `addInfo` stays null, so the
        // next click sends the request again.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairContentSe", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ServiceSuggessInfo>>() {
                    }.getType();
                    Result<ServiceSuggessInfo> result = new Gson().fromJson(s, type);
                    addInfo = result.getResData();
                    // The passed `Data` is one of these five lists, filled in place, so the
                    // `setDialog` call below sees the new entries.
                    groupData.addAll(addInfo.getGroupList());
                    faultData.addAll(addInfo.getTroubleReasonList());
                    gradeData.addAll(addInfo.getRepairRankList());
                    typeData.addAll(addInfo.getRepairTypeList());
                    urgentData.addAll(addInfo.getUrgencyList());
                    setDialog(Data, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取返回报修信息自定义字段
    private void getCustomOkHttp() {
        // A failed request is ignored, so the form simply shows no custom fields.
        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomFields", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    Type type = new TypeToken<Result<List<Id2Info>>>() {
                    }.getType();
                    Result<List<Id2Info>> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        List<Id2Info> info = result.getResData();
                        if (info == null || info.size() <= 0) {
                            return;
                        }
                        for (Id2Info id2Info : info) {
                            // Only fields with a non-empty label become rows; each type-10 row
                            // starts with the matching value read from `info` by field id and
                            // keeps that id for writing back.
                            if (!TextUtils.isEmpty(id2Info.getText())) {
                                adapter.addData(new SuggessMultiple(10, id2Info.getText(), ChangeUtils.getAttribute(FastSuggessNoFragment.this.info, id2Info.getId()), id2Info.getId()));
                            }
                        }
                        // Re-indexes every row, including the appended ones, so custom rows can be
                        // found by name; it reads names from `data`, relying on it being the
                        // adapter's list.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            map.put(data.get(i).getName(), i);
                        }
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        // A response with a false status shows the server's error message and adds
                        // no rows.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public ServiceFormInfo.RowsBean getEQRP0101Info() {
        // Values are read by row name; a name not in `map` yields an empty string rather than row
        // 0.
        this.info.setEQRP0125(getValueByName("开始时间")); //开始时间
        this.info.setEQRP0126(getValueByName("结束时间"));  //结束时间
        this.info.setEQRP0128(getValueByName("维修班组")); //班组
        this.info.setEQRP0131(getValueByName("故障原因"));  //故障原因
        this.info.setEQRP0106(getValueByName("维修级别"));  //维修级别
        this.info.setEQRP0147(getValueByName("维修类别"));  //维修类别
        this.info.setEQRP0148(getValueByName("紧急程度"));  //紧急程度
        this.info.setEQRP0111(getValueByName("工作描述"));  //工作描述

        // The cost text is parsed to a number, so an empty cost field is passed to
        // `MathUtils.getFloat` as an empty string.
        this.info.setEQRP0114(MathUtils.getFloat(getValueByName("维修费用(元)"))); //费用
        this.info.setEQRP0154(Code);

        // Custom rows are written back into `info` by the field id stored with each row.
        for (SuggessMultiple multiple : adapter.getData()) {
            if (multiple.getItemType() == 10) {
                ChangeUtils.setAttribute(this.info, multiple.getContent2(), multiple.getContent());
            }
        }
        // Returns the fragment's own `info` instance, changed in place, not a copy.
        return info;
    }


    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        // Copies the list and removes its last item, the empty placeholder, so with [a, b, ""] the
        // result is [a, b]; this relies on the placeholder added in `init`.
        images.addAll(adapter.getData().get(getPositionByName("维修图片")).getImageData());
        images.remove(images.size() - 1);
        return images;
    }

    public boolean submitCheck() {
        boolean status = true;
        // Stops at the first required row whose content is empty, so only one missing field is
        // reported per check.
        for (SuggessMultiple multiple : adapter.getData()) {
            if (multiple.isMust() && TextUtils.isEmpty(multiple.getContent())) {
                ToastUtils.showShort(multiple.getName() + "不能为空");
                status = false;
                break;
            }
        }
        return status;
    }


    //选择开始或结束时间弹框
    private void showDate(boolean isStart) {
        //对话框
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getMyActivity());
        //设置对话框的布局
        View v = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) v.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) v.findViewById(R.id.time_picker);
        dialogBuilder.setView(v);
        //添加日期选择
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The dialog opens at the row's current value, or at the current time when the row is
        // empty.
        if (TextUtils.isEmpty(isStart ? getValueByName("开始时间") : getValueByName("结束时间"))) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(DateUtils.str2Dates(isStart ? getValueByName("开始时间") : getValueByName("结束时间")));
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        //添加时间选择
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        //确定按钮
        dialogBuilder.setPositiveButton("确定", (dialog, which) -> {
            StringBuilder date = new StringBuilder();
            // `DatePicker` months start at 0, hence the +1; seconds are always written as 00,
            // giving values like "2 digits for month, day, hour and minute".
            date.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
            date.append(" ");
            date.append(String.format("%02d:%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0));
            String start = isStart ? date.toString() : MyTextUtils.getValue(getValueByName("开始时间"));
            String end = isStart ? MyTextUtils.getValue(getValueByName("结束时间")) : date.toString();
            // Span is end minus start in seconds; with start 08:00 and end 09:30 on the same day
            // it is 5400, and equal times give 0, which is accepted.
            long span = TimeUtils.getTimeSpan(end, start, 1000);
            // When the other bound is still empty only the picked value is stored, and the
            // duration row is left unchanged.
            if (isStart && TextUtils.isEmpty(end)) {
                data.get(getPositionByName("开始时间")).setContent(date.toString());
                adapter.notifyItemChanged(getPositionByName("开始时间"), "");
                dialog.dismiss();
                return;
            } else if (!isStart && TextUtils.isEmpty(start)) {
                data.get(getPositionByName("结束时间")).setContent(date.toString());
                adapter.notifyItemChanged(getPositionByName("结束时间"), "");
                dialog.dismiss();
                return;
            } else if (span < 0) {
                ToastUtils.showShort("开始时间不能大于结束时间");
                return;
            }
            // The duration is stored in `info` as well as shown, because `getEQRP0101Info` does
            // not read the duration row back.
            long useTime = DateUtils.getTimeSpan(end, start);
            info.setEQRP0124(useTime);
            data.get(getPositionByName("维修用时")).setContent(DateUtils.getUseTime(useTime));
            data.get(isStart ? getPositionByName("开始时间") : getPositionByName("结束时间")).setContent(date.toString());
            adapter.notifyItemChanged(isStart ? getPositionByName("开始时间") : getPositionByName("结束时间"), "");
            adapter.notifyItemChanged(getPositionByName("维修用时"), "");
            dialog.cancel();

        });
        dialogBuilder.setNegativeButton("取消", null);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

    //条目子控件点击调用相机或查看大图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events reach every registered instance, so only the visible fragment reacts to them.
        if (!getUserVisibleHint()) {
            return;
        }
        switch (event.getKey()) {
            case "Fast_Add":
                doOpenCamera();
                break;
            case "Fast_Look":
                // The event value is passed on as the image to show enlarged.
                DialogShowUtil.showBigImage(getActivity(), event.getValue());
                break;
        }
    }

    private void doOpenCamera() {
        // Both storage and camera must be granted; a partial grant opens nothing.
        XXPermissions.with(getActivity())
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            // Passes 6 minus the image list size, counting the placeholder: 5 when
                            // no photo exists yet, 3 after two photos.
                            new SelectPhotoDialog(getActivity(), FastSuggessNoFragment.this, 6 - adapter.getData().get(getPositionByName("维修图片")).getImageData().size(), 1).show();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // Builds a comma list of the denied permission names, e.g. "存储,相机", and
                        // trims the trailing comma.
                        StringBuilder builder = new StringBuilder();
                        for (String value : denied) {
                            if (value.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                builder.append("存储");
                                builder.append(",");
                            }
                            if (value.equals("android.permission.CAMERA")) {
                                builder.append("相机");
                                builder.append(",");
                            }
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        // Permanently denied permissions lead to the permission settings dialog;
                        // otherwise a toast reports the failure.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getActivity(), builder.toString());
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "获取" + builder.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public String getGroup() {
        // Reads from `data` by row position, so it depends on `map` having been filled by `init`.
        return data.get(getPositionByName("维修班组")).getContent();
    }


    private int getPositionByName(String name) {
        // An unknown name gives 0, the first row ("开始时间"), so a misspelled name silently reads or
        // writes that row.
        return map.get(name) == null ? 0 : map.get(name);
    }

    private String getValueByName(String name) {
        Integer p = map.get(name);
        // Checks that the stored index is still inside the adapter's list and returns an empty
        // string for unknown names or a missing row.
        if (p != null && p + 1 <= adapter.getData().size() && adapter.getData().get(p) != null) {
            return adapter.getData().get(p).getContent();
        }
        return "";
    }

}
