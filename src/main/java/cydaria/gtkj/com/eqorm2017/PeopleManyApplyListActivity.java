/*
 * Shows a list of people awaiting review and lets the user filter it locally by text and type,
 * choose several entries, and pass the chosen entries to a details screen. The list is loaded once
 * from the server. init builds the adapter and starts the request. The response fills the data
 * field, which stays the unfiltered source for every later search and for the final pick, while
 * the adapter holds only the rows currently shown. Each selection change calls refreshCheckBox so
 * the select-all box follows the visible rows. Chosen entries reach the next screen as JSON in the
 * "People_List" preference, which onDestroy resets.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PeopleManyApplyListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

public class PeopleManyApplyListActivity extends BaseActivity {


    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.box_name)
    TextView boxName;
    /**
     * Its data list is what the screen shows; after a search that is a filtered subset of data.
     */
    private PeopleManyApplyListAdapter adapter;

    /**
     * Full server result, assigned only in a successful response and never narrowed by searches,
     * so a choice made under an earlier filter still counts when OK is pressed.
     */
    private List<PeopleApplyListInfo.ManyPeopleInfo> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_many_apply_list);
        // Runs after setContentView so the bound views exist before init touches them.
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(com.blankj.utilcode.util.StringUtils.getString(R.string.str_1402));
        edSearch.setHint(com.blankj.utilcode.util.StringUtils.getString(R.string.str_1403));
        // The search bar and type filter stay hidden until the server answers successfully, so
        // search and filter taps cannot run before data has been set.
        rlSearch.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(PeopleManyApplyListActivity.this));
        adapter = new PeopleManyApplyListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // The request is asynchronous; the list stays empty behind the loading indicator until
        // onResponse or onFailure runs.
        getDataListOkHttp();//待办
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PeopleApplyListInfo.ManyPeopleInfo manyPeopleInfo = adapter.getData().get(position);
            manyPeopleInfo.setChoose(!manyPeopleInfo.isChoose());
            // Passing a non-null payload asks RecyclerView for a partial rebind of this one row
            // instead of a full rebind.
            adapter.notifyItemChanged(position, "");
            refreshCheckBox();
        });
    }

    @OnClick({R.id.tv_content1, R.id.tv_content2, R.id.btn_cancel, R.id.btn_ok, R.id.btn_search})
    public void onViewClicked(View view) {
        // Drops taps that come too soon after the previous one, on top of the debouncing done in
        // the binding class.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_content1:
                // The two type tabs work as exclusive toggles: tapping one flips it and clears the
                // other, so at most one is selected, and with none selected no type filter
                // applies.
                tvContent1.setSelected(!tvContent1.isSelected());
                tvContent2.setSelected(false);
                localShearch();
                break;
            case R.id.tv_content2:
                tvContent1.setSelected(false);
                tvContent2.setSelected(!tvContent2.isSelected());
                localShearch();
                break;
            case R.id.btn_cancel:
                // The cancel button works as a select-all toggle keyed on the box. If every shown
                // row is already chosen, it clears them all; otherwise it chooses them all. Only
                // rows in the adapter change, so rows hidden by a search keep their flags.
                if (checkbox.isChecked()) {
                    for (PeopleApplyListInfo.ManyPeopleInfo manyPeopleInfo : adapter.getData()) {
                        manyPeopleInfo.setChoose(false);
                    }
                    adapter.notifyDataSetChanged();
                    checkbox.setChecked(false);
                    boxName.setText(getString(R.string.str_535));
                } else {
                    for (PeopleApplyListInfo.ManyPeopleInfo manyPeopleInfo : adapter.getData()) {
                        manyPeopleInfo.setChoose(true);
                    }
                    adapter.notifyDataSetChanged();
                    checkbox.setChecked(true);
                    boxName.setText(getString(R.string.str_1367));
                }
                break;
            case R.id.btn_ok:
                List<PeopleApplyListInfo.ManyPeopleInfo> select = new ArrayList<>();
                // Reads data rather than the adapter, so chosen rows hidden by the current search
                // are included too.
                for (PeopleApplyListInfo.ManyPeopleInfo manyPeopleInfo : PeopleManyApplyListActivity.this.data) {
                    if (manyPeopleInfo.isChoose()) select.add(manyPeopleInfo);
                }
                if (select.size() == 0) {
                    ToastUtils.showShort(R.string.str_1404);
                    return;
                }
                // The details screen gets the choice through this preference, not through the
                // intent.
                MySPUtils.put("People_List", new Gson().toJson(select));
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(new Intent(PeopleManyApplyListActivity.this, PeopleManyApplyDetailsActivity.class), 1);
                break;
            case R.id.btn_search:
                localShearch();
                break;
        }
    }

    /**
     * Checks the box only when every shown row is chosen, stopping at the first unchosen one. With
     * no rows shown the loop never runs, and the box ends up checked.
     */
    private void refreshCheckBox() {
        for (PeopleApplyListInfo.ManyPeopleInfo manyPeopleInfo : adapter.getData()) {
            if (!manyPeopleInfo.isChoose()) {
                checkbox.setChecked(false);
                boxName.setText(getString(R.string.str_535));
                return;
            }
        }
        checkbox.setChecked(true);
        boxName.setText(getString(R.string.str_1367));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored even when its code is 66, so the details screen
        // must return one for this screen to close.
        if (data == null) {
            return;
        }
        if (requestCode == 1 && resultCode == 66) {
            // Passes the 66 result up to the screen that opened this one and closes, so both
            // screens close together.
            setResult(66, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the handed-over selection so a later reader does not see a stale list.
        MySPUtils.put("People_List", "");
    }

    private void localShearch() {
        SoftInputUtils.closeSoftInput(this);
        // An empty query matches every row, because any string contains "".
        String content = edSearch.getText().toString();
        List<PeopleApplyListInfo.ManyPeopleInfo> searchList = new ArrayList<>();
        for (PeopleApplyListInfo.ManyPeopleInfo manyPeopleInfo : data) {
            if (MyTextUtils.getValue(manyPeopleInfo.getEQPS0112()).contains(content) ||
                    MyTextUtils.getValue(manyPeopleInfo.getEQPS0106()).contains(content)) {
                if (tvContent1.isSelected()) {
                    // The type field is a comma list checked element by element, so "2,3" passes
                    // both tabs while "23" passes neither.
                    List<String> strArray = Arrays.asList(MyTextUtils.getValue(manyPeopleInfo.getEQPS02Type()).split(","));
                    if (strArray.contains("3"))
                        searchList.add(manyPeopleInfo);
                } else if (tvContent2.isSelected()) {
                    List<String> strArray = Arrays.asList(MyTextUtils.getValue(manyPeopleInfo.getEQPS02Type()).split(","));
                    if (strArray.contains("2"))
                        searchList.add(manyPeopleInfo);
                } else {
                    searchList.add(manyPeopleInfo);
                }
            }
        }
        // The list is rebuilt from data on every search, so filters never stack. For example,
        // filtering by a tab and then clearing both tabs brings back all text matches.
        adapter.setNewData(searchList);
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
        // The shown rows changed, so the select-all box is recomputed against them.
        refreshCheckBox();
    }

    private void getDataListOkHttp() {
        isShowLoading(true);
        OkhttpManager.Param param = new OkhttpManager.Param("Name", "");
        OkhttpManager.postAsyn(MyApplication.URL + "GetAwaitReviewUser", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On network failure the list is emptied and replaced by an error view; tapping it
                // repeats the request.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setErrorView(recyclerView, view -> getDataListOkHttp());
            }

            @Override
            public void onResponse(String response) {
                // Malformed JSON or any other error while handling the response falls to the catch
                // below, which logs it and shows a generic data error toast.
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<PeopleApplyListInfo.ManyPeopleInfo>>>() {
                    }.getType();
                    Result<List<PeopleApplyListInfo.ManyPeopleInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        rlSearch.setVisibility(View.VISIBLE);
                        llFilter.setVisibility(View.VISIBLE);
                        // A missing payload becomes an empty list so later searches and OK can
                        // iterate it.
                        data = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        adapter.setNewData(data);
                        if (adapter.getData().size() == 0) {//暂无数据
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        } else {
                            // The bottom bar is made visible only when at least one row arrived.
                            llBottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, param);
    }

    /**
     * Paged wrapper holding a total and rows. This activity parses the response straight into a
     * Result of a ManyPeopleInfo list and uses only the nested type.
     */
    public static class PeopleApplyListInfo {

        private int total;
        private List<ManyPeopleInfo> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ManyPeopleInfo> getRows() {
            return rows;
        }

        public void setRows(List<ManyPeopleInfo> rows) {
            this.rows = rows;
        }

        public static class ManyPeopleInfo extends EQPS01 {
            /**
             * UI-only selection flag added to the server record. Gson also writes it into the
             * "People_List" JSON, since it is a plain field.
             */
            private boolean isChoose;

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }
        }
    }
}
