/*
 * Shows one repair order for review in three tabs and lets a reviewer pick the next reviewer and
 * submit that choice. The order arrives either as a serialized FormInfo extra with a CanReview
 * flag, or as an extraMap string from which an EQOF0101 id is taken and the order fetched from
 * GetTroubleServiceById, which then decides isCan itself. Both paths end in init, which builds the
 * pager and, for users whose stored rights include ReviewTrouble, loads reviewer candidates. The
 * choice made in the picker dialog is held in reviewPosition and posted on the EventBus as a
 * ReviewPersonInfo when the save button is tapped.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseFragmentActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.fragment.TroubleForm2Fragment;
import cydaria.gtkj.com.fragment.TroubleFormFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 审核详情
 */

public class ReviewTroubleFragmentActivity extends BaseFragmentActivity {

    // Views are bound by ReviewTroubleFragmentActivity_ViewBinding
    TabLayout tabLayout;
    ViewPager viewpager;
    TextView tvCheckPeople;
    Button btnSave;
    LinearLayout llNormal;
    LinearLayout llError;
    LinearLayout llSubmit;
    LinearLayout llReview;

    /**
     * Set from the intent or from the server before init runs; init, the pager pages and the save
     * button all read it, so it must not be null by then.
     */
    private RepairFormInfo.RowsBean formInfo;
    /**
     * Decides whether the submit area shows and is passed to TroubleForm2Fragment when the pager
     * creates page 2.
     */
    private boolean isCan;

    /**
     * reviewInfos and reviewData are kept in the same order, so a dialog row position indexes both
     * lists.
     */
    private List<ReviewPersonInfo> reviewInfos = new ArrayList<>();
    private List<String> reviewData = new ArrayList<>();
    /**
     * -1 means no reviewer was chosen in the dialog; save then falls back to the reviewer already
     * stored on the order.
     */
    private int reviewPosition = -1;
    public static final String CANREVIEW = "CanReview";
    private ViewPagerAdapter adapter;
    private String id;

    /**
     * True while the picker is open without a choice; the cancel listener clears the selection
     * only in that case.
     */
    private boolean isCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_trouble_fragment);
        ButterKnife.bind(this);
        setBaseTitle("审核报修单");
        // Only the extraMap path fetches the order by id; the other path takes the order from the
        // extras and leaves id null.
        String stringExtra = getIntent().getStringExtra("extraMap");
        if (stringExtra != null) {
            id = DataLoadUtils.getAliParameter(stringExtra, "EQOF0101");
            getDataOkHttp();
        } else {
            formInfo = (RepairFormInfo.RowsBean) getIntent().getSerializableExtra("FormInfo");
            isCan = getIntent().getBooleanExtra(CANREVIEW, false);
            init();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void init() {
        llSubmit.setVisibility(isCan ? View.VISIBLE : View.GONE);
        // Rights are stored as a JSON string array; with nothing stored the list stays empty, so
        // both ReviewTrouble checks below fail.
        String rightsJson = MySharedImport.getRights(getApplicationContext());
        List<String> rights = new ArrayList<>();
        if (!TextUtils.isEmpty(rightsJson)) {
            rights = Arrays.asList(new Gson().fromJson(rightsJson, String[].class));
        }
        // With three pages, a limit of two keeps every page alive whichever tab is current.
        viewpager.setOffscreenPageLimit(2);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);

        // Opens on the third tab, 审核信息, without a scroll animation.
        viewpager.setCurrentItem(2, false);

        if (rights.contains("ReviewTrouble")) {
            getReviewPersonOkHttp();
        }

        //给不同的人群显示不同的视图
        llReview.setVisibility(rights.contains("ReviewTrouble") ? View.VISIBLE : View.GONE);
        tvCheckPeople.setText(TextUtils.isEmpty(formInfo.getEQOF0134()) ? "点击选择" : formInfo.getEQOF0134());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                getDataOkHttp();
                break;
            case R.id.tv_check_people:
                setDialog();
                break;
            case R.id.btn_save:
                // Example: after picking the second dialog row, reviewPosition is 1 and the event
                // carries the id and text of reviewInfos.get(1); without a pick it carries
                // EQOF0133 and EQOF0134 from the order.
                ReviewPersonInfo checkedInfo = reviewPosition >= 0 ? reviewInfos.get(reviewPosition) : null;
                EventBus.getDefault().post(new ReviewPersonInfo(
                        checkedInfo == null ? formInfo.getEQOF0133() : checkedInfo.getId(),
                        checkedInfo == null ? formInfo.getEQOF0134() : checkedInfo.getText()));
                break;
        }
    }

    private void getDataOkHttp() {
        isShowLoading(true);
        // The normal layout stays hidden until a response with data arrives; a failed request
        // shows the error layout, whose tap comes back here.
        llNormal.setVisibility(View.GONE);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetTroubleServiceById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<RepairFormInfo.RowsBean>>() {
                    }.getType();
                    Result<RepairFormInfo.RowsBean> repairFormResult = new Gson().fromJson(response, type);
                    formInfo = repairFormResult.getResData();
                    // A response without data shows the error layout, where a tap retries, and
                    // skips init.
                    if (formInfo == null) {
                        llError.setVisibility(View.VISIBLE);
                        return;
                    }
                    llError.setVisibility(View.GONE);
                    llNormal.setVisibility(View.VISIBLE);
                    // An EQOF0131 of 0 sets isCan true for anyone; otherwise only a user whose
                    // stored ID equals it gets true, so 5 against a stored 7 gives false.
                    if (formInfo.getEQOF0131() != 0) {
                        if (formInfo.getEQOF0131() != MySharedImport.getID(getApplicationContext())) {
                            isCan = false;
                        } else {
                            isCan = true;
                        }
                    } else {
                        isCan = true;
                    }
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQOF0101", id));
    }

    private void getReviewPersonOkHttp() {
        OkhttpManager.postAsyn(this, MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status is read from the raw JSON first, so a false answer shows ErrorMsg
                    // without a typed parse.
                    boolean status = jsonObject.getBoolean("Status");
                    if (status) {
                        Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                        }.getType();
                        Result<List<ReviewPersonInfo>> reviewPersonResult = new Gson().fromJson(response, type);
                        // The list is replaced and the labels are rebuilt from it, keeping
                        // positions aligned.
                        reviewInfos = reviewPersonResult.getResData();
                        reviewData.clear();
                        for (ReviewPersonInfo reviewPersonInfo : reviewInfos) {
                            reviewData.add(reviewPersonInfo.getText());
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("ReviewType", "1"),
                new OkhttpManager.Param("DepartId", "" + formInfo.getEQOF01_EQPS0501()));
    }

    private void setDialog() {
        // Nothing can be picked until getReviewPersonOkHttp has filled reviewData, which only
        // happens for users with the ReviewTrouble right.
        if (reviewData.size() == 0) {
            ToastUtils.showShort("暂无审核人");
            return;
        }
        // Set before showing so that a back press or outside tap counts as a cancel and clears the
        // current choice.
        isCancel = true;
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (isCancel) {
                    tvCheckPeople.setText("");
                    reviewPosition = -1;
                }
            }
        });
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] param) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(ReviewTroubleFragmentActivity.this));
                DialogCommonAdapter adapter = new DialogCommonAdapter(reviewData);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Cleared before cancel() so the cancel listener, which this call also
                        // fires, keeps the new choice.
                        isCancel = false;
                        tvCheckPeople.setText(reviewData.get(position));
                        reviewPosition = position;
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
        // Sized after show(), from the number of rows.
        WindowsUtils.setDialogHeight(this, reviewData.size(), dialog);
    }

    /**
     * Returns the id read from extraMap, or null when the activity was opened with a FormInfo
     * extra.
     */
    public String getId() {
        return id;
    }

    /**
     * Builds the three tabs from formInfo and isCan at the moment each page is first requested, so
     * both must be set before the adapter is attached.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private String[] title = new String[]{"设备信息", "故障信息", "审核信息"};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private Fragment fragment = new Fragment();

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Pages 0 and 1 are the same fragment class with modes 2 and 3; page 2 is the
                // review fragment.
                fragment = new TroubleFormFragment(formInfo, 2);
            } else if (position == 1) {
                fragment = new TroubleFormFragment(formInfo, 3);
            } else if (position == 2) {
                fragment = new TroubleForm2Fragment(formInfo, isCan);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles also set the page count, so adding a page needs both a title and a branch
            // in getItem.
            return title[position];
        }

        @Override
        public int getCount() {
            return title.length;
        }
    }
}
