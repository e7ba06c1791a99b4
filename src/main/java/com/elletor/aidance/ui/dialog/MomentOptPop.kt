/*
 * Builds a popup of actions for one moment, where the like, comment, pin, feature and delete rows
 * each report a fixed code from 1 to 5 through onClick and then dismiss. The constructor sets the
 * like, pin and feature labels from the moment's current flags. It also toggles rows based on the
 * role, whether the moment's userId matches LoginManager.uid, and isNotice. showByView then
 * measures the content, aligns the popup near the right of the screen, and places it above or
 * below the anchor depending on free space.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elletor.aidance.R
import com.elletor.aidance.bean.MomentResultBean
import com.elletor.aidance.databinding.PopOptMomentBinding
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.getDp
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager

class MomentOptPop @JvmOverloads constructor(
    val context: Activity,
    moment: MomentResultBean,
    val role: Int = 0,
    var isNotice: Boolean = false,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): PopupWindow(context, attrs, defStyleAttr) {

    /**
     * This binding is set as contentView in init, so showByView measures this layout.
     */
    private val mBind = PopOptMomentBinding.inflate(context.layoutInflater)

    var onClick: (Int) -> Unit = {}

    init {

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isOutsideTouchable = true

        // Being focusable and outside-touchable lets a tap outside the popup or the back key close
        // it.
        isFocusable = true

        contentView = mBind.root

        mBind.llLiked.onClick {
            onClick(1)
            dismiss()
        }
        mBind.llComment.onClick {
            onClick(2)
            dismiss()
        }
        mBind.llTop.onClick {
            onClick(3)
            dismiss()
        }
        mBind.llFeatured.onClick {
            onClick(4)
            dismiss()
        }
        mBind.llDelete.onClick {
            onClick(5)
            dismiss()
        }
        // Only a flag value of exactly 1 counts as set; any other value, including 0, gets the
        // "do" label and the plain icon.
        if (moment.isLiked == 1) {
            mBind.tvLiked.text = context.getString(R.string.community_moment_cancel_liked)
            mBind.ivLiked.setImageResource(R.drawable.ic_liked_moment1)
        } else {
            mBind.tvLiked.text = context.getString(R.string.community_moment_liked)
            mBind.ivLiked.setImageResource(R.drawable.ic_liked_moment)
        }
        mBind.tvTop.text =
            if (moment.isTop == 1) context.getString(R.string.community_moment_cancelTop) else context.getString(R.string.community_moment_toTop)

        mBind.tvFeature.text = if (moment.isFeatured == 1)
            context.getString(R.string.community_moment_cancel_featured) else context.getString(R.string.community_moment_featured)

        // Roles 2 and 3 get the delete and pin rows, plus featuring outside notices; other users
        // see delete only on their own moments.
        if (moment.userId == LoginManager.uid || role == 2 || role == 3) {
            mBind.llDelete.show(true)
        } else {
            mBind.llDelete.show(false)
        }

        if (role == 2 || role == 3) {
            mBind.llTop.show(true)
        } else {
            mBind.llTop.show(false)
        }

        if (isNotice) {
            mBind.llFeatured.show(false)
        } else {
            if (role == 2 || role == 3) {
                mBind.llFeatured.show(true)
            } else {
                mBind.llFeatured.show(false)
            }
        }
    }

    fun showByView(view: View) {
        // Passing measure(0, 0) uses UNSPECIFIED specs, so the content reports its natural size
        // before the popup is shown.
        this.contentView.measure(0, 0)
        val measuredWidth = this.contentView.measuredWidth
        val measuredHeight = this.contentView.measuredHeight

        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val y = loc[1]
        val height = view.height
        // This offset is taken from the anchor's left edge so the popup's right edge sits 28dp
        // from the screen's right edge. For example, a 1080 px screen, 28dp = 84 px, a popup width
        // of 300 and an anchor x of 900 give 1080-84-300-900 = -204.
        val x = ScreenUtil.getScreenWidth() - 28.getDp().toInt() - measuredWidth - loc[0]
        var showTop = true
        // Drop-down placement starts below the anchor, so subtracting the anchor height plus the
        // popup height puts the popup above it; for example, -(200+60) = -260.
        var showAsDropDown = -(measuredHeight + height)

        // 上方是否有足够空间
        val canShowUp = y >= measuredHeight
        // 下方是否有足够空间
        val canShowDown = ScreenUtil.getScreenHeight() - y - height >= measuredHeight
        // 下方空间足够，且位于屏幕上半部分或上方空间不足时，向下显示
        if (canShowDown && (y < ScreenUtil.getScreenHeight() / 2 || !canShowUp)) {
            // Example: screen 2000, anchor y 1200, anchor height 60, popup 200. Below there are
            // 740 px, which fits, but y is past the middle and 1200 ≥ 200 fits above, so the popup
            // stays on top.
            showTop = false
        }
        if (!showTop) {
            showAsDropDown = 0
            // Placing the popup below uses an offset of 0 and swaps in pop_bg_up; placing it above
            // keeps the layout's own background.
            mBind.llRoot.setBackgroundResource(R.drawable.pop_bg_up)
        }
        showAsDropDown(view, x, showAsDropDown, Gravity.START)
    }
}
