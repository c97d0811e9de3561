/*
 * Shows a repair order as five tabbed pages, built from a record passed in the launching intent or
 * from one fetched from the server by its order id. onCreate picks the source. An "extraMap" extra
 * yields an id for getDataOkHttp, whose success callback fills info and then calls init. Otherwise
 * info and the submit flag come straight from the intent, and init runs at once. init builds the
 * pages and the tab strip over them. The submit button only posts a "CheckSubmit" event on the
 * EventBus; the actual submission is left to whatever subscribes to it.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CheckTroubleInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.CheckTrouble2Fragment;
import cydaria.gtkj.com.fragment.CheckTroubleFragment;
import cydaria.gtkj.com.fragment.ServiceChangeFragment;
import cydaria.gtkj.com.fragment.ServiceSuggessFragment;
import cydaria.gtkj.com.fragment.TroubleFormFragment;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CheckTroubleFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Order id read from extraMap under the EQRP0101 key, and sent back as the EQRP0101 request
     * parameter.
     */
    private String id;
    /**
     * Decides whether the submit button is visible. From the intent it defaults to false; from the
     * server it is true only when EQRP0107 is "3".
     */
    private boolean isShowSubmit = false;
    private CheckTroubleInfo info;
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Tab labels, one per page, in the same order as the fragments added in init.
     */
    private String[] title;
    private TitleViewPagerAdapter adapter;
    MyTabLayout tabLayout;
    ViewPager viewpager;
    LinearLayout llNormal;
    LinearLayout llError;
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_trouble_fragment);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.check_trouble_title));
        title = new String[]{"验证报修", "处理过程", "设备信息", "维修信息", "备件信息"};
        String value = getIntent().getStringExtra("extraMap");
        if (value != null) {
            id = DataLoadUtils.getAliParameter(value, "EQRP0101");
            getDataOkHttp();
        } else {
            info = (CheckTroubleInfo) getIntent().getSerializableExtra("FormInfo");
            isShowSubmit = getIntent().getBooleanExtra("isShowSubmit", false);//是否显示提交按钮
            init();
        }
    }

    /**
     * Appends five pages to fragList on each call and expects info to be non-null. The pages
     * follow the order of title, so page 4 is the spare parts page that the right-hand "更多" text
     * jumps to.
     */
    private void init() {
        getBaseRightText().setText("更多");
        getBaseRightText().setVisibility(View.VISIBLE);
        getBaseRightText().setOnClickListener(this);
        fragList.add(new CheckTrouble2Fragment(info));
        fragList.add(new TroubleFormFragment(info.getEQRP0101(), info.getEQRP01_EQOF0101(), 1));
        fragList.add(new CheckTroubleFragment(info, 2));
        fragList.add(ServiceSuggessFragment.newInstance(info, false));
        fragList.add(ServiceChangeFragment.newInstance(info, false));
        submit.setVisibility(isShowSubmit ? View.VISIBLE : View.GONE);
        // Keeps up to two pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(2);
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Opens on the first tab without a scroll animation.
        viewpager.setCurrentItem(0, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_error:
                // Retries the load; ll_error is only made visible by onFailure.
                getDataOkHttp();
                break;
            case R.id.right_text:
                viewpager.setCurrentItem(4);
                break;
            case R.id.submit:
                // Hands the submit request to EventBus subscribers; nothing here checks that any
                // exist.
                EventBus.getDefault().post(new MessageEvent("CheckSubmit"));
                break;
        }
    }

    private void getDataOkHttp() {
        // Normal content stays hidden until a usable record arrives.
        isShowLoading(true);
        llNormal.setVisibility(View.GONE);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDeviceRepirById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<CheckTroubleInfo>>() {
                    }.getType();
                    Result<CheckTroubleInfo> result = new Gson().fromJson(response, type1);
                    info = result.getResData();
                    // With no data, the loading indicator is already gone, but neither the content
                    // nor the error layout is shown.
                    if (info == null) return;
                    isShowSubmit = "3".equals(info.getEQRP0107());
                    llError.setVisibility(View.GONE);
                    llNormal.setVisibility(View.VISIBLE);
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQRP0101", id));
    }
}
