/*
 * Shows the logged-out guide: a pager of fixed images with one radio-button dot per page, kept in
 * step with the current page, plus buttons that open the login, register or account-password login
 * screens. onCreate binds views before calling init(), since init() uses viewpager and rg at once.
 * Clicks arrive at onViewClicked, which returns early when ClickUtil.isFastClick() is true and
 * otherwise picks the target screen by view id.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.ClickUtil;

/**
 * 未登录时的引导页：滑动浏览介绍图片，可登录、注册、其他方式登录或使用体验账号试用
 */
public class GuideActivity extends BaseActivity {
    ViewPager viewpager;
    RadioGroup rg;

    /**
     * Drives both the page count and the number of indicator dots.
     */
    private final int[] images = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        ButterKnife.bind(this);
        setBaseTopbarVisibity(false);
        setStatusBarLightMode(true);
        init();
    }

    private void init() {
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // test is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(images[position]);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the page's ImageView, so it is removed from the container directly.
                container.removeView((View) object);
            }
        });
        // 指示点：每页一个
        if (rg.getChildCount() < images.length) {
            rg.removeAllViews();
            for (int i = 0; i < images.length; i++) {
                RadioButton radioButton = new RadioButton(this);
                // Each dot needs a unique id, because RadioGroup.check selects by id.
                radioButton.setId(View.generateViewId());
                // Not clickable, so the dots only follow paging and cannot be tapped.
                radioButton.setClickable(false);
                rg.addView(radioButton);
            }
        }
        checkIndicator(0);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkIndicator(position);
            }
        });
    }

    private void checkIndicator(int position) {
        // getChildAt returns null for an out-of-range position, and then nothing is checked.
        View child = rg.getChildAt(position);
        if (child != null) {
            rg.check(child.getId());
        }
    }

    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.bt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_more:
                // 账号密码登录
                startActivity(new Intent(this, LoginUserActivity.class));
                break;
            case R.id.bt_try:
                // 体验账号登录
                Intent intent = new Intent(this, LoginUserActivity.class);
                // The trial button opens the same account-password screen as tv_more, but with
                // fixed values in the DW, User and Pwd extras.
                intent.putExtra("DW", "体验账号");
                intent.putExtra("User", "试用用户");
                intent.putExtra("Pwd", "123");
                startActivity(intent);
                break;
        }
    }
}
