/*
 * Shows the spare-parts home screen: a menu list and, in the normal mode, two counters for stock
 * below and above its limits. onActivityCreated first reads the rights list and the YCK_DOCKING
 * preference. It then calls init, which builds the menu for that mode, and listener, which sets up
 * layout fixes and item clicks; isCreate is set last. Each tap passes a fast-click guard and, in
 * normal mode, a rights check before it starts an activity. The counters are fetched again on
 * resume, on becoming visible and on a Refresh_Yck event, and a mode change seen there rebuilds
 * the menu and its click handler.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.AccessListYckActivity;
import cydaria.gtkj.com.YckDocking.activity.PurchaseListYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SparepartListYckActivity;
import cydaria.gtkj.com.adapter.SparepartAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SettingInfo;
import cydaria.gtkj.com.eqorm2017.AccessListNewActivity;
import cydaria.gtkj.com.eqorm2017.AddAccessNewActivity;
import cydaria.gtkj.com.eqorm2017.AddOutInStockNewActivity;
import cydaria.gtkj.com.eqorm2017.AddPartCheckActivity;
import cydaria.gtkj.com.eqorm2017.AddPurchaseActivity;
import cydaria.gtkj.com.eqorm2017.AddSparePartActivity;
import cydaria.gtkj.com.eqorm2017.OutInStockListNewActivity;
import cydaria.gtkj.com.eqorm2017.PartCheckListActivity;
import cydaria.gtkj.com.eqorm2017.PurchaseListActivity;
import cydaria.gtkj.com.eqorm2017.SparepartListActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the default EventBus from onCreateView until onDestroyView, so it receives
 * Refresh_Yck events only while its views exist.
 */
public class SparepartFragment extends BaseFragment {
    @BindView(R.id.tv_less)
    TextView tvLess;
    @BindView(R.id.tv_enough)
    TextView tvEnough;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line)
    View line;

    /**
     * Replaced on every init call, so listener must run after init to attach the click handler to
     * the current adapter.
     */
    private SparepartAdapter adapter;
    /**
     * The last counts from a successful GetStockNum response, zero until then; they are shown at
     * once at the start of each fetch, before the new reply arrives.
     */
    private int minNumber;
    private int maxNumber;
    /**
     * Permission codes checked with contains on every normal-mode tap; reloaded only in
     * onActivityCreated.
     */
    private List<String> rightsList = new ArrayList<>();
    /**
     * True from the end of onActivityCreated until onDestroyView; it gates the visibility refresh
     * and lets listener register the list-height fix only once per view.
     */
    private boolean isCreate;
    /**
     * Cached YCK_DOCKING value that picks the menu and click handler; compared with the stored
     * preference to detect a mode change.
     */
    private boolean isYckLoad;

    public SparepartFragment() {
    }


    public static SparepartFragment newInstance() {
        SparepartFragment fragment = new SparepartFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_sparepart, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rights and mode are loaded before init and listener because both read them, and isCreate
        // is set afterwards so that listener still sees false and registers the height fix.
        rightsList = MySharedImport.getRightsList();
        isYckLoad = MySPUtils.getBoolean("YCK_DOCKING");
        init();
        listener();
        isCreate = true;
    }

    /**
     * In YCK mode the top counters and divider are hidden and the menu has three entries;
     * otherwise both are shown and the menu has ten entries. Each entry's second argument is the
     * tag matched by the click switch in listener.
     */
    private void init() {
        List<SettingInfo> dataList = new ArrayList<>();
        if (isYckLoad) {
            llTop.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            dataList.add(new SettingInfo(R.mipmap.fragment_part_1, "备件列表", StringUtils.getString(R.string.f_bjlb), true)); //备件列表
            dataList.add(new SettingInfo(R.mipmap.fragment_part_9, "备件领用", StringUtils.getString(R.string.f_bjly))); //备件领用
            dataList.add(new SettingInfo(R.mipmap.fragment_part_4, "采购需求", getString(R.string.str_1679))); //采购需求
        } else {
            llTop.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            dataList.add(new SettingInfo(R.mipmap.fragment_part_1, "备件列表", StringUtils.getString(R.string.f_bjlb)));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_2, "添加备件", StringUtils.getString(R.string.f_tjbj), true));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_3, "添加出库", StringUtils.getString(R.string.f_tjck)));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_4, "添加入库", StringUtils.getString(R.string.f_tjrk)));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_5, "添加领用", StringUtils.getString(R.string.f_tjly)));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_6, "添加盘点", StringUtils.getString(R.string.f_tjpd), true));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_7, "历史出库", StringUtils.getString(R.string.f_lsck)));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_8, "历史入库", StringUtils.getString(R.string.f_lsrk)));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_9, "备件领用", StringUtils.getString(R.string.f_bjly)));
            dataList.add(new SettingInfo(R.mipmap.fragment_part_10, "盘点记录", StringUtils.getString(R.string.f_pdjl)));
        }
        // Creates a new layout manager and adapter on each call, so running init again replaces
        // the whole menu.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new SparepartAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        // Registered on every listener call and removed after its first layout pass. The bar
        // height is set to the status-bar height plus 40 dp: with a 24 px bar at density 2, that
        // gives 24 + 80 = 104 px.
        statusBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                statusBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
                lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp1.height = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(40);
                statusBar.setLayoutParams(lp1);
            }
        });

        // Registered only by the first call for these views (isCreate still false), and runs once.
        // It shortens the list by the status-bar height measured after first layout, so a 1000 px
        // list with a 24 px bar becomes 976 px.
        if (!isCreate) recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                lp1.weight = ViewGroup.LayoutParams.MATCH_PARENT;
                lp1.height = recyclerView.getHeight() - BarUtils.getStatusBarHeight();
                recyclerView.setLayoutParams(lp1);
            }
        });

        if (isYckLoad) {
            // YCK handler: three tags, each opening its list screen with no rights check.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Taps that ClickUtil.isFastClick reports as too close to the previous one are
                // dropped.
                if (ClickUtil.isFastClick()) return;
                // The lambda's own adapter parameter shadows the field, so this.adapter is used to
                // read the tag of the tapped entry.
                switch (this.adapter.getData().get(position).getItemTag()) {
                    case "备件列表":
                        startActivity(new Intent(getMyActivity(), SparepartListYckActivity.class));
                        break;
                    case "采购需求":
                        startActivity(new Intent(getMyActivity(), PurchaseListYckActivity.class));
                        break;
                    case "备件领用":
                        startActivity(new Intent(getMyActivity(), AccessListYckActivity.class));
                        break;
                }
            });
        } else {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (ClickUtil.isFastClick()) return;
                // Shared by the cases that set a class and extras on it; the other cases start a
                // fresh Intent.
                Intent intent = new Intent();
                switch (this.adapter.getData().get(position).getItemTag()) {
                    case "备件列表":
                        // In each case a missing code shows a toast and returns, so no screen
                        // opens.
                        if (!rightsList.contains("040101")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        startActivity(new Intent(getMyActivity(), SparepartListActivity.class));
                        break;
                    case "添加备件":
                        if (!rightsList.contains("040102")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        startActivity(new Intent(getMyActivity(), AddSparePartActivity.class));
                        break;
                    case "添加入库":
                        if (!rightsList.contains("040302")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getLifecycleActivity(), AddOutInStockNewActivity.class);
                        // OutOrIn is false for 添加入库 and true for 添加出库; the same flag separates the
                        // two history lists below.
                        intent.putExtra("OutOrIn", false);
                        startActivity(intent);
                        break;
                    case "添加出库":
                        if (!rightsList.contains("040302_1")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getLifecycleActivity(), AddOutInStockNewActivity.class);
                        intent.putExtra("OutOrIn", true);
                        startActivity(intent);
                        break;
                    case "历史出库":
                        if (!rightsList.contains("040301_1")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getMyActivity(), OutInStockListNewActivity.class);
                        intent.putExtra("OutOrIn", true);
                        startActivity(intent);
                        break;
                    case "历史入库":
                        if (!rightsList.contains("040301")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getMyActivity(), OutInStockListNewActivity.class);
                        intent.putExtra("OutOrIn", false);
                        startActivity(intent);
                        break;
                    case "添加领用":
                        if (!rightsList.contains("040402")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        // The only entry started for a result, with request code 1.
                        startActivityForResult(new Intent(getMyActivity(), AddAccessNewActivity.class), 1);
                        break;
                    case "添加盘点":
                        if (!rightsList.contains("040502")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getLifecycleActivity(), AddPartCheckActivity.class);
                        startActivity(intent);
                        break;
                    case "备件领用":
                        if (!rightsList.contains("040401")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        startActivity(new Intent(getMyActivity(), AccessListNewActivity.class));
                        break;
                    case "备件采购":
                        intent.setClass(getMyActivity(), PurchaseListActivity.class);
                        startActivity(intent);
                        break;
                    case "添加采购":
                        intent.setClass(getMyActivity(), AddPurchaseActivity.class);
                        startActivity(intent);
                        break;
                    case "盘点记录":
                        if (!rightsList.contains("040501")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getLifecycleActivity(), PartCheckListActivity.class);
                        startActivity(intent);
                        break;
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counters every time the fragment resumes.
        getNumberOkHttp();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Views are bound only after onActivityCreated, so a visibility change before then or
        // after onDestroyView does nothing.
        if (isCreate && isVisibleToUser) {
            getNumberOkHttp();
            // The menu and handler are rebuilt only when the stored mode differs from the cached
            // one.
            if (isYckLoad != MySPUtils.getBoolean("YCK_DOCKING")) {
                isYckLoad = MySPUtils.getBoolean("YCK_DOCKING");
                init();
                listener();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other event keys are ignored; this key always rebuilds the menu, even if the mode is
        // unchanged.
        if ("Refresh_Yck".equals(event.getKey())) {
            getNumberOkHttp();
            isYckLoad = MySPUtils.getBoolean("YCK_DOCKING");
            init();
            listener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the visibility refresh stays off until the next onActivityCreated, and so the
        // next listener call registers the height fix again.
        isCreate = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both counters need 040101 and open the same list, filtered by the yujing_status extra (less
     * or enough).
     */
    @OnClick({R.id.ll_less, R.id.ll_enough})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_less:
                if (!rightsList.contains("040101")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(getMyActivity(), SparepartListActivity.class);
                intent.putExtra("yujing_status", "less");
                startActivity(intent);
                break;
            case R.id.ll_enough:
                if (!rightsList.contains("040101")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(getMyActivity(), SparepartListActivity.class);
                intent.putExtra("yujing_status", "enough");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the cached counts at once, then posts to GetStockNum and updates the text and cache
     * from each Min or Max entry in the reply.
     */
    private void getNumberOkHttp() {
        tvLess.setText(minNumber + "");
        tvEnough.setText(maxNumber + "");

        OkhttpManager.postAsyn(MyApplication.URL + "GetStockNum", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String str) {
                try {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // a Result holding a list of StockNumber.
                    Type type = new TypeToken<Result<List<StockNumber>>>() {
                    }.getType();
                    Result<List<StockNumber>> result = new Gson().fromJson(str, type);
                    // When status is false the counts already shown stay as they are.
                    if (result.isStatus()) {
                        for (StockNumber number : result.getResData()) {
                            // Types other than Min and Max are skipped; if a type appears twice,
                            // the later entry wins.
                            switch (number.getType()) {
                                case "Min":
                                    tvLess.setText(number.getNum() + "");
                                    minNumber = number.getNum();
                                    break;
                                case "Max":
                                    tvEnough.setText(number.getNum() + "");
                                    maxNumber = number.getNum();
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the reply is only printed, leaving
                    // the earlier counts in place.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Gson fills Num and Type by field name, so these capitalised names must match the keys in the
     * reply.
     */
    public class StockNumber {
        private int Num;
        private String Type;

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}
