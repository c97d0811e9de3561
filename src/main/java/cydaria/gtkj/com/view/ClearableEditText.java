/*
 * An auto-complete text box with a clear icon at its end that shows only while the box holds text.
 * init runs from every constructor. It picks and sizes the icon, sets whether it shows at first,
 * and adds a watcher that toggles it on each text change. onTouchEvent treats a release over the
 * right padding as a tap on the icon. It then empties the text, calls the listener set by
 * setOnClearImageClick and consumes the event.
 */
package cydaria.gtkj.com.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import cydaria.gtkj.com.R;

/**
 * 带清除按钮的搜索输入框 (with the drop-down of earlier searches). The clear icon shows at the
 * end while there is text; tapping it empties the box and then tells the listener.
 */
public class ClearableEditText extends AppCompatAutoCompleteTextView {
    private Drawable clearDrawable;
    private OnClearImageClickListener onClearImageClickListener;

    public interface OnClearImageClickListener {
        void onClick();
    }

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An end drawable set in the layout is the clear icon; otherwise the app's delete icon.
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Prefers the relative end drawable and falls back to the right one.
        clearDrawable = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.delete);
        }
        if (clearDrawable != null) {
            // An icon no wider than twice this size keeps its own size, and any other is set to
            // size × size. E.g. 14 px text gives 16, so a 48 px icon becomes 16×16 while a 24 px
            // icon stays 24.
            int size = (int) (getTextSize() * 1.2f);
            if (clearDrawable.getIntrinsicWidth() > 0 && clearDrawable.getIntrinsicWidth() <= size * 2) {
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            } else {
                clearDrawable.setBounds(0, 0, size, size);
            }
        }
        setClearIconVisible(getText() != null && getText().length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot, which is also
        // the slot onTouchEvent checks.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the start of the right padding, which holds the icon, to the
            // right edge.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() >= start && event.getX() <= getWidth()) {
                // setText fires the watcher first, so the icon is already hidden when the listener
                // runs.
                setText("");
                if (onClearImageClickListener != null) {
                    onClearImageClickListener.onClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnClearImageClick(OnClearImageClickListener listener) {
        this.onClearImageClickListener = listener;
    }
}
