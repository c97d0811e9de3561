/*
 * Binds EQSP17 spare-part stock-check rows: a Glide-loaded image, the part name, code,
 * specification and location, and two numeric quantities each prefixed with its label. The width
 * of the three label views is worked out on the first bind, cached in maxWidth, and applied to all
 * three labels on every bind.
 */
package cydaria.gtkj.com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQSP17;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 备件盘点
 */

public class PartCheck2Adapter extends BaseViewAdapter<EQSP17, BaseViewHolder> {

    public PartCheck2Adapter(List data) {
        super(R.layout.item_part_check2, data);
    }

    /**
     * Zero until the first bind, then reused for as long as the adapter lives.
     */
    private int maxWidth;

    @Override
    protected void convert(BaseViewHolder helper, EQSP17 item) {
        // The width is computed only while the cache is below 1, so a result of 0 would be
        // computed again on the next bind.
        if (maxWidth < 1) {
            // The width is measured once against name1 and then also applied to name2 and name3,
            // so the three label columns share one width.
            maxWidth = MyTextUtils.getMaxWidth("五个半中文:  ",
                    (TextView) helper.getView(R.id.name1),
                    StringUtils.getString(R.string.str_794), StringUtils.getString(R.string.str_795), StringUtils.getString(R.string.str_131));
        }
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3), maxWidth);


        //备件图片
        GlideApp.with(mContext)
                .load(ImageUtils.getGlideUrl(item.getEQSP0131()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.empty_image)
                .error(R.mipmap.empty_image)
                .into((ImageView) helper.getView(R.id.iv_dashboard_image));

        // getValue is applied to each text field before display, here and for content1 to
        // content3.
        helper.setText(R.id.tv_dashboard_name, MyTextUtils.getValue(item.getEQSP0102()));

        helper.setText(R.id.name1,StringUtils.getString(R.string.str_794));
        helper.setText(R.id.name2,StringUtils.getString(R.string.str_795));
        helper.setText(R.id.name3,StringUtils.getString(R.string.str_131));
        //备件编号
        helper.setText(R.id.content1,MyTextUtils.getValue(item.getEQSP0103()));
        //规格型号
        helper.setText(R.id.content2,MyTextUtils.getValue(item.getEQSP0105()));
        //通用仓位
        helper.setText(R.id.content3,MyTextUtils.getValue(item.getEQPS1802()));
        // Each quantity line is its label string directly followed by the formatted double from
        // MathUtils, with no separator added.
        helper.setText(R.id.number1,StringUtils.getString(R.string.str_734)+ MathUtils.getStringDouble(item.getEQSP1702()));
        helper.setText(R.id.number2,StringUtils.getString(R.string.str_735)+ MathUtils.getStringDouble(item.getEQSP1703()));


    }


}
