/*
 * Builds its screen in code instead of from a layout: a ScrollView holding one ImageView, which
 * shows the drawable resource passed under IMG_ID.
 */
package cydaria.gtkj.com.eqorm2020;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.MyTextUtils;

/**
 * 功能介绍页：标题取 TITLE，整页显示 IMG_ID 指定的介绍图片（按屏宽缩放，可上下滚动）
 */
public class IntroduceActivity extends BaseActivity {
    public static final String TITLE = "TITLE";
    public static final String IMG_ID = "IMG_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE)));

        ScrollView scrollView = new ScrollView(this);
        ImageView imageView = new ImageView(this);
        // With adjustViewBounds and a wrap_content height, the image keeps its aspect ratio at
        // full width. For example, a 1080x3240 picture on a screen 720 px wide is 2160 px high and
        // scrolls.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 0 is returned when the extra is absent, and in that case the image stays empty instead
        // of setImageResource being called with it.
        int imgId = getIntent().getIntExtra(IMG_ID, 0);
        if (imgId != 0) {
            imageView.setImageResource(imgId);
        }
        scrollView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }
}
