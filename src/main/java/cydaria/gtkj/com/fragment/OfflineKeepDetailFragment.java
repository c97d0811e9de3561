/*
 * Shows and edits the item list of one offline maintenance work order. The list is read from the
 * local database and the photos are picked through the camera or gallery. The header view holds
 * the start time, end time, work description, time used and money of the order, and the
 * RecyclerView holds the detail items with photos taken before and after maintenance. Photo add
 * and delete requests arrive as EventBus events, and picked photos come back through
 * onActivityResult. The host calls check(), getDetailInfo() and getEQUPInfo() to collect the
 * edited data, and getDetailInfo() also writes image records and deletes removed files.
 */
package cydaria.gtkj.com.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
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
import cydaria.gtkj.com.adapter.OfflineKeepDetailAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.ItemImgBean;
import cydaria.gtkj.com.bean.KeepOrderDetailInfo;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQUP06;
import cydaria.gtkj.com.database.OfflineImageInfo;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.event.ImageEvent;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineKeepDetailFragment extends BaseFragment implements View.OnClickListener {


    RecyclerView recyclerView;

    /**
     * Paths of photos removed from items; the files are deleted only when getDetailInfo() runs, so
     * a removed photo stays on disk until the data is collected.
     */
    private List<String> delFiles = new ArrayList<>();

    /**
     * The work order whose header fields are shown and written back by getEQUPInfo(); its EQUP0101
     * selects the detail rows and image records.
     */
    private KeepWorkOrderInfo info;
    /**
     * Whether the order is editable; when false, no item listeners are set, the time pickers do
     * nothing and the money field is disabled.
     */
    private boolean isCan;
    private OfflineKeepDetailAdapter adapter;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvDescribe;
    TextView tvUseTime;
    EditText edMoney;
    /**
     * Stays null until the description screen returns an ExperienceCode, so getEQUPInfo() can tell
     * whether one was chosen.
     */
    private String Code;
    /**
     * Remembers which item and which photo group (before or after) asked for photos, because the
     * picked paths return later in onActivityResult without that context.
     */
    private ImageEvent curImgEvent;
    /**
     * Mirrors the user-visible hint so the loading indicator is only toggled for the fragment that
     * is on screen.
     */
    private boolean isShow;

    public OfflineKeepDetailFragment() {
    }

    /**
     * Used when the fragment is first created; after recreation, info and isCan come back through
     * onRestoreState instead, since the no-argument constructor leaves them unset.
     */
    public OfflineKeepDetailFragment(KeepWorkOrderInfo info, boolean isCan) {
        this.info = info;
        this.isCan = isCan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is bound before EventBus registration so that subscriber methods find the views
        // in place.
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregistration in onDestroyView; EventBus rejects a
        // second registration of the same subscriber, so the two must stay balanced.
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
        // init() must run before listener(), because listener() attaches to the adapter that
        // init() creates.
        init();
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Starts with an empty list; the real rows arrive asynchronously through getDataOkHttp().
        adapter = new OfflineKeepDetailAdapter(new ArrayList<KeepOrderDetailInfo>(), isCan);
        recyclerView.setAdapter(adapter);
        // The header is added before loading so the header views exist when onSuccess fills the
        // list.
        addHeader();
        getDataOkHttp();
    }

    private void listener() {
        // Read-only orders get no item click handling at all.
        if (!isCan) {
            return;
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_edit:
                        setEditDialog(position);
                        break;
                    case R.id.rb1:
                        // The radio buttons change the data item in place without notifying the
                        // adapter, since the button already shows the new state.
                        adapter.getData().get(position).setEQUP0604(true);
                        break;
                    case R.id.rb2:
                        adapter.getData().get(position).setEQUP0604(false);
                        break;
                }
            }
        });
    }

    private void addHeader() {
        // Inflated with a null parent because the adapter attaches it as a header.
        View headView = LayoutInflater.from(getMyActivity()).inflate(R.layout.layout_head_keep_order_detail, null);
        tvStartTime = (TextView) headView.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) headView.findViewById(R.id.tv_end_time);
        tvDescribe = (TextView) headView.findViewById(R.id.tv_describe);
        tvUseTime = (TextView) headView.findViewById(R.id.tv_use_time);
        edMoney = (EditText) headView.findViewById(R.id.ed_money);

        headView.findViewById(R.id.ll_start).setOnClickListener(this);
        headView.findViewById(R.id.ll_end).setOnClickListener(this);
        headView.findViewById(R.id.ll_describe).setOnClickListener(this);
        tvStartTime.setText(info.getEQUP0126());
        tvEndTime.setText(info.getEQUP0127());

        tvDescribe.setText(info.getEQUP0112());

        // Zero time used shows an empty field rather than a formatted zero.
        tvUseTime.setText(info.getEQUP0125() == 0 ? "" : DateUtils.getUseTime((long) info.getEQUP0125()));
        // MoneyValueFilter limits the number format and LengthFilter caps input at 18 characters.
        edMoney.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(18)});
        // As with time used, a zero amount shows as empty.
        edMoney.setText(info.getEQUP0114() == 0 ? "" : MathUtils.getStringDouble(info.getEQUP0114()));
        // Places the cursor after the prefilled amount.
        edMoney.setSelection(edMoney.getText().length());
        edMoney.setEnabled(isCan);
        adapter.addHeaderView(headView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The time rows open a picker only when the order is editable.
            case R.id.ll_start:
                if (isCan) {
                    showData(true);
                }
                break;
            case R.id.ll_end:
                if (isCan) {
                    showData(false);
                }
                break;
            // The description screen opens even for read-only orders, and its result is handled
            // under request code 1.
            case R.id.ll_describe:
                Intent intent = new Intent(getMyActivity(), FaultDescriptionActivity.class);
                intent.putExtra("title", "工作描述");
                intent.putExtra("Content", tvDescribe.getText().toString());
                intent.putExtra("TYPE_EQRP0502", 2);
                intent.putExtra("type", 2);
                // Request code 1 is shared with the photo selection started in doOpenCamera(1,
                // ...); onActivityResult tells them apart by result code.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or description screen may return no Intent, and both branches below
        // need one.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // RESULT_OK is treated as a photo selection result.
                    final List<String> photoList = Matisse.obtainPathResult(data);
                    // Only the fragment visible to the user takes the photos, since curImgEvent
                    // was set by the visible fragment.
                    if (!getUserVisibleHint() || photoList == null || photoList.size() == 0) {
                        return;
                    }
                    // Compression runs off the main thread; the UI is updated in onSuccess.
                    ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {

                        @Override
                        public List<String> doInBackground() throws Throwable {
                            List<String> newPhotoList = new ArrayList<>();
                            try {
                                for (String path : photoList) {
                                    // Paths whose files no longer exist are dropped silently.
                                    if (FileUtils.isFileExists(path)) {
                                        if (ImageUtils.isImage(path)) {
                                            // Images are compressed to a new file, and the EXIF
                                            // data of the source is copied to it. Other files keep
                                            // their original path.
                                            String saveFile = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path, 300);
                                            cydaria.gtkj.com.utils.ImageUtils.saveExif(path, saveFile);
                                            newPhotoList.add(saveFile);
                                        } else {
                                            newPhotoList.add(path);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return newPhotoList;
                        }

                        @Override
                        public void onSuccess(List<String> result) {
                            // An empty result means no selected file survived the existence check.
                            if (result.isEmpty()) {
                                ToastUtils.showShort("文件不存在，请重新选择");
                                return;
                            }
                            if (curImgEvent != null) {
                                List<ItemImgBean> listBeen = new ArrayList<>();

                                // The event key selects the photo group. "保养前" builds beans with
                                // type 1 and "保养后" beans with type 2, matching the types that
                                // onMessageDelEvent and getDataOkHttp use. Any other key adds
                                // nothing.
                                switch (MyTextUtils.getValue(curImgEvent.getKey())) {
                                    case "保养前":
                                        for (String url : result) {
                                            ItemImgBean imgBean = new ItemImgBean(0, url, 1, 0);
                                            listBeen.add(imgBean);
                                        }
                                        adapter.getData().get(curImgEvent.getItemPosition()).getImagesBefore().addAll(listBeen);
                                        // Adapter positions include the header, so the item index
                                        // is offset by the header count. For example, item 0 with
                                        // one header is adapter position 1.
                                        adapter.notifyItemChanged(curImgEvent.getItemPosition() + adapter.getHeaderLayoutCount(), "");
                                        break;
                                    case "保养后":
                                        for (String url : result) {
                                            ItemImgBean imgBean = new ItemImgBean(0, url, 2, 0);
                                            listBeen.add(imgBean);
                                        }
                                        adapter.getData().get(curImgEvent.getItemPosition()).getImagesAfter().addAll(listBeen);
                                        adapter.notifyItemChanged(curImgEvent.getItemPosition() + adapter.getHeaderLayoutCount(), "");
                                        break;
                                }

                            }
                        }
                    });
                    break;
                case FaultDescriptionActivity.ResultCode:
                    Code = data.getStringExtra("ExperienceCode");
                    tvDescribe.setText(data.getStringExtra("Content"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the detail rows from the local database on a background thread and merges in the
     * stored photos before replacing the adapter data.
     */
    public void getDataOkHttp() {
        if (isShow) {
            isShowLoading(true);
        }
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<KeepOrderDetailInfo>>() {

            @Override
            public List<KeepOrderDetailInfo> doInBackground() throws Throwable {
                // Gson serializes the database rows and parses them back as KeepOrderDetailInfo,
                // which copies the fields that have the same names in both classes.
                List<OffEQUP06> list = DaoUtils.getOffEQUP06Instance().queryListById(info.getEQUP0101());
                String json = new Gson().toJson(list);
                Type type = new TypeToken<List<KeepOrderDetailInfo>>() {
                }.getType();
                List<KeepOrderDetailInfo> result = new Gson().fromJson(json, type);

                // Type 2 selects the image records of the maintenance items for this order.
                List<OfflineImageInfo> imageInfos = DaoUtils.getImageInstance().queryListByEQUP0101(2, info.getEQUP0101());

                // Editable orders start each item with empty, mutable photo lists, so photos can
                // later be added or removed by index.
                if (isCan) {
                    for (KeepOrderDetailInfo item : result) {
                        item.setImagesBefore(new ArrayList<ItemImgBean>());
                        item.setImagesAfter(new ArrayList<ItemImgBean>());
                    }

                }
                // The inner loop variable info hides the work order field inside this loop.
                for (KeepOrderDetailInfo info : result)
                    for (OfflineImageInfo imageInfo : imageInfos) {
                        // Items and image records are matched by EQUP0601 against docId.
                        if (info.getEQUP0601() == imageInfo.getDocId()) {
                            List<ItemImgBean> imagesBefore = new ArrayList<>();
                            List<IdBean> list1 = imageInfo.getPicture();
                            if (list1 != null) {
                                for (IdBean bean : list1) {
                                    imagesBefore.add(new ItemImgBean(bean.getId(), bean.getText(), 1, info.getEQUP0601()));
                                }
                            }
                            List<ItemImgBean> imagesAfter = new ArrayList<>();
                            List<IdBean> list2 = imageInfo.getPicture1();
                            if (list2 != null) {
                                for (IdBean bean : list2) {
                                    imagesAfter.add(new ItemImgBean(bean.getId(), bean.getText(), 2, info.getEQUP0601()));
                                }
                            }
                            // Editable items prepend the stored photos to their lists; read-only
                            // items get the new lists assigned directly.
                            if (isCan) {
                                info.getImagesBefore().addAll(0, imagesBefore);
                                info.getImagesAfter().addAll(0, imagesAfter);
                            } else {
                                info.setImagesBefore(imagesBefore);
                                info.setImagesAfter(imagesAfter);
                            }
                            // Only the first image record that matches an item is used.
                            break;
                        }
                    }
                return result;
            }

            @Override
            public void onSuccess(List<KeepOrderDetailInfo> result) {
                // Mirrors the check at the start, so the loading indicator is hidden only if it
                // was shown.
                if (isShow) {
                    isShowLoading(false);
                }
                adapter.setNewData(result);
            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    /**
     * Shows a date and time picker preset to now. On confirm, it writes the chosen start or end
     * time if the order stays consistent and recomputes the time used.
     */
    private void showData(final boolean isStartTime) {
        AlertDialog.Builder builder_date = new AlertDialog.Builder(getMyActivity());

        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder_date.setView(view);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        builder_date.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months start at 0, hence the +1. Month index 0 gives "01",
                        // and a minute of 7 is padded to "07", matching the "yyyy-MM-dd HH:mm"
                        // pattern parsed below.
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        sb.append(" ");
                        sb.append(String.format("%02d:%02d",
                                timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));

                        if (isStartTime) {
                            // The span is the end minus the chosen start, in minutes. For example,
                            // start 08:00 and end 09:30 give 90, which is formatted by
                            // DateUtils.getUseTime.
                            long timeSpan = TimeUtils.getTimeSpan(tvEndTime.getText().toString(), sb.toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
                            // A negative span is rejected only when an end time exists. With no
                            // end time, the start is accepted and the time used is left as it was.
                            if (timeSpan < 0 && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                                ToastUtils.showShort("开始时间不能大于结束时间");
                            } else {
                                tvStartTime.setText(sb.toString());
                                if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                                    tvUseTime.setText(DateUtils.getUseTime(timeSpan));
                                }
                            }
                        } else {
                            // The same check with the roles swapped: the chosen end minus the
                            // current start.
                            long timeSpan = TimeUtils.getTimeSpan(sb.toString(), tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
                            if (timeSpan < 0 && !TextUtils.isEmpty(tvStartTime.getText().toString())) {
                                ToastUtils.showShort("开始时间不能大于结束时间");
                            } else {
                                tvEndTime.setText(sb.toString());
                                if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                                    tvUseTime.setText(DateUtils.getUseTime(timeSpan));
                                }
                            }
                        }


                        // The dialog closes whether or not the choice was accepted.
                        dialog.cancel();
                    }
                });

        builder_date.create().show();
    }

    private void setEditDialog(final int position) {
        // The item is captured once, so the OK button writes to the same object the dialog was
        // opened for.
        final KeepOrderDetailInfo detailInfo = adapter.getData().get(position);
        final CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(final View view, final Dialog dialog, Object[] object) {
                final EditText editText = (EditText) view.findViewById(R.id.editText);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                Button btnOk = (Button) view.findViewById(R.id.btn_ok);

                // Prefills the current EQUP0605 text with the cursor at the end.
                editText.setText(detailInfo.getEQUP0605());
                editText.setSelection(editText.getText().length());

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed text replaces EQUP0605; the adapter position adds the header
                        // count, as elsewhere.
                        detailInfo.setEQUP0605(editText.getText().toString().trim());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Only an end time without a start time is refused; an empty pair or a start time alone
     * passes.
     */
    public boolean check() {
        if (TextUtils.isEmpty(tvStartTime.getText().toString()) && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showShort("请选择保养开始时间");
            return false;
        }
        return true;
    }

    /**
     * Converts the adapter items to OffEQUP06 rows through a Gson round trip. Each item's photos
     * are stored as an OfflineImageInfo of type 2, and the files queued for deletion are then
     * removed. Every call repeats these database writes and deletions.
     */
    public List<OffEQUP06> getDetailInfo() {
        String json = new Gson().toJson(adapter.getData());

        Type type = new TypeToken<List<OffEQUP06>>() {
        }.getType();
        List<OffEQUP06> result = new Gson().fromJson(json, type);
        for (KeepOrderDetailInfo imgInfo : adapter.getData()) {
            List<IdBean> imagesBefore = new ArrayList<>();
            for (ItemImgBean imgBean : imgInfo.getImagesBefore()) {
                // Beans with an empty path are not stored.
                if (!TextUtils.isEmpty(imgBean.getPicPath())) {
                    IdBean bean = new IdBean(imgBean.getPicId(), imgBean.getPicPath());
                    imagesBefore.add(bean);
                }
            }
            List<IdBean> imagesAfter = new ArrayList<>();
            for (ItemImgBean imgBean : imgInfo.getImagesAfter()) {
                if (!TextUtils.isEmpty(imgBean.getPicPath())) {
                    IdBean bean = new IdBean(imgBean.getPicId(), imgBean.getPicPath());
                    imagesAfter.add(bean);
                }
            }

            // The existing record is read only to carry its offStatus forward; a new record gets
            // 0.
            OfflineImageInfo imageInfo = DaoUtils.getImageInstance().queryImageInfoByID(imgInfo.getEQUP0601(), 2);

            OfflineImageInfo info = new OfflineImageInfo(null, imgInfo.getEQUP0601(), 2, this.info.getEQUP0101(), imagesBefore, imagesAfter, imageInfo == null ? 0 : imageInfo.getOffStatus());
            DaoUtils.getImageInstance().insertInfo(info);
        }
        // The files are deleted after the image records are written, so stored records no longer
        // point at removed photos.
        cydaria.gtkj.com.utils.ImageUtils.deleteFilePaths(delFiles);
        return result;
    }

    /**
     * Writes the header values back into the work order and returns the same object.
     */
    public KeepWorkOrderInfo getEQUPInfo() {
        info.setEQUP0126(tvStartTime.getText().toString());
        info.setEQUP0127(tvEndTime.getText().toString());
        long timeSpan = TimeUtils.getTimeSpan(tvEndTime.getText().toString(), tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
        // The time used is stored only when both times are set and the end is not before the
        // start; otherwise the previous value stays.
        if (timeSpan >= 0 && !TextUtils.isEmpty(tvEndTime.getText().toString()) && !TextUtils.isEmpty(tvStartTime.getText().toString())) {
            info.setEQUP0125(timeSpan);
        }
        // A zero or empty amount leaves the previous EQUP0114 unchanged, so clearing the field
        // does not reset it.
        double money = MathUtils.getDouble(edMoney.getText().toString());
        if (money != 0)
            info.setEQUP0114(money);
        info.setEQUP0112(tvDescribe.getText().toString());
        // EQUP0111 is only overwritten when a description result brought an experience code.
        if (Code != null)
            info.setEQUP0111(Code);
        return info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageEvent event) {
        // Several instances may be registered at once; only the one the user sees handles the
        // event.
        if (!getUserVisibleHint()) {
            return;
        }

        // Stored for onActivityResult, which adds the picked paths to the item and group this
        // event names.
        curImgEvent = event;
        doOpenCamera(1, event.getMaxCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDelEvent(ItemImgBean bean) {
        if (!getUserVisibleHint()) {
            return;
        }

        // The path is queued here but deleted only in getDetailInfo().
        delFiles.add(bean.getPicPath());
        if (bean.getType() == 1) {
            // Type 1 removes from the before list and type 2 from the after list, by picture
            // index. Other types only queue the file and refresh the row.
            adapter.getData().get(bean.getItemPosition()).getImagesBefore().remove(bean.getPicPosition());
        } else if (bean.getType() == 2) {
            adapter.getData().get(bean.getItemPosition()).getImagesAfter().remove(bean.getPicPosition());
        }
        adapter.notifyItemChanged(bean.getItemPosition() + adapter.getHeaderLayoutCount(), "");
    }

    /**
     * 拍照
     *
     * @param requestCode 回调
     * @param maxCount    数量
     */

    private void doOpenCamera(final int requestCode, final int maxCount) {
        // The photo dialog opens only when both storage and camera permissions are granted; a
        // partial grant does nothing.
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            SelectPhotoDialog dialog = new SelectPhotoDialog(getActivity(), OfflineKeepDetailFragment.this, maxCount, requestCode);
                            dialog.show();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        StringBuilder builder = new StringBuilder();
                        // Builds a comma-separated list of the denied permission labels, and the
                        // trailing comma is removed below.
                        for (String item : denied) {
                            if (item.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                builder.append("存储");
                                builder.append(",");
                            }
                            if (item.equals(Manifest.permission.CAMERA)) {
                                builder.append("相机");
                                builder.append(",");
                            }
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        // When quick is true, a dialog from DialogShowUtil is shown with the
                        // denied labels; otherwise a short toast reports the failure.
                        if (quick) {
                            DialogShowUtil.showPermissionManagerDialog(getActivity(), builder.toString());
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "获取" + builder.toString() + "权限失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // These keys must match the ones read in onRestoreState.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Restores the order and the editable flag that the no-argument constructor leaves unset
        // after recreation.
        info = (KeepWorkOrderInfo) savedInstanceState.getSerializable("FormInfo");
        isCan = savedInstanceState.getBoolean("IsCan");
    }
}
