/*
 * Shows a strip of image or video paths as rounded thumbnails. In edit mode it adds an extra tile
 * for adding media while fewer than maxCount paths exist. getItemCount adds that slot,
 * getItemViewType keeps it on the ordinary layout, and isAddItem lets convert recognise it by
 * position. The static setImageItemMode arranges the surrounding containers. It uses the same
 * 4-item threshold that the constructors use to pick the item layout, so the two must be applied
 * to the same list.
 */
package cydaria.gtkj.com.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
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

public class RecycleImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  /**
   * The limit for showing the add tile; this class has no setter, so it stays 5.
   */
  private int maxCount = 5;
  private boolean isCanEdit;

  public RecycleImageAdapter(List data) {
    // The layout is chosen once from the list's size at construction; adding or removing paths
    // later does not switch it.
    super(data.size() < 4 ? R.layout.item_form1_image_item : R.layout.item_addtrouble_image_item, data);
    this.isCanEdit = false;
  }

  public RecycleImageAdapter(List data, boolean isCanEdit) {
    super(data.size() < 4 ? R.layout.item_form1_image_item : R.layout.item_addtrouble_image_item, data);
    this.isCanEdit = isCanEdit;
  }

  @Override
  protected void convert(BaseViewHolder holder, String item) {
    // The path is read before the add-tile check, so this conversion also runs for the extra
    // trailing slot.
    String path = MyTextUtils.getValue(item);
    // The add tile gets the add icon, fitted without cropping, and has its delete and video
    // markers hidden.
    if (isAddItem(holder.getLayoutPosition())) {
      // Clearing any pending Glide request on this recycled view stops a late image load from
      // replacing the add icon.
      GlideApp.with(mContext).clear((ImageView) holder.getView(R.id.iv_img));
      holder.setGone(R.id.iv_del, false)
              .setGone(R.id.iv_video, false)
              .setImageResource(R.id.iv_img, R.mipmap.add_image);
      ((ImageView) holder.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.FIT_CENTER);
    } else {
      ((ImageView) holder.getView(R.id.iv_img)).setScaleType(ImageView.ScaleType.CENTER_CROP);
      // The delete button shows only in edit mode, and its clicks go to the adapter's child click
      // listener.
      holder.setGone(R.id.iv_del, isCanEdit)
              .addOnClickListener(R.id.iv_del);
      // For videos, frame 0 is decoded as the thumbnail and backslashes become forward slashes
      // before loading.
      if (MediaFileUtils.isVideoFile(path)) {
        holder.setGone(R.id.iv_video, true);
        RequestOptions options = new RequestOptions().frame(0);
        Glide.with(mContext).load(path.replaceAll("\\\\", "/"))
                .apply(options.transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5)).error(R.mipmap.fail_image).placeholder(R.mipmap.load_image)).into((ImageView) holder.getView(R.id.iv_img));
      } else {
        holder.setGone(R.id.iv_video, false);
        // Paths starting with http are wrapped by ImageUtils.getGlideUrl; any other path is passed
        // to Glide unchanged.
        GlideApp.with(mContext).load(path.startsWith("http") ? ImageUtils.getGlideUrl(path) : path).transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5)).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image)
                .into((ImageView) holder.getView(R.id.iv_img));
      }
    }
  }

  /**
   * Fewer than 4 paths: a horizontal row where the add area and the list share width 1 : 2.7, with
   * chips laid out up to 5 per row. Otherwise both stack vertically at full width and the list
   * becomes a 5-column grid.
   */
  public static void setImageItemMode(Context context, LinearLayout mPhotoLayout, LinearLayout mAddTroubleImgLayout, RecyclerView mAddTroubleImgRecycle, List<String> mAddTroubleImageList) {
    if (mAddTroubleImageList.size() < 4) {
      mPhotoLayout.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
      LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.7f);
      layoutParams2.setMargins(0, 0, 0, 0);

      mAddTroubleImgLayout.setLayoutParams(layoutParams1);
      mAddTroubleImgRecycle.setLayoutParams(layoutParams2);
      mAddTroubleImgRecycle.setPadding(0, 0, ConvertUtils.dp2px(5), ConvertUtils.dp2px(10));
      mAddTroubleImgRecycle.setLayoutManager(ChipsLayoutManager.newBuilder(context).setMaxViewsInRow(5).setOrientation(1).build());
    } else {
      mPhotoLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams2.setMargins(0, 0, 0, ConvertUtils.dp2px(5));
      mAddTroubleImgLayout.setLayoutParams(layoutParams1);
      mAddTroubleImgRecycle.setLayoutParams(layoutParams2);
      mAddTroubleImgRecycle.setPadding(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);
      mAddTroubleImgRecycle.setLayoutManager(new GridLayoutManager(context, 5));
    }
  }

  @Override
  public int getItemViewType(int position) {
    // While the list is below maxCount, type 546 is mapped to 0, so the trailing slot uses the
    // normal item layout and reaches convert.
    if (isCanEdit) {
      int itemViewType = super.getItemViewType(position);
      return itemViewType == 546 && getData().size() < maxCount ? 0 : itemViewType;
    } else {
      return super.getItemViewType(position);
    }

  }

  @Override
  public int getItemCount() {
    if (isCanEdit) {
      // Example: 3 paths in edit mode give 4 rows, with the add tile last; 5 paths give 5 rows and
      // no tile.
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
    // key always equals the list size, so the add tile is the position just past the last path,
    // and only in edit mode.
    int key = (getData().size() == 0) ? 0 : getData().size();
    return isCanEdit && (position == key);

  }
}
