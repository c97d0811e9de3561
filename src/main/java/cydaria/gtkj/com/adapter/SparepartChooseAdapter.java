/*
 * Fills each row of the item_dashboard_list layout with one DevicePartInfo spare part: an image
 * loaded through Glide, a toggle icon that reflects isChoose, and text lines for the name, code,
 * specification and stock. Clicks on the toggle icon are registered as child clicks, so whatever
 * listens on the adapter receives them.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartChooseAdapter extends BaseViewAdapter<DevicePartInfo,BaseViewHolder>{

    public SparepartChooseAdapter(List<DevicePartInfo> data) {
        super(R.layout.item_dashboard_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicePartInfo item) {
        // The nopic image is used both as the placeholder and as the error image, so the row still
        // shows a picture when EQSP0131 is missing or fails to load.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getEQSP0131())).transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.nopic).error(R.mipmap.nopic).into((ImageView) helper.getView(R.id.iv_dashboard_image));

        helper.setGone(R.id.iv_choose,true);
        helper.addOnClickListener(R.id.iv_choose);

        // Chosen parts show the normal icon and unchosen ones the add_spare icon; the icon only
        // changes when the row is bound again.
        helper.setImageResource(R.id.iv_choose,item.isChoose()? R.mipmap.normal:R.mipmap.add_spare);
        String lengthName = MyTextUtils.getValue(item.getEQSP0102());
        // EQSP0105 is appended in parentheses only when it is non-empty, so the name X with spec
        // M6 gives "X ( M6 ) ", while an empty spec leaves just the name.
        helper.setText(R.id.tv_dashboard_name,lengthName+ (TextUtils.isEmpty(item.getEQSP0105())?"":String.format(" ( %s ) ",item.getEQSP0105())));
        helper.setText(R.id.tv_dashboard_nunber,"备件编码:  "+ MyTextUtils.getValue(item.getEQSP0103()));
        helper.setText(R.id.tv_dashboard_department,"规格型号:  "+MyTextUtils.getValue(item.getEQSP0105()));
        helper.setText(R.id.tv_dashboard_place,"库　　存:  "+ MathUtils.getStringDouble(item.getEQSP0402()));

    }
}
