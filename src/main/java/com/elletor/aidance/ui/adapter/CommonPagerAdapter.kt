/*
 * Supplies ViewPager2 with fragments from the public fragments list, so pages must be added there
 * before the pager asks for them.
 */
package com.elletor.aidance.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonPagerAdapter(val fa: FragmentActivity) : FragmentStateAdapter(fa) {
    val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Returns the stored instance for the position instead of building a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]


    override fun getItemCount(): Int = fragments.size
}
