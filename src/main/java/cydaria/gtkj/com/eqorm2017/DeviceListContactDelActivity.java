/*
 * Shows the devices chosen on an earlier screen and lets the user remove them one by one, then
 * hands the shortened list back to the caller. The list arrives as the "ChooseData" extra. A copy
 * of it feeds the adapter, while chooseData itself stays the master list that back() returns.
 * Searching by typed text, QR scan or broadcast scan only filters chooseData locally with no
 * request. Removing a row deletes it both from the displayed list and from chooseData. Both the
 * back button and the system back key go through back(), so the caller always receives result code
 * 43 with the current list.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceListContactAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选设备列表，可移除选中项
 */

public class DeviceListContactDelActivity extends BaseNFCActivity {

    @BindView(R.id.cusSearchbar)
    CusSearchBar cusSearchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Result code the caller checks for; back() sets it together with the remaining "ChooseData"
     * list.
     */
    public static final int ResultCode = 43;
    private DeviceListContactAdapter adapter;
    /**
     * Master list of chosen devices; search results are built from it, and removals are applied to
     * it so back() returns the edited selection.
     */
    private List<EQEQ01> chooseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list_contact_del);
        ButterKnife.bind(this);
        init();
        listener();
    }

    // 初始化数据
    private void init() {
        setBaseTitle(getString(R.string.str_1269));
        cusSearchbar.setHintText(getString(R.string.str_1236));
        cusSearchbar.setOrderVisible(false);
        // Unchecked cast of the caller's extra; the same list object is later modified by removals
        // and returned in back().
        chooseData = (List<EQEQ01>) getIntent().getSerializableExtra("ChooseData");

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Mode 2 selects the adapter's row style for this screen; the adapter starts with its own
        // empty list, so addData copies the devices in rather than sharing chooseData.
        adapter = new DeviceListContactAdapter(new ArrayList<>(), 2);
        recyclerView.setAdapter(adapter);
        adapter.addData(chooseData);
        // The empty view is set only once, here, so it appears only if the screen opens with no
        // devices.
        setEmptyView();
    }

    // 监听点击事件
    private void listener() {
        cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
            @Override
            public void onScanClick(View view) {
                // Request code 1 is matched in onActivityResult to pick up the scanned code.
                startActivityForResult(new Intent(DeviceListContactDelActivity.this, QRCodeActivity.class), 1);
            }

            @Override
            public void onSearch(String content, ComChooseInfo comChooseInfo, boolean isFold) {
                localSearch(content);
            }
        });

        // A tap on a row's ll_more child removes that device. The match against chooseData uses
        // EQEQ0101 rather than the position, because after a search the displayed position no
        // longer lines up with chooseData.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            EQEQ01 info = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_more:
                    for (int i = 0; i < chooseData.size(); i++){
                        // Stops at the first match, so at most one entry is removed per tap even
                        // if ids repeat.
                        if (chooseData.get(i).getEQEQ0101() == info.getEQEQ0101()){
                            chooseData.remove(i);
                            break;
                        }
                    }
                    // Removes the row from the currently displayed list, which may be a filtered
                    // list, and animates only that row instead of redrawing the whole list.
                    this.adapter.getData().remove(position);
                    this.adapter.notifyItemRemoved(position);
                    break;
            }
        });
    }

    // 获取扫描结果
    @Override
    public void getBroadcastResult(boolean isNFC, String content) {
        // Broadcast or NFC content is reduced to a device code first, so the search box and the
        // filter see the same value a user would type.
        content = MyTextUtils.getDeviceCode(content);
        cusSearchbar.setEditText(content);
        localSearch(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner screen returns a code under "QRCode" with its result code.
        if (data != null && requestCode == 1 && resultCode == QRCodeActivity.ResultCode){
            String content = data.getStringExtra("QRCode");
            cusSearchbar.setEditText(content);
            localSearch(content);
        }
    }

    /**
     * 本地搜索
     */
    private void localSearch(final String key) {
        // Both the key and each device's EQEQ0102 and EQEQ0103 are passed through
        // MyTextUtils.getValue before the substring test, so a device matches when either field
        // contains the key.
        String value = MyTextUtils.getValue(key);
        List<EQEQ01> showList = new ArrayList<>();
        for (EQEQ01 device : chooseData) {
            if (MyTextUtils.getValue(device.getEQEQ0102()).contains(value) ||
                    MyTextUtils.getValue(device.getEQEQ0103()).contains(value))
                showList.add(device);
        }
        // Replaces the adapter's list with a new filtered list each time, so chooseData itself is
        // never narrowed by a search.
        adapter.setNewData(showList);
    }

    // 设置空页面
    private void setEmptyView() {
        // Builds a custom empty page with the device image, the text str_1270 and extra vertical
        // margins around the text.
        if (adapter.getData().size() == 0) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout
                    .layout_empty_view, recyclerView, false);
            LinearLayout llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
            ImageView ivEmpty = (ImageView) view.findViewById(R.id.iv_empty);
            TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
            ivEmpty.setImageResource(R.mipmap.device_empty_1);
            tvEmpty.setText(getString(R.string.str_1270));
            tvEmpty.setTextColor(ColorUtils.getColor(R.color.text_back6));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvEmpty.getLayoutParams();
            layoutParams.setMargins(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(50));
            tvEmpty.setLayoutParams(layoutParams);
            adapter.setEmptyView(view);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back view is handled; other ids fall through with no action.
            case R.id.back:
                back();
                break;
        }
    }

    /**
     * Does not call super, so finishing always goes through back() and the result is set.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("ChooseData", (Serializable) chooseData);
        setResult(ResultCode, intent);
        finish();
    }
}
