/*
 * Plays a vertically swiped list of videos, where the list comes from one of several sources
 * picked by pageType from the launch arguments. loadVideos fetches a page of results and appends
 * it to videoAdapter. Each page selection then uploads a play record, binds a player from
 * PlayerManager to the selected page, detaches the players of the neighbouring pages and queues a
 * preload for the next URL. The selection sets currentItem, currentHolder, currentPlayer and
 * endListener, which the gift-rank, fullscreen and lifecycle handlers read, so they act on
 * whichever page was selected last. When the user nears the end of the list, another page is
 * requested and appended.
 */
package com.elletor.aidance.ui.ac

import android.content.Intent
import android.content.pm.ActivityInfo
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
import com.elletor.aidance.player.VideoAdapter.VideoViewHolder
import com.elletor.aidance.ui.adapter.GiftRankAdap
import com.elletor.aidance.ui.dialog.GiftRankDia
import com.elletor.aidance.utils.UploadPlayRecord
import com.elletor.aidance.viewmodel.MainViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.intent.bundle
import com.elletor.common.utils.intent.withArguments
import kotlinx.coroutines.Dispatchers
import rxhttp.toAwait

/**
 * Hosts the vertical ViewPager2 player screen; any page can be reached only after loadVideos has
 * filled videoAdapter, because onPageSelected indexes videoAdapter.items directly.
 */
class CommonPlayerAct : BaseActivity<MainViewModel, AcPlayerBinding>() {
    private var currentHolder: VideoViewHolder? = null
    /**
     * Set by playVideoAtPosition and read by the gift dialog, the rank refresh and the fullscreen
     * listener, so it always refers to the most recently selected video.
     */
    var currentItem: MainVideoBean? = null //当前entity
    /**
     * The player whose listener is endListener; onPause, onResume and onDestroy act on it.
     */
    private var currentPlayer: ExoPlayer? = null
    /**
     * Set only by onPause, so onResume restarts playback only after this activity paused it
     * itself.
     */
    private var isPause = false

    /**
     * The adapter gets setOrientation as a callback, so fullscreen changes made inside a page go
     * through the same orientation and swipe-lock logic.
     */
    internal val videoAdapter by lazy { VideoAdapter(::setOrientation) }
    /**
     * Incremented once per pagination request; together with the page size of 20 used below, it
     * decides how many items the first load skips.
     */
    private var pageNum by bundle(1)
    private var currentIndex by bundle(0)
    private var pageType by bundle(0)  //1:最近点赞 2:最近播放 3:收藏视频 4:搜索 5:用户主页 6,7:单个视频详情(7自动打开评论)
    private var keyWord by bundle("") //搜索关键词
    private var targetUid by bundle(0) //目标用户id
    private var videoId by bundle(0) //视频id
    /**
     * Item count at the last pagination; starting at -1 lets the first trigger pass, and it blocks
     * a second request for the same list length when the user swipes back and forth around the
     * trigger position.
     */
    private var pagedAtCount = -1
    private var endListener: Player.Listener? = null
    private val giftRankAdap by lazy { GiftRankAdap() }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            onBackPressed()
        }
        // Loading is asynchronous, so the pager starts empty and the first onPageSelected fires
        // only once the adapter receives items.
        loadVideos()
        setupViewPager()
    }

    private fun setupViewPager() {
        mBind.rvRank.adapter = giftRankAdap
        mBind.viewPager.apply {
            adapter = videoAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps three pages on each side attached, so findViewHolderForAdapterPosition can
            // usually return the previous and next holders that the player hand-off relies on.
            offscreenPageLimit = 3
            isUserInputEnabled = true
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    //播放记录
                    val playRecordBean = PlayRecordBean(LoginManager.uid, videoAdapter.items[position].id, 0)
                    UploadPlayRecord.addTask(playRecordBean)
                    // 播放当前视频
                    playVideoAtPosition(position)
                    // 预加载下一个视频
                    preloadNextVideo(position)
                    // Pages again at the third-last item; for example, with 20 items it triggers
                    // at position 17 and records 20, so it triggers again only after new items
                    // arrive. Types 6 and 7 hold a single video and never page.
                    if (pageType < 6 && position == maxOf(videoAdapter.itemCount - 1 - 2, 0) && pagedAtCount != videoAdapter.itemCount) {
                        pagedAtCount = videoAdapter.itemCount
                        pageNum++
                        loadVideos(false)
                    }
                }
            })
        }
        //打赏榜
        mBind.tvGiftCount.onClick {
            // 送礼物 opens the gift selection; when it closes, the rank strip is refreshed.
            GiftRankDia(this@CommonPlayerAct, CommonPlayerActRankDiaClick(this@CommonPlayerAct) {
                //弹窗回调后刷新榜单前三名
                scopeLife {
                    // Reloads the top three givers for the video that is current when the dialog
                    // calls back, which may differ from the one it was opened for if the user
                    // swiped meanwhile.
                    RequestRepository.getReceiveGifts("videoId", currentItem!!.id, 1)
                        .toAwait<BaseListBean<GiftRankBean>>()
                        .runCatching { await() }
                        .onSuccess {
                            // Shows only the first three entries of the returned ranking.
                            if (it.code == 0 && it.data != null) giftRankAdap.setList(it.data!!.lists?.take(3))
                        }
                }
            }).apply {
                // The dialog is opened for the currently selected video.
                targetId = currentItem!!.id
                show()
            }
        }
        // Tapping any rank entry opens the same gift dialog by simulating a tap on the gift count.
        giftRankAdap.setOnItemClickListener { adapter, view, position ->
            mBind.tvGiftCount.performClick()
        }
        // downloadVideo runs on the IO dispatcher, off the main thread.
        videoAdapter.addOnItemChildClickListener(R.id.tv_download) { a, v, p ->
            scopeLife(dispatcher = Dispatchers.IO) { downloadVideo(p) }
        }
        videoAdapter.addOnItemChildClickListener(R.id.iv_focus) { a, v, p ->
            mViewModel.followUser(videoAdapter.items[p].id).observeForever { result ->
                result.onSuccess {
                    //关注成功后隐藏关注按钮
                    if (it.code == 0) (videoAdapter.recyclerView.findViewHolderForAdapterPosition(p) as? VideoViewHolder)?.binding?.ivFocus?.show(false)
                }
            }
        }
        videoAdapter.addOnItemChildClickListener(R.id.iv_head) { a, v, p ->
            val intent = Intent(this@CommonPlayerAct, OthersPeopleAct::class.java)
            // Passes the uploader's id under the key targetUid, the same key this activity reads
            // for its own type 5 listing.
            intent.withArguments("targetUid" to videoAdapter.items[p].uploadUserId)
            startActivity(intent)
        }
        videoAdapter.addOnItemChildClickListener(R.id.tv_comment) { a, v, p ->
            CommentDia(this@CommonPlayerAct, videoAdapter.items[p].id, videoAdapter.items[p].uploadUserId).show()
        }
    }

    private fun playVideoAtPosition(position: Int) {
        // Guards against positions outside the current item list.
        if (position < 0 || position >= videoAdapter.items.size) return
        currentItem = videoAdapter.items[position]
        val resource = videoAdapter.items[position].resource
        // 确保获取当前有效的播放器实例
        val player = PlayerManager.getInstance().getPlayer(resource)
        // 代码走到这说明当前页已经切换过去了
        // 释放上一页视频播放器
        if (position - 1 >= 0 && position - 1 < videoAdapter.items.size) {
            //解绑上一页的player
            val previousHolder = videoAdapter.recyclerView.findViewHolderForAdapterPosition(position - 1) as? VideoViewHolder
            val previousPlayer = previousHolder?.binding?.playerView?.player
            val previousItem = videoAdapter.items[position - 1]
            // Saves the previous page's playback position before that page loses its player, so
            // PlayerManager holds its progress.
            if (null != previousPlayer) PlayerManager.getInstance().saveProgress(previousItem.resource, previousPlayer.currentPosition)
            previousHolder?.binding?.playerView?.player?.pause()
            // Clearing the PlayerView's player stops the previous page from rendering the shared
            // player.
            previousHolder?.binding?.playerView?.player = null
        }
        // 从当前ViewPager2获取高亮视图并绑定player
        currentHolder = videoAdapter.recyclerView.findViewHolderForAdapterPosition(position) as? VideoViewHolder
        currentHolder?.binding?.playerView?.player = player
        // 手动添加全屏按钮监听器
        currentHolder?.binding?.playerView?.setFullscreenButtonClickListener { isFullscreen ->
            currentHolder?.binding?.ivFocus?.show(!(currentItem!!.isFollowed == 1 || currentItem!!.uploadUserId == LoginManager.uid))
            setOrientation(isFullscreen)
        }
        // 设置播放器
        player.repeatMode = Player.REPEAT_MODE_ALL
        // Removes the old listener from the old player first; otherwise listeners from earlier
        // selections would keep reporting completion for positions that are no longer shown.
        endListener?.let { currentPlayer?.removeListener(it) }
        currentPlayer = player
        // A listener is added on every selection of this page, replacing the previous one.
        // Reaching STATE_ENDED or a repeat reports operation 6 for the video at this position.
        endListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    // The listener captures position, so the report goes to the video that was
                    // selected when this listener was created.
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
        // The resource URL serves as both key and URI; playWhenReady starts playback once it is
        // prepared.
        PlayerManager.getInstance().preparePlayer(resource, resource, playWhenReady = true)
        // For type 7, opening the comments goes through the tv_comment child click handler, so it
        // behaves like a user tap.
        if (pageType == 7) currentHolder?.binding?.tvComment?.performClick()
        //打赏榜前三名
        scopeLife {
            RequestRepository.getReceiveGifts("videoId", videoAdapter.items[position].id, 1)
                .toAwait<BaseListBean<GiftRankBean>>()
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 0 && it.data != null) giftRankAdap.setList(it.data!!.lists?.take(3))
                }
        }
    }

    private fun preloadNextVideo(position: Int) {
        if (position < 0 || position >= videoAdapter.items.size) return
        val nextPosition = position + 1
        if (nextPosition >= videoAdapter.items.size) return
        // Despite the previous* names, these refer to the next page, which is detached from any
        // player and has its progress saved before preloading.
        val previousHolder = videoAdapter.recyclerView.findViewHolderForAdapterPosition(nextPosition) as? VideoViewHolder
        val previousPlayer = previousHolder?.binding?.playerView?.player
        val previousItem = videoAdapter.items[nextPosition]
        if (null != previousPlayer) PlayerManager.getInstance().saveProgress(previousItem.resource, previousPlayer.currentPosition)
        previousHolder?.binding?.playerView?.player?.pause()
        previousHolder?.binding?.playerView?.player = null
        // 使用PlayerManager的预加载功能
        val videoUrl = videoAdapter.items[nextPosition].resource
        // Queues the next page's URL with PlayerManager; the URL serves as both key and source.
        PlayerManager.getInstance().addPreloadTask(videoUrl, videoUrl)
    }

    /**
     * The first load trims the list so it starts at the tapped video; later calls append whole
     * pages.
     */
    private fun loadVideos(isFirstLoad: Boolean = true) {
        //最近点赞
        if (pageType == 1) scopeLife {
            RequestRepository.getLikedVideo(1, pageNum)
                .toAwait<BaseListBean<MainVideoBean>>()
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 0) {
                        it.data?.let { d ->
                            if (null != d.lists) if (isFirstLoad) {
                                //第一次加载时从跳转的焦点视频开始取数据
                                videoAdapter.addAll(d.lists!!.drop(currentIndex - (pageNum - 1) * 20))
                            } else {
                                videoAdapter.addAll(d.lists!!)
                            }
                        }
                    } else {
                        // For this source a non-zero code is only logged; the other sources also
                        // show a toast.
                        logE(it.msg, "CommonPlayerAct-pageType:${pageType}")
                    }
                }.onFailure {
                    showToast("连接超时，请稍后重试")
                    it.printStackTrace()
                }
        }
        //历史播放
        if (pageType == 2) mViewModel.getPlayedHistory(pageNum).observeForever { result ->
            result.onSuccess {
                if (it.code == 0) {
                    it.data?.let { d ->
                        if (isFirstLoad) {
                            // History entries group their videos under records, so the groups are
                            // flattened into one list before the same offset is applied.
                            videoAdapter.addAll(d.lists!!.flatMap { bean -> bean.records }.drop(currentIndex - (pageNum - 1) * 20))
                        } else {
                            videoAdapter.addAll(d.lists!!.flatMap { bean -> bean.records })
                        }
                    }
                } else {
                    logE(it.msg, "CommonPlayerAct-pageType:${pageType}")
                }
            }.onFailure {
                showToast("连接超时，请稍后重试")
                it.printStackTrace()
            }
        }
        //收藏视频
        if (pageType == 3) scopeLife {
            RequestRepository.getFavoriteVideo(1, pageNum)
                .toAwait<BaseListBean<MainVideoBean>>()
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 0) {
                        it.data?.let { d ->
                            if (null != d.lists) if (isFirstLoad) {
                                //第一次加载时从跳转的焦点视频开始取数据
                                videoAdapter.addAll(d.lists!!.drop(currentIndex - (pageNum - 1) * 20))
                            } else {
                                videoAdapter.addAll(d.lists!!)
                            }
                        }
                    } else {
                        logE(it.msg, "CommonPlayerAct-pageType:${pageType}")
                        showToast("连接超时，请稍后重试")
                    }
                }.onFailure {
                    showToast("连接超时，请稍后重试")
                    it.printStackTrace()
                }
        }
        //搜索
        if (pageType == 4) mViewModel.searchAll(keyWord, pageNum).observeForever { result ->
            result.onSuccess {
                if (it.code == 0) {
                    it.data?.let { d ->
                        if (isFirstLoad) {
                            // Search results come from dailyVideos instead of lists, with the same
                            // first-load offset.
                            videoAdapter.addAll(d.dailyVideos.drop(currentIndex - (pageNum - 1) * 20))
                        } else {
                            videoAdapter.addAll(d.dailyVideos)
                        }
                    }
                } else {
                    logE(it.msg, "CommonPlayerAct-pageType:${pageType}")
                    showToast("连接超时，请稍后重试")
                }
            }.onFailure {
                showToast("连接超时，请稍后重试")
                it.printStackTrace()
            }
        }
        //用户主页
        if (pageType == 5) scopeLife {
            // Lists the videos of targetUid, the user whose page opened this player.
            RequestRepository.getUserVideoList(targetUid, 1, pageNum)
                .toAwait<BaseListBean<MainVideoBean>>()
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 0) {
                        it.data?.let { d ->
                            if (null != d.lists) {
                                if (isFirstLoad) {
                                    videoAdapter.addAll(d.lists!!.drop(currentIndex - (pageNum - 1) * 20))
                                } else {
                                    videoAdapter.addAll(d.lists!!)
                                }
                            }
                        }
                    } else {
                        logE(it.msg, "CommonPlayerAct-pageType:${pageType}")
                        showToast("连接超时，请稍后重试")
                    }
                }.onFailure {
                    showToast("连接超时，请稍后重试")
                    it.printStackTrace()
                }
        }
        //单个视频详情
        if (pageType == 6 || pageType == 7) scopeLife {
            RequestRepository.videoDetail(videoId)
                .toAwait<BaseBean<MainVideoBean>>()
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 0) {
                        // The single video is wrapped as a one-item list, so the pager shows
                        // exactly one page; a null body shows a message instead.
                        if (null != it.data) videoAdapter.addAll(mutableListOf(it.data!!)) else showToast("视频不存在")
                    } else {
                        logE(it.msg, "CommonPlayerAct-pageType:${pageType}")
                        showToast("连接超时，请稍后重试")
                    }
                }.onFailure {
                    showToast("连接超时，请稍后重试")
                    it.printStackTrace()
                }
        }
    }

    override fun onPause() {
        isPause = true
        // 暂停播放
        currentPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        // This check skips the first onResume, when nothing has been paused yet.
        if (isPause) {
            // 恢复播放
            currentPlayer?.play()
            isPause = false
        }
        super.onResume()
    }

    /**
     * With needFullScreen false, the orientation is left as it is, and only the swipe lock and the
     * buttons change.
     */
    private fun setOrientation(isFullscreen: Boolean, needFullScreen: Boolean = true) {
        if (isFullscreen) {
            //全屏时横屏并禁止滑动切换,退出全屏时恢复竖屏
            if (needFullScreen) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            currentHolder?.binding?.playerView?.findViewById<View>(R.id.ll_fullscreen)?.show(false)
            // Swiping is disabled in fullscreen so a drag cannot switch videos.
            mBind.viewPager.isUserInputEnabled = false
        } else {
            if (needFullScreen) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mBind.viewPager.isUserInputEnabled = true
            currentHolder!!.binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).show(false)
            // Lets the adapter restore the page layout for non-fullscreen display.
            videoAdapter.fullScreen(currentHolder!!.binding, false)
        }
    }

    override fun onBackPressed() {
        // In landscape, back leaves fullscreen through the player's own fullscreen button, so the
        // listener set in playVideoAtPosition restores portrait instead of closing the screen.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 退出全屏
            currentHolder!!.binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).performClick()
        } else {
            // 返回上一页面
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // 释放播放器
        currentPlayer?.release()
        // Releases the current player first, then asks PlayerManager to release every player it
        // holds.
        PlayerManager.getInstance().releaseAll()
        super.onDestroy()
    }

    override fun isBlack() = false
}
