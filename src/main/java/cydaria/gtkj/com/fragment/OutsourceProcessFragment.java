/*
 * Shows the outsource-processing progress list for one record id passed in the fragment arguments.
 * The id is read when the view is created, and after the activity is created the RecyclerView gets
 * its layout manager, an empty adapter and an empty view. The list then either reuses rows already
 * held in processInfos or posts the id to GetProcessingProgress. The response is parsed with Gson
 * as Result<List<EQOUT02>> and shown. A failed request shows an error view whose tap runs the same
 * request again.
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
import cydaria.gtkj.com.adapter.OutsourceProcessAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOUT02;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class OutsourceProcessFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OutsourceProcessAdapter processAdapter;
    /**
     * Last list received from the server. The field outlives the view, so a rebuilt view reuses it
     * without a new request; it starts empty so the first pass always fetches.
     */
    private List<EQOUT02> processInfos = new ArrayList<>();

    private int id;

    /**
     * The id is stored under the key "Id", the same key onCreateView reads back.
     */
    public static OutsourceProcessFragment newInstance(int id){
        OutsourceProcessFragment fragment = new OutsourceProcessFragment();
        Bundle args = new Bundle();
        args.putInt("Id", id);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trouble_form,container,false);
        ButterKnife.bind(this, view);

        // This is read before onActivityCreated sends the request, so the request carries it; a
        // missing argument gives 0.
        id = getArguments().getInt("Id",0);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The adapter starts empty and gets its empty view at once, so a zero-row result already
        // shows the placeholder.
        processAdapter = new OutsourceProcessAdapter(new ArrayList<>());
        recyclerView.setAdapter(processAdapter);
        processAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

        // Cached rows are shown directly with no network call; only an empty cache triggers the
        // fetch.
        if(processInfos.size() > 0){
            processAdapter.setNewData(processInfos);
        } else {
            getDataOkHttp();
        }
    }

    private void getDataOkHttp(){
        // The check only shows a toast; the request below is posted whether or not a network is
        // found.
        if (!NetWorkUtils.isConnectNetwork(getMyActivity().getApplicationContext())) {
            ToastUtils.showShort(R.string.no_network);
        }
        String endUrl = "GetProcessingProgress";
        OkhttpManager.postAsyn(MyApplication.URL + endUrl, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The error view's tap listener calls this method again, so the user can retry as
                // often as needed.
                processAdapter.setErrorView(recyclerView, v -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<EQOUT02>>>(){}.getType();
                    Result<List<EQOUT02>> result = new Gson().fromJson(response, type);
                    processInfos = result.getResData();
                    // A null or empty ResData is replaced by a new list so setNewData and the size
                    // check in onActivityCreated never see null. A parse error only prints the
                    // stack trace and leaves the shown rows unchanged.
                    if (processInfos == null || processInfos.isEmpty()) {
                        processInfos = new ArrayList<>();
                        processAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    }
                    processAdapter.setNewData(processInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Id", id + ""));
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // This is saved under "id", the key onRestoreState reads; getInt there yields 0 if the key
        // is absent.
        outState.putInt("id", id);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        id = savedInstanceState.getInt("id");
    }
}
