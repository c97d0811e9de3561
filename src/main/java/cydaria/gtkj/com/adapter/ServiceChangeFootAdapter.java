/*
 * Binds each EQWSP01 to a single row layout that shows name, number, model, an "x" count and the
 * first picture. The delete icon's visibility follows isCanEdit, which is fixed at construction,
 * and its click is registered as a child click for the owning code to handle.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServiceChangeFootAdapter extends BaseViewAdapter<EQWSP01, BaseViewHolder> {
    
    private boolean isCanEdit;

    public ServiceChangeFootAdapter(List data, boolean isCanEdit) {
        super(R.layout.item_service_change_foot, data);
        this.isCanEdit = isCanEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, EQWSP01 data) {
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.name));
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.number));
        MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.model));

        helper.setText(R.id.tv_name, data.getEQWSP0102()).setText(R.id.tv_number, data.getEQWSP0103())
                .setText(R.id.tv_model, data.getEQWSP0104());
        // The click on iv_del is registered even when isCanEdit hides the icon, but a GONE view
        // receives no taps.
        helper.getView(R.id.iv_del).setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_del);
        helper.setText(R.id.tv_show_number, "x" + MathUtils.getStringDouble(data.getEQWSP0105()));
        //设置图片
        if (data.getPIC() != null && !data.getPIC().isEmpty()) {
            // Only the first PIC entry is shown. A URL starting with "http" is wrapped by
            // ImageUtils.getGlideUrl; any other value, such as a path without that prefix, is
            // passed to Glide as a plain string.
            String picPath = data.getPIC().get(0).getPicUrl();
            GlideApp.with(mContext).load(picPath != null && picPath.startsWith("http")?(Object) ImageUtils.getGlideUrl(picPath):(Object) picPath)
                    .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3))
                    .placeholder(TextUtils.isEmpty(picPath) ? R.mipmap.nopic : R.mipmap.load_image)
                    .error((!TextUtils.isEmpty(picPath)) ? R.mipmap.fail_image : R.mipmap.nopic)
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            // Without this, a recycled row would keep the previous row's picture.
            helper.setImageResource(R.id.iv_img, R.mipmap.nopic);
        }


    }

}
