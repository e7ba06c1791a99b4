/*
 * Inflates its own layout into this RelativeLayout and shows a checked state by switching the
 * stroke colour of the inflated rlItem's delegate between two theme colours.
 */
package com.elletor.aidance.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.elletor.aidance.R
import com.elletor.aidance.databinding.CustomViewSelectorBinding

class SelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context ,attrs, defStyleAttr){
    val mBind = CustomViewSelectorBinding.inflate(LayoutInflater.from(context), this, true)


    private var isChecked : Boolean = false

    var checked : Boolean
    get() = isChecked
    set(value) {
        isChecked = value
        if (value) {
            mBind.rlItem.delegate.strokeColor = context.getColor(R.color.common_color_2)
        } else {
            mBind.rlItem.delegate.strokeColor = context.getColor(R.color.text_color_3)
        }
    }

    init {

        // mBind is declared above this block, so it is already inflated when the checked setter
        // runs here. Assigning through the setter applies the colour for the sv_checked attribute
        // at construction.
        context.obtainStyledAttributes(attrs, R.styleable.SelectorView).apply {
            isChecked = getBoolean(R.styleable.SelectorView_sv_checked, false)

            checked = isChecked
            recycle()
        }
    }
}
