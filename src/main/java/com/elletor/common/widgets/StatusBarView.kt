package com.elletor.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Empty view as tall as the status bar, keeping content below it.
 */
class StatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
  }
}
