/*
 * Registers refresh and load-more listeners that run the action with the layout as receiver and
 * return it for chaining.
 */
package com.elletor.common.ext

import com.scwang.smart.refresh.layout.SmartRefreshLayout

fun SmartRefreshLayout.refresh(action: SmartRefreshLayout.() -> Unit): SmartRefreshLayout = apply {
    setOnRefreshListener {
        // Closes the indicator after 3000 ms even if the action never finishes it.
        finishRefresh(3000)
        action()
    }
}

fun SmartRefreshLayout.loadMore(action: SmartRefreshLayout.() -> Unit): SmartRefreshLayout = apply {
    setOnLoadMoreListener {
        finishLoadMore(3000)
        action()
    }
}
