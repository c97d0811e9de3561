/*
 * Shows one offline inventory record (the OffSP02 from the intent) as a form in a RecyclerView and
 * writes the edited record back to the local OffSP02 store. init reads the extras, picks the title
 * and bottom buttons from type, and builds the Form1Multiple rows. listener opens a chooser for
 * the tapped row, and onActivityResult writes the pick back into the row it finds by label.
 * onViewClicked, which the view binding wires to both buttons, validates the rows, copies them
 * into info, and inserts the record (type 5) or updates it (other types).
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineCheckDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DepartmentInfo;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.SL_SET01;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffSP02;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfflineDeviceCheckDetailActivity extends BaseActivity {

    /**
     * These four views are assigned by OfflineDeviceCheckDetailActivity_ViewBinding when
     * ButterKnife.bind runs, so they are null before onCreate binds them.
     */
    RecyclerView recyclerView;
    Button btnCancel;
    Button btnOk;
    LinearLayout llBottom;

    private OfflineCheckDetailAdapter adapter;
    /**
     * Mode from the Type extra, defaulting to 1. Types 1 to 4 edit the passed record and type 5
     * fills one that is inserted as new. The titles are pending (1), normal (2), surplus (3 and 5)
     * and loss (4).
     */
    private int type;
    /**
     * Read from the "FragmentInfo" extra for every type, because the department and later rows
     * read it even for type 5. onViewClicked mutates and saves this same object.
     */
    private OffSP02 info;
    /**
     * Optional reason extras. onViewClicked stores reason when it is non-empty, otherwise
     * nfcReason, never both.
     */
    private String reason;
    private String nfcReason;
    /**
     * Extra keys that callers use for the mode and the reason.
     */
    public static final String Type = "Type";
    public static final String Reason = "Reason";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_customize);
        // Binding must come before init, which uses recyclerView and the buttons. DaoUtils.init
        // must precede the save in onViewClicked. init must run before listener, which registers
        // on the adapter that init creates.
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        type = getIntent().getIntExtra(Type, 1);
        info = (OffSP02) getIntent().getSerializableExtra("FragmentInfo");
        reason = getIntent().getStringExtra(Reason);
        nfcReason = getIntent().getStringExtra("NFCReason");
        // A type outside 1 to 5 leaves the title unset.
        switch (type) {
            case 1:
                setBaseTitle("待盘点");
                break;
            case 2:
                setBaseTitle("正常");
                break;
            case 3:
                setBaseTitle("盘盈");
                break;
            case 4:
                setBaseTitle("盘亏");
                break;
            case 5:
                setBaseTitle("盘盈");
                break;
        }
        initBtn();
        List<Form1Multiple> list = new ArrayList<>();
        // Type 5 starts the identifying rows blank for the user to enter a new device, and
        // onViewClicked later requires 资产编码 and 设备名称. Other types prefill these rows from info
        // with row kind 1.
        if (type == 5) {
            list.add(new Form1Multiple(3, "资产编码", "", true, true));
            list.add(new Form1Multiple(3, "设备编号", ""));
            list.add(new Form1Multiple(3, "设备名称", "", true, true));
            list.add(new Form1Multiple(3, "规格型号", ""));
            list.add(new Form1Multiple(3, "供应商", ""));
            list.add(new Form1Multiple(5, "开箱移交日期", ""));
        } else {
            list.add(new Form1Multiple(1, "资产编码", info.getSL_PD02_EQEQ0103()));
            list.add(new Form1Multiple(1, "设备编号", info.getSL_PD02_EQEQ0113()));
            list.add(new Form1Multiple(1, "设备名称", info.getSL_PD02_EQEQ0102()));
            list.add(new Form1Multiple(1, "规格型号", info.getSL_PD02_EQEQ0104()));
            list.add(new Form1Multiple(1, "供应商", info.getSL_PD02_EQEQ0126()));
            list.add(new Form1Multiple(1, "开箱移交日期", info.getSL_PD02_EQEQ0115()));
        }
        list.add(new Form1Multiple(11, "line", ""));
        // Each selectable row keeps two values. content is the display text that
        // MyTextUtils.getValue builds from the N field and the plain field, and content2 is the
        // plain field, which onViewClicked compares to tell whether the user changed the row. A
        // null stored id becomes 0.
        Form1Multiple form1Multiple = new Form1Multiple(5, "设备部门", MyTextUtils.getValue(info.getSL_PD02_EQPS0502N(), info.getSL_PD02_EQPS0502()), true, true);
        form1Multiple.setId(info.getSL_PD02_EQPS0501N() == null ? 0 : info.getSL_PD02_EQPS0501N());
        form1Multiple.setContent2(info.getSL_PD02_EQPS0502());
        list.add(form1Multiple);
        form1Multiple = new Form1Multiple(5, "使用状况", MyTextUtils.getValue(info.getSL_PD02_EQEQ0107N(), info.getSL_PD02_EQEQ0107()), true, true);
        form1Multiple.setContent2(info.getSL_PD02_EQEQ0107());
        list.add(form1Multiple);
        form1Multiple = new Form1Multiple(5, "安装地点", MyTextUtils.getValue(info.getSL_PD02_EQEQ0106N(), info.getSL_PD02_EQEQ0106()), true, true);
        form1Multiple.setContent2(info.getSL_PD02_EQEQ0106());
        list.add(form1Multiple);
        form1Multiple = new Form1Multiple(5, "资产负责人", MyTextUtils.getValue(info.getSL_PD02_EQEQ0127N(), info.getSL_PD02_EQEQ0127()), true, true);
        form1Multiple.setContent2(info.getSL_PD02_EQEQ0127());
        list.add(form1Multiple);
        // onViewClicked requires this operator row only when its isMust() is true, whereas the
        // four rows above are always checked for a value.
        form1Multiple = new Form1Multiple(5, "操作人", MyTextUtils.getValue(info.getSL_PD02_EQEQ0108N(), info.getSL_PD02_EQEQ0108()), true, false);
        form1Multiple.setId(info.getSL_PD02_EQEQ0109N() == null ? 0 : info.getSL_PD02_EQEQ0109N());
        form1Multiple.setContent2(info.getSL_PD02_EQEQ0108());
        list.add(form1Multiple);
        list.add(new Form1Multiple(11, "line", ""));
        // The remark row's content is copied into SL_PD0206 on submit.
        list.add(new Form1Multiple(12, "盘点备注", info.getSL_PD0206()));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // From here on, rows are read and edited through adapter.getData() rather than the local
        // list.
        adapter = new OfflineCheckDetailAdapter(list, type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Types 3 and 5 hide the cancel button, so only the ok path can submit them. Types 1, 2 and 4
     * offer missing (cancel) and normal (ok). A type outside 1 to 5 keeps the layout's own button
     * text.
     */
    private void initBtn() {
        llBottom.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
            case 2:
                btnCancel.setText("缺失");
                btnOk.setText("正常");
                break;
            case 3:
                btnCancel.setVisibility(View.GONE);
                btnOk.setText("盘盈");
                break;
            case 4:
                btnCancel.setText("缺失");
                btnOk.setText("正常");
                break;
            case 5:
                btnCancel.setVisibility(View.GONE);
                btnOk.setText("盘盈");
                break;
        }
    }

    private void listener() {
        // The tapped row's label picks the chooser: 0 for the date, 1 for department, 2 for use
        // status, 3 for location, 4 for responsible person and 5 for operator. Any other label
        // leaves -1, and the tap does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            int chooseType = -1;
            String name = OfflineDeviceCheckDetailActivity.this.adapter.getData().get(position).getName();
            switch (name) {
                case "设备部门":
                    chooseType = 1;
                    break;
                case "使用状况":
                    chooseType = 2;
                    break;
                case "安装地点":
                    chooseType = 3;
                    break;
                case "资产负责人":
                    chooseType = 4;
                    break;
                case "操作人":
                    chooseType = 5;
                    break;
                case "开箱移交日期":
                    chooseType = 0;
                    break;
            }

            switch (chooseType) {
                default:
                    break;
                case 0:
                    // The handover date can be changed only on a new (type 5) record, and other
                    // types ignore taps on it.
                    if (type == 5) {
                        showDate(position);
                    }
                    break;
                case 1:
                    // Department, location and use status all use request code 1. onActivityResult
                    // tells them apart by the result code each chooser returns.
                    intent.setClass(OfflineDeviceCheckDetailActivity.this, DepartChooseActivity.class);
                    intent.putExtra("TITLE", "设备部门选择");
                    intent.putExtra("IS_OFFLINE", true);
                    startActivityForResult(intent, 1);
                    break;
                case 2:
                    chooseUseStatus();
                    break;
                case 3:
                    intent.setClass(OfflineDeviceCheckDetailActivity.this, DepartPlaceChooseActivity.class);
                    intent.putExtra("IS_OFFLINE", true);
                    startActivityForResult(intent, 1);
                    break;
                case 4:
                    // Request codes 2 and 3 let onActivityResult route a CommonChooseActivity
                    // result to the responsible-person row or the operator row.
                    choosePerson("资产负责人选择", 2);
                    break;
                case 5:
                    choosePerson("操作人选择", 3);
                    break;
            }
        });
    }

    /**
     * Runs checks in a fixed order, and the first failing check shows a toast and returns before
     * info is touched. After that it copies the rows into info, sets the reason and status fields,
     * saves, sets result 66 and finishes.
     */
    public void onViewClicked(View view) {
        // getPositionByName returns 0 for a missing label, so if a row were renamed these lookups
        // would silently read the first row (资产编码) instead of failing.
        Form1Multiple depart = OfflineDeviceCheckDetailActivity.this.adapter.getData().get(getPositionByName("设备部门"));
        Form1Multiple place = OfflineDeviceCheckDetailActivity.this.adapter.getData().get(getPositionByName("安装地点"));
        Form1Multiple status = OfflineDeviceCheckDetailActivity.this.adapter.getData().get(getPositionByName("使用状况"));
        Form1Multiple responsible = OfflineDeviceCheckDetailActivity.this.adapter.getData().get(getPositionByName("资产负责人"));
        Form1Multiple person = OfflineDeviceCheckDetailActivity.this.adapter.getData().get(getPositionByName("操作人"));

        if (TextUtils.isEmpty(depart.getContent())) {
            ToastUtils.showShort("请选择设备部门");
            return;
        }
        if (TextUtils.isEmpty(status.getContent())) {
            ToastUtils.showShort("请选择使用状况");
            return;
        }
        if (TextUtils.isEmpty(place.getContent())) {
            ToastUtils.showShort("请选择安装地点");
            return;
        }
        if (TextUtils.isEmpty(responsible.getContent())) {
            ToastUtils.showShort("请选择资产负责人");
            return;
        }
        if (person.isMust() && TextUtils.isEmpty(person.getContent())) {
            ToastUtils.showShort("请选择操作人");
            return;
        }
        // A new record takes every field from the rows. An id of 0 is stored as null, which
        // reverses the null-to-0 mapping in init.
        if (type == 5) {
            if (TextUtils.isEmpty(getValueByName("资产编码"))) {
                ToastUtils.showShort("请填写资产编码");
                return;
            }
            if (TextUtils.isEmpty(getValueByName("设备名称"))) {
                ToastUtils.showShort("请填写设备名称");
                return;
            }
            info.setSL_PD02_EQEQ0103(getValueByName("资产编码"));
            info.setSL_PD02_EQEQ0113(getValueByName("设备编号"));
            info.setSL_PD02_EQEQ0102(getValueByName("设备名称"));
            info.setSL_PD02_EQEQ0104(getValueByName("规格型号"));
            info.setSL_PD02_EQEQ0126(getValueByName("供应商"));
            info.setSL_PD02_EQEQ0115(getValueByName("开箱移交日期"));

            info.setSL_PD02_EQPS0501N(depart.getId() == 0 ? null : depart.getId());
            info.setSL_PD02_EQPS0502N(depart.getContent());
            info.setSL_PD02_EQEQ0106N(place.getContent());
            info.setSL_PD02_EQEQ0107N(status.getContent());
            info.setSL_PD02_EQEQ0127N(responsible.getContent());
            info.setSL_PD02_EQEQ0108N(person.getContent());
            info.setSL_PD02_EQEQ0109N(person.getId() == 0 ? null : person.getId());
        } else {
            // An existing record always gets both ids, but each N field is written only when the
            // row text differs from content2. For example, if the status row still shows the
            // stored SL_PD02_EQEQ0107, SL_PD02_EQEQ0107N is left as it was, and picking a
            // different status writes the new text into it.
            info.setSL_PD02_EQPS0501N(depart.getId() == 0 ? null : depart.getId());
            info.setSL_PD02_EQEQ0109N(person.getId() == 0 ? null : person.getId());
            if(!MyTextUtils.getValue(depart.getContent()).equals(depart.getContent2())) {
                info.setSL_PD02_EQPS0502N(depart.getContent());
            }
            if(!MyTextUtils.getValue(place.getContent()).equals(place.getContent2())) {
                info.setSL_PD02_EQEQ0106N(place.getContent());
            }
            if(!MyTextUtils.getValue(status.getContent()).equals(status.getContent2())) {
                info.setSL_PD02_EQEQ0107N(status.getContent());
            }
            if(!MyTextUtils.getValue(responsible.getContent()).equals(responsible.getContent2())) {
                info.setSL_PD02_EQEQ0127N(responsible.getContent());
            }
            if(!MyTextUtils.getValue(person.getContent()).equals(person.getContent2())) {
                info.setSL_PD02_EQEQ0108N(person.getContent());
            }
        }
        info.setSL_PD0206(getValueByName("盘点备注"));
        // reason takes precedence, and when it is present SL_PD0208 and SL_PD0209 keep their
        // earlier values. An NFC reason sets SL_PD0208 to 1 and leaves SL_PD0204 alone. With
        // neither reason, all three fields are cleared.
        if (!TextUtils.isEmpty(reason)) {
            info.setSL_PD0204(reason);
        } else if (!TextUtils.isEmpty(nfcReason)) {
            info.setSL_PD0208(1);
            info.setSL_PD0209(nfcReason);
        } else {
            info.setSL_PD0204("");
            info.setSL_PD0208(0);
            info.setSL_PD0209("");
        }
        // Every submit sets SL_PD0202 to 2. Cancel sets SL_PD0203 to 3 for any type. Ok sets it to
        // 1 for types 1, 2 and 4 and to 2 for types 3 and 5, and leaves it unchanged for any other
        // type.
        info.setSL_PD0202(2);
        switch (view.getId()) {
            case R.id.btn_cancel:
                info.setSL_PD0203(3);
                break;
            case R.id.btn_ok:
                switch (type) {
                    case 1:
                    case 2:
                        info.setSL_PD0203(1);
                        break;
                    case 3:
                        info.setSL_PD0203(2);
                        break;
                    case 4:
                        info.setSL_PD0203(1);
                        break;
                    case 5:
                        info.setSL_PD0203(2);
                        break;
                }
                break;
        }
        if (type == 5) {
            DaoUtils.getOffSP02Instance().insertInfo(info);
        } else {
            DaoUtils.getOffSP02Instance().updateObject(info);
        }
        ToastUtils.showShort("提交成功！");
        // Result code 66 is set only here, after a save, and leaving the screen any other way does
        // not set it.
        setResult(66, new Intent());
        finish();
    }

    /**
     * Parses the "UseStatus" preference as a JSON string array and wraps each entry in a
     * ComChooseInfo. The cast to Serializable works because list is an ArrayList. An empty
     * preference opens the chooser with an empty list, while malformed JSON shows the data error
     * toast instead of opening it.
     */
    private void chooseUseStatus() {
        try {
            String usestatus = MySPUtils.getString("UseStatus");
            List<ComChooseInfo> list = new ArrayList<>();
            if (!TextUtils.isEmpty(usestatus)) {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> data = new Gson().fromJson(usestatus, listType);
                if (data != null) {
                    for (String bean : data) {
                        list.add(new ComChooseInfo(bean));
                    }
                }
            }
            Intent intent = new Intent(this, CommonChooseActivity.class);
            intent.putExtra("Title", "使用状况选择");
            intent.putExtra("DataList", (Serializable) list);
            startActivityForResult(intent, 1);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.data_exception);
        }
    }

    /**
     * Unlike chooseUseStatus, the stored JSON already holds ComChooseInfo objects. The list
     * travels as a sticky EventBus event rather than an extra, posted before the activity starts
     * so a subscriber registered later still receives it. requestCode decides which row the pick
     * fills.
     */
    private void choosePerson(String title, int requestCode) {
        try {
            List<ComChooseInfo> list = new ArrayList<>();
            String data = MySPUtils.getString("Offline_DeviceCheck_Person");
            if (!TextUtils.isEmpty(data)) {
                Type listType = new TypeToken<List<ComChooseInfo>>() {
                }.getType();
                list = new Gson().fromJson(data, listType);
            }
            Intent intent = new Intent(this, CommonChooseActivity.class);
            intent.putExtra("Title", title);
            EventBus.getDefault().postSticky(list);
            startActivityForResult(intent, requestCode);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.data_exception);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns without an intent is ignored, so the row keeps its value.
        if (data == null) return;

        ComChooseInfo info2;
        SL_SET01 info;
        DepartmentInfo info1;
        int pos;
        switch (requestCode) {
            default:
                break;
            case 1:
                switch (resultCode) {
                    default:
                        break;
                    case DepartChooseActivity.ResultCode:
                        info1 = (DepartmentInfo) data.getSerializableExtra("Depart_Info");
                        pos = getPositionByName("设备部门");
                        // A null department clears the row text and sets its id to 0, which
                        // onViewClicked stores as null.
                        OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setContent(info1 == null ? "" : MyTextUtils.getValue(info1.getEQPS0502()));
                        OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setId(info1 == null ? 0 : info1.getEQPS0501());
                        OfflineDeviceCheckDetailActivity.this.adapter.notifyItemChanged(pos, "");
                        break;
                    case CommonChooseActivity.ResultCode:
                        info2 = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                        pos = getPositionByName("使用状况");
                        // Unlike the department and location branches, the ComChooseInfo picks are
                        // not null-checked, so the chooser must return a "ChooseData" extra with
                        // its result code.
                        OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setContent(info2.getName());
                        OfflineDeviceCheckDetailActivity.this.adapter.notifyItemChanged(pos, "");
                        break;
                    case DepartPlaceChooseActivity.ResultCode:
                        info = (SL_SET01) data.getSerializableExtra("Depart_Info");
                        pos = getPositionByName("安装地点");
                        OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setContent(info == null ? "" : MyTextUtils.getValue(info.getSL_SET0107()));
                        OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setId(info == null ? 0 : info.getSL_SET0101());
                        OfflineDeviceCheckDetailActivity.this.adapter.notifyItemChanged(pos, "");
                        break;
                }
                break;
            case 2:
                if (resultCode == CommonChooseActivity.ResultCode) {
                    info2 = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    pos = getPositionByName("资产负责人");
                    OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setContent(info2.getName());
                    OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setId(info2.getID());
                    OfflineDeviceCheckDetailActivity.this.adapter.notifyItemChanged(pos, "");
                }
                break;
            case 3:
                if (resultCode == CommonChooseActivity.ResultCode) {
                    info2 = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    pos = getPositionByName("操作人");
                    OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setContent(info2.getName());
                    // The operator's id reaches SL_PD02_EQEQ0109N on submit.
                    OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setId(info2.getID());
                    OfflineDeviceCheckDetailActivity.this.adapter.notifyItemChanged(pos, "");
                }
                break;
        }
    }

    private void showDate(int pos) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayofmonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year1, month1, dayOfMonth) -> {
            // The picker reports months from zero, hence month1 + 1, and month and day are
            // zero-padded to two digits. For example, month index 0 becomes 01 and day 7 becomes
            // 07.
            String monthChain = String.format("%d-%02d-%02d", year1, month1 + 1, dayOfMonth);
            OfflineDeviceCheckDetailActivity.this.adapter.getData().get(pos).setContent(monthChain);
            OfflineDeviceCheckDetailActivity.this.adapter.notifyItemChanged(pos, "");
        };
        // The picker opens on today's date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, dayofmonth);
        datePickerDialog.show();
    }

    /**
     * Scans the rows for an exact label match and returns the first one. It returns 0 when nothing
     * matches, so callers cannot tell a miss from the first row.
     */
    private int getPositionByName(String name) {
        for (int i = 0; i < OfflineDeviceCheckDetailActivity.this.adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(OfflineDeviceCheckDetailActivity.this.adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Uses the same lookup as getPositionByName but returns the row's content, or "" when no row
     * has that label.
     */
    private String getValueByName(String name) {
        for (Form1Multiple data : OfflineDeviceCheckDetailActivity.this.adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(data.getName())) {
                return data.getContent();
            }
        }
        return "";
    }

}
