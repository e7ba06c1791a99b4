/*
 * Renders group conversation rows in the conversation list with the standard layout, then shows or
 * hides one extra icon based on the target id. RongMsgManager installs it in place of the stock
 * group provider, so every group row passes through it.
 */
package com.elletor.aidance.rongcloud

import com.elletor.aidance.R
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation

/**
 * 群组会话 Provider，目标id以808开头时显示官方标识
 */
class CustomConversationProvider : BaseConversationProvider() {
    override fun isItemViewType(item: BaseUiConversation): Boolean {
        return item.mCore.conversationType == Conversation.ConversationType.GROUP
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiConversation: BaseUiConversation,
        position: Int,
        list: List<BaseUiConversation>?,
        listener: IViewProviderListener<BaseUiConversation>?
    ) {
        super.bindViewHolder(holder, uiConversation, position, list, listener)

        // Visible for ids such as 8081234 and hidden for any other id, so reused row views never
        // keep a stale state.
        holder.setVisible(R.id.iv_official, uiConversation.mCore.targetId.startsWith("808"))
    }
}
