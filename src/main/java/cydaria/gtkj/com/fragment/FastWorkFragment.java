/*
 * Keeps the staff rows of a quick work order in one list that the adapter shows and edits in
 * place. Results from the person chooser add rows, and results from the work-hours screen replace
 * them. Both screens are started with request code 1 and are told apart only by their result code.
 * The hours screen also gets the start and end times of the sibling FastSuggessFragment when the
 * host is FastFormActivity.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceWorkAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.eqorm2017.WorkDetailsActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速工单的维修人员页：新单还没有人员记录，默认当前用户，可增删人员、填写各人工时；
 * 提交时 FastFormActivity 通过 getPersonJson 取走全部行。
 */
public class FastWorkFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ServiceWorkAdapter adapter;
    /**
     * The fragment instance owns this final list and the adapter works on it, so rows survive
     * onCreateView running again.
     */
    private final List<EQPS25> data = new ArrayList<>();

    public static FastWorkFragment newInstance() {
        FastWorkFragment fragment = new FastWorkFragment();
        // The arguments are empty; nothing is read from them.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the service-work layout and only changes the add button's text and click handler.
        View view = inflater.inflate(R.layout.fragment_service_work, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ((TextView) view.findViewById(R.id.tv_add)).setText(getString(R.string.str_518));
        view.findViewById(R.id.ll_add).setOnClickListener(this::onViewClicked);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Seeds the list only when it is empty, so a recreated view keeps the rows already edited
        // instead of going back to just the current user.
        if (data.isEmpty()) {
            EQPS25 me = new EQPS25();
            me.setEQPS25_EQPS2301(MySharedImport.getID());
            me.setEQPS0112(MySharedImport.getName());
            data.add(me);
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // 快速工单不限制删除和修改
        adapter = new ServiceWorkAdapter(data, true, true);
        recyclerView.setAdapter(adapter);
        // Rows are read from and removed from data by the adapter's position.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_del:
                    // 新单的人员都还没保存，只从列表里去掉
                    data.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.ll_edit:
                    Intent intent = new Intent(getMyActivity(), WorkDetailsActivity.class);
                    // The row is sent as a Serializable extra, so the screen edits a copy; changes
                    // come back only as a whole EQPS25 under result code 12.
                    intent.putExtra("WorkInfo", data.get(position));
                    // Times are added only when the sibling fragment is found; otherwise the
                    // screen gets no StartTime or EndTime extras.
                    FastSuggessFragment suggess = getSuggessFragment();
                    if (suggess != null) {
                        intent.putExtra("StartTime", suggess.getStartTime());
                        intent.putExtra("EndTime", suggess.getEndTime());
                    }
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    private FastSuggessFragment getSuggessFragment() {
        // Returns null outside FastFormActivity, when no fragment has the tag for index 1, or when
        // that fragment is of another type.
        if (!(getMyActivity() instanceof FastFormActivity)) return null;
        Fragment fragment = getMyActivity().getSupportFragmentManager()
                .findFragmentByTag(((FastFormActivity) getMyActivity()).getFragmentTag(1));
        return fragment instanceof FastSuggessFragment ? (FastSuggessFragment) fragment : null;
    }

    private void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        Intent intent = new Intent(getMyActivity(), ChoosePersonActivity.class);
        intent.putExtra(ChoosePersonActivity.CHOOSE_TYPE, ChoosePersonActivity.TYPE_ADD);
        // Asks the chooser to skip its login check; request code 1 is also used by the edit
        // screen.
        intent.putExtra("NeedCheckCanLogin", false);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both screens use request code 1. A null intent, as when the user backs out without a
        // result, is ignored.
        if (intent == null || requestCode != 1) return;
        switch (resultCode) {
            // 选人返回：已在列表里的人跳过
            case ChoosePersonActivity.ResultCode_Add:
                // Any result code other than the two handled below is ignored.
                List<IdInfo> newList = (List<IdInfo>) intent.getSerializableExtra("PeopleList");
                if (newList == null) return;
                for (IdInfo idInfo : newList) {
                    // Ids are compared as strings, so a chosen id "15" matches a row whose
                    // EQPS25_EQPS2301 is 15. A person listed twice in newList is added once,
                    // because the first copy is already in data when the second is checked.
                    boolean have = false;
                    for (EQPS25 eqps : data) {
                        if (idInfo.getId().equals(eqps.getEQPS25_EQPS2301() + "")) {
                            have = true;
                            break;
                        }
                    }
                    if (!have) {
                        EQPS25 info = new EQPS25();
                        info.setEQPS25_EQPS2301(MathUtils.getInt(idInfo.getId()));
                        info.setEQPS0112(idInfo.getText());
                        data.add(info);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // 工时填写返回：替换同一人员的行
            case 12:
                // Only the first row with the same person id is replaced. A result for a person no
                // longer in the list is dropped.
                EQPS25 workInfo = (EQPS25) intent.getSerializableExtra("WorkInfo");
                if (workInfo == null) return;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getEQPS25_EQPS2301() == workInfo.getEQPS25_EQPS2301()) {
                        data.set(i, workInfo);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Serializes every current row, including the seeded current user unless that row was deleted.
     */
    public String getPersonJson() {
        return new Gson().toJson(data);
    }
}
