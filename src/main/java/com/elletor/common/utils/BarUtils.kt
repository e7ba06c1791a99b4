/*
 * Reads bar heights in pixels and returns 0 when the platform provides no value.
 */
package com.elletor.common.utils

import android.content.res.Resources
import android.util.TypedValue
import com.elletor.common.base.BaseApp

object BarUtils {
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        // Looks up the framework's status_bar_height dimen by name; valid ids are positive, so 0
        // means not found.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun getActionBarHeight(): Int {
        val tv = TypedValue()
        val app = BaseApp.app
        // Resolves actionBarSize from the app theme and converts the complex dimension to pixels
        // for the current display density.
        return if (app.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, app.resources.displayMetrics)
        } else 0
    }
}
