/*
 * Shows a list of chosen people passed in under the "DataList" extra and lets the user drop
 * entries by tapping each row's name3 view. On submit it returns whatever remains, under the same
 * key, with result code 52. onCreate binds the views, then init builds the adapter, then listener
 * attaches to it, so this order is required.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeDeletePeopleActivity extends BaseActivity {


    /**
     * Result code the caller can compare against; onClick passes the same value, 52, as a literal.
     */
    public final static int ResultCode = 52;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView btnSubmit;
    private ChooseMultiAdapter adapter;
    private List<ComChooseInfo> chooseData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_delete_people);
        ButterKnife.bind(this);


        init();
        listener();
    }

    private void init() {
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_1200));
        btnSubmit.setVisibility(View.VISIBLE);


        // A missing extra gives an empty list, so the screen opens empty instead of failing on a
        // null list.
        List<ComChooseInfo> passData = (List<ComChooseInfo>) getIntent().getSerializableExtra("DataList");
        if (passData != null) {
            chooseData = passData;
        } else {
            chooseData = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChooseMultiAdapter(chooseData);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {

        // The lambda's own adapter parameter shadows the field, hence the explicit this.adapter
        // below.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int vId = view.getId();
            switch (vId) {
                case R.id.name3:
                    this.adapter.getData().remove(position);
                    // Removing from the data first and then notifying with the same index keeps
                    // RecyclerView's positions in step; e.g. deleting row 2 of 5 leaves rows 0 to
                    // 3.
                    this.adapter.notifyItemRemoved(position);
                    break;
            }
        });

    }

    public class ChooseMultiAdapter extends BaseViewAdapter<ComChooseInfo, BaseViewHolder> {

        public ChooseMultiAdapter(List dataList) {
            super(R.layout.item_home_delete_person, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseInfo item) {
            helper.setText(R.id.name1, item.getExtra());
            helper.setText(R.id.name2, item.getName());

            // Registers name3 as a child click target so its taps reach the listener set in
            // listener().
            helper.addOnClickListener(R.id.name3);
        }

    }
    @Override
    @OnClick({R.id.ll_submit})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.ll_submit:
                Intent data = new Intent();
                // The list sent back is the adapter's current data, so rows removed above are
                // absent from the result.
                data.putExtra("DataList", (Serializable) adapter.getData());
                setResult(52, data);
                finish();
                break;

        }
    }
}
