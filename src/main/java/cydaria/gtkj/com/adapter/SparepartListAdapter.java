/*
 * Binds EQSP01 spare-part records to a dashboard card: an image loaded with Glide, a name with an
 * optional unit suffix and three labeled values. The label column width is measured once and
 * cached in maxWidth. That width is then applied to all three labels on each bind, so the values
 * line up across rows.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartListAdapter extends BaseViewAdapter<EQSP01, BaseViewHolder> {

    /**
     * Zero means not measured yet. A measured result below 1 leaves it unset, so measuring runs
     * again on the next bind.
     */
    private int maxWidth;

    public SparepartListAdapter(List data) {
        super(R.layout.item_dashboard_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EQSP01 item) {
        if (maxWidth < 1) {
            // Measured on the name1 view from a fixed sample string and the three label texts,
            // using MyTextUtils.getMaxWidth.
            maxWidth = MyTextUtils.getMaxWidth("五个半中:  ", (TextView) helper.getView(R.id.name1),
                    StringUtils.getString(R.string.str_733), StringUtils.getString(R.string.str_130), StringUtils.getString(R.string.str_828));
        }
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3), maxWidth);

        // nopic is shown while the image loads and when the load fails, in place of whatever the
        // recycled view held.
        GlideApp.with(mContext)
                .load(ImageUtils.getGlideUrl(item.getEQSP0131()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.nopic)
                .error(R.mipmap.nopic)
                .into((ImageView) helper.getView(R.id.iv_dashboard_image));

        String name = MyTextUtils.getValue(item.getEQSP0102());
        // Example: EQSP0102 "A" with EQSP0105 "B" gives "A ( B ) ". An empty unit leaves just the
        // name.
        String unit = TextUtils.isEmpty(item.getEQSP0105()) ? "" : String.format(" ( %s ) ", item.getEQSP0105());
        helper.setText(R.id.tv_dashboard_name, name + unit);

        helper.setText(R.id.name1, StringUtils.getString(R.string.str_733));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_130));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_828));

        helper.setText(R.id.content1, MyTextUtils.getValue(item.getEQSP0103()));
        helper.setText(R.id.content2, MyTextUtils.getValue(item.getEQSP0105()));
        // When EQSP04_EQPS1701 is 0 the value comes from EQSP0114, otherwise from EQSP0402. The
        // chosen value is formatted by MathUtils.getStringDouble.
        helper.setText(R.id.content3, MathUtils.getStringDouble(item.getEQSP04_EQPS1701() == 0 ? item.getEQSP0114() : item.getEQSP0402()));
    }
}
