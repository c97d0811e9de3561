/*
 * Shows one spare-part check record from the "FormInfo" extra in two tabs, each page built from
 * the same EQSP16 object. init creates the pages and hands them, with titles in matching order, to
 * TitleViewPagerAdapter, then links the tab bar to the pager.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQSP16;
import cydaria.gtkj.com.fragment.PartCheck1Fragment;
import cydaria.gtkj.com.fragment.PartCheck2Fragment;
import cydaria.gtkj.com.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明  备件核对详情
 */

public class PartCheckDetailActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private EQSP16 info;
    /**
     * Titles in the same order as fragList; both arrays must stay the same length.
     */
    private String[] title = {StringUtils.getString(R.string.str_431), StringUtils.getString(R.string.str_1249)};
    private List<Fragment> fragList = new ArrayList<>();
    private TitleViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_check_detail, true);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1250));
        // This one instance is passed to both pages' newInstance.
        info = (EQSP16) getIntent().getSerializableExtra("FormInfo");

        fragList.add(PartCheck1Fragment.newInstance(info));
        fragList.add(PartCheck2Fragment.newInstance(info));
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        // With a limit of 2, both pages stay alive once created, so switching tabs does not
        // rebuild them.
        viewpager.setOffscreenPageLimit(2);

        tabLayout.setTabMode(MyTabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewpager);
    }
}
