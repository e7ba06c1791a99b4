/*
 * Binds one row of a team moment feed: the author's avatar, name and role badge, the text, an
 * image grid or video cover chosen by mediaType, the publish time, likes, and a nested comment
 * list. User actions are not handled here; they go upward through the three callback fields. Each
 * callback gets the row's adapter position at the moment of the action, and is skipped when the
 * row is no longer bound. userStatus is read at bind time, while role and isNotice are read when a
 * popup opens.
 */
package com.elletor.aidance.ui.adapter

import android.app.Activity
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.bean.CommentUser
import com.elletor.aidance.bean.MomentResultBean
import com.elletor.aidance.databinding.ItemDanceTeamBinding
import com.elletor.aidance.ui.dialog.DeleteCommentPop
import com.elletor.aidance.ui.dialog.MomentOptPop
import com.elletor.aidance.ui.dialog.PreviewMomentImgDia
import com.elletor.aidance.ui.dialog.PreviewMomentVideoDia
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.show
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

/**
 * role decides who may delete comments (3 or 2) and is passed to MomentOptPop. userStatus == 1
 * shows the more button.
 */
class TeamMomentAdap(var role: Int = 0, var userStatus: Int = 0, var isNotice: Boolean = false) :
    BaseBindAdapter<MomentResultBean, ItemDanceTeamBinding>() {
    /**
     * opt is whatever value MomentOptPop hands to its onClick.
     */
    var onOptListener: ((position: Int, bean: MomentResultBean, opt: Int) -> Unit)? = null
    var onCommentDelete:
        ((position: Int, bean: MomentResultBean, commentBean: CommentUser) -> Unit)? =
        null
    var onReplyListener:
        ((position: Int, bean: MomentResultBean, replyUserName: CommentUser) -> Unit)? =
        null

    override fun onBindData(
        holder: BindingViewHolder<ItemDanceTeamBinding>,
        position: Int,
        item: MomentResultBean
    ) {
        holder.binding.ivAvatar.loadImage(item.imageurl)
        holder.binding.tvNickname.text =
            if (TextUtils.isEmpty(item.teamNickname)) item.nickname else item.teamNickname
        holder.binding.tvContent.text = item.content
        holder.binding.groupVideo.show(item.mediaType == 3 || item.mediaType == 5)
        // Text shows for types 1, 4 and 5. Image-only (2) and video-only (3) moments hide it.
        holder.binding.tvContent.show(
            item.mediaType == 1 || item.mediaType == 4
                    || item.mediaType == 5
        )
        holder.binding.layoutMedia.show(item.mediaType != 1) //纯文字类型不展示图片、视频内容

        if (item.mediaType == 2 || item.mediaType == 4) {  //图文类型 图文混合类型
            holder.binding.rvImages.show()
            // A fresh image adapter is created on every bind. A tap previews all its items,
            // starting at the tapped index.
            val adap = TeamMomentImageAdap()
            adap.setList(item.mediaUrls)
            adap.setOnItemClickListener { adapter, view, position ->
                PreviewMomentImgDia(context, adap.items, position).show()
            }
            holder.binding.rvImages.vertical(3).apply {
                adapter = adap
            }
        } else {
            holder.binding.rvImages.show(false)
        }
        if (item.userRole == 3) { //3队长 2管理员
            holder.binding.tvLeaderLogo.show(true)
            holder.binding.tvLeaderLogo.text = "队长"
        } else if (item.userRole == 2) {
            holder.binding.tvLeaderLogo.show(true)
            holder.binding.tvLeaderLogo.text = "管理员"
        } else holder.binding.tvLeaderLogo.show(false)

        if (item.mediaType == 3 || item.mediaType == 5) { //视频类型
            holder.binding.groupVideo.show()
            // Types 3 and 5 need at least one entry in mediaUrls. The first URL is both the cover
            // and the played video, and an empty list throws IndexOutOfBoundsException.
            holder.binding.ivVideoCover.loadRoundCornerImage(
                item.mediaUrls[0],
                8.dp.toInt()
            )
            holder.binding.videoLogo.onClick {
                val dia = PreviewMomentVideoDia(context)
                dia.show()
                dia.setVideo(item.mediaUrls[0])
            }
        } else {
            holder.binding.groupVideo.show(false)
        }

        holder.binding.tvPublishTime.text = item.getMomentPublishTime()

        //点赞评论相关代码
        holder.binding.layoutLikeComment.show(item.likeCount > 0 || item.commentCount > 0)
        // The section shows if either count is positive, but the divider needs both. For example,
        // 2 likes and 0 comments shows the likes with no divider.
        holder.binding.vDivideLine.show(item.likeCount > 0 && item.commentCount > 0)
        holder.binding.ivLike.show(item.likeCount > 0)
        holder.binding.tvLike.show(item.likeCount > 0)
        // Nicknames are joined with commas, e.g. "A,B". The text is set even when hidden.
        holder.binding.tvLike.text = item.likeUserInfos.joinToString(",") { it.nickname }

        if (item.commentCount > 0) {
            holder.binding.rvComment.show(true)
            val adap = DanceTeamCommentAdap()
            holder.binding.rvComment.vertical().apply {
                adapter = adap
            }
            adap.saveParentName(item.commentUsers)
            // Tapping a comment replies to it.
            adap.setOnItemClickListener { _, _, commentPosition ->
                val pos = holder.bindingAdapterPosition
                // commentPosition indexes item.commentUsers, the same list later passed to
                // setList.
                if (pos != RecyclerView.NO_POSITION) onReplyListener?.invoke(pos, item, item.commentUsers[commentPosition])
            }
            // commentPosition indexes commentUsers; the row's current position is passed to
            // onCommentDelete.
            adap.setOnItemLongClickListener { adapter, view, commentPosition ->
                val commentBean = item.commentUsers[commentPosition]
                // Deletion is offered only to roles 3 and 2 or to the comment's own author. Others
                // get no popup, but the long press is still consumed by returning true.
                if (role == 3 || role == 2 || commentBean.userId == LoginManager.uid) {
                    // The adapter's context must be an Activity here, or the cast throws
                    // ClassCastException.
                    DeleteCommentPop(context as Activity).apply {
                        onDelete = {
                            val pos = holder.bindingAdapterPosition
                            if (pos != RecyclerView.NO_POSITION) this@TeamMomentAdap.onCommentDelete?.invoke(
                                pos,
                                item,
                                commentBean
                            )
                        }
                    }.showByView(view)
                }
                true
            }
            adap.setList(item.commentUsers)
        } else {
            holder.binding.rvComment.show(false)
        }

        // The click listener is attached whatever userStatus is; only visibility depends on it.
        holder.binding.ivMore.show(userStatus == 1)

        holder.binding.ivMore.onClick {
            MomentOptPop(context as Activity, item, role, isNotice).apply {
                onClick = {
                    // it is the option chosen in the pop; the position is the row's current one.
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) onOptListener?.invoke(pos, item, it)
                }
            }.showByView(it)
        }
    }
}
