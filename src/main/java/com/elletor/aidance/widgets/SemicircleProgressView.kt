/*
 * Draws a semicircular progress bar made of a full background arc, a progress arc sweeping a share
 * of 180° from the left end, and a bordered round knob at the progress end. Stroke width, knob
 * border width and colour, three gradient colours and the initial progress come from XML
 * attributes in init, which also configures the paints once. onMeasure makes the view as tall as
 * the stroke. onDraw rebuilds a horizontal three-stop gradient only when the size changes and
 * shares it between the background and progress paints. setProgress clamps to 0–100 and triggers a
 * redraw.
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
import com.elletor.aidance.R
import com.elletor.common.ext.dp
import kotlin.math.cos
import kotlin.math.sin

class SemicircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 默认值
    private val defaultStrokeWidth = 30.dp
    private val defaultProgressCircleBorderWidth = 1.dp
    private val defaultStartColor = "#FFE4A1".toColorInt()// 黄色
    private val defaultMiddleColor = "#FF9F9F".toColorInt() // 橘色
    private val defaultEndColor =  "#FF6B6B".toColorInt() // 红色
    private val defaultProgressCircleBorderColor =  Color.WHITE

    // 实际值
    private var strokeWidth = defaultStrokeWidth
    private var progressCircleBorderWidth = defaultProgressCircleBorderWidth
    private var startColor = defaultStartColor
    private var middleColor = defaultMiddleColor
    private var endColor = defaultEndColor
    private var progressCircleBorderColor = defaultProgressCircleBorderColor

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressCircleBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 缓存 Shader
    private var progressShader: Shader? = null
    /**
     * These stay zero until the first shader build, so any non-zero size triggers one; while the
     * view is 0×0 the shader stays null.
     */
    private var lastWidth = 0
    private var lastHeight = 0

    // 固定为半圆 180 度
    private val startAngle = 180f
    private val sweepAngle = 180f


    private var progress = 0f

    init {
        // 读取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.SemicircleProgressView).apply {
            strokeWidth = getDimension(R.styleable.SemicircleProgressView_spv_strokeWidth, defaultStrokeWidth)
            progressCircleBorderWidth = getDimension(R.styleable.SemicircleProgressView_spv_progressCircleBorderWidth, defaultProgressCircleBorderWidth)
            startColor = getColor(R.styleable.SemicircleProgressView_spv_startColor, defaultStartColor )
            middleColor = getColor(R.styleable.SemicircleProgressView_spv_middleColor, defaultMiddleColor)
            endColor = getColor(R.styleable.SemicircleProgressView_spv_endColor, defaultEndColor )
            progressCircleBorderColor = getColor(R.styleable.SemicircleProgressView_spv_progressCircleBorderColor, defaultProgressCircleBorderColor)
            progress = getFloat(R.styleable.SemicircleProgressView_spv_progress, 0f)
            recycle()

        }
        // Round caps on both arc paints give the arc ends rounded tips. The border paint stays a
        // stroke, so it draws only a ring around the knob.
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND

        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPaint.strokeCap = Paint.Cap.ROUND

        progressCircleBorderPaint.style = Paint.Style.STROKE
        progressCircleBorderPaint.strokeWidth = progressCircleBorderWidth
        progressCircleBorderPaint.color = progressCircleBorderColor
    }



    /**
     * @description 测量尺寸：宽度自适应，高度自适应
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获取建议的最小宽度
        val suggestedWidth = suggestedMinimumWidth
        // 高度设置为线条宽度（即视图高度等于线条粗细）
        val suggestedHeight = strokeWidth.toInt()


        // 将建议的宽度和高度传递给 resolveSize 进行测量
        // resolveSize 会根据 MeasureSpec（测量模式以及尺寸）来决定最终的测量结果
        val measuredWidth = resolveSize(suggestedWidth, widthMeasureSpec)
        // With resolveSize, an exact spec wins, an AT_MOST spec caps the stroke-width height, and
        // an unspecified spec takes that height as it is.
        val measuredHeight = resolveSize(suggestedHeight, heightMeasureSpec)

        // 设置视图的实际测量宽度和高度
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * @description 延迟初始化 Shader，避免宽高为 0 的问题
     */
    private fun updateShaderIfNeeded(width: Int, height: Int) {
        // Height is part of the check even though the gradient spans only the width, so a
        // height-only change also rebuilds it with identical geometry.
        if (width != lastWidth || height != lastHeight) {
            progressShader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                intArrayOf(startColor, middleColor, endColor),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP,
            )
            lastWidth = width
            lastHeight = height
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f

        // Example: width 300, strokeWidth 30 and height 30 give arcCenterY 15 and radius (300 −
        // 60) / 2 = 120. The arc's box then runs from x 30 to 270, keeping one stroke width clear
        // on each side.
        val bottomY = height.toFloat()

        // 将圆弧的中心向上移动一段距离，让起点进入可见区域
        val arcCenterY = bottomY - strokeWidth / 2f

        // 根据 View 宽度和描边宽度，计算出圆弧应有的半径
        val radius = (width - strokeWidth * 2f) / 2f


        // 设置圆弧的外切矩形
        // 矩形的左上角 x 坐标
        val left = centerX - radius
        // 矩形的左上角 y 坐标
        val top = arcCenterY - radius
        // 矩形的右下角 x 坐标
        val right = centerX + radius
        // 矩形的右下角 y 坐标
        val bottom = arcCenterY + radius

        updateShaderIfNeeded(width, height)
        backgroundPaint.shader = progressShader
        // 绘制背景半圆, startAngle 是起始角，sweepAngle 是划过的角度（180度是半圆），false 表示不连接中心点
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, backgroundPaint)

        // Progress 25 maps to a 45° sweep. Both arcs start at 180°, the left end, and Canvas
        // angles grow clockwise, so positive sweeps go up over the top.
        progressPaint.shader = progressShader
        // 绘制进度前景, 计算进度对应的扫过角度
        val progressSweepAngle = sweepAngle * (progress / 100f)
        // 绘制进度弧, 在同一个矩形上绘制，但使用的是计算出的进度角度
        canvas.drawArc(left, top, right, bottom, startAngle, progressSweepAngle, false, progressPaint)


        // 计算进度的当前角度
        // 这是圆弧上进度点的角度，从起始角度开始累加
        val progressPointAngle = startAngle + progressSweepAngle
        // 将角度转换为弧度，因为 cos 和 sin 函数需要弧度作为参数
        // Math.toRadians() 是一个 Java 标准库函数，用于角度到弧度的转换
        val progressPointAngleInRadians = Math.toRadians(progressPointAngle.toDouble())

        // 计算进度点的坐标
        // 使用三角函数根据圆心坐标、半径和角度来确定点的 X、Y 坐标
        // 圆的参数方程：
        // x = centerX + radius * cos(angle_in_radians)
        // y = centerY + radius * sin(angle_in_radians)
        // 注意：在 Android Canvas 中，Y 轴向下增长，所以 sinY 是加上它
        val progressX = (centerX + radius * cos(progressPointAngleInRadians)).toFloat()
        // At progress 0 the angle is 180°, so cos = −1 and sin = 0, and the knob sits at (centerX
        // − radius, arcCenterY), the arc's left end.
        val progressY = (arcCenterY + radius * sin(progressPointAngleInRadians)).toFloat()


        // 画一个比 strokeWidth / 2 大一点的圆，区分出 原圆形
        canvas.drawCircle(progressX, progressY, strokeWidth / 2f + progressCircleBorderWidth, progressCircleBorderPaint)

        // The knob reuses progressPaint so it takes the same gradient. The style switches to FILL
        // for the knob and back to STROKE afterwards so the next onDraw strokes the arcs.
        progressPaint.style = Paint.Style.FILL
        val fd = strokeWidth/2

        canvas.drawCircle(progressX, progressY, fd, progressPaint)

        progressPaint.style = Paint.Style.STROKE


    }

    fun setProgress(progress: Float) {
        // Values outside 0–100 are clamped here; for example, 130 becomes 100.
        this.progress = progress.coerceIn(0f,100f)
        invalidate()
    }
}
