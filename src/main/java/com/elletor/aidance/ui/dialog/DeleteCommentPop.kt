/*
 * Small popup with a single delete action: tapping it runs onDelete and dismisses. The content is
 * inflated once at construction and sized to wrap its content. Both show methods measure that
 * content first, then place the popup above an anchor view, centred either on the anchor or on the
 * screen.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elletor.aidance.databinding.PopDeleteCommentBinding
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick

class DeleteCommentPop @JvmOverloads constructor(
  val context: Activity, val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {
  private val mBind = PopDeleteCommentBinding.inflate(context.layoutInflater, null, false)

  var onDelete = {}
  init {
    width = ViewGroup.LayoutParams.WRAP_CONTENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    isOutsideTouchable = true
    isFocusable = true
    contentView = mBind.root
    mBind.tvDelete.onClick {
      onDelete.invoke()
      dismiss()
    }
  }

  // 在指定视图上方显示弹窗

  fun showByView(view: View) {
    // 先测量内容视图的宽高
    contentView.measure(
      View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
    )
    // UNSPECIFIED measuring gives the content's natural size even before the popup has been shown.
    // For example, an anchor 200px wide and a popup 80px wide give xOffset 100 - 40 = 60, centring
    // the popup over the anchor.
    val popupWidth = contentView.measuredWidth
    // A y offset of -(popupHeight + anchor height) moves the popup from below the anchor's bottom
    // edge to just above its top edge.
    val popupHeight = contentView.measuredHeight

    // 计算X轴位置，使PopupWindow的中心与视图中心对齐（偏移相对于锚点视图）
    val xOffset = (view.width / 2) - (popupWidth / 2)

    // 使用showAsDropDown的向上偏移实现"在上方显示"的效果
    showAsDropDown(view, xOffset, -(popupHeight + view.height), 0)
  }

  fun showByViewCenter(view: View) {
    // 1. 测量PopupWindow内容视图的尺寸
    contentView.measure(
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val popupWidth = contentView.measuredWidth
    val popupHeight = contentView.measuredHeight

    // 2. 获取View在屏幕上的绝对位置
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    // The offset is relative to the anchor's left edge, so the anchor's screen x is subtracted.
    // For example, screen 1080, popup 200 and anchor x 300 give (1080 - 200) / 2 - 300 = 140.
    val arrowX = location[0]

    // 3. 计算X轴偏移，使PopupWindow水平居中于屏幕
    val xOffset = (ScreenUtil.getScreenWidth() - popupWidth) / 2 - arrowX

    // 4. 计算Y轴偏移，使其显示在View上方
    val yOffset = -(popupHeight + view.height)

    // 5. 显示PopupWindow
    // 使用 showAsDropDown 并提供计算好的偏移量
    showAsDropDown(view, xOffset, yOffset, 0)
  }
}
