package cydaria.gtkj.com.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cydaria.gtkj.com.R;

/**
 * 列表底部的加载更多: the app's own row (view_load_more) with its loading, failed and
 * no-more views.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must contain the three views whose ids follow, and the base class shows one
        // of them at a time.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
