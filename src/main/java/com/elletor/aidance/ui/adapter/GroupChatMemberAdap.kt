/*
 * Binds the member strip of a group chat, where an item's id picks its role: -1 renders an add
 * tile, -2 a remove tile, and any other id a real member with avatar and display name.
 */
package com.elletor.aidance.ui.adapter

import android.graphics.Typeface
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.databinding.ItemDanceTeamMemberBinding
import com.elletor.common.ext.BaseBindAdapter
import com.template.image.loadImage

class GroupChatMemberAdap : BaseBindAdapter<ChatGroupListBean, ItemDanceTeamMemberBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemDanceTeamMemberBinding>,
        position: Int,
        item: ChatGroupListBean
    ) {
        with(holder.binding) {
            when {
                item.id == -1 -> {
                    tvName.text = context.getString(R.string.community_module_dance_team_manage_add)
                    ivAvatar.setImageResource(R.drawable.icon_member_add)
                }

                item.id == -2 -> {
                    tvName.text =
                        context.getString(R.string.community_module_dance_team_manage_remove)
                    ivAvatar.setImageResource(R.drawable.icon_member_remove)
                }

                else -> {
                    ivAvatar.loadImage(item.userImg, R.drawable.icon_default_avatar)
                    // TextUtils.isEmpty covers both null and an empty string, so a member without
                    // a group nickname falls back to the user name.
                    tvName.text = if (TextUtils.isEmpty(item.groupNickname)) item.userName else item.groupNickname
                    // Only the first position is bold, and the else branch resets recycled views
                    // that were bold.
                    if (position == 0) {
                        tvName.setTypeface(null, Typeface.BOLD)
                    } else {
                        tvName.setTypeface(null, Typeface.NORMAL)
                    }
                }
            }
        }
    }
}
