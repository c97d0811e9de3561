/*
 * Manages the current user's shift-based reminder setting on one screen. The setting is loaded
 * from the server and the screen shows one of three panels: llNoOpen when no setting exists,
 * llShow with the saved values, or llSet as an edit form. Add, modify and delete are sent as
 * asynchronous OkhttpManager POSTs. notifyInfo, classId and isUpdate carry state between clicks
 * and callbacks, and a successful add or modify reloads the setting. classData and dialogData are
 * filled together in the same order, so a position picked in the class dialog indexes both lists.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.GROUPTIME01;
import cydaria.gtkj.com.bean.GROUPTIME02;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

/**
 * 消息提醒设置
 */
public class NotifySettingActivity extends BaseActivity {

    /**
     * Shown only when loading the setting fails; it is also a click target that retries the load.
     */
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_no_open)
    LinearLayout llNoOpen;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_set)
    LinearLayout llSet;

    @BindView(R.id.tv_show_name)
    TextView tvShowName;
    @BindView(R.id.tv_show_class)
    TextView tvShowClass;
    @BindView(R.id.tv_show_time)
    TextView tvShowTime;
    @BindView(R.id.tv_jump_time)
    TextView tvJumpTime;

    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Setting last returned by GetPersonShiftSetting, or null when none exists. postUpdateOkHttp
     * changes it in place and sends it, and postCancelOkHttp reads its GROUPTIME0201 as the id to
     * delete.
     */
    private GROUPTIME01 notifyInfo;

    /**
     * Filled by getClassOkHttp in the same order as dialogData, so a dialog position maps straight
     * to its entry here.
     */
    private List<GROUPTIME01> classData; //班组数据
    /**
     * GROUPTIME0101 of the chosen class; 0 means none chosen, and submit rejects that value.
     */
    private int classId;

    //对话框
    private RecyclerView commonRecyclerView;
    private DialogCommonAdapter commonAdapter;
    /**
     * Dialog labels built once from classData; while it is non-empty, getClassOkHttp reuses it
     * instead of fetching again.
     */
    private List<String> dialogData =new ArrayList<>();

    /**
     * Decides whether submit calls modify or add. It is set by btn_update and cleared only after a
     * successful modify or cancel.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setting);

        ButterKnife.bind(this);

        setBaseTitle(getString(R.string.str_1582));

        // Every panel stays hidden until this request answers, so the first panel shown depends on
        // the server reply.
        getSettingOkHttp();

    }

    @OnClick({R.id.btn_ok, R.id.btn_update, R.id.btn_cancel, R.id.ll_class, R.id.ll_start_time,
            R.id.ll_end_time, R.id.btn_submit, R.id.ll_sat, R.id.ll_sun, R.id.ll_error})
    public void onViewClicked(View view) {

        // Drops rapid repeat taps, so a double tap cannot send two network requests or open two
        // dialogs.
        if (ClickUtil.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.ll_error:
                getSettingOkHttp();
                break;

            case R.id.ll_sat:
                // The whole Saturday row toggles rb1, so a tap anywhere on the row flips the radio
                // button. A plain RadioButton alone cannot be unchecked by tapping it.
                rb1.setChecked(!rb1.isChecked());
                break;

            case R.id.ll_sun:
                rb2.setChecked(!rb2.isChecked());
                break;

            case R.id.btn_ok: //新建设置
                // Clearing notifyInfo and classId starts the form empty. The start date defaults
                // to today in yyyy-MM-dd, the same format showDate writes and compares against.
                notifyInfo = null;
                classId = 0;
                tvClass.setText("");
                tvStartTime.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                tvEndTime.setText("");
                rb1.setChecked(false);
                rb2.setChecked(false);
                llNoOpen.setVisibility(View.GONE);
                llSet.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_update: //修改设置
                isUpdate = true;
                // Copies the loaded setting into the form; if notifyInfo is null, initSetData
                // returns at once and the panels stay as they are.
                initSetData(notifyInfo);
                break;

            case R.id.btn_cancel: //取消设置
                postCancelOkHttp();
                break;

            case R.id.btn_submit: //设置提交
                // classId == 0 is checked alongside the text because the label alone does not
                // prove a class was picked from the list or loaded from a saved setting.
                if (TextUtils.isEmpty(tvClass.getText().toString()) || classId == 0) {
                    ToastUtils.showShort(getString(R.string.str_1583));
                    return;
                }
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.str_716));
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.str_717));
                    return;
                }

                // Submit posts the form as it stands. The start-before-end order was already
                // enforced when each date was picked in showDate.
                if (isUpdate)
                    postUpdateOkHttp();
                else
                    postAddOkHttp();

                break;

            case R.id.ll_class:
                getClassOkHttp();
                break;


            case R.id.ll_start_time:
                showDate(true);
                break;

            case R.id.ll_end_time:
                showDate(false);
                break;

        }
    }

    //修改数据赋值
    private void initSetData(GROUPTIME01 groupTime) {
        if (groupTime == null)
            return;

        llNoOpen.setVisibility(View.GONE);
        llSet.setVisibility(View.VISIBLE);
        llShow.setVisibility(View.GONE);

        // The suffix is empty only when both GROUPTIME0103 and GROUPTIME0104 are empty. If just
        // one is present, MyTextUtils.getValue supplies "--" for the missing side inside "
        // (a-b)". The same label rule is used in initShowData and getClassOkHttp.
        String timeRange =(TextUtils.isEmpty(groupTime.getGROUPTIME0103()) && TextUtils.isEmpty(groupTime.getGROUPTIME0104())) ? "" :
                String.format("  (%s-%s)", MyTextUtils.getValue(groupTime.getGROUPTIME0103(), "--"), MyTextUtils.getValue(groupTime.getGROUPTIME0104(), "--"));

        tvClass.setText(groupTime.getGROUPTIME0102() + timeRange);
        // Server dates go through DateUtils.getYearTime for display. On submit this text is sent
        // back as is, so it must stay in the format the server accepts.
        tvStartTime.setText(DateUtils.getYearTime(groupTime.getGROUPTIME0202()));
        tvEndTime.setText(DateUtils.getYearTime(groupTime.getGROUPTIME0203()));
        rb1.setChecked(groupTime.getGROUPTIME0204() == 1); //星期六
        rb2.setChecked(groupTime.getGROUPTIME0205() == 1); //星期日

        // Keeps the saved class id so submit passes the classId == 0 check without the user
        // reopening the class dialog.
        classId = groupTime.getGROUPTIME0101();
    }

    //--------------------------------------Okhttp------------------------------------
    //获取设置
    private void getSettingOkHttp() {
        // All three panels are hidden before the request, so a stale panel does not stay visible
        // while loading or after an error.
        llNoOpen.setVisibility(View.GONE);
        llSet.setVisibility(View.GONE);
        llShow.setVisibility(View.GONE);
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPersonShiftSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // Only this failure path shows llError, which the user can tap to call this method
                // again.
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String s) {
                try {
                    // Loading is turned off before parsing, so a parse exception caught below
                    // still clears the spinner.
                    isShowLoading(false);
                    llError.setVisibility(View.GONE);
                    Type type = new TypeToken<Result<GROUPTIME01>>() {
                    }.getType();
                    Result<GROUPTIME01> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        notifyInfo = result.getResData();
                        // A successful reply with null data means no setting exists, so the
                        // not-opened panel with its create button is shown.
                        if (notifyInfo == null) { //未开启
                            llNoOpen.setVisibility(View.VISIBLE);
                            llSet.setVisibility(View.GONE);
                            llShow.setVisibility(View.GONE);
                        } else { //已开通
                            llNoOpen.setVisibility(View.GONE);
                            llSet.setVisibility(View.GONE);
                            llShow.setVisibility(View.VISIBLE);
                            initShowData(notifyInfo);
                        }

                    } else {
                        // With a false status, all panels stay hidden and only the server message
                        // is shown.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    //显示已设置数据
    private void initShowData(GROUPTIME01 groupTime) {
        // The name comes from locally stored user data, not from the setting returned by the
        // server.
        tvShowName.setText(MySharedImport.getName());
        String timeRange = (TextUtils.isEmpty(groupTime.getGROUPTIME0103()) && TextUtils.isEmpty(groupTime.getGROUPTIME0104())) ? "" :
                String.format("  (%s-%s)", MyTextUtils.getValue(groupTime.getGROUPTIME0103(), "--"), MyTextUtils.getValue(groupTime.getGROUPTIME0104(), "--"));
        tvShowClass.setText(groupTime.getGROUPTIME0102() + timeRange);
        // Missing dates fall back to "--" on each side, so the range line is always shown even
        // when a date is absent.
        tvShowTime.setText(String.format("%s至%s",
                MyTextUtils.getValue(DateUtils.getYearTime(groupTime.getGROUPTIME0202()), "--"),
                MyTextUtils.getValue(DateUtils.getYearTime(groupTime.getGROUPTIME0203()), "--")));
        // The skip line is hidden when both weekend flags are 0. Otherwise str_82 is followed by
        // str_1584 when GROUPTIME0204 is non-zero and by str_1585 when GROUPTIME0205 is non-zero.
        // For example, flags 1 and 0 give str_82 + str_1584.
        if (groupTime.getGROUPTIME0204() == 0 && groupTime.getGROUPTIME0205() == 0) {
            tvJumpTime.setVisibility(View.GONE);
        } else {
            tvJumpTime.setVisibility(View.VISIBLE);
            tvJumpTime.setText(getString(R.string.str_82) + (groupTime.getGROUPTIME0204() == 0 ? "" : getString(R.string.str_1584))
                    + (groupTime.getGROUPTIME0205() == 0 ? "" : getString(R.string.str_1585)));
        }
    }

    //获取班组列表
    private void getClassOkHttp() {

        // Cached labels skip the network call. If an earlier reply had an empty list, dialogData
        // stays empty and the next tap fetches again.
        if ( dialogData.size()>0) {
            showChooseDialog();
            return;
        }

        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetShiftSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {

                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<GROUPTIME01>>>() {
                    }.getType();
                    Result<List<GROUPTIME01>> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        // classData is replaced, but dialogData is only appended to, which is
                        // correct only because this branch runs while dialogData is still empty.
                        classData = result.getResData();
                        if (classData != null && classData.size() != 0) {

                            for (GROUPTIME01 c : classData) {
                                String timeRange = (TextUtils.isEmpty(c.getGROUPTIME0103()) && TextUtils.isEmpty(c.getGROUPTIME0104())) ? "" : String.format("  (%s-%s)", MyTextUtils.getValue(c.getGROUPTIME0103(), "--"), MyTextUtils.getValue(c.getGROUPTIME0104(), "--"));
                                dialogData.add(c.getGROUPTIME0102() + timeRange);
                            }

                            showChooseDialog();
                        } else {
                            ToastUtils.showLong(getString(R.string.str_1586));
                        }

                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    //设置提交（新增）
    private void postAddOkHttp() {

        // A new GROUPTIME02 carries only the class id, the two dates and the two weekend flags;
        // the server must assign anything else.
        GROUPTIME02 groupTime = new GROUPTIME02();
        groupTime.setGROUPTIME0101(classId);
        groupTime.setGROUPTIME0202(tvStartTime.getText().toString());
        groupTime.setGROUPTIME0203(tvEndTime.getText().toString());
        groupTime.setGROUPTIME0204(rb1.isChecked() ? 1 : 0);
        groupTime.setGROUPTIME0205(rb2.isChecked() ? 1 : 0);

        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "AddPersonShiftSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        // After a successful add, the setting is reloaded from the server so the
                        // show panel reflects what was stored, not what was typed.
                        getSettingOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("data", new Gson().toJson(groupTime)));

    }


    //设置提交（修改）
    private void postUpdateOkHttp() {

        // The loaded object is changed in place and sent whole. Fields not set here, such as the
        // GROUPTIME0201 id, go back to the server unchanged.
        notifyInfo.setGROUPTIME0101(classId);
        notifyInfo.setGROUPTIME0202(tvStartTime.getText().toString());
        notifyInfo.setGROUPTIME0203(tvEndTime.getText().toString());
        notifyInfo.setGROUPTIME0204(rb1.isChecked() ? 1 : 0);
        notifyInfo.setGROUPTIME0205(rb2.isChecked() ? 1 : 0);

        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ModifyPersonShiftSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        // isUpdate is cleared before the reload, so the next form submit from a
                        // new setting adds rather than modifies.
                        isUpdate=false;
                        getSettingOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("data", new Gson().toJson(notifyInfo)));

    }

    //取消设置
    private void postCancelOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DeletePersonShiftSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(s, type);
                    if (result.isStatus()) {
                        // A successful delete resets local state and shows the not-opened panel
                        // directly, without reloading from the server.
                        notifyInfo = null;
                        classId = 0;
                        isUpdate=false;
                        llNoOpen.setVisibility(View.VISIBLE);
                        llSet.setVisibility(View.GONE);
                        llShow.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", notifyInfo.getGROUPTIME0201() + ""));
    }


    //弹框显示时间
    private void showDate(final boolean isStart) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year1, month1, dayOfMonth) -> {

            // DatePickerDialog months are zero-based, so month1 is increased by one and
            // zero-padded. For example, month1 4 with dayOfMonth 7 ends in "-05-07", matching the
            // yyyy-MM-dd pattern used for comparison.
            String date = String.format("%d-%02d-%02d", year1, (month1 + 1), dayOfMonth);

            if (isStart) {
                // getTimeSpan returns the picked date minus the end date in days. A positive span,
                // for example 3 when the new start is three days after the end, is rejected while
                // an end date exists. The same day gives 0 and is allowed.
                if (TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(),
                        new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) > 0 && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                } else {
                    tvStartTime.setText(date);
                }

            } else {
                // The picked end date minus the start date must be 0 or more, so the end may equal
                // the start but not come before it.
                if (TimeUtils.getTimeSpan(date, tvStartTime.getText().toString(),
                        new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) >= 0) {
                    tvEndTime.setText(date);
                } else {
                    ToastUtils.showShort(getString(R.string.str_718));
                }

            }

        };
        // The picker always opens on today rather than on the date already in the field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    //显示弹框
    private void showChooseDialog() {

        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        // The dialog body is built in this listener, which receives the inflated view and the
        // dialog so a row click can close it.
        dialog.setDialogContentListener((view, dialog1, obj) -> {
            commonRecyclerView = view.findViewById(R.id.recyclerView);
            commonRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            commonAdapter = new DialogCommonAdapter(dialogData);
            commonRecyclerView.setAdapter(commonAdapter);

            commonAdapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
                tvClass.setText(dialogData.get(position));
                // The position indexes classData directly, which depends on dialogData having been
                // built from classData in the same order.
                classId = classData.get(position).getGROUPTIME0101();
                dialog1.cancel();
            });

        });
        dialog.show();

        // commonAdapter is assigned inside the content listener, so this line needs that listener
        // to have run by the time show() returns. The dialog height is then sized from the item
        // count.
        WindowsUtils.setDialogHeight(this, commonAdapter.getData().size(), dialog);
    }
}
