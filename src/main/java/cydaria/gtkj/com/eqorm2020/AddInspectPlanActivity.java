/*
 * Shows an inspection-plan form as a fixed list of typed rows in a RecyclerView, with pickers that
 * write back into the rows. Plain row clicks are dispatched by the row's name constant, so both
 * time rows open a date-and-time dialog. Clicks on a row's unit area open a list of time units.
 * Each picker writes into the chosen row's bean and refreshes only that row with a payload.
 */
package cydaria.gtkj.com.eqorm2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddInspectPlanAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.AddInsPlanMultiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加巡检计划
 */
public class AddInspectPlanActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddInspectPlanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspect_plan);
        ButterKnife.bind(this);

        init();
        listener();
    }

    private void init() {
        setBaseTitle("添加巡检计划");
        List<AddInsPlanMultiple> list = new ArrayList<>();
        // Rows of types 3 and 4 take extra texts, a default unit and, for type 4, a trailing
        // phrase. showUnitDialog later writes the chosen unit into content1.
        list.add(new AddInsPlanMultiple(1, AddInsPlanMultiple.ItemBean.MC, "", true));
        list.add(new AddInsPlanMultiple(2, AddInsPlanMultiple.ItemBean.XJBZ, ""));
        list.add(new AddInsPlanMultiple(2, AddInsPlanMultiple.ItemBean.XJR, "", true));
        list.add(new AddInsPlanMultiple(2, AddInsPlanMultiple.ItemBean.JHXJSJ, "", true));
        list.add(new AddInsPlanMultiple(3, AddInsPlanMultiple.ItemBean.XJZQ, "", "小时", true));

        list.add(new AddInsPlanMultiple(2, AddInsPlanMultiple.ItemBean.JZSJ, ""));
        list.add(new AddInsPlanMultiple(1, AddInsPlanMultiple.ItemBean.WZFW, ""));
        list.add(new AddInsPlanMultiple(5, AddInsPlanMultiple.ItemBean.LINE, ""));

        list.add(new AddInsPlanMultiple(4, AddInsPlanMultiple.ItemBean.RWKSH, "", "分", "内巡检有效"));
        list.add(new AddInsPlanMultiple(4, AddInsPlanMultiple.ItemBean.RWKSQ, "", "分", "提醒"));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddInspectPlanAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are matched by their ItemBean name rather than by position, so reordering the
            // rows in init does not break these handlers.
            switch (this.adapter.getData().get(position).getName()) {
                case JHXJSJ:
                case JZSJ:
                    showDateDialog(position);
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks that ClickUtil.isFastClick reports are dropped before any dialog opens.
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.ll_unit:
                    showUnitDialog(position);
                    break;
            }
        });
    }

    /**
     * 显示时间单位选择
     */
    private void showUnitDialog(int position) {
        // The first option comes from a string resource, and the other two are the literal hour
        // and minute units.
        List<String> list = new ArrayList<>();
        list.add(StringUtils.getString(R.string.str_489));
        list.add("小时");
        list.add("分");


        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        // The content callback fills the dialog's own RecyclerView. Tapping an option stores its
        // text in the row's content1, refreshes that row and closes the dialog.
        dialog.setDialogContentListener((view, dialog0, o) -> {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter adapter0 = new DialogCommonAdapter(list);
            recyclerView.setAdapter(adapter0);
            adapter0.setOnItemClickListener((adapter1, view1, position1) -> {
                // Here, adapter is the activity's field, not the dialog's adapter1, and position
                // is the row that opened the dialog.
                adapter.getData().get(position).setContent1(list.get(position1));
                adapter.notifyItemChanged(position, "");
                dialog0.cancel();
            });
        });
        dialog.show();
    }

    /**
     * 显示 时间日历
     */
    private void showDateDialog(int position) {
        // The stored text is either what the OK button below formatted or empty before the first
        // pick.
        String date = adapter.getData().get(position).getContent();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar calendar = Calendar.getInstance();
        // With no stored value, the pickers start at the current time. Otherwise they start at the
        // stored time, which also becomes the earliest date the user can pick.
        if (TextUtils.isEmpty(date)) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(DateUtils.str2Dates(DateUtils.getSimpleChangeDate(date)));
            datePicker.setMinDate(calendar.getTimeInMillis());
        }
        // No change listener is set, so the values are read only when OK is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        builder.setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months start at 0, hence the + 1. Every field after the year is
                // zero-padded to two digits, so day 5 becomes 05 and hour 8 becomes 08.
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()))
                        .append(" ")
                        .append(String.format("%02d:%02d",
                                timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));
                adapter.getData().get(position).setContent(sb.toString());
                adapter.notifyItemChanged(position, "");
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.com_cancel), null);
        builder.create().show();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
    }
}
