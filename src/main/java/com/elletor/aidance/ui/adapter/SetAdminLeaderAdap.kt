/*
 * Lists names, and each row gets an action label. The label reads as transfer-leader when
 * isSetLeader is true and as set-manager otherwise.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.databinding.ItemSetAdminLeaderBinding
import com.elletor.common.ext.BaseBindAdapter

class SetAdminLeaderAdap(var isSetLeader: Boolean = true) :
    BaseBindAdapter<String, ItemSetAdminLeaderBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSetAdminLeaderBinding>,
        position: Int,
        item: String
    ) {
        holder.binding.tvName.text = item
        // isSetLeader is a var read at bind time, so changing it affects only rows bound
        // afterwards.
        if (isSetLeader) {
            holder.binding.tvSet.text =
                context.getString(R.string.community_module_dance_team_manage_transfer_leader)
        } else {
            holder.binding.tvSet.text =
                context.getString(R.string.community_module_dance_team_manage_set_manager)
        }
    }
}
