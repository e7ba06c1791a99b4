/*
 * Renders rows for FirstCommentNode items by filling nickname, avatar, time and an expandable
 * content view from the node's fields; clicks on these rows are left unhandled.
 */
package com.elletor.aidance.commend

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.aidance.R
import com.elletor.aidance.widgets.ExpandTextView
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.getDp
import com.template.image.loadImage

class FirstProvider : TreeNodeProvider() {


    /**
     * Matches only FirstCommentNode instances, so the adapter routes just those nodes here.
     */
    override fun isForViewType(node: BaseNode): Boolean {
        return node is FirstCommentNode
    }

    override fun onProviderClick(
        holder: BaseQuickAdapter<BaseNode, *>,
        view: View,
        node: BaseNode,
        position: Int
    ) {

    }

    /**
     * View type 0 is what the adapter's type lookup returns for these nodes.
     */
    override fun getItemType(): Int = 0
    override fun getLayoutId(): Int = R.layout.item_comment_first

    override fun bindViewHolder(holder: QuickViewHolder, position: Int, node: BaseNode) {
        // The cast yields null for any other node type, so the holder then stays unchanged.
        val first = node as? FirstCommentNode
        first?.let {
            holder.setText(R.id.first_tvCommentNickname,it.userNickName)
            holder.getView<ImageView>(R.id.first_imgAvatar).loadImage(it.userAvatar)
            holder.setText(R.id.first_tvTime, it.time)

            val contentText = holder.getView<ExpandTextView>(R.id.first_tvCommentContent)
            ScreenUtil.getScreenWidth()
            90.getDp()
            TextUtils.isEmpty(it.content)
            // LinkMovementMethod lets link spans in the content respond to taps.
            contentText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            // Set after the movement method, which sets the text again from what the view shows.
            contentText.text = it.content
        }
    }

}
