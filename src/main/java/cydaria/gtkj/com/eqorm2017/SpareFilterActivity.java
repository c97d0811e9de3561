/*
 * Collects the part-use filter into two maps that share keys: map holds the values sent with the
 * request (ids, codes, typed text) and mapName holds the text shown for each. init refills the
 * form from both maps. The pickers, the department screen and the date dialog fill the text views
 * and the two ids. On OK, setFilterSearch writes every field back through setMapParam. The shown
 * text decides whether each key is kept or dropped. The warehouse list is fetched on first use and
 * reused after that.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 领用单筛选: the filter form of the part-use list (number, maker, warehouse, use type, date range,
 * state, department), as the filter popup of AccessListNewActivity. It opens with the list's
 * request map ("MapParam") and the shown names ("MapNameParam", same keys), and returns both,
 * updated, with result 25.
 */
public class SpareFilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStartTime, tvEndTime, tvState, tvStorage, tvDepartment, tvType;
    private EditText edPeople, edNo;
    /**
     * Ids behind tvStorage and tvDepartment, with 0 for no choice. They are only sent when the
     * matching text is non-empty.
     */
    private int storageId, departmentId;

    /**
     * Replaced by the incoming maps in init when the extras are present; otherwise these empty
     * maps are filled and returned.
     */
    private HashMap<String, String> map = new HashMap<>();
    private HashMap<String, String> mapName = new HashMap<>();

    /**
     * Picker lists in which index 0 is the clear entry; setDialog turns position 0 into an empty
     * field.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> stateList = new ArrayList<>();
    /**
     * Runs parallel to cangkuData, offset by one for the clear entry: cangkuList.get(i) is
     * cangkuData.get(i - 1).getText().
     */
    private List<String> cangkuList = new ArrayList<>();
    private List<CangKuInfo> cangkuData = new ArrayList<>();
    /**
     * Tells setDialog which field a picked row belongs to.
     */
    private final int CANGKU = 1, TYPE = 2, STATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popup_access_filter);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvState = findViewById(R.id.tv_state);
        tvStorage = findViewById(R.id.tv_storage);
        tvDepartment = findViewById(R.id.tv_department);
        tvType = findViewById(R.id.tv_type);
        edPeople = findViewById(R.id.ed_people);
        edNo = findViewById(R.id.ed_no);
        int[] clickIds = {R.id.ll_start, R.id.ll_end, R.id.ll_state, R.id.ll_storage, R.id.ll_department,
                R.id.ll_type, R.id.btn_cancel, R.id.btn_ok};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Must run after the findViewById calls, because init writes into those views.
        init();
    }

    private void init() {
        setBaseTitle("领用单");
        // Both extras are optional; a missing one leaves the empty map in place.
        HashMap<String, String> intentMap = (HashMap<String, String>) getIntent().getSerializableExtra("MapParam");
        HashMap<String, String> intentName = (HashMap<String, String>) getIntent().getSerializableExtra("MapNameParam");
        if (intentMap != null) map = intentMap;
        if (intentName != null) mapName = intentName;

        // The chosen text is later passed to ChangeUtils.getUseType, so these entries are exactly
        // the strings that call receives.
        typeList.add(StringUtils.getString(R.string.str_15));
        typeList.add(StringUtils.getString(R.string.str_550));
        typeList.add(StringUtils.getString(R.string.str_551));
        typeList.add(StringUtils.getString(R.string.str_677));
        typeList.add(StringUtils.getString(R.string.str_146));

        // Same arrangement as typeList; the chosen text goes to ChangeUtils.getAccessState on OK.
        stateList.add(StringUtils.getString(R.string.str_15));
        stateList.add(StringUtils.getString(R.string.status_dsh));
        stateList.add(StringUtils.getString(R.string.status_shz));
        stateList.add(StringUtils.getString(R.string.status_dck));
        stateList.add(StringUtils.getString(R.string.status_dhh));
        stateList.add(StringUtils.getString(R.string.status_yck));
        stateList.add(StringUtils.getString(R.string.status_ywc));
        stateList.add(StringUtils.getString(R.string.status_hhyc));
        stateList.add(StringUtils.getString(R.string.status_bh));

        // The last chosen filters are shown again.
        edNo.setText(MyTextUtils.getValue(map.get("EQSP1402")));
        edPeople.setText(MyTextUtils.getValue(map.get("Creator")));
        tvStartTime.setText(MyTextUtils.getValue(map.get("EQSP1410")));
        tvEndTime.setText(MyTextUtils.getValue(map.get("EndTime")));
        tvStorage.setText(MyTextUtils.getValue(mapName.get("EQSP14_EQPS1701")));
        // The id comes from map and the text from mapName, so a restored warehouse keeps its id
        // and label paired.
        storageId = MathUtils.getInt(map.get("EQSP14_EQPS1701"));
        tvDepartment.setText(MyTextUtils.getValue(mapName.get("EQSP14_EQPS0501")));
        departmentId = MathUtils.getInt(map.get("EQSP14_EQPS0501"));
        tvType.setText(MyTextUtils.getValue(mapName.get("EQSP1404")));
        tvState.setText(MyTextUtils.getValue(mapName.get("EQSP1407")));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_start:
                showDateChooseDialog(true);
                break;
            case R.id.ll_end:
                showDateChooseDialog(false);
                break;
            case R.id.ll_state:
                setDialog(stateList, STATE);
                break;
            case R.id.ll_storage:
                // The first tap loads the warehouses; later taps open the cached list at once.
                getCangKuOkHttp();
                break;
            case R.id.ll_department:
                Intent intent = new Intent(this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                // Request code 1 is what onActivityResult checks for the department answer.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_type:
                setDialog(typeList, TYPE);
                break;
            case R.id.btn_cancel:
                // 清空筛选条件
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvState.setText("");
                tvStorage.setText("");
                tvDepartment.setText("");
                tvType.setText("");
                edPeople.setText("");
                edNo.setText("");
                // The ids are reset with the text, but the maps are untouched until OK. There, the
                // empty texts make setMapParam drop every key, and Cancel then OK returns empty
                // maps.
                storageId = 0;
                departmentId = 0;
                break;
            case R.id.btn_ok:
                setFilterSearch();
                break;
        }
    }

    /**
     * Each key is decided by its shown text. With edNo "A1" and an empty tvStorage, map gets
     * EQSP1402=A1 and loses EQSP14_EQPS1701 even if storageId is not 0.
     */
    private void setFilterSearch() {
        setMapParam("EQSP1402", edNo.getText().toString(), edNo.getText().toString()); //领用单号
        setMapParam("Creator", edPeople.getText().toString(), edPeople.getText().toString());  //制单人
        // storageId + "" can only be "0" if the text is set while the id is not; setDialog sets
        // both together.
        setMapParam("EQSP14_EQPS1701", storageId + "", tvStorage.getText().toString());  //仓库
        // Type and state send the converted value but keep the shown text in mapName, so init can
        // show the text again next time.
        setMapParam("EQSP1404", ChangeUtils.getUseType(tvType.getText().toString()), tvType.getText().toString());  //领用类型
        setMapParam("EQSP1410", tvStartTime.getText().toString(), tvStartTime.getText().toString());  //开始时间
        setMapParam("EndTime", tvEndTime.getText().toString(), tvEndTime.getText().toString());  //结束时间
        setMapParam("EQSP1407", ChangeUtils.getAccessState(tvState.getText().toString()), tvState.getText().toString());  //状态
        setMapParam("EQSP14_EQPS0501", departmentId + "", tvDepartment.getText().toString());  //申请部门
        Intent intent = new Intent();
        intent.putExtra("MapParam", map);
        intent.putExtra("MapNameParam", mapName);
        // The caller reads both maps back from this intent.
        setResult(25, intent);
        finish();
    }

    /**
     * Puts the value (and the shown text under the same key) when the text is non-empty, otherwise
     * drops the key from both maps.
     */
    private void setMapParam(String mapKey, String value, String valueStr) {
        // Example: ("EQSP1402", "", "") removes the key from both maps; ("EQSP1404", v, "x")
        // stores v in map and "x" in mapName.
        if (TextUtils.isEmpty(valueStr)) {
            map.remove(mapKey);
            mapName.remove(mapKey);
        } else {
            map.put(mapKey, value);
            mapName.put(mapKey, valueStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, as when the department screen is left with back, changes nothing.
        if (intent == null) return;
        if (requestCode == 1 && resultCode == DepartChooseActivity.ResultCode) {
            EQPS05 departInfoBean = (EQPS05) intent.getSerializableExtra("Depart_Info");
            // A missing bean clears both the text and the id, so they never disagree.
            tvDepartment.setText(departInfoBean == null ? "" : MyTextUtils.getValue(departInfoBean.getEQPS0502()));
            departmentId = departInfoBean == null ? 0 : departInfoBean.getEQPS0501();
        }
    }

    /**
     * The dialog opens on the field's current text. Its cancel button empties that field instead
     * of keeping the old date.
     */
    private void showDateChooseDialog(final boolean isStartTime) {
        new DateChooseDialog(this, isStartTime ? tvStartTime.getText().toString() : tvEndTime.getText().toString(), new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View v) {
                (isStartTime ? tvStartTime : tvEndTime).setText("");
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View v, String date) {
                if (isStartTime) {
                    // getTimeSpan returns the first date minus the second in days. A start one day
                    // after the end gives 1 and is refused. The isEmpty test lets any start
                    // through while no end is set.
                    if (TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) > 0
                            && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(date);
                        dialog.dismiss();
                    }
                } else {
                    // Here the span is end minus start, so an end on the same day as the start (0)
                    // is accepted and one a day earlier (-1) is refused.
                    if (TimeUtils.getTimeSpan(date, tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) >= 0) {
                        tvEndTime.setText(date);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    }
                }
            }
        }).show();
    }

    // 获取仓库数据
    private void getCangKuOkHttp() {
        // A non-empty cache skips the request. An empty server answer leaves it empty, so the next
        // tap asks again.
        if (cangkuData.size() > 0) {
            setDialog(cangkuList, CANGKU);
            return;
        }
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        // Asks for the warehouse list with RequestType=Storage; the body is parsed as Result of a
        // CangKuInfo list.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    // The dialog is closed first, so a parse failure below still closes it.
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        // A null list is replaced by an empty one. The picker then shows only the
                        // clear entry.
                        cangkuData = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        cangkuList.clear();
                        // The list is rebuilt with the clear entry first to keep the offset that
                        // setDialog relies on.
                        cangkuList.add(StringUtils.getString(R.string.str_15));
                        for (CangKuInfo info : cangkuData) {
                            cangkuList.add(info.getText());
                        }
                        setDialog(cangkuList, CANGKU);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }

    // 仓库、领用类型、状态选择对话框: position 0 clears the field
    private void setDialog(List<String> list, final int type) {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((contentView, commonDialog, p) -> {
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter myAdapter = new DialogCommonAdapter(list);
            recyclerView.setAdapter(myAdapter);
            myAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // Taps that come too quickly are ignored, and the dialog stays open.
                if (ClickUtil.isFastClick()) return;
                switch (type) {
                    case CANGKU:
                        // Position 2 maps to cangkuData.get(1).getId() with the text
                        // cangkuList.get(2); position 0 stores 0 and clears the text.
                        storageId = position == 0 ? 0 : cangkuData.get(position - 1).getId();
                        tvStorage.setText(position == 0 ? "" : cangkuList.get(position));
                        break;
                    case TYPE:
                        tvType.setText(position == 0 ? "" : typeList.get(position));
                        break;
                    case STATE:
                        tvState.setText(position == 0 ? "" : stateList.get(position));
                        break;
                }
                commonDialog.cancel();
            });
        });
        dialog.show();
        // Sets the dialog height from the row count, after show.
        WindowsUtils.setDialogHeight(this, list.size(), dialog);
    }
}
