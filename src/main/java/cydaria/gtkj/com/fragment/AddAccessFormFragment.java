/*
 * Builds an editable nine-row form from one record held in `info`, shows it in a RecyclerView
 * through AddAccessFormAdapter, and writes the rows back into that record as JSON. `setData` fixes
 * the row order, and every other method reaches rows by those fixed indexes: 2 use type, 3
 * department, 4 related number, 5 return flag, 6 return time, 7 reminder days, 8 remark. When
 * `isCan` is true, taps on rows open a use-type dialog, a department chooser activity or a
 * date-time dialog, and each writes its result into the tapped row and refreshes it. A check
 * button posts the related number and use type to CheckContactNo and records the outcome in both
 * `info` and the adapter. `getFormJson` must run after `init` has created the adapter, and `info`
 * and `isCan` survive state loss through `onSaveState` and `onRestoreState`.
 */
package cydaria.gtkj.com.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddAccessFormAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DepartmentInfo;
import cydaria.gtkj.com.bean.FormMultiple;
import cydaria.gtkj.com.bean.SparePartUseInfo;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class AddAccessFormFragment extends BaseFragment {

    /**
     * Record the form is built from and written back into by `getFormJson`; it must be non-null by
     * the time `setData` runs.
     */
    private SparePartUseInfo.RowsBean info;

    /**
     * Form rows in the fixed order set by `setData`; reordering or inserting rows breaks every
     * index-based read in this class.
     */
    private List<FormMultiple> data = new ArrayList<>();
    private AddAccessFormAdapter adapter;
    private boolean isCheckSuccess;
    /**
     * Choices shown by `setDialog`; rebuilt on each `setData` call, so it is cleared first to
     * avoid duplicates.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Edit gate: both click listeners return at once when false, and the same flag is handed to
     * the adapter.
     */
    private boolean isCan;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Leaves `info` null, so the record must come from `onRestoreState` before the view is built.
     */
    public AddAccessFormFragment() {

    }

    public AddAccessFormFragment(SparePartUseInfo.RowsBean info,boolean isCan) {
        this.info = info;
        this.isCan=isCan;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Order matters: `setData` creates the adapter, and `listener` dereferences it, so `listener`
     * must come after `setData`.
     */
    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        setData();
        listener();

    }

    private void setData() {
        // The four choices offered by setDialog. Their text is written into row 2 and mapped back
        // through ChangeUtils.getUseType, so the labels must be ones that method accepts.
        typeList.clear();
        data.clear();
        typeList.add("维修");
        typeList.add("保养");
        typeList.add("工具");
        typeList.add("其它");

        data.add(new FormMultiple(1, new FormMultiple.AddFormInfo("单　　号:", info.getEQSP1402())));
        data.add(new FormMultiple(1, new FormMultiple.AddFormInfo("申  请  人:", MyTextUtils.getValue(info.getEQSP1403(), MySharedImport.getName()))));
        // In editable mode with no stored value, the use type starts from the first choice.
        data.add(new FormMultiple(3, new FormMultiple.AddFormInfo("领用类型:", isCan && info.getEQSP1404() == null ? "维修" : ChangeUtils.getUseType(info.getEQSP1404()))));
        // The department row carries both a display name and an id; `getFormJson` reads back both.
        data.add(new FormMultiple(3, new FormMultiple.AddFormInfo("领用部门:", info.getEQSP14_EQPS0502(),info.getEQSP14_EQPS0501())));
        data.add(new FormMultiple(2, new FormMultiple.AddFormInfo("关联单号:", info.getEQSP1405())));
        // A null stored return flag starts as false, so the "no" choice is shown rather than
        // neither.
        data.add(new FormMultiple(4, new FormMultiple.AddFormInfo("是否还回:", "", info.getEQSP1412()==null?false:info.getEQSP1412())));
        data.add(new FormMultiple(6, new FormMultiple.AddFormInfo("还回时间:", info.getEQSP1414())));
        // A stored day count of 3 is shown as "3 天", and a null count is shown as an empty string.
        data.add(new FormMultiple(7, new FormMultiple.AddFormInfo("提醒时间:", info.getEQSP1413() != null ? info.getEQSP1413() + " 天" : "")));
        data.add(new FormMultiple(5, new FormMultiple.AddFormInfo("备　　注:", info.getEQSP1406())));

         // Row types here (1, 3, 2, 4, 6, 7, 5) decide which listener branch, if any, a tap on
         // that row reaches.
         adapter = new AddAccessFormAdapter(data,isCan);
        recyclerView.setAdapter(adapter);


    }


    private void listener() {
         adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               if(!isCan)return;
                FormMultiple formMultiple = AddAccessFormFragment.this.adapter.getData().get(position);
                // Rows 2 and 3 share type 3, so they are told apart by their label text, which
                // must match the labels written in `setData` exactly; type 6 is the return-time
                // row.
                switch (formMultiple.getItemType()) {
                    case 3:
                        switch (formMultiple.getData().getName()) {
                            case "领用类型:":
                                setDialog(position);
                                break;
                            case "领用部门:":
                                Intent intent = new Intent(getActivity(), DepartChooseActivity.class);
                                intent.putExtra("TITLE", "领用部门选择");
                                // Request code 1 is the only code `onActivityResult` acts on.
                                startActivityForResult(intent, 1);
                                break;
                        }
                        break;
                    case 6:
                        showDate(position);
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(!isCan)return;
                FormMultiple formMultiple = AddAccessFormFragment.this.adapter.getData().get(position);
                FormMultiple.AddFormInfo data = formMultiple.getData();
                switch (view.getId()) {
                    case R.id.btn_check:
                        checkFormOkHttp();
                        break;
                    case R.id.rb1:
                        data.setCheck(true);
                        AddAccessFormFragment.this.adapter.setShowMore(true);
                        // Refreshes from the tapped row to the end; with nine rows and the flag at
                        // position 5, that is rows 5 to 8, a count of 4, so the time and reminder
                        // rows can appear.
                        AddAccessFormFragment.this.adapter.notifyItemRangeChanged(position, AddAccessFormFragment.this.adapter.getItemCount() - position);
                        break;
                    case R.id.rb2:
                        data.setCheck(false);
                        AddAccessFormFragment.this.adapter.setShowMore(false);
                        AddAccessFormFragment.this.adapter.notifyItemRangeChanged(position, AddAccessFormFragment.this.adapter.getItemCount() - position);
                        break;
                }
            }
        });

    }

    /**
     * Only request 1 with the department chooser's result code is handled. An extra that is null
     * clears the department, and a non-null extra sets both its name and its id. Row 3 is the
     * department row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored, so cancelling the chooser leaves the current
        // department unchanged.
        if (data == null) return;
        if (requestCode == 1 && resultCode == DepartChooseActivity.ResultCode) {
            DepartmentInfo departmentInfo = (DepartmentInfo) data.getSerializableExtra("Depart_Info");
            if (departmentInfo == null) {
                adapter.getData().get(3).getData().setText("");
                adapter.getData().get(3).getData().setId(0);
            } else {
                adapter.getData().get(3).getData().setText(departmentInfo.getEQPS0502());
                adapter.getData().get(3).getData().setId(departmentInfo.getEQPS0501());
            }
            adapter.notifyItemChanged(3, "");
        }
    }

    /**
     * Sends the related number from row 4 and the use type mapped from row 2's label; the server's
     * answer either fills or clears `EQSP1411` on the record.
     */
    private void checkFormOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "CheckContactNo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String data) {
                try {
                    // Loading is hidden before parsing, so a malformed reply still closes the
                    // indicator; the parse error itself is only printed and no toast is shown.
                    isShowLoading(false);
                    JSONObject object = new JSONObject(data);
                    if (object.getBoolean("Status")) {
                        JSONObject jsonObject = object.getJSONObject("ResData");
                        info.setEQSP1411(jsonObject.getInt("EQSP1411"));
                        ToastUtils.showShort("验证成功!");
                        // On success the return flag in row 5 is forced to true and extra rows are
                        // shown; the range 5 to the end covers rows 5 to 8 for nine rows.
                        adapter.setIsCheck(true);
                        adapter.getData().get(5).getData().setCheck(true);
                        adapter.setShowMore(true);
                        adapter.notifyItemRangeChanged(5, adapter.getItemCount() - 5);
                    } else {
                        // A failed check clears the stored value and the checked state, and
                        // refreshes only row 5.
                        info.setEQSP1411(null);
                        adapter.setIsCheck(false);
                        adapter.notifyItemChanged(5);
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQSP1405", MyTextUtils.getValue(adapter.getData().get(4).getData().getText())),
       new OkhttpManager.Param("Type", ChangeUtils.getUseType(adapter.getData().get(2).getData().getText()))
        );

    }

    /**
     * Opens a list dialog of `typeList`; the chosen label is written into row `position` as text,
     * not as a code, and is mapped only when it is sent or saved.
     */
    private void setDialog(final int position) {
        final CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, final Dialog dialog, Object[] objects) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                DialogCommonAdapter adapter = new DialogCommonAdapter(typeList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int d_position) {
                        AddAccessFormFragment.this.adapter.getData().get(position).getData().setText(typeList.get(d_position));
                        AddAccessFormFragment.this.adapter.notifyItemChanged(position, "");
                        dialog.cancel();
                    }
                });

            }
        });
        dialog.show();
        // Sized after `show()` using the number of choices, four here, so the dialog fits its
        // list.
        WindowsUtils.setDialogHeight(getActivity(), typeList.size(), dialog);
    }

    /**
     * Pickers start at the current date and time; on confirm, the text written into the row has
     * the form `year-MM-dd HH:mm`.
     */
    private void showDate(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        View view = View.inflate(getMyActivity(), R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder.setView(view);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence +1: month index 2 prints as "03", and
                // hour 9 with minute 5 prints as "09:05".
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()))
                        .append(" ")
                        .append(String.format("%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                AddAccessFormFragment.this.adapter.getData().get(position).getData().setText(sb.toString());
                AddAccessFormFragment.this.adapter.notifyItemChanged(position, "");
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Copies each row back into `info` by index, then serializes it; the use-type label is mapped
     * back through `ChangeUtils.getUseType`.
     */
    public String getFormJson() {
        List<FormMultiple> data = adapter.getData();
        info.setEQSP1402(data.get(0).getData().getText());
        info.setEQSP1403(data.get(1).getData().getText());
        info.setEQSP1404(ChangeUtils.getUseType(data.get(2).getData().getText()));
        info.setEQSP14_EQPS0501(data.get(3).getData().getId());
        info.setEQSP14_EQPS0502(data.get(3).getData().getText());
        info.setEQSP1405(data.get(4).getData().getText());

        // The return flag is three-state: null clears all three return fields, true keeps time and
        // days, and false clears time and days.
        if (data.get(5).getData().getCheck() == null) {
            info.setEQSP1412(null);
            info.setEQSP1413(null);
            info.setEQSP1414(null);
        } else if (data.get(5).getData().getCheck()) {
            info.setEQSP1412(true);
            info.setEQSP1414(MyTextUtils.getValue(data.get(6).getData().getText(),null));

            // A reminder count that parses to 0 is stored as null rather than 0.
            int i= MathUtils.getInt(data.get(7).getData().getText());
            info.setEQSP1413(i==0?null:i);
        } else {
            info.setEQSP1412(false);
            info.setEQSP1413(null);
            info.setEQSP1414(null);
        }
        info.setEQSP1406(data.get(8).getData().getText());
        // `serializeNulls` keeps cleared fields in the output as JSON null instead of dropping
        // them.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(info);
        return json;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saves the possibly edited record and the edit flag, so a fragment rebuilt through the
        // no-argument constructor can restore both.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan",isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (SparePartUseInfo.RowsBean) savedInstanceState.getSerializable("FormInfo");
        isCan=savedInstanceState.getBoolean("IsCan");
    }
}
