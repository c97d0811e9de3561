/*
 * Lets the user pick attachments for a repair form, prepares them, and uploads them to the
 * AddRepairDoc endpoint together with the form id. On start, init reads the form id, installs an
 * empty list and opens the picker once storage and camera permissions are granted. The picker's
 * result comes back in onActivityResult. There, images are compressed and watermarked on a worker
 * thread, and the resulting paths are checked against the list before being appended. The
 * adapter's list is the shared state: its size drives refreshBtn and the picker's remaining count,
 * rows can be renamed or removed, and submit uploads the files that still exist.
 */
package cydaria.gtkj.com.eqorm2017;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import cydaria.gtkj.com.adapter.ServiceFileChooseAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ServiceFileInfo;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class ServiceFileChooseActivity extends BaseActivity {
    /**
     * Intent extra key for the form id. A caller that omits it gets 0 in init, and that 0 is sent
     * as the EQRP0101 parameter.
     */
    public final static String FORMID = "FORMID";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_choose)
    Button btnChoose;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Holds the chosen files. Its data list is read for button visibility, picker limits,
     * duplicate checks and the upload.
     */
    private ServiceFileChooseAdapter adapter;
    private int formId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_file_choose);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init(){
        setBaseTitle("选择附件");
        formId = getIntent().getIntExtra(FORMID,0);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ServiceFileChooseAdapter(new ArrayList<ServiceFileInfo>());
        recyclerView.setAdapter(adapter);
        // Placeholder layout shown while the list is empty; it is re-applied when the last row is
        // deleted.
        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
        refreshBtn();

        // The picker opens straight away, so the user lands in the permission prompt and chooser
        // without pressing the choose button.
        doOpenFileChoose();

    }

    private void listener(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setChangeNameDialog(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_del:
                        // The item is removed from the backing list before notifyItemRemoved, so
                        // the adapter sees the new size. refreshBtn then re-evaluates the buttons;
                        // for example, going from 5 to 4 entries shows the choose button again.
                        ServiceFileChooseActivity.this.adapter.getData().remove(position);
                        ServiceFileChooseActivity.this.adapter.notifyItemRemoved(position);
                        refreshBtn();
                        if (ServiceFileChooseActivity.this.adapter.getData().size() == 0){
                            ServiceFileChooseActivity.this.adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_choose, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_choose:
                doOpenFileChoose();
                break;
            case R.id.btn_submit:
                // Only entries whose file is still on disk are sent. If one of three files was
                // deleted in the meantime, two are uploaded and the missing one is skipped without
                // a message.
                List<File> fileList = new ArrayList<>();
                for (ServiceFileInfo info : adapter.getData()){
                    if(FileUtils.isFileExists(info.getFileUrl())){
                        fileList.add(new File(info.getFileUrl()));
                    }
                }
                postFileOkhttp(fileList);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the last argument given to SelectPhotoDialog in doOpenFileChoose.
        // A cancelled pick or null data leaves the list unchanged.
        if (requestCode == 1){
            if (resultCode == RESULT_OK && data != null){
                final List<String> photoList = Matisse.obtainPathResult(data);
                // Compression and watermarking run on a cached thread pool. onSuccess then takes
                // the returned paths and updates the adapter.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                    @Override
                    public List<String> doInBackground() throws Throwable {
                        List<String> newPathList = new ArrayList<>();
                        // An exception ends the whole loop, so only the paths processed before the
                        // failure are returned and later picks are dropped.
                        try{
                            for (String path : photoList) {
                                if(FileUtils.isFileExists(path)){
                                    // images are compressed and stamped with company, user and time; other files pass through
                                    if(ImageUtils.isImage(path)){
                                        // The compressed copy is written to a new path, which is
                                        // uploaded and later deleted. saveExif copies the
                                        // original's metadata onto it before the watermark text is
                                        // drawn.
                                        String newPath = cydaria.gtkj.com.utils.ImageUtils.compressToFile(path,300);
                                        cydaria.gtkj.com.utils.ImageUtils.saveExif(path,newPath);
                                        cydaria.gtkj.com.utils.ImageUtils.addTextWater(ServiceFileChooseActivity.this,newPath, MySharedImport.getCompanyName(), String.format("%s  %s",MySharedImport.getName(),TimeUtils.getNowString()));
                                        newPathList.add(newPath);
                                    }else {
                                        newPathList.add(path);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return newPathList;
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // Each returned path is checked in turn. If it is already in the list, a
                        // toast names it and it is skipped. If it no longer exists, a toast
                        // reports that. Otherwise it becomes a new entry named after the file,
                        // with two empty fields. For example, with a.pdf listed and result [a.pdf,
                        // c.pdf], only c.pdf is added.
                        List<ServiceFileInfo> data = new ArrayList<>();
                        List<String> nowPathList = new ArrayList<>();
                        for (ServiceFileInfo info : adapter.getData()){
                            nowPathList.add(info.getFileUrl());
                        }
                        for (String newPath : result){
                            if(nowPathList.contains(newPath)){
                                Toast.makeText(getApplicationContext(), "已选择 "+FileUtils.getFileName(newPath),Toast.LENGTH_SHORT).show();
                            }else if(!FileUtils.isFileExists(newPath)){
                                Toast.makeText(getApplicationContext(), "文件 "+FileUtils.getFileName(newPath)+" 不存在",Toast.LENGTH_SHORT).show();
                            }else{
                                data.add(new ServiceFileInfo(FileUtils.getFileName(newPath),newPath,"",""));
                            }
                        }
                        adapter.addData(data);
                        refreshBtn();
                    }
                });
            }
        }
    }

    /**
     * Button visibility by count: 0 entries shows only choose, 1 to 4 show both, and 5 or more
     * show only submit. Submit is therefore never offered for an empty list.
     */
    public void refreshBtn(){
        if(adapter.getData().size()==0){
            btnChoose.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }else if(adapter.getData().size()>=5){
            btnChoose.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }else {
            btnChoose.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position is captured when the dialog opens and used for both the prefill and the rename.
     */
    private void setChangeNameDialog(final int position){
        CommonDialog dialog = new CommonDialog(this,R.layout.layout_dialog_change_filename, R.style.TransparentDialog);
        // Outside taps do not close the dialog; only cancel or OK dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, final Dialog dialog, Object[] objects) {
                final EditText editText = (EditText)contentView.findViewById(R.id.ed_name);
                Button cancel = (Button)contentView.findViewById(R.id.btn_cancel);
                Button positive = (Button)contentView.findViewById(R.id.btn_ok);
                // The field is prefilled with the current name without its extension, with the
                // cursor placed at the end.
                editText.setText(FileUtils.getFileNameNoExtension(adapter.getData().get(position).getFileUrl()));
                editText.setSelection(editText.getText().length());
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank or whitespace-only name shows a toast and returns early, leaving
                        // the dialog open.
                        if(TextUtils.isEmpty(editText.getText().toString().trim())){
                            ToastUtils.showShort("文件名称不能为空");
                            return;
                        }
                        String oldPath = adapter.getData().get(position).getFileUrl();
                        // The trimmed input keeps the old extension. For example, /x/IMG_1.jpg
                        // with input "pump" is renamed to pump.jpg in the same directory.
                        boolean isChange = FileUtils.rename(oldPath,editText.getText().toString().trim()+"."+FileUtils.getFileExtension(oldPath));
                        if(isChange){
                            // The old path is dropped from the media index and the new path is
                            // registered, so media views do not list a file that no longer exists.
                            MediaFileUtils.deleteNoExistsMediaFile(ServiceFileChooseActivity.this,oldPath);
                            String newPath = FileUtils.getDirName(oldPath)+editText.getText().toString().trim()+"."+FileUtils.getFileExtension(oldPath);
                            adapter.getData().get(position).setFileUrl(newPath);
                            adapter.getData().get(position).setName(FileUtils.getFileName(newPath));
                            // The non-null payload asks for a partial rebind of that row rather
                            // than a full one.
                            adapter.notifyItemChanged(position,"");
                            MediaFileUtils.updateMedia(ServiceFileChooseActivity.this,newPath);
                        }else {
                            ToastUtils.showShort("文件名修改失败");
                        }
                        // The dialog closes whether the rename succeeded or failed.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    private void doOpenFileChoose(){
        // Both storage and camera must be granted. If only one is granted, isAll is false and
        // nothing opens.
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted,boolean isAll) {
                if(isAll){
                    // Remaining room below five. With 2 entries chosen, the picker is told to
                    // allow 3 more.
                    int maxCount = 5 - adapter.getData().size();
                    SelectPhotoDialog dialog = new SelectPhotoDialog(ServiceFileChooseActivity.this,ServiceFileChooseActivity.this,maxCount,1);
                    dialog.show();
                }
            }

            @Override
            public void noPermission(List<String> denied,boolean never) {
                // Builds a comma-joined label list of the denied permissions and trims the
                // trailing comma. Denying both gives the two labels separated by one comma.
                StringBuilder sb = new StringBuilder();
                for(String s : denied){
                    if(s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        sb.append("存储");
                        sb.append(",");
                    }
                    if(s.equals(Manifest.permission.CAMERA)){
                        sb.append("相机");
                        sb.append(",");
                    }
                }
                if(sb.length()>0){
                    sb.deleteCharAt(sb.length()-1);
                }
                // When never is true, the permission is denied permanently and a system prompt
                // would not appear again, so a dialog naming the permissions is shown instead of a
                // plain toast.
                if(never){
                    DialogShowUtil.showPermissionManagerDialog(ServiceFileChooseActivity.this,sb.toString());
                }else {
                    Toast.makeText(getApplicationContext(), "获取"+sb.toString()+"权限失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void postFileOkhttp(final List<File> files){
        // Loading stays visible until one of the two callbacks hides it.
        isShowLoading(true);
        List<OkhttpManager.Param> params = new ArrayList<>();
        // The form id and a fixed type code go as plain parameters, and the files are sent under
        // the multipart field "Files".
        params.add(new OkhttpManager.Param("EQRP0101", formId+""));
        params.add(new OkhttpManager.Param("type", "EQRP01"));
        OkhttpManager.postAsyn(MyApplication.URL+"AddRepairDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try{
                    // Loading is hidden before parsing, so a malformed response, which is only
                    // printed, still clears the indicator.
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    // When Status is true, the server message is shown, RESULT_OK is returned to
                    // the caller and the screen closes. When it is false, ErrorMsg is shown and
                    // the list stays for another attempt.
                    if(jsonObject.getBoolean("Status")){
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        setResult(RESULT_OK,new Intent());
                        finish();
                        // Local files are deleted only after a successful upload; only the
                        // compressed image copies are removed, originals of non-image files stay.
                        List<File> copies = new ArrayList<>();
                        for (File f : files){
                            if(ImageUtils.isImage(f.getPath())){
                                copies.add(f);
                            }
                        }
                        cydaria.gtkj.com.utils.ImageUtils.deleteFiles(copies);
                    }else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },"Files",files, params.toArray(new OkhttpManager.Param[params.size()]));
    }
}
