/*
 * Shared paints, the bone table and drawSkeleton draw a pose from coordinate lambdas, which lets
 * OverlayView (MediaPipe landmarks) and PoseOverlayView (the app's own Landmark list) share one
 * drawing routine. PoseOverlayView stores landmarks and a fit-to-view scale in setResults, then
 * draws on each redraw.
 */
package com.elletor.aidance.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.elletor.aidance.pose.Landmark

/** Index pairs of MediaPipe's 33 pose landmarks joined by a bone. */
private val POSE_CONNECTIONS = intArrayOf(
  0, 1, 1, 2, 2, 3, 3, 7, 0, 4, 4, 5, 5, 6, 6, 8, 9, 10,
  11, 12, 11, 13, 13, 15, 15, 17, 15, 19, 15, 21, 17, 19,
  12, 14, 14, 16, 16, 18, 16, 20, 16, 22, 18, 20,
  11, 23, 12, 24, 23, 24,
  23, 25, 24, 26, 25, 27, 26, 28, 27, 29, 28, 30, 29, 31, 30, 32, 27, 31, 28, 32
)

/**
 * Paints live at file level, so every view using drawSkeleton shares one cyan bone style.
 */
private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
  color = Color.parseColor("#00E5FF")
  strokeWidth = 8f
  style = Paint.Style.STROKE
}

private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
  color = Color.YELLOW
  // drawPoint sizes each dot by strokeWidth, so landmarks are 12 px dots.
  strokeWidth = 12f
  style = Paint.Style.FILL
}

/**
 * Draws one pose of [count] landmarks, [x]/[y] giving each one's position on the canvas.
 */
internal fun drawSkeleton(canvas: Canvas, count: Int, x: (Int) -> Float, y: (Int) -> Float) {
  // The table is read in pairs, stepping by two.
  for (i in POSE_CONNECTIONS.indices step 2) {
    val a = POSE_CONNECTIONS[i]
    val b = POSE_CONNECTIONS[i + 1]
    // Bones touching an index at or past count are skipped; a 25-point pose draws only bones among
    // indices 0–24.
    if (a < count && b < count) canvas.drawLine(x(a), y(a), x(b), y(b), linePaint)
  }
  // Points are drawn after the lines so they sit on top of the bones.
  for (i in 0 until count) canvas.drawPoint(x(i), y(i), pointPaint)
}

/**
 * Draws a skeleton from normalized landmarks, scaled from the image size to fit the view.
 */
class PoseOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  private var landmarks: List<Landmark> = emptyList()
  private var imageWidth = 1
  private var imageHeight = 1
  private var scaleFactor = 1f

  fun setResults(poseLandmarks: List<Landmark>, imageHeight: Int, imageWidth: Int) {
    landmarks = poseLandmarks
    this.imageHeight = imageHeight.coerceAtLeast(1)
    this.imageWidth = imageWidth.coerceAtLeast(1)
    // The smaller ratio fits the whole image inside the view.
    scaleFactor = minOf(width * 1f / this.imageWidth, height * 1f / this.imageHeight)
    invalidate()
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    // A local copy keeps both lambdas reading the same list even if setResults replaces it.
    val pose = landmarks
    drawSkeleton(canvas, pose.size, { pose[it].x * imageWidth * scaleFactor }, { pose[it].y * imageHeight * scaleFactor })
  }
}
