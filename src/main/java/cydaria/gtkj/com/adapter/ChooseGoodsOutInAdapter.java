/*
 * Binds EQSP01 goods records into a selectable list row showing the picture, name, codes, a stock
 * line and the chosen quantity, with add, reduce, delete and image taps reported as child clicks.
 * A constructor flag controls the delete button, and a form type changes the stock label. After
 * binding, the row measures its stock texts and quantity controls and moves the quantity controls
 * below a different view when they would not fit on one line.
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
import com.blankj.utilcode.util.StringUtils;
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

/**
 * Single-layout adapter; the caller handles the registered child clicks to change each item's
 * number and choose state.
 */
public class ChooseGoodsOutInAdapter extends BaseViewAdapter<EQSP01, BaseViewHolder> {

    private boolean isShowDel;
    /**
     * Only the value 5 changes behaviour here, selecting str_802 instead of str_132 as the stock
     * label.
     */
    private int formType;

    public ChooseGoodsOutInAdapter(List data, boolean isShowDel, int formType) {
        super(R.layout.item_choose_goods_outin, data);
        this.isShowDel = isShowDel;
        this.formType = formType;
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP01 item) {
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.number));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.model));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.type));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.stock));

        // An empty picture field shows nopic both as the placeholder and on error; otherwise the
        // loading and failure images are used.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getEQSP0131())).
                transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3)).
                placeholder(TextUtils.isEmpty(item.getEQSP0131()) ? R.mipmap.nopic
                        : R.mipmap.load_image).
                        error(TextUtils.isEmpty(item.getEQSP0131()) ? R.mipmap.nopic :
                                R.mipmap.fail_image).
                into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.name, item.getEQSP0102());
        helper.setText(R.id.tv_number, item.getEQSP0103());
        helper.setText(R.id.tv_model, item.getEQSP0105());
        helper.setText(R.id.tv_type, item.getEQSP01_EQPS1802());
        helper.setText(R.id.stock,StringUtils.getString(formType == 5 ? R.string.str_802:R.string.str_132));
        helper.setText(R.id.tv_stock, MathUtils.getStringDouble(item.getEQSP0402()) + MyTextUtils.getValue(item.getEQSP0107()));

        // Zero or negative numbers are shown as "0".
        helper.setText(R.id.tv_choose_number, item.getNumber() > 0 ? MathUtils.getStringDouble(item.getNumber()) : "0");

        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_del);
        helper.getView(R.id.iv_del).setVisibility(isShowDel ? View.VISIBLE : View.GONE);
        //没被选中就隐藏掉减少键
        helper.getView(R.id.iv_cut).setVisibility(!item.isChoose() && item.getNumber() == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_choose_number).setVisibility(!item.isChoose() && item.getNumber() == 0 ? View.GONE : View.VISIBLE);

        //判断是不是太长，适当换行
        LinearLayout ll_choose = helper.getView(R.id.ll_choose);
        TextView stock = helper.getView(R.id.stock);
        TextView tv_stock = helper.getView(R.id.tv_stock);

        // The views are measured with UNSPECIFIED so each reports its natural width, which may be
        // larger than the space it actually gets.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        stock.measure(w, h);
        tv_stock.measure(w, h);
        ll_choose.measure(0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_choose.getLayoutParams();
        // For example, with a 1080px screen and 130dp equal to 390px, 690px are free. If the stock
        // label, the stock value and the controls measure 300, 250 and 200 (750 in total), the
        // controls go below tv_stock; otherwise they go below tv_type.
        if (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(130) < (stock.getMeasuredWidth()
                + tv_stock.getMeasuredWidth()
                + ll_choose.getMeasuredWidth())) {
            layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_stock);
        }else {
            layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_type);
        }
    }
}
