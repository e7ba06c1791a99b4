/*
 * Shows a paged, refreshable list of team moments in a RecyclerView backed by TeamMomentAdap,
 * loading either the featured subset or the full list depending on isFeatured. Adapter callbacks
 * send like, comment, reply, top, feature, delete and comment-delete actions to TeamMomentVM, and
 * each call returns an observable result. A result with code 0 triggers a local update. Like,
 * comment and feature changes re-fetch that one moment's detail and patch the item at its
 * position, top reloads the list from page one, and delete removes the row. pageNum is shared by
 * refresh, load-more and getData, so callers set it before getData reads it.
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
 * isFeatured is a var so that initView can overwrite it from the saved bundle, which lets a
 * recreated fragment keep the same list type.
 */
class MomentListFrag(private var isFeatured: Boolean = false) : BaseFragment<DanceTeamVM, FragBestTeamBinding>() {
    private var pageNum = 1
    private val teamMomentVM by activityViewModels<TeamMomentVM>()

    private val momentAdap by lazy { TeamMomentAdap() }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFeatured", isFeatured)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the key is missing, the value passed to the constructor is kept.
        savedInstanceState?.let { isFeatured = it.getBoolean("isFeatured", isFeatured) }
        momentAdap.role = teamMomentVM.role
        // A status that has not been set yet is treated as 0.
        momentAdap.userStatus = teamMomentVM.status.value ?: 0
        momentAdap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        momentAdap.isStateViewEnable = true
        mBind.rvDanceTeam.vertical().adapter = momentAdap
        momentAdap.onReplyListener = { position: Int, moment: MomentResultBean, _comment: CommentUser ->
            showCommentDialog(position, moment, _comment)
        }

        // optType codes are 1 like, 2 comment, 3 top, 4 feature and 5 delete; any other value does
        // nothing.
        momentAdap.onOptListener = { position: Int, moment: MomentResultBean, optType: Int ->
            when (optType) {
                1 -> {
                    likeMoment(position, moment)
                }

                2 -> {
                    showCommentDialog(position, moment)
                }

                3 -> {
                    topMoment(moment)
                }

                4 -> {
                    featureMoment(position, moment)
                }

                5 -> {
                    deleteMoment(position, moment)
                }
            }
        }

        // After a successful delete, the comments are re-fetched through the detail path with
        // optType 2, the same refresh that follows adding a comment.
        momentAdap.onCommentDelete = { position, moment, comment ->
            teamMomentVM.deleteComment(comment.commentId).observeForever {
                if (it.isSuccess) {
                    val bean = it.getOrThrow()
                    if (bean.code == 0) {
                        getMomentDetail(position, moment, 2)
                    }
                }
            }
        }
        // Refresh resets to page 1 so getData replaces the list; loadMore increments first so
        // getData appends the next page.
        mBind.refresh.refresh {
            pageNum = 1
            getData()
        }.loadMore {
            pageNum++
            getData()
        }
        getData()
    }

    override fun initObserver() {
        super.initObserver()
        teamMomentVM.status.observe(viewLifecycleOwner) {
            momentAdap.userStatus = it
            // Every row is redrawn only when status becomes 1; other values are just stored for
            // rows bound later.
            if (it == 1) {
                momentAdap.notifyDataSetChanged()
            }
        }
    }

    fun getData() {
        teamMomentVM.getMomentList(isFeatured, pageNum).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrThrow()
                if (bean.code == 0) {
                    bean.data?.run {
                        // Page 1 replaces the list, including with null; later pages append, and a
                        // null page appends nothing.
                        if (pageNum == 1) momentAdap.setList(lists) else momentAdap.addAll(lists.orEmpty())
                    }
                }
            }
            it.exceptionOrNull()
            // A failed load-more rolls the page back so the next pull retries it: if page 3 fails,
            // pageNum returns to 2 and the next pull asks for 3 again. Page 1 is never
            // decremented.
            if (it.isFailure && pageNum > 1) pageNum--
        }
    }

    fun setAdapterRole(role: Int) {
        momentAdap.role = role
    }

    /**
     * A null comment means a new comment on the moment; a non-null one makes this a reply, shown
     * in the dialog and passed on to addComment.
     */
    private fun showCommentDialog(position: Int, moment: MomentResultBean, comment: CommentUser? = null) {
        val dia = InputMomentCommentDia(mActivity, comment)
        dia.onSendClick = { reply ->
            addComment(position, moment, reply, comment)
        }
        dia.show()
    }

    private fun likeMoment(position: Int, moment: MomentResultBean) {
        teamMomentVM.likeMoment(moment.id).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrThrow()
                if (bean.code == 0) {
                    getMomentDetail(position, moment, 1)
                }
            }
        }
    }

    private fun addComment(position: Int, moment: MomentResultBean, reply: String, comment: CommentUser? = null) {
        showLoad()
        // 0 is sent as the parent comment id when this is not a reply.
        teamMomentVM.addComment(reply, moment.id, comment?.commentId ?: 0).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrThrow()
                hideLoad()
                if (bean.code == 0) {
                    getMomentDetail(position, moment, 2)
                }
            }
            it.exceptionOrNull()
            // The loader is also hidden on failure, because the success branch alone would leave
            // it showing.
            if (it.isFailure) hideLoad()
        }
    }

    private fun topMoment(moment: MomentResultBean) {
        // The flag is toggled: a moment with isTop 1 sends "false", anything else sends "true".
        // The list then reloads from page 1, since pinning can change the order.
        teamMomentVM.topMoment(if (moment.isTop == 1) "false" else "true", moment.id).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrThrow()
                if (bean.code == 0) {
                    pageNum = 1
                    getData()
                }
            }
        }
    }

    private fun featureMoment(position: Int, moment: MomentResultBean) {
        teamMomentVM.featureMoment(if (moment.isFeatured == 1) "false" else "true", moment.id).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrThrow()
                if (bean.code == 0) {
                    getMomentDetail(position, moment, 4)
                }
            }
        }
    }

    private fun deleteMoment(position: Int, moment: MomentResultBean) {
        teamMomentVM.deleteMoment(moment.id).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrThrow()
                if (bean.code == 0) {
                    // The row is removed by the position captured when the menu fired.
                    momentAdap.removeAt(position)
                }
            }
        }
    }


    /**
     * optType chooses which fields are copied into the existing item: 1 copies the like count,
     * like state and likers, 2 copies the comment count and commenters, and 4 copies the featured
     * flag. position must still point at the same moment when the response arrives.
     */
    private fun getMomentDetail(position: Int, moment: MomentResultBean, optType: Int) {
        teamMomentVM.momentDetail(moment.id).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrThrow()
                if (bean.code == 0) {
                    bean.data?.run {
                        if (optType == 1) {
                            momentAdap.items[position].likeCount = likeCount
                            momentAdap.items[position].isLiked = isLiked
                            momentAdap.items[position].likeUserInfos = likeUserInfos
                        }
                        if (optType == 2) {
                            momentAdap.items[position].commentCount = commentCount
                            momentAdap.items[position].commentUsers = commentUsers
                        }
                        if (optType == 4) {
                            momentAdap.items[position].isFeatured = isFeatured
                        }
                        // Passing the detail bean as the payload lets the adapter run a partial
                        // rebind instead of a full one.
                        momentAdap.notifyItemChanged(position, this)
                    }
                }
            }
        }
    }
}
