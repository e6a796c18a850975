// Stands in for SmartRefreshLayout's OnLoadMoreListener (the served AAR is pre-AndroidX bytecode).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
