/*
 * Shows a side drawer with filters for a maintenance-standard query. It has a device-category row
 * that opens a chooser, and three type-3 rows for standard name, standard content and maintenance
 * part, whose content is read back by label. setDeviceType presets the category row, but only if
 * it is called before onCreate builds the list. OK passes the popup to the caller's listener, and
 * getFilterMap turns the rows into request keys.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DrawerFilterAdapter;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.eqorm2017.DeviceChooseActivity;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养标准查询筛选弹出
 */
public class FilterKeepStandardPopup extends BaseDrawerPopupView {

    private Context mContext;
    private DrawerFilterAdapter adapter;
    private XPopupOnClickListener onClickListener;

    private int topMarginHeight;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Map<String, String> map = new HashMap<>();

    /**
     * Preset label and id for the device-category row, read only in onCreate.
     */
    private String deviceType = "";
    /**
     * Kept as text and parsed with MathUtils.getInt. The default "0" gives the row id 0, which
     * getFilterMap treats as no category.
     */
    private String deviceTypeId = "0";

    public FilterKeepStandardPopup(Context context, int topMarginHeight, XPopupOnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
        this.topMarginHeight = topMarginHeight;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) getPopupContentView().getLayoutParams();
        params1.topMargin = topMarginHeight;
        getPopupContentView().setLayoutParams(params1);

        if (popupInfo.hasShadowBg) shadowBgAnimator.targetView = getPopupContentView();

        List<Form1Multiple> list = new ArrayList<>();
        // Seeds the row from the preset. For example, setDeviceType("Pump", "15") makes the row
        // show "Pump" with id 15, so getFilterMap sends deviceTypeId = "15".
        Form1Multiple sblb = new Form1Multiple(5, StringUtils.getString(R.string.f_sblb), deviceType);
        sblb.setId(MathUtils.getInt(deviceTypeId));
        list.add(sblb);
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.str_1675), ""));
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.str_208), ""));
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.str_207), ""));
        list.add(new Form1Multiple(11, "line", ""));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new DrawerFilterAdapter(list);
        recyclerView.setAdapter(adapter);

        // Only the device-category row reacts to taps. The other rows match no branch.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Form1Multiple form1 = (Form1Multiple) adapter.getData().get(position);
            if (form1.getName().equals(StringUtils.getString(R.string.f_sblb))) {//设备类别选择
                Intent intent = new Intent(mContext, DeviceChooseActivity.class);
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, position, new ActionResult.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // A missing intent leaves the row unchanged. An intent without Device_Info
                        // resets it to id 0 and empty text.
                        if (data == null) return;
                        EQPS07 info = (EQPS07) data.getSerializableExtra("Device_Info");
                        int pos = getPositionByName(StringUtils.getString(R.string.f_sblb));
                        FilterKeepStandardPopup.this.adapter.getData().get(pos).setId(info == null ? 0 : info.getEQPS0701());
                        FilterKeepStandardPopup.this.adapter.getData().get(pos).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS0702()));
                        FilterKeepStandardPopup.this.adapter.getData().get(pos).setContent2(info == null ? "" : MyTextUtils.getValue(info.getEQPS0706()));
                        FilterKeepStandardPopup.this.adapter.notifyItemChanged(pos, "");
                    }
                });
            }
        });
    }

    @OnClick({R.id.btn_clear, R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear://清空
                // Clearing also wipes a preset category, while deviceType and deviceTypeId keep
                // their values.
                for (Form1Multiple data : adapter.getData()) {
                    data.setContent("");
                    data.setContent2("");
                    data.setId(0);
                    data.setSingleChoose(null);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_cancel://取消
                dismiss();
                break;
            case R.id.btn_ok://确定
                // The drawer stays open; the listener decides whether to dismiss it.
                if (onClickListener != null) onClickListener.onClick(this, v);
                break;
        }
    }

    public Map<String, String> getFilterMap(Map<String, String> map) {
        // A non-null argument replaces the stored map, so the filters are written into the
        // caller's map.
        if (map != null) this.map = map;
        Form1Multiple data1 = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sblb)));
        // Category id 0 means no filter and removes deviceTypeId. The three text rows are sent as
        // their current content.
        setMapValue("deviceTypeId", data1.getId() == 0 ? "" : data1.getId() + "");
        setMapValue("standardName", getValueByName(StringUtils.getString(R.string.str_1675)));//保养标准名称
        setMapValue("standardContent", getValueByName(StringUtils.getString(R.string.str_208)));//保养标准内容
        setMapValue("maintainPart", getValueByName(StringUtils.getString(R.string.str_207)));//保养部位
        return map;
    }

    /**
     * Stores values that onCreate reads when it builds the rows. Calling it after onCreate does
     * not change the row that is shown.
     */
    public void setDeviceType(String value, String deviceTypeId) {
        this.deviceType = value;
        this.deviceTypeId = deviceTypeId;
    }

    /**
     * An empty or null value removes the key, so a cleared field drops its earlier value.
     */
    private void setMapValue(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /**
     * Falls back to position 0, the device-category row, when no label matches.
     */
    private int getPositionByName(String name) {
        int pos = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Returns "" when no label matches, which setMapValue treats as no filter.
     */
    private String getValueByName(String name) {
        for (Form1Multiple data : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(data.getName())) {
                return data.getContent();
            }
        }
        return "";
    }

}
