/*
 * Binds each not-started device to a fixed pending state, with name, number and model taken from
 * the EQSI02_EQEQ fields. The status tag gets its fixed label on a grey background, and the
 * pending-item count from EQSI0207 is shown while the jump arrow is hidden.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.InspectDeviceNotStartInfo;

import java.util.List;

public class InspectDeviceNoStartAdapter extends BaseViewAdapter<InspectDeviceNotStartInfo, BaseViewHolder> {
    private boolean isInspect;

    public InspectDeviceNoStartAdapter(List inspectDeviceNotStartInfos, boolean isInspect) {
        super(R.layout.item_inspect_device, inspectDeviceNotStartInfos);
        this.isInspect = isInspect;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectDeviceNotStartInfo item) {
        helper.setText(R.id.tv_name, item.getEQSI02_EQEQ0102());
        helper.setText(R.id.tv_number, item.getEQSI02_EQEQ0103());
        helper.setText(R.id.tv_model, item.getEQSI02_EQEQ0104());
        helper.setText(R.id.tv_staute, "待检");
        helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_grey);
        // The status icon and count are made visible on every bind rather than left to the layout
        // default.
        helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_status_number).setVisibility(View.VISIBLE);
        helper.setImageResource(R.id.iv_status, R.mipmap.device_fill);
        helper.setText(R.id.tv_status_number, "待检项  " + item.getEQSI0207());
        helper.getView(R.id.iv_jump).setVisibility(View.GONE);
    }
}
