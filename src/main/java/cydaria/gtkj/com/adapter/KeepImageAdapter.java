/*
 * Binds a grid of picture and video thumbnails whose final position is always an "add" tile rather
 * than a file. convert takes one of three branches per row (add tile, first video frame, or still
 * image), loads thumbnails through Glide with center crop and rounded corners, and then calls
 * setVisibilitys to show or collapse the whole cell. The isCan flag decides whether file cells
 * show delete icons and whether the add tile appears at all.
 */
package cydaria.gtkj.com.adapter;

import android.annotation.SuppressLint;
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

import java.util.List;

public class KeepImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set once in the constructor. When true, file cells show a clickable delete icon and the
     * trailing add tile is visible.
     */
    private boolean isCan;
    public KeepImageAdapter( List data,boolean isCan) {
        super(R.layout.item_keep_image_item, data);
        this.isCan=isCan;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The last position is drawn as the add tile whatever string it holds, so the list's final
        // entry is never rendered as a file.
        if(helper.getLayoutPosition()==getItemCount()-1){
            helper.setGone(R.id.iv_del,!true);
            helper.setGone(R.id.iv_video,!true);
            // Clearing first cancels any Glide load still bound to this recycled view, which could
            // otherwise finish later and replace the add icon.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
            helper.setImageResource(R.id.iv_img,R.mipmap.add_image);
            ImageView imageView = helper.getView(R.id.iv_img);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else {
            ImageView imageView = helper.getView(R.id.iv_img);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // In BaseQuickAdapter's setGone, true means visible, so the delete icon shows only
            // when isCan is true. Its taps go to the adapter's child-click listener.
            helper.setGone(R.id.iv_del, isCan).addOnClickListener(R.id.iv_del);
            if(MediaFileUtils.isVideoFile(item)) {
                helper.setGone(R.id.iv_video,true);
                // frame(0) asks Glide for the first frame of the video. Backslashes in the path
                // become forward slashes before loading.
                RequestOptions options = new RequestOptions()
                        .frame(0)
                        .transform( new CenterCrop(), new GlideRoundTransUtils(mContext,5))
                        .error(R.mipmap.fail_image)
                        .placeholder(R.mipmap.load_image);
                        Glide.with(mContext)
                                .load(item.replaceAll("\\\\","/"))
                                .apply(options)
                                .into((ImageView) helper.getView(R.id.iv_img));
            }else {
                helper.setGone(R.id.iv_video, false);
                GlideApp.with(mContext)
                        .load(item.startsWith("http") ? ImageUtils.getGlideUrl(item) : item)
                        .transform(new CenterCrop(), new GlideRoundTransUtils(mContext,5))
                        .placeholder(R.mipmap.load_image)
                        .error(R.mipmap.fail_image)
                        .into((ImageView) helper.getView(R.id.iv_img));
            }
        }
        // File cells are shown, and the add tile is shown only if isCan is true, but the cell at
        // position 5 is always hidden. For example, five files plus the add entry put the add tile
        // at index 5, so it is hidden even when isCan is true.
        setVisibilitys(helper.itemView,(helper.getLayoutPosition()==getItemCount()-1? isCan:true) && !(helper.getLayoutPosition() == 5));
    }
    /***
     * 设置隐藏或显示item的View
     * @param view
     * @param isVisible 是否显示
     */
    public void setVisibilitys(View view, boolean isVisible) {
        // A GONE view with zero width and height takes no space in the grid. The visible branch
        // restores MATCH_PARENT because a recycled holder may still carry the zero size.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isVisible) {
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        view.setLayoutParams(param);
    }
}
