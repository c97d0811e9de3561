/*
 * Shows the details screen for one spare part. It loads the part record by the id passed in the
 * launching intent, then fills a header name, an image banner and a multi-type list of rows. A
 * successful part load calls init, which builds the fixed rows and then starts the picture and
 * stock requests; the stock reply replaces every row after the stock heading. Rows are found again
 * by their title text through getPositionByName, so an edit returned from the info screen updates
 * the code, model and type rows in place and reloads the pictures. The right title text opens a
 * print preview for the same id.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartDetailsAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDetailsMultiple;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartCangkuInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SparepartDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * int --> 标准备件ID
	 */
	public static final String PART_ID = "EQSP0101";

	/**
	 * Null until the GetPartById reply carries a record; init, the picture request and the row
	 * click handlers read it, and the rows that trigger those handlers exist only after init runs.
	 */
	private EQSP01 info;

	@BindView(R.id.app_bar)
	AppBarLayout appBar;
	@BindView(R.id.banner)
	Banner banner;
	@BindView(R.id.banner_number)
	TextView bannerNumber;
	@BindView(R.id.iv_header_use)
	TextView ivHeaderUse;
	@BindView(R.id.iv_header_fault)
	TextView ivHeaderFault;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * 备件ID
	 */
	private int partId;
	private SparepartDetailsAdapter adapter;
	/**
	 * BANNER数据
	 */
	private ArrayList<String> bannerPaths = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sparepart_details, true);
		ButterKnife.bind(this);
		setBaseTitle(getString(R.string.str_1446));
		partId = getIntent().getIntExtra(PART_ID, 0);
		setBaseRightText(StringUtils.getString(R.string.str_578));
		setBaseRightTextVisibity(true);
		getBaseRightText().setOnClickListener(this);

		recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
		adapter = new SparepartDetailsAdapter(new ArrayList<>());
		recyclerView.setAdapter(adapter);
		listener();
		getDataOkHttp();
	}

	/**
	 * Runs after each successful part load: type 1 rows are section headings, type 4 label and
	 * value pairs, type 5 icon entries, and the type 8 row under the stock heading holds the place
	 * that the stock reply later replaces. With the ten rows built here the stock heading sits at
	 * index 8.
	 */
	private void init() {
		ivHeaderUse.setVisibility(View.GONE);
		ivHeaderFault.setVisibility(View.GONE);
		// The model is appended in brackets in smaller grey type only when it is not empty, so
		// name "Bearing" and model "6204" show as "Bearing(6204)".
		SpanUtils.with(name)
				.append(info.getEQSP0102())
				.setFontSize(16, true)
				.setForegroundColor(getResources().getColor(R.color.text_home_title))
				.append(TextUtils.isEmpty(info.getEQSP0105()) ? "" : String.format("(%s)", info.getEQSP0105()))
				.setFontSize(12, true)
				.setForegroundColor(getResources().getColor(R.color.text_back6))
				.create();
		List<DeviceDetailsMultiple> data = new ArrayList<>();
		data.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_149), StringUtils.getString(R.string.str_278)));
		data.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_bjbm), info.getEQSP0103()));
		data.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_ggxh), info.getEQSP0105()));
		data.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_bjlx), info.getEQSP01_EQPS1802()));

		data.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_1627), ""));
		data.add(new DeviceDetailsMultiple(5, R.mipmap.sparepart_details_1, StringUtils.getString(R.string.str_1628), ""));
		data.add(new DeviceDetailsMultiple(5, R.mipmap.sparepart_details_2, StringUtils.getString(R.string.str_1629), ""));
		data.add(new DeviceDetailsMultiple(5, R.mipmap.sparepart_details_3, StringUtils.getString(R.string.str_1630), ""));

		data.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_1631), ""));
		data.add(new DeviceDetailsMultiple(8, "", ""));

		adapter.addData(data);
		// The banner starts with whatever bannerPaths holds, empty on first load; the real images
		// arrive through banner.update in the picture reply.
		banner.setBannerStyle(0)
				.setImages(bannerPaths)
				.setImageLoader(new GlideBannerLoader())
				.isAutoPlay(false)
				.start();

		// Both requests run only after init: the picture request reads info, and the stock reply
		// looks for the stock heading row built above.
		getPicDataOkHttp();
		getPartStorageOkHttp();
	}

	private void listener() {
		banner.setOnBannerListener(position -> {
			//查看大图
			Intent intent = new Intent(this, LookPhotoActivity.class);
			intent.putStringArrayListExtra("PhotoUrls", bannerPaths);
			intent.putExtra("CUR_POSITION", position);
			startActivity(intent);
		});
		banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}

			@Override
			public void onPageSelected(int i) {
				// The pager index starts at 0, so the first page reads "1/n".
				bannerNumber.setText((i + 1) + "/" + bannerPaths.size());
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// Only type 5 rows react, and they are told apart by comparing their display name with the
		// same string resources used to build them; str_1628 opens the list with OutOrIn false,
		// str_1629 with true.
		adapter.setOnItemClickListener((adapter, view, position) -> {
			if (ClickUtil.isFastClick()) {
				return;
			}
			DeviceDetailsMultiple data = this.adapter.getData().get(position);
			Intent intent = new Intent();
			if (data.getItemType() == 5) {
				if (data.getName().equals(StringUtils.getString(R.string.str_1628))) {
					intent.setClass(this, OutInStockListNewActivity.class);
					intent.putExtra("OutOrIn", false);
					intent.putExtra("EQSP0101", info.getEQSP0101());
					startActivity(intent);
				} else if (data.getName().equals(StringUtils.getString(R.string.str_1629))) {
					intent.setClass(this, OutInStockListNewActivity.class);
					intent.putExtra("OutOrIn", true);
					intent.putExtra("EQSP0101", info.getEQSP0101());
					startActivity(intent);
				} else if (data.getName().equals(StringUtils.getString(R.string.str_1630))) {
					intent.setClass(this, AccessListNewActivity.class);
					intent.putExtra("EQSP0101", info.getEQSP0101());
					startActivity(intent);
				}
			}
		});
		// Only the ll_more child of the str_149 heading row acts, opening the edit screen with
		// request code 1, the code onActivityResult checks.
		adapter.setOnItemChildClickListener((adapter, view, position) -> {
			if (ClickUtil.isFastClick()) {
				return;
			}
			Intent intent = new Intent();
			if (view.getId() == R.id.ll_more) {
				DeviceDetailsMultiple data = this.adapter.getData().get(position);
				if (data.getName().equals(StringUtils.getString(R.string.str_149))) {
					intent.setClass(this, SparepartInfoActivity.class);
					intent.putExtra("FormInfo", info);
					startActivityForResult(intent, 1);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.right_text) {
			Intent intent = new Intent(this, PrintPreviewActivity.class);
			intent.putExtra("TYPE", 21);
			// The print preview receives type 21 and the id as a string, the same id taken from
			// the intent.
			intent.putExtra("ID_String", partId + "");
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Returning without an intent ends here, so even result code 66 with no data changes
		// nothing.
		if (result == null) {
			return;
		}
		if (requestCode == 1 && resultCode == 66) {
			//编辑备件基础信息返回成功
			EQSP01 data = (EQSP01) result.getSerializableExtra("Info");
			// A null Info keeps the previous record, but the name and rows are still redrawn from
			// it.
			if (data != null) {
				info = data;
			}
			SpanUtils.with(name)
					.append(info.getEQSP0102())
					.setFontSize(16, true)
					.setForegroundColor(getResources().getColor(R.color.text_home_title))
					.append(TextUtils.isEmpty(info.getEQSP0105()) ? "" : String.format("(%s)", info.getEQSP0105()))
					.setFontSize(12, true)
					.setForegroundColor(getResources().getColor(R.color.text_back6))
					.create();

			// getPositionByName returns 0 when a title is not found, in which case the first row
			// is the one updated and refreshed.
			adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjbm))).setContent1(info.getEQSP0103());
			adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_bjbm)), "");
			adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ggxh))).setContent1(info.getEQSP0105());
			adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_ggxh)), "");
			adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjlx))).setContent1(info.getEQSP01_EQPS1802());
			adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_bjlx)), "");

			// The old paths are cleared before the reload, and result 66 is passed on to whoever
			// opened this screen.
			bannerPaths.clear();
			getPicDataOkHttp();
			setResult(66, new Intent());
		}
	}

	private void getDataOkHttp() {
		isShowLoading(true);
		String url = MyApplication.URL + "GetPartById";
		OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {
				isShowLoading(false);
				// On failure the list shows a fail view whose retry action repeats this same
				// request.
				DataLoadUtils.setFailView(adapter, recyclerView, view -> getDataOkHttp());
			}

			@Override
			public void onResponse(String json) {
				try {
					isShowLoading(false);
					Type objectType = new TypeToken<Result<EQSP01>>() {
					}.getType();
					Gson gson = new Gson();
					// Any parse error or missing field lands in the catch below and shows the
					// data_exception toast instead of crashing.
					Result<EQSP01> data = gson.fromJson(json, objectType);
					if (data.isStatus()) {
						info = data.getResData();
						if (info != null) {
							init();
						} else {
							ToastUtils.showLong(getString(R.string.str_1447));
						}
					} else {
						ToastUtils.showShort(data.getErrorMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(R.string.data_exception);
				}
			}
		}, new OkhttpManager.Param("EQSP0101", partId + ""));
	}

	/**
	 * 查询图片
	 */
	private void getPicDataOkHttp() {
		String url = MyApplication.URL + "GetPartPic";
		OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
			// A failed picture request does nothing, so the banner and counter keep their current
			// state.
			@Override
			public void onFailure(Request request, IOException e) {
			}

			@Override
			public void onResponse(String json) {
				try {
					Type objectType = new TypeToken<Result<List<IdInfo>>>() {
					}.getType();
					Result<List<IdInfo>> data = new Gson().fromJson(json, objectType);
					if (data.isStatus()) {
						List<IdInfo> list = data.getResData();
						bannerPaths.clear();
						// A null list throws here and ends in the catch, leaving the banner
						// unchanged.
						for (IdInfo info : list) {
							bannerPaths.add(info.getText());
						}
					}

					// The banner gets a new list rather than bannerPaths itself; the counter
					// resets to the first page, e.g. three images show "1/3", and it is hidden
					// when there are none.
					banner.update(new ArrayList<>(bannerPaths));
					bannerNumber.setText(1 + "/" + bannerPaths.size());
					bannerNumber.setVisibility(bannerPaths.size() == 0 ? View.GONE : View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new OkhttpManager.Param("EQSP0101", info.getEQSP0101() + ""));
	}

	/**
	 * 查询库存数据
	 */
	private void getPartStorageOkHttp() {
		// This request is keyed by partId under PartId, while the picture request uses the loaded
		// record's id under EQSP0101.
		isShowLoading(true);
		String url = MyApplication.URL + "GetPartStorage";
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

					Type objectType = new TypeToken<Result<List<SparepartCangkuInfo>>>() {
					}.getType();
					Result<List<SparepartCangkuInfo>> result = new Gson().fromJson(json, objectType);
					//清除后面的所有数据
					int delPosition = getPositionByName(StringUtils.getString(R.string.str_1631)) + 1;
					// Removal repeats at the same index because the list shifts down each time;
					// with ten rows and the heading at 8, delPosition is 9, the placeholder is
					// removed and the loop stops at size 9. If the heading were missing,
					// delPosition would be 1 and every row but the first would go.
					while (delPosition < adapter.getData().size()) {
						adapter.getData().remove(delPosition);
						adapter.notifyItemRemoved(delPosition);
					}

					List<SparepartCangkuInfo> list = result.getResData();
					// Rows are appended from here, so insertStart marks where the notified range
					// begins.
					int insertStart = adapter.getData().size();
					if (list != null && !list.isEmpty()) {
						// Rows added here go straight into the adapter's list; the insert is
						// notified once after all of them are added.
						adapter.getData().add(new DeviceDetailsMultiple(6, StringUtils.getString(R.string.f_ck), StringUtils.getString(R.string.str_566), StringUtils.getString(R.string.str_52), ""));
						for (SparepartCangkuInfo info : list) {
							adapter.getData().add(new DeviceDetailsMultiple(7, info.getStorage(), MathUtils.getStringDouble(info.getNum()), info.getPosition(), ""));
						}
					} else {
						adapter.getData().add(new DeviceDetailsMultiple(9, StringUtils.getString(R.string.com_empty), ""));
					}
					// One range notification covers either the header plus one row per warehouse
					// or the single empty row; two warehouses after nine rows give a range from 9
					// of length 3.
					adapter.notifyItemRangeInserted(insertStart, adapter.getData().size() - insertStart);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new OkhttpManager.Param("PartId", partId + ""));
	}

	/**
	 * Linear search over the adapter rows by name, returning the first match and 0 when nothing
	 * matches, so callers cannot tell a miss from a real first row.
	 */
	private int getPositionByName(String title) {
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (title.equals(adapter.getData().get(i).getName())) {
				return i;
			}
		}
		return 0;
	}
}
