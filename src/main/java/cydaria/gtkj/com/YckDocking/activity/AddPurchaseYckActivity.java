/*
 * Builds and submits a purchase request: a RecyclerView of form rows plus a part list chosen on
 * other screens. Rows are looked up by their title string through getPositionByName and
 * getValueByName, so titles act as keys across the class. Every picker screen is started with
 * request code 1, and onActivityResult fills a row or replaces partData depending on the result
 * code. On submit, image paths become PicBean entries. If any entry is still local, an STS token
 * is fetched and the images go to OSS first; then uploadData fills the shared PurchaseAddBean and
 * postOkHttp posts it as JSON. An EventBus "AddImage" message opens the photo picker once
 * permissions are granted.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.AddPurchaseYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.DepartmentBean;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.PicBean;
import cydaria.gtkj.com.YckDocking.bean.PurchaseAddBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.helper.FileHelper;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.ImageUploader;
import cydaria.gtkj.com.webservice.OSSConfig;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 添加采购申请
 */
public class AddPurchaseYckActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the form rows. Its data list is the only store of field values, and submit reads every
     * field from it.
     */
    private AddPurchaseYckAdapter adapter;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.ll_add_code)
    LinearLayout llAddCode;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_kinds)
    TextView tvKinds;

    /**
     * One request body is reused for every submit. uploadData overwrites its main part, details
     * and file names each time before posting.
     */
    private PurchaseAddBean info = new PurchaseAddBean();
    /**
     * Replaced as a whole by the part screens' results and cleared when a different warehouse is
     * picked. An empty list blocks submit and switches the bottom bar back to the add/scan view.
     */
    private List<EQSP01_YCK> partData = new ArrayList<>();//配件Data
    /**
     * Attachments for submit. Rebuilt from the image row's paths on each submit, then replaced by
     * the uploader's result after an OSS upload.
     */
    private ArrayList<PicBean> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_in_stock_new);
        // Views must be bound before init touches recyclerView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // init must run before listener, because listener attaches to the adapter that init
        // creates.
        init();

        listener();

        // true means the warehouse row is auto-filled when the server returns exactly one
        // warehouse, and no chooser is opened.
        getCkDataHttp(true);

    }

    private void init() {
        setBaseTitle(getString(R.string.str_1689));

        // Titles given here must match the strings looked up in listener, onActivityResult,
        // uploadData and checkStorage, since rows are found by title. The order matters to back(),
        // which skips index 1.
        List<Form1Multiple> formData = new ArrayList<>();
        formData.add(new Form1Multiple(3, StringUtils.getString(R.string.f_dh), ""));
        // The warehouse row sits at index 1, the index that back() leaves out of its check.
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.f_ck), "", true,true));
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.f_sqbm), ""));
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.str_1690), ""));
        // The applicant row starts filled with the stored user name.
        formData.add(new Form1Multiple(3, StringUtils.getString(R.string.f_sqr), MySharedImport.getName()));
        formData.add(new Form1Multiple(5, StringUtils.getString(R.string.str_1688), ""));
        formData.add(new Form1Multiple(8, StringUtils.getString(R.string.str_426), StringUtils.getString(R.string.str_1691)));
        // Other code finds this row by the literal title "图片项". Its image list must exist from the
        // start, because submit, onSuccess and doOpenCamera read it without a null check.
        Form1Multiple multiple = new Form1Multiple(7, "图片项", "");
        multiple.setImageData(new ArrayList<>());
        formData.add(multiple);
        formData.add(new Form1Multiple(12, StringUtils.getString(R.string.f_bz), ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddPurchaseYckAdapter(formData);
        recyclerView.setAdapter(adapter);

    }

    private void listener() {
        // Clicks are routed by row title rather than position, so adding rows keeps them working,
        // but changing a title string breaks the match.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Repeated taps within the ClickUtil window are dropped, so a picker is not opened
            // twice.
            if (ClickUtil.isFastClick()) return;
            String itemTitle = this.adapter.getData().get(position).getName();

            if (itemTitle.equals(StringUtils.getString(R.string.f_ck))) {//仓库

                // With no parts chosen, the warehouse can be changed freely. Otherwise the user
                // confirms first, because picking a different warehouse clears the part list.
                if (partData.size() == 0) {
                    // false makes the fetched list open the chooser instead of auto-filling.
                    getCkDataHttp(false);
                } else {
                    showChangeTipsDialog();
                }

            } else if (itemTitle.equals(StringUtils.getString(R.string.str_1690))) {//类型
                // Purchase types are fetched from the server on each tap; nothing is cached.
                getPurchaseTypeHttp();
            } else if (itemTitle.equals(StringUtils.getString(R.string.f_sqbm))) {//部门

                //部门
                Intent intent = new Intent(this, DepartChooseYckActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                // The department screen answers this shared request code with result code 12,
                // which onActivityResult handles.
                startActivityForResult(intent, 1);

            } else if (itemTitle.equals(StringUtils.getString(R.string.str_1688))) {//日期
                //选择日期
                showDateChooseDialog(position);
            }
        });

    }

    @Override
    @OnClick({R.id.back, R.id.ll_detail, R.id.iv_add, R.id.tv_total, R.id.ll_code, R.id.ll_add})
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                //返回
                back();
                break;

            case R.id.ll_detail:
            case R.id.tv_total:
                // FormType 4 is also what jumpToChooseGoods sends. This screen returns the edited
                // list under RESULT_DATA_LIST, which replaces partData.
                Intent intent = new Intent(this, SelectedGoodsYckActivity.class);
                intent.putExtra("FormType", 4);
                intent.putExtra("DATA_LIST", (Serializable) partData);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_add:
            case R.id.iv_add:
                //添加配件
                jumpToChooseGoods(false, "");

                break;
            case R.id.ll_code:
                jumpToChooseGoods(true, "");
                break;
            case R.id.btn_submit:
                //提交
                if (partData.size() == 0) {
                    ToastUtils.showShort(getString(R.string.str_1124));
                    return;
                }

                List<String> paths = adapter.getData().get(getPositionByName("图片项")).getImageData();
                // images is rebuilt from the current paths on each submit. An entry from an
                // earlier OSS upload with the same path is reused instead of uploading again.
                ArrayList<PicBean> current = new ArrayList<>();
                // Example: an earlier upload left an entry for a.jpg carrying OSS data, and the
                // user then added b.jpg. The old a.jpg bean is reused and a fresh bean is made for
                // b.jpg, so only b.jpg counts as local. A photo removed from the row disappears
                // because only current paths are kept.
                for (String p : paths) {
                    PicBean bean = null;
                    for (PicBean old : images) {
                        if (p.equals(old.getPath())) {
                            bean = old;
                            break;
                        }
                    }
                    if (bean == null) {
                        bean = new PicBean();
                        bean.setPath(p);
                        bean.setFileName(FileUtils.getFileName(p));
                    }
                    current.add(bean);
                }
                images = current;
                // Chooses the route. With no local file the request posts at once; otherwise
                // uploads happen first and uploadData runs from their callback.
                boolean isHaveLocal = FileHelper.isHaveLocal(images);
                if (!isHaveLocal) {
                    //没有图片或者图片全是Oss地址
                    uploadData(FileHelper.getOssPaths(images));
                } else {
                    //本地图片先Oss上传
                    uploadOSSImages();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent changes nothing.
        if (data == null) return;

        // Every screen here is started with request code 1, so the result code alone decides what
        // came back: RESULT_OK for photos, 12 for department, or the part list and warehouse
        // screens' own codes.
        if (requestCode == 1) {
            // The result code picks the branch. A code not listed here is ignored.
            switch (resultCode) {
                case RESULT_OK:
                    //照片
                    List<String> photoList = Matisse.obtainPathResult(data);
                    // An empty selection leaves the image row untouched.
                    if (photoList == null || photoList.size() == 0) return;

                    // Compressing and watermarking run on a cached background thread. onSuccess is
                    // delivered on the main thread, where the adapter can be changed.
                    ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                        @Override
                        public List<String> doInBackground() {
                            // Missing files are skipped. An exception ends the loop, but files
                            // already processed are still returned.
                            List<String> list = new ArrayList<>();
                            try {
                                for (String s : photoList) {
                                    if (FileUtils.isFileExists(s)) {
                                        //图片(压缩并加水印)
                                        if (ImageUtils.isImage(s)) {
                                            // A new compressed file is written, and its path is
                                            // stored instead of the original, so the upload sends
                                            // the compressed, watermarked copy.
                                            String compressFile = cydaria.gtkj.com.utils.ImageUtils.compressToFile(s, 300);
                                            // The watermark holds the company name and a line with
                                            // the user name, two spaces, and the current time.
                                            cydaria.gtkj.com.utils.ImageUtils.addTextWater(compressFile, MySharedImport.getCompanyName(),
                                                    String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));

                                            list.add(compressFile);
                                        } else {//不是图片
                                            // Files that are not images are kept with their
                                            // original path and are not processed.
                                            list.add(s);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return list;
                        }

                        @Override
                        public void onSuccess(List<String> result) {
                            // New paths are appended to the existing ones. doOpenCamera's limit
                            // keeps the total in check.
                            adapter.getData().get(getPositionByName("图片项")).getImageData().addAll(result);
                            // A non-null payload asks for a partial rebind of that row only.
                            adapter.notifyItemChanged(getPositionByName("图片项"), "");
                        }
                    });

                    break;
                case 12:
                    //部门
                    int positionDep = getPositionByName(StringUtils.getString(R.string.f_sqbm));
                    DepartmentBean item = (DepartmentBean) data.getSerializableExtra("Depart_Info");
                    // A missing department clears the row: the name becomes empty and the id
                    // becomes 0.
                    adapter.getData().get(positionDep).setContent(item == null ? "" : MyTextUtils.getValue(item.getName()));
                    adapter.getData().get(positionDep).setId(item == null ? 0 : item.getId());
                    adapter.notifyItemChanged(positionDep, "");

                    break;
                case ChooseGoodsYckActivity.ResultCode:
                case SelectedGoodsYckActivity.ResultCode:
                    //配件列表
                    partData = (List<EQSP01_YCK>) data.getSerializableExtra("RESULT_DATA_LIST");
                    // Keeps the bottom bar's kinds and total in step with the new list.
                    refreshBottom();
                    break;
                case CommonChooseActivity.ResultCode:
                    int positionCk = getPositionByName(StringUtils.getString(R.string.f_ck));
                    // This is read without a null check, so a result with this code must carry
                    // "ChooseData".
                    ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    // Parts picked under another warehouse are dropped. Example: the row holds id
                    // 3 and the user picks 5, so partData is cleared. Picking 3 again keeps the
                    // parts.
                    if (chooseInfo.getID() != adapter.getData().get(positionCk).getId()) {
                        partData.clear();
                        refreshBottom();
                    }
                    adapter.getData().get(positionCk).setContent(chooseInfo.getName());
                    adapter.getData().get(positionCk).setId(chooseInfo.getID());
                    adapter.notifyItemChanged(positionCk, "");

                    break;

            }
        }
    }


    /**
     * Receives the OSS entries. Each entry's custom data becomes the save name and its file name
     * becomes the display name.
     */
    private void uploadData(List<PicBean> pics) {
        PurchaseAddBean.PurchaseMainDTO main = new PurchaseAddBean.PurchaseMainDTO();
        main.setOrderIndex(getValueByName(StringUtils.getString(R.string.f_dh)));
        // The warehouse and department rows send both their id and their displayed text. The other
        // fields send only text through getValueByName.
        main.setCkId(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getId());
        main.setCkName(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getContent());
        main.setDepId(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sqbm))).getId());
        main.setDepName(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sqbm))).getContent());
        main.setPurtype(getValueByName(StringUtils.getString(R.string.str_1690)));
        main.setSqr(getValueByName(StringUtils.getString(R.string.f_sqr)));
        main.setReqDate(getValueByName(StringUtils.getString(R.string.str_1688)));
        main.setNote(getValueByName(StringUtils.getString(R.string.f_bz)));

        List<PurchaseAddBean.PurchaseDetailsDTO> purchaseDetailsDTOS = new ArrayList<>();
        for (EQSP01_YCK yck : partData) {
            // The Gson round trip copies each part field whose JSON name also exists on the detail
            // DTO; the others are dropped. The quantity is set separately as Msl from getNumber.
            PurchaseAddBean.PurchaseDetailsDTO purchaseDetailsDTO = new Gson().fromJson(new Gson().toJson(yck), PurchaseAddBean.PurchaseDetailsDTO.class);
            purchaseDetailsDTO.setMsl(yck.getNumber());
            purchaseDetailsDTOS.add(purchaseDetailsDTO);
        }

        // The shared info object is changed in place, and postOkHttp serializes it afterwards.
        info.setRequireOrderMain(main);
        info.setRequireOrderDetails(purchaseDetailsDTOS);

        List<PurchaseAddBean.PurchaseFileNamesDTO> purchaseFileNamesDTOS = new ArrayList<>();
        for (PicBean pi : pics) {
            PurchaseAddBean.PurchaseFileNamesDTO fileNamesDTO = new PurchaseAddBean.PurchaseFileNamesDTO();
            fileNamesDTO.setSaveName(pi.getCustomData());
            fileNamesDTO.setShowName(pi.getFileName());
            purchaseFileNamesDTOS.add(fileNamesDTO);
        }

        info.setFileNames(purchaseFileNamesDTOS);

        // Nothing here sends the request; postOkHttp does, reading info.
        postOkHttp();

    }

    /**
     * An empty list shows the add/scan bar. Otherwise the kinds count is the list size and the
     * total is the sum of quantities. Example: two parts with numbers 2 and 1.5 show 2 kinds and a
     * total of 3.5, formatted by MathUtils.
     */
    private void refreshBottom() {
        if (partData.size() == 0) {
            llAddCode.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
        } else {
            llAddCode.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            tvKinds.setText(getString(R.string.str_870, partData.size()));
            double yckNumber = 0;
            for (EQSP01_YCK part : partData) {
                yckNumber += part.getNumber();
            }
            tvNumber.setText(getString(R.string.str_1125, MathUtils.getStringDouble(yckNumber)));
        }
    }


    /**
     * Fetches an STS token, builds an OSS client from it, uploads the images, and checks that
     * every upload succeeded before uploadData posts the request.
     */
    private void uploadOSSImages() {
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("GetOssStsToken"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The loading view is hidden before the upload starts, so none shows while the
                    // images transfer.
                    isShowLoading(false);
                    JSONObject object = new JSONObject(response);
                    // When Status is false, the server's Msg is shown and nothing is uploaded.
                    if (object.getBoolean("Status")) {
                        JSONObject data = object.getJSONObject("Data");
                        String bucket = data.getString("bucket");
                        OSS oss = OSSConfig.initOSS(AddPurchaseYckActivity.this, data);

                        //上传 返回已经组装好的图片地址
                        ImageUploader imageUploader = new ImageUploader(oss, bucket, images);
                        // images is replaced by the uploader's entries. A later submit reuses
                        // entries with matching paths instead of uploading them again.
                        images = imageUploader.uploadImages();

                        // If any upload fails, submit stops and nothing is posted.
                        if (!FileHelper.isOssUploadSuccess(images)) {
                            //图片上传失败
                            ToastUtils.showShort(R.string.str_1698);
                            return;
                        }
                        uploadData(FileHelper.getOssPaths(images));

                    } else {
                        ToastUtils.showShort(object.getString("Msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void postOkHttp() {
        isShowLoading(true);
        // The body is built with serializeNulls, so fields that were never set go out as JSON null
        // instead of being left out.
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AddPartPurchase"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showLong(result.getMsg());

                        // Result code 66 with an empty intent tells the calling screen that a
                        // record was added. The screen closes only on success.
                        setResult(66, new Intent());
                        finish();

                    } else {
                        // On failure the server message is shown and the form stays open, so the
                        // user can submit again.
                        ToastUtils.showLong(result.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new GsonBuilder().serializeNulls().create().toJson(info));
    }

    /**
     * With isFirst true, the warehouse row is filled only when exactly one warehouse comes back;
     * otherwise it stays empty. With isFirst false, the chooser opens. Example: a list of 1 is
     * filled on load, while a list of 3 leaves the row blank until tapped.
     */
    private void getCkDataHttp(boolean isFirst) {
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("ListCkInfo"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<ComChooseInfo> list = new ArrayList<>();
                        for (CKBean ckBean : result.getData()) {
                            // The string ckid is turned into the int ID by MathUtils.getInt. That
                            // ID is later compared on warehouse change and sent as StorageId.
                            list.add(new ComChooseInfo(MathUtils.getInt(ckBean.getCkid()), ckBean.getCkname()));
                        }

                        if (isFirst) {
                            if (list.size() == 1) {
                                int ckPosition = getPositionByName(StringUtils.getString(R.string.f_ck));
                                adapter.getData().get(ckPosition).setContent(list.get(0).getName());
                                adapter.getData().get(ckPosition).setId(list.get(0).getID());
                                adapter.notifyItemChanged(ckPosition, "");

                            }


                        } else {
                            //仓库列表
                            Intent intent = new Intent(AddPurchaseYckActivity.this, CommonChooseActivity.class);
                            intent.putExtra("Title", getString(R.string.str_1274));
                            intent.putExtra("DataList", (Serializable) list);
                            // The chooser answers with CommonChooseActivity.ResultCode and
                            // "ChooseData", which onActivityResult reads.
                            startActivityForResult(intent, 1);

                        }

                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }

                } catch (Exception e) {
                    // A parse error here is only logged; no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPurchaseTypeHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("GetPurchaseType"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<String>>>() {
                    }.getType();
                    ResultYck<List<String>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {

                        // The chosen type string becomes the row content and is later sent as
                        // Purtype. No id is stored for it.
                        ComStringListDialog dialog = new ComStringListDialog(AddPurchaseYckActivity.this, (dialogView, position, item) -> {
                            int positionTypes = getPositionByName(StringUtils.getString(R.string.str_1690));
                            adapter.getData().get(positionTypes).setContent(item);
                            adapter.notifyItemChanged(positionTypes, "");
                            dialogView.dismiss();
                        });
                        dialog.setData(result.getData());

                        // The list dialog is capped at 70% of the screen height and destroyed when
                        // dismissed.
                        new XPopup.Builder(AddPurchaseYckActivity.this)
                                .isDestroyOnDismiss(true)
                                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                                .asCustom(dialog).show();

                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }


    /**
     * The dialog opens at the row's current date with "2100-12-31" as its other bound. Cancel
     * clears the date instead of keeping the old one.
     */
    private void showDateChooseDialog(int position) {
        new DateChooseDialog(this, adapter.getData().get(position).getContent(),
                "2100-12-31", new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View view) {
                adapter.getData().get(position).setContent("");
                adapter.notifyItemChanged(position, "");
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View view, String date) {
                adapter.getData().get(position).setContent(date);
                adapter.notifyItemChanged(position, "");
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A linear scan returns the first row whose title equals name. If none matches it returns 0,
     * the order-number row. The name passes through MyTextUtils.getValue before comparison.
     */
    private int getPositionByName(String name) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the content of the first row with a matching title, or "" when no row matches.
     */
    private String getValueByName(String name) {
        String value = "";
        for (Form1Multiple multiple : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(multiple.getName())) {
                value = multiple.getContent();
                break;
            }
        }

        return value;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "AddImage" key is handled; other events are ignored. The subscription runs on
        // the main thread.
        if ("AddImage".equals(event.getKey())) {//添加图片
            doOpenCamera();
        }
    }

    private void doOpenCamera() {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA"))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5))) //自定义的拦截器
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The photo dialog opens only when every requested permission was granted.
                        if (all) {
                            // The row allows 10 files in total. Example: with 3 already added, the
                            // picker allows 7 more.
                            int limit = 10 -
                                    adapter.getData().get(getPositionByName("图片项")).getImageData().size();

                            new SelectPhotoDialog(AddPurchaseYckActivity.this,
                                    AddPurchaseYckActivity.this, limit, 1).show();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionTips = PermissionHelper.getPermissionText(permissions);
                        // A permanent denial opens the permission-settings dialog. Otherwise a
                        // toast names the denied permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(AddPurchaseYckActivity.this, permissionTips);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_get_fail, permissionTips), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        back();
    }

    //判断页面是否更改
    private void back() {
        // The screen closes directly only when every row except index 1 has empty content and no
        // parts are chosen. Index 1 is the warehouse row, which may be auto-filled on load.
        // Otherwise the back-confirmation dialog is shown.
        boolean isChange = true;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i != 1) {
                if (!TextUtils.isEmpty(adapter.getData().get(i).getContent())) {
                    isChange = false;
                    break;
                }
            }
        }

        if (isChange && partData.size() == 0) {
            finish();
        } else {
            DialogShowUtil.showFormBackDialog(this);
        }
    }


    /**
     * 显示修改选择仓库提示
     */
    private void showChangeTipsDialog() {
        // Cancel only closes the dialog. OK reloads the warehouse list and opens the chooser.
        // Parts are cleared later, and only if a different warehouse is actually picked.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1276))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                    dialog.dismiss();
                    getCkDataHttp(false);

                })
                .show();

    }


    /**
     * 跳转到选择配件界面
     *
     * @param doingCode  扫码匹配
     * @param codeString 码字符串
     */
    private void jumpToChooseGoods(boolean doingCode, String codeString) {

        if (checkStorage()) {
            Intent intent = new Intent(this, ChooseGoodsYckActivity.class);
            intent.putExtra("FormType", 4);
            // StorageId is the warehouse row's id. The current parts are passed along so the
            // chooser starts from them, and its result replaces partData.
            intent.putExtra("StorageId", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getId());
            intent.putExtra("DATA_LIST", (Serializable) partData);
            intent.putExtra("DoingCode", doingCode);
            intent.putExtra("CodeString", codeString);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 判断仓库是否填写
     */
    public boolean checkStorage() {

        //判断是否选择仓库
        if (TextUtils.isEmpty(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ck))).getContent())) {
            // Returning false stops the caller; the toast asks for a warehouse.
            ToastUtils.showShort(getString(R.string.str_1277));
            return false;
        } else {
            return true;
        }
    }

}
