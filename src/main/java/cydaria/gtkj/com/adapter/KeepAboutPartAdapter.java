/*
 * Binds each EQSP01 record to an item_keep_about_part row with a rounded image, its text fields
 * and a chosen number. Taps on the image and on the add and cut icons are reported through the
 * adapter's child-click listener. The adapter itself only displays the number and never changes
 * it.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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

public class KeepAboutPartAdapter extends BaseViewAdapter<EQSP01, BaseViewHolder> {
    public KeepAboutPartAdapter(List<EQSP01> data) {
        super(R.layout.item_keep_about_part, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EQSP01 eqsp) {
        MyTextUtils.setTextViewMinMax(((TextView) helper.getView(R.id.number)));
        MyTextUtils.setTextViewMinMax(((TextView) helper.getView(R.id.model)));
        MyTextUtils.setTextViewMinMax(((TextView) helper.getView(R.id.type)));
        // The image is centre-cropped, then rounded with radius argument 3. An empty EQSP0131
        // shows nopic both while loading and on failure; a non-empty one shows load_image while
        // loading and fail_image if the load fails.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(eqsp.getEQSP0131())).transform(
                new CenterCrop(), new GlideRoundTransUtils(mContext, 3))
                .placeholder(TextUtils.isEmpty(eqsp.getEQSP0131()) ? R.mipmap.nopic : R.mipmap.load_image)
                .error(!TextUtils.isEmpty(eqsp.getEQSP0131()) ? R.mipmap.fail_image : R.mipmap.nopic)
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.name, eqsp.getEQSP0102());
        helper.setText(R.id.tv_number, eqsp.getEQSP0103());
        helper.setText(R.id.tv_model, eqsp.getEQSP0105());
        helper.setText(R.id.tv_type, eqsp.getEQSP01_EQPS1802());
        // Zero or negative numbers display as "0"; positive ones go through
        // MathUtils.getStringDouble.
        helper.setText(R.id.tv_choose_number, eqsp.getNumber() > 0 ? MathUtils.getStringDouble(eqsp.getNumber()) : "0");

        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_cut);

    }
}
