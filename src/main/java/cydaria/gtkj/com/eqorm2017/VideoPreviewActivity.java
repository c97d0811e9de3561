/*
 * Plays the video given as the Uri extra "video" full screen, with a control bar that a tap shows
 * or hides and a seek bar that a handler loop keeps in step with playback. The prepared callback
 * sizes the view to the video's aspect ratio and sets the seek range and total time. It then
 * starts playback through playVideo, which starts a 50 ms progress loop by posting message 1.
 * handleMessage reposts that message only while the video plays, so pausing or finishing stops the
 * loop, and each restart must post message 1 again. The activity closes with result code 3 for the
 * ok button and 4 for cancel or back.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.ClickUtil;

import java.lang.ref.WeakReference;

/**
 * Use:用于视频播放
 */
public class VideoPreviewActivity extends BaseActivity {

    @BindView(R.id.video)
    VideoView videoView;
    @BindView(R.id.tv_cur)
    TextView tvCur;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R.id.iv_player)
    ImageView ivPlayer;

    /**
     * Whether the seek bar row and play button are shown; starts false and flips on each tap of
     * the video.
     */
    private boolean isShowControl;
    /**
     * Records whether the video was playing when a seek drag began, so playback resumes after the
     * drag only in that case.
     */
    private boolean isPlayStartScorll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        ButterKnife.bind(this);
        ScreenUtils.setFullScreen(this);
        setStatusBarHeight(0);
        setBaseTopbarVisibity(false);
        // The caller must supply the video as a Parcelable Uri under the "video" key.
        Uri intentVideo = getIntent().getParcelableExtra("video");
        videoView.setVideoURI(intentVideo);

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowControl = !isShowControl;
                if (isShowControl) {
                    llSeek.setVisibility(View.VISIBLE);
                    ivPlayer.setVisibility(View.VISIBLE);
                } else {
                    llSeek.setVisibility(View.GONE);
                    ivPlayer.setVisibility(View.GONE);
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                ivPlayer.setImageResource(R.mipmap.video_start);
                // Shows the full duration as the current time when playback ends, as whole seconds
                // after a fixed "00:" prefix. A duration of -1 (unknown) shows 00:00, and 9500 ms
                // gives "00:09".
                tvCur.setText(String.format("00:%02d", (mediaPlayer.getDuration() == -1) ? 0 : mediaPlayer.getDuration() / 1000));
                // Playback has stopped, so playVideo starts it again from the beginning and the
                // video loops; its stop icon replaces the start icon set just above.
                playVideo();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                float videoWidth = mediaPlayer.getVideoWidth();
                float videoHeight = mediaPlayer.getVideoHeight();
                float viewWidth = videoView.getWidth();
                // Keeps the view width and scales the height by the video's aspect ratio: a
                // 1920x1080 video in a 1080 px wide view gets a height of 1080 * (1080 / 1920) =
                // 607.
                params.height = (int) (viewWidth * (videoHeight / videoWidth));
                videoView.setLayoutParams(params);

                // The seek range is the duration in milliseconds, so progress values map straight
                // onto seekTo positions.
                seekBar.setMax((mediaPlayer.getDuration() == -1) ? 0 : mediaPlayer.getDuration());
                tvCur.setText("00:00");
                tvTotal.setText(String.format("00:%02d", (mediaPlayer.getDuration() == -1) ? 0 : mediaPlayer.getDuration() / 1000));
                playVideo();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
                // Ignored until a duration is known, so dragging before preparation neither pauses
                // nor seeks.
                if (videoView.getDuration() > 0) {
                    isPlayStartScorll = videoView.isPlaying();
                    videoView.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                if (videoView.getDuration() > 0) {
                    videoView.seekTo(seekbar.getProgress());
                    tvCur.setText(String.format("00:%02d", (seekbar.getProgress()) / 1000));
                    if (isPlayStartScorll) {
                        videoView.start();
                        // Restarts the progress loop, which stopped while the video was paused.
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    void playVideo() {
        // Returns early when the video is already playing, so a second call posts no extra
        // progress message.
        if (videoView.isPlaying()) {
            return;
        }
        videoView.start();
        ivPlayer.setImageResource(R.mipmap.video_stop);
        mHandler.sendEmptyMessage(1);
    }


    /**
     * Holds the activity only through a weak reference, so messages still queued after the
     * activity is gone are dropped rather than keeping it alive.
     */
    MyHandler mHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        WeakReference<VideoPreviewActivity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<VideoPreviewActivity>((VideoPreviewActivity) activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final VideoPreviewActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.iv_player})
    public void onViewClicked(View view) {
        // Drops clicks that ClickUtil reports as coming too soon after the previous one.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_ok:
                // Result code 3 tells the caller the video was confirmed; cancel goes through
                // onBackPressed, which returns 4.
                setResult(3, new Intent());
                finish();
                break;
            case R.id.iv_player:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    ivPlayer.setImageResource(R.mipmap.video_start);
                } else {
                    videoView.start();
                    ivPlayer.setImageResource(R.mipmap.video_stop);
                    mHandler.sendEmptyMessage(1);
                }
                break;
        }

    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (videoView.isPlaying()) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                    tvCur.setText(String.format("00:%02d", (videoView.getCurrentPosition()) / 1000));
                    // Removing pending copies before reposting keeps at most one progress message
                    // queued, even when the start paths posted more.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 50);
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every queued progress message so none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        setResult(4, new Intent());
        finish();
    }
}
