/*
 * Keeps the latest result and image size, works out a scale once in setResults, and draws every
 * pose through the shared drawSkeleton.
 */
package com.elletor.aidance.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult

/**
 * Draws the poses of a PoseLandmarkerResult over the image they came from: the image is fitted
 * into the view (filling it in LIVE_STREAM mode).
 */
class OverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  private var results: PoseLandmarkerResult? = null
  /**
   * Starting at 1, and coerced to at least 1 later, so the scale division never divides by zero.
   */
  private var imageWidth = 1
  private var imageHeight = 1
  private var scaleFactor = 1f

  fun clear() {
    results = null
    invalidate()
  }

  fun setResults(
    poseLandmarkerResults: PoseLandmarkerResult,
    imageHeight: Int,
    imageWidth: Int,
    runningMode: RunningMode = RunningMode.IMAGE
  ) {
    results = poseLandmarkerResults
    this.imageHeight = imageHeight.coerceAtLeast(1)
    this.imageWidth = imageWidth.coerceAtLeast(1)
    // Scale is fixed from the view's size at call time; for a 1080×1920 view and a 480×640 image,
    // sx = 2.25 and sy = 3.0, so LIVE_STREAM uses 3.0 (fills, cropping) and other modes 2.25
    // (fits).
    val sx = width * 1f / this.imageWidth
    val sy = height * 1f / this.imageHeight
    scaleFactor = if (runningMode == RunningMode.LIVE_STREAM) maxOf(sx, sy) else minOf(sx, sy)
    invalidate()
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    drawPoseLandmarks(canvas)
  }

  fun drawPoseLandmarks(canvas: Canvas) {
    // Normalized 0–1 coordinates become pixels by multiplying by image size and scale, measured
    // from the view's top-left corner.
    results?.landmarks()?.forEach { pose ->
      drawSkeleton(canvas, pose.size, { pose[it].x() * imageWidth * scaleFactor }, { pose[it].y() * imageHeight * scaleFactor })
    }
  }
}
