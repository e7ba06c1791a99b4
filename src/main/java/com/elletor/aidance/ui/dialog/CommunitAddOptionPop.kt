/*
 * Shows a drop-down popup attached to an Activity that offers three add options. Choosing one
 * reports a code through onClick (1, 2 or 3) and then closes the popup. showByView measures the
 * content first so that its width can be used to position it.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elletor.aidance.databinding.PopCommunityAddBinding
import com.elletor.common.ext.getDp
import com.elletor.common.ext.onClick

class CommunitAddOptionPop(
    val context: Activity,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {

    private val mBind = PopCommunityAddBinding.inflate(context.layoutInflater, null, false)

    var onClick: (Int) -> Unit = {}

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // These two flags let a touch outside dismiss the popup and let the popup take focus.
        isOutsideTouchable = true
        isFocusable = true

        contentView = mBind.root

        mBind.llGroupChat.onClick {
            onClick(1)
            dismiss()
        }

        mBind.llGroupFriend.onClick {
            onClick(2)
            dismiss()
        }

        mBind.llDanceTeam.onClick {
            onClick(3)
            dismiss()
        }
    }

    fun showByView(view: View) {
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // The x offset is -(measuredWidth - 28dp), so the popup's right edge sits 28dp to the
        // right of the anchor's start. For example, a width of 300px with 28dp at 84px gives x =
        // -216.
        showAsDropDown(
            view,
            -(contentView.measuredWidth - 28.getDp()).toInt(),
            0.getDp().toInt(), Gravity.START
        )
    }

}
