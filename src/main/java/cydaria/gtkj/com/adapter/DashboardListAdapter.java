/*
 * Binds one device row of the dashboard list: the image, the name with an optional code in
 * parentheses, three label and value lines, a state marker and a next-step button. The label width
 * is measured once and cached in maxWidth. It is then applied to all three labels so the value
 * column lines up across rows.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DashboardListAdapter extends BaseViewAdapter<EQEQ01, BaseViewHolder> {

    /**
     * Cached label width in pixels; a value below 1 means it has not been measured yet.
     */
    private int maxWidth;


    public DashboardListAdapter(List<EQEQ01> data) {
        super(R.layout.item_dashboard_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQEQ01 eqeq) {
        // The width is measured with name1's text view against a sample string and the three label
        // strings. If the result is below 1, the measurement is repeated on the next bind.
        if (maxWidth < 1) {
            maxWidth = MyTextUtils.getMaxWidth("\u4e94\u4e2a\u534a\u4e2d\u6587:  ", (TextView) helper.getView(R.id.name1), StringUtils.getString(R.string.str_723), StringUtils.getString(R.string.str_724), StringUtils.getString(R.string.str_725));
        }
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3), maxWidth);


        // Both flags are boxed Booleans, so the null check avoids unboxing null; a null flag hides
        // the view just as false does.
        helper.setGone(R.id.tv_state, eqeq.getEQEQ0143() != null && eqeq.getEQEQ0143());
        helper.setGone(R.id.ll_next, eqeq.getEQEQ0145() != null && eqeq.getEQEQ0145());
        helper.addOnClickListener(R.id.ll_next);

        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(eqeq.getEQEQ0146())).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).fallback(R.mipmap.empty_image).into((ImageView) helper.getView(R.id.iv_dashboard_image));

        String name = MyTextUtils.getValue(eqeq.getEQEQ0102());
        // Example: name "Pump" with code "P1" shows "Pump ( P1 ) ", while an empty code leaves
        // just the name.
        helper.setText(R.id.tv_dashboard_name, name + (TextUtils.isEmpty(eqeq.getEQEQ0104()) ? "" : String.format(" ( %s ) ", eqeq.getEQEQ0104())));
        helper.setText(R.id.name1, StringUtils.getString(R.string.str_723));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_724));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_725));
        helper.setText(R.id.content1, eqeq.getEQEQ0103());
        helper.setText(R.id.content2, eqeq.getEQEQ01_EQPS0502());
        helper.setText(R.id.content3, eqeq.getEQEQ0106());
    }


}
