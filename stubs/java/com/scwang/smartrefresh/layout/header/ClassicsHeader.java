// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic pull-down header (arrow, state
// text and the time of the last refresh). SmartRefreshLayout stands on SwipeRefreshLayout, whose spinner is
// the header shown.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.FrameLayout;

public class ClassicsHeader extends FrameLayout {

    public ClassicsHeader(Context context) {
        super(context);
    }

    /** Whether the time of the last refresh is shown (the spinner shows no time). */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }
}
