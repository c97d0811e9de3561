/*
 * Lets the user write a text entry and attach images for one emergency form, then sends it to the
 * server either as a new record or as an edit of the record passed in the intent. init reads the
 * intent and fills the text field and the image grid. listener wires grid taps to picking, viewing
 * or removing images. onViewClicked compresses local images on a background thread, then hands
 * them to one of the two upload methods. Both uploads end in responseDoing, which on success shows
 * a short status popup and returns the saved record to the caller with result code 35.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.RecycleImageComAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EmergencyPeopleInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.dialog.StatusDisplayPopup;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyDoingAddActivity extends BaseActivity {

    /**
     * Intent extra key for the record being edited; the same key carries the saved record back in
     * the result intent.
     */
    public static final String EMERGENCY02_INFO = "EMERGENCY02_INFO";
    /**
     * Intent extra key for the form id, read as an int with default 0 when absent.
     */
    public static final String FORM_ID = "FORM_ID";

    /**
     * Form id from the intent, sent as EMERGENCY02_EMERGENCY0101 when a new record is added; the
     * edit path sends the serialized record instead.
     */
    private int id;
    //修改记录
    private EmergencyPeopleInfo.Emergency02 info;

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;

    /**
     * Its data list of image paths is both what the grid shows and what gets uploaded, so picks
     * and deletions edit that list directly.
     */
    private RecycleImageComAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_doing_add);
        // Views must be bound before init, which reads editText and recyclerView.
        ButterKnife.bind(this);

        init();
        listener();
    }

    private void init() {
        id = getIntent().getIntExtra(FORM_ID, 0);
        // A null record means add mode; a non-null record switches the title, pre-fills the text,
        // lists its stored images and makes submit send an update.
        info = (EmergencyPeopleInfo.Emergency02) getIntent().getSerializableExtra(EMERGENCY02_INFO);
        //设置标题
        setBaseTitle(getString(info == null ? R.string.str_1349 : R.string.str_1350));

        List<String> list = new ArrayList<>();
        if (info != null) {
            editText.setText(info.getEMERGENCY0203());
            // Puts the cursor after the pre-filled text.
            editText.setSelection(editText.getText().length());

            // Only the saved path of each stored file goes into the grid; on submit these paths
            // are matched against getFileSavePath to tell which stored files the user kept.
            if (info.getFileInfoList() != null && info.getFileInfoList().size() > 0) {
                for (DeviceDocInfo deviceDocInfo : info.getFileInfoList()) {
                    //表示网络图片
                    list.add(deviceDocInfo.getFileSavePath());
                }
            }

        }

        // Grid of five images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new RecycleImageComAdapter(list, true, 5);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        // Fast repeated taps are ignored so the picker or the viewer is not opened twice.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }

            if (this.adapter.isAddItem(position)) {
                //从相册或者拍照获取
                doOpenCamera();
            } else {
                //查看原图
                ClickUtil.openFile(EmergencyDoingAddActivity.this, this.adapter.getData().get(position), this.adapter);
            }
        });

        // Only the delete icon reacts; the path is removed by position, so a removed stored image
        // counts as deleted when an update is submitted.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //删除图片
            if (view.getId() == R.id.iv_del) {
                this.adapter.getData().remove(position);
                this.adapter.notifyDataSetChanged();
            }
        });
    }

    //提交
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Double taps are dropped so one tap sends at most one request.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.str_1351));
            return;
        }
        if (info == null) {
            //新增
            //新增不存在网络图片 基本不存在非本地图片 不用转圈处理
            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<File>>() {
                @Override
                public List<File> doInBackground() throws Throwable {
                    List<File> files = new ArrayList<>();
                    List<String> paths = new ArrayList<>();
                    paths.addAll(adapter.getData());
                    //对图片进行压缩
                    for (String path : paths) {
                        // Only paths that exist as local files are compressed and uploaded; a path
                        // whose compression throws is skipped, so the record can be sent with
                        // fewer images than the grid shows.
                        if (FileUtils.isFileExists(path)) {
                            //对本地图片进行压缩
                            try {
                                // compressToFile returns the path of the compressed copy, and that
                                // copy is uploaded rather than the original.
                                String compress = ImageUtils.compressToFile(path, 300);
                                files.add(new File(compress));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return files;
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    // Runs after the background work and builds the add payload from the form id
                    // and the current text; a JSONException drops the submission with only a stack
                    // trace.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("EMERGENCY02_EMERGENCY0101", "" + id);
                        object.put("EMERGENCY0203", editText.getText().toString());
                        postAddDataOkHttp(object.toString(), fileList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            //修改
            List<String> deletePicIds = new ArrayList<>();
            // Both lists are filled by the background task and read in onSuccess.
            List<File> fileList = new ArrayList<>();
            // deletePicIds starts with every stored file id and loses each id whose saved path is
            // still in the grid. Example: stored id 7 at path A and id 9 at path B, grid now holds
            // A and a new local C; the list starts as 7, 9, path A removes 7, C is compressed, and
            // only 9 is sent for deletion.
            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    List<String> paths = new ArrayList<>();
                    paths.addAll(adapter.getData());
                    if (info.getFileInfoList() != null) {
                        for (DeviceDocInfo deviceDocInfo : info.getFileInfoList()) {
                            //全部加入 然后在循环时，比对，包含的删除就剔除
                            deletePicIds.add("" + deviceDocInfo.getFileId());
                        }
                    }
                    for (String path : paths) {
                        // Paths starting with http are images already on the server and are not
                        // uploaded again; only existing local files are compressed.
                        if (!path.startsWith("http") && FileUtils.isFileExists(path)) {
                            //对本地图片进行压缩
                            try {
                                String compress = ImageUtils.compressToFile(path, 300);
                                fileList.add(new File(compress));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (info.getFileInfoList() != null) {
                            //比对
                            for (DeviceDocInfo deviceDocInfo : info.getFileInfoList()) {
                                if (path.equals(deviceDocInfo.getFileSavePath())) {
                                    //从需要删除的集合中删除
                                    deletePicIds.remove("" + deviceDocInfo.getFileId());
                                }
                            }
                        }
                    }

                    // The Boolean result is not used; onSuccess reads the two lists filled above.
                    return null;
                }

                @Override
                public void onSuccess(Boolean result) {
                    // The edited text is written into the record, and the whole record is
                    // serialized with Gson as the update payload.
                    info.setEMERGENCY0203(editText.getText().toString());
                    //联网
                    postUpdateDataOkHttp(new Gson().toJson(info), fileList, deletePicIds);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends the picked image paths from a request with code 1 to the grid; other results are
        // ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> selected = Matisse.obtainPathResult(data);
                adapter.getData().addAll(selected);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the new record as multipart: compressed images under the part name files and the JSON
     * text under data. Failure hides the loading state and shows a network error toast; any
     * response goes to responseDoing.
     */
    private void postAddDataOkHttp(String data, List<File> fileList) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddTreatmentMeasures", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                responseDoing(json, getString(R.string.com_msg_success));
            }
        }, "files", fileList, new OkhttpManager.Param("data", data));
    }

    /**
     * Same as the add upload but to the modify endpoint, with an extra deletePic field holding a
     * JSON array of file id strings, for example ["9"].
     */
    private void postUpdateDataOkHttp(String json, List<File> fileList, List<String> deletePicIds) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyTreatmentMeasures", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                responseDoing(json, getString(R.string.com_msg_success));
            }
        }, "files", fileList, new OkhttpManager.Param("data", json), new OkhttpManager.Param("deletePic", new Gson().toJson(deletePicIds)));
    }

    /**
     * Parses the response as a Result wrapping one record. On success the form area is hidden and
     * a popup that ignores back and outside taps shows the tips for 1500 ms, then the returned
     * record goes back to the caller. A failed status shows the server's error message; any parse
     * error, including a null result from an empty body, shows the data-exception toast.
     */
    private void responseDoing(String json, String tips) {
        try {
            isShowLoading(false);
            Type type = new TypeToken<Result<EmergencyPeopleInfo.Emergency02>>() {
            }.getType();
            Result<EmergencyPeopleInfo.Emergency02> result = new Gson().fromJson(json, type);
            if (result.isStatus()) {
                llNormal.setVisibility(View.GONE);
                StatusDisplayPopup statusDisplayPopup = new StatusDisplayPopup(this);
                statusDisplayPopup.setTips(tips);
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(statusDisplayPopup)
                        .show()
                        .delayDismissWith(1500, () -> {
                            // Skips returning the result if the activity is already finishing when
                            // the delay ends.
                            if (!this.isFinishing()) {
                                Intent intent = new Intent();
                                intent.putExtra(EMERGENCY02_INFO, result.getResData());
                                setResult(35, intent);
                                finish();
                            }
                        });
            } else {
                ToastUtils.showShort(result.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.data_exception);
        }
    }

    /**
     * Requests the camera permission plus the helper's image permissions, with an interceptor that
     * shows an explanation first. The photo dialog opens only when every requested permission is
     * granted.
     */
    private void doOpenCamera() {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5),
                        StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            // Remaining slots out of five, passed to the photo dialog: with 2
                            // images already in the grid the value is 3.
                            int maxImgCount = 5 - adapter.getData().size();
                            SelectPhotoDialog photoDialog = new SelectPhotoDialog(EmergencyDoingAddActivity.this, EmergencyDoingAddActivity.this,
                                    maxImgCount, 1);
                            photoDialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permiStr = PermissionHelper.getPermissionText(permissions);
                        // never is true when a permission was permanently denied, so the user gets
                        // the permission-manager dialog; otherwise a toast names the denied
                        // permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(EmergencyDoingAddActivity.this, permiStr);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, permiStr), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same value that responseDoing passes to setResult.
     */
    public final static int ResultCode = 35;

}
