/*
 * Binds each TeamApplyBean row to the invite-and-fans item layout, showing only the avatar loaded
 * from imageurl and the nickname; the row position plays no part.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.TeamApplyBean
import com.elletor.aidance.databinding.ItemInviteAndFansBinding
import com.elletor.common.ext.BaseBindAdapter
import com.template.image.loadImage

class InviteAndFansAdap : BaseBindAdapter<TeamApplyBean, ItemInviteAndFansBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemInviteAndFansBinding>,
        position: Int,
        item: TeamApplyBean
    ) {
        with(holder.binding) {
            ivAvatar.loadImage(item.imageurl)
            tvUsername.text = item.nickname
        }
    }
}
