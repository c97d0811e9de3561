/*
 * Lets the user pick people from per-group lists loaded from the server, then returns the picks to
 * the caller. Selections live in chooseData, keyed by ID, so they survive new searches and group
 * switches. Item taps add or remove entries, and setData re-marks freshly loaded people whose ID
 * is already there. getPersonOkHttp loads people for the current search text and group. The group
 * starts as the first entry of the "GroupList" extra and is changed through the dialog built by
 * setDialog. Submitting turns the chosen entries into IdInfo objects, sets them as the
 * "PeopleList" result with ResultCode, and closes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ChoosePersonAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ChoosePersonServiceActivity extends BaseActivity {

    AutoCompleteTextView edSearch;
    RecyclerView recyclerView;
    Button btnSubmit;
    TextView tvGroupName;
    LinearLayout llGroup;
    private ChoosePersonAdapter adapter;
    /**
     * Group names from the intent; the unchecked cast in init assumes the extra holds strings.
     */
    private List<String> stringGroup = new ArrayList<>();
    private String GroupUrl = "GetPersonWorkNumS";
    /**
     * Result code passed to setResult alongside the PeopleList extra.
     */
    public static final int ResultCode = 11;
    /**
     * People chosen so far across all loads, one entry per ID; it may hold objects that are no
     * longer shown in the list.
     */
    List<ChoosePeopleInfo> chooseData = new ArrayList<>();
    /**
     * Current group, sent as the Group parameter; an empty string means no group filter.
     */
    private String group = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_person);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle("选择人员");
        edSearch.setHint("请输入要搜索的人员名称");
        stringGroup = (List<String>) getIntent().getSerializableExtra("GroupList");//得到组列表
        if (stringGroup == null) {
            stringGroup = new ArrayList<>();
        }
        // With no groups, the group bar is hidden and nothing loads until a search is run.
        llGroup.setVisibility(stringGroup.isEmpty() ? View.GONE : View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChoosePersonAdapter(new ArrayList<ChoosePeopleInfo>());
        recyclerView.setAdapter(adapter);
        if (!stringGroup.isEmpty()) {
            group = stringGroup.get(0);
            tvGroupName.setText("当前班组：" + group);
            getPersonOkHttp("", group);
        }
    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row through the activity's adapter field, not the callback's
                // adapter parameter.
                ChoosePeopleInfo info = ChoosePersonServiceActivity.this.adapter.getData().get(position);
                info.setChoose(!info.isChoose());
                if (info.isChoose()) {
                    addData(info);
                } else {
                    removeData(info);
                }
                ChoosePersonServiceActivity.this.adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Adds info only when no entry with the same ID exists, so tapping a person who was reloaded
     * does not add a duplicate. The noHave flag is true when a match is found.
     */
    private void addData(ChoosePeopleInfo info) {
        boolean noHave = false;
        for (ChoosePeopleInfo info1 : chooseData) {
            if (info1.getID() == info.getID()) {
                noHave = true;
                break;
            }
        }
        if (!noHave) {
            chooseData.add(info);
        }
    }

    /**
     * Removes at most the first entry with that ID; addData keeps the list free of duplicates.
     */
    private void removeData(ChoosePeopleInfo info) {
        for (int i = 0; i < chooseData.size(); i++) {
            if (chooseData.get(i).getID() == info.getID()) {
                chooseData.remove(i);
                break;
            }
        }
    }

    /**
     * Marks each loaded person as chosen when chooseData holds their ID, and returns the same
     * list. For example, with ID 5 chosen earlier, a load returning IDs 3 and 5 comes back with
     * only 5 marked.
     */
    private List<ChoosePeopleInfo> setData(List<ChoosePeopleInfo> result) {
        for (ChoosePeopleInfo info : result) {
            for (ChoosePeopleInfo info1 : chooseData) {
                if (info.getID() == info1.getID()) {
                    info.setChoose(true);
                    break;
                }
            }
        }
        return result;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                // Searches within the current group, sending the typed text as the Person
                // parameter.
                getPersonOkHttp(edSearch.getText().toString(), group);
                break;
            case R.id.btn_submit:
                if (chooseData.size() == 0) {
                    ToastUtils.showShort("请先选择人员");
                    break;
                } else {
                    List<IdInfo> personList = new ArrayList<>();
                    // Only entries still flagged as chosen are sent. Each becomes an IdInfo
                    // holding the ID as a string and EQPS0112.
                    for (ChoosePeopleInfo info : chooseData) {
                        if (info.isChoose()) {
                            personList.add(new IdInfo(info.getID() + "", info.getEQPS0112()));
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("PeopleList", (Serializable) personList);
                    setResult(ResultCode, intent);
                    finish();
                }
                // A successful submit closes the screen without opening the group dialog.
                break;
            case R.id.ll_group:
                setDialog();
                break;
        }
    }

    /**
     * name and group are final so that the error view's retry repeats exactly this request.
     */
    private void getPersonOkHttp(final String name, final String group) {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + GroupUrl, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                    @Override
                    public void onErrorClick(View view) {
                        getPersonOkHttp(name, group);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<List<List<ChoosePeopleInfo>>>>() {
                    }.getType();
                    Result<List<List<ChoosePeopleInfo>>> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        List<List<ChoosePeopleInfo>> list = result.getResData();
                        List<ChoosePeopleInfo> chooseData1 = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            // Worked example for group A, with sublists whose first people have
                            // EQPS2602 values B, none (empty list), A, and A. The first is skipped
                            // by group and the second for being empty. The third is shown and the
                            // loop stops, so the fourth is never read.
                            for (List<ChoosePeopleInfo> person : list) {
                                // The server returns people grouped into lists; only the first
                                // list whose first person's EQPS2602 equals the current group is
                                // shown (with no group, every list is shown), and empty sublists
                                // are skipped.
                                if (person.size() > 0 && (group.isEmpty() || group.equals(person.get(0).getEQPS2602()))) {
                                    chooseData1.addAll(person);
                                    if (!group.isEmpty()) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Clearing first is needed because addData appends to the current rows;
                        // without it, results of successive loads would pile up.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        adapter.addData(setData(chooseData1));
                        // An empty result shows the shared empty layout instead of a blank list.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        // A false status shows the server's error message and leaves the current
                        // rows untouched.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure ends here with a generic data error toast.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Person", name), new OkhttpManager.Param("Group", group));
    }

    /**
     * Opens a dialog listing the groups. Picking one switches group, empties the list, and reloads
     * it without the search text.
     */
    private void setDialog() {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, final Dialog dialog, Object[] objects) {
                RecyclerView recyclerView2 = (RecyclerView) contentView.findViewById(R.id.recyclerView);
                recyclerView2.setLayoutManager(new MyLinearLayoutManager(ChoosePersonServiceActivity.this));
                DialogCommonAdapter adapter = new DialogCommonAdapter(stringGroup);
                recyclerView2.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        group = stringGroup.get(position);
                        tvGroupName.setText("当前班组：" + group);
                        ChoosePersonServiceActivity.this.adapter.getData().clear();
                        ChoosePersonServiceActivity.this.adapter.notifyDataSetChanged();
                        if (ChoosePersonServiceActivity.this.adapter.getData().size() == 0) {
                            // recyclerView here is the activity's list, not the dialog's
                            // recyclerView2, so the empty layout shows behind the dialog while the
                            // reload runs.
                            ChoosePersonServiceActivity.this.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                        getPersonOkHttp("", group);
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
        // Height is set from the number of groups after the dialog is shown.
        WindowsUtils.setDialogHeight(this, stringGroup.size(), dialog);
    }
}
