/*
 * Shows a grid of media path strings whose last item is the add cell; every other item gets a
 * delete button and a rounded, center-cropped thumbnail. Videos are drawn from their first frame
 * after backslashes are turned into slashes. http images go through ImageUtils.getGlideUrl, and
 * other strings load as given. Only positions 0 to 4 are shown, so the grid holds five cells at
 * most.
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
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;

import java.util.List;

public class EmergencyAddImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EmergencyAddImageAdapter(List<String> data) {
        super(R.layout.item_addtrouble_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Five density-independent pixels converted to pixels, applied as padding to the image and
        // the delete icon on every bind.
        int dp5 = ConvertUtils.dp2px(5f);
        ((ImageView) helper.getView(R.id.iv_img)).setPadding(dp5, dp5, dp5, dp5);
        helper.getView(R.id.iv_del).setPadding(dp5, dp5, dp5, dp5);
        // The last position is the add cell, so it shows the add icon with no delete button and is
        // not loaded through Glide; a request the recycled view still runs is cleared first.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.iv_del, false);
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
            helper.setImageResource(R.id.iv_img, R.mipmap.add_image);
            ((ImageView) helper.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ((ImageView) helper.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The delete tap goes to the item-child click listener, which receives this position.
            helper.setGone(R.id.iv_del, true).addOnClickListener(R.id.iv_del);
            if (MediaFileUtils.isVideoFile(item)) {
                helper.setGone(R.id.iv_video, true);
                // frame(0) takes the first video frame as the thumbnail; e.g. the path
                // dir\clip.mp4 loads as dir/clip.mp4.
                Glide.with(mContext).load(item.replaceAll("\\\\", "/")).apply(new RequestOptions().frame(0).transform(new CenterCrop(),
                        new GlideRoundTransUtils(mContext, 5)).error(R.mipmap.fail_image).placeholder(R.mipmap.load_image)).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                helper.setGone(R.id.iv_video, false);
                GlideApp.with(mContext).load(item.startsWith("http") ? ImageUtils.getGlideUrl(item) : item).transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5)).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).into((ImageView) helper.getView(R.id.iv_img));
            }
        }
        // E.g. with six items, positions 0 to 4 show and the add cell at position 5 is collapsed.
        setVisibilitys(helper.itemView, helper.getLayoutPosition() < 5);
    }

    /**
     * Visible cells fill the parent in both height and width; hidden cells get GONE and a 0 by 0
     * size.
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
