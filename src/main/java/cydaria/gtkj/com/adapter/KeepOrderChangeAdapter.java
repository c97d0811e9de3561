/*
 * Binds each EQSP15 item to a spare-part row: it loads the part picture with rounded corners,
 * fills the text fields and registers child clicks for the image, add, cut and delete views. The
 * isShowDel flag is set once in the constructor and picks one of two layouts for every row. In
 * one, the ll_choose block is shown and the stock line is hidden; in the other, the stock line is
 * shown and ll_choose is hidden.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class KeepOrderChangeAdapter extends BaseViewAdapter<EQSP15, BaseViewHolder> {


    /**
     * Set only in the constructor, so every row bound by one adapter uses the same layout.
     */
    boolean isShowDel;

    public KeepOrderChangeAdapter(List<EQSP15> listBeans, boolean isShowDel) {
        super(R.layout.item_sparepart_change_new, listBeans);
        this.isShowDel = isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP15 item) {
        // An empty picture value shows nopic both while loading and on failure. Otherwise
        // load_image is shown while loading and fail_image if the load fails.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getPartPic()))
                .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3))
                .placeholder(TextUtils.isEmpty(item.getPartPic()) ? R.mipmap.nopic : R.mipmap.load_image)
                .error(TextUtils.isEmpty(item.getPartPic()) ? R.mipmap.nopic : R.mipmap.fail_image)
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.name, item.getEQSP0102());
        helper.setText(R.id.tv_number, item.getEQSP0103());
        helper.setText(R.id.tv_model, item.getEQSP0105());
        helper.setText(R.id.tv_type, item.getEQSP01_EQPS1802());
        // The numeric getEQSP1504 value is joined directly to the text from
        // MyTextUtils.getValue(getEQSP1506()), with no separator.
        helper.setText(R.id.tv_stock, item.getEQSP1504() + MyTextUtils.getValue(item.getEQSP1506()));

        // Zero or negative values show "0"; only positive values go through
        // MathUtils.getStringDouble.
        helper.setText(R.id.tv_choose_number, item.getEQSP1504() > 0 ? MathUtils.getStringDouble(item.getEQSP1504()) : "0");

        // These taps reach the adapter's child-click listener, which receives the view id and
        // position.
        helper.addOnClickListener(R.id.iv_img)
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_cut)
                .addOnClickListener(R.id.iv_del);

        LinearLayout ll_choose_number = helper.getView(R.id.ll_choose_number);
        // setGone(id, true) makes a view visible and false makes it gone. With isShowDel,
        // ll_choose gets a 5dp top pad; without it, 1dp. Both cases use a 10dp bottom pad.
        if (isShowDel) {
            helper.setGone(R.id.ll_choose, true);
            helper.setGone(R.id.tv_stock, false);
            ll_choose_number.setPadding(0, ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(10));
        } else {
            helper.setGone(R.id.ll_choose, false);
            helper.setGone(R.id.tv_stock, true);
            ll_choose_number.setPadding(0, ConvertUtils.dp2px(1), 0, ConvertUtils.dp2px(10));
        }

    }
}
