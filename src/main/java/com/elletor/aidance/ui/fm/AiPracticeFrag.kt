/*
 * Plays one video with ExoPlayer inside a fragment and mirrors its playback state into the
 * activity-scoped MainVm, which it shares with other screens. initView builds the player from
 * mainVm.videoUrl and binds it to the video view. A listener then writes the start time, start
 * position, readiness and end of playback into mainVm. The lifecycle callbacks pause and resume
 * the player, then release it and clear the shared reference on destroy. initObserver lets
 * mainVm.playVideo start playback through a forever-observer, which is removed again when the
 * fragment is destroyed.
 */
package com.elletor.aidance.ui.fm

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.TimeBar
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragAiPracticeBinding
import com.elletor.aidance.ui.ac.CameraViewModel
import com.elletor.aidance.ui.ac.MainVm
import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.aidance.widgets.CustomTimeBar
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.setViewMarginBottom

class AiPracticeFrag : BaseFragment<CameraViewModel, FragAiPracticeBinding>(),
    PoseLandmarkerHelper.LandmarkerListener {
    var player: ExoPlayer? = null
    /**
     * True only while this fragment paused a player that was actually playing, so onResume
     * restarts only what onPause stopped.
     */
    private var isPause = false
    /**
     * Set once the player reaches STATE_ENDED and never reset here, so a finished video is not
     * restarted on resume.
     */
    private var isPlayEnd = false
    internal val mainVm: MainVm by activityViewModels()

    private val threadHandle by lazy {
        val handlerThread = HandlerThread("play")
        handlerThread.start()
        return@lazy Handler(handlerThread.looper)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.clRoot.setViewMarginBottom(0)
        mBind.rlVideo.setViewMarginBottom(0)
        initializePlayer()
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun initializePlayer() {
        // Releases any earlier instance first, so a second call does not leave an old player
        // holding its decoder and surface.
        player?.release()
        player = ExoPlayer.Builder(requireActivity()).build()
        mBind.videoView.player = player
        // The same instance is exposed through mainVm and is cleared in onDestroy, so holders of
        // mainVm.player see null after release.
        mainVm.player = player

        // 1. 创建 MediaItem
        val mediaItem = MediaItem.fromUri(mainVm.videoUrl)

        mBind.progress.visibility = View.GONE
        player?.setMediaItem(mediaItem)
        player?.prepare()

        player?.addListener(object : Player.Listener {
            // 1. 正在播放
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                logE(isPlaying, "正在播放")

                if (isPlaying)
                    // The uptime and content position are both recorded only on the switch into
                    // playing, so they describe the most recent start. Pausing changes only the
                    // isPlaying flag.
                    mainVm.startPlayTime = SystemClock.uptimeMillis()
                mainVm.isPlaying = isPlaying
                if (isPlaying)
                    // Falls back to 0 if the player has already been released.
                    mainVm.playStartPosition=player?.currentPosition?:0
            }
            // 2. 准备好
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_READY -> {
                        // 视频已准备好播放（可以播放了）
                        mainVm.isReady.value = true
                    }
                    Player.STATE_ENDED -> {
                        // 播放结束
                        isPlayEnd = true
                        // Besides notifying observers, this stops onResume from calling play again
                        // on a finished video.
                        mainVm.isPlaying = false
                        mainVm.playEnd.postValue(true)
                        logE("播放结束")
                    }
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                logE(newPosition.contentPositionMs, "现在的位置")

            }

        })

        val controller =
            mBind.videoView.findViewById<androidx.media3.ui.PlayerControlView>(androidx.media3.ui.R.id.exo_controller)
        controller.isAnimationEnabled = false
        val exoProgress = controller.findViewById<CustomTimeBar>(androidx.media3.ui.R.id.exo_progress)
        exoProgress?.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                // Disables the time bar as soon as a drag begins, and nothing in this class
                // enables it again.
                timeBar.setEnabled(false)
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            }

        })

        mBind.videoView.findViewById<TextView>(R.id.tv_title).text =
            mainVm.videoTitle
        mBind.videoView.findViewById<View>(R.id.ll_back).onClick {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        // Only counts as a pause if the video was playing, so a video the user had already stopped
        // stays stopped after onResume.
        if (player?.isPlaying == true) {
            player?.pause()
            isPause = true
            mainVm.isPlaying = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a pause that onPause made itself, and never after the end of playback.
        if (isPause && !isPlayEnd) {
            isPause = false
            mainVm.isPlaying = false
            player?.play()
        }
    }

    override fun onDestroy() {
        // Releases the player and drops both references, so later player?. calls in observers and
        // callbacks do nothing.
        player?.release()
        player = null
        mainVm.player = null
        super.onDestroy()
    }

    override fun onResults(resultBundle: PoseLandmarkerHelper.ResultBundle) {
    }

    override fun initObserver() {
        super.initObserver()
        // If playVideo is null, no observer is registered, and playback can then start only from
        // the player controls.
        mainVm.playVideo?.run {
            val observe = Observer<Any> {
                // The cast fails for any value that is not a Boolean, and runCatching swallows
                // that failure. Either Boolean value, true or false, leads to play().
                kotlin.runCatching {
                    val data = it as Boolean
                    player?.play()
                }
            }
            observeForever(observe)

            // Detach the forever-observer when the fragment is destroyed
            runMian {
                this@AiPracticeFrag.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
                    if (Lifecycle.Event.ON_DESTROY == event) {
                        this.removeObserver(observe)
                    }
                })
            }
        }
    }

    override fun onError(error: String, errorCode: Int) {
        // Posted to the UI thread because the error may be reported from a background thread. Both
        // the spinner and the video view are hidden.
        activity?.runOnUiThread {
            mBind.progress.visibility = View.GONE
            mBind.videoView.visibility = View.GONE
        }
    }

    companion object {
        private const val VIDEO_INTERVAL_MS = 1000L
    }

    private fun uploadPoseData() {
        mActivity.runOnUiThread {
            val videoCompare = mainVm.videoCompare()
            videoCompare.observeForever {
                it.onSuccess {
                    if (it.code==0)
                        mBind.videoView.postDelayed({
                            mActivity.finish()
                        },1500)
                    mainVm.poseFrameData.clear()
                }
                it.onFailure {
                    mainVm.poseFrameData.clear()
                }
            }
        }
    }

}
