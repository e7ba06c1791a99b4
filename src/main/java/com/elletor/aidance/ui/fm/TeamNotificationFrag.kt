/*
 * Shows a paged list of team notice moments and lets the user like, comment on, reply to, pin and
 * delete moments and delete comments. The list fetches page pageNum from the activity-shared
 * TeamMomentVM. Page 1 replaces the adapter's items, while later pages append to them. Likes,
 * comments and comment deletions re-fetch only that moment's detail through getMomentDetail and
 * patch the item at the tapped position. Pinning reloads from page 1, and deleting a moment
 * removes its row. The adapter's userStatus follows the view model's status LiveData.
 */
package com.elletor.aidance.ui.fm

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.elletor.aidance.R
import com.elletor.aidance.bean.CommentUser
import com.elletor.aidance.bean.MomentResultBean
import com.elletor.aidance.databinding.FragBestTeamBinding
import com.elletor.aidance.ui.adapter.TeamMomentAdap
import com.elletor.aidance.ui.dialog.InputMomentCommentDia
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.aidance.viewmodel.TeamMomentVM
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical

/**
 * Description: 团队通知
 */
class TeamNotificationFrag : BaseFragment<DanceTeamVM, FragBestTeamBinding>() {

    /**
     * Scoped to the hosting activity, so role and status come from the same instance the
     * activity's other fragments use.
     */
    private val teamMomentVM: TeamMomentVM by activityViewModels()

    /**
     * The page index starts at 1. Refresh resets it to 1 and load-more increments it before
     * fetching. getData reads it to choose between replacing and appending.
     */
    private var pageNum = 1

    internal val notificationAdap: TeamMomentAdap by lazy { TeamMomentAdap() }


    override fun initView(savedInstanceState: Bundle?) {
        // The adapter is configured and attached before the first getData, so the first result has
        // a list to fill.
        initAdapter()
        mBind.refresh.refresh {
            pageNum = 1
            getData()
        }.loadMore {
            pageNum++
            getData()
        }
        getData()
    }

    private fun initAdapter() {
        notificationAdap.role = teamMomentVM.role
        // Falls back to 0 while status has no value yet; the observer in initObserver updates it
        // later.
        notificationAdap.userStatus = teamMomentVM.status.value ?: 0
        notificationAdap.isNotice = true
        notificationAdap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        notificationAdap.isStateViewEnable = true
        mBind.rvDanceTeam.vertical().adapter = notificationAdap
        notificationAdap.onReplyListener = { position, bean, comment ->
            showCommentDialog(position, bean, comment)
        }
        // Type 1 likes, 2 comments on the moment itself (no reply target), 3 toggles pinning and 5
        // deletes; any other code is ignored.
        notificationAdap.onOptListener = { position, bean, type ->
            when (type) {
                1 -> likeMoment(position, bean)
                2 -> showCommentDialog(position, bean, null)
                3 -> topMoment(bean)
                5 -> deleteMoment(position, bean)
            }
        }
        // 删除评论
        notificationAdap.onCommentDelete = { position, mom, comment ->
            teamMomentVM.deleteComment(comment.commentId).observeForever { result ->
                result.onSuccess {
                    // Uses optType 2 so only the comment count and comment list are refreshed from
                    // the server.
                    if (it.code == 0) getMomentDetail(position, mom, 2)
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        teamMomentVM.status.observe(viewLifecycleOwner) {
            notificationAdap.userStatus = it
            // Only status 1 forces a full rebind; other values are just stored for the next bind.
            when (it) {
                //通过 刷新
                1 -> notificationAdap.notifyDataSetChanged()
            }
        }
    }

    private fun getData() {
        showLoad()
        teamMomentVM.getNotificationList(pageNum).observeForever { result ->
            result.onSuccess {
                hideLoad()
                // A nonzero code shows the server message and leaves the list unchanged.
                if (it.code != 0) {
                    showToast(it.msg)
                } else {
                    it.data?.let { it1 ->
                        if (pageNum == 1) {
                            notificationAdap.setList(it1.lists)
                        } else {
                            it1.lists?.let { l -> notificationAdap.addAll(l) }
                        }
                    }
                }
            }
            result.onFailure {
                hideLoad()
                it.printStackTrace()
            }
        }
    }

    /**
     * A null comment starts a new comment on the moment; a non-null comment makes this a reply to
     * it.
     */
    private fun showCommentDialog(momPosition: Int, mom: MomentResultBean, comment: CommentUser?) {
        val dia = InputMomentCommentDia(mActivity, comment).apply {
            onSendClick = {
                addComment(momPosition, mom, it, comment)
            }
        }
        dia.show()
    }

    // 点赞
    private fun likeMoment(position: Int, bean: MomentResultBean) {
        teamMomentVM.likeMoment(bean.id).observeForever { result ->
            result.onSuccess {
                if (it.code == 0) {
                    getMomentDetail(position, bean, 1)
                }
            }
        }
    }

    // 评论
    private fun addComment(
        momPosition: Int, mom: MomentResultBean, text: String, comment: CommentUser?
    ) {
        showLoad()
        // The reply target is the comment's id, or 0 when commenting on the moment directly.
        teamMomentVM.addComment(text, mom.id, comment?.commentId ?: 0)
            .observeForever { result ->
                result.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        getMomentDetail(momPosition, mom, 2)
                    }
                }
                result.onFailure {
                    hideLoad()
                    it.printStackTrace()
                }
            }
    }

    // 置顶
    private fun topMoment(mom: MomentResultBean) {
        // Toggles pinning: isTop 1 sends "false" to unpin, and any other value sends "true".
        val isTop = if (mom.isTop == 1) {
            "false"
        } else {
            "true"
        }
        teamMomentVM.topMoment(isTop, mom.id).observeForever { result ->
            result.onSuccess {
                if (it.code == 0) {
                    // Pinning changes the list order, so the list reloads from the first page
                    // instead of patching one item.
                    pageNum = 1
                    getData()
                }
            }
        }
    }

    // 删除
    private fun deleteMoment(position: Int, mom: MomentResultBean) {
        teamMomentVM.deleteMoment(mom.id).observeForever { result ->
            result.onSuccess {
                if (it.code == 0) {
                    // The position is the one captured when the item was tapped.
                    notificationAdap.removeAt(position)
                }
            }
        }
    }

    // 需要更改的点赞评论再次获取详情
    internal fun getMomentDetail(position: Int, mom: MomentResultBean, optType: Int) {
        // optType picks which fields are copied: 1 copies like count, liked state and liking
        // users, and 2 copies comment count and commenters. Any other value copies nothing but
        // still notifies.
        teamMomentVM.momentDetail(mom.id).observeForever { result ->
            result.onSuccess { bean ->
                if (bean.code == 0) {
                    bean.data?.let {
                        if (optType == 1) {
                            notificationAdap.items[position].likeCount = it.likeCount
                            notificationAdap.items[position].isLiked = it.isLiked
                            notificationAdap.items[position].likeUserInfos = it.likeUserInfos
                        }
                        if (optType == 2) {
                            notificationAdap.items[position].commentCount = it.commentCount
                            notificationAdap.items[position].commentUsers = it.commentUsers
                        }
                        // Passes the detail bean as the change payload, so the adapter can rebind
                        // the row partially.
                        notificationAdap.notifyItemChanged(position, it)
                    }
                }
            }
        }
    }
}
