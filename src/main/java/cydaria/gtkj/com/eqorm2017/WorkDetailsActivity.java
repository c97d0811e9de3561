/*
 * Lets the user edit one service or maintenance work record, passed in as an EQPS25 under
 * "WorkInfo", and returns it with result code 12. init reads the intent extras and fills the form,
 * and onCreate then requests an experience count from the server for the label. The two date
 * dialogs keep the start and end text consistent with each other, with the optional bounds passed
 * in and with the current time. Choosing a time can also refill the hour and minute fields. Submit
 * checks the minutes entered against a cap and the chosen span, and then writes the fields back
 * into the same record.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.ExperienceInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.InputMinMaxFilter;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 工作记录登记
 */

public class WorkDetailsActivity extends BaseActivity {
    /**传进来的数据*/
    public static final String StartTime="StartTime";
    /**
     * Optional bounds from the caller, in the same text format as the start and end fields; when
     * empty, setMinMax caps dates at now.
     */
    public static final String EndTime="EndTime";
    /**
     * Upper limit in minutes for the time used; the default of -1 turns the check on submit off.
     */
    public static final String FORM_USE_TIME="FORM_USE_TIME";

    private String startTime ;
    private String endTime ;
    private int formUseTime;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_start)
    TextView nameStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.name_end)
    TextView nameEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.name_xm)
    TextView nameXm;
    @BindView(R.id.name_use)
    TextView nameUse;
    @BindView(R.id.ed_hour)
    EditText edHour;
    @BindView(R.id.ed_min)
    EditText edMin;
    @BindView(R.id.name_content)
    TextView nameContent;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Record type, SERVICE or KEEP; it picks the titles and labels, is sent to the server and is
     * passed to the "more" screen.
     */
    private int EQRP0502 = SERVICE;
    public static final String TYPE_EQRP0502 ="TYPE_EQRP0502" ;
    public static final int SERVICE = 1;
    public static final int KEEP = 2;
    private String deviceCode;

    private EQPS25 info;
    // 设备信息
    private int mapDeviceId;
    private String mapDeviceName;

    /**
     * Time used in minutes; null means both hour and minute fields were left empty.
     */
    private Double useTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_details);
        ButterKnife.bind(this);

        init();
        // Must run after init, since the request reads EQRP0502 from the intent and needs the
        // device id taken there; an id of 0 means no device filter.
        getExpNumberOkHttp(mapDeviceId);
    }

    private void init(){
        tvSubmit.setText(getString(R.string.com_save));


        Intent intent=getIntent();
        // The "WorkInfo" extra must be present: the lines below read from it at once, and submit
        // writes back into it.
        info = (EQPS25) intent.getSerializableExtra("WorkInfo");
        // An unknown value keeps the default labels from the layout, because neither branch below
        // runs.
        EQRP0502= intent.getIntExtra(TYPE_EQRP0502,1);
        deviceCode = intent.getStringExtra("DEVICE_CODE");
        mapDeviceId = intent.getIntExtra("MAP_DEVICE_ID", 0);
        mapDeviceName = intent.getStringExtra("MAP_DEVICE_NAME");

        formUseTime = intent.getIntExtra(FORM_USE_TIME,-1);
        startTime=intent.getStringExtra(StartTime);
        endTime=intent.getStringExtra(EndTime);

        if (EQRP0502 == SERVICE){
            setBaseTitle(getString(R.string.str_1510));
            nameXm.setText(getString(R.string.f_wxry));
            nameUse.setText(getString(R.string.str_56));
            nameContent.setText(getString(R.string.str_571));
        }else if (EQRP0502 == KEEP){
            setBaseTitle(getString(R.string.str_1511));
            nameXm.setText(getString(R.string.str_787));
            nameUse.setText(getString(R.string.str_519));
            nameContent.setText(getString(R.string.str_1256));
        }



        name.setText(info.getEQPS0112());
        tvStartTime.setText(info.getEQPS2506());
        tvEndTime.setText(info.getEQPS2507());
        editText.setText(info.getEQPS2504());
        editText.setSelection(editText.getText().length());
        // The 500 in the counter is only display text here; the listener below keeps it in step as
        // the user types.
        tvNumber.setText(editText.getText().length()+"/500");
        useTime = info.getEQPS2503();

        // The stored minutes are split for display, e.g. 135 becomes "2" hours and "15" minutes.
        edHour.setText(getHour(useTime));
        edMin.setText(getMin(useTime));

        edHour.setSelection(edHour.getText().length());
        edMin.setSelection(edMin.getText().length());

        // 分钟输入范围限制在0-59之间
        edMin.setFilters(new InputFilter[]{new InputMinMaxFilter(0,59)});
        //有020601权限时显示更多
        llMore.setVisibility(MySharedImport.getRightsList().contains("020601") ? View.VISIBLE : View.GONE);
        // For KEEP records the "more" row stays hidden even when the user has the right.
        if (EQRP0502 ==KEEP){
            llMore.setVisibility(View.GONE);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvNumber.setText(String.valueOf(editable).length()+"/500");
            }
        });

    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.ll_more, R.id.ll_submit})
    public void onViewClicked(View view) {
        // Taps that ClickUtil counts as too fast are ignored, so a double tap cannot open two
        // dialogs or finish twice.
        if (ClickUtil.isFastClick()) return;

        switch (view.getId()) {
            case R.id.ll_start_time:
                showStartDate();
                break;
            case R.id.ll_end_time:
                showEndDate();
                break;
            case R.id.ll_more:              // 更多
                Intent intent = new Intent(this, ExperienceBaseActivity.class);
                intent.putExtra(TYPE_EQRP0502,EQRP0502);
                intent.putExtra("type", 2);
                intent.putExtra("DEVICE_CODE", deviceCode);
                intent.putExtra("MAP_DEVICE_ID", mapDeviceId);
                intent.putExtra("MAP_DEVICE_NAME", mapDeviceName);
                // Request code 1 is the one onActivityResult checks before taking a "Description".
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_submit:              //提交


                if (TextUtils.isEmpty(edHour.getText().toString()) && TextUtils.isEmpty(edMin.getText().toString())
                        ) {
                    // Clearing both fields stores no time at all, rather than zero.
                    useTime = null;     //为空赋值为null
                } else{

                    // Total minutes, e.g. 2 hours and 15 minutes give 2 * 60 + 15 = 135.
                    int curtimespan = MathUtils.getInt(edHour.getText().toString()) * 60 + MathUtils.getInt(edMin.getText().toString());
                    // The cap check comes first: with formUseTime 120, an entry of 135 shows a
                    // toast and the record is neither saved nor closed.
                    if (formUseTime > -1 && curtimespan > formUseTime){
                        String hint = "";
                        if (EQRP0502 == SERVICE) {
                            hint = StringUtils.getString(R.string.str_56);
                        } else {
                            hint = StringUtils.getString(R.string.str_519);
                        }
                        ToastUtils.showLong(getString(R.string.str_1512, hint, hint));
                        return;
                    } else if (!TextUtils.isEmpty(tvStartTime.getText().toString()) &&
                            !TextUtils.isEmpty(tvEndTime.getText().toString()) &&
                            curtimespan > DateUtils.getTimeSpanMinutes(tvEndTime.getText().toString(),
                                    tvStartTime.getText().toString())){
                        ToastUtils.showLong(getString(R.string.str_1513, EQRP0502 == SERVICE ?
                                StringUtils.getString(R.string.str_56) : StringUtils.getString(R.string.str_519)));
                        return;
                    } else{
                        useTime = (double) curtimespan;
                    }
                }
                // The same EQPS25 object is changed in place and then put into the result intent.
                info.setEQPS2506(tvStartTime.getText().toString());
                info.setEQPS2507(tvEndTime.getText().toString());
                info.setEQPS2503(useTime);
                info.setEQPS2504(editText.getText().toString());

                Intent intentStart = new Intent();
                intentStart.putExtra("WorkInfo", info);
                // Result code 12 tells the caller that the edited record is attached under
                // "WorkInfo".
                setResult(12, intentStart);
                finish();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the "more" screen. Only its result code carries a "Description", which
        // replaces the content text.
        if (data != null && requestCode == 1 && resultCode == ExperienceBaseActivity.ResultCode) {
            editText.setText(data.getStringExtra("Description"));
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Requests one row of page 1 just to read the total count from the response; a network failure
     * leaves the label as it was.
     */
    private void getExpNumberOkHttp(int mapDeviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("rows", "1");
        params.put("EQRP0502", EQRP0502 + "");
        if (mapDeviceId != 0) params.put("EQRP05_EQPS0701", mapDeviceId + "");

        OkhttpManager.postAsyn(MyApplication.URL+"GetExperience", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    // The body is parsed as Result<ExperienceInfo>, and the label changes only
                    // when the status is true.
                    Type type = new TypeToken<Result<ExperienceInfo>>() {}.getType();
                    Result<ExperienceInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()){
                        String text = getString(R.string.com_exp_num, result.getResData().getTotal());
                        tvExp.setText(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Opens a date and time dialog for the start field, set to the current start text or to now
     * when that is empty.
     */
    private void showStartDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder.setView(view);
        Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(tvStartTime.getText().toString())){
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal.setTime(DateUtils.str2Dates(DateUtils.getSimpleChangeDate(tvStartTime.getText().toString())));
        }
        // The limits are set before init, so the picker's range is in place when its starting date
        // is applied.
        setMinMax(datePicker);
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        builder.setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // Builds the text as year-MM-dd HH:mm with zero padding; getMonth is 0-based,
                // hence the + 1.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                sb.append(" ");
                sb.append(String.format("%02d:%02d", timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute()));
                // The choice is tested against the start bound passed in; if rejected, a toast
                // shows and the field keeps its old text.
                if (!TextUtils.isEmpty(startTime) &&
                        DateUtils.isTimeUnNormal(sb.toString(), startTime)) {
                    ToastUtils.showLong(getString(R.string.str_1514));
                    return;
                }
                // With an end time already set, the new start must also pass the check against it;
                // then the span is recalculated and overwrites the hour and minute fields.
                if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    if (DateUtils.isTimeUnNormal(tvEndTime.getText().toString(), sb.toString())) {
                        ToastUtils.showLong(StringUtils.getString(R.string.str_718));
                    } else{
                        tvStartTime.setText(sb);
                        useTime = (double) DateUtils.getTimeSpanMinutes(tvEndTime.getText().toString(),
                                tvStartTime.getText().toString());
                        edHour.setText(getHour(useTime));
                        edMin.setText(getMin(useTime));
                        edHour.setSelection(edHour.getText().length());
                        edMin.setSelection(edMin.getText().length());
                        dialog.cancel();
                    }
                }else{
                    // With no end time there is no span yet, so only the text changes.
                    tvStartTime.setText(sb);
                    dialog.cancel();
                }
            }
        });

        builder.setNegativeButton(getString(R.string.com_cancel), null);
        builder.create().show();
    }

    /**
     * Opens the same dialog for the end field, with checks against the end bound passed in,
     * against now and against the current start text.
     */
    private void showEndDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder.setView(view);
        Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(tvEndTime.getText().toString())){
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal.setTime(DateUtils.str2Dates(DateUtils.getSimpleChangeDate(tvEndTime.getText().toString())));
        }
        setMinMax(datePicker);
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        builder.setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                sb.append(" ");
                sb.append(String.format("%02d:%02d", timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute()));
                //选择的时间超出传入的结束时间时，提示
                if (!TextUtils.isEmpty(endTime) &&
                        DateUtils.isTimeUnNormal(endTime, sb.toString())) {
                    ToastUtils.showLong(getString(R.string.str_1515));
                    return;
                }
                // The end is tested against now before it is tested against the start; each
                // failure shows its own toast and leaves the text unchanged.
                if (DateUtils.isTimeUnNormal(TimeUtils.getNowString(), sb.toString())) {
                    ToastUtils.showLong(getString(R.string.str_1516));
                } else if (DateUtils.isTimeUnNormal(sb.toString(), tvStartTime.getText().toString())){
                    ToastUtils.showLong(getString(R.string.str_719));
                }else{
                    tvEndTime.setText(sb);
                    // The hour and minute fields are refilled only when a start exists to measure
                    // from.
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {

                        useTime = (double) DateUtils.getTimeSpanMinutes(tvEndTime.getText().toString(),
                                tvStartTime.getText().toString());
                        edHour.setText(getHour(useTime));
                        edMin.setText(getMin(useTime));
                        edHour.setSelection(edHour.getText().length());
                        edMin.setSelection(edMin.getText().length());
                    }
                    dialog.cancel();
                }
            }
        });

        builder.setNegativeButton(getString(R.string.com_cancel), null);
        builder.create().show();
    }

    /**
     * Limits only the DatePicker; times within the edge days are not limited by it, which is why
     * the dialogs check again on OK.
     */
    private void setMinMax(DatePicker datePicker) {
        if (!TextUtils.isEmpty(startTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.str2Dates(
                    DateUtils.getSimpleChangeDate(startTime)));
            datePicker.setMinDate(calendar.getTimeInMillis());
        }
        if (!TextUtils.isEmpty(endTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.str2Dates(
                    DateUtils.getSimpleChangeDate(endTime)));
            datePicker.setMaxDate(calendar.getTimeInMillis());
        } else {
            // With no end bound passed in, dates after today cannot be picked.
            datePicker.setMaxDate(TimeUtils.getNowMills());
        }
    }

    /**
     * Returns "" for null, so empty fields mean no time; otherwise the whole hours of the stored
     * minutes, e.g. 135 gives "2".
     */
    private String getHour(Double usetime){
        if (usetime == null)return "";
        return (int)(useTime/60) == 0?"0":(int)(useTime/60)+"";
    }

    /**
     * Returns "" for null; otherwise the minutes left after whole hours, e.g. 135 gives "15".
     */
    private String getMin(Double usetime){
        if (usetime == null)return "";
        return (int)(useTime%60) == 0?"0":(int)(useTime%60)+"";
    }
}
