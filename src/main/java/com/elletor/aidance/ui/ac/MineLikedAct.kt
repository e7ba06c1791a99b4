/*
 * Lists the videos and courses the user has liked in two ViewPager2 pages with a tab bar, reusing
 * the favorites layout with its title text replaced. It needs only the base view model. All edit,
 * selection, delete and search events are forwarded to the liked-video or liked-course fragment.
 * currentIndex, set in onPageSelected, picks the fragment, and the text of tvEdit is the only
 * record of whether edit mode is on.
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
import com.elletor.aidance.ui.fm.LikedCourseFrag
import com.elletor.aidance.ui.fm.LikedVideoFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show

class MineLikedAct : BaseActivity<BaseVM, ActMineFavoriteBinding>() {

    /**
     * Built on first access from initView, after both fragment fields are set. Its order fixes
     * index 0 as videos and index 1 as courses.
     */
    val pagerAdapter: CommonPagerAdapter by lazy {
        CommonPagerAdapter(this).apply {
            fragments.add(videoFrag)
            fragments.add(courseFrag)
        }
    }
    private var videoFrag = LikedVideoFrag()
    private var courseFrag = LikedCourseFrag()
    private var currentIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        // The shared layout is used for both screens, so the title must be overwritten here.
        mBind.tvTitle.text = "喜欢"
        DslTabLayoutUtil.getTopViewDslTabLayout(
            this@MineLikedAct,
            mBind.tabLayout,
            mBind.viewPager,
            pagerAdapter,
            arrayListOf(getString(R.string.public_text_video), getString(R.string.public_text_course))
        )
        // Switching pages while editing simulates a tap on tvEdit, which leaves edit mode on both
        // fragments and hides editGroup.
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
            // Both fragments receive the new state, not just the visible one. A tap while the exit
            // label shows passes false and hides editGroup.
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
            // Each tap flips the label, and only the current page's fragment selects or clears all
            // items.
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

            // Searches as the user types, including an empty string after the field is cleared.
            override fun afterTextChanged(s: Editable?) {
                if (currentIndex == 0) {
                    videoFrag.doSearch(s.toString())
                } else {
                    courseFrag.doSearch(s.toString())
                }
            }

        })
        // Returns true for the search action even when the trimmed text is empty, so the keyboard
        // event is consumed without a search.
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
