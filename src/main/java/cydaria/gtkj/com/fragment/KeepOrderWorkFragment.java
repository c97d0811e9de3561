/*
 * Shows and edits the workers attached to one maintenance order held in info. Once the activity is
 * created, it binds the list and loads existing EQPS25 rows from GetRepairPerson, keyed by the
 * order id. When isCan is true, it also wires delete and edit actions on each row. People picked
 * on ChoosePersonActivity and rows edited on WorkDetailsActivity both return under request code 1,
 * and onActivityResult merges them into the adapter's list. That list is the one piece of shared
 * state, and other code reads it through isEmpty, getPersonJson and getPersonData.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceWorkAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.eqorm2017.WorkDetailsActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * funtion: 工单保养记录人员
 */

public class KeepOrderWorkFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_head)
    LinearLayout rlHead;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Holds the working list of workers. It is created in init, so isEmpty, getPersonJson and
     * getPersonData must not be called before onActivityCreated has run.
     */
    private ServiceWorkAdapter adapter;

    /**
     * The order whose workers are shown; its id keys the load request and the new rows, and its
     * device fields go into the edit intent.
     */
    private EQUP01 info;
    /**
     * When false, the add header is hidden and no row click listener is attached, so the list is
     * read-only.
     */
    private boolean isCan;

    /**
     * Leaves info null and isCan false until onRestoreState sets them from the saved bundle.
     */
    public KeepOrderWorkFragment() {
    }

    public KeepOrderWorkFragment(EQUP01 info, boolean isCan) {
        this.info = info;
        this.isCan = isCan;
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
        // init must run before listener because listener attaches to the adapter that init
        // creates.
        init();
        listener();
    }

    private void init() {
        rlHead.setVisibility(isCan ? View.VISIBLE : View.GONE);
        tvAdd.setText(getString(R.string.str_518));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceWorkAdapter(new ArrayList<>(), isCan, false, 2);
        recyclerView.setAdapter(adapter);
        // The empty view is set before loading starts, so a load that returns no rows shows the
        // placeholder.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        getPeopleDataOkHttp();
    }

    private void listener() {
        if (!isCan) {
            return;
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        EQPS25 workInfo = KeepOrderWorkFragment.this.adapter.getData().get(position);
                        // The delete request goes out with the record id EQPS2501, and the row is
                        // removed locally straight away, without waiting for the response.
                        deletePeopleOkHttp(workInfo.getEQPS2501() + "");
                        KeepOrderWorkFragment.this.adapter.getData().remove(position);
                        KeepOrderWorkFragment.this.adapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_edit:
                        // The edit screen needs the use, start and end times, which are read from
                        // the fragment at index 1 of the host KeepWorkOrderActivity's list; the
                        // host must keep a KeepOrderDetailFragment at that index or this cast
                        // fails.
                        KeepOrderDetailFragment fragment = (KeepOrderDetailFragment) ((KeepWorkOrderActivity) getMyActivity()).getFragList().get(1);
                        EQPS25 eqps = KeepOrderWorkFragment.this.adapter.getData().get(position);
                        Intent intent = new Intent(getMyActivity(), WorkDetailsActivity.class);
                        intent.putExtra("TYPE_EQRP0502", 2);
                        intent.putExtra("DEVICE_CODE", info.getEQUP01_EQEQ0103());
                        intent.putExtra("MAP_DEVICE_ID", info.getEQUP01_EQPS0701());
                        intent.putExtra("MAP_DEVICE_NAME", info.getEQUP01_EQPS0702());
                        intent.putExtra("WorkInfo", eqps);
                        intent.putExtra("FORM_USE_TIME", fragment.getUseTime());
                        intent.putExtra("StartTime", fragment.getStartTime());
                        intent.putExtra("EndTime", fragment.getEndTime());
                        // Shares request code 1 with the add action; onActivityResult tells the
                        // two apart by result code, 12 for an edited row and 31 for picked people.
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked(View view) {
        // Drops repeated taps that come too quickly, so the picker is not opened twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_add:
                Intent intent = new Intent(getMyActivity(), ChoosePersonActivity.class);
                intent.putExtra("Choose_Type", 11);
                intent.putExtra("Group", info.getEQUP0129());
                intent.putExtra("NeedCheckCanLogin", false);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Posts the order id with Type "2"; on failure it shows an error view whose click calls this
     * method again to retry.
     */
    private void getPeopleDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                KeepOrderWorkFragment.this.adapter.setErrorView(recyclerView, v -> getPeopleDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The list is cleared before parsing, so an error status or a response that
                    // fails to parse leaves the data empty.
                    KeepOrderWorkFragment.this.adapter.getData().clear();
                    Type jsonType = new TypeToken<Result<List<EQPS25>>>() {
                    }.getType();
                    Result<List<EQPS25>> data = new Gson().fromJson(response, jsonType);
                    if (data.isStatus()) {
                        // A null resData is treated as no workers rather than failing.
                        List<EQPS25> equps = data.getResData() == null ? new ArrayList<>() : data.getResData();
                        KeepOrderWorkFragment.this.adapter.setNewData(equps);
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("MaintainId", info.getEQUP0101() + ""),
                new OkhttpManager.Param("Type", "2")
        );
    }


    /**
     * Fire-and-forget: both callbacks are empty, so the outcome of the delete is never reported.
     */
    private void deletePeopleOkHttp(String workId) {
        OkhttpManager.postAsyn(MyApplication.URL + "DeleteMaintainWork", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {

            }
        }, new OkhttpManager.Param("WorkId", workId));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the launched screen returns no data, is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == 31) {
                List<EQPS25> data1 = adapter.getData();
                // For each picked person, the labelled continue skips anyone whose id already
                // matches a row's EQPS25_EQPS2301. For example, rows 5 and 7 plus picks 5 and 9
                // append only 9.
                out:
                for (IdInfo idInfo : (List<IdInfo>) data.getSerializableExtra("PeopleList")) {
                    for (int i = 0; i < data1.size(); i++) {
                        if (idInfo.getId().equals(data1.get(i).getEQPS25_EQPS2301() + "")) {
                            continue out;
                        }
                    }
                    EQPS25 eqps = new EQPS25();
                    eqps.setEQPS25_EQUP0101(info.getEQUP0101());
                    // The picked id arrives as a string and is converted with MathUtils.getInt.
                    eqps.setEQPS25_EQPS2301(MathUtils.getInt(idInfo.getId()));
                    eqps.setEQPS0112(idInfo.getText());
                    data1.add(eqps);
                }
                // data1 is the adapter's previous list; swapping in an empty list and then adding
                // data1 rebuilds the display with the newly appended rows.
                adapter.setNewData(new ArrayList<>());
                adapter.addData(data1);
                adapter.notifyDataSetChanged();
            } else if (resultCode == 12) {
                // The edited row replaces, at the same position, the first row with an equal
                // EQPS25_EQPS2301; if none matches, the list is left unchanged.
                EQPS25 workInfo = (EQPS25) data.getSerializableExtra("WorkInfo");
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getEQPS25_EQPS2301() == workInfo.getEQPS25_EQPS2301()) {
                        adapter.getData().remove(i);
                        adapter.getData().add(i, workInfo);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    public boolean isEmpty() {
        if (adapter.getData().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Serializes every current row, including rows added locally, as one JSON array.
     */
    public String getPersonJson() {
        return new Gson().toJson(adapter.getData());
    }

    public List<EQPS25> getPersonData() {
        return adapter.getData();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saves the order and the edit flag so that an instance built with the no-argument
        // constructor can get them back.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQUP01) savedInstanceState.getSerializable("FormInfo");
        isCan = savedInstanceState.getBoolean("IsCan");
    }

}
