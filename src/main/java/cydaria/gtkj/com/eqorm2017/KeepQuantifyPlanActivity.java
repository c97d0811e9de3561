/*
 * Shows one plan item in three tabbed pages and lets the user either execute the plan or dispatch
 * it to other people within a start and end time. The item arrives in the intent under FROMINFO.
 * Rights and the current user id decide which of the two buttons is visible. Dispatch opens a
 * dialog whose people choice comes back through onActivityResult and whose times come from a date
 * and time picker. Both actions post to the same endpoint, and a successful reply opens
 * KeepWorkOrderActivity and finishes this screen.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQUP10;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.fragment.KeepDeviceChangeFragment;
import cydaria.gtkj.com.fragment.KeepDeviceDetailFragment;
import cydaria.gtkj.com.fragment.KeepQuantifyBaseFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

/**
 * The activity is the click listener for the dialog views as well as the bound buttons, so one
 * switch in onClick serves both.
 */
public class KeepQuantifyPlanActivity extends BaseFragmentActivity implements View.OnClickListener {

    private CommonDialog dialog;
    /**
     * These are set only when the dispatch dialog's content is built, and they stay null until the
     * dialog has been shown once.
     */
    private TextView startTime, endTime;
    /**
     * The three tab titles match the three fragments added in init, in the same order.
     */
    private String[] title = {
            "基础信息",
            "保养明细",
            "更换配件"};

    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Starts empty, so when no rights are stored, contains() is false and the dispatch button
     * stays hidden.
     */
    private List<String> rightsList = new ArrayList<>();
    private TitleViewPagerAdapter adapter;
    private EQUP10 fromInfo;
    private TextView tvPeople;
    /**
     * These stay null until a person choice returns, and btn_ok copies them into fromInfo only
     * when both are non-null.
     */
    private StringBuilder nameBuilder, idBuilder;
    /**
     * These keep the last confirmed times so that the dialog, when reopened, starts with them
     * filled in.
     */
    private String strStartTime, strEndTime;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.btn_dispath)
    Button btnDispath;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    public static final String FROMINFO = "FromInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_device);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle("设备保养");
        // fromInfo is required: refreshButtom and every fragment below read from it.
        fromInfo = (EQUP10) getIntent().getSerializableExtra(FROMINFO);
        String rights = MySharedImport.getRights(getApplicationContext());
        if (!TextUtils.isEmpty(rights)) {
            // Rights are stored as a JSON array of strings.
            rightsList = Arrays.asList((new Gson()).fromJson(rights, String[].class));
        }
        // Must run after rightsList is parsed and fromInfo is read, since both decide button
        // visibility.
        refreshButtom();
        fragList.add(KeepQuantifyBaseFragment.newInstance(fromInfo));
        fragList.add(KeepDeviceDetailFragment.newInstance("" + fromInfo.getEQUP1001(), "GetStatusMaintainPlanById"));
        fragList.add(KeepDeviceChangeFragment.newInstance("" + fromInfo.getEQUP1001(), "GetStatusMaintainPlanById"));
        viewpager.setScanScroll(false);
        // With three pages the limit is 2, so every page stays alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(fragList.size() - 1);
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_dispath:
                setDispatchDialog();
                break;
            case R.id.btn_submit:
                postExcuteOkHttp();
                break;
            case R.id.tv_start_time:
                showData(true);
                break;
            case R.id.tv_end_time:
                showData(false);
                break;
            case R.id.btn_change:
                // Choose_Type 5 and request code 1 must match the check in onActivityResult.
                Intent intent = new Intent(this, ChoosePersonActivity.class);
                intent.putExtra("Choose_Type", 5);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_ok:
                // The selection is applied to fromInfo before posting, because postDispatchOkHttp
                // sends fromInfo's EQUP1004 as UserId.
                if (nameBuilder != null && idBuilder != null) {
                    fromInfo.setEQUP1005(nameBuilder.toString());
                    fromInfo.setEQUP1004(idBuilder.toString());
                    nameBuilder = null;
                    idBuilder = null;
                }
                // The times are saved before posting, so a later dialog shows them again.
                strStartTime = startTime.getText().toString();
                strEndTime = endTime.getText().toString();
                postDispatchOkHttp(strStartTime, strEndTime);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    public void refreshButtom() {
        // The dispatch button is visible only when the stored rights include this code.
        btnDispath.setVisibility(rightsList.contains("020307") ? View.VISIBLE : View.GONE);
        String[] names = MyTextUtils.getValue(fromInfo.getEQUP1004()).split(",");
        // Submit is visible only when the current user id is one of the comma-separated EQUP1004
        // values. For example, "12,34" with user id 34 shows it, and with id 5 hides it.
        btnSubmit.setVisibility(Arrays.asList(names == null ? new String[0] : names).contains("" + MySharedImport.getID(getApplicationContext())) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This acts only on the person-picker request, and only when the picker returned result
        // code 11 with data.
        if (data != null && requestCode == 1 && resultCode == 11) {
            List<IdInfo> infos = (List<IdInfo>) data.getSerializableExtra("PeopleList");
            nameBuilder = new StringBuilder();
            idBuilder = new StringBuilder();
            // Names and ids are joined with commas, and the trailing comma is removed below. For
            // example, A with id 3 and B with id 7 give "A,B" and "3,7".
            for (IdInfo dto : infos) {
                nameBuilder.append(dto.getText()).append(",");
                idBuilder.append(dto.getId()).append(",");
            }
            if (nameBuilder.length() > 0 && idBuilder.length() > 0) {
                nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                idBuilder.deleteCharAt(idBuilder.length() - 1);
                tvPeople.setText(nameBuilder.toString());
            } else {
                // An empty selection falls back to fromInfo's current values, so confirming leaves
                // the assignment unchanged.
                nameBuilder = new StringBuilder(MyTextUtils.getValue(fromInfo.getEQUP1005()));
                idBuilder = new StringBuilder(MyTextUtils.getValue(fromInfo.getEQUP1004()));
            }
        }
    }

    /**
     * 计划单转派
     */
    private void setDispatchDialog() {
        // Clears any earlier unconfirmed choice, so opening the dialog again does not apply a
        // stale selection.
        nameBuilder = null;
        idBuilder = null;
        dialog = new CommonDialog(this, R.layout.layout_dialog_keep_dispatch, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentview, Dialog mainDiatog, Object[] param) {
                // These fields are assigned here, and onClick, onActivityResult and showData rely
                // on them afterwards.
                tvPeople = (TextView) contentview.findViewById(R.id.tv_keep_people);
                startTime = (TextView) contentview.findViewById(R.id.tv_start_time);
                endTime = (TextView) contentview.findViewById(R.id.tv_end_time);
                TextView tvChange = (TextView) contentview.findViewById(R.id.btn_change);
                Button btnOk = (Button) contentview.findViewById(R.id.btn_ok);
                startTime.setOnClickListener(KeepQuantifyPlanActivity.this);
                endTime.setOnClickListener(KeepQuantifyPlanActivity.this);
                tvChange.setOnClickListener(KeepQuantifyPlanActivity.this);
                btnOk.setOnClickListener(KeepQuantifyPlanActivity.this);
                tvPeople.setText(fromInfo.getEQUP1005());
                startTime.setText(strStartTime);
                endTime.setText(strEndTime);
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 80% of the screen width, for example 864 px on a 1080 px screen, and its
        // height wraps its content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Shows a date and time picker that starts at the current time in 24-hour mode, and writes the
     * chosen value into the start or end field.
     */
    private void showData(final boolean isStartTime) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence +1. The built text has the yyyy-MM-dd
                // HH:mm shape parsed just below.
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                sb.append(" ");
                sb.append(String.format("%02d:%02d",
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute()));
                // span measured in minutes
                if (isStartTime) {
                    // A start time is rejected only when an end time is set and the minute span
                    // between the pick and the end time is positive.
                    if (TimeUtils.getTimeSpan(sb.toString(), endTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 60000) > 0 && !TextUtils.isEmpty(endTime.getText().toString())) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                    } else {
                        startTime.setText(sb.toString());
                    }
                } else {
                    // An end time is accepted when the span to the start time is zero or more, so
                    // equal start and end times pass.
                    if (TimeUtils.getTimeSpan(sb.toString(), startTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 60000) >= 0) {
                        endTime.setText(sb.toString());
                    } else {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                    }
                }
                // The picker closes whether or not the value was accepted.
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 计划单转派
     */
    public void postDispatchOkHttp(String startTime, String endTime) {
        // Loading is hidden in onFailure, or in getResponse on a reply.
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "StatusMaintainPlanToOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getResources().getString(R.string.okhttp_fail));
            }

            @Override
            public void onResponse(String response) {
                getResponse(response);
            }
        }, new OkhttpManager.Param("PlanId", "" + fromInfo.getEQUP1001())
                , new OkhttpManager.Param("UserId", fromInfo.getEQUP1004())
                , new OkhttpManager.Param("StartTime", startTime)
                , new OkhttpManager.Param("EndTime", endTime)
        );
    }

    /**
     * 保养计划单执行
     */
    public void postExcuteOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "StatusMaintainPlanToOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getResources().getString(R.string.okhttp_fail));
            }

            @Override
            public void onResponse(String response) {
                getResponse(response);
            }
        }, new OkhttpManager.Param("PlanId", "" + fromInfo.getEQUP1001())
                , new OkhttpManager.Param("UserId", "" + MySharedImport.getID(getApplicationContext())));
    }

    /**
     * Handles the reply to both posts. Any parse failure or missing field throws inside the try
     * and ends in the data-exception toast.
     */
    private void getResponse(String response) {
        try {
            isShowLoading(false);
            Type type = new TypeToken<Result<KeepWorkOrderInfo>>() {
            }.getType();
            Result<KeepWorkOrderInfo> response1 = (new Gson()).fromJson(response, type);
            if (response1.isStatus()) {
                KeepWorkOrderInfo dto = response1.getResData();
                Intent intent = new Intent(this, KeepWorkOrderActivity.class);
                // The order is passed under the same "FromInfo" key this activity reads its own
                // input from.
                intent.putExtra("FromInfo", dto);
                startActivity(intent);
                // Result code 66 tells the caller the plan was turned into an order before this
                // screen closes.
                setResult(66, new Intent());
                finish();
            } else {
                // When the reply reports failure, the server's error message is shown and the user
                // stays on this screen.
                ToastUtils.showShort(response1.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.data_exception);
        }
    }
}
