/*
 * Builds the device menu page, a list of entries whose set depends on edition flags in MySPUtils,
 * and each entry opens a device screen if the user holds the needed right. Rights are read once in
 * onActivityCreated from a stored JSON string array. init then fills the adapter, and listener
 * wires the clicks and adjusts the status bar and list heights once after the first layout.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.SettingInfo;
import cydaria.gtkj.com.eqorm2017.AddDeviceActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckPlanActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.DevicePointListActivity;
import cydaria.gtkj.com.eqorm2017.StatisticsH5Activity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.status_bar)
    View statusBar;

    private DeviceAdapter adapter;
    /**
     * Right codes the user holds. It stays empty when none are stored, and then every entry that
     * checks a right shows the no-rights toast.
     */
    private List<String> rightsList = new ArrayList<>();

    public static DeviceFragment newInstance() {
        return new DeviceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights))
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        // init must run before listener, which attaches the click listener to the adapter created
        // in init.
        init();
        listener();
    }

    private void init() {
        List<SettingInfo> list = new ArrayList<>();
        // The second argument is the same literal the click switch matches; the third is the
        // localized label.
        list.add(new SettingInfo(R.mipmap.fragment_device_1, "设备列表", getString(R.string.f_sblb_1)));
        list.add(new SettingInfo(R.mipmap.fragment_device_2, "重点设备", getString(R.string.f_zdsb)));
        list.add(new SettingInfo(R.mipmap.fragment_device_3, "添加设备", getString(R.string.f_tjsb)));
        list.add(new SettingInfo(R.mipmap.fragment_device_5, "地图看板", getString(R.string.str_1667)));
        // Four entries always appear. The Edition_ULT flag adds one, and a missing Edition_SE flag
        // adds another, so the list holds 4 to 6 entries.
        if (MySPUtils.getBoolean("Edition_ULT"))
            list.add(new SettingInfo(R.mipmap.fragment_device_6, "产线看板", getString(R.string.str_1678)));
        if (!MySPUtils.getBoolean("Edition_SE"))
            list.add(new SettingInfo(R.mipmap.fragment_device_4, "设备盘点", getString(R.string.f_sbpd)));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new DeviceAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        // Runs once, after the first layout, then removes itself.
        statusBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                statusBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // Header height is 40 dp plus the system status bar. For example, 40 dp at density
                // 3 plus a 72 px bar gives 192 px.
                layoutParams.height = ConvertUtils.dp2px(40) + BarUtils.getStatusBarHeight();
                statusBar.setLayoutParams(layoutParams);
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.weight = LinearLayout.LayoutParams.MATCH_PARENT;
                // Shrinks the list by the status bar height, measured once after the first layout.
                layoutParams.height = recyclerView.getHeight() - BarUtils.getStatusBarHeight();
                recyclerView.setLayoutParams(layoutParams);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeat taps, as decided by ClickUtil.isFastClick.
                if (ClickUtil.isFastClick()) return;
                Intent intent = new Intent();
                // Every case except the map board checks one right code in rightsList first and
                // returns with a toast if it is missing. The map board opens without a check.
                switch (DeviceFragment.this.adapter.getData().get(position).getItemTag()) {
                    case "重点设备":
                        if (!rightsList.contains("020101")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        startActivity(new Intent(getMyActivity(), DevicePointListActivity.class));
                        break;
                    case "设备列表":
                        // The same right code guards both device list screens.
                        if (!rightsList.contains("020101")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        startActivity(new Intent(getMyActivity(), DeviceListActivity.class));
                        break;
                    case "添加设备":
                        if (!rightsList.contains("020102")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getMyActivity(), AddDeviceActivity.class);
                        intent.putExtra("IsJumpList", true);
                        startActivity(intent);
                        break;
                    case "设备盘点":
                        if (!rightsList.contains("021101")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        startActivity(new Intent(getMyActivity(), DeviceCheckPlanActivity.class));
                        break;
                    case "地图看板":
                        intent.setClass(getLifecycleActivity(), StatisticsH5Activity.class);
                        // Both boards open the same activity, and H5_TYPE selects which one it
                        // shows.
                        intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.DeviceMap);
                        startActivity(intent);
                        break;
                    case "产线看板":
                        if (!rightsList.contains("023001")) {
                            ToastUtils.showShort(R.string.home_no_rights);
                            return;
                        }
                        intent.setClass(getLifecycleActivity(), StatisticsH5Activity.class);
                        intent.putExtra("H5_TYPE", StatisticsH5Activity.H5Type.Product);
                        startActivity(intent);
                        break;

                }
            }
        });
    }

}
