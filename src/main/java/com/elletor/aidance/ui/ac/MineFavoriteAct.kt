/*
 * Shows the user's favorited videos and courses as two ViewPager2 pages under a tab bar, with a
 * shared edit, select-all, delete and search bar. The activity holds no list data of its own. Each
 * tap or text event goes to one of the two fragments, chosen by currentIndex, which onPageSelected
 * keeps equal to the visible page. Edit mode exists only as the text of tvEdit, so every check
 * compares that label, and entering or leaving it always reaches both fragments.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActMineFavoriteBinding
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.fm.FavoriteCourseFrag
import com.elletor.aidance.ui.fm.FavoriteVideoFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show

class MineFavoriteAct : BaseActivity<DanceTeamVM, ActMineFavoriteBinding>() {

    /**
     * Lazy, so the fragments declared below already exist when initView first reads it. Page 0 is
     * the video list and page 1 the course list, which is the mapping every currentIndex branch
     * relies on.
     */
    val pagerAdapter: CommonPagerAdapter by lazy {
        CommonPagerAdapter(this).apply {
            fragments.add(videoFrag)
            fragments.add(courseFrag)
        }
    }
    private var videoFrag = FavoriteVideoFrag()
    private var courseFrag = FavoriteCourseFrag()
    private var currentIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        DslTabLayoutUtil.getTopViewDslTabLayout(
            this@MineFavoriteAct,
            mBind.tabLayout,
            mBind.viewPager,
            pagerAdapter,
            arrayListOf(getString(R.string.public_text_video), getString(R.string.public_text_course))
        )
        // Leaving edit mode on a page change goes through performClick, so the label, both
        // fragments and editGroup are reset by the same handler as a tap.
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                //切换fragment退出编辑
                if ("退出编辑" == mBind.tvEdit.text) {
                    mBind.tvEdit.performClick()
                }
            }
        })
        //编辑相关操作
        mBind.tvEdit.onClick {
            // Tapping while the plain edit label shows sets the exit label, then both fragments
            // get true and editGroup is shown.
            mBind.tvEdit.text = if (mBind.tvEdit.text == "编辑") {
                "退出编辑"
            } else {
                "编辑"
            }
            videoFrag.edit("退出编辑" == mBind.tvEdit.text)
            courseFrag.edit("退出编辑" == mBind.tvEdit.text)
            mBind.editGroup.show("退出编辑" == mBind.tvEdit.text)
        }
        mBind.tvSelectAll.onClick {
            // Only the visible page's fragment is selected or cleared; the label alone records
            // which action the next tap performs.
            if (mBind.tvSelectAll.text == "全选") {
                mBind.tvSelectAll.text = "取消全选"
                if (currentIndex == 0) {
                    videoFrag.selectOrClearAll(true)
                } else {
                    courseFrag.selectOrClearAll(true)
                }
            } else {
                mBind.tvSelectAll.text = "全选"
                if (currentIndex == 0) {
                    videoFrag.selectOrClearAll(false)
                } else {
                    courseFrag.selectOrClearAll(false)
                }
            }
        }
        mBind.tvDelete.onClick {
            if (currentIndex == 0) {
                videoFrag.deleteSelect()
            } else {
                courseFrag.deleteSelect()
            }
        }

        //搜索
        mBind.etInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every change, so clearing the field passes an empty string to doSearch.
            override fun afterTextChanged(s: Editable?) {
                if (currentIndex == 0) {
                    videoFrag.doSearch(s.toString())
                } else {
                    courseFrag.doSearch(s.toString())
                }
            }

        })
        // The search key runs a search only for non-blank text, but returns true even for blank
        // text so the action is consumed. Other actions return false.
        mBind.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mBind.etInput.text.toString()
                        .trim().isNotEmpty()
                ) {
                    if (currentIndex == 0) {
                        videoFrag.doSearch(mBind.etInput.text.toString())
                    } else {
                        courseFrag.doSearch(mBind.etInput.text.toString())
                    }
                }
                true
            } else {
                false
            }
        }
    }

    override fun isBlack() = true
    override fun showTitleView() = false
}
