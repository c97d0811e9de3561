/*
 * Shows a list of document-type entries where only the last entry is highlighted, with the title
 * colour and a blue arrow. All other rows, and a single-entry list, use the normal colour and a
 * black arrow.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DeviceDocMultiple;

import java.util.List;

public class DeviceDocHeaderAdapter extends BaseQuickAdapter<DeviceDocMultiple.DocTypeListBean, BaseViewHolder> {

    public DeviceDocHeaderAdapter(List<DeviceDocMultiple.DocTypeListBean> data) {
        super(R.layout.item_device_doc_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDocMultiple.DocTypeListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        //选中最后一个
        if (helper.getLayoutPosition() != 0 && helper.getLayoutPosition() == getData().size() - 1) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_title_color));
            helper.setImageResource(R.id.iv_img, R.mipmap.arrow_blue);
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_back));
            helper.setImageResource(R.id.iv_img, R.mipmap.arrow_black);
        }
    }

}
