/*
 * Shows the person-and-labour records of one offline repair order, and lets the user edit, add and
 * delete them. `newInstance` packs the order and an `IsMajor` flag into arguments, which
 * `onCreateView` reads back into `info` and `isShowHead`. `getPeopleDataOkHttp` loads rows for
 * `info.getEQRP0101()` from `DaoUtils` on a background thread and fills blank time fields from the
 * order before showing them. A child click deletes a row: rows with server id 0 are removed
 * locally, and other rows are removed only after a successful `DeleteRepairWork` POST.
 * `onActivityResult` merges people, detail edits or a finish signal, while `getPersonData`,
 * `haveEmptyTime` and `refreshData` let the host read and adjust the same adapter list.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineWorkAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.bean.ServiceWorkInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.eqorm2017.WorkDetailsActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

/**
 * 维修工单的工作对象页面
 */
public class OfflineWorkFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_head)
    LinearLayout rlHead;

    private OfflineWorkAdapter adapter;
    private ServiceFormInfo.RowsBean info;
    /**
     * Set from the `IsMajor` argument; it gates row clicks and the move of the current user's row
     * to the top, but not `rlHead`, which `init` always hides.
     */
    private boolean isShowHead = false;

    public static OfflineWorkFragment newInstance(ServiceFormInfo.RowsBean info, boolean isMajor) {
        OfflineWorkFragment fragment = new OfflineWorkFragment();
        Bundle args = new Bundle();
        args.putSerializable("FormInfo", info);
        args.putBoolean("IsMajor", isMajor);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_work, container, false);
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        // Assumes arguments exist, as they do when the fragment is built through `newInstance`.
        info = (ServiceFormInfo.RowsBean) arguments.getSerializable("FormInfo");
        isShowHead = arguments.getBoolean("IsMajor");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
        listener();
    }

    private void init() {
        rlHead.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new OfflineWorkAdapter(new ArrayList<OffEQPS25>(), false);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

        getPeopleDataOkHttp();
    }

    private void listener() {
        if (isShowHead) {
            // Only an editable user can open a row for detail editing; deletion below is
            // registered in both modes.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OffEQPS25 fill = OfflineWorkFragment.this.adapter.getData().get(position);
                    // JSON round trip: only fields with matching serialized names in both classes
                    // carry over into `ServiceWorkInfo`.
                    ServiceWorkInfo info = new Gson().fromJson(new Gson().toJson(fill), ServiceWorkInfo.class);

                    Intent intent = new Intent(getMyActivity(), WorkDetailsActivity.class);
                    intent.putExtra("Show_Type", false);

                    intent.putExtra("WorkInfo", info);

                    startActivityForResult(intent, 1);
                }
            });
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除记录
                OffEQPS25 fill = OfflineWorkFragment.this.adapter.getData().get(position);
                int id = fill.getEQPS2501();
                // An id of 0 marks a record that exists only offline, so it is dropped from the
                // list without a server call.
                if (id == 0) {//离线数据
                    OfflineWorkFragment.this.adapter.getData().remove(position);
                    OfflineWorkFragment.this.adapter.notifyDataSetChanged();
                } else {
                    deletePeopleOkHttp(id + "", position);
                }
            }
        });
    }

    /**
     * 获取维修工单里 人员工时消耗里的信息
     */
    private void getPeopleDataOkHttp() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffEQPS25>>() {
            @Override
            public List<OffEQPS25> doInBackground() throws Throwable {
                return DaoUtils.getOffEQPS25Instance().queryRepairInfoByID(info.getEQRP0101());
            }

            @Override
            public void onSuccess(List<OffEQPS25> result) {
                try {
                    // With exactly one row, that row takes the order's EQRP0125, EQRP0126,
                    // EQRP0124 and EQRP0111 values, but only where its own field is empty or, for
                    // EQPS2503, zero. Values already filled in are kept.
                    if (result.size() == 1) {
                        OffEQPS25 data = result.get(0);

                        if (TextUtils.isEmpty(data.getEQPS2506())) {
                            data.setEQPS2506(info.getEQRP0125());
                        }

                        if (TextUtils.isEmpty(data.getEQPS2507())) {
                            data.setEQPS2507(info.getEQRP0126());
                        }

                        if (0 == data.getEQPS2503()) {
                            data.setEQPS2503(info.getEQRP0124());
                        }

                        if (TextUtils.isEmpty(data.getEQPS2504())) {
                            data.setEQPS2504(info.getEQRP0111());
                        }
                    }

                    // When editable, the current user's row gets the same blank-field defaults and
                    // is swapped to index 0. If the only row is the user's, the first block
                    // already filled it, so this pass changes no field.
                    if (isShowHead) {
                        //把我的名字排在首位
                        for (int i = 0; i < result.size(); i++) {
                            if (MySharedImport.getID(getMyActivity().getApplicationContext()) == result.get(i).getEQPS25_EQPS2301()) {
                                OffEQPS25 data = result.get(i);

                                if (TextUtils.isEmpty(data.getEQPS2506())) {
                                    data.setEQPS2506(info.getEQRP0125());
                                }

                                if (TextUtils.isEmpty(data.getEQPS2507())) {
                                    data.setEQPS2507(info.getEQRP0126());
                                }

                                if (0 == data.getEQPS2503()) {
                                    data.setEQPS2503(info.getEQRP0124());
                                }

                                if (TextUtils.isEmpty(data.getEQPS2504())) {
                                    data.setEQPS2504(info.getEQRP0111());
                                }

                                Collections.swap(result, 0, i);
                                break;
                            }
                        }
                    }

                    adapter.setNewData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 删除维修记录
     */
    private void deletePeopleOkHttp(final String fillID, final int position) {
        // The loading indicator is hidden again in both callbacks.
        isShowLoading(true);
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "DeleteRepairWork", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The generic `Result<Object>` type needs a `TypeToken`, because a plain class
                    // literal cannot carry the type parameter.
                    final Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);

                    // The row at `position` is removed only when the server reports success; on
                    // failure the server's error message is shown and the row stays.
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());

                        OfflineWorkFragment.this.adapter.getData().remove(position);
                        OfflineWorkFragment.this.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("WorkId", fillID));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                        // Matches the picked id string against the row's numeric person id as
                        // text, such as "42" with 42, so a person already listed is not added
                        // twice.
                        if (info.getId().equals(list.get(i).getEQPS25_EQPS2301() + "")) {
                            have = true;
                            break;
                        }
                    }

                    if (!have) {
                        // New rows have id 0 by default, assuming the entity's id is a primitive
                        // int, so the delete handler treats them as offline-only.
                        OffEQPS25 fill = new OffEQPS25();
                        fill.setEQPS25_EQRP0101(OfflineWorkFragment.this.info.getEQRP0101());
                        fill.setEQPS25_EQPS2301(MathUtils.getInt(info.getId()));
                        fill.setEQPS0112(info.getText());
                        list.add(fill);
                    }
                }

                adapter.setNewData(list);
                break;
            case 12://其他返回
                ServiceWorkInfo workInfo = (ServiceWorkInfo) data.getSerializableExtra("WorkInfo");
                List<OffEQPS25> list1 = adapter.getData();
                for (int i = 0; i < list1.size(); i++) {
                    OffEQPS25 fill = list1.get(i);
                    // Only the first row with the same person id takes the edited times, and only
                    // that item is redrawn.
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
            // Result 13 closes the host activity with result code 66 and an empty Intent.
            case 13:
                getMyActivity().setResult(66, new Intent());
                getMyActivity().finish();
                break;
        }
    }


    /**
     * 获取界面上人员工时信息
     */
    public List<OffEQPS25> getPersonData() {
        return adapter.getData();
    }

    /**
     * 是否有未填写时间的记录, true 有 false 没有
     */
    public boolean haveEmptyTime() {
        // Returns true at the first row missing either EQPS2506 or EQPS2507; an empty list gives
        // false.
        List<OffEQPS25> data = adapter.getData();

        for (OffEQPS25 info1 : data) {
            if (TextUtils.isEmpty(info1.getEQPS2506()) || TextUtils.isEmpty(info1.getEQPS2507())) {
                return true;
            }
        }

        return false;
    }

    public void refreshData() {
        // Unlike loading, this overwrites EQPS2506 on a single row even when it is already set,
        // then redraws the whole list.
        if (adapter.getData().size() == 1) {
            adapter.getData().get(0).setEQPS2506(info.getEQRP0125());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        // Saved under "IsShowHead", a different key from the "IsMajor" argument that `newInstance`
        // uses.
        outState.putBoolean("IsShowHead", isShowHead);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (ServiceFormInfo.RowsBean) savedInstanceState.getSerializable("FormInfo");
        isShowHead = savedInstanceState.getBoolean("IsShowHead");
    }

}
