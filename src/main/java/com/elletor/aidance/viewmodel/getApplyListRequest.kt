/*
 * Fetches one page of team applications by page number; the awaited list reply, or the exception
 * it threw, is returned as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.TeamApplyBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

internal suspend inline fun getApplyListRequest(
    pageNum: Int,
): Result<BaseListBean<TeamApplyBean>> {
    val await = RequestRepository.getApplyList(
        pageNum,
    ).toAwait<BaseListBean<TeamApplyBean>>()
    return runCatching {
        await.await()
    }
}
