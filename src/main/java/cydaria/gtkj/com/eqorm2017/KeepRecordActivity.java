/*
 * Shows one maintenance record, read-only, across three tabs: record details, replaced parts and
 * maintenance staff. The KeepWorkOrderInfo arrives as the "FromInfo" extra, and each of the three
 * fragments receives the same object along with false. The submit button is hidden, and the tab
 * strip is tied to the pager.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.fragment.KeepOrderChangeFragment;
import cydaria.gtkj.com.fragment.KeepOrderWorkFragment;
import cydaria.gtkj.com.fragment.KeepRecordDetailFragment;
import cydaria.gtkj.com.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养记录详情Activity
 */
public class KeepRecordActivity extends BaseFragmentActivity {
    TabLayout tabLayout;
    NoScrollViewPager viewpager;
    Button btnSubmit;
    private TitleViewPagerAdapter adapter;
    /**
     * Tab titles are matched to fragList by index, so both must stay in the same order.
     */
    private String title[] = {"保养信息", "更换配件", "保养人员"};
    private List<Fragment> fragList = new ArrayList<>();

    public static final String FROMINFO = "FromInfo";
    private KeepWorkOrderInfo EQUP0101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_work_order);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle("保养记录");
        // May be null if the caller left out the extra; the fragments are given whatever value
        // arrives.
        EQUP0101 = (KeepWorkOrderInfo) getIntent().getSerializableExtra(FROMINFO);
        btnSubmit.setVisibility(View.GONE);
        fragList.add(new KeepRecordDetailFragment(EQUP0101, false));
        fragList.add(KeepOrderChangeFragment.newInstance(EQUP0101, false));
        fragList.add(new KeepOrderWorkFragment(EQUP0101, false));
        // A limit of 2 with three pages keeps every fragment alive, so switching tabs never
        // recreates them.
        viewpager.setOffscreenPageLimit(2);
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);//设置TableLayout和Viewpager相关联，注意TableLayout要在后面设置
    }
}
