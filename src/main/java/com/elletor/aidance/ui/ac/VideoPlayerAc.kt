/*
 * Plays a vertical, swipeable feed of videos, one page per video, with a gift-rank strip,
 * download, follow, profile and comment actions on each page. Pages come from MainViewModel in
 * pages of pageSize, starting at the page and index passed in the intent; more are fetched when
 * the user nears the end. Each page change records a play, moves the PlayerManager player onto the
 * selected page's view, detaches players from the neighbouring pages and queues the next URL for
 * preloading. currentPlayer and endListener carry the active player between page changes.
 * Fullscreen toggling, back presses and pause/resume all act on that same player and holder.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2
import com.elletor.aidance.R
import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.PlayRecordBean
import com.elletor.aidance.databinding.AcPlayerBinding
import com.elletor.aidance.player.PlayerManager
import com.elletor.aidance.player.VideoAdapter
import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.aidance.ui.adapter.GiftRankAdap
import com.elletor.aidance.ui.dialog.BuyDiamondDia
import com.elletor.aidance.ui.dialog.DownloadSuccessDia
import com.elletor.aidance.ui.dialog.GiftRankDia
import com.elletor.aidance.ui.dialog.SelectGiftDia
import com.elletor.aidance.utils.LocationUtil
import com.elletor.aidance.utils.UploadPlayRecord
import com.elletor.aidance.viewmodel.MainViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseListBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.toDownloadFlow
import java.io.File

class VideoPlayerAc : BaseActivity<MainViewModel, AcPlayerBinding>() {
    /**
     * Holder of the selected page, set in playVideoAtPosition; setOrientation and onBackPressed
     * reach its PlayerView through it.
     */
    private var currentHolder: VideoAdapter.VideoViewHolder? = null
    var currentItem: MainVideoBean? = null

    /**
     * 视频适配器
     */
    private val videoAdapter by lazy {
        // toFullScreen hides the back button and locks swiping; needFullScreen then forces the
        // back button visible again even in fullscreen.
        VideoAdapter{ toFullScreen,needFullScreen->
            //全屏时隐藏返回键并禁止滑动
            mBind.ivBack.show(!toFullScreen)
            mBind.viewPager.isUserInputEnabled = !toFullScreen
            if (needFullScreen) mBind.ivBack.show(true)
        }
    }
    /**
     * Player bound to the selected page; pause/resume and onDestroy act on it, and its listener is
     * removed before it is replaced.
     */
    private var currentPlayer: ExoPlayer? = null
    /**
     * Item count at which the last load-more fired; -1 means none yet, so a repeated selection of
     * the same trigger page does not fetch the same next page twice.
     */
    private var pagedAtCount = -1
    /**
     * Single playback listener on currentPlayer, swapped on every page change so reports are not
     * counted by stale listeners.
     */
    private var endListener: Player.Listener? = null
    /**
     * Set only by onPause, so onResume restarts playback only after a real pause and not on the
     * first resume.
     */
    private var isPause = false

    /**
     * Fetched only on the first load when pageType is 3, then reused for every later page request.
     */
    private var location: Location? = null

    /**
     * 视频分页数据
     */
    val pageSize = 20
    /**
     * Each of these three reads the intent extra whose key is the property's own name, falling
     * back to 0 when absent or not an Int.
     */
    var pageNum by lazyField { property -> intent?.getSerializableExtra(property.name) as? Int ?: 0 }
        private set
    val currentIndex by lazyField { property -> intent?.getSerializableExtra(property.name) as? Int ?: 0 }
    private val pageType by lazyField { property -> intent?.getSerializableExtra(property.name) as? Int ?: 0 }

    private val giftRankAdap by lazy { GiftRankAdap()  }
    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            onBackPressed()
        }
        // Loading is started before the pager is set up; the adapter's items arrive asynchronously
        // through the observer in loadVideos.
        loadVideos()
        setupViewPager()
    }

    private fun setupViewPager() {
        mBind.rvRank.adapter = giftRankAdap
        mBind.viewPager.apply {
            adapter = videoAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            offscreenPageLimit = 3
            isUserInputEnabled = true
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Every selected page queues a play record for the current user and that video
                    // before playback switches.
                    val reportBean = videoAdapter.items[position]
                    val bean = PlayRecordBean(LoginManager.uid, reportBean.id, 0)
                    UploadPlayRecord.addTask(bean)
                    playVideoAtPosition(position)
                    preloadNextVideo(position)

                    // 检查是否需要加载更多
                    if (position == (videoAdapter.itemCount - 1 - 2).coerceAtLeast(0) && pagedAtCount != videoAdapter.itemCount) {
                        pagedAtCount = videoAdapter.itemCount
                        pageNum+=1
                        loadVideos(isFirstLoad = false) // 加载更多数据
                    }
                }
            })
        }
        mBind.tvGiftCount.onClick {
            GiftRankDia(this){
                // The rank dialog's callback opens the gift picker for the current video; its buy
                // action opens the diamond purchase dialog.
                SelectGiftDia(this,currentItem!!.image).apply {
                    this.onBuyClick = {
                        BuyDiamondDia(this@VideoPlayerAc).show()
                    }
                    targetId = currentItem!!.id
                    key = "videoId"
                    show()
                }
            }.apply {
                targetId = currentItem!!.id
            }.show()
        }
        // Tapping any rank entry behaves like tapping the gift count.
        giftRankAdap.setOnItemClickListener { _, _, _ ->
            mBind.tvGiftCount.performClick()
        }
        /**
         * 下载
         */
        videoAdapter.addOnItemChildClickListener(R.id.tv_download){_, _, position ->
            scopeLife(dispatcher = Dispatchers.IO) {
                // Runs on the IO dispatcher so the Room queries and the download stay off the main
                // thread; dialogs are posted back with runOnUiThread.
                showLoad("下载中,请稍等...", false)
                val videoBean = videoAdapter.items[position]
                val videoEntity = RoomDb.videoDataDao.queryVideoById(videoBean.id)
                // An existing row means the video was downloaded before: only its timestamp is
                // refreshed and no new file is fetched.
                if (videoEntity != null){
                    logE("download -- 已经下载过，更新数据 -- ${RoomDb.videoDataDao.updateTimeMsByVideoId(videoBean.id,System.currentTimeMillis())}")
                    hideLoad()
                    runOnUiThread {
                        DownloadSuccessDia(this@VideoPlayerAc).show()
                    }
                }else{
                    // The file name is made unique by the current time in milliseconds, e.g.
                    // download_1700000000000.mp4 in the external cache directory.
                    val localPath = "$externalCacheDir${File.separator}download_${System.currentTimeMillis()}.mp4"
                    logE("download -- $localPath")
                    RxHttp.get(videoBean.resource).toDownloadFlow(localPath)
                        .catch {
                            hideLoad()
                            showToast("下载失败")
                        }
                        .collect {
                            // Collected values of the download flow lead to a new row keyed by
                            // video id, pointing at localPath, so the next tap takes the
                            // already-downloaded branch.
                            logE("download -- 下载完成，插入数据库 ${Thread.currentThread().name}")
                            val mVideoEntity = VideoEntity()
                            mVideoEntity.videoId = videoBean.id
                            mVideoEntity.nickname = videoBean.nickname
                            mVideoEntity.image = videoBean.image
                            mVideoEntity.title  = videoBean.title
                            mVideoEntity.width = videoBean.width
                            mVideoEntity.height = videoBean.height
                            mVideoEntity.videoType = videoBean.videoType
                            mVideoEntity.uploadUserId = videoBean.uploadUserId
                            mVideoEntity.downloadUserId = LoginManager.uid
                            mVideoEntity.downloadTimeMs = System.currentTimeMillis()
                            mVideoEntity.localPath = localPath
                            mVideoEntity.resource =videoBean.resource
                            mVideoEntity.coverImage = videoBean.coverImage
                            // Stored length is the sum of both durations, e.g. 30000 ms plus 5000
                            // ms preview gives 35000.
                            mVideoEntity.videoLength = videoBean.durationMs + videoBean.previewDurationMs
                            RoomDb.videoDataDao.insert(mVideoEntity)
                            hideLoad()
                            logE("download -- 下载完成，数据库插入成功")
                            runOnUiThread {
                                DownloadSuccessDia(this@VideoPlayerAc).show()
                            }
                        }
                }
            }
        }
        /**
         * 关注
         */
        videoAdapter.addOnItemChildClickListener(R.id.iv_focus){_, _, position ->
            val followUser = mViewModel.followUser(videoAdapter.items[position].id)
            followUser.observeForever {
                // Only a successful call with code 0 marks the item followed; passing the item as
                // payload lets the adapter update that page without a full rebind.
                if (it.isSuccess&&it.getOrNull()!!.code==0){
                    videoAdapter.items[position].isFollowed =1
                    videoAdapter.notifyItemChanged(position,videoAdapter.items[position])
                }
            }
        }
        /**
         * 头像
         */
        videoAdapter.addOnItemChildClickListener(R.id.iv_head){_, _, position ->
            val context: Context = this
            // Opens the uploader's profile with targetUid; because this is an Activity the
            // new-task flag branch is skipped.
            val params = arrayOf<Pair<String, Any?>>("targetUid" to videoAdapter.items[position].uploadUserId)
            val intent = Intent(context, OthersPeopleAct::class.java)
            if (params.isNotEmpty()) intent.withArguments(*params)
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }
        /**
         * 评论
         */
        videoAdapter.addOnItemChildClickListener(R.id.tv_comment){_, _, position ->
            CommentDia(this,videoAdapter.items[position].id, videoAdapter.items[position].uploadUserId).show()
        }
    }
    private fun playVideoAtPosition(position: Int) {
        // Guards out-of-range positions, e.g. a selection before any items are loaded.
        if (position < 0 || position >= videoAdapter.items.size) return
        currentItem = videoAdapter.items[position]
        val url = videoAdapter.items[position].resource

        // 从 PlayerManager 获取播放器
        val player = PlayerManager.getInstance().getPlayer(url)

        // 释放前一个页面的播放器
        val previousPosition = position - 1
        // Only the page directly above is detached; its position is saved in PlayerManager under
        // its URL before the player is paused and unbound.
        if (previousPosition >= 0 && previousPosition < videoAdapter.items.size) {
            val previousViewHolder = videoAdapter.recyclerView.findViewHolderForAdapterPosition(previousPosition) as? VideoAdapter.VideoViewHolder
            val previousPlayer = previousViewHolder?.binding?.playerView?.player
            val videoBean = videoAdapter.items[previousPosition]
            previousPlayer?.let {
                PlayerManager.getInstance().saveProgress(videoBean.resource, it.currentPosition)
            }
            previousViewHolder?.binding?.playerView?.player?.pause()
            previousViewHolder?.binding?.playerView?.player = null
        }

        // 绑定到当前 PlayerView
        val viewHolder = videoAdapter.recyclerView.findViewHolderForAdapterPosition(position) as? VideoAdapter.VideoViewHolder
        currentHolder = viewHolder
        viewHolder?.binding?.playerView?.player = player
        // On each fullscreen toggle the follow button is shown only when the uploader is not yet
        // followed and is not the current user, then orientation follows the new state.
        currentHolder?.binding?.playerView?.setFullscreenButtonClickListener { isFullScreen ->
            currentHolder?.binding?.ivFocus?.show(currentItem!!.isFollowed!=1&&currentItem!!.uploadUserId!=LoginManager.uid)
            setOrientation(isFullScreen)
        }
        player.repeatMode = Player.REPEAT_MODE_ALL
        // The old listener must come off the old player first, otherwise ended or repeat events
        // from a previous page would keep reporting.
        endListener?.let { currentPlayer?.removeListener(it) }
        currentPlayer = player

        // 添加播放监听器，替换上一个
        endListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // With REPEAT_MODE_ALL a loop arrives as a repeat transition rather than
                // STATE_ENDED, so both paths send the same optVideo(6, id) call for this page's
                // video.
                if (playbackState == Player.STATE_ENDED) {
                    mViewModel.optVideo(6, videoAdapter.items[position].id)
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                    mViewModel.optVideo(6, videoAdapter.items[position].id)
                }
            }
        }.also { player.addListener(it) }

        // 开始播放
        PlayerManager.getInstance().preparePlayer(url, url, playWhenReady = true)

        // 获取礼物榜前三
        scopeLife {
            // Requests the gifts received by this video; only the first three entries of the list
            // are shown in rvRank.
            val getReceiveGifts =
                RequestRepository.getReceiveGifts(
                    "videoId",
                    videoAdapter.items[position].id,
                    1
                )
            val awaitCall = getReceiveGifts.toAwait<BaseListBean<GiftRankBean>>()
            // Network failures are swallowed by runCatching, leaving the previous rank list in
            // place.
            runCatching { awaitCall.await() }.onSuccess { await ->
                if (await.code==0&&await.data!=null){
                    giftRankAdap.setList(await.data!!.lists?.take(3))
                }
            }
        }
    }

    private fun preloadNextVideo(position: Int) {
        if (position < 0 || position >= videoAdapter.items.size) return

        val nextPosition = position + 1
        // Pages up to three away stay bound because of offscreenPageLimit, so the next page may
        // still hold a player; it is saved and detached before the next URL is queued for preload.
        if (nextPosition < videoAdapter.items.size) {
            // 释放下一个页面的播放器
            val nextViewHolder = videoAdapter.recyclerView.findViewHolderForAdapterPosition(nextPosition) as? VideoAdapter.VideoViewHolder
            val nextPlayer = nextViewHolder?.binding?.playerView?.player
            val videoBean = videoAdapter.items[nextPosition]
            nextPlayer?.let {
                PlayerManager.getInstance().saveProgress(videoBean.resource, it.currentPosition)
            }
            nextViewHolder?.binding?.playerView?.player?.pause()
            nextViewHolder?.binding?.playerView?.player = null

            // 添加预加载任务
            val nextUrl = videoAdapter.items[nextPosition].resource
            // The URL is passed as both arguments, the same pairing preparePlayer uses for the
            // current video.
            PlayerManager.getInstance().addPreloadTask(nextUrl, nextUrl)
        }
    }

    private fun loadVideos(isFirstLoad: Boolean = true) {
        scopeLife {
            // Location lookup happens inside the coroutine because it is a suspend call; later
            // pages reuse the stored value.
            if (pageType==3&& isFirstLoad) location = LocationUtil.getLocation(this)
            mViewModel.getVideoList(pageType, pageNum, pageSize,location).observeForever {
                if (it.isSuccess) {
                    if (it.getOrNull()!!.code==0){
                        if (it.getOrNull()!!.data!=null){
                            if (isFirstLoad){
                                // On the first load the items before the starting index are
                                // dropped: with pageNum 2 and currentIndex 25, 25 - 20 * 1 = 5
                                // items are skipped and the feed opens on the sixth of that page.
                                val drop = it.getOrNull()!!.data!!.lists.drop(currentIndex-pageSize*(pageNum-1))
                                videoAdapter.addAll(drop)
                            }else{
                                videoAdapter.addAll(it.getOrNull()!!.data!!.lists) // 追加数据
                            }

                        }
                    }else{
                        showToast("连接超时，请稍后重试")
                    }

                }
                // A failed result shows the same timeout toast as a non-zero code.
                if (it.exceptionOrNull()!=null) showToast("连接超时，请稍后重试")
            }
        }
    }

    override fun onPause() {
        // Pausing the player here and playing it again in onResume keeps the video silent while
        // the Activity is in the background.
        isPause = true
        currentPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        if (isPause) {
            currentPlayer?.play()
            isPause = false
        }
        super.onResume()
    }

    private fun setOrientation(isFullscreen: Boolean,needFullScreen: Boolean = true) {
        // 切换全屏
        if (isFullscreen) {
            // Entering fullscreen forces landscape, hides the ll_fullscreen view in the player and
            // locks paging.
            if (needFullScreen) requestedOrientation  =  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            currentHolder?.binding?.playerView?.findViewById<View>(R.id.ll_fullscreen)?.show(false)
            mBind.viewPager.isUserInputEnabled = false
        } else {
            // 切换竖屏
            if (needFullScreen) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mBind.viewPager.isUserInputEnabled = true
            // Leaving fullscreen forces portrait, unlocks paging, hides the fullscreen button and
            // tells the adapter to restore the normal layout for the current holder.
            currentHolder!!.binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).show(false)
            videoAdapter.fullScreen(currentHolder!!.binding,false)
        }
    }

    override fun onBackPressed() {
        // In landscape, back clicks the player's fullscreen button so the toggle listener returns
        // to portrait instead of closing the screen.
        if (requestedOrientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            currentHolder!!.binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).performClick()
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The current player is released, then every player PlayerManager holds, before the
        // Activity goes away.
        currentPlayer?.release()
        PlayerManager.getInstance().releaseAll()
        super.onDestroy()
    }

    override fun isBlack(): Boolean = false

}
