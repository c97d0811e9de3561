/*
 * Shows IdBean media entries, whose text holds a path or URL, in a grid ending with an add cell.
 * Thumbnails come from the first video frame, an http URL through ImageUtils.getGlideUrl, or the
 * plain text. isCan, fixed at construction, decides whether delete buttons and the add cell
 * appear. Rows at position MAX_COUNT or later are collapsed, so at most five cells show.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ItemImageAdapter extends BaseQuickAdapter<IdBean, BaseViewHolder> {
    /**
     * Positions 0 to MAX_COUNT minus one may be shown; the rest are collapsed.
     */
    public static final int MAX_COUNT = 5;
    /**
     * True allows editing: delete buttons and the trailing add cell appear only then.
     */
    private boolean isCan;

    public ItemImageAdapter(List<IdBean> data, boolean isCan) {
        super(R.layout.item_addtrouble_image_item, data);
        this.isCan = isCan;
    }

    @Override
    protected void convert(BaseViewHolder helper, IdBean item) {
        int dp5 = ConvertUtils.dp2px(5f);
        ((ImageView) helper.getView(R.id.iv_img)).setPadding(dp5, dp5, dp5, dp5);
        helper.getView(R.id.iv_del).setPadding(dp5, dp5, dp5, dp5);
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.iv_del, false);
            // The video badge is hidden on the add cell, since the recycled view may have shown a
            // video before.
            helper.setGone(R.id.iv_video, false);
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
            helper.setImageResource(R.id.iv_img, R.mipmap.add_image);
            ((ImageView) helper.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ((ImageView) helper.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The delete listener is registered even when the button is hidden; a GONE view takes
            // no taps.
            helper.setGone(R.id.iv_del, isCan).addOnClickListener(R.id.iv_del);
            // The text goes through MyTextUtils.getValue before the video check and the http test.
            if (MediaFileUtils.isVideoFile(MyTextUtils.getValue(item.getText()))) {
                helper.setGone(R.id.iv_video, true);
                Glide.with(mContext).load(MyTextUtils.getValue(item.getText()).replaceAll("\\\\", "/")).apply(new RequestOptions().frame(0).transform(new CenterCrop(),
                        new GlideRoundTransUtils(mContext, 5)).error(R.mipmap.fail_image).placeholder(R.mipmap.load_image)).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                helper.setGone(R.id.iv_video, false);
                GlideApp.with(mContext).load(MyTextUtils.getValue(item.getText()).startsWith("http") ? ImageUtils.getGlideUrl(MyTextUtils.getValue(item.getText())) : item.getText()).transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5)).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).into((ImageView) helper.getView(R.id.iv_img));
            }
        }
        // the trailing "add" cell is only shown when editing is allowed
        setVisibilitys(helper.itemView, helper.getLayoutPosition() < MAX_COUNT ? (helper.getLayoutPosition() == getItemCount() - 1 ? isCan : true) : false);
    }

    /**
     * Visible cells fill the parent in both directions; hidden cells get GONE and a 0 by 0 size.
     */
    public void setVisibilitys(final View view, boolean isVisibility) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        if (isVisibility) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }
}
