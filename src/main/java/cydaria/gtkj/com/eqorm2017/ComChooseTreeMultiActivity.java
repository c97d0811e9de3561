/*
 * Lets the user pick several nodes from a flat list of tree nodes, browsing one level at a time,
 * where each node points to its parent through its pid. The breadcrumb list rvHead records the
 * levels entered. recyclerView shows, under an "all" header row, the nodes whose pid equals the
 * current level's ID. rvChoose shows the chosen nodes as removable chips, and the data list of
 * chooseAdapter is the selection itself. refreshData rewrites each node's choose flag from that
 * list, so changes to the selection are followed by a refresh or a header check, and submitting
 * returns the list with the caller's position.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ComChooseTreeInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//树状选择
public class ComChooseTreeMultiActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;

    public static final String TITLE = "Title";
    public static final String DATALIST = "DataList";
    public static final String CHOOSE_DATA = "ChooseData";
    public static final String CHOOSE_POSITION = "ChoosePosition";
    /**
     * Result code passed to setResult when the selection is submitted.
     */
    public static final int ResultCode = 50;

    private ComChooseMultiAdapter adapter;
    private ChooseAdapter chooseAdapter;
    private HeaderAdapter headAdapter;

    /**
     * Seeded with the nodes that arrive already chosen and handed to ChooseAdapter, whose data
     * then holds the current selection.
     */
    private List<ComChooseTreeInfo> chooseData = new ArrayList<>();
    /**
     * Every node of the tree in one flat list; the choose and showNext flags of its nodes are
     * rewritten by refreshData each time a level is shown.
     */
    private List<ComChooseTreeInfo> data = new ArrayList<>();
    /**
     * Read from CHOOSE_POSITION, 0 if absent, and only echoed back on submit.
     */
    private int position;
    /**
     * Both point into the current "all" header row and are reassigned each time addAllHeader
     * builds a new one; they stay null until a non-empty level has been shown.
     */
    private CheckBox allCheckBox;
    private TextView allName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_tree);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        String title = getIntent().getStringExtra(TITLE);
        setBaseTitle(MyTextUtils.getValue(title, getString(R.string.str_1360)));
        btnSubmit.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra(CHOOSE_POSITION, 0);
        // Unchecked cast of the serialized node list; a missing extra becomes an empty list so the
        // code below can rely on data being non-null.
        data = (List<ComChooseTreeInfo>) getIntent().getSerializableExtra(DATALIST);
        if (data == null)
            data = new ArrayList<>();

        // Nodes flagged as chosen by the caller become the starting selection shown in rvChoose.
        for (ComChooseTreeInfo info : data) {
            if (info.isChoose())
                chooseData.add(info);
        }

        MyLinearLayoutManager chooseManager = new MyLinearLayoutManager(this);
        chooseManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChoose.setLayoutManager(chooseManager);
        chooseAdapter = new ChooseAdapter(chooseData);
        rvChoose.setAdapter(chooseAdapter);

        ChipsLayoutManager headManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rvHead.setLayoutManager(headManager);
        headAdapter = new HeaderAdapter(new ArrayList<>());
        rvHead.setAdapter(headAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ComChooseMultiAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Root breadcrumb entry; its ID of 0 is a placeholder that is replaced by the smallest pid
        // once the data is known.
        ComChooseTreeInfo info = new ComChooseTreeInfo();
        info.setID(0);
        info.setName(StringUtils.getString(R.string.str_155));
        headAdapter.getData().add(info);
        headAdapter.notifyDataSetChanged();

        // With no nodes, the chips, breadcrumb and submit button are hidden and the method returns
        // before refreshData, so no "all" header is ever added.
        if (data.size() == 0) {
            rvChoose.setVisibility(View.GONE);
            rvHead.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            return;
        }

        TextView textView = new TextView(this);
        // Hint shown in rvChoose while nothing is chosen, built from the title with two substrings
        // removed.
        textView.setText(StringUtils.getString(R.string.com_choose_hint, MyTextUtils.getValue(title, getString(R.string.str_1360)).replace(getString(R.string.str_279), "").replace("selection","")));
        textView.setTextColor(getResources().getColor(R.color.blue1));
        textView.setPadding(0, ConvertUtils.dp2px(2), 0, ConvertUtils.dp2px(2));
        chooseAdapter.setEmptyView(textView);

        // The smallest pid among all nodes is taken as the top level, e.g. pids 3, 5, 3 and 7 give
        // 3, so the two nodes with pid 3 are listed first.
        int miniPid = data.get(0).getPid();
        for (ComChooseTreeInfo info1 : data) {
            if (miniPid > info1.getPid())
                miniPid = info1.getPid();
        }
        headAdapter.getData().get(0).setID(miniPid);
        refreshData(miniPid);
    }

    private void listener() {
        // Removing a chip drops the node from the selection and reshows the current level, the
        // last breadcrumb entry, so its checkbox and the "all" header follow.
        chooseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del){
                chooseAdapter.getData().remove(position);
                chooseAdapter.notifyItemRemoved(position);
                refreshData(headAdapter.getData().get(headAdapter.getData().size()-1).getID());
            }
        });

        // Taps on a breadcrumb entry are ignored while ClickUtil.isFastClick reports a repeat tap.
        headAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            refreshHeaderData(position);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ComChooseTreeInfo info = this.adapter.getData().get(position);
            // Deselect: the node is found in the selection by equals and removed, and the level is
            // rebuilt, which also recreates and rechecks the "all" header.
            if (info.isChoose()) {
                for (int i = 0; i < chooseAdapter.getData().size(); i++) {
                    if (info.equals(chooseAdapter.getData().get(i))) {
                        chooseAdapter.getData().remove(i);
                        chooseAdapter.notifyItemRemoved(i);
                        refreshData(headAdapter.getData().get(headAdapter.getData().size() - 1).getID());
                        break;
                    }
                }
                info.setChoose(false);
                // The listener's position counts data rows only, so the header count is added to
                // address the right adapter row.
                this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
            } else {
                // Select: addChooseData also drops any descendants of this node from the
                // selection, and then the "all" header is rechecked.
                info.setChoose(true);
                addChooseData(info);
                this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
                refreshAllCheck();
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.next) {
                // Drilling down is allowed only into nodes that are not chosen; the node is pushed
                // onto the breadcrumb and its children become the listed level.
                if (!this.adapter.getData().get(position).isChoose()) {
                    headAdapter.getData().add(this.adapter.getData().get(position));
                    headAdapter.notifyDataSetChanged();
                    refreshData(this.adapter.getData().get(position).getID());
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The selection list is returned as it stands, together with the position read from the
        // intent.
        intent.putExtra(CHOOSE_DATA, (Serializable) chooseAdapter.getData());
        intent.putExtra(CHOOSE_POSITION, position);
        setResult(ResultCode, intent);
        finish();
    }

    /**
     * Adds a node to the selection unless an equal one is already there, then removes all of its
     * descendants from the selection, so a chosen node and a chosen descendant do not stay
     * together. E.g. with child B already chosen, choosing its parent A keeps A and drops B.
     */
    private void addChooseData(ComChooseTreeInfo chooseTreeInfo) {
        if (!chooseAdapter.getData().contains(chooseTreeInfo)) {
            chooseAdapter.addData(chooseTreeInfo);                          //默认为父类
            List<ComChooseTreeInfo> list = chooseTreeInfo.getChildList();   //从点击对象集合中提取子类对象
            // A node without a filled child list gets one built by findChildren; the list stays on
            // the node and is reused by later calls.
            if (chooseTreeInfo.getChildList() == null || chooseTreeInfo.getChildList().size() == 0) //点击对象没有子类
                list = findChildren(chooseTreeInfo, chooseTreeInfo, data).getChildList();

            if (list != null) {
                for (ComChooseTreeInfo child : list) {
                    chooseAdapter.getData().remove(child);
                }
            }
        }

        chooseAdapter.notifyDataSetChanged();
    }

    /**
     * Walks data for nodes whose pid equals chooseTreeInfo's ID, recursing into each, and appends
     * every node reached to tempInfo's child list, so descendants at any depth end up in one flat
     * list. With A (ID 4), B (pid 4, ID 9) and C (pid 9), a call with A as both arguments fills
     * A's list with C, then B. The list is created only when a child is found, so a leaf keeps a
     * null list; the first argument is returned.
     */
    public ComChooseTreeInfo findChildren(ComChooseTreeInfo chooseTreeInfo, ComChooseTreeInfo tempInfo, List<ComChooseTreeInfo> data) {
        for (ComChooseTreeInfo info : data) {
            if (chooseTreeInfo.getID() == info.getPid()) {
                if (tempInfo.getChildList() == null)
                    tempInfo.setChildList(new ArrayList<>());
                tempInfo.add(findChildren(info, tempInfo, data));
            }
        }
        return chooseTreeInfo;
    }

    /**
     * Chip list of the selection; the delete icon is registered so that its taps reach the
     * item-child listener set in listener().
     */
    public class ChooseAdapter extends BaseQuickAdapter<ComChooseTreeInfo, BaseViewHolder> {
        public ChooseAdapter(List<ComChooseTreeInfo> data) {
            super(R.layout.item_choose_multi_tree_choose, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseTreeInfo item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.addOnClickListener(R.id.iv_del);
        }
    }

    /**
     * Breadcrumb of entered levels; the last entry is the level now listed.
     */
    public class HeaderAdapter extends BaseQuickAdapter<ComChooseTreeInfo, BaseViewHolder> {
        public HeaderAdapter(List<ComChooseTreeInfo> data) {
            super(R.layout.item_device_doc_header, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseTreeInfo item) {
            helper.setText(R.id.tv_title, item.getName());
            TextView nameView = helper.getView(R.id.tv_title);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ImageView imageView = helper.getView(R.id.iv_img);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.height = ConvertUtils.dp2px(10);
            params.width = ConvertUtils.dp2px(10);
            imageView.setLayoutParams(params);
            // With only the root entry, the row shows no name or arrow, leaving the breadcrumb
            // blank at the top level.
            if (getData().size() == 1) {
                nameView.setVisibility(View.GONE);
                imageView.setVisibility(View.INVISIBLE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            }

            // The last entry is highlighted and loses its arrow: at position 0 INVISIBLE keeps its
            // space, otherwise GONE removes it. Earlier entries are grey with an arrow.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                nameView.setTextColor(mContext.getResources().getColor(R.color.blue1));
                imageView.setVisibility(helper.getLayoutPosition() == 0 ? View.INVISIBLE : View.GONE);
            } else {
                nameView.setTextColor(mContext.getResources().getColor(R.color.text_home_title));
                imageView.setImageResource(R.mipmap.arrow_gray);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the tapped level and cuts the breadcrumb back to it, e.g. entries root, A, B, C with
     * index 1 tapped leave root and A. Clearing before addData rebinds every entry, so the
     * last-entry styling moves to the new end.
     */
    private void refreshHeaderData(int position) {
        refreshData(headAdapter.getData().get(position).getID());
        List<ComChooseTreeInfo> data = new ArrayList<>();
        for (int i = 0; i <= position; i++)
            data.add(headAdapter.getData().get(i));
        headAdapter.getData().clear();
        headAdapter.notifyDataSetChanged();
        headAdapter.addData(data);
    }

    /**
     * Lists the nodes whose pid equals the given ID. Every node's choose flag is first reset, then
     * set again only for listed nodes found in the selection, and showNext marks those that have
     * children.
     */
    private void refreshData(int pid) {
        List<ComChooseTreeInfo> data = new ArrayList<>();
        for (ComChooseTreeInfo info : this.data) {
            info.setChoose(false);
            if (pid == info.getPid()) {
                if (chooseAdapter.getData().contains(info))
                    info.setChoose(true);
                info.setShowNext(getHaveChild(info.getID()));
                data.add(info);
            }
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(data);
        // The previous "all" header is removed, and a fresh one is added for a non-empty level,
        // which reassigns allCheckBox and allName and syncs them.
        adapter.removeAllHeaderView();
        if (adapter.getData().size() == 0)
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        else
            addAllHeader();
    }

    /**
     * Linear scan for any node whose pid equals the given ID, so refreshData costs a full pass
     * over data for each listed node.
     */
    private boolean getHaveChild(int pid) {
        boolean b = false;
        for (ComChooseTreeInfo info : data) {
            if (pid == info.getPid()) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Rows of the current level: the next control shows only for nodes with children, and its text
     * is greyed while the node is chosen, matching the check in listener().
     */
    public class ComChooseMultiAdapter extends BaseViewAdapter<ComChooseTreeInfo, BaseViewHolder> {
        public ComChooseMultiAdapter(List<ComChooseTreeInfo> data) {
            super(R.layout.item_com_choose_tree_multi, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseTreeInfo item) {
            helper.setText(R.id.name, item.getName());
            helper.setGone(R.id.ll_next, item.isShowNext());
            CheckBox checkBox = helper.getView(R.id.checkbox);
            checkBox.setChecked(item.isChoose());
            helper.setTextColor(R.id.next, mContext.getResources().getColor(item.isChoose() ? R.color.text_back9 : R.color.blue1));
            helper.addOnClickListener(R.id.next);
        }
    }

    /**
     * 顶部all
     */
    private void addAllHeader() {
        // Builds the "all" row from the same layout as a node row, with the next control hidden,
        // and gives it a click handler that checks or unchecks the whole listed level.
        View view = LayoutInflater.from(this).inflate(R.layout.item_com_choose_tree_multi, null);
        allName = view.findViewById(R.id.name);
        allName.setTextColor(getResources().getColor(R.color.text_back6));
        view.findViewById(R.id.ll_next).setVisibility(View.GONE);
        allCheckBox = view.findViewById(R.id.checkbox);
        view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking removes only the chosen nodes of this level from the selection; nodes
                // chosen on other levels stay.
                if (allCheckBox.isChecked()) {
                    allName.setText(getString(R.string.str_535));
                    allCheckBox.setChecked(false);
                    for (ComChooseTreeInfo info : adapter.getData()) {
                        if (info.isChoose()) {
                            info.setChoose(false);
                            chooseAdapter.getData().remove(info);
                        }
                    }
                    chooseAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } else {
                    allName.setText(getString(R.string.str_1367));
                    allCheckBox.setChecked(true);
                    // Checking adds each unchosen node through addChooseData, so any of their
                    // descendants already in the selection are dropped from it.
                    for (ComChooseTreeInfo info : adapter.getData()) {
                        if (!info.isChoose()){
                            info.setChoose(true);
                            addChooseData(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.addHeaderView(view);
        // Starts the new header in step with the rows it covers.
        refreshAllCheck();
    }

    /**
     * The "all" row is checked only when every listed node is chosen, and its label switches with
     * it.
     */
    private void refreshAllCheck() {
        boolean choose = true;
        for (ComChooseTreeInfo info : adapter.getData()) {
            if (!info.isChoose())
                choose = false;
        }
        allName.setText(getString(choose ? R.string.str_1367 : R.string.str_535));
        allCheckBox.setChecked(choose);
    }


    private static long INTERVAL = 500L;             //500ms
    private static final int MESSAGE_SEARCH = 0x6C;
    MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the activity through a weak reference so that a queued message does not keep a
     * destroyed activity in memory, and forwards messages only while the activity still exists.
     */
    private static class MyHandler extends Handler {
        WeakReference mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ComChooseTreeMultiActivity activity = (ComChooseTreeMultiActivity) mActivityReference.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }

    /**
     * On MESSAGE_SEARCH, replaces the listed rows with the nodes of data whose names pass the
     * filter, across all levels, and shows the empty view when none pass.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SEARCH: {
                List<ComChooseTreeInfo> newData = new ArrayList<>();
                for (ComChooseTreeInfo info : data) {
                    if (MyTextUtils.getValue(info.getName()).contains(""))
                        newData.add(info);
                }
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(newData);
                if (newData.size() == 0)
                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message so that none is handled after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
