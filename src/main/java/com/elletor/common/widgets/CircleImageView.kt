package com.elletor.common.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * Round avatar; the clipping is com.template.image's.
 */
class CircleImageView(context: Context, attrs: AttributeSet?) :
  com.template.image.widget.CircleImageView(context, attrs)
