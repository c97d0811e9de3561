/*
 * Multi-selection screen. It receives a title and a serialized list of ComChooseInfo items through
 * the intent, shows them as a vertical checklist, and mirrors the chosen items in a horizontal
 * strip above it. Each item's isChoose flag and the strip's list are kept in step by hand: tapping
 * a row, the header "all" row, or a strip item's delete icon updates both sides and notifies both
 * adapters. Items are matched between the two lists by getID() compared with == together with
 * equal names. Submit returns the strip's list under CHOOSE_DATA with result code 50 and finishes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComChooseMulti2Activity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    private ComChooseMultiAdapter adapter;
    /**
     * Seeded in init with the items that arrive already chosen, then handed to chooseAdapter for
     * the strip.
     */
    private List<ComChooseInfo> chooseData = new ArrayList<>();
    private ChooseAdapter chooseAdapter;
    /**
     * The only message code that handleMessage acts on.
     */
    private static final int MESSAGE_SEARCH = 108;
    private static long INTERVAL = 500;

    /**
     * Intent keys and the result code shared with the screens that start this one; ResultCode is
     * passed to setResult on submit.
     */
    public static final String TITLE = "Title";
    public static final String DATALIST = "DataList";
    public static final int ResultCode = 50;
    public static final String CHOOSE_DATA = "ChooseData";

    /**
     * Views of the header "all" row; they are created only when the list is not empty, because
     * only then does addAllHeader run.
     */
    private TextView allName;
    private CheckBox allCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_multi2);
        ButterKnife.bind(this);

        init();
        listener();
    }

    /**
     * The full list from the intent. handleMessage rebuilds the visible rows from this list.
     */
    private List<ComChooseInfo> data = new ArrayList<>();

    private void init() {
        String title = getIntent().getStringExtra(TITLE);
        setBaseTitle(MyTextUtils.getValue(title, getString(R.string.str_1360)));
        btnSubmit.setVisibility(View.VISIBLE);
        // If the extra is missing, an empty list is used instead, so the code below never sees
        // null.
        data = (List<ComChooseInfo>) getIntent().getSerializableExtra(DATALIST);
        if (data == null) data = new ArrayList<>();

        // Items that arrive already flagged as chosen go into the strip, so the strip matches the
        // checkboxes when the screen opens.
        for (ComChooseInfo info : data) {
            if (info.isChoose()) {
                chooseData.add(info);
            }
        }

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(MyLinearLayoutManager.HORIZONTAL);
        rvChoose.setLayoutManager(layoutManager);
        chooseAdapter = new ChooseAdapter(chooseData);
        rvChoose.setAdapter(chooseAdapter);


        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts with its own empty list and then receives the same ComChooseInfo
        // objects, so a flag set through adapter.getData() is also seen in data.
        adapter = new ComChooseMultiAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addData(data);
        // For an empty list, the strip and submit button are hidden and no header is added.
        if (data.size() == 0) {
            rvChoose.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        } else {
            // This hint fills the strip while nothing is chosen. Its subject is the title with one
            // resource string and the word "Selection" removed.
            TextView textView = new TextView(this);
            textView.setText(StringUtils.getString(R.string.com_choose_hint,
                    MyTextUtils.getValue(title, getString(R.string.str_1360)).replace(getString(R.string.str_279), "").replace("Selection", "")));
            textView.setTextColor(getResources().getColor(R.color.blue1));
            textView.setPadding(0, ConvertUtils.dp2px(2), 0, ConvertUtils.dp2px(2));
            chooseAdapter.setEmptyView(textView);
            addAllHeader();
        }
    }

    private void addAllHeader() {
        // The header reuses the row layout with the next arrow hidden; its checkbox shows whether
        // every row is chosen.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_com_choose_tree_multi, null);
        allName = headView.findViewById(R.id.name);
        allName.setText(getString(R.string.str_535));
        allName.setTextColor(getResources().getColor(R.color.text_back6));
        headView.findViewById(R.id.ll_next).setVisibility(View.GONE);
        allCheckBox = headView.findViewById(R.id.checkbox);
        // Taps on ll_all decide the direction from the checkbox's current state and set that
        // checkbox in code.
        headView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When every row is chosen, each chosen row is cleared, and the first strip entry
                // matching it is removed.
                if (allCheckBox.isChecked()) {//全不选
                    allName.setText(getString(R.string.str_535));
                    allCheckBox.setChecked(false);
                    List<ComChooseInfo> data = adapter.getData();
                    for (ComChooseInfo info : data) {
                        if (info.isChoose()) {
                            info.setChoose(false);
                            //删除
                            for (int i = 0; i < chooseAdapter.getData().size(); i++) {
                                ComChooseInfo chooseInfo = chooseAdapter.getData().get(i);
                                if (info.getID() == chooseInfo.getID() && chooseInfo.getName().equals(info.getName())) {
                                    chooseAdapter.getData().remove(i);
                                    chooseAdapter.notifyItemRemoved(i);
                                    break;
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    allName.setText(getString(R.string.str_1367));
                    allCheckBox.setChecked(true);
                    // Otherwise every unchosen row is flagged; addChooseData skips rows that
                    // already have a strip entry.
                    List<ComChooseInfo> data = adapter.getData();
                    for (ComChooseInfo info : data) {
                        if (!info.isChoose()) {
                            info.setChoose(true);
                            addChooseData(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The header occupies an adapter position, which is why row notifications add
        // getHeaderLayoutCount.
        adapter.addHeaderView(headView);

        // Sets the header state for the initial flags, for example checked when every incoming
        // item is already chosen.
        refreshAllCheck();
    }

    private void listener() {
        chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the strip list. The matching rows are cleared before
                // remove(position), because the match reads the strip item at that position. The
                // header is unchecked because at least one row is now unchosen.
                switch (view.getId()) {
                    case R.id.iv_del:
                        List<ComChooseInfo> data = ComChooseMulti2Activity.this.adapter.getData();
                        for (ComChooseInfo info : data) {
                            if (info.getID() == chooseAdapter.getData().get(position).getID()
                                    && chooseAdapter.getData().get(position).getName().equals(info.getName())) {
                                info.setChoose(false);
                            }
                        }
                        allName.setText(getString(R.string.str_535));
                        allCheckBox.setChecked(false);
                        ComChooseMulti2Activity.this.adapter.notifyDataSetChanged();
                        chooseAdapter.getData().remove(position);
                        chooseAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes getData() and leaves out the header, so with one header, item 0
                // is notified at adapter position 1.
                ComChooseInfo info = ComChooseMulti2Activity.this.adapter.getData().get(position);
                if (info.isChoose()) {
                    //删除
                    for (int i = 0; i < chooseAdapter.getData().size(); i++) {
                        ComChooseInfo chooseInfo = chooseAdapter.getData().get(i);
                        if (info.getID() == chooseInfo.getID() && chooseInfo.getName().equals(info.getName())) {
                            chooseAdapter.getData().remove(i);
                            chooseAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                    info.setChoose(false);
                    ComChooseMulti2Activity.this.adapter.notifyItemChanged(position + ComChooseMulti2Activity.this.adapter.getHeaderLayoutCount());
                } else {
                    info.setChoose(true);
                    addChooseData(info);
                    ComChooseMulti2Activity.this.adapter.notifyItemChanged(position + ComChooseMulti2Activity.this.adapter.getHeaderLayoutCount());
                }
                // Recomputes the header after every single toggle, so choosing the last unchosen
                // row checks it.
                refreshAllCheck();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        // The result is in strip order: the items chosen on entry in their input order, followed
        // by later choices in the order they were made.
        intent.putExtra(CHOOSE_DATA, (Serializable) chooseAdapter.getData());
        setResult(ResultCode, intent);
        finish();
    }

    /**
     * Strip item: shows the name and registers iv_del so that taps on it reach the item-child
     * listener in listener().
     */
    public class ChooseAdapter extends BaseQuickAdapter<ComChooseInfo, BaseViewHolder> {

        public ChooseAdapter(List<ComChooseInfo> data) {
            super(R.layout.item_choose_multi_tree_choose, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseInfo item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.addOnClickListener(R.id.iv_del);
        }
    }

    /**
     * Checklist row: each bind sets the checkbox from isChoose, so the flag is the only source of
     * its state.
     */
    public static class ComChooseMultiAdapter extends BaseViewAdapter<ComChooseInfo, BaseViewHolder> {

        public ComChooseMultiAdapter(List<ComChooseInfo> data) {
            super(R.layout.item_com_choose_tree_multi, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseInfo item) {
            helper.setText(R.id.name, item.getName());
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChoose());
            helper.getView(R.id.ll_next).setVisibility(View.GONE);
        }
    }

    /**
     * Holds the activity through a WeakReference and drops the message once the activity is gone,
     * so queued messages do not keep a finished screen alive.
     */
    private static class MyHandler extends Handler {
        WeakReference mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ComChooseMulti2Activity activity = (ComChooseMulti2Activity) mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Created during field initialization, so it is tied to the looper of the thread that
     * constructs the activity.
     */
    MyHandler mHandler = new MyHandler(this);

    private void addChooseData(ComChooseInfo info) {
        // A duplicate has the same ID and name; in that case the strip is only refreshed and no
        // second entry is added.
        for (ComChooseInfo chooseInfo : chooseAdapter.getData()) {
            if (info.getID() == chooseInfo.getID() && chooseInfo.getName().equals(info.getName())) {
                chooseAdapter.notifyDataSetChanged();
                return;
            }
        }
        chooseAdapter.addData(info);
        chooseAdapter.notifyDataSetChanged();
    }

    private void refreshAllCheck() {
        // A single unchosen row makes isAll false; the label and checkbox follow that one value.
        boolean isAll = true;
        List<ComChooseInfo> data = adapter.getData();
        for (ComChooseInfo info : data) {
            if (!info.isChoose()) {
                isAll = false;
            }
        }
        allName.setText(isAll ? getString(R.string.str_1367) : getString(R.string.str_535));
        allCheckBox.setChecked(isAll);
    }

    private void handleMessage(Message msg) {
        // Replaces the visible rows with the items from data that pass the name check. Only the
        // data list is cleared, so the header row stays, and the empty view is shown when nothing
        // passes.
        if (msg.what == MESSAGE_SEARCH) {//搜索
            List<ComChooseInfo> list = new ArrayList<>();
            for (ComChooseInfo info : data) {
                String name = MyTextUtils.getValue(info.getName());
                if (name.contains("")) {
                    list.add(info);
                }
            }
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.addData(list);
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so none are handled after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

}
