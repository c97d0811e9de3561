/*
 * Edits one spare-part entry as a list of rows (name, code, spec, quantity, pictures) held in an
 * AddAccessPartAdapter, then either returns it to the caller or uploads it. init builds the rows
 * from the EQWSP01 in the intent, and afterwards getPositionByName and getValueByName read and
 * write them by label. Pictures arrive through an EventBus "AddPartImage" event that opens a
 * picker; the picked files are compressed and watermarked off the main thread. On submit, local
 * mode hands the edited object back with ResultCode, while server mode posts the fields, the new
 * files and the ids of removed pictures, and onDestroy deletes the non-remote files.
 */
package cydaria.gtkj.com.eqorm2017;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddAccessPartAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加配件
 */
public class AddAccessPartActivity extends BaseActivity {

    public static final String FORM_TYPE = "FormType";//表单类别 1保养 2维修
    public static final String FORM_ID = "FormId";
    public static final String FORM_INFO = "FormInfo";

    public static final int FORM_TYPE_KEEP = 1;//保养
    public static final int FORM_TYPE_SERVICE = 2;//维修

    /**
     * Used instead of RESULT_OK both when local mode returns the edited entry and when the server
     * accepts the upload.
     */
    public static final int ResultCode = 18;

    private AddAccessPartAdapter adapter;
    private EQWSP01 info;
    /**
     * Snapshot of the pictures the entry had on arrival; getFileIds compares the current image
     * list against it to find the ones the user removed.
     */
    private List<EQWSP01.PicBean> oldImages = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * When true, submit returns the edited entry in the result intent instead of posting it, and
     * onDestroy keeps the picked files because the returned entry holds their paths.
     */
    private boolean isLocal = false;
    /**
     * Echoed back unchanged in the result intent; stays -1 when the intent has no position.
     */
    private int localPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spare_part);
        ButterKnife.bind(this);
        // Registration must happen before any AddPartImage event can arrive; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.f_tjbj));
        btnSubmit.setText(getString(R.string.com_submit));

        // If no entry is passed, a blank one is created with the form type and form id from the
        // intent, both 0 when absent.
        info = (EQWSP01) getIntent().getSerializableExtra(FORM_INFO);

        //是否本地模式
        isLocal = getIntent().getBooleanExtra("IS_LOCAL", false);
        localPosition = getIntent().getIntExtra("LOCAL_POSITION", -1);
        int formType = getIntent().getIntExtra(FORM_TYPE, 0);
        int formId = getIntent().getIntExtra(FORM_ID, 0);

        if (info == null) {
            info = new EQWSP01();
            info.setEQWSP0106(formType);
            info.setEQWSP0107(formId);
        }

        // The pictures go into a separate list, so the removals that local-mode submit makes on
        // info's PIC list do not change this snapshot.
        if (info.getPIC() != null)
            oldImages.addAll(info.getPIC());

        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddAccessPartAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Rows are found later by exact label text, so each label string here must be distinct and
        // must match the lookups elsewhere.
        List<Form1Multiple> mList = new ArrayList<>();
        mList.add(new Form1Multiple(33, StringUtils.getString(R.string.f_bjmc), info.getEQWSP0102(), true, true));
        mList.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bjbm), info.getEQWSP0103()));
        mList.add(new Form1Multiple(3, StringUtils.getString(R.string.f_ggxh), info.getEQWSP0104()));
        // Quantity is stored as text through MathUtils.getStringDouble and parsed back with
        // MathUtils.getDouble on every tap and on submit.
        mList.add(new Form1Multiple(15, StringUtils.getString(R.string.str_730), MathUtils.getStringDouble(info.getEQWSP0105())));

        Form1Multiple item = new Form1Multiple(7, StringUtils.getString(R.string.f_bjtp), "");
        // The picture row always gets a mutable list, because picked images are later appended to
        // it in place with addAll.
        if (oldImages.isEmpty()) {
            item.setImageData(new ArrayList<>());
        } else {
            List<String> images = new ArrayList<>();
            // Only the URLs are shown in the row; the picture ids stay in oldImages for
            // getFileIds.
            for (EQWSP01.PicBean bean : oldImages) {
                images.add(bean.getPicUrl());
            }
            item.setImageData(images);
        }

        mList.add(item);

        adapter.setNewData(mList);
    }

    private void listener() {
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            double number = MathUtils.getDouble(adapter.getData().get(position).getContent());
            switch (view.getId()) {
                case R.id.iv_cut:
                    // The decrement stops at zero: 3 becomes 2, but 1 or 0.5 becomes "0" rather
                    // than going negative.
                    adapter.getData().get(position).setContent(number > 1 ? MathUtils.getStringDouble(number - 1) : "0");
                    // The non-null payload asks the adapter for a partial rebind of that row only.
                    adapter.notifyItemChanged(position, "");
                    break;
                case R.id.iv_add:
                    adapter.getData().get(position).setContent(MathUtils.getStringDouble(number + 1));
                    adapter.notifyItemChanged(position, "");
                    break;
                case R.id.tv_btn:
                    if (ClickUtil.isFastClick())
                        return;
                    // The part picker opens only for users whose rights list contains this code;
                    // otherwise a toast reports the missing right.
                    if (!MySharedImport.getRightsList().contains("040101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    Intent intent = new Intent(this, SparepartListActivity.class);
                    intent.putExtra("Repair", true);
                    // Request code 1 is not checked on return, because onActivityResult routes by
                    // result code.
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The fast-click guard stops a repeated tap from submitting twice.
        if (ClickUtil.isFastClick())
            return;

        //判断必填输入项是否填写
        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_bjmc)))) {
            ToastUtils.showShort(R.string.str_1407);
            return;
        }
        //判断必填输入项是否填写
        if (0d == MathUtils.getDouble(getValueByName(StringUtils.getString(R.string.str_730)))) {
            ToastUtils.showShort(R.string.com_write_hint, getString(R.string.str_730));
            return;
        }

        // Rows are copied back into info only after both checks pass, so a rejected submit leaves
        // info unchanged.
        info.setEQWSP0102(getValueByName(StringUtils.getString(R.string.f_bjmc)));
        info.setEQWSP0103(getValueByName(StringUtils.getString(R.string.f_bjbm)));
        info.setEQWSP0104(getValueByName(StringUtils.getString(R.string.f_ggxh)));
        info.setEQWSP0105(MathUtils.getDouble(getValueByName(StringUtils.getString(R.string.str_730))));

        // This list mixes the remote URLs of kept old pictures with the local paths of newly
        // picked files; each branch below splits it in its own way.
        List<String> mImages = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).getImageData();

        if (isLocal) {
            if (info.getPIC() == null)
                info.setPIC(new ArrayList<>());

            //移除已删除的老图片
            List<Integer> delPicIds = getFileIds(mImages);
            for (int i = 0; i < info.getPIC().size(); i++) {
                if (delPicIds.contains(info.getPIC().get(i).getPicId())) {
                    info.getPIC().remove(i);
                    // Stepping i back re-checks the index that the next entry shifted into after
                    // the remove.
                    i--;
                }
            }
            //添加图片
            for (String image : mImages) {
                boolean isKept = false;
                for (EQWSP01.PicBean kept : info.getPIC()) {
                    if (image.equals(kept.getPicUrl())) {
                        isKept = true;
                        break;
                    }
                }
                if (isKept)
                    continue;
                EQWSP01.PicBean bean = new EQWSP01.PicBean();
                bean.setPicUrl(image);
                info.getPIC().add(bean);
            }

            Intent intent = new Intent();
            intent.putExtra(FORM_INFO, info);
            // The caller receives the whole edited entry plus its position; nothing is sent to the
            // server in this mode.
            intent.putExtra("LOCAL_POSITION", localPosition);
            setResult(ResultCode, intent);
            finish();
        } else {
            // Every field of info becomes a form parameter through object2Map. linkedId repeats
            // the form id, and DelPicIds is a JSON array of removed picture ids such as "[4]", or
            // "[]" when none were removed.
            Map<String, String> parms = ChangeUtils.object2Map(info);
            parms.put("linkedId", info.getEQWSP0107() + "");
            parms.put("DelPicIds", new Gson().toJson(getFileIds(mImages)));

            List<OkhttpManager.Param> params = new ArrayList<>();
            for (Map.Entry<String, String> entry : parms.entrySet()) {
                params.add(new OkhttpManager.Param(entry.getKey(), MyTextUtils.getValue(entry.getValue())));
            }
            // Only local files that still exist are uploaded, because getFilePaths leaves out the
            // remote URLs.
            postPartOkHttp(getFilePaths(mImages), params.toArray(new OkhttpManager.Param[params.size()]));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that comes without an intent is ignored, whatever its code.
        if (data == null)
            return;
        // Dispatches on resultCode, not requestCode: RESULT_OK is the photo picker, the other is
        // the spare part list.
        switch (resultCode) {
            case RESULT_OK:
                //处理图片
                List<String> photoList = Matisse.obtainPathResult(data);
                if (photoList == null || photoList.size() == 0)
                    return;

                // Compression and watermarking run on a cached background thread; onSuccess then
                // updates the adapter, and ThreadUtils delivers that callback on the main thread.
                ThreadUtils.SimpleTask<List<String>> task = new ThreadUtils.SimpleTask<List<String>>() {

                    @Override
                    public List<String> doInBackground() throws Throwable {
                        List<String> tempImages = new ArrayList<>();
                        try {
                            for (String photo : photoList) {
                                // Missing paths are skipped. Each image is replaced by a
                                // compressed copy stamped with the company name, the user's name
                                // and the current time, while other files pass through as picked.
                                if (FileUtils.isFileExists(photo)) {
                                    if (ImageUtils.isImage(photo)) {
                                        String compressPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(photo, 300);
                                        cydaria.gtkj.com.utils.ImageUtils.addTextWater(compressPath,
                                                MySharedImport.getCompanyName(),
                                                String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                        tempImages.add(compressPath);
                                    } else {
                                        tempImages.add(photo);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An exception ends the loop early, but the paths processed so far are
                            // still returned and shown.
                            e.printStackTrace();
                        }
                        return tempImages;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // New paths are appended after the existing ones, so earlier images keep
                        // their order.
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).getImageData().addAll(result);
                        adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_bjtp)), "");
                    }
                };
                ThreadUtils.executeByCached(task);
                break;
            case SparepartListActivity.ResultCode:
                // This local variable shadows the info field; only the adapter rows change here,
                // and submit copies them into info later.
                EQSP01 info = (EQSP01) data.getSerializableExtra("PartInfo");
                if (info != null) {
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjmc))).setContent(info.getEQSP0102());
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjbm))).setContent(info.getEQSP0103());
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ggxh))).setContent(info.getEQSP0105());
                    // A full refresh is used because three rows changed.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    //添加配件请求
    private void postPartOkHttp(List<File> imgs, OkhttpManager.Param[] params) {
        isShowLoading(true);
        // Posts to the AddOrderNewPart endpoint, sending the files under the "pictures" part name
        // alongside the string params.
        OkhttpManager.postAsyn(MyApplication.URL + "AddOrderNewPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Loading is hidden before parsing, so it is cleared even when the parse
                    // throws.
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result info = new Gson().fromJson(response, type);

                    if (info.isStatus()) {
                        ToastUtils.showShort(MyTextUtils.getValue(info.getMsg(), info.getErrorMsg()));
                        // On success the result intent is empty: the caller gets ResultCode but no
                        // data, unlike local mode.
                        setResult(ResultCode, new Intent());
                        finish();
                    } else
                        ToastUtils.showShort(info.getErrorMsg());
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.data_exception);
                    e.printStackTrace();
                }
            }
        }, "pictures", imgs, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events with other keys are ignored; MAIN delivery starts the permission request from the
        // UI thread.
        if ("AddPartImage".equals(event.getKey())) {
            doOpenCamera();
        }
    }

    private void doOpenCamera() {
        XXPermissions.with(AddAccessPartActivity.this)
                .permission(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(
                        StringUtils.getString(R.string.permission_title5),
                        StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant opens nothing; every requested permission must be
                        // granted.
                        if (all) {
                            // The remaining slots up to five pictures: with 2 images already in
                            // the row, the dialog allows 3 more.
                            int count = 5 - adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).getImageData().size();
                            //选择弹窗
                            SelectPhotoDialog dialog = new SelectPhotoDialog(AddAccessPartActivity.this, AddAccessPartActivity.this, count, 1);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionText = PermissionHelper.getPermissionText(permissions);
                        // When never is true the system prompt will not appear again, so a
                        // permission-manager dialog replaces the toast.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(AddAccessPartActivity.this, permissionText);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, permissionText), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Keeps only entries that do not start with "http" and that exist on disk; a null list gives
     * an empty result. Both submit and onDestroy rely on this split between remote and local
     * paths.
     */
    public List<File> getFilePaths(List<String> list) {
        if (list == null)
            return new ArrayList<>();

        List<File> files = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).startsWith("http")) {
                if (FileUtils.isFileExists(list.get(i)))
                    files.add(FileUtils.getFileByPath(list.get(i)));
            }
        }
        return files;
    }

    //需要删除的ID集合
    public List<Integer> getFileIds(List<String> list) {
        // Starts from every original id and strikes out each one whose URL is still in list, so
        // what remains are the ids to delete; list must not be null.
        List<Integer> oldIds = new ArrayList<>();
        for (EQWSP01.PicBean bean : oldImages) {
            oldIds.add(bean.getPicId());
        }

        for (int i = 0; i < list.size(); i++) {
            for (EQWSP01.PicBean bean : oldImages) {
                if (list.get(i).equals(bean.getPicUrl())) {
                    // Boxing selects List.remove(Object); passing the int would remove by index
                    // instead.
                    oldIds.remove(Integer.valueOf(bean.getPicId()));
                    break;
                }
            }
        }
        return oldIds;
    }

    private int getPositionByName(String name) {
        // An unknown label falls back to position 0, the name row, instead of failing.
        int tempPosition = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                tempPosition = i;
                break;
            }
        }
        return tempPosition;
    }

    private String getValueByName(String name) {
        // An unknown label gives "", which the name check in onViewClicked treats as not filled
        // in.
        String tempValue = "";
        for (Form1Multiple item : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(item.getName())) {
                tempValue = item.getContent();
                break;
            }
        }
        return tempValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);

        // In server mode the files at local paths in the picture row are deleted on exit whether
        // or not the upload ran; local mode keeps them because the returned entry refers to them.
        if (!isLocal)
            cydaria.gtkj.com.utils.ImageUtils.deleteFiles(getFilePaths(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).getImageData()));
    }

}
