/*
 * Shows media path strings in a grid whose last item is the add cell, passing each entry through
 * MyTextUtils.getValue before use. Thumbnails come from the first video frame, from an http URL
 * through ImageUtils.getGlideUrl, or from the plain path. The item layout is fixed at construction
 * by list size. Each bind then sets the cell width from the current size and hides only the row at
 * position 5.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        // Chosen once: fewer than four items use the form1 layout, four or more the add-trouble
        // layout; later size changes keep this choice.
        super(data.size() < 4 ? R.layout.item_form1_image_item : R.layout.item_addtrouble_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        item = MyTextUtils.getValue(item);
        // The add cell clears any pending Glide load on the recycled view so a late thumbnail does
        // not replace the add icon.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.iv_del, false);
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
            helper.setImageResource(R.id.iv_img, R.mipmap.add_image);
            ((ImageView) helper.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ((ImageView) helper.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setGone(R.id.iv_del, true).addOnClickListener(R.id.iv_del);
            if (MediaFileUtils.isVideoFile(item)) {
                helper.setGone(R.id.iv_video, true);
                Glide.with(mContext).load(item.replaceAll("\\\\", "/")).apply(new RequestOptions().frame(0).transform(new CenterCrop(),
                        new GlideRoundTransUtils(mContext, 5)).error(R.mipmap.fail_image).placeholder(R.mipmap.load_image)).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                helper.setGone(R.id.iv_video, false);
                GlideApp.with(mContext).load(item.startsWith("http") ? ImageUtils.getGlideUrl(item) : item).transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5)).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).into((ImageView) helper.getView(R.id.iv_img));
            }
        }
        // Only position 5 is collapsed; rows before and after it stay visible.
        setVisibilitys(helper.itemView, getData().size(), helper.getLayoutPosition() != 5);
    }

    public void setVisibilitys(final View view, int size, boolean isVisibility) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        if (isVisibility) {
            // E.g. built with three items, the form1 layout is used and cells wrap their width; if
            // the list grows to four, cells take full width but keep that layout.
            if (size < 4) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }
}
