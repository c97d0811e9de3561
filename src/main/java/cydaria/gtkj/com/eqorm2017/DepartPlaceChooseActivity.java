/*
 * Lets the user walk down a tree of SL_SET01 records and return one of them, loading the whole
 * flat list either from the local database when IS_OFFLINE is set or from the server's
 * GetDeviceType call with RequestType InstallAddress. A record's SL_SET0104 is matched against a
 * parent's SL_SET0101, so each level is found by filtering the flat list. The top strip is a
 * breadcrumb path that starts with a placeholder root, and the lower list shows the children of
 * the last breadcrumb. Tapping a row pushes it onto the path, while tapping a breadcrumb or reset
 * trims the path back. OK returns the deepest breadcrumb with result code 22.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SL_SET01;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 从云服务或者本地读取安装地点数据
 * 单选
 */
public class DepartPlaceChooseActivity extends BaseActivity {

    /**
     * Breadcrumb strip, assigned by the generated binding class inside ButterKnife.bind and null
     * before that call.
     */
    RecyclerView flRecyeler;
    /**
     * Lower list holding the children of the last breadcrumb; it is also assigned by the binding
     * class.
     */
    RecyclerView recyclerView;

    /**
     * Read from the intent in init and checked in onCreate to choose the database or the network
     * as the source.
     */
    private boolean isOffline;
    /**
     * The full flat record list, replaced on each load; refreshData filters it by parent id for
     * the level on screen.
     */
    private List<SL_SET01> data = new ArrayList<>();
    /**
     * Smallest SL_SET0104 in the loaded data, stored as the placeholder root's SL_SET0101 so that
     * the top level can be listed.
     */
    private int rootId;
    public static final String DEPART_INFO = "Depart_Info";
    public static final String TITLE = "TITLE";
    public static final String IS_OFFLINE = "IS_OFFLINE";
    /**
     * Result code sent back with setResult when OK is pressed.
     */
    public static final int ResultCode = 22;
    private HeaderChooseAdapter flAdapter;
    private TypeChooseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is set, then views are bound, then init builds the adapters that listener needs;
        // reordering these steps leaves null fields.
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        init();
        listener();
        if (isOffline) {
            // The DAO is initialised before getLocalData queries it.
            DaoUtils.init(this);
            getLocalData();
        } else {
            getTypeOkHttp();
        }
    }

    private void init() {
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE), "安装地点选择"));
        isOffline = getIntent().getBooleanExtra(IS_OFFLINE, false);


        ChipsLayoutManager flManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();

        // Chips layout lets breadcrumbs wrap across lines.
        flRecyeler.setLayoutManager(flManager);
        flAdapter = new HeaderChooseAdapter(new ArrayList<>());
        flRecyeler.setAdapter(flAdapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TypeChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Placeholder root keeps the breadcrumb list non-empty, which refreshHeaderData(0) and the
        // OK branch rely on; its id is filled in later by doingData.
        SL_SET01 item = new SL_SET01();
        item.setSL_SET0102("顶层");
        flAdapter.getData().add(item);
        flAdapter.notifyDataSetChanged();
    }

    private void listener() {

        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a breadcrumb trims the path back to that entry and lists its children.
                refreshHeaderData(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row becomes the new last breadcrumb even when it has no children, so
                // a leaf can still be chosen with OK.
                flAdapter.getData().add(DepartPlaceChooseActivity.this.adapter.getData().get(position));
                flAdapter.notifyDataSetChanged();
                refreshData(DepartPlaceChooseActivity.this.adapter.getData().get(position).getSL_SET0101());
            }
        });
    }

    /**
     * Both buttons are routed here by the binding class, and the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Reset trims the path to the root and lists the top level again.
                refreshHeaderData(0);
                break;
            case R.id.btn_ok:
                Intent mIntent = new Intent();
                // A size of 1 means only the placeholder root is on the path, so the result intent
                // carries no DEPART_INFO extra.
                if (flAdapter.getData().size() != 1) {
                    mIntent.putExtra(DEPART_INFO, flAdapter.getData().get(flAdapter.getData().size() - 1));
                }
                setResult(ResultCode, mIntent);
                finish();
                break;
        }
    }

    /**
     * 联网获取数据
     */
    private void getTypeOkHttp() {
        // Loading is shown here and hidden again in each callback before any other work.
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The error view's click reruns the whole request.
                adapter.setErrorView(recyclerView, v -> getTypeOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<SL_SET01>>>() {
                    }.getType();
                    Result<List<SL_SET01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // The list may be null here; doingData turns that case into the empty
                        // view.
                        data = result.getResData();
                        doingData();
                    } else {
                        // A false status only shows the server message, and the list stays as it
                        // was.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "InstallAddress"));
    }

    /**
     * 获取本地数据
     */
    private void getLocalData() {
        isShowLoading(true);
        // queryAll runs on a background thread, and onSuccess hands the result back for adapter
        // updates.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<SL_SET01>>() {
            @Override
            public List<SL_SET01> doInBackground() throws Throwable {
                return DaoUtils.getSL_SET01Instance().queryAll();
            }

            @Override
            public void onSuccess(List<SL_SET01> result) {
                isShowLoading(false);
                data = result;
                doingData();
            }
        });
    }

    /**
     * 处理获取数据后的逻辑
     */
    private void doingData() {
        // With no data, the empty view is shown and rootId keeps its previous value.
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            return;
        }
        //顶层的ID取所有数据中最小的父ID
        if (data.size() > 0)
            rootId = data.get(0).getSL_SET0104();
        // Example: parent ids 3, 1, 2 give a start of 3 that drops to 1, so the records with
        // parent 1 form the top level.
        for (SL_SET01 item : data) {
            if (rootId > item.getSL_SET0104()) {
                rootId = item.getSL_SET0104();
            }
        }
        // Index 0 is always the placeholder root added in init.
        flAdapter.getData().get(0).setSL_SET0101(rootId);
        refreshData(rootId);
    }

    /**
     * 回到顶部导航中指定的层级
     *
     * @param position
     */
    private void refreshHeaderData(int position) {
        // Children are listed using the id of the tapped breadcrumb before the path is shortened.
        refreshData(flAdapter.getData().get(position).getSL_SET0101());

        // Keeps entries 0 through position; for example, path [root, A, B] with position 1 becomes
        // [root, A].
        List<SL_SET01> newHeaderData = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            newHeaderData.add(flAdapter.getData().get(i));
        }
        // The strip is cleared and then refilled, so every chip re-renders and the last-item
        // highlight moves.
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(newHeaderData);
    }

    /**
     * 筛选列表数据数据
     *
     * @param parentID
     */
    private void refreshData(int parentID) {
        // Linear scan of the full list on every level change; the output keeps the order of the
        // loaded data.
        List<SL_SET01> newData = new ArrayList<>();
        for (SL_SET01 item : data) {
            if (parentID == item.getSL_SET0104()) {
                newData.add(item);
            }
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(newData);
        // A level with no children shows the empty view instead of a blank list.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * 顶部适配器
     */
    public class HeaderChooseAdapter extends BaseQuickAdapter<SL_SET01, BaseViewHolder> {

        /**
         * Breadcrumb adapter; the item at index 0 is the root placeholder.
         */
        public HeaderChooseAdapter(List<SL_SET01> data) {
            super(R.layout.item_tree_header, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SL_SET01 item) {
            // The root is shown plain, and deeper entries get a ">" prefix to read as a path.
            helper.setText(R.id.tv_title, helper.getLayoutPosition() == 0 ? item.getSL_SET0102() : ">" + item.getSL_SET0102());
            // Only the last non-root breadcrumb gets the highlight color; the root stays in the
            // normal color even when it is alone.
            if (helper.getLayoutPosition() != 0 && helper.getLayoutPosition() == getData().size() - 1) {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.main_color));
            } else {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_back));
            }
        }
    }

    /**
     * 底部适配器
     */
    public class TypeChooseAdapter extends BaseViewAdapter<SL_SET01, BaseViewHolder> {

        /**
         * Lower-list adapter; BaseViewAdapter supplies the setErrorView used on network failure.
         */
        public TypeChooseAdapter(List<SL_SET01> data) {
            super(R.layout.item_tree_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SL_SET01 item) {
            // Rows show SL_SET0102, the same field the breadcrumbs display.
            helper.setText(R.id.name, item.getSL_SET0102());
        }
    }
}
