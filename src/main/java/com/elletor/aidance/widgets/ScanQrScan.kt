/*
 * Sizes a centred square on each size change and redraws it on every animator tick. A sweep line
 * is drawn only while the animator runs. The animation starts on attach and is cancelled on detach
 * or by stopAnim.
 */
package com.elletor.aidance.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Square scan frame in the middle of the view with a line sweeping down it while attached,
 * until stopAnim().
 */
class ScanQrScan(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  private val density = resources.displayMetrics.density
  private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = 2 * density
    color = Color.WHITE
  }
  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    strokeWidth = 2 * density
    color = Color.GREEN
  }
  private val frame = RectF()
  /**
   * Runs 0→1 every 2 s without end; each tick only invalidates, and onDraw reads the current
   * value.
   */
  private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = 2000
    repeatCount = ValueAnimator.INFINITE
    interpolator = LinearInterpolator()
    addUpdateListener { invalidate() }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    animator.start()
  }

  override fun onDetachedFromWindow() {
    // Cancelling on detach stops a detached view from being invalidated forever.
    stopAnim()
    super.onDetachedFromWindow()
  }

  fun stopAnim() {
    animator.cancel()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The square side is 70 % of the shorter edge: for 1080×1920 it is 756, placed at left 162 and
    // top 582.
    val side = minOf(w, h) * 0.7f
    frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawRect(frame, framePaint)
    // After stopAnim the animator is no longer running, so only the frame is drawn.
    if (animator.isRunning) {
      // Moves the line from the top edge (0) to the bottom edge (1) of the frame.
      val y = frame.top + frame.height() * animator.animatedValue as Float
      canvas.drawLine(frame.left, y, frame.right, y, linePaint)
    }
  }
}
