/*
 * Feeds a ViewPager from two parallel sources: getCount sizes the pager from the fragment list
 * alone, while getItem and getPageTitle look up the same position in the list and in the title
 * array.
 */
package cydaria.gtkj.com.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 ViewPager Fragment 适配器：一页一个 Fragment，标题取同一下标的 title。
 * 标题数组按引用保存，调用方改了数组内容后 notifyDataSetChanged 即可刷新标签文字。
 */
public class TitleViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragList;
    private final String[] title;

    public TitleViewPagerAdapter(FragmentManager fm, List<Fragment> fragList, String[] title) {
        // 保持 setUserVisibleHint 回调，页面里的 Fragment 依靠 getUserVisibleHint 判断是否当前页
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragList = fragList;
        this.title = title;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so getItem is never asked for one.
        return fragList == null ? 0 : fragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles read as empty: with three fragments and two titles, page 2 gets "".
        return title != null && position < title.length ? title[position] : "";
    }
}
