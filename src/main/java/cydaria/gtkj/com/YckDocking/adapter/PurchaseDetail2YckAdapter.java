/*
 * Binds one purchased part per row: a thumbnail, three labelled text fields, and price, total and
 * quantity figures. The three label columns share one width, which is measured once and cached so
 * all rows line up.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.PurchasePartBean;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 采购详情-明细
 */

public class PurchaseDetail2YckAdapter extends BaseViewAdapter<PurchasePartBean, BaseViewHolder> {

    public PurchaseDetail2YckAdapter(List dataList) {
        super(R.layout.item_purchase_detail2_yck, dataList);
    }

    /**
     * The width shared by the three label views. It stays below 1 until the first bind measures
     * it, and is then reused for every row.
     */
    private int maxWidth;

    @Override
    protected void convert(BaseViewHolder helper, PurchasePartBean item) {
        // Measures the widest of a fixed sample string and the three label strings, using name1's
        // text settings. If the result is below 1, it is measured again on the next bind.
        if (maxWidth < 1) {
            maxWidth = MyTextUtils.getMaxWidth("五个半中:  ", helper.getView(R.id.name1), StringUtils.getString(R.string.str_1661),
                    StringUtils.getString(R.string.str_733), StringUtils.getString(R.string.str_130));
        }
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3), maxWidth);

        // The nopic drawable is shown both while the thumbnail loads and if the load fails.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getCompressImageUrl()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.nopic)
                .error(R.mipmap.nopic)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.name1, StringUtils.getString(R.string.str_1661));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_733));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_130));
        helper.setText(R.id.content1, item.getHpmc());
        helper.setText(R.id.content2, item.getHpbm());
        helper.setText(R.id.content3, item.getGgxh());
        helper.setText(R.id.number1, MathUtils.getStringDouble(item.getDj()));
        helper.setText(R.id.number2, MathUtils.getStringDouble(item.getZj()));
        helper.setText(R.id.number3, MathUtils.getStringDouble(item.getMsl()) + MyTextUtils.getValue(item.getJldw()));

        // Both price rows follow getDj(): a unit price of 0 hides both rows, and any other value
        // shows both.
        helper.getView(R.id.ll_number1).setVisibility(item.getDj() == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_number2).setVisibility(item.getDj() != 0 ? View.VISIBLE : View.GONE);
    }
}
