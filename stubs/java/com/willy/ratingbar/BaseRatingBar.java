// Stand-in for SimpleRatingBar (com.willy.ratingbar): a row of five star ImageViews; tapping a star rates up
// to it, in whole stars.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Always five stars with the system star drawables, rated only by tapping in whole stars; the XML
 * attributes are ignored, unlike the library's bar, which reads its star count, step, drawables
 * and rating from them and also rates by dragging.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        /**
         * @param fromUser whether the user tapped the star (rather than setRating being called)
         */
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    private float mRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                if (isEnabled()) {
                    rate(stars, true);
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        fillStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    /** The rating is kept between 0 and the number of stars. */
    public void setRating(float rating) {
        rate(rating, false);
    }

    private void rate(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        fillStars();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating, fromUser);
        }
    }

    /**
     * Only whole stars are drawn, so a rating of 3.5 shows three filled stars, where the library
     * fills part of a star.
     */
    private void fillStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i + 1 <= mRating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
