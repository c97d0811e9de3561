/*
 * Binds each SettingInfo to an item_device row with its icon and name. The full-width view is
 * shown only when isShowLine() is true and hidden otherwise.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.SettingInfo;

import java.util.List;

public class SparepartAdapter extends BaseViewAdapter<SettingInfo, BaseViewHolder> {

    public SparepartAdapter(List data) {
        super(R.layout.item_device, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SettingInfo info) {
        helper.setImageResource(R.id.iv_img, info.getImgId());
        helper.setText(R.id.tv_name, info.getName());
        helper.getView(R.id.full).setVisibility(info.isShowLine() ? View.VISIBLE : View.GONE);
    }

}
