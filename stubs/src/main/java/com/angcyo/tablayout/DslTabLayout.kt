// Stand-in for DslTabLayout (com.angcyo.tablayout, not served here): a tab strip that lays its child views out in a row and selects one on tap.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * XML attributes reach only ViewGroup here: none of the library's tab attributes (equal width,
 * indicator, colors and the like) are read, so a layout that sets them in XML gets the defaults in
 * this stub, while the library applies them; equal width changes only through the two setters
 * below.
 */
class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var itemIsEquWidth = false
    private var itemAutoEquWidth = false
    private var _viewPagerDelegate: ViewPagerDelegate? = null

    /** By default a selection goes on to the pager; observeIndexChange replaces this. */
    private var indexObserver: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit =
        { fromIndex, toIndex, reselect, fromUser ->
            _viewPagerDelegate?.onSetCurrentItem(fromIndex, toIndex, reselect, fromUser)
        }

    var currentItemIndex = -1
        private set
    private var pendingIndex = 0
    private var contentWidth = 0
    private var downX = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setItemIsEquWidth(equWidth: Boolean) {
        itemIsEquWidth = equWidth
        requestLayout()
    }

    fun setItemAutoEquWidth(autoEquWidth: Boolean) {
        itemAutoEquWidth = autoEquWidth
        requestLayout()
    }

    fun get_viewPagerDelegate(): ViewPagerDelegate? = _viewPagerDelegate

    fun setupViewPager(viewPagerDelegate: ViewPagerDelegate) {
        _viewPagerDelegate = viewPagerDelegate
    }

    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        indexObserver = action
    }

    /** Selects the tab at [index]; the observer hears of it only when the selection changes. */
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) {
            pendingIndex = index
            return
        }
        val fromIndex = currentItemIndex
        // Choosing the tab that is already selected returns without calling the observer, so the
        // observer here always gets reselect as false, while the library reports such a tap to its
        // listener with reselect set to true.
        if (fromIndex == index) return
        if (fromIndex in 0 until childCount) markSelected(getChildAt(fromIndex), false)
        markSelected(getChildAt(index), true)
        currentItemIndex = index
        scrollToCurrent()
        if (notify) indexObserver(fromIndex, index, false, fromUser)
    }

    /**
     * Selection in this stub only sets isSelected and, for a TextView, bold type; no indicator is
     * drawn, whereas the library paints its tab indicator under the selected tab.
     */
    private fun markSelected(child: View, selected: Boolean) {
        child.isSelected = selected
        if (child is TextView) child.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val paddingV = paddingTop + paddingBottom
        val available = widthSize - paddingLeft - paddingRight
        val children = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }

        var wrapSum = 0
        var fixedSum = 0
        var marginSum = 0
        var matchCount = 0
        for (child in children) {
            val lp = child.layoutParams as MarginLayoutParams
            val widthSpec = if (lp.width >= 0) MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(widthSpec, heightSpec(child, heightMeasureSpec))
            marginSum += lp.leftMargin + lp.rightMargin
            wrapSum += child.measuredWidth
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) matchCount++ else fixedSum += child.measuredWidth
        }
        if (widthMode != MeasureSpec.UNSPECIFIED && children.isNotEmpty()) {
            val equ = itemIsEquWidth || (itemAutoEquWidth && wrapSum + marginSum <= available)
            for (child in children) {
                val lp = child.layoutParams as MarginLayoutParams
                val width = when {
                    equ -> (available - marginSum) / children.size
                    lp.width == ViewGroup.LayoutParams.MATCH_PARENT ->
                        max(child.measuredWidth, (available - marginSum - fixedSum) / matchCount)
                    else -> continue
                }
                child.measure(MeasureSpec.makeMeasureSpec(max(width, 0), MeasureSpec.EXACTLY), heightSpec(child, heightMeasureSpec))
            }
        }

        contentWidth = children.sumOf { it.measuredWidth } + marginSum
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(widthSize, contentWidth + paddingLeft + paddingRight)
            else -> contentWidth + paddingLeft + paddingRight
        }
        val tallest = children.maxOfOrNull {
            val lp = it.layoutParams as MarginLayoutParams
            it.measuredHeight + lp.topMargin + lp.bottomMargin
        } ?: 0
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> min(MeasureSpec.getSize(heightMeasureSpec), tallest + paddingV)
            else -> tallest + paddingV
        }
        // Tabs that match the strip's height get its final inner height.
        for (child in children) {
            val lp = child.layoutParams as MarginLayoutParams
            val inner = height - paddingV - lp.topMargin - lp.bottomMargin
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT && child.measuredHeight != inner) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max(inner, 0), MeasureSpec.EXACTLY)
                )
            }
        }
        setMeasuredDimension(width, height)
    }

    private fun heightSpec(child: View, heightMeasureSpec: Int): Int {
        val lp = child.layoutParams as MarginLayoutParams
        return getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, lp.height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val innerHeight = b - t - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            x += lp.leftMargin
            val top = paddingTop + lp.topMargin +
                (innerHeight - lp.topMargin - lp.bottomMargin - child.measuredHeight) / 2
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + lp.rightMargin
        }
        if (currentItemIndex < 0 && childCount > 0) {
            // Nothing selected yet: the first layout selects the pending (default first) tab.
            post { if (currentItemIndex < 0) setCurrentItem(pendingIndex.coerceIn(0, max(childCount - 1, 0))) }
        } else {
            scrollToCurrent()
        }
    }

    private val maxScroll get() = max(0, contentWidth + paddingLeft + paddingRight - width)

    private fun scrollToCurrent() {
        val child = getChildAt(currentItemIndex) ?: return
        scrollTo((child.left + child.width / 2 - width / 2).coerceIn(0, maxScroll), 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (maxScroll > 0 && abs(ev.x - downX) > touchSlop) {
                dragging = true
                downX = ev.x
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (maxScroll <= 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                scrollTo((scrollX + (downX - event.x).toInt()).coerceIn(0, maxScroll), 0)
                downX = event.x
            }
            // Lifting the finger just ends the drag: this stub has no fling, while the library
            // keeps the strip scrolling with the release velocity.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    class LayoutParams : FrameLayout.LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
