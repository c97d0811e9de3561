/*
 * Shows one device's detail screen: the device record comes in through the launching Intent, and
 * three asynchronous POST requests fill the screen. GetDeviceDetail supplies the summary figures,
 * and init then builds the whole row list, loads the banner and starts the other two requests.
 * GetDevicePic fills the banner, and GetContactDeviceById fills the linked-device rows. Rows are
 * found again later by their display name through getPositionByName, so names and rows must stay
 * one to one. Child screens are started with request code 1, and onActivityResult refreshes the
 * header and rows, closes, or reloads links depending on the result code.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.youth.banner.Banner;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.SparepartNotesListDevYckActivity;
import cydaria.gtkj.com.adapter.DeviceDetailsAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDetailsMultiple;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DeviceDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys used both to read this screen's input and to pass the same values on to
     * child screens.
     */
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String TYPE_ID = "TypeId";
    /**
     * Result codes: ResultCode is set on this screen after an edit comes back, and 20 and 21 are
     * the same values that onActivityResult expects from its children.
     */
    public static final int ResultCode = 20;
    public static final int ResultDelete = 21;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv_nfc)
    ImageView ivNfc;
    @BindView(R.id.iv_header_use)
    TextView ivHeaderUse;
    @BindView(R.id.iv_header_fault)
    TextView ivHeaderFault;
    @BindView(R.id.banner_number)
    TextView bannerNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Device record taken from the Intent and replaced by an edited copy in onActivityResult;
     * every request sends its EQEQ0101 value, so it must be non-null before getDataOkHttp runs.
     */
    private EQEQ01 info;
    private DeviceDetailsAdapter adapter;
    private String typeId;
    /**
     * Image URLs shared by the banner, the page counter and the photo viewer; getPicDataOkHttp
     * only appends, so callers clear it before a reload.
     */
    private ArrayList<String> bannerPaths = new ArrayList<>();
    /**
     * Parent device from the last GetContactDeviceById response; it stays null until then, or when
     * the device has no parent.
     */
    private EQEQ01 parentInfo;

    /**
     * The adapter is created and attached before listener() registers row callbacks on it, and the
     * detail request runs last because its callback fills that adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_details);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1092));
        // Read without a null check, so the caller must always supply DEVICE_INFO.
        info = (EQEQ01) getIntent().getSerializableExtra(DEVICE_INFO);
        typeId = getIntent().getStringExtra(TYPE_ID);
        TextView rightText = getBaseRightText();
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(StringUtils.getString(R.string.str_578));
        // The title bar's right text is routed to onClick, where it matches the right_text case;
        // the other three clickable views are bound by @OnClick.
        rightText.setOnClickListener(this);
        List<String> rights = MySharedImport.getRightsList();
        // The NFC icon appears only when the rights list contains the code 020112; onClick checks
        // the same code again before opening the writer.
        ivNfc.setVisibility(rights.contains("020112") ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new DeviceDetailsAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        listener();
        getDataOkHttp();
    }

    /**
     * One handler for the bound views and the right title text; each case builds the same empty
     * Intent and gives it a target and extras.
     */
    @Override
    @OnClick({R.id.iv_nfc, R.id.iv_doc, R.id.ll_place})
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.right_text:
                intent.setClass(this, PrintPreviewActivity.class);
                intent.putExtra("TYPE", 12);
                intent.putExtra("ID_String", "" + info.getEQEQ0101());
                startActivity(intent);
                break;
            case R.id.iv_doc:
                intent.setClass(this, DeviceInfoFragmentActivity.class);
                intent.putExtra(DEVICE_INFO, info);
                intent.putExtra("TITLE", StringUtils.getString(R.string.str_1105));
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                break;
            case R.id.ll_place:
                doOpenMap();
                break;
            case R.id.iv_nfc:
                // Repeats the rights check from onCreate, so a click can't reach the NFC writer
                // without the code.
                if (!MySharedImport.getRightsList().contains("020112")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(this, NfcWriteActivity.class);
                intent.putExtra("EQEQ0103", info.getEQEQ0103());
                startActivity(intent);
                break;
        }
    }

    /**
     * Reloads linked devices on every return to the screen, but only after init has filled the
     * adapter; on the first resume the list is still empty, and init starts that request itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null && !adapter.getData().isEmpty()) getContactDeviceOkHttp();
    }

    /**
     * Only request code 1 is handled, which every startActivityForResult call here uses; a null
     * data Intent is ignored whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1) {
            switch (resultCode) {
                // Result 20 (the ResultCode value) brings back an edited record: the name header,
                // content line and four info rows are rewritten in place, and the pictures are
                // fetched again.
                case 20:
                    EQEQ01 eqeq01 = (EQEQ01) data.getSerializableExtra("Info");
                    if (eqeq01 != null) info = eqeq01;
                    SpanUtils.with(name).append(info.getEQEQ0102()).setFontSize(16, true)
                            .setForegroundColor(getResources().getColor(R.color.text_home_title))
                            .append(TextUtils.isEmpty(info.getEQEQ0104()) ? "" : String.format("(%s)", info.getEQEQ0104())).setFontSize(12, true)
                            .setForegroundColor(getResources().getColor(R.color.text_back6)).create();
                    content.setText(MyTextUtils.getValue(info.getEQEQ01_EQPS0502()) + (TextUtils.isEmpty(info.getEQEQ0106()) ? "" : String.format("(%s)", info.getEQEQ0106())));
                    // Each row is found by its display name; if a name were missing,
                    // getPositionByName would return 0 and the first row would be changed. These
                    // notify positions use the bare list index without a header offset.
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sbbm))).setContent1(info.getEQEQ0103());
                    adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_sbbm)), "");
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sblb))).setContent1(info.getEQEQ01_EQPS0702());
                    adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_sblb)), "");
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_czry))).setContent1(info.getEQEQ0108());
                    adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_czry)), "");
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gzsj))).setContent1(info.getEQEQ0110());
                    adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gzsj)), "");
                    // The path list is emptied first because getPicDataOkHttp appends to it;
                    // without this the images would show twice.
                    bannerPaths.clear();
                    getPicDataOkHttp();

                    // Passes the possibly changed EQEQ0103 back to whoever opened this screen,
                    // under ResultCode 20.
                    Intent intent1 = new Intent();
                    intent1.putExtra("EQEQ0103", info.getEQEQ0103());
                    setResult(DeviceDetailsActivity.ResultCode, intent1);
                    break;
                // Result 21 (the ResultDelete value) closes this screen and reports result 66 to
                // its own caller.
                case 21:
                    setResult(66, new Intent());
                    finish();
                    break;
                // Result 42 only reloads the parent and child link rows.
                case 42:
                    getContactDeviceOkHttp();
                    break;
            }
        }
    }

    //region 界面初始化及数据处理
    private void init(ValueInfo info) {
        // The ValueInfo parameter shadows the field, so info is the server summary and this.info
        // is the device record. Builds the full row list once, in display order, and appends it to
        // the adapter.
        ivHeaderUse.setVisibility(TextUtils.isEmpty(this.info.getEQEQ0107()) ? View.GONE : View.VISIBLE);
        ivHeaderUse.setText(this.info.getEQEQ0107());
        ivHeaderFault.setVisibility(info.getIsTrouble() == 1 ? View.VISIBLE : View.GONE);
        SpanUtils.with(name).append(this.info.getEQEQ0102()).setFontSize(16, true)
                .setForegroundColor(getResources().getColor(R.color.text_home_title))
                .append(TextUtils.isEmpty(this.info.getEQEQ0104()) ? "" : String.format("(%s)", this.info.getEQEQ0104())).setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.text_back6)).create();
        content.setText(MyTextUtils.getValue(this.info.getEQEQ01_EQPS0502()) + (TextUtils.isEmpty(this.info.getEQEQ0106()) ? "" : String.format("(%s)", this.info.getEQEQ0106())));
        place.setText(this.info.getEQEQ01103());
        // The content line is hidden only when it is empty and a place is shown; if both are empty
        // it stays visible.
        content.setVisibility(TextUtils.isEmpty(content.getText().toString()) && !TextUtils.isEmpty(place.getText().toString()) ? View.GONE : View.VISIBLE);
        llPlace.setVisibility(TextUtils.isEmpty(place.getText().toString()) ? View.GONE : View.VISIBLE);

        List<DeviceDetailsMultiple> listData = new ArrayList<>();
        listData.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_277), ""));
        // Summary row: divides down time by 60 before formatting, so a downTime of 150 gives 2.5;
        // counts of 0 become the text "0".
        listData.add(new DeviceDetailsMultiple(2, info.getLastTrouble(), info.getTroubleNum() + "", info.getDownNum() + "", MathUtils.getStringDouble(MathUtils.getDouble((info.getDownTime() / 60) + ""))));
        // When the Edition_SE preference is true, the maintenance summary row here and the polling
        // history row below are left out, so row positions differ between editions.
        if (!MySPUtils.getBoolean("Edition_SE")) {
            String nextMaintain = TextUtils.isEmpty(info.getNextMaintain()) ? "" : StringUtils.getString(R.string.str_95, info.getNextMaintain());
            listData.add(new DeviceDetailsMultiple(3, info.getLastMaintain(), nextMaintain, info.getAbnormalNum() + "", info.getOmissionNum() + ""));
        }
        listData.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.f_sbxx), StringUtils.getString(R.string.str_278)));
        listData.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_sbbm), this.info.getEQEQ0103()));
        listData.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_sblb), this.info.getEQEQ01_EQPS0702()));
        listData.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_czry), this.info.getEQEQ0108()));
        listData.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_gzsj), DateUtils.getShowDate(this.info.getEQEQ0110())));
        listData.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_1094), StringUtils.getString(R.string.str_747)));
        // The two type 9 rows start hidden; getContactDeviceOkHttp later finds them by these names
        // and shows them when a parent or children exist.
        listData.add(new DeviceDetailsMultiple(9, R.mipmap.device_details_13, StringUtils.getString(R.string.str_206), "", false));
        listData.add(new DeviceDetailsMultiple(9, R.mipmap.device_details_14, StringUtils.getString(R.string.str_273), "", false));
        listData.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_1095), ""));
        listData.add(new DeviceDetailsMultiple(5, R.mipmap.device_details_6, StringUtils.getString(R.string.str_320), TextUtils.isEmpty(info.getLastTrouble()) ? "" : StringUtils.getString(R.string.str_1096) + " " + DateUtils.getYearTime(info.getLastTrouble())));
        listData.add(new DeviceDetailsMultiple(5, R.mipmap.device_details_7, StringUtils.getString(R.string.str_1097), TextUtils.isEmpty(info.getLastMaintain()) ? "" : StringUtils.getString(R.string.str_93) + " " + DateUtils.getYearTime(info.getLastMaintain())));
        if (!MySPUtils.getBoolean("Edition_SE")) {
            listData.add(new DeviceDetailsMultiple(5, R.mipmap.device_details_8, StringUtils.getString(R.string.str_1098), TextUtils.isEmpty(info.getLastPolling()) ? "" : StringUtils.getString(R.string.str_1099) + " " + DateUtils.getYearTime(info.getLastPolling())));
        }
        listData.add(new DeviceDetailsMultiple(5, R.mipmap.device_details_15, StringUtils.getString(R.string.str_1100), TextUtils.isEmpty(info.getLastPoint()) ? "" : StringUtils.getString(R.string.str_1101) + " " + DateUtils.getYearTime(info.getLastPoint())));
        // This history row is added only when the rights list contains 022301.
        if (MySharedImport.getRightsList().contains("022301"))
            listData.add(new DeviceDetailsMultiple(5, R.mipmap.device_details_16, StringUtils.getString(R.string.str_1787), ""));
        listData.add(new DeviceDetailsMultiple(5, R.mipmap.device_details_12, StringUtils.getString(R.string.str_1102), ""));
        listData.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_1103), StringUtils.getString(R.string.str_278)));
        // getDataOkHttp replaces a null list with an empty one, so this check reaches the else
        // branch with one placeholder row when there are no parts.
        List<ValueInfo.ContactPartBean> contactParts = info.getContactPart();
        if (contactParts != null && contactParts.size() != 0) {
            listData.add(new DeviceDetailsMultiple(6, StringUtils.getString(R.string.str_57), StringUtils.getString(R.string.str_467)));
            for (ValueInfo.ContactPartBean contactPart : contactParts) {
                listData.add(new DeviceDetailsMultiple(7, contactPart.getName(), MathUtils.getStringDouble(contactPart.getValue())));
            }
        } else {
            listData.add(new DeviceDetailsMultiple(6, StringUtils.getString(R.string.str_1104), ""));
        }
        // An empty type 8 row always closes the list.
        listData.add(new DeviceDetailsMultiple(8, "", ""));
        // addData appends, so init must run only once per screen; a second call would duplicate
        // every row.
        adapter.addData(listData);

        // The banner gets the shared path list, which is still empty here; getPicDataOkHttp fills
        // it and calls update later.
        banner.setBannerStyle(0).setImages(bannerPaths).setImageLoader(new GlideBannerLoader())
                .isAutoPlay(false).start();
        // Both follow-up requests need the rows built above, since the contact callback looks up
        // the parent and child rows by name.
        getPicDataOkHttp();
        getContactDeviceOkHttp();
    }

    /**
     * Registers the banner and row callbacks; it must run after the adapter exists, and the banner
     * handlers read bannerPaths at click time, so they see later reloads.
     */
    private void listener() {

        // Opens the photo viewer with the full path list and the clicked index, so it can start on
        // the same image.
        banner.setOnBannerListener(position -> {
            Intent intent = new Intent(this, LookPhotoActivity.class);
            intent.putStringArrayListExtra("PhotoUrls", bannerPaths);
            intent.putExtra("CUR_POSITION", position);
            startActivity(intent);
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a one-based counter, for example page index 0 of 3 images gives "1/3".
                bannerNumber.setText((position + 1) + "/" + bannerPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only item types 9 and 5 react to a row tap, and each target screen is chosen by
        // comparing the row name with a string resource.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Repeated taps that ClickUtil reports as fast are dropped, so one tap does not start
            // the same screen twice.
            if (ClickUtil.isFastClick()) return;
            DeviceDetailsMultiple item = this.adapter.getData().get(position);
            Intent intent = new Intent();
            switch (item.getItemType()) {
                case 9:
                    if (item.getName().equals(StringUtils.getString(R.string.str_206))) {
                        intent.setClass(this, DeviceDetailsActivity.class);
                        // Opens a new detail screen for the parent record; this row is shown only
                        // when the contact response had a parent, so parentInfo is set by then.
                        intent.putExtra(DEVICE_INFO, parentInfo);
                        startActivity(intent);
                    } else if (item.getName().equals(StringUtils.getString(R.string.str_273))) {
                        intent.setClass(this, DeviceListContactUnbindActivity.class);
                        intent.putExtra("EQEQ0101", info.getEQEQ0101());
                        // The unbind screen is started for result so that its return code reaches
                        // onActivityResult.
                        startActivityForResult(intent, 1);
                    }
                    break;
                case 5:
                    if (item.getName().equals(StringUtils.getString(R.string.str_320))) {
                        intent.setClass(this, DeviceInfoNotesActivity.class);
                        intent.putExtra("EQEQ0101", info.getEQEQ0101());
                        intent.putExtra("FormInfo", info);
                        intent.putExtra("TYPE", 1);
                        startActivity(intent);
                    } else if (item.getName().equals(StringUtils.getString(R.string.str_1097))) {
                        intent.setClass(this, DeviceInfoNotesActivity.class);
                        intent.putExtra("EQEQ0101", info.getEQEQ0101());
                        intent.putExtra("FormInfo", info);
                        intent.putExtra("TYPE", 2);
                        startActivity(intent);
                    } else if (item.getName().equals(StringUtils.getString(R.string.str_1098))) {
                        intent.setClass(this, DeviceInfoNotesActivity.class);
                        intent.putExtra("EQEQ0101", info.getEQEQ0101());
                        intent.putExtra("FormInfo", info);
                        intent.putExtra("TYPE", 3);
                        startActivity(intent);
                    } else if (item.getName().equals(StringUtils.getString(R.string.str_1100))) {
                        intent.setClass(this, DeviceInfoNotesActivity.class);
                        intent.putExtra("EQEQ0101", info.getEQEQ0101());
                        intent.putExtra("TYPE", 4);
                        startActivity(intent);
                    } else if (item.getName().equals(StringUtils.getString(R.string.str_1787))) {
                        intent.setClass(this, CheckOutRecordActivity.class);
                        intent.putExtra("EQEQ0101", info.getEQEQ0101());
                        startActivity(intent);
                    } else if (item.getName().equals(StringUtils.getString(R.string.str_1102))) {
                        // The YCK_DOCKING preference picks which spare-part list screen opens;
                        // both get the same EQEQ0101 extra.
                        if (MySPUtils.getBoolean("YCK_DOCKING")) {
                            intent.setClass(this, SparepartNotesListDevYckActivity.class);
                            intent.putExtra("EQEQ0101", info.getEQEQ0101());
                            startActivity(intent);
                        } else {
                            intent.setClass(this, SparepartNotesListActivity.class);
                            intent.putExtra("EQEQ0101", info.getEQEQ0101());
                            startActivity(intent);
                        }
                    }
                    break;
            }
        });

        // Handles taps on the ll_more child view inside section title rows, again chosen by the
        // row's name.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent();
            switch (view1.getId()) {
                case R.id.ll_more:
                    // Unlike the item click listener, this uses the lambda's adapter field, the
                    // same DeviceDetailsAdapter instance.
                    String name = adapter.getData().get(position).getName();
                    if (name.equals(StringUtils.getString(R.string.f_sbxx))) {
                        intent.setClass(this, DeviceInfoFragmentActivity.class);
                        intent.putExtra(DEVICE_INFO, info);
                        intent.putExtra("TITLE", StringUtils.getString(R.string.f_sbxx));
                        intent.putExtra("TYPE", 2);
                        intent.putExtra(TYPE_ID, typeId);
                        // Started for result because the edit screen can return 20 or 21, which
                        // onActivityResult handles.
                        startActivityForResult(intent, 1);
                    } else if (name.equals(StringUtils.getString(R.string.str_1103))) {
                        intent.setClass(this, DeviceInfoFragmentActivity.class);
                        intent.putExtra(DEVICE_INFO, info);
                        intent.putExtra("TITLE", StringUtils.getString(R.string.str_1103));
                        intent.putExtra("TYPE", 3);
                        startActivity(intent);
                    } else if (name.equals(StringUtils.getString(R.string.str_1094))) {
                        // The linked-device screen needs rights code 020108; without it only a
                        // toast appears.
                        if (!MySharedImport.getRightsList().contains("020108")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(this, DeviceListContactActivity.class);
                        intent.putExtra(DEVICE_INFO, info);
                        startActivityForResult(intent, 1);
                    }
                    break;
            }
        });
    }
    //endregion

    //region 获取设备详情
    private void getDataOkHttp() {
        // The loading state opened here is closed in both callbacks before anything else runs, so
        // a parse exception can't leave it showing.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On network failure the list shows a fail view whose retry action runs this same
                // request again.
                DataLoadUtils.setFailView(adapter, recyclerView, v -> getDataOkHttp());
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ValueInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<ValueInfo> resultObj = gson.fromJson(result, type);
                    if (resultObj.isStatus()) {
                        ValueInfo info;
                        // A successful response with no data still builds the screen from an empty
                        // ValueInfo, whose numbers default to 0 and strings to null.
                        if (resultObj.getResData() == null) {
                            info = new ValueInfo();
                        } else {
                            info = resultObj.getResData();
                        }
                        // Ensures init always gets a non-null part list.
                        if (info.getContactPart() == null) {
                            info.setContactPart(new ArrayList<>());
                        }
                        init(info);
                    } else {
                        ToastUtils.showShort(resultObj.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DeviceId", "" + info.getEQEQ0101()));
    }

    //获取设备详情返回JavaBean
    public class ValueInfo {
        /**
         * Gson fills these fields by their names; any field missing from the response keeps its
         * Java default, 0 for numbers and null for strings and the list.
         */
        private String lastTrouble;
        private int troubleNum;
        private int downNum;
        private double downTime;
        private String lastMaintain;
        private String nextMaintain;
        private int abnormalNum;
        private int omissionNum;
        private String lastPolling;
        private String lastPoint;
        private int isTrouble;
        /**
         * The capitalised field name is the JSON key Gson reads, since no naming policy is set on
         * the Gson instance.
         */
        private List<ContactPartBean> ContactPart;

        public String getLastTrouble() {
            return lastTrouble;
        }

        public void setLastTrouble(String lastTrouble) {
            this.lastTrouble = lastTrouble;
        }

        public int getTroubleNum() {
            return troubleNum;
        }

        public void setTroubleNum(int troubleNum) {
            this.troubleNum = troubleNum;
        }

        public int getDownNum() {
            return downNum;
        }

        public void setDownNum(int downNum) {
            this.downNum = downNum;
        }

        public double getDownTime() {
            return downTime;
        }

        public void setDownTime(double downTime) {
            this.downTime = downTime;
        }

        public String getLastMaintain() {
            return lastMaintain;
        }

        public void setLastMaintain(String lastMaintain) {
            this.lastMaintain = lastMaintain;
        }

        public String getNextMaintain() {
            return nextMaintain;
        }

        public void setNextMaintain(String nextMaintain) {
            this.nextMaintain = nextMaintain;
        }

        public int getAbnormalNum() {
            return abnormalNum;
        }

        public void setAbnormalNum(int abnormalNum) {
            this.abnormalNum = abnormalNum;
        }

        public int getOmissionNum() {
            return omissionNum;
        }

        public void setOmissionNum(int omissionNum) {
            this.omissionNum = omissionNum;
        }

        public String getLastPolling() {
            return lastPolling;
        }

        public void setLastPolling(String lastPolling) {
            this.lastPolling = lastPolling;
        }

        public String getLastPoint() {
            return lastPoint;
        }

        public void setLastPoint(String lastPoint) {
            this.lastPoint = lastPoint;
        }

        public int getIsTrouble() {
            return isTrouble;
        }

        public void setIsTrouble(int isTrouble) {
            this.isTrouble = isTrouble;
        }

        public List<ContactPartBean> getContactPart() {
            return ContactPart;
        }

        public void setContactPart(List<ContactPartBean> contactPart) {
            ContactPart = contactPart;
        }

        /**
         * One named value per related part; init shows each as a type 7 row with its value
         * formatted by MathUtils.
         */
        public class ContactPartBean {
            private String name;
            private double value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
    //endregion

    //region 获取设备图片
    private void getPicDataOkHttp() {
        // Fetches image URLs and appends each entry's text to bannerPaths; the banner and counter
        // are refreshed even when the status is false.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDevicePic", new OkhttpManager.StringCallback() {
            // A network failure leaves the banner and counter as they were.
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<List<IdInfo>> resultObj = gson.fromJson(result, type);

                    if (resultObj.isStatus()) {
                        // Appends instead of replacing, which is why onActivityResult clears the
                        // list before calling again.
                        for (IdInfo infoItem : resultObj.getResData()) {
                            bannerPaths.add(infoItem.getText());
                        }
                    }
                    // The banner gets a copy of the list, while bannerPaths itself stays shared
                    // with the click and page listeners.
                    banner.update(new ArrayList<>(bannerPaths));
                    bannerNumber.setText("1/" + bannerPaths.size());
                    // The counter starts at "1/n" and is hidden when there are no images.
                    bannerNumber.setVisibility(bannerPaths.size() == 0 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("DeviceId", "" + info.getEQEQ0101()));
    }
    //endregion

    //region 获取关联设备
    private void getContactDeviceOkHttp() {
        // Updates the two type 9 rows from the parent record and the child count; it can run many
        // times, from init, onResume and result 42.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetContactDeviceById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.str_1106);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<ContactInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<ContactInfo> resultObj = gson.fromJson(result, type);
                    if (resultObj.isStatus()) {
                        // The stored parent is what a later tap on the parent row opens; a null
                        // parent hides that row.
                        parentInfo = resultObj.getResData().getParent();
                        int children = resultObj.getResData().getChildren();
                        // Row lookup by name; getPositionByName falls back to 0 if the name is not
                        // in the list.
                        int parentPosition = getPositionByName(StringUtils.getString(R.string.str_206));
                        if (parentInfo == null) {
                            adapter.getData().get(parentPosition).setShow(false);
                        } else {
                            adapter.getData().get(parentPosition).setShow(true);
                            adapter.getData().get(parentPosition).setContent1(StringUtils.getString(R.string.str_1107) + parentInfo.getEQEQ0103());
                            // The parent row is notified here and again just below, each time
                            // offset by the adapter's header count.
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + parentPosition, "");
                        }
                        adapter.notifyItemChanged(parentPosition + adapter.getHeaderLayoutCount(), "");

                        int childPosition = getPositionByName(StringUtils.getString(R.string.str_273));
                        // A child count of 0 hides the row; otherwise the count is put before the
                        // label text, for example 3 gives "3" followed by str_1108.
                        if (children == 0) {
                            adapter.getData().get(childPosition).setShow(false);
                        } else {
                            adapter.getData().get(childPosition).setShow(true);
                            adapter.getData().get(childPosition).setContent1(children + StringUtils.getString(R.string.str_1108));
                        }
                        adapter.notifyItemChanged(childPosition + adapter.getHeaderLayoutCount(), "");
                    } else {
                        ToastUtils.showShort(resultObj.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", "" + info.getEQEQ0101()));
    }

    /**
     * GetContactDeviceById payload: the parent device record, which can be absent, and the number
     * of child devices, read through Gson by these capitalised field names.
     */
    public class ContactInfo {

        private EQEQ01 Parent;
        private int Children;

        public EQEQ01 getParent() {
            return Parent;
        }

        public void setParent(EQEQ01 parent) {
            Parent = parent;
        }

        public int getChildren() {
            return Children;
        }

        public void setChildren(int children) {
            Children = children;
        }
    }
    //endregion

    //region 跳转地图
    private void doOpenMap() {
        // Requests the two location permissions and phone state together, with a custom
        // interceptor that supplies the explanation texts.
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE)
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title3), StringUtils.getString(R.string.permission_msg3)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The map opens only when every requested permission is granted; a partial
                        // grant does nothing here, and the denied callback handles the rest.
                        if (all) {
                            Intent intent = new Intent(DeviceDetailsActivity.this, X5WebMapActivity.class);
                            intent.putExtra(DEVICE_INFO, info);
                            startActivityForResult(intent, 1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String text = PermissionHelper.getPermissionText(permissions);
                        // With a permanent denial the user is sent to the permission manager
                        // dialog; otherwise a dialog offers to ask again.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(DeviceDetailsActivity.this, text);
                        } else {
                            new AlertDialog.Builder(DeviceDetailsActivity.this).setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_649, text))
                                    .setNegativeButton(getString(R.string.com_cancel), null)
                                    .setPositiveButton(getString(R.string.str_650), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Asking again simply repeats the whole request, so
                                            // this cycle can go on until the user grants or
                                            // cancels.
                                            doOpenMap();
                                        }
                                    }).show();
                        }
                    }
                });
    }
    //endregion

    //region 功能函数
    private int getPositionByName(String name) {
        // Linear scan over the adapter data comparing display names; the first matching row wins,
        // so duplicate names resolve to the earlier row.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getName()))
                return i;
        }
        // A name that is not found gives 0, so callers then read or change the first row instead
        // of failing.
        return 0;
    }
    //endregion
}
