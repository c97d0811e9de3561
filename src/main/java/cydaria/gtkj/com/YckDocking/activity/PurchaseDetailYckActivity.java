/*
 * Shows a purchase record on two pages. It reads the record passed in the launching Intent and
 * builds one fragment for each page from that same record. It then places the fragments in a pager
 * whose tabs are linked to it and labelled from the title array.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.PurchaseBean;
import cydaria.gtkj.com.YckDocking.fragment.PurchaseDetail1YckFragment;
import cydaria.gtkj.com.YckDocking.fragment.PurchaseDetail2YckFragment;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：采购详情
 */
public class PurchaseDetailYckActivity extends BaseActivity {

  @BindView(R.id.tabLayout)
  MyTabLayout tabLayout;
  @BindView(R.id.viewpager)
  NoScrollViewPager viewpager;

  /**
   * Resolved when the activity object is constructed; the order must match fragmentList, so the
   * first entry labels the first fragment.
   */
  private String title[] ={
    StringUtils.getString(R.string.str_431),
    StringUtils.getString(R.string.str_1694)

  };

  private PurchaseBean info;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_purchase_detail_yck, true);
    ButterKnife.bind(this);
    init();
  }

  /**
   * 初始配置
   */
  private void init() {
    setBaseTitle(getString(R.string.str_1693));



    // If the "FormInfo" extra is absent this is null, and both fragments receive null.
    info = (PurchaseBean) getIntent().getSerializableExtra("FormInfo");

    List<Fragment> fragmentList = new ArrayList<>();
    fragmentList.add(PurchaseDetail1YckFragment.newInstance(info));
    fragmentList.add(PurchaseDetail2YckFragment.newInstance(info));

    viewpager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(),
      fragmentList,title));

    tabLayout.setupWithViewPager(viewpager);

  }

}
