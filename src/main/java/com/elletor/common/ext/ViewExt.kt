/*
 * View helpers for visibility, size, margins, padding, bold text, dp conversion and the status
 * bar, plus screen size lookups. The size setters reuse the view's layout params or make
 * wrap-content ones, then assign them back so the change is applied.
 */
package com.elletor.common.ext

import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Clicks closer than [interval] ms to the last accepted one are dropped.
 */
fun View.onClick(interval: Long = 500, action: (View) -> Unit) {
    // last lives in the closure, one per onClick call. With interval 500, taps at 0, 300 and 600
    // ms run the action at 0 and 600 only.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}

/** VISIBLE or GONE. */
fun View.show(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.visibleOrGone(visible: Boolean) = show(visible)

/** INVISIBLE or VISIBLE. */
fun View.invisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.isGone(): Boolean = visibility == View.GONE

/**
 * A view not yet added to a parent has no layout params; the fallback lets the size setters work
 * on such views too.
 */
private fun View.params(): ViewGroup.LayoutParams =
    layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

fun View.setWidthHeight(width: Int, height: Int) {
    layoutParams = params().also {
        it.width = width
        it.height = height
    }
}

/**
 * Height comes first here, the reverse of the order setWidthHeight takes.
 */
fun View.setViewHeight(height: Int, width: Int) = setWidthHeight(width, height)

fun View.setViewWidth(px: Int) {
    layoutParams = params().also { it.width = px }
}

/**
 * Only views whose params support margins change; views with other params are left as they are.
 */
fun View.setViewMarginTop(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = px
        // Reassigning the params, rather than only mutating them, makes the view request a new
        // layout.
        layoutParams = it
    }
}

fun View.setViewMarginBottom(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = px
        layoutParams = it
    }
}

fun View.setPaddingHorizontal(start: Int, end: Int) = setPadding(start, paddingTop, end, paddingBottom)

fun View.setPaddingVertical(px: Int) = setPadding(paddingLeft, px, paddingRight, px)

fun TextView.setTextBold(bold: Boolean) {
    typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

/**
 * Uses the system display density; on a density 2.0 screen, 16.dp is 32f. The result is not
 * rounded.
 */
val Number.dp: Float
    get() = toFloat() * Resources.getSystem().displayMetrics.density

@JvmName("getDpFloat")
fun Number.getDp(): Float = dp

@JvmName("getDpOf")
fun getDp(value: Number): Float = value.dp

fun Activity.hideStatusBars(hide: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (hide) controller.hide(WindowInsetsCompat.Type.statusBars())
    else controller.show(WindowInsetsCompat.Type.statusBars())
}

/** Dark status bar icons when [black]. */
fun Activity.isBlackStatusBar(black: Boolean) {
    // True selects the light status bar appearance, which is the one drawn with dark icons.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = black
}

fun Activity.statusBarColorRes(@ColorRes id: Int) {
    window.statusBarColor = getColor(id)
}

object ScreenUtil {
    /**
     * Read from system resources, so no Context or Activity is needed.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}

object ViewUtil {
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE
}
