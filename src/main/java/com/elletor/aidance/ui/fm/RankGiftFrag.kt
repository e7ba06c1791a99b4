/*
 * Shows the gifts received by targetId as a list, fetched one page at a time through
 * RequestRepository and displayed by GiftListAdap. Pull-to-refresh resets pageNum to 1 and
 * load-more advances it before calling getReceiveGifts. getReceiveGifts shows a loading state,
 * awaits the response inside scopeLife and hides the loading state on every outcome. isWeekRank
 * and targetId are written to the saved state bundle and read back in onCreate, so a recreated
 * fragment keeps them.
 */
package com.elletor.aidance.ui.fm

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.databinding.FragInteractMsgBinding
import com.elletor.aidance.ui.adapter.GiftListAdap
import com.elletor.aidance.viewmodel.CommunityViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.BaseListBean
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ext.vertical
import rxhttp.toAwait

class RankGiftFrag(var isWeekRank :Boolean = true, var targetId: Int = 0) : BaseFragment<CommunityViewModel, FragInteractMsgBinding>() {

    private var pageNum = 1
    private val adapter by lazy { GiftListAdap() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the fragment is recreated; a missing key falls back to the current field
        // value.
        savedInstanceState?.let {
            isWeekRank = it.getBoolean("isWeekRank", isWeekRank)
            targetId = it.getInt("targetId", targetId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isWeekRank", isWeekRank)
        outState.putInt("targetId", targetId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvDanceTeam.vertical().adapter = adapter
        // The empty-list layout appears whenever the adapter holds no items, including after a
        // code 0 response whose lists are null or empty.
        adapter.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adapter.isStateViewEnable = true
        mBind.refresh.refresh {
            pageNum = 1
            getReceiveGifts()
        }.loadMore {
            pageNum++
            getReceiveGifts()
        }

        getReceiveGifts()
    }

    private fun getReceiveGifts() {
        showLoad()
        scopeLife {
            val await = RequestRepository.getReceiveGifts(
                "receiverId",
                targetId,
                pageNum
            )
                .toAwait<BaseListBean<GiftRankBean>>()
            // runCatching turns any exception thrown while awaiting into a failure Result, so a
            // network error reaches onFailure instead of escaping the coroutine.
            val result: Result<BaseListBean<GiftRankBean>> = runCatching { await.await() }

            result.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let { data ->
                        // only the top three entries are shown; a later page leaves them as they are
                        if (pageNum == 1) adapter.setList(data.lists?.take(3))
                    }
                } else
                    showToast("连接超时，请稍后重试")
            }
            result.onFailure {
                hideLoad()
                showToast("连接超时，请稍后重试")
            }
        }
    }
}
