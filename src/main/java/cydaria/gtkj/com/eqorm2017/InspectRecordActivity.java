/*
 * Shows the detail of one inspection record, using a record id passed in the launching Intent and
 * optional device info passed under "FormInfo". init sets up the list and posts to
 * GetPollingStandardS. On success, getPollingResultDoing toggles the GPS row, gathers per-item
 * image lists, starts a second post to GetPollingPic, adds a banner header and fills the adapter.
 * The GetPollingPic reply fills imageData and puts an image-grid header above the banner. Tapping
 * an item's edit icon or text opens a read-only dialog with that item's EQSI0609 text.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectDetailAdapter;
import cydaria.gtkj.com.adapter.RecycleImageComAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.InspectDetailInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * Description : 点检记录详情
 */
public class InspectRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the record id; the same string is also the parameter name posted to
     * GetPollingStandardS.
     */
    public static final String DETAILID = "DetailId";
    /**
     * Holds one entry per key of the server's picture map, filled in getPollingResultDoing and
     * matched against "Main" and each detail's EQSI0601.
     */
    List<ImgInfo> itemImgData = new ArrayList<>();
    /**
     * Replaced as a whole by each detail response rather than appended to.
     */
    List<InspectDetailInfo> data = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_gps)
    LinearLayout ll_gps;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    @BindView(R.id.tv_name)
    TextView tvName;
    private InspectDetailAdapter adapter;
    private String detailId;
    /**
     * Optional: without it the name row stays hidden unless a GPS-enabled response supplies device
     * data.
     */
    private EQEQ01 deviceInfo;
    /**
     * Holds the last GetPollingPic list; a null resData is turned into an empty list so the loop
     * over it can run.
     */
    private List<IdInfo> oldImages = new ArrayList<>();
    //服务器返回的图片路径
    private ArrayList<String> imageData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_detail);
        // Binding must come before init, which uses recyclerView, llName and tvName.
        ButterKnife.bind(this);
        init();
        // Must run after init, because the adapter it attaches to is created there.
        listener();
    }


    private void init() {
        Intent intent = getIntent();
        detailId = intent.getStringExtra(DETAILID);
        deviceInfo = (EQEQ01) intent.getSerializableExtra("FormInfo");
        setBaseTitle(StringUtils.getString(R.string.str_1098));
        if (deviceInfo == null) {
            llName.setVisibility(View.GONE);
        } else {
            llName.setVisibility(View.VISIBLE);
            // Example: code "A1" and name "Pump" give "Pump(A1)"; an empty code adds no brackets.
            String str = TextUtils.isEmpty(deviceInfo.getEQEQ0103()) ? "" : String.format("(%s)", deviceInfo.getEQEQ0103());
            tvName.setText(MyTextUtils.getValue(deviceInfo.getEQEQ0102()) + str);
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new InspectDetailAdapter(new ArrayList<>(), false);
        recyclerView.setAdapter(adapter);
        // The request is asynchronous, so the list is filled later from its callback.
        getPollingDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // A tap that isFastClick reports as too quick is dropped.
                if (ClickUtil.isFastClick()){
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_edit:
                    case R.id.tv_edit:
                        //编辑
                        setDialog(i);
                        break;
                }
            }
        });
    }

    /**
     * Builds a header only when imageData has paths. It is inserted at index 0, so it sits above
     * the banner header, which was already added synchronously before this reply arrived.
     */
    private void setHeaderOne() {
        if (imageData.size() > 0) {
            View header = LayoutInflater.from(this).inflate(R.layout.item_addtrouble_image, null);
            TextView name = header.findViewById(R.id.name);
            name.setText(getString(R.string.str_1361));
            name.setTextColor(ColorUtils.getColor(R.color.text_home_title));
            name.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(5));
            // This local shadows the field; the outer list is reached through this.recyclerView
            // below.
            RecyclerView recyclerView = header.findViewById(R.id.recyclerView);
            // Replaced by a five-column grid inside setImageItemMode.
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            setImageItemMode(this, header.findViewById(R.id.ll_image), header.findViewById(R.id.ll_name), recyclerView);
            RecycleImageComAdapter mImageAdapter = new RecycleImageComAdapter(imageData, false);
            recyclerView.setAdapter(mImageAdapter);
            mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (ClickUtil.isFastClick()){
                    return;
                }
                // Opens the tapped path through ClickUtil, passing the adapter along.
                ClickUtil.openFile(InspectRecordActivity.this, (String) adapter.getData().get(position),adapter);
            });
            adapter.addHeaderView(header, 0);
            this.recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Shows the "Main" images as a banner with autoplay off; tapping a page shows that image
     * enlarged. It is appended after any headers already present.
     */
    private void setHeaderTwo(List<String> imgs) {
        if (imgs.size() > 0) {
            View header = LayoutInflater.from(this).inflate(R.layout.layout_banner, null);
            Banner banner = header.findViewById(R.id.banner);
            banner.setImages(imgs).setImageLoader(new GlideBannerLoader()).isAutoPlay(false).start();
            banner.setOnBannerListener(position -> DialogShowUtil.showBigImage(this, imgs.get(position)));
            adapter.addHeaderView(header, adapter.getHeaderLayoutCount());
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Opens a read-only view of one item's EQSI0609 text. The field is disabled and both buttons
     * are hidden, so the dialog only displays text; when the text is empty the com_empty hint
     * shows instead.
     */
    private void setDialog(final int position) {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] data) {
                EditText editText = view.findViewById(R.id.editText);
                Button cancel = view.findViewById(R.id.btn_cancel);
                Button ok = view.findViewById(R.id.btn_ok);

                // position indexes adapter.getData(), the same list filled by addData in
                // getPollingResultDoing.
                editText.setText(adapter.getData().get(position).getEQSI0609());
                editText.setEnabled(false);
                editText.setHint(R.string.com_empty);
                cancel.setVisibility(View.GONE);
                ok.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }


    /**
     * Loading is switched on here and off in both callbacks. A network failure shows the error
     * view, a false status shows the server message, and a parse error shows data_exception.
     */
    public void getPollingDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingStandardS",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        adapter.setEmptyView(R.layout.layout_error_view, recyclerView);
                    }

                    @Override
                    public void onResponse(String json) {
                        try {
                            // Loading is hidden before parsing, so a parse exception still clears
                            // it.
                            isShowLoading(false);
                            Type type = new TypeToken<Result<InspectDetailActivity.Info>>() {
                            }.getType();
                            // Gson returns null for an empty body; result.isStatus() then throws
                            // and the catch shows data_exception.
                            Result<InspectDetailActivity.Info> result = new Gson()
                                    .fromJson(json, type);
                            if (result.isStatus()) {
                                getPollingResultDoing(result.getResData());
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param(DETAILID, detailId));
    }

    private void getPollingResultDoing(InspectDetailActivity.Info info) {
        // ISGPS 1 shows the GPS row; the address is shown only when both GPS01 and GPS03 are
        // non-empty.
        if (info.getISGPS() == 1) {
            //当前是打开状态
            ll_gps.setVisibility(View.VISIBLE);
            EQSI05 deviceData = info.getDeviceData();
            if (deviceData != null && !TextUtils.isEmpty(deviceData.getEQSI05_GPS01()) && !TextUtils.isEmpty(deviceData.getEQSI05_GPS03())) {
                //gps点检的地址
                tv_position.setText(deviceData.getEQSI05_GPS03());
            }
            // Device data from the response overrides the name row set in init from the Intent.
            if (deviceData != null) {
                llName.setVisibility(View.VISIBLE);
                String str = TextUtils.isEmpty(deviceData.getEQSI05_EQEQ0103()) ? "" : String.format("(%s)", deviceData.getEQSI05_EQEQ0103());
                tvName.setText(MyTextUtils.getValue(deviceData.getEQSI05_EQEQ0102()) + str);
            }
        } else {
            //当前的gps已经关闭
            ll_gps.setVisibility(View.GONE);
        }
        data = info.getDetailData();
        // With no detail items the method shows the empty view and returns before pictures are
        // requested, so neither header is built.
        if (data == null || data.size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            return;
        }
        // The raw map is cast entry by entry, so a non-String key or non-List value throws; the
        // catch keeps the entries added before it. A null map is caught the same way.
        try {
            for (Map.Entry entry : (Set<Map.Entry>) info.getPic().entrySet()) {
                itemImgData.add(new ImgInfo((String) entry.getKey(), (List<String>) entry.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second request starts before the banner and list are filled; its reply is handled
        // later on its own callback.
        getPicDataOkHttp();
        // Only the first "Main" entry becomes the banner.
        for (ImgInfo item : itemImgData) {
            if (item.getId().equals("Main")) {
                setHeaderTwo(item.getImgs());
                break;
            }
        }
        for (InspectDetailInfo detail : data) {
            for (ImgInfo item : itemImgData) {
                // Keys are compared as strings, so EQSI0601 12 matches key "12"; the first match
                // wins.
                if (item.getId().equals(detail.getEQSI0601() + "")) {
                    detail.setShowImgs(item.getImgs());
                    break;
                }
            }
            // RecordWay0 to RecordWay3 map to item types 1 to 4, and any other value also gets
            // type 4.
            switch (detail.getEQSI0603()) {
                case "RecordWay0":
                    detail.setItemType(1);
                    break;
                case "RecordWay1":
                    detail.setItemType(2);
                    break;
                case "RecordWay2":
                    detail.setItemType(3);
                    break;
                case "RecordWay3":
                    detail.setItemType(4);
                    break;
                default:
                    detail.setItemType(4);
                    break;
            }
        }
        // Clearing and notifying first makes the list show only this response's items.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(data);
    }

    /**
     * Posts the record id as EQSI0501. A network failure shows str_1207, but a parse error is only
     * printed. The reply's status flag is not checked.
     */
    private void getPicDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingPic",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(R.string.str_1207);
                    }

                    @Override
                    public void onResponse(String json) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<List<IdInfo>>>() {
                            }.getType();
                            Result<List<IdInfo>> result = new Gson()
                                    .fromJson(json, type);
                            oldImages = result.getResData();
                            if (oldImages == null) {
                                oldImages = new ArrayList<>();
                            }

                            for (IdInfo item : oldImages) {
                                // Backslashes become forward slashes: "upload\img\1.jpg" becomes
                                // "upload/img/1.jpg".
                                imageData.add(item.getText().replaceAll("\\\\", "/"));
                            }
                            // Safe to call with no images, since setHeaderOne then adds nothing.
                            setHeaderOne();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new OkhttpManager.Param("EQSI0501", detailId));
    }

    /**
     * Rearranges the image header vertically. The name row spans the full width on top, and below
     * it a five-column grid gets a 5 dp bottom margin and 5 dp side padding.
     */
    public void setImageItemMode(Context context, LinearLayout ll_image, LinearLayout ll_name, RecyclerView recyclerView) {
        ll_image.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, 0, 0, ConvertUtils.dp2px(5));

        ll_name.setLayoutParams(layoutParams);
        recyclerView.setLayoutParams(layoutParams2);
        recyclerView.setPadding(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
    }


    /**
     * Pairs a picture-map key, either a detail id or "Main", with that key's image paths.
     */
    public static class ImgInfo {
        private String id;
        private List<String> imgs;

        public ImgInfo(String id, List<String> imgs) {
            this.id = id;
            this.imgs = imgs;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
