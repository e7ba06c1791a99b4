/*
 * Base adapter whose view holders carry a ViewBinding created by reflection, so subclasses only
 * implement onBindData. onCreateViewHolder builds the binding, onBindViewHolder forwards each
 * non-null item to onBindData, and the remaining members wrap the base adapter's list and
 * child-click APIs.
 */
package com.elletor.common.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class BaseBindAdapter<T : Any, VB : ViewBinding> :
    BaseQuickAdapter<T, BaseBindAdapter.BindingViewHolder<VB>>() {

    class BindingViewHolder<Vb : ViewBinding>(val binding: Vb) : QuickViewHolder(binding.root)

    /**
     * Null items are skipped, leaving the holder's views as they were.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, item: T?) {
        if (item != null) {
            onBindData(holder, position, item)
        }
    }

    abstract fun onBindData(holder: BindingViewHolder<VB>, position: Int, item: T)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<VB> {
        // Calls the static inflate(LayoutInflater, ViewGroup, Boolean) of the class that
        // bindingClass provides, passing false so the inflated root is not attached to the parent
        // here.
        return BindingViewHolder(
            bindingClass(1) { tVBClass ->
                tVBClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(
                    null,
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ) as VB
            }
        )
    }


    val data: List<T> get() {
        return items
    }

    fun setList(data: List<T>?) {
        submitList(data)
    }

    /**
     * Every id gets the same listener, which receives the adapter, the clicked view and the
     * position.
     */
    fun addClickViews(idList: List<Int>, onClick: BaseQuickAdapter.OnItemChildClickListener<T>) {
        idList.forEach {
            addOnItemChildClickListener(it) { adapter, view, position ->
                onClick.onItemClick(adapter, view, position)
            }
        }
    }
}
