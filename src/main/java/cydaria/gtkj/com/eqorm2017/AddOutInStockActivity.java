/*
 * Hosts a two-tab screen for adding or viewing a stock document, with the OutOrIn extra choosing
 * between the outbound and inbound variants. init decides between add mode and view mode from the
 * INFO extra and hands one shared EQSP08 to the form fragment and the spare-part fragment. On
 * submit, onClick checks both fragments, builds a parameter map from the form, adds the CangKuInfo
 * fields and the parts JSON, and posts the map to the endpoint that isOut selects. The server's
 * Status flag decides whether the screen finishes with ResultCode or stays open.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.fragment.OutInFormFragment;
import cydaria.gtkj.com.fragment.OutInSparePartFragment;
import cydaria.gtkj.com.webservice.OkhttpMapManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddOutInStockActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String INFO = "Info";
    /**
     * Sent back only after a successful save (0x1B is 27), a different value from the access
     * screen's code.
     */
    public static final int ResultCode = 0x1B;
    TabLayout tabLayout;
    ViewPager viewpager;
    Button btnSubmit;
    private boolean isOut;
    private EQSP08 info;
    private String[] title = {"单据信息", "备件信息"};
    private List<Fragment> fragList = new ArrayList<>();
    private TitleViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_in_stock);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // A missing OutOrIn extra defaults to false, so the screen then acts as the inbound
        // variant for its titles, its endpoint and the print TYPE.
        isOut = intent.getBooleanExtra("OutOrIn", false);
        setBaseTitle(isOut ? "出库单详情" : "入库单详情");

        boolean isAdd = false;
        info = (EQSP08) getIntent().getSerializableExtra(INFO);
        if (info == null) {
            info = new EQSP08();
            setBaseTitle(isOut ? "添加出库单" : "添加入库单");
            isAdd = true;
        }
        // Submit is shown only when no EQSP08 arrived in the intent, so the submit branch runs
        // only in add mode.
        btnSubmit.setVisibility(isAdd ? View.VISIBLE : View.GONE);

        // Both fragments get the same info object and the same isOut and isAdd flags, so the two
        // tabs agree on mode and direction.
        fragList.add(new OutInFormFragment(info, isOut, isAdd));
        fragList.add(new OutInSparePartFragment(info, isOut, isAdd));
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
                OutInFormFragment formFragment = (OutInFormFragment) fm.findFragmentByTag(this.getFragmentTag(0));
                OutInSparePartFragment changeFragment = (OutInSparePartFragment) fm.findFragmentByTag(this.getFragmentTag(1));
                // The && stops at the first failed check, so checkCangKu is not called if
                // checkType fails, and in either case nothing is posted.
                if (formFragment.checkType() && changeFragment.checkCangKu()) {
                    Map params = formFragment.getEQSP08Info();
                    CangKuInfo cangKuInfo = changeFragment.getCangKuInfo();
                    // The id is concatenated with an empty string so that every value put here is
                    // text, alongside the parts JSON stored under EQSP09List.
                    params.put("EQSP08_EQPS1701", cangKuInfo.getId() + "");
                    params.put("EQSP08_EQPS1702", cangKuInfo.getText());
                    params.put("EQSP09List", changeFragment.getPartJson());
                    postOkHttp(params);
                }
                break;
            case R.id.right_text:
                Intent intent = new Intent(this, PrintPreviewActivity.class);
                // The preview TYPE follows the direction: 3 for outbound and 4 for inbound.
                intent.putExtra("TYPE", isOut ? 3 : 4);
                intent.putExtra("ID_String",info.getEQSP0801()+ "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Gives the FragmentPagerAdapter-style tag for a page, e.g. 0 gives
     * "android:switcher:<viewpager id>:0". The lookups in onClick find nothing unless the adapter
     * used this same format.
     */
    public String getFragmentTag(int viewPagerId) {
        return "android:switcher:" + R.id.viewpager + ":" + viewPagerId;
    }

    private void postOkHttp(Map params) {
        isShowLoading(true);
        // The same map is posted to one of two endpoints, chosen by isOut.
        String url = isOut ? "AddOutStorageDoc" : "AddInStorageDoc";
        OkhttpMapManager.postAsyn(this, MyApplication.URL + url, new OkhttpMapManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The indicator is cleared before parsing, so a JSON error still hides it but
                    // then only prints the stack trace.
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        // Success shows fixed text, while failure shows the server's ErrorMsg.
                        ToastUtils.showShort("提交成功");
                        setResult(ResultCode, new Intent());
                        finish();

                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
