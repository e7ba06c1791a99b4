/*
 * Shows one video's detail page: a player, a header row of actions (like, favorite, comment,
 * download, mirror, AI practice), the uploader's info and a paged list of recommended videos under
 * it. `initView` starts two requests together. The detail request fills `videoBean`, and only
 * after it succeeds do `initPlayer`, `initAdapter` and `initData` run, in that order. The
 * recommend request pages into `moreAdapter` through `pageNum`. `suggestOperateAdapt` holds the
 * one `videoBean` at index 0. `optVideo` reads its id from that item and flips its like and
 * favorite flags there. The AI practice path checks for a cached bone file, else fetches and
 * downloads it, then asks for the camera before opening the practice screen.
 */
package com.elletor.aidance.ui.ac

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.PlayRecordBean
import com.elletor.aidance.bean.VideoBoneData
import com.elletor.aidance.databinding.ActRecommendDetailBinding
import com.elletor.aidance.ext.findCtrlView
import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.ui.adapter.SuggestMoreAdapter
import com.elletor.aidance.ui.adapter.SuggestOperateAdapt
import com.elletor.aidance.ui.dialog.AiPracticeDia
import com.elletor.aidance.ui.dialog.DownloadSuccessDia
import com.elletor.aidance.ui.dialog.SelectShareMethodDia
import com.elletor.aidance.utils.PlayerUtils
import com.elletor.aidance.utils.UploadPlayRecord
import com.elletor.aidance.viewmodel.MainViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.invisible
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setNvOnItemClickListener
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.bundle
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import rxhttp.RxHttp
import rxhttp.toDownloadFlow
import androidx.media3.ui.R as MediaR
import com.elletor.aidance.R

class RecommendDetailAct : BaseActivity<MainViewModel, ActRecommendDetailBinding>() {
    private var exoPlayer: ExoPlayer? = null
    /**
     * Filled only by a successful detail response. Methods that read it must run after
     * `getVideoDetail` has set it, and `onDestroy` checks `isInitialized` for that reason.
     */
    lateinit var videoBean: MainVideoBean
    private lateinit var pauseIcon: ImageView
    /**
     * Gets exactly one item, `videoBean`, in `initAdapter`. Index 0 is therefore the video on this
     * page, both for `optVideo` and for the click handler's `position`.
     */
    internal val suggestOperateAdapt: SuggestOperateAdapt by lazy { SuggestOperateAdapt() }
    private val moreAdapter: SuggestMoreAdapter by lazy { SuggestMoreAdapter() }
    /**
     * Page of the recommend list last requested, starting at 1. Refresh resets it, load-more
     * raises it, and `onRecommendFailed` rolls a failed raise back.
     */
    private var pageNum = 1
    private val pageSize = 20
    /**
     * Read from the launch extras with 0 as the fallback. It is the id for the detail request and
     * for the comment dialog.
     */
    private val videoId: Int by bundle(null, 0)
    /**
     * A value of 1 opens the comment dialog as soon as the detail has loaded (see the end of
     * `initAdapter`).
     */
    private val notifyStart: Int by bundle(null, 0)
    private val aiPracticeDia: AiPracticeDia by lazy { AiPracticeDia(this) }

    override fun isBlack(): Boolean {
        return false
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both requests start at once. The recommend list does not depend on `videoBean`, so it
        // can fill in before or after the detail arrives.
        getVideoDetail()
        getRecommendVideo()
    }


    @SuppressLint("SetTextI18n")
    private fun initPlayer() {
        // Releases any earlier player before taking one from `PlayerUtils`, which is asked by
        // `resource`. `onDestroy` later hands the same key to `releasePlayer`.
        exoPlayer?.release()
        exoPlayer = PlayerUtils.getInstance().getPlayer(videoBean.resource)
        mBind.pvVideo.player = exoPlayer
        mBind.pvVideo.setFullscreenButtonClickListener { isFullscreen ->
            setOrientation(isFullscreen, true)
        }
        pauseIcon = mBind.pvVideo.findViewById(R.id.iv_play_flag)
        val fullIcon = mBind.pvVideo.findViewById<View>(MediaR.id.exo_fullscreen)
        fullIcon.show()
        mBind.pvVideo.findViewById<View>(R.id.ll_fullscreen).onClick {
            mBind.pvVideo.findViewById<View>(MediaR.id.exo_fullscreen)
                .performClick()
        }
        mBind.pvVideo.findViewById<ImageView>(R.id.iv_play_flag).onClick {
            playOrPause()
        }
        mBind.pvVideo.findViewById<View>(R.id.iv_back).onClick {
            onBackPressed()
        }
        mBind.pvVideo.findViewById<View>(R.id.iv_share).onClick {
            showShareDia()
        }
        val controller = mBind.pvVideo.findViewById<PlayerControlView>(MediaR.id.exo_controller)
        // Turns off the controller's show and hide animation.
        controller.setAnimationEnabled(false)

        exoPlayer?.playWhenReady = true
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        // For type 2 the playlist is the preview first, then the full `resource` if one exists.
        // With repeat-all both items cycle. Any other type plays `resource` alone.
        if (videoBean.videoType == 2) {
            exoPlayer?.addMediaItem(MediaItem.fromUri(videoBean.previewResource))
            if (!TextUtils.isEmpty(videoBean.resource)) {
                exoPlayer?.addMediaItem(MediaItem.fromUri(videoBean.resource))
            }
        } else {
            exoPlayer?.setMediaItem(MediaItem.fromUri(videoBean.resource))
        }
        // Listeners are added after `prepare`. The first icon update still comes through
        // `onIsPlayingChanged` once playback starts because `playWhenReady` is true.
        exoPlayer?.prepare()
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    // Sends operation 6 for this video. `optVideo` changes no local flag for that
                    // code; it only refreshes item 0 on success.
                    optVideo(6)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    // The icon follows the real player state. This also covers pauses made outside
                    // `playOrPause`, such as `onPause`.
                    pauseIcon.setImageResource(R.drawable.icon_control_play)
                } else {
                    pauseIcon.setImageResource(R.drawable.icon_control_pause)
                }
            }

            // With repeat-all the player wraps back to the first item instead of ending.
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // Only an automatic move onto item 0 counts. A seek, or a move from preview to
                // full resource at index 1, does not send operation 6.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && newPosition.mediaItemIndex == 0) {
                    optVideo(6)
                }
            }

        })
        //新增视频播放记录
        val playRecordBean = PlayRecordBean(LoginManager.uid, videoBean.id, 0)
        // Queues a play record with progress 0 for this user and video each time the player is set
        // up.
        UploadPlayRecord.addTask(playRecordBean)
    }

    private fun initAdapter() {
        suggestOperateAdapt.addAll(listOf(videoBean))
        val helper = QuickAdapterHelper.Builder(suggestOperateAdapt).build()
        helper.addAfterAdapter(moreAdapter)
        // The helper shows the single action row first and the recommend list after it in one
        // RecyclerView.
        mBind.rvMore.vertical().adapter = helper.adapter
        // Starts a new instance of this activity for the tapped recommendation. The current page
        // stays on the back stack under it.
        moreAdapter.setNvOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, RecommendDetailAct::class.java)
            intent.withArguments("videoId" to moreAdapter.data[position].id)
            startActivity(intent)
        }
        suggestOperateAdapt.addClickViews(
            listOf(
                R.id.ll_like, R.id.ll_favor, R.id.ll_comment,
                R.id.ll_download, R.id.ll_screen_mirror, R.id.rl_ai_practice
            )
        ) { adapter, view, position ->
            when (view.id) {
                R.id.ll_like -> {//点赞
                    // A like count of 0 or less sends 1, which sets `isLiked` to 1 on success.
                    // Anything above 0 sends 2, which sets it back to 0.
                    val optType = if (suggestOperateAdapt.data[position].isLiked <= 0) {
                        1
                    } else {
                        2
                    }
                    optVideo(optType)
                }
                R.id.ll_favor -> {//收藏
                    // Favorite works the opposite way round. A positive `isFavorite` sends 4,
                    // which clears it on success; otherwise 3 is sent, which sets it to 1.
                    val optType = if (suggestOperateAdapt.data[position].isFavorite > 0) {
                        4
                    } else {
                        3
                    }
                    optVideo(optType)
                }
                R.id.ll_comment -> {//评论
                    CommentDia(this, videoId, videoBean.uploadUserId).show()
                }
                R.id.ll_download -> {
                    // With no full resource, the preview is downloaded. With a full resource, only
                    // `stitchVideoUrl` is downloaded, and an empty one stops at a not-ready toast.
                    if (TextUtils.isEmpty(videoBean.resource)) {
                        downloadVideo(videoBean.previewResource)
                    } else {
                        if (TextUtils.isEmpty(videoBean.stitchVideoUrl)) {
                            showToast("视频暂未准备好，请稍后重试")
                        } else {
                            downloadVideo(videoBean.stitchVideoUrl)
                        }
                    }
                }
                R.id.rl_ai_practice -> {
                    if (videoBean.aiPracticeEnabled != 1) {//不支持AI 跟练
                        showToast("该视频不支持AI跟练哦~")
                    } else {
                        // This path must match the one built in `downloadBoneFile`. An existing
                        // file skips the analysis request.
                        val boneFilePath =
                            "${externalCacheDir}${File.separator}" + "boneData_videoId_${videoBean.id}" + ".txt"
                        val boneFile = File(boneFilePath)
                        // The cached file goes straight to the camera permission step. That is the
                        // same step `downloadBoneFile` reaches once its download completes.
                        if (boneFile.exists()) {
                            "download-样本文件已存在，不用下载 -- $boneFilePath".logE("downloadBoneFile")
                            goAIPracticeAct()
                        } else {
                            showLoad(msg = "正在准备视频，请稍后")
                            mViewModel.getVideoAnalysisData(videoBean.id).observeForever {
                                // A non-zero code and a failed request show the same toast. A code
                                // 0 result with null data only hides the loading dialog.
                                it.onSuccess { result ->
                                    if (result.code == 0) {
                                        // Non-null analysis data starts the bone file download,
                                        // which keeps the loading dialog up until it completes or
                                        // fails.
                                        result.data?.run {
                                            downloadBoneFile(this)
                                        } ?: hideLoad()
                                    } else {
                                        hideLoad()
                                        showToast("连接超时，请稍后重试")
                                    }
                                }
                                if (it.exceptionOrNull() != null) {
                                    hideLoad()
                                    showToast("连接超时，请稍后重试")
                                }
                            }
                        }
                    }
                }
                R.id.ll_screen_mirror -> {
                    startActivity(Intent(this, ScreenMirrorGuideAct::class.java))
                }
            }
        }
        // Runs after the adapter is set up, so the dialog opens over a filled page.
        if (notifyStart == 1) {//跳转评论框
            CommentDia(this, videoId, videoBean.uploadUserId).show()
        }
    }

    internal fun goAIPracticeAct() {
        // Asks for the camera first. Only when it is granted does the practice screen open with
        // the preview URL, its length, the id and the title cut at the first `#`.
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    val intent = Intent(this@RecommendDetailAct, AIPracticeAct::class.java)
                    intent.withArguments(
                        "videoResource" to videoBean.previewResource,
                        "videoLength" to videoBean.previewDurationMs,
                        "videoId" to videoBean.id,
                        "videoTitle" to videoBean.title.substringBefore("#")
                    )
                    startActivity(intent)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    ToastUtils.showDefaultToast("请允许摄像头权限")
                    // Once the user has chosen not to be asked again, a request cannot show the
                    // prompt. The app's permission settings screen is opened instead.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(
                            this@RecommendDetailAct,
                            Permission.CAMERA
                        )
                    }
                }
            })
    }

    /**
     * Set by `onPause` when the player was set to play, and cleared by a tap or when playback is
     * resumed.
     */
    private var isPause = false
    override fun onPause() {
        // The flag records intent, not state. A player that was already paused by the user stays
        // paused after `onResume`.
        if (exoPlayer?.playWhenReady == true) isPause = true
        exoPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        if (isPause) {
            // While the AI practice dialog is showing, playback stays paused and `isPause` stays
            // true. A later `onResume` can then still resume it.
            if (!aiPracticeDia.isShowing) {
                exoPlayer?.play()
                isPause = false
            }
        }
        super.onResume()
    }

    override fun onDestroy() {
        exoPlayer?.release()
        // The detail request may never have succeeded. In that case there is no `resource` key to
        // release.
        if (this::videoBean.isInitialized) {
            PlayerUtils.getInstance().releasePlayer(videoBean.resource)
        }
        super.onDestroy()
    }

    private fun playOrPause() {
        val isPlaying = exoPlayer?.isPlaying ?: false
        // Both branches clear `isPause`. After a manual tap, a later `onResume` only resumes if
        // `onPause` sets the flag again.
        if (isPlaying) {
            isPause = false
            exoPlayer?.pause()
            // The icon is set at once here. `onIsPlayingChanged` sets the same icon again when the
            // player reports the change.
            pauseIcon.setImageResource(R.drawable.icon_control_pause)
        } else {
            isPause = false
            pauseIcon.setImageResource(R.drawable.icon_control_play)
            exoPlayer?.play()
        }
    }

    override fun onBackPressed() {//横屏时先退出全屏
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Clicking the fullscreen button runs its listener with fullscreen off. That listener
            // calls `setOrientation(false, true)`, which turns the screen back to portrait.
            mBind.pvVideo.findViewById<View>(MediaR.id.exo_fullscreen).performClick()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity", "SetTextI18n")
    private fun setOrientation(isFullscreen: Boolean, needFullScreen: Boolean) {
        if (isFullscreen) {
            if (needFullScreen) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            if (mBind.pvVideo.layoutParams is ConstraintLayout.LayoutParams) {
                val layoutParams = mBind.pvVideo.layoutParams as ConstraintLayout.LayoutParams
                // The ratio is height over width minus the status bar, taken when the call runs.
                // For example, 2400, 1080 and 80 give "2400:1000".
                layoutParams.dimensionRatio = "${ScreenUtil.getScreenHeight()}" + ":" +
                        "${ScreenUtil.getScreenWidth() - BarUtils.getStatusBarHeight()}"
                // In fullscreen the custom fullscreen area and the share button are hidden, and
                // the title bar shows the video title. Portrait restores both and shows the fixed
                // page title instead.
                mBind.pvVideo.findCtrlView<View>(R.id.ll_fullscreen).show(false)
                mBind.pvVideo.findCtrlView<TextView>(R.id.tv_title).text =
                    videoBean.title.substringBefore("#")
                mBind.pvVideo.findViewById<View>(R.id.iv_share).show(false)
            }
        } else {
            if (needFullScreen) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            if (mBind.pvVideo.layoutParams is ConstraintLayout.LayoutParams) {
                val layoutParams = mBind.pvVideo.layoutParams as ConstraintLayout.LayoutParams
                // Back to a fixed 16:9 box for the portrait layout.
                layoutParams.dimensionRatio = "16:9"
                mBind.pvVideo.findCtrlView<View>(R.id.ll_fullscreen).show()
                mBind.pvVideo.findCtrlView<TextView>(R.id.tv_title).text =
                    getString(R.string.main_frag_recommend)
                mBind.pvVideo.findViewById<View>(R.id.iv_share).show()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 获取视频详情
     */
    private fun getVideoDetail() {
        // On success with code 0 the three init steps run in order: player, then action row and
        // list, then author info. Any other code, or a thrown error, only shows a toast, so the
        // page stays empty.
        mViewModel.getVideoDetail(videoId).observeForever {
            if (it.isSuccess) {
                val result = it.getOrNull()
                if (result?.code == 0) {
                    videoBean = result.data!!
                    initPlayer()
                    initAdapter()
                    initData()
                } else {
                    showToast("连接超时，请稍后重试")
                }
            }
            if (it.exceptionOrNull() != null) {
                showToast("连接超时，请稍后重试")
                it.exceptionOrNull()?.printStackTrace()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        //初始化关注按钮状态
        mBind.tvFocus.invisible(LoginManager.uid == videoBean.uploadUserId)
        mBind.tvNickname.text = videoBean.nickname
        mBind.ivAvatar.loadImage(videoBean.image)
        mBind.ivAvatar.onClick {
            val intent = Intent(this@RecommendDetailAct, OthersPeopleAct::class.java)
            intent.withArguments("targetUid" to videoBean.uploadUserId)
            startActivity(intent)
        }
        // Shows the followed style (white fill, stroke) or the follow style (filled color). The
        // click handler below can only move it to followed.
        if (videoBean.isFollowed > 0) {
            mBind.tvFocus.text = getString(R.string.recommend_details_focused)
            mBind.tvFocus.setTextColor(getColor(R.color.text_color_1))
            mBind.tvFocus.delegate.setBackgroundColor(getColor(R.color.white))
            mBind.tvFocus.delegate.setStrokeColor(getColor(R.color.common_color_1))
            mBind.tvFocus.delegate.setStrokeWidth(1)
        } else {
            mBind.tvFocus.text = getString(R.string.recommend_details_focus)
            mBind.tvFocus.delegate.setBackgroundColor(getColor(R.color.common_color_1))
            mBind.tvFocus.setTextColor(getColor(R.color.white))
        }
        mBind.tvFocus.onClick {
            // A success sets `isFollowed` to 1 and applies the same followed style as above. No
            // unfollow request is sent from here.
            mViewModel.followUser(videoBean.id).observeForever {
                it.onSuccess {
                    showToast("关注成功")
                    videoBean.isFollowed = 1
                    mBind.tvFocus.text = getString(R.string.recommend_details_focused)
                    mBind.tvFocus.setTextColor(getColor(R.color.text_color_1))
                    mBind.tvFocus.delegate.setBackgroundColor(getColor(R.color.white))
                    mBind.tvFocus.delegate.setStrokeColor(getColor(R.color.common_color_1))
                    mBind.tvFocus.delegate.setStrokeWidth(1)
                }
                it.onFailure {
                    showToast("关注失败")
                }
            }
        }
        mBind.tvVideoTitle.text = videoBean.title.substringBefore("#")
        mBind.tvLearnedCount.text = videoBean.learnCount
        // Registered only once the detail has loaded. Before that, pull and load-more gestures do
        // not change `pageNum`.
        mBind.refresh.refresh {
            pageNum = 1
            getRecommendVideo()
        }.loadMore {
            pageNum++
            getRecommendVideo()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun optVideo(optType: Int) {
        // The id always comes from item 0 of the action row, whatever row was tapped.
        mViewModel.optVideo(optType, suggestOperateAdapt.data[0].id).observeForever {
            it.onSuccess {
                when (optType) {
                    1 -> {
                        suggestOperateAdapt.data[0].isLiked = 1
                    }
                    2 -> {
                        suggestOperateAdapt.data[0].isLiked = 0
                    }
                    3 -> {
                        suggestOperateAdapt.data[0].isFavorite = 1
                    }
                    4 -> {
                        suggestOperateAdapt.data[0].isFavorite = 0
                    }
                }
                // The row is redrawn from its updated flags only after the server accepts the
                // change. A failure only shows a toast.
                suggestOperateAdapt.notifyItemChanged(0)
            }
            it.onFailure {
                showToast("操作失败")
            }
        }
    }

    private fun downloadVideo(downloadUrl: String) {
        // Runs on the IO dispatcher because of the Room queries. The dialog is shown through
        // `runOnUiThread`.
        scopeLife(dispatcher = Dispatchers.IO) {
            showLoad("下载中,请稍等...", false)
            // A video already in the local table is not downloaded again. Its stored time is set
            // to now and the success dialog is shown.
            if (RoomDb.videoDataDao.queryVideoById(videoBean.id) != null) {
                "download -- 已经下载过，更新数据 -- ${
                    RoomDb.videoDataDao.updateTimeMsByVideoId(
                        videoBean.id,
                        System.currentTimeMillis()
                    )
                }".logE()
                hideLoad()
                runOnUiThread {
                    DownloadSuccessDia(this@RecommendDetailAct).show()
                }
                return@scopeLife
            }
            val dirPath = externalCacheDir
            val eventCode = "download"
            // Each download gets a new name from the current time, for example
            // "download_1700000000000.mp4" in the external cache.
            val downloadFilePath =
                "${dirPath}${File.separator}" + eventCode + "_" + System.currentTimeMillis() + ".mp4"
            "download -- $downloadFilePath".logE()
            // `DownloadVideoDone` is given the file path and the source URL. Errors are caught
            // first, hiding the loading dialog and showing the error message.
            RxHttp.get(downloadUrl).toDownloadFlow(downloadFilePath)
                .catch {
                    it.printStackTrace()
                    hideLoad()
                    showToast(it.message ?: "")
                }.collect(DownloadVideoDone<String>(this@RecommendDetailAct, downloadFilePath, downloadUrl))
        }
    }

    internal fun downloadBoneFile(boneData: VideoBoneData) {
        // The name depends only on the video id, so a finished download is found by the existence
        // check in the AI practice branch the next time.
        val boneFilePath =
            "${externalCacheDir}${File.separator}" + "boneData_videoId_${boneData.videoId}" + ".txt"
        "download-boneData_videoId_ -- $boneFilePath".logE("downloadBoneFile")
        scopeLife {
            showLoad(msg = "正在下载骨骼数据,请稍等...")
            // The downloaded file is kept, so later practice taps for this video skip both the
            // analysis request and this download.
            RxHttp.get(boneData.ossFileUrl).toDownloadFlow(boneFilePath)
                .catch {
                    it.printStackTrace()
                    hideLoad()
                    showToast(it.message ?: "")
                }.collect {
                    // After the download the flow joins the cached-file path at `goAIPracticeAct`.
                    // A failure is handled in `catch` and does not get here.
                    hideLoad()
                    goAIPracticeAct()
                }
        }
    }

    /**
     * 分享
     */
    private fun showShareDia() {
        SelectShareMethodDia(this, videoBean).apply {
            // When the share dialog reports a delete, this page is closed.
            this.onDelete = {
                finish()
            }
        }.show()
    }

    /**
     * 获取推荐视频
     */
    private fun getRecommendVideo() {
        mViewModel.getRecommendVideo(LoginManager.uid, pageNum).observeForever {
            if (it.isSuccess) {
                val result = it.getOrNull()
                if (result?.code == 0) {
                    // Checks whether the server has more rows than the pages loaded so far. For
                    // example, page 2 gives 40; totals of 45 keep load-more on, while 40 turns it
                    // off.
                    val dataHaveCount = pageNum * pageSize
                    val totalCount = result.data?.totals ?: 0
                    mBind.refresh.setEnableLoadMore(totalCount > dataHaveCount)
                    mBind.refresh.finishLoadMore()
                    mBind.refresh.finishRefresh()
                    result.data?.let { list ->
                        if (pageNum == 1) {
                            moreAdapter.setList(list.lists)
                        } else {
                            moreAdapter.addAll(list.lists)
                        }
                    }
                } else {
                    showToast("连接超时，请稍后重试")
                    onRecommendFailed()
                }
            }
            if (it.exceptionOrNull() != null) {
                showToast("连接超时，请稍后重试")
                onRecommendFailed()
            }
        }
    }

    private fun onRecommendFailed() {
        // Undoes the raise made by load-more, so the next load-more asks for the same page again.
        // Page 1 is never lowered below 1.
        if (pageNum > 1) pageNum--
        mBind.refresh.finishLoadMore()
        mBind.refresh.finishRefresh()
    }
}
