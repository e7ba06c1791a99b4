/*
 * Fetches one page of a team's members by team id and page number, returning the awaited reply or
 * its exception as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.DanceMemberResult
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

internal suspend inline fun getDanceMemberListRequest(
    teamId: Int,
    pageNum: Int,
): Result<BaseBean<DanceMemberResult>> {
    val await = RequestRepository.getDanceMemberList(
        teamId, pageNum,
    ).toAwait<BaseBean<DanceMemberResult>>()
    return runCatching {
        await.await()
    }
}
