/*
 * Shows a fault form's process history as a timeline. Each EQOF03 row shows the creator, a state
 * label from ChangeUtils, EQOF0303 text after a full-width space, and the creation time with every
 * "T" turned into a space. The row at layout position 0 is styled apart from the rest, with its
 * own dot drawable, the title colour on all three texts and a 10dp top margin.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQOF03;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.ScreenUtils;

import java.util.List;

public class TroubleFormProcessAdapter extends BaseViewAdapter<EQOF03, BaseViewHolder> {

    public TroubleFormProcessAdapter(@Nullable List<EQOF03> data) {
        super(R.layout.item_trouble_form_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQOF03 item) {
        helper.setText(R.id.name, item.getCreator());
        helper.setText(R.id.content, ChangeUtils.getProcessState(item.getEQOF0302()) + "　" + item.getEQOF0303());
        helper.setText(R.id.time, MyTextUtils.getValue(item.getCreateTime()).replaceAll("T", " "));
        // Position 0 gets shape_oval_trouble1 and every later row gets shape_oval_trouble2.
        helper.setBackgroundRes(R.id.voal, helper.getLayoutPosition() == 0 ?
                R.drawable.shape_oval_trouble1 : R.drawable.shape_oval_trouble2);
        helper.setTextColor(R.id.name, helper.getLayoutPosition() == 0 ?
                mContext.getResources().getColor(R.color.text_title_color) :
                mContext.getResources().getColor(R.color.text_black));
        helper.setTextColor(R.id.content, helper.getLayoutPosition() == 0 ?
                mContext.getResources().getColor(R.color.text_title_color) :
                mContext.getResources().getColor(R.color.text_black));
        helper.setTextColor(R.id.time, helper.getLayoutPosition() == 0 ?
                mContext.getResources().getColor(R.color.text_title_color) :
                mContext.getResources().getColor(R.color.text_black));
        if (helper.getLayoutPosition() == 0) {
            View full = helper.getView(R.id.full);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) full.getLayoutParams();
            // dp2px converts the 10dp gap to pixels, so the spacing scales with screen density.
            layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 10),0,0);
            full.setLayoutParams(layoutParams);
        }
    }
}
