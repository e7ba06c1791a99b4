/*
 * Lists the users found for the search keyword held in an activity-scoped SearchViewModel, so the
 * query and filters are shared with the hosting screen. Pull-to-refresh and load-more both go
 * through onSearch, which requests the current pageNum: page 1 replaces the adapter contents and
 * later pages are appended. Tapping an avatar opens that user's profile, and the follow button
 * calls doFocus, which sends a follow request and writes the returned relation value back into the
 * tapped row.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragSearchUserBinding
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.ui.adapter.SearchResultUserAdap
import com.elletor.aidance.viewmodel.SearchViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.logE
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

class SearchUserFrag :
    BaseFragment<BaseVM, FragSearchUserBinding>(), SearchListerner {

    /**
     * Scoped to the activity, so inputStr and the sort, time and duration filters come from
     * whatever else shares that activity.
     */
    private val searchVM by activityViewModels<SearchViewModel>()
    internal val userAdap by lazy {
        SearchResultUserAdap()
    }
    /**
     * One-based page index shared by refresh, load-more and onSearch; after two load-mores it is
     * 3.
     */
    private var pageNum = 1
    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvUserData.vertical().adapter = userAdap
        // With the state view enabled on the next line, this empty-list layout shows whenever the
        // adapter holds no items.
        userAdap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        userAdap.isStateViewEnable = true
        userAdap.addClickViews(listOf(R.id.iv_avatar, R.id.tv_focus)) { _, view, position ->
            when (view.id) {
                R.id.iv_avatar -> {
                    // Without a context an empty intent is started
                    val intent = context?.let { ctx ->
                        Intent(ctx, OthersPeopleAct::class.java).apply {
                            withArguments("targetUid" to userAdap.items[position].uid)
                        }
                    } ?: Intent()
                    startActivity(intent)
                }

                R.id.tv_focus -> {
                    doFocus(userAdap.items[position].uid, position)
                }
            }
        }
        // Refresh does nothing while the query is empty; otherwise it clears the list and reloads
        // from page 1.
        mBind.refresh.refresh {
            if (!TextUtils.isEmpty(searchVM.inputStr)) {
                pageNum = 1
                userAdap.setList(null)
                onSearch(searchVM.inputStr)
            }
        }.loadMore {
            if (!TextUtils.isEmpty(searchVM.inputStr)) {
                // The page is bumped before the call, and onSearch keeps it because isloadMore is
                // true, so page 1 leads to a request for page 2.
                pageNum++
                onSearch(searchVM.inputStr, true)
            }
        }
    }


    @OptIn(ExperimentalStdlibApi::class)
    private fun doFocus(followUserId: Int, position: Int) {
        scopeLife {
            val await = RequestRepository.focusUser(followUserId)
                .toAwait(SmartParser.wrap<BaseBean<Int>>(typeOf<BaseBean<Int>>().javaType))
            // Network or parse errors are caught here and shown as a toast with the exception
            // message, or its text when the message is null.
            runCatching { await.await() }
                .onSuccess {
                    if (it.code == 0) {
                        val item = userAdap.items[position]
                        // The returned relation value replaces ship, falling back to 0 when data
                        // is null, and the row is redrawn with the item as payload.
                        item.ship = it.data ?: 0
                        userAdap.notifyItemChanged(position, userAdap.items[position])
                    } else
                        showToast(it.msg)
                }
                .onFailure {
                    showToast(it.message ?: it.toString())
                }
        }
    }

    override fun onSearch(keyWord: String, isloadMore: Boolean) {
        // A new search starts again at page 1.
        if (!isloadMore) pageNum = 1
        logE(
            "onSearch,keyWord - $keyWord",
            "sortType - ${searchVM.sortType},publishTime - ${searchVM.publishTime},durationType - ${searchVM.durationType}"
        )
        searchVM.searchUser(keyWord, pageNum).observe(this) {
            it.onSuccess {
                if (it.code == 0) {
                    it.data?.apply {
                        // A null lists leaves an appended page unchanged.
                        if (pageNum == 1) userAdap.submitList(this.lists)
                        else this.lists?.let { list -> userAdap.addAll(list) }
                    }
                } else showToast(it.msg)
            }
        }
    }

}
