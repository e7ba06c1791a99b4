/*
 * Shows a paged list of team join requests or team invitations, chosen by isMine, and lets the
 * user accept or reject each entry. isMine is written to the saved-state bundle and read back in
 * onCreate, so the mode survives fragment recreation. Refresh sets pageNum to 1 and load-more
 * increments it, and both call getApplyList or getOtherInvite, which replace the list on page 1
 * and append to it on later pages. Accept and reject go through the view model and, on code 0,
 * reload from page 1. Notices of type 8 are marked read once per view setup in request mode, and
 * notices of type 7 on every resume in invite mode.
 */
package com.elletor.aidance.ui.fm

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.bean.TeamApplyBean
import com.elletor.aidance.databinding.FragInviteBinding
import com.elletor.aidance.databinding.ItemInviteAndFansBinding
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ext.vertical
import com.template.image.loadImage
import rxhttp.toAwait

/**
 * isMine decides which list is fetched, which handler a click uses, which notice type is marked
 * read, and the item wording.
 */
class TeamInviteFrag(var isMine: Boolean = true) : BaseFragment<DanceTeamVM, FragInviteBinding>() {
    /**
     * Read when a response arrives, not when the request is sent, to decide between replacing and
     * appending.
     */
    private var pageNum = 1
    private val adap = object : BaseBindAdapter<TeamApplyBean, ItemInviteAndFansBinding>() {
        override fun onBindData(
            holder: BaseBindAdapter.BindingViewHolder<ItemInviteAndFansBinding>,
            position: Int,
            item: TeamApplyBean,
        ) {
            holder.binding.ivAvatar.loadImage(item.imageurl, R.drawable.icon_default_avatar)
            holder.binding.tvUsername.text = item.nickname
            // With isMine true and a team named A, the text reads 请求加入"A" (requested to join);
            // otherwise it reads 邀请加入"A" (invited to join).
            holder.binding.tvMsgContent.text =
                if (isMine) "请求加入\"${item.danceTeam.teamName}\"" else "邀请加入\"${item.danceTeam.teamName}\""
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved value overrides the constructor argument; if the key is missing, the current
        // isMine is kept.
        savedInstanceState?.let { isMine = it.getBoolean("isMine", isMine) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isMine", isMine)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvCity.vertical().adapter = adap

        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        // p indexes a.items, the adapter's current list, so the item passed on is the one shown at
        // that row.
        adap.addClickViews(listOf(R.id.tv_accept, R.id.tv_rejected)) { a, v, p ->
            // status: 1 = accept, 2 = reject
            when (v.id) {
                R.id.tv_accept -> {
                    if (isMine) {
                        handleRequest(a.items[p], 1)
                    } else {
                        handleInviteRequest(a.items[p], 1)
                    }
                }

                R.id.tv_rejected -> {
                    if (isMine) {
                        handleRequest(a.items[p], 2)
                    } else {
                        handleInviteRequest(a.items[p], 2)
                    }
                }
            }
        }
        // Both callbacks change pageNum before fetching, because the fetch methods read it to
        // build the request and to merge the result.
        mBind.refresh.refresh { pageNum = 1;if (isMine) getApplyList() else getOtherInvite() }
            .loadMore { pageNum++;if (isMine) getApplyList() else getOtherInvite() }
        if (isMine) getApplyList() else getOtherInvite()
        if (isMine) {
            readNoticeByType(8)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isMine) {
            readNoticeByType(7)
        }
    }

    private fun getApplyList() {
        showLoad()
        mViewModel.getApplyList(pageNum).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    // With pageNum 2, 10 items shown and 10 returned, the list grows to 20; if
                    // data is null the list is left unchanged.
                    it.data?.let { data -> adap.setList(if (pageNum == 1) data.lists else adap.items + data.lists.orEmpty()) }
                } else {
                    showToast(it.msg)
                }
            }
            it.onFailure {
                hideLoad()
            }
        }
    }

    private fun getOtherInvite() {
        showLoad()
        mViewModel.getOtherInvite(pageNum).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let { data -> adap.setList(if (pageNum == 1) data.lists else adap.items + data.lists.orEmpty()) }
                } else {
                    showToast(it.msg)
                }
            }
            it.onFailure {
                hideLoad()
            }
        }
    }

    private fun handleRequest(teamApplyBean: TeamApplyBean, status: Int) {
        showLoad()
        // Answering a join request needs both the applicant's userId and the team id.
        mViewModel.handleApply(teamApplyBean.userId, status, teamApplyBean.danceTeamId)
            .observeForever {
                it.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        // After a successful accept or reject, the list is fetched again from
                        // page 1.
                        pageNum = 1
                        // Resetting pageNum first makes the result replace the whole list instead
                        // of being appended.
                        getApplyList()
                    } else {
                        showToast(it.msg)
                    }
                }
                it.onFailure {
                    it.printStackTrace()
                    hideLoad()
                }
            }
    }


    private fun handleInviteRequest(teamApplyBean: TeamApplyBean, status: Int) {
        showLoad()
        // Answering an invitation sends only the team id, with no user id.
        mViewModel.handleInvite(status, teamApplyBean.danceTeamId)
            .observeForever {
                it.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        pageNum = 1
                        getOtherInvite()
                    } else {
                        showToast(it.msg)
                    }
                }
                it.onFailure {
                    it.printStackTrace()
                    hideLoad()
                }
            }
    }

    private fun readNoticeByType(notificationType: Int) {
        scopeLife {
            try {
                // The response body is awaited but not used; only whether the call throws matters,
                // and a throw is swallowed.
                RequestRepository.readNoticeByType(notificationType).toAwait<BaseBean<Any>>().await()
            } catch (e: Throwable) {
                // marking notices as read is best-effort; failures are ignored
            }
        }
    }

}
