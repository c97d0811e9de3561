// Stand-in for banner 1.x (com.youth.banner): loads one image of the banner into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * @param path      the entry of the list given to Banner.setImages
     * @param imageView the page's view
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
