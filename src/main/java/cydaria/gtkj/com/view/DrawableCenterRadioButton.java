/*
 * Centers a RadioButton's left drawable and its text together by shifting the canvas right before
 * the normal draw runs.
 */
package cydaria.gtkj.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class DrawableCenterRadioButton extends RadioButton {
    public DrawableCenterRadioButton(Context context)
    {
        super(context);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        final Drawable[] drawables = getCompoundDrawables();
        if (drawables != null)
        {
            Drawable drawableLeft = drawables[0];
            // Only a left drawable triggers the shift; without one the button draws as usual.
            if (drawableLeft != null)
            {
                Paint textPaint = getPaint();
                String text = getText().toString();
                float textWidth = textPaint.measureText(text);
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                // Content width is text width plus drawable width plus padding; with a width of
                // 200, text 60, icon 24 and padding 8, the canvas moves right by (200-92)/2 = 54.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;

                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
