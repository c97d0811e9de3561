/*
 * Plays, pauses, resumes and releases audio through static methods that share one player and a
 * pause flag.
 */
package cydaria.gtkj.com.RecorderHelper;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * 录音播放：全应用共用一个 MediaPlayer，页面在 onPause/onResume/onDestroy 中暂停、继续和释放
 */
public class MediaManager {

    /**
     * Null until the first playSound call and again after release.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * True only between pause() and the next resume, playSound or release.
     */
    private static boolean isPause;

    /**
     * 播放一段录音（本地路径或网络地址），每次都从头开始；播放完回调 onCompletionListener
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // 出错时重置，下次播放可以重新设置数据源
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Returning false also makes MediaPlayer call the completion listener after the
                // error.
                mp.reset();
                return false;
            });
        } else {
            // reset returns the player to its idle state, which setDataSource requires.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so a network path blocks the calling thread until the player
            // is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
            // 无法播放时也回调完成，让调用方把动画恢复成静止图
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 暂停正在播放的录音
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 只继续由 pause() 暂停的录音
     */
    public static void resume() {
        // Does nothing unless pause() was the last thing to stop playback.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the field makes the next playSound create a fresh player.
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
