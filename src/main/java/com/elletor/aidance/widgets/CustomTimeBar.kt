package com.elletor.aidance.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar

/**
 * The player controllers' exo_progress: media3's DefaultTimeBar as it is.
 */
class CustomTimeBar(context: Context, attrs: AttributeSet?) : DefaultTimeBar(context, attrs)
