/*
 * Center popup that pages through indicator explanations, one ViewPager page per DataBean. setData
 * and setCurPage may be called before or after onCreate. Before it, they only store data and
 * curPage, and onCreate applies them when it builds the pager. After it, they push the change to
 * the live adapter or pager. Each page's OK button closes the whole popup.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检看板指标说明弹窗：每个指标一页（数值、名称、计算公式），打开时停在 setCurPage 指定的页
 */
public class InspectTargetPopup extends CenterPopupView {

    /**
     * Never null, because setData swaps null for an empty list, so getCount gives 0 instead of
     * failing.
     */
    private List<DataBean> data = new ArrayList<>();
    private int curPage;
    private ViewPager viewPager;
    private TargetPagerAdapter pagerAdapter;

    public InspectTargetPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_ins_target;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new TargetPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Applies a page chosen through setCurPage before the view existed. Passing false turns
        // off the scroll animation, so the popup opens directly on that page.
        viewPager.setCurrentItem(curPage, false);
    }

    /**
     * The popup is kept and shown again, so new data also refreshes pages that already exist.
     */
    public void setData(List<DataBean> data) {
        // The caller's list is kept by reference. Later changes the caller makes to it show only
        // after another setData or notifyDataSetChanged.
        this.data = data == null ? new ArrayList<>() : data;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
        if (viewPager != null) {
            viewPager.setCurrentItem(curPage, false);
        }
    }

    private class TargetPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and added by hand below, because a PagerAdapter
            // must add the page itself and return the key that isViewFromObject compares.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_popup_ins_target_item, container, false);
            DataBean bean = data.get(position);
            ((TextView) view.findViewById(R.id.content1)).setText(bean.getContent1());
            ((TextView) view.findViewById(R.id.content2)).setText(bean.getContent2());
            ((TextView) view.findViewById(R.id.content3)).setText(bean.getContent3());
            // The button on any page closes the popup, not just that page.
            view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt on notifyDataSetChanged, so a changed value shows at once.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * content1: 指标数值，content2: 指标名称，content3: 计算公式
     */
    public static class DataBean {
        private String content1;
        private String content2;
        private String content3;

        public DataBean(String content1, String content2, String content3) {
            this.content1 = content1;
            this.content2 = content2;
            this.content3 = content3;
        }

        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public String getContent3() {
            return content3;
        }

        public void setContent3(String content3) {
            this.content3 = content3;
        }
    }
}
