/*
 * Adds click throttling and grid span handling to BaseQuickAdapter lists, where a lone state view
 * such as an empty layout fills a whole row.
 */
package com.elletor.common.ext

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elletor.common.utils.ext.vertical

private const val CLIK_TIME = 500L

/**
 * Shared by every adapter that uses setNvOnItemClickListener, keyed by position and adapter hash
 * code; entries are never removed.
 */
private val clickMap by lazy { hashMapOf<String, Long>() }
fun <T : Any> BaseQuickAdapter<T, *>.setNvOnItemClickListener(
    millisecondInterval: Long = CLIK_TIME,
    listener: BaseQuickAdapter.OnItemClickListener<T>
) {
    this.setOnItemClickListener { adapter, view, position ->
        val tag = "${position}_${adapter.hashCode()}"
        val lastTime = clickMap[tag]
        val curTime = System.currentTimeMillis()
        // The stored time updates only when a click goes through: with the 500 ms default, clicks
        // at 1000, 1300 and 1500 fire the first and the third.
        if (lastTime == null || (curTime - lastTime) >= millisecondInterval) {
            listener.onClick(adapter, view, position)
            clickMap[tag] = curTime
        }
    }

}


fun <T : Any> RecyclerView.setupGridEmptyView(
    adapter: BaseQuickAdapter<T, *>,
    itemSpanSize: Int = 1
) {
    val layoutManager = this.layoutManager
    if (layoutManager is GridLayoutManager) {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // One item with an empty data list means the only item is the state view, so it
                // spans every column; other layout managers get no lookup at all.
                if (adapter.itemCount == 1 && adapter.items.isEmpty()) {
                    return layoutManager.spanCount
                }
                return itemSpanSize
            }

        }
    }
}


fun <T : Any> RecyclerView.setupGridWithEmptyView(
    spanCount: Int,
    adapter: BaseQuickAdapter<T, *>,
    @LayoutRes emptyLayoutRes: Int,
    itemSpanSize: Int = 1
) {
    vertical(spanCount)
    setAdapter(adapter)
    adapter.setStateViewLayout(context, emptyLayoutRes)
    adapter.isStateViewEnable = true

    // Relies on vertical(spanCount) having installed a GridLayoutManager; the cast throws
    // otherwise.
    val layoutManager = this.layoutManager as GridLayoutManager
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (adapter.itemCount == 1 && adapter.items.isEmpty()) {
                return spanCount
            }
            return itemSpanSize
        }
    }
}
