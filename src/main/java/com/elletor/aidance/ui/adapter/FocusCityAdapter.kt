/*
 * Binds video cards showing the uploader's avatar and name, the title text before any '#', a
 * rounded cover image, the like state and, unless type is 2, the distance from the given location
 * to the video's coordinates. Tapping the avatar opens OthersPeopleAct for the uploader.
 */
package com.elletor.aidance.ui.adapter

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.ItemCityFocusBinding
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.utils.LocationUtil
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

/**
 * type 2 hides the mask and distance label. A null location turns into the text "null,null" when
 * the coordinate string is built.
 */
class FocusCityAdapter(var type: Int, var location: Location? = null): BaseBindAdapter<MainVideoBean, ItemCityFocusBinding>() {

    override fun onBindData(holder: BindingViewHolder<ItemCityFocusBinding>, position: Int, item: MainVideoBean) {
        holder.binding.ivAvatar.loadImage(item.image, R.drawable.icon_default_avatar)
        // TextUtils.isEmpty also accepts null, so a missing or empty nickname falls back to "ID:"
        // plus the uploader id.
        holder.binding.tvNickname.text = if (TextUtils.isEmpty(item.nickname)) "ID:${item.uploadUserId}" else item.nickname
        // With no '#', substringBefore returns the whole title; "Dance #fun" becomes "Dance ".
        holder.binding.tvTitle.text = item.title.substringBefore("#")
        // The corner radius is 4dp converted to pixels.
        holder.binding.ivImage.loadRoundCornerImage(item.coverImage, 4.dp.toInt()) {
            onSuccess {
                holder.binding.ivLoadFail.invisible()
            }
            // A failed cover hides the mask and distance whatever the type is, and shows the
            // failure icon.
            onFail {
                holder.binding.viewMask.show(false)
                holder.binding.tvDistance.show(false)
                holder.binding.ivLoadFail.show()
            }
        }
        if(type == 2) {
            holder.binding.viewMask.show(false)
            holder.binding.tvDistance.show(false)
        } else {
            holder.binding.tvDistance.show(true)
            holder.binding.viewMask.show(true)
            // Longitude comes first, for example "116.4,39.9".
            val currentLonLat = "${location?.longitude},${location?.latitude}"
            // An empty result clears the text so a recycled row does not keep an older distance;
            // otherwise the distance is computed again for the label.
            if(TextUtils.isEmpty(LocationUtil.calculateDistance(currentLonLat, item.geoCoordinates))) {
                holder.binding.tvDistance.text = ""
            } else {
                holder.binding.tvDistance.text = "距离${LocationUtil.calculateDistance(currentLonLat, item.geoCoordinates)}km"
            }
        }
        holder.binding.ivLike.setImageResource(if(item.isLiked > 0) R.drawable.ic_like_red else R.drawable.ic_like_gray)
        holder.binding.tvLikeCount.text = item.likeNum.toString()
        holder.binding.ivAvatar.onClick {
            val intent = Intent(context, OthersPeopleAct::class.java)
            intent.withArguments("targetUid" to item.uploadUserId)
            // Starting an activity from a non-Activity context needs the new-task flag.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

}
