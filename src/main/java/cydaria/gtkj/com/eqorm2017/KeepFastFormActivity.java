/*
 * Hosts a quick-maintenance work order as four pager tabs: device, detail, a parts-change tab and
 * a work/person tab. The parts tab is KeepFastChangeYckFragment or KeepFastChangeFragment, chosen
 * by the YCK_DOCKING preference. Pages are found through the FragmentManager by the pager's tag
 * scheme, so submit checks and data collection read each fragment directly, in tab order.
 * Submitting posts the order and its images to AddDeviceMaintainT; on success the returned ResData
 * id drives a second step, either binding spare-part records (YCK) or uploading each part record
 * to AddOrderNewPart with a retry dialog for failures. fragList and title are shared with the
 * pager adapter, and showHideFragment edits them to add or drop the parts tab at index 2.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.fragment.KeepFastChangeYckFragment;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.NfcIntentEvent;
import cydaria.gtkj.com.fragment.KeepFastChangeFragment;
import cydaria.gtkj.com.fragment.KeepFastDetailFragment;
import cydaria.gtkj.com.fragment.KeepFastDeviceFragment;
import cydaria.gtkj.com.fragment.KeepFastWorkFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;
import cydaria.gtkj.com.webservice.SyncOkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 快速保养工单页面
 */

public class KeepFastFormActivity extends BaseNFCActivity {

    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page titles and fragments are index-aligned; the adapter holds these same list objects, so
     * changes made here show up after notifyDataSetChanged.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragList = new ArrayList<>();
    private TViewPagerAdapter adapter;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * init sets only one of these two, chosen by YCK_DOCKING, and the other stays null; later code
     * picks between them by reading the same preference.
     */
    private KeepFastChangeYckFragment changeYckFragment;
    private KeepFastChangeFragment changeFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the per-screen tag stored in onCreate so it does not outlive this screen.
        MySPUtils.put("YCK_TAG", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_fast_from, true);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.f_ksgd));

        //生成本页面唯一的标识
        MySPUtils.put("YCK_TAG", UUID.randomUUID().toString());
        // init runs after the tag is stored, so the tag is already in preferences when the pages
        // are built.
        init();
    }

    private void init() {
        // Four titles, index-aligned with the four fragments below; index 2 is the parts-change
        // tab in both modes.
        title.add(StringUtils.getString(R.string.str_228));
        title.add(StringUtils.getString(R.string.str_1133));
        title.add(StringUtils.getString(R.string.str_1134));
        title.add(StringUtils.getString(R.string.str_787));
        fragList.add(KeepFastDeviceFragment.newInstance());
        fragList.add(KeepFastDetailFragment.newInstance());
        if (MySPUtils.getBoolean("YCK_DOCKING")) {
            changeYckFragment = KeepFastChangeYckFragment.newInstance();
            fragList.add(changeYckFragment);
        } else {
            changeFragment = KeepFastChangeFragment.newInstance();
            fragList.add(changeFragment);
        }
        fragList.add(KeepFastWorkFragment.newInstance());

        //设置标题的模式
        tabLayout.setTabMode(MyTabLayout.MODE_FIXED);
        // The adapter keeps references to fragList and title rather than copies.
        adapter = new TViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        //设置缓存的数量
        viewpager.setOffscreenPageLimit(3);
        // With an offscreen limit of 3 and four pages, every page stays instantiated, so
        // findFragmentByTag in onViewClicked and doingSubmit can reach tabs the user never opened.
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        // Ignores repeat taps within ClickUtil's fast-click window; the back view leads to the
        // same confirmation as the system back key.
        if (ClickUtil.isFastClick()) return;
        int id = v.getId();
        if (R.id.back == id) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Confirms before finishing whenever fragList has pages, which holds from init onward;
     * cancelling leaves the screen as it is.
     */
    private void back() {
        if (fragList.isEmpty()) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1057))
                .setNegativeButton(getString(R.string.com_cancel), null)
                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * Both buttons share one handler. The device and detail pages are fetched by their pager tags
     * (positions 0 and 1) and must already exist, which the offscreen limit set in init provides.
     */
    @OnClick({R.id.btn_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        FragmentManager fm = getSupportFragmentManager();
        KeepFastDeviceFragment deviceFragment = (KeepFastDeviceFragment)fm.findFragmentByTag(getFragmentTag(0));
        KeepFastDetailFragment fastDetailFragment = (KeepFastDetailFragment)fm.findFragmentByTag(getFragmentTag(1));
        switch (view.getId()) {
            case R.id.btn_add:
                // Jumps to the detail tab without animation, then opens its add flow seeded with
                // the chosen device's EQEQ01_EQPS0702 and EQEQ01_EQPS0701, or "" and 0 when no
                // device is picked yet.
                viewpager.setCurrentItem(1,false);
                if (deviceFragment.getDevice() == null) {
                    fastDetailFragment.clickAddBtn("", 0);
                } else {
                    fastDetailFragment.clickAddBtn(deviceFragment.getDevice().getEQEQ01_EQPS0702(), deviceFragment.getDevice().getEQEQ01_EQPS0701());
                }
                break;
            // Checks run in tab order and stop at the first page that fails, switching to it:
            // device fails -> tab 0, detail fails -> tab 1, a parts row still being edited ->
            // toast and tab 2. Only when all pass does the confirm dialog lead to doingSubmit.
            case R.id.btn_submit:
                if (deviceFragment.submitCheck()) {
                    if (!fastDetailFragment.submitCheck()) {
                        viewpager.setCurrentItem(1);
                    } else {
                        //检查换件页是否有正在编辑的记录，有的话提示用户
                        if (MySPUtils.getBoolean("YCK_DOCKING") ? changeYckFragment.haveEditItem() : changeFragment.haveEditItem()) {
                            ToastUtils.showLong(getString(R.string.str_1060));
                            viewpager.setCurrentItem(2);
                            return;
                        }
                        new AlertDialog.Builder(KeepFastFormActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(getString(R.string.str_1061))
                                .setNegativeButton(getString(R.string.com_cancel), null)
                                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                                    doingSubmit();
                                    dialog.dismiss();
                                })
                                .show();
                    }
                } else {
                    viewpager.setCurrentItem(0);
                }

                break;
        }
    }

    /**
     * 提交
     */
    private void doingSubmit() {
        // Gathers the whole form from the pages and hands it to postFastOkHttp; it is reached only
        // after the checks in onViewClicked have passed.
        FragmentManager fm = getSupportFragmentManager();
        KeepFastDeviceFragment deviceFragment = (KeepFastDeviceFragment)fm.findFragmentByTag(getFragmentTag(0));
        // setEQUPInfo on the device page is called before the detail page's EQUP01 is read; keep
        // that order when adding steps.
        deviceFragment.setEQUPInfo();
        KeepFastDetailFragment detailFragment = (KeepFastDetailFragment)fm.findFragmentByTag(getFragmentTag(1));
        List<File> files = new ArrayList<>();
        // Image paths whose files no longer exist are dropped, so only existing files are
        // uploaded; an empty list still submits.
        for (String path : detailFragment.getImages()) {
            if (FileUtils.isFileExists(path)) {
                files.add(new File(path));
            }
        }
        EQUP01 equp01 = detailFragment.getEQUP01Info();
        List<EQUP06> equp06s = detailFragment.getEQUP06List();
        // EQUP01_PART01 is flagged when the active parts page holds any record: stock rows in YCK
        // mode, stock or foot rows otherwise. If there are none it is left as the detail page set
        // it.
        if (MySPUtils.getBoolean("YCK_DOCKING")) {
            if (!changeYckFragment.getData().isEmpty()) {
                //有换件记录
                equp01.setEQUP01_PART01(true);
            }
        } else {
            if (!changeFragment.getData().isEmpty() || !changeFragment.getFootData().isEmpty()) {
                //有换件记录
                equp01.setEQUP01_PART01(true);
            }
        }
        String equp01Json = new Gson().toJson(equp01);
        KeepFastWorkFragment workFragment = (KeepFastWorkFragment)fm.findFragmentByTag(getFragmentTag(3));
        String personJson = workFragment.getPersonJson();
        // receiveIds is always sent. It comes from the non-YCK parts page only while that page is
        // in fragList, and stays "" in YCK mode or after the tab was removed.
        String receiveIds = "";
        if (fragList.contains(changeFragment)) {
            receiveIds = changeFragment.getReceiveIds();
        } else if (fragList.contains(changeYckFragment)) {
            //此时 receiveIds 保持为空
        }
        postFastOkHttp(equp01Json, new Gson().toJson(equp06s), files, personJson, receiveIds);
    }

    private void postFastOkHttp(String equp01Json, String equp06Json, List<File> files, String personJson, String receiveIds) {
        // Multipart post of the order JSON, detail JSON, person JSON and receiveIds, with the
        // images under the Files field; both callbacks hide the loading indicator first.
        isShowLoading(true);
        OkhttpManager.Param[] param = {new OkhttpManager.Param("MaintainOrder", equp01Json), new OkhttpManager.Param("MaintainDetail", equp06Json)
                , new OkhttpManager.Param("PersonList", personJson), new OkhttpManager.Param("receiveIds", receiveIds)};
        OkhttpManager.postAsyn(MyApplication.URL + "AddDeviceMaintainT", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    // Status true means the server accepted the order, and ResData carries its id
                    // (oid) for the parts follow-up. Status false shows ErrorMsg and keeps the
                    // screen open for another try.
                    if (jsonObject.getBoolean("Status")) {
                        //成功
                        //如果填写了配件信息，那么等待调用新的接口进行提交配件
                        if (MySPUtils.getBoolean("YCK_DOCKING")) {
                            // Finishes at once when there is nothing to attach: no ResData, the
                            // parts tab removed, or no stock rows. Otherwise the id goes to
                            // postBindOkHttp; for example, ResData 512 binds the YCK records to
                            // order 512.
                            if (jsonObject.isNull("ResData") || !fragList.contains(changeYckFragment) || changeYckFragment.getData() == null || changeYckFragment.getData().isEmpty()) {
                                ToastUtils.showShort(jsonObject.getString("Msg"));
                                setResult(66, new Intent());
                                finish();
                            } else {
                                int oid = 0;
                                // ResData is known to be non-null in this branch, so oid is always
                                // read here. If the value is not a number, getInt throws and the
                                // catch below shows data_exception.
                                if (!jsonObject.isNull("ResData")) {
                                    oid = jsonObject.getInt("ResData");
                                }
                                // Result code 66 is set before the follow-up request, so the
                                // caller gets 66 however the screen later finishes, including when
                                // the user cancels a failed bind.
                                setResult(66, new Intent());
                                postBindOkHttp(oid);
                            }
                        } else {
                            //检测是否有配件列表
                            if (jsonObject.isNull("ResData") || !fragList.contains(changeFragment) || changeFragment.getFootData() == null || changeFragment.getFootData().isEmpty()) {
                                ToastUtils.showShort(jsonObject.getString("Msg"));
                                setResult(66, new Intent());
                                finish();
                            } else {
                                int oid = 0;
                                if (!jsonObject.isNull("ResData")) {
                                    oid = jsonObject.getInt("ResData");
                                }
                                setResult(66, new Intent());
                                postFootDataOkHttp(changeFragment.getFootData(), oid);
                            }
                        }
                        // Local image files are deleted once the server reports success, including
                        // while a parts request is still running; videos are the user's originals
                        // and are kept.
                        ImageUtils.deleteImageFiles(files);
                    } else {
                        //失败，弹出失败信息
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }

                } catch (Exception e) {
                    // A malformed body or a missing Status, Msg or ErrorMsg key ends here with a
                    // generic toast, and the screen stays open.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "Files", files, param);
    }

    /**
     * Uploads each non-YCK part record to AddOrderNewPart off the main thread, linking it to order
     * oid, and collects those that fail so the user can resend just them.
     */
    private void postFootDataOkHttp(List<EQWSP01> data, int oid) {
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<EQWSP01>>() {
            @Override
            public List<EQWSP01> doInBackground() throws Throwable {
                List<EQWSP01> failData = new ArrayList<>();
                for (EQWSP01 eqwsp01 : data) {
                    // linkedId below is built from this field, so both carry oid; a retry pass
                    // sets it again to the same id.
                    eqwsp01.setEQWSP0107(oid);
                    List<File> picFiles = new ArrayList<>();
                    // A null PIC list is treated as empty; picture paths that no longer exist are
                    // skipped instead of failing the record.
                    List<EQWSP01.PicBean> picBeans = eqwsp01.getPIC() == null ? new ArrayList<>() : eqwsp01.getPIC();
                    for (EQWSP01.PicBean bean : picBeans) {
                        if (FileUtils.isFileExists(bean.getPicUrl())) {
                            picFiles.add(FileUtils.getFileByPath(bean.getPicUrl()));
                        }
                    }
                    // Every field of the record becomes a form parameter through object2Map, plus
                    // linkedId and an empty DelPicIds array ("[]" from Gson); each value passes
                    // through MyTextUtils.getValue before sending.
                    Map<String, String> eqwsp01Map = ChangeUtils.object2Map(eqwsp01);
                    eqwsp01Map.put("linkedId", eqwsp01.getEQWSP0107() + "");
                    eqwsp01Map.put("DelPicIds", new Gson().toJson(new ArrayList<>()));
                    List<OkhttpManager.Param> params = new ArrayList<>();
                    for (Map.Entry<String, String> entry : eqwsp01Map.entrySet()) {
                        params.add(new OkhttpManager.Param(entry.getKey(), MyTextUtils.getValue(entry.getValue())));
                    }
                    OkhttpManager.Param[] param_t = new OkhttpManager.Param[params.size()];
                    for (int i = 0; i < params.size(); i++) {
                        param_t[i] = params.get(i);
                    }
                    // A record counts as failed on a transport failure, a Status of false, or a
                    // body that is not JSON with a Status; each failure adds that record to
                    // failData.
                    SyncOkhttpManager.postAsyn(MyApplication.URL + "AddOrderNewPart", new SyncOkhttpManager.StringCallback() {
                        @Override
                        public void onFailure() {
                            failData.add(eqwsp01);
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                if (!new JSONObject(response).getBoolean("Status")) {
                                    failData.add(eqwsp01);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                failData.add(eqwsp01);
                            }
                        }
                    }, "pictures", picFiles, param_t);
                }
                // failData becomes the result handed to onSuccess.
                return failData;
            }

            @Override
            public void onSuccess(List<EQWSP01> result) {
                isShowLoading(false);
                // An empty result means every record was accepted. Otherwise the dialog names the
                // first failed record's EQWSP0102 and the failure count: 5 records with 2 failing
                // shows 2, confirm resends only those 2 with the same oid, and cancel finishes
                // because the order itself was already accepted.
                if (result.isEmpty()) {
                    ToastUtils.showShort(R.string.com_msg_success);
                    finish();
                } else {
                    //有东西没有提交的提示用户，并且提供补交的功能
                    TipsDialog.Builder(KeepFastFormActivity.this)
                            .setTitle(StringUtils.getString(R.string.com_tips))
                            .setMessage(StringUtils.getString(R.string.str_1662, result.get(0).getEQWSP0102(), result.size()))
                            .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), (dialog, dialogView) -> {
                                dialog.dismiss();
                                finish();
                            })
                            .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, dialogView) -> {
                                dialog.dismiss();
                                postFootDataOkHttp(result, oid);
                            })
                            .build()
                            .showDialog();
                }
            }
        });
    }

    /**
     * Links the YCK stock usage to the new order on the spare-part service with a JSON body:
     * RelatedOrderType 2, the order id, and the YCKLYId and PartUsageId values taken from the YCK
     * parts page.
     */
    private void postBindOkHttp(int oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("RelatedOrderType", 2);
        map.put("RelatedOrderId", oid);
        map.put("YCKLYId", changeYckFragment.getLyIds());
        map.put("PartUsageId", changeYckFragment.getPartUsageIds());
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("FastWorkOrderBindRelatedId"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A transport failure offers either a retry of the same bind or finishing; the
                // caller has already set result 66.
                TipsDialog.Builder(KeepFastFormActivity.this)
                        .setTitle(StringUtils.getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1702))
                        .setOnCancelClickListener(StringUtils.getString(R.string.com_cancel), (dialog, dialogView) -> {
                            dialog.dismiss();
                            finish();
                        })
                        .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), (dialog, dialogView) -> {
                            dialog.dismiss();
                            postBindOkHttp(oid);
                        })
                        .build()
                        .showDialog();
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(response, type);
                    // Either status finishes the screen, because the order already exists; only
                    // the toast differs, the success text or the server's Msg. A body that fails
                    // to parse leaves the screen open with data_exception.
                    if (result.isStatus()) {
                        //成功
                        ToastUtils.showShort(R.string.com_msg_success);
                        finish();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * NFC
     */
    @Override
    public void getBroadcastResult(boolean isSuccess, String result) {
        // NFC reads switch to the device tab and post the result tagged "FastFormActivity";
        // isSuccess is not checked, so receivers get the result either way.
        viewpager.setCurrentItem(0, true);
        EventBus.getDefault().post(new NfcIntentEvent("FastFormActivity", result));
    }

    /**
     * 获取 Fragment Tags
     *
     * @param viewID 按照 ViewPager 的顺序 传入 0,1,2,3 对应 Fragment 的 Tag
     * @return 返回 相应tag
     */
    public String getFragmentTag(int viewID) {
        // Matches the tag FragmentPagerAdapter gives a page ("android:switcher:" + pager id + ":"
        // + item id, where the item id is the position by default); viewID 3 yields the tag ending
        // in ":3", the page first created at position 3.
        return "android:switcher:" + R.id.viewpager + ":" + viewID;
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    /**
     * Adds or drops the parts tab at index 2 and reports whether the requested state now holds.
     * With isShow true it inserts the page for the current mode when neither parts page is listed,
     * and returns true. With isShow false it removes the page unless isHad is set and the page
     * still holds entries; in that case a dialog offers to open tab 2 and false is returned.
     */
    public boolean showHideFragment(boolean isShow, boolean isHad) {
        if (isShow) {
            if (MySPUtils.getBoolean("YCK_DOCKING")) {
                if (!fragList.contains(changeFragment) && !fragList.contains(changeYckFragment)) {
                    fragList.add(2, changeYckFragment);
                    title.add(2, StringUtils.getString(R.string.str_1134));
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (!fragList.contains(changeFragment) && !fragList.contains(changeYckFragment)) {
                    fragList.add(2, changeFragment);
                    title.add(2, StringUtils.getString(R.string.str_1134));
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        } else {
            if (MySPUtils.getBoolean("YCK_DOCKING")) {
                if (fragList.contains(changeYckFragment)) {
                    //如果移除，检测是否有必填项没有填写，如果都填写完毕再移除，否则提示用户是否移除
                    List<EQSP15> data = changeYckFragment.getData();
                    boolean isFinish = false;
                    for (EQSP15 eqsp15 : data) {
                        // Any record with EQSP1504 equal to 0 sets isFinish, which allows removal
                        // without asking: values 3 and 0 -> removed, values 3 and 5 -> dialog when
                        // isHad is true.
                        if (eqsp15.getEQSP1504() == 0d) {
                            isFinish = true;
                        }
                    }
                    if (isHad && data.size() > 0 && !isFinish) {
                        TipsDialog.Builder(KeepFastFormActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(getString(R.string.str_1063))
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(getString(R.string.str_1064), (dialog, dialogView) -> {
                                    viewpager.setCurrentItem(2);
                                    dialog.dismiss();
                                })
                                .build()
                                .showDialog();
                        return false;
                    } else {
                        // Removes by index, relying on the parts page sitting at index 2, where
                        // init and the isShow branch place it.
                        fragList.remove(2);
                        title.remove(2);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                if (fragList.contains(changeFragment)) {
                    //如果移除，检测是否有必填项没有填写，如果都填写完毕再移除，否则提示用户是否移除
                    List<EQSP15> data = changeFragment.getData();
                    List<EQWSP01> footData = changeFragment.getFootData();
                    boolean isFinish = false;
                    for (EQSP15 eqsp15 : data) {
                        if (eqsp15.getEQSP1504() == 0d) {
                            isFinish = true;
                        }
                    }
                    // The non-YCK page also blocks removal while it holds any foot rows, whatever
                    // the EQSP1504 values are.
                    if (isHad && ((data.size() > 0 && !isFinish) || !footData.isEmpty())) {
                        TipsDialog.Builder(KeepFastFormActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(getString(R.string.str_1063))
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(getString(R.string.str_1064), (dialog, dialogView) -> {
                                    viewpager.setCurrentItem(2);
                                    dialog.dismiss();
                                })
                                .build()
                                .showDialog();
                        return false;
                    } else {
                        fragList.remove(2);
                        title.remove(2);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Pager adapter over the activity's own fragList and title. Because getItemPosition keeps
     * existing pages in place, instantiateItem and destroyItem reconcile the cached fragments with
     * the list after the parts tab is inserted or removed.
     */
    public class TViewPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragList;
        private List<String> title;

        public TViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            fragList = fragments;
            title = titles;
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
            return title.get(position);
        }

        /**
         * 当触发 notifyDataSetChanged 时 会调用这个方法，返回 POSITION_UNCHANGED
         */
        @Override
        public int getItemPosition(Object object) {
            // Existing pages are never reported as moved or removed, so reconciliation falls to
            // instantiateItem and destroyItem below.
            return POSITION_UNCHANGED;
        }

        /**
         * 功能描述：移除页面时调用，已不在列表中的 Fragment 直接移除
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment)object;
            // A fragment still in the list is detached as usual and can come back later. One
            // dropped from the list is removed outright, and the removal is skipped once state is
            // saved because committing then throws.
            if (fragList.contains(fragment)) {
                super.destroyItem(container, position, object);
                return;
            }
            if (!getSupportFragmentManager().isStateSaved()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment).commit();
            }
        }

        /**
         * 功能描述：初始化 Fragment 时调用，缓存的 Fragment 与列表中的不一致时替换为列表中的
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super finds the cached fragment by this position's tag. If it is not the list's
            // fragment at that position, it is removed and the list's fragment is added to the
            // pager container instead.
            Fragment fragment = (Fragment)super.instantiateItem(container, position);
            Fragment newFragment = fragList.get(position);
            if (fragment.getTag().equals(newFragment.getTag())) {
                return fragment;
            }
            FragmentTransaction mFragmentTransaction = fm.beginTransaction();
            mFragmentTransaction.remove(fragment);
            mFragmentTransaction.add(container.getId(), newFragment);
            mFragmentTransaction.attach(newFragment);
            mFragmentTransaction.commit();
            // Runs the swap immediately so the returned fragment is already added when the pager
            // uses it.
            fm.executePendingTransactions();
            return newFragment;
        }
    }
}
