/*
 * Fills a RecyclerView with label/value rows describing the device of a repair check record. The
 * two-argument constructor stores the record and type in the fragment arguments, and onCreateView
 * only inflates the layout and keeps the list. onActivityCreated, which the lifecycle runs after
 * onCreateView, reads both values back from the arguments and builds the rows. Only type DEVICE
 * with a record present yields rows; anything else leaves the list empty and shows the empty view.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InfoAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.CheckTroubleInfo;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修验证页的信息标签：type 2 显示维修单对应的设备信息
 */
public class CheckTroubleFragment extends BaseFragment {

    public static final int DEVICE = 2;

    private RecyclerView recyclerView;
    private CheckTroubleInfo info;
    private int type;

    public CheckTroubleFragment() {
    }

    public CheckTroubleFragment(CheckTroubleInfo info, int type) {
        this.info = info;
        this.type = type;
        // Kept in the arguments too, so a fragment recreated through the empty constructor gets them back.
        getArguments().putSerializable("FormInfo", info);
        getArguments().putInt("TYPE", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_trouble, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the arguments, not the fields, so an instance built through the empty
        // constructor shows the same rows as the one built with data.
        info = (CheckTroubleInfo) getArguments().getSerializable("FormInfo");
        type = getArguments().getInt("TYPE");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        List<TextInfo> data = new ArrayList<>();
        if (info != null && type == DEVICE) {
            // Six rows in a fixed order, each label a string resource and each value taken
            // straight from the record.
            data.add(new TextInfo(getString(R.string.f_sbbm), info.getEQRP01_EQEQ0103()));
            data.add(new TextInfo(getString(R.string.f_sbmc), info.getEQRP01_EQEQ0102()));
            data.add(new TextInfo(getString(R.string.f_ggxh), info.getEQRP01_EQEQ0104()));
            data.add(new TextInfo(getString(R.string.f_sblb), info.getEQRP01_EQPS0702()));
            data.add(new TextInfo(getString(R.string.f_sybm), info.getEQRP01_EQPS0502()));
            data.add(new TextInfo(getString(R.string.f_sbwz), info.getEQRP0146()));
        }
        InfoAdapter adapter = new InfoAdapter(data);
        recyclerView.setAdapter(adapter);
        // For example, type 1 or a null record leaves data empty, and the empty layout is shown
        // instead.
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }
}
