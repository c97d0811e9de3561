/*
 * Shows one outsourced repair record in two tabs and, when the caller allows editing, submits it
 * to the server. init reads the record and the edit flag from the Intent, builds a repair page and
 * a process page for the record's EQOUT0101 value, and attaches both to the pager and tab bar. A
 * submit click is throttled before doingSubmit runs. doingSubmit pulls the edited record, image
 * ids and image files from the first page, and postDataOkHttp uploads them. On a successful reply
 * the local files are deleted and the activity finishes with result code 66. Submitting needs page
 * 0 to be reachable under the tag that getFragmentTag builds.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.fragment.OuteourceRepairFragment;
import cydaria.gtkj.com.fragment.OutsourceProcessFragment;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 维修作业Activity
 */
public class OutsourceRepairActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The record from the "FragmentInfo" extra; init calls info.getEQOUT0101() directly, so the
     * caller must always supply it.
     */
    private EQOUT01 info;
    /**
     * Tab titles in the same order as fragList: the first labels the repair page, the second the
     * process page.
     */
    private String[] title = {StringUtils.getString(R.string.str_937), StringUtils.getString(R.string.str_587)};
    private List<Fragment> fragList = new ArrayList<>();
    private TitleViewPagerAdapter adapter;
    /**
     * Defaults to false when the "IsCan" extra is absent; it is also passed to the repair page.
     */
    private boolean isCan;  //是否可编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outsource_repair);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_1232));
        info = (EQOUT01) getIntent().getSerializableExtra("FragmentInfo");
        isCan = getIntent().getBooleanExtra("IsCan", false);
        // Without edit rights the button is removed from the layout, so doingSubmit cannot be
        // reached from the UI.
        btnSubmit.setVisibility(isCan ? View.VISIBLE : View.GONE);

        // Order matters: position 0 must be the OuteourceRepairFragment, because doingSubmit looks
        // it up by getFragmentTag(0) and casts it to that type.
        fragList.add(OuteourceRepairFragment.newInstance(info, isCan));
        fragList.add(OutsourceProcessFragment.newInstance(info.getEQOUT0101()));
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // A repeat tap that ClickUtil reports as too fast is dropped, so one tap does not post the
        // record twice.
        if (ClickUtil.isFastClick())
            return;
        doingSubmit();
    }

    //提交数据
    private void doingSubmit() {
        // The page is found through the FragmentManager tag rather than through fragList, so the
        // attached instance holding the user's edits is read; the result is null if page 0 was not
        // added under that tag.
        OuteourceRepairFragment fragment = (OuteourceRepairFragment) getSupportFragmentManager()
                .findFragmentByTag(getFragmentTag(0));
        EQOUT01 eqout01Info = fragment.getEQOUT01Info();

        // Only a record whose EQOUT0102 equals 5 goes through the fragment's submitCheck; a false
        // result stops before any request is sent, and any other value skips the check.
        if (eqout01Info.getEQOUT0102() == 5) {
            if (!fragment.submitCheck())
                return;
        }
        // The regex strips backslashes, braces and square brackets from the JSON, so ids that
        // serialize as [3,7] are sent as 3,7.
        String imageIds = new Gson().toJson(fragment.getImageIds()).replaceAll("[\\\\{\\\\}\\[\\]]", "");
        String data = new Gson().toJson(eqout01Info);
        postDataOkHttp(data, imageIds, fragment.getImageFiles());
    }

    private void postDataOkHttp(String data, String imageIds, final List<File> files) {
        isShowLoading(true);
        // The record JSON goes under "data" and the stripped id list under "deletePic"; the image
        // files travel in the same request under the "Files" part name.
        OkhttpManager.Param[] param = new OkhttpManager.Param[]{
                new OkhttpManager.Param("data", data),
                new OkhttpManager.Param("deletePic", imageIds),
        };
        OkhttpManager.postAsyn(MyApplication.URL + "FinishOutRepairInfo", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Both callbacks hide the loading indicator first, so it is cleared after a
                // failure as well as after a reply.
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    // Only the status and the message strings of the parsed Result are read; its
                    // payload is ignored.
                    Result<Object> result = new Gson().fromJson(response, type);

                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // Local files are deleted only after the server reports success; on a
                        // false status or a network failure they are kept.
                        ImageUtils.deleteFiles(files);  //删除本地文件

                        // An empty Intent rather than null keeps data non-null for handlers such
                        // as OutsourceUnitChooseActivity.onActivityResult, which return early on
                        // null.
                        setResult(66, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Any parse error, including a malformed body, ends here with the
                    // data-exception toast, and the activity stays open.
                    e.printStackTrace();
                    isShowLoading(false);
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "Files", files, param);
    }

    /**
     * The tag has the form "android:switcher:<pager id>:<position>", e.g. "android:switcher:42:0"
     * for page 0 of a pager with id 42; it must match the tag under which the adapter added the
     * page.
     */
    public String getFragmentTag(int position) {
        // The number is the pager's view id, taken from the bound ViewPager.
        return "android:switcher:" + viewpager.getId() + ":" + position;
    }
}
