/*
 * Row provider for item type 2 that inflates R.layout.item_comment_more. It accepts any node, and
 * its bind and click methods leave the row untouched.
 */
package com.elletor.aidance.commend

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.aidance.R

class MoreProvider : TreeNodeProvider() {
    /**
     * Type 2 sets this row apart from ResponseProvider's type 1, so the adapter keeps their
     * layouts separate.
     */
    override fun getItemType(): Int {
        return 2
    }

    /**
     * Returns true for every BaseNode, whatever its concrete class.
     */
    override fun isForViewType(node: BaseNode): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.item_comment_more

    override fun bindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        node: BaseNode
    ) {

    }

    override fun onProviderClick(
        holder: BaseQuickAdapter<BaseNode, *>,
        view: View,
        node: BaseNode,
        position: Int
    ) {

    }
}
