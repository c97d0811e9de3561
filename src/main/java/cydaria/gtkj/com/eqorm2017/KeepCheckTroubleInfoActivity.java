/*
 * Shows one maintenance record for checking, lets the user record a result, an evaluation and a
 * signature, and submits the record to the server. The record id comes from a push popup, from
 * notification extras, or from an EQUP01 passed in the intent; getDataOkHttp then loads a FormInfo
 * whose form and detail rows feed init, which builds the Form1Multiple rows shown by
 * KeepCheckTroubleInfoAdapter. Once the adapter exists, document images and the parts list load in
 * parallel and patch their own rows. Rows are found by display name through map, which
 * refreshPartListItem rebuilds after inserting part rows. On submit, the chosen values are copied
 * into the EQUP01 record, which is posted as JSON with any signature file.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.ChangePartBean;
import cydaria.gtkj.com.YckDocking.bean.LyPartBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.KeepCheckTroubleInfoAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.DropdownInfo;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.ListBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.dialog.ComStringListDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 保养执行
 */
public class KeepCheckTroubleInfoActivity extends BaseActivity {

    /**
     * Shown when the record fails to load, and tapping it reloads. getDataOkHttp also reuses it to
     * show a centred message when a notification opens a record that cannot be submitted.
     */
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    /**
     * Created in init, so it is null until the first successful load; the picture, parts and
     * evaluation callbacks all run only after init.
     */
    private KeepCheckTroubleInfoAdapter adapter;
    /**
     * Maps each row's display name to its adapter position. If two rows share a name, the later
     * position wins. After refreshPartListItem, the inserted part rows all share the empty name,
     * so "" maps to the last of them.
     */
    private Map<String, Integer> map = new HashMap<>();
    /**
     * Sent as the "id" parameter of GetCheckMaintainById. It is an empty string when the plain
     * launch carries no FormInfo extra.
     */
    private String id;
    /**
     * Detail rows whose EQUP0604 is true. init appends to this list and nothing clears it; it is
     * passed whole to KeepCheckDetailActivity.
     */
    private List<EQUP06> haveData = new ArrayList<>();
    /**
     * Detail rows whose EQUP0604 is false or null, collected alongside haveData.
     */
    private List<EQUP06> noData = new ArrayList<>();
    /**
     * True for any launch from a notification. In that case submit visibility is decided by the
     * loaded record's EQUP0107 and not by the intent.
     */
    private boolean isNotify;
    /**
     * Evaluation option texts, fetched once and reused by later taps. If a fetch returns no items
     * the list stays empty, so the next tap fetches again.
     */
    private List<String> maintenanceEvaluationList = new ArrayList<>();
    /**
     * Controls the submit button and, together with user rights, the signature row's flags.
     */
    private boolean isShowSubmit = false;
    private FormInfo formInfo;
    /**
     * The loaded form record. onViewClicked writes the user's choices into it, and the whole
     * object is then serialized as the submit payload.
     */
    private EQUP01 info;
    /**
     * Formatted part lines gathered from one or two requests before refreshPartListItem places
     * them in the list.
     */
    private List<TextInfo> partList = new ArrayList<>();


    /**
     * Resolves the record id from one of several launch sources, then loads the record.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_trouble_info);
        ButterKnife.bind(this);
        setBaseTitle(StringUtils.getString(R.string.f_byyz));
        //是否是推送跳过来的
        new PopupNotifyClick((title, content, extras) -> {
            //推送跳过来需单独处理
            isNotify = true;
            // Popup-notification launches take EQUP0101 out of the extras, report the message as
            // read and start loading straight away.
            id = DataLoadUtils.getAliParameter(extras.toString(), "EQUP0101");
            DataLoadUtils.postReadOkHttp(extras.toString());
            getDataOkHttp();
        }).onCreate(this, getIntent());
        // extraMap is checked before EQMS0107, so when both extras are present the id is parsed
        // from extraMap.
        String extraMap = getIntent().getStringExtra("extraMap");
        String notifyData = getIntent().getStringExtra("EQMS0107");
        if (extraMap != null) {
            isNotify = true;
            id = DataLoadUtils.getAliParameter(extraMap, "EQUP0101");
            DataLoadUtils.postReadOkHttp(extraMap);
        } else if (notifyData != null) {
            isNotify = true;
            id = notifyData;
        } else {
            // Plain launches pass the record as an EQUP01 under "FormInfo", and isShowSubmit comes
            // only from the intent here.
            EQUP01 serializableExtra = (EQUP01) getIntent().getSerializableExtra("FormInfo");
            isShowSubmit = getIntent().getBooleanExtra("isShowSubmit", false);
            id = serializableExtra != null ? serializableExtra.getEQUP0101() + "" : "";
        }
        //第三方平台推送的跳转
        if (TextUtils.isEmpty(id) && DataLoadUtils.isThirdPush(getIntent()))
            return;
        // This load is skipped only when the id is empty and the intent is a third-party push; in
        // every other case the request is sent, even with an empty id.
        getDataOkHttp();
    }

    /**
     * Needs info and formInfo to be set, so it is called only from a successful getDataOkHttp
     * response. It builds every row, indexes them by name, and then starts the image and parts
     * requests.
     */
    private void init() {
        submit.setVisibility(isShowSubmit ? View.VISIBLE : View.GONE);
        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_sbxx), R.mipmap.title_device, true));
        // The first Form1Multiple argument is passed through as given; onItemChildClick and the
        // row lookups depend only on the names and view ids, not on this value.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbbm), info.getEQUP01_EQEQ0103()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbmc), info.getEQUP01_EQEQ0102()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getEQUP01_EQEQ0104()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sblb), info.getEQUP01_EQPS0702()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQUP01_EQPS0502()));
        // The literal names "设备信息more" and "保养信息more" are matched by text in listener and
        // refreshPartListItem, so they must stay the same in every place they appear.
        data.add(new Form1Multiple(9, "设备信息more", ""));
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.str_1256), R.mipmap.keep_content, true));
        data.add(new Form1Multiple(13, StringUtils.getString(R.string.str_1257), ""));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_810), info.getEQUP0116()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_787), info.getEQUP0130()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_519), DateUtils.getUseTime(Double.valueOf(info.getEQUP0125()))));
        // The fourth argument is true only when EQUP0114 is non-zero. The text is EQUP0114
        // formatted by MathUtils.getStringDouble followed by the str_940 suffix.
        Form1Multiple multiple = new Form1Multiple(1, StringUtils.getString(R.string.str_1258), MathUtils.getStringDouble(info.getEQUP0114()) + getString(R.string.str_940), info.getEQUP0114() != 0, false);
        data.add(multiple);
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_524), info.getEQUP0112()));
        // The image row starts with an empty list and show set to false; getPicDataOkHttp fills
        // the list and shows the row only when documents exist.
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.str_526), "", false, false));
        // The parts row starts empty; refreshPartListItem puts the first part in it and inserts
        // further parts as new rows directly below.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_780), "", false, false));
        data.add(new Form1Multiple(9, "保养信息more", "", false, false));
        data.add(new Form1Multiple(8, StringUtils.getString(R.string.f_byyz), R.mipmap.title_check, true));
        data.add(new Form1Multiple(10, StringUtils.getString(R.string.str_771), ""));
        data.add(new Form1Multiple(4, StringUtils.getString(R.string.str_1259), ""));
        // The signature row's two flags each require isShowSubmit plus the matching right,
        // MaintainCheckSignature_1 or MaintainCheckSignature_2. onViewClicked uses isMust on this
        // row to decide whether a signature is required.
        Form1Multiple textEdit = new Form1Multiple(16, StringUtils.getString(R.string.str_1676), "", isShowSubmit && MySharedImport.getRightsList().contains("MaintainCheckSignature_1"), isShowSubmit && MySharedImport.getRightsList().contains("MaintainCheckSignature_2"));
        data.add(textEdit);
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.str_1260), ""));

        // The name index has to exist before the getPositionByName lookups below. Until it does,
        // every lookup would fall back to position 0.
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }
        // Splits the detail rows by EQUP0604. A null formInfo detail list would throw here; the
        // exception is caught by getDataOkHttp's handler, which shows the data_exception toast.
        for (EQUP06 item : formInfo.getDetail()) {
            if (item.isEQUP0604() != null && item.isEQUP0604()) {
                haveData.add(item);//有结果
            } else {
                noData.add(item);//无结果
            }
        }
        // The summary row shows the count of detail rows with a result in content and the count
        // without one in content2, both formatted with str_242.
        data.get(getPositionByName(StringUtils.getString(R.string.str_1257))).setContent(getString(R.string.str_242, haveData.size()));
        data.get(getPositionByName(StringUtils.getString(R.string.str_1257))).setContent2(getString(R.string.str_242, noData.size()));
        //设置计划时间范围
        data.get(getPositionByName(StringUtils.getString(R.string.str_519))).setContent2(String.format(StringUtils.getString(R.string.str_942), DateUtils.getPlanTime(info.getEQUP0126()), DateUtils.getPlanTime(info.getEQUP0127())));

        data.get(getPositionByName(StringUtils.getString(R.string.str_771))).setSingleChoose(true);
        // Both evaluation rows start with id 5. onViewClicked requires str_1260 text only while
        // the str_1259 row's id is below 5, so no text is required until that id is lowered.
        data.get(getPositionByName(StringUtils.getString(R.string.str_1259))).setId(5);
        data.get(getPositionByName(StringUtils.getString(R.string.str_1260))).setId(5);
        // Setting a fresh list here lets getPicDataOkHttp clear and refill it in place without a
        // null check.
        data.get(getPositionByName(StringUtils.getString(R.string.str_526))).setImageData(new ArrayList<>());


        //设置附加到more的item
        Form1Multiple.MoreInfo deviceMore = new Form1Multiple.MoreInfo(getPositionByName(StringUtils.getString(R.string.f_ggxh)),
                getPositionByName(StringUtils.getString(R.string.f_sybm)), false);
        // The service fold starts as the empty range 0 to 0; refreshPartListItem sets the real
        // range once two or more parts exist.
        Form1Multiple.MoreInfo serviceMore = new Form1Multiple.MoreInfo(0, 0, false);

        // The adapter has to be attached before listener and the requests below run, because all
        // their callbacks index into adapter.getData().
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepCheckTroubleInfoAdapter(data, deviceMore, serviceMore);
        recyclerView.setAdapter(adapter);
        listener();
        // The image request and the parts request run in parallel. Each one updates only its own
        // row, so the order in which they finish does not matter. The YCK_DOCKING flag picks
        // between the single YCK parts request and the two-step chain.
        getPicDataOkHttp();
        //获取备件列表
        if (MySPUtils.getBoolean("YCK_DOCKING"))
            getPartListYckDataOkHttp();
        else
            getPartListDataOkHttp();
    }

    /**
     * Wires up the fold toggles and the per-row buttons. Every position handled here comes from
     * the adapter's current data, which already includes any inserted part rows.
     */
    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = KeepCheckTroubleInfoActivity.this.adapter.getData().get(position).getName();
                // Each fold's toggle row sits right after its hidden range, so end - start + 2
                // rows are refreshed. For example, the device fold runs from f_ggxh at 3 to f_sybm
                // at 5, so 4 rows (3 to 6) are rebound, and row 6 is the toggle itself.
                if (name.equals("保养信息more")) {
                    //对被点击位置item展开/闭合 取反设置
                    KeepCheckTroubleInfoActivity.this.adapter.getServiceMore().setExpand(!KeepCheckTroubleInfoActivity.this.adapter.getServiceMore().isExpand());
                    //通知更新
                    KeepCheckTroubleInfoActivity.this.adapter.notifyItemRangeChanged(KeepCheckTroubleInfoActivity.this.adapter.getServiceMore().getStartPosition(),
                            KeepCheckTroubleInfoActivity.this.adapter.getServiceMore().getEndPosition() - KeepCheckTroubleInfoActivity.this.adapter.getServiceMore().getStartPosition() + 2);
                } else if (name.equals("设备信息more")) {
                    //对被点击位置item展开/闭合 取反设置
                    KeepCheckTroubleInfoActivity.this.adapter.getDeviceMore().setExpand(!KeepCheckTroubleInfoActivity.this.adapter.getDeviceMore().isExpand());
                    //通知更新
                    KeepCheckTroubleInfoActivity.this.adapter.notifyItemRangeChanged(KeepCheckTroubleInfoActivity.this.adapter.getDeviceMore().getStartPosition(),
                            KeepCheckTroubleInfoActivity.this.adapter.getDeviceMore().getEndPosition() - KeepCheckTroubleInfoActivity.this.adapter.getDeviceMore().getStartPosition() + 2);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops repeated taps that arrive within ClickUtil's fast-click window, which
                // stops a double tap from opening two screens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    // Opens the detail list for rows with a result. The list is passed as a
                    // Serializable extra, so the receiving screen gets a deserialized copy.
                    case R.id.ll_have:
                        Intent intent = new Intent(KeepCheckTroubleInfoActivity.this, KeepCheckDetailActivity.class);
                        intent.putExtra("DataList", (Serializable) haveData);
                        startActivity(intent);
                        break;
                    case R.id.ll_no:
                        intent = new Intent(KeepCheckTroubleInfoActivity.this, KeepCheckDetailActivity.class);
                        intent.putExtra("DataList", (Serializable) noData);
                        startActivity(intent);
                        break;
                    // With no saved path, SignatureActivity is opened with request code 1 and its
                    // result is handled in onActivityResult. With a path, the existing signature
                    // image is shown full size.
                    case R.id.iv_sign://多行编辑器中的签名图片
                        String filePath = KeepCheckTroubleInfoActivity.this.adapter.getData().get(position).getContent();
                        //判断是否有签名，有则显示，没有则跳转到签名页面
                        if (TextUtils.isEmpty(filePath)) {
                            Intent signIntent = new Intent(KeepCheckTroubleInfoActivity.this, SignatureActivity.class);
                            startActivityForResult(signIntent, 1);
                        } else {
                            DialogShowUtil.showBigImage(KeepCheckTroubleInfoActivity.this, filePath);
                        }
                        break;
                    case R.id.iv_del_sign:
                        // Deletes the signature file on disk before clearing the row. The ""
                        // payload asks the adapter for a partial rebind of that row only.
                        FileUtils.delete(KeepCheckTroubleInfoActivity.this.adapter.getData().get(position).getContent());
                        KeepCheckTroubleInfoActivity.this.adapter.getData().get(position).setContent("");
                        KeepCheckTroubleInfoActivity.this.adapter.notifyItemChanged(position, "");
                        break;
                    case R.id.tv_choose:
                        // Opens the evaluation picker, fetching its options first if they are not
                        // cached yet.
                        getMaintenanceEvaluationOkHttp();
                        break;

                }
            }
        });

    }

    /**
     * Debounced handler for the submit button and for the error pane's retry tap.
     */
    @OnClick({R.id.submit, R.id.ll_error})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                //签名路径
                String url = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1676))).getContent();
                // The evaluation text in the str_1260 row is mandatory only while the str_1259
                // row's id is below 5. With the initial id of 5 this check is skipped.
                if (adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1259))).getId() < 5) {//保养评价
                    if (TextUtils.isEmpty(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1260))).getContent())) {
                        ToastUtils.showLong(R.string.str_1262);
                        return;
                    }
                }
                // The signature is checked only when the signature row is marked must. A non-must
                // row with no signature still submits.
                if (adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1676))).isMust() && TextUtils.isEmpty(url)) {
                    ToastUtils.showLong(StringUtils.getString(R.string.com_write_hint, StringUtils.getString(R.string.str_1676)));
                    return;
                }
                // Copies the user's inputs into the record in place: the single choice into
                // EQUP0137, the evaluation id into EQUP0138 and the evaluation text into EQUP0139.
                info.setEQUP0137(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_771))).getSingleChoose());
                info.setEQUP0138(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1259))).getId());
                info.setEQUP0139(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1260))).getContent());
                //添加签名
                List<File> files = new ArrayList<>();
                // The signature is attached only if the file still exists on disk; otherwise the
                // form is posted with an empty file list.
                if (FileUtils.isFileExists(url))
                    files.add(FileUtils.getFileByPath(url));
                postDataOkHttp(new Gson().toJson(info), files);
                break;
            case R.id.ll_error:
                // Retry path: this runs the full load again, including init.
                getDataOkHttp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SignatureActivity's result code carries the saved image path in SignPath. Any other
        // result leaves the signature row unchanged.
        if (data != null && requestCode == 1 && resultCode == SignatureActivity.ResultCode) {
            String path = data.getStringExtra("SignPath");
            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_1676))).setContent(path);
            // The "" payload limits the update to the signature row's partial rebind.
            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.str_1676)), "");
        }
    }

    /**
     * 获取当前页面数据
     */
    private void getDataOkHttp() {
        // The normal pane stays hidden until a successful response makes it visible again.
        isShowLoading(true);
        llNormal.setVisibility(View.GONE);
        OkhttpManager.postAsyn(MyApplication.URL + "GetCheckMaintainById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // Shows the error pane; tapping it reaches onViewClicked's ll_error branch, which
                // reloads.
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // A TypeToken is needed so Gson keeps the generic FormInfo type of resData; a
                    // raw Result class would lose it.
                    Type type = new TypeToken<Result<FormInfo>>() {
                    }.getType();
                    Result<FormInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        formInfo = result.getResData();
                        info = formInfo.getForm();
                        // With no form in the response, the method returns with loading hidden and
                        // llNormal still gone.
                        if (info == null) {
                            return;
                        }
                        if (isNotify) {
                            // Notification launches allow submitting only when EQUP0107 equals
                            // "3". Any other value replaces the error pane's children with a
                            // disabled, centred message, so tapping it does not reload.
                            isShowSubmit = "3".equals(info.getEQUP0107());
                            if (!isShowSubmit) {
                                llError.removeAllViews();
                                llError.setVisibility(View.VISIBLE);
                                llNormal.setVisibility(View.GONE);
                                llError.setEnabled(false);
                                llError.setGravity(Gravity.CENTER);
                                TextView textView = new TextView(KeepCheckTroubleInfoActivity.this);
                                textView.setGravity(Gravity.CENTER);
                                textView.setText(getString(R.string.str_1263));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
                                llError.addView(textView);
                                return;
                            }
                        }
                        llError.setVisibility(View.GONE);
                        llNormal.setVisibility(View.VISIBLE);
                        // init runs only after the panes have been switched.
                        init();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id));
    }

    /**
     * 参数（form,签名图片）
     */
    private void postDataOkHttp(String form, List<File> files) {
        // Posts the record JSON as "data" with "ReMaintain" set to "0", and sends the files under
        // the "picture" field.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "CheckMaintain", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getString(R.string.str_946));
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the caller gets result code 66, the screen finishes, and the
                    // uploaded signature files are deleted. On failure the files are kept, so a
                    // later submit can send them again.
                    if (jsonObject.getBoolean("Status")) {
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        setResult(66, new Intent());
                        finish();
                        ImageUtils.deleteFiles(files);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "picture", files, new OkhttpManager.Param("data", form), new OkhttpManager.Param("ReMaintain", "0"));
    }

    /**
     * Loads document images for the record with DocType "1". A network failure is ignored and
     * leaves the image row hidden.
     */
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainDoc", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
                    Result<List<DeviceDocInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<DeviceDocInfo> resData = result.getResData();
                        // Only a non-empty list changes the row: it replaces the image paths with
                        // each document's FileSavePath and makes the row visible.
                        if (resData != null && resData.size() > 0) {
                            int index = getPositionByName(StringUtils.getString(R.string.str_526));
                            List<String> image = adapter.getData().get(index).getImageData();
                            image.clear();
                            for (DeviceDocInfo item : resData) {
                                image.add(item.getFileSavePath());
                            }
                            adapter.getData().get(index).setShow(true);
                            adapter.notifyItemChanged(index);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQUP0101", info.getEQUP0101() + ""), new OkhttpManager.Param("DocType", "1"));
    }

    /**
     * Uses the cached options when there are any; otherwise fetches dropdownType "17" and shows
     * the picker when the data arrives.
     */
    private void getMaintenanceEvaluationOkHttp() {
        if (!maintenanceEvaluationList.isEmpty()) {
            showMaintenanceEvaluationDialog();
            return;
        }
        isShowLoading(true);
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownObjByDropdownType"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<DropdownInfo>>>() {
                    }.getType();
                    ResultData<List<DropdownInfo>> data = new Gson().fromJson(response, type);
                    if (data.isStatus()) {
                        List<DropdownInfo> list = data.getData();
                        // A null data list adds nothing, and the dialog then shows the str_740
                        // toast instead of opening.
                        if (list != null)
                            for (DropdownInfo item : list) {
                                maintenanceEvaluationList.add(item.getText());
                            }
                        showMaintenanceEvaluationDialog();
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("dropdownType", "17"));
    }


    /**
     * Selecting an option writes its text into the str_1260 row and closes the popup. The popup is
     * capped at 70% of the screen height, for example 1400 px on a 2000 px screen.
     */
    private void showMaintenanceEvaluationDialog() {
        if (maintenanceEvaluationList.isEmpty()) {
            ToastUtils.showShort(StringUtils.getString(R.string.str_740));
            return;
        }
        ComStringListDialog listDialog = new ComStringListDialog(this, (bottomPopupView, pos, content) -> {
            int index = getPositionByName(StringUtils.getString(R.string.str_1260));
            adapter.getData().get(index).setContent(content);
            adapter.notifyItemChanged(index, "");
            bottomPopupView.dismiss();
        });
        listDialog.setData(maintenanceEvaluationList);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * .7))
                .asCustom(listDialog)
                .show();
    }

    /**
     * 获取保养的配件列表
     */
    private void getPartListDataOkHttp() {
        // First step of the parts chain. This request always moves on to getPart2ListDataOkHttp,
        // even after a network failure, and that second step always ends in refreshPartListItem.
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                getPart2ListDataOkHttp();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<EQSP15>>>() {
                    }.getType();
                    Result<List<EQSP15>> data = new Gson().fromJson(response, type);
                    // Rows come from resData whenever it is non-null, whatever the result status.
                    // A parse exception is only logged, which stops the chain before the parts row
                    // is refreshed.
                    List<EQSP15> list = data.getResData() == null ? new ArrayList<>() : data.getResData();
                    for (EQSP15 item : list) {
                        // Builds each part line as the name, the spec in brackets when present,
                        // and "*" with the quantity. For example, name Filter and spec A1 give
                        // "Filter ( A1 )   *" followed by the quantity from
                        // MathUtils.getStringDouble; without a spec the result is "Filter  *" and
                        // the quantity.
                        String content = String.format("%s  *%s",
                                MyTextUtils.getValue(item.getEQSP0102()) + (TextUtils.isEmpty(item.getEQSP0105()) ? "" : String.format(" ( %s ) ", item.getEQSP0105())),
                                MathUtils.getStringDouble(item.getEQSP1504())
                        );
                        partList.add(new TextInfo("", content));
                    }
                    getPart2ListDataOkHttp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQUP0101", info.getEQUP0101() + ""));
    }

    /**
     * 获取维修/维保后的配件列表(获取第二部分配件列表)
     * type 1
     */
    private void getPart2ListDataOkHttp() {
        // Second part source, queried by linkedId with type "1". Its lines are appended after the
        // first source's lines in partList.
        OkhttpManager.postAsyn(MyApplication.URL + "GetOrderNewPart", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                refreshPartListItem();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<ListBean<List<EQWSP01>>>>() {
                    }.getType();
                    Result<ListBean<List<EQWSP01>>> data = new Gson().fromJson(response, type);
                    // A null resData or null rows list is treated as empty, so the list is still
                    // refreshed.
                    List<EQWSP01> list = data.getResData() == null || data.getResData().getRows() == null ? new ArrayList<>() : data.getResData().getRows();
                    for (EQWSP01 item : list) {
                        String content = String.format("%s  *%s",
                                MyTextUtils.getValue(item.getEQWSP0102()) + (TextUtils.isEmpty(item.getEQWSP0104()) ? "" : String.format(" ( %s ) ", item.getEQWSP0104())),
                                MathUtils.getStringDouble(item.getEQWSP0105())
                        );
                        partList.add(new TextInfo("", content));
                    }
                    refreshPartListItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("linkedId", info.getEQUP0101() + ""),
                new OkhttpManager.Param("type", "1")

        );
    }

    /**
     * 配件列表获取（YCK对接）
     */
    private void getPartListYckDataOkHttp() {
        // YCK parts source, posted as a JSON body with RelatedOrderType 2. The endpoint depends on
        // EQUP0107: "3" selects GetUsageInfo2, while "2" or lower selects GetUsageInfo1.
        Map<String, Object> params = new HashMap<>();
        params.put("RelatedOrderId", info.getEQUP0101());
        params.put("RelatedOrderType", 2);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl(MathUtils.getInt(info.getEQUP0107()) > 2 ? "GetUsageInfo2" : "GetUsageInfo1"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                refreshPartListItem();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultYck<ChangePartBean>>() {
                    }.getType();
                    ResultYck<ChangePartBean> data = new Gson().fromJson(response, type);
                    // The LyPartUsageInfos lines come before the MyPartUsageInfos lines. A false
                    // status skips refreshPartListItem, so the parts row stays hidden.
                    if (data.isStatus()) {
                        ChangePartBean part = data.getData();
                        if (part.getLyPartUsageInfos() != null && !part.getLyPartUsageInfos().isEmpty()) {
                            for (LyPartBean item : part.getLyPartUsageInfos()) {
                                String content = String.format("%s  *%s",
                                        MyTextUtils.getValue(item.getHpmc()) + (TextUtils.isEmpty(item.getGgxh()) ? "" : String.format(" ( %s ) ", item.getGgxh())),
                                        MathUtils.getStringDouble(item.getNum())
                                );
                                partList.add(new TextInfo("", content));
                            }
                        }
                        if (part.getMyPartUsageInfos() != null && !part.getMyPartUsageInfos().isEmpty()) {
                            for (LyPartBean item : part.getMyPartUsageInfos()) {
                                String content = String.format("%s  *%s",
                                        MyTextUtils.getValue(item.getHpmc()) + (TextUtils.isEmpty(item.getGgxh()) ? "" : String.format(" ( %s ) ", item.getGgxh())),
                                        MathUtils.getStringDouble(item.getNum())
                                );
                                partList.add(new TextInfo("", content));
                            }
                        }
                        refreshPartListItem();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(params));
    }

    /**
     * Puts the first part in the parts row and inserts the rest as rows right below it. The parts
     * row is shown even when it gets no part text.
     */
    private void refreshPartListItem() {
        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_780))).setShow(true);
        List<Form1Multiple> list = new ArrayList<>();
        for (int i = 0; i < partList.size(); i++) {
            if (i == 0) {
                adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_780))).setContent(partList.get(i).getText());
            } else {
                list.add(new Form1Multiple(1, "", partList.get(i).getText()));
            }
        }
        // With fewer than two parts nothing is inserted and the service fold toggle stays hidden;
        // only the rows from the parts row to the end are rebound.
        if (partList.size() < 2) {
            if (list.size() > 0) {
                adapter.addData(getPositionByName(StringUtils.getString(R.string.str_780)) + 1, list);
            }
            adapter.notifyItemRangeChanged(getPositionByName(StringUtils.getString(R.string.str_780)), adapter.getData().size() - (getPositionByName(StringUtils.getString(R.string.str_780))));
        } else {
            // The toggle's position is looked up before the insert, while map is still current.
            // setShow acts on the row object, which keeps its flag when the insert moves it down.
            adapter.getData().get(getPositionByName("保养信息more")).setShow(true);
            //添加数据有新增，更新more配置
            adapter.addData(getPositionByName(StringUtils.getString(R.string.str_780)) + 1, list);
            adapter.getServiceMore().setExpand(false);
            // Example: with the parts row at 15 and four parts, three rows are inserted at 16 to
            // 18. The fold is set to start 16 and end 18, collapsed, and the toggle moves to 19.
            adapter.getServiceMore().setStartPosition(getPositionByName(StringUtils.getString(R.string.str_780)) + 1);
            adapter.getServiceMore().setEndPosition(getPositionByName(StringUtils.getString(R.string.str_780)) + list.size());
            adapter.notifyItemRangeChanged(getPositionByName(StringUtils.getString(R.string.str_780)), adapter.getData().size() - (getPositionByName(StringUtils.getString(R.string.str_780))));
        }
        // Inserted rows shift every later row, including the evaluation and signature rows that
        // onViewClicked looks up, so the name index is rebuilt over the whole list.
        for (int i = 0; i < adapter.getData().size(); i++) {
            map.put(adapter.getData().get(i).getName(), i);
        }
    }

    /**
     * An unknown name returns 0, the first title row, so a misspelled name silently targets that
     * row instead of failing.
     */
    private int getPositionByName(String name) {
        return map.get(name) == null ? 0 : map.get(name);
    }

    /**
     * Returns the row's content, or "" when the name is unknown or its position is beyond the
     * list; position + 1 <= size is the same as position < size.
     */
    private String getValueByName(String name) {
        Integer position = map.get(name);
        String str = "";
        if (position != null && position + 1 <= adapter.getData().size()) {
            if (adapter.getData().get(position) != null) {
                str = adapter.getData().get(position).getContent();
            }
        }
        return str;
    }

    /**
     * Gson target for the resData of GetCheckMaintainById: form carries the record, and detail
     * carries the rows that init splits into haveData and noData.
     */
    public class FormInfo {
        private EQUP01 form;
        private List<EQUP06> detail;

        public EQUP01 getForm() {
            return form;
        }

        public void setForm(EQUP01 form) {
            this.form = form;
        }

        public List<EQUP06> getDetail() {
            return detail;
        }

        public void setDetail(List<EQUP06> detail) {
            this.detail = detail;
        }
    }

}
