/*
 * Shows a full-screen, swipeable gallery of photos whose URLs and starting index come from the
 * launching Intent. onCreate binds the views, hides the title bar and then calls init. init builds
 * a MyImageAdapter over the URL list, jumps to the start page and keeps an "n/total" counter in
 * tvNum current through a page-change listener. Each page is a PhotoView loaded by Glide, and
 * tapping any page closes the screen with a custom animation.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class LookPhotoActivity extends BaseActivity {

    /**
     * Intent extra keys: PHOTO_URLS carries an ArrayList<String> of image URLs or local paths, and
     * CUR_POSITION carries the zero-based index to open first, defaulting to 0.
     */
    public static final String PHOTO_URLS = "PhotoUrls";
    public static final String CUR_POSITION = "CUR_POSITION";
    @BindView(R.id.viewpager)
    PhotoViewPager viewpager;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Zero-based index of the visible page, set first from the Intent and then on every page
     * selection.
     */
    private int currentPosition;

    private MyImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_photo);
        ButterKnife.bind(this);
        //设置状态栏高度
        setStatusBarHeight(0);
        //隐藏标题栏
        setBaseTopbarVisibity(false);
        // init uses viewpager and tvNum, so it has to run after ButterKnife.bind has filled them.
        init();
    }

    private void init() {
        List<String> imageUrls = getIntent().getStringArrayListExtra(PHOTO_URLS);
        // A missing extra becomes an empty list, so the adapter reports zero pages and the counter
        // stays blank.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        currentPosition = getIntent().getIntExtra(CUR_POSITION, 0);
        adapter = new MyImageAdapter(imageUrls, this);
        viewpager.setAdapter(adapter);
        // Passing false jumps straight to the start page without a scroll animation.
        viewpager.setCurrentItem(currentPosition, false);
        // The counter is blank for zero or one photo; otherwise it is one-based, so index 2 of 5
        // URLs shows "3/5".
        tvNum.setText(imageUrls.size() == 0 || imageUrls.size() == 1 ? "" : (currentPosition + 1) + "/" + imageUrls.size());
        // imageUrls is reassigned above and so cannot be captured by the anonymous listener; this
        // unchanged copy can.
        List<String> urls = imageUrls;
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvNum.setText((currentPosition + 1) + "/" + urls.size());
            }
        });
    }

    /**
     * Creates one zoomable page view per URL when the ViewPager asks for it, and removes it again
     * when the pager drops it.
     */
    public class MyImageAdapter extends PagerAdapter {

        private List<String> imageUrls;
        private AppCompatActivity activity;

        public MyImageAdapter(List<String> imageUrls, AppCompatActivity activity) {
            this.imageUrls = imageUrls;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            if (imageUrls != null) {
                return imageUrls.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as stale on notifyDataSetChanged and
            // rebuild it.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = imageUrls.get(position);
            PhotoView pv = new PhotoView(activity);
            // Strings starting with "http" are wrapped by ImageUtils.getGlideUrl, and anything
            // else goes to Glide as it is. The loading drawable shows as a thumbnail, nopic shows
            // on error, and the image is scaled centerInside with no crossfade.
            GlideApp.with(activity)
                    .load(url.startsWith("http") ? ImageUtils.getGlideUrl(url) : url)
                    .error(R.mipmap.nopic)
                    .thumbnail(GlideApp.with(activity).load(R.drawable.image_loading))
                    .centerInside()
                    .dontAnimate()
                    .into(pv);
            // The view must be in the container before it is returned, because ViewPager only lays
            // out children it holds.
            container.addView(pv);
            pv.setOnClickListener(v -> {
                activity.finish();
                // This is called on the outer activity right after finish, so the close plays
                // these two animations instead of the default transition.
                overridePendingTransition(R.anim.dialog_in_image, R.anim.dialog_out_image);
            });
            return pv;
        }
    }
}
