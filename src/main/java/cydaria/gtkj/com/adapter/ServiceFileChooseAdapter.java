/*
 * Binds files picked for upload to rows showing name, file size, a Glide thumbnail and a delete
 * button. The row layout is shared with the document list, so this adapter hides the author line
 * and shows the delete button itself. Videos and other files take separate Glide requests. Both
 * are center-cropped with the same placeholder and error images.
 */
package cydaria.gtkj.com.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.ServiceFileInfo;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServiceFileChooseAdapter extends BaseViewAdapter<ServiceFileInfo, BaseViewHolder> {

    public ServiceFileChooseAdapter(List<ServiceFileInfo> data) {
        super(R.layout.item_service_file, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ServiceFileInfo item) {
        helper.getView(R.id.tv_content_1).setVisibility(View.GONE);
        helper.getView(R.id.btn_del).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_name,item.getName());
        // FileUtils.getSize reads the size of the file at getFileUrl, so the row reflects the file
        // on disk rather than a stored value.
        helper.setText(R.id.tv_content_2,"文件大小:  "+ FileUtils.getSize(MyTextUtils.getValue(item.getFileUrl())));

        // Delete taps reach the adapter's child-click listener; this method removes nothing
        // itself.
        helper.addOnClickListener(R.id.btn_del);
        if(MediaFileUtils.isVideoFile(item.getFileUrl())){
            // Video thumbnails cache only the decoded result on disk, fade in, and load through a
            // DrawableImageViewTarget. Other files load straight into the view.
            GlideApp
                    .with(mContext)
                    .load(item.getFileUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源图片
                    .transition(DrawableTransitionOptions.withCrossFade())//显示一个图片转换动画
                    .centerCrop()
                    .placeholder(R.mipmap.gallery_pick_photo)
                    .error(R.mipmap.nopic)
                    .into(new DrawableImageViewTarget((ImageView) helper.getView(R.id.iv_img)));
        }else {
            GlideApp
                    .with(mContext)
                    .load(item.getFileUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.gallery_pick_photo)
                    .error(R.mipmap.nopic)
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
