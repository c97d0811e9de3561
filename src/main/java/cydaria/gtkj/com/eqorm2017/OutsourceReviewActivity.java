/*
 * Shows a single outsourced repair record passed in by intent as a read-only form and lets a
 * permitted user approve or reject it. init builds the form rows from the record. onCreate then
 * starts three independent requests: field configuration, pictures and processing progress. Each
 * response patches rows that it finds by label or field name. Approval and rejection go through
 * two lazily built popup dialogs, whose values doingSubmit merges into the record's JSON before
 * postOkHttp sends it. Choosers started for a reviewer or an outsource unit report back through
 * onActivityResult into the review dialog.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutsourceAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.EQOUT02;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.ReviewOutsourceDialog;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Keeps the adapter's row list as the single model of the screen, so every network callback looks
 * rows up by label or field name rather than by fixed index.
 */
public class OutsourceReviewActivity extends BaseActivity {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.iv_cancel)
	ImageView ivCancel;
	@BindView(R.id.tv_ok)
	TextView tvOk;
	@BindView(R.id.iv_ok)
	ImageView ivOk;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;

	/**
	 * Holds every form row; init fills it and the later callbacks edit it in place.
	 */
	private OutsourceAdapter adapter;
	/**
	 * The record under review, read from the "FragmentInfo" extra; init dereferences it directly,
	 * so callers must supply it.
	 */
	private EQOUT01 info;
	/**
	 * Comes from the "IsCan" extra and defaults to false; it shows the bottom action bar, enables
	 * adapter editing and gates the review-opinion row.
	 */
	private boolean isCan;
	private ReviewOutsourceDialog reviewDialog;
	/**
	 * The text, multiline and number field types for which getInputLength honours a configured
	 * input length.
	 */
	private static final int FIELD_TYPE_TEXT_DEFAULT = 0;
	private static final int FIELD_TYPE_TEXT = 1;
	private static final int FIELD_TYPE_MULTILINE = 2;
	private static final int FIELD_TYPE_NUMBER = 5;
	/**
	 * Sent as businessType so that the server returns the field set for this form.
	 */
	private static final int OUTSOURCE_BUSINESS_TYPE = 110;
	/**
	 * Server field names attached to fixed rows through bindField; applyFixedFieldConfig matches
	 * configuration entries against them.
	 */
	private static final String F_OUTSOURCE_UNIT = "EQOUT0104";
	private static final String F_CONTACT_PERSON = "EQOUT0119";
	private static final String F_CONTACT_PHONE = "EQOUT0118";
	private static final String F_ESTIMATED_COST = "EQOUT0112";
	private static final String F_COMPLETE_TIME = "EQOUT0120";
	private static final String F_REASON = "EQOUT0106";
	private static final String F_DEPARTMENT = "EQOUT01_EQPS0501";
	private static final String F_LOCATION = "EQOUT01_EQEQ0106";
	private static final String F_TRANSACTION_TYPE = "EQOUT01_EQPS3301";
	/**
	 * Used as a fallback key when the configuration has no entry for F_TRANSACTION_TYPE.
	 */
	private static final String F_TRANSACTION_TYPE_TEXT = "EQOUT01_EQPS3302";
	/**
	 * Distinguishes the outsource-unit chooser result from request code 1, which the reviewer
	 * chooser and the opinion editor share.
	 */
	private static final int OUTSOURCE_COMPANY_REQUEST_CODE = 31;
	/**
	 * Maps field name to its configuration; applyFieldConfig rebuilds it on each response and
	 * skips entries whose name is empty.
	 */
	private Map<String, FIELD01> fieldConfigMap = new HashMap<>();
	private ReviewOutsourceDialog rejectDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init must run before the three requests, because their callbacks search the rows it
		// creates and read the record it loads.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outsource_review);
		ButterKnife.bind(this);
		init();
		listener();
		getFieldConfigOkHttp();
		getPicDataOkHttp();
		getProcessOkHttp();
	}

	// 初始化UI和对象
	private void init() {
		// Reads the intent extras and builds every fixed row, including the progress placeholder
		// that getProcessOkHttp later changes.
		setBaseTitle(getString(R.string.str_23));
		info = (EQOUT01) getIntent().getSerializableExtra("FragmentInfo");
		isCan = getIntent().getBooleanExtra("IsCan", false);

		// GONE also removes the two buttons wired in onClick, so users without permission cannot
		// reach either dialog.
		llBottom.setVisibility(isCan ? View.VISIBLE : View.GONE);
		tvCancel.setText(getString(R.string.str_2));
		tvOk.setText(getString(R.string.str_3));

		recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
		adapter = new OutsourceAdapter(new ArrayList<>(), null);
		recyclerView.setAdapter(adapter);
		adapter.setEnable(isCan);

		List<Form1Multiple> list = new ArrayList<>();

		// Chooses between the device block and the general-affairs block; only the device block
		// adds the expandable "设备信息more" row.
		if (info.getEQOUT0127() != 2) {// 设备报修信息
			list.add(new Form1Multiple(8, StringUtils
					.getString(R.string.f_sbxx), R.mipmap.title_device, true));
			list.add(new Form1Multiple(1, StringUtils
					.getString(R.string.f_sbbm), info.getEQOUT01_EQEQ0103()));
			list.add(new Form1Multiple(1, StringUtils
					.getString(R.string.f_sbmc), info.getEQOUT01_EQEQ0102()));
			list.add(new Form1Multiple(1, StringUtils
					.getString(R.string.f_ggxh), info.getEQOUT01_EQEQ0104()));
			list.add(new Form1Multiple(1, StringUtils
					.getString(R.string.f_sblb), info.getEQOUT01_EQPS0702()));
			list.add(bindField(new Form1Multiple(1,
					StringUtils.getString(R.string.f_sybm), info
							.getEQOUT01_EQPS0502()), F_DEPARTMENT));
			list.add(bindField(new Form1Multiple(1,
					StringUtils.getString(R.string.f_sbwz), info
							.getEQOUT01_EQEQ0106()), F_LOCATION));
			// This marker row's name is what the click listener matches to toggle expansion.
			list.add(new Form1Multiple(9, "设备信息more", ""));
		} else {// 综合事务信息
			list.add(new Form1Multiple(8, StringUtils
					.getString(R.string.f_zhswxx), R.mipmap.service_device,
					true));
			list.add(bindField(new Form1Multiple(1,
					StringUtils.getString(R.string.f_zhswfl), info
							.getEQOUT01_EQPS3302()), F_TRANSACTION_TYPE));
			list.add(bindField(new Form1Multiple(1,
					StringUtils.getString(R.string.f_sybm), info
							.getEQOUT01_EQPS0502()), F_DEPARTMENT));
			list.add(bindField(new Form1Multiple(1,
					StringUtils.getString(R.string.f_wz), info
							.getEQOUT01_EQEQ0106()), F_LOCATION));
		}

		list.add(new Form1Multiple(8, StringUtils
				.getString(R.string.f_wwxx), R.mipmap.title_outsource, true));

		// A non-zero repair id wins over the fault id; the chosen id is stored on the row so that
		// the click handler can open the matching detail screen.
		if (info.getEQOUT01_EQRP0101() != 0) {// 报修申请
			Form1Multiple applyItem = new Form1Multiple(
					1, StringUtils
							.getString(R.string.str_762), info
							.getEQOUT01_EQRP0116());
			applyItem.setId(info.getEQOUT01_EQRP0101());
			list.add(applyItem);
		} else if (info.getEQOUT01_EQOF0101() != 0) {// 故障申请
			Form1Multiple applyItem = new Form1Multiple(
					1, StringUtils
							.getString(R.string.str_762), info
							.getEQOUT01_EQOF0117());
			applyItem.setId(info.getEQOUT01_EQOF0101());
			list.add(applyItem);
		}
		list.add(new Form1Multiple(1, StringUtils
				.getString(R.string.str_760), info.getEQOUT0103()));
		list.add(bindField(new Form1Multiple(1,
				StringUtils.getString(R.string.f_sqyy), info.getEQOUT0106()),
				F_REASON));
		// The picture row is added disabled; getPicDataOkHttp sets it visible only when at least
		// one path comes back.
		Form1Multiple picItem = new Form1Multiple(7,
				StringUtils.getString(R.string.f_gztp), "", false, false);
		picItem.setEnabled(false);
		list.add(picItem);
		list.add(bindField(new Form1Multiple(1,
				StringUtils.getString(R.string.f_wwdw), info.getEQOUT0104()),
				F_OUTSOURCE_UNIT));
		list.add(bindField(new Form1Multiple(1,
				StringUtils.getString(R.string.f_lxr), info.getEQOUT0119()),
				F_CONTACT_PERSON));
		list.add(bindField(new Form1Multiple(1,
				StringUtils.getString(R.string.f_lxdh), info.getEQOUT0118()),
				F_CONTACT_PHONE));
		// A cost of 0 shows as empty; any other value is formatted by MathUtils and followed by
		// the str_906 unit string.
		list.add(bindField(new Form1Multiple(1,
				StringUtils.getString(R.string.f_ygfy), info.getEQOUT0112() == 0 ? "" :
				MathUtils.getStringDouble(info.getEQOUT0112()) + StringUtils.getString(R.string.str_906)),
				F_ESTIMATED_COST));
		list.add(bindField(new Form1Multiple(1,
				StringUtils.getString(R.string.f_wcsx), info.getEQOUT0120()),
				F_COMPLETE_TIME));
		list.add(new Form1Multiple(1, StringUtils
				.getString(R.string.f_tbr), info.getCreator()));

		list.add(new Form1Multiple(8, StringUtils
				.getString(R.string.f_cljd), R.mipmap.title_process, true));
		list.add(new Form1Multiple(1, getString(R.string.str_8), ""));

		adapter.addData(list);
		adapter.notifyDataSetChanged();

		// The collapsible range runs from the spec-model row to the device-location row. In the
		// general-affairs block the spec label is absent and the location row has a different
		// label, so getPositionByName returns 0 for both ends.
		Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(
				getPositionByName(StringUtils.getString(R.string.f_ggxh)),
				getPositionByName(StringUtils.getString(R.string.f_sbwz)), false);
		adapter.setMoreInfo(moreInfo);
		adapter.notifyDataSetChanged();
	}

	// 设置事件
	private void listener() {
		// A click is ignored when ClickUtil reports it as too fast; otherwise the handler
		// dispatches on the clicked row's label.
		adapter.setOnItemClickListener((adapter, view, position) -> {
			if (ClickUtil.isFastClick()) {
				return;
			}

			String name = this.adapter.getData().get(position).getName();
			if (name.equals("设备信息more")) {// 设备信息more
				this.adapter.getMoreInfo().setExpand(
						!this.adapter.getMoreInfo().isExpand());
				// Refreshes the collapsible rows plus the marker row. For example, start 3 and end
				// 6 give a count of 6 - 3 + 2 = 5, which covers positions 3 to 7.
				this.adapter.notifyItemRangeChanged(
						this.adapter.getMoreInfo().getStartPosition(),
						this.adapter.getMoreInfo().getEndPosition()
								- this.adapter.getMoreInfo().getStartPosition() + 2);
				recyclerView.scrollToPosition(0);
			} else if (name.equals(StringUtils.getString(R.string.f_shyj))) {// 审核意见
				if (!isCan) {
					return;
				}
				showReviewDialog();
			} else if (name.equals(StringUtils.getString(R.string.f_clyj))) {// 处理意见
				// Without permission the opinion editor still opens, but ONLY_LOOK makes it
				// view-only; its result returns under request code 1.
				Intent intent = new Intent(this, FaultDescriptionActivity.class);
				intent.putExtra("ONLY_LOOK", !isCan);
				intent.putExtra("title",
								this.adapter.getData().get(position).getName());
				intent.putExtra("Content",
								this.adapter.getData().get(position).getContent());
				startActivityForResult(intent, 1);
			} else if (name.equals(StringUtils.getString(R.string.str_762))) {
				// Branches on the same ids that init used, so the row id is a repair id in the
				// first case and a fault id in the second.
				if (info.getEQOUT01_EQRP0101() != 0) {
					getRepairDataOkHttp(""
									+ this.adapter.getData().get(position).getId());
				} else if (info.getEQOUT01_EQOF0101() != 0) {
					getTroubleDataOkHttp(""
									+ this.adapter.getData().get(position).getId());
				}
			}
		});
	}

	@Override
	@OnClick({R.id.ll_cancel, R.id.ll_ok})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_cancel:
				// The cancel button rejects and the ok button approves; both reuse their dialog
				// after the first time it is shown.
				showRejectDialog();
				break;
			case R.id.ll_ok:
				showReviewDialog();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A chooser or editor that returns no intent leaves everything unchanged.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			case 1:
				// Request code 1 is shared, so the result code tells the opinion editor apart from
				// the reviewer chooser.
				switch (resultCode) {
					case FaultDescriptionActivity.ResultCode:// 处理意见
						this.adapter.getData().get(getPositionByName(StringUtils
								.getString(R.string.f_clyj)))
								.setContent(data.getStringExtra("Content"));
						this.adapter.notifyItemChanged(
								getPositionByName(StringUtils
										.getString(R.string.f_clyj)), "");
						break;
					case CommonChooseActivity.ResultCode:// 审核人
						ComChooseInfo reviewchooseInfo = (ComChooseInfo) data
								.getSerializableExtra("ChooseData");
						// Assumes the review dialog exists, which holds because the reviewer
						// chooser can only be opened from inside it.
						reviewDialog.setItemValue("下一审核人",
										reviewchooseInfo.getName(),
										reviewchooseInfo.getID());
						break;
				}
				break;
			case OUTSOURCE_COMPANY_REQUEST_CODE:
				if (resultCode == OutsourceUnitChooseActivity.ResultCode) {
					CangKuInfo cangKuInfo = (CangKuInfo) data
							.getSerializableExtra("ChooseData");
					if (cangKuInfo != null && reviewDialog != null) {
						reviewDialog.setItemValue("外委单位", cangKuInfo.getText(),
										cangKuInfo.getId());
					}
				}
				break;
		}
	}

	// 执行提交
	private void doingSubmit(boolean isReject) {
		// On rejection the next-reviewer fields are set to null; Gson omits null fields by
		// default, so those keys are left out of the body.
		if (isReject) {
			info.setEQOUT0110(null);
			info.setEQOUT0111(null);
		} else {
			// Copies the chosen outsource unit and next reviewer from the review dialog into the
			// record before it is serialised.
			Form1Multiple item = reviewDialog.getItemByTag("外委单位");
			info.setEQOUT0104(item.getContent());
			info.setEQOUT01_EQPS0601(item.getId());
			info.setEQOUT0110(reviewDialog.getItemByTag("下一审核人")
					.getContent());
			info.setEQOUT0111(""
					+ reviewDialog.getItemByTag("下一审核人").getId());
		}

		// The record is serialised to a tree so that review flags can be added beside its own
		// fields without changing the bean.
		Gson gson = new Gson();
		JsonElement jsonElement = gson.toJsonTree(info);
		JsonObject jsonObject = jsonElement.getAsJsonObject();

		if (isReject) {
			// PassReview 2 marks a rejection and always stops the chain, and ReviewContent carries
			// the text of the reject dialog.
			jsonObject.addProperty("PassReview", 2);
			jsonObject.addProperty("ContinueReview", 2);
			jsonObject.addProperty("ReviewContent",
							rejectDialog.getValueByTag("驳回意见"));
		} else {
			// A next reviewer with id 0 means none was chosen, so ContinueReview becomes 2 and the
			// chain ends; any other id gives 1 and passes the record on.
			jsonObject.addProperty("ContinueReview", reviewDialog
					.getItemByTag("下一审核人").getId() != 0 ? 1 : 2);
			jsonObject.addProperty("PassReview", 1);
			jsonObject.addProperty("ReviewContent",
							reviewDialog.getValueByTag("审核意见"));
		}

		postOkHttp(jsonObject);
	}

	// 提交
	private void postOkHttp(JsonObject jsonObject) {
		// The loading indicator is hidden in both callbacks, including when parsing throws.
		isShowLoading(true);

		String url = PathUtils.getBaseUrl("api/OutRepair/ReviewOutRepairInfo");

		OkhttpManager.StringCallback stringCallback = new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				isShowLoading(false);
				ToastUtils.showShort(R.string.okhttp_fail);
			}

			@Override
			public void onResponse(String json) {
				try {
					isShowLoading(false);
					java.lang.reflect.Type type = new TypeToken<ResultData<Object>>() {
                    }.getType();
					Gson gson = new Gson();
					ResultData result = gson.fromJson(json, type);
					if (result.isStatus()) {
						ToastUtils.showShort(result.getMsg());
						// Result code 66 tells the calling screen that the record changed;
						// finishing also closes the review dialog, which is never dismissed
						// directly.
						setResult(66, new Intent());
						finish();
					} else {
						// A failed status keeps the screen open and shows the server's error
						// message in a tips dialog.
						DialogShowUtil.showTipsDialog(
								OutsourceReviewActivity.this,
								StringUtils.getString(R.string.com_tips),
								result.getErrorMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(R.string.data_exception);
				}
			}
		};

		OkhttpManager.postJsonAsyn(url, stringCallback, jsonObject.toString());
	}

	/**
	 * Requests the field set for business type 110; a failure is ignored, so the rows keep the
	 * defaults that init gave them.
	 */
	private void getFieldConfigOkHttp() {
		Map<String, Integer> params = new HashMap<>();
		params.put("businessType", OUTSOURCE_BUSINESS_TYPE);

		String url = PathUtils.getBaseUrl("api/FieldSet/GetFields_App");

		OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
			@Override
			public void onResponse(String json) {
				try {
					Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
					Gson gson = new Gson();
					ResultData<List<FIELD01>> data = gson.fromJson(json, type);
					if (data.isStatus()) {
						// A null data list is treated as empty, which still clears the
						// configuration map and removes any earlier custom rows.
						List<FIELD01> fields = data.getData() == null
										? new ArrayList<>()
										: data.getData();
						// Sorts ascending by sort value so that custom rows are inserted in that
						// order.
						Collections.sort(fields, (field, field1) -> field.getSort()
										- field1.getSort());
						applyFieldConfig(fields);
					} else {
						ToastUtils.showShort(data.getErrorMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {
			}
		}, new Gson().toJson(params));
	}

	/**
	 * Rebuilds the map before it is used, because applyFixedFieldConfig reads it through
	 * getFieldConfig.
	 */
	private void applyFieldConfig(List<FIELD01> fields) {
		fieldConfigMap.clear();
		for (FIELD01 field : fields) {
			if (!TextUtils.isEmpty(field.getFieldName())) {
				fieldConfigMap.put(field.getFieldName(), field);
			}
		}
		applyFixedFieldConfig();
		getCusDataDoing(fields);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only fixed rows tagged by bindField are touched; custom rows already carry their settings
	 * from createCustomTextField.
	 */
	private void applyFixedFieldConfig() {
		for (Form1Multiple item : adapter.getData()) {
			if (item.isCustomField() || TextUtils.isEmpty(item.getFieldName())) {
				continue;
			}
			FIELD01 config = getFieldConfig(item.getFieldName());
			// A row with no matching configuration keeps the visibility and required state that
			// init gave it.
			if (config == null) {
				continue;
			}
			item.setShow(config.isVisible());
			item.setMust(config.isRequired());
			item.setFieldType(config.getFieldType());
			item.setInputLength(getInputLength(config));
		}
	}

	/**
	 * Removes custom rows added by a previous response and then inserts new ones, so that applying
	 * the configuration again does not duplicate them.
	 */
	private void getCusDataDoing(List<FIELD01> fields) {
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (adapter.getData().get(i).isCustomField()) {
				adapter.getData().remove(i);
				adapter.notifyItemRemoved(i);
				// Stepping back after a removal keeps the next row, which has shifted into index
				// i, from being skipped.
				i--;
			}
		}

		// Custom rows go right after the completion-time row, or at the end when that row is
		// absent. For example, with that row at index 20 they fill 21, 22 and so on in sorted
		// order.
		int insertIndex = findPositionByField(F_COMPLETE_TIME);
		if (insertIndex < 0) {
			insertIndex = adapter.getData().size();
		} else {
			insertIndex = insertIndex + 1;
		}

		for (FIELD01 field : fields) {
			// Hidden or non-custom entries are skipped, so they never become rows.
			if (!field.isCustomField() || !field.isVisible()) {
				continue;
			}
			adapter.getData().add(insertIndex, createCustomTextField(field));
			adapter.notifyItemInserted(insertIndex);
			insertIndex++;
		}
	}

	/**
	 * The row value is read from the record by field name through ChangeUtils, and the
	 * configuration's field id is kept as the row id.
	 */
	private Form1Multiple createCustomTextField(FIELD01 field) {
		Form1Multiple item = new Form1Multiple(
				1, getFieldAlias(field), ChangeUtils.getAttribute(info, field.getFieldName()));
		item.setId(field.getFieldId());
		item.setFieldName(field.getFieldName());
		item.setFieldType(field.getFieldType());
		item.setInputLength(getInputLength(field));
		item.setCustomField(true);
		item.setMust(field.isRequired());
		item.setShow(field.isVisible());
		return item;
	}

	/**
	 * A configured length is returned only for types 0, 1, 2 or 5 and only when it is positive.
	 * Type 5 with length 10 gives 10, while type 3 with length 10 gives 0.
	 */
	private int getInputLength(FIELD01 config) {
		int type = config.getFieldType();
		if ((type == FIELD_TYPE_TEXT_DEFAULT || type == FIELD_TYPE_TEXT
						|| type == FIELD_TYPE_MULTILINE || type == FIELD_TYPE_NUMBER)
						&& config.getInputLength() > 0) {
			return config.getInputLength();
		}
		return 0;
	}

	/**
	 * For example, when only F_TRANSACTION_TYPE_TEXT is configured, the transaction-type row uses
	 * that entry.
	 */
	private FIELD01 getFieldConfig(String fieldName) {
		FIELD01 config = fieldConfigMap.get(fieldName);
		if (config == null && F_TRANSACTION_TYPE.equals(fieldName)) {
			config = fieldConfigMap.get(F_TRANSACTION_TYPE_TEXT);
		}
		return config;
	}

	private String getFieldAlias(FIELD01 field) {
		return getFieldAlias(field, field.getFieldName());
	}

	/**
	 * An empty or null alias falls back to the given default, which is the field name itself in
	 * the one-argument overload.
	 */
	private String getFieldAlias(FIELD01 field, String defaultName) {
		return !TextUtils.isEmpty(field.getFieldAlias())
				? field.getFieldAlias()
				: defaultName;
	}

	// 获取图片数据
	private void getPicDataOkHttp() {
		// Fetches image documents for this record with PicType 1 and DocType "Image". A failure is
		// ignored and the picture row stays hidden.
		String url = MyApplication.URL + "GetOutRepairDoc";
		OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
			@Override
			public void onResponse(String json) {
				try {
					java.lang.reflect.Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                    }.getType();
					Gson gson = new Gson();
					Result<List<DeviceDocInfo>> result = gson.fromJson(json, type);
					if (result.isStatus()) {
						List<DeviceDocInfo> pictures = result.getResData();
						List<String> paths = new ArrayList<>();
						// Collects only the saved file paths, which become the picture row's image
						// data.
						for (DeviceDocInfo picture : pictures) {
							paths.add(picture.getFileSavePath());
						}
						if (!paths.isEmpty()) {
							adapter.getData()
									.get(getPositionByName(StringUtils
											.getString(R.string.f_gztp)))
									.setImageData(paths);
							adapter.getData()
									.get(getPositionByName(StringUtils
											.getString(R.string.f_gztp)))
									.setShow(true);
							adapter.notifyItemChanged(
									getPositionByName(StringUtils
											.getString(R.string.f_gztp)));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {
			}
		}, new OkhttpManager.Param("EQOUT0101", info.getEQOUT0101() + ""),
				new OkhttpManager.Param("PicType", 1 + ""),
				new OkhttpManager.Param("DocType", "Image"));
	}

	// 获取审核人
	private void getReviewPersonOkHttp() {
		// Loads reviewers for review type 14 and hands them to CommonChooseActivity, whose choice
		// returns under request code 1.
		isShowLoading(true);
		String url = MyApplication.URL + "getReviewPerson";
		OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				isShowLoading(false);
				ToastUtils.showShort(R.string.okhttp_fail);
			}

			@Override
			public void onResponse(String json) {
				try {
					isShowLoading(false);
					java.lang.reflect.Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                    }.getType();
					Gson gson = new Gson();
					Result<List<ReviewPersonInfo>> result = gson.fromJson(json, type);
					if (result.isStatus()) {
						// A null list is treated as empty, so the chooser still opens with no
						// entries.
						List<ReviewPersonInfo> personInfos = result.getResData() == null
										? new ArrayList<>()
										: result.getResData();
						List<ComChooseInfo> chooseInfos = new ArrayList<>();
						for (ReviewPersonInfo personInfo : personInfos) {
							ComChooseInfo chooseInfo = new ComChooseInfo(personInfo.getId(), personInfo.getText());
							chooseInfos.add(chooseInfo);
						}
						Intent intent = new Intent(OutsourceReviewActivity.this, CommonChooseActivity.class);
						intent.putExtra("Title", getString(R.string.str_4));
						intent.putExtra("DataList", (Serializable) chooseInfos);
						startActivityForResult(intent, 1);
					} else {
						ToastUtils.showShort(result.getErrorMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new OkhttpManager.Param("ReviewType", "14"));

	}

	/**
	 * Opens the unit chooser with UnitType 1; onActivityResult writes the chosen unit into the
	 * review dialog under "外委单位".
	 */
	private void getOutsourceCompanyOkHttp() {
		Intent intent = new Intent(this, OutsourceUnitChooseActivity.class);
		intent.putExtra("Title", getString(R.string.str_1313));
		intent.putExtra("UnitType", 1);
		startActivityForResult(intent, OUTSOURCE_COMPANY_REQUEST_CODE);
	}

	// 获取处理进度
	private void getProcessOkHttp() {
		// A record id of 0 means there is no progress to fetch, so no request is made and a
		// com_empty row is added instead.
		if (info.getEQOUT0101() == 0) {
			for (int i = getPositionByName(StringUtils
					.getString(R.string.f_cljd)) + 1; i < adapter.getData().size(); i++) {
				adapter.getData().remove(i);
			}
			adapter.notifyDataSetChanged();
			adapter.addData(new Form1Multiple(1, getString(R.string.com_empty), ""));
			return;
		}

		String url = MyApplication.URL + "GetProcessingProgress";
		OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				for (int i = getPositionByName(StringUtils
						.getString(R.string.f_cljd)) + 1; i < adapter.getData()
						.size(); i++) {
					adapter.getData().remove(i);
				}
				adapter.notifyDataSetChanged();
				adapter.addData(new Form1Multiple(1,
						getString(R.string.str_7), ""));
			}

			@Override
			public void onResponse(String json) {
				try {
					java.lang.reflect.Type type = new TypeToken<Result<List<EQOUT02>>>() {
                    }.getType();
					Gson gson = new Gson();
					Result<List<EQOUT02>> result = gson.fromJson(json, type);
					if (result.isStatus()) {
						List<EQOUT02> eqout02List = result.getResData();
						List<Form1Multiple> list = new ArrayList<>();
						for (int i = getPositionByName(StringUtils
								.getString(R.string.f_cljd)) + 1; i < adapter
								.getData().size(); i++) {
							adapter.getData().remove(i);
						}
						adapter.notifyDataSetChanged();
						if (eqout02List == null || eqout02List.isEmpty()) {
							adapter.addData(new Form1Multiple(
									1,
									StringUtils.getString(R.string.com_empty), ""));
						} else {
							// Each step shows its creator as the label; the content is the state
							// text from ChangeUtils, a full-width space and EQOUT0203; the
							// creation time goes in the second content field.
							for (EQOUT02 eqOut02 : eqout02List) {
								Form1Multiple item = new Form1Multiple(
										14,
										eqOut02.getCreator(),
										ChangeUtils.getOutProcessState(eqOut02.getEQOUT0202())
												+ "　" + eqOut02.getEQOUT0203());
								item.setContent2(eqOut02.getCreateTime());
								list.add(item);
							}
							adapter.addData(list);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new OkhttpManager.Param("Id", info.getEQOUT0101() + ""));
	}

	/**
	 * Needs no request: the fault detail screen receives the id and a flag marking that it was
	 * opened from another form.
	 */
	private void getTroubleDataOkHttp(String id) {
		Intent intent = new Intent(this, TroubleFromInfoActivity.class);
		intent.putExtra("other_from", true);
		intent.putExtra("EQOF_ID", id);
		startActivity(intent);
	}

	// 获取维修申请详情
	private void getRepairDataOkHttp(String id) {
		isShowLoading(true);
		String url = MyApplication.URL + "GetDeviceRepirById";
		OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				isShowLoading(false);
				ToastUtils.showShort(R.string.okhttp_fail);
			}

			@Override
			public void onResponse(String json) {
				try {
					isShowLoading(false);
					java.lang.reflect.Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
					Gson gson = new Gson();
					Result<EQRP01> result = gson.fromJson(json, type);
					if (result.isStatus()) {
						EQRP01 eqrp01 = result.getResData();
						Intent intent = new Intent(OutsourceReviewActivity.this,
								ServiceFromInfoActivity.class);
						intent.putExtra("FromServiceForm", true);
						intent.putExtra("FormInfo", eqrp01);
						startActivity(intent);
					} else {
						ToastUtils.showShort(result.getErrorMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(R.string.data_exception);
				}
			}
		}, new OkhttpManager.Param("EQRP0101", id));
	}

	// 显示驳回操作
	private void showRejectDialog() {
		if (rejectDialog == null) {
			rejectDialog = new ReviewOutsourceDialog(this,
					new ReviewOutsourceDialog.OnClickListener() {
						@Override
						public void onClick(BasePopupView basePopupView, View view) {
							// Submits only when the dialog's required items are filled, then
							// closes the reject dialog.
							if (rejectDialog.checkMust()) {
								doingSubmit(true);
								basePopupView.dismiss();
							}
						}

						@Override
						public void onAdapterClick(BasePopupView basePopupView,
										String tag, int position) {
						}
					});
			rejectDialog.setReject(true);
		}
		new XPopup.Builder(this).isDestroyOnDismiss(false).enableDrag(false)
				.asCustom(rejectDialog).show();
	}

	// 显示审核意见对话框
	private void showReviewDialog() {
		if (reviewDialog == null) {
			reviewDialog = new ReviewOutsourceDialog(this,
					new ReviewOutsourceDialog.OnClickListener() {
						@Override
						public void onClick(BasePopupView basePopupView, View view) {
							if (reviewDialog.checkMust()) {
								doingSubmit(false);
							}
						}

						@Override
						public void onAdapterClick(BasePopupView basePopupView,
										String tag, int position) {
							if (MyTextUtils.getValue(tag).equals("下一审核人")) {
								getReviewPersonOkHttp();
							} else if (MyTextUtils.getValue(tag).equals("外委单位")) {
								getOutsourceCompanyOkHttp();
							}
						}
					});
			// A non-zero unit id on the record pre-fills the outsource unit, and this happens only
			// when the dialog is first built.
			if (info.getEQOUT01_EQPS0601() != 0) {
				reviewDialog.setOutsourceUnit(info.getEQOUT0104(),
						info.getEQOUT01_EQPS0601());
			}
		}
		new XPopup.Builder(this).isDestroyOnDismiss(false).enableDrag(false)
				.asCustom(reviewDialog).show();
	}

	// 根据名称获取数据坐标
	private int getPositionByName(String name) {
		int position = 0;
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (MyTextUtils.getValue(name).equals(
					adapter.getData().get(i).getName())) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Unlike getPositionByName, a missing field name gives -1, which getCusDataDoing uses to
	 * decide whether to append custom rows at the end.
	 */
	private int findPositionByField(String fieldName) {
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (MyTextUtils.getValue(fieldName).equals(
					adapter.getData().get(i).getFieldName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the same item so that a row can be created and tagged inline while the list is being
	 * built.
	 */
	private Form1Multiple bindField(Form1Multiple item, String fieldName) {
		item.setFieldName(fieldName);
		return item;
	}

	// 根据名称获取值
	private String getValueByName(String name) {
		for (Form1Multiple entity : adapter.getData()) {
			if (MyTextUtils.getValue(name).equals(entity.getName())) {
				return entity.getContent();
			}
		}

		return "";
	}
}
