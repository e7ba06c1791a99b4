// Stand-in for DslTabLayout's ViewPager2Delegate (com.angcyo.tablayout, not served here): joins a DslTabLayout and a ViewPager2 both ways.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

class ViewPager2Delegate(
    val viewPager: ViewPager2,
    val dslTabLayout: DslTabLayout?,
    val forceSmoothScroll: Boolean? = null
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.setupViewPager(this)
    }

    override fun onGetCurrentItem(): Int = viewPager.currentItem

    /** Only a tap moves the pager; a selection that came from the pager is already there. */
    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        if (fromUser) {
            viewPager.setCurrentItem(toIndex, forceSmoothScroll ?: (abs(toIndex - fromIndex) <= 1))
        }
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position, true, false)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun install(
            viewPager: ViewPager2,
            dslTabLayout: DslTabLayout?,
            forceSmoothScroll: Boolean? = null
        ): ViewPager2Delegate = ViewPager2Delegate(viewPager, dslTabLayout, forceSmoothScroll)
    }
}
