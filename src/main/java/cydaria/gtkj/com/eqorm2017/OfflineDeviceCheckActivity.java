/*
 * Runs an offline device inventory for one OffSP01 record, which arrives under "FragmentInfo" and
 * whose SL_PD0101 keys every database query here. init builds four tabbed OfflineCheckWaitFragment
 * pages and fills the tab titles with per-category counts from a background task. An NFC broadcast
 * or a QR result goes to doingCode, which finds the matching OffSP02 and opens the detail screen
 * with a Type chosen by jumpDetailActivity. A detail result with code 66 runs refreshData, which
 * reloads the pages and recounts, then writes the totals back into info. Submit is refused while
 * any device is still waiting; otherwise SL_PD0103 is set to 2 and saved.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentNFCActivity;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffSP01;
import cydaria.gtkj.com.database.OffSP02;
import cydaria.gtkj.com.fragment.OfflineCheckWaitFragment;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功    能:离线设备检查Activity
 */

public class OfflineDeviceCheckActivity extends BaseFragmentNFCActivity {

    /**
     * The three view fields are filled by ButterKnife.bind in onCreate and set to null again by
     * the binding's unbind.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The background counting tasks rewrite title's entries in place and then notify this adapter,
     * which was built with the same array.
     */
    private TitleViewPagerAdapter adapter;
    //设备标题
    private String title[] = {"待盘点", "正常", "盘盈", "盘亏"};
    //ViewPager需要展示的Fragment
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * info is read once in init and later changed and saved by refreshData and doingSubmit.
     */
    private OffSP01 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_device_check);
        // Binding and DaoUtils.init must come before init, because init uses viewpager and queries
        // the database.
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
    }

    private void init() {
        setBaseTitle("设备盘点");
        // The caller must put an OffSP01 under "FragmentInfo", since every later step reads
        // info.getSL_PD0101().
        info = (OffSP01) getIntent().getSerializableExtra("FragmentInfo");
        //初始化Fragment
        OfflineCheckWaitFragment fragment1 = OfflineCheckWaitFragment.newInstance(info.getSL_PD0101(), 1);
        OfflineCheckWaitFragment fragment2 = OfflineCheckWaitFragment.newInstance(info.getSL_PD0101(), 2);
        OfflineCheckWaitFragment fragment3 = OfflineCheckWaitFragment.newInstance(info.getSL_PD0101(), 3);
        OfflineCheckWaitFragment fragment4 = OfflineCheckWaitFragment.newInstance(info.getSL_PD0101(), 4);
        // The fragments are added in the same order as title, so tab i shows the fragment created
        // with index i+1.
        fragList.add(fragment1);
        fragList.add(fragment2);
        fragList.add(fragment3);
        fragList.add(fragment4);
        //ViewPager预加载
        viewpager.setOffscreenPageLimit(3);
        // One offscreen limit of 3 with four pages keeps every fragment alive while the user moves
        // between tabs.
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // The four queries run on a pooled background thread, and onSuccess runs on the main
        // thread, so only the adapter notification touches the UI.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                List<OffSP02> list1 = DaoUtils.getOffSP02Instance().queryWaitList(info.getSL_PD0101());
                List<OffSP02> list2 = DaoUtils.getOffSP02Instance().queryNormalList(info.getSL_PD0101());
                List<OffSP02> list3 = DaoUtils.getOffSP02Instance().queryWinList(info.getSL_PD0101());
                List<OffSP02> list4 = DaoUtils.getOffSP02Instance().queryLoseList(info.getSL_PD0101());
                // For example, 3 waiting devices turn title[0] into "待盘点(3)".
                title[0] = String.format("待盘点(%s)", list1.size());
                title[1] = String.format("正常(%s)", list2.size());
                title[2] = String.format("盘盈(%s)", list3.size());
                title[3] = String.format("盘亏(%s)", list4.size());
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * All three views share one handler that branches on the clicked view's id.
     */
    @OnClick({R.id.btn_submit, R.id.iv_qrcode, R.id.iv_add})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_qrcode://扫码
                intent.setClass(this, QRCodeActivity.class);
                // Every child screen is started with request code 1, and onActivityResult tells
                // the outcomes apart by result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_add://新增
                // Adding a device opens the detail screen with a blank OffSP02 tied only to the
                // current SL_PD0101, and Type 5.
                OffSP02 detail=new OffSP02();
                detail.setSL_PD0101(info.getSL_PD0101());
                intent.setClass(this, OfflineDeviceCheckDetailActivity.class);
                intent.putExtra("FragmentInfo", detail);
                intent.putExtra("Type", 5);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_submit://提交
                doingSubmit();
                break;
        }
    }

    /**
     * 功    能:提交盘点清单
     */
    private void doingSubmit() {
        //如果有未盘点的设备则跳转到待盘点页
        if (DaoUtils.getOffSP02Instance().queryWaitList(info.getSL_PD0101()).size() > 0) {
            // This check runs synchronously on the main thread; any waiting device moves the pager
            // to the first tab and stops the submit.
            viewpager.setCurrentItem(0, true);
            ToastUtils.showShort("当前有设备未盘点，请盘点后在提交！");
            return;
        }
        info.setSL_PD0103(2);//完成盘点
        // The finished state is saved straight to the database before the screen closes.
        DaoUtils.getOffSP01Instance().updateObject(info);
        ToastUtils.showShort("盘点成功");
        finish();
    }

    @Override
    public void getBroadcastResult(boolean isNFCKey, String uid) {
        // The raw NFC uid is turned into a device code by MyTextUtils.getDeviceCode before
        // matching, with isNFCKey passed through.
        doingCode(isNFCKey, MyTextUtils.getDeviceCode(uid));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, including a 66 result sent without data, so no
        // refresh happens in that case.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            switch (resultCode) {
                // Code 66 asks for the lists and counts to be refreshed, and the scanner's code
                // returns a scanned QR string under "QRCode".
                case 66:
                    refreshData();
                    break;
                case QRCodeActivity.ResultCode:
                    String qrCode = data.getStringExtra("QRCode");
                    // A QR result always goes through doingCode with isNFCKey false, so only
                    // devices not marked for NFC open from it.
                    doingCode(false, qrCode);
                    break;
            }
        }
    }

    /**
     * 功    能:处理二维码信息
     */
    private void doingCode(boolean isNFCKey, String uid) {
        // The whole device list for this SL_PD0101 is loaded in the background, and the matching
        // is done in onSuccess on the main thread.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffSP02>>() {
            @Override
            public List<OffSP02> doInBackground() throws Throwable {
                return DaoUtils.getOffSP02Instance().queryListById(info.getSL_PD0101());
            }

            @Override
            public void onSuccess(List<OffSP02> list) {
                boolean isEmpty = true;
                for (OffSP02 detail : list) {
                    // The match compares MyTextUtils.getValue(uid) with SL_PD02_EQEQ0103, and only
                    // the first matching record is handled.
                    if (MyTextUtils.getValue(uid).equals(detail.getSL_PD02_EQEQ0103())) {
                        // When SL_PD0207 is 1, only an NFC read opens the device; any other value
                        // accepts only a QR scan, and the wrong method shows a toast.
                        if (detail.getSL_PD0207() == 1) {//需要NFC的设备
                            if (isNFCKey) {
                                jumpDetailActivity(detail);
                            } else {
                                ToastUtils.showLong("该设备需要使用NFC进行盘点");
                            }
                        } else {
                            if (isNFCKey) {
                                ToastUtils.showLong("该设备需要扫描二维码进行盘点");
                            } else {
                                jumpDetailActivity(detail);
                            }
                        }
                        // A match with the wrong scan method still counts as found, so the "not
                        // found" toast appears only when no record matches.
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    ToastUtils.showShort("未查找到相关设备，请重试！");
                }
            }
        });
    }

    private void jumpDetailActivity(OffSP02 detail) {
        // The Type is chosen from SL_PD0202 and SL_PD0203. SL_PD0202 1 gives Type 1. SL_PD0202 2
        // maps SL_PD0203 1, 2 or 3 to Type 2, 3 or 4; for example, 2 and 3 give Type 4. Any other
        // SL_PD0202 value shows a toast and opens nothing.
        if (detail.getSL_PD0202() == 1) {
            Intent intent = new Intent(OfflineDeviceCheckActivity.this, OfflineDeviceCheckDetailActivity.class);
            intent.putExtra("FragmentInfo", detail);
            intent.putExtra("Type", 1);
            startActivityForResult(intent, 1);
        } else if (detail.getSL_PD0202() == 2) {
            Intent intent = new Intent(OfflineDeviceCheckActivity.this, OfflineDeviceCheckDetailActivity.class);
            intent.putExtra("FragmentInfo", detail);
            int tyep = detail.getSL_PD0203();
            switch (tyep) {
                case 1:
                    intent.putExtra("Type", 2);
                    break;
                case 2:
                    intent.putExtra("Type", 3);
                    break;
                case 3:
                    intent.putExtra("Type", 4);
                    break;
            }
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showShort("该设备状态不可执行");
        }
    }

    /**
     * 功    能:刷新UI界面
     */
    public void refreshData() {
        ((OfflineCheckWaitFragment) fragList.get(0)).refreshOkHttp();
        ((OfflineCheckWaitFragment) fragList.get(1)).refreshOkHttp();
        ((OfflineCheckWaitFragment) fragList.get(2)).refreshOkHttp();
        ((OfflineCheckWaitFragment) fragList.get(3)).refreshOkHttp();
        // The four fragments are reloaded on the main thread first. The counts are then recomputed
        // in the background, and the summary is saved to the database from there.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                List<OffSP02> list1 = DaoUtils.getOffSP02Instance().queryWaitList(info.getSL_PD0101());
                List<OffSP02> list2 = DaoUtils.getOffSP02Instance().queryNormalList(info.getSL_PD0101());
                List<OffSP02> list3 = DaoUtils.getOffSP02Instance().queryWinList(info.getSL_PD0101());
                List<OffSP02> list4 = DaoUtils.getOffSP02Instance().queryLoseList(info.getSL_PD0101());
                title[0] = String.format("待盘点(%s)", list1.size());
                title[1] = String.format("正常(%s)", list2.size());
                title[2] = String.format("盘盈(%s)", list3.size());
                title[3] = String.format("盘亏(%s)", list4.size());
                // For example, counts of 2, 5, 1 and 0 store 8 as SL_PD0108, 5 as SL_PD0109, 1 as
                // SL_PD0110 and 0 as SL_PD0111.
                info.setSL_PD0108(list1.size()+list2.size()+list3.size()+list4.size());
                info.setSL_PD0109(list2.size());
                info.setSL_PD0110(list3.size());
                info.setSL_PD0111(list4.size());
                DaoUtils.getOffSP01Instance().updateObject(info);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                // The tab labels only change here, after the new counts are already in title.
                adapter.notifyDataSetChanged();
            }
        });
    }

}
