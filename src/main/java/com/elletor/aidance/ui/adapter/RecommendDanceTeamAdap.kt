/*
 * Binds DanceTeamResult items into recommended-team rows showing the team name and logo, a cancel
 * or join button chosen by applyStatus, and the distance from the adapter's location. The location
 * is a mutable property, so a caller can set it after construction and rebind to refresh the
 * distances.
 */
package com.elletor.aidance.ui.adapter

import android.location.Location
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.DanceTeamResult
import com.elletor.aidance.databinding.ItemRecommendDanceTeamBinding
import com.elletor.aidance.utils.LocationUtil
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.template.image.loadImage

class RecommendDanceTeamAdap(var location: Location? = null) :
    BaseBindAdapter<DanceTeamResult, ItemRecommendDanceTeamBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemRecommendDanceTeamBinding>,
        position: Int,
        item: DanceTeamResult
    ) {
        holder.binding.tvTeamName.text = item.danceTeam.teamName
        holder.binding.ivAvatar.loadImage(item.danceTeam.logoResource, R.drawable.icon_default_avatar)
        // A status of 3 shows the cancel-apply button and hides join; any other value does the
        // reverse.
        holder.binding.tvCancelApply.show(item.applyStatus == 3)
        holder.binding.tvApplyJoin.show(item.applyStatus != 3)
        // Both points are built as longitude,latitude strings for LocationUtil.calculateDistance.
        val origin = "${location?.longitude},${location?.latitude}"
        val destination = "${item.danceTeam.longitude},${item.danceTeam.latitude}"
        val distance = LocationUtil.calculateDistance(origin, destination)
        if (TextUtils.isEmpty(distance)) {
            holder.binding.tvDistance.text = ""
        } else {
            holder.binding.tvDistance.text = "距离你${distance}km"
        }
    }
}
