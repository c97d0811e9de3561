/*
 * Shows one image full-screen. onCreate hides the top bar and status bar space, reads PHOTO_URL
 * and loads it into the photo view with Glide. onViewClicked closes the screen with an
 * image-specific animation.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

/**
 * Full-screen view of one image (a URL or a local path in PHOTO_URL), as one page of
 * LookPhotoActivity; tapping the image closes the screen.
 */
public class PhotoActivity extends BaseActivity {

    public static final String PHOTO_URL = "PhotoUrl";

    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        setStatusBarHeight(0);
        setBaseTopbarVisibity(false);
        // Only values starting with "http" (which also covers https) are wrapped by
        // ImageUtils.getGlideUrl; anything else, such as a local path, goes to Glide unchanged.
        String url = MyTextUtils.getValue(getIntent().getStringExtra(PHOTO_URL));
        // The image_loading drawable shows as a thumbnail while loading and nopic on failure;
        // centerInside keeps the whole image visible without cropping.
        GlideApp.with(this)
                .load(url.startsWith("http") ? ImageUtils.getGlideUrl(url) : url)
                .error(R.mipmap.nopic)
                .thumbnail(GlideApp.with(this).load(R.drawable.image_loading))
                .centerInside()
                .dontAnimate()
                .into(photoView);
    }

    public void onViewClicked() {
        finish();
        // Runs right after finish so the closing uses the dialog_in_image/dialog_out_image pair
        // instead of the default transition.
        overridePendingTransition(R.anim.dialog_in_image, R.anim.dialog_out_image);
    }
}
