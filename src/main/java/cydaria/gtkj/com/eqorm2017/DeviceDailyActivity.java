/*
 * Screen for filling in and submitting a daily run report for one device. The intent must carry a
 * DashboardInfo.RowsBean device and may carry a QRHomeInfo.RunTimeBean. With a run record, the
 * screen prefills the start and end times and posts to TurnOffDevice; without one, it posts to
 * AddDeviceRuntime. On opening, it asks the server which extra numeric columns to show. People are
 * picked through CommonChooseActivity and times through a date-time dialog, and the run time in
 * minutes is kept in step with the two times. After confirmation, everything is sent as one form
 * map.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.QRHomeInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * @class_effect = 设备日报
 */

public class DeviceDailyActivity extends BaseActivity {
	/**
	 * Intent extra key for the device record; init casts it and dereferences it without a null
	 * check, so callers have to supply it.
	 */
	public static final String DEVICE_INFO="DeviceInfo";
	/**
	 * Intent extra key for the optional start-stop record; when it is present, the screen closes
	 * an existing run instead of adding a new one.
	 */
	public static final String RUN_TIME_INFO="RunTimeInfo";
	/**
	 * Result code sent back after a successful TurnOffDevice submit, together with the EndPeople
	 * and EndTime extras.
	 */
	public static final int ResultCode=28;

	@BindView(R.id.tv_code)
	TextView tvCode;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.tv_start_people)
	TextView tvStartPeople;
	@BindView(R.id.tv_start_time)
	TextView tvStartTime;
	@BindView(R.id.tv_end_people)
	TextView tvEndPeople;
	@BindView(R.id.tv_end_time)
	TextView tvEndTime;
	@BindView(R.id.ed_run_time)
	EditText edRunTime;
	@BindView(R.id.name_eqeq0605)
	TextView nameEqeq0605;
	@BindView(R.id.value_eqeq0605)
	EditText valueEqeq0605;
	@BindView(R.id.ll_eqeq0605)
	LinearLayout llEqeq0605;
	@BindView(R.id.name_eqeq0606)
	TextView nameEqeq0606;
	@BindView(R.id.value_eqeq0606)
	EditText valueEqeq0606;
	@BindView(R.id.ll_eqeq0606)
	LinearLayout llEqeq0606;
	@BindView(R.id.name_eqeq0607)
	TextView nameEqeq0607;
	@BindView(R.id.value_eqeq0607)
	EditText valueEqeq0607;
	@BindView(R.id.ll_eqeq0607)
	LinearLayout llEqeq0607;
	@BindView(R.id.name_eqeq06101)
	TextView nameEqeq06101;
	@BindView(R.id.value_eqeq06101)
	EditText valueEqeq06101;
	@BindView(R.id.ll_eqeq06101)
	LinearLayout llEqeq06101;
	@BindView(R.id.name_eqeq06102)
	TextView nameEqeq06102;
	@BindView(R.id.value_eqeq06102)
	EditText valueEqeq06102;
	@BindView(R.id.ll_eqeq06102)
	LinearLayout llEqeq06102;
	@BindView(R.id.name_eqeq06103)
	TextView nameEqeq06103;
	@BindView(R.id.value_eqeq06103)
	EditText valueEqeq06103;
	@BindView(R.id.ll_eqeq06103)
	LinearLayout llEqeq06103;
	private DashboardInfo.RowsBean info;
	private QRHomeInfo.RunTimeBean runInfo;

	/**
	 * One map is reused across submits and is cleared at the start of each one.
	 */
	private HashMap<String, String> map = new HashMap<>();
	/**
	 * Both people default to the logged-in user in init and are replaced by choices returned from
	 * CommonChooseActivity; an ID of 0 is later sent as an empty string.
	 */
	private ComChooseInfo startInfo=new ComChooseInfo();
	private ComChooseInfo endInfo=new ComChooseInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_daily);
		ButterKnife.bind(this);
		init();
	}

	/**
	 * Fills in the device text and both people, and derives the run time when a run record exists.
	 * For example, a start of 08:00 and a server time of 09:30 on the same day give 90 in the
	 * run-time box, while a negative span clears the end time so the user has to pick one.
	 */
	private void init() {
		setBaseTitle("设备日报");
		//获取设备信息
		info= (DashboardInfo.RowsBean) getIntent().getSerializableExtra(DEVICE_INFO);
		//获取设备启停机信息
		runInfo = (QRHomeInfo.RunTimeBean) getIntent().getSerializableExtra(RUN_TIME_INFO);

		tvCode.setText(info.getEQEQ0103());
		tvName.setText(info.getEQEQ0102());
		tvNumber.setText(info.getEQEQ0104());

		startInfo.setName(MySharedImport.getName());
		startInfo.setID(MySharedImport.getID());
		tvStartPeople.setText(startInfo.getName());
		endInfo.setName(MySharedImport.getName());
		endInfo.setID(MySharedImport.getID());
		tvEndPeople.setText(endInfo.getName());

		if(runInfo!=null){
			// Times are cut to 16 characters, the length of the yyyy-MM-dd HH:mm pattern used in
			// every span calculation; the server datetime is cut the same way and must be at least
			// 16 characters long.
			tvStartTime.setText(runInfo.getTime().length()>15?runInfo.getTime().substring(0,16):runInfo.getTime());
			tvEndTime.setText(DateUtils.getWebsiteDatetime().substring(0,16));
			// getTimeSpan subtracts its second time from its first, so this value is end minus
			// start in minutes.
			long dvalueMinute = TimeUtils.getTimeSpan(tvEndTime.getText().toString(), tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
			if(dvalueMinute>=0){//如果大于等于零
				edRunTime.setText(""+dvalueMinute);
				edRunTime.setSelection(edRunTime.getText().length());
			}else tvEndTime.setText("");
		}

		this.getDataOkHttp();
	}

	/**
	 * Request codes 100 and 200 tag each person lookup, so onActivityResult knows which person to
	 * replace; submit first asks for confirmation.
	 */
	@OnClick({R.id.ll_start_people, R.id.ll_start_time, R.id.ll_end_people, R.id.ll_end_time, R.id.btn_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_start_people:
				this.getPersonOkHttp(100);
				break;
			case R.id.ll_start_time:
				this.showData(true);
				break;
			case R.id.ll_end_people:
				this.getPersonOkHttp(200);
				break;
			case R.id.ll_end_time:
				this.showData(false);
				break;
			case R.id.btn_submit:
				new AlertDialog.Builder(this).setTitle("提示").setMessage("日报提交后暂不能修改，是否提交当前日报?")
						.setNegativeButton("取消",null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						postDailyOkHttp();
						dialog.cancel();
					}
				}).show();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent leaves the current person unchanged; request codes other than 100
		// and 200 are ignored.
		if (data == null) return;
		switch (requestCode) {
			case 100://开始人员
				startInfo= (ComChooseInfo) data.getSerializableExtra("ChooseData");
				tvStartPeople.setText(startInfo.getName());
				break;
			case 200://结束人员
				endInfo= (ComChooseInfo) data.getSerializableExtra("ChooseData");
				tvEndPeople.setText(endInfo.getName());
				break;
		}
	}

	/**
	 * Opens a date and time picker set to the current moment. On confirm, it checks the picked
	 * time against the other endpoint before storing it and recomputing the run time.
	 */
	private void showData(final boolean isStartTime) {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.layout_dialog_date_time, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
		alertDialog.setView(view);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		//24小时制
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

		alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StringBuffer sb = new StringBuffer();
				// DatePicker months are zero-based, hence the +1; the text produced matches the
				// yyyy-MM-dd HH:mm pattern used for parsing.
				sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
				sb.append(" ");
				sb.append(String.format("%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute()));

				long dvalueMinute;
				if (isStartTime) {
					// Here the span is the picked start minus the current end, so a positive value
					// means the start would fall after the end; it is rejected only when an end
					// time is already set.
					dvalueMinute = TimeUtils.getTimeSpan(sb.toString(), tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
					if (dvalueMinute > 0 && !TextUtils.isEmpty(tvEndTime.getText().toString())) {//如果大于零
						ToastUtils.showShort("开始时间不能大于结束时间");
					} else {
						tvStartTime.setText(sb.toString());
						if (!TextUtils.isEmpty(tvEndTime.getText().toString())){
							// The span is zero or negative here, so its absolute value is the run
							// time: a start of 08:00 against an end of 09:30 gives -90, and the
							// run time becomes 90.
							edRunTime.setText(""+Math.abs(dvalueMinute));
							edRunTime.setSelection(edRunTime.getText().length());
						}
					}
				} else {
					// For the end time the span is the picked end minus the start; an end equal to
					// the start is accepted and gives a run time of 0.
					dvalueMinute = TimeUtils.getTimeSpan(sb.toString(), tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"), TimeConstants.MIN);
					if (dvalueMinute >= 0) {//如果大于等于零
						tvEndTime.setText(sb.toString());
						if (!TextUtils.isEmpty(tvStartTime.getText().toString())){
							edRunTime.setText(""+dvalueMinute);
							edRunTime.setSelection(edRunTime.getText().length());
						}
					} else ToastUtils.showShort("开始时间不能大于结束时间");
				}
				dialog.cancel();
			}
		});
		alertDialog.create().show();
	}


	/**
	 * Loads the person list, turns each entry into an id-and-text ComChooseInfo, and opens
	 * CommonChooseActivity with it under the given request code. A null list opens the chooser
	 * empty, while a false status or an unparsable reply shows a toast instead.
	 */
	private void getPersonOkHttp(final int code) {
		isShowLoading(true);
		OkhttpManager.postAsyn(MyApplication.URL + "GetPerson", new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				isShowLoading(false);
				ToastUtils.showShort(R.string.okhttp_fail);
			}

			@Override
			public void onResponse(String response) {
				try {
					isShowLoading(false);
					Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
					}.getType();
					Result<List<ReviewPersonInfo>> result = new Gson().fromJson(response, type);
					if (result.isStatus()) {
						List<ReviewPersonInfo> list = result.getResData() == null ? new ArrayList<ReviewPersonInfo>() : result.getResData();
						List<ComChooseInfo> mList = new ArrayList<>();
						for (ReviewPersonInfo info : list) {
							mList.add(new ComChooseInfo(info.getId(), info.getText()));
						}
						Intent intent = new Intent(DeviceDailyActivity.this, CommonChooseActivity.class);
						intent.putExtra("Title", "选择人员");
						intent.putExtra("DataList", (Serializable) mList);
						startActivityForResult(intent, code);
					} else ToastUtils.showShort(result.getErrorMsg());
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(R.string.data_exception);
				}
			}
		});
	}

	/**
	 * One column descriptor from GetRuntimeColumn: Id is the form key of an optional numeric
	 * field, and value is the label shown for it.
	 */
	public static class Value{
		private String Id;
		private String value;

		public String getId() {
			return Id;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Fetches which optional columns to show; parsing failures are only printed, so the rows stay
	 * as the layout defines them.
	 */
	public void getDataOkHttp() {
		isShowLoading(true);
		OkhttpManager.postAsyn(MyApplication.URL + "GetRuntimeColumn", new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				isShowLoading(false);
				ToastUtils.showShort(R.string.okhttp_fail);
			}

			@Override
			public void onResponse(String response) {
				try {
					isShowLoading(false);
					Type type = new TypeToken<Result<List<Value>>>(){}.getType();
					Result<List<Value>> result = new Gson().fromJson(response,type);
					setValue(result.getResData());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows the row for each returned Id that matches one of the six known keys and sets its label
	 * text. Unknown Ids are skipped; a null Id throws inside the switch, which ends the loop in
	 * the caller's catch.
	 */
	private void setValue(List<Value> resData) {
		if(resData==null) return;

		for (Value value : resData) {
			switch (value.getId()) {
				case "EQEQ0605":
					llEqeq0605.setVisibility(View.VISIBLE);
					nameEqeq0605.setText(value.getValue());
					nameEqeq0605.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
					break;
				case "EQEQ0606":
					llEqeq0606.setVisibility(View.VISIBLE);
					nameEqeq0606.setText(value.getValue());
					nameEqeq0606.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
					break;
				case "EQEQ0607":
					llEqeq0607.setVisibility(View.VISIBLE);
					nameEqeq0607.setText(value.getValue());
					nameEqeq0607.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
					break;
				case "EQEQ06101":
					llEqeq06101.setVisibility(View.VISIBLE);
					nameEqeq06101.setText(value.getValue());
					nameEqeq06101.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
					break;
				case "EQEQ06102":
					llEqeq06102.setVisibility(View.VISIBLE);
					nameEqeq06102.setText(value.getValue());
					nameEqeq06102.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
					break;
				case "EQEQ06103":
					llEqeq06103.setVisibility(View.VISIBLE);
					nameEqeq06103.setText(value.getValue());
					nameEqeq06103.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
					break;
			}
		}
	}

	/**
	 * Builds the form from the current screen and posts it. The run time and the optional numeric
	 * fields are added only when non-empty, so blank inputs are left out as keys, while both times
	 * are always sent, even when empty.
	 */
	private void postDailyOkHttp() {
		map.clear();

		if (runInfo != null) {
			// The run record's id is sent only when closing a run, matching the TurnOffDevice
			// endpoint chosen below.
			map.put("EQEQ0601", runInfo.getEQEQ0601() + "");
		}
		map.put("EQEQ06_EQEQ0101", info.getEQEQ0101() + "");
		map.put("EQEQ0602", tvStartTime.getText().toString());
		map.put("EQEQ0603", tvEndTime.getText().toString());
		map.put("EQEQ06109", startInfo.getID() == 0 ? "" : startInfo.getID() + "");
		map.put("EQEQ06107", startInfo.getName());
		map.put("EQEQ06110", endInfo.getID() == 0 ? "" : endInfo.getID() + "");
		map.put("EQEQ06108", endInfo.getName());

		if (!TextUtils.isEmpty(edRunTime.getText().toString()))
			map.put("EQEQ0604", edRunTime.getText().toString());
		if (!TextUtils.isEmpty(valueEqeq0605.getText().toString()))
			map.put("EQEQ0605", valueEqeq0605.getText().toString());
		if (!TextUtils.isEmpty(valueEqeq0606.getText().toString()))
			map.put("EQEQ0606", valueEqeq0606.getText().toString());
		if (!TextUtils.isEmpty(valueEqeq0607.getText().toString()))
			map.put("EQEQ0607", valueEqeq0607.getText().toString());
		if (!TextUtils.isEmpty(valueEqeq06101.getText().toString()))
			map.put("EQEQ06101", valueEqeq06101.getText().toString());
		if (!TextUtils.isEmpty(valueEqeq06102.getText().toString()))
			map.put("EQEQ06102", valueEqeq06102.getText().toString());
		if (!TextUtils.isEmpty(valueEqeq06103.getText().toString()))
			map.put("EQEQ06103", valueEqeq06103.getText().toString());

		isShowLoading(true);
		// The response callback reads EQEQ0603 back from this same map, so the map has to keep its
		// contents until the reply arrives.
		OkhttpManager.postAsyn(MyApplication.URL + (runInfo == null ? "AddDeviceRuntime" : "TurnOffDevice"), new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				isShowLoading(false);
				ToastUtils.showShort(R.string.okhttp_fail);
			}

			@Override
			public void onResponse(String response) {
				try {
					isShowLoading(false);
					JSONObject object = new JSONObject(response);
					// The reply is read through its Status, Msg and ErrorMsg keys; a missing key
					// throws and ends in the data-exception toast.
					if (object.getBoolean("Status")) {
						ToastUtils.showShort(object.getString("Msg"));
						// Only a submit that closes a run reports EndPeople and EndTime back with
						// ResultCode; a new-run submit finishes without setting a result.
						if (runInfo != null) {
							Intent intent = new Intent();
							intent.putExtra("EndPeople", endInfo.getName());
							intent.putExtra("EndTime", map.get("EQEQ0603"));
							setResult(ResultCode, intent);
						}
						finish();
					} else ToastUtils.showLong(object.getString("ErrorMsg"));
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(R.string.data_exception);
				}
			}
		}, map);
	}

}
