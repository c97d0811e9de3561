/*
 * Serves the given fragments as pages in list order; getItem hands back the very instance held in
 * the list, so the list owns the fragments for the pager's lifetime.
 */
package cydaria.gtkj.com.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页 ViewPager 的 Fragment 适配器：按列表顺序一页一个 Fragment
 */
public class MainFragmentPagesAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public MainFragmentPagesAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // 保持 setUserVisibleHint 回调，Fragment 依靠它在切换时刷新
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is then never asked for one.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
