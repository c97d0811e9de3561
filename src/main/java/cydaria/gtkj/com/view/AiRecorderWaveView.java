/*
 * Draws twelve white round-capped vertical bars across the view's width, with heights that pulse
 * in a looping wave. A ValueAnimator sweeps progress from 0 to 1 every 1.5 seconds and invalidates
 * the view on each frame, and onDraw turns progress plus a per-bar seed into each bar's height.
 * Attaching to a window starts the animation and detaching cancels it.
 */
package cydaria.gtkj.com.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AiRecorderWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Base heights for each bar as fractions of the view height; the array length sets both the
     * bar count and each bar's slot width.
     */
    private final float[] seeds = new float[]{
            0.32f, 0.58f, 0.86f, 0.42f, 0.70f, 0.50f, 0.94f, 0.36f, 0.76f, 0.48f, 0.90f, 0.62f
    };
    private ValueAnimator animator;
    private float progress;

    public AiRecorderWaveView(Context context) {
        super(context);
        init();
    }

    public AiRecorderWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AiRecorderWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(3));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void start() {
        // Returns early while an animator is running, so calls from callers and from
        // onAttachedToWindow don't stack animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(1500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        float centerY = height / 2f;
        float barStep = width / (float) seeds.length;
        float maxBarHeight = height * 0.98f;
        for (int i = 0; i < seeds.length; i++) {
            // Each bar's phase is offset by 0.7 radians from the previous bar, so the peak travels
            // across the row; one progress cycle is one full 2π turn.
            float wave = (float) Math.sin(progress * Math.PI * 2d + i * 0.7f);
            float seed = seeds[i];
            // The ratio is 0.18, plus 0.38 of the seed, plus up to 0.55 from the wave; seed 0.94
            // at |wave| 1 gives 1.0872, which the next line caps at 0.98 of the height.
            float barRatio = seed * 0.38f + 0.18f + Math.abs(wave) * 0.55f;
            float barHeight = Math.min(maxBarHeight, height * barRatio);
            // Centers each bar in its equal slot; a width of 240 gives 20-pixel slots, with bar 0
            // at x=10 and bar 11 at x=230.
            float x = i * barStep + barStep / 2f;
            canvas.drawLine(x, centerY - barHeight / 2f, x, centerY + barHeight / 2f, paint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
