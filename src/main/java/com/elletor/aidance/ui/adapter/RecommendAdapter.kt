/*
 * Binds MainVideoBean items into recommendation cards showing the uploader's avatar and name, the
 * title, a rounded cover, the video length and the counts. Tapping the avatar opens
 * OthersPeopleAct for that uploader. The cover-load callbacks toggle the video mask and logo. The
 * click handler builds its Intent from the bound item, so each row opens its own uploader's
 * profile.
 */
package com.elletor.aidance.ui.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.ItemRecommendBinding
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

class RecommendAdapter: BaseBindAdapter<MainVideoBean, ItemRecommendBinding>() {

    override fun onBindData(
      holder: BindingViewHolder<ItemRecommendBinding>,
      position: Int,
      item: MainVideoBean
    ) {
        holder.binding.ivAvatar.loadImage(item.image, R.drawable.icon_default_avatar)
        // An empty or null nickname falls back to the uploader id; for example, uploadUserId 42
        // shows ID:42.
        holder.binding.tvNickname.text = if (TextUtils.isEmpty(item.nickname)) "ID:${item.uploadUserId}" else item.nickname
        // Only the text before the first # is kept, and a title with no # is shown whole; for
        // example, "Dance #tag" becomes "Dance ".
        val title = item.title.substringBefore("#")
        holder.binding.tvTitle.text = title
        holder.binding.ivImage.loadRoundCornerImage(
            item.coverImage,
            8.dp.toInt(),
            placeHolder = R.drawable.icon_placeholder,
            listenerBuilderAction = {
                onSuccess {
                    holder.binding.viewMask.show()
                    holder.binding.videoLogo.show()
                }
                onFail {
                    holder.binding.viewMask.invisible()
                    holder.binding.videoLogo.invisible()
                }
            })
        holder.binding.tvVideoLen.text = item.videoLength
        holder.binding.tvPlayCount.text = "${item.playCount}, ${item.likeCount}"
        holder.binding.ivAvatar.onClick {
            // The uploader id is passed under the targetUid key.
            val pairs = arrayOf<Pair<String, Any?>>("targetUid" to item.uploadUserId)
            val intent = Intent(context, OthersPeopleAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            // Starting from a non-Activity context requires a new task
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }


}
