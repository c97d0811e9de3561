/*
 * Binds one dispatch candidate row: a checkbox, the name, the waiting and in-progress counts, and
 * a coloured status badge. The isKeep flag switches the badge wording between two string sets. Set
 * it before the list is bound, because rows already drawn keep their text until they are rebound.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;

import java.util.List;

public class ChoosePersonAdapter extends BaseViewAdapter<ChoosePeopleInfo, BaseViewHolder> {

    private boolean isKeep =false;

    public ChoosePersonAdapter(List<ChoosePeopleInfo> data) {
        super(R.layout.item_dispatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePeopleInfo item) {
        helper.setChecked(R.id.checkbox, item.isChoose());
        helper.setText(R.id.name, item.getEQPS0112());
        helper.setText(R.id.wait_number, item.getWait() + "");
        helper.setText(R.id.doing_number, item.getDoing() + "");

        TextView status = (TextView) helper.getView(R.id.status);
        // The status background must be a GradientDrawable or the cast fails. mutate gives this
        // view its own copy, so recolouring one badge does not tint other views that share the
        // drawable.
        GradientDrawable background = (GradientDrawable) status.getBackground();
        background.mutate();
        background.setCornerRadius (ConvertUtils.dp2px(2));//矩形四角弧度
        // In-progress work wins over waiting work: doing 1 and wait 3 gives the first status,
        // doing 0 and wait 3 gives the second, and both 0 gives the idle text.
        if (item.getDoing()!= 0) {
            status.setText(StringUtils.getString(isKeep?R.string.status_byz:R.string.status_wxz));
            background.setColor(mContext.getResources().getColor(R.color.text_orange2));
        } else if (item.getWait()!= 0) {
            status.setText(StringUtils.getString(isKeep?R.string.status_dby:R.string.status_dwx));
            background.setColor(mContext.getResources().getColor(R.color.status_16));
        } else {
            status.setText(StringUtils.getString(R.string.str_162));
            background.setColor(mContext.getResources().getColor(R.color.status_15));
        }
    }


    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }
}
