/*
 * Binds one spare-part row of a pick list: a rounded thumbnail, the name, number, model, type and
 * stock text, and add and minus controls that follow the part's chosen count. The image, add,
 * minus and delete views are registered as child clicks, so the hosting screen changes the count
 * and rebinds the row. After the texts are set, the row measures the stock label, its value and
 * the chooser block. That decides whether the chooser fits on the type line or must move below the
 * stock line.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ChoosePartAdapter extends BaseViewAdapter<EQSP01, BaseViewHolder> {

    private boolean isOutStock =false;

    public ChoosePartAdapter(List<EQSP01> data) {
        super(R.layout.item_addorcut_part, data);
    }

    public ChoosePartAdapter(List<EQSP01> data, boolean isOutStock) {
        super(R.layout.item_addorcut_part, data);
        this.isOutStock =isOutStock;
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP01 part) {
       MyTextUtils.setTextViewMinMax(helper.getView(R.id.number));
       MyTextUtils.setTextViewMinMax(helper.getView(R.id.model));
       MyTextUtils.setTextViewMinMax(helper.getView(R.id.type));
       MyTextUtils.setTextViewMinMax(helper.getView(R.id.stock));
       MyTextUtils.setTextViewMinMax(helper.getView(R.id.tv_show_number));

        // With an empty image path, both the placeholder and the error image are the no-picture
        // icon; otherwise the loading and failure images are used.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(part.getEQSP0131())).transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3)).placeholder(TextUtils.isEmpty(part.getEQSP0131()) ? R.mipmap.nopic : R.mipmap.load_image).error(TextUtils.isEmpty(part.getEQSP0131()) ? R.mipmap.nopic : R.mipmap.fail_image).into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.name, part.getEQSP0102());
        helper.setText(R.id.tv_number, part.getEQSP0103());
        helper.setText(R.id.tv_model, part.getEQSP0105());
        helper.setText(R.id.tv_type, part.getEQSP01_EQPS1802());
        // Stock comes from EQSP0114 when EQSP04_EQPS1701 is 0, else from EQSP0402, with the
        // EQSP0107 text added as a suffix.
        helper.setText(R.id.tv_stock, MathUtils.getStringDouble(part.getEQSP04_EQPS1701() == 0 ? part.getEQSP0114() : part.getEQSP0402()) + MyTextUtils.getValue(part.getEQSP0107()));

                helper.setText(R.id.tv_choose_number, part.getNumber() > 0 ? MathUtils.getStringDouble(part.getNumber()) : "0");

        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_del);

        // Delete is always hidden here, and minus and the count appear only once the count is
        // non-zero, so a fresh row shows just the add button.
        helper.getView(R.id.iv_del).setVisibility(View.GONE);
        helper.getView(R.id.iv_cut).setVisibility(part.getNumber() == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_choose_number).setVisibility(part.getNumber() == 0 ? View.GONE : View.VISIBLE);

        LinearLayout ll_choose = (LinearLayout) helper.getView(R.id.ll_choose);

        TextView tv_stock = (TextView) helper.getView(R.id.stock);
        TextView tv_stock_val = (TextView) helper.getView(R.id.tv_stock);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv_stock.measure(w, h);
        tv_stock_val.measure(w, h);
        // Passing 0 is the UNSPECIFIED spec, so all three views report their natural widths.
        ll_choose.measure(0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_choose.getLayoutParams();

        // Example: a 1080 px screen at density 3 leaves 1080 - 390 = 690 px, and widths of 200,
        // 300 and 250 sum to 750, so the chooser moves below the stock value. addRule replaces any
        // earlier BELOW anchor, so a recycled row takes the rule from its latest bind.
        if (ScreenUtils.getScreenWidth() -ConvertUtils.dp2px(130) < tv_stock.getMeasuredWidth() + tv_stock_val.getMeasuredWidth() + ll_choose.getMeasuredWidth()) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_stock);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_type);
        }
    }


}
