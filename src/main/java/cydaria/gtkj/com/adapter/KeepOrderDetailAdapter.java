/*
 * Binds each EQUP06 check item to a row with an optional image banner, a yes/no radio pair, two
 * text fields and an optional note. isCan is fixed at construction and decides whether the edit
 * area and the remark marker may appear. remarkRequired can change later through
 * setRemarkRequired, which redraws every row.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.view.GlideBannerLoader;

import java.util.List;

public class KeepOrderDetailAdapter extends BaseViewAdapter<EQUP06, BaseViewHolder> {

    private boolean isCan;
    /**
     * Starts false, so the remark marker stays hidden until setRemarkRequired(true) is called.
     */
    private boolean remarkRequired;

    public KeepOrderDetailAdapter(List<EQUP06> listBeans, boolean isCan) {
        super(R.layout.item_keep_order_detail_new, listBeans);
        this.isCan = isCan;
    }

    public void setRemarkRequired(boolean remarkRequired) {
        this.remarkRequired = remarkRequired;
        // The marker depends on this flag in every row, so the whole list is rebound rather than
        // one item.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, EQUP06 item) {
        // A null or empty image list hides the banner entirely, so no banner is built for that
        // row.
        if (item.getImgs() == null || item.getImgs().size() == 0) {
            helper.setGone(R.id.banner, false);
        } else {
            helper.setGone(R.id.banner, true);
            Banner banner = helper.getView(R.id.banner);
            banner.setImages(item.getImgs())
                    .setImageLoader(new GlideBannerLoader())
                    .isAutoPlay(false)
                    .start();
            // The tapped banner position indexes the same image list to open the enlarged image.
            banner.setOnBannerListener(position -> {
                DialogShowUtil.showBigImage(mContext, item.getImgs().get(position));
            });
        }
        // The nullable flag has three states: true checks rb1, false checks rb2, and null clears
        // the group. Clearing it stops a recycled row from keeping an earlier choice.
        if (item.isEQUP0604() != null) {
            helper.setChecked(item.isEQUP0604() ? R.id.rb1 : R.id.rb2, true);
        } else {
            ((RadioGroup) helper.getView(R.id.rg)).clearCheck();
        }
        helper.getView(R.id.rb1).setClickable(isCan);
        helper.getView(R.id.rb2).setClickable(isCan);
        helper.getView(R.id.ll_edit).setVisibility(isCan ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.ll_edit)
                .addOnClickListener(R.id.rb1)
                .addOnClickListener(R.id.rb2);
        helper.setText(R.id.text2, item.getEQUP0602());
        helper.setText(R.id.text3, item.getEQUP0603());
        // The marker needs both conditions; with isCan false it stays hidden even when remarks are
        // required.
        helper.getView(R.id.iv_must_remark).setVisibility(isCan && remarkRequired ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_note, item.getEQUP0605());
        // TextUtils.isEmpty covers both null and "", so either case hides the note row.
        if (TextUtils.isEmpty(item.getEQUP0605())) {
            helper.getView(R.id.ll_note).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_note).setVisibility(View.VISIBLE);
        }
    }
}
