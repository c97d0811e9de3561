/*
 * Binds one spare-part row in a selection list with image, name, code, model, category, stock with
 * unit and chosen count. The image, add, minus and delete icons are registered as child-click
 * targets, and the delete icon shows only when built with isShowDel true. The single-argument
 * constructor leaves it false. The minus icon and the count depend only on whether the count is
 * nonzero. Widths of the stock label, stock value and choose area decide whether the choose area
 * sits below the category row or below the stock value.
 */
package cydaria.gtkj.com.YckDocking.adapter;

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
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 备件的选择列表
 */
public class ChoosePartYckAdapter extends BaseViewAdapter<EQSP01_YCK, BaseViewHolder> {

    /**
     * Defaults to false when the single-argument constructor is used, hiding the delete icon.
     */
    private boolean isShowDel;
    public ChoosePartYckAdapter(List data) {
        super(R.layout.item_addorcut_part, data);
    }
    public ChoosePartYckAdapter(List data,boolean isShowDel) {
        super(R.layout.item_addorcut_part, data);
        this.isShowDel=isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP01_YCK item) {
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.number));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.model));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.type));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.stock));
        // Unlike the goods list, the count label tv_show_number also gets the min/max treatment.
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.tv_show_number));


        // An empty PIC uses the no-picture icon for both placeholder and error; otherwise loading
        // and failure images are shown.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getPIC()))
                .transform(new CenterCrop(),new GlideRoundTransUtils(mContext,3))
                .placeholder(TextUtils.isEmpty(item.getPIC())?R.mipmap.nopic:R.mipmap.load_image)
                .error(TextUtils.isEmpty(item.getPIC())?R.mipmap.nopic:R.mipmap.fail_image)
                .into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.name, item.getHpmc());
        helper.setText(R.id.tv_number, item.getHpbm());
        helper.setText(R.id.tv_model, item.getGgxh());

        helper.setText(R.id.tv_type,item.getLbs());
        helper.setText(R.id.tv_stock, MathUtils.getStringDouble(item.getKcsl()) + MyTextUtils.getValue(item.getJldw()));
        // Counts of zero or less display as "0".
        helper.setText(R.id.tv_choose_number, item.getNumber() > 0 ? MathUtils.getStringDouble( item.getNumber()) : "0");

        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_del);
        helper.getView(R.id.iv_del).setVisibility(isShowDel?View.VISIBLE:View.GONE);
        // Here only the count matters: a count of 0 hides both the minus icon and the count,
        // whatever the choose flag.
        helper.getView(R.id.iv_cut).setVisibility(item.getNumber()==0?View.GONE:View.VISIBLE);
        helper.getView(R.id.tv_choose_number).setVisibility(item.getNumber()!=0?View.VISIBLE:View.GONE);

        // 宽度不足时把选择数量区域放到库存下方
        LinearLayout ll=helper.getView(R.id.ll_choose);
        TextView textView=helper.getView(R.id.stock);
        TextView textView2=helper.getView(R.id.tv_stock);
        // Unspecified specs make the two labels report their natural widths.
        int w = View.MeasureSpec.makeMeasureSpec(0,    View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,    View.MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        textView2.measure(w, h);
        // A spec of 0 equals an unspecified spec, so the choose area measures at its natural size.
        ll.measure(0,0);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll.getLayoutParams();
        int paddingDp=ConvertUtils.dp2px(130);
        // Space left after a 130dp margin; if the label, stock value and choose area are wider
        // than this, the choose area is placed below the stock value.
        int paddingWidth= ScreenUtils.getScreenWidth()-paddingDp;
        if (paddingWidth<textView.getMeasuredWidth()+textView2.getMeasuredWidth()+ll.getMeasuredWidth()){
            // addRule overwrites the BELOW anchor each bind, so recycled rows are placed afresh.
            layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_stock);
        }else {
            layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_type);
        }

    }

}
