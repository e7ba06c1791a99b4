/*
 * Plays one downloaded video, whose path arrives in the launch extras, full screen without a title
 * bar in a single ExoPlayer built in initView. Playback starts as soon as the item is prepared,
 * pauses whenever the activity pauses, and the player is released when the activity is destroyed.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.elletor.aidance.databinding.ActPlayLocalVideoBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.intent.bundle

/**
 * 离线播放已下载的视频
 */
class PlayLocalVideoAct : BaseActivity<BaseVM, ActPlayLocalVideoBinding>() {

    private val videoPath: String by bundle(null, "")

    private lateinit var exoPlayer: ExoPlayer

    override fun isBlack() = false

    override fun showTitleView() = false

    override fun initView(savedInstanceState: Bundle?) {
        exoPlayer = ExoPlayer.Builder(this).build()
        mBind.pvPreview.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(videoPath))
        exoPlayer.prepare()
        exoPlayer.play()
        mBind.ivBack.onClick { finish() }
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }
}
