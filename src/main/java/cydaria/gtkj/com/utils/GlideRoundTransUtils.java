/*
 * Glide bitmap transformation that rounds a bitmap's corners, with the radius converted once from
 * dp to pixels. Glide tells transformations apart through updateDiskCacheKey, equals and hashCode.
 * All three are keyed on ID plus the pixel radius, so instances with the same radius share cache
 * entries.
 */
package cydaria.gtkj.com.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角: rounds the corners of the loaded picture by the given radius in dp. Used after
 * CenterCrop, so the corners of the cropped picture are rounded.
 */
public class GlideRoundTransUtils extends BitmapTransformation {
    private static final String ID = "cydaria.gtkj.com.utils.GlideRoundTransUtils";
    /**
     * Kept in pixels, so the same dp radius yields different cache keys on screens of different
     * density.
     */
    private final int radiusPx;

    public GlideRoundTransUtils(Context context, int radiusDp) {
        this.radiusPx = ScreenUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used: the bitmap keeps its size and only its corners are
        // cut.
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransUtils && ((GlideRoundTransUtils) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusPx;
    }
}
