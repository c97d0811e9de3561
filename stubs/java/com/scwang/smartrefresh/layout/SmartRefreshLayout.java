// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): pull-down refresh around its content view,
// standing on androidx's SwipeRefreshLayout (its spinner is the header).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pure scroll mode only lets the content scroll: no pull-down refresh. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        setEnabled(!enabled);
        return this;
    }

    /** The spinner of SwipeRefreshLayout stays the header that shows. */
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        return this;
    }

    /** @param heightDp how far, in dp, the content is pulled down to start a refresh */
    public RefreshLayout setHeaderHeight(float heightDp) {
        setDistanceToTriggerSync((int) (heightDp * getResources().getDisplayMetrics().density + 0.5f));
        return this;
    }

    // Named in full: inside this class the bare name is SwipeRefreshLayout's own OnRefreshListener.
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
