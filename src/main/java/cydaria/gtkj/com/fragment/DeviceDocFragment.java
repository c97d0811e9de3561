/*
 * Shows one device's document tree, loaded one level at a time from the GetDeviceDocTree service.
 * The header list works as a breadcrumb of type entries that starts with a root entry of id 0, and
 * the id of its last entry is the level shown in the body list. Body rows are sub-types (item type
 * 1) followed by documents (item type 2). Tapping a sub-type appends it to the breadcrumb and
 * loads it, tapping a breadcrumb entry trims back to it, and searching reloads the current level
 * filtered by the search text. A Handler queues loading show and hide messages so that a quick
 * response can cancel the spinner before it appears.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DeviceDocAdapter;
import cydaria.gtkj.com.adapter.DeviceDocHeaderAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.DeviceDocMultiple;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DeviceDocFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private DeviceDocAdapter adapter;
    private DeviceDocHeaderAdapter headAdapter;
    /**
     * Device passed in through newInstance; its getEQEQ0101() value is sent as DeviceID on every
     * request.
     */
    private EQEQ01 info;

    /**
     * Message codes for mHandler: LOAD_SHOW calls isShowLoading(true), and LOAD_HIDE calls
     * isShowLoading(false) and drops any LOAD_SHOW still queued.
     */
    private final int LOAD_SHOW = 1;
    private final int LOAD_HIDE = 2;

    public static DeviceDocFragment newInstance(EQEQ01 info) {
        DeviceDocFragment fragment = new DeviceDocFragment();
        Bundle args = new Bundle();
        args.putSerializable("FragmentInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_doc, container, false);
        ButterKnife.bind(this, view);
        // The arguments are set by newInstance and read here, before onActivityCreated fires the
        // first request that needs info.
        info = (EQEQ01) getArguments().getSerializable("FragmentInfo");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
        // Loads the root level, id 0, which matches the root breadcrumb entry added in init.
        getDatasOkHttp(0);
    }

    private void init() {
        //head
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getLifecycleActivity())
                .setOrientation(1)
                .build();
        rvHead.setLayoutManager(chipsLayoutManager);
        headAdapter = new DeviceDocHeaderAdapter(new ArrayList());
        rvHead.setAdapter(headAdapter);
        //body
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        adapter = new DeviceDocAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
        //初始head
        DeviceDocMultiple.DocTypeListBean item = new DeviceDocMultiple.DocTypeListBean();
        item.setId(0);
        item.setName(getString(R.string.str_912));
        headAdapter.getData().add(item);
        headAdapter.notifyDataSetChanged();
    }

    /**
     * Sent as the Find parameter. It stays null until the first search or breadcrumb tap, and a
     * breadcrumb tap sets it to an empty string so that level loads unfiltered.
     */
    private String searchKey;

    private void listener() {
        // Clearing the box reruns the search with an empty key for the current level, the same
        // steps as onViewClicked.
        edSearch.setOnClearImageClick(() -> {
            edSearch.setText("");
            searchKey = edSearch.getText().toString();
            KeyboardUtils.hideSoftInput(getLifecycleActivity());
            mHandler.sendEmptyMessage(LOAD_SHOW);
            // Falls back to level 0 when the breadcrumb is empty; otherwise reloads the level of
            // its last entry.
            if (headAdapter.getData().size() == 0) {
                getDatasOkHttp(0);
            } else {
                getDatasOkHttp(headAdapter.getData().get(headAdapter.getData().size() - 1).getId());
            }
        });
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Jumping to a breadcrumb entry drops the search filter, but the text in the box
                // is left as is.
                searchKey = "";
                KeyboardUtils.hideSoftInput(getLifecycleActivity());
                refreshHeaderData(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick()) return;
                // Item types are set in onResponse: 1 for type entries, 2 for documents.
                switch (DeviceDocFragment.this.adapter.getData().get(position).getItemType()) {
                    case 1:
                        DeviceDocMultiple.DocTypeListBean info = (DeviceDocMultiple.DocTypeListBean) DeviceDocFragment.this.adapter.getData().get(position);
                        // Opening a sub-type pushes it onto the breadcrumb so it becomes the last
                        // entry, which search and the clear button then reload.
                        headAdapter.getData().add(info);
                        headAdapter.notifyDataSetChanged();
                        getDatasOkHttp(info.getId());
                        break;
                    case 2:
                        DeviceDocInfo item = (DeviceDocInfo) DeviceDocFragment.this.adapter.getData().get(position);
                        // Backslashes in the saved path become forward slashes, so "docs\a\b.pdf"
                        // becomes "docs/a/b.pdf". The shown name and the saved name are both
                        // handed to MyTextUtils.getValue for the file name.
                        ClickUtil.openFile(getLifecycleActivity(),
                                MyTextUtils.getValue(item.getFileSavePath()).replaceAll("\\\\", "/"),
                                MyTextUtils.getValue(item.getFileNameShow(), item.getFileNameSave()));
                        break;
                }

            }
        });
    }

    @OnClick({R.id.btn_search})
    public void onViewClicked() {
        // Stored before the request so that getDatasOkHttp sends it as Find.
        searchKey = edSearch.getText().toString();
        KeyboardUtils.hideSoftInput(getLifecycleActivity());
        mHandler.sendEmptyMessage(LOAD_SHOW);
        if (headAdapter.getData().size() == 0) {
            getDatasOkHttp(0);
        } else {
            getDatasOkHttp(headAdapter.getData().get(headAdapter.getData().size() - 1).getId());
        }
    }

    /**
     * Reloads the tapped level and trims the breadcrumb to entries 0 through position. For
     * example, with [root, A, B], a tap at position 1 loads A's id and leaves [root, A].
     */
    private void refreshHeaderData(int position) {
        getDatasOkHttp(headAdapter.getData().get(position).getId());
        // Copies the kept entries before clearing, because the source list is the adapter's own
        // data.
        List<DeviceDocMultiple.DocTypeListBean> newList = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            newList.add(headAdapter.getData().get(i));
        }
        headAdapter.getData().clear();
        headAdapter.notifyDataSetChanged();
        headAdapter.addData(newList);
    }

    private void getDatasOkHttp(final int typeID) {
        // The delayed show fires only if no LOAD_HIDE arrives within 500 ms, so fast responses
        // never flash the loading view. A fragment that is not visible skips it.
        if (getUserVisibleHint())
            mHandler.sendEmptyMessageDelayed(LOAD_SHOW, 500);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceDocTree", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On failure the body is emptied and an error view is shown. Tapping that
                        // view retries the same typeID with the current searchKey.
                        mHandler.sendEmptyMessage(LOAD_HIDE);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mHandler.sendEmptyMessage(LOAD_SHOW);
                                getDatasOkHttp(typeID);
                            }
                        });
                        adapter.setEmptyView(view);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            mHandler.sendEmptyMessage(LOAD_HIDE);
                            Type type = new TypeToken<Result<DeviceDocMultiple>>() {
                            }.getType();
                            // Any exception while parsing or filling the list, including a null
                            // result from Gson, is caught below and ends in an emptied list and a
                            // toast.
                            DeviceDocMultiple resData = new Gson().<Result<DeviceDocMultiple>>fromJson(response, type).getResData();
                            // Missing data and missing lists are replaced with empty ones, so the
                            // size checks below never meet null.
                            if (resData == null) resData = new DeviceDocMultiple();
                            if (resData.getDocTypeList() == null) resData.setDocTypeList(new ArrayList<>());
                            if (resData.getDocList() == null) resData.setDocList(new ArrayList<>());
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            if (resData.getDocList().size() == 0 && resData.getDocTypeList().size() == 0) {
                                //当typeID=0且查询关键字为空时，隐藏search和top typeList
                                if (typeID == 0 && TextUtils.isEmpty(searchKey)) {
                                    llSearch.setVisibility(View.GONE);
                                    rvHead.setVisibility(View.GONE);
                                }
                                adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                            } else {
                                // Type entries go before documents, and the item types set here
                                // drive the switch in the body click listener.
                                List<MultiItemEntity> newList = new ArrayList<>();
                                for (DeviceDocMultiple.DocTypeListBean docTypeListBean : resData.getDocTypeList()) {
                                    docTypeListBean.setItemType(1);
                                    newList.add(docTypeListBean);
                                }
                                for (DeviceDocInfo info : resData.getDocList()) {
                                    info.setItemType(2);
                                    newList.add(info);
                                }
                                adapter.addData(newList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            ToastUtils.showShort(R.string.str_913);
                        }
                    }
                },
                new OkhttpManager.Param("DeviceID", info.getEQEQ0101() + ""),
                new OkhttpManager.Param("TypeID", typeID + ""),
                new OkhttpManager.Param("Find", searchKey)
        );
    }

    /**
     * Used from the network callbacks and the search paths to show or hide loading.
     */
    MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the fragment only through a WeakReference, so a queued message does not keep the
     * fragment reachable, and it is dropped once the fragment has been collected.
     */
    private static class MyHandler extends Handler {
        WeakReference<DeviceDocFragment> mActivityReference;

        MyHandler(Fragment fragment) {
            mActivityReference = new WeakReference<>((DeviceDocFragment) fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DeviceDocFragment fragment = mActivityReference.get();
            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message message) {
        switch (message.what) {
            case LOAD_SHOW:
                isShowLoading(true);
                break;
            case LOAD_HIDE:
                isShowLoading(false);
                // Cancels a delayed LOAD_SHOW that is still waiting, so a response arriving within
                // 500 ms stops the loading view from appearing after the list is filled.
                mHandler.removeMessages(LOAD_SHOW);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending message so that no loading toggle runs after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
