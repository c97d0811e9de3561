/*
 * Binds one related-part row inside a spare-part detail view, showing a compressed image, name,
 * code, model, category and chosen count. Only the image, add and minus icons are registered as
 * child-click targets for the owning screen; this row has no stock or delete handling.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 备件详情中的相关备件
 */
public class KeepAboutPartYckAdapter extends BaseViewAdapter<EQSP01_YCK, BaseViewHolder> {

    public KeepAboutPartYckAdapter(List data) {
        super(R.layout.item_keep_about_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQSP01_YCK item) {
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.number));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.model));
        MyTextUtils.setTextViewMinMax(helper.getView(R.id.type));

        // Loads the compressed image URL rather than PIC; an empty URL uses the no-picture icon
        // for both placeholder and error.
        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(item.getCompressImageURL()))
                .transform(new CenterCrop(),new GlideRoundTransUtils(mContext,3))
                .placeholder(TextUtils.isEmpty(item.getCompressImageURL())?R.mipmap.nopic:R.mipmap.load_image)
                .error(TextUtils.isEmpty(item.getCompressImageURL())?R.mipmap.nopic:R.mipmap.fail_image)
                .into((ImageView) helper.getView(R.id.iv_img));


        helper.setText(R.id.name, item.getHpmc());
        helper.setText(R.id.tv_number, item.getHpbm());
        helper.setText(R.id.tv_model, item.getGgxh());

        helper.setText(R.id.tv_type,item.getLbs());
        // A count of zero or less is shown as "0", and the count is always visible here.
        helper.setText(R.id.tv_choose_number, item.getNumber() > 0 ? MathUtils.getStringDouble( item.getNumber()) : "0");
        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_cut);

    }

}
