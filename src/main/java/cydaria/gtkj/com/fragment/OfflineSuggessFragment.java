/*
 * Builds and edits the repair-result section of one offline repair order as a list of named rows,
 * then copies the edited rows back into the order bean. The order and an editable flag arrive as
 * arguments. init fills the row list once, stores each row name's index in a map, and starts a
 * background read of the stored before- and after-repair pictures. Tapping a row opens a date
 * dialog, an option dialog fed from the local database, or another screen whose result comes back
 * through onActivityResult and is sorted by result code. Requests to add or delete a picture
 * arrive as EventBus events, and submitCheck and getEQRP0101Info are the public calls that
 * validate and collect the edited data.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.ServiceSuggessAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.ItemImgBean;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.bean.ShowWriteInfo;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQEQ07;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.OfflineImageInfo;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every row is found by its display name through map, so the strings passed to getPositionByName
 * and getValueByName must match the names given to the rows in init exactly.
 */
public class OfflineSuggessFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Most reads and writes of row state go through adapter.getData(), and a few go through data
     * directly.
     */
    private ServiceSuggessAdapter adapter;

    /**
     * Filled only when empty, so a recreated view reuses the rows already edited instead of
     * rebuilding them from info.
     */
    private List<SuggessMultiple> data = new ArrayList<>();
    private ServiceFormInfo.RowsBean info;
    /**
     * When false the form is read-only: only the work-description row reacts to taps, and the
     * picture lists get no trailing placeholder.
     */
    private boolean isMajor;
    /**
     * Set from EQRP0137 in init and cleared by clickBtnEnd. It is saved and restored with the
     * instance state.
     */
    private boolean isStart;
    /**
     * Created inside setDialog's content callback; setDialog reads its item count after show() to
     * size the dialog.
     */
    private DialogCommonAdapter commonAdapter;
    private RecyclerView commonRecyclerView;
    private ShowWriteInfo controlInfo;
    /**
     * Equipment-part ID. It starts from the order, is replaced by the part picker result and is
     * written back in getEQRP0101Info.
     */
    private int placeId;
    /**
     * Experience code returned by the description screen. While it is null, getEQRP0101Info leaves
     * EQRP0154 unchanged.
     */
    private String Code;
    /**
     * Local paths of pictures the user removed. They are deleted from disk only when
     * getEQRP0101Info is called with saveImages true.
     */
    private List<String> delFiles = new ArrayList<>();
    private List<IdBean> oldBeforeImages = new ArrayList<>();
    private List<IdBean> oldAfterImages = new ArrayList<>();

    /**
     * Filled once in init after all rows are added. Both separator rows use the name "line", so
     * only the later one's index is kept.
     */
    private Map<String, Integer> map = new HashMap<>();
    /**
     * True when the order has no end time or EQRP0107 is "2". init passes it to
     * adapter.setShowEnd.
     */
    private boolean canEditTime;

    public OfflineSuggessFragment() {
    }

    /**
     * The values go into the argument Bundle so the system can rebuild the fragment with them;
     * onCreateView reads them back under the same keys.
     */
    public static OfflineSuggessFragment newInstance(ServiceFormInfo.RowsBean info, boolean isMajor) {
        OfflineSuggessFragment fragment = new OfflineSuggessFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FormInfo", info);
        bundle.putBoolean("IsMajor", isMajor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_device_fault, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the picture events are handled
        // only while the view exists.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // Reads the values stored by newInstance under the same keys.
        info = (ServiceFormInfo.RowsBean) bundle.getSerializable("FormInfo");
        isMajor = bundle.getBoolean("IsMajor");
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
        // init must run first because listener attaches to the adapter that init creates.
        init();
        listener();
    }

    private void init() {
        controlInfo = MyTextUtils.getRepairShowWrite();
        List<String> hideData = controlInfo.getHideColumn();
        List<String> requireData = controlInfo.getRequireColumn();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));


        // Rows survive when only the view is recreated. In that case a new adapter wraps the
        // existing rows, and the picture reload, the map rebuild and setShowEnd are all skipped.
        if (data.size() > 0) {
            adapter = new ServiceSuggessAdapter(data, info, isMajor);
            recyclerView.setAdapter(adapter);
            return;
        }

        canEditTime = TextUtils.isEmpty(info.getEQRP0126()) || "2".equals(info.getEQRP0107());
        // The status text is derived from the start time, EQRP0107 and EQRP0138.
        String serviceStatus = ChangeUtils.getServiceStatus(info.getEQRP0125(), info.getEQRP0107(), info.getEQRP0138());
        // Row names act as lookup keys for the rest of the class, so renaming one here breaks
        // every getPositionByName or getValueByName call that uses the old name.
        data.add(new SuggessMultiple(1, "开始时间", info.getEQRP0125()));
        data.add(new SuggessMultiple(1, "结束时间", info.getEQRP0126()));
        // EQRP0124 is the rounded count that the date dialogs store. It is cast to int and
        // formatted by DateUtils.getUseTime.
        data.add(new SuggessMultiple(1, "维修用时", DateUtils.getUseTime((int) info.getEQRP0124())));
        // A zero cost in editable mode shows as an empty field rather than a formatted zero; in
        // read-only mode it is still formatted.
        data.add(new SuggessMultiple(4, "维修费用(元)"
                , info.getEQRP0114() == 0 && isMajor ? "" : MathUtils.getStringDouble(info.getEQRP0114())
                , hideData.contains("EQRP0114")
                , requireData.contains("EQRP0114")));
        // The stop flag row and the stop-duration row share the EQRP0134 hide setting. The "否"
        // text is only a label, and the real flag is set through setSingleChoose further down.
        data.add(new SuggessMultiple(6, "是否已停机", "否", hideData.contains("EQRP0134"), false));
        data.add(new SuggessMultiple(8, "停机时长(分)"
                , info.getEQRP0123() == null ? "" : info.getEQRP0123().intValue() + ""
                , hideData.contains("EQRP0134"), false));
        data.add(new SuggessMultiple(7, "line", "line1"));
        data.add(new SuggessMultiple(1, "工作描述", info.getEQRP0111(), true, requireData.contains("EQRP0111")));
        // In editable mode the image rows are hidden at first. loadPicData turns them on if
        // stored images exist.
        data.add(new SuggessMultiple(9, "维修前", "", isMajor, false));
        data.add(new SuggessMultiple(9, "维修后", "", isMajor, false));
        data.add(new SuggessMultiple(1, "维修班组", info.getEQRP0128(), hideData.contains("EQRP0128"), requireData.contains("EQRP0128")));
        data.add(new SuggessMultiple(1, "主修人", info.getEQRP0108()));
        data.add(new SuggessMultiple(7, "line", "line2"));
        data.add(new SuggessMultiple(5, "维修状态", serviceStatus));
        data.add(new SuggessMultiple(5, "设备部位", info.getEQRP01_EQEQ0702(), hideData.contains("EQRP01_EQEQ0701"), requireData.contains("EQRP01_EQEQ0701")));
        data.add(new SuggessMultiple(5, "故障原因", info.getEQRP0131(), hideData.contains("EQRP0131"), requireData.contains("EQRP0131")));
        data.add(new SuggessMultiple(5, "故障类别", info.getEQRP01_EQPS1302(), hideData.contains("EQRP01_EQPS1302"), requireData.contains("EQRP01_EQPS1302")));
        data.add(new SuggessMultiple(5, "维修级别", info.getEQRP0106(), hideData.contains("EQRP0106"), requireData.contains("EQRP0106")));
        data.add(new SuggessMultiple(5, "维修类别", info.getEQRP0147(), hideData.contains("EQRP0147"), requireData.contains("EQRP0147")));
        data.add(new SuggessMultiple(1, "维修单号", info.getEQRP0116()));

        // Indexes must be built after every row is added. A row appended later would not be found
        // by name.
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }

        placeId = info.getEQRP01_EQEQ0701();

        // getPositionByName falls back to 0, so a name missing from map would silently act on the
        // first row, "开始时间".
        data.get(getPositionByName("故障类别")).setId(MathUtils.getInt(info.getEQRP01_EQPS1301()));
        data.get(getPositionByName("故障类别")).setContent2(info.getEQRP01_EQPS1307());
        // Both stop rows receive the same flag so the duration row can follow the stop choice.
        data.get(getPositionByName("是否已停机")).setSingleChoose(info.isEQRP0134());
        data.get(getPositionByName("停机时长(分)")).setSingleChoose(info.isEQRP0134());

        // In editable mode each picture list ends with one ItemImgBean(0, "") placeholder. New and
        // loaded pictures are inserted at size() - 1 so the placeholder stays last.
        if (isMajor) {
            List<ItemImgBean> list = new ArrayList<>();
            list.add(new ItemImgBean(0, ""));
            data.get(getPositionByName("维修前")).setItemImgBeans(list);
            // Copying the list keeps the two rows from sharing one list object, so adding a
            // picture to one row does not show up in the other.
            data.get(getPositionByName("维修后")).setItemImgBeans(new ArrayList<>(list));
        } else {
            data.get(getPositionByName("维修前")).setItemImgBeans(new ArrayList<>());
            data.get(getPositionByName("维修后")).setItemImgBeans(new ArrayList<>());
        }

        isStart = "Start".equals(info.getEQRP0137());
        adapter = new ServiceSuggessAdapter(data, info, isMajor);
        recyclerView.setAdapter(adapter);
        adapter.setShowEnd(canEditTime);

        // The empty payload asks the adapter for a partial rebind of the end-time row after
        // setShowEnd.
        adapter.notifyItemChanged(getPositionByName("结束时间"), "");

        // 判断图片是否有值
        loadPicData();
    }

    private void listener() {
        // Every case looks at the tapped row's name, not its position, so reordering rows in init
        // does not change what a tap does.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In read-only mode only the description row responds. It opens with ONLY_LOOK and
                // no request code, so nothing comes back.
                if (!isMajor) {
                    if ("工作描述".equals(OfflineSuggessFragment.this.adapter.getData().get(position).getName())) {
                        Intent intent = new Intent(getMyActivity(), FaultDescriptionActivity.class);
                        intent.putExtra("title", "工作描述");
                        intent.putExtra("Content", data.get(position).getContent());
                        intent.putExtra("ONLY_LOOK", true);
                        startActivity(intent);
                    }
                    return;
                }

                switch (OfflineSuggessFragment.this.adapter.getData().get(position).getName()) {
                    // The cost, stop-duration and team rows do nothing on tap.
                    case "维修费用(元)":
                        break;
                    case "停机时长(分)":
                        break;
                    case "工作描述": {
                        Intent intent = new Intent(getMyActivity(), FaultDescriptionActivity.class);
                        intent.putExtra("title", "工作描述");
                        intent.putExtra("Content", data.get(position).getContent());
                        // The description, part and fault-type screens all use request code 1.
                        // onActivityResult tells them apart by result code.
                        startActivityForResult(intent, 1);
                    }
                    break;
                    case "维修状态":
                        // Status can be changed only while the end-time controls are shown; once
                        // the repair is ended the user gets a toast instead.
                        if (OfflineSuggessFragment.this.adapter.getEndVisible()) {
                            // The key "维修中状态" makes getTypeOkHttp drop "维修中" and "已完成" from the
                            // options before showing them.
                            getTypeOkHttp("维修中状态", position);
                        } else
                            ToastUtils.showShort("维修已结束");
                        break;
                    case "设备部位":
                        getPlaceOkHttp();
                        break;
                    case "故障类别": {
                        Intent intent = new Intent(getMyActivity(), FaultTypeChooseActivity.class);
                        intent.putExtra("OFFLINE",true);
                        startActivityForResult(intent, 1);
                    }
                    break;
                    case "故障原因":
                        getTypeOkHttp("故障原因", position);
                        break;
                    case "维修班组":
                        break;
                    case "维修级别":
                        getTypeOkHttp("维修级别", position);
                        break;
                    case "维修类别":
                        getTypeOkHttp("维修类别", position);
                        break;
                    case "紧急程度":
                        getTypeOkHttp("紧急程度", position);
                        break;
                    case "开始时间":
                        // Both date dialogs rewrite the repair duration, and confirming an end
                        // time also marks the repair finished through clickBtnEnd.
                        showStartDate();
                        break;
                    case "结束时间":
                        showEndDate();
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the time-tips icon inside a row is handled as a child click.
                if (view.getId() == R.id.iv_time_tips) {
                    showTimeTipsDialog();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent ends handling here, so a screen closed without returning data,
        // or an empty photo result, changes nothing.
        if (data == null) {
            return;
        }
        // Request code 1 is shared by the description, part and fault-type screens. They are told
        // apart by their result codes.
        if (requestCode == 1) {
            // 工作描述选择
            if (resultCode == FaultDescriptionActivity.ResultCode) {
                // Kept in a field until getEQRP0101Info copies it into EQRP0154.
                Code = data.getStringExtra("ExperienceCode");
                this.data.get(getPositionByName("工作描述")).setContent(data.getStringExtra("Content"));
                adapter.notifyItemChanged(getPositionByName("工作描述"), "");

                // The part list is posted unchanged on EventBus for its subscribers. A null or
                // empty list is not posted.
                List<?> serializableExtra = (List<?>) data.getSerializableExtra("PARTLIST");
                if (serializableExtra != null && serializableExtra.size() > 0)
                    EventBus.getDefault().post(serializableExtra);
            }
            // 设备部位
            else if (resultCode == CommonChooseActivity.ResultCode) {
                // Both the part ID and its name are taken from the chosen item, so placeId and the
                // displayed name stay paired.
                ComChooseInfo info = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                placeId = info.getID();
                this.data.get(getPositionByName("设备部位")).setContent(info.getName());
                adapter.getData().get(getPositionByName("设备部位")).setContent(info.getName());
                adapter.notifyItemChanged(getPositionByName("设备部位"), "");
            }
            // 故障类别
            else if (resultCode == FaultTypeChooseActivity.ResultCode) {
                // A null fault type clears the row: ID 0 and empty texts. getEQRP0101Info then
                // writes the ID back as the string "0".
                RepairAddInfo.EQPS13ListBean dataBean = (RepairAddInfo.EQPS13ListBean) data.getSerializableExtra("FaultTypeInfo");
                SuggessMultiple suggessMultiple = adapter.getData().get(getPositionByName("故障类别"));
                if (dataBean == null) {
                    suggessMultiple.setId(0);
                    suggessMultiple.setContent("");
                    suggessMultiple.setContent2("");
                } else {
                    suggessMultiple.setId(dataBean.getEQPS1301());
                    suggessMultiple.setContent(dataBean.getEQPS1302());
                    suggessMultiple.setContent2(dataBean.getEQPS1307());
                }
                adapter.notifyItemChanged(getPositionByName("故障类别"), "");
            }
        } else {
            // Request codes 61 and 62 come from doOpenCamera through SelectPhotoDialog and stand
            // for the before-repair and after-repair rows.
            if (resultCode == Activity.RESULT_OK) {

                List<String> photoList = Matisse.obtainPathResult(data);
                // A fragment that is not visible ignores the result, the same check the EventBus
                // handlers use.
                if (!getUserVisibleHint()) {
                    return;
                }
                if (photoList == null || photoList.size() == 0) {
                    return;
                }

                // Compression runs off the main thread. Paths whose files are missing are skipped,
                // images are compressed with the limit 300 and keep their EXIF data, and other
                // files are added unchanged. An exception ends the loop, and the paths gathered so
                // far are still returned.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() throws Throwable {
                        List<String> listImage = new ArrayList<>();
                        try {
                            for (String s : photoList) {
                                if (!FileUtils.isFileExists(s)) {
                                    continue;
                                }
                                if (ImageUtils.isImage(s)) {
                                    String compressPicPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(s, 300);
                                    cydaria.gtkj.com.utils.ImageUtils.saveExif(s, compressPicPath);
                                    listImage.add(compressPicPath);
                                } else {
                                    listImage.add(s);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return listImage;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // An empty result means no chosen file existed or the first one failed, so
                        // no row is changed.
                        if (result.isEmpty()) {
                            ToastUtils.showShort("文件不存在，请重新选择");
                            return;
                        }
                        int type = 0;
                        // The type is 1 for before-repair and 2 for after-repair. loadPicData
                        // uses the same values.
                        if (requestCode == 61) {
                            type = 1;
                        } else if (requestCode == 62) {
                            type = 2;
                        }
                        List<ItemImgBean> contentList = new ArrayList<>();
                        for (String localPath : result) {
                            // picId 0 marks a picture that is not yet stored. onMessageDelEvent
                            // records a delete ID only for nonzero picIds.
                            contentList.add(new ItemImgBean(0, localPath, type, info.getEQRP0101()));
                        }
                        switch (requestCode) {

                            case 61:
                                List<ItemImgBean> beans = adapter.getData().get(getPositionByName("维修前")).getItemImgBeans();
                                // Inserting at size() - 1 keeps the add placeholder last. For
                                // example, a list of two pictures plus the placeholder gets the
                                // new pictures at index 2.
                                beans.addAll(beans.size() - 1, contentList);
                                adapter.notifyItemChanged(getPositionByName("维修前"), "");
                                break;
                            case 62:
                                List<ItemImgBean> list2 = adapter.getData().get(getPositionByName("维修后")).getItemImgBeans();
                                list2.addAll(list2.size() - 1, contentList);
                                adapter.notifyItemChanged(getPositionByName("维修后"), "");
                                break;
                        }
                    }
                });


            }
        }
    }

    /**
     * Shows the option strings as a list. Picking one writes its text into the row at position and
     * closes the dialog. An empty list shows a toast and no dialog.
     */
    private void setDialog(final List<String> dialogData, int position) {
        if (dialogData.size() == 0) {
            ToastUtils.showShort("暂无数据");
            return;
        }

        final CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View content, Dialog dialog1, Object[] contentParam) {
                commonRecyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);

                commonRecyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                commonAdapter = new DialogCommonAdapter(dialogData);
                commonRecyclerView.setAdapter(commonAdapter);
                commonAdapter.setOnItemClickListener((adapter, view, pos) -> {
                    // Writes through data and refreshes the whole row without a payload, unlike
                    // the other handlers, which pass "".
                    data.get(position).setContent(dialogData.get(pos));
                    OfflineSuggessFragment.this.adapter.notifyItemChanged(position);
                    dialog1.cancel();
                });
            }
        });
        dialog.show();
        // This relies on contentExecute having run inside show(), because commonAdapter is
        // assigned there and is used to size the dialog to the number of options.
        WindowsUtils.setDialogHeight(getActivity(), commonAdapter.getData().size(), dialog);
    }


    /**************
     * 读取离线保存的维修前后图片
     ********************/
    private void loadPicData() {
        // The lookup uses the order ID and type 3, the same type number getEQRP0101Info uses when
        // it inserts the picture record. getPicture holds the before-repair list and getPicture1
        // the after-repair list.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<OfflineImageInfo>() {
            @Override
            public OfflineImageInfo doInBackground() throws Throwable {
                return DaoUtils.getImageInstance().queryImageInfoByID(info.getEQRP0101(), 3);
            }

            @Override
            public void onSuccess(OfflineImageInfo result) {
                if (result != null) {
                    // A missing list is treated as empty, so the loops below simply add nothing.
                    oldBeforeImages = result.getPicture() == null ? new ArrayList<>() :
                            result.getPicture();

                    oldAfterImages = result.getPicture1() == null ? new ArrayList<>() :
                            result.getPicture1();

                    List<ItemImgBean> beansBefore = adapter.getData().get(getPositionByName("维修前")).getItemImgBeans();
                    List<ItemImgBean> beansAfter = adapter.getData().get(getPositionByName("维修后")).getItemImgBeans();

                    // Editable rows insert before the trailing placeholder; read-only rows have no
                    // placeholder and append.
                    for (IdBean bean : oldBeforeImages) {
                        if (isMajor) {
                            beansBefore.add(beansBefore.size() - 1, new ItemImgBean(bean.getId(), bean.getText(), 1, info.getEQRP0101()));
                        } else {
                            beansBefore.add(new ItemImgBean(bean.getId(), bean.getText(), 1, info.getEQRP0101()));
                        }
                    }
                    for (IdBean bean : oldAfterImages) {
                        if (isMajor) {
                            beansAfter.add(beansAfter.size() - 1, new ItemImgBean(bean.getId(), bean.getText(), 2, info.getEQRP0101()));
                        } else {
                            beansAfter.add(new ItemImgBean(bean.getId(), bean.getText(), 2, info.getEQRP0101()));
                        }
                    }
                    // In editable mode the list always holds at least the placeholder, so once a
                    // stored record exists both rows are shown even with zero pictures. In
                    // read-only mode a row is shown only if it has stored pictures.
                    if (!beansBefore.isEmpty()) {
                        adapter.getData().get(getPositionByName("维修前")).setShow(true);
                    }
                    if (!beansAfter.isEmpty()) {
                        adapter.getData().get(getPositionByName("维修后")).setShow(true);
                    }
                    adapter.notifyItemChanged(getPositionByName("维修前"), "");
                    adapter.notifyItemChanged(getPositionByName("维修后"), "");
                }
            }
        });
    }

    /**
     * Loads the option strings for key from the local database in the background, then opens
     * setDialog for the row at position on the main thread.
     */
    private void getTypeOkHttp(String key, int position) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                return DaoUtils.getOffEQPS04Instance().queryByKey(key);
            }

            @Override
            public void onSuccess(List<String> result) {
                if ("维修中状态".equals(key)) {
                    // Removing these two entries leaves "已完成" to be set only by confirming an end
                    // time, through clickBtnEnd.
                    result.remove("维修中");
                    result.remove("已完成");
                }
                setDialog(result,position);
            }
        });

    }


    /****************
     * 设备部位
     ********************/
    private void getPlaceOkHttp() {
        // Reads the parts listed under the order's EQRP01_EQPS0701 from the local table and turns
        // each one into an ID-and-name pair for CommonChooseActivity. The choice returns through
        // request code 1.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<ComChooseInfo>>() {
            @Override
            public List<ComChooseInfo> doInBackground() throws Throwable {
                List<ComChooseInfo> placeList = new ArrayList<>();
                List<OffEQEQ07> offEQEQ07List = DaoUtils.getOffEQEQ07Instance().queryListById(info.getEQRP01_EQPS0701());
                for (OffEQEQ07 eqeq : offEQEQ07List) {
                    placeList.add(new ComChooseInfo(eqeq.getEQEQ0701(), eqeq.getEQEQ0702()));
                }
                return placeList;
            }

            @Override
            public void onSuccess(List<ComChooseInfo> result) {
                // With no parts found, the picker is not opened and a long toast is shown.
                if (result.size() > 0) {
                    Intent intent = new Intent(getActivity(), CommonChooseActivity.class);
                    intent.putExtra("Title", "设备部位选择");
                    intent.putExtra("DataList", (Serializable) result);
                    startActivityForResult(intent, 1);
                } else
                    ToastUtils.showLong("暂无设备部位数据");


            }
        });
    }

    /**
     * Runs after an end time is confirmed. It marks the repair finished in both the row and info,
     * and hides the end-time controls.
     */
    private void clickBtnEnd() {

        data.get(getPositionByName("维修状态")).setContent("已完成");
        info.setEQRP0137("Stop");
        isStart = false;
        adapter.setShowEnd(false);
        // A full refresh, because the status row and setShowEnd can change many rows.
        adapter.notifyDataSetChanged();

        // Leaves result code 66 with an empty intent on the host activity.
        getMyActivity().setResult(66, new Intent());
    }

    /**
     * Copies every row's content into the same info object and returns it. When saveImages is true
     * it also stores the picture lists and deletes the files of removed pictures.
     */
    public ServiceFormInfo.RowsBean getEQRP0101Info(boolean saveImages) {

        // The text of the status row is stored in EQRP0138, the field init passed to
        // ChangeUtils.getServiceStatus.
        info.setEQRP0138(getValueByName("维修状态"));

        info.setEQRP0125(getValueByName("开始时间"));
        info.setEQRP0126(getValueByName("结束时间"));
        info.setEQRP0114(MathUtils.getDouble(getValueByName("维修费用(元)")));

        info.setEQRP01_EQEQ0701(placeId);
        info.setEQRP01_EQEQ0702(getValueByName("设备部位"));
        info.setEQRP0128(getValueByName("维修班组"));
        info.setEQRP0131(getValueByName("故障原因"));

        info.setEQRP0106(getValueByName("维修级别"));
        info.setEQRP0147(getValueByName("维修类别"));
        info.setEQRP0111(getValueByName("工作描述"));
        // A null Code means the description screen returned no experience code in this session, so
        // the existing value is kept.
        if (Code != null) info.setEQRP0154(Code);
        SuggessMultiple multiple = adapter.getData().get(getPositionByName("故障类别"));
        // The fault-type ID is stored as text. A cleared row gives "0".
        info.setEQRP01_EQPS1301("" + multiple.getId());
        info.setEQRP01_EQPS1302(multiple.getContent());
        info.setEQRP01_EQPS1307(multiple.getContent2());

        Boolean singleChoose = adapter.getData().get(getPositionByName("是否已停机")).getSingleChoose();
        // A null choice counts as not stopped. The duration is written only when the stop flag is
        // true; otherwise EQRP0123 keeps its previous value.
        info.setEQRP0134(singleChoose == null ? false : singleChoose);
        if (singleChoose != null && singleChoose) {
            String value = getValueByName("停机时长(分)");
            // An empty duration is stored as null rather than as zero.
            info.setEQRP0123(TextUtils.isEmpty(value) ? null : Double.valueOf(MathUtils.getDouble(value)));
        }

        // Only entries with a non-empty path are kept, so the placeholder ItemImgBean(0, "") is
        // left out. The record is inserted with type 3 and the order's current offline status, or
        // 0 when no order record is found.
        if (saveImages) {
            ArrayList<IdBean> beforeImages = new ArrayList<>();
            for (ItemImgBean bean : adapter.getData().get(getPositionByName("维修前")).getItemImgBeans()) {
                if (!TextUtils.isEmpty(bean.getPicPath())) {
                    beforeImages.add(new IdBean(bean.getPicId(), bean.getPicPath()));
                }
            }
            ArrayList<IdBean> afterImages = new ArrayList<>();
            for (ItemImgBean bean : adapter.getData().get(getPositionByName("维修后")).getItemImgBeans()) {
                if (!TextUtils.isEmpty(bean.getPicPath())) {
                    afterImages.add(new IdBean(bean.getPicId(), bean.getPicPath()));
                }
            }
            OffEQRP01 queryInfo = DaoUtils.getOffEQRP01Instance().queryInfoByID(info.getEQRP0101());
            //保存离线数据到数据库
            DaoUtils.getImageInstance().insertInfo(new OfflineImageInfo(null, info.getEQRP0101(), 3, 0, beforeImages, afterImages,null==queryInfo?0:queryInfo.getOffStatus()));
            // Files are deleted only after the new picture lists are written to the database.
            cydaria.gtkj.com.utils.ImageUtils.deleteFilePaths(delFiles);
        }
        return info;
    }

    /**
     * Checks rows in list order and stops at the first required row with empty content, naming it
     * in a toast. Returns true only when every required row has content.
     */
    public boolean submitCheck() {
        for (SuggessMultiple multiple : adapter.getData()) {
            if (multiple.isMust() && TextUtils.isEmpty(multiple.getContent())) {
                ToastUtils.showShort(multiple.getName() + "不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog opens at the current start time, or at the present time when none is set.
     * Confirming rebuilds the start text and the rounded duration.
     */
    private void showStartDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(getValueByName("开始时间"))) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(DateUtils.str2Dates(DateUtils.getSimpleChangeDate(getValueByName("开始时间"))));
        }
        // Calendar months run from 0, so the formatter below adds 1 back.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                stringBuilder.append(" ");
                // The picker has no seconds field, so the seconds are taken from the current clock
                // when the user confirms.
                stringBuilder.append(String.format("%02d:%02d:%s",
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(),
                        TimeUtils.getNowString(new SimpleDateFormat("ss"))));

                // The span runs from the new start to the current end time. A negative span
                // rejects the choice and leaves the rows unchanged.
                int timeSpan = (int) DateUtils.getTimeSpanNullIs0(stringBuilder.toString(), getValueByName("结束时间"), 1000);
                if (timeSpan < 0) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                    return;
                }
                int hour = timeSpan / 60;
                int mins = timeSpan % 60;
                // Any remainder rounds up. For example, a span of 125 gives 125 / 60 = 2 with
                // remainder 5, so 3 is stored.
                hour = hour + (mins != 0 ? 1 : 0);
                // The duration is set on info directly here, while most other fields reach info
                // only through getEQRP0101Info.
                info.setEQRP0124(hour);
                data.get(getPositionByName("维修用时")).setContent(DateUtils.getUseTime(hour));
                data.get(getPositionByName("开始时间")).setContent(stringBuilder.toString());
                adapter.notifyItemChanged(getPositionByName("开始时间"), "");
                adapter.notifyItemChanged(getPositionByName("维修用时"), "");
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }

    /**
     * Mirrors showStartDate for the end time, but on success it also calls clickBtnEnd, so picking
     * an end time finishes the repair.
     */
    private void showEndDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(getValueByName("结束时间"))) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(DateUtils.str2Dates(DateUtils.getSimpleChangeDate(getValueByName("结束时间"))));
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                stringBuilder.append(" ");
                stringBuilder.append(String.format("%02d:%02d:%s",
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(),
                        TimeUtils.getNowString(new SimpleDateFormat("ss"))));

                // The span runs from the current start time to the newly chosen end time, the
                // reverse of the start dialog.
                int timeSpan = (int) DateUtils.getTimeSpanNullIs0(getValueByName("开始时间"), stringBuilder.toString(), 1000);
                if (timeSpan < 0) {
                    ToastUtils.showShort("结束时间不能小于开始时间");
                    return;
                }

                int hour = timeSpan / 60;
                int mins = timeSpan % 60;
                hour = hour + (mins != 0 ? 1 : 0);
                info.setEQRP0124(hour);
                data.get(getPositionByName("维修用时")).setContent(DateUtils.getUseTime(hour));
                data.get(getPositionByName("结束时间")).setContent(stringBuilder.toString());
                adapter.notifyItemChanged(getPositionByName("结束时间"), "");
                adapter.notifyItemChanged(getPositionByName("维修用时"), "");
                clickBtnEnd();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }

    /**
     * Shows a tips dialog whose close icon dismisses it.
     */
    private void showTimeTipsDialog() {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_suggess_tips, R.style.TransparentDialog);
        dialog.setDialogContentListener((content, dialog1, contentParam) -> {
            View view1 = content.findViewById(R.id.iv_close);
            view1.setOnClickListener(v -> dialog1.dismiss());
        });
        dialog.show();
    }


    /**
     * Handles "Service_Add" events whose value names a picture row and opens the picker for that
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A fragment that is not visible ignores the event.
        if (!getUserVisibleHint()) {
            return;
        }
        if ("Service_Add".equals(event.getKey())) {
            switch (MyTextUtils.getValue(event.getValue())) {
                case "维修前":
                    // The cap is 6 minus the current list size, and in editable mode that size
                    // includes the placeholder. For example, two pictures plus the placeholder
                    // give 6 - 3 = 3 more, so a row holds at most five pictures.
                    doOpenCamera(61, 6 - adapter.getData().get(getPositionByName("维修前")).getItemImgBeans().size());
                    break;
                case "维修后":
                    doOpenCamera(62, 6 - adapter.getData().get(getPositionByName("维修后")).getItemImgBeans().size());
                    break;
            }
        }
    }


    /**
     * The event carries the row index and picture index of the removed ItemImgBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDelEvent(ItemImgBean bean) {
        if (!getUserVisibleHint()) {
            return;
        }
        // The path is queued for deletion from disk, which happens later in getEQRP0101Info(true).
        delFiles.add(bean.getPicPath());

        adapter.getData().get(bean.getItemPosition()).getItemImgBeans().remove(bean.getPicPosition());
        adapter.notifyItemChanged(bean.getItemPosition(), "");

        // A nonzero picId is a stored picture. Its ID is added to the order's delete list, which
        // is written to the offline order record at once, while the picture lists are saved only
        // by getEQRP0101Info.
        if (bean.getPicId() != 0) {
            List<Integer> delIds;
            if (info.getDeleteIds() == null) {
                delIds = new ArrayList<>();
            } else {
                delIds = info.getDeleteIds();
            }
            delIds.add(bean.getPicId());

            info.setDeleteIds(delIds);
            OffEQRP01 queryInfo = DaoUtils.getOffEQRP01Instance().queryInfoByID(info.getEQRP0101());
            queryInfo.setDeleteIds(delIds);
            DaoUtils.getOffEQRP01Instance().updateObject(queryInfo);
        }
    }

    /**
     * Returns the current text of the team row.
     */
    public String getGroup() {
        return data.get(getPositionByName("维修班组")).getContent();
    }

    /**
     * Returns 0 for a name not in map, which points at the first row.
     */
    private int getPositionByName(String name) {
        return map.get(name) == null ? 0 : map.get(name);
    }

    /**
     * Returns an empty string when the name is unknown, its index is past the end of the adapter
     * list, or the row there is null.
     */
    private String getValueByName(String name) {
        Integer pos = map.get(name);
        if (pos == null || pos + 1 > adapter.getData().size()) {
            return "";
        }
        if (adapter.getData().get(pos) == null) {
            return "";
        }
        return adapter.getData().get(pos).getContent();
    }

    /**
     * Asks for storage and camera access. Only when both are granted does it open
     * SelectPhotoDialog with the cap and request code, so the picked photos return to
     * onActivityResult as 61 or 62.
     */
    private void doOpenCamera(int requestCode, int maxCount) {
        XXPermissions.with(getActivity())
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            new SelectPhotoDialog(getActivity(), OfflineSuggessFragment.this, maxCount, requestCode).show();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // Builds a comma-separated list of the denied permissions' labels and
                        // removes the trailing comma. For example, when both are denied the result
                        // is "存储,相机".
                        StringBuilder builder = new StringBuilder();
                        for (String s : denied) {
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
                        // A permanent denial opens the permission management dialog; otherwise a
                        // short toast names the permissions that were refused.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getActivity(), builder.toString());
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "获取" + builder.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Saves info, isMajor and isStart; the rows themselves are not saved.
     */
    @Override
    protected void onSaveState(Bundle saveInstanceState) {
        super.onSaveState(saveInstanceState);
        saveInstanceState.putSerializable("FormInfo", info);
        saveInstanceState.putBoolean("IsMajor", isMajor);
        saveInstanceState.putBoolean("IsStart", isStart);
    }

    @Override
    protected void onRestoreState(@NonNull Bundle saveInstanceState) {
        super.onRestoreState(saveInstanceState);
        // Restores the same three values under the keys used in onSaveState.
        info = (ServiceFormInfo.RowsBean) saveInstanceState.getSerializable("FormInfo");
        isMajor = saveInstanceState.getBoolean("IsMajor");
        isStart = saveInstanceState.getBoolean("IsStart");
    }
}
