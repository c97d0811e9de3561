/*
 * Hosts three review pages behind a tab layout and one shared search bar: two
 * ReviewTroubleFragment instances with types 1 and 2, and one ReviewOutsourceFragment. When tabs
 * switch, the bar's text is saved per tab in keys. getSearchParam and getOrderType expose each
 * tab's condition and the chosen sort. Searches and sort changes are broadcast as EventBus
 * MessageEvent posts, and setTabText lets a page replace its tab label.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.ReviewOutsourceFragment;
import cydaria.gtkj.com.fragment.ReviewTroubleFragment;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.view.tabview.TabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 审核：设备报修、综合事务、外委三个标签共用一个搜索栏，各标签保留自己的搜索内容；
 * 标签文字由各页面带上数量后回写。
 */
public class ReviewTroubleActivity extends BaseFragmentActivity {

    private CusSearchBar cusSearchbar;
    private MyTabLayout tabLayout;
    private NoScrollViewPager viewpager;

    private String[] title;
    /**
     * 各标签保存的搜索内容，当前标签直接读搜索栏
     */
    private final String[] keys = {"", "", ""};
    /**
     * Index of the tab whose text currently lives in the search bar. Its slot in keys stays stale
     * until the user leaves that tab.
     */
    private int curTabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_trouble, true);
        cusSearchbar = (CusSearchBar) findViewById(R.id.cusSearchbar);
        tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        setBaseTitle(getString(R.string.f_sh));
        init();
        listener();
    }

    private void init() {
        cusSearchbar.setOrderSimple(false);
        cusSearchbar.setScanVisible(false);
        // Each title starts with a count of 0 formatted into its string. The same array goes to
        // the adapter and is later rewritten by setTabText.
        title = new String[]{getString(R.string.str_891, 0), getString(R.string.str_892, 0), getString(R.string.str_903, 0)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ReviewTroubleFragment.newInstance(1));
        fragments.add(ReviewTroubleFragment.newInstance(2));
        fragments.add(ReviewOutsourceFragment.newInstance());
        // 三页都保留，切换标签时各自的列表和数量不丢
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, title));
        tabLayout.setupWithViewPager(viewpager);
    }

    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View v) {
            }

            @Override
            public void onSearch(String key, ComChooseInfo comChooseInfo, boolean isOrderChanged) {
                // 改排序刷新全部标签，搜索只刷新当前标签
                EventBus.getDefault().post(new MessageEvent(isOrderChanged ? "DoRefresh" : "Search"));
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Order matters here. The outgoing tab's text is saved under the old
                // curTabPosition before the bar is overwritten, and only then does curTabPosition
                // move. Example: typing pump on tab 0 and selecting tab 1 stores keys[0]=pump,
                // shows keys[1] in the bar and sets curTabPosition to 1.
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

    public String getOrderType() {
        // Returns the extra of the sort option currently chosen in the search bar.
        return cusSearchbar.getOrderBean().getExtra();
    }

    /**
     * 标签 position 的搜索条件
     */
    public OkhttpManager.Param getSearchParam(int position) {
        // For the tab on screen, the live bar text is used, because keys[position] is only updated
        // when leaving that tab. In the example above, position 0 yields pump and position 1
        // yields whatever is typed now. A null text becomes an empty Condition.
        String value = curTabPosition == position ? cusSearchbar.getEditTextString() : keys[position];
        return new OkhttpManager.Param("Condition", value == null ? "" : value);
    }

    public void setTabText(int position, String text) {
        title[position] = text;
        // getTabAt returns null for a position without a tab. In that case the text is only stored
        // in title.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(text);
        }
    }

    /**
     * 审核列表接口的返回：待审核的报修单和当前用户可以审核的单号
     */
    public static class ReviewRights {
        /**
         * Gson fills these by field name under its default naming, so the capitalised names have
         * to match the response keys.
         */
        private List<EQOF01> ReviewList;
        private List<Integer> Can;

        public List<EQOF01> getReviewList() {
            return ReviewList;
        }

        public void setReviewList(List<EQOF01> reviewList) {
            ReviewList = reviewList;
        }

        public List<Integer> getCan() {
            // A missing Can list yields a new empty list, so callers can test membership without a
            // null check. That list is not stored, so adding to it has no lasting effect.
            return Can == null ? new ArrayList<>() : Can;
        }

        public void setCan(List<Integer> can) {
            Can = can;
        }
    }
}
