// Stands in for SmartRefreshLayout's RefreshLayout API (the served AAR is pre-AndroidX bytecode).
package com.scwang.smart.refresh.layout.api;

/**
 * Declares only finishLoadMore, whereas the library's RefreshLayout also declares
 * setEnableRefresh, setEnableAutoLoadMore, setOnLoadMoreListener and the refresh calls.
 */
public interface RefreshLayout {
    RefreshLayout finishLoadMore();
}
