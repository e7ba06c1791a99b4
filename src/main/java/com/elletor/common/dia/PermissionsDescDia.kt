/*
 * A plain dialog that shows a text, set with setDesc, in a full-width white panel. The panel is
 * pinned to the top of the window and nothing behind it is dimmed.
 */
package com.elletor.common.dia

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

/**
 * Shows why a permission is asked for, at the top of the screen, while the system asks.
 */
class PermissionsDescDia(activity: Activity) : AppCompatDialog(activity) {

    /**
     * The text view is built at construction, so setDesc works both before and after show().
     */
    private val tvDesc = TextView(activity).apply {
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.WHITE)
        setPadding(40, 40, 40, 40)
    }

    fun setDesc(desc: CharSequence) {
        tvDesc.text = desc
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(tvDesc)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
            // Clearing the dim flag leaves the screen behind the panel undimmed.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
