/*
 * Renders tree nodes as checkable rows that allow at most one selection, held in curId. The row
 * whose id equals curId is checked and its "next" control is drawn grey; every other row is
 * unchecked with a blue control. The "next" area is shown according to isShowNext and reports its
 * clicks as child clicks.
 */
package cydaria.gtkj.com.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.TreeChooseInfo;

import java.util.List;

public class TreeChooseAdapter extends BaseViewAdapter<TreeChooseInfo, BaseViewHolder> {

    private int curId;

    public TreeChooseAdapter(@Nullable List<TreeChooseInfo> data) {
        super(R.layout.item_tree_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeChooseInfo item) {
        helper.setText(R.id.name, item.getName());
        helper.setGone(R.id.ll_next, item.isShowNext());
        helper.addOnClickListener(R.id.ll_next);

        CheckBox checkBox = helper.getView(R.id.checkbox);
        if (curId == item.getId()) {
            checkBox.setChecked(true);
            helper.setTextColor(R.id.tv_next, mContext.getResources().getColor(R.color.text_back9));
            helper.setImageResource(R.id.iv_next, R.mipmap.next_gray);
        } else {
            checkBox.setChecked(false);
            helper.setTextColor(R.id.tv_next, mContext.getResources().getColor(R.color.blue1));
            helper.setImageResource(R.id.iv_next, R.mipmap.next_blue);
        }
    }

    public int getCurId() {
        return curId;
    }

    public void setCurId(int curId) {
        // Choosing the selected id again clears it: with curId 5, setCurId(5) gives 0 and
        // setCurId(7) gives 7. Because 0 means "none", an item whose id is 0 also matches the
        // cleared state.
        if (this.curId == curId) {
            this.curId = 0;
        } else {
            this.curId = curId;
        }
    }
}
