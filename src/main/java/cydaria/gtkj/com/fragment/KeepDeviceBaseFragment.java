/*
 * Shows the fields of one EQUP03 record as label/value rows in a RecyclerView and lets the user
 * choose people for one of those rows. setData turns the record into eleven TextInfo rows behind a
 * new adapter. listener then hooks row clicks so the str_787 row opens ChoosePersonActivity.
 * onActivityResult writes the chosen names and ids back into the record, redraws that row and asks
 * KeepDeviceActivity to refresh. The record survives state saves under the key "FormInfo".
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepDeviceBaseAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQUP03;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.KeepDeviceActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class KeepDeviceBaseFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Record that is shown and edited; setData dereferences it, so the one-argument constructor or
     * onRestoreState must have set it before init runs.
     */
    private EQUP03 info;
    private List<TextInfo> data = new ArrayList<>();
    private KeepDeviceBaseAdapter adapter;

    public KeepDeviceBaseFragment(EQUP03 info) {
        this.info = info;
    }

    public KeepDeviceBaseFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        init();
    }

    private void init() {
        // setData must run before listener because listener registers on the adapter that setData
        // creates; swapping them would hit a null adapter.
        setData();
        listener();
    }

    private void listener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated quick taps, as judged by ClickUtil, are dropped so the picker is not
                // opened twice.
                if (ClickUtil.isFastClick())
                    return;
                // Rows are matched by label text, not position; only the row labelled str_787
                // reacts.
                if (StringUtils.getString(R.string.str_787).equals(KeepDeviceBaseFragment.this.adapter.getData().get(position).getName())) {
                    Intent intent = new Intent(getMyActivity(), ChoosePersonActivity.class);
                    // Request code 1 is the only one onActivityResult accepts, so the two must
                    // stay in step.
                    intent.putExtra("Choose_Type", 11);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        data.clear();
        data.add(new TextInfo(StringUtils.getString(R.string.f_sbbm), info.getEQUP03_EQEQ0103()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_sbmc), info.getEQUP03_EQEQ0102()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_ggxh), info.getEQUP03_EQEQ0104()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_sblb), info.getEQUP03_EQPS0702()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_sybm), info.getEQUP03_EQPS0502()));
        data.add(new TextInfo(StringUtils.getString(R.string.str_904), info.getEQUP0319()));
        // This row is index 6, which onActivityResult updates by position; adding or reordering
        // rows above it would update the wrong row.
        data.add(new TextInfo(StringUtils.getString(R.string.str_787), info.getEQUP0306()));
        data.add(new TextInfo(StringUtils.getString(R.string.str_741), info.getEQUP0309()));
        // Both dates are formatted with DateUtils.getYearTime and placed into the str_827 pattern
        // as its two arguments.
        data.add(new TextInfo(StringUtils.getString(R.string.str_905), String.format(StringUtils.getString(R.string.str_827), DateUtils.getYearTime(info.getEQUP0303()), DateUtils.getYearTime(info.getEQUP0304()))));
        data.add(new TextInfo(StringUtils.getString(R.string.str_137), info.getEQUP0302()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_bz), info.getEQUP0305()));
        // Each call builds a new adapter and replaces the old one on the list.
        adapter = new KeepDeviceBaseAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 回调选择的人员
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // Only a result with request code 1 and result code 31 is handled; anything else is
        // ignored.
        if (requestCode == 1 && resultCode == 31) {
            List<IdInfo> peopleList = (List) data.getSerializableExtra("PeopleList");
            StringBuilder peopleTextBound = new StringBuilder();
            StringBuilder peopleIdBound = new StringBuilder();
            // For people A (id 5) and B (id 9), this builds "A,B," and "5,9,", and the trailing
            // commas are dropped below. An empty list leaves both builders empty, so nothing
            // changes.
            for (IdInfo idInfo : peopleList) {
                peopleTextBound.append(idInfo.getText());
                peopleTextBound.append(",");
                peopleIdBound.append(idInfo.getId());
                peopleIdBound.append(",");
            }

            if (peopleTextBound.length() > 0 && peopleIdBound.length() > 0) {
                peopleTextBound.deleteCharAt(peopleTextBound.length() - 1);
                peopleIdBound.deleteCharAt(peopleIdBound.length() - 1);
                info.setEQUP0306(peopleTextBound.toString());
                info.setEQUP0322(peopleIdBound.toString());
                // Position 6 is the str_787 row built in setData; the "" payload requests a
                // partial rebind of that row only.
                adapter.getData().get(6).setText(peopleTextBound.toString());
                adapter.notifyItemChanged(6, "");
                ((KeepDeviceActivity)getLifecycleActivity()).refreshButtom();
            }


        }
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saves the possibly edited record, including any chosen people, under the key that
        // onRestoreState reads back.
        outState.putSerializable("FormInfo", info);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQUP03) savedInstanceState.getSerializable("FormInfo");
    }
}
