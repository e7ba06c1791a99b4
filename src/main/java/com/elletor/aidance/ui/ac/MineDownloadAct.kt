/*
 * Hosts two download lists, videos and courses, as tabbed pages of a ViewPager2 and routes the
 * toolbar actions to them. currentIndex is updated by the page callback and picks the fragment
 * that select-all, batch delete and search act on. Edit mode is instead pushed to both fragments
 * at once. The edit button's text doubles as the edit-mode flag, so the label strings compared in
 * several handlers must stay identical.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActMineDownloadBinding
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.fm.DownloadCourseFrag
import com.elletor.aidance.ui.fm.DownloadVideoFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show

class MineDownloadAct : BaseActivity<BaseVM, ActMineDownloadBinding>() {
    /**
     * 0 targets videoFrag and any other value targets courseFrag, matching the order in which the
     * fragments are added to the adapter.
     */
    private var currentIndex = 0
    private var videoFrag = DownloadVideoFrag()
    private var courseFrag = DownloadCourseFrag()

    override fun isBlack() = true

    override fun showTitleView() = false


    /**
     * The adapter holds the same instances as videoFrag and courseFrag, so the activity's direct
     * calls reach the fragments that were handed to the pager.
     */
    val pagerAdapter: CommonPagerAdapter by lazy {
        CommonPagerAdapter(this).apply {
            fragments.add(videoFrag)
            fragments.add(courseFrag)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        DslTabLayoutUtil.getTopViewDslTabLayout(
            this@MineDownloadAct,
            mBind.tabLayout,
            mBind.viewPager,
            pagerAdapter,
            arrayListOf(
                getString(R.string.public_text_video),
                getString(R.string.public_text_course)
            )
        )
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                // Switching pages while editing clicks the edit button in code. That flips the
                // label back, turns editing off in both fragments and hides the edit group.
                if ("退出编辑" == mBind.tvEdit.text) {
                    mBind.tvEdit.performClick()
                }
            }
        })

    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }
        //退出编辑 or 编辑
        mBind.tvEdit.onClick {
            if (mBind.tvEdit.text == "编辑") {
                mBind.tvEdit.text = "退出编辑"
            } else {
                mBind.tvEdit.text = "编辑"
            }
            // Both fragments get the same flag so that edit mode stays in step whichever page is
            // visible.
            videoFrag.edit(mBind.tvEdit.text == "退出编辑")
            courseFrag.edit(mBind.tvEdit.text == "退出编辑")
            mBind.editGroup.show(mBind.tvEdit.text == "退出编辑")
        }
        //全选 or 取消全选
        mBind.tvSelectAll.onClick {
            // The label is not reset when the page changes. For example, after select-all on
            // videos you switch to courses, and the next tap takes the else branch and clears the
            // course selection.
            if (mBind.tvSelectAll.text == "全选") {
                mBind.tvSelectAll.text = "取消全选"
                if (currentIndex == 0) videoFrag.selectOrClearAll(true)
                else courseFrag.selectOrClearAll(true)
            } else {
                mBind.tvSelectAll.text = "全选"
                if (currentIndex == 0) videoFrag.selectOrClearAll(false)
                else courseFrag.selectOrClearAll(false)
            }
        }
        //批量删
        mBind.tvDelete.onClick {
            if (currentIndex == 0) videoFrag.deleteSelect()
            else courseFrag.deleteSelect()

        }
        //输入框即时搜索
        mBind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Searches on every change, including when the box is cleared, and only the
                // current page is filtered.
                if (currentIndex == 0) videoFrag.doSearch(s.toString())
                else courseFrag.doSearch(s.toString())
            }
        })
        //输入框回车搜索
        mBind.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank input is ignored here. Returning true consumes the search action whether
                // or not a search ran.
                if (mBind.etInput.text.toString().trim().isNotEmpty()) {
                    if (currentIndex == 0) videoFrag.doSearch(mBind.etInput.text.toString())
                    else courseFrag.doSearch(mBind.etInput.text.toString())
                }
                true
            } else false

        }

    }
}
