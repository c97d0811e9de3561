/*
 * Shows a bottom popup that lists devices (EQEQ01 rows), each with a picture, a name line and
 * three labelled fields. Tapping a row opens DeviceDetailsActivity with that row in the
 * "DeviceInfo" extra. setData may be called before or after onCreate. The list is stored in the
 * data field, onCreate builds the adapter over that field, and later setData calls also hand the
 * new list to the adapter. The click handler reads rows back from the same field, so it matches
 * what is displayed.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急事件关联的全部设备（页面上只显示第一台），点一台打开设备详情
 */
public class EmergencyDeviceDialog extends BaseBottomPopupView {

    /**
     * Kept for the Glide loads and for starting the details activity.
     */
    private final Context mContext;
    private List<EQEQ01> data = new ArrayList<>();
    private BaseQuickAdapter<EQEQ01, BaseViewHolder> mAdapter;

    public EmergencyDeviceDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setData(List<EQEQ01> list) {
        // A null list becomes an empty one. A non-null list is kept as given, not copied.
        data = list == null ? new ArrayList<>() : list;
        // Before onCreate there is no adapter yet, and onCreate picks up the stored list when it
        // builds one.
        if (mAdapter != null) {
            mAdapter.setNewData(data);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tvTitle.setText(StringUtils.getString(R.string.title_dashboard));
        tvCancel.setText(StringUtils.getString(R.string.com_cancel));
        // Cancel only dismisses the popup and starts nothing else.
        tvCancel.setOnClickListener(v -> dismiss());

        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        BaseQuickAdapter<EQEQ01, BaseViewHolder> adapter = new BaseQuickAdapter<EQEQ01, BaseViewHolder>(R.layout.item_emergency_device, data) {
            @Override
            protected void convert(BaseViewHolder helper, EQEQ01 deviceInfo) {
                // 与应急页面设备行相同的显示
                if (TextUtils.isEmpty(deviceInfo.getEQEQ0146())) {
                    // A device without a picture path gets the nopic image and skips Glide
                    // entirely.
                    helper.setImageResource(R.id.iv_dashboard_image, R.mipmap.nopic);
                } else {
                    // ImageUtils turns the path into a Glide URL. load_image shows while the
                    // picture loads and fail_image shows if the load fails.
                    GlideApp.with(mContext).load(ImageUtils.getGlideUrl(deviceInfo.getEQEQ0146()))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.load_image)
                            .error(R.mipmap.fail_image)
                            .into((ImageView) helper.getView(R.id.iv_dashboard_image));
                }
                // The name is followed by EQEQ0104 in brackets when that is present. For example,
                // name "Pump" with EQEQ0104 "P-01" gives "Pump ( P-01 ) ", and an empty EQEQ0104
                // leaves just the name.
                helper.setText(R.id.tv_dashboard_name, MyTextUtils.getValue(deviceInfo.getEQEQ0102())
                        + (TextUtils.isEmpty(deviceInfo.getEQEQ0104()) ? "" : String.format(" ( %s ) ", deviceInfo.getEQEQ0104())));
                helper.setText(R.id.name1, StringUtils.getString(R.string.str_723));
                helper.setText(R.id.name2, StringUtils.getString(R.string.str_724));
                helper.setText(R.id.name3, StringUtils.getString(R.string.str_725));
                helper.setText(R.id.content1, deviceInfo.getEQEQ0103());
                helper.setText(R.id.content2, deviceInfo.getEQEQ01_EQPS0502());
                helper.setText(R.id.content3, deviceInfo.getEQEQ0106());
            }
        };
        recyclerView.setAdapter(adapter);
        // Stored so that setData can reach the adapter once the popup is built.
        mAdapter = adapter;
        adapter.setOnItemClickListener((a, view, position) -> {
            // Ignores a tap that ClickUtil reports as too soon after the previous one, so one tap
            // cannot open two details screens.
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent(mContext, DeviceDetailsActivity.class);
            // Reads from the data field, which setData always hands to the adapter as well, so
            // position indexes the same list the rows were drawn from.
            intent.putExtra("DeviceInfo", data.get(position));
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_bottom_list;
    }
}
