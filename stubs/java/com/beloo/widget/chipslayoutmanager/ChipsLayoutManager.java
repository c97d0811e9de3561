// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): a RecyclerView.LayoutManager that
// lays its children out left to right in rows, going on to the next row when a child does not fit in the
// width left or the row already holds the most views allowed. Rows (HORIZONTAL) are the only orientation
// the app asks for. When the rows are taller than the view, they scroll vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Children are laid out in rows. */
    public static final int HORIZONTAL = 1;

    private int mMaxViewsInRow = Integer.MAX_VALUE;
    /** How far the rows are scrolled up. */
    private int mScrollOffset;
    /** The height of all rows, with the top and bottom padding. */
    private int mContentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {

        private Builder() {
        }

        /** Only HORIZONTAL (rows) is used. */
        public Builder setOrientation(int orientation) {
            // This stub ignores the argument and always makes rows; the library also lays out
            // columns for VERTICAL.
            return this;
        }

        /** The most children one row holds; the next one starts a new row. */
        public Builder setMaxViewsInRow(int maxViewsInRow) {
            mMaxViewsInRow = maxViewsInRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // With no width given (measured unspecified), rows only end at mMaxViewsInRow.
        boolean wrapOnWidth = getWidthMode() != View.MeasureSpec.UNSPECIFIED;
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        // Every item gets a laid-out view here, visible or not; the library recycles the views
        // scrolled out of sight.
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (inRow > 0 && (inRow >= mMaxViewsInRow || (wrapOnWidth && x + width > right))) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
            layoutDecoratedWithMargins(child, x, y - mScrollOffset, x + width, y + height - mScrollOffset);
            x += width;
            rowHeight = Math.max(rowHeight, height);
            inRow++;
        }
        mContentHeight = y + rowHeight + getPaddingBottom();

        // Fewer rows than before may leave the scroll past the end: bring the last row back to the bottom.
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        if (mScrollOffset > maxOffset) {
            offsetChildrenVertical(mScrollOffset - maxOffset);
            mScrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mContentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        int scrolled = Math.max(-mScrollOffset, Math.min(dy, maxOffset - mScrollOffset));
        offsetChildrenVertical(-scrolled);
        mScrollOffset += scrolled;
        return scrolled;
    }
}
