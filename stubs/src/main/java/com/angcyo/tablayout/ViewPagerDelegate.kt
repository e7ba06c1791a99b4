// Stand-in for DslTabLayout's ViewPagerDelegate (com.angcyo.tablayout, not served here): what a tab selection hands on to a pager.
package com.angcyo.tablayout

interface ViewPagerDelegate {
    fun onGetCurrentItem(): Int

    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}
