/*
 * Lets the user draw a signature with a finger and hands the saved picture back to the screen that
 * opened this one. onCreate puts a SignView inside the fl_sign frame and routes the clear and save
 * buttons to onClick. SignView gathers every touch point into one Path and records whether
 * anything was drawn. save() refuses an empty pad, renders the view to a bitmap, writes it as PNG
 * under PathUtils.ImagePath and returns the file path in the result intent before finishing.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.PathUtils;

/**
 * 电子签名：手指在画板上签字，保存为图片文件，以结果码 45 把路径（SignPath）返回给调用页面
 */
public class SignatureActivity extends BaseActivity {
    /**
     * Callers must compare the result code with this constant, not with RESULT_OK, because
     * setResult is given 45.
     */
    public static final int ResultCode = 45;
    public static final String SignPath = "SignPath";

    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        FrameLayout flSign = findViewById(R.id.fl_sign);
        signView = new SignView(this);
        // The pad fills the frame, so the saved bitmap has the frame's pixel size.
        flSign.addView(signView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.btn_clear).setOnClickListener(this::onClick);
        findViewById(R.id.btn_save).setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both buttons come here, and a click is dropped whenever ClickUtil.isFastClick() returns
        // true, so then neither clear nor save runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_clear:
                signView.clear();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * An empty pad is not saved; the screen stays open for signing.
     */
    private void save() {
        if (!signView.isSigned()) {
            return;
        }
        // The millisecond stamp gives each save its own file name, of the form Sign_<millis>.png.
        String path = PathUtils.ImagePath + "/Sign_" + System.currentTimeMillis() + ".png";
        if (ImageUtils.save(signView.getBitmap(), path, Bitmap.CompressFormat.PNG)) {
            Intent intent = new Intent();
            intent.putExtra(SignPath, path);
            setResult(ResultCode, intent);
            finish();
        } else {
            // When ImageUtils.save returns false, no result is set and the screen stays open, so
            // the user can try again.
            ToastUtils.showShort(R.string.data_exception);
        }
    }

    /**
     * 签字画板：按手指轨迹画黑色线条，白色底
     */
    static class SignView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Holds every stroke since the last clear, because each ACTION_DOWN only starts a new
         * contour in the same path.
         */
        private final Path path = new Path();
        /**
         * The previous touch point, used as the control point of the next quadratic segment.
         */
        private float lastX, lastY;
        /**
         * Set by the first move or lift and reset only by clear(); save() checks it.
         */
        private boolean signed;

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Three dp are turned into pixels, for example 9 px on a screen with density 3.
            paint.setStrokeWidth(ConvertUtils.dp2px(3));
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    // Returning true on ACTION_DOWN is what makes Android deliver the later move
                    // and up events of this gesture.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Quadratic segments through the midpoints keep the stroke smooth.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    // The new point becomes the next control point. With last (10,10) and touch
                    // (20,30), the segment just added ends at the midpoint (15,20).
                    lastX = x;
                    lastY = y;
                    signed = true;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // The last quadratic segment stopped at a midpoint, so a straight line carries
                    // the stroke to where the finger lifted. A tap with no move also marks the pad
                    // as signed.
                    path.lineTo(x, y);
                    signed = true;
                    invalidate();
                    return true;
            }
            // Other actions, such as a cancel, are left to View and change neither the path nor
            // signed.
            return super.onTouchEvent(event);
        }

        boolean isSigned() {
            return signed;
        }

        void clear() {
            // After this, save() does nothing until a new stroke is drawn.
            path.reset();
            signed = false;
            invalidate();
        }

        /**
         * The pad as drawn, on its white background.
         */
        Bitmap getBitmap() {
            // Bitmap.createBitmap rejects a zero width or height, so a pad that has not been laid
            // out yet gives a 1x1 bitmap instead.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // View.draw paints the background before onDraw, so the white ground ends up in the
            // image.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
