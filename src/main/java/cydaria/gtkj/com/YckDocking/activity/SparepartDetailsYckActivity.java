/*
 * Shows one spare part, picked by the hpid passed under PART_ID, as a picture banner above a list
 * of typed rows. onCreate only sets up an empty adapter and starts getDataOkHttp; once the part
 * comes back, init builds the fixed rows and then starts the picture and stock requests, which
 * need info and the stock title row to exist. Row clicks open the log list or the info screen with
 * the part, banner taps open LookPhotoActivity at the tapped picture, and the right title text
 * opens a print preview.
 */
package cydaria.gtkj.com.YckDocking.activity;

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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.SparepartDetailsYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.CKBean;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.PartPicBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.DeviceDetailsMultiple;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.eqorm2017.PrintPreviewActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SparepartDetailsYckActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key for the part id; the same literal is used when opening the log list.
     */
    public static final String PART_ID = "EQSP0101";
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.banner_number)
    TextView bannerNumber;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv_header_fault)
    TextView ivHeaderFault;
    @BindView(R.id.iv_header_use)
    TextView ivHeaderUse;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Picture paths for the banner, refilled by getPicDataOkHttp and shared with the photo viewer
     * and the page counter.
     */
    private ArrayList<String> bannerPaths = new ArrayList<>();
    /**
     * Part id from the intent, 0 when absent; it is sent in all three requests and passed on to
     * the log list and print preview.
     */
    private int hpid;
    private SparepartDetailsYckAdapter adapter;

    /**
     * Part returned by getDataOkHttp; null until then, so init and the "FormInfo" link depend on
     * that call having succeeded.
     */
    private EQSP01_YCK info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_details, true);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1446));
        hpid = getIntent().getIntExtra(PART_ID, 0);
        setBaseRightText(StringUtils.getString(R.string.str_578));
        // The print text starts hidden.
        setBaseRightTextVisibity(false);
        getBaseRightText().setOnClickListener(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts empty; rows appear only after the part data arrives, or the fail view on a
        // network error.
        adapter = new SparepartDetailsYckAdapter(new ArrayList<DeviceDetailsMultiple>());
        recyclerView.setAdapter(adapter);
        listener();
        getDataOkHttp();
    }

    private void init() {
        ivHeaderUse.setVisibility(View.GONE);
        ivHeaderFault.setVisibility(View.GONE);
        // The getHpmc value is shown at 16sp with the getGgxh value appended in parentheses at
        // 12sp in another colour, omitted when that value is empty.
        SpanUtils.with(name).append(info.getHpmc())
                .setFontSize(16, true)
                .setForegroundColor(getResources().getColor(R.color.text_home_title))
                .append(TextUtils.isEmpty(info.getGgxh()) ? "" : String.format("(%s)", info.getGgxh()))
                .setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.text_back6))
                .create();
        // The row type numbers select the adapter's layouts; the type 8 row after the str_1631 row
        // marks where getPartStorageOkHttp later places the stock rows.
        List<DeviceDetailsMultiple> list = new ArrayList<>();
        list.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_149), StringUtils.getString(R.string.str_278)));
        list.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_bjbm), info.getHpbm()));
        list.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_ggxh), info.getGgxh()));
        list.add(new DeviceDetailsMultiple(4, StringUtils.getString(R.string.f_bjlx), info.getLbs()));
        list.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_1627), ""));
        list.add(new DeviceDetailsMultiple(5, R.mipmap.sparepart_details_1, StringUtils.getString(R.string.str_1102), ""));
        list.add(new DeviceDetailsMultiple(1, StringUtils.getString(R.string.str_1631), ""));
        list.add(new DeviceDetailsMultiple(8, "", ""));
        adapter.addData(list);
        //初始化图片轮播
        banner.setBannerStyle(0)
                .setImages(bannerPaths)
                .setImageLoader(new GlideBannerLoader())
                .isAutoPlay(false)
                .start();
        // Both follow-up requests start only here, after info is known; the stock request relies
        // on the str_1631 row added above.
        getPicDataOkHttp();
        //库存信息
        getPartStorageOkHttp();
    }

    private void listener() {
        // LookPhotoActivity receives all banner paths and starts at the tapped index.
        banner.setOnBannerListener(position -> {
            Intent intent = new Intent(this, LookPhotoActivity.class);
            intent.putStringArrayListExtra("PhotoUrls", bannerPaths);
            intent.putExtra("CUR_POSITION", position);
            startActivity(intent);
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: the third page of five shows "3/5".
                bannerNumber.setText((position + 1) + "/" + bannerPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            DeviceDetailsMultiple item = this.adapter.getData().get(position);
            Intent intent = new Intent();
            switch (item.getItemType()) {
                // Only type 5 rows react, and only the one whose text equals str_1102 opens the
                // log list.
                case 5:
                    if (item.getName().equals(StringUtils.getString(R.string.str_1102))) {
                        //备件日志列表
                        intent.setClass(this, SparepartNotesListYckActivity.class);
                        intent.putExtra("EQSP0101", hpid);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.ll_more:
                    //备件信息详情
                    if (this.adapter.getData().get(position).getName().equals(StringUtils.getString(R.string.str_149))) {
                        intent.setClass(this, SparepartInfoYckActivity.class);
                        intent.putExtra("FormInfo", info);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the print text is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                //打印
                Intent intent = new Intent(this, PrintPreviewActivity.class);
                intent.putExtra("TYPE", 21);
                // Print preview type 21 gets the id as a string, so hpid 57 becomes "57".
                intent.putExtra("ID_String", hpid + "");
                startActivity(intent);
                break;
        }
    }

    private void getDataOkHttp() {
        isShowLoading(true);
        // Asks for the part with a one-element id list, e.g. {"idList":[57]}, and uses only the
        // first entry of the result.
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetSparePartByIdList"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure the list shows a fail view whose retry reruns this request.
                isShowLoading(false);
                //加载失败页面
                DataLoadUtils.setFailView(adapter, recyclerView, view -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<EQSP01_YCK>>>() {
                    }.getType();
                    ResultYck<List<EQSP01_YCK>> result = new Gson().fromJson(response, type);
                    // A false status shows the server message; a true one with an empty list or
                    // null first entry shows str_1447 and leaves the list without rows.
                    if (result.isStatus()) {
                        if (result.getData() != null && !result.getData().isEmpty() && result.getData().get(0) != null) {
                            info = result.getData().get(0);
                            init();
                        } else {
                            ToastUtils.showLong(getString(R.string.str_1447));
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    // Any parsing or setup error is logged and reported with a generic data error
                    // toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "{\"idList\":[" + hpid + "]}");
    }

    /**
     * 按货品id加载备件图片
     */
    private void getPicDataOkHttp() {
        // Loads the part's picture records; a network failure is ignored and leaves the banner as
        // it was.
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPartPicByHpid"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultYck<List<PartPicBean>>>() {
                    }.getType();
                    ResultYck<List<PartPicBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<PartPicBean> picBeanList = result.getData();
                        // Paths are replaced, not appended, so repeated loads do not duplicate
                        // pictures.
                        bannerPaths.clear();
                        for (PartPicBean bean : picBeanList) {
                            bannerPaths.add(bean.getSavePath());
                        }
                    }
                    // The banner gets its own copy of the list; the counter starts at "1/n" and is
                    // hidden when there are no pictures.
                    banner.update(new ArrayList<>(bannerPaths));
                    bannerNumber.setText("1/" + bannerPaths.size());
                    bannerNumber.setVisibility(bannerPaths.size() == 0 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "{\"id\":" + hpid + "}");
    }

    //备件库存
    private void getPartStorageOkHttp() {
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPartStockByHpid"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<CKBean>>>() {
                    }.getType();
                    ResultYck<List<CKBean>> result = new Gson().fromJson(response, type);
                    // Stock rows sit after the str_1631 title row; if that title is not found
                    // getPositionByName gives 0, so everything after the first row is cleared.
                    int start = getPositionByName(StringUtils.getString(R.string.str_1631));
                    // 移除标题之后的所有旧行
                    int i = start + 1;
                    // i is never advanced because each removal shifts the next row into position
                    // i; with 8 rows and the title at 6, row 7 is removed, the size drops to 7 and
                    // the loop stops.
                    while (i < adapter.getData().size()) {
                        adapter.getData().remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                    //显示货位
                    adapter.setOpenKw(isOpenKw(result.getExtra() == null ? "" : result.getExtra().toString()));
                    List<CKBean> list = result.getData();
                    // With stock, a type 6 header with four column titles is followed by one type
                    // 7 row per CKBean holding getCkname, formatted getCknum, getKwname and
                    // formatted getKwnum; otherwise a single type 9 row carries the com_empty
                    // text.
                    if (list != null && !list.isEmpty()) {
                        // Rows appended here go onto the adapter's data list; one notify call
                        // follows both branches.
                        adapter.getData().add(new DeviceDetailsMultiple(6,
                                StringUtils.getString(R.string.str_1551),
                                StringUtils.getString(R.string.str_1445),
                                getString(R.string.str_1681), getString(R.string.str_1682)));
                        for (CKBean b : list) {
                            adapter.getData().add(new DeviceDetailsMultiple(7,
                                    b.getCkname(), MathUtils.getStringDouble(b.getCknum()),
                                    b.getKwname(), MathUtils.getStringDouble(b.getKwnum())));
                        }
                    } else {
                        adapter.getData().add(new DeviceDetailsMultiple(9,
                                StringUtils.getString(R.string.com_empty), ""));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "{\"id\":" + hpid + "}");
    }

    /**
     * Returns true only when the parsed text has a startKws value of 1, so {"startKws":1} gives
     * true and {"startKws":0} false; a parse failure, missing key or non-numeric value is logged
     * and gives false.
     */
    private boolean isOpenKw(String extros) {
        try {
            JsonObject object = new Gson().fromJson(extros, JsonObject.class);
            return object.get("startKws").getAsInt() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Linear search returning the index of the first row whose name equals the given text, or 0
     * when none matches.
     */
    private int getPositionByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }
}
