package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.eqorm2017.PeopleManyApplyListActivity;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 批量审核人员列表: one applicant per row, name and phone, with a check box showing whether the row
 * is chosen; the screen toggles the choice on a tap.
 */
public class PeopleManyApplyListAdapter extends BaseViewAdapter<PeopleManyApplyListActivity.PeopleApplyListInfo.ManyPeopleInfo, BaseViewHolder> {

    public PeopleManyApplyListAdapter(List<PeopleManyApplyListActivity.PeopleApplyListInfo.ManyPeopleInfo> data) {
        super(R.layout.item_people_many_apply_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleManyApplyListActivity.PeopleApplyListInfo.ManyPeopleInfo item) {
        // Set on every bind, so a recycled row shows this item's choice. The box only mirrors
        // isChoose, and a tap shows only after the item is rebound.
        helper.setChecked(R.id.checkbox, item.isChoose());
        helper.setText(R.id.name, MyTextUtils.getValue(item.getEQPS0112()));
        helper.setText(R.id.content, MyTextUtils.getValue(item.getEQPS0106()));
    }
}
