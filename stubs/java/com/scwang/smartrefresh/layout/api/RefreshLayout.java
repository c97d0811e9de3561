// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh that is showing. */
    RefreshLayout finishRefresh();
}
