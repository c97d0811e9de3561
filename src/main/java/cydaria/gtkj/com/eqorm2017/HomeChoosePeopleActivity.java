/*
 * Lets the user pick people from a server-side list, filtered by a contact group and a search
 * text, and returns the picked set to the caller. The running selection lives in chooseData with
 * one entry per ID, while the adapter holds only the rows of the latest fetch. Every fetch
 * re-marks rows whose ID is already selected, so picks survive searching and regrouping. Text
 * edits reach getPeopleOkHttp through a delayed handler message, and group choice goes through
 * getConditionOkHttp and a picker activity. The selection can also be pruned in a separate
 * activity whose result replaces chooseData.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.PeopleConditonInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HomeChoosePeopleActivity extends BaseActivity {

    /**
     * Handler message id for a pending search; INTERVAL is the pause in milliseconds that typing
     * must leave before that search is sent.
     */
    private static final int MESSAGE_SEARCH = 108;
    private static long INTERVAL = 500;

    public static final String CHOOSE_DATA = "ChooseData";
    public static final String DATALIST = "DataList";
    /**
     * Result code sent back with the chosen list under CHOOSE_DATA when submit is pressed; callers
     * match on it.
     */
    public static final int ResultCode = 0x33;

    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private ChooseMultiAdapter adapter;
    /**
     * Every selected person, one entry per ID. It can hold people not in the current list, because
     * searches replace the list but keep this.
     */
    private List<ComChooseInfo> chooseData = new ArrayList<>();
    /**
     * Group filter; 0 means no group and is sent to the server as an empty string.
     */
    private int eqps0201; //分组ID

    MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity weakly so a queued delayed search does not keep a finished activity
     * alive; a message arriving after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final HomeChoosePeopleActivity activity = (HomeChoosePeopleActivity) mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SEARCH:
                getPeopleOkHttp();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any debounced search still queued, so no request starts after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_choose_people);
        ButterKnife.bind(this);

        init();
        listener();
    }

    private void init() {
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_1254));
        btnSubmit.setVisibility(View.VISIBLE);
        // The caller may pass an earlier selection. Without one, the selection starts empty rather
        // than null, which addData and the loops below rely on.
        chooseData = (List<ComChooseInfo>) getIntent().getSerializableExtra(DATALIST);
        if (chooseData == null) {
            chooseData = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts empty and is filled by the first fetch just below.
        adapter = new ChooseMultiAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        getPeopleOkHttp();
    }

    private void listener() {
        edSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter searches at once instead of waiting for the debounce; returning false
                // leaves the key event to the field's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideSoftInput(HomeChoosePeopleActivity.this);
                    mHandler.sendEmptyMessage(MESSAGE_SEARCH);
                }
                return false;
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and schedules a new one, so only the last
                // keystroke in a burst triggers a fetch. For example, typing at 0 ms and 300 ms
                // sends one request near 800 ms.
                if (mHandler.hasMessages(MESSAGE_SEARCH)) {
                    mHandler.removeMessages(MESSAGE_SEARCH);
                }
                mHandler.sendEmptyMessageDelayed(MESSAGE_SEARCH, INTERVAL);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's model flag is toggled first and the selection list is updated to
                // match. Then the row, the counter and the select-all box are refreshed.
                ComChooseInfo item = HomeChoosePeopleActivity.this.adapter.getData().get(position);
                item.setChoose(!item.isChoose());
                if (item.isChoose()) {
                    addData(item);
                } else {
                    removeData(item);
                }
                HomeChoosePeopleActivity.this.adapter.notifyItemChanged(position);
                refreshNumber();
                refreshAllCheck();
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.fl_check, R.id.tv_number, R.id.ll_group})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                Intent intent = new Intent();
                // The whole selection is returned, including people picked under earlier searches
                // or groups, not just the rows now shown.
                intent.putExtra(CHOOSE_DATA, (Serializable) chooseData);
                setResult(ResultCode, intent);
                finish();
                break;
            case R.id.fl_check:
                // Select-all acts only on the rows currently listed; selections from other
                // searches stay as they are. On an empty list only the checkbox flips.
                checkbox.setChecked(!checkbox.isChecked());
                if (!adapter.getData().isEmpty()) {
                    for (ComChooseInfo info : adapter.getData()) {
                        if (checkbox.isChecked()) {
                            info.setChoose(true);
                            addData(info);
                        } else {
                            info.setChoose(false);
                            removeData(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    refreshNumber();
                }
                break;
            case R.id.ll_group://联系人组
                // Fetches the group list first; the picker opens from the response with request
                // code 11, which onActivityResult handles.
                getConditionOkHttp(StringUtils.getString(R.string.str_209));
                break;
            case R.id.tv_number://已选人员
                intent = new Intent(this, HomeDeletePeopleActivity.class);
                intent.putExtra(DATALIST, (Serializable) chooseData);
                // A reply carrying result code 52 is treated below as the pruned selection.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Adds by ID only when absent, keeping chooseData free of duplicates; select-all relies on
     * this when it re-adds rows that are already chosen.
     */
    private void addData(ComChooseInfo item) {
        boolean isAdd = true;
        for (ComChooseInfo info : chooseData) {
            if (info.getID() == item.getID()) {
                isAdd = false;
                break;
            }
        }
        if (isAdd) {
            chooseData.add(item);
        }
    }

    /**
     * Removes only the first entry whose ID matches, so the item passed in need not be the stored
     * instance.
     */
    private void removeData(ComChooseInfo item) {
        for (int i = 0; i < chooseData.size(); i++) {
            if (chooseData.get(i).getID() == item.getID()) {
                chooseData.remove(i);
                break;
            }
        }
    }

    private void refreshAllCheck() {
        // An empty list leaves the box unchecked, so select-all never shows as on when there are
        // no rows.
        boolean isAllChoose = !adapter.getData().isEmpty();
        for (ComChooseInfo info : adapter.getData()) {
            if (!info.isChoose()) {
                isAllChoose = false;
                break;
            }
        }
        checkbox.setChecked(isAllChoose);
    }

    private void refreshNumber() {
        tvNumber.setText(StringUtils.getString(R.string.str_1595) + chooseData.size());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads extras, so a reply without data is ignored entirely.
        if (data == null) {
            return;
        }
        if (resultCode == CommonChooseActivity.ResultCode) {//筛选分组
            // Only a reply to request 11, the group picker, changes the group; other such replies
            // just reload.
            if (requestCode == 11) {
                ComChooseInfo info = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                // The picker's first entry, built in getConditionOkHttp with ID 0, is labelled
                // str_15. Here it is shown as str_248 instead, and its ID 0 clears the group
                // filter.
                tvGroup.setText(StringUtils.getString(R.string.str_15).equals(info.getName()) ?
                        StringUtils.getString(R.string.str_248) : info.getName());
                eqps0201 = info.getID();
            }
            getPeopleOkHttp();
        } else if (resultCode == 66) {//刷新界面
            getPeopleOkHttp();
        } else if (resultCode == 52) {//返回已选人员删除后的结果
            // The returned list replaces the selection outright. Each visible row's flag is then
            // reset to whether its ID is still present, so removed people appear unchecked.
            chooseData = (List<ComChooseInfo>) data.getSerializableExtra("DataList");
            for (ComChooseInfo info : adapter.getData()) {
                boolean isContain = false;
                for (ComChooseInfo value : chooseData) {
                    if (info.getID() == value.getID()) {
                        isContain = true;
                        break;
                    }
                }
                info.setChoose(isContain);
            }
            adapter.notifyDataSetChanged();
            refreshNumber();
            refreshAllCheck();
        }
    }

    /**
     * Fetches people for the current group and search text and rebuilds the list, marking rows
     * already selected. It reads eqps0201 and the field text at call time, so both must be set
     * before it runs.
     */
    private void getPeopleOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetAllPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On failure the old rows are cleared so a stale list does not sit under the error
                // view, whose click retries the same fetch.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setErrorView(recyclerView, view -> getPeopleOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type resultType = new TypeToken<Result<List<EQPS01>>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, resultType);

                    if (result.isStatus()) {
                        // A missing payload is treated as an empty list, which leads to the empty
                        // view rather than an error.
                        List<EQPS01> resData = result.getResData() == null ? new ArrayList<>() : (List<EQPS01>) result.getResData();
                        List<ComChooseInfo> peopleInfo = new ArrayList<>();
                        for (EQPS01 value : resData) {
                            ComChooseInfo info = new ComChooseInfo(value.getEQPS0101(), value.getEQPS0112(), value.getEQPS0102());
                            // Scans the selection once per row, matching on ID, so people selected
                            // under another filter show as checked here.
                            for (ComChooseInfo data : chooseData) {
                                if (value.getEQPS0101() == data.getID()) {
                                    info.setChoose(true);
                                    break;
                                }
                            }
                            peopleInfo.add(info);
                        }
                        // Refreshing the counter here is what first shows the size of a selection
                        // passed in by the caller.
                        refreshNumber();
                        adapter.setNewData(peopleInfo);
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                        refreshAllCheck();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS0201", eqps0201 == 0 ? "" : eqps0201 + ""),
                new OkhttpManager.Param("EQPS0112", edSearch.getText().toString()));
    }

    /**
     * Loads the contact groups and opens CommonChooseActivity with them as choices, passing title
     * as its Title extra.
     */
    private void getConditionOkHttp(String title) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPersonCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type resultType = new TypeToken<Result<PeopleConditonInfo>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, resultType);

                    if (result.isStatus()) {
                        PeopleConditonInfo resData = result.getResData() == null ? new PeopleConditonInfo() : (PeopleConditonInfo) result.getResData();
                        List<PeopleConditonInfo.UserGroupBean> oldData = resData.getUserGroup() == null ? new ArrayList<>() : resData.getUserGroup();
                        List<ComChooseInfo> classifyList = new ArrayList<>();
                        // An entry with ID 0 is put first; choosing it clears the group filter,
                        // because an eqps0201 of 0 is sent as an empty value.
                        classifyList.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_15)));
                        for (PeopleConditonInfo.UserGroupBean bean : oldData) {
                            classifyList.add(new ComChooseInfo(bean.getEQPS0201(), bean.getEQPS0202()));
                        }
                        Intent intent = new Intent();
                        intent.setClass(HomeChoosePeopleActivity.this, CommonChooseActivity.class);
                        intent.putExtra("Title", title);
                        intent.putExtra("DataList", (Serializable) classifyList);
                        startActivityForResult(intent, 11);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Renders one person per row. The checkbox state is set from the model flag on every bind, so
     * recycled rows never show another person's tick.
     */
    public class ChooseMultiAdapter extends BaseViewAdapter<ComChooseInfo, BaseViewHolder> {

        public ChooseMultiAdapter(List<ComChooseInfo> data) {
            super(R.layout.item_home_choose_person, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseInfo item) {
            helper.setText(R.id.name1, item.getExtra());
            helper.setText(R.id.name2, item.getName());
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChoose());
        }
    }
}
