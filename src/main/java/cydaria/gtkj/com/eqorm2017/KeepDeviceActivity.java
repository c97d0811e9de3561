/*
 * Shows one EQUP03 maintenance-plan record, passed in the launching Intent, across three tabbed
 * fragments, and lets the user either dispatch it or execute it. Button visibility comes from the
 * rights list stored in shared preferences and from whether the logged-in user's id appears in the
 * record's comma-separated EQUP0322. Dispatching opens a dialog: ChoosePersonActivity fills its
 * people field through onActivityResult, and a date-time picker fills its times. On confirm, those
 * values are copied into fromInfo before posting. Both posts end in getResponse, which on success
 * opens KeepWorkOrderActivity, sets result 66 and finishes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.EQUP03;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.fragment.KeepDeviceBaseFragment;
import cydaria.gtkj.com.fragment.KeepDeviceChangeFragment;
import cydaria.gtkj.com.fragment.KeepDeviceDetailFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyTabLayout;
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

public class KeepDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key for the EQUP03 record; init reads it unchecked and both refreshButtom and the
     * fragments use it at once, so callers must supply it.
     */
    public static final String FROMINFO = "FromInfo";

    @BindView(R.id.tabLayout) MyTabLayout tabLayout;
    @BindView(R.id.viewpager) NoScrollViewPager viewpager;
    @BindView(R.id.btn_dispath) Button btnDispath;
    @BindView(R.id.btn_submit) Button btnSubmit;

    //标题栏
    private String[] title = {StringUtils.getString(R.string.str_228), StringUtils.getString(R.string.str_1133), StringUtils.getString(R.string.str_1134)};
    /**
     * Fragments in tab order; the adapter pairs each with the title at the same index.
     */
    private List<Fragment> fragList = new ArrayList<>();

    private TitleViewPagerAdapter adapter;
    private EQUP03 fromInfo;
    /**
     * Rights codes parsed from a stored JSON string array; stays empty when nothing is stored,
     * which hides the dispatch button.
     */
    private List<String> rightsList = new ArrayList<>();

    /**
     * Views inside the dispatch dialog, reassigned each time setDispatchDialog's content listener
     * runs; they stay null until the dialog is first shown.
     */
    private TextView tvPeople;
    private TextView startTime, endTime;
    /**
     * Pending dispatch selection as comma-joined names and ids; null means nothing chosen yet.
     * Filled from the picker result or copied from fromInfo when the dialog opens, and cleared
     * after OK.
     */
    private StringBuilder nameBuilder, idBuilder;
    /**
     * Last dialog built by setDispatchDialog; btn_ok dismisses it.
     */
    private CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_device, true);
        // Binding must come before init, which touches btnDispath, btnSubmit, viewpager and
        // tabLayout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_864));

        fromInfo = (EQUP03) getIntent().getSerializableExtra(FROMINFO);

        //判断权限
        String rights = MySharedImport.getRights();
        // Rights must be loaded and fromInfo read before refreshButtom runs, since it reads both.
        if (!TextUtils.isEmpty(rights)) {
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }
        //设置按钮是否可见
        refreshButtom();

        fragList.add(new KeepDeviceBaseFragment(fromInfo));
        fragList.add(new KeepDeviceDetailFragment(fromInfo));
        fragList.add(new KeepDeviceChangeFragment(fromInfo));

        viewpager.setScanScroll(false);
        // With three pages, a limit of two keeps every fragment alive whichever tab is shown.
        viewpager.setOffscreenPageLimit(2);
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    @OnClick({R.id.btn_dispath, R.id.btn_submit})
    public void onClick(View view) {
        // BaseActivity sees the click first. The switch also handles the dialog views, which reach
        // here only because setDispatchDialog registers this activity as their listener; the
        // binding class wires just the two bottom buttons.
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_dispath:
                setDispatchDialog();
                break;
            case R.id.btn_submit:
                postExcuteOkHttp();
                break;
            case R.id.btn_change:       //选择人员
                intent = new Intent(this, ChoosePersonActivity.class);
                intent.putExtra("Choose_Type", 11);
                intent.putExtra("ParamType", 2);
                // Request code 1 pairs with the check in onActivityResult, which also expects
                // result code 31.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_ok:
                // Confirming without any chosen person only shows a toast and keeps the dialog
                // open.
                if (idBuilder == null || idBuilder.length() == 0) {
                    ToastUtils.showShort(getString(R.string.str_1505));
                    return;
                }
                fromInfo.setEQUP0306(nameBuilder.toString());
                fromInfo.setEQUP0322(idBuilder.toString());
                // Clearing the builders makes the next dialog reload names and ids from fromInfo,
                // which now holds this selection.
                nameBuilder = null;
                idBuilder = null;
                fromInfo.setEQUP0303(startTime.getText().toString());
                fromInfo.setEQUP0304(endTime.getText().toString());
                // The post reads the fromInfo fields set just above, so these assignments must
                // come first.
                postDispatchOkHttp();
                dialog.dismiss();
                break;
            case R.id.tv_start_time:
                showData(true);
                break;
            case R.id.tv_end_time:
                showData(false);
                break;
        }
    }

    /**
     * 1.有派单权限(020307)时 显示派单按钮
     * 2.若是电力系统 当前负责人为空 或包含登陆人时 显示提交按纽
     * 3.其他情况 提交 判断当前负责人是否包含登陆人
     */
    public void refreshButtom() {
        btnDispath.setVisibility(rightsList.contains("020307") ? View.VISIBLE : View.GONE);
        // The ids are split on commas, e.g. "5,7" gives ["5","7"]; the user id is turned into a
        // string with +"" for comparison.
        String userIds = MyTextUtils.getValue(fromInfo.getEQUP0322());
        String[] ids = userIds.split(",");
        if (ids == null) {
            ids = new String[]{};
        }
        List<String> idsList = Arrays.asList(ids);
        boolean visible;
        if (MySPUtils.getBoolean("USER_IS_DLX")) {
            // Because && binds tighter than ?:, submit is hidden only when EQUP0322 is non-empty
            // and lacks the user. Traced: empty gives visible; "5,7" with user 7 gives visible;
            // "5,7" with user 9 gives hidden.
            visible = !idsList.contains(MySharedImport.getID() + "") && (!TextUtils.isEmpty(fromInfo.getEQUP0322())) ? false : true;
            btnSubmit.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            // An empty EQUP0322 splits to [""], which matches no user id, so submit stays hidden
            // here.
            visible = idsList.contains(MySharedImport.getID() + "") ? true : false;
            btnSubmit.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the people-picker result with code 31 is handled; any other result leaves the
        // pending selection untouched.
        if (data != null && requestCode == 1 && resultCode == 31) {
            List<IdInfo> list = (List<IdInfo>) data.getSerializableExtra("PeopleList");
            nameBuilder = new StringBuilder();
            idBuilder = new StringBuilder();
            // Each entry is appended with a trailing comma and the last one is trimmed below; ids
            // 3 and 8 give "3,8," and then "3,8".
            for (IdInfo idInfo : list) {
                nameBuilder.append(idInfo.getText());
                nameBuilder.append(",");
                idBuilder.append(idInfo.getId());
                idBuilder.append(",");
            }
            if (nameBuilder.length() > 0 && idBuilder.length() > 0) {
                nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                idBuilder.deleteCharAt(idBuilder.length() - 1);
                // tvPeople is set here because the picker is opened only from inside the dispatch
                // dialog.
                tvPeople.setText(nameBuilder.toString());
            } else {
                // An empty selection falls back to the names and ids already stored in fromInfo.
                nameBuilder = new StringBuilder(MyTextUtils.getValue(fromInfo.getEQUP0306()));
                idBuilder = new StringBuilder(MyTextUtils.getValue(fromInfo.getEQUP0322()));
            }
        }
    }

    private void setDispatchDialog() {
        // A new dialog is built on every dispatch click; the field then points at this one.
        dialog = new CommonDialog(KeepDeviceActivity.this, R.layout.layout_dialog_keep_dispatch, R.style.TransparentDialog);

        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, final Dialog dialog, Object[] objects) {
                tvPeople = (TextView) contentView.findViewById(R.id.tv_keep_people);
                startTime = contentView.findViewById(R.id.tv_start_time);
                endTime = contentView.findViewById(R.id.tv_end_time);
                TextView btnChange = contentView.findViewById(R.id.btn_change);
                Button btnOk = contentView.findViewById(R.id.btn_ok);

                startTime.setOnClickListener(KeepDeviceActivity.this);
                endTime.setOnClickListener(KeepDeviceActivity.this);
                btnChange.setOnClickListener(KeepDeviceActivity.this);
                btnOk.setOnClickListener(KeepDeviceActivity.this);

                // Precedence for the people text: a pending selection first, then the stored names
                // when both stored names and ids are non-empty, otherwise cleared.
                if (idBuilder != null && nameBuilder != null) {
                    tvPeople.setText(nameBuilder.toString());
                } else if (!TextUtils.isEmpty(fromInfo.getEQUP0306()) && !TextUtils.isEmpty(fromInfo.getEQUP0322())) {
                    tvPeople.setText(fromInfo.getEQUP0306());
                    nameBuilder=new StringBuilder(MyTextUtils.getValue(fromInfo.getEQUP0306()));
                    idBuilder = new StringBuilder(MyTextUtils.getValue(fromInfo.getEQUP0322()));
                }else {
                    tvPeople.setText("");
                    nameBuilder = null;
                    idBuilder = null;
                }

                // Times start from fromInfo, so an earlier confirmed dispatch shows its values
                // again.
                startTime.setText(fromInfo.getEQUP0303());
                endTime.setText(fromInfo.getEQUP0304());
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is set after show() to 80% of screen width, e.g. 1080 px gives 864 px; height
        // wraps the content.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * rtStartTime 为true  代表 起始时间 否则为截止时间
     */
    private void showData(final boolean rtStartTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Both pickers start at the current date and time.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        builder.setPositiveButton(getString(R.string.com_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence +1, so month index 2 prints as "03";
                // together with the time this gives the "yyyy-MM-dd HH:mm" pattern parsed below.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                sb.append(" ");
                sb.append(String.format("%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                if (rtStartTime) {//得到的是开始时间
                    // A span unit of 1000*60 compares in minutes. A positive span when an end time
                    // is set rejects the start with a toast; otherwise the start is taken.
                    long span = TimeUtils.getTimeSpan(sb.toString(), endTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 1000 * 60);
                    if (span > 0 && !TextUtils.isEmpty(endTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        startTime.setText(sb.toString());
                    }
                } else {
                    long span = TimeUtils.getTimeSpan(sb.toString(), startTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 1000 * 60);
                    // Here a span of zero or more is accepted, so an end in the same minute as the
                    // start is allowed; a negative span only shows a toast.
                    if (span >= 0) {
                        endTime.setText(sb.toString());
                    } else {
                        ToastUtils.showShort(getString(R.string.str_718));
                    }
                }
                // The picker closes whether the value was taken or rejected.
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //派单
    public void postDispatchOkHttp() {
        // Loading is hidden again either in onFailure or at the start of getResponse.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "MaintainPlanToOrder", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(getResources().getString(R.string.okhttp_fail));
                    }

                    @Override
                    public void onResponse(String response) {
                        getResponse(response);
                    }
                },
                new OkhttpManager.Param("PlanId", "" + fromInfo.getEQUP0301()),   //保养计划id
                new OkhttpManager.Param("UserId", fromInfo.getEQUP0322()),   //下达人员id
                new OkhttpManager.Param("StartTime", fromInfo.getEQUP0303()),   //下达计划起始时间
                new OkhttpManager.Param("EndTime", fromInfo.getEQUP0304()));   //下达计划截止时间
    }

    //设备保养执行
    public void postExcuteOkHttp() {
        // Executing sends only the plan id; no people or times.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExcuteMaintainPlan", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showShort(getResources().getString(R.string.okhttp_fail));
                    }

                    @Override
                    public void onResponse(String response) {
                        getResponse(response);
                    }
                },
                new OkhttpManager.Param("PlanId", "" + fromInfo.getEQUP0301()));   //保养计划id
    }

    private void getResponse(String response) {
        try {
            // Loading is hidden before parsing, so it clears even if parsing throws.
            isShowLoading(false);
            // An anonymous TypeToken subclass keeps the generic Result<EQUP01> type for Gson.
            Type type = new TypeToken<Result<EQUP01>>() {
            }.getType();
            Result<EQUP01> result = new Gson().fromJson(response, type);
            // On success the work order screen gets the returned EQUP01 and the plan id, the
            // caller receives result code 66, and this screen closes.
            if (result.isStatus()) {
                Intent intent = new Intent(this, KeepWorkOrderActivity.class);
                intent.putExtra("FromInfo", result.getResData());
                intent.putExtra("PlanId", fromInfo.getEQUP0301());
                startActivity(intent);
                setResult(66, new Intent());
                finish();
            } else {
                ToastUtils.showShort(result.getErrorMsg());
            }
        } catch (Exception e) {
            // Any exception while parsing or starting the next screen is printed and swallowed;
            // the screen stays open with loading hidden.
            e.printStackTrace();
        }
    }
}
