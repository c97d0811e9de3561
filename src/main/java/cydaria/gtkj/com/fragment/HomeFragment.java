/*
 * Builds the home screen from two sources. A local database supplies the grouped functions laid
 * out in a 4-column grid, and counts from a preloader or the GetHomeSubscript call fill the header
 * banner and each function's badge. data and functionIds are parallel lists that are always
 * rebuilt together, so a tap's position finds its function or group id. The list is rebuilt after
 * a saved home-settings screen or a "Refresh_Yck" event, and counts are fetched again whenever the
 * page becomes visible. EventBus registration is tied to the view: on in onCreateView, off in
 * onDestroyView.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.billy.android.preloader.PreLoader;
import com.billy.android.preloader.interfaces.DataListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.HomeAdapter;
import cydaria.gtkj.com.adapter.HomeBannerAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.HomeMultiple;
import cydaria.gtkj.com.bean.NumberInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.HomeSetInfo;
import cydaria.gtkj.com.eqorm2017.AbnormalTrackListActivity;
import cydaria.gtkj.com.eqorm2017.AddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.AddTroubleNoActivity;
import cydaria.gtkj.com.eqorm2017.CheckTroubleActivity;
import cydaria.gtkj.com.eqorm2017.DeviceDailyNewActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.eqorm2017.HomeFunctionManageActivity;
import cydaria.gtkj.com.eqorm2017.HomeSetActivity;
import cydaria.gtkj.com.eqorm2017.InspectPlanActivity;
import cydaria.gtkj.com.eqorm2017.KeepCheckFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepPlanActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MessageActivity;
import cydaria.gtkj.com.eqorm2017.OffInspectDeviceListActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceListActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.PeopleWorkFormActivity;
import cydaria.gtkj.com.eqorm2017.RepairFormActivity;
import cydaria.gtkj.com.eqorm2017.ReviewTroubleActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromActivity;
import cydaria.gtkj.com.eqorm2017.ServicePlanFragmentActivity;
import cydaria.gtkj.com.eqorm2017.SparepartChangeYjListActivity;
import cydaria.gtkj.com.eqorm2017.StatisticsH5Activity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.HomeSetUtils;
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
 * 首页 Fragment：顶部为设备/故障数量，下面按分组列出首页功能（HomeSetUtils 定义，数据库中按用户权限和设置筛选），
 * 点击功能打开对应页面
 */
public class HomeFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; the header views below are not, because they
     * live in a separately inflated header.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerView rvHead;
    private ImageView ivSet;

    private HomeAdapter adapter;
    private HomeBannerAdapter bannerAdapter;
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * 与 data 同位置的节点ID：标题为分组ID，功能为功能ID，分隔行为 null
     */
    private List<String> functionIds = new ArrayList<>();
    /**
     * Rights codes of the logged-in user, read again in onActivityCreated before init uses them to
     * decide what is shown.
     */
    private List<String> rightsList = new ArrayList<>();
    /**
     * Stays null until a count response is parsed; getNumber returns 0 for every function until
     * then.
     */
    private NumberInfo numberInfo;
    /**
     * True from the end of onActivityCreated until onDestroyView. It keeps visibility hints and
     * bus events from touching the list before init or after the view is gone.
     */
    private boolean isCreate;

    /**
     * Request code for both settings screens; only RESULT_HOME_SET with this code rebuilds the
     * list.
     */
    private static final int REQUEST_HOME_SET = 1;
    /**
     * 首页设置页面保存后返回的结果码
     */
    private static final int RESULT_HOME_SET = 66;

    /**
     * No arguments; everything is read from shared preferences and the local database.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if an object registers
        // twice, so each view lifetime registers exactly once.
        EventBus.getDefault().register(this);
        // The database must be initialised before init calls refreshData, which queries it.
        DaoUtils.init(getMyActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: rights come before init, which reads them for the settings button; init
        // creates both adapters before listener attaches to them; loadNumber runs last so
        // handleNumber finds the adapters; isCreate is set after all of these.
        rightsList = MySharedImport.getRightsList();
        init();
        listener();
        loadNumber();
        isCreate = true;
    }

    private void init() {
        // Four spans per row; the span lookup in listener must use the same 4 for full-width rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getMyActivity(), 4));
        adapter = new HomeAdapter(data);
        recyclerView.setAdapter(adapter);

        //顶部：数量统计
        View header = LayoutInflater.from(getMyActivity()).inflate(R.layout.layout_home_header, recyclerView, false);
        rvHead = header.findViewById(R.id.rv_head);
        ivSet = header.findViewById(R.id.iv_set);
        List<HomeMultiple> bannerList = new ArrayList<>();
        // The header carousel starts with a single page, which refreshNumber later fills with the
        // three counts.
        bannerList.add(new HomeMultiple("", 1));
        bannerAdapter = new HomeBannerAdapter(bannerList);
        rvHead.setLayoutManager(new LinearLayoutManager(getMyActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Snaps the horizontal header one page at a time.
        new PagerSnapHelper().attachToRecyclerView(rvHead);
        rvHead.setAdapter(bannerAdapter);
        adapter.addHeaderView(header);

        //首页设置：管理员或有自定义首页权限
        boolean canSet = rightsList.contains("010102") || rightsList.contains("HomeLayout");
        // The settings button is hidden for users who have neither right.
        ivSet.setVisibility(canSet ? View.VISIBLE : View.GONE);
        ivSet.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            // Holders of "010102" get the function-manage screen and everyone else gets the plain
            // settings screen; both report back under REQUEST_HOME_SET.
            Intent intent = new Intent(getMyActivity(), rightsList.contains("010102") ? HomeFunctionManageActivity.class : HomeSetActivity.class);
            startActivityForResult(intent, REQUEST_HOME_SET);
        });
        header.findViewById(R.id.iv_message).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            startActivity(new Intent(getMyActivity(), MessageActivity.class));
        });

        // Runs after the adapter is attached, so notifyDataSetChanged reaches the list.
        refreshData();

        if (canSet) {
            //首次进入显示首页设置的引导蒙层
            ivSet.post(() -> {
                // The post waits until ivSet has been laid out; by then the fragment may have been
                // detached, or the host may not be MainActivity, so both are checked.
                if (isAdded() && getMyActivity() instanceof MainActivity) {
                    ((MainActivity) getMyActivity()).showCurtain(this, ivSet);
                }
            });
        }
    }

    private void listener() {
        // Returns 1 for function cells and 4 for titles and separators, so a title or separator
        // always starts its own row.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // 只有功能项占一格，标题和分隔行占满一行
                return data.get(position).getItemType() == 2 ? 1 : 4;
            }
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            // Only function cells navigate; taps on titles and separators do nothing.
            if (data.get(position).getItemType() == 2) {
                jumpFunction(functionIds.get(position));
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            // ll_more sits on a group title row, so functionIds at that position holds the group
            // id.
            if (view.getId() == R.id.ll_more) {
                jumpGroup(functionIds.get(position));
            }
        });
        bannerAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            // One intent is reused, and its target class is set by which count or label was
            // tapped.
            Intent intent = new Intent();
            switch (view.getId()) {
                // Each count and its label open the same screen. The first two need "020101" and
                // open the device list, with the second adding TroubleDevice; the third needs
                // "030101".
                case R.id.tv_content_1:
                case R.id.tv_name_1:
                    //设备总数
                    if (!rightsList.contains("020101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    intent.setClass(getMyActivity(), DeviceListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_content_2:
                case R.id.tv_name_2:
                    //故障设备
                    if (!rightsList.contains("020101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    intent.setClass(getMyActivity(), DeviceListActivity.class);
                    intent.putExtra("TroubleDevice", true);
                    startActivity(intent);
                    break;
                case R.id.tv_content_3:
                case R.id.tv_name_3:
                    //实时故障
                    if (!rightsList.contains("030101")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    intent.setClass(getMyActivity(), RepairFormActivity.class);
                    intent.putExtra("RealTime", true);
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * 按数据库中的首页设置生成列表：分组按 Level 排序，只列出显示的分组里既有权限（Show）又未被版本屏蔽（ManageShow）的功能
     */
    private void refreshData() {
        // Both lists are cleared and rebuilt together so their positions stay aligned.
        data.clear();
        functionIds.clear();
        List<HomeSetInfo> parents = DaoUtils.getHomeSetInstance().queryParent();
        for (HomeSetInfo parent : parents) {
            // A hidden group, or one left with no visible function, is skipped whole, so no empty
            // title appears.
            if (!parent.getShow()) {
                continue;
            }
            List<HomeSetInfo> children = new ArrayList<>();
            for (HomeSetInfo child : DaoUtils.getHomeSetInstance().queryChildesByPID(parent.getID())) {
                if (child.getShow() && child.getManageShow()) {
                    children.add(child);
                }
            }
            if (children.isEmpty()) {
                continue;
            }
            // Separators go only between groups. Two groups A and B give [A title, A functions,
            // separator, B title, B functions], with null in functionIds at the separator.
            if (!data.isEmpty()) {
                data.add(new HomeMultiple("", 3));
                functionIds.add(null);
            }
            // Titles use the constructor that also takes the group's content text and image.
            data.add(new HomeMultiple(parent.getName(), parent.getContent(), parent.getImgRes(), 1));
            functionIds.add(parent.getID());
            for (HomeSetInfo child : children) {
                HomeMultiple item = new HomeMultiple(child.getName(), child.getImgRes(), 2);
                // The badge uses the counts known so far, which is 0 before the first response.
                item.setNumber(getNumber(child.getID()));
                data.add(item);
                functionIds.add(child.getID());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 启动页预加载的数量，没有时直接请求
     */
    private void loadNumber() {
        // 0 means there is no preloader, either because the host is not MainActivity or because
        // MainActivity gave none.
        int preLoaderId = getMyActivity() instanceof MainActivity ? ((MainActivity) getMyActivity()).getPreLoaderId() : 0;
        if (preLoaderId != 0 && PreLoader.exists(preLoaderId)) {
            // The preloaded result is used once and then destroyed; only JSON that throws while
            // parsing falls back to a network request.
            PreLoader.listenData(preLoaderId, (DataListener<String>) json -> {
                PreLoader.destroy(preLoaderId);
                if (!handleNumber(json)) {
                    getNumberOkHttp();
                }
            });
        } else {
            getNumberOkHttp();
        }
    }

    private void getNumberOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetHomeSubscript", new OkhttpManager.StringCallback() {
            // A failed request leaves the banner and badges at their previous values.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                handleNumber(response);
            }
        }, new OkhttpManager.Param("DataType", MySharedImport.getNumType()),
                new OkhttpManager.Param("MyGroupType", MySharedImport.getMyNumType()));
    }

    /**
     * 解析数量并刷新界面，数据不能解析时返回 false
     */
    private boolean handleNumber(String json) {
        // Returns true whenever parsing does not throw, even if status is false, so a preloaded
        // error reply does not trigger a second request.
        try {
            Type type = new TypeToken<Result<NumberInfo>>() {
            }.getType();
            Result<NumberInfo> result = new Gson().fromJson(json, type);
            if (result.isStatus() && result.getResData() != null) {
                numberInfo = result.getResData();
                // The counts are kept even when the fragment is not attached or init has not run,
                // so a later refreshData still shows them through getNumber.
                if (!isAdded() || adapter == null) {
                    return true;
                }
                bannerAdapter.refreshNumber(numberInfo.getTotalNum(), numberInfo.getTroubleDeviceNum(), numberInfo.getTroubleNum());
                for (int i = 0; i < data.size(); i++) {
                    // Only function cells carry badges; functionIds at the same index gives their
                    // id.
                    if (data.get(i).getItemType() == 2) {
                        ((HomeMultiple) data.get(i)).setNumber(getNumber(functionIds.get(i)));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功能对应的待处理数量
     */
    private int getNumber(String id) {
        // Separators pass a null id, and every id gets 0 before counts arrive.
        if (numberInfo == null || id == null) {
            return 0;
        }
        // Each function constant maps to one numbered count, in order from T1 to T25; for example
        // C_WXZ reads T7. Unknown ids get 0.
        switch (id) {
            case HomeSetUtils.C_SBBX:
                return numberInfo.getT1();
            case HomeSetUtils.C_ZHSW:
                return numberInfo.getT2();
            case HomeSetUtils.C_SH:
                return numberInfo.getT3();
            case HomeSetUtils.C_YZ:
                return numberInfo.getT4();
            case HomeSetUtils.C_DJD:
                return numberInfo.getT5();
            case HomeSetUtils.C_DZX:
                return numberInfo.getT6();
            case HomeSetUtils.C_WXZ:
                return numberInfo.getT7();
            case HomeSetUtils.C_WWGD:
                return numberInfo.getT8();
            case HomeSetUtils.C_KSGD:
                return numberInfo.getT9();
            case HomeSetUtils.C_XJRW:
                return numberInfo.getT10();
            case HomeSetUtils.C_BYJH:
                return numberInfo.getT11();
            case HomeSetUtils.C_BYGD:
                return numberInfo.getT12();
            case HomeSetUtils.C_WXJH:
                return numberInfo.getT13();
            case HomeSetUtils.C_BYYZ:
                return numberInfo.getT14();
            case HomeSetUtils.C_LXXJ:
                return numberInfo.getT15();
            case HomeSetUtils.C_RYZT:
                return numberInfo.getT16();
            case HomeSetUtils.C_GZTJ:
                return numberInfo.getT17();
            case HomeSetUtils.C_SJKB:
                return numberInfo.getT18();
            case HomeSetUtils.C_XJKB:
                return numberInfo.getT19();
            case HomeSetUtils.C_PHKB:
                return numberInfo.getT20();
            case HomeSetUtils.C_BJGHYJ:
                return numberInfo.getT21();
            case HomeSetUtils.C_ZB:
                return numberInfo.getT22();
            case HomeSetUtils.C_DJJH:
                return numberInfo.getT23();
            case HomeSetUtils.C_YXJL:
                return numberInfo.getT24();
            case HomeSetUtils.C_YCGZ:
                return numberInfo.getT25();
            default:
                return 0;
        }
    }

    /**
     * 打开功能对应的页面
     */
    private void jumpFunction(String id) {
        // Titles and separators have no function to open.
        if (id == null) {
            return;
        }
        Intent intent = new Intent();
        switch (id) {
            case HomeSetUtils.C_SBBX://设备报修
                // In this method only report and general affairs check a right; every other
                // function opens without a check.
                if (!rightsList.contains("030102")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(getMyActivity(), AddTroubleActivity.class);
                break;
            case HomeSetUtils.C_ZHSW://综合事务
                if (!rightsList.contains("030302")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(getMyActivity(), AddTroubleNoActivity.class);
                break;
            case HomeSetUtils.C_SH://审核
                intent.setClass(getMyActivity(), ReviewTroubleActivity.class);
                break;
            case HomeSetUtils.C_YZ://验证
                intent.setClass(getMyActivity(), CheckTroubleActivity.class);
                break;
            case HomeSetUtils.C_DJD://待接单
                // The three order cases open the same screen with OkType 0, 1 or 2.
                intent.setClass(getMyActivity(), PendingOrderActivity.class);
                intent.putExtra("OkType", 0);
                break;
            case HomeSetUtils.C_DZX://待执行
                intent.setClass(getMyActivity(), PendingOrderActivity.class);
                intent.putExtra("OkType", 1);
                break;
            case HomeSetUtils.C_WXZ://维修中
                intent.setClass(getMyActivity(), PendingOrderActivity.class);
                intent.putExtra("OkType", 2);
                break;
            case HomeSetUtils.C_WWGD://外委工单
                intent.setClass(getMyActivity(), OutsourceListActivity.class);
                break;
            case HomeSetUtils.C_KSGD://快速工单
                intent.setClass(getMyActivity(), FastFormActivity.class);
                break;
            case HomeSetUtils.C_XJRW://巡检任务
                intent.setClass(getMyActivity(), InspectPlanActivity.class);
                break;
            case HomeSetUtils.C_BYJH://保养计划
                intent.setClass(getMyActivity(), KeepPlanActivity.class);
                break;
            case HomeSetUtils.C_BYGD://保养工单
                intent.setClass(getMyActivity(), KeepFromListActivity.class);
                break;
            case HomeSetUtils.C_WXJH://维修计划
                intent.setClass(getMyActivity(), ServicePlanFragmentActivity.class);
                break;
            case HomeSetUtils.C_BYYZ://保养验证
                intent.setClass(getMyActivity(), KeepCheckFromListActivity.class);
                break;
            case HomeSetUtils.C_LXXJ://离线巡检
                intent.setClass(getMyActivity(), OffInspectDeviceListActivity.class);
                break;
            case HomeSetUtils.C_RYZT://人员状态
                intent.setClass(getMyActivity(), PeopleWorkFormActivity.class);
                break;
            case HomeSetUtils.C_GZTJ://故障统计
                // Five functions share this screen, and H5_TYPE picks the page it shows.
                intent.setClass(getMyActivity(), StatisticsH5Activity.class);
                intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.Fault);
                break;
            case HomeSetUtils.C_SJKB://数据看板
                intent.setClass(getMyActivity(), StatisticsH5Activity.class);
                intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.Device);
                break;
            case HomeSetUtils.C_XJKB://巡检看板
                intent.setClass(getMyActivity(), StatisticsH5Activity.class);
                intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.Inspect);
                break;
            case HomeSetUtils.C_PHKB://排行看板
                intent.setClass(getMyActivity(), StatisticsH5Activity.class);
                intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.Ranking);
                break;
            case HomeSetUtils.C_BJGHYJ://备件更换预警
                intent.setClass(getMyActivity(), SparepartChangeYjListActivity.class);
                break;
            case HomeSetUtils.C_ZB://周报
                intent.setClass(getMyActivity(), StatisticsH5Activity.class);
                intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.Weekly);
                break;
            case HomeSetUtils.C_YXJL://运行记录
                intent.setClass(getMyActivity(), DeviceDailyNewActivity.class);
                break;
            case HomeSetUtils.C_YCGZ://异常跟踪
                intent.setClass(getMyActivity(), AbnormalTrackListActivity.class);
                break;
            default:
                //点检计划（C_DJJH）等：本版本中没有对应页面
                return;
        }
        startActivity(intent);
    }

    /**
     * 分组标题上的“全部单据”
     */
    private void jumpGroup(String groupId) {
        // Comparing from the constant means a null groupId matches neither branch, and any other
        // group does nothing.
        if (HomeSetUtils.T_GZBX.equals(groupId)) {
            //全部报修单
            if (!rightsList.contains("030101")) {
                ToastUtils.showShort(R.string.home_no_rights);
                return;
            }
            startActivity(new Intent(getMyActivity(), RepairFormActivity.class));
        } else if (HomeSetUtils.T_SBWX.equals(groupId)) {
            //全部维修单
            startActivity(new Intent(getMyActivity(), ServiceFromActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen leaves the list as it is; counts are not reloaded here.
        if (requestCode == REQUEST_HOME_SET && resultCode == RESULT_HOME_SET) {
            refreshData();
        }
    }

    /**
     * Registration happens in onCreateView, before init, so isCreate keeps an early event from
     * rebuilding a list whose adapter does not exist yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //对接模式改变后功能屏蔽会变化
        if ("Refresh_Yck".equals(event.getKey()) && isCreate) {
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hints can arrive before the view is built, and isCreate skips those; each later change
        // to visible fetches the counts again.
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreate && isVisibleToUser) {
            getNumberOkHttp();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isCreate is cleared first, so hints and events that arrive after this point do nothing;
        // the unregister matches the register in onCreateView.
        isCreate = false;
        EventBus.getDefault().unregister(this);
    }
}
