/*
 * A hold-to-talk button that records microphone audio into a new AMR file and, on release, either
 * throws the file away or posts it. A long click starts the MediaRecorder and a 100 ms tick on the
 * main-thread handler, which adds to mTime and sends a volume level to the DialogManager. Finger
 * moves switch between the recording and cancel states by position. ACTION_UP or ACTION_CANCEL
 * then picks the outcome from mTime and mCurState. The flags isRecording, mReady, mTime and
 * mCurState are shared by the long-click path, the tick and the touch handler, and all must be
 * back at idle before the next press.
 */
package cydaria.gtkj.com.RecorderHelper;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.event.RecorderEvent;
import cydaria.gtkj.com.utils.PathUtils;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音弹框（layout_dialog_recoder_bottom）里的按住说话按钮：长按开始录音，上滑取消，松开结束。
 * 录好的文件通过 EventBus 发出 RecorderEvent(时长秒数, 文件路径)，由当前页面接收。
 */
public class AudioRecorderButton extends AppCompatButton {

    /**
     * The state at release decides the outcome: only STATE_RECORDING keeps and posts the file, and
     * STATE_WANT_TO_CANCEL discards it.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * 短于这个时长（秒）的录音作废
     */
    private static final float MIN_TIME = 0.6f;

    private int mCurState = STATE_NORMAL;
    /**
     * isRecording becomes true only after the recorder has actually started, and the tick stops as
     * soon as it is false.
     */
    private boolean isRecording = false;
    /**
     * mReady marks that this press reached a long click, so a release without it is treated as an
     * ordinary click.
     */
    private boolean mReady = false;
    /**
     * mTime is seconds counted in 0.1 steps by mTick, not wall-clock time, so six ticks reach
     * about MIN_TIME.
     */
    private float mTime;
    /**
     * mFilePath is kept after the recorder is released, so the file can still be deleted or
     * posted.
     */
    private String mFilePath;

    private MediaRecorder mRecorder;
    private final DialogManager mDialogManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mDismissPending is true while mDismiss is queued on the handler.
     */
    private boolean mDismissPending = false;

    /**
     * 延时关闭"时间过短"提示框
     */
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared first, so startRecord can tell that no dismissal is still
            // waiting.
            mDismissPending = false;
            mDialogManager.dimissDialog();
        }
    };

    /**
     * 每 100ms 累计时长并按音量刷新提示框
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // This guard ends the loop once recording stops, even if a queued run slipped past
            // removeCallbacks.
            if (!isRecording) return;
            mTime += 0.1f;
            mDialogManager.updateVoiceLevel(getVoiceLevel(4));
            // The tick reschedules itself; it is removed by the touch handler on release and by
            // cancelRecord.
            mHandler.postDelayed(this, 100);
        }
    };

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDialogManager = new DialogManager(context);
        // The dialog manager's stop hook abandons a running recording through cancelRecord.
        mDialogManager.setOnStop(this::cancelRecord);
        changeState(STATE_NORMAL);
        // Recording starts on long press, not on ACTION_DOWN; returning true consumes the long
        // click, so no normal click follows on release.
        setOnLongClickListener(v -> {
            mReady = true;
            startRecord();
            return true;
        });
    }

    private void startRecord() {
        File dir = new File(PathUtils.AudioPath);
        FileUtils.createOrExistsDir(dir);
        // Each recording gets a fresh random file name in PathUtils.AudioPath, and the directory
        // is created first if it is missing.
        mFilePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // On any setup failure the recorder is released, the file is deleted and mReady is
            // cleared, so the coming release only resets.
            e.printStackTrace();
            releaseRecorder();
            FileUtils.delete(mFilePath);
            mReady = false;
            return;
        }
        isRecording = true;
        mTime = 0;
        // A "too short" dismissal still pending from the previous press runs now, so it cannot
        // close this recording's dialog 1300 ms later.
        if (mDismissPending) {
            mHandler.removeCallbacks(mDismiss);
            mDismiss.run();
        }
        mDialogManager.showRecordingDialog();
        changeState(STATE_RECORDING);
        mHandler.postDelayed(mTick, 100);
    }

    private int getVoiceLevel(int maxLevel) {
        if (mRecorder == null) return 1;
        try {
            // getMaxAmplitude gives the peak since the last call, from 0 to 32767, so with
            // maxLevel 4 the result runs from 1 to 4: 16384 gives 4*16384/32768+1 = 3.
            return maxLevel * mRecorder.getMaxAmplitude() / 32768 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (Exception e) {
                // 录音太短时 stop 会抛异常，文件随后作废
            }
            mRecorder.release();
            // The field is set to null, so a second call does nothing.
            mRecorder = null;
        }
    }

    /**
     * 放弃当前录音（页面销毁或上滑取消）
     */
    private void cancelRecord() {
        mHandler.removeCallbacks(mTick);
        // A file exists only if recording started, so deletion is limited to that case.
        if (isRecording) {
            releaseRecorder();
            FileUtils.delete(mFilePath);
        }
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is relative to the button's top edge, so it is negative above the button.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    changeState(wantToCancel(y) ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a long press has recorded nothing; the state is reset and the
                // superclass handles it as a normal click.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                mHandler.removeCallbacks(mTick);
                // The file is deleted, and the too-short prompt is shown and closed 1300 ms later
                // by mDismiss only if a recording was actually running.
                if (!isRecording || mTime < MIN_TIME) {
                    // 时间过短：提示一下再关闭
                    boolean wasRecording = isRecording;
                    releaseRecorder();
                    FileUtils.delete(mFilePath);
                    if (wasRecording) {
                        mDialogManager.tooShort();
                        mDismissPending = true;
                        mHandler.postDelayed(mDismiss, 1300);
                    }
                } else if (mCurState == STATE_RECORDING) {
                    releaseRecorder();
                    mDialogManager.dimissDialog();
                    EventBus.getDefault().post(new RecorderEvent(mTime, mFilePath));
                } else {
                    releaseRecorder();
                    FileUtils.delete(mFilePath);
                    mDialogManager.dimissDialog();
                }
                // These resets apply to all three branches; mTime is left as it is here but is set
                // to zero by startRecord.
                isRecording = false;
                mReady = false;
                changeState(STATE_NORMAL);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void reset() {
        isRecording = false;
        mReady = false;
        mTime = 0;
        changeState(STATE_NORMAL);
    }

    /**
     * 手指移出按钮上方 50dp 视为取消
     */
    private boolean wantToCancel(int y) {
        // With 50dp equal to 150 px, y = -151 or y = height+151 means cancel, and anything in
        // between keeps recording, so the zone extends below the button as well as above it.
        return y < -ConvertUtils.dp2px(50) || y > getHeight() + ConvertUtils.dp2px(50);
    }

    private void changeState(int state) {
        // The guard skips only when the state is unchanged and text is already set, so the
        // constructor's first call still applies the normal look to an empty button.
        if (mCurState == state && getText().length() > 0) return;
        mCurState = state;
        switch (state) {
            case STATE_NORMAL:
                setBackgroundResource(R.drawable.btn_recorder_normal);
                setText(R.string.str_recoder_normal);
                break;
            case STATE_RECORDING:
                setBackgroundResource(R.drawable.btn_recorder_recording);
                setText(R.string.str_recorder_recording);
                // The dialog's recording view is requested only while a recorder runs, for example
                // when the finger returns from the cancel zone.
                if (isRecording) mDialogManager.recording();
                break;
            case STATE_WANT_TO_CANCEL:
                setBackgroundResource(R.drawable.btn_recorder_recording);
                setText(R.string.str_recorder_want_cancel);
                mDialogManager.wantToCancel();
                break;
        }
    }
}
