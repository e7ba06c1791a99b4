/*
 * Binds member grid cells. An id of -1 or -2 marks the add or remove cell, each with a fixed label
 * and icon. Any other item shows a round avatar and a name, and role 3 is shown in bold.
 */
package com.elletor.aidance.ui.adapter

import android.graphics.Typeface
import com.elletor.aidance.R
import com.elletor.aidance.bean.MemberBean
import com.elletor.aidance.databinding.ItemDanceTeamMemberBinding
import com.elletor.common.ext.BaseBindAdapter
import com.template.image.loadCircleImage

class DanceTeamMemberAdap : BaseBindAdapter<MemberBean, ItemDanceTeamMemberBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemDanceTeamMemberBinding>,
        position: Int,
        item: MemberBean
    ) {
        // The typeface is reset first, so a recycled cell that showed a bold member does not carry
        // the bold into an add or remove cell.
        holder.binding.tvName.setTypeface(null, Typeface.NORMAL)
        if (item.id == -1) {
            holder.binding.tvName.text = context.getString(R.string.community_module_dance_team_manage_add)
            holder.binding.ivAvatar.setImageResource(R.drawable.icon_member_add)
        } else if (item.id == -2) {
            holder.binding.tvName.text =
                context.getString(R.string.community_module_dance_team_manage_remove)
            holder.binding.ivAvatar.setImageResource(R.drawable.icon_member_remove)
        }else{
            holder.binding.ivAvatar.loadCircleImage(item.imageurl)
            // The team nickname is used when set, and the account nickname is used only when
            // teamNickname is null.
            holder.binding.tvName.text = item.teamNickname ?: item.nickname
            if (item.role == 3) {
                holder.binding.tvName.setTypeface(null, Typeface.BOLD)
            } else {
                holder.binding.tvName.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

}
