/*
 * Binds each spare part chosen for a stock-in or stock-out: its image, code fields, stock with
 * unit, and chosen count. Taps on the image and on the add, cut and delete buttons go to the
 * child-click listener. After binding, it measures the stock label, the stock value and the
 * control group at their natural widths. From that it decides whether the controls sit below the
 * type line or drop below the stock line.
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

/***
 * 出入库添加配件
 *
 */
public class AddOrCutPartAdapter extends BaseViewAdapter<EQSP01, BaseViewHolder> {
    public AddOrCutPartAdapter(List<EQSP01> list) {
        super(R.layout.item_addorcut_part, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP01 item) {
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.number));
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.model));
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.type));
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.stock));
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.tv_show_number));

        // The image is center-cropped and then given rounded corners. With an empty image field
        // both placeholder and error show nopic. Otherwise load_image shows while loading and
        // fail_image on failure.
        GlideApp.with(mContext)
                .load(ImageUtils.getGlideUrl(item.getEQSP0131()))
                .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3))
                .placeholder(TextUtils.isEmpty(item.getEQSP0131()) ? R.mipmap.nopic : R.mipmap.load_image)
                .error(TextUtils.isEmpty(item.getEQSP0131()) ? R.mipmap.nopic : R.mipmap.fail_image)
                .into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.name, item.getEQSP0102());
        helper.setText(R.id.tv_number, item.getEQSP0103());
        helper.setText(R.id.tv_model, item.getEQSP0105());
        helper.setText(R.id.tv_type, item.getEQSP01_EQPS1802());
        // If EQSP04_EQPS1701 is 0 the stock comes from EQSP0114, otherwise from EQSP0402, and the
        // unit from EQSP0107 is added after it. For example, with EQSP04_EQPS1701 = 0 and EQSP0114
        // = 5, the 5 is shown followed by the unit.
        helper.setText(R.id.tv_stock, MathUtils.getStringDouble(item.getEQSP04_EQPS1701() == 0 ? item.getEQSP0114() : item.getEQSP0402()) + MyTextUtils.getValue(item.getEQSP0107()));
        // Any count that is not positive shows as "0".
        helper.setText(R.id.tv_choose_number, item.getNumber() > 0 ? MathUtils.getStringDouble(item.getNumber()) : "0");
        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_del);

        helper.getView(R.id.iv_del).setVisibility(View.VISIBLE);
        // The cut button and the count are hidden only when the count is exactly 0.
        helper.getView(R.id.iv_cut).setVisibility(item.getNumber() == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_choose_number).setVisibility(item.getNumber() == 0 ? View.GONE : View.VISIBLE);
        LinearLayout linearLayout = helper.getView(R.id.ll_choose);
        TextView stock = helper.getView(R.id.stock);
        TextView tv_stock = helper.getView(R.id.tv_stock);
        // Measuring with UNSPECIFIED gives each view its natural width, whatever the parent's
        // size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        stock.measure(w, h);
        tv_stock.measure(w, h);
        // A spec of 0 equals UNSPECIFIED with size 0, so the control group is also measured at its
        // natural size.
        linearLayout.measure(0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        // The space left is the screen width minus 130dp. For example, a 1080px screen at density
        // 3 leaves 1080 − 390 = 690px. If stock label, stock value and controls together take
        // 720px they do not fit, so the controls go below tv_stock. addRule overwrites the earlier
        // BELOW rule, so a recycled row holds only the latest choice.
        if (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(130) < stock.getMeasuredWidth() + tv_stock.getMeasuredWidth() + linearLayout.getMeasuredWidth()) {
            params.addRule(RelativeLayout.BELOW, R.id.tv_stock);
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.tv_type);
        }
    }
}
