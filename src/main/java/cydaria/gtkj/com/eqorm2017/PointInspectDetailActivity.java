/*
 * Loads one device's list of check items and lets the user fill them in and submit them. On create
 * it reads the device id and title from the intent, records a start time and posts to
 * GetPointPolling. The reply fills the adapter's item list: images from the Pic map are attached
 * by key, a "Main" entry becomes a banner header, and each item gets a view type and an EQSCK0203
 * status derived from its EQSCK02_EQSI0804 value. The user can edit an item's EQSCK0204 text in a
 * dialog. If the reply listed extra columns, the user fills them in a popup first; checkAndSubmit
 * then validates the items, and postDataOkHttp sends the whole list with start and end times to
 * ExecutePointPolling, closing the screen on success.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PointInspectDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQSCK02;
import cydaria.gtkj.com.bean.ImgInfo;
import cydaria.gtkj.com.bean.PointDialogColumnInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.PointInspectColumnDialog;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Holds the item list and submit values between loading and submitting. str0110 to str0113 stay
 * null unless the column popup sets them, and are posted as they are.
 */
public class PointInspectDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the device id; a missing extra gives -1, which is still sent in both
     * requests.
     */
    public static final String DEVICEID = "DeviceId";
    public static final String TITLE = "Title";

    //RecyclerView
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;

    /**
     * Shows how many image paths FaultImageActivity returned.
     */
    @BindView(R.id.tv_img_number)
    TextView tvImgNumber;

    /**
     * Made visible only after a successful load, so the submit button stays hidden after a failed
     * or rejected load.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private PointInspectDetailAdapter adapter;
    /**
     * One ImgInfo per entry of the response's Pic map, keyed either "Main" or by an item's
     * EQSCK02_EQSI0801.
     */
    List<ImgInfo> itemImgData = new ArrayList<>();
    List<EQSCK02> data = new ArrayList<>();
    /**
     * Null until a load succeeds; getPollingResultDoing then replaces null with an empty list.
     */
    private List<Info.OtherInfo> otherData;

    private List<ComChooseInfo> data0110 = new ArrayList<>();
    private int deviceId;
    /**
     * Image paths sent to FaultImageActivity and replaced by the paths it returns.
     */
    private ArrayList<String> imageData = new ArrayList<>();
    String str0110, str0111, str0112, str0113;
    /**
     * Captured once when the screen opens and sent as EQSCK0114; EQSCK0115 is read again at submit
     * time.
     */
    private String startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_detail);
        // Binding must run before init, which touches the bound views. listener must follow init,
        // because init creates the adapter.
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        rlCamera.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Falls back to -1 when the extra is absent.
        deviceId = intent.getIntExtra(DEVICEID, -1);
        setBaseTitle(MyTextUtils.getValue(intent.getStringExtra(TITLE), StringUtils.getString(R.string.str_933)));
        startTime = DateUtils.getWebsiteDatetime();

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts empty; getPollingResultDoing fills it once the asynchronous load
        // returns.
        adapter = new PointInspectDetailAdapter(new ArrayList<EQSCK02>(), true);
        recyclerView.setAdapter(adapter);

        getPollingDataOkHttp();
    }

    private void listener() {
        // Only the iv_edit and tv_edit children react; taps on the rest of a row do nothing here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that ClickUtil reports as a rapid repeat, so two edit dialogs do not
                // open.
                if (ClickUtil.isFastClick())
                    return;
                switch (view.getId()) {
                    case R.id.iv_edit:
                    case R.id.tv_edit:
                        setDialog(position);
                        break;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.rl_camera, R.id.btn_submit})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_camera:
                Intent intent = new Intent(this, FaultImageActivity.class);
                intent.putStringArrayListExtra("Image", imageData);
                intent.putExtra("title", StringUtils.getString(R.string.str_934));
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_submit:
                // When the load returned extra columns, the popup collects them and then calls
                // checkAndSubmit itself.
                if (otherData.size() > 0) {
                    setColumnDialog();
                } else {
                    checkAndSubmit();
                }
                break;
        }
    }

    /**
     * Items are checked in adapter order, required photos for every item first. A missing
     * required photo stops submission outright. Only then does a null EQSCK0202 ask for
     * confirmation, and confirming posts the whole list.
     */
    private void checkAndSubmit() {
        // Pass 0 looks only at photos and pass 1 only at null values, so a photo problem on any
        // item outranks a null value on an earlier item. Example: item A has a null EQSCK0202 and
        // item B lacks a required photo; pass 0 stops at B with B's EQSCK02_EQSI0803 in the
        // message, and no confirmation is ever shown.
        for (int pass = 0; pass < 2; pass++) for (EQSCK02 item : adapter.getData()) {
            if (pass == 0 && PointInspectDetailAdapter.isPhotoRequired(item)
                    && (item.getInsImage() == null || item.getInsImage().isEmpty())) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(String.format(StringUtils.getString(R.string.str_963), item.getEQSCK02_EQSI0803()))
                        .setPositiveButton(getString(R.string.com_ok), null)
                        .show();
                return;
            }
            // Only the first null item triggers the prompt. The return stops the loop and also
            // skips the direct post below.
            if (pass == 1 && item.getEQSCK0202() == null) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_935))
                        .setNegativeButton(getString(R.string.com_cancel), null)
                        .setPositiveButton(getString(R.string.com_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                postDataOkHttp();
                                dialog.dismiss();
                            }
                        })
                        .show();
                return;
            }
        }
        // Reached only when neither pass stopped early.
        postDataOkHttp();
    }

    /**
     * An empty list adds no header. A header placed at index 0 shifts adapter positions by one,
     * which is why setDialog offsets its notify by the header count.
     */
    private void setHeaderTwo(final List<String> images) {
        if (images.size() > 0) {
            View view = LayoutInflater.from(PointInspectDetailActivity.this).inflate(R.layout.layout_banner, null);
            Banner banner = view.findViewById(R.id.banner);
            banner.setImages(images).setImageLoader(new GlideBannerLoader()).isAutoPlay(false).start();
            adapter.addHeaderView(view, 0);
            banner.setOnBannerListener(new OnBannerListener() {//banner监听图片
                @Override
                public void OnBannerClick(int position) {
                    // The banner's page position indexes the same list that fed the banner.
                    DialogShowUtil.showBigImage(PointInspectDetailActivity.this, images.get(position));
                }
            });
            // Scrolls to the top so the new header is visible.
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image screen's result code is the only code that replaces the images. Any other
        // result keeps the previous list.
        if (data != null && requestCode == 1 && resultCode == FaultImageActivity.ResultCode) {
            // Replaces the whole list rather than merging, and the count label follows the new
            // size.
            imageData = data.getStringArrayListExtra("Image");
            tvImgNumber.setText("" + imageData.size());
        }
    }

    /**
     * @功能描述 获取绑定设备的工单数据
     */
    public void getPollingDataOkHttp() {
        // Both callbacks hide the loading indicator again.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPointPolling", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A network failure shows the error view and leaves the bottom bar hidden.
                adapter.setEmptyView(R.layout.layout_error_view, recyclerView);
            }

            @Override
            public void onResponse(String str) {
                try {
                    isShowLoading(false);
                    // The TypeToken keeps the generic Result<Info> type, which a plain class
                    // literal would lose to erasure.
                    Type type = new TypeToken<Result<Info>>() {
                    }.getType();
                    Result<Info> result = new Gson().fromJson(str, type);
                    // A false status shows a dialog that cannot be cancelled and closes the screen
                    // on OK.
                    if (result.isStatus()) {
                        llBottom.setVisibility(View.VISIBLE);
                        getPollingResultDoing(result.getResData());
                    } else {
                        new AlertDialog.Builder(PointInspectDetailActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(result.getErrorMsg())
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the reply ends in a toast only; the
                    // screen stays open.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", deviceId + ""));
    }

    /**
     * @功能描述 处理返回的工单数据
     */
    private void getPollingResultDoing(Info response) {
        // Null Others becomes an empty list so the size check in onClick can run.
        this.otherData = response.getOthers();
        if (otherData == null)
            otherData = new ArrayList<>();
        data = response.getDetailData();
        // Empty detail data shows the empty view and leaves the adapter's rows and images
        // untouched.
        if (data == null || data.size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            return;
        } else {
            try {
                // A null Pic or an entry whose value is not a list throws here; the catch leaves
                // the remaining items without images instead of failing the load.
                LinkedTreeMap map = response.getPic();
                Set set = map.entrySet();
                Iterator i = set.iterator();
                while (i.hasNext()) {
                    Map.Entry<String, List<String>> me = (Map.Entry) i.next();
                    itemImgData.add(new ImgInfo(me.getKey(), me.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (ImgInfo imgInfo : itemImgData) {
                // Only the first "Main" entry becomes the banner.
                if (imgInfo.getId().equals("Main")) {
                    setHeaderTwo(imgInfo.getImgs());
                    break;
                }
            }

            // Each item takes the images of the first entry whose key equals its EQSCK02_EQSI0801
            // as text, e.g. id 12 matches key "12"; with no match the item keeps no images.
            for (EQSCK02 item : data) {
                for (ImgInfo imgInfo : itemImgData) {
                    if (imgInfo.getId().equals(item.getEQSCK02_EQSI0801() + "")) {
                        item.setImgs(imgInfo.getImgs());
                        break;
                    }
                }
                // An empty EQSCK0202 is filled from EQSCK02_EQSI0808 before the init methods run,
                // so the status is derived from that fallback value.
                if (TextUtils.isEmpty(item.getEQSCK0202()))
                    item.setEQSCK0202(item.getEQSCK02_EQSI0808());
                // A null EQSCK02_EQSI0804 makes the string switch throw, and onResponse's catch
                // handles it. Unknown values get view type 4 but no status.
                switch (item.getEQSCK02_EQSI0804()) {
                    case "RecordWay0":
                        item.setItemType(1);
                        init0(item);
                        break;
                    case "RecordWay1":
                        item.setItemType(2);
                        init1(item);
                        break;
                    case "RecordWay2":
                        item.setItemType(3);
                        init2(item);
                        break;
                    case "RecordWay3":
                        item.setItemType(4);
                        init3(item);
                        break;
                    default:
                        item.setItemType(4);
                        break;
                }
            }

            // Clearing before adding replaces any earlier rows instead of appending to them;
            // header views are not part of getData.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.addData(data);
        }
    }

    //index:0,单选；EQSCK02_EQSI0807中选项与异常选项用"："分割，各选项用"/"分割
    private void init0(EQSCK02 item) {
        List<String> check;
        List<String> abnormal;
        // The text is cut at the first full-width colon: the part before lists the check options
        // and the part after lists the abnormal options, each split on "/". Example "A/B：C" gives
        // check [A, B] and abnormal [C]; a value of C sets AbNormal and a value of A sets Normal.
        // Without the colon both lists are empty, so any non-empty value is Normal.
        String str = MyTextUtils.getValue(item.getEQSCK02_EQSI0807());
        if (str.indexOf("：") == -1) {
            check = new ArrayList<>();
            abnormal = new ArrayList<>();
        } else {
            check = Arrays.asList(str.substring(0, str.indexOf("：")).split("/"));
            abnormal = Arrays.asList(str.substring(str.indexOf("：") + 1).split("/"));
        }
        if (!TextUtils.isEmpty(item.getEQSCK0202())) {
            if (abnormal.contains(item.getEQSCK0202()))
                item.setEQSCK0203("AbNormal");
            else
                item.setEQSCK0203("Normal");
        }
    }

    //index:1,多选
    private void init1(EQSCK02 item) {
        List<String> check;
        List<String> abnormal;
        String str = MyTextUtils.getValue(item.getEQSCK02_EQSI0807());
        if (str.indexOf("：") == -1) {
            check = new ArrayList<>();
            abnormal = new ArrayList<>();
        } else {
            check = Arrays.asList(str.substring(0, str.indexOf("：")).split("/"));
            abnormal = Arrays.asList(str.substring(str.indexOf("：") + 1).split("/"));
        }
        if (!TextUtils.isEmpty(item.getEQSCK0202())) {
            Boolean isNormal = null;
            // The value is split on "/" for a multi-choice item. A match in abnormal sets the flag
            // to true and keeps it true; a match in check sets false only while the flag is still
            // null. Example with "A/B：C": "A/C" gives AbNormal, "A" gives Normal, and "X" matches
            // nothing and clears the status to null.
            for (String chose : Arrays.asList(item.getEQSCK0202().split("/"))) {
                if (check.contains(chose)) {
                    if (isNormal == null)
                        isNormal = false;
                }
                if (abnormal.contains(chose)) {
                    isNormal = true;
                }
            }
            if (isNormal == null) {
                item.setEQSCK0203(null);
            } else if (isNormal) {
                item.setEQSCK0203("AbNormal");
            } else
                item.setEQSCK0203("Normal");
        }
    }

    //index:2,值范围，判断：isNormal，然后验证最大值，最小值
    private void init2(EQSCK02 item) {
        // Parses the value as a double. Below EQSCK02_EQSI0806 or above EQSCK02_EQSI0805 it counts
        // as AbNormal, otherwise as Normal, and a null bound skips that side. A status that is
        // already set is never overwritten. Example: bounds 10 and 20, value 25 gives AbNormal and
        // value 15 gives Normal.
        if (!TextUtils.isEmpty(item.getEQSCK0202())) {
            double value = MathUtils.getDoubleValue(item.getEQSCK0202());
            if (item.getEQSCK02_EQSI0806() != null && value < item.getEQSCK02_EQSI0806()) {
                if (TextUtils.isEmpty(item.getEQSCK0203()))
                    item.setEQSCK0203("AbNormal");
            } else if (item.getEQSCK02_EQSI0805() != null && value > item.getEQSCK02_EQSI0805()) {
                if (TextUtils.isEmpty(item.getEQSCK0203()))
                    item.setEQSCK0203("AbNormal");
            } else
                if (TextUtils.isEmpty(item.getEQSCK0203()))
                    item.setEQSCK0203("Normal");
        }
    }

    //index:3,值范围,仅仅用作保存值
    private void init3(EQSCK02 item) {
        // Only stores a value: when a value is present and no status is set yet, the status
        // defaults to Normal.
        if (!TextUtils.isEmpty(item.getEQSCK0202())
                && TextUtils.isEmpty(item.getEQSCK0203()))
            item.setEQSCK0203("Normal");
    }


    /**
     * Sends the device id, the four column values (null unless the popup set them), the start
     * time, the current time and the adapter's whole list. serializeNulls makes null fields appear
     * as JSON null instead of being left out.
     */
    public void postDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExecutePointPolling", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String str) {
                try {
                    isShowLoading(false);
                    JSONObject json = new JSONObject(str);
                    // A true Status toasts Msg and closes the screen; otherwise ErrorMsg is shown.
                    // A missing key throws and ends in the generic toast.
                    if (json.getBoolean("Status")) {
                        ToastUtils.showShort(json.getString("Msg"));
                        finish();
                    } else
                        ToastUtils.showShort(json.getString("ErrorMsg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSCK01_EQEQ0101", deviceId + ""),
                new OkhttpManager.Param("EQSCK0110", str0110),
                new OkhttpManager.Param("EQSCK0111", str0111),
                new OkhttpManager.Param("EQSCK0112", str0112),
                new OkhttpManager.Param("EQSCK0113", str0113),
                new OkhttpManager.Param("EQSCK0114", startTime),
                new OkhttpManager.Param("EQSCK0115", DateUtils.getWebsiteDatetime()),
                new OkhttpManager.Param("DetailList", new GsonBuilder().serializeNulls().create().toJson(adapter.getData())));
    }

    /**
     * position indexes getData, so the notify adds the header count to reach the adapter slot;
     * with one banner header, position 2 refreshes adapter slot 3.
     */
    private void setDialog(final int position) {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(final View view, final Dialog dialog, Object[] object) {
                final EditText etTitle = view.findViewById(R.id.editText);
                Button btnCancel = view.findViewById(R.id.btn_cancel);
                Button btnOk = view.findViewById(R.id.btn_ok);

                etTitle.setText(adapter.getData().get(position).getEQSCK0204());
                // Puts the cursor after the existing text.
                etTitle.setSelection(etTitle.getText().length());

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only OK writes the text back to the item; Cancel leaves it unchanged.
                        adapter.getData().get(position).setEQSCK0204(etTitle.getText().toString());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "");
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    private void setColumnDialog() {
        // Each result is stored by its tag, and tags outside the four known ones are ignored. The
        // values stay set even if checkAndSubmit then stops on a missing photo.
        PointInspectColumnDialog columnDialog = new PointInspectColumnDialog(this, (view, results) -> {
            for (PointDialogColumnInfo info : results) {
                switch (info.getTag()) {
                    case "EQSCK0110":
                        str0110 = info.getValue();
                        break;
                    case "EQSCK0111":
                        str0111 = info.getValue();
                        break;
                    case "EQSCK0112":
                        str0112 = info.getValue();
                        break;
                    case "EQSCK0113":
                        str0113 = info.getValue();
                        break;
                }
            }
            checkAndSubmit();
            view.dismiss();
        });
        columnDialog.setData(otherData);

        // The popup is destroyed on dismiss and its height is capped at 70% of the screen, e.g.
        // 1400 px on a 2000 px screen.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(columnDialog)
                .show();
    }


    /**
     * Gson fills Info from resData. The plain new Gson() maps JSON keys to field names as written,
     * so the fields must keep these exact names.
     */
    public static class Info {
        private List<EQSCK02> DetailData;
        private int DevicePhoto;
        /**
         * A raw map; getPollingResultDoing reads each key as an image group id and each value as a
         * list of image paths.
         */
        private LinkedTreeMap Pic;
        private List<OtherInfo> Others;

        public List<EQSCK02> getDetailData() {
            return DetailData;
        }

        public void setDetailData(List<EQSCK02> detailData) {
            DetailData = detailData;
        }

        public LinkedTreeMap getPic() {
            return Pic;
        }

        public void setPic(LinkedTreeMap Pic) {
            this.Pic = Pic;
        }

        public List<OtherInfo> getOthers() {
            return Others;
        }

        public void setOthers(List<OtherInfo> Others) {
            this.Others = Others;
        }

        public int getDevicePhoto() {
            return DevicePhoto;
        }

        public void setDevicePhoto(int DevicePhoto) {
            this.DevicePhoto = DevicePhoto;
        }

        /**
         * One extra column definition, handed to PointInspectColumnDialog through setData.
         */
        public static class OtherInfo {
            private String name;
            private String value;
            private String Required;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRequired() {
                return Required;
            }

            public void setRequired(String required) {
                Required = required;
            }
        }
    }
}
