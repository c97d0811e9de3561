/*
 * A single-choice list where only the row at checkPosition is highlighted, with blue text and a
 * ticked box. Every other row is grey and unticked.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.IdBean;

import java.util.List;

public class LoginFirstChooseLineAdapter extends BaseViewAdapter<IdBean, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is selected at the start.
     */
    private int checkPosition = -1;

    public LoginFirstChooseLineAdapter(List<IdBean> listBeans) {
        super(R.layout.item_login_first_line, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdBean item) {
        // The bean's id is used directly as a drawable resource id for the row icon.
        helper.setImageResource(R.id.iv_img, item.getId());
        helper.setText(R.id.tv_name, item.getText());
        helper.setTextColor(R.id.tv_name, Color.parseColor(helper.getLayoutPosition() == checkPosition ? "#3974C7" : "#606266"));
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(helper.getLayoutPosition() == checkPosition);
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Only stores the index; the caller must notify the adapter before the highlight moves on
     * screen.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }
}
