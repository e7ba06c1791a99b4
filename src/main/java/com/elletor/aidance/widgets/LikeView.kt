/*
 * Sends single and double taps on an otherwise empty view to two optional callbacks.
 */
package com.elletor.aidance.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Transparent layer over a video: a single tap reports play/pause, a double tap a like.
 */
class LikeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  private var onPlayPause: (() -> Unit)? = null
  private var onLike: (() -> Unit)? = null

  private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
    // Returning true from onDown keeps the rest of the gesture coming; otherwise the view would
    // get no tap events.
    override fun onDown(e: MotionEvent) = true

    // Fires only once the double-tap timeout has passed, so a double tap likes without also
    // toggling playback.
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      onPlayPause?.invoke()
      return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
      onLike?.invoke()
      return true
    }
  })

  fun setOnPlayPauseListener(listener: () -> Unit) {
    onPlayPause = listener
  }

  fun setOnLikeListener(listener: () -> Unit) {
    onLike = listener
  }

  override fun onTouchEvent(event: MotionEvent) = detector.onTouchEvent(event)
}
