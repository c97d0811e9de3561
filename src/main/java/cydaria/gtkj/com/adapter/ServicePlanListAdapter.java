/*
 * Binds each EQRP03 plan record to one card showing equipment name and number, time, description,
 * a combined place line and a status badge taken from the integer EQRP0320. The isToday flag is
 * stored at construction.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQRP03;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServicePlanListAdapter extends BaseViewAdapter<EQRP03, BaseViewHolder> {
    private boolean isToday;

    public ServicePlanListAdapter(List sources, boolean isToday) {
        super(R.layout.item_service_plan_list, sources);
        this.isToday = isToday;
    }

    @Override
    protected void convert(BaseViewHolder holder, EQRP03 item) {
        // The three labels are passed through setTextViewWidth before their rows are filled.
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name3));
        holder.setText(R.id.tv_name, item.getEQRP03_EQEQ0102())
                .setText(R.id.tv_number, item.getEQRP03_EQEQ0103())
                .setText(R.id.tv_time, item.getEQRP0302())
                .setText(R.id.tv_describe, item.getEQRP0304());
        if (TextUtils.isEmpty(item.getEQRP03_EQPS0502()) && TextUtils.isEmpty(item.getEQRP0317())) {
            holder.setGone(R.id.iv_place, false);
            holder.setText(R.id.tv_place, "");
        } else {
            holder.setGone(R.id.iv_place, true);
            if (TextUtils.isEmpty(item.getEQRP03_EQPS0502())) {
                holder.setText(R.id.tv_place, item.getEQRP0317());
            } else if (TextUtils.isEmpty(item.getEQRP0317())) {
                holder.setText(R.id.tv_place, item.getEQRP03_EQPS0502());
            } else {
                holder.setText(R.id.tv_place, String.format("%s  (%s)", item.getEQRP03_EQPS0502(), item.getEQRP0317()));
            }
        }
        // Every status value sets both the text and the background, so a recycled badge always
        // shows this record's state: 1 gives status_dzx on orange2, 2 gives str_509 on orange3,
        // and any other value gives status_ywc on green1.
        switch (item.getEQRP0320()) {
            case 1:
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_dzx));
                holder.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange2);
                break;
            case 2:
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.str_509));
                holder.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange3);
                break;
            default:
                holder.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                holder.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_green1);
        }

    }

}
