/*
 * Shows two ServicePlanFragment pages in a tab layout, and lets them report totals that are
 * appended to the tab titles. Whether the screen was opened from a notification is decided once
 * from the intent and passed to both pages.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.fragment.ServicePlanFragment;
import cydaria.gtkj.com.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修计划：今日和本周两个标签，各页首屏加载后把总数写到标签上。
 * 从消息进入（带 EQMS0107 或推送 extraMap）时按通知范围查询。
 */
public class ServicePlanFragmentActivity extends BaseFragmentActivity {

    private MyTabLayout tabLayout;
    /**
     * baseTitle keeps the plain labels, and title is a copy that receives the counts. Each update
     * rebuilds from the plain label: with a base label L, totals 5 then 3 give L(5) and then L(3),
     * never L(5)(3).
     */
    private final String[] baseTitle = {StringUtils.getString(R.string.str_1362), StringUtils.getString(R.string.str_1363)};
    private final String[] title = baseTitle.clone();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_plan_fragment, true);
        setBaseTitle(getString(R.string.f_wxjh));
        tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);

        // Either the MessageActivity.EQMS0107 extra or an extraMap extra marks the launch as
        // coming from a message.
        boolean isFromNotify = getIntent().getStringExtra(MessageActivity.EQMS0107) != null
                || getIntent().getStringExtra("extraMap") != null;
        List<Fragment> fragments = new ArrayList<>();
        // Page 0 is built with true and page 1 with false. setToDayText and setWeekText write to
        // tabs 0 and 1 in the same order.
        fragments.add(ServicePlanFragment.newInstance(true, isFromNotify));
        fragments.add(ServicePlanFragment.newInstance(false, isFromNotify));
        viewpager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, title));
        tabLayout.setupWithViewPager(viewpager);
    }

    public void setToDayText(int total) {
        setTabText(0, total);
    }

    public void setWeekText(int total) {
        setTabText(1, total);
    }

    private void setTabText(int position, int total) {
        title[position] = baseTitle[position] + "(" + total + ")";
        // A tab that does not exist yet only has its title entry updated.
        if (tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).setText(title[position]);
        }
    }
}
