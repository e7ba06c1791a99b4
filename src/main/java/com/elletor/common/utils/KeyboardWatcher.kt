package com.elletor.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Reports when the soft keyboard opens or closes, from the visible frame of the activity's window.
 */
class KeyboardWatcher(activity: Activity, private val listener: OnKeyboardListener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface OnKeyboardListener {
        fun onKeyboardChange(isShowing: Boolean, keyboardHeight: Int)
    }

    private val root = activity.window.decorView
    private var showing = false

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        val height = root.height - rect.bottom
        val nowShowing = height > root.height / 4
        if (nowShowing != showing) {
            showing = nowShowing
            listener.onKeyboardChange(nowShowing, if (nowShowing) height else 0)
        }
    }
}
