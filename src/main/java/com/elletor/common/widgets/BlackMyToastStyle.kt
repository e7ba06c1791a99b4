/*
 * Gives Toaster the view for each toast: a TextView with centred white 14sp text on a rounded
 * black box. Padding and radius are dp times density, so at density 3 the 16 by 10 dp padding is
 * 48 by 30 px.
 */
package com.elletor.common.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import com.hjq.toast.config.IToastStyle

/**
 * Toaster style: white text on a translucent black rounded box.
 */
class BlackMyToastStyle : IToastStyle<TextView> {

  override fun createView(context: Context): TextView {
    val density = context.resources.displayMetrics.density
    return TextView(context).apply {
      id = android.R.id.message
      setTextColor(Color.WHITE)
      textSize = 14f
      gravity = Gravity.CENTER
      setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
      background = GradientDrawable().apply {
        // Alpha 0xCC is 204 of 255, about 80% opaque.
        setColor(0xCC000000.toInt())
        cornerRadius = 8 * density
      }
    }
  }
}
