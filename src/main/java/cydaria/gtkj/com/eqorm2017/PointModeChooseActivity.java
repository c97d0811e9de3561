/*
 * Lets the user pick how inspection items are laid out. onCreate reads the saved flag and checks
 * the matching box. Each tap stores the flag first and then calls refresh, so the boxes always
 * match what is stored.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.SPBean;

/**
 * 点检模式选择：列表模式（所有项目纵向排列在一页）或分页模式（一页一个项目，左右翻页）。
 * 选择立即保存在 POINT_IS_VERTICAL，PointInspectTwoActivity 据此打开对应的点检页面
 */
public class PointModeChooseActivity extends BaseActivity {
    CheckBox cbList;
    CheckBox cbPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_mode_choose);
        setBaseTitle(getString(R.string.str_1079));
        cbList = findViewById(R.id.cb_list);
        cbPage = findViewById(R.id.cb_page);
        // Both boxes share onClick, which dispatches on the view id.
        cbList.setOnClickListener(this::onClick);
        cbPage.setOnClickListener(this::onClick);
        refresh(MySPUtils.getBoolean(SPBean.POINT_IS_VERTICAL));
    }

    @Override
    public void onClick(View view) {
        // The base class handler runs before the mode switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cb_list:
                // The choice is saved on the tap itself; there is no confirm step, so leaving the
                // screen keeps the last tap.
                MySPUtils.put(SPBean.POINT_IS_VERTICAL, true);
                refresh(true);
                break;
            case R.id.cb_page:
                MySPUtils.put(SPBean.POINT_IS_VERTICAL, false);
                refresh(false);
                break;
        }
    }

    /**
     * Exactly one of the two boxes is checked, also after a tap on the box already checked.
     */
    private void refresh(boolean isVertical) {
        // CheckBox toggles itself before the click listener runs; setting both states here
        // overrides that toggle.
        cbList.setChecked(isVertical);
        cbPage.setChecked(!isVertical);
    }
}
