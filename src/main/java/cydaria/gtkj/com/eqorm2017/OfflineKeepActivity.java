/*
 * Hosts the offline maintenance screen for one work order: four tabs built from the same order
 * object show basic info, maintenance details, replaced parts and personnel. Only the main
 * maintainer (first ID in the order's person list) sees the save and submit buttons. Save and
 * submit first validate the detail tab, then write the order, detail rows and person rows to the
 * local DAOs on a background thread. Delete removes the local order after a confirmation dialog.
 * Both success paths finish the activity with result code 66.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.database.OffEQUP06;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.fragment.KeepOrderBaseFragment;
import cydaria.gtkj.com.fragment.OfflineKeepChangeFragment;
import cydaria.gtkj.com.fragment.OfflineKeepDetailFragment;
import cydaria.gtkj.com.fragment.OfflineKeepWorkFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineKeepActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers pass the serialized KeepWorkOrderInfo read in onCreate.
     */
    public static final String FROMINFO = "FromInfo";

    LinearLayout llNormal;
    LinearLayout llEmpty;
    LinearLayout llError;

    TabLayout tabLayout;
    NoScrollViewPager viewpager;
    Button btnCancel;
    Button btnSubmit;

    private TitleViewPagerAdapter adapter;
    /**
     * Order being worked on, passed to every page fragment's constructor and used as the key for
     * deletion.
     */
    private KeepWorkOrderInfo EQUP0101;

    private OkhttpManager.Param param;
    private String url;
    /**
     * Tab titles, index-aligned with fragList, so position 0 to 3 match the four fragments added
     * in init.
     */
    private String[] title = new String[]{"基础信息", "保养明细", "更换配件", "保养人员"};
    private List<Fragment> fragList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_work_order);
        ButterKnife.bind(this);
        // DAOs are initialised here, before the delete and save tasks call the DaoUtils instance
        // getters.
        DaoUtils.init(this);
        setBaseTitle("离线保养");
        EQUP0101 = (KeepWorkOrderInfo) getIntent().getSerializableExtra(FROMINFO);
        // An offStatus of 1 only triggers a long toast; the screen still opens and stays editable.
        if (EQUP0101.getOffStatus() == 1) {
            Toast.makeText(getApplicationContext(), "维修单状态已变更，上传已忽略该单据！", Toast.LENGTH_LONG).show();
        }
        init();
    }

    private void init() {
        llNormal.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        String persons = MyTextUtils.getValue(EQUP0101.getEQUP0119());

        // only the first listed person (the main maintainer) may edit
        boolean isYourPerson = false;
        // Example: EQUP0119 "12,34" with logged-in ID 12 gives preson[0] "12", so editing is
        // enabled; with ID 34 the user gets view-only pages and a toast.
        String[] preson = persons.split(",");
        if (preson != null && preson.length > 0) {
            if (preson[0].equals(MySharedImport.getID(getApplicationContext()) + "")) {
                isYourPerson = true;
            } else {
                isYourPerson = false;
                ToastUtils.showLong("您不是主保养人，只具有查看权限！");
            }
        }

        // Non-owners lose both action buttons, and the pages receive the same flag to lock their
        // own inputs.
        btnCancel.setVisibility(isYourPerson ? View.VISIBLE : View.GONE);
        btnSubmit.setVisibility(isYourPerson ? View.VISIBLE : View.GONE);

        // The cancel button acts as "save", which onClick routes to doingSubmit(false).
        btnCancel.setText("保存");

        getBaseRightText().setText("删除");
        getBaseRightText().setVisibility(View.VISIBLE);
        getBaseRightText().setOnClickListener(this);

        // Order matters: doingSubmit looks up position 1 as the detail page and position 3 as the
        // personnel page.
        fragList.add(new KeepOrderBaseFragment(EQUP0101));
        fragList.add(new OfflineKeepDetailFragment(EQUP0101,isYourPerson));
        fragList.add(new OfflineKeepChangeFragment(EQUP0101, isYourPerson));
        fragList.add(new OfflineKeepWorkFragment(EQUP0101, isYourPerson));

        viewpager.setScanScroll(false);
        // With four pages, a limit of 3 keeps every page alive whatever tab is shown, so the tag
        // lookups in doingSubmit can find pages 1 and 3.
        viewpager.setOffscreenPageLimit(3);
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                TipsDialog
                        .Builder(this)
                        .setTitle("提示")
                        .setMessage("是否删除当前单据？")
                        .setOnCancelClickListener("取消", null)
                        .setOnConfirmClickListener("删除", (dialog, vi) -> {
                            // The row is deleted asynchronously, so the dialog closes before the
                            // result toast appears.
                            deleteKeepForm();
                            dialog.dismiss();
                        }).build().showDialog();
                break;
            case R.id.btn_cancel:
                doingSubmit(false);
                break;
            case R.id.btn_submit:
                doingSubmit(true);
                break;
        }
    }

    private void deleteKeepForm() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground()  {
                // Runs on a cached pool thread and deletes the local order by its EQUP0101 key;
                // the boolean reaches onSuccess on the main thread.
                return DaoUtils.getOffEQUP01Instance().deleteInfo(EQUP0101.getEQUP0101());
            }

            @Override
            public void onSuccess(Boolean result)  {
                if (result) {
                    ToastUtils.showShort("删除成功");
                    Intent i = new Intent();
                    // The same result code 66 is returned after a successful save or submit.
                    setResult(66, i);
                    finish();
                } else {
                    ToastUtils.showShort("数据异常，删除失败！");
                }
            }
        });
    }

    /**
     * isSubmit true means "submit" and requires an end time; false means "save" and requires none,
     * so each button only handles its own state.
     */
    private void doingSubmit(boolean isSubmit) {
        OfflineKeepDetailFragment fragment1 = (OfflineKeepDetailFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag(1));
        // A failed detail check jumps to the detail tab so the user sees the invalid fields.
        if(!fragment1.check())
        {
            viewpager.setCurrentItem(1);
            return;
        }
        if(isSubmit)
        {
            if (TextUtils.isEmpty(fragment1.getEQUPInfo().getEQUP0127())) {
                TipsDialog
                        .Builder(this)
                        .setTitle("提示")
                        .setMessage("当前无结束时间，如需结束工单，请先选择结束时间")
                        .setOnConfirmClickListener("确定",null).build().showDialog();
                return;
            }
        }
        else
        {
            if (!TextUtils.isEmpty(fragment1.getEQUPInfo().getEQUP0127())) {
                TipsDialog
                        .Builder(this)
                        .setTitle("提示")
                        .setMessage("工单已有结束时间，请点击提交按钮")
                        .setOnConfirmClickListener("确定",null).build().showDialog();
                return;
            }
        }

        // The loading indicator stays up until the delayed callback in onSuccess.
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Pages are fetched again inside the task so the data read is what the pages
                    // hold at write time.
                    OfflineKeepDetailFragment fragment1 = (OfflineKeepDetailFragment) fragmentManager.findFragmentByTag(getFragmentTag(1));
                    OfflineKeepWorkFragment fragment2 = (OfflineKeepWorkFragment) fragmentManager.findFragmentByTag(getFragmentTag(3));
                    KeepWorkOrderInfo keepWorkInfo = fragment1.getEQUPInfo();
                    List<OffEQUP06> dataList = fragment1.getDetailInfo();
                    List<OffEQPS25> personList = fragment2.getPersonData();
                    // Any order with an end time, which only submit allows past the checks above,
                    // gets EQUP0107 set to "4" before it is stored.
                    if (!TextUtils.isEmpty(keepWorkInfo.getEQUP0127())) {
                        keepWorkInfo.setEQUP0107("4");
                    }
                    // The order is updated first, then each detail row is inserted one by one,
                    // then personnel rows are updated in bulk.
                    DaoUtils.getOffEQUP01Instance().updateInfo(keepWorkInfo);
                    for (OffEQUP06 data : dataList) {
                        DaoUtils.getOffEQUP06Instance().insertInfo(data);
                    }
                    DaoUtils.getOffEQPS25Instance().updateMultObject(personList, OffEQPS25.class);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                // Waits 500 ms before hiding the loader and showing the result.
                new Handler().postDelayed(() -> {
                    isShowLoading(false);
                    if (result) {
                        ToastUtils.showShort("提交成功");
                        Intent i = new Intent();
                        setResult(66, i);
                        finish();
                    } else {
                        ToastUtils.showShort(R.string.data_exception);
                    }
                }, 500);
            }
        });

    }

    /**
     * Builds names like "android:switcher:<viewpager id>:1". The lookups in doingSubmit depend on
     * the adapter having registered pages under these names.
     */
    public String getFragmentTag(int viewPagerId) {
        return "android:switcher:" + R.id.viewpager + ":" + viewPagerId;
    }
}
