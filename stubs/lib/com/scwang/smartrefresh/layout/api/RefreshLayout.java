/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (1.1.x), written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * What a refresh layout offers to its callers and listeners.
 */
public interface RefreshLayout {

    /** Sets the one listener for both refresh and load more. */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Starts a refresh as if the user had pulled; false when one is already running. */
    boolean autoRefresh();

    /** Ends the running refresh. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the running load more. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends the running load more and stops further ones until setNoMoreData(false). */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Sets whether load more is off because all data is loaded. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** True while load more is off because all data is loaded. */
    boolean isNoMoreData();
}
