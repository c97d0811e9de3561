package cydaria.gtkj.com.view;

import android.content.Context;
import android.util.AttributeSet;

import cydaria.gtkj.com.view.tabview.TabLayout;

/**
 * The app's tab bar in the screens' layouts: the TabLayout of tabview, with its fixed-width
 * indicator and tabs-per-page attributes.
 */
public class MyTabLayout extends TabLayout {

    /**
     * This only passes the constructors through, and all behaviour is TabLayout's.
     */
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
