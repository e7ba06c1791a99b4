/*
 * Looks up a view by ID inside a PlayerView and casts it, unchecked, to whatever View subtype the
 * caller expects.
 */
package com.elletor.aidance.ext

import android.view.View
import androidx.media3.ui.PlayerView

@Suppress("UNCHECKED_CAST")
fun <T : View> PlayerView.findCtrlView(viewId: Int): T = findViewById<View>(viewId) as T
