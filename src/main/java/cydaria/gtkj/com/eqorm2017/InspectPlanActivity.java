/*
 * Presents inspection tasks in two tabs that share one search bar with a sort choice, and keeps a
 * separate search text for each tab. The search bar does not query anything itself: on each search
 * it posts DoRefresh on EventBus when the sort order changed and Search otherwise, while
 * getOrderType and getSearchValue expose the current order and each tab's text. Switching tabs
 * saves the outgoing text into keys and restores the incoming one. The title bar's right image
 * opens a help page in X5WebActivity.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.InspectPlanFragment;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.view.tabview.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InspectPlanActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;

    private String[] title = {StringUtils.getString(R.string.str_1362), StringUtils.getString(R.string.str_1363)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_plan, true);
        ButterKnife.bind(this);

        init();

        listener();
    }

    private void init(){
        setBaseTitle(getString(R.string.f_xjrw));
        setBaseRightImageVisibity(true);
        getBaseRightImage().setImageResource(R.mipmap.jia_white);

        cusSearchbar.setHintText(getString(R.string.str_1364));
        List<ComChooseInfo> choose = new ArrayList<>();
        // The first entry, flagged true, is the default order; getOrderType returns the chosen
        // entry's extra, desc or asc.
        choose.add(new ComChooseInfo(StringUtils.getString(R.string.str_1365), "desc", true));
        choose.add(new ComChooseInfo(StringUtils.getString(R.string.str_1366), "asc", false));
        cusSearchbar.setOrderData(choose);
        // The scan button is hidden, which is why onScanClick does nothing.
        cusSearchbar.setScanVisible(false);

        List<Fragment> fragments = new ArrayList<>();
        // The true page is the first tab and the false page the second.
        fragments.add(InspectPlanFragment.newInstance(true));
        fragments.add(InspectPlanFragment.newInstance(false));
        viewpager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, title));
        tabLayout.setupWithViewPager(viewpager);
    }

    private void listener(){
        getBaseRightImage().setOnClickListener((view)->{
            Intent intent = new Intent(this, X5WebActivity.class);
            intent.putExtra("TITLE", StringUtils.getString(R.string.str_552));
            intent.putExtra("HTTP_URL", "http://help.vendor.example/xunjian");
            startActivity(intent);
        });

        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {

            }

            @Override
            public void onSearch(String key, ComChooseInfo comChooseInfo, boolean isOrderChanged) {
                EventBus.getDefault().post(new MessageEvent(isOrderChanged ? "DoRefresh" : "Search"));//刷新
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saves the text of the tab being left, loads the text kept for the new tab, then
                // moves curTabPosition; the save must come first because it uses the old position.
                // Typing pump on tab 0 and switching to tab 1 stores pump in keys[0] and shows
                // keys[1].
                keys[curTabPosition] = cusSearchbar.getEditTextString();
                cusSearchbar.setEditText(keys[tab.getPosition()]);
                curTabPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    //获取排序方式
    public String getOrderType(){
        return cusSearchbar.getOrderBean().getExtra();
    }

    /**
     * The entry for the current tab goes stale while that tab is shown, since its live text sits
     * in the search bar and is saved only when the tab is left.
     */
    private String[] keys = {"", ""};
    private int curTabPosition = 0;

    public String getSearchValue(int position){
        // For the current tab the live text is returned, because keys is updated only when a tab
        // is left.
        if(curTabPosition == position){
            return cusSearchbar.getEditTextString();
        }
        return keys[position];
    }

    public void setTabText(int position, String title) {
        // position must match an existing tab, 0 or 1 here; getTabAt returns null otherwise and
        // setText then fails.
        tabLayout.getTabAt(position).setText(title);
    }
}
