/*
 * Hosts a search screen with four tab fragments and sends the typed query to the fragment of the
 * selected tab. Each fragment is created once. The same instance goes both into the pager adapter
 * and into the listener list, so a tab position doubles as an index into that list. The tab
 * callback, the keyboard search action, the search button and the sort popup all call onSearch on
 * srarchListeners[currentIndex]. Sort choices are written into the view model before the search
 * runs again.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.elletor.aidance.R
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.dialog.SearchSortPop
import com.elletor.aidance.ui.fm.SearchCourseFrag
import com.elletor.aidance.ui.fm.SearchListerner
import com.elletor.aidance.ui.fm.SearchMixFrag
import com.elletor.aidance.ui.fm.SearchUserFrag
import com.elletor.aidance.ui.fm.SearchVideoFrag
import com.elletor.aidance.utils.DslTabLayoutUtil
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.aidance.viewmodel.SearchViewModel
import com.elletor.aidance.databinding.ActSearchBinding

class SearchAct : BaseActivity<SearchViewModel, ActSearchBinding>() {

    private val mixFrag = SearchMixFrag()
    private val videoFrag = SearchVideoFrag()
    private val courseFrag = SearchCourseFrag()
    private val userFrag = SearchUserFrag()
    /**
     * The order must match the adapter's fragment order and titleList. Index 3 is treated as the
     * user tab.
     */
    val srarchListeners = listOf<SearchListerner>(mixFrag, videoFrag, courseFrag, userFrag)

    /**
     * Updated by the tab callback. It starts at 0, matching the first fragment, mixFrag.
     */
    var currentIndex = 0
    val pagerAdapter by lazy {
        CommonPagerAdapter(this).apply {
            fragments.add(mixFrag)
            fragments.add(videoFrag)
            fragments.add(courseFrag)
            fragments.add(userFrag)
        }
    }

    private val searchSortPop by lazy {
        SearchSortPop(this).apply {
            // Stores the three filter values on the view model first. The re-run search on the
            // current tab can then read them.
            onSelected = { sortType, publishTime, durationType ->
                mViewModel.sortType = sortType
                mViewModel.publishTime = publishTime
                mViewModel.durationType = durationType
                //重新搜索
                if (mBind.etInput.text.toString().isNotEmpty()) {
                    srarchListeners[currentIndex].onSearch(mBind.etInput.text.toString())
                }
            }
        }
    }

    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        val titleList = arrayListOf(
            getString(R.string.main_search_label_mix),
            getString(R.string.main_search_label_video),
            getString(R.string.main_search_label_course),
            getString(R.string.main_search_label_user),
        )
        DslTabLayoutUtil.getTopViewDslTabLayout(
            this, mBind.tabLayout, mBind.viewPager, pagerAdapter, titleList
        ) {
            // Switching tabs re-runs the current query on the newly shown fragment. With "dance"
            // typed, moving to tab 1 calls videoFrag.onSearch("dance").
            currentIndex = it
            if (mBind.etInput.text.isNotEmpty()) {
                srarchListeners[currentIndex].onSearch(mBind.etInput.text.toString())
            }
            // the sort button is hidden on the user tab
            mBind.ivSort.invisible(it == 3)
        }

        mBind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keeps the clear icon's visibility and mViewModel.inputStr in step with every edit,
            // including the programmatic clear below.
            override fun afterTextChanged(s: Editable?) {
                mBind.ivClearInput.show(s.toString().isNotEmpty())
                mViewModel.inputStr = s.toString()
            }

        })
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }

        mBind.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // only search when the input is not blank
                if (mBind.etInput.text.toString().trim().isNotEmpty()) {
                    // The blank check trims the text, but the untrimmed text is what gets passed
                    // on.
                    srarchListeners[currentIndex].onSearch(mBind.etInput.text.toString())
                }
                true
            } else {
                // Returning false for other actions leaves them to the default editor handling.
                false
            }
        }

        mBind.ivClearInput.onClick {
            // Clearing goes through afterTextChanged, which hides the clear icon and empties
            // inputStr.
            mBind.etInput.setText("")
        }

        mBind.tvSearch.onClick {
            // Unlike the keyboard path, this check does not trim. Input made only of spaces is
            // still searched.
            if (mBind.etInput.text.isEmpty()) {
                showToast("请先输入搜索内容")
                return@onClick
            }
            srarchListeners[currentIndex].onSearch(mBind.etInput.text.toString())
        }

        mBind.ivSort.onClick {
            // The popup is built lazily on first tap and anchored to the tapped view.
            searchSortPop.showByView(it)
        }
    }
}
