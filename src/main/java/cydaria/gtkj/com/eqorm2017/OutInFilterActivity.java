/*
 * Edits the filter of the in or out stock list in two parallel maps keyed by request field: map
 * holds the values sent to the server and mapName the text shown for each. init fills the form
 * from the maps passed in, the pickers change only the form fields and the ids in storageId and
 * departmentId, and nothing is written to the maps until OK runs setFilterSearch. Warehouses and
 * document types come from GetOutInInfo on first use and are cached for the life of the screen;
 * departments come from DepartChooseActivity. Cancel only clears the form, so an OK afterwards
 * removes every filter key.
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
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.OutInChooseData;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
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
 * 出入库单筛选: the filter form of the in/out stock list (number, maker, warehouse, document type,
 * date range, customer or supplier, department), as the filter popup of OutInStockListNewActivity.
 * It opens with the list's request map ("MapParam"), the shown names ("MapNameParam", same keys)
 * and the direction (OutInStockListActivity.OUTORIN), and returns both maps, updated, with result
 * 25.
 */
public class OutInFilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStartTime, tvEndTime, tvStorage, tvDepartment, tvType;
    private EditText edPeople, edCompany, edNo;
    /**
     * Read once from the OUTORIN extra; it picks the title, the labels and the Type parameter of
     * GetOutInInfo.
     */
    private boolean isOut;
    /**
     * Ids of the chosen warehouse and department; 0 is what a cleared or unpicked field holds.
     */
    private int storageId, departmentId;

    /**
     * Request values by field name; for warehouse and department it holds the id as a string
     * rather than the name.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Shown text under the same keys as map, so names can be restored when the form opens again.
     */
    private HashMap<String, String> mapName = new HashMap<>();

    /**
     * Cached GetOutInInfo result; non-null means the lists below are filled and no further request
     * is made.
     */
    private OutInChooseData chooseData;
    /**
     * Both name lists start with the str_15 entry at position 0, so list position p corresponds to
     * cangkuData index p - 1.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> cangkuList = new ArrayList<>();
    private List<OutInChooseData.StorageBean> cangkuData = new ArrayList<>();
    /**
     * Picker kinds passed to getChooseDataHttp and setDialog to choose which list and field a
     * dialog works on.
     */
    private final int CANGKU = 1, TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popup_out_in_filter);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStorage = findViewById(R.id.tv_storage);
        tvDepartment = findViewById(R.id.tv_department);
        tvType = findViewById(R.id.tv_type);
        edPeople = findViewById(R.id.ed_people);
        edCompany = findViewById(R.id.ed_company);
        edNo = findViewById(R.id.ed_no);
        int[] clickIds = {R.id.ll_start, R.id.ll_end, R.id.ll_storage, R.id.ll_department,
                R.id.ll_type, R.id.btn_cancel, R.id.btn_ok};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        init();
    }

    private void init() {
        isOut = getIntent().getBooleanExtra(OutInStockListActivity.OUTORIN, false);
        setBaseTitle(isOut ? "出库单" : "入库单");
        // When an extra is missing, the empty maps created with the fields are kept, so the form
        // opens blank.
        HashMap<String, String> intentMap = (HashMap<String, String>) getIntent().getSerializableExtra("MapParam");
        HashMap<String, String> intentName = (HashMap<String, String>) getIntent().getSerializableExtra("MapNameParam");
        if (intentMap != null) map = intentMap;
        if (intentName != null) mapName = intentName;

        ((TextView) findViewById(R.id.tv_type_name)).setText(StringUtils.getString(isOut ? R.string.f_cklx : R.string.f_rklx));//出库类型：入库类型
        ((TextView) findViewById(R.id.tv_company_name)).setText(StringUtils.getString(isOut ? R.string.f_kh : R.string.f_gys));//客户：供应商
        edCompany.setHint(StringUtils.getString(isOut ? R.string.str_1438 : R.string.str_557));//客户名称:供应商名称

        // The last chosen filters are shown again.
        edNo.setText(MyTextUtils.getValue(map.get("EQSP0802")));
        edPeople.setText(MyTextUtils.getValue(map.get("EQSP0823")));
        edCompany.setText(MyTextUtils.getValue(map.get("EQSP08_EQPS2002")));
        tvStartTime.setText(MyTextUtils.getValue(map.get("CreateTime")));
        tvEndTime.setText(MyTextUtils.getValue(map.get("EndTime")));
        tvType.setText(MyTextUtils.getValue(map.get("EQSP0808")));
        // Warehouse and department show their names from mapName but take their ids from map, so
        // both maps must carry these keys together.
        tvStorage.setText(MyTextUtils.getValue(mapName.get("EQSP08_EQPS1701")));
        storageId = MathUtils.getInt(map.get("EQSP08_EQPS1701"));
        tvDepartment.setText(MyTextUtils.getValue(mapName.get("EQSP08_EQPS0501")));
        departmentId = MathUtils.getInt(map.get("EQSP08_EQPS0501"));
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
            case R.id.ll_storage:
                getChooseDataHttp(CANGKU);
                break;
            case R.id.ll_department:
                Intent intent = new Intent(this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                // Request code 1 is matched in onActivityResult together with
                // DepartChooseActivity.ResultCode.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_type:
                getChooseDataHttp(TYPE);
                break;
            case R.id.btn_cancel:
                // 清空筛选条件
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvStorage.setText("");
                tvDepartment.setText("");
                tvType.setText("");
                edPeople.setText("");
                edCompany.setText("");
                edNo.setText("");
                // The ids are reset with their texts so a later OK sends no warehouse or
                // department; the maps stay untouched until OK.
                storageId = 0;
                departmentId = 0;
                break;
            case R.id.btn_ok:
                setFilterSearch();
                break;
        }
    }

    private void setFilterSearch() {
        // For plain text fields the value and the shown text are the same untrimmed string.
        setMapParam("EQSP0802", edNo.getText().toString(), edNo.getText().toString());
        setMapParam("EQSP0823", edPeople.getText().toString(), edPeople.getText().toString());
        // Example: warehouse id 3 shown under its name gives map "3" and mapName the name; an
        // empty name removes the key even if storageId is still nonzero.
        setMapParam("EQSP08_EQPS1701", storageId + "", tvStorage.getText().toString());
        setMapParam("EQSP0808", tvType.getText().toString(), tvType.getText().toString());
        setMapParam("CreateTime", tvStartTime.getText().toString(), tvStartTime.getText().toString());
        setMapParam("EndTime", tvEndTime.getText().toString(), tvEndTime.getText().toString());
        setMapParam("EQSP08_EQPS2002", edCompany.getText().toString(), edCompany.getText().toString());
        setMapParam("EQSP08_EQPS0501", departmentId + "", tvDepartment.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("MapParam", map);
        intent.putExtra("MapNameParam", mapName);
        // Result 25 carries the maps as they are after the updates above, keys removed for every
        // empty field.
        setResult(25, intent);
        finish();
    }

    /**
     * Puts the value (and the shown text under the same key) when the text is non-empty, otherwise
     * drops the key from both maps.
     */
    private void setMapParam(String mapKey, String value, String valueStr) {
        // Keys are removed rather than stored empty, so an empty field sends no filter for that
        // key.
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
        // Leaving the department chooser without data keeps the current department.
        if (intent == null) return;
        if (requestCode == 1 && resultCode == DepartChooseActivity.ResultCode) {
            EQPS05 departInfoBean = (EQPS05) intent.getSerializableExtra("Depart_Info");
            tvDepartment.setText(departInfoBean == null ? "" : MyTextUtils.getValue(departInfoBean.getEQPS0502()));
            // A null bean clears both the shown name and the id, which setFilterSearch then turns
            // into a removed key.
            departmentId = departInfoBean == null ? 0 : departInfoBean.getEQPS0501();
        }
    }

    private void showDateChooseDialog(final boolean isStartTime) {
        // The dialog opens on the date already shown in the field being edited.
        new DateChooseDialog(this, isStartTime ? tvStartTime.getText().toString() : tvEndTime.getText().toString(), new DateChooseDialog.DateOnClickListener() {
            // Cancel in the date dialog clears the edited field instead of keeping its date.
            @Override
            public void onCancleClick(DateChooseDialog dialog, View v) {
                (isStartTime ? tvStartTime : tvEndTime).setText("");
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View v, String date) {
                if (isStartTime) {
                    // The span is the new start minus the end in days with the yyyy-MM-dd format;
                    // a start one day after the end gives 1 and is refused, but only while an end
                    // date is set.
                    if (TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) > 0
                            && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(date);
                        dialog.dismiss();
                    }
                } else {
                    // The end must fall on the start day or later; a span of 0, the same day, is
                    // accepted.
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

    /**
     * Warehouses and document types of this direction (GetOutInInfo), fetched once and then
     * reused.
     */
    private void getChooseDataHttp(final int type) {
        // Once loaded, both lists are reused for every later tap, whichever kind first triggered
        // the request.
        if (chooseData != null) {
            setDialog(type == CANGKU ? cangkuList : typeList, type);
            return;
        }
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        // Type "0" asks for out-stock data and "1" for in-stock data, following isOut.
        OkhttpManager.postAsyn(MyApplication.URL + "GetOutInInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    mProgressDialog.dismiss();
                    Type resultType = new TypeToken<Result<OutInChooseData>>() {
                    }.getType();
                    Result<OutInChooseData> data = new Gson().fromJson(json, resultType);
                    if (data.isStatus()) {
                        // A missing resData or storage list gives empty data, so the warehouse
                        // dialog then holds only the position 0 entry.
                        chooseData = data.getResData() == null ? new OutInChooseData() : data.getResData();
                        cangkuData = chooseData.getStorage() == null ? new ArrayList<>() : chooseData.getStorage();
                        cangkuList.clear();
                        // Position 0 of each list is the str_15 entry, which setDialog treats as
                        // clearing the field.
                        cangkuList.add(StringUtils.getString(R.string.str_15));
                        for (OutInChooseData.StorageBean bean : cangkuData) {
                            cangkuList.add(bean.getEQPS1702());
                        }
                        typeList.clear();
                        typeList.add(StringUtils.getString(R.string.str_15));
                        // Only the type names are kept; the chosen name itself becomes the
                        // EQSP0808 value.
                        if (chooseData.getDocType() != null) {
                            for (OutInChooseData.DocTypeBean bean : chooseData.getDocType()) {
                                typeList.add(bean.getEQPS1602());
                            }
                        }
                        // The dialog for the kind that was tapped opens as soon as the data
                        // arrives.
                        setDialog(type == CANGKU ? cangkuList : typeList, type);
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Type", isOut ? "0" : "1"));
    }

    // 仓库、出入库类型选择对话框: position 0 clears the field
    private void setDialog(List<String> list, final int type) {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((contentView, commonDialog, p) -> {
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter myAdapter = new DialogCommonAdapter(list);
            recyclerView.setAdapter(myAdapter);
            myAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (ClickUtil.isFastClick()) return;
                switch (type) {
                    case CANGKU:
                        // Example: position 2 takes cangkuData index 1, because cangkuList has the
                        // extra entry at position 0.
                        storageId = position == 0 ? 0 : cangkuData.get(position - 1).getEQPS1701();
                        tvStorage.setText(position == 0 ? "" : cangkuList.get(position));
                        break;
                    case TYPE:
                        // Document types keep no id; the field holds only the chosen name.
                        tvType.setText(position == 0 ? "" : typeList.get(position));
                        break;
                }
                commonDialog.cancel();
            });
        });
        dialog.show();
        // The height is set after show from the number of entries.
        WindowsUtils.setDialogHeight(this, list.size(), dialog);
    }
}
