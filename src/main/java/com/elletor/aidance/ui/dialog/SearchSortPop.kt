/*
 * A popup of search filters in three independent groups: sort order, publish time and video
 * duration. Each option click stores that option's code in the group's field and recolors the
 * group so only the tapped option uses text_color_2. It then passes all three current codes to
 * onSelected. The codes persist for the popup's lifetime, so a click in one group also resends the
 * stored choices of the other two.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import com.elletor.aidance.R
import com.elletor.aidance.databinding.PopSearchSortBinding
import com.elletor.common.ext.dp
import com.elletor.common.ext.onClick
import com.elletor.common.widgets.roundview.RoundTextView

class SearchSortPop @JvmOverloads constructor(
    val context: Activity,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {

    private val mBind = PopSearchSortBinding.inflate(context.layoutInflater, null, false)

    //综合排序 :0 ; 最新发表:1; 最多喜欢:2
    private var sortType = 0

    //发布时间 : 不限:1,1天内:2,1周内:3,1年内:4
    private var publishTime = 1

    //视频时长:不限:1,1分钟以下:2,1分钟-5分钟:3,5分钟以上:4
    private var durationType = 1

    /**
     * Receives (sortType, publishTime, durationType) in that order after every click. Until the
     * first click in a group, that group reports its starting code (0, 1 and 1). The default does
     * nothing, so set it before showing the popup.
     */
    var onSelected: (Int, Int, Int) -> Unit = { _, _, _ -> }

    init {
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.WRAP_CONTENT
        // Together with isFocusable, a touch outside the popup can dismiss it.
        isOutsideTouchable = true
        isFocusable = true
        contentView = mBind.root
        // Each handler sets its field before calling the select helper, because the helper reads
        // the fields when it invokes onSelected.
        mBind.tvMixSort.onClick {
            sortType = 0
            selectOrder(mBind.tvMixSort)
        }
        mBind.tvLatestPublish.onClick {
            sortType = 1
            selectOrder(mBind.tvLatestPublish)
        }
        mBind.tvMostLikes.onClick {
            sortType = 2
            selectOrder(mBind.tvMostLikes)
        }

        mBind.tvPublishNoLimit.onClick {
            publishTime = 1
            selectPublishTime(mBind.tvPublishNoLimit)
        }

        mBind.tvWithinDay.onClick {
            publishTime = 2
            selectPublishTime(mBind.tvWithinDay)
        }

        mBind.tvWithinWeek.onClick {
            publishTime = 3
            selectPublishTime(mBind.tvWithinWeek)
        }

        mBind.tvWithinYear.onClick {
            publishTime = 4
            selectPublishTime(mBind.tvWithinYear)
        }

        mBind.tvVideoNoLimit.onClick {
            durationType = 1
            selectVideoLength(mBind.tvVideoNoLimit)
        }
        mBind.tvOneMinute.onClick {
            durationType = 2
            selectVideoLength(mBind.tvOneMinute)
        }
        mBind.tvFiveMinutes.onClick {
            durationType = 3
            selectVideoLength(mBind.tvFiveMinutes)
        }
        mBind.tvFiveMinutesMore.onClick {
            durationType = 4
            selectVideoLength(mBind.tvFiveMinutesMore)
        }
    }


    /**
     * Resets every option in the group to text_color_3, then highlights the tapped one, so at most
     * one option per group stands out after a click.
     */
    private fun selectOrder(tv: RoundTextView) {
        mBind.tvMixSort.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvLatestPublish.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvMostLikes.setTextColor(context.getColor(R.color.text_color_3))
        tv.setTextColor(context.getColor(R.color.text_color_2))

        onSelected.invoke(sortType, publishTime, durationType)
    }

    private fun selectPublishTime(tv: RoundTextView) {
        mBind.tvPublishNoLimit.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvWithinDay.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvWithinWeek.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvWithinYear.setTextColor(context.getColor(R.color.text_color_3))
        tv.setTextColor(context.getColor(R.color.text_color_2))

        onSelected.invoke(sortType, publishTime, durationType)
    }

    private fun selectVideoLength(tv: RoundTextView) {
        mBind.tvVideoNoLimit.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvOneMinute.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvFiveMinutes.setTextColor(context.getColor(R.color.text_color_3))
        mBind.tvFiveMinutesMore.setTextColor(context.getColor(R.color.text_color_3))
        tv.setTextColor(context.getColor(R.color.text_color_2))

        onSelected.invoke(sortType, publishTime, durationType)
    }

    fun showByView(view: View) {
        // A MeasureSpec of 0 is UNSPECIFIED, so measuredWidth is the content's natural width. This
        // is needed because the content has not been laid out before it is shown.
        contentView.measure(0, 0)
        // Shifts the popup left by its measured width minus 28 dp from the anchor's start edge.
        // For example, at a density of 3 with a width of 1080 px, the x offset is -(1080 - 84) =
        // -996.
        showAsDropDown(view, -(contentView.measuredWidth - 28.dp).toInt(), 0.dp.toInt(), Gravity.START)
    }
}
