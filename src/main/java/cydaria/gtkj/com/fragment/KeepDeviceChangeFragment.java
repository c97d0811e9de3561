/*
 * Loads one plan's EQUP07 rows into a RecyclerView. After the activity is created, init sets up an
 * empty adapter and calls getDataOkHttp. That method posts a PlanId to MyApplication.URL plus the
 * url field and parses the reply as a Result holding a KeepDetailInfo. A successful reply fills
 * the adapter behind a blank first row or shows an empty view; a network failure shows an error
 * view whose click repeats the request. The plan id comes from newInstance or from the EQUP03
 * given to the constructor, and it is saved to and restored from a Bundle together with the url.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepDeviceChangeAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQUP03;
import cydaria.gtkj.com.bean.EQUP07;
import cydaria.gtkj.com.bean.KeepDetailInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @className: KeepDeviceChangeFragment
 * @description: 备件更换
 */
public class KeepDeviceChangeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Source of the plan id only when planId is null; getDataOkHttp then reads its EQUP0301.
     */
    private EQUP03 info;
    private KeepDeviceChangeAdapter adapter;
    /**
     * Payload of the last successful reply, replaced on each successful load, even by null.
     */
    private KeepDetailInfo keepInfo;
    /**
     * Mirrors the last setUserVisibleHint value; the loading indicator is shown and hidden only
     * while it is true, so a load started off-screen shows none.
     */
    private boolean isShow;

    public KeepDeviceChangeFragment() {
    }

    public KeepDeviceChangeFragment(EQUP03 info) {
        this.info=info;
    }

    /**
     * Plan id and method to load by, when the page is opened for a plan id rather than an EQUP03.
     */
    private String planId;
    /**
     * Method name appended to MyApplication.URL; newInstance can replace this default.
     */
    private String url = "GetMaintainPlanById";

    /**
     * Uses the no-argument constructor, so info stays null and planId must be non-null for the
     * request parameter to be built.
     */
    public static KeepDeviceChangeFragment newInstance(String planId, String url) {
        KeepDeviceChangeFragment fragment = new KeepDeviceChangeFragment();
        fragment.planId = planId;
        fragment.url = url;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_keep_device_change,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Runs after onCreateView has bound the views, so recyclerView is set here; the adapter starts
     * empty until the first reply arrives.
     */
    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter=new KeepDeviceChangeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        getDataOkHttp();
    }

    public void getDataOkHttp(){
        if (isShow){
            isShowLoading(true);
        }
        // The PlanId parameter is planId when set, otherwise info's EQUP0301 made a String by
        // concatenation with an empty string; the concatenation belongs only to the ternary's else
        // branch.
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                if (isShow){
                    isShowLoading(false);
                }
                // The error view's click handler calls getDataOkHttp again, retrying with the same
                // plan id and url.
                adapter.setErrorView(recyclerView,v -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (isShow){
                        isShowLoading(false);
                    }
                    Type type = new TypeToken<Result<KeepDetailInfo>>() {}.getType();
                    Result<KeepDetailInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        keepInfo=result.getResData();
                        // Clearing before both branches means a reload never appends to old rows,
                        // and an empty reply leaves no stale rows behind the empty view.
                        adapter.getData().clear();
                        if (keepInfo == null || keepInfo.getEQUP07List() == null || keepInfo.getEQUP07List().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        } else {
                            List<EQUP07> list = new ArrayList<>();
                            // A reply with three EQUP07 entries gives the adapter four rows, the
                            // first being this blank object, so real entries start at position 1.
                            list.add(new EQUP07());//标题行
                            list.addAll(keepInfo.getEQUP07List());
                            adapter.addData(list);
                        }
                    }else {
                        // A false status keeps whatever rows are already shown and only toasts the
                        // server's message.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("PlanId", planId != null ? planId : "" + info.getEQUP0301()));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded for getDataOkHttp and its callbacks to decide whether to touch the loading
        // indicator.
        this.isShow = isVisibleToUser;
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        // The keys FormInfo, PlanId and Url must match those read in onRestoreState.
        bundle.putSerializable("FormInfo",info);
        bundle.putString("PlanId", planId);
        bundle.putString("Url", url);
    }

    @Override
    protected void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        info=(EQUP03)bundle.getSerializable("FormInfo");
        planId = bundle.getString("PlanId");
        // If Url is absent from the bundle, the current url (the default unless newInstance set
        // one) is kept.
        url = bundle.getString("Url", url);
    }
}
