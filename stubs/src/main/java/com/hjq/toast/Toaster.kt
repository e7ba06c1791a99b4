// Stand-in for Toaster (not served here): shows texts as android.widget.Toast in the view of the style given to init.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.hjq.toast.config.IToastStyle

/** Type 0 cancels the toast on screen for a new one; any other type lets toasts queue. */
class ToastStrategy(internal val type: Int)

/**
 * Each text becomes a system Toast carrying the style's view through the deprecated setView, which
 * apps targeting Android 11 or later cannot show from the background.
 */
@Suppress("DEPRECATION")
object Toaster {
    private lateinit var app: Application
    private lateinit var style: IToastStyle<*>
    private var gravity: Int? = null
    private var strategy = ToastStrategy(1)
    private var last: Toast? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application, style: IToastStyle<*>) {
        app = application
        this.style = style
    }

    @JvmStatic
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    @JvmStatic
    fun setStrategy(strategy: ToastStrategy) {
        this.strategy = strategy
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { show(text) }
            return
        }
        val view: View = style.createView(app)
        val message = view as? TextView ?: view.findViewById(android.R.id.message)
            ?: throw IllegalArgumentException("The toast style's view needs a TextView with the id android.R.id.message")
        message.text = text
        if (strategy.type == 0) last?.cancel()
        last = Toast.makeText(app, text, if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply {
            this.view = view
            setGravity(gravity ?: style.gravity, style.xOffset, style.yOffset)
            setMargin(style.horizontalMargin, style.verticalMargin)
            show()
        }
    }
}
