/*
 * Shows the documents attached to one service form as a list, loaded from the GetRepairDocS
 * endpoint with the form's EQRP0101 as the key, and reloads them after the chooser screen returns
 * RESULT_OK. onActivityCreated runs init, which builds the adapter, sets the add button's
 * visibility and starts the first load, and then listener, which makes item taps open the file.
 * That order matters because listener attaches to the adapter that init creates. The adapter's
 * data list is the shared state: network callbacks clear and refill it, and item taps read from it
 * by position. formInfo and isMajor come either from the constructor or from the saved-state
 * hooks, and they drive both the request and the button.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceFileAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.eqorm2017.ServiceFileChooseActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class ServiceFileFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    private ServiceFileAdapter adapter;
    /**
     * Row of the form being shown; its EQRP0101 is sent as the request key and handed to the
     * chooser under FORMID.
     */
    private ServiceFormInfo.RowsBean formInfo;
    /**
     * Combined with the host activity's EQRP0107 in refreshBtn to decide whether the add button
     * shows.
     */
    private boolean isMajor;

    /**
     * Leaves formInfo null and isMajor false; onRestoreState is the only other place in this class
     * that assigns them.
     */
    public ServiceFileFragment() {
    }

    public ServiceFileFragment(ServiceFormInfo.RowsBean formInfo, boolean isMajor) {
        this.formInfo = formInfo;
        this.isMajor = isMajor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_service_file, container, false);
        // Fills recyclerView and llBtn and wires the ll_btn click; both fields are null until this
        // runs.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first, because listener attaches to the adapter that init creates.
        init();
        listener();
    }


    private void init() {
        // On a repeat call the old adapter's rows pass into the new adapter, so they stay visible
        // until getDataOkHttp replaces them; on the first call the list starts empty.
        List<DeviceDocInfo> list = new ArrayList<>();
        if (adapter != null) {
            list = adapter.getData();
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceFileAdapter(list);
        recyclerView.setAdapter(adapter);

        // refreshBtn casts the host activity, so this fragment must be hosted by
        // ServiceFromInfoActivity.
        refreshBtn();
        getDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Backslashes in the saved path become forward slashes before the file is opened,
                // so a\b\c.pdf is opened as a/b/c.pdf.
                DeviceDocInfo item = ServiceFileFragment.this.adapter.getData().get(position);
                ClickUtil.openFile(getActivity(),
                        MyTextUtils.getValue(item.getFileSavePath()).replaceAll("\\\\", "/"),
                        MyTextUtils.getValue(item.getFileNameShow(), item.getFileNameSave()));
            }
        });
    }

    @OnClick(R.id.ll_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_btn:
                Intent intent = new Intent(getMyActivity(), ServiceFileChooseActivity.class);
                // Request code 1 is the one onActivityResult checks to trigger a reload.
                intent.putExtra("FORMID",formInfo.getEQRP0101());
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The returned Intent is not read; any RESULT_OK with data just reloads the whole
                // list from the server, while a cancel leaves it unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    getDataOkHttp();

                }

                break;
        }
    }

    public void refreshBtn() {
        // The flag is read from the host activity's form, not from the formInfo field.
        String isDefault = (((ServiceFromInfoActivity) getActivity())
                .getFormInfo().getEQRP0107());

        // Shows only when isMajor is true and the value is exactly "2"; for example, isMajor true
        // with "1" hides the button, and so does null.
        if (isMajor && "2".equals(isDefault)) {
            llBtn.setVisibility(View.VISIBLE);
        } else {
            llBtn.setVisibility(View.GONE);
        }
    }


    private void getDataOkHttp() {
        // The loading indicator is shown only while the fragment is user-visible, and both
        // callbacks hide it under the same check.
        if (getUserVisibleHint()) {
            isShowLoading(true);
        }
        // A single parameter, EQRP0101, is sent after being converted to a string by
        // concatenation.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairDocS", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (getUserVisibleHint()) {
                            isShowLoading(false);
                        }
                        // On a network failure the list shows an error view, and tapping it
                        // repeats the same request.
                        adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                            @Override
                            public void onErrorClick(View v) {
                                getDataOkHttp();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (getUserVisibleHint()) {
                                isShowLoading(false);
                            }
                            Type type = new TypeToken<Result<List<DeviceDocInfo>>>() {
                            }.getType();
                            Result<List<DeviceDocInfo>> result = new Gson().fromJson(response, type);
                            // On success the old rows are cleared before the new ones are added,
                            // so a reload replaces the list rather than appending to it; if 5 rows
                            // are shown and 3 come back, 5 are removed and 3 are added.
                            if (result.isStatus()) {
                                List<DeviceDocInfo> list = result.getResData();
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                // A null or empty result shows the empty layout instead of rows.
                                if (list == null || list.size() == 0) {
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                } else {
                                    adapter.addData(list);
                                }
                            } else {
                                // When the status is false, the server's ErrorMsg is toasted and
                                // the current rows stay.
                                ToastUtils.showShort(result.getErrorMsg());
                            }


                        } catch (Exception e) {
                            // Parse errors are only logged; the loading indicator was already
                            // hidden before parsing began.
                            e.printStackTrace();
                        }
                    }
                },
                new OkhttpManager.Param("EQRP0101", formInfo.getEQRP0101() + ""));
    }

    /**
     * Asks PriviewRepairDoc for a file address, sending the FileId of the row at position as Id,
     * and opens the returned ResData path under that row's name. The row is looked up by position
     * again when the reply arrives.
     */
    private void getUrlOkHttp(final int position) {
        OkhttpManager.postAsyn(MyApplication.URL + "PriviewRepairDoc", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Status, ResData and ErrorMsg are read by hand; a missing key throws
                            // JSONException, which is caught below and logged.
                            boolean status = object.getBoolean("Status");
                            if (status) {
                                // An empty ResData shows a toast and opens nothing.
                                if (TextUtils.isEmpty(object.getString("ResData"))) {
                                    ToastUtils.showShort("未获取到文件地址");
                                } else {

                                    DeviceDocInfo item = adapter.getData().get(position);
                                    ClickUtil.openFile(getActivity(), object.getString("ResData").replaceAll("\\\\", "/"),
                                            MyTextUtils.getValue(item.getFileNameShow(), item.getFileNameSave()));
                                }

                            } else {
                                ToastUtils.showShort(object.getString("ErrorMsg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new OkhttpManager.Param("Id", adapter.getData().get(position).getFileId() + ""));
    }


    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Both values are stored under the keys FormInfo and isMajor, which onRestoreState reads
        // back; the form row goes in through putSerializable.
        outState.putSerializable("FormInfo", formInfo);
        outState.putBoolean("isMajor", isMajor);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The keys must match those written in onSaveState.
        formInfo = (ServiceFormInfo.RowsBean) savedInstanceState.getSerializable("FormInfo");
        isMajor = savedInstanceState.getBoolean("isMajor");
    }
}
