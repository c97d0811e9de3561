/*
 * Shows the header fields of one EQSP16 record as a fixed, read-only list with no network access.
 * The record arrives serialized in the arguments and is read in onCreateView. Once the view is
 * bound, init turns it into five OutInDetailMultiple rows. The first row, of kind 1, carries an
 * extra state line; the other four, of kind 3, are plain label and value pairs. The list is then
 * handed to OutInStockDetailAdapter in that order.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutInStockDetailAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQSP16;
import cydaria.gtkj.com.bean.OutInDetailMultiple;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

//备件盘点
public class PartCheck1Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EQSP16 info;

    private OutInStockDetailAdapter adapter;

    public static PartCheck1Fragment newInstance(EQSP16 info) {
        PartCheck1Fragment fragment = new PartCheck1Fragment();

        Bundle args = new Bundle();
        // putSerializable only accepts a Serializable, so EQSP16 must implement it to be passed
        // this way.
        args.putSerializable("FragmentInfo", info);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);

        // info must be set here because init, run later from onActivityCreated, dereferences it
        // for every row.
        info = (EQSP16) getArguments().getSerializable("FragmentInfo");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    private void init(){
        List<OutInDetailMultiple> list = new ArrayList<>();

        String partCode = StringUtils.getString(R.string.str_431);
        // Only this value goes through MyTextUtils.getValue; the store, jbr and remarks values
        // below are passed exactly as the getters return them.
        String partCodeValue = MyTextUtils.getValue(info.getEQSP1602());
        // str_914 is filled with two arguments in order: the creator and the creation time
        // converted by DateUtils.getSimpleChangeDate.
        String infoState = String.format(StringUtils.getString(R.string.str_914), info.getCreator(), DateUtils.getSimpleChangeDate(info.getCreateTime()));
        // The leading 1 marks the header row and is the only constructor call here that takes a
        // third string.
        list.add(new OutInDetailMultiple(1, partCode, partCodeValue, infoState));

        String orderTime = StringUtils.getString(R.string.f_djrq);
        // The date goes through DateUtils.getYearTime before display.
        String orderTimeValue = DateUtils.getYearTime(info.getEQSP1603());
        list.add(new OutInDetailMultiple(3, orderTime, orderTimeValue));

        String store = StringUtils.getString(R.string.f_ck);
        String  storeValue = info.getEQSP1604();
        list.add(new OutInDetailMultiple(3, store, storeValue));

        String jbr = StringUtils.getString(R.string.f_jbr);
        String  jbrValue = info.getEQSP1606();
        list.add(new OutInDetailMultiple(3, jbr, jbrValue));

        String remarks = StringUtils.getString(R.string.f_bz);
        String  remarksValue = info.getEQSP1609();
        list.add(new OutInDetailMultiple(3, remarks, remarksValue));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The list is complete before the adapter is built, and nothing changes it afterwards.
        adapter = new OutInStockDetailAdapter(list);
        recyclerView.setAdapter(adapter);
    }
}
