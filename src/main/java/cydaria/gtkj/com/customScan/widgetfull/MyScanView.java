/*
 * The constructor inflates my_scan_view into this view and wires its two buttons. The scan events
 * from MPCustomScanView, the start of a scan and a failed camera open, are forwarded to the one
 * Callback given through setCallback. The host screen can put its own views in the bottom area and
 * hide either button, and it clears the result icons through removeAllIconViews.
 */
package cydaria.gtkj.com.customScan.widgetfull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.mobile.scansdk.ui2.MPCustomScanView;

import cydaria.gtkj.com.R;

/**
 * 自定义扫码界面：the back and gallery buttons, a bottom area the screen fills with its own view,
 * and the icons of the codes found; what happens is reported to the Callback.
 */
public class MyScanView extends MPCustomScanView {

    private ImageView ivBack;
    private ImageView ivGallery;
    private FrameLayout flBottom;
    /**
     * Null until setCallback is called; every forwarding method checks it, so events that arrive
     * before then are dropped.
     */
    private Callback callback;

    public interface Callback {
        void onBackClicked(View view);

        void onGalleryClicked(View view);

        void onMaIconClicked(View view, MPScanResult result);

        void onStartScan();

        void openCameraFailed();
    }

    public MyScanView(Context context) {
        super(context);
        // Attaching to this view (third argument true) makes the layout's views children here, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.my_scan_view, this, true);
        ivBack = findViewById(R.id.iv_back);
        ivGallery = findViewById(R.id.iv_gallery);
        flBottom = findViewById(R.id.fl_bottom);
        ivBack.setOnClickListener(view -> {
            if (callback != null) {
                callback.onBackClicked(view);
            }
        });
        ivGallery.setOnClickListener(view -> {
            if (callback != null) {
                callback.onGalleryClicked(view);
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStartScan() {
        if (callback != null) {
            callback.onStartScan();
        }
    }

    @Override
    public void onCameraOpenFailed() {
        if (callback != null) {
            callback.openCameraFailed();
        }
    }

    /**
     * Adds on top of whatever flBottom already holds; nothing is removed first, so calling this
     * twice stacks two views.
     */
    public void addFlBottom(View view) {
        flBottom.addView(view);
    }

    public FrameLayout getFlBottom() {
        return flBottom;
    }

    public void setBackVisibility(boolean visible) {
        ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGalleryVisibility(boolean visible) {
        ivGallery.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the icons drawn over the codes of the last scan.
     */
    public void removeAllIconViews() {
        // Walks from the last child down, so removing one child does not shift the indexes still
        // to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof MyIconView) {
                removeViewAt(i);
            }
        }
    }
}
