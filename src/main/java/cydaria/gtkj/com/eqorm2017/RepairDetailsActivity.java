/*
 * Shows one repair record as a list of label and value rows. onCreate binds the layout, then init
 * sets the title, reads a serialized DeviceRepairInfo from the launching intent and sets up the
 * list, and setData turns that record into ten TextInfo rows for an InfoAdapter.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InfoAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.DeviceRepairInfo;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DeviceRepairInfo info;
    private List<TextInfo> data = new ArrayList<>();
    private InfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_details);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle("维修详情");
        // The extra is read under the key "DeviceRepairInfo"; if it is absent, info is null and
        // setData fails on its first getter call.
        info = (DeviceRepairInfo) getIntent().getSerializableExtra("DeviceRepairInfo");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(RepairDetailsActivity.this));
        setData();
    }

    /**
     * Rows are appended in a fixed order, each label paired with the getter next to it, so the
     * on-screen order is exactly this sequence of ten adds.
     */
    private void setData() {
        data.add(new TextInfo("维修单号", info.getEQRP0116()));
        data.add(new TextInfo("申请人", info.getEQRP0102()));
        data.add(new TextInfo("送修时间", info.getEQRP0125()));
        data.add(new TextInfo("完成时间", info.getEQRP0126()));
        data.add(new TextInfo("维修级别", info.getEQRP0106()));
        data.add(new TextInfo("维修班组", info.getEQRP0128()));
        data.add(new TextInfo("维修人员", info.getEQRP0108()));
        // Appending "" turns whatever this getter returns into text; a null reference would appear
        // as the word "null".
        data.add(new TextInfo("维修费用", info.getEQRP0114() + ""));
        data.add(new TextInfo("故障描述", info.getEQRP0110()));
        data.add(new TextInfo("工作描述", info.getEQRP0111()));
        // The adapter is created only after all ten rows are in data, so it starts with the full
        // list.
        adapter = new InfoAdapter(data);
        recyclerView.setAdapter(adapter);
    }


}
