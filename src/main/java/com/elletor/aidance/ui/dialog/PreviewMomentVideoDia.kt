/*
 * A full-screen video preview. initView builds an ExoPlayer set to repeat everything and binds it
 * to the player view. setVideo then loads a URI and starts playback, and the player is released
 * when the dialog leaves the window. exoPlayer is lateinit, so setVideo must run after initView,
 * or it throws UninitializedPropertyAccessException.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.elletor.aidance.databinding.DiaPreviewMomentVideoBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show

class PreviewMomentVideoDia(context: Context): BaseDia<DiaPreviewMomentVideoBinding>(context) {
    private lateinit var exoPlayer: ExoPlayer

    override fun initView() {
        // Taps outside the content do not close the dialog; only viewBack does.
        setCanceledOnTouchOutside(false)
        exoPlayer = ExoPlayer.Builder(context).build()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        mBind.pvPreview.player = exoPlayer
        mBind.viewBack.onClick { dismiss() }
    }

    fun setVideo(videoItem: String){
        val mediaItem = MediaItem.fromUri(videoItem)
        exoPlayer.setMediaItem(mediaItem)
        // The player view is made visible before playback is prepared and started.
        mBind.pvPreview.show()
        exoPlayer.prepare()
        exoPlayer.play()
        exoPlayer.addListener(object :Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing the player frees its resources, and it cannot play again afterwards.
        exoPlayer.release()
    }

    override fun width(): Int = MATCH_PARENT

    override fun height(): Int = MATCH_PARENT
}
