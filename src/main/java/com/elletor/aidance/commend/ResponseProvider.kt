/*
 * Renders a SecondCommentNode as item type 1 using R.layout.item_comment_response. isForViewType
 * admits only SecondCommentNode. bindViewHolder fills the nickname, avatar, content, replied-to
 * nickname and time from that node.
 */
package com.elletor.aidance.commend

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.aidance.R
import com.template.image.loadImage

class ResponseProvider : TreeNodeProvider() {
    override fun getItemType(): Int {
        return 1
    }

    override fun isForViewType(node: BaseNode): Boolean {
        return node is SecondCommentNode
    }

    override fun getLayoutId(): Int {
        return R.layout.item_comment_response
    }

    override fun bindViewHolder(holder: QuickViewHolder, position: Int, node: BaseNode) {
        // The safe cast yields null for any other node type; then nothing is set, and a recycled
        // holder keeps the text from its earlier binding.
        val secondCommentNode = node as? SecondCommentNode
        if (secondCommentNode != null) {
            holder.setText(R.id.second_tvCommentNickname, secondCommentNode.userNickName)
            holder.getView<ImageView>(R.id.second_imgAvatar).loadImage(secondCommentNode.userAvatar)
            holder.setText(R.id.second_tvCommentContent, secondCommentNode.content)
            // The second nickname view shows beReplyNickName, the user being replied to.
            holder.setText(R.id.second_tvCommentNickname2, secondCommentNode.beReplyNickName)
            holder.setText(R.id.second_tvTime, secondCommentNode.time)
        }
    }

    override fun onProviderClick(
        holder: BaseQuickAdapter<BaseNode, *>, view: View, node: BaseNode, position: Int
    ) {
    }
}
