/*
 * Draws a red 5dp dot at a pixel position inside the view and can sweep a blue ring around it over
 * two seconds. The dot starts at the centre on each size change and moves only through setMove
 * (absolute) or setMoveOffset (relative and clamped). setSweetAngle runs the ring animation. A run
 * that finishes without being cancelled calls aniEndAction with the dot position and uses up one
 * of maxTime allowed runs, until resetAni clears the count.
 */
package com.elletor.common.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.elletor.common.ext.dp

class MockTouchView @JvmOverloads constructor
(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : View(context, attrs, defStyleAttr) {

  // Dot centre in view pixels; outside code can read it but only this class writes it.
  var touchX: Int = 0
    private set
  var touchY: Int = 0
    private set

  // Arc length in degrees (0 to 360), written on each animation frame and reset to 0 when a run
  // ends or is cancelled.
  private var sweetAngle: Float = 0f
  private var animator: ValueAnimator? = null
  private val paint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.RED
      style = Paint.Style.FILL
    }

  }
  private val paintRing by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.BLUE
      style = Paint.Style.STROKE
      strokeWidth = 1.dp
    }
  }

  // Every size change recentres the dot, which discards any position set earlier.
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    touchX = w / 2
    touchY = h / 2

  }


  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawCircle(touchX.toFloat(), touchY.toFloat(), 5.dp, paint)
    // The ring is a 7dp-radius arc just outside the 5dp dot, starting at 3 o'clock.
    if (showRing) {
      val rectF = RectF(
        touchX - 7.dp,
        touchY - 7.dp,
        touchX + 7.dp,
        touchY + 7.dp,
      )
      canvas.drawArc(rectF, 0f, sweetAngle, false, paintRing)
    }
  }

  // Unlike setMoveOffset, this does not clamp the position to the view bounds.
  fun setMove(x: Int, y: Int) {
    touchX = x
    touchY = y
    invalidate()
  }


  // Count of completed runs; once time reaches maxTime (1), later calls return at once until
  // resetAni sets time back to 0.
  private val maxTime = 1
  private var time = 0
  fun setSweetAngle() {
    if (time >= maxTime) return
    animator?.cancel()
    // Android calls onAnimationEnd after onAnimationCancel, so isCancel tells a finished run from
    // a cancelled one: onAnimationStart clears it, cancellation sets it again, and only a clean
    // finish fires aniEndAction.
    isCancel = true
    showRing = true
    animator = ObjectAnimator.ofFloat(0f, 1f).apply {
      duration = 2000L
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
          isCancel = false
        }

        override fun onAnimationEnd(animation: Animator) {
          showRing = false
          sweetAngle = 0f
          if (!isCancel) {
            aniEndAction(touchX, touchY)
            time++
          }
          postInvalidate()
        }

        override fun onAnimationCancel(animation: Animator) {
          showRing = false
          isCancel = true
          sweetAngle = 0f
          postInvalidate()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
      })
      addUpdateListener {
        val value = it.animatedValue as Float
        // For example, an animated value of 0.25 gives a 90-degree arc.
        sweetAngle =  360 * value
        postInvalidate()
      }
    }

    animator?.start()
  }

  private var showRing = false
  private var isCancel = false
  // The default does nothing; it receives the dot position at the moment a run completes.
  var aniEndAction: (Int, Int) -> Unit = { x, y ->

  }

  // Cancelling goes through the cancel listener, which also hides the ring and requests a redraw.
  fun resetAni() {
    showRing = false
    sweetAngle = 0f
    time = 0
    animator?.cancel()
  }

  // Returning false means this view never consumes touches, so they reach the views behind it.
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return false
  }

  // For example, at density 3 the margin 6.dp is 18px, so on a 1080px-wide view a touchX of 1070
  // is clamped to 1062 and −4 becomes 18.
  fun setMoveOffset(x: Int, y: Int) {

    touchX += x
    touchY += y

    if (touchX > width - 6.dp){
      touchX = (width - 6.dp).toInt()
    }
    if (touchX <= 6.dp){
      touchX = (6.dp).toInt()
    }

    if (touchY > height- 6.dp){
      touchY = (height - 6.dp).toInt()
    }
    if (touchY <= 6.dp){
      touchY = (6.dp).toInt()
    }

    postInvalidate()
  }
}
