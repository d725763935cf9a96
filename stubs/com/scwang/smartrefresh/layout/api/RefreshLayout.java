// Stands in for SmartRefreshLayout's RefreshLayout interface (v1.x); see SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
