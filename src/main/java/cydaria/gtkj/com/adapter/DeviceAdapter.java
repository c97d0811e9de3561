/*
 * Binds one menu entry with its icon and name, and shows the full view depending on the entry's
 * tag. The first tag shows it only when the "Edition_ULT" preference is false, the second tag
 * always shows it, and any other tag hides it.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.SettingInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;

import java.util.List;

public class DeviceAdapter extends BaseViewAdapter<SettingInfo, BaseViewHolder> {
    public DeviceAdapter(List<SettingInfo> data) {
        super(R.layout.item_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingInfo item) {
        helper.setImageResource(R.id.iv_img, item.getImgId());
        helper.setText(R.id.tv_name, item.getName());

        // The tag must be non-null, because a switch on a null String throws NullPointerException.
        switch (item.getItemTag()){
            case "地图看板":
                if (!MySPUtils.getBoolean("Edition_ULT")) {
                    helper.getView(R.id.full).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.full).setVisibility(View.GONE);
                }
                break;

            case "产线看板":
                helper.getView(R.id.full).setVisibility(View.VISIBLE);
                break;

            default:
                helper.getView(R.id.full).setVisibility(View.GONE);

        }

    }
}
