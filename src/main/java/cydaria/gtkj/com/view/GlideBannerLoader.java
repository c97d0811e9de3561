/*
 * Loads each banner image through Glide as a bitmap, showing placeholder and failure images.
 */
package cydaria.gtkj.com.view;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.ImageUtils;

public class GlideBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is cast to String, so banner items must be strings; backslashes become forward
        // slashes before the URL is built.
        GlideApp.with(context).asBitmap().load(ImageUtils.getGlideUrl(((String)path).replaceAll("\\\\","/")))
                .placeholder(R.mipmap.banner_image_load)
                .error(R.mipmap.banner_image_fail)
                .into(imageView);
    }

}
