/*
 * Reads a picture for each side and a size from the XML attributes and sets them as compound
 * drawables. Later calls to setCompoundDrawablesWithIntrinsicBounds go through the same sizing, so
 * code that changes the pictures keeps the fixed size. With no size set (0), each picture takes
 * its own intrinsic size.
 */
package cydaria.gtkj.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import cydaria.gtkj.com.R;

/**
 * RadioButton whose top, left, right and bottom pictures are drawn at one size (drawableSize)
 * whatever the size of the image.
 */
public class MyRadioButton extends AppCompatRadioButton {
    /**
     * The super constructor runs before this is read, so any pictures it sets get their intrinsic
     * size; the call at the end of the constructor sizes them again.
     */
    private int drawableSize;

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable left = null, top = null, right = null, bottom = null;
        // Without attrs, as from the one-argument constructor, no pictures are read and all four
        // sides are cleared.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
            drawableSize = ta.getDimensionPixelSize(R.styleable.MyRadioButton_drawableSize, 0);
            left = ta.getDrawable(R.styleable.MyRadioButton_drawableLeft);
            top = ta.getDrawable(R.styleable.MyRadioButton_drawableTop);
            right = ta.getDrawable(R.styleable.MyRadioButton_drawableRight);
            bottom = ta.getDrawable(R.styleable.MyRadioButton_drawableBottom);
            ta.recycle();
        }
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        setBounds(left);
        setBounds(top);
        setBounds(right);
        setBounds(bottom);
        // setCompoundDrawables draws each drawable with the bounds already on it, which is why
        // they are set just above.
        setCompoundDrawables(left, top, right, bottom);
    }

    private void setBounds(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (drawableSize > 0) {
            drawable.setBounds(0, 0, drawableSize, drawableSize);
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
