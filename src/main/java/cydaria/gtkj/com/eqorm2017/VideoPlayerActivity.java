/*
 * Plays a video full screen from the path or URL passed under VIDEO_URL, with the status bar and
 * the base top bar hidden. A custom MediaController keeps its controls up for five seconds and
 * tells the activity when it shows or hides, so the activity's own top row appears and disappears
 * with them. A loading dialog stays up until the player reports that the media is prepared.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ClickUtil;

public class VideoPlayerActivity extends BaseActivity {
    public static final String VIDEO_URL = "video";
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.video)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        BarUtils.setStatusBarVisibility(this, false);
        ScreenUtils.setFullScreen(this);
        setStatusBarHeight(0);
        setBaseTopbarVisibity(false);
        String videoUrl = getIntent().getStringExtra(VIDEO_URL);

        CustomMediaController mediaController = new CustomMediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setOnShowHideListener(new CustomMediaController.OnShowHideListener() {
            @Override
            public void onShow() {
                llTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                llTop.setVisibility(View.GONE);
            }
        });
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoUrl);
        // Calling start before preparation only records the request to play; VideoView begins
        // playback once the media is prepared.
        videoView.start();

        //加载动画
        BasePopupView view = DialogShowUtil.showLoadingDialog(this, "视频加载中...");
        // The lambda captures the dialog so it can be dismissed when the player becomes ready.
        videoView.setOnPreparedListener(mediaPlayer -> view.dismiss());
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public static class CustomMediaController extends MediaController {

        private OnShowHideListener onShowHideListener;

        public CustomMediaController(Context context) {
            super(context);
        }

        /**
         * Any timeout passed in is replaced by 5000 ms, including 0, which MediaController would
         * otherwise treat as "show until hidden".
         */
        @Override
        public void show(int timeout) {
            super.show(5000);
            if (onShowHideListener != null) {
                onShowHideListener.onShow();
            }
        }

        @Override
        public void show() {
            show(5000); // 这里设置控制栏显示的毫秒数，5000毫秒=5秒
        }

        /**
         * MediaController also calls hide when its timeout runs out, so the listener hears about
         * both automatic and requested hides.
         */
        @Override
        public void hide() {
            super.hide();
            if (onShowHideListener != null) {
                onShowHideListener.onHide();
            }
        }

        public void setOnShowHideListener(OnShowHideListener listener) {
            this.onShowHideListener = listener;
        }

        public interface OnShowHideListener {
            void onShow();

            void onHide();
        }
    }
}
