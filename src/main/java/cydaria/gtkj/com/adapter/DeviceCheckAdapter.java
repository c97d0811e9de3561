/*
 * Binds one device row of a check list with its image, name and number, plus a delete icon that
 * the showDel flag turns on or off.
 */
package cydaria.gtkj.com.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQEQ01_EQOF25;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DeviceCheckAdapter extends BaseViewAdapter<EQEQ01_EQOF25, BaseViewHolder> {

    private boolean showDel;

    public DeviceCheckAdapter(List<EQEQ01_EQOF25> data) {
        super(R.layout.item_device_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQEQ01_EQOF25 device) {

        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(device.getEQEQ0146())).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).fallback(R.mipmap.empty_image).into((ImageView) helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_dashboard_name,  MyTextUtils.getValue(device.getEQEQ0102()));
        helper.setText(R.id.tv_dashboard_nunber, MyTextUtils.getValue(device.getEQEQ0103()));

        // The delete click is registered only when the icon is shown. setGone with true makes the
        // icon visible, and false removes it from the layout.
        if (showDel) {
            helper.setGone(R.id.iv_del, true);
            helper.addOnClickListener(R.id.iv_del);
        } else {
            helper.setGone(R.id.iv_del, false);
        }
    }


    public boolean isShowDel() {
        return showDel;
    }

    /**
     * Only rows bound after this call follow the new value, so the caller must refresh the adapter
     * for rows already on screen.
     */
    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }
}
