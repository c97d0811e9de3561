/*
 * Binds spare-part usage records to list rows showing the name, the usage type mapped by
 * ChangeUtils.getUseType, the warehouse, the linked order number and a status badge. The badge
 * text and background color both come from the integer status EQSP1407, with one case for each
 * code from 1 to 7.
 */
package cydaria.gtkj.com.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.SparePartUseInfo;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparePartUseAdapter extends BaseViewAdapter<SparePartUseInfo.RowsBean, BaseViewHolder> {
    public SparePartUseAdapter(List<SparePartUseInfo.RowsBean> data) {
        super(R.layout.item_spare_part_use, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SparePartUseInfo.RowsBean item) {
        helper.setText(R.id.name,item.getEQSP1402())
                .setText(R.id.type,String.format("类　　型:  %s", ChangeUtils.getUseType(item.getEQSP1404())))
                .setText(R.id.depot,String.format("仓　　库:  %s",MyTextUtils.getValue(item.getEQSP14_EQPS1702())))
                .setText(R.id.number,String.format("关联单号:  %s",MyTextUtils.getValue(item.getEQSP1405())));
        // The codes map to 1 pending review, 2 under review, 3 awaiting return, 4 issued, 5
        // completed, 6 return exception and 7 rejected. Codes 1 to 6 use their own
        // spare_use_status colors, and code 7 uses status_16. Any other code sets nothing, so a
        // recycled row keeps the text and color it showed before.
        switch (item.getEQSP1407()) {
            case 1:
                helper.setText(R.id.status,"待审核");
                helper.setBackgroundColor(R.id.status,mContext.getResources().getColor(R.color.spare_use_status_1));
                break;
            case 2:
                helper.setText(R.id.status,"审核中");
                helper.setBackgroundColor(R.id.status,mContext.getResources().getColor(R.color.spare_use_status_2));
                break;
            case 3:
                helper.setText(R.id.status,"待还回");
                helper.setBackgroundColor(R.id.status,mContext.getResources().getColor(R.color.spare_use_status_3));
                break;
            case 4:
                helper.setText(R.id.status,"已出库");
                helper.setBackgroundColor(R.id.status,mContext.getResources().getColor(R.color.spare_use_status_4));
                break;
            case 5:
                helper.setText(R.id.status,"已完成");
                helper.setBackgroundColor(R.id.status,mContext.getResources().getColor(R.color.spare_use_status_5));
                break;
            case 6:
                helper.setText(R.id.status,"还回异常");
                helper.setBackgroundColor(R.id.status,mContext.getResources().getColor(R.color.spare_use_status_6));
                break;
            case 7:
                helper.setText(R.id.status,"驳回");
                helper.setBackgroundColor(R.id.status,mContext.getResources().getColor(R.color.status_16));
                break;
            default:
                break;
        }
    }
}
