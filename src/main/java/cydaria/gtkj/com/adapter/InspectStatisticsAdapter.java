/*
 * Lays out a statistics list from HomeMultiple rows of three types: titles, titled content rows,
 * and rows using the home_full layout. Titles show a tip icon when their image resource is
 * non-zero and route its taps to the item-child click listener. Type 3 binds nothing and shows its
 * layout as is.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.HomeMultiple;

import java.util.List;

public class InspectStatisticsAdapter extends BaseMultiItemQuickAdapter<HomeMultiple, BaseViewHolder> {

    public InspectStatisticsAdapter(List<HomeMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_insstatistics_title);
        addItemType(2, R.layout.item_insstatistics_item);
        addItemType(3, R.layout.item_home_full);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultiple item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.name, item.getTitle());
                // A zero resource means the title has no tip: 0 hides the icon, and any other
                // value shows it.
                helper.setGone(R.id.iv_tips, item.getImgRes() != 0);
                helper.addOnClickListener(R.id.iv_tips);
                break;
            case 2:
                helper.setText(R.id.name, item.getTitle());
                // for content rows the image resource field holds the text color
                helper.setTextColor(R.id.name, item.getImgRes());
                helper.setText(R.id.content, item.getContent());
                break;
            case 3:
                break;
        }
    }
}
