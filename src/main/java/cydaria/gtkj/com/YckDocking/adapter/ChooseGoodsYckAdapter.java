/*
 * Binds one goods row in a choose list, showing its image, name, code, model, category, stock with
 * unit and chosen quantity. The image, add, minus and delete icons are registered as child-click
 * targets for the owning screen to handle, and the delete icon is shown only when the adapter was
 * built with isShowDel. The minus icon and the count appear when the item is chosen or its count
 * is not zero. After binding, the stock label, stock value and choose area are measured to decide
 * whether the choose area sits below the category row or below the stock value.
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
import com.blankj.utilcode.util.StringUtils;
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

public class ChooseGoodsYckAdapter extends BaseViewAdapter<EQSP01_YCK, BaseViewHolder> {

    private int formType;
    private boolean isShowDel;
    public ChooseGoodsYckAdapter(List data, boolean isShowDel,int formType) {
        super(R.layout.item_choose_goods_outin, data);
        this.isShowDel=isShowDel;
        this.formType=formType;
    }


    @Override
    protected void convert(BaseViewHolder helper, EQSP01_YCK item) {
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.number));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.model));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.type));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.stock));


        // The picture is center-cropped and rounded; when PIC is empty the no-picture icon serves
        // as both placeholder and error image, otherwise loading and failure images are used.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getPIC()))
                .transform(new CenterCrop(),new GlideRoundTransUtils(mContext,3))
                .placeholder(TextUtils.isEmpty(item.getPIC())?R.mipmap.nopic:R.mipmap.load_image)
                .error(TextUtils.isEmpty(item.getPIC())?R.mipmap.nopic:R.mipmap.fail_image)
                .into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.name, item.getHpmc());
        helper.setText(R.id.tv_number, item.getHpbm());
        helper.setText(R.id.tv_model, item.getGgxh());

        helper.setText(R.id.tv_type,item.getLbs());
        helper.setText(R.id.stock, StringUtils.getString(R.string.str_132));
        helper.setText(R.id.tv_stock, MathUtils.getStringDouble(item.getKcsl()) + MyTextUtils.getValue(item.getJldw()));


        // A count of zero or less is shown as "0".
        helper.setText(R.id.tv_choose_number, item.getNumber() > 0 ? MathUtils.getStringDouble( item.getNumber()) : "0");

        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_del);
        helper.getView(R.id.iv_del).setVisibility(isShowDel?View.VISIBLE:View.GONE);
        // The minus icon is hidden only when the item is not chosen and its count is zero; for
        // example a chosen item with count 0 still shows minus and the count.
        helper.getView(R.id.iv_cut).setVisibility(!item.isChoose() && item.getNumber()==0?View.GONE:View.VISIBLE);
        helper.getView(R.id.tv_choose_number).setVisibility(item.isChoose() || item.getNumber()!=0?View.VISIBLE:View.GONE);

        // 宽度不足时把选择数量区域放到库存下方
        LinearLayout ll=helper.getView(R.id.ll_choose);
        TextView textView=helper.getView(R.id.stock);
        TextView textView2=helper.getView(R.id.tv_stock);
        // Unspecified specs let each label report its full natural width.
        int w = View.MeasureSpec.makeMeasureSpec(0,    View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,    View.MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        textView2.measure(w, h);
        // Passing 0 is the same as an unspecified spec of size 0, so the choose area also reports
        // its natural size.
        ll.measure(0,0);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll.getLayoutParams();
        int paddingDp=ConvertUtils.dp2px(130);
        // Available width is the screen width minus 130dp; for example on a 1080px screen at
        // density 3, 130dp is 390px, leaving 690px, and if label, stock and choose area together
        // exceed 690px the area moves below the stock value.
        int paddingWidth= ScreenUtils.getScreenWidth()-paddingDp;
        if (paddingWidth<textView.getMeasuredWidth()+textView2.getMeasuredWidth()+ll.getMeasuredWidth()){
            // addRule overwrites the BELOW anchor on each bind, so a recycled row does not keep
            // the previous row's placement.
            layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_stock);
        }else {
            layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_type);
        }

    }

}
