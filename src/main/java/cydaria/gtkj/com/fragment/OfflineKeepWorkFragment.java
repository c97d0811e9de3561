/*
 * Shows the person-and-labour records of one offline maintenance order and lets an editable user
 * change them. `init` builds an empty adapter, then `getPeopleDataOkHttp` loads rows for
 * `info.getEQUP0101()` from `DaoUtils` on a cached background thread and hands them to the adapter
 * on success. When `isCan` is true, tapping a row opens `WorkDetailsActivity` with request code 1,
 * and `onActivityResult` merges what comes back into the adapter's list. That list is the shared
 * state: `getPersonData` hands the same list to the host. `info` and `isCan` go through the
 * `onSaveState`/`onRestoreState` hooks under "FormInfo" and "IsCan".
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineWorkAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.bean.ServiceWorkInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.eqorm2017.WorkDetailsActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 离线保养工单的工作对象页面
 */
public class OfflineKeepWorkFragment extends BaseFragment {
    RecyclerView recyclerView;
    LinearLayout rlHead;

    private OfflineWorkAdapter adapter;
    private KeepWorkOrderInfo info;
    /**
     * Only gates the row-click listener; loading and result merging run either way.
     */
    private boolean isCan;//是否能编辑

    /**
     * Leaves `info` null and `isCan` false; in this class only `onRestoreState` fills them in
     * after this constructor.
     */
    public OfflineKeepWorkFragment() {
    }

    public OfflineKeepWorkFragment(KeepWorkOrderInfo info, boolean isMajor) {
        this.info = info;
        isCan = isMajor;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_work, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // `init` must run first because `listener` attaches to the adapter that `init` creates.
        init();
        listener();
    }

    private void init() {
        rlHead.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The adapter starts with an empty list; rows arrive later from the background query, and
        // until then the empty view shows.
        adapter = new OfflineWorkAdapter(new ArrayList<OffEQPS25>(), false, 2);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

        getPeopleDataOkHttp();
    }

    private void listener() {
        // Read-only mode registers no click listener, so rows cannot be opened.
        if (!isCan) {
            return;
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OffEQPS25 fill = OfflineKeepWorkFragment.this.adapter.getData().get(position);
                // Copies the row through JSON, so only fields whose serialized names match in both
                // classes carry over into the `ServiceWorkInfo`.
                ServiceWorkInfo info = new Gson().fromJson(new Gson().toJson(fill), ServiceWorkInfo.class);

                Intent intent = new Intent(getMyActivity(), WorkDetailsActivity.class);
                intent.putExtra("TYPE_EQRP0502", 2);
                intent.putExtra("Show_Type", false);
                intent.putExtra("WorkInfo", info);

                // Request code 1 is the only code `onActivityResult` accepts.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 获取保养工单里 人员工时消耗里的信息
     */
    private void getPeopleDataOkHttp() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffEQPS25>>() {
            @Override
            public List<OffEQPS25> doInBackground() throws Throwable {
                return DaoUtils.getOffEQPS25Instance().queryKeepInfoByID(info.getEQUP0101());
            }

            @Override
            public void onSuccess(List<OffEQPS25> result) {
                //把我的名字排在首位
                for (int i = 0; i < result.size(); i++) {
                    // The first row whose person id equals the stored user id is swapped with
                    // index 0. For ids [5, 7, 9] and user 9, the list becomes [9, 7, 5], so the
                    // old first row moves to the user's slot. No match leaves the order unchanged.
                    if (MySharedImport.getID(getMyActivity().getApplicationContext()) == result.get(i).getEQPS25_EQPS2301()) {
                        Collections.swap(result, 0, i);
                        break;
                    }
                }
                adapter.setNewData(result);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or results without an Intent, are ignored.
        if (data == null || requestCode != 1) {
            return;
        }

        switch (resultCode) {
            case 11://选人页面返回
                List<OffEQPS25> list = adapter.getData();
                final List<IdInfo> data1 = (List<IdInfo>) data.getSerializableExtra("PeopleList");
                for (IdInfo info : data1) {
                    boolean have = false;

                    for (int i = 0; i < list.size(); i++) {
                        // Compares the picked id string with the row's numeric person id turned
                        // into a string, so "42" matches 42. A person already listed is skipped,
                        // which prevents duplicates.
                        if (info.getId().equals(list.get(i).getEQPS25_EQPS2301() + "")) {
                            have = true;
                            break;
                        }
                    }

                    if (!have) {
                        // New rows carry only the order id, person id and name; their time fields
                        // stay unset until edited.
                        OffEQPS25 fill = new OffEQPS25();
                        fill.setEQPS25_EQUP0101(OfflineKeepWorkFragment.this.info.getEQUP0101());
                        fill.setEQPS25_EQPS2301(MathUtils.getInt(info.getId()));
                        fill.setEQPS0112(info.getText());
                        list.add(fill);
                    }
                }

                // `list` is the adapter's own list, changed in place; `setNewData` is what
                // refreshes the display.
                adapter.setNewData(list);
                break;
            case 12://其他返回
                ServiceWorkInfo workInfo = (ServiceWorkInfo) data.getSerializableExtra("WorkInfo");
                List<OffEQPS25> list1 = adapter.getData();
                for (int i = 0; i < list1.size(); i++) {
                    OffEQPS25 fill = list1.get(i);
                    // Only the first row with the same person id is updated, and then only its
                    // item is redrawn.
                    if (fill.getEQPS25_EQPS2301() == workInfo.getEQPS25_EQPS2301()) {
                        fill.setEQPS2506(workInfo.getEQPS2506());
                        fill.setEQPS2507(workInfo.getEQPS2507());
                        fill.setEQPS2503(workInfo.getEQPS2503());
                        fill.setEQPS2504(workInfo.getEQPS2504());
                        adapter.notifyItemChanged(i, "");
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 获取界面上人员工时信息
     */
    public List<OffEQPS25> getPersonData() {
        // Returns the adapter's live list, not a copy, so later edits show up in what the host
        // holds.
        return adapter.getData();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (KeepWorkOrderInfo) savedInstanceState.getSerializable("FormInfo");
        isCan = savedInstanceState.getBoolean("IsCan");
    }

}
