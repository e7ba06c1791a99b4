/*
 * Draws a gradient semicircular track with a round knob whose position along the arc follows a
 * score from 0 to 100. The score starts at 45, and setScore stores a new value and requests a
 * redraw. onDraw clamps the score to 2–98 before placing the knob and writes the clamped value
 * back into the field.
 */
package com.elletor.aidance.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import kotlin.math.cos
import kotlin.math.sin

class ScoreView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val trackPaint = Paint()

    private var score = 45

    init {
        trackPaint.isAntiAlias = true

        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = 30f
    }

    private val startColor = "#F9CE8C".toColorInt()
    private val endColor = "#E2635F".toColorInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The style is reset first because the knob step at the end of the previous draw leaves
        // trackPaint in FILL.
        trackPaint.style = Paint.Style.STROKE
        val shader = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            startColor,
            endColor, Shader.TileMode.CLAMP
        )
        trackPaint.shader = shader
        // The bounding box reaches down to twice the view height, so its centre sits at (width/2,
        // height). The 180° sweep starting at 180° therefore traces only the upper half, which
        // fits in the view.
        canvas.drawArc(
            25f,
            25f,
            (width - 25).toFloat(),
            ((height shl 1) - 25).toFloat(),
            180f,
            180f,
            false,
            trackPaint
        )

        score = if (score < 3) 2 else score
        score = if (score > 98) 98 else score


        // For example, score 45 gives 180 + 0.45 × 180 = 261°, slightly left of the top. x and y
        // use the same 25px inset as the arc, so the knob sits on the track.
        val angle: Float = 180 + score.toFloat() / 100f * 180f
        val x: Float = (width / 2 + (width / 2 - 25) * cos(Math.toRadians(angle.toDouble()))).toFloat()
        val y: Float = (height + (height - 25) * sin(Math.toRadians(angle.toDouble()))).toFloat()



        val p2 = Paint()
        p2.isAntiAlias = true
        p2.color = Color.WHITE
        canvas.drawCircle(x, y, 25f, p2)

        // The 20px gradient fill drawn over the 25px white circle leaves a 5px white ring.
        trackPaint.style = Paint.Style.FILL
        canvas.drawCircle(x, y, 20f, trackPaint)
    }

    /**
     * 设置分数
     */
    fun setScore(score: Int){
        this.score = score
        invalidate()
    }
}
