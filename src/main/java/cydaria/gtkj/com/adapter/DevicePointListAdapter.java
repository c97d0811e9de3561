/*
 * Fills item_dashboard_list rows for EQEQ01 records. Each row gets a Glide-loaded image with
 * placeholder, error and fallback drawables, a name capped at two lines, a state view driven by a
 * Boolean flag, and three label/value rows. The width of the three label views is measured on the
 * first bind, cached in maxWidth, and applied to all three labels on every later bind, so the
 * value columns line up across rows.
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

/**
 * description: 设备台账列表适配器
 **/
public class DevicePointListAdapter extends BaseViewAdapter<EQEQ01, BaseViewHolder> {

    /**
     * Pixel width shared by the label views. It stays 0 until the first convert call measures it,
     * and is then reused for this adapter's lifetime.
     */
    private int maxWidth;

    public DevicePointListAdapter(List<EQEQ01> data) {
        super(R.layout.item_dashboard_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EQEQ01 item) {
        // Measured only while the cache is below 1. The width comes from a fixed sample string
        // plus the three label strings, measured with name1's text settings.
        if (maxWidth < 1) {
            maxWidth = MyTextUtils.getMaxWidth("五个半中文:  ", (TextView) helper.getView(R.id.name1),
                    StringUtils.getString(R.string.str_723),
                    StringUtils.getString(R.string.str_724),
                    StringUtils.getString(R.string.str_725));
        }
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2), maxWidth);
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name3), maxWidth);

        // A null EQEQ0143 counts as false, which avoids an unboxing exception. The state view is
        // visible only when the flag is TRUE, and gone otherwise.
        helper.setGone(R.id.tv_state, item.getEQEQ0143() != null && item.getEQEQ0143());

        // ImageUtils.getGlideUrl builds the request from EQEQ0146. load_image shows while loading,
        // fail_image shows on a failed load, and empty_image shows when the request model is null.
        GlideApp.with(mContext)
                .load(ImageUtils.getGlideUrl(item.getEQEQ0146()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).fallback(R.mipmap.empty_image)
                .into((ImageView) helper.getView(R.id.iv_dashboard_image));

        final TextView tv_dashboard_name = (TextView) helper.getView(R.id.tv_dashboard_name);
        // Set on each bind because the TextView may be recycled from another row.
        tv_dashboard_name.setMaxLines(2);
        tv_dashboard_name.setEllipsize(TextUtils.TruncateAt.END);

        String name = MyTextUtils.getValue(item.getEQEQ0102());
        // For example, name "Pump" with EQEQ0104 "P-1" becomes "Pump ( P-1 ) ", including the
        // inner and trailing spaces. An empty EQEQ0104 leaves the name alone.
        if (!TextUtils.isEmpty(item.getEQEQ0104())) {
            name = name + String.format(" ( %s ) ", item.getEQEQ0104());
        }
        tv_dashboard_name.setText(name);

        helper.setText(R.id.name1, StringUtils.getString(R.string.str_723));
        helper.setText(R.id.name2, StringUtils.getString(R.string.str_724));
        helper.setText(R.id.name3, StringUtils.getString(R.string.str_725));

        helper.setText(R.id.content1, item.getEQEQ0103());
        helper.setText(R.id.content2, item.getEQEQ01_EQPS0502());
        helper.setText(R.id.content3, item.getEQEQ0106());


    }
}
