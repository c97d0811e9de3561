/*
 * Shows one offline repair form in four swipeable tabs and lets the user save it, submit it or
 * delete it in the local database. The form arrives as an intent extra, and the same object is
 * handed to every page fragment when it is created. Save and submit both go through
 * doingSubmitCheck, which reads the start and end times back from the suggestion page, which it
 * finds by its pager tag. doingSubmit then writes the form and worker rows on a background thread.
 * After a save, submit or delete succeeds, the screen closes with result code 66.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.fragment.OfflineChangeFragment;
import cydaria.gtkj.com.fragment.OfflineDeviceFaultFragment;
import cydaria.gtkj.com.fragment.OfflineSuggessFragment;
import cydaria.gtkj.com.fragment.OfflineWorkFragment;
import cydaria.gtkj.com.fragment.ServiceFileFragment;
import cydaria.gtkj.com.fragment.TroubleFormFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OfflineRepairActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Filled by the generated binding when ButterKnife.bind runs in onCreate, and set back to null
     * by its unbind.
     */
    LinearLayout llNormal;
    MyTabLayout tabLayout;
    ViewPager viewpager;
    LinearLayout llSubmit;
    Button btnSave;
    Button btnSubmit;
    LinearLayout llBottom;

    //加载异常
    LinearLayout llError;

    private ServiceFormInfo.RowsBean formInfo;
    private TViewPagerAdapter adapter;
    /**
     * One flag per pager slot, read by position modulo its length; a true flag makes
     * instantiateItem swap that slot's fragment for the instance in fragList and then clear the
     * flag.
     */
    private boolean[] fragmentsUpdateFlag = {false, false, false, false, false};
    /**
     * Set in init when the ID stored in MySharedImport matches the first entry of EQRP0119; it
     * decides whether the submit row shows and is passed to every page.
     */
    private boolean isMajor = false;
    /**
     * Tab labels in page order; the adapter reads them by position, so there must be one for every
     * fragment in fragList.
     */
    private String[] title = {"设备故障", "处理意见", "工作量", "更换备件"};
    private List<Fragment> fragList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_from_info);
        // Must run before init, which touches btnSave and llSubmit; those fields stay null until
        // this binding fills them.
        ButterKnife.bind(this);
        // The DAO layer is set up before any save or delete call can reach it.
        DaoUtils.init(this);

        init();
    }

    private void init() {
        setBaseTitle("离线维修");

        // The extra is required: without a FormInfo extra, formInfo is null and the next line
        // throws.
        formInfo = (ServiceFormInfo.RowsBean) getIntent().getSerializableExtra("FormInfo");
        // An offStatus of 1 only shows a notice; the form still opens as usual.
        if (formInfo.getOffStatus() == 1) {
            Toast.makeText(getApplicationContext(), "维修单状态已变更，上传已忽略该单据！", Toast.LENGTH_LONG).show();
        }

        //eqrp0119人员基本信息是否为主修人
        String personBaseId = TextUtils.isEmpty(formInfo.getEQRP0119()) ? "" : formInfo.getEQRP0119();
        // A null or empty field becomes "", so split always returns at least one element and
        // idArr[0] can be read; e.g. "12,34" gives idArr[0] = "12", so the user with ID 12 is the
        // main repairer.
        String[] idArr = personBaseId.split(",");

        if (("" + MySharedImport.getID(getApplicationContext())).equals(idArr[0])) {
            isMajor = true;
        }

        //新建要改为处理中状态
        if ("1".equals(formInfo.getEQRP0107())) {
            // This runs before the fragments below are created, so they receive the form with
            // status 2 instead of 1.
            formInfo.setEQRP0107("2");
        }

        if (!isMajor) {//是否主修人
            Toast.makeText(getApplicationContext(), "您不是主修人，只具有查看权限！", Toast.LENGTH_LONG).show();
        }

        // Save is shown to every user, but the submit row is shown only to the main repairer.
        btnSave.setVisibility(View.VISIBLE);
        llSubmit.setVisibility(isMajor ? View.VISIBLE : View.GONE);
        // The toolbar's right text becomes the delete action, which onClick handles under
        // right_text.
        getBaseRightText().setText("删除");
        getBaseRightText().setVisibility(View.VISIBLE);
        getBaseRightText().setOnClickListener(this);

        // Every page gets the same formInfo and isMajor; this order must match title.
        fragList.add(OfflineDeviceFaultFragment.newInstance(formInfo, isMajor));
        fragList.add(OfflineSuggessFragment.newInstance(formInfo, isMajor));
        fragList.add(OfflineWorkFragment.newInstance(formInfo, isMajor));
        fragList.add(OfflineChangeFragment.newInstance(formInfo, isMajor));

        adapter = new TViewPagerAdapter(getSupportFragmentManager(),
                fragList, title);
        // With four pages, a limit of 3 keeps every page alive from any position, so the tag
        // lookups for pages 1 and 2 in the save path can find them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * One click handler serves the bound buttons and the toolbar delete text; ids without a case
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save:
                // Save and submit share one check; the flag selects which end-time rule applies.
                doingSubmitCheck(false);
                break;
            case R.id.btn_submit:
                doingSubmitCheck(true);
                break;
            case R.id.right_text: {
                // Deletion starts only from the dialog's confirm button.
                TipsDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否删除当前单据？")
                    .setOnCancelClickListener("取消", null)
                    .setOnConfirmClickListener("删除", (dialog, view) -> {
                        deleteRepairForm();
                        dialog.dismiss();
                    })
                    .build().showDialog();
            }
            break;
        }
    }

    /**
     * 删除单据
     */
    private void deleteRepairForm() {
        // Deletes by EQRP0101 on a cached worker thread; the Boolean from deleteInfo decides which
        // branch onSuccess takes.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                return DaoUtils.getOffEQRP01Instance().deleteInfo(formInfo.getEQRP0101());
            }

            @Override
            public void onSuccess(Boolean suc) {
                if (suc) {
                    ToastUtils.showShort("删除成功");
                    Intent intent = new Intent();
                    // The same result code 66 is returned after a save or submit, so the caller
                    // gets one code for all three outcomes.
                    setResult(66, intent);
                    finish();
                } else {
                    ToastUtils.showShort("数据异常，删除失败！");
                }
            }
        });
    }

    /**
     * 保存和提交前的检查
     */
    private void doingSubmitCheck(boolean isSubmit) {
        // Pages are found by pager tag, not taken from fragList, so this gets the instances
        // actually attached, including any the fragment manager recreated.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        OfflineSuggessFragment suggessFragment = (OfflineSuggessFragment) supportFragmentManager.findFragmentByTag(getFragmentTag(1));
        OfflineWorkFragment workFragment = (OfflineWorkFragment) supportFragmentManager.findFragmentByTag(getFragmentTag(2));
        // Both save and submit need a start time; if it is missing, the pager jumps to the
        // suggestion tab.
        ServiceFormInfo.RowsBean repair01 = suggessFragment.getEQRP0101Info(false);
        if (TextUtils.isEmpty(repair01.getEQRP0125())) {
            ToastUtils.showShort("请选择维修开始时间");
            viewpager.setCurrentItem(1);
            return;
        }

        // The end time separates the two buttons: submit needs one and save refuses one, so past
        // this block an end time is set only on the submit path.
        if (isSubmit) {
            if (TextUtils.isEmpty(repair01.getEQRP0126())) {
                TipsDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前无结束时间，如需结束工单，请点击结束按钮")
                    .setOnConfirmClickListener("确定", null)
                    .build().showDialog();
                return;
            }
        } else {
            if (!TextUtils.isEmpty(repair01.getEQRP0126())) {
                TipsDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("工单已有结束时间，请点击提交按钮")
                    .setOnConfirmClickListener("确定", null)
                    .build().showDialog();
                return;
            }
        }

        // Reached only when submitting, so these required-field and worker-time checks apply to
        // submit, not to save.
        if (!TextUtils.isEmpty(repair01.getEQRP0126())) {
            //处理意见的必填检查
            if (!suggessFragment.submitCheck()) {
                viewpager.setCurrentItem(1);
                return;
            }

            //维修人员是否填写时间检查
            if (workFragment.haveEmptyTime()) {
                new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("部分维修人员未填写时间，是否继续提交当前维修单？")
                    .setNegativeButton("立即填写", (dlg, which) -> viewpager.setCurrentItem(2))
                    .setPositiveButton("继续提交", (dlg, which) -> {
                        doingSubmit();
                        dlg.dismiss();
                    })
                    .show();
                return;
            }
        }

        // Submit asks for confirmation first; save writes at once.
        if (isSubmit) {
            new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否提交当前维修单？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dlg, which) -> {
                    doingSubmit();
                    dlg.dismiss();
                })
                .show();
        } else {
            doingSubmit();
        }
    }

    /**
     * 保存和提交
     */
    private void doingSubmit() {
        // The loading view stays up until the delayed callback in onSuccess hides it.
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Any exception in the reads or writes becomes false; rows already written before
                // the throw stay written.
                try {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    OfflineSuggessFragment suggessFragment = (OfflineSuggessFragment) supportFragmentManager.findFragmentByTag(getFragmentTag(1));
                    ServiceFormInfo.RowsBean suggessInfo = suggessFragment.getEQRP0101Info(true);

                    OfflineWorkFragment workFragment = (OfflineWorkFragment) supportFragmentManager.findFragmentByTag(getFragmentTag(2));
                    List<OffEQPS25> eqps25List = workFragment.getPersonData();

                    //有结束时间了，就自动改变维修单状态
                    if (!TextUtils.isEmpty(suggessInfo.getEQRP0126())) {
                        suggessInfo.setEQRP0107("4");
                    }
                    // The form record is written before the worker rows, with one updateObject
                    // call per OffEQPS25 row.
                    DaoUtils.getOffEQRP01Instance().updateInfo(suggessInfo);

                    for (OffEQPS25 personInfo : eqps25List) {
                        DaoUtils.getOffEQPS25Instance().updateObject(personInfo);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onSuccess(Boolean suc) {
                // The Handler is created in onSuccess, so it posts to that thread's looper; the
                // 500 ms delay holds the loading view before the result is shown.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    isShowLoading(false);
                    if (suc) {
                        // Save and submit show the same success text, and both close the screen
                        // with result 66.
                        ToastUtils.showShort("提交成功");
                        Intent intent = new Intent();
                        setResult(66, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(R.string.data_exception);
                    }
                }, 500);
            }
        });
    }

    /**
     * Pager adapter over the fixed fragList and title array; the activity's update flags let it
     * swap a slot's fragment when that slot is instantiated again.
     */
    public class TViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragList;
        private String[] title;
        private FragmentManager fm;

        public TViewPagerAdapter(FragmentManager fm,
                                 List<Fragment> fragList, String[] title) {
            super(fm);
            this.fragList = fragList;
            this.title = title;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragList.get(position);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        /**
         * When the adapter is told of a change, pages of the two listed types are dropped and
         * rebuilt; every other page keeps its place.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof TroubleFormFragment || object instanceof ServiceFileFragment) {
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already registered under this slot's tag if there is one;
            // otherwise it adds getItem(position).
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String fragmentTag = fragment.getTag();
            // Example: position 2 reads flag 2 % 5 = 2; if it is true, the found fragment is
            // replaced by fragList.get(2) under the same tag, so getFragmentTag(2) still finds it.
            if (fragmentsUpdateFlag[position % fragmentsUpdateFlag.length]) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                fragment = fragList.get(position);
                ft.add(container.getId(), fragment, fragmentTag);
                ft.attach(fragment);
                ft.commit();
                // Runs the transaction now so the new fragment is in place before it is returned
                // to the pager.
                fm.executePendingTransactions();
                fragmentsUpdateFlag[position % fragmentsUpdateFlag.length] = false;
            }
            return fragment;
        }
    }

    //FragmentPagerAdapter 为各页 fragment 生成的 tag
    public String getFragmentTag(int position) {
        // Example: getFragmentTag(1) gives "android:switcher:" plus the viewpager id plus ":1",
        // which matches the suggestion page because this adapter's item ids equal positions.
        return "android:switcher:" + R.id.viewpager + ":" + position;
    }

    /**
     * Returns the same object handed to every page, including the status change made in init.
     */
    public ServiceFormInfo.RowsBean getFormInfo() {
        return formInfo;
    }

}
