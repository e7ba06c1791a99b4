/*
 * Shows a chosen video in a looping ExoPlayer preview and lets the user close it, go on with that
 * video, or pick another. initView builds the player and wires the buttons. setVideo then loads
 * the item and starts playback. The player is released when the dialog leaves the window.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.text.TextUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.elletor.aidance.bean.VideoItem
import com.elletor.aidance.databinding.DialogPreviewVideoBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show

class PreviewVideoDialog(context: Context,var onNext:(v:VideoItem)->Unit = {},var onReselect:()->Unit={}) : BaseDia<DialogPreviewVideoBinding>(context) {

    override fun initView() {
        setCanceledOnTouchOutside(false)
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvNext.onClick {
            dismiss()
            // video is lateinit and only assigned in setVideo, so setVideo must have run before
            // next can be tapped.
            onNext(video)
        }
        mBind.tvReselect.onClick {
            dismiss()
            onReselect()
        }
        // The player is created here, so setVideo must only be called after initView has run;
        // before that the lateinit field throws.
        exoPlayer = ExoPlayer.Builder(context).build()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

        mBind.pvPreview.player = exoPlayer
    }

    private lateinit var exoPlayer: ExoPlayer
    private lateinit var video:VideoItem
    override fun loadView() {
        super.loadView()
    }

    override fun width(): Int {
        return -1
    }

    override fun height(): Int {
        return -1
    }

    fun setVideo(videoItem: VideoItem){
        video = videoItem
        var mediaItem = MediaItem.fromUri(videoItem.contentUri)
        exoPlayer.setMediaItem(mediaItem)
        mBind.pvPreview.show()
        exoPlayer.prepare()
        exoPlayer.play()
        exoPlayer.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if(playbackState == Player.STATE_ENDED){
                    mBind.pvPreview.show(false)
                }
            }

        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        exoPlayer.release()
    }

    fun setButtonText(nextStr:String = "",reselectStr:String = ""){
        // An empty argument keeps the current label, so either button can be relabelled on its
        // own.
        if (!TextUtils.isEmpty(nextStr))
            mBind.tvNext.text = nextStr
        if (!TextUtils.isEmpty(reselectStr))
            mBind.tvReselect.text = reselectStr
    }
}
