/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (1.1.x), written from the app's calls. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user asks for fresh data or for the next page.
 */
public interface OnRefreshLoadMoreListener {

    /**
     * The stub declares both methods directly. SmartRefreshLayout's interface inherits them from
     * OnRefreshListener and OnLoadMoreListener.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
