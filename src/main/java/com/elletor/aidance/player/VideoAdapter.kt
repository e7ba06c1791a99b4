/*
 * Shows a feed of videos in rows that each hold a media3 player view, and handles play, like,
 * favorite, share, gift and fullscreen taps on them. onBindViewHolder fills text and icons through
 * setViewData, then attaches click handlers that read the adapter's items list by position. Like
 * and favorite taps pass an operation code to optVideo, which sends it in the activity's lifecycle
 * scope, changes the counters only when the response code is 0, and calls notifyItemChanged in
 * every outcome. Fullscreen has two paths: landscape videos press the player's own fullscreen
 * button, while portrait ones only restyle the row through fullScreen, and both report to
 * fullScreenListener.
 */
package com.elletor.aidance.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.ItemVideoBinding
import com.elletor.aidance.ui.dialog.BuyDiamondDia
import com.elletor.aidance.ui.dialog.SelectGiftDia
import com.elletor.aidance.ui.dialog.SelectShareMethodDia
import com.elletor.aidance.widgets.CustomTimeBar
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ToastUtils
import com.elletor.common.http.RequestRepository
import com.template.image.loadImage
import rxhttp.toAwait

/**
 * fullScreenListener gets whether fullscreen is being entered and, second, true only from the
 * landscape path; fullScreen always passes false there.
 */
class VideoAdapter(
    var fullScreenListener: (Boolean, Boolean) -> Unit,
) : BaseQuickAdapter<MainVideoBean, VideoAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VideoViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)

    }

    /**
     * Every handler below is set again on each bind, replacing the previous one, so the lambdas
     * capture this bind's position and item.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int, item: MainVideoBean?) {
        item?.let {
            holder.bind(it)
            setViewData(holder.binding,it)
        }

        // 播放暂停
        holder.binding.likeview.setOnPlayPauseListener {
            // The play icon is visible only while the player is paused.
            if(holder.binding.playerView.player?.isPlaying == true){
                holder.binding.playerView.player?.pause()
                holder.binding.ivPlay.show()
            }else{
                holder.binding.playerView.player?.play()
                holder.binding.ivPlay.show(false)
            }
        }

        // The follow button shows only when isFollowed is 0 and the uploader is not the logged-in
        // user.
        holder.binding.ivFocus.show(item!!.isFollowed ==0 && item.uploadUserId != LoginManager.uid)

        // 双击点赞
        holder.binding.likeview.setOnLikeListener {
            // A double tap goes through the like button's click handler, so it toggles exactly
            // like a single press on tvLike.
            holder.binding.tvLike.performClick()
        }

        // 点赞
        holder.binding.tvLike.onClick {
            // The red icon is set before the request; notifyItemChanged in optVideo then asks for
            // the row to be updated from the item.
            holder.binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_like_red, 0, 0)

            // The state is read from items at this position, e.g. isLiked 1 gives 2 (unlike) and
            // isLiked 0 gives 1 (like).
            val optType = if(items[position].isLiked>0){
                2// 取消点赞
            }else{
                1
            }

            optVideo(optType, position)
        }

        // 分享
        holder.binding.tvShare.onClick {
            // Deleting from the share dialog finishes the host, so the adapter's context must be
            // an AppCompatActivity.
            SelectShareMethodDia(context, item).apply {
                onDelete = {
                    (this@VideoAdapter.context as AppCompatActivity).finish()
                }
            }.show()
        }

        // 收藏
        holder.binding.tvFavor.onClick {
            holder.binding.tvFavor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_favor_red, 0, 0)
            holder.binding.tvFavor.text = "已收藏"
            holder.binding.tvFavor.setTextColor(context.getColor(R.color.text_color_1))

            // 传递到接口
            val optType = if(items[position].isFavorite>0){
                4// 取消收藏
            }else{
                3
            }
            optVideo(optType, position)
        }

        // 礼物
        holder.binding.tvGift.onClick {
            //  显示礼物dialog
            SelectGiftDia(context,item!!.image).apply {
                onBuyClick = {
                    // 显示充值钻石dialog
                    BuyDiamondDia(this@VideoAdapter.context).show()
                }
                // The gift dialog receives this video's id under the key "videoId".
                targetId = item.id
                key = "videoId"
                show()
            }
        }

        val timeBar = holder.binding.playerView.findViewById<CustomTimeBar>(androidx.media3.ui.R.id.exo_progress)
        // The holder remembers its last scrub listener so that rebinding a recycled holder removes
        // it first instead of stacking listeners on the same time bar.
        holder.scrubListener?.let { timeBar.removeListener(it) }
        val scrubListener = object :TimeBar.OnScrubListener{
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                // The ll_time overlay is visible only while the user drags the time bar.
                holder.binding.playerView.findViewById<View>(R.id.ll_time).show(true)
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                // The overlay hides 1000 ms after the drag ends, whether or not it was canceled.
                holder.binding.playerView.postDelayed({
                    holder.binding.playerView.findViewById<View>(R.id.ll_time).show(false)
                },1000)
            }

        }
        holder.scrubListener = scrubListener
        timeBar.addListener(scrubListener)

        holder.binding.llFullscreen.onClick {
            // 横屏视频走播放器自带的全屏，竖屏视频只切换界面样式
            if (item.width > item.height) {
                holder.binding.groupView.invisible(true)
                holder.binding.ivFocus.invisible(true)
                holder.binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).performClick()
                holder.binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).show(false)
                holder.binding.llFullscreen.invisible(true)
                fullScreenListener(true,true)
            } else {
                // The label text serves as the state: any text other than "退出全屏" means fullscreen
                // is being entered, so the follow button is hidden.
                if("退出全屏" != holder.binding.tvFullscreen.text){
                    holder.binding.ivFocus.invisible(true)
                }else{
                    // On leaving fullscreen, the follow button's visibility is restored using
                    // isFollowed != 1 instead of the == 0 check used at bind time.
                    holder.binding.ivFocus.show(item.isFollowed!=1 && item.uploadUserId != LoginManager.uid)
                }
                fullScreen(holder.binding,"退出全屏" != holder.binding.tvFullscreen.text)
            }
        }

    }



    /**
     * Zero counts give placeholder text: likeNum 0 leaves the like label empty, and commentNum 0
     * shows "评论" instead of a number.
     */
    private fun setViewData(binding: ItemVideoBinding, item: MainVideoBean){
        binding.tvTitle.text = item.title
        binding.tvDescription.text = item.description

        // 点赞
        if(item.likeNum>0){
            binding.tvLike.text = item.likeNum.toString()
        }else{
            binding.tvLike.text = ""
        }
        if(item.isLiked >0){
            binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_like_red, 0, 0)
            binding.tvLike.setTextColor(context.getColor(R.color.text_color_1))
        }else{
            binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_like_white, 0, 0)
            binding.tvLike.setTextColor(context.getColor(R.color.white))
        }

        // 收藏
        if(item.isFavorite>0){
            binding.tvFavor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_favor_red, 0, 0)
            binding.tvFavor.text = "已收藏"
            binding.tvFavor.setTextColor(context.getColor(R.color.text_color_1))
        }else{
            binding.tvFavor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_favor_white, 0, 0)
            binding.tvFavor.text = "收藏"
            binding.tvFavor.setTextColor(context.getColor(R.color.white))
        }

        // 评论
        if(item.commentNum>0){
            binding.tvComment.text = item.commentNum.toString()
        }else{
            binding.tvComment.text = "评论"
        }

        // 加载用户头像，昵称
        binding.ivHead.loadImage(item.image,R.drawable.icon_default_avatar)
        // The nickname is shown with an "@" prefix, e.g. "@Anna".
        binding.tvAuthorNickname.text = "@${item.nickname}"
    }

    /*
     * 设置全屏和退出全屏的样式
     * @param isFullScreen true表示设置全屏，false表示退出全屏
     */
    fun fullScreen(binding: ItemVideoBinding, isFullScreen: Boolean = true) {
        // groupView is hidden while fullscreen and shown again when leaving it.
        binding.groupView.invisible(isFullScreen)
        if (isFullScreen) {
            binding.ivFullscreen.setImageResource(R.drawable.ic_exit_fullscreen)
            binding.tvFullscreen.text = "退出全屏"
        } else {
            binding.ivFullscreen.setImageResource(R.drawable.ic_fullscreen)
            binding.tvFullscreen.text = "全屏"
            // The fullscreen toggle is shown again here because the landscape path hides it.
            binding.llFullscreen.show(true)
        }

        // 通知Activity全屏状态变化
        fullScreenListener(isFullScreen,false)
        // The progress bar is hidden while fullscreen and shown otherwise.
        val fullBtnVis = !isFullScreen
        binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_progress).show(fullBtnVis)
    }


    // 点赞，取消，收藏，取消，
    // 1：点赞，2：取消点赞，3：收藏，4：取消收藏
    private fun optVideo(optType: Int, position: Int) {
        (context as AppCompatActivity).scopeLife {

            // The id is read from items at call time, so position must still point at the same
            // video when the tap happens.
            val api = RequestRepository.optVideo(optType, items[position].id)
            val await = api.toAwait<BaseBean<Any>>()
            // runCatching turns an exception thrown by the awaited request into the onFailure
            // branch.
            await.runCatching {
                return@runCatching await()
            }.onSuccess {
                // Counters change only on code 0. For example, optType 2 with likeNum 5 sets
                // isLiked to 0 and likeNum to 4.
                if (it.code == 0) { // 请求成功
                    when (optType) {
                        1 -> {
                            items[position].isLiked++
                            items[position].likeNum++
                        }

                        2 -> {
                            items[position].isLiked = 0
                            items[position].likeNum -= 1
                        }

                        3 -> {
                            items[position].isFavorite++
                        }

                        4 -> {
                            items[position].isFavorite = 0
                        }

                    }
                    notifyItemChanged(position, items[position])
                } else { // 请求失败

                    // A response with a nonzero code changes no fields but still notifies the row,
                    // so the icon set before the request is redrawn from the unchanged item.
                    ToastUtils.showDefaultToast("网络错误")

                    notifyItemChanged(position, items[position])
                }
            }.onFailure {
                ToastUtils.showDefaultToast("网络错误")
                notifyItemChanged(position, items[position])
            }
        }
    }

    /**
     * bind is empty, so all row content is filled by setViewData and the handlers in
     * onBindViewHolder.
     */
    class VideoViewHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        var scrubListener: TimeBar.OnScrubListener? = null
        fun bind(videoItem: MainVideoBean) {
        }
    }


}
