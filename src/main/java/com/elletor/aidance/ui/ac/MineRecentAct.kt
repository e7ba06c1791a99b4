/*
 * Shows two history lists, videos and courses, as tabbed pages in a ViewPager2. It records the
 * selected page in currentIndex and uses it to pick which fragment gets the clear-all request and
 * the search text. Page 0 goes to videoFrag and any other index goes to courseFrag.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActMineFavoriteBinding
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.fm.RecentCourseFrag
import com.elletor.aidance.ui.fm.RecentVideoFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show

/**
 * 最近播放
 */
class MineRecentAct : BaseActivity<BaseVM, ActMineFavoriteBinding>() {
    var currentIndex: Int = 0
    /**
     * These same instances are put in the adapter and also called directly, so reassigning either
     * after pagerAdapter is built would send calls to a fragment that is not on screen.
     */
    var videoFrag = RecentVideoFrag()
    var courseFrag = RecentCourseFrag()


    /**
     * Built lazily on first use in initView. The order of the adds fixes the page positions, video
     * at 0 and course at 1, which the tab titles and the currentIndex branches depend on.
     */
    val pagerAdapter by lazy {
        CommonPagerAdapter(this).apply {
            fragments.add(videoFrag)
            fragments.add(courseFrag)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvTitle.text = "观看历史"

        mBind.tvEdit.show(false)

        mBind.ivDelete.show(true)

        // Titles are listed in the same order as the adapter's fragments so each tab names its
        // page.
        val ss = arrayListOf<String>(
            "${getString(R.string.public_text_video)}",
            "${getString(R.string.public_text_course)}"
        )

        DslTabLayoutUtil.getTopViewDslTabLayout(
            this, mBind.tabLayout, mBind.viewPager, pagerAdapter, ss
        )


        // This callback is the only place currentIndex changes, so it always follows the visible
        // page.
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
            }
        })

    }


    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }

        mBind.ivDelete.onClick {
            val dia = CommonDia(this)
            dia.mBind.tvContent.text = "确定要清空所有观看记录吗？"
            // currentIndex is read when confirm is pressed, not when the delete icon was tapped.
            dia.setOnConfirm {
                when (currentIndex) {
                    0 -> {
                        videoFrag.deleteAll()
                    }

                    else -> {
                        courseFrag.deleteAll()
                    }
                }
            }
            dia.setCanceledOnTouchOutside(false)
            dia.mBind.tvTitle.show(false)
            dia.mBind.ivClose.show(false)
            dia.show()
        }

        // Returning true consumes the search key; any other action returns false so default editor
        // handling still runs.
        mBind.etInput.setOnEditorActionListener({ v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only search when the trimmed input is not blank
                if (mBind.etInput.text.toString().trim().length != 0) {
                    when (currentIndex) {
                        0 -> {
                            videoFrag.doSearch(mBind.etInput.text.toString())
                        }

                        else -> {
                            courseFrag.doSearch(mBind.etInput.text.toString())
                        }
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        });

        // afterTextChanged fires on every edit, including clearing the field, so unlike the
        // search-key path, blank text is also passed to doSearch. Typing "ab" calls doSearch("a")
        // and then doSearch("ab").
        mBind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                when (currentIndex) {
                    0 -> {
                        videoFrag.doSearch(s.toString())
                    }

                    else -> {
                        courseFrag.doSearch(s.toString())
                    }
                }
            }
        });
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return true
    }

}
