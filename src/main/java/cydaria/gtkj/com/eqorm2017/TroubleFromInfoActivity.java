/*
 * Shows one trouble form in tabs. It takes the form id from a push payload, an explicit id extra
 * or a serialized form, fetches the form and its repair record from the server, and only then
 * builds the tab pages and the bottom bar. getDataOkHttp fills from and formInfo, which init,
 * initBottom, the click handlers and both POST helpers read, so none of them should run before a
 * successful load. A successful cancel or dispatch returns ResultCode 66 to the caller and closes
 * the screen, and a failed load shows a retry area that reloads when tapped.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.fragment.ServiceChangeYckFragment;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.fragment.ServiceChangeFragment;
import cydaria.gtkj.com.fragment.ServiceSuggessFragment;
import cydaria.gtkj.com.fragment.TroubleDeviceFaultFragment;
import cydaria.gtkj.com.fragment.TroubleFormFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class TroubleFromInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key that holds the form id when OTHERFROM is true.
     */
    public static final String EQOF_ID = "EQOF_ID";
    /**
     * Boolean extra: when true, the id comes from EQOF_ID instead of a serialized form.
     */
    public static final String OTHERFROM = "other_from";
    /**
     * Sent back to the caller after a cancel or dispatch succeeds. Child screens that return this
     * same code also make this screen close.
     */
    public static final int ResultCode = 66;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.btn_plan)
    Button btnPlan;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    /**
     * Set from the intent only when the screen is opened with a serialized form. Each successful
     * load replaces it with the server's copy.
     */
    private EQOF01 formInfo;
    private TitleViewPagerAdapter adapter;
    private List<String> rightsList = new ArrayList<>();
    /**
     * Tab titles, matched by position to fragList. The last two titles belong to pages that are
     * added only in the repair case.
     */
    private String[] title = {StringUtils.getString(R.string.f_cljd), StringUtils.getString(R.string.f_gzxx),
            StringUtils.getString(R.string.f_shxx),StringUtils.getString(R.string.str_937),StringUtils.getString(R.string.str_149)};
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Server payload that pairs the form with its repair record; after a successful load Repair is
     * never null.
     */
    private From from;
    /**
     * Form id sent to the server. It can stay null or empty if no source supplies one.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_from_info, true);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1529));

        boolean isOther = getIntent().getBooleanExtra(OTHERFROM, false);
        // When the push library reports a notification tap, this callback takes the id from the
        // map and loads the form itself, separately from the load at the end of onCreate.
        new PopupNotifyClick((type, s, map) -> {
            id = DataLoadUtils.getAliParameter(map.toString(), "EQOF0101");
            DataLoadUtils.postReadOkHttp(map.toString());
            getDataOkHttp();
        }).onCreate(this, getIntent());
        // A push extra takes precedence over both the OTHERFROM id and the serialized form.
        String Map = getIntent().getStringExtra("extraMap");
        if (Map != null) {
            id = DataLoadUtils.getAliParameter(Map, "EQOF0101");
            DataLoadUtils.postReadOkHttp(Map);
        } else {
            if (isOther) {
                id = getIntent().getStringExtra(EQOF_ID);
            } else {
                formInfo = (EQOF01) getIntent().getSerializableExtra("FormInfo");
                // A missing form gives an empty id rather than null; a form whose id is 12 gives
                // "12".
                id = formInfo != null ? "" + formInfo.getEQOF0101() : "";
            }
        }

        // With no id and a third-party push intent, the load is skipped here, which leaves the
        // popup callback above as the only path that loads the form.
        if (TextUtils.isEmpty(id) && DataLoadUtils.isThirdPush(getIntent())) return;
        getDataOkHttp();
    }

    /**
     * Needs formInfo and from set by a successful getDataOkHttp; each such load calls this again.
     */
    private void init() {
        initBottom();
        fragList.add(new TroubleFormFragment(formInfo, 1));
        fragList.add(TroubleDeviceFaultFragment.newInstance(formInfo));
        fragList.add(new TroubleFormFragment(formInfo, 4));
        // Repair pages are added only when EQOF0106 is 3 and EQOF0107, read through
        // MyTextUtils.getValue, is one of 2 to 5. For example, 3 with 4 gives five tabs, while 3
        // with 1 gives three.
        String[] StatusArray = new String[]{"2", "3", "4", "5"};
        if (formInfo.getEQOF0106() == 3 && Arrays.asList(StatusArray).contains(MyTextUtils.getValue(formInfo.getEQOF0107()))) {
            fragList.add(ServiceSuggessFragment.newInstance(from.getRepair(), false));
            // The stored YCK_DOCKING flag picks which change page fills the fifth tab.
            if (MySPUtils.getBoolean("YCK_DOCKING")) {
                fragList.add(ServiceChangeYckFragment.newInstance(from.getRepair(), false));
            } else {
                fragList.add(ServiceChangeFragment.newInstance(from.getRepair(), false));
            }
        }
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * The bar and the cancel button appear only when EQOF0139 equals the current user id from
     * MySharedImport and EQOF0104 is null; otherwise the whole bar is hidden. btnSubmit is never
     * hidden here, so its starting visibility comes from the layout.
     */
    private void initBottom() {
        boolean isShowBottom = false;
        if (formInfo.getEQOF0139() == MySharedImport.getID() && formInfo.getEQOF0104() == null) {
            btnSubmit.setVisibility(View.VISIBLE);
            isShowBottom = true;
        }
        llBottom.setVisibility(isShowBottom ? View.VISIBLE : View.GONE);
    }

    /**
     * btn_submit cancels the form, plan and check open child screens with request code 1 whose
     * answers arrive in onActivityResult, and ll_error retries the load. ClickUtil drops taps that
     * come too close together.
     */
    @Override
    @OnClick({R.id.btn_plan, R.id.btn_check, R.id.btn_submit, R.id.ll_error})
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit:
                postCancelOkHttp();
                break;
            case R.id.btn_plan:
                Intent intent = new Intent(this, DispatchActivity.class);
                // The dispatch screen receives the form's EQOF0108 as its group.
                intent.putExtra("Group", formInfo.getEQOF0108());
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_check:
                intent = new Intent(this, CheckTroubleInfoActivity.class);
                // The check screen receives the repair record, which a successful load has made
                // non-null.
                intent.putExtra("FormInfo", from.getRepair());
                intent.putExtra("isShowSubmit", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_error:
                getDataOkHttp();
                break;
        }
    }

    /**
     * Only request code 1 is handled, and only when the child returns a non-null Intent; a child
     * that returns without one is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1) {
            switch (resultCode) {
                // A child that returns 66 finished the work itself, so the same code is passed on
                // to this screen's caller.
                case 66:
                    setResult(ResultCode, new Intent());
                    finish();
                    break;
                // The dispatch screen carries the selected UserId back.
                case DispatchActivity.ResultCode:
                    String UserId = data.getStringExtra("UserId");
                    postDispatchOkHttp(UserId);
                    break;
            }
        }
    }

    /**
     * Posts the form id to DeleteTrouble. When Status is true, the Msg is shown, the caller gets
     * ResultCode and the screen closes; otherwise ErrorMsg is shown. A reply that is not JSON or
     * lacks these keys ends in the data-exception toast.
     */
    private void postCancelOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DeleteTrouble", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    // The loading overlay is hidden before parsing, so it also goes away when the
                    // parse throws.
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("Status")) {
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        setResult(ResultCode, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQOF0101", formInfo.getEQOF0101() + ""));
    }

    /**
     * Sends the repair record id and the chosen user to DispatchReapirS. It relies on
     * from.getRepair() being non-null, which getDataOkHttp ensures. A server refusal is shown in a
     * dialog instead of a toast.
     */
    private void postDispatchOkHttp(String UserId) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DispatchReapirS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("Status")) {
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        setResult(ResultCode, new Intent());
                        finish();
                    }else {
                        DialogShowUtil.showTipsDialog( TroubleFromInfoActivity.this,
                                StringUtils.getString(R.string.str_1055),jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", from.getRepair().getEQRP0101() + ""),
                new OkhttpManager.Param("UserId", UserId));
    }

    /**
     * Loads the form and its repair record for id. The normal content is hidden during the request
     * and shown again only when a form comes back. A network failure shows the error area instead,
     * and tapping that area calls this method again.
     */
    private void getDataOkHttp() {
        isShowLoading(true);
        llNormal.setVisibility(View.GONE);
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleServiceByIdS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    // The anonymous TypeToken subclass keeps the generic type Result<From>, so
                    // Gson can fill the nested From object.
                    Type jsonType = new TypeToken<Result<From>>() {
                    }.getType();
                    Result<From> datas = new Gson().fromJson(result, jsonType);
                    if (datas.isStatus()) {
                        from = datas.getResData();
                        formInfo = from.getTrouble();
                        // A missing repair is replaced with a new EQRP01, so later reads of
                        // from.getRepair() do not return null.
                        if (from.getRepair() == null) {
                            from.setRepair(new EQRP01());
                        }
                        // With no form in the response, the content stays hidden and no pages are
                        // built.
                        if (formInfo == null) return;
                        llError.setVisibility(View.GONE);
                        llNormal.setVisibility(View.VISIBLE);
                        init();
                    } else {
                        ToastUtils.showShort(datas.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQOF0101", id));
    }

    /**
     * Gson fills this object from the response data, matching the JSON keys Trouble and Repair to
     * the field names.
     */
    public static class From {
        private EQOF01 Trouble;
        private EQRP01 Repair;

        public EQOF01 getTrouble() {
            return Trouble;
        }

        public void setTrouble(EQOF01 trouble) {
            Trouble = trouble;
        }

        public EQRP01 getRepair() {
            return Repair;
        }

        public void setRepair(EQRP01 repair) {
            Repair = repair;
        }
    }
}
