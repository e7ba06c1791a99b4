/*
 * Popup anchored to a view that offers two entries. It reports 1 or 2 through onClick and then
 * closes itself. showByView measures the content first so the popup's size is known before it is
 * positioned.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elletor.aidance.databinding.PopPublishMomentEntranceBinding
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.dp
import com.elletor.common.ext.onClick

class PublishMomentEntrancePop @JvmOverloads constructor(
    val context: Activity,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PopupWindow(context, attrs, defStyleAttr) {
    private val mBind: PopPublishMomentEntranceBinding =  PopPublishMomentEntranceBinding.inflate(context.layoutInflater,null,false)
    var onClick:(type:Int)->Unit = { }
    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        contentView = mBind.root
        mBind.llPublishMoment.onClick{
            onClick(1)
            dismiss()
        }
        mBind.llPublicNotice.onClick{
            onClick(2)
            dismiss()
        }
    }
    fun showByView(view: View) {
        // Measuring with UNSPECIFIED gives the content's natural size while it is not yet on
        // screen.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popWidth = contentView.measuredWidth
        val popHeight = contentView.measuredHeight

        val location = IntArray(2)
        view.getLocationOnScreen(location)
//        right为屏幕宽度 - 右边距 - 弹窗自身宽度 - 锚点控件左边到屏幕左边距离
        val right = ScreenUtil.getScreenWidth() -28.dp.toInt() - popWidth - location[0]
        // showAsDropDown puts the popup below the anchor, so a y offset of minus popup height plus
        // anchor height lifts it above. For example, with screen 1080, margin 84, popup 400 and
        // anchor x 900, right is -304, so the popup spans 596 to 996.
        showAsDropDown(view,right, - (popHeight + view.height) ,Gravity.START)

    }
}
