/*
 * Draws a breadcrumb path of tree nodes: the first crumb is the plain name and later crumbs start
 * with " > ". The last crumb is highlighted unless it is the only one.
 */
package cydaria.gtkj.com.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.TreeChooseInfo;

import java.util.List;

public class TreeChooseHeaderAdapter extends BaseQuickAdapter<TreeChooseInfo, BaseViewHolder> {

    public TreeChooseHeaderAdapter(@Nullable List<TreeChooseInfo> data) {
        super(R.layout.item_tree_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeChooseInfo item) {

        helper.setText(R.id.tv_title, helper.getLayoutPosition() == 0 ? item.getName() : " > " + item.getName());

        // With three crumbs, position 2 gets the title colour; a lone crumb at position 0 stays
        // grey.
        if (helper.getLayoutPosition() != 0 &&
                helper.getLayoutPosition() == getData().size() - 1) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_home_title));
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_back9));
        }
    }
}
