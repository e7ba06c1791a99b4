/*
 * Wraps team moment requests: fetching latest or featured lists, details and notifications, plus
 * comment, like, delete, feature and top actions. Each method builds a request through
 * RequestRepository, turns it into an awaitable call with rxhttp's toAwait, and awaits it inside
 * runCatching, so the block handed to BaseVM's emit produces a Result rather than throwing. The
 * list and notification calls read the shared teamId, so it must be set before they run.
 */
package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.MomentResultBean
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.serialize.UnPeekLiveData
import rxhttp.toAwait

class TeamMomentVM : BaseVM() {
    /**
     * Starts at 0 and is sent as-is by the list and notification requests until a caller assigns
     * the real team.
     */
    var teamId = 0
    var role = 0
    val status = UnPeekLiveData<Int>()

    /**
     * 获取动态列表 isFeature false最新动态 true精选动态
     */
    fun getMomentList(isFeature: Boolean, pageNum: Int) =
        emit {
            // Both branches parse into the same BaseListBean of MomentResultBean, so callers treat
            // either list the same way.
            if (!isFeature){//最新的
                val await = RequestRepository.getMomentList(teamId, pageNum)
                    .toAwait<BaseListBean<MomentResultBean>>()
                // A failed request or a parse error becomes a failed Result here instead of
                // escaping the emit block.
                runCatching { await.await() }
            }else{
                val await = RequestRepository.getFeaturedList(teamId, pageNum)
                    .toAwait<BaseListBean<MomentResultBean>>()
                runCatching { await.await() }
            }
        }
    /**
     * 添加评论
     */
    fun addComment(content: String, momentId: Int,parentId:Int=0) =
        emit {
            // When the caller omits parentId, 0 is sent.
            val await = RequestRepository.addComment(content, momentId,parentId)
                .toAwait<BaseBean<Any>>()
            runCatching { await.await() }
        }
    /**
     * 点赞
     */
    fun likeMoment(momentId: Int) =
        emit {
            val await = RequestRepository.likeMoment(momentId)
                .toAwait<BaseBean<Any>>()
            runCatching { await.await() }
        }
    /**
     * 删除动态
     */
    fun deleteMoment(momentId: Int) =
        emit {
            val await = RequestRepository.deleteMoment(momentId)
                .toAwait<BaseBean<Any>>()
            runCatching { await.await() }
        }
    /**
     * 动态精选
     */
    fun featureMoment(isFeatured: String,momentId: Int) =
        emit {
            val await = RequestRepository.featuredMoment(momentId,isFeatured)
                .toAwait<BaseBean<Any>>()
            runCatching { await.await() }
        }
    /**
     * 动态置顶
     */
    fun topMoment(isTop: String,momentId: Int) =
        emit {
            val await = RequestRepository.topMoment(isTop,momentId)
                .toAwait<BaseBean<Any>>()
            runCatching { await.await() }
        }
    /**
     *获取动态详情
     */
    fun momentDetail(momentId: Int) =
        emit {
            val await = RequestRepository.momentDetail(momentId)
                .toAwait<BaseBean<MomentResultBean>>()
            runCatching { await.await() }
        }
    /**
     * 删除评论
     */
    fun deleteComment(commentId: Int) =
        emit {
            val await = RequestRepository.deleteComment(commentId)
                .toAwait<BaseBean<Any>>()
            runCatching { await.await() }
        }
    /**
     * 通知列表
     */
    fun getNotificationList(pageNum: Int) =
        emit {
            // Uses the same teamId and the same moment list type as getMomentList.
            val await = RequestRepository.getNotificationList(teamId, pageNum)
                .toAwait<BaseListBean<MomentResultBean>>()
            runCatching { await.await() }
        }
}
