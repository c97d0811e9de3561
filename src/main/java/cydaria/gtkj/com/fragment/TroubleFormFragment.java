/*
 * Shows one of two lists for a trouble form, chosen by `type`. For PROCESS (1), it posts the
 * trouble id and/or repair id as JSON to a server endpoint and shows the returned operation
 * records, parsed with Gson into EQOF03 items. For CHECK (4), it builds a four-row label/value
 * list from the EQOF01 form it was given. The constructor values are written to and read back from
 * the Bundle in onSaveState/onRestoreState. MediaManager playback is paused, resumed and released
 * along with the fragment lifecycle.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.InfoAdapter;
import cydaria.gtkj.com.adapter.TroubleFormProcessAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.EQOF03;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TroubleFormFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Exists only in PROCESS mode; the network callbacks dereference it, so setDoProcess creates
     * it before getDataOkHttp runs.
     */
    private TroubleFormProcessAdapter processAdapter;
    private InfoAdapter adapter;
    /**
     * Cached operation records; if already non-empty when setDoProcess runs, they are shown again
     * without a new request.
     */
    private List<EQOF03> processInfos = new ArrayList<>();

    /**
     * Rows for CHECK mode; once filled and formInfo is set, setCheckData reuses them instead of
     * rebuilding.
     */
    private List<TextInfo> data = new ArrayList<>();

    /**
     * Codes matched in init; any other type value leaves the RecyclerView without an adapter.
     */
    private final int PROCESS = 1, CHECK = 4;
    private EQOF01 formInfo;
    /**
     * A zero id or eqrp0101 counts as absent, because getDataOkHttp only sends positive values.
     */
    private int type, id, eqrp0101;

    public TroubleFormFragment() {
    }

    /**
     * Builds the fragment from ids alone, so formInfo stays null.
     */
    public TroubleFormFragment(int eqrp0101, int id, int formType) {
        this.eqrp0101 = eqrp0101;
        this.id = id;
        this.type = formType;
    }

    /**
     * Takes the id from EQOF0101 and leaves eqrp0101 at 0, so a request sends only the trouble id.
     */
    public TroubleFormFragment(EQOF01 info, int formType) {
        formInfo = info;
        type = formType;
        id = info.getEQOF0101();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here.
        View sourceView = inflater.inflate(R.layout.fragment_trouble_form, group, false);

        // Binding fills recyclerView, which onActivityCreated uses right after.
        ButterKnife.bind(this, sourceView);

        return sourceView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set before init attaches either adapter.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        init();
    }

    private void init() {
        switch (type) {
            case PROCESS:
                setDoProcess();
                break;
            case CHECK:
                setCheckData();
                break;
        }
    }

    private void setDoProcess() {

        processAdapter = new TroubleFormProcessAdapter(new ArrayList<>());
        recyclerView.setAdapter(processAdapter);
        // Reuses records already loaded by this fragment instance, for example when its view is
        // created again.
        if (processInfos.size() > 0) {
            processAdapter.setNewData(processInfos);
            if (processInfos.size() == 0)
                processAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

        } else {
            getDataOkHttp();
        }
    }

    private void setCheckData() {
        if (data.size() > 0 && formInfo != null) {
            adapter = new InfoAdapter(data);
            recyclerView.setAdapter(adapter);
            return;
        }

        String infoTitle = "";
        // EQOF0106 values 1, 2 and 3 pick a status string; any other value leaves the title empty.
        switch (formInfo.getEQOF0106()) {
            case 1:
                infoTitle = StringUtils.getString(R.string.status_dsh);
                break;
            case 2:
                infoTitle = StringUtils.getString(R.string.status_shz);
                break;
            case 3:
                // For status 3, EQOF0107 refines the text: an empty or unknown code falls back to
                // status_ysh, while "21", for example, gives status_yzww.
                String info = "";
                if (TextUtils.isEmpty(formInfo.getEQOF0107())) info = StringUtils.getString(R.string.status_ysh);
                else {

                    switch (formInfo.getEQOF0107()) {

                        case "1":
                            info = StringUtils.getString(R.string.status_dwx);
                            break;
                        case "2":
                            info = StringUtils.getString(R.string.status_wxz);
                            break;
                        case "3":
                            info = StringUtils.getString(R.string.status_dyz);
                            break;
                        case "4":
                            info = StringUtils.getString(R.string.status_ywc);
                            break;
                        case "5":
                            info = StringUtils.getString(R.string.status_yzz);
                            break;
                        case "6":
                            info = StringUtils.getString(R.string.status_lrjh);
                            break;
                        case "7":
                            info = StringUtils.getString(R.string.status_bh);
                            break;
                        case "8":
                            info = StringUtils.getString(R.string.status_zbcl);
                            break;
                        case "21":
                            info = StringUtils.getString(R.string.status_yzww);
                            break;
                        default:
                            info = StringUtils.getString(R.string.status_ysh);
                            break;
                    }
                }
                infoTitle = info;
                break;
        }

        // A null EQOF0130 is passed on as -1 rather than unboxed.
        String mType = ChangeUtils.getEQOF0130Status(formInfo.getEQOF0130() != null ? formInfo.getEQOF0130() : -1);

        // Clearing first keeps a rebuild from adding the four rows twice.
        data.clear();
        data.add(new TextInfo(getString(R.string.sparepare_state), infoTitle));
        data.add(new TextInfo(getString(R.string.f_shr), formInfo.getEQOF0132()));
        data.add(new TextInfo(getString(R.string.f_clyj), mType));
        data.add(new TextInfo(getString(R.string.f_shyj), formInfo.getEQOF0128()));
        adapter = new InfoAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    private void getDataOkHttp() {

        // Without a network this only shows a toast; the request below is still sent.
        if (!NetWorkUtils.isConnectNetwork(getMyActivity().getApplicationContext()))
            ToastUtils.showShort(R.string.no_network);

        Map<String, Object> map = new HashMap<>();
        // For example, id 12 with eqrp0101 0 posts {"TroubeId":12}; the keys are sent exactly as
        // written.
        if (id > 0) map.put("TroubeId", id);
        if (eqrp0101 > 0) map.put("RepairId", eqrp0101);

        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/EquipmentRepair/GetRepairOperationRecord"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The error view's click handler calls getDataOkHttp again, giving the user a
                // retry.
                processAdapter.setErrorView(recyclerView, view -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {


                try {
                    // The TypeToken keeps the generic type so Gson builds ResultData<List<EQOF03>>
                    // instead of raw maps; this local `type` hides the field of the same name.
                    Type type = new TypeToken<ResultData<List<EQOF03>>>() {
                    }.getType();
                    ResultData<List<EQOF03>> result = new Gson().fromJson(response, type);

                    processInfos = result.getData();

                    // A null or empty result becomes an empty list, so setNewData always gets a
                    // non-null list and the empty layout is shown.
                    if (processInfos == null || processInfos.isEmpty()) {
                        processInfos = new ArrayList<>();
                        processAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    }

                    processAdapter.setNewData(processInfos);

                } catch (Exception e) {
                    // Parse failures are only logged; the adapter keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(map));
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // formInfo can be null when the id constructor was used; all four values are stored under
        // the keys onRestoreState reads back.
        outState.putSerializable("FormInfo", formInfo);
        outState.putInt("type", type);
        outState.putInt("id", id);
        outState.putInt("eqrp0101", eqrp0101);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        formInfo = (EQOF01) savedInstanceState.getSerializable("FormInfo");
        type = savedInstanceState.getInt("type");
        id = savedInstanceState.getInt("id");
        eqrp0101 = savedInstanceState.getInt("eqrp0101");
    }

    @Override
    public void onPause() {
        super.onPause();
        // MediaManager is called statically, so pausing here affects playback started anywhere,
        // not just in this fragment.
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release happens in onDestroy, not onPause, so playback can resume after a pause.
        MediaManager.release();
    }
}
