/*
 * Shows path strings as rounded image or video thumbnails on a single item layout. In edit mode it
 * adds an add tile after the last path while fewer than maxCount paths exist. getItemCount adds
 * the slot, getItemViewType routes it to convert, and isAddItem identifies it there. A non-zero
 * padding argument adds a fixed inset to each thumbnail.
 */
package cydaria.gtkj.com.adapter;

import android.widget.ImageView;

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
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class RecycleImageComAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


  public static final int MAX_COUNT = 5;
  private int maxCount = MAX_COUNT;
  private boolean isCanEdit;
  private int padding = 0;

  public RecycleImageComAdapter(List data, boolean isCanEdit) {
    super(R.layout.item_addtrouble_image_item, data);
    this.isCanEdit = isCanEdit;
    // The constructors reset the limit to MAX_COUNT; only setMaxCount changes it afterwards.
    maxCount = MAX_COUNT;
  }

  public RecycleImageComAdapter(List data, boolean isCanEdit, int padding) {
    super(R.layout.item_addtrouble_image_item, data);
    this.isCanEdit = isCanEdit;
    maxCount = MAX_COUNT;
    this.padding = padding;
  }

  @Override
  protected void convert(BaseViewHolder holder, String item) {
    // The padding argument works as an on/off switch; when it is non-zero, the inset is always
    // 5dp.
    if (padding != 0) {
      int dp = ConvertUtils.dp2px(5);
      ((ImageView) holder.getView(R.id.iv_img)).setPadding(dp, dp, dp, dp);
      holder.getView(R.id.iv_del).setPadding(dp, dp, dp, dp);
    }
    // The path is read before the add-tile check, so this also runs for the extra trailing slot.
    String path = MyTextUtils.getValue(item);
    if (isAddItem(holder.getLayoutPosition())) {
      // Clearing the view's Glide request keeps a delayed load from replacing the add icon on a
      // recycled holder.
      GlideApp.with(mContext).clear((ImageView) holder.getView(R.id.iv_img));
      holder.setGone(R.id.iv_del, false)
              .setGone(R.id.iv_video, false)
              .setImageResource(R.id.iv_img, R.mipmap.add_image);
      ((ImageView) holder.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.FIT_CENTER);
    } else {
      ((ImageView) holder.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.CENTER_CROP);
      holder.setGone(R.id.iv_del, isCanEdit)
              .addOnClickListener(R.id.iv_del);
      // Videos load frame 0 after backslashes become forward slashes; other paths go through
      // ImageUtils.getGlideUrl if they start with http and load unchanged otherwise.
      if (MediaFileUtils.isVideoFile(path)) {
        holder.setGone(R.id.iv_video, true);
        RequestOptions options = new RequestOptions().frame(0);
        Glide.with(mContext).load(path.replaceAll("\\\\", "/"))
                .apply(options.transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5)).error(R.mipmap.fail_image).placeholder(R.mipmap.load_image))
                .into((ImageView) holder.getView(R.id.iv_img));
      } else {
        holder.setGone(R.id.iv_video, false);
        GlideApp.with(mContext).load(path.startsWith("http") ? ImageUtils.getGlideUrl(path) : path).transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5)).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image)
                .into((ImageView) holder.getView(R.id.iv_img));
      }
    }

  }


  @Override
  public int getItemViewType(int position) {
    if (isCanEdit) {
      int itemViewType = super.getItemViewType(position);
      // While below maxCount, type 546 is mapped to 0, so the trailing slot uses the item layout.
      return itemViewType == 546 && getData().size() < maxCount ? 0 : itemViewType;
    } else {
      return super.getItemViewType(position);
    }

  }

  @Override
  public int getItemCount() {
    if (isCanEdit) {
      // Example: with maxCount 5 and 4 paths, there are 5 rows and the last is the add tile; with
      // 5 paths there is no tile.
      if (getData().size() < maxCount) {
        return getData().size() + 1;
      } else {
        return getData().size();
      }
    } else {
      return super.getItemCount();
    }

  }

  public boolean isAddItem(int position) {
    // key equals the list size in every case, so only the slot just past the last path counts, and
    // only in edit mode.
    int key = (getData().size() == 0) ? 0 : getData().size();
    return isCanEdit && (position == key);

  }

  public int getMaxCount() {
    return maxCount;
  }

  /**
   * The count is read on each call, so the new limit shows up after the adapter is refreshed.
   */
  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }
}
