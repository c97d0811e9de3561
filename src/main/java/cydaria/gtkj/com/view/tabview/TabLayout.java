/*
 * Extends the material TabLayout. Attributes are read once when it is built from XML, and the
 * indicator is replaced by a wrapper that narrows it at draw time. Each measure pass first sets
 * every tab to the layout's width divided by pageNumber, then measures normally.
 */
package cydaria.gtkj.com.view.tabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cydaria.gtkj.com.R;

/**
 * Material TabLayout with two more attributes: tabIndicatorWidth draws the selected-tab line at a
 * fixed width, centred under the tab; tabPageNumber makes each tab one part of that number of the
 * layout's width, so that many tabs fill it and the rest scroll.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    /**
     * Indicator width in pixels; 0 keeps the indicator's own width.
     */
    private int indicatorWidth;
    /**
     * Tabs per layout width; 0 leaves tab widths to the material TabLayout.
     */
    private int pageNumber;

    /**
     * Built from code, no attributes are read, so both extras stay 0 and the view acts as a plain
     * material TabLayout.
     */
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
            indicatorWidth = ta.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorWidth, 0);
            pageNumber = ta.getInt(R.styleable.TabLayout_tabPageNumber, 0);
            ta.recycle();
        }
        // The wrapper is installed only when a width was given and the style supplies an indicator
        // drawable.
        if (indicatorWidth > 0 && getTabSelectedIndicator() != null) {
            setSelectedTabIndicator(new FixedWidthIndicator(getTabSelectedIndicator(), indicatorWidth));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (pageNumber > 0 && width > 0) {
            // Example: 1080 pixels with tabPageNumber 4 give each tab 270, so four tabs fill the
            // width and a fifth scrolls; integer division drops any remainder.
            int tabWidth = width / pageNumber;
            for (int i = 0; i < getTabCount(); i++) {
                Tab tab = getTabAt(i);
                if (tab == null) {
                    continue;
                }
                View view = tab.view;
                // The minimum stops the tab shrinking below tabWidth; the layout width fixes it
                // when the tab has params.
                view.setMinimumWidth(tabWidth);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.width = tabWidth;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Draws the wrapped indicator at a fixed width in the middle of the bounds it is given.
     */
    private static class FixedWidthIndicator extends DrawableWrapper {
        private final int width;

        FixedWidthIndicator(Drawable drawable, int width) {
            super(drawable);
            this.width = width;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            Drawable inner = getDrawable();
            if (inner == null) {
                return;
            }
            // An indicator no wider than width fills its bounds; otherwise, say bounds 100 to 300
            // with width 40, it is drawn from 180 to 220.
            if (bounds.width() <= width) {
                inner.setBounds(bounds);
            } else {
                int left = bounds.centerX() - width / 2;
                inner.setBounds(left, bounds.top, left + width, bounds.bottom);
            }
        }
    }
}
