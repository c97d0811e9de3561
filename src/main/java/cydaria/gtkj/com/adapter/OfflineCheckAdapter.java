/*
 * Shows OffSP02 stock-check records as cards with asset code, device number, name, model, location
 * and team. The status badge is chosen by the list-wide type passed to the constructor, not by any
 * field of the record. The type decides the label, the badge colour, and whether the change tip
 * and delete icon show. Only type 3 rows register iv_del clicks with the adapter's child click
 * listener.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.database.OffSP02;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class OfflineCheckAdapter extends BaseViewAdapter<OffSP02, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so every row in one list carries the same status.
     */
    private int type;

    public OfflineCheckAdapter(List<OffSP02> data, int type) {
        super(R.layout.item_offline_check, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OffSP02 item) {
        helper.setText(R.id.content1, item.getSL_PD02_EQEQ0103())//资产编码
                .setText(R.id.content2, item.getSL_PD02_EQEQ0113())//设备编号
                .setText(R.id.content3, item.getSL_PD02_EQEQ0102())//设备名称
                .setText(R.id.content4, item.getSL_PD02_EQEQ0104())//设备型号
                .setText(R.id.content5, MyTextUtils.getValue(item.getSL_PD02_EQPS0502N(), item.getSL_PD02_EQPS0502()))//位置
                .setText(R.id.content6, MyTextUtils.getValue(item.getSL_PD02_EQEQ0106N(), item.getSL_PD02_EQEQ0106()));//所属班组
        TextView tv = helper.getView(R.id.tv_state);
        GradientDrawable drawable = (GradientDrawable) tv.getBackground();//获取控件自身背景
        // Gives each badge its own drawable state, so recolouring one row doesn't change others
        // that share the background resource.
        drawable.mutate(); //修改颜色
        // A type outside 1 to 4 leaves the badge text, colour, tip and delete icon as the layout
        // or an earlier bind left them.
        switch (type) {
            case 1:
                tv.setText("待盘点");
                drawable.setColor(mContext.getResources().getColor(R.color.status_11));
                helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                helper.getView(R.id.iv_del).setVisibility(View.GONE);
                break;
            case 2:
                tv.setText("正常");
                drawable.setColor(mContext.getResources().getColor(R.color.status_16));
                // The change tip stays hidden only when location, team and keeper all show no
                // change. Location counts as unchanged when its new value is null or equals the
                // old one. Team and keeper count as unchanged when the new value is empty or
                // equals the old value passed through MyTextUtils.getValue. For example, old team
                // A with new team B shows the tip, and an empty new team hides it.
                helper.getView(R.id.iv_del).setVisibility(View.GONE);//正常状态没有删除图标
                //设备变更显示状态
                if ((item.getSL_PD02_EQPS0501N() == null || item.getSL_PD02_EQPS0501() == item.getSL_PD02_EQPS0501N())//设备位置
                        && (MyTextUtils.getValue(item.getSL_PD02_EQEQ0106()).equals(item.getSL_PD02_EQEQ0106N()) || TextUtils.isEmpty(item.getSL_PD02_EQEQ0106N()))//所属班组
                        && (MyTextUtils.getValue(item.getSL_PD02_EQEQ0107()).equals(item.getSL_PD02_EQEQ0107N()) || TextUtils.isEmpty(item.getSL_PD02_EQEQ0107N()))//保管人
                ) {
                    helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tv.setText("盘盈");
                drawable.setColor(mContext.getResources().getColor(R.color.status_7));
                helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                helper.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.iv_del);
                break;
            case 4:
                tv.setText("盘亏");
                drawable.setColor(mContext.getResources().getColor(R.color.spare_use_status_6));
                helper.getView(R.id.tv_tips).setVisibility(View.GONE);
                helper.getView(R.id.iv_del).setVisibility(View.GONE);
                break;
        }

    }
}
