package com.elletor.common.widgets.switchButton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * On/off toggle: isChecked and setOnCheckedChangeListener come from CompoundButton.
 */
class SwitchButton(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs)
