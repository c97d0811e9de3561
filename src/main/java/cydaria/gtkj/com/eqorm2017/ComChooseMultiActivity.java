/*
 * Shows a list of ComChooseInfo items passed in the starting Intent, lets the user tick several,
 * filters the list by the search text, and returns the ticked items to the caller. onCreate binds
 * views, then init reads the extras and fills the adapter before listener wires up search and item
 * clicks, since listener uses the adapter. Search edits post a delayed message to a handler, which
 * calls handleMessage to rebuild the shown list from the full data. Item clicks flip an item's
 * choose flag and keep chooseData in step. Submit returns chooseData and the position.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 多选通用页面
 */
public class ComChooseMultiActivity extends BaseActivity{

    /**
     * Message code for a pending search; each text change replaces any queued one.
     */
    private static final int MESSAGE_SEARCH = 108;

    public static final String DATALIST = "DataList";

    public static final String TITLE = "Title";

    /**
     * The caller's position is read on entry and returned unchanged with the result.
     */
    public static final String CHOOSE_POSITION ="ChoosePosition";

    public static final   String CHOOSE_DATA="ChooseData";

    /**
     * Result code set on submit; it is 50, not Activity.RESULT_OK.
     */
    public static final int ResultCode=50;
    private int position;


    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Ticked items, with no repeated ID thanks to addData; they are the same objects as in data,
     * so flag changes show in both.
     */
    private List<ComChooseInfo> chooseData = new ArrayList<>();
    private List<ComChooseInfo> data = new ArrayList<>();
    private ComChooseMultiAdapter adapter;

    /**
     * Delay in milliseconds between the last text change and the search.
     */
    private static long INTERVAL = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose);
        ButterKnife.bind(this);
        init();
        listener();
    }

    /**
     * Holds the activity only weakly so a queued message does not keep a finished activity alive;
     * messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler{
        WeakReference mActivityReference;

        MyHandler(Activity activity){
            mActivityReference =new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ComChooseMultiActivity activity=(ComChooseMultiActivity)mActivityReference.get();
            if (activity!=null){
                activity.handleMessage(msg);
            }
        }
    }

    MyHandler mHandler=new MyHandler(this);


    private void init() {

        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE),getString(R.string.str_1360)));

        btnSubmit.setVisibility(View.VISIBLE);

        position=getIntent().getIntExtra(CHOOSE_POSITION,0);

        // A missing extra becomes an empty list so the loops below never meet null.
        data = (List<ComChooseInfo>) getIntent().getSerializableExtra(DATALIST);
        if (data==null){
            data=new ArrayList<>();
        }

        // Items flagged as chosen on entry start in the selection, so submitting without changes
        // returns them.
        for (ComChooseInfo info:data){
            if (info.isChoose()){
                chooseData.add(info);
            }
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter gets its own list, filled by addData, so handleMessage can clear it without
        // emptying data.
        adapter = new ComChooseMultiAdapter(new ArrayList<>());

        recyclerView.setAdapter(adapter);

        adapter.addData(data);

        if (data.size()==0){
            adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
        }

    }

    private void listener() {
        edSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release only; returning false lets the EditText still handle the
                // key.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    // 隐藏键盘
                    KeyboardUtils.hideSoftInput(ComChooseMultiActivity.this);
                    //搜索
                    mHandler.sendEmptyMessage(MESSAGE_SEARCH);
                }
                return false;
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing "ab" quickly: "a" queues a search at 500 ms, "b" removes it and queues
                // another, so one search runs, 500 ms after the last change.
                if (mHandler.hasMessages(MESSAGE_SEARCH)) {
                    mHandler.removeMessages(MESSAGE_SEARCH);
                }
                mHandler.sendEmptyMessageDelayed(MESSAGE_SEARCH, INTERVAL);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current, possibly filtered list, so the item
                // is taken from the adapter rather than from data.
                ComChooseInfo info = ComChooseMultiActivity.this.adapter.getData().get(position);
                info.setChoose(!info.isChoose());
                if (info.isChoose()){
                    addData(info);
                }else {
                    removeData(info);
                }
                ComChooseMultiActivity.this.adapter.notifyItemChanged(position);
            }
        });

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        Intent intent=new Intent();
        // chooseData is an ArrayList, which is Serializable, so the cast holds.
        intent.putExtra(CHOOSE_DATA,(Serializable) chooseData);
        intent.putExtra(CHOOSE_POSITION,position);
        setResult(ResultCode,intent);
        finish();
    }

    public class ComChooseMultiAdapter extends BaseViewAdapter<ComChooseInfo, BaseViewHolder> {


        public ComChooseMultiAdapter(List<ComChooseInfo> data) {
            super(R.layout.item_com_choose_multi, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseInfo item) {
            helper.setText(R.id.name,item.getName());
            CheckBox checkbox = helper.getView(R.id.checkbox);
            checkbox.setChecked(item.isChoose());
        }
    }


    /**
     * Matching by ID means an item with an ID already present is not added again.
     */
    private void addData(ComChooseInfo info){
        for (ComChooseInfo item:chooseData){
            if (item.getID() == info.getID()){
                return;
            }
        }
        chooseData.add(info);
    }

    /**
     * Removes only the first entry with a matching ID; nothing happens if none matches.
     */
    private void removeData(ComChooseInfo info){
        for (int i = 0; i < chooseData.size(); i++) {
            if (chooseData.get(i).getID()==info.getID()){
                chooseData.remove(i);
                break;
            }
        }
    }


    /**
     * 按搜索框内容过滤列表
     */
    private void handleMessage(Message msg) {
        switch (msg.what){
            case MESSAGE_SEARCH:{
                List<ComChooseInfo> searchData=new ArrayList<>();
                for (ComChooseInfo info:data){
                    // Case-sensitive substring match; an empty search box matches every item and
                    // restores the full list.
                    if (MyTextUtils.getValue(info.getName()).contains(edSearch.getText().toString())) {
                        searchData.add(info);
                    }
                }

                // Clearing then adding rebuilds the shown list; the empty view is set only when
                // nothing matches.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(searchData);
                if (searchData.size()==0){
                    adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                }
            }
            break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued search so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }





}
