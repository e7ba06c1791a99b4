/*
 * Fills a DslTabLayout with one centered 14sp TextView per title and ties it to a ViewPager2.
 * getTopViewDslTabLayout first measures every title to find the widest one, then chooses a layout
 * by title count. It installs ViewPager2Delegate and forwards tab index changes to tabSelect and
 * the pager. Finally it sets the adapter and keeps all pages offscreen. Views are appended, so
 * calling it again on the same layout adds a second set of tabs.
 */
package com.elletor.aidance.utils

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ScreenUtils
import com.elletor.common.ext.getDp

object DslTabLayoutUtil {

    /**
     * 根据tab数量设置顶部指示器
     * */
    fun getTopViewDslTabLayout(context: Context, tabLayout: DslTabLayout, viewPager: ViewPager2, adapter: RecyclerView.Adapter<*>, titles: List<String>, tabSelect: (index: Int) -> Unit = {}) {
        val mList = ArrayList<TextView>()
        var maxTabWidth = 0f
        titles.forEach {
            getCustomTextView(context, it).let {
                // The paint already carries the 14sp size set in getCustomTextView, so this is the
                // rendered pixel width of the title.
                val tabWidth = it.paint.measureText(it.text.toString())
                if (tabWidth >= maxTabWidth) {
                    maxTabWidth = tabWidth
                }
                mList.add(it)
            }
        }

        val screenWidth = ScreenUtils.getScreenWidth()
        val tabWidth = maxTabWidth.toInt() + 34.getDp() + 12.getDp()
        val tabTotalWidth = tabWidth * titles.size
        // With five or more titles, equal-width mode is off and tabs keep their own text widths,
        // spaced by 8dp margins on each side.
        if (titles.size > 4) {
            tabLayout.setItemIsEquWidth(false)
            tabLayout.setItemAutoEquWidth(false)

            mList.forEach {
                tabLayout.addView(it)
                // The cast assumes addView gave the child DslTabLayout.LayoutParams; if it throws,
                // the tab stays added without margins and the stack trace is printed.
                kotlin.runCatching {
                    //动态设置margin
                    val params = (it.layoutParams as DslTabLayout.LayoutParams).apply {
                        leftMargin = 8.getDp().toInt()
                        rightMargin = 8.getDp().toInt()
                    }
                    it.layoutParams = params
                }.onFailure {
                    it.printStackTrace()
                }
            }
        } else {
            // With four or fewer titles, the tabs are stretched to equal widths and fill the
            // layout height.
            tabLayout.setItemIsEquWidth(true)
            tabLayout.setItemAutoEquWidth(true)

            mList.forEach {
                tabLayout.addView(it, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
        }

        val viewPagerDelegate = ViewPager2Delegate.install(viewPager, tabLayout)
        //监听 viewPager 的滚动
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        // Selecting a tab calls tabSelect with the new index first, then moves the pager, which
        // smooth-scrolls by default.
        tabLayout.observeIndexChange { fromIndex, toIndex, selectIndex, fromSelect ->
            tabSelect.invoke(toIndex)
            viewPager.setCurrentItem(toIndex)
        }

        viewPager.adapter = adapter
        // Every page is kept alive; an adapter with zero items yields a limit of 0, which
        // ViewPager2 rejects.
        viewPager.offscreenPageLimit = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
            }
        })
    }

    private fun getCustomTextView(context: Context, text: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            this.text = text
            textSize = 14f
        }
    }
}
