/*
 * Binds EQSP01_YCK spare-part records to a dashboard row that shows a Glide-loaded picture, a
 * title and three label/value pairs (code, spec and stock quantity). The label column width is
 * measured once, cached in maxWidth and applied to all three labels in every row, so the values
 * line up across the list.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartListYckAdapter extends BaseViewAdapter<EQSP01_YCK, BaseViewHolder> {

    /**
     * Stays 0 until the first row is bound, then holds the shared label width for all later rows.
     */
    private int maxWidth;

    public SparepartListYckAdapter(List data) {
        super(R.layout.item_dashboard_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP01_YCK item) {
        // Computed lazily because measuring needs a real label TextView. The width is taken over a
        // fixed sample string and the three label strings.
        if (maxWidth < 1) {
            maxWidth = MyTextUtils.getMaxWidth("五个半中:  ", helper.getView(R.id.name1), StringUtils.getString(R.string.str_733), StringUtils.getString(R.string.str_130), StringUtils.getString(R.string.str_828));
        }

        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1), maxWidth);
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2), maxWidth);
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3), maxWidth);
        // The nopic image is shown both while loading and when loading fails.
        GlideApp.with(mContext)
                .load(ImageUtils.getGlideUrl(item.getPIC()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.nopic)
                .error(R.mipmap.nopic)
                .into((ImageView) helper.getView(R.id.iv_dashboard_image));

        String value = MyTextUtils.getValue(item.getHpmc());
        // The spec is appended in spaced brackets only when it is non-empty. For example, name
        // "Bearing" with spec "6204" gives "Bearing ( 6204 ) ", and an empty spec leaves just the
        // name.
        helper.setText(R.id.tv_dashboard_name, value + (TextUtils.isEmpty(item.getGgxh()) ? "" : String.format(" ( %s ) ", item.getGgxh())));
        helper.setText(R.id.name1, StringUtils.getString(R.string.str_733));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_130));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_828));
        helper.setText(R.id.content1, MyTextUtils.getValue(item.getHpbm()));
        helper.setText(R.id.content2, MyTextUtils.getValue(item.getGgxh()));
        // The stock quantity is a number formatted through MathUtils.getStringDouble.
        helper.setText(R.id.content3, MathUtils.getStringDouble(item.getKcsl()));
    }
}
