/*
 * Shows an EQUP10 record as a list of label and value rows. newInstance stores the record in the
 * arguments, and onCreateView reads it back. onActivityCreated then sets the layout manager before
 * init builds the rows and the adapter, so the record must be present before init runs.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepDeviceBaseAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQUP10;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <br></br>
 * 功能简述:保点量化-设备基本信息页面<br></br>
 */

public class KeepQuantifyBaseFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<TextInfo> data = new ArrayList<>();
    private KeepDeviceBaseAdapter adapter;
    private EQUP10 info;

    /**
     * onCreateView reads the record only from the arguments this factory sets, so a fragment built
     * with the bare constructor has no arguments to read.
     */
    public static KeepQuantifyBaseFragment newInstance(EQUP10 info){
        KeepQuantifyBaseFragment fragment = new KeepQuantifyBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentInfo",info);
        fragment.setArguments(bundle);
        return fragment;
    }

    public KeepQuantifyBaseFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // The record comes from the arguments rather than a constructor field, so it is still
        // there when the system recreates the fragment with its saved arguments.
        info = (EQUP10) getArguments().getSerializable("FragmentInfo");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set before init, so the RecyclerView already has one when the
        // adapter is attached.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        init();
    }

    /**
     *  初始化保点设备基本信息
     */
    private void init() {

        // Rows are appended to a field list, so it is cleared first to keep calling init again on
        // the same instance from duplicating them.
        data.clear();
        data.add(new TextInfo("资产编码",info.getEQUP10_EQEQ0103()));
        data.add(new TextInfo("设备名称",info.getEQUP10_EQEQ0102()));
        data.add(new TextInfo("设备编号",info.getEQEQ0113()));
        data.add(new TextInfo("规格型号",info.getEQUP10_EQEQ0104()));
        data.add(new TextInfo("设备类别",info.getEQUP10_EQPS0702()));
        data.add(new TextInfo("所在部门",info.getEQUP10_EQPS0502()));
        data.add(new TextInfo("保养班组",info.getEQUP1002()));
        data.add(new TextInfo("保养人员",info.getEQUP1005()));
        data.add(new TextInfo("循环标准",info.getEQUP1006()));

        // The two numeric fields become text through MathUtils.getStringDouble; the other rows use
        // the getter's value as it is.
        data.add(new TextInfo("上次保养标准",MathUtils.getStringDouble(info.getEQUP1012())));
        data.add(new TextInfo("当前值",MathUtils.getStringDouble(info.getEQUP1016())));
        data.add(new TextInfo("计划描述",info.getEQUP1015()));

        // Each init call builds a new adapter over the same field list.
        adapter = new KeepDeviceBaseAdapter(data);
        recyclerView.setAdapter(adapter);
    }
}
