/*
 * Hosts a two-tab screen for adding a spare-part access record or for viewing an existing one
 * passed in the intent. init decides the mode and hands one shared RowsBean to the form fragment
 * and the parts fragment, which a ViewPager shows under a TabLayout. On submit, onClick finds both
 * fragments by their pager tags, copies the chosen CangKuInfo into the bean, and posts the form
 * JSON and parts JSON to AddPartAccess. The server's Status flag decides whether the screen
 * finishes with ResultCode or stays open showing ErrorMsg.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.SparePartUseInfo;
import cydaria.gtkj.com.fragment.AddAccessChangeFragment;
import cydaria.gtkj.com.fragment.AddAccessFormFragment;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class AddAccessActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String INFO = "Info";
    /**
     * Sent back through setResult only after a successful submit (0x1A is 26), so the caller can
     * tell a saved record from a plain back press.
     */
    public static final int ResultCode = 0x1A;
    Button btnSubmit;
    TabLayout tabLayout;
    NoScrollViewPager viewpager;
    private SparePartUseInfo.RowsBean info;
    private String[] title = {"单据信息", "备件信息"};
    private List<Fragment> fragList = new ArrayList<>();
    private TitleViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_access);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle("领用详情");
        // A null extra means add mode; a non-null bean means an existing record that is shown
        // read-only with a print action.
        info = (SparePartUseInfo.RowsBean) getIntent().getSerializableExtra(INFO);
        boolean isadd = false;
        if (info == null) {
            info = new SparePartUseInfo.RowsBean();
            setBaseTitle("添加领用");
            isadd = true;
        } else {
            setBaseRightText("打印");
            setBaseRightTextVisibity(true);
            // The print listener is attached only in view mode, so the right_text case in onClick
            // runs only when info came from the intent.
            getBaseRightText().setOnClickListener(this);
        }
        // Submit is visible only in add mode, so the btn_submit branch of onClick never runs for
        // an existing record.
        btnSubmit.setVisibility(isadd ? View.VISIBLE : View.GONE);

        // Both fragments receive the same info object, and onClick later writes the CangKuInfo
        // fields into that object.
        fragList.add(new AddAccessFormFragment(info, isadd));
        fragList.add(new AddAccessChangeFragment(info, isadd));
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                FragmentManager fm = getSupportFragmentManager();
                AddAccessFormFragment formFragment = (AddAccessFormFragment) fm.findFragmentByTag(this.getFragmentTag(0));
                AddAccessChangeFragment changeFragment = (AddAccessChangeFragment) fm.findFragmentByTag(this.getFragmentTag(1));
                // Nothing is sent unless checkCangKu passes, so a failed check leaves the screen
                // as it is with no request.
                if (changeFragment.checkCangKu()) {
                    CangKuInfo cangKuInfo = changeFragment.getCangKuInfo();
                    info.setEQSP14_EQPS1701(cangKuInfo.getId());
                    info.setEQSP14_EQPS1702(cangKuInfo.getText());
                    postOkHttp(formFragment.getFormJson(), changeFragment.getPartJson());
                }
                break;
            case R.id.right_text:
                Intent intent = new Intent(this, PrintPreviewActivity.class);
                intent.putExtra("TYPE", 5);
                // Concatenating with an empty string turns the EQSP1401 value into the text that
                // ID_String expects; TYPE 5 is the value this screen sends to the preview.
                intent.putExtra("ID_String", info.getEQSP1401()+"");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the tag that FragmentPagerAdapter gives its pages, e.g. position 1 gives
     * "android:switcher:<viewpager id>:1". The casts in onClick rely on the adapter having tagged
     * its fragments in this form, or findFragmentByTag returns null.
     */
    public String getFragmentTag(int viewPagerId) {
        return "android:switcher:" + R.id.viewpager + ":" + viewPagerId;
    }

    private void postOkHttp(String MainDoc, String ApplyDetail) {
        // The loading indicator is hidden on both the failure and the response path, so it cannot
        // stay up after the call ends.
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "AddPartAccess", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The indicator is hidden before parsing, so malformed JSON or a missing key
                    // still clears it, but that case only prints the stack trace and shows no
                    // toast.
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        // An empty Intent goes back with the code, so the caller gets the signal
                        // but no data.
                        setResult(ResultCode, new Intent());
                        finish();

                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("MainDoc", MainDoc),
                new OkhttpManager.Param("ApplyDetail", ApplyDetail));
    }
}
