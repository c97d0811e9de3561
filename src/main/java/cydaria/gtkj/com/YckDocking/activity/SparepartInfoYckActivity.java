/*
 * Shows one spare part as a read-only list of label and value rows. onCreate sets the layout,
 * binds the RecyclerView and then calls init, which reads the part from the intent and hands it to
 * setData. setData builds the rows in display order and gives them to an InfoNewAdapter.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.adapter.InfoNewAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :备件信息
 */
public class SparepartInfoYckActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EQSP01_YCK info;
    private InfoNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        // Binding has to happen before init, because setData uses recyclerView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_149));

        // The caller must put a serializable EQSP01_YCK under "FormInfo". setData reads its
        // getters with no null check on info.
        info = (EQSP01_YCK) getIntent().getSerializableExtra("FormInfo");
        setData();
    }

    private void setData() {
        List<TextInfo> list = new ArrayList<>();
        list.add(new TextInfo(StringUtils.getString(R.string.f_bjmc), info.getHpmc()));
        list.add(new TextInfo(StringUtils.getString(R.string.f_bjbm), info.getHpbm()));
        list.add(new TextInfo(StringUtils.getString(R.string.f_ggxh), info.getGgxh()));
        list.add(new TextInfo(StringUtils.getString(R.string.str_888), info.getLbs()));
        list.add(new TextInfo(StringUtils.getString(R.string.f_jldw), info.getJldw()));
        // Price and stock quantities go through MathUtils.getStringDouble, while the other rows
        // pass the bean's strings through unchanged.
        list.add(new TextInfo(getString(R.string.str_1686), MathUtils.getStringDouble(info.getRkckj())));
        list.add(new TextInfo(getString(R.string.str_1687), MathUtils.getStringDouble(info.getCkckj())));
        list.add(new TextInfo(StringUtils.getString(R.string.str_467), MathUtils.getStringDouble(info.getKcsl())));

        String replacement = StringUtils.getString(R.string.f_ghzq);
        String val = "";
        // A null period gives an empty value. Otherwise the period is printed as an integer and
        // directly followed by the text MyTextUtils.getValue returns for the unit, so a period of
        // 6 shows as "6" plus that unit text.
        if (info.getReplacementPeriod() == null)
            val = "";
        else
            val = String.format("%d%s", info.getReplacementPeriod(), MyTextUtils.getValue(info.getReplacementUnit()));
        list.add(new TextInfo(replacement, val));
        list.add(new TextInfo(StringUtils.getString(R.string.f_bz), info.getRemarks()));

        // The rows appear in the order they were added above.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new InfoNewAdapter(list);
        recyclerView.setAdapter(adapter);
    }
}
