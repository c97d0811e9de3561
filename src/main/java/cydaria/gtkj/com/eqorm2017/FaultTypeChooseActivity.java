/*
 * Lets the user pick one fault type from a tree of records that is fetched once from the server,
 * either by drilling down level by level or by typing a filter. getTypeOkHttp loads every record
 * into data and takes the smallest parent id as the root. refreshData then fills the list with the
 * children of a given parent, while the chip row (flAdapter) holds the path from the root and
 * refreshHeaderData trims it back to a tapped level. Search text is debounced through MyHandler,
 * which then either restores the tree view or shows a flat list of name matches. Confirming
 * returns the selected record in the result intent under "FaultTypeInfo".
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.RepairAddInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TreeChooseInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 故障类型选择
 */

public class FaultTypeChooseActivity extends BaseActivity {
    /**
     * Intent extra key for the value passed in by the caller; the same string is also the request
     * parameter name when loading types.
     */
    public static final String EQPS0701 = "EQPS0701";
    /**
     * Set on both cancel and confirm, so the caller can only tell them apart by whether
     * "FaultTypeInfo" is present.
     */
    public static final int ResultCode = 113;
    /**
     * Flat list of every fault-type record; EQPS1301 serves as the node id, EQPS1304 as its parent
     * id and EQPS1302 as the shown name.
     */
    private List<RepairAddInfo.EQPS13ListBean> data = new ArrayList<>();
    /**
     * Taken as the smallest EQPS1304 in data, e.g. parent ids 5, 3, 7 give 3.
     */
    private int rootId;//查询开始的id,即树形结构的根节点id

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Breadcrumb chips: entry 0 is the root label, and each later entry is a level the user
     * opened.
     */
    private TreeChooseHeaderAdapter flAdapter;
    /**
     * Shows the current level's children or the search hits; its curId is the selected node, with
     * 0 meaning none.
     */
    private TreeChooseAdapter adapter;

    private String eqps0701;

    /**
     * What code for the debounced search message handled in handleMessage.
     */
    private static final int MESSAGE_SEARCH = 108;
    private static long INTERVAL = 500;// 输入结束到显示结果时间间隔
    /**
     * Holds the activity only weakly, so delayed searches do not keep it reachable; onDestroy also
     * clears them.
     */
    MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose_and_search);
        ButterKnife.bind(this);

        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1480));
        // Read before getTypeOkHttp runs, because the request sends it.
        eqps0701 = getIntent().getStringExtra(EQPS0701);
        edSearch.setHint(getString(R.string.str_953));
        btnCancel.setVisibility(View.VISIBLE);

        ChipsLayoutManager flManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        flRecyeler.setLayoutManager(flManager);
        flAdapter = new TreeChooseHeaderAdapter(new ArrayList<TreeChooseInfo>());
        flRecyeler.setAdapter(flAdapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<TreeChooseInfo>());
        recyclerView.setAdapter(adapter);

        // Seeds the root chip; its id is filled in by getTypeOkHttp once the root is known.
        TreeChooseInfo info = new TreeChooseInfo();
        info.setName(StringUtils.getString(R.string.str_155));
        flAdapter.getData().add(info);
        flAdapter.notifyDataSetChanged();
        getTypeOkHttp();
    }

    private void listener() {
        edSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter release the search runs at once; returning false still lets the
                // EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideSoftInput(FaultTypeChooseActivity.this);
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
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and re-arms it, so the search runs only
                // after INTERVAL ms with no typing.
                if (mHandler.hasMessages(MESSAGE_SEARCH)) {
                    mHandler.removeMessages(MESSAGE_SEARCH);
                }
                mHandler.sendEmptyMessageDelayed(MESSAGE_SEARCH, INTERVAL);
            }
        });
        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick())
                    return;
                // Jumps back to the tapped chip's level and drops every chip after it.
                refreshHeaderData(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick())
                    return;
                // A row tap only selects; it does not open the next level.
                FaultTypeChooseActivity.this.adapter.setCurId(FaultTypeChooseActivity.this.adapter.getData().get(position).getId());//设置点击的id为选中id
                FaultTypeChooseActivity.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The ll_next child opens the row: its node is appended to the chips and its
                // children listed, unless that row is the currently selected one.
                if (view.getId() == R.id.ll_next){
                    if (FaultTypeChooseActivity.this.adapter.getCurId() != FaultTypeChooseActivity.this.adapter.getData().get(position).getId()){
                        flAdapter.getData().add(FaultTypeChooseActivity.this.adapter.getData().get(position));
                        flAdapter.notifyDataSetChanged();
                        refreshData(FaultTypeChooseActivity.this.adapter.getData().get(position).getId());
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Clears the selection and resets to the root level before finishing; the returned
                // intent carries no extra.
                adapter.setCurId(0);
                adapter.notifyDataSetChanged();
                refreshHeaderData(0);
                setResult(ResultCode, new Intent());
                finish();
                break;
            case R.id.btn_ok:
                Intent intent = new Intent();
                // Finds the selected id in data to return the full record; with no selection the
                // intent is empty, and if ids repeat, the last match overwrites earlier ones.
                if (adapter.getCurId() != 0){
                    for (RepairAddInfo.EQPS13ListBean info : data) {
                        if (adapter.getCurId() == info.getEQPS1301())
                            intent.putExtra("FaultTypeInfo", info);
                    }
                }
                setResult(ResultCode, intent);
                finish();
                break;
        }
    }

    private void getTypeOkHttp() {
        isShowLoading(true);
        // On failure the list shows an error view whose tap repeats this request.
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleTypeByType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                adapter.setErrorView(recyclerView, new cydaria.gtkj.com.application.BaseViewAdapter.ErrorCallback() {
                    @Override
                    public void onErrorClick(View v) {
                        getTypeOkHttp();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The TypeToken keeps the generic type, so Gson can build the nested
                    // Result<List<...>>.
                    Type type = new TypeToken<Result<List<RepairAddInfo.EQPS13ListBean>>>(){}.getType();
                    Result<List<RepairAddInfo.EQPS13ListBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()){
                        data = result.getResData();
                        // A null list is replaced by an empty one, so later loops over data do not
                        // fail.
                        if (data == null || data.isEmpty()){
                            data = new ArrayList<>();
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                            return;
                        }
                        // Scans for the minimum parent id; for parent ids 4, 2, 9 the loop lowers
                        // rootId from 4 to 2.
                        rootId = data.get(0).getEQPS1304();
                        for (RepairAddInfo.EQPS13ListBean eqps13ListBean : data) {
                            if (rootId > eqps13ListBean.getEQPS1304()){
                                rootId = eqps13ListBean.getEQPS1304();
                            }
                        }
                        (flAdapter.getData().get(0)).setId(rootId);
                        // The root chip now carries rootId, so tapping it later returns to the top
                        // level shown here.
                        refreshData(rootId);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or mapping failure ends here with a generic data error message.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param(EQPS0701, eqps0701));
    }

    @SuppressWarnings("unchecked")
    private void refreshHeaderData(int position) {
        // Lists the chip's children first, then keeps chips 0..position; e.g. chips [root, A, B]
        // and a tap on A (1) leave [root, A].
        refreshData((flAdapter.getData().get(position)).getId());
        List<TreeChooseInfo> infoNews = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            infoNews.add(flAdapter.getData().get(i));
        }
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(infoNews);
    }

    @SuppressWarnings("unchecked")
    private void refreshData(int parentId) {
        // Keeps records whose parent is parentId, and flags each one with whether it has children
        // of its own.
        List<TreeChooseInfo> infoNews = new ArrayList<>();
        for (RepairAddInfo.EQPS13ListBean info : data) {
            if (parentId == info.getEQPS1304())
                infoNews.add(new TreeChooseInfo(info.getEQPS1301(), info.getEQPS1302(), getHaveChild(info.getEQPS1301())));
        }
        // Clearing and notifying before addData resets the list; an empty level shows the empty
        // layout.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(infoNews);
        if (adapter.getData().size() == 0){
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * True when any record names parentId as its parent, meaning the node can be opened further.
     */
    private boolean getHaveChild(int parentId) {
        for (RepairAddInfo.EQPS13ListBean info : data) {
            if (parentId == info.getEQPS1304())
                return true;
        }
        return false;
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SEARCH:
                // Empty text brings back the chip row and the root level.
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    llTop.setVisibility(View.VISIBLE);
                    refreshHeaderData(0);
                } else {
                    // Hides the chips and lists every record at any depth whose name contains the
                    // text (case-sensitive String.contains), marking each without children.
                    llTop.setVisibility(View.GONE);
                    List<TreeChooseInfo> infoNews = new ArrayList<>();
                    for (RepairAddInfo.EQPS13ListBean info : data) {
                        if (MyTextUtils.getValue(info.getEQPS1302())
                                .contains(edSearch.getText().toString())) {
                            infoNews.add(new TreeChooseInfo(info.getEQPS1301(), info.getEQPS1302(), false));
                        }
                    }
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.addData(infoNews);
                    if (adapter.getData().size() == 0){
                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending search messages so none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private static class MyHandler extends Handler {
        /**
         * Raw weak reference; handleMessage casts what it returns.
         */
        WeakReference mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = (Activity) mActivityReference.get();
            // Null once the activity has been collected, in which case the message is ignored.
            if (activity != null) {
                ((FaultTypeChooseActivity) activity).handleMessage(msg);
            }
        }
    }
}
