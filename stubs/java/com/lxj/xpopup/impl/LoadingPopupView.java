// Stand-in for XPopup (com.lxj.xpopup): a centred box with a spinning progress bar and, below it, the title the
// caller passes (hidden while empty).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private TextView tvTitle;
    private CharSequence title;

    /**
     * In this stub the box is always built in code, unlike XPopup's loading popup, which can also
     * take a caller's layout id.
     */
    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CF000000"));
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        int size = (int) (36 * density);
        box.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        tvTitle = new TextView(getContext());
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (12 * density);
        box.addView(tvTitle, titleParams);

        centerPopupContainer.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setup();
    }

    /**
     * Shows this text under the progress bar; can be called before or while showing.
     */
    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        setup();
        return this;
    }

    private void setup() {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
