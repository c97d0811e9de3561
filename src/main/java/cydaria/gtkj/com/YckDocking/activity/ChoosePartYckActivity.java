/*
 * The selected parts live only in the data list, and EventBus connects the activity with the two
 * tab fragments. refreshShop posts a copy of the list so the fragments can show it. Searches post
 * a "ChooseSearch" MessageEvent to the search tab. Each EQSP01_YCK event posted back is merged
 * into data by onMessageEvent. Every child screen is opened with request code 1 and told apart by
 * result code in onActivityResult. Submit either returns the list or builds order details,
 * confirms, and posts them, possibly a second time with isForce 1.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.AccessAddBean;
import cydaria.gtkj.com.YckDocking.bean.AccessPartBean;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.PartTypeYckBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.fragment.ChoosePart1YckFragment;
import cydaria.gtkj.com.YckDocking.fragment.ChoosePart2YckFragment;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【定制】选择配件: the docking edition of ChoosePartActivity. Parts of one warehouse are picked
 * across the device tab and the search tab; with ADD_INFO (an AccessAddBean) the picked parts are
 * submitted as a part-receive order (AddPartReceive) and result 66 is returned, otherwise the list
 * goes back as PartList.
 */
public class ChoosePartYckActivity extends BaseNFCActivity implements View.OnClickListener {
    /**
     * When the CORRELATION extra is true, the tab strip is hidden and the device fragment is left
     * out, so the search page is the only page.
     */
    public static final String CORRELATION = "Correlation";
    public static final String ADD_INFO = "ADD_INFO";

    AutoCompleteTextView edSearch;
    TabLayout tabLayout;
    ViewPager viewpager;
    TextView tvType;
    TextView tvChooseNumber;

    /**
     * Both ids are passed to every fragment at creation, and each defaults to 0 when its extra is
     * absent.
     */
    private int deviceId;
    private int storageId;
    /**
     * autoList holds search-history strings of type 2; it is reloaded after each saved search.
     */
    List<String> autoList = new ArrayList<>();
    MyAutoAdapter<String> autoAdapter;
    /**
     * A null partType means no type filter, and the search event then carries an empty string as
     * its type id.
     */
    private PartTypeYckBean partType;

    private String[] title = {
            StringUtils.getString(R.string.str_1103), StringUtils.getString(R.string.str_1113)
    };

    private boolean isHideCorrelation;
    private List<Fragment> fragList = new ArrayList<>();
    private TitleViewPagerAdapter adapter;
    private AccessAddBean addInfo;
    /**
     * data is the current selection: onMessageEvent edits it in place, and a result from
     * AddOrCutPartYckActivity replaces it entirely.
     */
    private List<EQSP01_YCK> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_part, true);
        edSearch = findViewById(R.id.ed_search);
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager);
        tvType = findViewById(R.id.tv_type);
        tvChooseNumber = findViewById(R.id.tv_choose_number);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.ll_choose_number).setOnClickListener(this);
        findViewById(R.id.ll_type).setOnClickListener(this);
        // The database helper must be set up before init() reads the search history.
        DaoUtils.init(this);
        // Registration lets the fragments' part events reach onMessageEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_382));
        setBaseRightImageVisibity(true);
        edSearch.setHint(getString(R.string.str_1114));
        Intent intent = getIntent();
        deviceId = intent.getIntExtra("DeviceId", 0);
        storageId = intent.getIntExtra("StorageId", 0);
        isHideCorrelation = intent.getBooleanExtra(CORRELATION, false);
        // The caller may pass an already chosen list; a missing one becomes empty, so the size and
        // loop calls below always have a list to work on.
        data = (List<EQSP01_YCK>) intent.getSerializableExtra("DataList");
        if (data == null) {
            data = new ArrayList<>();
        }
        addInfo = (AccessAddBean) intent.getSerializableExtra(ADD_INFO);
        // When the tab is hidden, fragList holds only the search fragment, so its size is 1
        // instead of 2.
        if (isHideCorrelation) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            fragList.add(ChoosePart1YckFragment.newInstance(deviceId, storageId));
        }
        fragList.add(ChoosePart2YckFragment.newInstance(deviceId, storageId));
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // History type 2 is the same type the notes list's search bar uses, so both screens see
        // the same entries.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
        autoAdapter = new MyAutoAdapter<>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);
        // The first post gives the fragments the incoming selection and sets the count label.
        refreshShop();
    }

    private void listener() {
        getBaseRightImage().setOnClickListener(this);

        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the drop-down width is set
                // once, after the field has a measured width.
                edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 下拉框宽度设为输入框宽度减去20dp
                edSearch.setDropDownWidth(edSearch.getMeasuredWidth() - ScreenUtils.dp2px(getApplicationContext(), 20));
            }
        });

        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            // Repeated fast taps are dropped, so one pick does not trigger several searches.
            if (ClickUtil.isFastClick()) return;
            SoftInputUtils.closeSoftInput(ChoosePartYckActivity.this);
            // The picked suggestion is already in the field by now, so the field text is what gets
            // searched.
            btnSearchClickSet(edSearch.getText().toString());
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(edSearch.getText().toString());
                break;
            case R.id.btn_submit:
                if (addInfo == null) {
                    Intent intent = new Intent();
                    // Without ADD_INFO, the selection goes back unsubmitted as PartList under
                    // result code 12.
                    intent.putExtra("PartList", (Serializable) data);
                    setResult(12, intent);
                    finish();
                } else {
                    addPartAccess();
                }
                break;
            case R.id.right_image:
                // The scanner's code comes back through onActivityResult under
                // QRCodeActivity.ResultCode and is searched there.
                startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
                break;
            case R.id.ll_type:
                startActivityForResult(new Intent(this, PartTypeChooseYckActivity.class), 1);
                break;
            case R.id.ll_choose_number:
                Intent intent = new Intent(this, AddOrCutPartYckActivity.class);
                // The selection is handed to the add/cut screen, which returns an edited list
                // under the same key.
                intent.putExtra("PartList", (Serializable) data);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void addPartAccess() {
        if (data.isEmpty()) {
            ToastUtils.showShort(R.string.str_1115);
            return;
        }
        // Each part adds "，" + name + "*" + formatted quantity, then str_1116 is appended; for
        // parts A and B this gives "，A*qA，B*qB" followed by that text.
        StringBuilder content = new StringBuilder();
        for (EQSP01_YCK part : data) {
            content.append("，")
                    .append(part.getHpmc())
                    .append("*")
                    .append(MathUtils.getStringDouble(part.getNumber()));
        }
        content.append(StringUtils.getString(R.string.str_1116));
        // The list is non-empty here, so the first character is always the leading separator, and
        // removing it leaves "A*qA，B*qB…".
        content.deleteCharAt(0);
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(content.toString())
                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                    dialog.dismiss();
                    // Order details are built only after the user confirms, from each part's hpid
                    // and number, and they replace whatever addInfo held before.
                    List<AccessPartBean> orderDetails = new ArrayList<>();
                    for (EQSP01_YCK part : data) {
                        AccessPartBean bean = new AccessPartBean();
                        bean.setHpid(part.getHpid());
                        bean.setMsl(part.getNumber());
                        orderDetails.add(bean);
                    }
                    addInfo.setOrderdetails(orderDetails);
                    // The first attempt is unforced; a forced retry happens only after the
                    // server's warning is confirmed.
                    postAddAccessOkHttp(0);
                }).build().showDialog();
    }

    /**
     * isForce is 0 first and 1 once the user confirms the server's warning (extra "4"), as in
     * AddAccessYckActivity.
     */
    private void postAddAccessOkHttp(int isForce) {
        addInfo.setIsForce(isForce);
        // serializeNulls sends unset fields as JSON null instead of leaving them out.
        String json = new GsonBuilder().serializeNulls().create().toJson(addInfo);
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AddPartReceive"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The loading view is hidden before parsing, so it also goes away when the
                    // parse throws.
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<Object>>() {
                    }.getType();
                    ResultYck<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        setResult(66, new Intent());
                        finish();
                    } else if (result.getExtra() != null && "4".equals(result.getExtra().toString())) {
                        TipsDialog.Builder(ChoosePartYckActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(result.getMsg())
                                .setOnCancelClickListener(getString(R.string.com_cancel), null)
                                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, v) -> {
                                    dialog.dismiss();
                                    postAddAccessOkHttp(1);
                                }).build().showDialog();
                    } else {
                        // On any other failure only the message is shown, and the selection stays
                        // so the user can try again.
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON, or a null parse result from an empty body that then fails at
                    // isStatus, ends here.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, json);
    }

    @Override
    public void getBroadcastResult(boolean isKey, String result) {
        // A code read by NFC or a broadcast is turned into a device code, placed in the field with
        // the cursor at the end, and searched.
        String code = MyTextUtils.getDeviceCode(result);
        edSearch.setText(code);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen closed without a result intent changes nothing.
        if (data == null) return;
        if (requestCode == 1) {
            switch (resultCode) {
                case PartTypeChooseYckActivity.Result_Code:
                    partType = (PartTypeYckBean) data.getSerializableExtra("PartTypeInfo");
                    // A null type shows the str_111 label and drops the filter; the search is run
                    // again so the type change takes effect right away.
                    tvType.setText(partType == null ? getString(R.string.str_111) : partType.getName());
                    btnSearchClickSet(edSearch.getText().toString());
                    break;
                case QRCodeActivity.ResultCode:
                    edSearch.setText(data.getStringExtra("QRCode"));
                    btnSearchClickSet(data.getStringExtra("QRCode"));
                    break;
                case AddOrCutPartYckActivity.Result_Code:
                    // The returned list replaces the selection, and refreshShop then pushes it to
                    // the fragments and updates the count.
                    this.data = (List<EQSP01_YCK>) data.getSerializableExtra("PartList");
                    refreshShop();
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshShop() {
        // A new ArrayList is posted, so subscribers hold a snapshot that does not change when
        // onMessageEvent later edits data.
        EventBus.getDefault().post(new ArrayList<>(data));
        tvChooseNumber.setText(data.size() + "");
    }

    private void btnSearchClickSet(String searchStr) {
        // The search tab is the last page: 1 with the device tab shown, 0 without.
        viewpager.setCurrentItem(fragList.size() - 1);
        // The event is posted even for blank text, so clearing the field still refreshes the
        // search tab.
        EventBus.getDefault().post(new MessageEvent("ChooseSearch", searchStr,
                partType != null ? partType.getId() + "" : ""));
        // Blank text is not saved to history.
        if (TextUtils.isEmpty(searchStr.trim())) return;
        // The id is null, so the database assigns one; 2 is the history type read back on the next
        // line.
        SearchHistory history = new SearchHistory(null, 2, searchStr);
        DaoUtils.getSearchHistoryInstance().insertHistory(history);
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
        autoAdapter.refrashData(autoList);
        // The drop-down that the text change may have opened is closed after the history refresh.
        edSearch.dismissDropDown();
    }

    /**
     * A part event sets its absolute quantity: zero removes it, another value replaces the count,
     * and a new part is added as a copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EQSP01_YCK part) {
        boolean isHaveData = false;
        for (int i = 0; i < data.size(); i++) {
            // The loop stops at the first match, so the removal inside it does not disturb the
            // indexing.
            if (data.get(i).getHpid() == part.getHpid()) {
                isHaveData = true;
                if (part.getNumber() == 0) {
                    data.remove(i);
                } else {
                    data.get(i).setNumber(part.getNumber());
                }
                break;
            }
        }
        if (!isHaveData && part.getNumber() != 0) {
            // A copy is stored, so later edits to the fragment's object do not change the
            // selection.
            data.add(EQSP01_YCK.copy(part));
        }
        // Only the count is updated; no new list is posted to the fragments here.
        tvChooseNumber.setText(data.size() + "");
    }

    public List<EQSP01_YCK> getChooseData() {
        // The live list itself is returned, not a copy, so changes made by a caller alter the
        // selection.
        return data == null ? new ArrayList<>() : data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
