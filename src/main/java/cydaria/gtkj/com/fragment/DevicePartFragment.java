/*
 * Shows the spare parts of one device taken from the fragment arguments. onCreateView reads the
 * views and the device, onActivityCreated sets up the list and starts one POST, and the response
 * fills the adapter or shows the empty or error view in place of the loading view. Tapping a row
 * opens SparepartDetailsActivity with that row's EQSP0101 as PART_ID. After a failed request the
 * error view stays until it is tapped, which runs the whole load again.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DevicePartAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.SparepartDetailsActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 设备备件: the spare parts linked to one device (GetContactPartS, as the device tab of the part
 * chooser asks for them), with stock and usage; a tap opens the part's details.
 */
public class DevicePartFragment extends BaseFragment {

    /**
     * Found by hand with findViewById in onCreateView, not through a binding class.
     */
    RecyclerView recyclerView;

    private DevicePartAdapter adapter;
    private EQEQ01 info;

    /**
     * The device is stored in the arguments under "FragmentInfo", so it comes back when the
     * fragment is recreated; a null device is allowed, and the loader shows the empty view for it.
     */
    public static DevicePartFragment newInstance(EQEQ01 info) {
        DevicePartFragment fragment = new DevicePartFragment();
        Bundle args = new Bundle();
        args.putSerializable("FragmentInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_part, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // getArguments() is non-null only for fragments built through newInstance, and the stored
        // value must be an EQEQ01 or null for this cast.
        info = (EQEQ01) getArguments().getSerializable("FragmentInfo");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        // The adapter starts empty and must exist before getListDataOkHttp runs, because every
        // branch of the loader sets a view on it.
        adapter = new DevicePartAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The lambda's first parameter shadows the adapter field, so the tapped row is read
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent(getLifecycleActivity(), SparepartDetailsActivity.class);
            intent.putExtra(SparepartDetailsActivity.PART_ID, this.adapter.getData().get(position).getEQSP0101());
            startActivity(intent);
        });
        getListDataOkHttp();
    }

    private void getListDataOkHttp() {
        // Without a device there is nothing to look up.
        if (info == null) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            return;
        }
        // The loading view stays until a callback replaces it with data, the empty view or the
        // error view.
        DataLoadUtils.setLoadingView(adapter, recyclerView);
        // The device id is sent as text, and StorageId is always the string "0" here.
        OkhttpManager.postAsyn(MyApplication.URL + "GetContactPartS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Tapping the error view repeats the request, which puts the loading view back
                // first.
                adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String content) {
                try {
                    // The TypeToken keeps the generic type, so Gson builds a Result whose data is
                    // a list of EQSP01 rather than raw maps.
                    Type type = new TypeToken<Result<List<EQSP01>>>() {
                    }.getType();
                    Result<List<EQSP01>> result = new Gson().fromJson(content, type);
                    if (result.isStatus()) {
                        // A null list from the server becomes an empty one, so the size check
                        // below still runs and shows the empty view.
                        adapter.setNewData(result.getResData() == null ? new ArrayList<>() : result.getResData());
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        // On a false status the list is not changed; only the server's message is
                        // shown.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here, and so does empty content, where Gson returns null
                    // and result.isStatus() throws; both show the same generic toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DeviceId", info.getEQEQ0101() + ""),
                new OkhttpManager.Param("StorageId", "0"));
    }
}
