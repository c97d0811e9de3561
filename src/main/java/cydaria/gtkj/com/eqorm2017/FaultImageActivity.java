/*
 * Manages a grid of fault photo paths passed in as the Image extra, lets the user add, view or
 * remove them, and hands the list back on exit. Tapping the last cell asks for camera and image
 * permissions, then opens either CameraActivity or a selection dialog. Tapping any other cell
 * opens a viewer, or removes the path in delete mode. New paths from onActivityResult are appended
 * to pathList, optionally after compression and a text watermark on a background thread. The back
 * key and the back case in onClick both return pathList with result code 32.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.FaultImageAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FaultImageActivity extends BaseActivity implements View.OnClickListener{
    /**
     * RequestCode is used for both the camera and the selection dialog, so onActivityResult
     * handles their results alike.
     */
    public static final int RequestCode = 3;
    public static final int ResultCode = 32;
    /**
     * Boolean extras. ONLY_CAMERA skips the selection dialog, and ADD_WATER turns on compression
     * and watermarking of added images.
     */
    public static final String ONLY_CAMERA = "ONLY_CAMERA";
    public static final String ADD_WATER = "ADD_WATER";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FaultImageAdapter adapter;
    private ArrayList<String> pathList;
    TextView rightText;
    /**
     * Delete mode, toggled by the right text. While it is true, tapping a photo removes it instead
     * of opening it.
     */
    private Boolean isDelete = false;
    private boolean onlyCamera;
    private boolean addWater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_image);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        String intentTitle = getIntent().getStringExtra("title");
        onlyCamera = getIntent().getBooleanExtra(ONLY_CAMERA, false);
        addWater = getIntent().getBooleanExtra(ADD_WATER, false);
        setBaseTitle(MyTextUtils.getValue(intentTitle, StringUtils.getString(R.string.f_gztp)));
        rightText = getBaseRightText();
        rightText.setText(StringUtils.getString(R.string.str_377));
        rightText.setVisibility(View.VISIBLE);
        rightText.setClickable(true);
        rightText.setOnClickListener(this);

        // This list is shared with the adapter and later returned to the caller; a missing extra
        // starts it empty.
        pathList = getIntent().getStringArrayListExtra("Image");
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 1 dp spacing between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(getApplicationContext(), 1), false));
        adapter = new FaultImageAdapter(this, pathList);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        adapter.setOnItemClickListener((view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The last adapter cell acts as the add cell, whether or not delete mode is on.
            if (position == (adapter.getItemCount() - 1)) {//相册
                doOpenCamera();
            } else {
                if (isDelete) {
                    // Removal changes the same list the adapter was built with, then upDate
                    // refreshes the grid.
                    pathList.remove(position);
                    adapter.upDate(pathList);
                } else {
                    Intent intent = new Intent(this, LookPhotoActivity.class);
                    // The viewer receives the full list and the tapped index.
                    intent.putStringArrayListExtra("PhotoUrls", pathList);
                    intent.putExtra("CUR_POSITION", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.right_text:
                // Each toggle switches the label between str_377 and cancel and tells the adapter
                // to show or hide its delete state.
                isDelete = !isDelete;
                rightText.setText(getString(isDelete ? R.string.com_cancel : R.string.str_377));
                adapter.upIsShow(isDelete);
                break;
        }
    }
    private void doOpenCamera() {
        // Requests the camera permission together with the image permissions from
        // PermissionHelper; the interceptor is given the permission_title5 and permission_msg5
        // texts.
        XXPermissions.with(FaultImageActivity.this)
                .permission(PermissionHelper
                        .getPermissionWithImage(Permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5),
                        StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Nothing opens unless every requested permission was granted.
                        if (all) {
                            if (onlyCamera) {
                                startActivityForResult(new Intent(FaultImageActivity.this, CameraActivity.class), RequestCode);
                            } else {
                                // The dialog may add up to 6 minus the current item count; for
                                // example, an item count of 4 allows 2 more.
                                int canSelcect = 6 - adapter.getItemCount();
                                SelectPhotoDialog dialog = new SelectPhotoDialog(FaultImageActivity.this, FaultImageActivity.this, canSelcect, RequestCode);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionText = PermissionHelper.getPermissionText(permissions);
                        // A permanent denial shows the permission-manager dialog; otherwise a
                        // toast names the permissions that were not granted.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(FaultImageActivity.this, permissionText);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, permissionText), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are accepted only for RequestCode with RESULT_OK and non-null data, and the
        // paths are read through Matisse's path extraction.
        if (requestCode == RequestCode && resultCode == RESULT_OK && data != null) {
            List<String> photoList = Matisse.obtainPathResult(data);
            if (addWater) {
                // Compression and watermarking run on a cached pool thread, and the returned list
                // is appended in onSuccess.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() throws Throwable {
                        List<String> path = new ArrayList<>();
                        try {
                            for (String s : photoList) {
                                // Paths whose file no longer exists are dropped; files that are
                                // not images are kept unchanged.
                                if (FileUtils.isFileExists(s)) {
                                    if (ImageUtils.isImage(s)) {
                                        // The compressed copy is watermarked with the company name
                                        // and a string of the user name, two spaces and the
                                        // current time. Its path replaces the original in the
                                        // result.
                                        String newPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(s, 300);
                                        cydaria.gtkj.com.utils.ImageUtils.addTextWater(newPath, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                        path.add(newPath);
                                    } else { //不是图片
                                        path.add(s);
                                    }
                                }
                            }
                        }catch (Exception e){
                            // An exception stops the loop but keeps the paths processed so far.
                            e.printStackTrace();
                        }
                        return path;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        pathList.addAll(result);
                        adapter.upDate(pathList);
                    }
                });
            } else {
                // Without watermarking, the picked paths are appended as they are, on the calling
                // thread.
                pathList.addAll(photoList);
                adapter.upDate(pathList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        // Returned with result code 32 even if nothing changed, so the caller receives the current
        // list on every exit through back().
        intent.putStringArrayListExtra("Image", pathList);
        setResult(ResultCode, intent);
        finish();
    }
}
