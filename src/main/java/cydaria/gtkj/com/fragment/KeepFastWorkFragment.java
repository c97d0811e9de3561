/*
 * Keeps the maintenance people of a fast maintenance order only in this page's adapter, with
 * nothing sent until the host submits. People are added from ChoosePersonActivity (result 31),
 * with ids already listed skipped. They are edited in WorkDetailsActivity (result 12), where the
 * returned row replaces the one with the same person id. Rows are deleted in place. getPersonJson
 * serialises the current rows for the host. The rows are saved with the instance state and
 * restored into saveData, which init copies into the adapter.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceWorkAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.WorkDetailsActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速保养工单-保养人员页面：人员只保存在本页，提交时由工单页面通过 getPersonJson 读取
 */
public class KeepFastWorkFragment extends BaseFragment {
    RecyclerView recyclerView;
    View rlHead;
    TextView tvAdd;
    private ServiceWorkAdapter adapter;
    /**
     * Only read when init builds the adapter; later changes live in the adapter's list, not here.
     */
    private List<EQPS25> saveData = new ArrayList<>();

    public static KeepFastWorkFragment newInstance() {
        return new KeepFastWorkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_work, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        rlHead = view.findViewById(R.id.rl_head);
        tvAdd = view.findViewById(R.id.tv_add);
        view.findViewById(R.id.ll_add).setOnClickListener(this::onViewClicked);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    private void init() {
        rlHead.setVisibility(View.VISIBLE);
        tvAdd.setText(getString(R.string.str_518));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // A fast order has no saved people yet, so every row may be edited and deleted.
        adapter = new ServiceWorkAdapter(new ArrayList<>(saveData), true, true, ServiceWorkAdapter.KEEP);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    private void listener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_del:
                    // Nothing is saved on the server yet, so the row is only removed locally.
                    this.adapter.getData().remove(position);
                    this.adapter.notifyDataSetChanged();
                    break;
                case R.id.ll_edit:
                    Intent intent = new Intent(getMyActivity(), WorkDetailsActivity.class);
                    // The edited row comes back with result 12 under the key WorkInfo.
                    intent.putExtra("TYPE_EQRP0502", 2);
                    intent.putExtra("WorkInfo", this.adapter.getData().get(position));
                    // Shares request code 1 with adding; onActivityResult tells the two apart by
                    // result code.
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        if (view.getId() == R.id.ll_add) {
            Intent intent = new Intent(getMyActivity(), ChoosePersonActivity.class);
            // The chosen people come back with result 31 under the key PeopleList.
            intent.putExtra("Choose_Type", 11);
            intent.putExtra("NeedCheckCanLogin", false);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || requestCode != 1) {
            return;
        }
        // Example: the list holds person 7 and PeopleList has ids "7" and "9". "7" jumps to the
        // next id through continue out, and only 9 is added, with its text as EQPS0112.
        if (resultCode == 31) {
            // People already in the list are skipped, so nobody is added twice.
            List<EQPS25> list = adapter.getData();
            out:
            for (IdInfo idInfo : (List<IdInfo>) data.getSerializableExtra("PeopleList")) {
                for (EQPS25 eqps : list) {
                    // Compared as strings, because IdInfo carries its id as a String.
                    if (idInfo.getId().equals(eqps.getEQPS25_EQPS2301() + "")) {
                        continue out;
                    }
                }
                EQPS25 eqps = new EQPS25();
                eqps.setEQPS25_EQPS2301(MathUtils.getInt(idInfo.getId()));
                eqps.setEQPS0112(idInfo.getText());
                list.add(eqps);
            }
            adapter.notifyDataSetChanged();
        } else if (resultCode == 12) {
            // Replaces the first row with the same person id and stops. If no row matches, the
            // list is left as it was.
            EQPS25 workInfo = (EQPS25) data.getSerializableExtra("WorkInfo");
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getEQPS25_EQPS2301() == workInfo.getEQPS25_EQPS2301()) {
                    adapter.getData().set(i, workInfo);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * The current rows as JSON, for the host activity to submit.
     */
    public String getPersonJson() {
        // Reads the adapter's live list, so adds, edits and deletes are all included.
        return new Gson().toJson(adapter.getData());
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Copied into an ArrayList, which is Serializable, before it goes into the bundle.
        outState.putSerializable("PersonData", new ArrayList<>(adapter.getData()));
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Stored in saveData, which init copies into the new adapter; a missing entry keeps the
        // empty list.
        List<EQPS25> list = (List<EQPS25>) savedInstanceState.getSerializable("PersonData");
        if (list != null) {
            saveData = list;
        }
    }
}
