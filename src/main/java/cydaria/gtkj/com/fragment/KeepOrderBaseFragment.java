/*
 * Shows a read-only list of label/value rows for one maintenance order. onCreateView inflates the
 * layout and finds the list, onActivityCreated sets its layout manager and builds the rows from
 * the order object, and setStandardName can fill the standard row either before or after that
 * build. The order and the standard name are the state that must survive recreation, so both go
 * into the saved Bundle and are read back under the same keys.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepDeviceBaseAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养工单-基本信息页面：设备与工单的只读信息，保养标准名称由明细页加载后回填
 */
public class KeepOrderBaseFragment extends BaseFragment {
    RecyclerView recyclerView;
    private EQUP01 info;
    /**
     * Empty until the detail page supplies a name; never null, because setStandardName maps null
     * to empty and the restore falls back to empty.
     */
    private String standardName = "";
    private List<TextInfo> data = new ArrayList<>();
    private KeepDeviceBaseAdapter adapter;

    /**
     * Needed so the framework can recreate the fragment; info then comes only from onRestoreState.
     */
    public KeepOrderBaseFragment() {
    }

    /**
     * The order is held only in a field, so onSaveState and onRestoreState carry it across
     * recreation.
     */
    public KeepOrderBaseFragment(EQUP01 info) {
        this.info = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Runs after onCreateView, so recyclerView is already set; info must be non-null by now or
        // the first getter call throws.
        setData();
    }

    private void setData() {
        // A new list each time, so building again replaces the rows rather than appending to them.
        data = new ArrayList<>();
        data.add(new TextInfo(StringUtils.getString(R.string.f_sbbm), info.getEQUP01_EQEQ0103()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_sbmc), info.getEQUP01_EQEQ0102()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_ggxh), info.getEQUP01_EQEQ0104()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_sblb), info.getEQUP01_EQPS0702()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_sybm), info.getEQUP01_EQPS0502()));
        data.add(new TextInfo(StringUtils.getString(R.string.str_810), info.getEQUP0116()));
        data.add(new TextInfo(StringUtils.getString(R.string.str_904), info.getEQUP0129()));
        data.add(new TextInfo(StringUtils.getString(R.string.str_787), info.getEQUP0130()));
        // setStandardName finds this row by comparing its name against the same string resource,
        // so both places must use the same label.
        data.add(new TextInfo(StringUtils.getString(R.string.str_1675), standardName));
        adapter = new KeepDeviceBaseAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called by the detail page once its standards are loaded; before the list exists the name is
     * kept and shown when the rows are built.
     */
    public void setStandardName(String standardName) {
        this.standardName = standardName == null ? "" : standardName;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            TextInfo textInfo = adapter.getData().get(i);
            // Matches on the displayed label; only the first matching row is updated and the loop
            // stops, and if none matches only the field changes.
            if (StringUtils.getString(R.string.str_1675).equals(textInfo.getName())) {
                textInfo.setText(this.standardName);
                // Refreshes just row i, with a non-null payload, instead of rebuilding the whole
                // list.
                adapter.notifyItemChanged(i, "");
                break;
            }
        }
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putSerializable("FormInfo", info);
        outState.putString("StandardName", standardName);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQUP01) savedInstanceState.getSerializable("FormInfo");
        // Falls back to empty when the key is absent or null, keeping standardName non-null.
        standardName = savedInstanceState.getString("StandardName", "");
    }
}
