/*
 * Lays out the home-list settings screen: each row is one group with its title, up/down arrows for
 * reordering and a nested four-column grid of entries. Arrow taps go to the owner's item-child
 * click listener; tapping a grid entry flips that entry's show flag and redraws just that cell.
 */
package cydaria.gtkj.com.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.database.HomeSetInfo;
import cydaria.gtkj.com.eqorm2017.HomeSetActivity;

import java.util.List;

/**
 * Description : 首页列表设置adapter
 */

public class HomeSetAdapter extends BaseViewAdapter<HomeSetActivity.SetBean, BaseViewHolder> {

    public HomeSetAdapter(@Nullable List data) {
        super(R.layout.item_home_set, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSetActivity.SetBean info) {
        helper.addOnClickListener(R.id.iv_up)
                .addOnClickListener(R.id.iv_down);
        helper.setText(R.id.tv_title, info.getTitleInfo().getName());

        // With fewer than two groups there is nothing to reorder, so both arrows hide; otherwise
        // the first row loses up and the last loses down, e.g. with 3 rows only the middle row
        // shows both.
        if (getData().size() < 2) {
            helper.setGone(R.id.iv_up, false);
            helper.setGone(R.id.iv_down, false);
        } else {
            helper.setGone(R.id.iv_up, helper.getLayoutPosition() != 0);
            helper.setGone(R.id.iv_down, helper.getLayoutPosition() != getData().size() - 1);
        }
        RecyclerView mRecycleView = helper.getView(R.id.recyclerView);
        // A new grid adapter is built on every bind, so the nested list always shows the current
        // group's children.
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        ItemAdapter itemAdapter = new ItemAdapter(info.getChildInfos());
        mRecycleView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeSetInfo item = itemAdapter.getData().get(position);
            item.setShow(!item.getShow());
            // The payload asks RecyclerView to rebind this one cell in place.
            itemAdapter.notifyItemChanged(position, "");
        });

    }

    public class ItemAdapter extends BaseViewAdapter<HomeSetInfo, BaseViewHolder> {

        public ItemAdapter(@Nullable List data) {
            super(R.layout.item_home_set_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeSetInfo item) {
            helper.setImageResource(R.id.iv_img, item.getImgRes());
            helper.setText(R.id.tv_name, item.getName());
            // The checkbox mirrors the entry's show flag, so the toggle above becomes visible once
            // the cell rebinds.
            helper.setChecked(R.id.checkbox, item.getShow());
        }
    }
}
