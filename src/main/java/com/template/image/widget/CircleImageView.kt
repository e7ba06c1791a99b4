/*
 * Clips the image to a circle. onSizeChanged rebuilds the path for new bounds (200x100 px gives
 * centre 100, 50 and radius 50), and onDraw draws the image inside that clip.
 */
package com.template.image.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView clipped to the circle inscribed in its bounds.
 */
open class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

  private val path = Path()

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    path.reset()
    path.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
  }

  override fun onDraw(canvas: Canvas) {
    // Saved so that restore removes the clip once the image is drawn.
    canvas.save()
    canvas.clipPath(path)
    super.onDraw(canvas)
    canvas.restore()
  }
}
