/*
 * Base for per-type row providers in a BaseMultiItemAdapter. onCreate inflates the subclass's
 * getLayoutId into a QuickViewHolder, and onBind passes non-null items on to bindViewHolder.
 * Subclasses supply the layout, item type, matching test, binding and click handling.
 */
package com.elletor.aidance.commend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class TreeNodeProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<BaseNode, QuickViewHolder> {

    // 返回布局的id
    abstract fun getLayoutId(): Int
    // 返回item类型
    abstract fun getItemType(): Int

    // 是否是该类型
    abstract fun isForViewType(node: BaseNode): Boolean

    // 绑定数据
    abstract fun bindViewHolder(holder: QuickViewHolder, position: Int, node: BaseNode)

    // 点击其他部分
    abstract fun onProviderClick(holder: BaseQuickAdapter<BaseNode, *>, view: View, node: BaseNode, position: Int)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // attachToRoot is false, so the RecyclerView attaches the view itself, while parent still
        // supplies the root's layout params.
        val itemView: View = LayoutInflater.from(context).inflate(getLayoutId(),parent, false)
       return QuickViewHolder(itemView)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: BaseNode?) {
        // Null items are skipped, so bindViewHolder always receives a non-null node.
        if (item != null) {
            bindViewHolder(holder, position, item)
        }
    }
}
